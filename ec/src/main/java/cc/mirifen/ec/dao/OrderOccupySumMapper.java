/*
 * MyBatis mapper for order occupy sum rows. It offers batch insert and update, list and delete by
 * a parameter map, and a query that takes a list of sums.
 */
package cc.mirifen.ec.dao;

import cc.mirifen.ec.entity.OrderOccupySumEntity;
import cc.mirifen.framework.core.baseclass.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderOccupySumMapper extends BaseDao<OrderOccupySumEntity, String> {

    int addRecordsBatch(@Param("addObjects") List<OrderOccupySumEntity> orderOccupySums);

    int updateBatch(@Param("updateObjects") List<OrderOccupySumEntity> orderOccupySums);

    List<OrderOccupySumEntity> findList(Map<String, Object> paramMap);

    /**
     * The input list is bound as "orderOccupySums" for the SQL mapping, and matching rows come
     * back as sum entities.
     */
    List<OrderOccupySumEntity> findCanSellNum(@Param("orderOccupySums") List<OrderOccupySumEntity> orderOccupySums);

    int deleteByParam(Map<String, Object> paramMap);

}
