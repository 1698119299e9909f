/*
 * MyBatis mapper for district rows that adds a batch update and a parameter-map list query to the
 * shared base DAO operations.
 */
package cc.mirifen.ec.dao;

import cc.mirifen.ec.entity.DistrictEntity;
import cc.mirifen.framework.core.baseclass.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DistrictMapper extends BaseDao<DistrictEntity, String> {

    /**
     * The list is bound as "updateObjects" for the SQL mapping, and DistrictDaoImpl sends at most
     * 500 rows per call.
     */
    int updateBatch(@Param("updateObjects") List<DistrictEntity> districts);
    
    List<DistrictEntity> findList(Map<String,Object> param);
}
