/*
 * Implements the message service by passing every call unchanged to the MyBatis DAO. No method
 * adds validation, transformation or caching of its own. The results and side effects therefore
 * come entirely from the mapped SQL. Callers in other packages reach the DAO through this service.
 */
package com.belvefen.pd.elearning.classes.classdiscussmessage.service.impl;

import com.belvefen.pd.elearning.classes.classdiscussmessage.dao.ClassDiscussMessageDao;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessage;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessageQuery;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassDiscussMessageServiceImpl implements ClassDiscussMessageService {

	/**
	 * The single collaborator; every method below forwards to it with the same arguments.
	 */
	@Autowired
	private ClassDiscussMessageDao classDiscussMessageDao;

	@Override
	public void addClassDiscussMessage(ClassDiscussMessage classDiscussMessage) {
		classDiscussMessageDao.addClassDiscussMessage(classDiscussMessage);
	}

	@Override
	public void updateClassDiscussMessage(ClassDiscussMessage classDiscussMessage) {
		classDiscussMessageDao.updateClassDiscussMessage(classDiscussMessage);
	}

	@Override
	public void deleteClassDiscussMessage(String[] ids) {
		// The DAO returns the number of deleted rows, but that count is dropped because the
		// interface method returns void.
		classDiscussMessageDao.deleteClassDiscussMessage(ids);
	}

	@Override
	public ClassDiscussMessage getClassDiscussMessage(String classDiscussMessageID) {
		return classDiscussMessageDao.getClassDiscussMessage(classDiscussMessageID);
	}

	@Override
	public List<ClassDiscussMessage> listClassDiscussMessage(ClassDiscussMessageQuery query) {

		return classDiscussMessageDao.listClassDiscussMessage(query);
	}

	@Override
	public Integer classDiscussMessageNum(String classOrSubjectID, String userID) {

		// The DAO's Integer is returned as is, with no conversion to a primitive.
		return classDiscussMessageDao.classDiscussMessageNum(classOrSubjectID, userID);
	}

	@Override
	public void updateClassDiscussMessageState(String classOrSubjectID, String userID) {

		// Forwards the class or subject and user pair that selects which messages change state.
		classDiscussMessageDao.updateClassDiscussMessageState(classOrSubjectID, userID);

	}
}
