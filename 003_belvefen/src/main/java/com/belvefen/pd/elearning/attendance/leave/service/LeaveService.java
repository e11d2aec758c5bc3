package com.belvefen.pd.elearning.attendance.leave.service;

import java.util.List;

/**
 * Granted leaves, written when a leave application is approved.
 */
public interface LeaveService {

    /** Stores the leave and sets its new ID on it. */
    void addLeave(Leave leave);

    void updateLeave(Leave leave);

    /** The leaves whose time span covers any part of the given day. */
    List<Leave> listLeaveByDay(java.util.Date day);
}
