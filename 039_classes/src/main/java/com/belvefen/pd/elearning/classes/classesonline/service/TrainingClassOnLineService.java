/*
 * Service contract for listing online and certificate-award training classes, awarding class user
 * certificates, and listing a class's online learning hours.
 */
package com.belvefen.pd.elearning.classes.classesonline.service;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesonline.web.model.OnLineLearningHourModel;

import java.util.List;

public interface TrainingClassOnLineService {
	

	/**
	 * 查询线上班
	 * @param query
	 * @return
	 */
	List<TrainingClass> listTrainingClassOnLine(TrainingClassQuery<TrainingClass> query);

	/**
	 * 查询培训班
	 * @param query
	 * @return
	 */
	List<TrainingClass> listTrainingClassCertAward(TrainingClassQuery<TrainingClass> query);
	
	/**
	 * Overloads narrow the award: by class only, by class and user IDs, and for the face variants
	 * also by faceID; every award method throws the checked Exception, so callers must handle it.
	 */
	void awardClassUserCertificate(String classID) throws Exception;

	void awardClassUserCertificate(String classID, String[] userID)throws Exception;

	void awardClassUserCertificateByFace(String classID) throws Exception;

	void awardClassUserCertificateByFace(String classID, String[] userID) throws Exception;

	void awardClassUserCertificateByFace(String classID, String[] userID, String faceID) throws Exception;

	List<OnLineLearningHourModel> listOnLineLearningHour(String classID);
}
