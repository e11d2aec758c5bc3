/*
 * Service contract the controller calls for course material records; delete takes an ID array so
 * several records go in one call, and it returns nothing.
 */
package com.belvefen.pd.elearning.classes.trainingclassres.service;

import java.util.List;

public interface TrainingClassResService {

	public void addTrainingClassRes(TrainingClassRes trainingclassres);

	public void updateTrainingClassRes(TrainingClassRes trainingclassres);

	public void deleteTrainingClassRes(String[] trainingClassResID);

	public TrainingClassRes getTrainingClassRes(String trainingClassResID);

	public List<TrainingClassRes> listTrainingClassRes(TrainingClassResQuery query);

}
