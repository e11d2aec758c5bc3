/*
 * Contract for writing the three person-learning fact records: learning counts, offline learning
 * and online learning hours, with one insert each.
 */
package com.belvefen.pd.elearning.syncmessage.service.personleaservice;

/**
 * 个人empo关联的学习情况统计（事实表-初始化）
 */
public interface PersonLeaService {
	void addPersonLeaTime(PersonLeaTime personLeaTime);//个人学习标识表
	void addPersonFaceLearn(PersonFaceLearn pFaceLearn);//个人线下课程关联表
	void addPersonOnlineLearn(PersonOnlineLearn personOnlineLearn);//个人在线学习的学时
}
