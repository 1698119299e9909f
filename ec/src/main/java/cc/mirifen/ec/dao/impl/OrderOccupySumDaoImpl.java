/*
 * Stores and looks up occupancy-sum records through OrderOccupySumMapper as a Spring service.
 * Writes split records by whether a guid is set. Records without a guid get one from
 * toOrderOccupySumhashCode, plus creator fields, and are inserted. Records with a guid get updater
 * fields and are updated. Both writes go to the mapper in batches of 500. Reads either page
 * through PageHelper or build a deduplicated list of key records (bctid, matid, storeid, pickup
 * date) to ask the mapper for sellable numbers, and the getOrderOccupySum overloads then pick one
 * row from such a result in memory, matching pickup dates by day.
 */
package cc.mirifen.ec.dao.impl;

import cc.mirifen.bd.entity.bo.MaterialEntityBO;
import cc.mirifen.ec.dao.OrderOccupySumMapper;
import cc.mirifen.ec.entity.OrderOccupyDetailEntity;
import cc.mirifen.ec.entity.OrderOccupySumEntity;
import cc.mirifen.ec.entity.bo.WXBaseForm;
import cc.mirifen.ec.entity.bo.WXProductForm;
import cc.mirifen.framework.common.utils.date.DateUtils;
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
public class OrderOccupySumDaoImpl  {
    /**
     * Every read, batch write and delete in this class goes through this mapper.
     */
    @Autowired
    private OrderOccupySumMapper orderOccupySumMapper;

    
    /**
     * Sends each record with a blank guid to saveList and every other record to updateList. The
     * result holds the inserted records first, then the updated ones, so it does not keep the
     * input order. It returns the same objects, now carrying the guid, user and time fields set on
     * them. Null or empty input gives an empty list.
     */
    public List<OrderOccupySumEntity> saveOrUpdate(List<OrderOccupySumEntity> saveOrUpdates, BaseUser user, Date date) throws Exception {
        List<OrderOccupySumEntity> newList = new LinkedList<OrderOccupySumEntity>();
        List<OrderOccupySumEntity> addList = new LinkedList<>();
        List<OrderOccupySumEntity> updatelist = new LinkedList<>();
        if (saveOrUpdates != null && saveOrUpdates.size() > 0) {
			for (OrderOccupySumEntity orderOccupySum : saveOrUpdates) {
                if (StringUtils.isNotBlank(orderOccupySum.getGuid())) {
					updatelist.add(orderOccupySum);
				} else {
					addList.add(orderOccupySum);
				}
			}
		}
		if (addList.size() > 0) {
			saveList(addList, user, date);
			newList.addAll(addList);
		}
		if (updatelist.size() > 0) {
			updateList(updatelist, user, date);
			newList.addAll(updatelist);
		}
		return newList;
	}

    
	/**
	 * Returns null and writes nothing when the record is null or already has a guid; otherwise
	 * returns the same object after the insert, now with its new guid.
	 */
	public OrderOccupySumEntity save(OrderOccupySumEntity orderOccupySum, BaseUser user, Date date) throws Exception {
		List<OrderOccupySumEntity> addList = new LinkedList<>();
		if (orderOccupySum != null && StringUtils.isBlank(orderOccupySum.getGuid())) {
			addList.add(orderOccupySum);
			saveList(addList, user, date);
			return addList.get(0);
		}

		return null;
	}

	
	/**
	 * Returns null and writes nothing when the record is null or has a blank guid; otherwise
	 * returns the same object after the update.
	 */
	public OrderOccupySumEntity update(OrderOccupySumEntity orderOccupySum, BaseUser user, Date date) throws Exception {
		List<OrderOccupySumEntity> updatelist = new LinkedList<>();
		if (orderOccupySum != null && StringUtils.isNotBlank(orderOccupySum.getGuid())) {
			updatelist.add(orderOccupySum);
		}
		if (updatelist.size() > 0) {
			updateList(updatelist, user, date);
			return updatelist.get(0);
		}

		return null;
	}

	
	public List<OrderOccupySumEntity> saveList(List<OrderOccupySumEntity> orderOccupySums, BaseUser user, Date date) throws Exception {
        if (orderOccupySums != null && orderOccupySums.size() > 0) {
			for (OrderOccupySumEntity orderOccupySum : orderOccupySums) {
                // The guid comes from the record's own key string, so the key fields must be
                // filled before this list is saved.
                orderOccupySum.setGuid(orderOccupySum.toOrderOccupySumhashCode());
        		if (user != null) {
        			orderOccupySum.setCreateUserId(user.getEmployeeId());
                    orderOccupySum.setCreateUserName(user.getEmployeeId());
        		}
        		orderOccupySum.setCreateTime(date);
			}

			// insert in chunks of 500 records
			int length = (orderOccupySums.size() - 1) / 500 + 1;
			// With 1201 records, length is 3 and mod is 201, so the chunks are 0 to 500, 500 to
			// 1000 and 1000 to 1201. With exactly 1000 records, mod is 0, but the last chunk still
			// ends at 1000 because the mod branch is taken only when (i + 1) * 500 exceeds the
			// size.
			int mod = orderOccupySums.size() % 500;
			for (int i = 0; i < length; i++) {
				int end =  (i + 1) * 500 > orderOccupySums.size() ? i * 500 + mod : 500 * (i + 1);
				// subList is a view backed by the caller's list, so that list must not be
				// structurally changed while the mapper call runs.
				List<OrderOccupySumEntity> sub = orderOccupySums.subList(i * 500, end);
				orderOccupySumMapper.addRecordsBatch(sub);
			}
        }

        return orderOccupySums;
    }

    
	/**
	 * Works like saveList but sets update fields instead of create fields, and leaves the existing
	 * guid untouched.
	 */
	public List<OrderOccupySumEntity> updateList(List<OrderOccupySumEntity> orderOccupySums, BaseUser user, Date date) throws Exception {
        if (orderOccupySums != null && orderOccupySums.size() > 0) {
			for (OrderOccupySumEntity orderOccupySum : orderOccupySums) {
        		if (user != null) {
        			orderOccupySum.setUpdateUserId(user.getEmployeeId());
                    orderOccupySum.setUpdateUserName(user.getEmployeeId());
        		}
        		orderOccupySum.setUpdateTime(date);
			}
			// update in chunks of 500 records
			int length = (orderOccupySums.size() - 1) / 500 + 1;
			int mod = orderOccupySums.size() % 500;
			for (int i = 0; i < length; i++) {
				// Chunk ends follow the same rule as in saveList, so the last chunk stops exactly
				// at the list size.
				int end =  (i + 1) * 500 > orderOccupySums.size() ? i * 500 + mod : 500 * (i + 1);
				List<OrderOccupySumEntity> sub = orderOccupySums.subList(i * 500, end);
				orderOccupySumMapper.updateBatch(sub);
			}
		}
		return orderOccupySums;
    }
    
    
    public List<OrderOccupySumEntity> findList(Integer pageNo, Integer pageSize, Map<String, Object> paramMap) throws Exception {
        // Null page values count as zero. Paging applies only when both are positive; otherwise
        // the mapper returns the whole result for paramMap. PageHelper.startPage affects the next
        // query on the current thread, so no other query may run between it and the mapper call.
        pageNo = pageNo == null ? 0 : pageNo;
	    pageSize = pageSize == null ? 0 : pageSize;
	    if (pageNo > 0 && pageSize > 0) {
	    	PageHelper.startPage(pageNo, pageSize);	
	 	}
	 	List<OrderOccupySumEntity> loadList = orderOccupySumMapper.findList(paramMap);

        return loadList;
    }

	
	/**
	 * Builds one key record for each product and date pair. A pair is skipped when the barcode is
	 * blank, the barcode has no material cguid, kwId is null, bctid is blank or days is null.
	 * Returns null, not an empty list, when no key qualifies. The date list must be non-null
	 * whenever the form has products.
	 */
	public List<OrderOccupySumEntity> findCanSellNums(WXBaseForm wXBaseForm, List<Date> list, Map<String, MaterialEntityBO> cbarcodesMap, String bctid) throws Exception{
		List<OrderOccupySumEntity> orderOccupySums = new ArrayList<>();
		Set<String> only = new HashSet<>();
		if (wXBaseForm != null && wXBaseForm.getWxProductForms() != null && wXBaseForm.getWxProductForms().size() > 0){
			for (WXProductForm wXProductForm : wXBaseForm.getWxProductForms()) {
				for (Date date : list) {
					if (StringUtils.isNotBlank(wXProductForm.getBarCode()) && cbarcodesMap.get(wXProductForm.getBarCode()) != null && StringUtils.isNotBlank(cbarcodesMap.get(wXProductForm.getBarCode()).getCguid()) && wXBaseForm.getKwId() != null && StringUtils.isNotBlank(bctid) && wXBaseForm.getDays() != null) {

						// Moves each date back by getDays() days; with days set to 2, the key uses
						// the day two days before the given date.
						Date pickupdatefindCanSellNum = DateUtils.getAddDateByDay(date,-wXBaseForm.getDays());
					
						OrderOccupySumEntity orderOccupySum = new OrderOccupySumEntity();
						orderOccupySum.setBctid(bctid);
						orderOccupySum.setMatid(cbarcodesMap.get(wXProductForm.getBarCode()).getCguid());
						orderOccupySum.setStoreid(wXBaseForm.getKwId());
						orderOccupySum.setPickupdate(pickupdatefindCanSellNum);
						// skip duplicate query keys
						if(!only.contains(orderOccupySum.toOrderOccupySumhashCode())){
							orderOccupySums.add(orderOccupySum);
							only.add(orderOccupySum.toOrderOccupySumhashCode());
						}
					}
				}
			}
		}
		List<OrderOccupySumEntity> loadList = null;
		if (orderOccupySums.size() > 0){
			loadList = orderOccupySumMapper.findCanSellNum(orderOccupySums);
		}
        return loadList;
	}

	
	/**
	 * Takes key fields straight from each detail record, with no date shift. Details missing any
	 * key field are skipped, and null is returned when none remain.
	 */
	public List<OrderOccupySumEntity> findCanSellNums(List<OrderOccupyDetailEntity> list) throws Exception{
		List<OrderOccupySumEntity> orderOccupySums = new ArrayList<>();
		Set<String> only = new HashSet<>();
		if (list != null && list.size() > 0){
			for (OrderOccupyDetailEntity orderOccupyDetail : list) {
				if (StringUtils.isNotBlank(orderOccupyDetail.getMatid()) && StringUtils.isNotBlank(orderOccupyDetail.getStoreid()) && StringUtils.isNotBlank(orderOccupyDetail.getBctid()) && orderOccupyDetail.getPickupdate() != null) {

					
					OrderOccupySumEntity orderOccupySum = new OrderOccupySumEntity();
					orderOccupySum.setBctid(orderOccupyDetail.getBctid());
					orderOccupySum.setMatid(orderOccupyDetail.getMatid());
					orderOccupySum.setStoreid(orderOccupyDetail.getStoreid());
					orderOccupySum.setPickupdate(orderOccupyDetail.getPickupdate());
					// skip duplicate query keys
					if(!only.contains(orderOccupySum.toOrderOccupySumhashCode())){
						orderOccupySums.add(orderOccupySum);
						only.add(orderOccupySum.toOrderOccupySumhashCode());
					}
				}
			}
		}
		List<OrderOccupySumEntity> loadList = null;
		if (orderOccupySums.size() > 0){
			loadList = orderOccupySumMapper.findCanSellNum(orderOccupySums);
		}
        return loadList;
	}

	
	/**
	 * The map must be non-null. Returns null when the barcode has no material cguid or storeid is
	 * blank. Otherwise returns the first row in the list matching bctid, storeid, the material
	 * cguid and the pickup day, or null if no row matches. pickupdate must be a yyyyMMdd string,
	 * because each row's date is formatted that way before the comparison.
	 */
	public OrderOccupySumEntity getOrderOccupySum(List<OrderOccupySumEntity> list , String bctid, String barCode, String storeid, String pickupdate, Map<String, MaterialEntityBO> map){
		if (null != map.get(barCode) && null != map.get(barCode).getCguid()) {
			if (StringUtils.isBlank(storeid)) {
				return null;
			}
			OrderOccupySumEntity orderOccupySumEntity = null;
			if (list != null && list.size()> 0) {

				for (OrderOccupySumEntity orderOccupySum : list) {

					// Each row must have non-null bctid, storeid, matid and pickup date, since
					// each is used directly without a null check.
					if (orderOccupySum.getBctid().equals(bctid) && orderOccupySum.getStoreid().equals(storeid)) {
						String orderOccupySumPickupdate = DateUtils.formatDate(orderOccupySum.getPickupdate(), "yyyyMMdd");
						if (orderOccupySumPickupdate.equals(pickupdate)) {
							String barCodeMatid = map.get(barCode).getCguid();
							if (orderOccupySum.getMatid().equals(barCodeMatid)) {
								orderOccupySumEntity = orderOccupySum;
								break;
							}
						}
					}
				}
			}
			return orderOccupySumEntity;
		}

		return null;
	}

	
	/**
	 * Applies the same match as the barcode overload, but formats both dates to yyyyMMdd, so rows
	 * that differ only in time of day still match. The detail must be non-null whenever the list
	 * is non-empty.
	 */
	public OrderOccupySumEntity getOrderOccupySum(List<OrderOccupySumEntity> list, OrderOccupyDetailEntity orderOccupyDetail) {
		OrderOccupySumEntity orderOccupySumEntity = null;
		if (list != null && list.size()> 0) {

			for (OrderOccupySumEntity orderOccupySum : list) {

				if (orderOccupySum.getBctid().equals(orderOccupyDetail.getBctid()) && orderOccupySum.getStoreid().equals(orderOccupyDetail.getStoreid())) {
					String orderOccupySumPickupdate = DateUtils.formatDate(orderOccupySum.getPickupdate(), "yyyyMMdd");
					String pickupdate = DateUtils.formatDate(orderOccupyDetail.getPickupdate(), "yyyyMMdd");
					if (orderOccupySumPickupdate.equals(pickupdate)) {
						if (orderOccupySum.getMatid().equals(orderOccupyDetail.getMatid())) {
							orderOccupySumEntity = orderOccupySum;
							break;
						}
					}
				}
			}
		}
		return orderOccupySumEntity;
	}

	
	/**
	 * Duplicate ids collapse in the set before the query; null or empty input returns null.
	 */
	public List<OrderOccupySumEntity> findListByIds(List<String> ids) throws Exception {
		List<OrderOccupySumEntity> loadList = null;
		if (ids != null && ids.size() > 0) {
			Set<String> set = new HashSet<>();
			for (String id : ids) {
				set.add(id);
			}
			Map<String, Object> paramMap = new HashMap<>();
			paramMap.put("guids", set);
			loadList = orderOccupySumMapper.findList(paramMap);
		}
		return loadList;
	}

	
	/**
	 * Returns the first row the mapper yields for the id, or null for a blank id or no match.
	 */
	public OrderOccupySumEntity findListById(String id) throws Exception {
		List<String> list = new ArrayList<>();
		if (StringUtils.isNotBlank(id)){
			list.add(id);
			Map<String, Object> paramMap = new HashMap<>();
			paramMap.put("guids", list);
			List<OrderOccupySumEntity> loadList = orderOccupySumMapper.findList(paramMap);
			if (loadList != null && loadList.size() > 0) {
				return loadList.get(0);
			}
		}
		return null;
	}

    
    public int deleteByParam(Map<String, Object> paramMap, BaseUser user, Date date) throws Exception {
        return orderOccupySumMapper.deleteByParam(paramMap);
    }

	/**
	 * Puts the id set under the cguids key and returns the count from deleteByParam.
	 */
	public int deleteByIds(Set<String> deleteIds, BaseUser user, Date date) throws Exception {
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("cguids", deleteIds);
		return this.deleteByParam(paramMap, user, date);
	}
}
