/*
 * Spring service that passes CMI core records straight to the injected DAO: one lookup by a query
 * object, one insert and one update. It adds no checks, defaults or transformation, so behaviour
 * on null input or missing rows comes entirely from the DAO.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.ScormCmiCore;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormCMICoreDao;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCMICoreService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormCMICoreServiceImpl implements IScormCMICoreService {
	@Autowired 
	private IScormCMICoreDao scormCMICoreDao;

	public ScormCmiCore findSingleCmiCoreByUser(SCORMCMICoreQuery cmiCoreQuery){
		return scormCMICoreDao.findSingleCmiCoreByUser(cmiCoreQuery);
	}
	
	public void addScormCmiCore(ScormCmiCore scormCmiCore){
		scormCMICoreDao.addScormCmiCore(scormCmiCore);
	}

	public void updateScormCmiCore(ScormCmiCore scormCmiCore){
		scormCMICoreDao.updateScormCmiCore(scormCmiCore);
	}
}
