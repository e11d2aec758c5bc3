/*
 * Persists examinee papers and their answers through MyBatis. ExamineePaper rows are looked up by
 * examinee together with a paper or exam, or by their own id. ExamineeAnswer rows are keyed by
 * examineePaperID and questionID, and ExamineeAnswerItem rows hang off an answer id. Score, rank
 * and count queries read these rows back. Answer items reference their answer only through
 * examineeAnswerID, so an answer must be stored and its id known before addExamineeAnswerItem is
 * called.
 */
package com.belvefen.pd.elearning.exam.dao.paper;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis builds a proxy for this interface, and each method call runs the mapped statement whose
 * id equals the method name.
 */
@Mapper
public interface ExamineePaperDao {
    /**
     * 查询考生试卷信息列表
     *
     * @param examineeId 考生id
     * @param paperID    试卷id
     * @param pass       是否查询通过考试
     * @return java.util.List<com.belvefen.pd.elearning.exam.service.paper.ExamineePaper>
     */
    List<ExamineePaper> listExamineePaper(@Param("examineeID") String examineeId, @Param("paperID") String paperID, @Param("pass") boolean pass);

    /**
     * 查询考试记录
     *
     * @param query
     * @return
     */
    List<ExamineePaper> examineePaperList(@Param("query") ExamHistoryQuery query);

    /**
     * 查询全部考试记录
     *
     * @param examineeId 考生id
     * @param examID     考试id
     * @return java.util.List<com.belvefen.pd.elearning.exam.service.paper.ExamineePaper>
     */
    List<ExamineePaper> listAllExamineePaper(@Param("examineeID") String examineeId, @Param("examID") String examID);

    /**
     * 获取考生全部状态的试卷
     *
     * @param examineeID
     * @param examID
     * @return java.util.List<com.belvefen.pd.elearning.exam.service.paper.ExamineePaper>
     */
    List<ExamineePaper> listAllStateExamineePaper(@Param("examineeID") String examineeID, @Param("examID") String examID);

    /**
     * 获取考生试卷
     *
     * @param examineeID 考生id
     * @param paperID    试卷id
     * @return com.belvefen.pd.elearning.exam.service.paper.ExamineePaper
     */
    ExamineePaper getExamineePaper(@Param("examineeID") String examineeID, @Param("paperID") String paperID);

    /**
     * Single-row lookup: it returns null when no examinee paper has this id and throws if several
     * do.
     */
    ExamineePaper getExamineePaperByID(@Param("examineePaperID") String examineePaperID);

    /**
     * Returned as Integer, which is null when the statement yields no row, so callers must check
     * it before unboxing.
     */
    Integer getExamNum(@Param("paperID") String paperID, @Param("examineeID") String examineeID);

    void addExamineePaper(ExamineePaper examineePaper);

    void updateExamineePaper(ExamineePaper examineePaper);

    /**
     * Removes the answer to one question on one examinee paper. clearExamineeAnswer takes only
     * examineePaperID, and deleteExamineeAnswerByID takes an answer's own id.
     */
    void deleteExamineeAnswer(@Param("examineePaperID") String examineePaperID, @Param("questionID") String questionID);

    void clearExamineeAnswer(@Param("examineePaperID") String examineePaperID);

    void addExamineeAnswer(ExamineeAnswer examineeAnswer);

    /**
     * The whole item list is bound under answerItem next to a single examineeAnswerID, so one call
     * carries every item of one answer.
     */
    void addExamineeAnswerItem(@Param("examineeAnswerID") String examineeAnswerID,
                               @Param("answerItem") List<ExamineeAnswerItem> answerItem);

    void updateExamineeAnswer(ExamineeAnswer examineeAnswer);

    /**
     * Single-row select: null if nothing matches, and TooManyResultsException if examineePaperID
     * and questionID match more than one answer. At most one answer per question per examinee
     * paper may therefore exist.
     */
    ExamineeAnswer getExamineeAnswer(@Param("examineePaperID") String examineePaperID, @Param("questionID") String questionID);

    List<ExamineeAnswer> listExamineeAnswer(@Param("examineePaperID") String examineePaperID);

    /**
     * getHighScore and getScore both return Integer, which is null when no row comes back, for
     * example for an examinee with no matching paper.
     */
    Integer getHighScore(@Param("examineeID") String examineeID, @Param("paperID") String paperID);

    Integer getScore(@Param("examineePaperID") String examineePaperID);


    /**
     * 同分数等级
     *
     * @param paperID
     * @param score
     * @return java.lang.Integer
     */
    Integer getRankByScore(@Param("paperID") String paperID, @Param("score") Integer score);

    /**
     * 同分数考生
     *
     * @param paperID
     * @param score
     */
    List<ExamineePaper> getSameRankByScore(@Param("paperID")String paperID, @Param("score") Integer score);

    /**
     * 获取回答的题目数量
     *
     * @param paperID 试卷id
     * @return java.lang.Integer
     */
    Integer countAnswerQuestion(@Param("paperID") String paperID, @Param("examineeID") String examineeID);

    /**
     * A count for one exam. Like the other Integer methods here and countEntryExamNum below, it
     * can be null rather than zero when the statement yields no row.
     */
    Integer countSubmitPaper(@Param("examID") String examID);

    /**
     * 强制交卷
     *
     * @param examineePaperIDs
     * @return void
     */
    void forceSubmit(@Param("examineePaperIDs") String[] examineePaperIDs);

    Integer countEntryExamNum(@Param("examID") String examID);

    /**
     * 获取考生历史试卷
     *
     * @return java.util.List<com.belvefen.pd.elearning.exam.service.paper.ExamineePaper>
     */
    List<ExamineePaper> examineePaperAllList();

    /**
     * 根据ID查询历史试卷
     *
     * @param paperID
     * @return java.util.List<com.belvefen.pd.elearning.exam.service.paper.ExamineePaper>
     */
    List<ExamineePaper> examineePaperListByPaperID(@Param("paperID") String paperID);

    /**
     * Deletes a single answer by its own id, whereas deleteExamineeAnswer works by examineePaperID
     * and questionID.
     */
    void deleteExamineeAnswerByID(@Param("examineeAnswerID") String examineeAnswerID);
}
