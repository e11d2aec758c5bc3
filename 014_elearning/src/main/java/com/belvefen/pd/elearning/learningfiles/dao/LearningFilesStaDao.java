/*
 * MyBatis mapper for learning-file statistics. It lists people matching a query and returns the
 * two totals the services use as face-to-face and online hours. It also looks up a user name and
 * returns other-unit class hour rows for a user over given years.
 */
package com.belvefen.pd.elearning.learningfiles.dao;

import com.belvefen.pd.elearning.learningfiles.bean.LearningFilesSta;
import com.belvefen.pd.elearning.learningfiles.bean.LearningFilesStaQuery;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LearningFilesStaDao {

	List<LearningFilesSta> listPerson(@Param("query") LearningFilesStaQuery query);
	
	Double countFaceClassLH(@Param("query") LearningFilesStaQuery query);
	
	Double countOnLineLH(@Param("query") LearningFilesStaQuery query);
	
	String findUserName(@Param("userID")String userID);
	
	public List<HashMap<String, Object>> otherClassHour(@Param("userID") String userID, @Param("years")String[] years);
}
