package com.belvefen.pd.elearning.exam.service.mark;

import java.util.List;

/**
 * 手动阅卷接口
 */
public interface ManualMarkService {

    /**
     * The Manager and Marker variants return the same types and take the same query; they differ
     * only in whose view they serve.
     */
    List<MarkExam> listManualMarkManager(ManualMarkQuery<MarkExam> query);

    List<MarkExam> listManualMarkMarker(ManualMarkQuery<MarkExam> query);

    List<MarkPaper> manualMarkManager(ManualMarkQuery<MarkPaper> query);

    List<MarkPaper> manualMarkMarker(ManualMarkQuery<MarkPaper> query);

    List<MarkPaper> listManualMarkExamineePaper(ManualMarkQuery<MarkPaper> query);

    void saveMarkResult(MarkPaper markPaper);

    void assignMarker(Marker marker);

    /**
     * Overload for a batch of markers; the single-marker form above takes one Marker.
     */
    void assignMarker(List<Marker> markerList);

    void averageMarkerRatio(String examID);

    /**
     * Sets one marker's share directly; averageMarkerRatio instead spreads the shares evenly over
     * all markers of the exam.
     */
    void updateMarkerRatio(String markerID, Integer markerRatio);

    void deleteMarker(String[] markerIDs);

    Marker findMarker(String examID, String markerAssociateID);

    List<Marker> listMarker(ManualMarkQuery query);

    /**
     * The name is spelled finfMarkerById and callers must use that exact spelling.
     */
    Marker finfMarkerById(String markerID);

    /**
     * 考试订卷
     * @param examID 考试场次
     */
    void assignExamineePaper(String examID);

    /**
     * 加载阅卷记录的方法
     * @param examineePaperMark
     */
    void assignExamineePaper(ExamineePaperMark examineePaperMark);

    /**
     * 根据场次ID删除阅卷和试卷的关联关系
     * @param examID
     */
    void deleteExamineePaperMarkByExamID(String examID);

    /**
     * 根据阅卷人ID删除阅卷关联
     * @param markerID
     */
    void deleteExamineePaperMarkByMarkerID(String markerID);

    /**
     * 计算分配试卷的数量
     * @param examID
     */
    Integer getAssignPaperNum(String examID);

    /**
     * 计算当前已完成批阅试卷数
     * @param examID
     * @param markerID
     */
    Integer getCompleteMarkNum(String examID, String markerID);

    /**
     * 场次是否可以阅卷
     * @param examID
     */
    boolean inMark(String examID);

    /**
     * 计算总体未完成批阅试卷的总数量
     * @param examID
     * @param markState
     */
    Integer countNoMarkNum(String examID, Integer markState);

    /**
     * 对未批阅种的试卷 重新订卷
     * @param examID
     * @param markerID
     */
    void cycleAssignExamineePaper(String examID, String markerID);

    /**
     * 计算阅卷人未批阅试卷数量
     * @param markerID
     * @param examID
     * @param markState
     */
    Integer countMarkerMarkNum(String markerID, String examID, Integer markState);

    /**
     * 查询待阅卷的考试
     * @param query
     */
    List<MarkExam> listMarkExam(ManualMarkQuery<MarkExam> query);

    /**
     * 获取提交试卷的总数量
     * @param examID
     */
    Integer countSubmitExamineeNum(String examID);

    /**
     * Takes a raw ManualMarkQuery, so the element type of the query is not checked at compile
     * time.
     */
    List<MarkPaper> listOpenMark(ManualMarkQuery query);

    /**
     * 查询当前阅卷人负责的试卷信息
     */
    List<MarkPaper> listMarkExamineePaper(ManualMarkQuery query);

    /**
     * 被分发到当前阅卷人的 试卷对应的考生基层数据id集合
     * @param examID
     * @param markerID
     */
    List<String> listExamineeAssociateIDs(String examID, String markerID);


    /**
     * 根据试卷ID和阅卷人ID查询订卷记录
     * @param examineePaperID
     * @param markerID
     */
    ExamineePaperMark findExamineePaperMark(String examineePaperID, String markerID);

    /**
     * 更新订卷记录
     * @param examineePaperMark
     */
    void updateExamineePaperMark(ExamineePaperMark examineePaperMark);

    /**
     * 查询订卷
     * @param examineePaperID
     * @param markerID
     * @param markState
     */
    List<ExamineePaperMark> listExamineePaperMark(String examineePaperID, String markerID, Integer markState);

    /**
     * 重新分配试卷
     * @param examID
     */
    void anewAlloutPaper(String examID);

}
