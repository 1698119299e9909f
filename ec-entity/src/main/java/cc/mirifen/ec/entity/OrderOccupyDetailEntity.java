/*
 * Records one order line's hold on stock: the order, the customer (bctid), the item, its barcode,
 * the warehouse, the pickup date and how many units it holds. A line can build the sum row it
 * feeds. It also derives two string keys from 31-based int hashes: one shared by every line that
 * feeds the same sum, and one that further separates lines by orderid and proId. Lines are built
 * from OMS order forms and passed to the detail service as lists.
 */
package cc.mirifen.ec.entity;

import java.util.Date;

/**
 * 订单占用明细：一个订单的一行
 */
public class OrderOccupyDetailEntity {

    /**
     * Row id; lines built from order forms get a fresh value on every build, even from identical
     * inputs.
     */
    private String guid;
    private String orderid;
    private String bctid;
    private String cbarcode;
    private String matid;
    private String storeid;
    private Date pickupdate;
    private Integer occupynum;
    //验证 1：check 0：不check
    private Integer ifCheckStore;
    private String proId;
    private Date updatetime;

    /**
     * The sum row this line adds to: its bctid, matid, storeid and pickup date, with occupynum as
     * the sum.
     */
    public OrderOccupySumEntity orderOccupyDetaiToSum(OrderOccupyDetailEntity orderOccupyDetail) {
        // Reads the argument rather than this, so it works on any line passed in. The sum starts
        // from this one line's occupynum, so a caller merging several lines must add up the rest
        // itself.
        OrderOccupySumEntity orderOccupySum = new OrderOccupySumEntity();
        orderOccupySum.setBctid(orderOccupyDetail.getBctid());
        orderOccupySum.setMatid(orderOccupyDetail.getMatid());
        orderOccupySum.setStoreid(orderOccupyDetail.getStoreid());
        orderOccupySum.setPickupdate(orderOccupyDetail.getPickupdate());
        orderOccupySum.setOccupysumnum(orderOccupyDetail.getOccupynum());
        return orderOccupySum;
    }

    /**
     * The guid of the sum row this line adds to.
     */
    public String toOrderOccupyDetaiToSumhashCode() {
        // Goes through a fresh sum object so that this key equals OrderOccupySumEntity's key for
        // the same bctid, matid, storeid and pickup day; the time of day on pickupdate plays no
        // part.
        return orderOccupyDetaiToSum(this).toOrderOccupySumhashCode();
    }

    /**
     * The key of this line: the sum key, then orderid and proId, 31-prime style.
     */
    public String toOrderOccupyDetaihashCode() {
        final int prime = 31;
        // The sum key is always an int's decimal text, so parsing it back cannot fail.
        int result = Integer.parseInt(toOrderOccupyDetaiToSumhashCode());
        // Same 31-based folding as the sum key, and int arithmetic wraps on overflow, so keys may
        // be negative. Example: with orderid and proId both null, a sum key of 5 becomes 155 and
        // then 4805.
        result = prime * result + ((orderid == null) ? 0 : orderid.hashCode());
        result = prime * result + ((proId == null) ? 0 : proId.hashCode());
        return result + "";
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getBctid() {
        return bctid;
    }

    public void setBctid(String bctid) {
        this.bctid = bctid;
    }

    public String getCbarcode() {
        return cbarcode;
    }

    public void setCbarcode(String cbarcode) {
        this.cbarcode = cbarcode;
    }

    public String getMatid() {
        return matid;
    }

    public void setMatid(String matid) {
        this.matid = matid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public Date getPickupdate() {
        return pickupdate;
    }

    public void setPickupdate(Date pickupdate) {
        this.pickupdate = pickupdate;
    }

    public Integer getOccupynum() {
        return occupynum;
    }

    public void setOccupynum(Integer occupynum) {
        this.occupynum = occupynum;
    }

    public Integer getIfCheckStore() {
        return ifCheckStore;
    }

    public void setIfCheckStore(Integer ifCheckStore) {
        this.ifCheckStore = ifCheckStore;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }
}
