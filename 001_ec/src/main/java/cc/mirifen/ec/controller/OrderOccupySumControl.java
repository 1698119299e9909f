package cc.mirifen.ec.controller;

import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;
import cc.mirifen.ec.service.LogisticsTimeConfigService;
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
	private LogisticsTimeConfigService logisticsTimeConfigService;
	
	/**
	 * Reads logistics time config data through LogisticsTimeConfigService, the same call as
	 * /logisticsTimeConfig/findList, and returns the same response shapes.
	 */
	@RequestMapping(value = "/orderOccupySum/findList")
	public Object findList(Integer page, Integer rows) {
		BaseJsonVo<List<LogisticsTimeConfigEntity>> baseJsonVo =
				logisticsTimeConfigService.findList(page, rows, null);
		JqGridData<LogisticsTimeConfigEntity> gridData = null;
		if (baseJsonVo.getStatus() == 200) {
			 gridData = new JqGridData<LogisticsTimeConfigEntity>(baseJsonVo.getValue());
			return gridData;
		}else {
			return baseJsonVo;
		}
	}
}
