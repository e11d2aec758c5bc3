/*
 * Computes and stores per-user attendance results for a day, alongside plain create, read, update,
 * delete and list calls that pass straight to UserAttendanceDao. Each calculation method first
 * pulls that day's leave records through LeaveFeignClient into a map keyed by user ID. Then, per
 * rule item, it loads the day's sign-in flow entries and classifies each entry's clock time
 * against the item's sign-in window, its optional sign-out window and the user's leave span. The
 * result goes into one record per user and rule item: an existing record is copied, changed and
 * updated, otherwise a new one is inserted. automaticCalculation2 writes an existing record back
 * only when a branch marked it changed, and re-derives stored states from the sign-in and sign-out
 * flags in a second pass. Both calculations share the two date format fields.
 */
package com.belvefen.pd.elearning.attendance.userattendance.service.impl;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserService;
import com.belvefen.pd.elearning.attendance.feignclient.leave.LeaveFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.leave.LeaveModel;
import com.belvefen.pd.elearning.attendance.feignclient.leave.LeaveResultModel;
import com.belvefen.pd.elearning.attendance.userattendance.dao.UserAttendanceDao;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendance;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceQuery;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceRate;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceService;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowBean;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowQuery;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlowService;
import com.belvefen.pd.elearning.attendance.utils.AttendanceProperties;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAttendanceServiceImpl implements UserAttendanceService {

    /**
     * Day key in yyyy/MM/dd form; the same string goes to the leave query and the flow query, and
     * comparing two such strings tells whether a leave ends on the rule's day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Reduces a timestamp to its clock time so Time.valueOf can parse it back; all window and
     * leave checks therefore compare times of day only, e.g. a flow at 08:05:30 on any date
     * becomes 08:05:30.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    @Autowired
    private AttendanceRuleUserService attendanceRuleUserService;
    /**
     * Source of the day's sign-in flow entries, queried once per rule item in each calculation.
     */
    @Autowired
    private UserSigninFlowService userSigninFlowService;
    /**
     * All reads and writes of attendance records go through this DAO; the calculations look up
     * existing records by user and rule item here.
     */
    @Autowired
    private UserAttendanceDao userAttendanceDao;
    /**
     * Remote source of the day's leave records, called once at the start of each calculation.
     */
    @Autowired
    private LeaveFeignClient leaveFeignClient;

    @Override
    public void addUserAttendance(UserAttendance userAttendance) {
        userAttendanceDao.addUserAttendance(userAttendance);
    }

    @Override
    public void updateUserAttendance(UserAttendance userAttendance) {
        userAttendanceDao.updateUserAttendance(userAttendance);
    }

    @Override
    public void deleteUserAttendance(String[] ids) {
        userAttendanceDao.deleteUserAttendance(ids);
    }

    @Override
    public UserAttendance getUserAttendance(String id) {
        return userAttendanceDao.getUserAttendance(id);
    }

    /**
     * The calculations do not call this method; the second pass of automaticCalculation2 calls the
     * DAO list method directly with a query by item and user.
     */
    @Override
    public List<UserAttendance> listUserAttendance(UserAttendanceQuery query) {
        return userAttendanceDao.listUserAttendance(query);
    }

    /**
     * Day calculation with a change flag: a flow inside the sign-in window is recorded as full
     * even when a record already exists, and an existing record is updated only when some branch
     * set flag. After each flow entry, every user in the flow list has the stored state re-derived
     * from the sign-in and sign-out flags. Preconditions: ruleItemList and the leave result's data
     * list are non-null, and each item's time strings are in HH:mm:ss form.
     */
    @Override
    public void automaticCalculation2(List<AttendanceRuleItem> ruleItemList, Calendar calendar) {
        // Keyed by leave user ID; when one user has several leave records that day, the last one
        // in the list replaces the earlier ones, so only one leave span per user is checked.
        Map<String,LeaveModel> leaveMap= new HashMap<String,LeaveModel>();//以请假人ID为key 请假记录为value
        // The leave query runs even when ruleItemList is empty; the data list must not be null
        // since isEmpty is called on it directly, and an empty list leaves the map empty so no
        // leave branch can match.
        LeaveResultModel result = leaveFeignClient.queryListLeave(sdf.format(calendar.getTime()));	if(!result.getData().isEmpty()) {			List<LeaveModel> leaveList = result.getData();			leaveList.stream().forEach(item -> {
                leaveMap.put(item.getLeaveUserID(), item);			});
        }
        // The attendance type is read once per call from the AttendanceProperties bean; when it is
        // 1, a flow entry whose rule item ID differs from the item being processed is skipped in
        // each classifying branch instead of being counted.
        if(!ruleItemList.isEmpty()){			Integer attendanceType = SpringBeanUtils.getBean(AttendanceProperties.class).getAttendanceType();
            for(AttendanceRuleItem ruleItem : ruleItemList) {
                // Leave checks format the rule date, so a missing one is filled with the
                // calculation day; this writes into the caller's item object.
                if(ruleItem.getRuleDate() == null) {
                    ruleItem.setRuleDate(calendar.getTime());
                }
                //刷签到流水
                UserSigninFlowQuery query = new UserSigninFlowQuery();
                // Flows are fetched per item, filtered by rule, item and the same day string used
                // for the leave query.
                query.setSearchAttendanceRuleID(ruleItem.getAttendanceRuleID());
                query.setSearchAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                query.setSearchSigninFlowDate(sdf.format(calendar.getTime()));
                query.setPageSize(-1);
                List<UserSigninFlowBean> userFlowList = userSigninFlowService.userFlowList(query);

                for(UserSigninFlowBean userSigninFlowBean : userFlowList) {
                    // Entries of other rules are passed over; only entries matching this item's
                    // rule ID produce or change a record.
                    if(ruleItem.getAttendanceRuleID().equals(userSigninFlowBean.getAttendanceRuleID())) {
//	一名学员存在多条考勤记录然后面修改
                        UserAttendance ua = new UserAttendance();
                        UserAttendance detail = userAttendanceDao.getDetailByUserIDItemID(userSigninFlowBean.getUserID(),ruleItem.getAttendanceRuleItemID());
                        // Set by branches whose change must reach an existing record; branches
                        // that leave it false still produce a new record when none exists, but do
                        // not update an existing one.
                        boolean flag = false;
                        if(detail != null) {
                            try {
                                // Commons BeanUtils copies from the second argument into the
                                // first, so ua starts with all stored values, sign-in state
                                // included, and the branches only overwrite what they set.
                                BeanUtils.copyProperties(ua, detail);
                            } catch (Exception e) {
                                // A copy failure aborts the whole calculation, leaving the
                                // remaining rule items and flow entries unprocessed.
                                throw new RuntimeException("考勤记录COPY报错",e);
                            }
                        }

                        // 			签到签退不能为空不能只有天数
                        if(userSigninFlowBean.getSigninFlowTime() != null) {
                            // Time.valueOf needs HH:mm:ss strings; a missing or malformed rule
                            // time makes it throw and stops the calculation.
                            Time signinbeginTime = Time.valueOf(ruleItem.getSigninBeginTime());
                            Time signinendTime = Time.valueOf(ruleItem.getSigninEndTime());
                            Time nowTime = Time.valueOf(format.format(userSigninFlowBean.getSigninFlowTime()));

                            //签到满勤
                            if(nowTime.before(signinendTime) && nowTime.after(signinbeginTime) ) {
                                // continue moves to the next flow entry, so nothing is written for
                                // this entry and the re-derive pass below is skipped for it as
                                // well.
                                if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                    continue;
                                }
                                flag =true;
                                ua.setSigninTime(userSigninFlowBean.getSigninFlowTime());
                                ua.setSigninState(UserAttendance.STATE_YES);
                                ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_FULL);
                                ua.setUserID(userSigninFlowBean.getUserID());
                                ua.setAttendanceReckonTime(new Date());
                                ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                                ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                            }
                            // Runs only for an item with a sign-out window and a punch outside the
                            // sign-in window; it first marks the record absent and not signed out,
                            // and the sub-branches below refine that by whether a record already
                            // exists.
                            if(ruleItem.getSignoutBeginTime() != null && !(nowTime.before(signinendTime) && nowTime.after(signinbeginTime))) {

                                ua.setSigninTime(userSigninFlowBean.getSigninFlowTime());
                                ua.setLateReason(userSigninFlowBean.getSigninInstruction());
                                ua.setUserID(userSigninFlowBean.getUserID());
                                ua.setAttendanceReckonTime(new Date());
                                ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                                ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                                ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                ua.setSignoutState(UserAttendance.STATE_NO);

                                // A stored sign-in state is kept; a missing one, as on a new
                                // record, defaults to not signed in, so the equals calls below
                                // always see a value.
                                if(ua.getSigninState() == null) {
                                    ua.setSigninState(UserAttendance.STATE_NO);
                                }
                                // Sign-out end is parsed whenever sign-out begin is set, so the
                                // two must be present together.
                                Time signoutbeginTime = Time.valueOf(ruleItem.getSignoutBeginTime());
                                Time signoutendTime = Time.valueOf(ruleItem.getSignoutEndTime());
//									签到迟到到签退时间过 没有签退记录(迟到)
                                if(nowTime.before(signoutendTime) && nowTime.after(signinendTime) && detail == null) {
                                    if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                        continue;
                                    }

                                    ua.setSigninTime(userSigninFlowBean.getSigninFlowTime());
                                    ua.setSigninState(UserAttendance.STATE_NO);
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                    ua.setLateReason(userSigninFlowBean.getSigninInstruction());
                                    ua.setUserID(userSigninFlowBean.getUserID());
                                    ua.setAttendanceReckonTime(new Date());
                                    ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                                    ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                                }
//									签到时间迟到直到（早退）才有签到签退 早退
                                if(nowTime.after(signinendTime) && nowTime.before(signoutbeginTime) && detail != null) {
                                    if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                        continue;
                                    }
                                    flag = true;
                                    ua.setSignoutTime(userSigninFlowBean.getSigninFlowTime());
                                    ua.setSignoutState(UserAttendance.STATE_NO);
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE_EARLY);
                                    ua.setEarlyLeaveReason(userSigninFlowBean.getSigninInstruction());
                                    if(ua.getSigninState().equals(UserAttendance.STATE_NO)) {
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LATE_AND_LEAVE_EARLY);
                                    }
                                }
                                //签退正常 早退或旷工又补签退
                                if(nowTime.before(signoutendTime) && nowTime.after(signoutbeginTime)&& detail != null) {
                                    if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                        continue;
                                    }
                                    flag = true;
                                    ua.setSignoutTime(userSigninFlowBean.getSigninFlowTime());
                                    ua.setSignoutState(UserAttendance.STATE_YES);
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_FULL);
                                    if(ua.getSigninState().equals(UserAttendance.STATE_NO)) {
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LATE);
                                    }
                                }
                                //全天请假（未签到未签退）或请请假时间区间是半天  晚于签退时间但未签退
                                LeaveModel leave = leaveMap.get(userSigninFlowBean.getUserID());
                                if(leave != null) {
                                    flag = true;
                                    Time leavebeginTime = Time.valueOf(format.format(leave.getLeaveStartTime()));
                                    Time leaveendTime = Time.valueOf(format.format(leave.getLeaveEndTime()));
                                    // Counted as leave when the leave starts before sign-in opens
                                    // and either ends after sign-in closes or ends on a different
                                    // day than the rule date.
                                    if(leavebeginTime.before(signinbeginTime)&&(leaveendTime.after(signinendTime) ||  !sdf.format(ruleItem.getRuleDate()).equals(sdf.format(leave.getLeaveEndTime())))) {
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE);
                                    } else if((leavebeginTime.before(signinbeginTime) && leaveendTime.after(signinbeginTime))||(leavebeginTime.before(signinendTime) && leaveendTime.after(signinendTime))) {
                                        // Milliseconds divided by 3,600,000 and truncated: with
                                        // sign-in 08:00-08:30, a leave from 08:10:00 to 09:40:00
                                        // overlaps the window end and gives 5,400,000 ms, so 1
                                        // hour.
                                        long diff = leaveendTime.getTime() - leavebeginTime.getTime();
                                        long days = diff / (1000 * 60 * 60 );
                                        ua.setLateReason("(请假:"+days+"小时)"+ua.getLateReason());
                                    }
                                }
                            }
