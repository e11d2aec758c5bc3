/*
 * A MyBatis mapper for discussion messages. Each @Param name is the name the mapped SQL uses to
 * reach that argument.
 */
package com.belvefen.pd.elearning.classes.classdiscussmessage.dao;

import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessage;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessageQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassDiscussMessageDao {

	public void addClassDiscussMessage(ClassDiscussMessage classDiscussMessage);

	public void updateClassDiscussMessage(ClassDiscussMessage classDiscussMessage);

	/**
	 * Returns the affected row count from the mapped delete.
	 */
	public int deleteClassDiscussMessage(@Param("ids") String[] ids);

	public ClassDiscussMessage getClassDiscussMessage(String classDiscussMessageID);

	public List<ClassDiscussMessage> listClassDiscussMessage(@Param("query") ClassDiscussMessageQuery query);

	/**
	 * Counts messages matching a class or subject ID and a user ID. The result is boxed as
	 * Integer.
	 */
	Integer classDiscussMessageNum(@Param("classOrSubjectID") String classOrSubjectID, @Param("userID") String userID);

	/**
	 * Changes message state for the given class or subject and user, keyed by the same two values
	 * as the count.
	 */
	void updateClassDiscussMessageState(@Param("classOrSubjectID") String classOrSubjectID,
			@Param("userID") String userID);
}
