/*
 * Splits the products for one Date into sellable and unsellable lists, and marks that date
 * sellable once every requested product is in the sellable list. Products must be added before
 * checkIfCanSell runs, since the check compares list sizes.
 */
package cc.mirifen.ec.entity.bo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSellQuantityNew {

    private Date time;
    private boolean canSell =false;
    private List<WXProductForm> canSellProductForms = new ArrayList<>();
    private List<WXProductForm> noCanSellProductForms = new ArrayList<>();

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public boolean isCanSell() {
        return canSell;
    }

    public void setCanSell(boolean canSell) {
        this.canSell = canSell;
    }

    public List<WXProductForm> getCanSellProductForms() {
        return canSellProductForms;
    }

    public void setCanSellProductForms(List<WXProductForm> canSellProductForms) {
        this.canSellProductForms = canSellProductForms;
    }

    public List<WXProductForm> getNoCanSellProductForms() {
        return noCanSellProductForms;
    }

    public void setNoCanSellProductForms(List<WXProductForm> noCanSellProductForms) {
        this.noCanSellProductForms = noCanSellProductForms;
    }

    /**
     * Compares counts only: three requested products and three sellable entries set canSell true,
     * while two leave it false. It never sets false, and getWxProductForms must return a non-null
     * list.
     */
    public void checkIfCanSell(WXBaseForm wXBaseForm){
        if(wXBaseForm.getWxProductForms().size()==canSellProductForms.size()){
            this.canSell=true;
        }
    }

    /**
     * Stores a clone, so later edits to the caller's form do not reach this list.
     */
    public void addCanSellProductForms(WXProductForm wXProductForm){
        canSellProductForms.add(wXProductForm.clone());
    }

    public void addNoCanSellProductForms(WXProductForm wXProductForm){
        noCanSellProductForms.add(wXProductForm.clone());
    }

}
