/*
 * Service contract for learner thesis records that mirrors ClassAssesUserThesisDao one to one,
 * except that delete returns nothing, so callers here do not see how many rows were removed.
 */
package com.belvefen.pd.elearning.classes.classassesuserthesis.service;

import java.util.List;

public  interface ClassAssesUserThesisService {


	public void addClassAssesUserThesis(ClassAssesUserThesis classAssesUserThesis);

	public void updateClassAssesUserThesis(ClassAssesUserThesis classAssesUserThesis);

	public void deleteClassAssesUserThesis(String[] id);

	public ClassAssesUserThesis getClassAssesUserThesis(String id);

	public ClassAssesUserThesis getByCheckIDAndUserID(String userID,String classAssesID);

	/**
	 * 根据查询实体类返回查询对象集合
	 */
	public List<ClassAssesUserThesis> listClassAssesUserThesis(ClassAssesUserThesisQuery query);
}
