/*
 * Spring service that forwards each notify template operation straight to the injected DAO, adding
 * no validation or transformation of its own. Callers such as the template controller get back
 * exactly what the DAO returns.
 */
package com.belvefen.pd.elearning.basic.message.notifytemplate.service.impl;

import com.belvefen.pd.elearning.basic.message.notifytemplate.dao.INotifyTemplateDao;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NotifyTemplateServiceImpl implements INotifyTemplateService{

	@Autowired
	private INotifyTemplateDao notifyTemplateDao;
	
	/**
	 * Returns the same object it was given after the DAO insert, not a record read back from
	 * storage.
	 */
	@Override
	public NotifyTemplateResult addNotifyTemplate(
			NotifyTemplateResult notifyTemplate) {
		notifyTemplateDao.addNotifyTemplate(notifyTemplate);
		return notifyTemplate;
	}

	@Override
	public int updateNotifyTemplate(NotifyTemplateResult notifyTemplate) {
		// The int is the DAO's result passed through unchanged; nothing here checks it.
		return notifyTemplateDao.updateNotifyTemplate(notifyTemplate);
	}

	@Override
	public int deleteNotifyTemplate(String[] notifyTemplateIds) {
		return notifyTemplateDao.deleteNotifyTemplate(notifyTemplateIds);
	}

	@Override
	public List<NotifyTemplateResult> findNotifyTemplateList(
			NotifyTemplateQuery notifyTemplateQuery) {
		// Hands the caller's query to the DAO's by-page lookup untouched, so any filter or paging
		// fields on it go through as they are.
		return notifyTemplateDao.findNotifyTemplateListByPage(notifyTemplateQuery);
	}

	@Override
	public NotifyTemplateResult findNotifyTemplateById(String notifyTemplateId) {
		return notifyTemplateDao.findNotifyTemplateById(notifyTemplateId);
	}

	@Override
	public int updateActiveState(String[] notifyTemplateIds,String state) {
		// The state string reaches the DAO exactly as given; its value is not checked here.
		return notifyTemplateDao.updateActiveState(notifyTemplateIds, state);
	}

}
