/*
 * Defines the statistics operations that the implementation builds from the warehouse queries,
 * mostly as lists of labelled DataWareHouse entries.
 */
package com.belvefen.pd.elearning.datawarehouse.service;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Two results are positional rather than labelled. excellentTeacherYearTotal returns one object
 * with parallel year and count arrays, and getThisYearStatistical returns four counts whose
 * meaning depends on array index, so callers must keep that order in step with the implementation.
 */
public interface DataWareHouseService {

	/**
	  * 年统计
	 */
	List<DataWareHouse> annualStatistics();

	/**
	  *  月统计
	 */
	List<DataWareHouse> annualStatisticsByMonth();

	/**
	  * 按机构统计考核人次
	 */
	List<DataWareHouse> organizationAssessmentTotal();

	/**
	  * 按学科统计考核人次
	 */
	List<DataWareHouse> subjectMatterTotal();
	  
	/**
	 * 历年优秀教师人数统计
	 */
	public DataWareHouse excellentTeacherYearTotal();

	/**
	  * 性别维度
	 */
	List<DataWareHouse> genderDimension(@Param("questionnaireId") String questionnaireId);

	/**
	  * 民族维度
	 */
	List<DataWareHouse> mzDimension(@Param("questionnaireId") String questionnaireId);

	/**
	  * 最高学历维度
	 */
	List<DataWareHouse> zgxlDimension(@Param("questionnaireId") String questionnaireId);

	/**
	  * 年龄维度
	 */
	List<DataWareHouse> nlDimension(@Param("questionnaireId") String questionnaireId);
	
	/**
	  * 政治面貌维度
	 */
	List<DataWareHouse> zzmmDimension(@Param("questionnaireId") String questionnaireId);

	/**
	  * 现职称维度
	 */
	List<DataWareHouse> xzcDimension(@Param("questionnaireId") String questionnaireId);

	/**
	  * 人员类别维度
	 */
	List<DataWareHouse> rylbDimension(@Param("questionnaireId") String questionnaireId);
	
	/**
	 * 获取教师总人数
	 */
	public Integer peopleNum();

	/**
	 * 获取本年度情况统计
	 */
	public Integer[] getThisYearStatistical(String userID);

}
