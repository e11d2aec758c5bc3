/*
 * Implements LoginEventService as a Spring service that forwards each call, with its arguments
 * untouched, to the injected LoginEventDao and returns the DAO's result directly, so all
 * filtering, counting and storage logic lives in the DAO.
 */
package com.belvefen.pd.elearning.operate.service.login.impl;

import com.belvefen.pd.elearning.operate.dao.login.LoginEventDao;
import com.belvefen.pd.elearning.operate.service.login.LoginEvent;
import com.belvefen.pd.elearning.operate.service.login.LoginEventQuery;
import com.belvefen.pd.elearning.operate.service.login.LoginEventService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginEventServiceImpl implements LoginEventService {
	
	/**
	 * Injected by Spring when the bean is built; the service has no other state, so every method
	 * depends on this field being set.
	 */
	@Autowired
	private LoginEventDao loginEventDao;

	@Override
	public void addLoginEvent(LoginEvent loginEvent) {
		loginEventDao.addLoginEvent(loginEvent);
	}

	@Override
	public void updateLoginEvent(LoginEvent loginEvent) {
		loginEventDao.updateLoginEvent(loginEvent);
	}

	@Override
	public LoginEvent getLoginEventByID(Long eventID) {
		return loginEventDao.getLoginEventByID(eventID);
	}
	
	@Override
	public List<LoginEvent> getLoginEventByUser(String userID, String eventType) {
		return loginEventDao.getLoginEventByUser(userID, eventType);
	}

	@Override
	public Integer countLoginPerNum() {
		return loginEventDao.countLoginPerNum();
	}

	@Override
	public Integer countLoginTimes(LoginEventQuery loginEventQuery) {
		return loginEventDao.countLoginTimes(loginEventQuery);
	}

	@Override
	public Integer countLoginNum(LoginEventQuery loginEventQuery) {
		return loginEventDao.countLoginNum(loginEventQuery);
	}

	@Override
	public List<LoginEvent> listLoginEvent(LoginEventQuery loginEventQuery) {
		return loginEventDao.listLoginEvent(loginEventQuery);
	}

}