//								非满勤时按请假或迟到处理
                            else if( ua.getAttendanceState() != UserAttendance.ATTENDANCE_STATE_FULL) {
                                LeaveModel leave = leaveMap.get(userSigninFlowBean.getUserID());
                                if(leave != null) {
                                    Time leavebeginTime = Time.valueOf(format.format(leave.getLeaveStartTime()));
                                    Time leaveendTime = Time.valueOf(format.format(leave.getLeaveEndTime()));
                                    // Here the leave need only start before sign-in opens and end
                                    // after it opens, or end on another day, to count as leave;
                                    // with no leave at all the punch is marked late.
                                    if(leavebeginTime.before(signinbeginTime)&&(leaveendTime.after(signinbeginTime) ||  !sdf.format(ruleItem.getRuleDate()).equals(sdf.format(leave.getLeaveEndTime())))) {
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE);
                                    }
                                }
                                else {
                                    ua.setSigninTime(userSigninFlowBean.getSigninFlowTime());
                                    ua.setSigninState(UserAttendance.STATE_NO);
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LATE);
                                    ua.setLateReason(userSigninFlowBean.getSigninInstruction());
                                    ua.setUserID(userSigninFlowBean.getUserID());
                                    ua.setAttendanceReckonTime(new Date());
                                    ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                                    ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                                }
                            }
                        }
