/*
 * Pairs a time string with a list of product forms; WXBaseForm keeps a LinkedList of these as
 * deliverDates.
 */
package cc.mirifen.ec.entity.bo;

import java.util.List;

public class TimeSellQuantity {

    private String time;
    private List<WXProductForm> productForms;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<WXProductForm> getProductForms() {
        return productForms;
    }

    public void setProductForms(List<WXProductForm> productForms) {
        this.productForms = productForms;
    }
}
