package cc.mirifen.ec.controller;

import cc.mirifen.ec.entity.OrderOccupySumEntity;
import cc.mirifen.ec.service.OrderOccupySumService;
import cc.mirifen.framework.common.utils.jqgridData.JqGridData;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
public class OrderOccupySumControl {
	@Autowired
	private OrderOccupySumService orderOccupySumService;
	
	/**
	 * Reads the occupation sums through OrderOccupySumService, with the same response shapes as
	 * the other grid lists: a JqGridData on status 200, otherwise the BaseJsonVo.
	 */
	@RequestMapping(value = "/orderOccupySum/findList")
	public Object findList(Integer page, Integer rows) {
		BaseJsonVo<List<OrderOccupySumEntity>> baseJsonVo =
				orderOccupySumService.findList(page, rows, null);
		if (baseJsonVo.getStatus() == 200) {
			return new JqGridData<OrderOccupySumEntity>(baseJsonVo.getValue());
		}else {
			return baseJsonVo;
		}
	}
}
