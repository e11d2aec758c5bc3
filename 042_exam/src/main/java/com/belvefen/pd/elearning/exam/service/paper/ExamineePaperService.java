package com.belvefen.pd.elearning.exam.service.paper;

import com.belvefen.pd.elearning.exam.exception.MaxExamNumException;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryQuery;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ExamineePaperService {

	/**
	 * 功能描述：生成试卷
	 * @param examID
	 * @param examineeID
	 */
	ExamineePaper generateExamPaper(String examID, String examineeID);

	/**
	 * 功能描述：预览试卷
	 * @param examineePaperID
	 */
	ExamPaperCacheObject previewExamPaper(String examineePaperID);

	/**
	 * 功能描述：上一题
	 * @param examineePaperID
	 */
	Question getPreviousQuestion(String examineePaperID);

	/**
	 * 功能描述：下一题
	 * @param examineePaperID
	 */
	Question getNextQuestion(String examineePaperID);

	/**
	 * 功能描述：是否有某个类型的题目
	 * @param examineePaperID
	 * @param type
	 */
	boolean hasQuestionType(String examineePaperID, QuestionType type);

	/**
	 * 功能描述：打开试卷
	 * @param examID
	 * @param examineeID
	 */
	ExamPaperCacheObject openExamPagper(String examID, String examineeID) throws MaxExamNumException;

	/**
	 * 功能描述：查询考试最高得分
	 * @param examID
	 * @param examineeID
	 */
	Integer getHighScore(String examID, String examineeID);

	Integer getHighScore(String examID);
	/**
	 * 功能描述：查询考生得分
	 * @param examineePaperID
	 */
	Integer getScore(String examineePaperID);

	/**
	 * 功能描述：查询排名
	 * @param examID
	 * @param examineeID
	 */
	Integer getRank(String examID, String examineeID);

	/**
	 * 功能描述：是否已通过
	 * @param examineePaperID
	 */
	boolean isPass(String examineePaperID);

	/**
	 * 功能描述：是否通过
	 * @param examID
	 * @param examineeID
	 */
	boolean isPass(String examID, String examineeID);

	/**
	 * 功能描述：获取缓存
	 * @param examineePaperID
	 */
	ExamPaperCacheObject getExamPaperCacheObject(String examineePaperID);

	/**
	 * 功能描述：获取剩余时间
	 * @param examineePaperID
	 */
	Integer getRemainingTime(String examineePaperID);

	/**
	 * 功能描述：保存试卷
	 * @param examineePaperID
	 * @param answerList
	 */
	void saveExamineePaper(String examineePaperID, List<ExamineeAnswer> answerList);

	/**
	 * 功能描述：交卷
	 * @param examineePaperID
	 * @param answerList
	 */
	void submitExamineePaper(String examineePaperID, List<ExamineeAnswer> answerList);

	/**
	 * 功能描述：保存答案
	 * @param examineeAnswer
	 */
	void saveExamineeAnswer(ExamineeAnswer examineeAnswer);

	/**
	 * 功能描述：查询考生试卷
	 * @param examID
	 * @param examineeID
	 */
	ExamineePaper getExamineePaper(String examID, String examineeID);

	/**
	 * 功能描述：查询考试列表
	 * @param examID
	 * @param examineeID
	 * @param isPass
	 */
	List<ExamineePaper> listExamineePaper(String examID, String examineeID, boolean isPass);

	/**
	 * 功能描述：查询考试列表
	 * @param query
	 */
	List<ExamineePaper> examineePaperList(ExamHistoryQuery query);

	/**
	 * 功能描述：查询考试列表
	 * @param examID
	 * @param examineeID
	 */
	List<ExamineePaper> listExamineePaper(String examID, String examineeID);

	/**
	 * 功能描述：查询考生答案列表
	 * @param examineePaperID
	 */
	List<ExamineeAnswer> listExamineeAnswer(String examineePaperID);

	/**
	 * 功能描述：删除考生答案
	 * @param examineePaperID
	 */
	void clearExamineeAnswer(String examineePaperID);

	/**
	 * 功能描述：查询考试次数
	 * @param examID
	 * @param examineeID
	 */
	Integer getExamNum(String examID, String examineeID);

	/**
	 * 功能描述：判卷
	 * @param examineePaperID
	 */
	boolean markExamineePagper(String examineePaperID);
	/**
	 * 功能描述：计算最终得分
	 * @param examineePaperID
	 */
	boolean markExamineePagperTotal(String examineePaperID);

	/**
	 * 功能描述：查询考生试卷
	 * @param examineePaperID
	 */
	ExamineePaper getExamineePaper(String examineePaperID);

	/**
	 * 功能描述：查询题目回答次数
	 * @param examineePaperID
	 * @param questionID
	 */
	Integer countAnswerQuestion(String examineePaperID, String questionID);

	/**
	 * 功能描述：修改考试结束时间（延长考试时间）
	 * @param examID - 考试ID
	 * @param examineeID - 考生ID
	 * @param endTime - 结束时间
	 */
	void modifyExamEndDate(String examID, String examineeID, Date endTime);

	/**
	 * 功能描述：强制交卷
	 * @param examID - 考试ID
	 * @param examineePaperIDs - 试卷ID
	 */
	void forceSubmit(String examID, String[] examineePaperIDs);

    /**
     * 功能描述：计算交卷量
     * @param examID 考试ID
     * @return 交卷量
     */
	Integer countSubmitPaper(String examID);

    /**
     * 功能描述：计算考试参加量
     * @param examID 考试ID
     * @return 参加量
     */
    Integer countEntryExamNum(String examID);

	/**
	 * 功能描述：设置受训人考试状态
	 * @param examineePaperID
	 */
	void updateExamineeState(String examineePaperID);

	/**
	 * 功能描述：查询所有试卷
	 */
	List<ExamineePaper> examineePaperAllList();

	/**
	 * 功能描述：根据paperID 查询所有试卷
	 */
	List<ExamineePaper> examineePaperListByPaperID(@Param("paperID") String paperID);

	/**
	 * 功能描述：查询选中的题目列表
	 * @param examineePaperID
	 */
	List<Question> listQuestionByExamineePID(String examineePaperID);

	/**
	 * 功能描述：交卷结束
	 * @param examineePaperID
	 * @param answerList
	 */
	void submitExamineePaperEnd(String examineePaperID, List<ExamineeAnswer> answerList);

	/**
	 * 功能描述：查询数据是完整的
	 * @param examID
	 * @param examineeID
	 */
	List<ExamineePaper> listAllExamineePaper(String examID, String examineeID);

	/**
	 * 功能描述：阅卷试卷重新计算
	 * @param examineePaper
	 */
	void recalculation(ExamineePaper examineePaper);

}
