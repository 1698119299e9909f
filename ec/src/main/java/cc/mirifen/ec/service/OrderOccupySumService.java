/*
 * Declares a paged, filtered lookup of occupation sum rows, answered inside a BaseJsonVo wrapper.
 */
package cc.mirifen.ec.service;

import cc.mirifen.ec.entity.OrderOccupySumEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;
import java.util.Map;

public interface OrderOccupySumService {

	BaseJsonVo<List<OrderOccupySumEntity>> findList(Integer pageNo, Integer pageSize, Map<String, Object> param);
}
