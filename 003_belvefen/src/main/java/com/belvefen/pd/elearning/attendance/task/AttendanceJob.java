/*
 * Each midnight, settles the previous day's attendance. The job builds one rule-item query limited
 * to enabled items dated yesterday and loads the matches as a single list. When that list is not
 * empty, it passes the list and the same shifted calendar to the user attendance service for
 * calculation.
 */
package com.belvefen.pd.elearning.attendance.task;

import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemService;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class AttendanceJob {

    @Autowired
    private AttendanceRuleItemService attendanceRuleItemService;
    @Autowired
    private UserAttendanceService userAttendanceService;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Log logger = LogFactory.getLog(getClass());

    /**
     * Spring cron fields are second, minute, hour, day, month and weekday, so this fires at
     * 00:00:00 every day in the server's default time zone.
     */
    @Scheduled(cron = "0 0 0 * * ?")
    public void automaticCalculation(){
        logger.info("------------- offline attendance beign------------");

        /**查询考勤细则*/
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Steps back one calendar day but keeps the current time of day, so a run just after
        // midnight targets the day that has just ended.
        calendar.add(Calendar.DATE, -1);
        /* 考勤日期为空的细则没有考勤任务 不进行自动结算*/
        AttendanceRuleItemQuery query = new AttendanceRuleItemQuery<>();
        query.setPageSize(-1);
        query.setSearchRuleDateNull("true");
        query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
        //将需要考勤的日期设置为昨天
        query.setSearchRuleDate(calendar.getTime());
        List<AttendanceRuleItem> ruleItemList = attendanceRuleItemService.listAttendanceRuleItemByObjectID(query);
        if(!ruleItemList.isEmpty()) userAttendanceService.automaticCalculation(ruleItemList,calendar);
        logger.info("------------- offline attendance end------------");
    }
}
