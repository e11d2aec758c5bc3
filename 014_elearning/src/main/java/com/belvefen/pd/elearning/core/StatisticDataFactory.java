/*
 * Picks the statistics service for a request code; Spring injects every StatisticDataService bean
 * into the list, and getService returns the first one whose support accepts the code.
 */
package com.belvefen.pd.elearning.core;

import com.belvefen.pd.elearning.core.service.StatisticDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StatisticDataFactory {
	
	@Autowired(required = false)
	private List<StatisticDataService> statisticServices;
	
	public StatisticDataService getService(String serviceCode) {
		for(StatisticDataService service : statisticServices) {
			if(service.support(serviceCode)) {
				return service;
			}
		}
		// No service claimed the code, so the caller gets null.
		return null;
	}
	
}
