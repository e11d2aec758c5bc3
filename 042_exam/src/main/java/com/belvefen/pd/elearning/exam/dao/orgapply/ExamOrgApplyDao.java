/*
 * MyBatis mapper for ExamOrgApply rows, reached by their own apply id or by an exam id. The update
 * and the exam-level delete return the affected-row count that MyBatis reports.
 */
package com.belvefen.pd.elearning.exam.dao.orgapply;

import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ExamOrgApplyDao {

    void addExamOrgApply(ExamOrgApply examOrgApply);

    int updateExamOrgApply(ExamOrgApply examOrgApply);

    int deleteExamOrgApplyByExamId(@Param("id") String id);

    List<ExamOrgApply> findExamOrgApplyByExamId(@Param("id") String id);

    void deleteExamOrgApply(@Param("applyIds") String[] applyId);

    ExamOrgApply getExamOrgApplyByID(@Param("applyId") String applyId);

    List<ExamOrgApply> listExamOrgApplyByPage(@Param("query") ExamOrgApplyQuery query);
}
