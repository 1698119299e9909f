/*
 * Handles order occupation details: a paged jqGrid list, a batch save that validates every row
 * before calling OrderOccupyDetailService, and removal by order id. Save and remove reject a null
 * or empty body with status 500 and a message; otherwise the service's BaseJsonVo is returned as
 * it comes.
 */
package cc.mirifen.ec.controller;

import cc.mirifen.ec.entity.OrderOccupyDetailEntity;
import cc.mirifen.ec.service.OrderOccupyDetailService;
import cc.mirifen.framework.common.utils.jqgridData.JqGridData;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
public class OrderOccupyDetailControl {
	
	@Autowired
	private OrderOccupyDetailService orderOccupyDetailService;
	
	@RequestMapping(value = "/orderOccupyDetail/findList")
	public Object findList(Integer page, Integer rows) {
		BaseJsonVo<List<OrderOccupyDetailEntity>> baseJsonVo =
				orderOccupyDetailService.findList(page, rows, null);
		if (baseJsonVo.getStatus() == 200) {
			return new JqGridData<OrderOccupyDetailEntity>(baseJsonVo.getValue());
		}else {
			return baseJsonVo;
		}
	}
	
	
	@RequestMapping(value = "/orderOccupyDetail/saveOrder")
    public BaseJsonVo saveOrder(HttpServletRequest request, @RequestBody List<OrderOccupyDetailEntity> orderOccupyDetails) {
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		if(orderOccupyDetails!=null
				&& orderOccupyDetails.size()>0 ){
			// Validation runs first and the service save happens only when every row passed, so
			// one incomplete row stops the whole batch.
			baseJsonVo=checkOrderOccupyDetail(orderOccupyDetails);
			if(baseJsonVo.getStatus()==200){
           
				baseJsonVo=orderOccupyDetailService.saveOrder(orderOccupyDetails);
		    	
			}
		}else{
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("请求数据为空");
		}
		return baseJsonVo;
    }
	
	/**
	 * Checks customer id, barcode and store id for blank and pickup date and quantity for null,
	 * appending one line per missing field per row. Two rows that each lack only the store id give
	 * two identical lines with no row index. Any appended text sets status 500 with the text as
	 * message.
	 */
	private BaseJsonVo checkOrderOccupyDetail(List<OrderOccupyDetailEntity> orderOccupyDetails) {
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		StringBuffer sb = new StringBuffer();
		for (OrderOccupyDetailEntity orderOccupyDetailEntity : orderOccupyDetails) {

			if(StringUtils.isBlank(orderOccupyDetailEntity.getBctid())){
				sb.append("客户id为空 Bctid\n");
			}
			if(StringUtils.isBlank(orderOccupyDetailEntity.getCbarcode())){
				sb.append("商品六九码为空 Cbarcode\n");
			}
			if(StringUtils.isBlank(orderOccupyDetailEntity.getStoreid())){
				sb.append("仓库id为空  Storeid \n");
			}
			if(orderOccupyDetailEntity.getPickupdate()==null){
				sb.append("提货日期为空 Pickupdate \n");
			}
			if(orderOccupyDetailEntity.getOccupynum()==null){
				sb.append("数量为空 Occupynum  \n");
			}
		}
		if(!sb.toString().equals("")){
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage(sb.toString());
		}
		
		return baseJsonVo;
	}

	/**
	 * The strings are handed to the service as order ids; a null or empty list never reaches it.
	 */
	@RequestMapping(value = "/orderOccupyDetail/removeStoreOrder")
	public BaseJsonVo removeStoreOrder(HttpServletRequest request, @RequestBody List<String> oderIds) {
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		if(oderIds!=null
				&& oderIds.size()>0 ){
				baseJsonVo=orderOccupyDetailService.removeStoreOrder(oderIds);
		}else{
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("请求数据为空");
		}
		return baseJsonVo;
	}
    
	
}
