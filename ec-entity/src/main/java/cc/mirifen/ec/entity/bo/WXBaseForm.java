/*
 * Carries one delivery query: the address and residential area, delivery type and earliest dates,
 * the cart as WXProductForm entries, and logistics fields such as carrier, finish time, store and
 * days. deliverDates starts as an empty LinkedList, while the other fields stay null until set.
 * toString and toNewString both sort the cart by barcode in place before printing it, so their
 * text does not depend on the order in which products arrived, but the list itself stays reordered
 * for every later reader.
 */
package cc.mirifen.ec.entity.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 微信小程序VUE传参数
 */
public class WXBaseForm implements Serializable{

    private static final long serialVersionUID = 4420648665588958171L;
    private String privinceName;
    private String cityName;
    private String areaName;
    private String address;
    private Integer deliverType;//1:自取  2：冷链 3：常温
    private String earliestDeliverDate;
    private String earliestPickupDate;
    private String kwId;//小区编号(kw开头)
    private String kwName;//小区名称
    /**
     * Held by reference as set; both string methods sort it in place.
     */
    private List<WXProductForm> wxProductForms;
    //需要还货日期
    Map<String,Integer> dates;
    /**
     * Starts empty rather than null, so callers can append without a null check. This field and
     * dates are package-private, so classes in this package can reach them without accessors.
     */
    LinkedList<TimeSellQuantity> deliverDates=new LinkedList<>();
    //基础送货日期的提取
    private String baseDeliverDate;
    //还货天数
    private Integer days;
    //物流编码
    private String deliverId;
    //物流名称
    private String deliverName;
    //结单时间
    @DateTimeFormat(pattern = "HH:mm")
    @JsonFormat(locale = "zh", timezone = "GMT+8", pattern = "HH:mm")
    private Date finishTime;
    //提货时间
    private String weekSetPickup;
    //仓库id
    private String edbStoreId;
    //0为默认
    private Integer ifLongTime;
    //BC_T_ConsumerAndTemp表中的主键id
    private String bctid;

