/*
 * Spring service for ScormCmiCommentsFromLmsEntity records that delegates insert, update and list
 * queries to the injected Fromlms DAO. Each method is a single pass-through call with no extra
 * logic.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormFromlmsDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsFromLmsEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormFromlmsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormFromlmsServiceImpl implements IScormFromlmsService {
	@Autowired 
	private IScormFromlmsDao scormFromlmsDao;
	
	public void addScormFromlms(ScormCmiCommentsFromLmsEntity scormFromlms) {
		scormFromlmsDao.addScormFromlms(scormFromlms);
	}

	/**
	 * Returns the DAO's int unchanged, leaving its interpretation to the caller.
	 */
	public int updateScormFromlms(ScormCmiCommentsFromLmsEntity scormFromlms) {
		return scormFromlmsDao.updateScormFromlms(scormFromlms);
	}

	/**
	 * Uses the DAO's ListByPage query, so the paging or filtering rules are those of the DAO.
	 */
	public List<ScormCmiCommentsFromLmsEntity> findScormFromlmsList(SCORMCMICoreQuery cmiCoreQeury) {
		return scormFromlmsDao.findScormFromlmsListByPage(cmiCoreQeury);
	}
}
