/*
 * Declares the MyBatis mapper for assessment records: inserts, updates and deletes by id, plan or
 * college, lookups by id or user number, filtered lists and plan-wide batch changes. Each @Param
 * name is the key the mapped statement uses to reach that argument, so renaming an @Param value
 * breaks the binding while renaming the Java parameter does not.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.dao;

import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description 教师师德测评Dao
 */
@Mapper
public interface TeacherEthicsAssessmentDao {
    /**
     * 根据实体信息添加
     * @param teacherEthicsAssessment
     */
    void add(TeacherEthicsAssessment teacherEthicsAssessment);

    /**
     * 根据实体更新
     * @param teacherEthicsAssessment
     */
    void update(TeacherEthicsAssessment teacherEthicsAssessment);

    /**
     * 根据资源id进行删除操作，支持批量
     * @param teacherEthicsAssessmentIds
     */
    void delete(@Param("ids") String[] teacherEthicsAssessmentIds);

    /**
     * 获取集合
     */
    List<TeacherEthicsAssessment> list(@Param("query") TeacherEthicsAssessmentQuery query);
    /**
     * Shares the query parameter key with list, so the same filter fields are visible to both
     * statements.
     */
    List<TeacherEthicsAssessment>listTeacherInPlan(@Param("query") TeacherEthicsAssessmentQuery query);



    TeacherEthicsAssessment getAssessment(@Param("id") String assessmentId);
    /**
     * Looks a record up by the pair of user number and plan id; an argument passed as null still
     * reaches the statement as null.
     */
    TeacherEthicsAssessment getAssessmentByUserNumber(@Param("userNumber") String userNumber,@Param("planId") String planId);

    /**
     * 根据条件更新状态（提交）
     * @param planID
     * @param collegeID
     */
    void updateState(@Param("planId") String planID, @Param("collegeId") String collegeID);

    /**
     * 根据计划Id,学院id删除
     * @param planID
     * @param collegeID
     */
    void deleteByPlanId(@Param("planId") String planID, @Param("collegeId") String collegeID);

    void updateAssessmentByUserNumber(@Param("assessmentId") String assessmentId,@Param("level") String level);

    Integer countAssessment(@Param("planId") String planId,@Param("collegeId") String collegeId,@Param("level") String level,@Param("assessmentId") String assessmentId);

    void batchAssessment(@Param("planId") String planId);

    void batchArchivingAssessment(@Param("planId") String planId);

    TeacherEthicsAssessment specialAssessmentTotal(@Param("query") TeacherEthicsAssessmentQuery query);

    /**
     * The userIds array is bound under the name userIds, so an empty or null array reaches the
     * statement unchanged.
     */
    void updateSystem(@Param("userIds") String[] userIds,@Param("systemId") String systemId);
}
