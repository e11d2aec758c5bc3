/*
 * Declares the examinee operations on an exam: enrolling and removing people, looking them up by
 * exam and associate ID or by examinee ID, counting by status, changing the state, best score and
 * certificate fields, auditing, recalling for a retest, pass-rate statistics and a file-based
 * import. Lookups and deletes take either an exam ID with associate IDs or examinee IDs alone,
 * matching the two kinds of key held by Examinee.
 */
package com.belvefen.pd.elearning.exam.service.examinee;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.web.model.ExamUserImportResult;

import java.util.Date;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * @Title ：考试人员service接口
 */
public interface ExamineeService {
    /**
     * 添加考试人员
     *
     * @param examineeList 考试人员列表
     */
    void addExaminee(String examID, List<Examinee> examineeList);

    /**
     * 获取考试人员
     *
     * @param query 搜索条件
     */
    List<Examinee> listExaminee(String examID, ExamineeQuery<Examinee> query);

    /**
     * 根据考生ID，删除考试人员
     *
     * @param examineeIDs 考生ID
     */
    void deleteExaminee(String[] examineeIDs);

    /**
     * 根据考试ID，人员编号，删除考试人员
     */
    void deleteExaminee(String examID, String[] examineeIDs);
    /**
     * 根据考试ID，人员编号，查询
     */
    Examinee getExaminee(String examID, String associateID);


    /**
     * Finds an examinee by examinee ID alone, unlike the two-argument form that takes an exam ID
     * and an associate ID.
     */
    Examinee getExaminee(String examineeID);

    /**
     * 根据考试ID查询，已加入考试成员
     */
    List<String> listAssociateIDs(String examID);

    /**
     * 根据考试ID查询，已提交审核的成员
     */
    List<String> listAuditAssociateIDs(String examID);
    /**
     * 删除该考试的考生
     *
     * @param examID 考试ID
     */
    void clearExaminee(String examID);

    /**
     * 根据考试ID，统计已加入考试成员
     */
    Integer countExaminee(String examID);

    /**
     * 修改考生考试的状态
     *
     * @param examineeID
     * @param examineeExamState
     */
    void updateExamineeExamState(String examineeID, Integer examineeExamState);

    /**
     * Takes a code for examineeState (normal, locked and so on), while the method below takes an
     * examineeExamState code.
     */
    Integer countExamineeByState(String examID, Integer examineeState);

    Integer countByExamineeExamState(String examID, Integer examineeExamState);

    /**
     * 考生申请更新考试状态
     *
     * @param state
     * @param examineeID
     */
    void updateExamineeState(Integer state, String examineeID);

    /**
     * Returns a JSON result object instead of void, so the outcome of the audit is reported to the
     * caller.
     */
    JsonObject<Object> auditExamStudent(String adminID, String select, String type, ExamAudit audit);

    /**
     * 修改证书发放状态
     *
     * @param state
     * @param examineeID
     */
    void updateIssueState(Integer state, String examineeID);

    /**
     * 证书申请更新考试的最高分
     *
     * @param maxScore
     * @param examineeID
     */
    void updateMaxScore(Integer maxScore, String examineeID);

    /**
     * 查询同期考试的
     *
     * @param examineeQuery
     */
    List<Examinee> listExamineeCerIssue(String userID, ExamineeQuery examineeQuery);

    /**
     * 查询同期考试的
     *
     * @param examineeQuery
     */
    List<Examinee> listExamineeUnitExam(String unitID, ExamineeQuery examineeQuery);

    /**
     * 管理员收回重考
     *
     * @param examID
     * @param examineeID
     * @param recallComment
     */
    void recallEnter(String examID, String examineeID, String recallComment);

    /**
     * 查询已考完的考试信息
     *
     * @param examID
     */
    Integer countMaxScoreByExam(String examID);

    /**
     * 根据ID,考试情况查询考生
     */
    List<Examinee> listExamineeByExamIDState(String examID, Integer searchExamState);

    /**
     * Takes several exam IDs at once and returns one ExamPassRate per user.
     */
    List<ExamPassRate> getPassRateByExam(String[] searchExamIDs);

    /**
     * Keyed by a unit ID rather than an exam or examinee ID, and takes a Date for the recall end
     * date.
     */
    void updateExamineeExamDate(String unitID, Date examineeCorrectEndDate);

    /**
     * Returns a primitive int, so the result cannot be null, unlike the Integer counts above.
     */
    int getExamMaxScoreByID(String[] userIDs, String status);

    /**
     * Reads examinees from an uploaded file for the given exam and reports the result in one
     * object.
     */
    ExamUserImportResult importExamUser(MultipartFile file, String searchExamID);
}
