/*
 * Holds one administrative division: its code, its name, its level and the code of its parent
 * division. The district test data gives provinces level 1 with parent '0', and cities level 2
 * under their province's code.
 */
package cc.mirifen.ec.entity;

/**
 * 行政区划
 */
public class DistrictEntity {

    private String code;
    private String name;
    private Integer ilevel;
    private String parentcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIlevel() {
        return ilevel;
    }

    public void setIlevel(Integer ilevel) {
        this.ilevel = ilevel;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }
}
