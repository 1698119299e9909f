/*
 * Carries a list of order ids with a target store id and a target toPicupdate date, as plain
 * properties with no defaults, so each stays null until its setter runs.
 */
package cc.mirifen.ec.entity.bo;

import java.util.Date;
import java.util.List;

public class ChangeDatas{
    private Date toPicupdate;
    private String toStoreId;
    private List<String> orderids;

    public Date getToPicupdate() {
        return toPicupdate;
    }

    public void setToPicupdate(Date toPicupdate) {
        this.toPicupdate = toPicupdate;
    }

    public List<String> getOrderids() {
        return orderids;
    }

    public void setOrderids(List<String> orderids) {
        this.orderids = orderids;
    }

    public String getToStoreId() {
        return toStoreId;
    }

    public void setToStoreId(String toStoreId) {
        this.toStoreId = toStoreId;
    }
}
