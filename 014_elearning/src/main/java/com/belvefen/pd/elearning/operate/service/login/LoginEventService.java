/*
 * Declares the operations on login events: storing and updating a single event, looking events up
 * by identifier or by user, and listing or counting them with a LoginEventQuery filter.
 */
package com.belvefen.pd.elearning.operate.service.login;

import java.util.List;

public interface LoginEventService {
	
	void addLoginEvent(LoginEvent loginEvent);
	
	void updateLoginEvent(LoginEvent loginEvent);
	
	LoginEvent getLoginEventByID(Long eventID);
	
	List<LoginEvent> getLoginEventByUser(String userID, String eventType);
	
	List<LoginEvent> listLoginEvent(LoginEventQuery loginEventQuery);
	
	Integer countLoginPerNum();
	
	Integer countLoginTimes(LoginEventQuery loginEventQuery);
	
	Integer countLoginNum(LoginEventQuery loginEventQuery);
	
}
