/*
 * MyBatis mapper for learner thesis records: insert, update, delete by an id array, lookup by id
 * or by learner and class assessment, and listing by query. The @Param names ids, id, userID,
 * classAssesID and query are the names the mapping statements must refer to.
 */
package com.belvefen.pd.elearning.classes.classassesuserthesis.dao;

import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesis;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public  interface ClassAssesUserThesisDao {

	public void addClassAssesUserThesis(ClassAssesUserThesis classAssesUserThesis);

	public void updateClassAssesUserThesis(ClassAssesUserThesis classAssesUserThesis);

	/**
	 * Returns the affected-row count the delete statement reports.
	 */
	public int deleteClassAssesUserThesis(@Param("ids") String[] ids);

	public ClassAssesUserThesis getClassAssesUserThesis(@Param("id") String id);

	public ClassAssesUserThesis getByCheckIDAndUserID(@Param("userID") String userID, @Param("classAssesID") String classAssesID);

	/**
	 * 根据查询实体类返回查询对象集合
	 */
	public List<ClassAssesUserThesis> listClassAssesUserThesis(@Param("query") ClassAssesUserThesisQuery query);

}