//							全天请假
                        else {
                            LeaveModel leave = leaveMap.get(userSigninFlowBean.getUserID());
                            if(leave!=null) {
                                Time signinbeginTime = Time.valueOf(ruleItem.getSigninBeginTime());
                                Time signinendTime = Time.valueOf(ruleItem.getSigninEndTime());
                                Time leavebeginTime = Time.valueOf(format.format(leave.getLeaveStartTime()));
                                Time leaveendTime = Time.valueOf(format.format(leave.getLeaveEndTime()));
                                if((leavebeginTime.before(signinbeginTime) || leavebeginTime.equals(signinbeginTime))
                                        &&(leaveendTime.after(signinendTime) || leaveendTime.equals(signinendTime) || !sdf.format(ruleItem.getRuleDate()).equals(sdf.format(leave.getLeaveEndTime())))) {
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE);
                                }
//									请假释放 签到状态旷工
                                else if(((leavebeginTime.before(signinbeginTime) || leavebeginTime.equals(signinbeginTime))&& leaveendTime.after(signinbeginTime))
                                        ||(leavebeginTime.before(signinendTime) && (leaveendTime.after(signinendTime) || leaveendTime.equals(signinendTime)))) {
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                    long diff = leaveendTime.getTime() - leavebeginTime.getTime();
                                    long days = diff / (1000 * 60 * 60);
                                    ua.setEarlyLeaveReason("请假:"+days+"小时");
                                }
                                else {
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                }
                            }
                            else {
                                ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                            }
                            // Identity fields are set on every path of this no-punch branch, so
                            // the record written below carries user, rule user and item.
                            ua.setUserID(userSigninFlowBean.getUserID());
                            ua.setAttendanceReckonTime(new Date());
                            ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                            ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                        }
                        // Existing records are written only when flag is set; a new record is
                        // inserted whenever none existed, whatever flag holds.
                        if(detail != null && flag) {
                            userAttendanceDao.updateUserAttendance(ua);
                        }else if(detail == null){
                            userAttendanceDao.addUserAttendance(ua);
                        }
                    }

                    // 处理未签到/未签退\自动修改考勤记录
                    String[] strings = userFlowList.stream().map(UserSigninFlowBean::getUserID).toArray(String[]::new);

                    for (String userID : strings) {
                        UserAttendanceQuery userAttendanceQuery = new UserAttendanceQuery();
                        userAttendanceQuery.setSearchAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                        userAttendanceQuery.setSearchUserID(userID);

                        // Stored records for this item and user; with none the user is skipped,
                        // and with several only the first one returned is re-derived.
                        List<UserAttendance> userAttendances = userAttendanceDao.listUserAttendance(userAttendanceQuery);
                        UserAttendance userAttendance;
                        if (userAttendances == null || userAttendances.isEmpty()) {
                            continue;
                        } else {
                            userAttendance = userAttendances.get(0);
                        }

                        // Leave and absence results from the first pass are kept as they are.
                        if (userAttendance.getAttendanceState() == UserAttendance.ATTENDANCE_STATE_LEAVE || userAttendance.getAttendanceState() == UserAttendance.ATTENDANCE_STATE_ABSENCE) {
                            continue;
                        }

                        // State follows the two flags: signed in and not signed out gives leave
                        // early, otherwise full; not signed in and not signed out gives late and
                        // leave early, otherwise late. A sign-in state equal to neither constant
                        // leaves the record untouched.
                        if (userAttendance.getSigninState() == UserAttendance.STATE_YES) {
                            Integer attState;
                            if (userAttendance.getSignoutState() == UserAttendance.STATE_NO) {
                                // 考勤状态为早退
                                attState = UserAttendance.ATTENDANCE_STATE_LEAVE_EARLY;
                            } else {
                                // 考勤状态-满勤
                                attState = UserAttendance.ATTENDANCE_STATE_FULL;
                            }
                            userAttendance.setAttendanceState(attState);
                            userAttendanceDao.updateUserAttendance(userAttendance);
                        } else if (userAttendance.getSigninState() == UserAttendance.STATE_NO) {
                            Integer attState;
                            if (userAttendance.getSignoutState() == UserAttendance.STATE_NO) {
                                //考勤状态-迟到，未签退
                                attState = UserAttendance.ATTENDANCE_STATE_LATE_AND_LEAVE_EARLY;
                            } else {
                                //考勤状态-迟到
                                attState = UserAttendance.ATTENDANCE_STATE_LATE;
                            }

                            userAttendance.setAttendanceState(attState);
                            userAttendanceDao.updateUserAttendance(userAttendance);
                        }
                    }
                }
            }
        }
    }


    /**
     * Day calculation without the change flag or the re-derive pass: a punch in the sign-in window
     * creates a full record only when none exists yet, and whenever the item has a sign-out window
     * the record is reset to absent and not signed out before the sign-out checks. An existing
     * record is updated for each matching entry that reaches the end. Same preconditions on the
     * leave data, rule items and time strings as automaticCalculation2.
     */
    @Override
    public void automaticCalculation(List<AttendanceRuleItem> ruleItemList, Calendar calendar) {
        Map<String,LeaveModel> leaveMap= new HashMap<String,LeaveModel>();//以请假人ID为key 请假记录为value
        LeaveResultModel result = leaveFeignClient.queryListLeave(sdf.format(calendar.getTime()));	if(!result.getData().isEmpty()) {			List<LeaveModel> leaveList = result.getData();			leaveList.stream().forEach(item -> {
                leaveMap.put(item.getLeaveUserID(), item);			});
        }		if(!ruleItemList.isEmpty()){			Integer attendanceType = SpringBeanUtils.getBean(AttendanceProperties.class).getAttendanceType();
            for(AttendanceRuleItem ruleItem : ruleItemList) {
                if(ruleItem.getRuleDate() == null) {
                    ruleItem.setRuleDate(calendar.getTime());
                }
                //刷签到流水
                UserSigninFlowQuery query = new UserSigninFlowQuery();
                query.setSearchAttendanceRuleID(ruleItem.getAttendanceRuleID());
                query.setSearchAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                query.setSearchSigninFlowDate(sdf.format(calendar.getTime()));
                query.setPageSize(-1);
                List<UserSigninFlowBean> userFlowList = userSigninFlowService.userFlowList(query);

                for(UserSigninFlowBean userSigninFlowBean : userFlowList) {
                    if(ruleItem.getAttendanceRuleID().equals(userSigninFlowBean.getAttendanceRuleID())) {
//	一名学员存在多条考勤记录然后面修改
                        UserAttendance ua = new UserAttendance();
                        UserAttendance detail = userAttendanceDao.getDetailByUserIDItemID(userSigninFlowBean.getUserID(),ruleItem.getAttendanceRuleItemID());
                        if(detail != null) {
                            try {
                                BeanUtils.copyProperties(ua, detail);
                            } catch (Exception e) {
                                throw new RuntimeException("考勤记录COPY报错",e);
                            }
                        }

                        // 			签到签退不能为空不能只有天数
                        if(userSigninFlowBean.getSigninFlowTime() != null) {
                            Time signinbeginTime = Time.valueOf(ruleItem.getSigninBeginTime());
                            Time signinendTime = Time.valueOf(ruleItem.getSigninEndTime());
                            Time nowTime = Time.valueOf(format.format(userSigninFlowBean.getSigninFlowTime()));

                            //签到满勤
                            if(nowTime.before(signinendTime) && nowTime.after(signinbeginTime) && detail == null) {
                                if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                    continue;
                                }
                                ua.setSigninTime(userSigninFlowBean.getSigninFlowTime());
                                ua.setSigninState(UserAttendance.STATE_YES);
                                ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_FULL);
                                ua.setUserID(userSigninFlowBean.getUserID());
                                ua.setAttendanceReckonTime(new Date());
                                ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                                ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                            }
//								规则设置了签退时间
                            if(ruleItem.getSignoutBeginTime()!=null) {
                                ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                ua.setSignoutState(UserAttendance.STATE_NO);
                                Time signoutbeginTime = Time.valueOf(ruleItem.getSignoutBeginTime());
                                Time signoutendTime = Time.valueOf(ruleItem.getSignoutEndTime());
//									签到迟到到签退时间过 没有签退记录(迟到)
                                if(nowTime.before(signoutendTime) && nowTime.after(signinendTime) && detail == null) {
                                    if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                        continue;
                                    }

                                    ua.setSigninTime(userSigninFlowBean.getSigninFlowTime());
                                    ua.setSigninState(UserAttendance.STATE_NO);
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                    ua.setLateReason(userSigninFlowBean.getSigninInstruction());
                                    ua.setUserID(userSigninFlowBean.getUserID());
                                    ua.setAttendanceReckonTime(new Date());
                                    ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                                    ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                                }
//									签到时间迟到直到（早退）才有签到签退 早退
                                if(nowTime.after(signinendTime) && nowTime.before(signoutbeginTime) && detail != null) {
                                    if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                        continue;
                                    }
                                    ua.setSignoutTime(userSigninFlowBean.getSigninFlowTime());
                                    ua.setSignoutState(UserAttendance.STATE_NO);
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE_EARLY);
                                    ua.setEarlyLeaveReason(userSigninFlowBean.getSigninInstruction());
                                    // No default is filled in for this variant, so the copied
                                    // record must carry a sign-in state for this equals call, and
                                    // likewise in the sign-out branch below.
                                    if(ua.getSigninState().equals(UserAttendance.STATE_NO)) {
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LATE_AND_LEAVE_EARLY);
                                    }
                                }
                                //签退正常 早退或旷工又补签退
                                if(nowTime.before(signoutendTime) && nowTime.after(signoutbeginTime)&& detail != null) {
                                    if(attendanceType == 1 &&!userSigninFlowBean.getAttendanceRuleItemID().equals(ruleItem.getAttendanceRuleItemID())) {
                                        continue;
                                    }
                                    ua.setSignoutTime(userSigninFlowBean.getSigninFlowTime());
                                    ua.setSignoutState(UserAttendance.STATE_YES);
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_FULL);
                                    if(ua.getSigninState().equals(UserAttendance.STATE_NO)) {
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LATE);
                                    }
                                }
                                //全天请假（未签到未签退）或请请假时间区间是半天  晚于签退时间但未签退
                                LeaveModel leave = leaveMap.get(userSigninFlowBean.getUserID());
                                if(leave!=null) {
                                    Time leavebeginTime = Time.valueOf(format.format(leave.getLeaveStartTime()));
                                    Time leaveendTime = Time.valueOf(format.format(leave.getLeaveEndTime()));
                                    if(leavebeginTime.before(signinbeginTime)&&(leaveendTime.after(signinendTime) ||  !sdf.format(ruleItem.getRuleDate()).equals(sdf.format(leave.getLeaveEndTime())))) {
//											全程请假
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE);
                                    }else if((leavebeginTime.before(signinbeginTime) && leaveendTime.after(signinbeginTime))||(leavebeginTime.before(signinendTime) && leaveendTime.after(signinendTime))) {
                                        // Whole hours by truncation, as in automaticCalculation2:
                                        // 90 minutes of leave gives 1.
                                        long diff = leaveendTime.getTime() - leavebeginTime.getTime();
                                        long days = diff / (1000 * 60 * 60 );
                                        ua.setLateReason("(请假:"+days+"小时)"+ua.getLateReason());
                                    }
                                }
                            }
