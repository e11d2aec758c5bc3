/*
 * Spring service for CMI objective entities whose add, update and list methods each make one call
 * to the injected objectives DAO. It does no filtering, defaulting or error handling of its own.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormCmiObjectivesDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiObjectivesEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmiObjectivesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormCmiObjectivesServiceImpl implements IScormCmiObjectivesService {
	@Autowired 
	private IScormCmiObjectivesDao scormCmiobjectivesDao;

	public void addScormCmiobjectives(ScormCmiObjectivesEntity scormCmiobjectives){
		scormCmiobjectivesDao.addScormCmiobjectives(scormCmiobjectives);
	}

	/**
	 * The DAO's int result is passed back untouched to the caller.
	 */
	public int updateScormCmiobjectives(ScormCmiObjectivesEntity scormCmiobjectives){
		return scormCmiobjectivesDao.updateScormCmiobjectives(scormCmiobjectives);
	}

	/**
	 * The query object goes to the DAO's ListByPage method unchanged, so its fields alone decide
	 * which objectives come back.
	 */
	public List<ScormCmiObjectivesEntity> findScormCmiObjectivesList(SCORMCMICoreQuery scormCmiobjectivesQuery) {
		return scormCmiobjectivesDao.findScormCmiObjectivesListByPage(scormCmiobjectivesQuery);
	}

}
