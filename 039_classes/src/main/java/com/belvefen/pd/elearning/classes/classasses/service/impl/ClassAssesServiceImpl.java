/*
 * Spring service that forwards every assessment call to the MyBatis mapper unchanged. It adds no
 * validation, mapping or transaction handling of its own, so the controller owns every decision
 * about insert versus update and about merging with defaults.
 */
package com.belvefen.pd.elearning.classes.classasses.service.impl;

import com.belvefen.pd.elearning.classes.classasses.dao.ClassAssesDao;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesQuery;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAssesServiceImpl implements ClassAssesService {
	@Autowired
	private ClassAssesDao classAssesDao;

	@Override
	public void addClassAsses(ClassAsses classAses) {

		classAssesDao.addClassAsses(classAses);
	}

	@Override
	public void updateClassAsses(ClassAsses classAses) {
		classAssesDao.updateClassAsses(classAses);
	}

	@Override
	public List<ClassAsses> getClassAsses(String classAsesID) {

		return classAssesDao.getClassAsses(classAsesID);
	}

	@Override
	public List<ClassAsses> listClassAsses(ClassAssesQuery query) {
		return classAssesDao.listClassAsses(query);
	}
}
