/*
 * Declares the operations on exam organisation applications: adding a list at once, updating one,
 * deleting by exam or by several IDs, and reading by exam, by ID or by a paged query.
 */
package com.belvefen.pd.elearning.exam.service.orgapply;

import java.util.List;

public interface ExamOrgApplyService {

    /**
     * 功能描述：保存数据
     *
     * @param examOrgApplyList
     */
    void addExamOrgApply(List<ExamOrgApply> examOrgApplyList);

    /**
     * 功能描述：更新数据
     *
     * @param examOrgApply
     */
    void updateExamOrgApply(ExamOrgApply examOrgApply);

    /**
     * 功能描述：按考试删除申请机构
     *
     * @param examID
     */
    void deleteExamOrgApplyByExamId(String examID);

    /**
     * 功能描述：查询
     *
     * @param examID
     * @return List<ExamOrgApply>
     */
    List<ExamOrgApply> findExamOrgApplyByExamId(String examID);

    /**
     * Removes by application IDs, where deleteExamOrgApplyByExamId removes by exam.
     */
    void deleteExamOrgApply(String[] applyIds);

    ExamOrgApply getExamOrgApplyByID(String applyId);

    List<ExamOrgApply> listExamOrgApplyByPage(ExamOrgApplyQuery query);
}
