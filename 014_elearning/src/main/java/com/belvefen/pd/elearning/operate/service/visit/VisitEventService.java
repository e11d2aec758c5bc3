/*
 * Declares how visit events are stored, fetched by string identifier and counted by query.
 */
package com.belvefen.pd.elearning.operate.service.visit;

public interface VisitEventService {
	
	void addVisitEvent(VisitEvent visitEvent);
	
	VisitEvent getVisitEventByID(String eventID);
	
	Integer countVisitNum(VisitEventQuery visitEventQuery);

	
}