//								规则未设置签退时间
                            else {
                                // Without a sign-out window, a punch that did not yield full
                                // attendance is leave when a matching leave exists, otherwise
                                // late.
                                if( ua.getAttendanceState() != UserAttendance.ATTENDANCE_STATE_FULL) {
                                    LeaveModel leave = leaveMap.get(userSigninFlowBean.getUserID());
                                    if(leave!=null) {
                                        Time leavebeginTime = Time.valueOf(format.format(leave.getLeaveStartTime()));
                                        Time leaveendTime = Time.valueOf(format.format(leave.getLeaveEndTime()));
                                        if(leavebeginTime.before(signinbeginTime)&&(leaveendTime.after(signinbeginTime) ||  !sdf.format(ruleItem.getRuleDate()).equals(sdf.format(leave.getLeaveEndTime())))) {
                                            ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE);
                                        }
                                    }
                                    else {
                                        ua.setSigninTime(userSigninFlowBean.getSigninFlowTime());
                                        ua.setSigninState(UserAttendance.STATE_NO);
                                        ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LATE);
                                        ua.setLateReason(userSigninFlowBean.getSigninInstruction());
                                        ua.setUserID(userSigninFlowBean.getUserID());
                                        ua.setAttendanceReckonTime(new Date());
                                        ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                                        ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                                    }
                                }
                            }
                        }
