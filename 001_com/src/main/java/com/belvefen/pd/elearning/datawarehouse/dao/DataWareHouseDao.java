/*
 * Declares the read-only statistics queries behind the data warehouse service, each bound by
 * MyBatis to a mapped statement of the same name. Year totals return a single count, and the month
 * queries return one Integer array per series. The grouped and dimension queries return name/value
 * rows, which the service regroups or relabels. Dimension queries filter by a questionnaire id
 * bound under the name questionnaireId, while the this-year queries take a bare user id.
 */
package com.belvefen.pd.elearning.datawarehouse.dao;

import com.belvefen.pd.elearning.datawarehouse.service.DataWareHouse;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DataWareHouseDao {

	/**
	  * 参与思政调研人次 - 年统计
	 */
    Integer questionnairePeopleNum();

    /**
 	  * 组织培训数 - 年统计
 	 */
    Integer classNum();

    /**
 	  * 师德专项考核人次 - 年统计
 	 */
    Integer specialAssessmentNum();

    /**
 	  * 奖励人次 - 年统计
 	 */
    Integer rewardNum();

    /**
 	  * 惩处人次 - 年统计
 	 */
    Integer punishmentNum();

    /**
 	  * 重点关心关注教师人次 - 年统计
 	 */
    Integer focusOnNum();

    /**
 	  * 参与培训人次 - 年统计
 	 */
    Integer classUserNum();
    
    /**
 	  * 师德年度优秀教师数 - 年统计
 	 */
    Integer annualAssessmentNum();

    /**
 	  * 师德专项考核人次 - 月统计
 	 */
    Integer[] specialAssessmentNumByMonth();

    /**
	  * 组织培训数 - 月统计
	 */
    Integer[] classNumByMonth();

    /**
	  * 重点关心关注教师人次 - 月统计
	 */
    Integer[] focusOnNumByMonth();

    /**
	  * 参与培训人次 - 月统计
	 */
    Integer[] classUserNumByMonth();

    /**
 	  * 按机构统计考核人次
 	 */
    List<DataWareHouse> organizationAssessmentTotal();

    /**
 	  * 按学科统计考核人次
 	 */
    List<DataWareHouse> subjectMatterTotal();
    
    /**
 	  * 历年优秀教师人数
 	 */
    List<DataWareHouse> excellentTeacherYearTotal();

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
 	  * 教师总人数
 	 */
    Integer peopleNum();

    /**
 	  * 本年度组织培训数 
 	 */
    Integer classNumThisYear(String userID);

    /**
	  * 本年度参与调查问卷数
	 */
    Integer questionnaireNumThisYear(String userID);

    /**
	  * 本年度参与考核次数 
	 */
    Integer assessmentNumThisYear(String userID);

    /**
	  * 本年度奖惩次数
	 */
    Integer rewardNumThisYear(String userID);

}
