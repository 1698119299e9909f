/*
 * Serves the logistics time configuration grid. A paged list is wrapped for jqGrid, and a batch
 * save merges added and modified rows into one list while deleted rows travel separately. Both
 * paths delegate to LogisticsTimeConfigService, and the save first resolves the current user from
 * the request through JedisUtils.
 */
package cc.mirifen.ec.controller;

import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;
import cc.mirifen.ec.entity.bo.LogisticsTimeConfigForm;
import cc.mirifen.ec.service.LogisticsTimeConfigService;
import cc.mirifen.framework.common.utils.jqgridData.JqGridData;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.framework.common.vo.BaseUser;
import cc.mirifen.framework.common.vo.JedisUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
public class LogisticsTimeConfigControl {
	
	@Autowired
	private LogisticsTimeConfigService logisticsTimeConfigService;
	
	@RequestMapping(value = "/logisticsTimeConfig/findList")
	public Object findList(Integer page, Integer rows) {
		// page and rows pass through unchanged and are null when missing; the third filter
		// argument is always null. A 200 result is wrapped in JqGridData, anything else is
		// returned as the BaseJsonVo.
		BaseJsonVo<List<LogisticsTimeConfigEntity>> baseJsonVo =
				logisticsTimeConfigService.findList(page, rows, null);
		if (baseJsonVo.getStatus() == 200) {
			return new JqGridData<LogisticsTimeConfigEntity>(baseJsonVo.getValue());
		}else {
			return baseJsonVo;
		}
	}
	
	@RequestMapping(value = "/logisticsTimeConfig/saveOrUpdateDatas")
	public BaseJsonVo saveOrUpdateDatas(HttpServletRequest request,@RequestBody LogisticsTimeConfigForm logisticsTimeConfigForm){

		BaseUser user = null;
		// If the user lookup throws, the stack trace is printed and the save still proceeds with a
		// null user.
		try {
			user = JedisUtils.getBaseUser(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Added and modified rows share one list, so the service receives them as a single upsert
		// batch; addAll throws NullPointerException if getAdd or getModify returns null.
		List<LogisticsTimeConfigEntity> logisticsTimeConfigs = new ArrayList<LogisticsTimeConfigEntity>();
		logisticsTimeConfigs.addAll(logisticsTimeConfigForm.getAdd());
		logisticsTimeConfigs.addAll(logisticsTimeConfigForm.getModify());
		return logisticsTimeConfigService.saveOrUpdateList(logisticsTimeConfigs,logisticsTimeConfigForm.getDel(),user);
	}

}
