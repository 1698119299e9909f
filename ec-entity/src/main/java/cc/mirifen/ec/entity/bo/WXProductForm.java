/*
 * Holds one cart product: barcode, name, count, deliver and pickup dates as strings, sellable
 * count, delay days, message, product id and promotion. clone gives a shallow copy, which
 * TimeSellQuantityNew stores so that its entries stay apart from the caller's form. toString
 * prints every field, including the promotion pair.
 */
package cc.mirifen.ec.entity.bo;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于封装微信小程序传来购物车的产品实体
 */
public class WXProductForm implements Serializable ,Cloneable{

    /**
     * Per-instance logger, used here only when cloning fails.
     */
    private Logger log = LoggerFactory.getLogger(WXProductForm.class.getName());

    private static final long serialVersionUID = -6950053696322357662L;

    @Override
    public WXProductForm clone(){
        try {
            return (WXProductForm)super.clone();
        } catch (CloneNotSupportedException e) {
            log.error("实体类克隆异常：",e);
        }
        return null;
    }
    //商品条码
    private String barCode;
    //商品名称
    private String productName;
    //使用箱套组方式 几套几箱的商品个数
    private Double productCount;
    //商品交货日时间
    private String deliverDate;
    //可销售量
    private Double salesCount;
    //商品提货日时间
    private String pickupDate;
    //延期天数(基于实效)
    private Integer delayDays;
    //商品提示信息，介于延期天数以及小区距离仓库的距离延期成功提示信息
    private String message;
    //商品Id
    private String proId;
    //参加促销活动id
    private String promotionId;
    private String promotionName;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Kept as a Double, so set counts can be fractional; the string methods print it as it is.
     */
    public Double getProductCount() {
        return productCount;
    }

    public void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public Double getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(Double salesCount) {
        this.salesCount = salesCount;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public Integer getDelayDays() {
        return delayDays;
    }

    public void setDelayDays(Integer delayDays) {
        this.delayDays = delayDays;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    /**
     * Unlike the per-product text built in WXBaseForm, this includes promotionId and
     * promotionName.
     */
    @Override
    public String toString() {
        return "WXProductForm{" +
                "barCode='" + barCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productCount=" + productCount +
                ", deliverDate='" + deliverDate + '\'' +
                ", salesCount=" + salesCount +
                ", pickupDate='" + pickupDate + '\'' +
                ", delayDays=" + delayDays +
                ", message='" + message + '\'' +
                ", proId='" + proId + '\'' +
                ", promotionId='" + promotionId + '\'' +
                ", promotionName='" + promotionName + '\'' +
                '}';
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }
}
