package com.belvefen.pd.elearning.exam.service.mark;

/**
 * 试卷分发规则类
 */
public interface ExamineePaperAssignRule {

    /**
     * 分配阅卷人
     * @param markers
     * @param examID
     */
    Marker assign(Marker[] markers, String examID);

    /**
     * 分配阅卷人
     * @param markers
     * @param examID
     * @param examineeID
     */
    Marker assign(Marker[] markers, String examID, String examineeID);
}
