/*
 * Holds the total stock held for one customer (bctid), item, warehouse and pickup day, with
 * creation and update fields. Its key method folds those four values into a 31-based int hash. The
 * pickup date goes in as its yyyyMMdd text, so two times on the same day give the same key. Detail
 * lines build a sum object and call this method to find the sum they add to, so both classes must
 * keep the same field order and date pattern.
 */
package cc.mirifen.ec.entity;

import cc.mirifen.framework.common.utils.date.DateUtils;

import java.util.Date;

/**
 * 占用汇总：客户、物品、仓库、提货日的占用总量
 */
public class OrderOccupySumEntity {

    private String guid;
    private String bctid;
    private String matid;
    private String storeid;
    private Date pickupdate;
    /**
     * Units already held. In the delivery test, a sum of 10 against a forecast of 10 leaves
     * nothing of that item for the day, so the earliest date moves to the next day.
     */
    private Integer occupysumnum;
    private String createUserId;
    private String createUserName;
    private Date createTime;
    private String updateUserId;
    private String updateUserName;
    private Date updateTime;

    /**
     * The key of a sum: bctid, matid, storeid and the pickup day (yyyyMMdd), 31-prime style. It is
     * the guid of the sum row.
     */
    public String toOrderOccupySumhashCode() {
        final int prime = 31;
        // Starting at 1 gives a non-zero key even when all four fields are null: four steps of
        // multiplying by 31 give 31 to the fourth power, 923521.
        int result = 1;
        result = prime * result + ((bctid == null) ? 0 : bctid.hashCode());
        result = prime * result + ((matid == null) ? 0 : matid.hashCode());
        result = prime * result + ((storeid == null) ? 0 : storeid.hashCode());
        // Only the day counts, as DateUtils formats it with yyyyMMdd; any change to this pattern
        // changes every key and breaks the match with stored guids.
        result = prime * result + ((pickupdate == null) ? 0 : DateUtils.formatDate(pickupdate, "yyyyMMdd").hashCode());
        return result + "";
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBctid() {
        return bctid;
    }

    public void setBctid(String bctid) {
        this.bctid = bctid;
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

    public Integer getOccupysumnum() {
        return occupysumnum;
    }

    public void setOccupysumnum(Integer occupysumnum) {
        this.occupysumnum = occupysumnum;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
