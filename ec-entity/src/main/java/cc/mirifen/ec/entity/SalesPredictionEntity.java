/*
 * Holds one day's sales forecast for a customer, a warehouse and an item (msid): the number
 * forecast and the number already sold.
 */
package cc.mirifen.ec.entity;

import java.util.Date;

/**
 * 销售预测：客户(customerid)、仓库、物品(msid)每天的预测量及已售量
 */
public class SalesPredictionEntity {

    private String guid;
    private String customerid;
    private String storeid;
    private String msid;
    /**
     * The forecast day; the delivery test stores one row per item for each of the next seven days,
     * and those days become the candidate dates.
     */
    private Date ddate;
    /**
     * With soldnum 0, forecasts of 20 and 10 come back from the delivery endpoint as the products'
     * salesCount of 20 and 10.
     */
    private Integer predictnum;
    private Integer soldnum;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getMsid() {
        return msid;
    }

    public void setMsid(String msid) {
        this.msid = msid;
    }

    public Date getDdate() {
        return ddate;
    }

    public void setDdate(Date ddate) {
        this.ddate = ddate;
    }

    public Integer getPredictnum() {
        return predictnum;
    }

    public void setPredictnum(Integer predictnum) {
        this.predictnum = predictnum;
    }

    public Integer getSoldnum() {
        return soldnum;
    }

    public void setSoldnum(Integer soldnum) {
        this.soldnum = soldnum;
    }
}
