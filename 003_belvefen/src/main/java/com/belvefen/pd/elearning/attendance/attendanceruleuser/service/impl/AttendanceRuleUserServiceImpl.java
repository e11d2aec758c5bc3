/*
 * Spring service that passes each call to the MyBatis mapper unchanged. The one exception is batch
 * assignment, which builds one row per user ID before inserting. Deleting by row IDs drops the
 * mapper's row count, while deleting by user IDs returns it.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleuser.service.impl;

import com.belvefen.pd.elearning.attendance.attendanceruleuser.dao.AttendanceRuleUserDao;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUser;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AttendanceRuleUserServiceImpl implements AttendanceRuleUserService {

    @Autowired
    private AttendanceRuleUserDao attendanceRuleUserDao;

    @Override
    public void addAttendanceRuleUser(AttendanceRuleUser attendanceRuleUser){
        attendanceRuleUserDao.addAttendanceRuleUser(attendanceRuleUser);
    }

    @Override
    public void updateAttendanceRuleUser(AttendanceRuleUser attendanceRuleUser){
        attendanceRuleUserDao.updateAttendanceRuleUser(attendanceRuleUser);
    }

    @Override
    public void deleteAttendanceRuleUser(String[] attendanceRuleUserIDs){
        attendanceRuleUserDao.deleteAttendanceRuleUser(attendanceRuleUserIDs);
    }

    @Override
    public AttendanceRuleUser getAttendanceRuleUser(String attendanceRuleUserID){
        return attendanceRuleUserDao.getAttendanceRuleUser(attendanceRuleUserID);
    }

    @Override
    public List<AttendanceRuleUser> listAttendanceRuleUser(AttendanceRuleUserQuery query){
        return attendanceRuleUserDao.listAttendanceRuleUser(query);
    }

    /**
     * Works through the user IDs one at a time with one insert per ID, so n IDs cause n separate
     * insert calls. For example, IDs {"u1","u2"} with rule "r" insert rows (r, u1) and (r, u2). A
     * null ID array throws NullPointerException, and an empty one inserts nothing. Repeated IDs
     * are not filtered out and produce repeated inserts.
     */
    @Override
    public void batchAddSigninRuleUser(AttendanceRuleUserQuery query) {
        String[] userIds = query.getSearchUserIDs();
        for(int i = 0;i<userIds.length;i++){
            AttendanceRuleUser user = new AttendanceRuleUser();
            // A fresh Date is made on each pass, so rows in one batch can carry slightly different
            // add times.
            user.setAddTime(new Date());
            user.setAttendanceRuleID(query.getSearchAttendanceRuleID());
            user.setUserID(userIds[i]);
            attendanceRuleUserDao.addAttendanceRuleUser(user);
        }
    }

    @Override
    public int deleteByUserIDs(String[] ids, String ruleID) {
        return attendanceRuleUserDao.deleteByUserIDs(ids,ruleID);
    }
}
