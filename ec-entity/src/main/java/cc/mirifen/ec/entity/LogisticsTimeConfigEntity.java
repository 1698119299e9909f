/*
 * Carries one logistics timing setting: the province, city and area it covers, the warehouse and
 * carrier it applies to, a daily cut-off time, a day count, a priority, weekly pickup days, a type
 * and a status, plus who created and last updated it and when. Only finishtime has formatting
 * annotations. It is bound from form input as HH:mm and written to JSON as HH:mm in GMT+8, so only
 * hours and minutes survive a round trip: 16:00 sent in comes back as 16:00. The service saves
 * these rows in batches and looks single rows up through the DAO.
 */
package cc.mirifen.ec.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 物流时效配置
 */
public class LogisticsTimeConfigEntity {

    /**
     * Row key; a row added through the save endpoint gets a 32-character value, and a later modify
     * names the row by this key.
     */
    private String cguid;
    /**
     * Province, city and area are each kept as a code and a name; the tests fill in only the
     * names.
     */
    private String cprovincecode;
    private String cprovincename;
    private String ccitycode;
    private String ccityname;
    private String careacode;
    private String careaname;
    /**
     * The warehouse this setting serves; the delivery endpoint answers status 1000 when no
     * warehouse mapping exists for it.
     */
    private String storeid;
    private String storename;
    private String logisticsid;
    private String logisticscode;
    private String logisticsname;
    //结单时间
    @DateTimeFormat(pattern = "HH:mm")
    @JsonFormat(locale = "zh", timezone = "GMT+8", pattern = "HH:mm")
    private Date finishtime;
    /**
     * Day count used by delivery dating. In the delivery test, with days 2, an asked delivery date
     * ten days out gives a pickup date two days earlier, on day 8, and an asked date of tomorrow
     * is refused.
     */
    private Integer days;
    private Integer priority;
    /**
     * Comma-separated weekday numbers such as "1,3,5". The delivery test puts in LocalDate's ISO
     * day-of-week value, Monday 1 to Sunday 7, and then only that weekday is offered as a pickup
     * day.
     */
    private String weekPickupDates;
    private Integer type;
    private Integer status;
    /**
     * Filled by the save path from the caller's user. A save without a token leaves createUserId
     * null, and a later modify by another user keeps the creator while setting updateUserId and
     * updateTime.
     */
    private String createUserId;
    private String createUserName;
    private Date createTime;
    private String updateUserId;
    private String updateUserName;
    private Date updateTime;

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public String getCprovincecode() {
        return cprovincecode;
    }

    public void setCprovincecode(String cprovincecode) {
        this.cprovincecode = cprovincecode;
    }

    public String getCprovincename() {
        return cprovincename;
    }

    public void setCprovincename(String cprovincename) {
        this.cprovincename = cprovincename;
    }

    public String getCcitycode() {
        return ccitycode;
    }

    public void setCcitycode(String ccitycode) {
        this.ccitycode = ccitycode;
    }

    public String getCcityname() {
        return ccityname;
    }

    public void setCcityname(String ccityname) {
        this.ccityname = ccityname;
    }

    public String getCareacode() {
        return careacode;
    }

    public void setCareacode(String careacode) {
        this.careacode = careacode;
    }

    public String getCareaname() {
        return careaname;
    }

    public void setCareaname(String careaname) {
        this.careaname = careaname;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getLogisticsid() {
        return logisticsid;
    }

    public void setLogisticsid(String logisticsid) {
        this.logisticsid = logisticsid;
    }

    public String getLogisticscode() {
        return logisticscode;
    }

    public void setLogisticscode(String logisticscode) {
        this.logisticscode = logisticscode;
    }

    public String getLogisticsname() {
        return logisticsname;
    }

    public void setLogisticsname(String logisticsname) {
        this.logisticsname = logisticsname;
    }

    public Date getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(Date finishtime) {
        this.finishtime = finishtime;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getWeekPickupDates() {
        return weekPickupDates;
    }

    public void setWeekPickupDates(String weekPickupDates) {
        this.weekPickupDates = weekPickupDates;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
