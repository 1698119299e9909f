/*
 * Serves logistics timing settings through the DAO. It lists rows with optional paging, deletes
 * and then saves a batch in one transaction, and passes two single-row lookups straight through.
 * List and save report their outcome in a BaseJsonVo: status 200 with the value on success, or
 * status 500 with a fixed message and the exception text on failure.
 */
package cc.mirifen.ec.service.impl;

import cc.mirifen.ec.dao.impl.LogisticsTimeConfigDaoImpl;
import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;
import cc.mirifen.ec.service.LogisticsTimeConfigService;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.framework.common.vo.BaseUser;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class LogisticsTimeConfigServiceImpl implements LogisticsTimeConfigService {

	@Autowired
	private LogisticsTimeConfigDaoImpl logisticsTimeConfigDaoImpl;

	@Override
	public BaseJsonVo<List<LogisticsTimeConfigEntity>> findList(Integer pageNo, Integer pageSize,
			Map<String, Object> param) {

		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);

		try {
			// the DAO pages when both values are positive, and returns every row otherwise
			List<LogisticsTimeConfigEntity> loadList = logisticsTimeConfigDaoImpl.findList(pageNo, pageSize, param);
			//组装分页前端数据
			baseJsonVo.setValue(loadList);
		} catch (Exception e) {
			e.printStackTrace();
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("后台数据异常,请联系管理员");
			baseJsonVo.setError_msg(e.getMessage());
		}
		return baseJsonVo;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public BaseJsonVo saveOrUpdateList(List<LogisticsTimeConfigEntity> list, Set<String> del, BaseUser user) {
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		try {
			// One timestamp is shared by the delete and the save, so every row touched in this
			// call records the same time.
			Date now = new Date();
			// A null or empty del set skips the delete step; the list is passed to saveOrUpdate
			// either way.
			if (del != null && del.size() > 0) {
				logisticsTimeConfigDaoImpl.deleteByIds(del, user, now);
			}
			// The save result becomes the response value; the delete's result is not reported.
			baseJsonVo.setValue(logisticsTimeConfigDaoImpl.saveOrUpdate(list, user, now));
		} catch (Exception e) {
			e.printStackTrace();
			// the error is answered, not thrown, so the transaction is rolled back here
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("后台数据异常,请联系管理员");
			baseJsonVo.setError_msg(e.getMessage());
		}
		return baseJsonVo;
	}

	@Override
	public LogisticsTimeConfigEntity findSingle(LogisticsTimeConfigEntity entity) {
		// Calls the DAO method as spelled, findSignle. Unlike list and save, any exception here
		// reaches the caller unwrapped.
		return logisticsTimeConfigDaoImpl.findSignle(entity);
	}

	@Override
	public String findEDBStoreId(String storeid) {
		// Passed straight through with no wrapping; the delivery endpoint answers status 1000 with
		// the warehouse id in its message when no mapping exists.
		return logisticsTimeConfigDaoImpl.findEDBStoreId(storeid);
	}
}
