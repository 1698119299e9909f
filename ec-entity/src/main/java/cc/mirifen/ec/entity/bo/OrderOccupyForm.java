/*
 * Extends an order occupy detail with a sellable quantity and a can-sell flag; the only
 * constructor copies eight fields from an existing detail, leaving canSellNum null and canIfSell
 * true until set.
 */
package cc.mirifen.ec.entity.bo;

import cc.mirifen.ec.entity.OrderOccupyDetailEntity;

import java.io.Serializable;

/**
 * <p>
 * 明细占用数量对象
 */
public class OrderOccupyForm extends OrderOccupyDetailEntity  implements Serializable{
    private Integer canSellNum;
    /**
     * Starts true, so a form counts as sellable until something clears it.
     */
    private boolean canIfSell=true;

    public OrderOccupyForm(OrderOccupyDetailEntity orderOccupyDetail) {
        this.setBctid(orderOccupyDetail.getBctid());
        this.setCbarcode(orderOccupyDetail.getCbarcode());
        this.setOrderid(orderOccupyDetail.getOrderid());
        this.setStoreid(orderOccupyDetail.getStoreid());
        this.setOccupynum(orderOccupyDetail.getOccupynum());
        this.setPickupdate(orderOccupyDetail.getPickupdate());
        this.setIfCheckStore(orderOccupyDetail.getIfCheckStore());
        this.setProId(orderOccupyDetail.getProId());
    }

    public Integer getCanSellNum() {
        return canSellNum;
    }

    public void setCanSellNum(Integer canSellNum) {
        this.canSellNum = canSellNum;
    }

    public boolean isCanIfSell() {
        return canIfSell;
    }

    public void setCanIfSell(boolean canIfSell) {
        this.canIfSell = canIfSell;
    }
}
