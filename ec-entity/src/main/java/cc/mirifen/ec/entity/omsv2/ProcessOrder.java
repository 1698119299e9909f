/*
 * Holds one product line of an order-processing request: its ids, barcode, name, the occupy,
 * sellable and supplement quantities, and three flags. build joins this line with an OmsV2BaseForm
 * and the ProcessOrderFrom that lists it, and returns an OrderOccupyDetailEntity. Two flag setters
 * turn null into a default, but ifCanSell starts as null until its setter runs.
 */
package cc.mirifen.ec.entity.omsv2;

import cc.mirifen.ec.entity.OrderOccupyDetailEntity;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.ids.IDGenerate;

import java.io.Serializable;
import java.util.Date;

public class ProcessOrder implements Serializable {
    /**
     * 订单ID
     */
    private String outKeyId;

    /**
     * 占用数量
     */
    private Integer occupyNum;

    /**
     * 可售数量
     */
    private Integer canSellNum;

    /**
     * 需要补货的数量
     */
    private Integer supplementNum;

    /**
     * 商品ID
     */
    private String matId;

    /**
     * 商品条形码
     */
    private String Cbarcode;
    /**
     * 商品名称
     */
    private String matName;

    /**
     * 该商品是否可售
     */
    private Boolean ifCanSell;

    /**
     * Has no default and its setter stores null as given, so getNoCheckStore can return null.
     */
    private Boolean noCheckStore;

    /**
     * 是否自动加入可售商品表
     */
    private Boolean ifAutoAddCasell = false;


    public String getOutKeyId() {
        return outKeyId;
    }

    public void setOutKeyId(String outKeyId) {
        this.outKeyId = outKeyId;
    }

    public Integer getOccupyNum() {
        return occupyNum;
    }

    public void setOccupyNum(Integer occupyNum) {
        this.occupyNum = occupyNum;
    }

    public Integer getCanSellNum() {
        return canSellNum;
    }

    public void setCanSellNum(Integer canSellNum) {
        this.canSellNum = canSellNum;
    }

    public Integer getSupplementNum() {
        return supplementNum;
    }

    public void setSupplementNum(Integer supplementNum) {
        this.supplementNum = supplementNum;
    }

    public String getMatId() {
        return matId;
    }

    public void setMatId(String matId) {
        this.matId = matId;
    }

    public String getMatName() {
        return matName;
    }

    public void setMatName(String matName) {
        this.matName = matName;
    }

    /**
     * Builds one occupy-detail row for this product. The order number comes from omsV2BaseForm,
     * and the store, delivery type and pickup date come from processOrderFrom. Each call makes a
     * new guid, so calling it twice gives two separate rows. Only occupyNum is copied as a
     * quantity; canSellNum and supplementNum are not stored.
     */
    public OrderOccupyDetailEntity build(OmsV2BaseForm omsV2BaseForm, ProcessOrderFrom processOrderFrom, Date now) {
        OrderOccupyDetailEntity orderOccupyDetail = new OrderOccupyDetailEntity();
        // A fresh id is made on each call, so building the same product twice gives two rows with
        // different guids.
        orderOccupyDetail.setGuid(IDGenerate.getUniqueIdStr());
        // Both forms are dereferenced with no check, so passing null for either throws a
        // NullPointerException.
        orderOccupyDetail.setOrderid(omsV2BaseForm.getOrderNo());
        orderOccupyDetail.setMatid(matId);
        orderOccupyDetail.setCbarcode(Cbarcode);
        orderOccupyDetail.setStoreid(processOrderFrom.getStoreId());
        orderOccupyDetail.setBctid(processOrderFrom.getBctid());
        // The pickup date travels as text and is parsed here with the pattern yyyy-MM-dd, so
        // callers must send a four-digit year, month and day joined by dashes.
        orderOccupyDetail.setPickupdate(DateUtils.StrToDate(processOrderFrom.getPickupDate(), "yyyy-MM-dd"));
        // The caller passes now, so every row built in one batch can share the same update time.
        orderOccupyDetail.setUpdatetime(now);
        orderOccupyDetail.setOccupynum(this.occupyNum);
        return orderOccupyDetail;
    }

    public String getCbarcode() {
        return Cbarcode;
    }

    /**
     * The field name starts with a capital letter, so the plain assignment sets the field and
     * needs no this qualifier.
     */
    public void setCbarcode(String cbarcode) {
        Cbarcode = cbarcode;
    }

    /**
     * Returns null if setIfCanSell was never called, because the field has no initializer and only
     * the setter supplies a default.
     */
    public Boolean isIfCanSell() {
        return ifCanSell;
    }

    public void setIfCanSell(Boolean ifCanSell) {
        // A null argument is stored as true, so after this setter runs the flag is never null.
        if (null != ifCanSell) {
            this.ifCanSell = ifCanSell;
        } else {
            this.ifCanSell = true;
        }
    }

    public Boolean getNoCheckStore() {
        return noCheckStore;
    }

    public void setNoCheckStore(Boolean noCheckStore) {
        this.noCheckStore = noCheckStore;
    }

    public Boolean getIfAutoAddCasell() {
        return ifAutoAddCasell;
    }

    public void setIfAutoAddCasell(Boolean ifAutoAddCasell) {
        // A null argument falls back to false, the same as the field initializer, so this flag is
        // never null.
        if (null != ifAutoAddCasell) {
            this.ifAutoAddCasell = ifAutoAddCasell;
        } else {
            this.ifAutoAddCasell = false;
        }
    }

}
