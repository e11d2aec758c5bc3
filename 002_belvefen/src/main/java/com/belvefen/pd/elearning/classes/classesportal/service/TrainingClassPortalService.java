/*
 * Defines the training-class portal operations: class listings, per-department learning
 * statistics, per-user counts and to-do assessments, and recomputing one learner's assessment
 * progress in a class. The implementation passes most calls straight to the mapper, while
 * listTotalDeptTraining and updateUserAssessment add their own computation.
 */
package com.belvefen.pd.elearning.classes.classesportal.service;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningQueryModel;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningResultModel;

import java.util.List;

public interface TrainingClassPortalService {

	public List<TrainingClass> listTrainingClass(TrainingClassQuery<TrainingClass> query);

	public List<TrainingClass> listUserTrainingClass(TrainingClassQuery<TrainingClass> query);

    List<DeptClassLearningResultModel> listTotalDeptTraining(DeptClassLearningQueryModel queryModel);

	/**
	 * Returns the recomputed progress as JSON, and throws when the incoming progress is not valid
	 * JSON.
	 */
	String updateUserAssessment(String classUserID, String classID, String userID, String assessmentProgress) throws Exception;

	Integer getUserClassNum(String userId);

	Integer getUserCourseNum(String userId);

	List<ClassAssessment> listToDo(String userID);
}
