/*
 * Declares the MyBatis mapper for AICC course data. It has inserts for assignable units, course
 * info, course and descriptor structures and learner progress, and an update of progress that
 * returns the affected row count. It also has lookups of units by resource and of progress by
 * resource, student and session.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.dao;

import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccAuSysInfoEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccCsPrefEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccCsStructureEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccCsSysInfoEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccDesStructureEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IAICCResourceDao {
	/**
	 * 保存所有的au
	 * 
	 * @param auSysInfo
	 */
	public void saveAICCAu(AiccAuSysInfoEntity auSysInfo);

	/**
	 * 保存课程信息
	 * 
	 * @param csSysInfo
	 */
	public void saveAICCCsSys(AiccCsSysInfoEntity csSysInfo);

	/**
	 * 保存系统节点
	 * @param csStructure
	 */
	public void saveAiccCsStructrue(AiccCsStructureEntity csStructure);

	/**
	 * 保存描述结构
	 * @param descStructure
	 */
	public void saveAiccDescStructure(AiccDesStructureEntity descStructure);

	/**
	 * 保存用户学习数据
	 * @param asp
	 */
	public void saveAiccCsPref(AiccCsPrefEntity asp);
	/**
	 * 修改用户学习数据
	 * @param csp
	 */
	public int modifyAiccCsPref(AiccCsPrefEntity csp);
	/**
	 * 根据资源ID获取所有au
	 * @param fileId
	 */
	public List<AiccAuSysInfoEntity> findAICCAuByResourceId(String fileId);

	/**
	 * 根据资源ID、学员ID和会话ID查询用户学习数据
	 * @param FileId
	 * @param studentId
	 * @param sessionId
	 */
	public List<AiccCsPrefEntity> findAICCCsPrefByResourceId(@Param("resourceId")String FileId,@Param("studentId") String studentId,@Param("seeeionId") String sessionId);
}
