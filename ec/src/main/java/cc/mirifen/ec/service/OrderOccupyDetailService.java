/*
 * Declares a paged lookup of occupation detail lines, saving an order's lines and removing lines
 * by order id, each answered in a BaseJsonVo.
 */
package cc.mirifen.ec.service;

import cc.mirifen.ec.entity.OrderOccupyDetailEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;
import java.util.Map;

public interface OrderOccupyDetailService {

	BaseJsonVo<List<OrderOccupyDetailEntity>> findList(Integer pageNo, Integer pageSize, Map<String, Object> param);

	BaseJsonVo saveOrder(List<OrderOccupyDetailEntity> list);

	BaseJsonVo removeStoreOrder(List<String> oderIds);
}
