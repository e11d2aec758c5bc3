/*
 * Declares the MyBatis mapper for examinee rows attached to exams, and each method runs its
 * same-named mapped statement. addExaminee inserts a whole list under one examID, and most reads,
 * counts and clears are also scoped by examID. Single-row updates instead address an examinee by
 * examineeID. Counts come back as boxed Integer, so an empty result can arrive as null.
 */
package com.belvefen.pd.elearning.exam.dao.examinee;

import com.belvefen.pd.elearning.exam.service.examinee.ExamPassRate;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 参考人员表数据操作接口
 */
@Mapper
public interface ExamineeDao {

    /**
     * 添加参考人员表
     *
     * @param examineeList 参考人员表信息
     */
    void addExaminee(@Param("examID") String examID, @Param("examineeList") List<Examinee> examineeList);

    List<Examinee> listExaminee(@Param("examID") String examID, @Param("query") ExamineeQuery<Examinee> query);

    Examinee getExaminee(@Param("examID") String examID,@Param("examineeAssociateID") String examineeAssociateID);

    Examinee getExamineeByID(@Param("examineeID") String examineeID);

    void deleteExaminee(@Param("ids") String[] ids);

    void deleteExamineeByExamID(@Param("examID") String examID, @Param("associateID")String associateID);

    List<String> listAssociateIDs(String examID);

    List<String> listAuditAssociateIDs(String examID);

    void clearExaminee(@Param("examID")String examID);

    /**
     * examIDs is an array the statement can iterate, and each returned map is one row keyed by
     * column label.
     */
    List<Map<String, Object>> countExaminee(@Param("examIDs") String[] examIDs, @Param("state") Integer state );

    Integer countExamineeByExamID(@Param("examID") String examID);

    Integer countExamineeByState(@Param("examID") String examID,@Param("examineeState") Integer examineeState);

    Integer countByExamineeExamState(@Param("examID") String examID,@Param("examineeExamState") Integer examineeExamState);

    /**
     * 更新参考人员状态
     * @param ID
     * @param examineeExamState
     */
    void updateExamineeExamState(@Param("examineeID") String ID, @Param("examineeExamState")Integer examineeExamState);

    /**
     * 更新参考人员状态
     * @param ID
     * @param examineeState
     */
    void updateExamineeState(@Param("examineeState") Integer examineeState,@Param("examineeID") String ID);

    void updateIssueState(@Param("cerIssueState")Integer cerIssueState,@Param("examineeID") String ID);

    void updateMaxScore(@Param("maxScore") Integer maxScore, @Param("examineeID") String examineeID);

    List<Examinee> listExamineeCerIssue(@Param("examID") String examID, @Param("query") ExamineeQuery query);

    List<Examinee> listExamineeUnitExam(@Param("examID") String examID, @Param("query") ExamineeQuery query);

    void recallEnter(@Param("examID") String examID, @Param("associateID") String associateID,
                     @Param("recallComment") String comment);

    Integer countMaxScoreByExam(@Param("examID") String examID);

    List<Examinee> listExamineeByExamIDState(@Param("examID") String examID, @Param("approvalState")Integer approvalState);

    List<ExamPassRate> getPassRateByExam(@Param("searchExamIDs") String[] searchExamIDs);


    /**
     * The startDate argument is bound under the name newEndDate, so the mapped statement reads it
     * by that name.
     */
    void updateExamineeExamDate(@Param("examineeID")String examineeID,@Param("newEndDate") Date startDate);

    /**
     * Reads one boxed Integer across several exams for one associate, and it is null when no row
     * comes back.
     */
    Integer getExamMaxScoreByID(@Param("examIDs")String[] examIDs, @Param("associateID")String associateID);
}
