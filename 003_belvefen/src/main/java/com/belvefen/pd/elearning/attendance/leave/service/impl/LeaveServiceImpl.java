/*
 * Spring service that adds no rules of its own: each of its three methods passes its argument to
 * the injected LeaveDao and returns what the mapper returns, so all filtering is in the mapper's
 * statements.
 */
package com.belvefen.pd.elearning.attendance.leave.service.impl;

import com.belvefen.pd.elearning.attendance.leave.dao.LeaveDao;
import com.belvefen.pd.elearning.attendance.leave.service.Leave;
import com.belvefen.pd.elearning.attendance.leave.service.LeaveService;
import java.util.Date;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeaveServiceImpl implements LeaveService {

    @Autowired
    private LeaveDao leaveDao;

    @Override
    public void addLeave(Leave leave) {
        leaveDao.addLeave(leave);
    }

    @Override
    public void updateLeave(Leave leave) {
        leaveDao.updateLeave(leave);
    }

    @Override
    public List<Leave> listLeaveByDay(Date day) {
        return leaveDao.listLeaveByDay(day);
    }
}
