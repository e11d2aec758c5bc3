/*
 * Spring service for CMI suspend data that looks up one record per query and inserts or updates
 * records through the injected DAO. Neither write method checks for an existing row, so the choice
 * between insert and update rests with the caller.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormCMISuspendDataDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiSuspendDataEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmiSuspendDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormCmiSuspendDataServiceImpl implements IScormCmiSuspendDataService {
	@Autowired
	private IScormCMISuspendDataDao scormCMISuspendDataDao;
	
	/**
	 * Returns whatever single entity the DAO yields for the query, with no fallback when nothing
	 * matches.
	 */
	public ScormCmiSuspendDataEntity findSingleCmiSuspendDataByUser(SCORMCMICoreQuery cmiCoreQuery){
		return scormCMISuspendDataDao.findSingleCmiSuspendDataByUser(cmiCoreQuery);
	}
	
	public void addCmiSuspendData(ScormCmiSuspendDataEntity cmiSuspendDataEntity){
		scormCMISuspendDataDao.addCmiSuspendData(cmiSuspendDataEntity);
	}

	/**
	 * Returns nothing, so a caller gets no sign here of how many rows the update touched.
	 */
	public void updateSuspendData(ScormCmiSuspendDataEntity cmiSuspendDataEntity){
		scormCMISuspendDataDao.updateSuspendData(cmiSuspendDataEntity);
	}
	
}
