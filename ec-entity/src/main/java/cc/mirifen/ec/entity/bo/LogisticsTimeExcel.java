/*
 * Maps one spreadsheet row of a logistics time configuration onto the entity type it extends,
 * using easypoi @Excel column names. The name columns and the typed values sit beside the
 * inherited entity data. copyToParent returns a plain entity built from the row, and
 * tofindSignleTo reduces twelve of the row's fields (not status or weekPickupDates) to one string.
 */
package cc.mirifen.ec.entity.bo;

import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.format.annotation.DateTimeFormat;

public class LogisticsTimeExcel extends LogisticsTimeConfigEntity implements Serializable {

    @Excel(name = "省名称")
    private String cprovincename;

    @Excel(name = "市名称")
    private String ccityname;

    @Excel(name = "区名称")
    private String careaname;

    @Excel(name = "仓库名称")
    private String storename;

    @Excel(name = "物流公司名称")
    private String logisticsname;

    /**
     * Only hours and minutes are kept in the cell, in request binding and in JSON, and JSON output
     * uses GMT+8.
     */
    @Excel(name = "结单时间",format = "HH:mm")
    @DateTimeFormat(pattern="HH:mm")
    @JsonFormat(locale="zh",timezone="GMT+8",pattern="HH:mm")
    private Date finishtime;

    @Excel(name = "实效-天数",type = 10)
    private Integer days;
    
    @Excel(name = "优先级",type = 10)
    private Integer priority;

    @Excel(name = "周提货时间")
    private String weekPickupDates;
    
    /**
     * Each replace entry pairs display text with the stored number as text_value, so a cell
     * reading 冷链 is read in as 1 and 1 is written out as 冷链; status works the same way.
     */
    @Excel(name = "类型",replace = {"冷链_1","常温_2","生鲜_3"})
    private Integer type;

    @Excel(name = "状态",replace = {"禁用_0","启用_1"})
    private Integer status;

    public LogisticsTimeConfigEntity copyToParent(){
        LogisticsTimeConfigEntity  logisticsTimeConfigEntity=new LogisticsTimeConfigEntity();
        // Copies each property readable on this row onto the same-named writable property of the
        // new entity, so the result is of the plain entity type.
        BeanUtils.copyProperties(this,logisticsTimeConfigEntity);
        return logisticsTimeConfigEntity;
    }

    /**
     * Uses the 31-based hash scheme: each field in turn multiplies the running value by 31 and
     * adds its hashCode, with null adding 0. Int overflow wraps, so the text can start with a
     * minus sign, and rows equal in all twelve fields always give the same text.
     */
    public String tofindSignleTo() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getCprovincename() == null) ? 0 : getCprovincename().hashCode());
        result = prime * result + ((getCcityname() == null) ? 0 : getCcityname().hashCode());
        result = prime * result + ((getCareaname() == null) ? 0 : getCareaname().hashCode());
        result = prime * result + ((getStoreid() == null) ? 0 : getStoreid().hashCode());
        result = prime * result + ((getStorename() == null) ? 0 : getStorename().hashCode());
        result = prime * result + ((getLogisticsid() == null) ? 0 : getLogisticsid().hashCode());
        result = prime * result + ((getLogisticscode() == null) ? 0 : getLogisticscode().hashCode());
        result = prime * result + ((getLogisticsname() == null) ? 0 : getLogisticsname().hashCode());
        result = prime * result + ((getFinishtime() == null) ? 0 : getFinishtime().hashCode());
        result = prime * result + ((getDays() == null) ? 0 : getDays().hashCode());
        result = prime * result + ((getPriority() == null) ? 0 : getPriority().hashCode());
        result = prime * result + ((getType() == null) ? 0 : getType().hashCode());
        return result + "";
    }

}
