/*
 * Spring service for CMI student-preference entities that forwards add, update and list calls
 * one-to-one to the injected preference DAO. No state is held beyond the DAO reference, and no
 * call order is required between the methods.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormCmistudentpreferenceDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiStudentPreferenceEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmistudentpreferenceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormCmistudentpreferenceServiceImpl implements IScormCmistudentpreferenceService {
	
	@Autowired 
	private IScormCmistudentpreferenceDao scormCmistudentpreferenceDao;

	public void addScormCmistudentpreference(ScormCmiStudentPreferenceEntity scormCmistudentpreference) {
		scormCmistudentpreferenceDao.addScormCmistudentpreference(scormCmistudentpreference);
	}

	/**
	 * The int from the DAO's update is returned as is; this layer attaches no meaning to it.
	 */
	public int updateScormCmistudentpreference(ScormCmiStudentPreferenceEntity scormCmistudentpreference) {
		return scormCmistudentpreferenceDao.updateScormCmistudentpreference(scormCmistudentpreference);
	}

	/**
	 * Lists come from the DAO's ListByPage method with the shared SCORMCMICoreQuery as the filter,
	 * unchanged on the way through.
	 */
	public List<ScormCmiStudentPreferenceEntity> findScormCmistudentpreferenceList(SCORMCMICoreQuery scormCmistudentpreferenceQuery) {
		return scormCmistudentpreferenceDao.findScormCmistudentpreferenceListByPage(scormCmistudentpreferenceQuery);
	}

}
