/*
 * Records how much of each barcoded item customer orders hold ("occupy"), as detail lines per
 * order and as running totals per sum key. saveOrder validates barcodes against material data,
 * then calls removeStoreOrder to delete the orders' old lines and take their quantities off the
 * stored totals. It then rebuilds totals in memory, checks sellable quantities, and writes details
 * and totals in one transaction. Every result, including failures, is returned as a BaseJsonVo
 * status and message rather than thrown. findList is a separate paged read of detail lines.
 */
package cc.mirifen.ec.service.impl;

import cc.mirifen.bd.entity.bo.MaterialEntityBO;
import cc.mirifen.ec.dao.impl.OrderOccupyDetailDaoImpl;
import cc.mirifen.ec.dao.impl.OrderOccupySumDaoImpl;
import cc.mirifen.ec.entity.OrderOccupyDetailEntity;
import cc.mirifen.ec.entity.OrderOccupySumEntity;
import cc.mirifen.ec.entity.bo.OrderOccupyForm;
import cc.mirifen.ec.service.MaterialService;
import cc.mirifen.ec.service.OrderOccupyDetailService;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class OrderOccupyDetailServiceImpl implements OrderOccupyDetailService {

	/**
	 * Detail and sum DAOs are used together inside one transaction so the totals stay in step with
	 * the detail rows.
	 */
	@Autowired
	private OrderOccupyDetailDaoImpl orderOccupyDetailDaoImpl;
	@Autowired
	private OrderOccupySumDaoImpl orderOccupySumDaoImpl;
	@Autowired
	private MaterialService materialService;

	@Override
	public BaseJsonVo<List<OrderOccupyDetailEntity>> findList(Integer pageNo, Integer pageSize,
			Map<String, Object> param) {

		// Status starts at 200 and is only changed to 500 when the DAO call throws.
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);

		try {
			// mybatis的自动分页插件
			if (pageNo == null) {
				pageNo = 0;
			}

			if (pageSize == null) {
				pageSize = 0;
			}

			// Paging applies only when both values are positive. For example, pageNo 2 and
			// pageSize 10 ask PageHelper for the second block of 10 rows, while a null or zero
			// value in either returns every matching row.
			if (pageNo > 0 && pageSize > 0) {
				PageHelper.startPage(pageNo, pageSize);
			}

			// PageHelper.startPage affects the next query on the same thread, so this call must
			// directly follow it.
			List<OrderOccupyDetailEntity> loadList = orderOccupyDetailDaoImpl.findList(pageNo, pageSize, param);
			// 组装分页前端数据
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
	public BaseJsonVo saveOrder(List<OrderOccupyDetailEntity> list) {
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		// 内存存储
		Map<String, OrderOccupyDetailEntity> mapOrderOccupyDetails = new HashMap<>();
		Map<String, OrderOccupySumEntity> mapOrderOccupySums = new HashMap<>();
		try {
			// -------------------可售验证---------------------//
			// 固定使用的 bctid
			String bctid = "1088733366522744832";
			// Barcodes are looked up once for the whole list, and the check below works from this
			// map.
			Map<String, MaterialEntityBO> orderOccupyDetailCbarcodes = getOrderOccupyDetailCbarcodes(list);
			// 验证六九码在存储库中存在
			BaseJsonVo checkJsonVo = checkCbarcodes(orderOccupyDetailCbarcodes, list, bctid);
			// 验证 成功执行下面逻辑 失败 返回
			if (checkJsonVo.getStatus() != 200) {
				// Returning here happens before removeStoreOrder runs, so no stored row has been
				// touched.
				return checkJsonVo;
			}
			// One timestamp is shared by the detail save and the sum save.
			Date today = new Date();
			// 收集 order_id
			List<String> oderIds = new ArrayList<>();
			// Each line adds its order id, so an order with several lines appears several times.
			for (OrderOccupyDetailEntity orderOccupyDetail : list) {
				oderIds.add(orderOccupyDetail.getOrderid());
			}
			// 删除相同order_id
			BaseJsonVo removeJsonVo = removeStoreOrder(oderIds);
			if (removeJsonVo.getStatus() != 200) {
				return removeJsonVo;
			}
			// 删除之后 查询 占用量 + 库存 进行验证 及占用量记录
			List<OrderOccupySumEntity> findCanSellNums = orderOccupySumDaoImpl.findCanSellNums(list);
			Map<String, OrderOccupySumEntity> orderOccupySumMap = orderOccupySumIds(list);
			// 返回最终数据
			List<OrderOccupyForm> newList = new ArrayList<>();
			boolean flag = false;
			for (OrderOccupyDetailEntity orderOccupyDetail : list) {
				// The first line for a sum key starts from the stored total, which no longer holds this
				// order's earlier lines, or from a new sum row when none exists. Later lines with the
				// same key add to that map entry. Example: stored 10 plus lines of 3 and 4 gives 17.
				OrderOccupySumEntity orderOccupySumEntityNew = orderOccupySumMap
						.get(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode());
				// 在内存中累计占用量
				if (mapOrderOccupySums.containsKey(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode())) {
					int addsum = mapOrderOccupySums.get(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode())
							.getOccupysumnum() + orderOccupyDetail.getOccupynum();
					mapOrderOccupySums.get(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode())
							.setOccupysumnum(addsum);
				} else {
					// With no stored total, the new sum row built from this line starts at the
					// line's own quantity.
					int addsum = 0;
					if (orderOccupySumEntityNew != null) {
						addsum = orderOccupySumEntityNew.getOccupysumnum() + orderOccupyDetail.getOccupynum();
						orderOccupySumEntityNew.setOccupysumnum(addsum);
						mapOrderOccupySums.put(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode(),
								orderOccupySumEntityNew);
					} else {
						orderOccupySumEntityNew = orderOccupyDetail.orderOccupyDetaiToSum(orderOccupyDetail);
						addsum = orderOccupyDetail.orderOccupyDetaiToSum(orderOccupyDetail).getOccupysumnum();
						orderOccupySumEntityNew.setOccupysumnum(addsum);
						mapOrderOccupySums.put(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode(),
								orderOccupySumEntityNew);
					}
				}
				OrderOccupyForm orderOccupyForm = new OrderOccupyForm(orderOccupyDetail);
				// 验证 1：check 0：不check
				if (orderOccupyDetail.getIfCheckStore() == 1) {
					// Each line is compared with the sellable amount found for it on its own. The
					// running total built above is not used in this comparison.
					OrderOccupySumEntity orderOccupySumEntity = orderOccupySumDaoImpl.getOrderOccupySum(findCanSellNums,
							orderOccupyDetail);
					if (orderOccupySumEntity != null) {
						orderOccupyForm.setCanSellNum(orderOccupySumEntity.getOccupysumnum());
						// 大于等于 验证通过
						if (orderOccupySumEntity.getOccupysumnum() >= orderOccupyDetail.getOccupynum()) {
							orderOccupyForm.setCanIfSell(true);
						}
						// 小于 false 继续校验其他数据
						else {
							// The loop keeps going after a shortfall so that every line gets a
							// form. For example, 5 sellable against a request of 8 gives canIfSell
							// false and canSellNum 5.
							flag = true;
							orderOccupyForm.setCanIfSell(false);
						}
					} else {
						flag = true;
						// No sellable record is found, so the line reports 0 and fails.
						orderOccupyForm.setCanIfSell(false);
						orderOccupyForm.setCanSellNum(0);
					}
				} else {
					// Lines with any ifCheckStore value other than 1 pass without a lookup, and
					// canSellNum stays unset.
					orderOccupyForm.setCanIfSell(true);
				}
				// 返回前台
				newList.add(orderOccupyForm);
				// Keyed by the detail key, so a repeated key keeps the last line.
				mapOrderOccupyDetails.put(orderOccupyDetail.toOrderOccupyDetaihashCode(), orderOccupyDetail);
			}
			// 校验失败
			if (flag) {
				// 数据返回
				baseJsonVo.setValue(newList);
				// The status stays 200 and nothing is saved: the removal of the order's old rows
				// is rolled back too.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				baseJsonVo.setMessage("占用量不足");
				return baseJsonVo;
			}
			// 数据返回
			baseJsonVo.setValue(newList);
			// 提交
			if (list.size() > 0 && orderOccupyDetailDaoImpl.saveOrUpdate(list, null, today) > 0) {
				if (mapOrderOccupySums.size() > 0) {
					List<OrderOccupySumEntity> orderOccupySums = new ArrayList<>();
					// Every accumulated total is collected, both updated stored rows and newly
					// built ones.
					for (String key : mapOrderOccupySums.keySet()) {
						orderOccupySums.add(mapOrderOccupySums.get(key));
					}
					orderOccupySumDaoImpl.saveOrUpdate(orderOccupySums, null, today);
				}
			}
		} catch (Exception e) {
			// the error is answered, not thrown, so the transaction is rolled back here
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			// The message goes to the caller, and the exception text goes in error_msg.
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("异常请联系管理员");
			baseJsonVo.setError_msg(e.getMessage());
		}

		return baseJsonVo;
	}

	/**
	 * 方法描述: 获取 相关占用汇总数据
	 **/
	private Map<String, OrderOccupySumEntity> orderOccupySumIds(List<OrderOccupyDetailEntity> list) throws Exception {
		// Sum rows are looked up by the sum keys of the given lines and mapped by guid. Keys with
		// no stored row are simply absent. A null or empty list gives an empty map without a
		// query.
		Map<String, OrderOccupySumEntity> map = new HashMap<String, OrderOccupySumEntity>();
		List<String> guids = new ArrayList<String>();
		if (list != null) {
			for (OrderOccupyDetailEntity orderOccupyDetail : list) {
				guids.add(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode());
			}
		}
		if (guids.size() > 0) {
			List<OrderOccupySumEntity> orderOccupySumEntitys = orderOccupySumDaoImpl.findListByIds(guids);
			if (orderOccupySumEntitys != null && orderOccupySumEntitys.size() > 0) {
				for (OrderOccupySumEntity orderOccupySum : orderOccupySumEntitys) {
					map.put(orderOccupySum.getGuid(), orderOccupySum);
				}
			}
		}
		return map;
	}

	/**
	 * 方法描述: 获取 相关订单占用明细数据
	 **/
	private Map<String, OrderOccupyDetailEntity> getOrderOccupyDetailIds(List<OrderOccupyDetailEntity> list)
			throws Exception {
		// The same pattern as orderOccupySumIds, but using detail keys against stored detail rows.
		Map<String, OrderOccupyDetailEntity> map = new HashMap<String, OrderOccupyDetailEntity>();
		List<String> guids = new ArrayList<String>();
		if (list != null) {
			for (OrderOccupyDetailEntity orderOccupyDetail : list) {
				guids.add(orderOccupyDetail.toOrderOccupyDetaihashCode());
			}
		}
		if (guids.size() > 0) {
			List<OrderOccupyDetailEntity> orderOccupyDetails = orderOccupyDetailDaoImpl.findListByIds(guids);
			if (orderOccupyDetails != null && orderOccupyDetails.size() > 0) {
				for (OrderOccupyDetailEntity orderOccupyDetail : orderOccupyDetails) {
					map.put(orderOccupyDetail.getGuid(), orderOccupyDetail);
				}
			}
		}
		return map;
	}

	/**
	 * 方法描述: 按六九码获取物料数据
	 **/
	private Map<String, MaterialEntityBO> getOrderOccupyDetailCbarcodes(List<OrderOccupyDetailEntity> list)
			throws Exception {
		// Materials are mapped by barcode. Barcodes not found are absent, and that absence is what
		// checkCbarcodes reports.
		Map<String, MaterialEntityBO> map = new HashMap<String, MaterialEntityBO>();
		// shop系统六九码
		List<String> cbarcodes = new ArrayList<String>();
		if (list != null) {
			for (OrderOccupyDetailEntity orderOccupyDetail : list) {
				cbarcodes.add(orderOccupyDetail.getCbarcode());
			}
		}
		if (cbarcodes.size() > 0) {
			List<MaterialEntityBO> materialEntityBOs = materialService.getMaterialByCbarcodes(cbarcodes);
			if (materialEntityBOs != null && materialEntityBOs.size() > 0) {
				for (MaterialEntityBO materialEntityBO : materialEntityBOs) {
					map.put(materialEntityBO.getCbarcode(), materialEntityBO);
				}
			}
		}
		return map;
	}

	/**
	 * 方法描述: 验证条形码在物料中存在，并补全 bctid 与 matid
	 **/
	private BaseJsonVo checkCbarcodes(Map<String, MaterialEntityBO> map, List<OrderOccupyDetailEntity> list, String bctid)
			throws Exception {
		// Every line gets the fixed bctid, even when its barcode is missing, and matid is filled
		// only for found materials. Two missing barcodes A and B give the message "A,B,
		// 以上六九码在库存中不存在 。".
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		StringBuffer sb = new StringBuffer();
		for (OrderOccupyDetailEntity orderOccupyDetail : list) {
			MaterialEntityBO materialEntityBO = map.get(orderOccupyDetail.getCbarcode());
			if (materialEntityBO == null) {
				sb.append(orderOccupyDetail.getCbarcode() + ",");
			}
			orderOccupyDetail.setBctid(bctid);
			if (materialEntityBO != null) {
				orderOccupyDetail.setMatid(materialEntityBO.getCguid());
			}
		}

		// 不相等则出现错误的条形码
		if (!sb.toString().equals("")) {
			baseJsonVo.setStatus(500);
			sb.append(" 以上六九码在库存中不存在 。");
			baseJsonVo.setMessage(sb.toString());
		}
		return baseJsonVo;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public BaseJsonVo removeStoreOrder(List<String> oderIds) {
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		try {
			// Loads the stored lines of the given orders and their sum rows, then subtracts each
			// line's quantity from its total. For example, a total of 17 with old lines of 3 and 4
			// becomes 10.
			List<OrderOccupyDetailEntity> orderOccupyDetails = orderOccupyDetailDaoImpl.findListByOderIds(oderIds);
			Map<String, OrderOccupySumEntity> orderOccupySumMap = orderOccupySumIds(orderOccupyDetails);
			if (orderOccupyDetails != null && orderOccupyDetails.size() > 0) {
				for (OrderOccupyDetailEntity orderOccupyDetail : orderOccupyDetails) {
					if (orderOccupySumMap != null && orderOccupySumMap.size() > 0) {
						System.out.println(orderOccupySumMap.keySet() + "" + orderOccupyDetail.toOrderOccupyDetaiToSumhashCode());
						if (orderOccupySumMap.containsKey(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode())) {
							int num = orderOccupySumMap.get(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode())
									.getOccupysumnum() - orderOccupyDetail.getOccupynum();
							orderOccupySumMap.get(orderOccupyDetail.toOrderOccupyDetaiToSumhashCode())
									.setOccupysumnum(num);
						}
					}
				}
			}
			// 执行按order_id更新删除
			if (orderOccupyDetailDaoImpl.deleteByOderIds(oderIds, null, null) > 0) {
				// Reduced totals are written only when the delete affected rows. Otherwise the
				// in-memory changes are dropped.
				List<OrderOccupySumEntity> list = new ArrayList<>();
				for (String key : orderOccupySumMap.keySet()) {
					list.add(orderOccupySumMap.get(key));
				}
				orderOccupySumDaoImpl.updateList(list, null, null);
			}
		} catch (Exception e) {
			// Marks the current transaction for rollback. When the call comes from saveOrder, that
			// is saveOrder's transaction.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("异常请联系管理员");
			baseJsonVo.setError_msg(e.getMessage());
		}
		return baseJsonVo;
	}

}
