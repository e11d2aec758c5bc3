/*
 * Spring service that forwards each call straight to the MyBatis mapper with no extra logic. Rules
 * such as the duplicate-name check therefore live in the controller, not here.
 */
package com.belvefen.pd.elearning.classes.classsubject.service.impl;

import com.belvefen.pd.elearning.classes.classsubject.dao.ClassSubjectDao;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubject;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubjectQuery;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubjectService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassSubjectServiceImpl implements ClassSubjectService{
	
	@Autowired
	private ClassSubjectDao classSubjectDao;

	@Override
	public void addClassSubject(ClassSubject classSubject) {
		classSubjectDao.addClassSubject(classSubject);
	}

	@Override
	public void updateClassSubject(ClassSubject classSubject) {
		classSubjectDao.updateClassSubject(classSubject);
	}

	@Override
	public void deleteClassSubject(String[] classSubjectID) {
		// The mapper's deleted-row count is dropped, so callers cannot tell whether any ID
		// matched.
		classSubjectDao.deleteClassSubject(classSubjectID);
	}

	@Override
	public ClassSubject getClassSubject(String classSubjectID) {
		return classSubjectDao.getClassSubject(classSubjectID);
	}

	@Override
	public List<ClassSubject> listClassSubject(ClassSubjectQuery query) {
		return classSubjectDao.listClassSubject(query);
	}
}
