/*
 * Declares the district lookup: a filter map goes in, and the matching rows come back inside a
 * BaseJsonVo wrapper.
 */
package cc.mirifen.ec.service;

import cc.mirifen.ec.entity.DistrictEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;
import java.util.Map;

public interface DistrictService {

	BaseJsonVo<List<DistrictEntity>> findList(Map<String, Object> param);
}
