/*
 * MyBatis mapper for logistics time configuration rows. It offers batch insert and update, list
 * and delete queries filtered by a parameter map, a time-based single lookup, and a store id
 * lookup by warehouse id.
 */
package cc.mirifen.ec.dao;

import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;
import cc.mirifen.framework.core.baseclass.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LogisticsTimeConfigMapper extends BaseDao<LogisticsTimeConfigEntity, String> {

    /**
     * Bound as "addObjects", while updateBatch binds "updateObjects". LogisticsTimeConfigDaoImpl
     * sends slices of at most 500 rows.
     */
    int addRecordsBatch(@Param("addObjects") List<LogisticsTimeConfigEntity> logisticsTimeConfigs);

    int updateBatch(@Param("updateObjects") List<LogisticsTimeConfigEntity> logisticsTimeConfigs);

    /**
     * Map keys passed by the DAO include "cguids", "careacode", "cprovincecode", "ccitycode" and
     * "type".
     */
    List<LogisticsTimeConfigEntity> findList(Map<String,Object> paramMap);
    /**
     * 根据条件删除
     * @param paramMap
     * @return
     */
    int deleteByParam(Map<String,Object> paramMap);
    
    LogisticsTimeConfigEntity findSingleByTime(LogisticsTimeConfigEntity entity);
    
    String findEDBStoreId(@Param("cwarehouseid")String cwarehouseid);

}
