/*
 * Records attendance sign-ins against attendance rules through REST endpoints under
 * /workbench/userSigninFlow. The main sign-in path sends the user's submitted content to the rule
 * condition factory, then loads the rule and finds the caller's rule-user membership. It then
 * reads today's enabled rule items and saves the sign-in only if the current time falls inside the
 * requested item's sign-in or sign-out window and any dynamic QR code is still cached.
 * findUserSign repeats the same lookups without saving, to report which item is open and whether
 * the caller has already signed it. A remote endpoint stores a sign-in resolved by class ID with
 * no window or condition checks, and the remaining endpoints pass update, delete, get and list
 * calls straight to the flow service.
 */
package com.belvefen.pd.elearning.attendance.usersigninflow.web;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.attendancerule.condition.AttendanceRuleConditionFactory;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemService;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUser;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserService;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowQuery;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/userSigninFlow")
@Api(tags = "用户签到流水")
public class UserSigninFlowController {

    @Autowired
    private UserSigninFlowService userSigninFlowService;
    @Autowired
    private AttendanceRuleUserService attendanceRuleUserService;
    @Autowired
    private AttendanceRuleService attendanceRuleService;
    @Autowired
    private AttendanceRuleItemService attendanceRuleItemService;
    @Autowired
    private AttendanceRuleConditionFactory ruleConditionFactory;

