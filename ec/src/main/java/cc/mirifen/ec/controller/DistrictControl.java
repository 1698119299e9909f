/*
 * Exposes the district list over HTTP, turning optional request parameters into a filter map for
 * DistrictService and unwrapping the result when the call succeeds.
 */
package cc.mirifen.ec.controller;

import cc.mirifen.ec.entity.DistrictEntity;
import cc.mirifen.ec.service.DistrictService;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
public class DistrictControl {
	
	@Autowired
	private DistrictService districtService;
	
	@RequestMapping(value = "/district/findList")
	public Object findList(Integer ilevel,String cparentid) {
		// Only parameters actually supplied are put in the map, so an absent one adds no filter;
		// cparentid goes in under the key parentcode.
		Map<String, Object> param=new HashedMap();
		if (ilevel!=null) {
			param.put("ilevel", ilevel);
		}
		if (StringUtils.isNotBlank(cparentid)) {
			param.put("parentcode", cparentid);
		}
		BaseJsonVo<List<DistrictEntity>> baseJsonVo=districtService.findList(param);
		// Status 200 returns the bare list; any other status returns the whole BaseJsonVo so the
		// caller still sees the status and message.
		if (baseJsonVo.getStatus()==200) {
			return baseJsonVo.getValue();
		}else {
			return baseJsonVo;
		}
	}
	
}
