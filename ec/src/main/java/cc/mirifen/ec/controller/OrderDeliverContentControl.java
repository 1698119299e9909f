/*
 * Exposes one endpoint that returns delivery details for an order, passing the posted WXBaseForm
 * to OrderDeliverService and returning its BaseJsonVo.
 */
package cc.mirifen.ec.controller;

import cc.mirifen.ec.entity.bo.WXBaseForm;
import cc.mirifen.ec.service.OrderDeliverService;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/***
 * 商品发货明细
 *
 */

@RestController
@RefreshScope
public class OrderDeliverContentControl {
	private static final Logger log = LoggerFactory.getLogger(OrderDeliverContentControl.class);
    @Autowired
    private OrderDeliverService orderDeliverService;

  
    @RequestMapping(value = "/orderDeliver/getDeliver")
    public BaseJsonVo getDeliver(HttpServletRequest request,@RequestBody WXBaseForm wxBaseForm) {
        // The status 200 set here only survives on the null path's opposite by being discarded: a
        // non-null form replaces this object with the service result.
        BaseJsonVo baseJsonVo = new BaseJsonVo();
        baseJsonVo.setStatus(200);
        if(wxBaseForm!=null){
            baseJsonVo= orderDeliverService.getDeliver(wxBaseForm);
        }else{
            // A null body gives status 500 with a message and an error log, and the service is
            // never called.
            baseJsonVo.setStatus(500);
            baseJsonVo.setMessage("请求数据为空");
            log.error("请求getDeliver的参数为空！");
        }
        return baseJsonVo;
    }
}