    /**
     * Used as a format-then-parse pair that drops the time of day, so the rule item query matches
     * on today's date alone; a current time of 14:35 becomes 00:00:00 of the same day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Produces the HH:mm:ss text that Time.valueOf requires; the resulting Time values all sit on
     * the epoch day, so after and before compare time of day only.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

    /**
     * Validates a sign-in in a fixed order and persists it: user content condition, rule
     * existence, rule membership, today's enabled items, the requested item's time window, then
     * the QR code. The first failing step returns its JsonErrorObject, and only a fully passing
     * request is saved.
     */
    @ApiOperation(value = "新增用户签到流水")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤人员ID", paramType = "query"),
            @ApiImplicitParam(name = "userSigninFlowID", value = "用户签到流水Id", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
            @ApiImplicitParam(name = "signinFlowTime", value = "签到时间", paramType = "query"),
            @ApiImplicitParam(name = "location", value = "位置", paramType = "query"),
            @ApiImplicitParam(name = "longitude", value = "经度", paramType = "query"),
            @ApiImplicitParam(name = "latitude", value = "纬度", paramType = "query"),
            @ApiImplicitParam(name = "signinInstruction", value = "签到说明", paramType = "query"),
            @ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
            @ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项Id", paramType = "query"),
            @ApiImplicitParam(name = "randomcode", value = "动态二维码标识", paramType = "query"),
            @ApiImplicitParam(name = "userContent", value = "用户内容，格式为：wifi=xxx&scanQr=scanQr", paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addUserSigninFlow(@ApiIgnore UserSigninFlow userSigninFlow, String randomcode,
                                                @RequestHeader(name = "authService.USERID") String userID) throws ParseException {
        // The header identity replaces any userID bound from the query, so the membership lookup
        // and the stored flow both use the header value.
        userSigninFlow.setUserID(userID);
        if(userSigninFlow.getUserContent() == null){
            // A request with no content is treated as a plain QR scan, matching the key=value
            // format the condition factory receives.
            userSigninFlow.setUserContent("scanQr=scanQr");
        }
        //判断考勤规则是否匹配
        //读取用户提供的各项信息判断是否符合条件
        boolean conditionPassed = this.ruleConditionFactory.passed(userSigninFlow.getAttendanceRuleID(), userSigninFlow.getUserContent());
        // This check runs before the rule is loaded, so an unknown rule ID still goes through the
        // condition factory first.
        if(!conditionPassed){
            return new JsonErrorObject("签到条件不匹配，请检查您是否在指定wifi或指定区域内。");
        }

        AttendanceRule ar = attendanceRuleService.getAttendanceRule(userSigninFlow.getAttendanceRuleID());
        if (ar == null) {
            return new JsonErrorObject("签到规则不存在");
        }
        //查考勤人员
        AttendanceRuleUserQuery query = new AttendanceRuleUserQuery();
        query.setSearchUserID(userSigninFlow.getUserID());
        query.setSearchAttendanceRuleID(userSigninFlow.getAttendanceRuleID());
        List<AttendanceRuleUser> userList = attendanceRuleUserService.listAttendanceRuleUser(query);
        if (userList.isEmpty()) {
            return new JsonErrorObject("学员不在当前签到规则范围内");
        }

        // If the user has several memberships for this rule, only the first one returned is linked
        // to the flow.
        userSigninFlow.setAttendanceRuleUserID(userList.get(0).getAttendanceRuleUserID());
        //查考勤规则项
        AttendanceRuleItemQuery ruleQuery = new AttendanceRuleItemQuery();
        ruleQuery.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
        ruleQuery.setSearchAttendanceRuleID(userSigninFlow.getAttendanceRuleID());
        ruleQuery.setSearchRuleDate(sdf.parse(sdf.format(new Date())));
        List<AttendanceRuleItem> ruleItem = attendanceRuleItemService.listAttendanceRuleItem(ruleQuery);

        //判断签到是否过期
        AttendanceRuleItem ari = null;
        if (ruleItem.isEmpty()) {
            return new JsonErrorObject("暂无签到");
        } else {
            for (AttendanceRuleItem attendanceRuleItem : ruleItem) {
                // Only the item named in the request is considered. If the request carries no
                // attendanceRuleItemID, equals(null) is false for every item, so ari stays null
                // and the call ends with 暂无签到.
                if(!attendanceRuleItem.getAttendanceRuleItemID().equals(userSigninFlow.getAttendanceRuleItemID())) {
                    continue;
                }
                Time signinbeginTime = Time.valueOf(attendanceRuleItem.getSigninBeginTime());
                Time signinendTime = Time.valueOf(attendanceRuleItem.getSigninEndTime());
                Time nowTime = Time.valueOf(this.format.format(new Date()));

                // Both bounds are exclusive: with a window of 08:00:00–08:30:00, a request at
                // exactly 08:00:00 or 08:30:00 fails this test.
                if (nowTime.after(signinbeginTime) && nowTime.before(signinendTime)) {
                    ari = attendanceRuleItem;
                    break;
                }else if(attendanceRuleItem.getSignoutBeginTime() != null){
                    Time signoutbeginTime = Time.valueOf(attendanceRuleItem.getSignoutBeginTime());
                    Time signoutendTime = Time.valueOf(attendanceRuleItem.getSignoutEndTime());
                    if (nowTime.after(signoutbeginTime) && nowTime.before(signoutendTime)) {
                        ari = attendanceRuleItem;
                        break;
                    }
                }
            }
        }

        //查询签到二维码
        if (randomcode != null && !randomcode.isEmpty() && !randomcode.equals("static")) {
            Map<String, String> map = (Map<String, String>) CacheHolder.get(randomcode);
            if (map.isEmpty()) {
                return new JsonErrorObject("签到二维码已超时，请重试");
            }
        }
        if (ari == null) {
            return new JsonErrorObject("暂无签到");
        } else {
            // The stored time is the server clock at save, replacing any signinFlowTime sent in
            // the request.
            userSigninFlow.setSigninFlowTime(new Date());
            this.userSigninFlowService.addUserSigninFlow(userSigninFlow);
        }
        return new JsonSuccessObject(userSigninFlow);
    }

    /**
     * Stores a sign-in for a user identified in the JSON body, resolving the rule from classID. It
     * skips the condition, time window and QR checks that addUserSigninFlow applies.
     */
    @ApiOperation(value = "远程新增用户签到流水")
    @ApiImplicitParams({

    })
    @PostMapping("/addFeign")
    public JsonObject<Object> addUserSigninFlowFeign(@RequestBody UserSigninFlow userSigninFlow,
                                       @RequestParam String itemID,
                                       @RequestParam String classID) throws ParseException {
        AttendanceRuleQuery attendanceRuleQuery= new AttendanceRuleQuery();
        attendanceRuleQuery.setSearchObjectID(classID);
        List<AttendanceRule> attendanceRules=attendanceRuleService.listAttendanceRule(attendanceRuleQuery);
        if(!attendanceRules.isEmpty()){
            // When several rules match the class, only the first one returned is used.
            String attendRuleID = attendanceRules.get(0).getAttendanceRuleID();
            AttendanceRuleUserQuery attendanceRuleUserQuery=new AttendanceRuleUserQuery();
            attendanceRuleUserQuery.setSearchUserID(userSigninFlow.getUserID());
            attendanceRuleUserQuery.setSearchAttendanceRuleID(attendRuleID);
            List<AttendanceRuleUser> attendanceRuleUsers=attendanceRuleUserService.listAttendanceRuleUser(attendanceRuleUserQuery);
            // If no rule or no membership is found, nothing is saved, yet the method still returns
            // a success wrapper holding the flow as received.
            if(attendanceRuleUsers != null && !attendanceRuleUsers.isEmpty()){
                String attendanceRuleUserID = attendanceRuleUsers.get(0).getAttendanceRuleUserID();
                //签到入库
                userSigninFlow.setSigninFlowTime(new Date());
                // The item ID is taken from the request parameter as given; it is not matched
                // against the rule or against today's items.
                userSigninFlow.setAttendanceRuleItemID(itemID);
                userSigninFlow.setAttendanceRuleID(attendRuleID);
                userSigninFlow.setAttendanceRuleUserID(attendanceRuleUserID);
                this.userSigninFlowService.addUserSigninFlow(userSigninFlow);
            }
        }
        return new JsonSuccessObject(userSigninFlow);
    }

    /**
     * Reports, without saving anything, which of today's enabled items the caller can sign now,
     * with signState set. If the caller has already signed the chosen item, it returns an error
     * wrapper marked signResult 1 instead.
     */
    @ApiOperation(value = "查询签到")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤人员ID", paramType = "query"),
            @ApiImplicitParam(name = "userSigninFlowID", value = "用户签到流水Id", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
            @ApiImplicitParam(name = "signinFlowTime", value = "签到时间", paramType = "query"),
            @ApiImplicitParam(name = "location", value = "位置", paramType = "query"),
            @ApiImplicitParam(name = "longitude", value = "经度", paramType = "query"),
            @ApiImplicitParam(name = "latitude", value = "纬度", paramType = "query"),
            @ApiImplicitParam(name = "signinInstruction", value = "签到说明", paramType = "query"),
            @ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
            @ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项Id", paramType = "query"),
            @ApiImplicitParam(name = "randomcode", value = "动态二维码标识", paramType = "query"),
    })
    @GetMapping("/findUserSign")
    public JsonObject<Object> findUserSign(@ApiIgnore UserSigninFlow userSigninFlow, String randomcode,
                                           @RequestHeader(name = "authService.USERID") String userID) throws ParseException {
        userSigninFlow.setUserID(userID);
        AttendanceRule ar = attendanceRuleService.getAttendanceRule(userSigninFlow.getAttendanceRuleID());
        if(ar == null){
            return new JsonErrorObject("签到规则不存在");
        }
        //查考勤人员
        AttendanceRuleUserQuery query = new AttendanceRuleUserQuery();
        query.setSearchUserID(userSigninFlow.getUserID());
        query.setSearchAttendanceRuleID(userSigninFlow.getAttendanceRuleID());
        List<AttendanceRuleUser> userList = attendanceRuleUserService.listAttendanceRuleUser(query);
        if(userList.isEmpty()){
            return new JsonErrorObject("学员不在当前签到规则范围内");
        }

        userSigninFlow.setAttendanceRuleUserID(userList.get(0).getAttendanceRuleUserID());
        //查考勤规则项
        AttendanceRuleItemQuery ruleQuery=new AttendanceRuleItemQuery();
        ruleQuery.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
        ruleQuery.setSearchAttendanceRuleID(userSigninFlow.getAttendanceRuleID());
        ruleQuery.setSearchRuleDate(sdf.parse(sdf.format(new Date())));
        List<AttendanceRuleItem> ruleItem = attendanceRuleItemService.listAttendanceRuleItem(ruleQuery);

        //判断签到是否过期
        AttendanceRuleItem ari = null;
        // The time is computed once, so every window comparison and the signState decision use the
        // same instant.
        Time nowTime = Time.valueOf(this.format.format(new Date()));

        if(ruleItem.isEmpty()){
            return new JsonErrorObject("暂无签到");
        }else{
            // Unlike addUserSigninFlow, every enabled item for today is scanned, whatever
            // attendanceRuleItemID the request names.
            for(AttendanceRuleItem attendanceRuleItem:ruleItem){
                Time signinbeginTime = Time.valueOf(attendanceRuleItem.getSigninBeginTime());
                Time signinendTime = Time.valueOf(attendanceRuleItem.getSigninEndTime());
                if(nowTime.after(signinbeginTime) && nowTime.before(signinendTime))
                {
                    ari = attendanceRuleItem;
                }
                // This is a separate if rather than an else-if, so when both windows match, the
                // sign-out check assigns the same item again. ari is never reset between
                // iterations, so an earlier match carries forward into later ones.
                if(attendanceRuleItem.getSignoutBeginTime() != null){
                    Time signoutbeginTime = Time.valueOf(attendanceRuleItem.getSignoutBeginTime());
                    Time signoutendTime = Time.valueOf(attendanceRuleItem.getSignoutEndTime());
                    if(nowTime.after(signoutbeginTime) && nowTime.before(signoutendTime))
                    {
                        ari = attendanceRuleItem;
                    }
                }

                if(ari == null){
                    continue;
                }
                //查询出签到记录，当前考勤规则
                UserSigninFlowQuery usfquery = new UserSigninFlowQuery();
                usfquery.setSearchAttendanceRuleItemID(ari.getAttendanceRuleItemID());
                usfquery.setSearchUserID(userID);
                List<UserSigninFlow> resultList = userSigninFlowService.listUserSigninFlow(usfquery);
                // The loop stops at the first matched item the user has not yet signed. For
                // example, if A is open and signed and B is open and unsigned, ari ends as B. If B
                // were closed instead, ari stays A and the already-signed branch below answers.
                if(resultList.isEmpty()){
                    break;
                }
            }
        }
        //查询签到二维码
        if(randomcode != null && !randomcode.isEmpty() && !randomcode.equals("static")){
            Map<String, String> map = (Map<String, String>)CacheHolder.get(randomcode);
            if(map.isEmpty()){
                return new JsonErrorObject("签到二维码已超时，请重试");
            }
        }
        if(ari == null){
            return new JsonErrorObject("暂无签到");
        }else{
            Time signinEndTime=Time.valueOf(ari.getSigninEndTime());
            // signState is 1 while the time is still before the sign-in end, and 2 otherwise. For
            // example, with a sign-in end of 09:00:00 and a current time of 17:10:00 inside the
            // sign-out window, signState is 2.
            if(nowTime.before(signinEndTime)){
                ari.setSignState(1);
            }else{
                ari.setSignState(2);
            }

            UserSigninFlowQuery usfquery = new UserSigninFlowQuery();
            usfquery.setSearchAttendanceRuleItemID(ari.getAttendanceRuleItemID());
            usfquery.setSearchUserID(userID);
            // The final item is queried again. Any existing flow makes the method return a
            // JsonErrorObject carrying signResult "1" and mess 已签到, so the already-signed state
            // arrives as an error response rather than a success.
            List<UserSigninFlow> resultList = userSigninFlowService.listUserSigninFlow(usfquery);
            if(!resultList.isEmpty()){
                Map<String, String> result=new HashMap<>();
                result.put("signResult", "1");
                result.put("mess", "已签到");
                return new JsonErrorObject(result);
            }
        }
        return new JsonSuccessObject(ari);
    }

    @ApiOperation(value = "更新用户签到流水")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤人员ID", paramType = "query"),
            @ApiImplicitParam(name = "userSigninFlowID", value = "用户签到流水Id", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
            @ApiImplicitParam(name = "signinFlowTime", value = "签到时间", paramType = "query"),
            @ApiImplicitParam(name = "location", value = "位置", paramType = "query"),
            @ApiImplicitParam(name = "longitude", value = "经度", paramType = "query"),
            @ApiImplicitParam(name = "latitude", value = "纬度", paramType = "query"),

            @ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateUserSigninFlow(@ApiIgnore UserSigninFlow userSigninFlow) {
        // Bound fields go straight to the service with no membership, window or QR checks, and the
        // same object is echoed back.
        userSigninFlowService.updateUserSigninFlow(userSigninFlow);
        return new JsonSuccessObject(userSigninFlow);
    }

    @ApiOperation(value = "批量删除用户签到流水")
    @ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "用户签到流水ID", paramType = "query", allowMultiple = true))
    @DeleteMapping
    public JsonObject<Object> deleteUserSigninFlow(String[] ids) {
        // The ids come from the repeated ids query parameter, and the call answers with the shared
        // SUCCESS constant.
        userSigninFlowService.deleteUserSigninFlow(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据用户签到流水ID查询用户签到流水信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "userSigninFlowID", value = "用户签到流水ID", paramType = "path"))
    @GetMapping("/{userSigninFlowID}")
    public JsonObject<UserSigninFlow> getUserSigninFlow(@PathVariable(value = "userSigninFlowID") String userSigninFlowID) {
        // Whatever the service returns for this ID is wrapped in a success object as it is.
        UserSigninFlow userSigninFlow = userSigninFlowService.getUserSigninFlow(userSigninFlowID);
        return new JsonSuccessObject(userSigninFlow);
    }

    @GetMapping
    @ApiOperation(value = "分页查询用户签到流水信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchAttendanceRuleUserID", value = "查询考勤人员ID", paramType = "query"),
            @ApiImplicitParam(name = "searchUserID", value = "查询用户Id", paramType = "query"),

            @ApiImplicitParam(name = "searchAttendanceRuleID", value = "查询考勤规则Id", paramType = "query"),
    })
    public JsonQueryObject<UserSigninFlow> listUserSigninFlow(@ApiIgnore UserSigninFlowQuery query) {
        // The bound query object carries the search filters in and, once its result list is set,
        // the results out; the response wrapper is built from that same object.
        List<UserSigninFlow> list = userSigninFlowService.listUserSigninFlow(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

}
