/*
 * MyBatis mapper for material entities whose extra query returns business-object views filtered by
 * an untyped parameter map.
 */
package cc.mirifen.ec.dao;

import cc.mirifen.bd.entity.MaterialEntity;
import cc.mirifen.bd.entity.bo.MaterialEntityBO;
import cc.mirifen.framework.core.baseclass.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MaterialMapper extends BaseDao<MaterialEntity, String> {

    List<MaterialEntityBO> getRecordsByParam(Map map);

}
