/*
 * MyBatis mapper whose methods run mapped SQL statements for course material records; the service
 * layer calls it for every operation it offers.
 */
package com.belvefen.pd.elearning.classes.trainingclassres.dao;

import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassRes;
import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassResQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainingClassResDao {

	public void addTrainingClassRes(TrainingClassRes trainingClassRes);

	public void updateTrainingClassRes(TrainingClassRes trainingClassRes);

	public int deleteTrainingClassRes(@Param("ids") String[] trainingClassResID);

	public TrainingClassRes getTrainingClassRes(String trainingClassResID);

	public List<TrainingClassRes> listTrainingClassRes(@Param("query") TrainingClassResQuery query);
	
}
