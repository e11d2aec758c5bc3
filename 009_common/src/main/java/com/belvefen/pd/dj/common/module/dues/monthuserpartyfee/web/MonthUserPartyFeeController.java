/*
 * Serves JSON endpoints that read and write per-member monthly fee records belonging to an
 * organisation's monthly fee record, all through the injected services with no state of its own.
 * ListDate offers the same organisation's other months as copy sources, grouped by year.
 * checkCopyDate and copyDate compare two months' member sets and copy fee fields from one month's
 * rows into the other's. checkUpdateMonthUserPartyFee validates a submitted batch, and
 * updateMonthUserPartyFee reruns it with isSave true before saving. listMonthUserPartyFeeByUserId
 * builds one member's months for a year and inserts missing records; the other two list endpoints
 * filter its output.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.dues.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.FulledEnum;
import com.belvefen.pd.dj.common.module.dues.constant.HandleStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PayStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PeriodStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriod;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriodService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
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

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "党费-党员党费交纳情况管理")
@RestController
@RequestMapping("/module/monthuserpartyfee")
public class MonthUserPartyFeeController {

    /**
     * Used by table name to load single rows ("MONTH_ORG_PARTY_FEE", "MONTH_USER_PARTY_FEE") and
     * to batch-insert new member rows.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;
    /**
     * Supplies the organisation's month list for ListDate and marks pay state on months that
     * received newly inserted member rows.
     */
    @Autowired
    private MonthOrgPartyFeeService monthOrgPartyFeeService;
    @Autowired
    private YearOrgUserPeriodService yearOrgUserPeriodService;
    @Autowired
    private UserService userService;

    @GetMapping("listMonthUserPartyFeeByMonth")//支部月份内党员列表
    @ApiOperation(value = "党员党费交纳情况查询（月份内党员列表）")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "monthOrgPartyFeeId",value = "党支部党费ID",required = true,paramType = "query",dataType = "String")
    )
    public JsonObject listMonthUserPartyFeeByMonth(String monthOrgPartyFeeId){
        // A missing id short-circuits with the shared FAIL object before any query runs.
        if (monthOrgPartyFeeId == null || monthOrgPartyFeeId.isEmpty()){
            return JsonObject.FAIL;
        }
        // The data is a ValueMapList, and checkCopyDate and copyDate cast getData() back to that
        // type, so the service return type must stay as it is.
        ValueMapList result = monthUserPartyFeeService.listMonthUserPartyFeeByMonth(monthOrgPartyFeeId);
        return new JsonObject(result);
    }

    @GetMapping("ListDate")//可复制交纳月份列表
    @ApiOperation(value = "复制交纳月份列表（年月选择列表，已去除党费id对应月份）")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "monthOrgPartyFeeId",value = "党支部党费ID",required = true,paramType = "query",dataType = "String")
    )
    public JsonObject ListDate(String monthOrgPartyFeeId){
        if (monthOrgPartyFeeId == null || monthOrgPartyFeeId.isEmpty()){
            return JsonObject.FAIL;
        }
        // Keys are fee years and each value holds that year's months; 16 is only the initial
        // capacity.
        Map<Integer, ValueMapList> resultMap = new HashMap<>(16);
        // The source month is loaded only to learn its orgId, so candidates come from the same
        // organisation.
        MonthOrgPartyFee sourceParty = defaultService.get("MONTH_ORG_PARTY_FEE",monthOrgPartyFeeId).convert(MonthOrgPartyFee::new);
        ValueMap valueMap = ParamMap.create("orgId",sourceParty.getOrgId()).toMapBean(ValueMap::new);
        // Only months whose confirmState equals ConfirmStateEnum.YES are asked for, through this
        // filter passed to the service.
        valueMap.put("confirmState",ConfirmStateEnum.YES.getValue());
        ValueMapList monthList = monthOrgPartyFeeService.listMonthOrgPartyFee(valueMap,null);
        if (monthList != null && monthList.size() > 0){
            for (MonthOrgPartyFee monthOrgPartyFee : monthList.convertList(MonthOrgPartyFee.class)){
                // The source month itself is dropped by id comparison, so it cannot be offered as
                // a copy of itself.
                if (!monthOrgPartyFee.getMonthOrgPartyFeeId().equals(sourceParty.getMonthOrgPartyFeeId())){
                    Integer year = monthOrgPartyFee.getFeeYear();
                    // Get-or-create per year, then put back. Example: two months of year Y and one
                    // of year Z give the map {Y: [m1, m2], Z: [m3]} with rows in service order.
                    ValueMapList valueMapList =resultMap.containsKey(year) ?  resultMap.get(year) : new ValueMapList();
                    valueMapList.add(monthOrgPartyFee);
                    resultMap.put(year,valueMapList);
                }
            }
        }
        return new JsonObject(resultMap);
    }

    @PostMapping("checkCopyDate")
    @ApiOperation("复制交纳月份前检测党员是否匹配")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceMonthOrgPartyFeeId",value = "源 党支部月度党费ID",required = true,paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "targetMonthOrgPartyFeeId",value = "参考目标 党支部月度党费ID",required = true,paramType = "query",dataType = "String")
    })
    public JsonObject checkCopyDate(String sourceMonthOrgPartyFeeId,String targetMonthOrgPartyFeeId){
        // The code starts as SUCCESS and changes only on bad parameters or a member mismatch. If
        // either list comes back null, the check passes.
        JsonObject jsonObject = new JsonObject();
        jsonObject.setCode(JsonObject.SUCCESS.getCode());
        if (sourceMonthOrgPartyFeeId == null || sourceMonthOrgPartyFeeId.isEmpty() || targetMonthOrgPartyFeeId == null || targetMonthOrgPartyFeeId.isEmpty()){
            jsonObject.setCode(JsonObject.FAIL.getCode());
            jsonObject.setMessage("参数错误");
        }else {
            // Reuses the list endpoint. The cast relies on its data being a ValueMapList, which
            // holds here because both ids were checked non-empty.
            ValueMapList sourceValueMapList = (ValueMapList) listMonthUserPartyFeeByMonth(sourceMonthOrgPartyFeeId).getData();
            ValueMapList targetValueMapList = (ValueMapList) listMonthUserPartyFeeByMonth(targetMonthOrgPartyFeeId).getData();
            if (sourceValueMapList != null && targetValueMapList != null){
                // The three loops build the symmetric difference of user ids. sourceUserSet keeps
                // ids absent from the target, and targetUserSet keeps ids absent from the source.
                Set<String> sourceUserSet = new HashSet<>(sourceValueMapList.size());
                Set<String> targetUserSet = new HashSet<>(targetValueMapList.size());
                for (MonthUserPartyFee monthUserPartyFee : sourceValueMapList.convertList(MonthUserPartyFee.class)){
                    sourceUserSet.add(monthUserPartyFee.getUserId());
                }
                for (MonthUserPartyFee monthUserPartyFee : targetValueMapList.convertList(MonthUserPartyFee.class)){
                    targetUserSet.add(monthUserPartyFee.getUserId());
                    sourceUserSet.remove(monthUserPartyFee.getUserId());
                }
                for (MonthUserPartyFee monthUserPartyFee : sourceValueMapList.convertList(MonthUserPartyFee.class)){
                    targetUserSet.remove(monthUserPartyFee.getUserId());
                }
                // Example: source users {a, b} and target users {b, c} leave {a} and {c}, so the
                // sum is 2 and the answer is "用户不匹配". Duplicate rows collapse in the sets, so only
                // membership is compared, not row counts.
                if ((sourceUserSet.size() + targetUserSet.size())  > 0){
                    jsonObject.setMessage("用户不匹配");
                    jsonObject.setCode(JsonObject.FAIL.getCode());
                }
            }
        }
        return jsonObject;

    }

    @PostMapping("copyDate")
    @ApiOperation(value = "复制交纳月份")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceMonthOrgPartyFeeId",value = "源 党支部月度党费ID",required = true,paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "targetMonthOrgPartyFeeId",value = "参考目标 党支部月度党费ID",required = true,paramType = "query",dataType = "String")
    })
    public JsonObject ListDate(String sourceMonthOrgPartyFeeId,String targetMonthOrgPartyFeeId){
        if (sourceMonthOrgPartyFeeId == null || sourceMonthOrgPartyFeeId.isEmpty() || targetMonthOrgPartyFeeId == null || targetMonthOrgPartyFeeId.isEmpty()){
            return JsonObject.FAIL;
        }
        ValueMapList sourceValueMapList = (ValueMapList) listMonthUserPartyFeeByMonth(sourceMonthOrgPartyFeeId).getData();
        ValueMapList targetValueMapList = (ValueMapList) listMonthUserPartyFeeByMonth(targetMonthOrgPartyFeeId).getData();
        // If either month has no rows, nothing is written and SUCCESS is still returned.
        if (sourceValueMapList.size() > 0 && targetValueMapList.size() > 0){
            // Target rows are indexed by userId. If a user appears twice, the later row wins.
            Map<String,MonthUserPartyFee> targetUserMap = new HashMap<>(targetValueMapList.size());
            for (MonthUserPartyFee monthUserPartyFee : targetValueMapList.convertList(MonthUserPartyFee.class)){
                targetUserMap.put(monthUserPartyFee.getUserId(),monthUserPartyFee);
            }
            // The source month's rows are the ones updated: for each user also found in the
            // target, isPoorUser, payStandard and payFee are overwritten with the target row's
            // values. Source rows without a match keep their values but are still passed to
            // batchUpdateUserFee.
            List<MonthUserPartyFee> batchUpdateList = sourceValueMapList.convertList(MonthUserPartyFee.class);
            for (MonthUserPartyFee monthUserPartyFee : batchUpdateList){
                MonthUserPartyFee targetData = targetUserMap.get(monthUserPartyFee.getUserId());
                if (targetData != null && !targetData.isEmpty()){
                    monthUserPartyFee.setIsPoorUser(targetData.getIsPoorUser());
                    monthUserPartyFee.setPayStandard(targetData.getPayStandard());
                    monthUserPartyFee.setPayFee(targetData.getPayFee());
                }
            }
            if (batchUpdateList.size() > 0){
                monthUserPartyFeeService.batchUpdateUserFee(batchUpdateList);
            }
        }
        return JsonObject.SUCCESS;
    }


    @PostMapping("checkUpdateMonthUserPartyFee")
    @ApiOperation(value = "交纳党费前检测 （注意返回信息格式）")
    public JsonObject checkUpdateMonthUserPartyFee(@RequestBody List<MonthUserPartyFee> monthUserPartyFeeList,@ApiIgnore Boolean isSave){
        JsonObject jsonObject = new JsonObject();
        jsonObject.setCode(JsonObject.SUCCESS.getCode());
        // A null or empty batch fails at once with "参数异常" and no data.
        if (monthUserPartyFeeList == null || monthUserPartyFeeList.size() == 0){
            jsonObject.setCode(JsonObject.FAIL.getCode());
            jsonObject.setMessage("参数异常");
            return jsonObject;
        }
        for (MonthUserPartyFee monthUserPartyFee : monthUserPartyFeeList){
            // Each row needs isPoorUser, a non-empty payStandard, payFee and actualFee. The first
            // incomplete row sets FAIL and stops the loop, so no per-row details are produced.
            Boolean isEmpty = monthUserPartyFee.getIsPoorUser() == null || monthUserPartyFee.getPayStandard() == null || monthUserPartyFee.getPayStandard().isEmpty() || monthUserPartyFee.getPayFee() == null  || monthUserPartyFee.getActualFee() == null ;
            if (isEmpty){
                jsonObject.setCode(JsonObject.FAIL.getCode());
                jsonObject.setMessage("参数异常");
                break;
            }
        }
        if (jsonObject.getCode() == JsonObject.SUCCESS.getCode()){
            // Caches each organisation month by id, so rows that share a month load it from the
            // database only once.
            Map<String,MonthOrgPartyFee> checkStateMap = new HashMap<>(monthUserPartyFeeList.size());
            ValueMapList messageValueMapList = new ValueMapList(monthUserPartyFeeList.size());
            // errSize counts every message. otherErrSize counts only the "与上次党费缴纳时所填不同" messages,
            // which is what allows the warning-only outcome below.
            int errSize=0;
            int otherErrSize=0;
            // Maps a monthUserPartyFeeId to the numeric codes of the checks it failed: 1 locked
            // month, 2 payFee format, 3 payFee differs from the user's monthPayFee, 4 payStandard
            // differs from partyFeeStandard, 5 actual above payable, 6 actualFee format.
            Map<String,List<Integer>> errorMap = new HashMap<>(monthUserPartyFeeList.size());
            for (int i =0; i < monthUserPartyFeeList.size();i++){
                MonthUserPartyFee checkData = monthUserPartyFeeList.get(i);
                List<String> messageList = new ArrayList<>(6);
                String monthUserPartyFeeId = checkData.getMonthUserPartyFeeId();
                // The stored row is loaded by the submitted id. The user and organisation month
                // come from that stored row, not from the submitted fields.
                MonthUserPartyFee mup = defaultService.get("MONTH_USER_PARTY_FEE",monthUserPartyFeeId).convert(MonthUserPartyFee.class);
                ValueMap valueMap = new ValueMap();
                valueMap.put("monthUserPartyFeeId",monthUserPartyFeeId);
                valueMap.put("userId",mup.getUserId());
                valueMap.put("userName",mup.getUserName());
                String monthOrgPartyFeeId = mup.getMonthOrgPartyFeeId();
                MonthOrgPartyFee monthOrgPartyFee = checkStateMap.containsKey(monthOrgPartyFeeId) ? checkStateMap.get(monthOrgPartyFeeId) : defaultService.get("MONTH_ORG_PARTY_FEE",monthOrgPartyFeeId).convert(MonthOrgPartyFee.class);
                checkStateMap.put(monthOrgPartyFeeId,monthOrgPartyFee);
                valueMap.put("feeMonth",monthOrgPartyFee.getFeeMonth());
                // Field checks run only while the organisation month is neither pay-state DISABLED
                // nor confirmed. Otherwise the row gets only the locked message and code 1.
                if(monthOrgPartyFee.getPayState() != PayStateEnum.DISABLED.getValue() && monthOrgPartyFee.getConfirmState() != ConfirmStateEnum.YES.getValue()) {
                    if (!DuesUtils.checkNumber(checkData.getPayFee())){
                        messageList.add("应交党费格式错误");
                        List<Integer> errorList = errorMap.containsKey(checkData.getMonthUserPartyFeeId()) ? errorMap.get(checkData.getMonthUserPartyFeeId()) : new ArrayList<>(0);
                        errorList.add(2);
                        errorMap.put(checkData.getMonthUserPartyFeeId(),errorList);
                    }
                    // When both stored defaults differ, the two labels are joined with "、" into
                    // one message. A row therefore adds at most 1 to otherErrSize even though it
                    // can record both codes 3 and 4.
                    if (isSave == null || !isSave){//是否已保存过，否的情况下需要再次进行判断，比对存在不同时的提示
                        User user = userService.getUser(mup.getUserId());
                        valueMap.put("oldMonthPayFee",user.getMonthPayFee());//老数据
                        valueMap.put("payFee",checkData.getPayFee());
                        String messagec="";
                        if (!DuesUtils.compare(user.getMonthPayFee(),checkData.getPayFee())){
                            messagec+="应交党费";
                            List<Integer> errorList = errorMap.containsKey(checkData.getMonthUserPartyFeeId()) ? errorMap.get(checkData.getMonthUserPartyFeeId()) : new ArrayList<>(0);
                            errorList.add(3);
                            errorMap.put(checkData.getMonthUserPartyFeeId(),errorList);
                        }
                        valueMap.put("oldPayStandard",user.getPartyFeeStandard());//老数据
                        valueMap.put("payStandard",checkData.getPayStandard());
                        if (!DuesUtils.compare(user.getPartyFeeStandard(),checkData.getPayStandard())){
                            messagec+=(messagec.length() > 0?"、":"")+"党费交纳标准";
                            List<Integer> errorList = errorMap.containsKey(checkData.getMonthUserPartyFeeId()) ? errorMap.get(checkData.getMonthUserPartyFeeId()) : new ArrayList<>(0);
                            errorList.add(4);
                            errorMap.put(checkData.getMonthUserPartyFeeId(),errorList);
                        }
                        if (messagec.length() > 0){//back提示
                            messageList.add(messagec+"与上次党费缴纳时所填不同");
                            otherErrSize++;
                        }
                    }
                    // Example: actualFee 60 with payFee 50 adds "实交不能大于应交" and code 5. Equal
                    // amounts pass.
                    if (checkData.getActualFee() != null && checkData.getPayFee() != null && checkData.getActualFee() > checkData.getPayFee()){
                        messageList.add("实交不能大于应交");
                        List<Integer> errorList = errorMap.containsKey(checkData.getMonthUserPartyFeeId()) ? errorMap.get(checkData.getMonthUserPartyFeeId()) : new ArrayList<>(0);
                        errorList.add(5);
                        errorMap.put(checkData.getMonthUserPartyFeeId(),errorList);
                    }
                    if (!DuesUtils.checkNumber(checkData.getActualFee())){
                        messageList.add("实交党费格式错误");
                        List<Integer> errorList = errorMap.containsKey(checkData.getMonthUserPartyFeeId()) ? errorMap.get(checkData.getMonthUserPartyFeeId()) : new ArrayList<>(0);
                        errorList.add(6);
                        errorMap.put(checkData.getMonthUserPartyFeeId(),errorList);
                    }
                }else {
                    messageList.add("对应月份数据已锁定");
                    List<Integer> errorList = errorMap.containsKey(checkData.getMonthUserPartyFeeId()) ? errorMap.get(checkData.getMonthUserPartyFeeId()) : new ArrayList<>(0);
                    errorList.add(1);
                    errorMap.put(checkData.getMonthUserPartyFeeId(),errorList);
                }
                // Only rows with at least one message go into oldData, and each message adds 1 to
                // errSize.
                if (messageList.size() > 0){
                    errSize += messageList.size();
                    valueMap.put("message",messageList);
                    messageValueMapList.add(valueMap);
                }
            }
            if(messageValueMapList.size() > 0){
                // If every message was a difference warning, the code is set to 0 instead of FAIL.
                // Example: one row with only the difference message gives errSize 1 and
                // otherErrSize 1, so the code is 0. If another row also has actual above payable,
                // errSize is 2 against 1, so the code is FAIL.
                jsonObject.setCode(errSize==otherErrSize ? 0 : JsonObject.FAIL.getCode());
                ValueMap resultMap = new ValueMap();
                // The data shape is {oldData: rows with userId, userName, feeMonth, message list
                // and, when compared, old/new values; errorMap: id to codes}. If no row has a
                // message, data stays unset and the code stays SUCCESS.
                resultMap.put("oldData",messageValueMapList);//注意接口对接格式
                resultMap.put("errorMap",errorMap);
                jsonObject.setData(resultMap);
            }
        }
        return jsonObject;
    }

    @PostMapping("updateMonthUserPartyFee")
    @ApiOperation(value = "交纳党费")
    public JsonObject updateMonthUserPartyFee(@RequestBody List<MonthUserPartyFee> monthUserPartyFeeList){
        // With isSave true, otherErrSize stays 0, so any message at all gives FAIL. Rows are
        // written through batchAddUserFee only when the check returns the SUCCESS code.
        JsonObject jsonObject = checkUpdateMonthUserPartyFee(monthUserPartyFeeList,true);
        if (jsonObject.getCode() == JsonObject.SUCCESS.getCode()){
            monthUserPartyFeeService.batchAddUserFee(monthUserPartyFeeList);
        }
        return jsonObject;
    }


    @GetMapping("listMonthUserPartyFeeOtherMonth")//交纳党费 交纳其他月份 列表
    @ApiOperation(value = "缴纳其他月份列表")
    @ApiImplicitParams(
            {@ApiImplicitParam(name = "userId",value = "党员id",required = true,paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "yearOrgPartyFeeId",value = "支部年度党费ID",required = true,paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "monthUserPartyFeeId",value = "党员月度党费id",required = true,paramType = "query",dataType = "String")}
    )
    public JsonObject listMonthUserPartyFeeOtherMonth(String userId,String yearOrgPartyFeeId,String monthUserPartyFeeId){
        // The delegate can insert missing member rows as a side effect. When it fails because both
        // ids are empty, that result is returned unchanged.
        JsonObject jsonObject = listMonthUserPartyFeeByUserId(userId,yearOrgPartyFeeId);
        if (jsonObject.getCode() == JsonObject.SUCCESS.getCode()){
            List<MonthUserPartyFee> monthUserPartyFeeList = (List<MonthUserPartyFee>) jsonObject.getData();
            List<MonthUserPartyFee> resultList = new ArrayList<>(monthUserPartyFeeList.size());
            monthUserPartyFeeList.forEach(monthUserPartyFee -> {
                // Keeps every month except the one given by monthUserPartyFeeId, and only rows
                // whose handleState (read by viewing the row as a MonthOrgPartyFee) equals
                // HandleStateEnum.NO.
                if (!monthUserPartyFee.getMonthUserPartyFeeId().equals(monthUserPartyFeeId) && ((MonthOrgPartyFee)monthUserPartyFee.convert(MonthOrgPartyFee::new)).getHandleState().intValue() == HandleStateEnum.NO.getValue() ) {
                    resultList.add(monthUserPartyFee);
                }
            });
            jsonObject.setData(resultList);
        }
        return jsonObject;
    }

    @GetMapping("listMonthUserPartyFeeByUser")//支部年度用户信息列表
    @ApiOperation(value = "党员党费交纳情况查询(年内所有未作废月份)")
    @ApiImplicitParams(
            {@ApiImplicitParam(name = "userId",value = "党员id",required = true,paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "yearOrgPartyFeeId",value = "支部年度党费ID",required = true,paramType = "query",dataType = "String")}
    )
    public JsonObject listMonthUserPartyFeeByUserId(String userId,String yearOrgPartyFeeId){
        // The check uses &&, so it fails only when both ids are empty. With one of them empty, the
        // queries still run with that criterion blank.
        if (StringUtils.isEmpty(userId) && StringUtils.isEmpty(yearOrgPartyFeeId)){
            return JsonObject.FAIL;
        }
        // The same criteria map filters both the member fee rows and the period rows.
        ValueMap userSearch = ParamMap.create("userId",userId).set("yearOrgPartyFeeId",yearOrgPartyFeeId).toMapBean(ValueMap::new);
        ValueMapList valueMapList = monthUserPartyFeeService.listMonthUserPartyFee(userSearch);
        // Only the first period row is used. If the period is not OPEN or has no months listed,
        // the result is an empty list and nothing is inserted.
        YearOrgUserPeriod yearOrgUserPeriod = yearOrgUserPeriodService.listYearOrgUserPeriod(userSearch,null).get(0).convert(YearOrgUserPeriod.class);
        List<MonthUserPartyFee> resultList = new ArrayList<>(12);
        if (yearOrgUserPeriod.getPeriodState().intValue() == PeriodStateEnum.OPEN.getValue() && StringUtils.isNotEmpty(yearOrgUserPeriod.getPeriodMonth())) {
            User user = userService.getUser(userId);
            // periodMonth is a comma-separated list matched by exact string against
            // feeMonth.toString(). Example: "1,2,3" includes a month whose feeMonth prints as "2",
            // but a value printed as "02" would not match.
            Set<String> userMonthSet = new HashSet<>(Arrays.asList(yearOrgUserPeriod.getPeriodMonth().split(",")));
            List<MonthUserPartyFee> needAddList = new ArrayList<>(12);
            Set<String> monthOrgPartyFeeIdSet = new HashSet<>(12);
            // Each service row carries both organisation-month and member columns, so it is read
            // once as a MonthOrgPartyFee for the month filter and once as a MonthUserPartyFee for
            // output.
            for (ValueMap valueMap : valueMapList) {
                MonthOrgPartyFee monthOrgPartyFee = valueMap.convert(MonthOrgPartyFee.class);
                if (monthOrgPartyFee.getPayState() != PayStateEnum.DISABLED.getValue() && userMonthSet.contains(monthOrgPartyFee.getFeeMonth().toString())) {
                    MonthUserPartyFee monthUserdata = valueMap.convert(MonthUserPartyFee.class);
                    // An empty userId means the row has no member fee data. A new record is built
                    // with fulled NO, the user's id and name from userService, and the month's id,
                    // then queued for insertion.
                    if (StringUtils.isEmpty(monthUserdata.getUserId())) {
                        monthUserdata = new MonthUserPartyFee();
                        monthUserdata.setFulled(FulledEnum.NO.getValue());
                        monthUserdata.setUserId(user.getUserId());
                        monthUserdata.setUserName(user.getUserName());
                        monthUserdata.setMonthOrgPartyFeeId(monthOrgPartyFee.getMonthOrgPartyFeeId());
                        needAddList.add(monthUserdata);
                        monthOrgPartyFeeIdSet.add(monthOrgPartyFee.getMonthOrgPartyFeeId());
                    }
                    // The month's confirmState is attached to each returned row so that
                    // listMonthUserPartyFee can filter on it.
                    monthUserdata.put("confirmState", monthOrgPartyFee.getConfirmState());
                    resultList.add(monthUserdata);
                }
            }
            // New member rows are batch-inserted first, and then the pay state is updated on
            // exactly the organisation months that received them.
            if (needAddList.size() > 0) {
                defaultService.batchAdd("MONTH_USER_PARTY_FEE", needAddList);
                monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeIdSet);
            }
        }
        return new JsonObject(resultList);
    }


    @GetMapping("listMonthUserPartyFee")//交纳党费 列表 -- 用于查询月份
    @ApiOperation(value = "党员党费交纳情况查询(交纳其他月份列表)")
    @ApiImplicitParams(
            {@ApiImplicitParam(name = "monthUserPartyFeeId",value = "党员党费id",required = true,paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "yearOrgPartyFeeId",value = "支部年度党费ID",required = true,paramType = "query",dataType = "String")}
    )
    public JsonObject listMonthUserPartyFee(String monthUserPartyFeeId,String yearOrgPartyFeeId){
        // The stored member row is loaded only to find its userId. The year's months are then
        // built through listMonthUserPartyFeeByUserId, which may insert rows.
        MonthUserPartyFee monthUserPartyFee = defaultService.get("MONTH_USER_PARTY_FEE",monthUserPartyFeeId).convert(MonthUserPartyFee.class);
        JsonObject jsonObject = listMonthUserPartyFeeByUserId(monthUserPartyFee.getUserId(),yearOrgPartyFeeId);
        // Data is checked rather than the code, so a result without data is passed through
        // unchanged.
        if (jsonObject.getData() != null){
            List<MonthUserPartyFee> dataList = (List<MonthUserPartyFee>) jsonObject.getData();
            List<MonthUserPartyFee> resultList = new ArrayList<>(12);
            for (MonthUserPartyFee monthUser : dataList){
                // Keeps only months whose attached confirmState is not ConfirmStateEnum.YES,
                // dropping confirmed months from the list.
                if (monthUser.getValueAsInteger("confirmState") != ConfirmStateEnum.YES.getValue()){
                    resultList.add(monthUser);
                }
            }
            jsonObject.setData(resultList);
        }
        return jsonObject;
    }


}
