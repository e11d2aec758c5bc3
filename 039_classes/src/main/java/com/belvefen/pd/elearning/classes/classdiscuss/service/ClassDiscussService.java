/*
 * Service contract for class discussions, implemented by ClassDiscussServiceImpl on top of
 * ClassDiscussDao.
 */
package com.belvefen.pd.elearning.classes.classdiscuss.service;

import java.util.List;

public interface ClassDiscussService {
	
	void addClassDiscuss(ClassDiscuss classDiscuss);
	
	void updateClassDiscuss(ClassDiscuss classDiscuss);
	
	/**
	 * Unlike the DAO method, this returns no deleted-row count.
	 */
	void deleteClassDiscuss(String[] ids);
	
	ClassDiscuss getClassDiscuss(String classDiscussID);
	
	List<ClassDiscuss> listClassDiscuss(ClassDiscussQuery query);
	
}
