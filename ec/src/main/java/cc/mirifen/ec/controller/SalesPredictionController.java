/*
 * Builds a ten-day window of query parameters from a start date and passes the map to
 * SalesPredictionService to fetch per-day sales quantities. Each date is written in two formats:
 * yyyy-MM-dd for pickup-date values and the occupation bounds, and yyyyMMdd for column aliases and
 * the prediction bounds.
 */
package cc.mirifen.ec.controller;

import cc.mirifen.ec.service.SalesPredictionService;

import com.google.common.collect.Maps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "/predict")
@RestController
@RefreshScope
public class SalesPredictionController {
    /**
     * Window length in days; it fixes both the number of numbered key groups and the offset of the
     * upper bound.
     */
    private static final int SHOW_DAYS = 10;
    @Autowired
    private SalesPredictionService salesPredictionService;

    @RequestMapping(value = "/showSalesQuantity", method = {RequestMethod.POST, RequestMethod.GET})
    @ResponseBody
    public List<Map> showSalesQuantity(HttpServletRequest request){
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date();
        String ddatestr = request.getParameter("ddate");

        // A missing or blank ddate defaults to today; a value that fails to parse falls back to
        // the current time below.
        ddatestr = StringUtils.isBlank(ddatestr) ? f.format(today) : ddatestr;
        String customerid = request.getParameter("customerid");
        String storeid = request.getParameter("storeid");
        String msid = request.getParameter("msid");
        Date ddate = null;
        try {
            ddate = f.parse(ddatestr);
        } catch (ParseException e) {
            ddate = new Date();
        }

        Map params = Maps.newHashMap();
        // Day i gets keys numbered i + 1, from 1 to 10. For i = 2, pickupdate3 is the start day
        // plus two in yyyy-MM-dd, and pickupdateAlias3, aliasOccupy3 and aliasSold3 are that day
        // in yyyyMMdd followed by predict, occupy and sold.
        for (int i = 0; i < SHOW_DAYS; i++) {
            // A fresh Calendar per iteration adds i to the start date itself, so offsets never
            // accumulate between iterations.
            Calendar c = Calendar.getInstance();
            c.setTime(ddate);
            c.add(Calendar.DATE, i);
            params.put("pickupdate" + (i + 1), f.format(c.getTime()));
            params.put("pickupdateAlias" + (i + 1), format.format(c.getTime()) + "predict");
            params.put("aliasOccupy" + (i + 1), format.format(c.getTime()) + "occupy");
            params.put("aliasSold" + (i + 1), format.format(c.getTime()) + "sold");
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ddate);
        // Adding SHOW_DAYS - 1, that is 9, makes the upper bound the same day as pickupdate10, the
        // last day of the window.
        calendar.add(Calendar.DATE, SHOW_DAYS - 1);
        Date ddateupper = calendar.getTime();
        params.put("ddatelower", format.format(ddate));
        params.put("ddateupper", format.format(ddateupper));
        params.put("ddatelowerOccupy", f.format(ddate));
        params.put("ddateupperOccupy", f.format(ddateupper));
        // Customer, store and msid pass through unchecked and are null when the request omits
        // them.
        params.put("customerid", customerid);
        params.put("storeid", storeid);
        params.put("msid",msid);

        return salesPredictionService.showSalesQuantity(params);
    }
}
