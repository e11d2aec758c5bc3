/*
 * Implements VisitEventService as a Spring service that hands each call unchanged to the injected
 * VisitEventDao and returns its result, so the storage and counting logic lives there.
 */
package com.belvefen.pd.elearning.operate.service.visit.impl;

import com.belvefen.pd.elearning.operate.dao.visit.VisitEventDao;
import com.belvefen.pd.elearning.operate.service.visit.VisitEvent;
import com.belvefen.pd.elearning.operate.service.visit.VisitEventQuery;
import com.belvefen.pd.elearning.operate.service.visit.VisitEventService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VisitEventServiceImpl implements VisitEventService {
	
	@Autowired
	private VisitEventDao visitEventDao;

	@Override
	public void addVisitEvent(VisitEvent visitEvent) {
		visitEventDao.addVisitEvent(visitEvent);
	}


	@Override
	public VisitEvent getVisitEventByID(String eventID) {
		return visitEventDao.getVisitEventByID(eventID);
	}
	
	@Override
	public Integer countVisitNum(VisitEventQuery visitEventQuery) {
		return visitEventDao.countVisitNum(visitEventQuery);
	}

}
