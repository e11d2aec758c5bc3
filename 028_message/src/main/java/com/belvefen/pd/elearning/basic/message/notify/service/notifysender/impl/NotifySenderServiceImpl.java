/*
 * Spring service implementing the notification sender interface by handing each call straight to
 * the injected DAO. It adds no validation, caching or transaction handling of its own, so the
 * DAO's behaviour on empty ids, missing rows or duplicates is what callers get.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifysender.impl;

import com.belvefen.pd.elearning.basic.message.notify.dao.INotifySenderDao;
import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.INotifySenderService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.NotifySenderQuery;
import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.NotifySenderResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under this explicit bean name, so any lookup by name must use this exact string
 * instead of the default name derived from the class.
 */
@Service("org.gtiles.components.message.notifysender.service.impl.NotifySenderServiceImpl")
public class NotifySenderServiceImpl implements INotifySenderService {

	@Autowired
	private INotifySenderDao notifySenderDao;

	/**
	 * Returns the same object it was given after the DAO insert, not a reloaded copy.
	 */
	public NotifySenderResult addNotifySender(NotifySenderResult notifySender) {
		notifySenderDao.addNotifySender(notifySender);
		return notifySender;
	}

	
	
	public int updateNotifySender(NotifySenderResult notifySender) {
		return notifySenderDao.updateNotifySender(notifySender);
	}

	
	
	public int deleteNotifySender(String[] notifySenderIds) {
		return notifySenderDao.deleteNotifySender(notifySenderIds);
	}

	
	
	/**
	 * Uses the DAO's paged lookup, so paging and the unique-code filter both travel inside the
	 * query object.
	 */
	public List<NotifySenderResult> findNotifySenderList(NotifySenderQuery notifySenderQuery) {
		return notifySenderDao.findNotifySenderListByPage(notifySenderQuery);
	}

	
	
	public NotifySenderResult findNotifySenderById(String notifySenderId) {
		return notifySenderDao.findNotifySenderById(notifySenderId);
	}

}
