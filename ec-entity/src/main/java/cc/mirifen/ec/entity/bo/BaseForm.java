/*
 * Holds a batch edit request as lists of entities to add and modify and ids to delete; only the
 * delete ids are reshaped when read.
 */
package cc.mirifen.ec.entity.bo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 基础form表单类，用于添加、修改及删除参数接收
 * @param <T> 实体对象
 */
public class BaseForm<T> {

    /**
     * 接收添加对象的集合
     */
    private List<T> add;
    /**
     * 接收修改对象的集合
     */
    private List<T> modify;
    /**
     * 接收删除对象id的集合
     */
    private List<String> del;

    public List<T> getAdd() {
        return add;
    }

    public void setAdd(List<T> add) {
        this.add = add;
    }

    public List<T> getModify() {
        return modify;
    }

    public void setModify(List<T> modify) {
        this.modify = modify;
    }

    /**
     * Returns a new HashSet on each call, so a null or empty del gives an empty set, never null,
     * and duplicates collapse, e.g. [a, b, a] gives {a, b}.
     */
    public Set<String> getDel() {
        Set<String> set = new HashSet<>();
        if(del!=null&&del.size()>0) {
            for(String id:del)
                set.add(id);
        }
        return set;
    }

    public void setDel(List<String> del) {
        this.del = del;
    }
}
