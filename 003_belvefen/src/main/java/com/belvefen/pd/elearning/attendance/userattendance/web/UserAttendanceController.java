/*
 * REST endpoints under /workbench/userAttendance for creating, changing, deleting and reading user
 * attendance records, and for working out attendance results for a day. Most handlers bind request
 * parameters into a record or query object, pass it to UserAttendanceService and wrap the object
 * or the query in a JSON reply. The two calculation endpoints use AttendanceRuleItemService to
 * find the enabled rule items for the day before a reference time, then give them to the
 * attendance service. The user listing joins attendance rows with user and organisation data
 * fetched through MsOuserFeignClient.
 */
package com.belvefen.pd.elearning.attendance.userattendance.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemService;
import com.belvefen.pd.elearning.attendance.feignclient.user.MsOuserFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserModel;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfo;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfoData;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserResultModel;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendance;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceQuery;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceRate;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.ibatis.annotations.Param;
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
@RequestMapping("/workbench/userAttendance")
@Api(tags = "用户考勤记录")
public class UserAttendanceController {

  /**
   * Does the record CRUD, the result calculation over rule items and the per-class rate lookup.
   */
  @Autowired
  private UserAttendanceService userAttendanceService;

  /**
   * Supplies the rule items that the two calculation endpoints work on.
   */
  @Autowired
  private AttendanceRuleItemService attendanceRuleItemService;

  /**
   * Remote user client: listUser narrows by name, user name or position class, and listUserOrg
   * gives organisation details for a set of user IDs.
   */
  @Autowired
  private MsOuserFeignClient userFeignClient;

