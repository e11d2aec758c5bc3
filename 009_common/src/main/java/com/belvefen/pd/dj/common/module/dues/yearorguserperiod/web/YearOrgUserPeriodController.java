/*
 * Serves the per-member dues payment periods of one branch's yearly dues record. The list endpoint
 * returns the stored rows. The update endpoint takes the full member list, copies each submitted
 * period and state onto the stored row, and compares the new months with the member's existing
 * monthly fee records. Two cases block the save and are returned per member: a month in the new
 * period that the branch has confirmed but the member has no record for, and a record outside the
 * period that holds a paid or payback amount. Otherwise the service updates all rows, deletes the
 * unpaid records that fell outside the period and receives the branch-month IDs involved.
 */
package com.belvefen.pd.dj.common.module.dues.yearorguserperiod.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.dues.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PeriodStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriod;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriodService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "党费-支部党员党费交纳周期设置管理")
@RestController
@RequestMapping("/module/yearorguserperiod")
public class YearOrgUserPeriodController {

    @Autowired
    private DefaultService defaultService;
    @Autowired
    private YearOrgUserPeriodService yearOrgUserPeriodService;
    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;

    /**
     * 支部党员党费交纳周期设置查询【查看修改公用 注意返回参数】
     *
     * @param yearOrgPartyFeeId 党支部年度党费ID 必传
     * @return JsonObject
     */
    @GetMapping("listYearOrgUserPeriod")
    @ApiOperation("支部党员党费交纳周期设置查询【查看修改公用 注意返回参数】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "yearOrgPartyFeeId", value = "党支部年度党费ID", required = true, paramType = "query", dataType = "String")
    })
    public JsonObject listYearOrgUserPeriod(String yearOrgPartyFeeId) {
        // An absent or empty ID throws here, whereas the update endpoint reports the same case as
        // a failure code in the response.
        if (yearOrgPartyFeeId == null || yearOrgPartyFeeId.isEmpty()) {
            throw new RuntimeException("参数异常");
        }
        ValueMapList result = yearOrgUserPeriodService.listYearOrgUserPeriod(ParamMap.create("yearOrgPartyFeeId", yearOrgPartyFeeId).toMapBean(ValueMap::new),null);
        return new JsonObject(result);
    }

    /**
     * 修改全部党员交纳周期及交纳状态
     *
     * @param yearOrgPartyFeeId 党支部年度党费ID 必传
     * @param yearOrgUserPeriodList 必传
     * @return JsonObject
     */
    @PostMapping("updateYearOrgUserPeriod")
    @ApiOperation("修改党员交纳周期及交纳状态(需全员数据)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "yearOrgPartyFeeId", value = "党支部年度党费ID", required = true, paramType = "query", dataType = "String")
    })
    public JsonObject updateYearOrgUserPeriod(@RequestBody List<YearOrgUserPeriod> yearOrgUserPeriodList, String yearOrgPartyFeeId) {
        JsonObject jsonObject = new JsonObject();
        if (StringUtils.isEmpty(yearOrgPartyFeeId)) {
            jsonObject.setCode(JsonObject.FAIL.getCode());
            jsonObject.setMessage("yearOrgPartyFeeId 不能为空");
            return jsonObject;
        }
        // An empty body returns a response whose code is left unset, and nothing is written.
        if (yearOrgUserPeriodList == null || yearOrgUserPeriodList.size() <= 0) {
            return jsonObject;
        }
        //获取全员交纳周期数据
        ValueMapList result = yearOrgUserPeriodService.listYearOrgUserPeriod(ParamMap.create("yearOrgPartyFeeId", yearOrgPartyFeeId).toMapBean(ValueMap::new),null);
        //按交纳周期ID缓存全员数据
        Map<String, YearOrgUserPeriod> dataMap = new HashMap<>(result.size());
        // The map holds every stored row, not only the submitted ones, and the whole map is later
        // passed to the batch update.
        for (YearOrgUserPeriod yearOrgUserPeriod:result.convertList(YearOrgUserPeriod.class)) {
            dataMap.put(yearOrgUserPeriod.getYearOrgUserPeriodId(),yearOrgUserPeriod);
        }
        //公用数据赋值
        Date date = new Date();
        String userName = UserHodler.getUserName();
        String userId = UserHodler.getUserId();
        //判断是否存在需删除的用户缴纳月份
        ValueMapList monthUserPartyFeeList = monthUserPartyFeeService.listMonthUserPartyFee(ParamMap.create("yearOrgPartyFeeId", yearOrgPartyFeeId).toMapBean(ValueMap::new));
        //修改关联的月份缴费率
        Set<String> monthOrgPartyFeeIdSet = new HashSet<>(16);
        //缓存缴费月数据 key:月份 value:缴费月份数据
        Map<Integer, MonthOrgPartyFee> monthOrgPartyFeeMap = new HashMap<>(12);
        //缓存党员缴费月数据 第一个key:用户ID 第二个 key:月份 value:缴费月份数据
        Map<String, Map<Integer, MonthUserPartyFee>> userPayMonthSet = new HashMap<>(16);
        // One pass over the member monthly records builds three indexes: every branch-month ID
        // seen, the branch-month data per fee month (a later row overwrites an earlier one for the
        // same month), and each member's records keyed by month.
        if(monthUserPartyFeeList!=null && monthUserPartyFeeList.size()>0){
            for (MonthUserPartyFee monthUserPartyFee:monthUserPartyFeeList.convertList(MonthUserPartyFee.class)) {
                monthOrgPartyFeeIdSet.add(monthUserPartyFee.getMonthOrgPartyFeeId());
                MonthOrgPartyFee monthOrgPartyFee = monthUserPartyFee.convert(MonthOrgPartyFee.class);
                monthOrgPartyFeeMap.put(monthOrgPartyFee.getFeeMonth(),monthOrgPartyFee);
                //过滤给默认自动生成的缴费数据
                if(monthUserPartyFee.getMonthUserPartyFeeId()!=null) {
                    Map<Integer, MonthUserPartyFee> umonthSet;
                    //获取党员本年缴费月份 key装 用户ID
                    if (userPayMonthSet.containsKey(monthUserPartyFee.getUserId())) {
                        umonthSet = userPayMonthSet.get(monthUserPartyFee.getUserId());
                    }else{
                        umonthSet  = new HashMap<>(12);
                    }
                    umonthSet.put(monthUserPartyFee.getValueAsInteger("feeMonth"),monthUserPartyFee);
                    userPayMonthSet.put(monthUserPartyFee.getUserId(),umonthSet);
                }
            }
        }
        //记录不可操作月份 设置到yearOrgUserPeriod中返回到前台
        ValueMapList resultMap = new ValueMapList(16);
        //记录需要删除的 月用户缴费ID
        List<String> deleteIds = new ArrayList<>(16);
        for (int i=0;i<yearOrgUserPeriodList.size();i++) {
            YearOrgUserPeriod data = yearOrgUserPeriodList.get(i);
            YearOrgUserPeriod yearOrgUserPeriod = dataMap.get(data.getYearOrgUserPeriodId());
            //原交纳状态为开启时记录原交纳周期月份
            Set<Integer> existsMonth = new HashSet<>(12);
            if (yearOrgUserPeriod.getPeriodState() == PeriodStateEnum.OPEN.getValue() && StringUtils.isNotEmpty(yearOrgUserPeriod.getPeriodMonth())) {
                String[] months = yearOrgUserPeriod.getPeriodMonth().split(",");
                if (months.length > 0) {
                    for (String month : months) {
                        existsMonth.add(Integer.parseInt(month));
                    }
                }
            }
            // monthSet is the same map object held in userPayMonthSet, so the removals below also
            // change that index.
            Map<Integer, MonthUserPartyFee> monthSet;
            //获取党员本年的党费数据
            if(userPayMonthSet.containsKey(yearOrgUserPeriod.getUserId())){
                monthSet = userPayMonthSet.get(yearOrgUserPeriod.getUserId());
            }else{
                //如果该年没有党费数据 为空Map方便以下处理
                monthSet = new HashMap<>(0);
            }
            yearOrgUserPeriod.setLastModifyDate(date);
            yearOrgUserPeriod.setLastModifyUserId(userId);
            yearOrgUserPeriod.setLastModifyUserName(userName);
            // The submitted months and state replace the stored ones on the cached row, which is
            // the object that is later saved.
            yearOrgUserPeriod.setPeriodMonth(data.getPeriodMonth());
            yearOrgUserPeriod.setPeriodState(data.getPeriodState());
            // With a closed state the check below is skipped, so every existing record of the
            // member becomes a candidate for deletion.
            String[] months = StringUtils.isEmpty(yearOrgUserPeriod.getPeriodMonth())?null:yearOrgUserPeriod.getPeriodMonth().split(",");
            Set<Integer> confirmMonth = new HashSet<>(12);
            //检查当前设置周期内是否存在已统计缴费月份
            if (yearOrgUserPeriod.getPeriodState()==PeriodStateEnum.OPEN.getValue() && months!=null && months.length>0) {
                //判断是否存在删除月份
                for (String month : months) {
                    Integer imonth = Integer.parseInt(month);
                    // Example: new period "1,2,3", member records for months 2 and 5, branch month
                    // 1 confirmed; month 1 goes into confirmMonth, and after this loop monthSet
                    // holds only 5.
                    if(!monthSet.containsKey(imonth) && monthOrgPartyFeeMap.get(imonth).getConfirmState() == ConfirmStateEnum.YES.getValue()){
                        //记录在周期内存在已统计数据且不存在缴费信息
                        confirmMonth.add(imonth);
                    }
                    //这里是否存在周期修改将不可用数据删除前台，剩余数据便是月份因周期修改被删除数据
                    monthSet.remove(imonth);
                }
                if(confirmMonth.size()>0){
                    yearOrgUserPeriod.put("confirmMonth",confirmMonth);
                }
            }
            if(monthSet.size()>0){
               // Iterates over a copy of the keys because entries are removed from monthSet inside
               // the loop.
               Set<Integer> mset = new HashSet<>(monthSet.keySet().size());
               mset.addAll(monthSet.keySet());
                for (Integer sMonth:mset) {
                    // A record whose actual fee is set and whose actual or payback amount is
                    // non-zero stays in monthSet and blocks the save; a record with a null actual
                    // fee, or with both amounts zero, is queued for deletion.
                    MonthUserPartyFee monthUserPartyFee = monthSet.get(sMonth);
                    //需要删除的数据记录到需删除范围，已经存在缴费数据不允许删除
                    if(monthUserPartyFee.getActualFee()!=null
                            && (monthUserPartyFee.getActualFee().doubleValue()!=0
                            || monthUserPartyFee.getPaybackFee().doubleValue()!=0)){
                        continue;
                    }
                    monthSet.remove(sMonth);
                    deleteIds.add(monthUserPartyFee.getMonthUserPartyFeeId());
                }
                // This key set is a live view of monthSet, so it returns exactly the months left
                // after the deletions, e.g. {5} when month 5 has a paid amount.
                yearOrgUserPeriod.put("existsMonth",monthSet.keySet());
            }
            //存在不可删除的已缴费月份或周期内存在已统计月份
            if(monthSet.size()>0 || confirmMonth.size()>0){
                resultMap.add(yearOrgUserPeriod);
            }
        }
        // One blocked member stops the whole save, so nothing is updated or deleted. The response
        // still carries a success code, with the members and their confirmMonth and existsMonth
        // sets as data, so callers must inspect the data and not only the code.
        if(resultMap.size()>0){
            jsonObject.setCode(JsonObject.SUCCESS.getCode());
            jsonObject.setMessage("存在不可操作月份");
            jsonObject.setData(resultMap);
            return jsonObject;
        }
        jsonObject.setCode(JsonObject.SUCCESS.getCode());
        // Reached only when no member is blocked; the deletions queued in deleteIds for all
        // members are applied together with the row updates.
        yearOrgUserPeriodService.batchUpdateUserPeriod(dataMap,deleteIds,monthOrgPartyFeeIdSet);
        return jsonObject;
    }
}
