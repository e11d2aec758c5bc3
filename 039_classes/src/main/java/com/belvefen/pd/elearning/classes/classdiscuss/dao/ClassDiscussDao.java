/*
 * MyBatis mapper for ClassDiscuss records: insert, update, delete by an array of IDs, fetch one by
 * ID, and list by query.
 */
package com.belvefen.pd.elearning.classes.classdiscuss.dao;

import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassDiscussDao {

	void addClassDiscuss(ClassDiscuss classDiscuss);
	
	void updateClassDiscuss(ClassDiscuss classDiscuss);
	
	/**
	 * Returns the number of rows deleted; the array is bound under the name "ids".
	 */
	int deleteClassDiscuss(@Param("ids") String[] ids);
	
	ClassDiscuss getClassDiscuss(String classDiscussID);
	
	/**
	 * The query is bound under the name "query", so its fields are referenced with that prefix.
	 */
	List<ClassDiscuss> listClassDiscuss(@Param("query") ClassDiscussQuery query);
	
}
