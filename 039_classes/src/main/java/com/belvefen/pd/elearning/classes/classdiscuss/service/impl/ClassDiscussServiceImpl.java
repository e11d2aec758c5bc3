/*
 * Spring service that passes each call straight to ClassDiscussDao, with no added checks or
 * transaction annotation. The receiver uses it to look up and insert discussions.
 */
package com.belvefen.pd.elearning.classes.classdiscuss.service.impl;

import com.belvefen.pd.elearning.classes.classdiscuss.dao.ClassDiscussDao;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassDiscussServiceImpl implements ClassDiscussService {
	
	/**
	 * Mapper proxy injected by Spring; every method below calls it once.
	 */
	@Autowired
	private ClassDiscussDao classDiscussDao;

	@Override
	public void addClassDiscuss(ClassDiscuss classDiscuss) {
		classDiscussDao.addClassDiscuss(classDiscuss);
	}

	@Override
	public void updateClassDiscuss(ClassDiscuss classDiscuss) {
		classDiscussDao.updateClassDiscuss(classDiscuss);
	}

	@Override
	public void deleteClassDiscuss(String[] ids) {
		// The DAO's deleted-row count is dropped, so a caller cannot tell whether any ID matched.
		classDiscussDao.deleteClassDiscuss(ids);
	}

	@Override
	public ClassDiscuss getClassDiscuss(String classDiscussID) {
		return classDiscussDao.getClassDiscuss(classDiscussID);
	}
	
	@Override
	public List<ClassDiscuss> listClassDiscuss(ClassDiscussQuery query) {
		// Returns the mapper's list as is; MyBatis gives an empty list for no rows, which the
		// receiver's size() check relies on.
		return classDiscussDao.listClassDiscuss(query);
	}

}
