package com.belvefen.pd.elearning.attendance.feignclient.leave;

import com.belvefen.pd.elearning.attendance.leave.service.Leave;

/**
 * A granted leave as the leave service lists it: the client's name for {@link Leave}.
 */
public class LeaveModel extends Leave {
}
