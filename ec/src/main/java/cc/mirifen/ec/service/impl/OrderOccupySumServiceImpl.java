/*
 * Lists order occupation sum rows, wrapping the DAO query in a BaseJsonVo: status 200 with the
 * rows, or 500 with the exception text when the query throws.
 */
package cc.mirifen.ec.service.impl;

import cc.mirifen.ec.dao.impl.OrderOccupySumDaoImpl;
import cc.mirifen.ec.entity.OrderOccupySumEntity;
import cc.mirifen.ec.service.OrderOccupySumService;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageHelper;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderOccupySumServiceImpl implements OrderOccupySumService{

	@Autowired
	private OrderOccupySumDaoImpl orderOccupySumDaoImpl;

	@Override
	public BaseJsonVo<List<OrderOccupySumEntity>> findList(Integer pageNo, Integer pageSize,
			Map<String, Object> param) {
		
		BaseJsonVo baseJsonVo = new BaseJsonVo();
		baseJsonVo.setStatus(200);
		
		try {
			//mybatis的自动分页插件
			if(pageNo == null){
				pageNo = 0;
			}
			
			if(pageSize == null){
				pageSize = 0;
			}
			
			// Paging starts only when both values are positive. A null or zero in either one
			// returns every matching row unpaged.
			if(pageNo > 0 && pageSize > 0){
				PageHelper.startPage(pageNo, pageSize);
			}
			
			// PageHelper pages the next query run on this thread, so this call must follow
			// startPage directly; pageNo and pageSize are passed on here even when they are 0.
			List<OrderOccupySumEntity> loadList = orderOccupySumDaoImpl.findList(pageNo, pageSize, param);
			//组装分页前端数据
			baseJsonVo.setValue(loadList);
		} catch (Exception e) { 
			e.printStackTrace();
			// The error is answered, not thrown, so callers must check the status.
			baseJsonVo.setStatus(500);
			baseJsonVo.setMessage("后台数据异常,请联系管理员");
			baseJsonVo.setError_msg(e.getMessage());
		}
		return baseJsonVo;
	}
	
}
