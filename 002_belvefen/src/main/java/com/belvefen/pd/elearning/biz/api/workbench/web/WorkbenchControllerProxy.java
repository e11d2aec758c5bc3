/*
 * Declares the workbench's class-statistics operations: a paged class list, statistics per
 * dimension, statistics by configuration, line-chart data over a year and quarter range, and the
 * catalog of configurations. Each method except getConfigs takes the servlet request and response
 * alongside its filters, and all five may throw JsonException. WorkbenchControllerProxyImpl
 * supplies the behaviour.
 */
package com.belvefen.pd.elearning.biz.api.workbench.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack1.GetLineChartResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack2.ListClassStatisticsResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack3.ListClassStatisticsByConfigResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack4.ListClassResponse;
import com.belvefen.pd.elearning.biz.api.workbench.web.json.pack5.GetConfigsResponse;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface WorkbenchControllerProxy{

	/**
	 * The only operation that takes a Page; the implementation reads paging settings from it and
	 * writes the query's paging values back into it.
	 */
	public List<ListClassResponse> listClass(String searchDimension, String searchBusinessID, Integer searchYear, 
			Integer searchQuarter, Integer searchMonth, 
			Page page, HttpServletRequest request, HttpServletResponse response) throws JsonException ;
	
	public ListClassStatisticsResponse listClassStatistics(Integer searchYear, Integer searchQuarter, Integer searchMonth, String searchDimension,
			HttpServletRequest request, HttpServletResponse response) throws JsonException ;

	public ListClassStatisticsByConfigResponse listClassStatisticsByConfig(Integer searchYear, Integer searchQuarter, Integer searchMonth, String searchConfigs,
			HttpServletRequest request, HttpServletResponse response) throws JsonException ;
	
	/**
	 * searchStartQuarter comes last, after searchConfigs, so callers cannot assume start and end
	 * arguments sit in pairs.
	 */
	public GetLineChartResponse getLineChart(String searchBusinessID,Integer searchStartYear, Integer searchEndYear, Integer searchEndQuarter, 
			String searchConfigs, Integer searchStartQuarter,
			HttpServletRequest request, HttpServletResponse response) throws JsonException ;
	
	public List<GetConfigsResponse> getConfigs() throws JsonException ;
	
}
