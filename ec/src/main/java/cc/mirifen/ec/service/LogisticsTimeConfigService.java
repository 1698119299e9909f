package cc.mirifen.ec.service;

import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.framework.common.vo.BaseUser;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface LogisticsTimeConfigService {

	BaseJsonVo<List<LogisticsTimeConfigEntity>> findList(Integer pageNo, Integer pageSize, Map<String, Object> param);

	/**
	 * Deletes the del ids, then saves or updates the list, in one transaction.
	 */
	BaseJsonVo saveOrUpdateList(List<LogisticsTimeConfigEntity> list, Set<String> del, BaseUser user);

	LogisticsTimeConfigEntity findSingle(LogisticsTimeConfigEntity entity);

	String findEDBStoreId(String storeid);
}
