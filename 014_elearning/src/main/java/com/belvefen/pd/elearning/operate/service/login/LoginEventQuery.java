/*
 * Carries login-event search filters on top of the generic Query type from the shared core
 * library; LoginEventService takes it for listing and counting events.
 */
package com.belvefen.pd.elearning.operate.service.login;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * Every filter starts null, and the class applies none of them itself; they are only stored here
 * and read back through the getters by the code that runs the query.
 */
public class LoginEventQuery <T> extends Query<T>{
	
	/*小时*/
	private Date searchHour;
	/*天数*/
	private Date searchDay;
	/*月份*/
	private Date searchMonth;
	/*登录端口*/
	private String searchTerminalOrigin;
	
	public Date getSearchHour() {
		return searchHour;
	}

	public void setSearchHour(Date searchHour) {
		this.searchHour = searchHour;
	}

	public Date getSearchDay() {
		return searchDay;
	}

	public void setSearchDay(Date searchDay) {
		this.searchDay = searchDay;
	}

	public Date getSearchMonth() {
		return searchMonth;
	}

	public void setSearchMonth(Date searchMonth) {
		this.searchMonth = searchMonth;
	}

	public String getSearchTerminalOrigin() {
		return searchTerminalOrigin;
	}
	public void setSearchTerminalOrigin(String searchTerminalOrigin) {
		this.searchTerminalOrigin = searchTerminalOrigin;
	}

}
