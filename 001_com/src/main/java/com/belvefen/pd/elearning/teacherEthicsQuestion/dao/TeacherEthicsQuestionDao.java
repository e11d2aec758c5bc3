/*
 * MyBatis mapper for teacher ethics questions: batch insert, list by query, and delete everything
 * under one assessment.
 */
package com.belvefen.pd.elearning.teacherEthicsQuestion.dao;

import com.belvefen.pd.elearning.teacherEthicsQuestion.service.TeacherEthicsQuestion;
import com.belvefen.pd.elearning.teacherEthicsQuestion.service.TeacherEthicsQuestionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TeacherEthicsQuestionDao {

    /**
     * Inserts the whole list in one call, bound as list.
     */
    void batchQuestions(@Param("list") List<TeacherEthicsQuestion> questions);

    List<TeacherEthicsQuestion> list(@Param("query") TeacherEthicsQuestionQuery query);

    /**
     * Removes every question of the given assessment id.
     */
    void removeAllByAssessId(@Param("assessmentId") String assessmentId);

}
