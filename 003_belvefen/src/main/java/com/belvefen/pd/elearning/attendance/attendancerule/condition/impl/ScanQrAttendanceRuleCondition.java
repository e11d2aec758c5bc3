/*
 * A check-in condition coded "scanQr" with order level 1.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.condition.impl;

import com.belvefen.pd.elearning.attendance.attendancerule.condition.AttendanceRuleCondition;

import org.springframework.stereotype.Service;

@Service
public class ScanQrAttendanceRuleCondition implements AttendanceRuleCondition {

	@Override
	public String code() {
		return "scanQr";
	}

	@Override
	public String name() {
		return "扫码";
	}

	@Override
	public int orderStrategy() {
		return 1;
	}

	@Override
	public boolean passed(String sysContent, String userContent) {//扫码验证到此处即全部通过
		return true;
	}

}
