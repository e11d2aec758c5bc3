/*
 * Service contract for discussion messages: create, update, delete, single and list reads, plus a
 * count and a state change keyed by class or subject and user.
 */
package com.belvefen.pd.elearning.classes.classdiscussmessage.service;

import java.util.List;

public interface ClassDiscussMessageService {

	void addClassDiscussMessage(ClassDiscussMessage classDiscussMessage);

	void updateClassDiscussMessage(ClassDiscussMessage classDiscussMessage);

	void deleteClassDiscussMessage(String[] ids);

	ClassDiscussMessage getClassDiscussMessage(String classDiscussMessageID);

	List<ClassDiscussMessage> listClassDiscussMessage(ClassDiscussMessageQuery query);

	/**
	 * Returns the message count for one class or subject and one user.
	 */
	Integer classDiscussMessageNum(String classOrSubjectID, String userID);

	void updateClassDiscussMessageState(String classOrSubjectID, String userID);
}