//							全天请假
                        else {
                            // Same leave-only handling as in automaticCalculation2 for an entry
                            // with no punch time.
                            LeaveModel leave = leaveMap.get(userSigninFlowBean.getUserID());
                            if(leave!=null) {
                                Time signinbeginTime = Time.valueOf(ruleItem.getSigninBeginTime());
                                Time signinendTime = Time.valueOf(ruleItem.getSigninEndTime());
                                Time leavebeginTime = Time.valueOf(format.format(leave.getLeaveStartTime()));
                                Time leaveendTime = Time.valueOf(format.format(leave.getLeaveEndTime()));
                                if((leavebeginTime.before(signinbeginTime) || leavebeginTime.equals(signinbeginTime))
                                        &&(leaveendTime.after(signinendTime) || leaveendTime.equals(signinendTime) || !sdf.format(ruleItem.getRuleDate()).equals(sdf.format(leave.getLeaveEndTime())))) {
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_LEAVE);
                                }
//									请假释放 签到状态旷工
                                else if(((leavebeginTime.before(signinbeginTime) || leavebeginTime.equals(signinbeginTime))&& leaveendTime.after(signinbeginTime))
                                        ||(leavebeginTime.before(signinendTime) && (leaveendTime.after(signinendTime) || leaveendTime.equals(signinendTime)))) {
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                    long diff = leaveendTime.getTime() - leavebeginTime.getTime();
                                    long days = diff / (1000 * 60 * 60);
                                    ua.setEarlyLeaveReason("请假:"+days+"小时");
                                }
                                else {
                                    ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                                }
                            }
                            else {
                                ua.setAttendanceState(UserAttendance.ATTENDANCE_STATE_ABSENCE);
                            }
                            ua.setUserID(userSigninFlowBean.getUserID());
                            ua.setAttendanceReckonTime(new Date());
                            ua.setAttendanceRuleUserID(userSigninFlowBean.getAttendanceRuleUserID());
                            ua.setAttendanceRuleItemID(ruleItem.getAttendanceRuleItemID());
                        }
                        // No change test: an existing record is rewritten for each matching entry
                        // that gets here, and a missing one is inserted.
                        if(detail != null) {
                            userAttendanceDao.updateUserAttendance(ua);
                        }else {
                            userAttendanceDao.addUserAttendance(ua);
                        }
                    }
                }
            }
        }
    }

    @Override
    public UserAttendance getDetailByUserIDItemID(String userID, String itemID) {
        // Single record lookup by user and rule item, the same one the calculations use to choose
        // between update and insert.
        return userAttendanceDao.getDetailByUserIDItemID(userID, itemID);
    }

    @Override
    public List<UserAttendanceRate> getAttendanceRateByClass(String classID) {
        // Rate rows for a class come straight from the DAO; no rate is computed in this service.
        return userAttendanceDao.getRateByClass(classID);
    }
}
