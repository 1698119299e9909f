/*
 * Works out pickup and delivery dates for an order from its address, and checks on which of the
 * coming days each ordered product has enough free stock. getDeliver is the entry point. It first
 * calls getDeliverDateByAddr, which looks up the logistics timing config for the address and
 * writes the store, cutoff time, transit days and dates into the shared WXBaseForm. When no
 * delivery date was asked, getEarliestDayAndCanSellNum then reads those fields back (finish time,
 * days, kwId, weekSetPickup, baseDeliverDate), so the address step must succeed first. The form is
 * both input and output, and BaseJsonVo carries status 200, 1000, 1001 or 500.
 */
package cc.mirifen.ec.service.impl;

import cc.mirifen.bd.entity.bo.MaterialEntityBO;
import cc.mirifen.ec.dao.impl.OrderOccupySumDaoImpl;
import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;
import cc.mirifen.ec.entity.OrderOccupySumEntity;
import cc.mirifen.ec.entity.bo.WXBaseForm;
import cc.mirifen.ec.entity.bo.WXProductForm;
import cc.mirifen.ec.service.LogisticsTimeConfigService;
import cc.mirifen.ec.service.MaterialService;
import cc.mirifen.ec.service.OrderDeliverService;
import cc.mirifen.framework.common.utils.date.DateFormatUtil;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderDeliverServiceImpl implements OrderDeliverService {

    private static final Logger log = LoggerFactory.getLogger(OrderDeliverServiceImpl.class);

    /**
     * Supplies the timing config for an address and the mapping from that config's store id to the
     * store id kept on the form as edbStoreId.
     */
    @Autowired
    LogisticsTimeConfigService logisticsTimeConfigService;

    /**
     * Loads free-stock rows once per request and then picks the row for one barcode, store and
     * pickup day.
     */
    @Autowired
    private OrderOccupySumDaoImpl orderOccupySumDaoImpl;

    /**
     * Resolves barcodes to material records, so a missing barcode can be flagged on the product's
     * result.
     */
    @Autowired
    private MaterialService materialService;


    /**
     * Any exception from either step, including one rethrown by getDeliverDateByAddr, becomes
     * status 500 with the exception message appended; otherwise the result is the same form object
     * the caller passed in, now filled.
     */
    @Override
    public BaseJsonVo getDeliver(WXBaseForm wxBaseForm) {
        BaseJsonVo baseJsonVo = new BaseJsonVo();
        baseJsonVo.setStatus(200);
        try {
            // An asked delivery date takes this branch. It returns only the logistics result and
            // skips the stock check; an empty string counts as no date.
            if (wxBaseForm.getEarliestDeliverDate() != null && wxBaseForm.getEarliestDeliverDate().length() > 0) {
                return getDeliverDateByAddr(wxBaseForm);//取物流信息
            } else {
                BaseJsonVo baseJson = getDeliverDateByAddr(wxBaseForm);//获取提货日期
                // A non-200 status here is 1000 or 1001, and it is returned as is so the stock
                // check never runs without store, days and cutoff filled in.
                if (baseJson.getStatus() != 200) {
                    return baseJson;
                }
                // This call replaces the form's product list with one result entry per product and
                // may overwrite the earliest dates set by the address step.
                getEarliestDayAndCanSellNum(wxBaseForm);
                baseJsonVo.setResult(wxBaseForm);
            }

        } catch (Exception e) {
            baseJsonVo.setStatus(500);
            baseJsonVo.setMessage("接口请求异常" + e.getMessage());
            e.printStackTrace();
        }
        return baseJsonVo;
    }

    /**
     * 根据地址获取配送日期
     * 超过最晚下单时间则顺延一天；仓库限定每周提货日时取最近的提货日，再加经过时间得到最早配送日期；
     * 用户已指定配送日期时，按配送日期倒推提货日期
     *
     * @param wxBaseForm
     */
    private BaseJsonVo getDeliverDateByAddr(WXBaseForm wxBaseForm) throws Exception {
        // The result is the caller's form itself, so every setter below also changes what the
        // caller sees, even on the error returns.
        BaseJsonVo baseJsonVo = new BaseJsonVo();
        baseJsonVo.setStatus(200);
        baseJsonVo.setResult(wxBaseForm);
        LogisticsTimeConfigEntity configEntity = new LogisticsTimeConfigEntity();//设置查询条件
        configEntity.setCprovincename(wxBaseForm.getPrivinceName());
        configEntity.setCcityname(wxBaseForm.getCityName());
        configEntity.setCareaname(wxBaseForm.getAreaName());
        if (wxBaseForm.getDeliverType() != null) {
            configEntity.setType(wxBaseForm.getDeliverType());
        }
        // Province, city and area names, plus the delivery type when present, form the lookup key;
        // a null result becomes status 1000 at the end of this method.
        LogisticsTimeConfigEntity config = logisticsTimeConfigService.findSingle(configEntity);
        if (config != null) {//获取最早提货日期
            wxBaseForm.setKwId(config.getStoreid());
            wxBaseForm.setKwName(config.getStorename());
            // kwid对应关系处理
            String edbkwId = logisticsTimeConfigService.findEDBStoreId(config.getStoreid());
            wxBaseForm.setEdbStoreId(edbkwId);
            // A config whose store has no mapped id stops here with status 1000, after kwId,
            // kwName and the blank edbStoreId are already written to the form.
            if (StringUtils.isBlank(edbkwId)) {
                baseJsonVo.setStatus(1000);
                baseJsonVo.setMessage("仓库(" + config.getStoreid() + ")映射易店宝数据不存在,");
                return baseJsonVo;
            }
            // A blank or whitespace-only weekday list is stored as null, so later checks can treat
            // null as no weekday limit; a non-blank list is kept untrimmed.
            wxBaseForm.setWeekSetPickup(config.getWeekPickupDates() != null && config.getWeekPickupDates().trim().length() > 0 ? config.getWeekPickupDates() : null);
            int days = config.getDays();
            try {
                // Joins today's date with only the clock part of the config's finish time, giving
                // today's cutoff as a full timestamp that can be compared with now.
                String finishTime = DateFormatUtil.date2Str(new Date(), "yyyy-MM-dd") + " " + DateFormatUtil.date2Str(config.getFinishtime(), "HH:mm:ss");
                String nowDate = DateFormatUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss");
                Date orderDate = new Date();
                Date pickupDate = new Date();
                //超过最晚下单时间，按第二天的单子算
                if (DateUtils.dateTimeCompare(nowDate, finishTime) < 0) {
                    orderDate = DateUtils.getAddDateByDay(orderDate, 1);
                    pickupDate = DateUtils.getAddDateByDay(pickupDate, 1);
                }
                if (wxBaseForm.getWeekSetPickup() != null) {//判断是否是每周内的某几天开门，如果是需要捞一下最近的日子
                    // With a weekday list, the pickup day is searched from the possibly shifted
                    // order date and replaces the default pickup date.
                    pickupDate = this.getEarliestPickupDate(orderDate, config.getWeekPickupDates());
                }
                // The base delivery date is the pickup date plus the configured transit days, for
                // example pickup tomorrow with days 2 gives the day after that plus one; it is
                // kept as baseDeliverDate for the delay calculation in the stock check.
                String deliverDate = DateFormatUtil.date2Str(DateUtils.getAddDateByDay(pickupDate, days), "yyyy-MM-dd");
                wxBaseForm.setBaseDeliverDate(deliverDate);
                if (wxBaseForm.getEarliestDeliverDate() != null && wxBaseForm.getEarliestDeliverDate().length() > 0) {//用户有下单的指定的配送日期，那么提货日期需要根据配送日期得算出来才能返回前台
                    // An asked date is rejected with 1001 when dateCompare of the computed date
                    // against it is negative; otherwise the asked date is kept and the pickup date
                    // is worked back from it by subtracting the transit days.
                    if (DateUtils.dateCompare(deliverDate, wxBaseForm.getEarliestDeliverDate()) < 0) {
                        baseJsonVo.setStatus(1001);
                        baseJsonVo.setMessage("指定的配送日期，不符合后台的配置逻辑");
                        return baseJsonVo;
                    }
                    deliverDate = wxBaseForm.getEarliestDeliverDate();
                    pickupDate = DateUtils.getAddDateByDay(DateFormatUtil.str2Date(deliverDate, "yyyy-MM-dd"), -days);
                }
                wxBaseForm.setEarliestDeliverDate(deliverDate);//最早送货日期
                wxBaseForm.setEarliestPickupDate(DateFormatUtil.date2Str(pickupDate, "yyyy-MM-dd"));//最早取货日期
                wxBaseForm.setDays(config.getDays());//经过时间
                wxBaseForm.setFinishTime(config.getFinishtime());//最晚下单时间
                wxBaseForm.setDeliverId(config.getLogisticsid());//物流公司id
            } catch (Exception e) {
                e.printStackTrace();
                log.error("方法getDeliverDateByAddr异常，详细信息如下:" + e.getMessage() + "请求参数：" + wxBaseForm.toString());
                // The exception is rethrown after logging, so getDeliver's handler turns it into
                // status 500.
                throw e;
            }
            return baseJsonVo;
        } else {
            //配置表中没有对应地址的记录
            baseJsonVo.setStatus(1000);//返回报错
            // The message carries the whole form as JSON, including the address fields that found
            // no config row.
            baseJsonVo.setMessage("物流时效配置表请求数据不存在,请求数据为:" + new Gson().toJson(wxBaseForm));
        }
        return baseJsonVo;
    }

    /**
     * 获取提货日期
     *
     * @param orderDate
     * @param weekSet
     * @return
     */
    private Date getEarliestPickupDate(Date orderDate, String weekSet) {
        // If the order date's weekday index appears in weekSet it is returned unchanged. The test
        // is a substring search on the index's decimal text.
        Date pickupDate = orderDate;
        int weekIndex = DateUtils.getWeekIndexOfDate(orderDate);
        if (weekSet.indexOf(weekIndex + "") < 0) {//需要在最近的日期捞一下
            // The loop tries up to 7 later days when the order date is today and up to 6 when it
            // was moved to a later day. If no tried day matches, the last tried day is returned.
            int week = 8;
            if(DateUtils.dateCompare(DateFormatUtil.date2Str(new Date(), "yyyy-MM-dd"), DateFormatUtil.date2Str(orderDate, "yyyy-MM-dd")) != 0){
                week =7;
            }
            for (int i = 1; i < week; i++) {
                pickupDate = DateUtils.getAddDateByDay(orderDate, i);
                weekIndex = DateUtils.getWeekIndexOfDate(pickupDate);
                if (weekSet.indexOf(weekIndex + "") >= 0) {
                    break;
                }
            }
        }
        return pickupDate;
    }

    @Override
    public void getEarliestDayAndCanSellNum(WXBaseForm wXBaseForm) throws Exception {
        // Checks the form's own product list; that list is replaced by the result list when the
        // check finishes.
        getEarliestDayAndCanSellNum(wXBaseForm, wXBaseForm.getWxProductForms());
    }

    /**
     * 获取前七天每天按照数量的情况获取最早配送时间和是否有货
     *
     * @param wXProducts
     * @throws Exception
     */
    @Override
    public void getEarliestDayAndCanSellNum(WXBaseForm wXBaseForm, List<WXProductForm> wXProducts) throws Exception {
        // An empty or null product list only logs an error and leaves the form unchanged.
        if (wXProducts != null && wXProducts.size() > 0) {
            List<WXProductForm> wXProductsNew = new ArrayList<WXProductForm>();
            // Every requested barcode is a key in this map, with null for barcodes that have no
            // material record.
            Map<String, MaterialEntityBO> cbarcodesMap = this.getOrderOccupyDetailCbarcodes(wXProducts);

/**
 * 检查商品库存,根据下单的商品,判断商品是否有库存
 */
            Date today = new Date();
            List<Date> list = new LinkedList<Date>();
            // Maps each candidate delivery date to how many products have enough stock for it. The
            // keys are the same Date objects as in list, so lookups by those objects find them.
            final Map<Date, Integer> datesmap = new TreeMap<Date, Integer>(new Comparator<Date>() {  //按时间排序
                @Override
                public int compare(Date obj1, Date obj2) {    //正序
                    return obj1.compareTo(obj2);
                }
            });
            // Non-zero delivery types check the next seven days from tomorrow, in ascending order;
            // type 0 checks a single date, the current moment.
            if (wXBaseForm.getDeliverType() != 0) {//快递的除了期望时间之外也算动态物流时间
                for (int i = 0; i < 7; i++) {
                    Date date = DateUtils.getAddDateByDay(today, i + 1);
                    datesmap.put(date, 0);
                    list.add(date);
                }
            } else {
                Date date = new Date();
                datesmap.put(date, 0);
                list.add(date);
            }
            String bctid = "1088733366522744832";
            // Free-stock rows are fetched once for all candidate dates and barcodes, and each
            // product and date is then matched against this list.
            List<OrderOccupySumEntity> findCanSellNums = orderOccupySumDaoImpl.findCanSellNums(wXBaseForm, list, cbarcodesMap, bctid);
            for (WXProductForm wXProductForm : wXProducts) {
                // The flag stays true until the product's first candidate date with enough stock
                // is recorded, so at most one success entry is made per product.
                boolean flag = true;
                for (Date date : list) {
                    // The pickup day for a candidate delivery date is that date minus the transit
                    // days; a pickup day that is already too early under the cutoff rule skips the
                    // date.
                    if (this.getStandardDeliverDate(today, wXBaseForm.getFinishTime(), DateUtils.getAddDateByDay(date, -wXBaseForm.getDays()))) {//时间腾出来了，有剩余
                        //预计提货日期=预计配送日期-经过时间

                        Date pickupdateDate = DateUtils.getAddDateByDay(date, -wXBaseForm.getDays());
                        String pickupdatefindCanSellNum = DateUtils.formatDate(pickupdateDate, "yyyyMMdd");
                        String pickupdate = DateUtils.formatDate(pickupdateDate, "yyyy-MM-dd");
                        String weekIndexOfDate = DateUtils.getWeekIndexOfDate(pickupdateDate) + "";
                        // Type 0, or an empty weekday list, skips the weekday rule; otherwise the
                        // pickup day's weekday index must appear in the list text.
                        if (wXBaseForm.getDeliverType() == 0 || null == wXBaseForm.getWeekSetPickup() || wXBaseForm.getWeekSetPickup().trim().equals("") ||
                                wXBaseForm.getWeekSetPickup().contains(weekIndexOfDate)) {//物流配置数据满足提货时间要求
                            OrderOccupySumEntity orderOccupySumEntity = orderOccupySumDaoImpl.getOrderOccupySum(findCanSellNums, bctid, wXProductForm.getBarCode(), wXBaseForm.getKwId(), pickupdatefindCanSellNum, cbarcodesMap);
                            if (orderOccupySumEntity != null && orderOccupySumEntity.getOccupysumnum() != null) {
                                // Stock is enough when the free amount is at least the ordered
                                // count. For example, 5 free and 5 ordered passes, but 4 free
                                // fails.
                                if (orderOccupySumEntity.getOccupysumnum() - wXProductForm.getProductCount() >= 0) {//商品数量还有剩余
                                    if (flag) {
                                        WXProductForm wXProductFormNew = new WXProductForm();
                                        wXProductFormNew.setPickupDate(pickupdate);
                                        wXProductFormNew.setBarCode(wXProductForm.getBarCode());
                                        wXProductFormNew.setProductCount(wXProductForm.getProductCount());
                                        wXProductFormNew.setProductName(wXProductForm.getProductName());
                                        wXProductFormNew.setSalesCount(orderOccupySumEntity.getOccupysumnum() / 1.0);
                                        wXProductFormNew.setDeliverDate(DateUtils.formatDate(date, "yyyy-MM-dd"));
                                        // The delay is dateCompare of the base delivery date from
                                        // the address step against this candidate date, cast to
                                        // int.
                                        int dffdays = (int) DateUtils.dateCompare(wXBaseForm.getBaseDeliverDate(), DateUtils.formatDate(date, "yyyy-MM-dd"));
                                        wXProductFormNew.setDelayDays(dffdays);
                                        wXProductsNew.add(wXProductFormNew);
                                        flag = false;
                                    }
                                    // Every date with enough stock is counted for the product, not
                                    // only the first one recorded, so the per-date totals show
                                    // which days suit all products.
                                    datesmap.put(date, datesmap.get(date) + 1);
                                }
                            } else {
                                log.error("获取数据为空 原数据为 wXBaseForm" + new Gson().toJson(wXBaseForm));
                                log.error("获取数据为空 findCanSellNums原数据为 " + new Gson().toJson(findCanSellNums));
                                log.error("获取数据为空 cbarcodesMap原数据为 " + new Gson().toJson(cbarcodesMap));
                            }
                        } else {
                            log.error(" 原数据为 pickupdateDate" + new Gson().toJson(pickupdateDate));
                            log.error(" weekIndexOfDate原数据为 " + new Gson().toJson(weekIndexOfDate));
                            log.error(" wXBaseForm.getWeekSetPickup原数据为 " + new Gson().toJson(wXBaseForm.getWeekSetPickup()));
                            log.error(" 原数据为 wXBaseForm" + new Gson().toJson(wXBaseForm));
                        }
                    }
                }
                // A product with no suitable date still gets one entry, with null dates and
                // counts; the message is set only when the barcode has no material record.
                if (flag) {//按照所有日期都找不到，就只获取一个无货的对象
                    WXProductForm wXProductFormNew = new WXProductForm();
                    wXProductFormNew.setPickupDate(null);
                    wXProductFormNew.setBarCode(wXProductForm.getBarCode());
                    wXProductFormNew.setProductCount(wXProductForm.getProductCount());
                    wXProductFormNew.setProductName(wXProductForm.getProductName());
                    wXProductFormNew.setSalesCount(null);
                    wXProductFormNew.setDeliverDate(null);
                    wXProductFormNew.setDelayDays(null);
                    if (cbarcodesMap.get(wXProductForm.getBarCode()) == null) {
                        wXProductFormNew.setMessage("此六九码在物品基础表中不存在 。");
                    }
                    wXProductsNew.add(wXProductFormNew);
                }

            }
            //按照数量判断那些天是可以配送的
            Map<String, Integer> datesmapNew = new LinkedHashMap<String, Integer>();
            List<Date> newDates = new ArrayList<Date>();
            boolean flag = false;
            for (Date key : datesmap.keySet()) {
                String date = DateUtils.formatDate(key, "yyyy-MM-dd") + "|" + DateUtils.formatDate(key, "M月d日");
                // A date is offered only when its count equals the product list size. For example,
                // with 3 products a date counted 3 gets 1 and a date counted 2 gets 0; keys read
                // as yyyy-MM-dd, a bar, then the month-day label, in ascending date order.
                if (datesmap.get(key) == wXProducts.size()) {//当天的商品全部满足
                    flag = true;
                    datesmapNew.put(date, 1);
                    newDates.add(key);
                } else {
                    datesmapNew.put(date, 0);
                }
            }

            // When no date suits all products, both earliest dates become empty strings, whatever
            // the address step set.
            if (!flag) {
                wXBaseForm.setEarliestDeliverDate("");
                wXBaseForm.setEarliestPickupDate("");
            } else {
                // Comparing yyyyMMdd strings orders dates by calendar day, so the first element is
                // the earliest day that suits all products.
                Collections.sort(newDates, new Comparator<Date>() {//Collections类的排序方法：sort方法（）
                    @Override
                    public int compare(Date o1, Date o2) {
                        String o22 = DateUtils.formatDate(o2, "yyyyMMdd");
                        String o11 = DateUtils.formatDate(o1, "yyyyMMdd");
                        if (!o22.equals(o11)) {
                            return o11.compareTo(o22);
                        }
                        return 0;
                    }
                });
                //如果是物流
                if (wXBaseForm.getDeliverType() != 0) {
                    // Only non-zero types overwrite the earliest dates, with pickup again worked
                    // back by the transit days; type 0 keeps the dates from the address step.
                    wXBaseForm.setEarliestDeliverDate(DateUtils.formatDate(newDates.get(0), "yyyy-MM-dd"));
                    wXBaseForm.setEarliestPickupDate(DateUtils.formatDate(DateUtils.getAddDateByDay(newDates.get(0), -wXBaseForm.getDays()), "yyyy-MM-dd"));
                }

            }

            Collections.sort(newDates, new Comparator<Date>() {//Collections类的排序方法：sort方法（）
                @Override
                public int compare(Date o1, Date o2) {
                    String o22 = DateUtils.formatDate(o2, "yyyyMMdd");
                    String o11 = DateUtils.formatDate(o1, "yyyyMMdd");
                    if (!o22.equals(o11)) {
                        return o11.compareTo(o22);
                    }
                    return 0;
                }
            });
            if (wXBaseForm.getDeliverType() != 0) {
                // The per-date availability map is published only for non-zero types, the only
                // ones with seven candidate dates.
                wXBaseForm.setDates(datesmapNew);
            }
            // The result list holds one entry per input product, in input order, and replaces the
            // list the caller passed in on the form.
            wXBaseForm.setWxProductForms(wXProductsNew);
        } else {
            log.error("接受数据为空 ");

        }
    }

    /**
     * Reports whether a pickup day is still reachable given the current time and the daily cutoff.
     * Dates become yyyyMMdd integers, so numeric order matches calendar order.
     */
    private Boolean getStandardDeliverDate(Date newDate, Date finishTime, Date picupdate) {
        Integer newDateI = Integer.valueOf(DateUtils.formatDate(newDate, "yyyyMMdd"));
        Integer picupdateI = Integer.valueOf(DateUtils.formatDate(picupdate, "yyyyMMdd"));

        String hhmmNow = DateUtils.formatDate(newDate, "HH:mm");
        // Both clock times are re-parsed from HH:mm alone so that only the time of day is
        // compared. For example, with a 18:00 cutoff, 17:00 allows a pickup today while 19:30
        // needs one from tomorrow.
        Date dateNow = DateUtils.getDateFromString(hhmmNow, "HH:mm");

        String hhmmFinishtimeNow = DateUtils.formatDate(finishTime, "HH:mm");
        Date dateFinishtimeNow = DateUtils.getDateFromString(hhmmFinishtimeNow, "HH:mm");

        // An exact match with the cutoff minute still counts as before the cutoff.
        if (dateFinishtimeNow.getTime() >= dateNow.getTime()) {//当前时间未超过最晚下单时间
            if (newDateI <= picupdateI) {//时间腾出来了，有剩余
                return true;
            } else {
                return false;
            }
        } else {//已超过最晚下单时间，提货日期必须晚于当天
            if (newDateI < picupdateI) {//时间腾出来了，有剩余
                return true;
            } else {
                return false;
            }
        }
    }

    private Map<String, MaterialEntityBO> getOrderOccupyDetailCbarcodes(List<WXProductForm> list) {
        Map<String, MaterialEntityBO> map = new HashMap<String, MaterialEntityBO>();
        List<String> cbarcodes = new ArrayList<String>();
        if (list != null) {
            for (WXProductForm wXProductForm : list) {
                cbarcodes.add(wXProductForm.getBarCode());

                // Putting null first keeps barcodes that the material lookup does not return as
                // keys, which the caller uses to flag unknown barcodes; duplicate barcodes share
                // one key.
                map.put(wXProductForm.getBarCode(), null);
            }
        }
        if (cbarcodes.size() > 0) {
            // The lookup runs only when at least one barcode was collected; a null input list
            // gives an empty map and no lookup.
            List<MaterialEntityBO> materialEntityBOs = materialService.getMaterialByCbarcodes(cbarcodes);
            if (materialEntityBOs != null && materialEntityBOs.size() > 0) {
                for (MaterialEntityBO materialEntityBO : materialEntityBOs) {
                    map.put(materialEntityBO.getCbarcode(), materialEntityBO);
                }
            }
        }
        // Each barcode still mapped to null after the lookup is logged once.
        for (String key : map.keySet()) {
            if (map.get(key) == null) {
                log.error(" 六九码(" + key + ") 未获取到物品表映射数据,请在数据表进行维护 ");
            }
        }
        return map;
    }
}
