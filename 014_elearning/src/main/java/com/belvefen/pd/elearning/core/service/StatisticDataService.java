/*
 * One pluggable statistics source: support claims a service code, getData answers a request, and
 * exportData writes its result to the response.
 */
package com.belvefen.pd.elearning.core.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface StatisticDataService {
	boolean support(String serviceCode);
	
	StatisticsData getData(HttpServletRequest request);

	void exportData(HttpServletRequest request,HttpServletResponse response);

}
