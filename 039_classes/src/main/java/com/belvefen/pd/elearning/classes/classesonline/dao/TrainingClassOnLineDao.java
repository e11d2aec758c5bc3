/*
 * Declares MyBatis mapper queries for training classes and for per-class online learning-hour
 * rows; MyBatis supplies the implementation at runtime.
 */
package com.belvefen.pd.elearning.classes.classesonline.dao;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesonline.web.model.OnLineLearningHourModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainingClassOnLineDao{

	/**
	 * 查询线上班
	 * @param query
	 * @return
	 */
	List<TrainingClass> listTrainingClassOnLine(@Param("query") TrainingClassQuery<TrainingClass> query);
	
	/**
	 * 查询培训班
	 * @param query
	 * @return
	 */
	List<TrainingClass> listTrainingClassCertAward(@Param("query") TrainingClassQuery<TrainingClass> query);

	List<OnLineLearningHourModel> listOnLineLearningHour(@Param("classID") String classID);
}
