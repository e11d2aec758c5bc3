/*
 * Spring service for ScormCmiInteractionsNObjEntity records that hands each insert, update and
 * list query directly to the injected interactions DAO. It adds no logic of its own.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormCmiInteractionsDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiInteractionsNObjEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmiInteractionsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormCmiInteractionsServiceImpl implements IScormCmiInteractionsService {
	@Autowired 
	private IScormCmiInteractionsDao scormCmiInteractionsDao;

	public void addScormCmiInteractions(ScormCmiInteractionsNObjEntity scormCmiInteractions) {
		scormCmiInteractionsDao.addScormCmiInteractions(scormCmiInteractions);
	}

	/**
	 * The int comes straight from the DAO and is not inspected here, so callers decide what a
	 * given value means.
	 */
	public int updateScormCmiInteractions(ScormCmiInteractionsNObjEntity scormCmiInteractions) {
		return scormCmiInteractionsDao.updateScormCmiInteractions(scormCmiInteractions);
	}

	/**
	 * Delegates to the DAO's ListByPage query with SCORMCMICoreQuery, the same query type the
	 * other CMI services in this package accept.
	 */
	public List<ScormCmiInteractionsNObjEntity> findScormCmiInteractionsList(SCORMCMICoreQuery scormCmiInteractionsQuery) {
		return scormCmiInteractionsDao.findScormCmiInteractionsListByPage(scormCmiInteractionsQuery);
	}
}
