/*
 * MyBatis mapper for sales prediction entities whose extra query returns untyped row maps built
 * from an untyped parameter map.
 */
package cc.mirifen.ec.dao;

import cc.mirifen.ec.entity.SalesPredictionEntity;
import cc.mirifen.framework.core.baseclass.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SalesPredictionMapper extends BaseDao<SalesPredictionEntity, String> {

    List<Map> showSalesQuantity(Map map);

}
