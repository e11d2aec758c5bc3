/*
 * Spring service for ScormCmiInteractionsEntity records that forwards add, update and list calls
 * to the injected interactions DAO. It is separate from the NObj interactions service and shares
 * only the SCORMCMICoreQuery type with it.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormInteractionsDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiInteractionsEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormInteractionsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormInteractionsServiceImpl implements IScormInteractionsService {
	@Autowired 
	private IScormInteractionsDao scormInteractionsDao;

	public void addScormInteractions(ScormCmiInteractionsEntity scormInteractions) {
		scormInteractionsDao.addScormInteractions(scormInteractions);
	}

	/**
	 * The DAO's int result is returned without inspection.
	 */
	public int updateScormInteractions(ScormCmiInteractionsEntity scormInteractions) {
		return scormInteractionsDao.updateScormInteractions(scormInteractions);
	}

	/**
	 * The list is fetched through the DAO's ListByPage method using the caller's query object
	 * unchanged.
	 */
	public List<ScormCmiInteractionsEntity> findScormInteractionsList(SCORMCMICoreQuery cmiCoreQuery) {
		return scormInteractionsDao.findScormInteractionsListByPage(cmiCoreQuery);
	}

}