    public String getPrivinceName() {
        return privinceName;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public void setPrivinceName(String privinceName) {
        this.privinceName = privinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(Integer deliverType) {
        this.deliverType = deliverType;
    }

    public String getEarliestDeliverDate() {
        return earliestDeliverDate;
    }

    public void setEarliestDeliverDate(String earliestDeliverDate) {
        this.earliestDeliverDate = earliestDeliverDate;
    }

    public String getEarliestPickupDate() {
        return earliestPickupDate;
    }

    public void setEarliestPickupDate(String earliestPickupDate) {
        this.earliestPickupDate = earliestPickupDate;
    }

    public String getKwId() {
        return kwId;
    }

    public void setKwId(String kwId) {
        this.kwId = kwId;
    }

    public String getKwName() {
        return kwName;
    }

    public void setKwName(String kwName) {
        this.kwName = kwName;
    }

    /**
     * Returns the stored list itself, so a caller's edits, and the sort done by the string
     * methods, are seen by every holder.
     */
    public List<WXProductForm> getWxProductForms() {
        return wxProductForms;
    }

    public void setWxProductForms(List<WXProductForm> wxProductForms) {
        this.wxProductForms = wxProductForms;
    }

    public Map<String, Integer> getDates() {
        return dates;
    }

    public void setDates(Map<String, Integer> dates) {
        this.dates = dates;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public String getBaseDeliverDate() {
        return baseDeliverDate;
    }

    public void setBaseDeliverDate(String baseDeliverDate) {
        this.baseDeliverDate = baseDeliverDate;
    }

    public String getDeliverId() {
        return deliverId;
    }

    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public String getWeekSetPickup() {
        return weekSetPickup;
    }

    public void setWeekSetPickup(String weekSetPickup) {
        this.weekSetPickup = weekSetPickup;
    }

    public String getEdbStoreId() {
        return edbStoreId;
    }

    public void setEdbStoreId(String edbStoreId) {
        this.edbStoreId = edbStoreId;
    }

    public String getBctid() {
        return bctid;
    }

    public void setBctid(String bctid) {
        this.bctid = bctid;
    }

    public Integer getIfLongTime() {
        return ifLongTime;
    }

    public void setIfLongTime(Integer ifLongTime) {
        this.ifLongTime = ifLongTime;
    }

    @Override
    public String toString() {
        // Product text starts empty, so a null or empty cart prints as wxProductForms=[].
        String strwxProductForms="";
        if(wxProductForms!=null&&wxProductForms.size()>0){
            // Orders by barcode with String.compareTo, and equal barcodes give 0. Collections.sort
            // is stable, so products that share a barcode keep their relative order. Every barcode
            // must be non-null here, because equals is called on it.
            Collections.sort(wxProductForms, new Comparator<WXProductForm>(){
                @Override
                public int compare(WXProductForm o1, WXProductForm o2) {
                    String o22=o2.getBarCode();
                    String o11=o1.getBarCode();
                    if(!o22.equals(o11)){
                        return o11.compareTo(o22);
                    }
                    return 0;
                }
            });
            // Repeated concatenation builds one brace block per product, each followed by a comma.
            for (WXProductForm wxproductForm : wxProductForms) {
                strwxProductForms=strwxProductForms+"{"+
                        "barCode='" + wxproductForm.getBarCode() + '\'' +
                        ", productName='" + wxproductForm.getProductName() + '\'' +
                        ", productCount=" + wxproductForm.getProductCount() +
                        ", deliverDate='" + wxproductForm.getDeliverDate() + '\'' +
                        ", salesCount=" + wxproductForm.getSalesCount() +
                        ", pickupDate='" + wxproductForm.getPickupDate() + '\'' +
                        ", delayDays=" + wxproductForm.getDelayDays() +
                        ", message='" + wxproductForm.getMessage() + '\'' +
                        ", proId='" + wxproductForm.getProId() + '\'' +
                        '}'
                        +",";
            }
            // Drops the final comma: the blocks for barcodes B then A become {A…},{B…}, and the
            // trim leaves {A…},{B…} with no trailing comma. The cart is non-empty in this branch,
            // so a comma is always present.
            strwxProductForms=strwxProductForms.substring(0,strwxProductForms.length()-1);
        }
        // Lists every instance field except buildStartTime, buildDays and deliverDates.
        return "WXBaseForm{" +
                "privinceName='" + privinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", address='" + address + '\'' +
                ", deliverType=" + deliverType +
                ", earliestDeliverDate='" + earliestDeliverDate + '\'' +
                ", earliestPickupDate='" + earliestPickupDate + '\'' +
                ", kwId='" + kwId + '\'' +
                ", kwName='" + kwName + '\'' +
                ", wxProductForms=[" + strwxProductForms +
                "], dates=" + dates +
                ", baseDeliverDate='" + baseDeliverDate + '\'' +
                ", days=" + days +
                ", deliverId='" + deliverId + '\'' +
                ", deliverName='" + deliverName + '\'' +
                ", finishTime=" + finishTime +
                ", weekSetPickup='" + weekSetPickup + '\'' +
                ", edbStoreId='" + edbStoreId + '\'' +
                ", ifLongTime=" + ifLongTime +
                ", bctid='" + bctid + '\'' +
                '}';
    }

    /**
     * Builds a shorter text from the address fields, deliverType, earliestDeliverDate, kwId,
     * ifLongTime and bctid, and gives only barCode, productCount and proId for each product. It
     * leaves out kwName, earliestPickupDate, dates, the logistics and build fields, and the
     * per-product names, dates, counts and messages. Two requests that differ only in these
     * fields, or only in cart order, give the same text.
     */
    public String toNewString() {
        String strwxProductForms="";
        if(wxProductForms!=null&&wxProductForms.size()>0){
            // Uses the same barcode sort as toString, so cart order does not change the result.
            Collections.sort(wxProductForms, new Comparator<WXProductForm>(){
                @Override
                public int compare(WXProductForm o1, WXProductForm o2) {
                    String o22=o2.getBarCode();
                    String o11=o1.getBarCode();
                    if(!o22.equals(o11)){
                        return o11.compareTo(o22);
                    }
                    return 0;
                }
            });
            for (WXProductForm wxproductForm : wxProductForms) {
                strwxProductForms=strwxProductForms+"{"+
                        "barCode='" + wxproductForm.getBarCode()+','+
                        ",productCount=" + wxproductForm.getProductCount() +
                        ",proId='"+ wxproductForm.getProId()+','+
                        '}'
                        +",";
            }
            // Removes the comma after the last product block; the cart is non-empty in this
            // branch, so one is always there.
            strwxProductForms=strwxProductForms.substring(0,strwxProductForms.length()-1);
        }
        // Fields are joined in a fixed order, so equal field values always give identical strings.
        return
                "{privinceName='" + privinceName+','+
                ",cityName='" + cityName+','+
                ",areaName='" + areaName+','+
                ",address='" + address+','+
                ",deliverType=" + deliverType+
                ",earliestDeliverDate='" + earliestDeliverDate+','+
                ",kwId='" + kwId+','+
                ",wxProductForms=[" + strwxProductForms + "]," +
                ",ifLongTime=" + ifLongTime +
                ",bctid='" + bctid+','+
                '}';
    }

    /**
     * The accessors come before the field declaration, which Java accepts because a field is
     * visible throughout its class.
     */
    public Date getBuildStartTime() {
        return buildStartTime;
    }

    public void setBuildStartTime(Date buildStartTime) {
        this.buildStartTime = buildStartTime;
    }

    /**
     * Binds and serializes the full date and time to the second in GMT+8, unlike finishTime, which
     * keeps only HH:mm.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date buildStartTime;//创建起始时间
    private Integer buildDays;//预留天数

    public Integer getBuildDays() {
        return buildDays;
    }

    public void setBuildDays(Integer buildDays) {
        this.buildDays = buildDays;
    }

    /**
     * Returns the stored LinkedList, not a copy.
     */
    public LinkedList<TimeSellQuantity> getDeliverDates() {
        return deliverDates;
    }

    /**
     * Replaces the list outright; passing null removes the empty default that the field
     * initializer gives.
     */
    public void setDeliverDates(LinkedList<TimeSellQuantity> deliverDates) {
        this.deliverDates = deliverDates;
    }

}
