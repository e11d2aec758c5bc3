package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTraining;

import java.util.List;

/**
 * Service contract for creating, updating, publishing, reporting and listing training classes and
 * their enter positions and orgs. The array-taking methods act on every ID given.
 */
public interface TrainingClassBasicService {

	/**
	 * 添加班级
	 * @param trainingClass
	 * @param authUser
	 */
	public void addTrainingClass(TrainingClass trainingClass,AuthUser authUser) throws Exception;

	/**
	 * 验证班级名称：存在重名班级返回false，否则返回true
	 */
	Boolean validClassName(String className, String businessID, Integer trainingYear);

	 /* 新增班级报考岗位信息 */
	public void addClassEnterPosition(ClassEnterPosition classEnterPosition);
	
	/* 新增班级指定报考单位信息 */
	public void addClassEnterOrg(ClassEnterOrg classEnterOrg);

	/* 删除班级指定报考单位信息 */
	public int delClassEnterOrg(String classID, String orgID);

	/* 新增班级报考岗位信息 */
	public void addClassEnterPosition(String businessID, String[] enterPosition);
	
	/* 新增班级指定报考单位信息 */
	public void addClassEnterOrg(String businessID, List<ClassEnterOrg> enterOrg);
	
	/**
	 * 更新班级信息:(可更新为空值)
	 * @param trainingClass
	 */
	public void updateTrainingClassWithNull(TrainingClass trainingClass);
	/**
	 * 更新班级信息:仅更新非空字段
	 * @param trainingClass
	 */
	public void updateTrainingClass(TrainingClass trainingClass);
	
	/**
	 * 更新班级基础信息
	 * @param trainingClass
	 */
	public void updateTrainingClassInfo(TrainingClass trainingClass);
	
	/**
	 * 变更发布状态
	 * @param classIDs
	 * @param publishState
	 */
	public void updateTrainingClassPublish(String[] classIDs, Integer publishState);
	
	/**
	 * 变更上报状态
	 * @param classIDs
	 * @param reportState
	 */
	public void updateTrainingClassReport(String[] classIDs, Integer reportState);
	
	/**
	 * 上报班级
	 * @param classIDs
	 * @param factoryCodes
	 */
	public void reportTrainingClass(String[] classIDs, String[] factoryCodes);
	
	/**
	 * 删除班级
	 * @param classIDs
	 */
	public void deleteTrainingClass(String[] classIDs);
	
	/**
	 * 获取班级对象
	 * @param classID
	 * @return
	 */
	public TrainingClass getTrainingClass(String classID);
	
	/**
	 * 获取班级报考岗位信息集合
	 * @param businessID
	 * @return
	 */
	public List<ClassEnterPosition> listClassEnterPosition(String businessID);
	
	/**
	 * 获取班级指定报考单位信息集合
	 * @param businessID
	 * @return
	 */
	public List<ClassEnterOrg> listClassEnterOrg(String businessID);
	
	/**
	 * 获取班级指定报考单位信息
	 * @param classID
	 * @param orgID
	 * @return
	 */
	public ClassEnterOrg getClassEnterOrg(String classID, String orgID);
	
	/**
	 * 查询班级列表信息
	 * @param query
	 * @return
	 */
	public List<TrainingClass> listTrainingClass(TrainingClassQuery query);
	
	/**
	 * 查询班级列表信息（面授）
	 * @param query
	 * @return
	 */
	public List<TrainingClass> listTrainingClassFace(TrainingClassQuery query);
	
	/**
	 * 查询班级列表信息,根据当前登录人不同角色
	 * @param query
	 * @return
	 */
	public List<TrainingClass> listTrainingClassByRole(TrainingClassQuery query);
	
	/**
	 * 查询类别班级列表信息
	 * @param query
	 * @return
	 */
	public List<TrainingClass> listTrainingClassByType(TrainingClassQuery query);
	/**
	 * 基础-根据条件查询班级列表
	 */
	public List<TrainingClass> listTrainingClassBasic(TrainingClassQuery query);
	
	/**
	 * 查询上报的班级
	 */
	public List<TrainingClass> listReportClass(TrainingClassQuery<TrainingClass> query);
	/**
	 * 计算班级培训天数
	 */
	public Integer getFaceClassDays(String classID,Integer trainingYear);

	/**
	 * 获取该班级下所有的网络课程
	 */
	public List<String> getOnlineClassCourseIDs(String classID,Integer trainingYear);
	
	/**
	 * 查询班级开训用户数量
	 */
	public List<TrainingClass> getCountClassUser();
	
	/**
	 * 根据培训类别统计
	 * @param query
	 * @return
	 */
	public List<FaceTraining> statisticByTrainingType(TrainingClassQuery<FaceTraining> query);

	/**
	 * Entries of a dictionary type (the query's queryDictTypeID).
	 */
	List<Dict> listDict(DictQuery query);
}
