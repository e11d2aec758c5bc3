package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.pd.elearning.classes.classesbasic.web.model.ClassUserImportResult;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainUserExportQuery;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.multipart.MultipartFile;

/**
 * 课程学员报名
 */
public interface ClassUserService {

	/**
	 * 导入报名学员
	 * 
	 * @param classUser
	 */
	void addClassUser(ClassUser classUser);

	/**
	 * 批量导入报名学员
	 * 
	 * @param classUser
	 * @return
	 */
	List<String> batchAddClassUser(ClassUser classUser) throws Exception;
    /**
     * 报名校验
     * @param classId
     * @param userId
     * @param organizationID
     * @throws Exception
     */
	void validateSignUp(String classId,String[] userId,String organizationID) throws Exception;

	/**
	 * 批量单位报名校验
	 * 
	 * @param classId
	 * @param userId
	 * @param organizationID
	 * @throws Exception
	 */
	void validateSignUpOther(String classId,String[] userId,String organizationID) throws Exception;

	/**
	 * 批量单位报名
	 * 
	 * @param classUser
	 * @throws Exception
	 */
	void batchSignUp(ClassUser classUser) throws Exception;

	/**
	 * 批量单位报名 增加小组内二级小组
	 * 
	 * @param classUser
	 * @param authUser
	 * @throws Exception
	 */
	void batchSignUpSecondLevel(ClassUser classUser, AuthUser authUser) throws Exception;

	/**
	 * 单户报名
	 * 
	 * @param classUser
	 * @param authUser
	 */
	void signUp(ClassUser classUser, AuthUser authUser)throws Exception;

	/**
	 * 再次参训
	 * 
	 * @param oldClassId
	 * @param newClassId
	 * @param authUser
	 */
	void signUpAgain(String oldClassId,String newClassId, AuthUser authUser)throws Exception;

	/**
	 * 修改报名学员
	 * 
	 * @param classUser
	 */
	void updateClassUser(ClassUser classUser);

	/**
	 * 删除报名学员
	 * 
	 * @param classUserId
	 */
	void deleteClassUser(String[] classUserId);

	/**
	 * 根据ID获取报名学员信息
	 * 
	 * @param classUserId
	 * @return
	 */
	ClassUser getClassUser(String classUserId);

	/**
	 * 根据用户及课程获取报名信息
	 * 
	 * @param classID
	 * @param userID
	 * @return
	 */
	ClassUser getClassUser(String classID,String userID);
	
	/**
	 * 根据条件获取报名学员列表
	 * 
	 * @param query
	 * @return
	 */
	List<ClassUser> listClassUser(ClassUserQuery query);
	
	/**
	 * 根据条件获取报名学员列表 会关联userInfo
	 * 
	 * @param query
	 * @return
	 */
	List<ClassUser> listClassUserInfo(ClassUserQuery query);

	/**
	 * 根据条件获取报名学员列表 只包括最基本的信息
	 * 
	 * @param query
	 * @return
	 */
	List<ClassUser> listClassUserBasic(ClassUserQuery query);
	
	/**
	 * 根据条件获取报名学员的userID列表
	 * 
	 * @param query
	 * @return
	 */
	List<String> listClassUserID(ClassUserQuery query);
	
	/**
	 * 根据条件获取报名学员的userID列表以及组织ID
	 * 
	 * @param query
	 * @return
	 */
	List <ClassUser> listClassUserDept(ClassUserQuery query);
	
	/**
	 * 获取报名学员人数
	 * 
	 * @param classID
	 * @return
	 */
	Integer getClassUserNum(String classID);

	/**
	 * 获取多个班的报名学员人数
	 * 
	 * @param classIDs
	 * @return
	 */
	Integer getClassUserNums(String[] classIDs);

	/**
	 * 根据课程及用户Id获取报名信息数量
	 * 
	 * @param classID
	 * @param userID
	 * @return
	 */
	Integer getClassUserNum(String classID,String userID);
	
	/**
	 * 单位学时统计
	 * 
	 * @param query
	 * @return
	 */
	List<ClassUser> getOrgUserLearningHour(TrainingClassStatisticsQuery<ClassUser> query);
	
	/**
	 * 学时统计查看详情
	 * 
	 * @param query
	 * @return
	 */
	List<TrainingClass> getUserLearningHourDetails(TrainingClassStatisticsQuery<TrainingClass> query);
	
	/**
	 * 单位学时统计(学员人数)
	 * 
	 * @param query
	 * @return
	 */
	List<ClassUser> orgUserHourTotal(TrainingClassStatisticsQuery<ClassUser> query);
	
	/**
	 * 查询班级课程座位表
	 * 
	 * @param query
	 * @return
	 */
	List<ClassUser> classUserSeatingChart(ClassUserQuery query);

	/**
	 * 修改座位序号
	 * 
	 * @param classUserID
	 * @param seatingNum
	 */
	void updateSeatingChart(String classUserID,Integer seatingNum);
	
	/**
	 * 教师学员学时统计
	 * 
	 * @param query
	 * @return
	 */
	List<UserClassLearningTotal> getUserClassLearningTotal(UserClassLearningQuery query);

	/**
	 * 学员在时间范围内（班级开始时间）通过的网上专题班数
	 */
	Map<String, Double> getUserOnlineClassPassNum(String[] userIDs, Date startDate, Date endDate);
	
	/**
	 *导出报名学员
	 * 
	 * @param query
	 * @return
	 */
	List<ClassUser> listTrainUserExport(TrainUserExportQuery query);

	/**
	 * 导出学员
	 * @param query
	 * @return
	 */
	List<String> listUserIDByExport(TrainingClassStatisticsQuery query);
	
	/**
	 * 导入班级数据
	 * 
	 * @param file
	 * @param classID
	 * @param organizationID
	 * @return
	 */
	ClassUserImportResult importClassUser(MultipartFile file, String classID,String organizationID);

    /**
     * 获取制外人员
     * @param query
     * @return
     */
	List<String> listUserIDByOutofProduction(@Param("query") TrainingClassStatisticsQuery<ClassUser> query);

	/**
	 * 获取制外人员
	 * @param query
	 * @return
	 */
	List<String> listUserIDByOutofProductionNew(@Param("query") TrainingClassStatisticsQuery<ClassUser> query);

	/**
	 * 批量添加报名学员
	 * @param classUser
	 */
	void addClassUserByBatch(ClassUser classUser);
}
