/*
 * Carries the order number shared by OMS order requests; ProcessOrder.build copies it into each
 * occupation line's orderid.
 */
package cc.mirifen.ec.entity.omsv2;

/**
 * OMS订单的公共参数
 */
public class OmsV2BaseForm {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
