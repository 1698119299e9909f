/*
 * Carries the store, delivery type and expected pickup date shared by a batch of ProcessOrder
 * products. ProcessOrder.build reads storeId, bctid and pickupDate from it for each product row.
 */
package cc.mirifen.ec.entity.omsv2;

import java.io.Serializable;
import java.util.List;

public class ProcessOrderFrom implements Serializable
{
    /**
     * 配送类型ID
     */
    private String bctid;

    /**
     * 配送类型名称
     */
    private String bctName;

    /**
     * 门店ID
     */
    private String storeId;

    /**
     * 门店名称
     */
    private String storeName;

    /**
     * 期望配送日期
     */
    private String pickupDate;

    /**
     * 商品信息
     */
    private List<ProcessOrder> products;

    public String getBctid() {
        return bctid;
    }

    public void setBctid(String bctid) {
        this.bctid = bctid;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    /**
     * Stays a string here and is parsed only in ProcessOrder.build, so a badly formatted value
     * shows up there.
     */
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public List<ProcessOrder> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list are seen
     * through getProducts.
     */
    public void setProducts(List<ProcessOrder> products) {
        this.products = products;
    }

    /**
     * bctName and storeName are not read by ProcessOrder.build; only the ids reach the occupy row.
     */
    public String getBctName() {
        return bctName;
    }

    public void setBctName(String bctName) {
        this.bctName = bctName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
