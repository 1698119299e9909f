/*
 * Answers district lookups by handing the filter map to the district DAO and wrapping the returned
 * list in a BaseJsonVo.
 */
package cc.mirifen.ec.service.impl;

import cc.mirifen.ec.dao.impl.DistrictDaoImpl;
import cc.mirifen.ec.entity.DistrictEntity;
import cc.mirifen.ec.service.DistrictService;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DistrictServiceImpl implements DistrictService {

	@Autowired
	private DistrictDaoImpl districtDaoImpl;

	@Override
	public BaseJsonVo<List<DistrictEntity>> findList(Map<String, Object> param) {
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		// Status starts at 200 and becomes 500 only if the DAO throws; the exception is caught and
		// reported in the wrapper, not rethrown, so callers must check the status.
		baseJsonVo.setStatus(200);
		try {
			baseJsonVo.setValue(districtDaoImpl.findList(param));
		} catch (Exception e) {
			e.printStackTrace();
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("后台数据异常,请联系管理员");
			baseJsonVo.setError_msg(e.getMessage());
		}
		return baseJsonVo;
	}
}