  @ApiOperation("新增用户考勤记录")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "userAttendanceID", value = "用户考勤ID", paramType = "query"),
      @ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项Id", paramType = "query"),
      @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
      @ApiImplicitParam(name = "attendanceState", value = "考勤状态", paramType = "query"),
      @ApiImplicitParam(name = "signinState", value = "签到状态", paramType = "query"),
      @ApiImplicitParam(name = "signinTime", value = "签到时间", paramType = "query"),
      @ApiImplicitParam(name = "signoutState", value = "签退状态", paramType = "query"),
      @ApiImplicitParam(name = "signoutTime", value = "签退时间", paramType = "query"),
      @ApiImplicitParam(name = "leaveState", value = "请假状态", paramType = "query"),
      @ApiImplicitParam(name = "lateReason", value = "迟到原因", paramType = "query"),
      @ApiImplicitParam(name = "earlyLeaveReason", value = "早退原因", paramType = "query"),
      @ApiImplicitParam(name = "attendanceReckonTime", value = "考勤计算时间", paramType = "query"),
      @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤人员ID", paramType = "query")})
  @PostMapping
  public JsonObject<Object> addUserAttendance(@ApiIgnore UserAttendance userAttendance,
      @RequestHeader(name = "authService.USERID") String userID) {

    // The record is built from query parameters. The request must carry the authService.USERID
    // header, or Spring rejects it before this runs. The same bound object is returned after the
    // service call.
    userAttendanceService.addUserAttendance(userAttendance);
    return new JsonSuccessObject(userAttendance);
  }

  @ApiOperation("更新用户考勤记录")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "userAttendanceID", value = "用户考勤ID", paramType = "query"),
      @ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项Id", paramType = "query"),
      @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
      @ApiImplicitParam(name = "attendanceState", value = "考勤状态", paramType = "query"),
      @ApiImplicitParam(name = "signinState", value = "签到状态", paramType = "query"),
      @ApiImplicitParam(name = "signinTime", value = "签到时间", paramType = "query"),
      @ApiImplicitParam(name = "signoutState", value = "签退状态", paramType = "query"),
      @ApiImplicitParam(name = "signoutTime", value = "签退时间", paramType = "query"),
      @ApiImplicitParam(name = "leaveState", value = "请假状态", paramType = "query"),
      @ApiImplicitParam(name = "lateReason", value = "迟到原因", paramType = "query"),
      @ApiImplicitParam(name = "earlyLeaveReason", value = "早退原因", paramType = "query"),
      @ApiImplicitParam(name = "attendanceReckonTime", value = "考勤计算时间", paramType = "query"),
      @ApiImplicitParam(name = "attendanceRuleUserID", value = "考勤人员ID", paramType = "query")})
  @PutMapping
  public JsonObject<Object> updateUserAttendance(@ApiIgnore UserAttendance userAttendance) {

    // Fields come from query parameters bound onto the record; the reply echoes that object after
    // the update.
    userAttendanceService.updateUserAttendance(userAttendance);
    return new JsonSuccessObject(userAttendance);
  }

  @ApiOperation("批量删除用户考勤记录")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "ids", value = "用户考勤记录ID", paramType = "query",allowMultiple = true)})
  @DeleteMapping
  public JsonObject<Object> deleteUserAttendance(String[] ids) {

    // The IDs arrive as a repeated query parameter (ids=a&ids=b), giving a two-element array here.
    userAttendanceService.deleteUserAttendance(ids);
    return JsonSuccessObject.SUCCESS;
  }

  @ApiOperation("根据用户考勤记录ID查询用户考勤记录信息")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "userAttendanceID", value = "用户考勤记录ID", paramType = "path")})
  @GetMapping("/{userAttendanceID}")
  public JsonObject<UserAttendance> getUserAttendance(
      @PathVariable("userAttendanceID") String userAttendanceID) {

    // The reply wraps whatever the service returns for this ID, as it is.
    UserAttendance userAttendance = userAttendanceService.getUserAttendance(userAttendanceID);
    return new JsonSuccessObject(userAttendance);
  }

  @GetMapping
  @ApiOperation("分页查询用户考勤记录信息")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "searchUserID", value = "查询用户Id", paramType = "query"),
      @ApiImplicitParam(name = "searchAttendanceState", value = "查询考勤状态", paramType = "query"),
      @ApiImplicitParam(name = "searchSigninState", value = "查询签到状态", paramType = "query"),
      @ApiImplicitParam(name = "searchSignoutState", value = "查询签退状态", paramType = "query"),
      @ApiImplicitParam(name = "searchLeaveState", value = "查询请假状态", paramType = "query"),
      @ApiImplicitParam(name = "searchAttendanceRuleUserID", value = "查询考勤人员ID", paramType = "query")})
  public JsonQueryObject<UserAttendance> listUserAttendance(@ApiIgnore UserAttendanceQuery query) {
    // The query carries both the filters and the results: the list is stored back on it, and
    // JsonQueryObject serialises the whole query.
    List<UserAttendance> list = userAttendanceService.listUserAttendance(query);
    query.setResultList(list);
    return new JsonQueryObject(query);
  }

  @GetMapping("/automaticCalculation")
  @ApiOperation("计算考勤结果")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "searchAttendanceRuleItemID", value = "查询签到规则项ID", paramType = "query"),
      @ApiImplicitParam(name = "searchAttendanceRuleID", value = "查询签到规则ID", paramType = "query")})
  public JsonQueryObject<AttendanceRuleItem> automaticCalculation(
      @ApiIgnore AttendanceRuleItemQuery query) {
    // calculate for the previous day
    Calendar calendar = Calendar.getInstance();
    // Starts from the current moment, so the target day depends on when the endpoint is called.
    calendar.setTime(new Date());
    // Calendar.add rolls across month and year ends, so a call on the first of a month targets the
    // last day of the previous month.
    calendar.add(Calendar.DATE, -1);
    // These filters are forced onto the caller's query, so only the rule item and rule IDs can
    // still come from the request.
    query.setPageSize(-1);
    query.setSearchRuleDateNull("true");
    query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
    query.setSearchRuleDate(calendar.getTime());
    // The same calendar, now shifted back one day, is passed on below, so the service and this
    // lookup share one target day.
    List<AttendanceRuleItem> ruleItemList = attendanceRuleItemService
        .listAttendanceRuleItemByObjectID(query);
    // An empty match skips the calculation, and the reply only echoes the query.
    if (!ruleItemList.isEmpty()) {
      userAttendanceService.automaticCalculation(ruleItemList, calendar);
    }
    // The matched rule items are not stored on the query, so the reply shows the filters applied.
    return new JsonQueryObject(query);
  }


  @GetMapping("/automaticCalculationByTimie")
  @ApiOperation("计算考勤结果")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "searchAttendanceRuleItemID", value = "查询签到规则项ID", paramType = "query"),
      @ApiImplicitParam(name = "searchAttendanceRuleID", value = "查询签到规则ID", paramType = "query"),
      @ApiImplicitParam(name = "time", value = "时间",paramType = "query")})
  public JsonQueryObject<AttendanceRuleItem> automaticCalculation(
      @ApiIgnore AttendanceRuleItemQuery query,@Param("time") Date time) {
    // calculate for the day before the given time
    Calendar calendar = Calendar.getInstance();
    // Unlike the endpoint above, the reference time comes from the request. A null time makes
    // Calendar.setTime throw a NullPointerException.
    calendar.setTime(time);
    // The calculation targets the day before the given time, not the given day itself.
    calendar.add(Calendar.DATE, -1);
    // The same forced filters as the parameterless variant, so both endpoints select rule items
    // the same way for their target day.
    query.setPageSize(-1);
    query.setSearchRuleDateNull("true");
    query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
    query.setSearchRuleDate(calendar.getTime());
    List<AttendanceRuleItem> ruleItemList = attendanceRuleItemService
        .listAttendanceRuleItemByObjectID(query);
    // The service is called only when rule items match, and it gets the shifted calendar.
    if (!ruleItemList.isEmpty()) {
      userAttendanceService.automaticCalculation(ruleItemList, calendar);
    }
    return new JsonQueryObject(query);
  }

  @GetMapping("/listUser")
  @ApiOperation("分页查询用户信息")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "searchName", value = "查询姓名", paramType = "query"),
      @ApiImplicitParam(name = "searchUserName", value = "查询用户名", paramType = "query"),
      @ApiImplicitParam(name = "searchObjectID", value = "查询班级ID", paramType = "query"),
      @ApiImplicitParam(name = "searchPositionClass", value = "查询职级", paramType = "query",allowMultiple = true),
  })

  public JsonQueryObject<UserAttendance> listUser(@ApiIgnore UserAttendanceQuery query) {
    // Without a rule item ID nothing is looked up, and the query is returned with no result list
    // set.
    if(query.getSearchAttendanceRuleItemID() != null){
      // Any one of the three user filters triggers a remote search that turns names or position
      // classes into user IDs for the local query.
      if(query.getSearchName() != null || query.getSearchUserName() != null
          || query.getSearchPositionClass() != null){
        UserResultModel data = this.userFeignClient.listUser(query.getSearchName(), query.getSearchUserName(), query.getSearchPositionClass());
        // No matching users means no attendance rows can match, so the method returns early rather
        // than querying with an empty ID set.
        if(data.getData().isEmpty()){
          return new JsonQueryObject(query);
        }
        // For example, a name search that returns users u1 and u2 limits the local query to
        // searchUserIDs [u1, u2].
        String[] userIds = data.getData().stream().map(UserModel::getUserId).toArray(String[]::new);
        query.setSearchUserIDs(userIds);
      }
      // Lists the attendance rows for the rule item, narrowed to the user IDs when they were set
      // above.
      List<UserAttendance> ruleUserList = userAttendanceService.listUserAttendance(query);
      if(!ruleUserList.isEmpty()){
        // One batched remote call fetches organisation data for all listed users, rather than one
        // call per row.
        String[] userIds = ruleUserList.stream().map(UserAttendance::getUserID).toArray(String[]::new);
        UserOrgInfoData userdata = this.userFeignClient.listUserOrg(userIds);
        ruleUserList.stream().forEach(item -> {
          // Each row scans the fetched list for its user ID, so the cost grows with rows times
          // users. When an ID appears more than once, findFirst takes the first entry.
          Optional<UserOrgInfo> optional = userdata.getData().stream().filter(user -> item.getUserID().equals(user.getUserId())).findFirst();
          // With no match, each field is read from a new empty UserOrgInfo, so the row gets that
          // object's default values instead of failing.
          item.setName(optional.orElse(new UserOrgInfo()).getName());
          item.setUserName(optional.orElse(new UserOrgInfo()).getUserName());
          item.setOrganizationName(optional.orElse(new UserOrgInfo()).getOrganizationName());
          item.setMobileNumber(optional.orElse(new UserOrgInfo()).getMobileNumber());
          item.setPosition(optional.orElse(new UserOrgInfo()).getPosition());
          item.setPositionClass(optional.orElse(new UserOrgInfo()).getPositionClass());
        });
      }
      // Rows are set even when empty, so a rule item with no attendance gives an empty result
      // list.
      query.setResultList(ruleUserList);
    }
    return new JsonQueryObject(query);
  }


  @GetMapping("/getAttendanceRateByClass")
  @ApiOperation("根据班级ID查询班级下人员的出勤率(班级学时远程调用)")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "searchObectID", value = "查询班级", paramType = "query")
  })
  public JsonQueryObject<UserAttendance> getAttendanceRateByClass(@ApiIgnore UserAttendanceQuery query){
    // The page size is set on the query, but only the class ID is passed to the service, so the
    // other query fields do not affect the rates.
    query.setPageSize(-1);
    // Reads the class ID from the getSearchObectID accessor, whose name matches the documented
    // searchObectID parameter.
    List<UserAttendanceRate> rateList = userAttendanceService.getAttendanceRateByClass(query.getSearchObectID());
    query.setResultList(rateList);

    // The reply wraps the query, and the per-user rates travel in its result list.
    return new JsonQueryObject(query);
  }



}
