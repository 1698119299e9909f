/*
 * Spring service over OrderOccupyDetailMapper that stamps update times, derives guids for new rows
 * from the entity's own method and writes rows in batches of at most 500. Its write methods return
 * the mapper row counts added up. saveOrUpdate splits a mixed list on a blank guid, and
 * single-entity save and update wrap the entity in a one-element list and reuse the list methods.
 * Lookups and deletes build a parameter map for findList or deleteByParam, filtering by ids or by
 * order ids. Paging uses PageHelper only when both page number and size are positive.
 */
package cc.mirifen.ec.dao.impl;

import cc.mirifen.ec.dao.OrderOccupyDetailMapper;
import cc.mirifen.ec.entity.OrderOccupyDetailEntity;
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

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderOccupyDetailDaoImpl {

	/**
	 * Injected by Spring; it is the only state this class holds.
	 */
	@Autowired
	private OrderOccupyDetailMapper orderOccupyDetailMapper;

	/**
	 * A blank guid means insert; otherwise the entity is updated. When both kinds are present, the
	 * returned count is the insert result plus the update result.
	 */
	public int saveOrUpdate(List<OrderOccupyDetailEntity> saveOrUpdates, BaseUser user, Date date) throws Exception {
		// The count starts at 0, so null or empty input returns 0 with no database call.
		int saveOrUpdate = 0;
		List<OrderOccupyDetailEntity> addList = new LinkedList<OrderOccupyDetailEntity>();
		List<OrderOccupyDetailEntity> updatelist = new LinkedList<OrderOccupyDetailEntity>();
		if (saveOrUpdates != null && saveOrUpdates.size() > 0) {
			for (OrderOccupyDetailEntity orderOccupyDetail : saveOrUpdates) {
				if (StringUtils.isNotBlank(orderOccupyDetail.getGuid())) {
					updatelist.add(orderOccupyDetail);
				} else {
					addList.add(orderOccupyDetail);
				}
			}
		}
		if (addList.size() > 0) {
			// Inserts run before updates, and each adds its summed mapper count to the total.
			saveOrUpdate += this.saveList(addList, user, date);
		}
		if (updatelist.size() > 0) {
			saveOrUpdate += this.updateList(updatelist, user, date);
		}
		return saveOrUpdate;
	}

	public int save(OrderOccupyDetailEntity orderOccupyDetail, BaseUser user, Date date) throws Exception {
		List<OrderOccupyDetailEntity> addList = new LinkedList<OrderOccupyDetailEntity>();
		// An entity that already has a guid is not inserted, and 0 is returned, as for null input.
		if (orderOccupyDetail != null && StringUtils.isBlank(orderOccupyDetail.getGuid())) {
			addList.add(orderOccupyDetail);
			return this.saveList(addList, user, date);
		}
		return 0;
	}

	public int update(OrderOccupyDetailEntity orderOccupyDetail, BaseUser user, Date date) throws Exception {
		List<OrderOccupyDetailEntity> updatelist = new LinkedList<OrderOccupyDetailEntity>();
		// Null input or a blank guid returns 0 without touching the database.
		if (orderOccupyDetail != null && StringUtils.isNotBlank(orderOccupyDetail.getGuid())) {
			updatelist.add(orderOccupyDetail);
		}
		if (updatelist.size() > 0) {
			return this.updateList(updatelist, user, date);
		}
		return 0;
	}

	public int saveList(List<OrderOccupyDetailEntity> orderOccupyDetails, BaseUser user, Date date) throws Exception {
		int save = 0;
		if (orderOccupyDetails != null && orderOccupyDetails.size() > 0) {
			for (OrderOccupyDetailEntity orderOccupyDetail : orderOccupyDetails) {
				// Any existing guid is replaced by the value of toOrderOccupyDetaihashCode, and
				// each row's update time is set from date, even when date is null.
				orderOccupyDetail.setGuid(orderOccupyDetail.toOrderOccupyDetaihashCode());
				orderOccupyDetail.setUpdatetime(date);
			}

			// 拆分成500一批
			int length = (orderOccupyDetails.size() - 1) / 500 + 1;
			int mod = orderOccupyDetails.size() % 500;
			// The return value adds up the mapper results of all batches. For example, 1203 rows
			// go as 500, 500 and 203.
			for (int i = 0; i < length; i++) {
				int end = (i + 1) * 500 > orderOccupyDetails.size() ? i * 500 + mod : 500 * (i + 1);
				List<OrderOccupyDetailEntity> sub = orderOccupyDetails.subList(i * 500, end);
				save += orderOccupyDetailMapper.addRecordsBatch(sub);
			}
		}
		return save;
	}

	public int updateList(List<OrderOccupyDetailEntity> orderOccupyDetails, BaseUser user, Date date) throws Exception {
		int update = 0;
		if (orderOccupyDetails != null && orderOccupyDetails.size() > 0) {
			for (OrderOccupyDetailEntity orderOccupyDetail : orderOccupyDetails) {
				// Only the update time changes on each entity before sending; the guid stays as
				// given.
				orderOccupyDetail.setUpdatetime(date);
			}

			// 拆分成500一批
			int length = (orderOccupyDetails.size() - 1) / 500 + 1;
			int mod = orderOccupyDetails.size() % 500;
			// The mapper results of all batches are added up. An exact multiple of 500 ends with a
			// full batch.
			for (int i = 0; i < length; i++) {
				int end = (i + 1) * 500 > orderOccupyDetails.size() ? i * 500 + mod : 500 * (i + 1);
				List<OrderOccupyDetailEntity> sub = orderOccupyDetails.subList(i * 500, end);
				update += orderOccupyDetailMapper.updateBatch(sub);
			}
		}
		return update;
	}

	public List<OrderOccupyDetailEntity> findList(Integer pageNo, Integer pageSize, Map<String, Object> paramMap)
			throws Exception {
		// Null page values become 0, which leaves paging off and returns the whole filtered list.
		if (pageNo == null) {
			pageNo = 0;
		}
		if (pageSize == null) {
			pageSize = 0;
		}
		if (pageNo > 0 && pageSize > 0) {
			// PageHelper binds the page to the next query on this thread, which is the findList
			// call just below.
			PageHelper.startPage(pageNo, pageSize);
		}
		List<OrderOccupyDetailEntity> loadList = orderOccupyDetailMapper.findList(paramMap);
		return loadList;
	}

	public List<OrderOccupyDetailEntity> findListByIds(List<String> ids) throws Exception {
		List<OrderOccupyDetailEntity> loadList = null;
		if (ids != null && ids.size() > 0) {
			// Duplicate ids are dropped by the set. Null or empty input returns null rather than
			// an empty list.
			Set<String> set = new HashSet<>();
			for (String id : ids) {
				set.add(id);
			}
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("cguids", set);
			loadList = orderOccupyDetailMapper.findList(paramMap);
		}
		return loadList;
	}

	public List<OrderOccupyDetailEntity> findListByOderIds(List<String> oderIds) throws Exception {
		List<OrderOccupyDetailEntity> loadList = null;
		if (oderIds != null && oderIds.size() > 0) {
			Set<String> set = new HashSet<>();
			for (String id : oderIds) {
				set.add(id);
			}
			Map<String, Object> paramMap = new HashMap<String, Object>();
			// Order ids go under the "oderIds" key, which deleteByOderIds also uses.
			paramMap.put("oderIds", set);
			loadList = orderOccupyDetailMapper.findList(paramMap);
		}
		return loadList;
	}

	public OrderOccupyDetailEntity findListById(String id) throws Exception {
		List<String> list = new ArrayList<String>();
		// A blank id returns null. Otherwise the first row of a query filtered by a one-element
		// "guids" list is returned.
		if (StringUtils.isNotBlank(id)) {
			list.add(id);
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("guids", list);
			List<OrderOccupyDetailEntity> loadList = orderOccupyDetailMapper.findList(paramMap);
			if (loadList != null && loadList.size() > 0) {
				return loadList.get(0);
			}
		}
		return null;
	}

	public int deleteByParam(Map<String, Object> paramMap, BaseUser user, Date date) throws Exception {
		// Returns the mapper's delete count.
		return orderOccupyDetailMapper.deleteByParam(paramMap);
	}

	public int deleteByIds(List<String> ids, BaseUser user, Date date) throws Exception {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// The list goes in unchecked, with duplicates kept, under the "cguids" key that
		// findListByIds also uses.
		paramMap.put("cguids", ids);
		return this.deleteByParam(paramMap, user, date);
	}

	public int deleteByOderIds(List<String> ids, BaseUser user, Date date) throws Exception {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// The order ids go in unchecked under the "oderIds" key, which findListByOderIds also
		// reads.
		paramMap.put("oderIds", ids);
		return this.deleteByParam(paramMap, user, date);
	}
}
