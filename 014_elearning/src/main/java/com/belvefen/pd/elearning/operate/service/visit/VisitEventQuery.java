/*
 * Carries visit-event search filters on top of the generic Query type;
 * VisitEventService.countVisitNum takes it to count visits.
 */
package com.belvefen.pd.elearning.operate.service.visit;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class VisitEventQuery <T> extends Query<T>{
	
	
	/**
	 * Filter by page; like every field here, it starts null and is only stored and returned by
	 * this class, never checked.
	 */
	private String searchPage;
	/*访问终端*/
	private String searchVisitOrigin;
	/*查询区间*/
	private Date searchDateStart;
	/**
	 * Closes the range begun by searchDateStart; the class does not check that start precedes end
	 * or that both are set together.
	 */
	private Date searchDateEnd;
	/*天数*/
	private Date searchDay;
	/*月份*/
	private Date searchMonth;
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

	public String getSearchPage() {
		return searchPage;
	}
	public void setSearchPage(String searchPage) {
		this.searchPage = searchPage;
	}
	public String getSearchVisitOrigin() {
		return searchVisitOrigin;
	}
	public void setSearchVisitOrigin(String searchVisitOrigin) {
		this.searchVisitOrigin = searchVisitOrigin;
	}
	public Date getSearchDateStart() {
		return searchDateStart;
	}
	public void setSearchDateStart(Date searchDateStart) {
		this.searchDateStart = searchDateStart;
	}
	public Date getSearchDateEnd() {
		return searchDateEnd;
	}
	public void setSearchDateEnd(Date searchDateEnd) {
		this.searchDateEnd = searchDateEnd;
	}
}
