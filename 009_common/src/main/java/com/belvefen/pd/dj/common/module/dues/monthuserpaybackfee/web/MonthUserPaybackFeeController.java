/*
 * REST endpoints manage members' monthly make-up payments of party dues, reading and writing
 * records by table name through DefaultService and the two fee services. listNeedPaybackUser
 * offers candidates from confirmed but not fully paid member fee records across the whole year,
 * minus those already added under the given month. addMonthUserPaybackFee turns chosen member fee
 * records into payback records tied to the current month, and listMonthUserPaybackFee returns them
 * merged with their member fee data. updatePaybackFeeCheck validates submitted amounts and returns
 * either per-row messages or a map of the records it loaded. updatePaybackFee runs that check
 * first and hands the map to the service, so the check must succeed before any update happens.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.dues.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.FulledEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service.MonthUserPaybackFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service.MonthUserPaybackFeeService;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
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

@Api(tags = "党费-党员月度补交情况管理")
@RestController
@RequestMapping(value = "/module/monthuserpaybackfee")
public class MonthUserPaybackFeeController {

    /**
     * Used for generic get-by-id lookups on named tables and for the batch insert of payback rows.
     */
    @Autowired
    private DefaultService defaultService;
    /**
     * Supplies the payback search, the deletion and the final update.
     */
    @Autowired
    private MonthUserPaybackFeeService monthUserPaybackFeeService;
    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;

    /**
     * Returns member fee rows still owed in the year, each with a computed needPaybackFee,
     * skipping any user and month already added under this month's org fee.
     */
    @GetMapping("listNeedPaybackUser")
    @ApiOperation("添加补交党员选择列表-当前年度内需要补交的人员列表(不含当前月份已添加人员，注意应补交金额计算方式)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "monthOrgPartyFeeId", value = "党支部月度党费id", paramType = "query", required = true,dataType = "String")
    })
    public JsonObject listNeedPaybackUser(String monthOrgPartyFeeId){
        // A missing id fails before the lookup that needs it.
        if(StringUtils.isEmpty(monthOrgPartyFeeId)){
            return JsonObject.FAIL;
        }
        //查询月度党费详情
        MonthOrgPartyFee monthOrgPartyFee = defaultService.get("MONTH_ORG_PARTY_FEE",monthOrgPartyFeeId).convert(MonthOrgPartyFee.class);
        ValueMapList resultList = new ValueMapList();
        //查询需要补交的人员列表（本年度内已确认且未足额交纳的）
        ValueMap valueMap = new ValueMap();
        // The filter uses the year id taken from the month record, so candidates come from every
        // month of that year, not only the given month.
        valueMap.put("yearOrgPartyFeeId",monthOrgPartyFee.getYearOrgPartyFeeId());
        valueMap.put("confirmState", ConfirmStateEnum.YES.getValue());
        valueMap.put("fulled", FulledEnum.NO.getValue());
        ValueMapList valueMapList = monthUserPartyFeeService.listMonthUserPartyFee(valueMap);
        if(valueMapList != null && valueMapList.size() >0){
            //查询已添加人员列表，构建党员id:{月份}集合,剔除当前月份已添加的
            ValueMap existsSearch = new ValueMap();
            existsSearch.put("yearOrgPartyFeeId",monthOrgPartyFee.getYearOrgPartyFeeId());
            existsSearch.put("monthOrgPartyFeeId",monthOrgPartyFeeId);
            ValueMapList existsList = monthUserPaybackFeeService.listExistsMonthUserPaybackFee(existsSearch);
            // Maps each userId to the set of fee months that already have payback rows under this
            // month's org fee; capacity is 0 when the list is null.
            Map<String, Set<Integer>> userIdMap = new HashMap<>(existsList == null?0:existsList.size());
            if(existsList != null && existsList.size() > 0){
                existsList.convertList(MonthUserPaybackFee::new).forEach(monthUserPaybackFee -> {
                    // An existing set is reused, so a user with payback rows for months 3 and 5
                    // ends up as {3, 5}; putting the same set back does no harm.
                    Set<Integer>  monthidlist = userIdMap.containsKey(monthUserPaybackFee.getUserId())?userIdMap.get(monthUserPaybackFee.getUserId()):new HashSet<>(1);
                    monthidlist.add(monthUserPaybackFee.getFeeMonth());
                    userIdMap.put(monthUserPaybackFee.getUserId(),monthidlist);
                });
            }
            //构建应补交的人员列表,剔除存在的
            for (ValueMap data:valueMapList){
                MonthUserPartyFee monthUserPartyFee = data.convert(MonthUserPartyFee.class);
                //如果ID为空就是不存在
                if(StringUtils.isNotEmpty(monthUserPartyFee.getMonthUserPartyFeeId()) && (!userIdMap.containsKey(monthUserPartyFee.getUserId())||!userIdMap.get(monthUserPartyFee.getUserId()).contains(data.convert(MonthOrgPartyFee::new).getFeeMonth()))){
                    Double needPaybackFee = DuesUtils.getNeedPaybackFee(monthUserPartyFee.getPayFee(),monthUserPartyFee.getActualFee(),monthUserPartyFee.getPaybackFee());
                    // The computed amount is written into the query row itself, and that row
                    // object is what gets returned.
                    data.put("needPaybackFee",needPaybackFee);
                    resultList.add(data);
                }
            }
        }
        // When nothing is owed, an empty list is returned with success rather than a failure.
        return new JsonObject(resultList);
    }

    @PostMapping("addMonthUserPaybackFee")
    @ApiOperation("添加补交人员（必须调用，会返回monthUserPaybackFeeId，补交保存时需要）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "monthUserPartyFeeId", value = "党员党费id", required = true, allowMultiple = true, paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "monthOrgPartyFeeId", value = "党支部月度党费id（注意是当前月份的，不是补交人员列表返回的结果集中）", paramType = "query", required = true,dataType = "String")
    })
    public JsonObject addMonthUserPaybackFee(String[] monthUserPartyFeeId, String monthOrgPartyFeeId){
        if(monthUserPartyFeeId == null || monthUserPartyFeeId.length == 0 ){
            return JsonObject.FAIL;
        }
        // Collected first and inserted together, so an exception inside the loop means batchAdd is
        // never reached and nothing is inserted.
        List<MonthUserPaybackFee> addList = new ArrayList<>(monthUserPartyFeeId.length);
        for (String mupfid :monthUserPartyFeeId){
            MonthUserPartyFee monthUserPartyFee = defaultService.get("MONTH_USER_PARTY_FEE",mupfid).convert(MonthUserPartyFee.class);
            MonthOrgPartyFee monthOrgPartyFee = defaultService.get("MONTH_ORG_PARTY_FEE",monthUserPartyFee.getMonthOrgPartyFeeId()).convert(MonthOrgPartyFee.class);
            // The payback record starts as a copy of the member fee record's fields before the
            // month fields are overwritten.
            MonthUserPaybackFee monthUserPaybackFee = monthUserPartyFee.convert(MonthUserPaybackFee.class);
            monthUserPaybackFee.setFeeMonth(monthOrgPartyFee.getFeeMonth());
            monthUserPaybackFee.setFeeYear(monthOrgPartyFee.getFeeYear());
            monthUserPaybackFee.setMonthOrgPartyFeeId(monthOrgPartyFeeId);
            addList.add(monthUserPaybackFee);
        }
        defaultService.batchAdd("MONTH_USER_PAYBACK_FEE",addList);
        return JsonObject.SUCCESS;
    }

    @PostMapping("deleteMonthUserPaybackFee")
    @ApiOperation("删除补交人员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "monthUserPaybackFeeId", value = "党员补交党费id", required = true, paramType = "query",dataType = "String")
    })
    public JsonObject addMonthUserPaybackFee(String monthUserPaybackFeeId) throws Exception{
        if(StringUtils.isEmpty(monthUserPaybackFeeId)){
            return JsonObject.FAIL;
        }
        monthUserPaybackFeeService.deleteUserPayBackFee(monthUserPaybackFeeId);
        return JsonObject.SUCCESS;
    }

    @GetMapping("listMonthUserPaybackFee")
    @ApiOperation("补交历史查询(查询范围根据查询条件定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "yearOrgPartyFeeId", value = "年度党费id", paramType = "query", required = true,dataType = "String"),
            @ApiImplicitParam(name = "monthOrgPartyFeeId", value = "党支部月度党费id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "userId", value = "党员id", paramType = "query", dataType = "String")
    })
    public JsonObject listMonthUserPaybackFee(String yearOrgPartyFeeId,String monthOrgPartyFeeId,String userId){
        if(StringUtils.isEmpty(yearOrgPartyFeeId)){
            return JsonObject.FAIL;
        }
        ValueMap existsSearch = new ValueMap();
        existsSearch.put("yearOrgPartyFeeId",yearOrgPartyFeeId);
        existsSearch.put("monthOrgPartyFeeId",monthOrgPartyFeeId);
        existsSearch.put("userId",userId);
        ValueMapList valueMapList = monthUserPaybackFeeService.listExistsMonthUserPaybackFee(existsSearch);
        if(valueMapList != null && valueMapList.size() > 0){
            for (ValueMap valueMap:valueMapList){
                // Each row is converted twice: as MonthOrgPartyFee to read the year id, and as
                // MonthUserPaybackFee to read the month and user.
                MonthOrgPartyFee monthOrgPartyFee = valueMap.convert(MonthOrgPartyFee.class);
                MonthUserPaybackFee monthUserPaybackFee = valueMap.convert(MonthUserPaybackFee.class);
                ValueMap monthUserSearch = new ValueMap();
                monthUserSearch.put("yearOrgPartyFeeId",monthOrgPartyFee.getYearOrgPartyFeeId());
                monthUserSearch.put("feeMonth",monthUserPaybackFee.getFeeMonth());
                monthUserSearch.put("userId",monthUserPaybackFee.getUserId());
                // A member fee row must exist for that year, month and user, since the first
                // result is taken without a size check.
                MonthUserPartyFee monthUserPartyFee = monthUserPartyFeeService.listMonthUserPartyFee(monthUserSearch).get(0).convert(MonthUserPartyFee.class);
                // The member fee fields are merged into the returned row, and same-named keys take
                // the member fee's values.
                valueMap.putAll(monthUserPartyFee);
                //补全需要补交的金额
                if(monthUserPaybackFee.getNeedPaybackFee() == null){
                    // The computed amount is used only when no needPaybackFee was stored, so a
                    // saved value is kept.
                    Double needPaybackFee = DuesUtils.getNeedPaybackFee(monthUserPartyFee.getPayFee(),monthUserPartyFee.getActualFee(), monthUserPartyFee.getPaybackFee());
                    valueMap.put("needPaybackFee",needPaybackFee);
                }
            }
        }
        return new JsonObject(valueMapList);
    }
    @PostMapping("updatePaybackFeeCheck")
    @ApiOperation("补交纳党费前检测 （注意返回信息格式）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "yearOrgPartyFeeId", value = "党支部年度党费ID", required = true, paramType = "query", dataType = "String")
    })
    public JsonObject updatePaybackFeeCheck(@RequestBody List<MonthUserPaybackFee> monthUserPaybackFeeList, String yearOrgPartyFeeId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.setCode(JsonObject.SUCCESS.getCode());
        //参数检查
        if(monthUserPaybackFeeList == null || monthUserPaybackFeeList.size() == 0){
            jsonObject.setCode(JsonObject.FAIL.getCode());
            jsonObject.setMessage("参数异常");
            return jsonObject;
        }
        for (MonthUserPaybackFee monthUserPaybackFee:monthUserPaybackFeeList){
            // The first row missing its id or either amount fails the whole request, and the break
            // ends the scan. The data is left unset and the validation loop below is skipped.
            if(StringUtils.isEmpty(monthUserPaybackFee.getMonthUserPaybackFeeId())||monthUserPaybackFee.getActualPaybackFee() == null||monthUserPaybackFee.getNeedPaybackFee() == null){
                jsonObject.setCode(JsonObject.FAIL.getCode());
                jsonObject.setMessage("参数异常");
                break;
            }
        }
        //存储信息（错误信息，成功数据）
        ValueMapList messageValueMapList = new ValueMapList(monthUserPaybackFeeList.size());
        // Each row adds two entries, hence twice the list size.
        Map<String,ValueMap> cacheMap = new HashMap<>(monthUserPaybackFeeList.size()*2);
        //对数据进行校验
        if(jsonObject.getCode()==JsonObject.SUCCESS.getCode()){
            for (MonthUserPaybackFee updateData:monthUserPaybackFeeList){
                List<String> messageList = new ArrayList<>(6);
                String monthUserPayBackId = updateData.getMonthUserPaybackFeeId();
                // The stored payback record is reloaded. Its actualPaybackFee is the saved one,
                // distinct from the submitted updateData.
                MonthUserPaybackFee monthUserPaybackFee =  defaultService.get("MONTH_USER_PAYBACK_FEE",monthUserPayBackId).convert(MonthUserPaybackFee.class);
                //对应的月度
                ValueMap monthUserPartyFeeSearch = new ValueMap();
                monthUserPartyFeeSearch.put("yearOrgPartyFeeId",yearOrgPartyFeeId);
                monthUserPartyFeeSearch.put("userId",monthUserPaybackFee.getUserId());
                monthUserPartyFeeSearch.put("feeMonth",monthUserPaybackFee.getFeeMonth());
                ValueMap valueMap = monthUserPartyFeeService.listMonthUserPartyFee(monthUserPartyFeeSearch).get(0);
                MonthUserPartyFee targetMonthUserPartyFee = valueMap.convert(MonthUserPartyFee.class);
                //缓存补交人员及对应月度党费数据
                cacheMap.put(monthUserPayBackId,monthUserPaybackFee);
                // The key is userId, feeYear and feeMonth joined as text, so userId "u7", year 10
                // and month 3 give "u7103". Payback records and member fee records share this one
                // map under different key forms.
                cacheMap.put(monthUserPaybackFee.getUserId()+monthUserPaybackFee.getFeeYear()+monthUserPaybackFee.getFeeMonth(),targetMonthUserPartyFee);
                // A stored actual amount means the payback was already recorded, so it cannot be
                // submitted again.
                if (monthUserPaybackFee.getActualPaybackFee() != null) {
                    messageList.add("补交数据不可修改");
                }
                // The fulled flag is read from the member fee record for the owed month, not from
                // the payback record.
                if(targetMonthUserPartyFee.getFulled().intValue() == FulledEnum.YES.getValue()){
                    messageList.add("党费已足额交纳");
                }
                if (!DuesUtils.checkNumber(updateData.getNeedPaybackFee())) {
                    messageList.add("应补交党费金额 格式错误");
                }
                if(!DuesUtils.checkNumber(updateData.getActualPaybackFee())){
                    messageList.add("补交党费金额 格式错误");
                }
                // The submitted amounts are compared, so need 20.0 with actual 25.0 adds a
                // message, while equal amounts pass.
                if(updateData.getNeedPaybackFee()<updateData.getActualPaybackFee()){
                    messageList.add("补交金额不能大于应补交金额");
                }
                //消息填充
                if(messageList.size() > 0){
                    // Messages go onto the member fee row map together with the payback id, so the
                    // client can match each error to what it sent.
                    valueMap.put("message",messageList);
                    valueMap.put("monthUserPaybackFeeId",updateData.getMonthUserPaybackFeeId());
                    messageValueMapList.add(valueMap);
                }
            }
            //有不符合的数据直接返回错误信息
            if(messageValueMapList.size()>0){
                jsonObject.setCode(JsonObject.FAIL.getCode());
                jsonObject.setData(messageValueMapList);
            } else {
                // On success the cache becomes the data, which updatePaybackFee reads back.
                jsonObject.setData(cacheMap);
            }
        }
        return jsonObject;
    }


    @PostMapping("updatePaybackFee")
    @ApiOperation("补交纳党费")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "yearOrgPartyFeeId", value = "党支部年度党费ID", required = true, paramType = "query", dataType = "String")
    })
    public JsonObject updatePaybackFee(@RequestBody  List<MonthUserPaybackFee> monthUserPaybackFeeList, String yearOrgPartyFeeId) throws Exception {
        //数据检测
        JsonObject jsonObject = updatePaybackFeeCheck(monthUserPaybackFeeList,yearOrgPartyFeeId);
        if(jsonObject.getCode() == JsonObject.FAIL.getCode()){
            return jsonObject;
        }
        // On the success path the check set the data to cacheMap, so the data is read back as that
        // map.
        Map<String,ValueMap> cacheMap = (Map<String, ValueMap>) jsonObject.getData();
        monthUserPaybackFeeService.updatePaybackFee(monthUserPaybackFeeList,yearOrgPartyFeeId,cacheMap);
        //移除多余的信息
        jsonObject.setData(null);
        //修改为成功返回
        jsonObject.setCode(JsonObject.SUCCESS.getCode());
        return jsonObject;
    }
}
