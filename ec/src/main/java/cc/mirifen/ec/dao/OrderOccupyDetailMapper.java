/*
 * MyBatis mapper for order occupy detail rows, giving batch insert and update plus list and delete
 * queries filtered by a parameter map.
 */
package cc.mirifen.ec.dao;

import cc.mirifen.ec.entity.OrderOccupyDetailEntity;
import cc.mirifen.framework.core.baseclass.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderOccupyDetailMapper extends BaseDao<OrderOccupyDetailEntity, String> {

    /**
     * Bound as "addObjects", while updateBatch binds "updateObjects". OrderOccupyDetailDaoImpl
     * adds up the returned counts across slices of 500 rows.
     */
    int addRecordsBatch(@Param("addObjects") List<OrderOccupyDetailEntity> orderOccupyDetails);

    int updateBatch(@Param("updateObjects") List<OrderOccupyDetailEntity> orderOccupyDetails);

    List<OrderOccupyDetailEntity> findList(Map<String, Object> paramMap);

    int deleteByParam(Map<String, Object> paramMap);
}
