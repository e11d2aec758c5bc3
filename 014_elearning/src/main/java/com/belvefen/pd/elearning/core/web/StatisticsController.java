/*
 * Exposes the statistics services over HTTP GET. The serviceCode path segment picks a service
 * through StatisticDataFactory, and that service reads the rest of its input straight from the
 * request.
 */
package com.belvefen.pd.elearning.core.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.core.StatisticDataFactory;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/open/statistics")
public class StatisticsController {
	
	@Autowired
	private StatisticDataFactory statisticDataFactory;

	/**
	 * Wraps the chosen service's StatisticsData in a success JSON envelope; query parameters such
	 * as searchYear reach the service through the request itself.
	 */
	@GetMapping(value = "/{serviceCode}", produces = "application/json; charset=utf-8")
	public JsonObject<StatisticsData> listData(HttpServletRequest request,@PathVariable("serviceCode") String serviceCode){
		return new JsonSuccessObject(statisticDataFactory.getService(serviceCode).getData(request));
	}

	/**
	 * The service writes the export straight to the response, so this method returns nothing;
	 * produces only affects which Accept headers match.
	 */
	@GetMapping(value = "/export/{serviceCode}", produces = "application/json; charset=utf-8")
	public void exportData(HttpServletRequest request, HttpServletResponse response,@PathVariable("serviceCode") String serviceCode){
		statisticDataFactory.getService(serviceCode).exportData(request,response);
	}
}
