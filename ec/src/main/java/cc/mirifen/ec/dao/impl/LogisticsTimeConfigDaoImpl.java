/*
 * Spring service over LogisticsTimeConfigMapper that fills audit fields, assigns new ids and
 * writes configuration rows in batches of at most 500. Single-entity save and update wrap the
 * entity in a one-element list and reuse the list methods. saveOrUpdate splits a mixed list by
 * whether cguid is blank. Most lookups build a parameter map keyed by cguids, area, province or
 * city code plus type, and hand it to the mapper's findList; deletes go through deleteByParam the
 * same way. Paging is applied through PageHelper only when both page number and size are positive.
 */
package cc.mirifen.ec.dao.impl;

import cc.mirifen.ec.dao.LogisticsTimeConfigMapper;
import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;
import cc.mirifen.framework.common.utils.ids.IDGenerate;
import cc.mirifen.framework.common.vo.BaseUser;

import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogisticsTimeConfigDaoImpl {

	/**
	 * Injected by Spring; it is the only state this class holds, and every method delegates to it.
	 */
	@Autowired
	private LogisticsTimeConfigMapper logisticsTimeConfigMapper;

	public List<LogisticsTimeConfigEntity> saveOrUpdate(List<LogisticsTimeConfigEntity> saveOrUpdates, BaseUser user,
			Date date) throws Exception {
		// Inserted rows come first in the result and updated rows after them, so the output order
		// can differ from the input order.
		List<LogisticsTimeConfigEntity> newList = new LinkedList<LogisticsTimeConfigEntity>();
		List<LogisticsTimeConfigEntity> addList = new LinkedList<LogisticsTimeConfigEntity>();
		List<LogisticsTimeConfigEntity> updatelist = new LinkedList<LogisticsTimeConfigEntity>();
		if (saveOrUpdates != null && saveOrUpdates.size() > 0) {
			for (LogisticsTimeConfigEntity logisticsTimeConfig : saveOrUpdates) {
				// A non-blank cguid marks an existing row. A blank or null cguid means insert, and
				// saveList then assigns a fresh id.
				if (StringUtils.isNotBlank(logisticsTimeConfig.getCguid())) {
					updatelist.add(logisticsTimeConfig);
				} else {
					addList.add(logisticsTimeConfig);
				}
			}
		}
		if (addList.size() > 0) {
			// saveList sets cguid and the create fields on these same objects, so newList carries
			// the generated ids back to the caller.
			this.saveList(addList, user, date);
			newList.addAll(addList);
		}
		if (updatelist.size() > 0) {
			this.updateList(updatelist, user, date);
			newList.addAll(updatelist);
		}
		return newList;
	}

	public LogisticsTimeConfigEntity save(LogisticsTimeConfigEntity logisticsTimeConfig, BaseUser user, Date date)
			throws Exception {
		List<LogisticsTimeConfigEntity> addList = new LinkedList<LogisticsTimeConfigEntity>();
		// An entity that already has a cguid is not inserted, and null is returned, just as for
		// null input.
		if (logisticsTimeConfig != null && StringUtils.isBlank(logisticsTimeConfig.getCguid())) {
			addList.add(logisticsTimeConfig);
			this.saveList(addList, user, date);
			return addList.get(0);
		}
		return null;
	}

	public LogisticsTimeConfigEntity update(LogisticsTimeConfigEntity logisticsTimeConfig, BaseUser user, Date date)
			throws Exception {
		List<LogisticsTimeConfigEntity> updatelist = new LinkedList<LogisticsTimeConfigEntity>();
		// Null input or a blank cguid returns null with no database call.
		if (logisticsTimeConfig != null && StringUtils.isNotBlank(logisticsTimeConfig.getCguid())) {
			updatelist.add(logisticsTimeConfig);
		}
		if (updatelist.size() > 0) {
			this.updateList(updatelist, user, date);
			return updatelist.get(0);
		}
		return null;
	}

	public List<LogisticsTimeConfigEntity> saveList(List<LogisticsTimeConfigEntity> logisticsTimeConfigs, BaseUser user,
			Date date) throws Exception {
		if (logisticsTimeConfigs != null && logisticsTimeConfigs.size() > 0) {
			for (LogisticsTimeConfigEntity logisticsTimeConfig : logisticsTimeConfigs) {
				// Any cguid already present is overwritten, which is why saveOrUpdate routes only
				// rows without one here.
				logisticsTimeConfig.setCguid(IDGenerate.getUniqueIdStr());
				// With a null user the create user fields are left as they were. The create time
				// is set in every case, even when date is null.
				if (user != null) {
					logisticsTimeConfig.setCreateUserId(user.getEmployeeId());
					logisticsTimeConfig.setCreateUserName(user.getEmployeeId());
				}
				logisticsTimeConfig.setCreateTime(date);
			}

			// 拆分成500一批
			int length = (logisticsTimeConfigs.size() - 1) / 500 + 1;
			int mod = logisticsTimeConfigs.size() % 500;
			// For 1203 rows, length is 3 and mod is 203, giving slices [0,500), [500,1000) and
			// [1000,1203). An exact multiple of 500 ends with a full slice.
			for (int i = 0; i < length; i++) {
				int end = (i + 1) * 500 > logisticsTimeConfigs.size() ? i * 500 + mod : 500 * (i + 1);
				List<LogisticsTimeConfigEntity> sub = logisticsTimeConfigs.subList(i * 500, end);
				// Each slice is a separate mapper call, and the per-slice counts are not kept. The
				// method returns the input list with ids and create fields filled in.
				logisticsTimeConfigMapper.addRecordsBatch(sub);
			}
		}
		return logisticsTimeConfigs;
	}

	public List<LogisticsTimeConfigEntity> updateList(List<LogisticsTimeConfigEntity> logisticsTimeConfigs, BaseUser user,
			Date date) throws Exception {
		if (logisticsTimeConfigs != null && logisticsTimeConfigs.size() > 0) {
			for (LogisticsTimeConfigEntity logisticsTimeConfig : logisticsTimeConfigs) {
				// Only the update fields are stamped; cguid and the create fields are left as
				// given.
				if (user != null) {
					logisticsTimeConfig.setUpdateUserId(user.getEmployeeId());
					logisticsTimeConfig.setUpdateUserName(user.getEmployeeId());
				}
				logisticsTimeConfig.setUpdateTime(date);
			}

			// 拆分成500一批
			int length = (logisticsTimeConfigs.size() - 1) / 500 + 1;
			int mod = logisticsTimeConfigs.size() % 500;
			for (int i = 0; i < length; i++) {
				int end = (i + 1) * 500 > logisticsTimeConfigs.size() ? i * 500 + mod : 500 * (i + 1);
				List<LogisticsTimeConfigEntity> sub = logisticsTimeConfigs.subList(i * 500, end);
				logisticsTimeConfigMapper.updateBatch(sub);
			}
		}
		return logisticsTimeConfigs;
	}

	public List<LogisticsTimeConfigEntity> findList(Integer pageNo, Integer pageSize, Map<String, Object> paramMap)
			throws Exception {
		// A null page number or size becomes 0, which turns paging off, so the whole filtered list
		// is returned.
		if (pageNo == null) {
			pageNo = 0;
		}
		if (pageSize == null) {
			pageSize = 0;
		}
		if (pageNo > 0 && pageSize > 0) {
			// PageHelper applies the page to the next query run on this thread, which is the
			// findList call below, so no other query may come between them.
			PageHelper.startPage(pageNo, pageSize);
		}
		List<LogisticsTimeConfigEntity> loadList = logisticsTimeConfigMapper.findList(paramMap);
		return loadList;
	}

	public List<LogisticsTimeConfigEntity> findListByIds(Set<String> ids) throws Exception {
		List<LogisticsTimeConfigEntity> loadList = null;
		if (ids != null && ids.size() > 0) {
			// Copying into a HashSet drops duplicate ids before they reach the query.
			Set<String> set = new HashSet<>();
			for (String id : ids) {
				set.add(id);
			}
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("cguids", set);
			loadList = logisticsTimeConfigMapper.findList(paramMap);
		}
		// Null or empty ids give null rather than an empty list, so callers must check for null.
		return loadList;
	}

	public List<LogisticsTimeConfigEntity> findListBycareacode(LogisticsTimeConfigEntity logisticsTimeConfig)
			throws Exception {
		// The entity must not be null. Only area code and type are used as filters, and null
		// values go into the map as they are.
		Map<String, Object> areamap = new HashedMap();
		areamap.put("careacode", logisticsTimeConfig.getCareacode());
		areamap.put("type", logisticsTimeConfig.getType());
		return logisticsTimeConfigMapper.findList(areamap);
	}

	public List<LogisticsTimeConfigEntity> findListBycprovincecode(LogisticsTimeConfigEntity logisticsTimeConfig)
			throws Exception {
		// 省
		Map<String, Object> provincemap = new HashedMap();
		// Filters by province code and type only; how a null value in the map is treated is left
		// to the mapper's SQL.
		provincemap.put("cprovincecode", logisticsTimeConfig.getCprovincecode());
		provincemap.put("type", logisticsTimeConfig.getType());
		return logisticsTimeConfigMapper.findList(provincemap);
	}

	public List<LogisticsTimeConfigEntity> findListByCcitycode(LogisticsTimeConfigEntity logisticsTimeConfig)
			throws Exception {
		// 市
		Map<String, Object> citymap = new HashedMap();
		// Follows the same pattern, keyed by city code and type.
		citymap.put("ccitycode", logisticsTimeConfig.getCcitycode());
		citymap.put("type", logisticsTimeConfig.getType());
		return logisticsTimeConfigMapper.findList(citymap);
	}

	public LogisticsTimeConfigEntity findListById(String id) throws Exception {
		List<String> list = new ArrayList<String>();
		// A blank id returns null without a query. Otherwise the id goes into a one-element
		// "cguids" list, and the first match is returned.
		if (StringUtils.isNotBlank(id)) {
			list.add(id);
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("cguids", list);
			List<LogisticsTimeConfigEntity> loadList = logisticsTimeConfigMapper.findList(paramMap);
			if (loadList != null && loadList.size() > 0) {
				return loadList.get(0);
			}
		}
		return null;
	}

	public int deleteByParam(Map<String, Object> paramMap, BaseUser user, Date date) throws Exception {
		// Returns the mapper's count of deleted rows.
		return logisticsTimeConfigMapper.deleteByParam(paramMap);
	}

	public int deleteByIds(Set<String> ids, BaseUser user, Date date) throws Exception {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Unlike findListByIds, there is no null or empty check here; the set goes straight into
		// the "cguids" filter.
		paramMap.put("cguids", ids);
		return this.deleteByParam(paramMap, user, date);
	}
	
	public LogisticsTimeConfigEntity findSignleByTime(LogisticsTimeConfigEntity entity) {
		// Passes the entity straight to the mapper's time-based query.
		return logisticsTimeConfigMapper.findSingleByTime(entity);
	}
	
	public LogisticsTimeConfigEntity findSignle(LogisticsTimeConfigEntity entity) {
		// getSingle comes from the shared BaseDao, not from this mapper's own declarations.
		return logisticsTimeConfigMapper.getSingle(entity);
	}
	
	public String findEDBStoreId(String kwId) {
		// The warehouse id, given here as kwId, is bound to the mapper's "cwarehouseid" parameter.
		return logisticsTimeConfigMapper.findEDBStoreId(kwId);
	}
}
