/*
 * Exposes REST endpoints under /workbench/attendanceRuleUser that manage the links between
 * attendance rules and users, and that turn today's device punches into sign-in records. The
 * simple create, update, delete and read calls pass the request-bound object straight to
 * AttendanceRuleUserService and wrap the result in a JSON envelope. syncAttendance chains the ZKEM
 * client, the user client and the rule, rule item, rule user, sign-in flow and user attendance
 * services: punches become usernames, usernames become user IDs, and each matched user's punches
 * become sign-in flows before attendance is recalculated. listUser joins rule-user rows with
 * organisation details fetched from the user client.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleuser.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemService;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUser;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserService;
import com.belvefen.pd.elearning.attendance.feignclient.user.MsOuserFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.User;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserModel;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfo;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfoData;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserResultModel;
import com.belvefen.pd.elearning.attendance.feignclient.zkem.FeignListDate;
import com.belvefen.pd.elearning.attendance.feignclient.zkem.ZKEMEntity;
import com.belvefen.pd.elearning.attendance.feignclient.zkem.ZKEMFeignClient;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendance;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceQuery;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceService;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowQuery;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/attendanceRuleUser")
@Api(tags = "考勤规则用户")
public class AttendanceRuleUserController {

    /**
     * Source of the device punch records that syncAttendance reads for the current day.
     */
    @Autowired
    private ZKEMFeignClient zkemFeignClient;

    @Autowired
    private AttendanceRuleUserService attendanceRuleUserService;
    @Autowired
    private AttendanceRuleService attendanceRuleService;
    @Autowired
    private AttendanceRuleItemService attendanceRuleItemService;

    /**
     * Remote user service. It resolves usernames to users in syncAttendance, and it supplies name
     * filters and organisation details in listUser.
     */
    @Autowired
    private MsOuserFeignClient userFeignClient;

    /**
     * Stores the per-punch sign-in flows that syncAttendance inserts.
     */
    @Autowired
    private UserSigninFlowService userSigninFlowService;
    /**
     * Holds the computed attendance rows that syncAttendance deletes and then rebuilds through
     * automaticCalculation2.
     */
    @Autowired
    private UserAttendanceService userAttendanceService;

    @ApiOperation(value = "新增考勤规则用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤规则用户Id", paramType = "query"),
            @ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
            @ApiImplicitParam(name = "addTime", value = "添加时间", paramType = "query")})
    @PostMapping
    public JsonObject<Object> addAttendanceRuleUser(@ApiIgnore  AttendanceRuleUser attendanceRuleUser, @RequestHeader("authService.USERID") String userID){

        // The bound object is passed to the service and the same instance is returned as the
        // response data. The USERID header is required by the mapping, so a request without it is
        // rejected before this method runs.
        attendanceRuleUserService.addAttendanceRuleUser(attendanceRuleUser);
        return new JsonSuccessObject(attendanceRuleUser);
    }
    @ApiOperation(value = "批量新增签到规则用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchObjectID", value = "对象Id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserIDs", value = "用户Ids", paramType = "query",allowMultiple = true)})
    @PostMapping("batchAddSigninRuleUser")
    public JsonObject<Object> batchAddSigninRuleUser(@ApiIgnore AttendanceRuleUserQuery query){
        // The class (object) ID is required, because the rule to attach users to is found through
        // it.
        if(query.getSearchObjectID() != null){
            AttendanceRuleQuery rulequery = new AttendanceRuleQuery();
            rulequery.setSearchObjectID(query.getSearchObjectID());
            List<AttendanceRule> resultList = attendanceRuleService.listAttendanceRule(rulequery);
            if(!resultList.isEmpty()){
                // Only the first rule returned for the class is used. Its ID is written back into
                // the query, so the service receives the class ID, the user IDs and the resolved
                // rule ID together.
                query.setSearchAttendanceRuleID(resultList.get(0).getAttendanceRuleID());
                attendanceRuleUserService.batchAddSigninRuleUser(query);
                return new JsonSuccessObject(query);
            }else{
                return new JsonErrorObject("班级中未设置签到规则对象");
            }

        }else{
            return new JsonErrorObject("班级ID不能为空");
        }
    }

    @ApiOperation(value = "更新考勤规则用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤规则用户Id", paramType = "query"),
            @ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
            @ApiImplicitParam(name = "addTime", value = "添加时间", paramType = "query")})
    @PutMapping
    public JsonObject<Object> updateAttendanceRuleUser(@ApiIgnore AttendanceRuleUser attendanceRuleUser){
        attendanceRuleUserService.updateAttendanceRuleUser(attendanceRuleUser);
        return new JsonSuccessObject(attendanceRuleUser);
    }

    @ApiOperation(value = "批量删除考勤规则用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "考勤规则用户ID", paramType = "query",allowMultiple = true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteAttendanceRuleUser(String[] ids){
        // Deletes by rule-user record IDs. deleteByUserIds below deletes by user IDs within one
        // rule instead.
        attendanceRuleUserService.deleteAttendanceRuleUser(ids);
        return JsonSuccessObject.SUCCESS;
    }
    @ApiOperation(value = "批量删除考勤规则用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "用户ID", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query")}
            )
    @DeleteMapping("deleteByUserIds")
    public JsonObject<Object> deleteByUserIds(String[] ids,String ruleID){
        // Passes both the user IDs and the rule ID, so only the links between those users and that
        // rule are targeted.
        attendanceRuleUserService.deleteByUserIDs(ids,ruleID);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据考勤规则用户ID查询考勤规则用户信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤规则用户ID", paramType = "path")
    })
    @GetMapping("/{attendanceRuleUserID}")
    public JsonObject<AttendanceRuleUser> getAttendanceRuleUser(@PathVariable("attendanceRuleUserID") String attendanceRuleUserID) {

        AttendanceRuleUser attendanceRuleUser = attendanceRuleUserService.getAttendanceRuleUser(attendanceRuleUserID);
        return new JsonSuccessObject(attendanceRuleUser);
    }

    @GetMapping
    @ApiOperation(value = "分页查询考勤规则用户信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchAttendanceRuleID", value = "查询考勤规则Id", paramType = "query"),
    @ApiImplicitParam(name = "searchUserID", value = "查询用户Id", paramType = "query"),
    @ApiImplicitParam(name = "searchAddTime", value = "查询添加时间", paramType = "query")})
    public JsonQueryObject<AttendanceRuleUser> listAttendanceRuleUser(@ApiIgnore AttendanceRuleUserQuery query) {

        // The service fills the list from the paging and search fields of the query. The query is
        // then returned with its result list set, so the client gets both the criteria and the
        // rows.
        List<AttendanceRuleUser> list = attendanceRuleUserService.listAttendanceRuleUser(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
    @GetMapping("/syncAttendance")
    @ApiOperation(value = "分页查询考勤规则用户信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchAttendanceRuleID", value = "查询考勤规则Id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserID", value = "查询用户Id", paramType = "query"),
            @ApiImplicitParam(name = "searchAddTime", value = "查询添加时间", paramType = "query")})
    public JsonObject<Object> syncAttendance(@ApiIgnore String classID) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DecimalFormat typeLenFive = new DecimalFormat("00000");
        // Requests only today's punches, with the date formatted as yyyy-MM-dd. Nothing is
        // processed unless the success field equals "0".
        FeignListDate<ZKEMEntity> zkemEntityFeignListDate = zkemFeignClient.listAttendance(sdf.format(new Date()),null);
        if("0".equals(zkemEntityFeignListDate.getSuccess())) {
            List<ZKEMEntity> zkemEntities = zkemEntityFeignListDate.getData();
            if (Objects.isNull(zkemEntities) || zkemEntities.isEmpty()) {
                return new JsonErrorObject("今天还没有人签到");
            }
            // The user name is the enroll number padded to five digits with a "0" inserted after the first character
            List<String> userNameList = zkemEntities.stream().filter(zk -> zk.getEnrollNumber() != null)
                    .map(zk -> zk.getEnrollNumber().length() == 5 ? new StringBuilder(zk.getEnrollNumber()).insert(1, "0").toString() : new StringBuilder(typeLenFive.format(new Integer(zk.getEnrollNumber()))).insert(1, "0").toString()).collect(Collectors.toList());

            // Groups the punches by the derived username, using the same conversion as the list
            // above, so each username's list holds all of that person's punches for the day.
            Map<String, List<ZKEMEntity>> userTimeMap = new HashMap<>();
            for (ZKEMEntity zkemEntity : zkemEntities) {
                String userName = zkemEntity.getEnrollNumber().length() == 5 ? new StringBuilder(zkemEntity.getEnrollNumber()).insert(1, "0").toString() : new StringBuilder(typeLenFive.format(new Integer(zkemEntity.getEnrollNumber()))).insert(1, "0").toString();
                if (userTimeMap.get(userName) == null) {
                    userTimeMap.put(userName, new ArrayList<ZKEMEntity>() {{
                        add(zkemEntity);
                    }});
                } else {
                    List<ZKEMEntity> zkemEntities1 = userTimeMap.get(userName);
                    zkemEntities1.add(zkemEntity);
                    userTimeMap.put(userName, zkemEntities1);
                }
            }

            // One batch lookup resolves every derived username to a user. Any code other than
            // "2000" aborts the sync with the remote message, and nothing has been written at that
            // point.
            FeignListDate<User> userResultModel = userFeignClient.listUserByUserNames(userNameList.toArray(new String[]{}));
            if (!"2000".equals(userResultModel.getCode())) {
                return new JsonErrorObject(userResultModel.getMessage());
            }
            List<String> userIDs = userResultModel.getData().stream().
                    filter(user -> !Objects.isNull(user) && !Objects.isNull(user.getUserId())
                    ).map(User::getUserId).collect(Collectors.toList());
            // Re-keys the punch groups from username to user ID through each user's account
            // username. Later steps work only with user IDs.
            Map<String, List<ZKEMEntity>> userTimeMap2 = userResultModel.getData().stream().collect(Collectors.toMap(User::getUserId, user -> {
                return userTimeMap.get(user.getAccount().getUserName());
            }));

            AttendanceRuleQuery attendanceRuleQuery = new AttendanceRuleQuery();
            // The same page size of -1 is set on every lookup query in this method.
            attendanceRuleQuery.setPageSize(-1);
            attendanceRuleQuery.setSearchObjectID(classID);
            List<AttendanceRule> attendanceRules = attendanceRuleService.listAttendanceRule(attendanceRuleQuery);
            if(Objects.isNull(attendanceRules) || attendanceRules.isEmpty()){
                return new JsonErrorObject("该班级下没有考勤规则");
            }
            // As in batchAddSigninRuleUser, only the first rule for the class is used. All its
            // items are loaded, and an empty item list stops the sync before any writes.
            String attendanceRuleID = attendanceRules.get(0).getAttendanceRuleID();
            AttendanceRuleItemQuery attendanceRuleItemQuery = new AttendanceRuleItemQuery();
            attendanceRuleItemQuery.setPageSize(-1);
            attendanceRuleItemQuery.setSearchAttendanceRuleID(attendanceRuleID);
            List<AttendanceRuleItem> attendanceRuleItems = attendanceRuleItemService.listAttendanceRuleItem(attendanceRuleItemQuery);
            if(Objects.isNull(attendanceRuleItems) || attendanceRuleItems.isEmpty()){
                return new JsonErrorObject("该班级下没有签到");
            }
            AttendanceRuleUserQuery attendanceRuleUserQuery = new AttendanceRuleUserQuery();
            attendanceRuleUserQuery.setSearchUserIDs(userIDs.toArray(new String[]{}));
            attendanceRuleUserQuery.setPageSize(-1);
            attendanceRuleUserQuery.setSearchAttendanceRuleID(attendanceRuleID);
            List<AttendanceRuleUser> attendanceRuleUsers = attendanceRuleUserService.listAttendanceRuleUser(attendanceRuleUserQuery);
            // Maps user ID to rule-user record ID for the users found today. Only users with a row
            // here get sign-in flows. Collectors.toMap throws IllegalStateException if the service
            // returns two rows with the same user ID.
            Map<String, String> userIDMap = attendanceRuleUsers.stream().collect(Collectors.toMap(AttendanceRuleUser::getUserID, AttendanceRuleUser::getAttendanceRuleUserID));

            // Every punch of a user is recorded once under every item of the rule. For example, 2
            // items and 3 punches give up to 6 flows for that user.
            for (String userID : userIDs) {
                for (AttendanceRuleItem attendanceRuleItem : attendanceRuleItems) {
                    if(userTimeMap2.get(userID) != null && !"".equals(userTimeMap2.get(userID))){
                        List<ZKEMEntity> zkemEntities1 = userTimeMap2.get(userID);
                        for (ZKEMEntity zkemEntity : zkemEntities1) {
                            Date signTime = sdf2.parse(zkemEntity.getTime());
                            if(userIDMap.get(userID) != null){
                                UserSigninFlowQuery userSigninFlowQuery = new UserSigninFlowQuery();
                                userSigninFlowQuery.setPageSize(-1);
                                userSigninFlowQuery.setSearchAttendanceRuleID(attendanceRuleID);
                                userSigninFlowQuery.setSearchAttendanceRuleItemID(attendanceRuleItem.getAttendanceRuleItemID());
                                userSigninFlowQuery.setSearchAttendanceRuleUserID(userIDMap.get(userID));
                                userSigninFlowQuery.setSearchUserID(userID);
                                userSigninFlowQuery.setSearchSignFlowTime(signTime);
                                // The lookup uses the rule, item, rule user, user and exact punch
                                // time. Running the sync again on the same day therefore skips
                                // punches that have already been stored, instead of inserting them
                                // a second time.
                                List<UserSigninFlow> userSigninFlows = userSigninFlowService.listUserSigninFlow(userSigninFlowQuery);
                                if(userSigninFlows == null || userSigninFlows.isEmpty()) {
                                    UserSigninFlow userSigninFlow = new UserSigninFlow();
                                    userSigninFlow.setAttendanceRuleID(attendanceRuleID);
                                    userSigninFlow.setAttendanceRuleUserID(userIDMap.get(userID));
                                    userSigninFlow.setAttendanceRuleItemID(attendanceRuleItem.getAttendanceRuleItemID());
                                    userSigninFlow.setSigninFlowTime(signTime);
                                    userSigninFlow.setUserID(userID);
                                    userSigninFlowService.addUserSigninFlow(userSigninFlow);
                                }
                            }
                        }
                    }
                }
            }
            // The current time is captured once and handed to the calculation below.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            UserAttendanceQuery userAttendanceQuery = new UserAttendanceQuery();
            userAttendanceQuery.setPageSize(-1);
            userAttendanceQuery.setSearchAttendanceRuleItemIDs(attendanceRuleItems.stream().map(AttendanceRuleItem::getAttendanceRuleItemID).toArray(String[]::new));
            // Existing attendance rows for all of the rule's items are removed before
            // recalculation, so the rebuild starts from the sign-in flows rather than adding to
            // earlier results.
            List<UserAttendance> userAttendances = userAttendanceService.listUserAttendance(userAttendanceQuery);
            String[] userAttIDs = userAttendances.stream().map(UserAttendance::getUserAttendanceID).toArray(String[]::new);
            if(userAttIDs != null && userAttIDs.length != 0){
                userAttendanceService.deleteUserAttendance(userAttIDs);
            }
            // Recalculates attendance for the rule's items, using the calendar set to the current
            // time.
            userAttendanceService.automaticCalculation2(attendanceRuleItems,calendar);
            return new JsonSuccessObject("同步成功");
        }
        // Reached only when the device call's success field is not "0".
        return new JsonErrorObject("加载数据失败");
    }

    @GetMapping("/listUser")
    @ApiOperation(value = "分页查询用户信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "查询姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "查询用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchObjectID", value = "查询班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchPositionClass", value = "查询职级", paramType = "query",allowMultiple = true),
    })
    public JsonQueryObject<AttendanceRuleUser> listUser(@ApiIgnore AttendanceRuleUserQuery query){
        // Without a class ID, no lookup is made and the query comes back with no result list set.
        if(query.getSearchObjectID() !=null){
            // Only a non-empty name, a non-empty username or at least one position class triggers
            // the remote user search. Otherwise all rule users matching the other query fields are
            // listed.
            if((query.getSearchName()!=null&&!"".equals(query.getSearchName()))
                    ||(query.getSearchUserName()!=null&&!"".equals(query.getSearchUserName()))
                    ||(query.getSearchPositionClass()!=null&&query.getSearchPositionClass().length>0)){
                UserResultModel data = userFeignClient.listUser(query.getSearchName(),query.getSearchUserName(),query.getSearchPositionClass());
                // When the remote search finds no users, the method returns at once, so the
                // service is never called with an empty user-ID filter.
                if(data.getData().isEmpty()){
                    return new JsonQueryObject(query);
                }
                String[] userIds = data.getData().stream().map(UserModel::getUserId).toArray(String[]::new);
                query.setSearchUserIDs(userIds);
            }
            List<AttendanceRuleUser> ruleUserList = attendanceRuleUserService.listAttendanceRuleUser(query);
            if(!ruleUserList.isEmpty()){
                String[] userIds = ruleUserList.stream().map(AttendanceRuleUser::getUserID).toArray(String[]::new);
                // Organisation details for the listed users are fetched in one batch call and
                // matched to each row by user ID in memory.
                UserOrgInfoData userdata = userFeignClient.listUserOrg(userIds);
                ruleUserList.stream().forEach(item ->{
                    Optional<UserOrgInfo> optional = userdata.getData().stream().filter(user ->{
                        return item.getUserID().equals(user.getUserId());
                    }).findFirst();
                    // When no organisation record matches, every field is copied from a freshly
                    // built UserOrgInfo instead, so the row keeps that object's defaults rather
                    // than failing.
                    item.setName(optional.orElse(new UserOrgInfo()).getName());
                    item.setUserName(optional.orElse(new UserOrgInfo()).getUserName());
                    item.setOrganizationName(optional.orElse(new UserOrgInfo()).getOrganizationName());
                    item.setMobileNumber(optional.orElse(new UserOrgInfo()).getMobileNumber());
                    item.setPosition(optional.orElse(new UserOrgInfo()).getPosition());
                    item.setPositionClass(optional.orElse(new UserOrgInfo()).getPositionClass());
                });
            }
            // The enriched rows, or the empty list from the service, become the query's result
            // list.
            query.setResultList(ruleUserList);
        }
        return new JsonQueryObject(query);
    }

}
