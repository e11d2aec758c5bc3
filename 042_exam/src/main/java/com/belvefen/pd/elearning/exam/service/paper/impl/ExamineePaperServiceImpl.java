/*
 * Runs an examinee's attempt at a paper: opening it, building its question set, saving and
 * submitting answers, marking, and ranking. openExamPagper checks the exam window and attempt
 * limits, then generateExamPaper builds or reuses a question set in an ExamPaperCacheObject stored
 * under a random cache code, and inserts an ExamineePaper row that holds that code. Saving and
 * submitting go through the two private save methods. They store each answer both in the database
 * and in the cache object and add up exam seconds. On submit they mark the objective questions,
 * then apply the examinee state rules or hand the paper to manual marking. Marking, recalculation
 * and navigation all read the cache object back by the paper's cache code.
 */
package com.belvefen.pd.elearning.exam.service.paper.impl;

import com.belvefen.pd.elearning.exam.ExamProperties;
import com.belvefen.pd.elearning.exam.dao.cache.ExamPaperCacheDao;
import com.belvefen.pd.elearning.exam.dao.paper.ExamineePaperDao;
import com.belvefen.pd.elearning.exam.dao.question.QuestionDao;
import com.belvefen.pd.elearning.exam.event.PaperSubmitEvent;
import com.belvefen.pd.elearning.exam.event.QuestionMarkResultEvent;
import com.belvefen.pd.elearning.exam.exception.ExamNotStartedException;
import com.belvefen.pd.elearning.exam.exception.ExamOverException;
import com.belvefen.pd.elearning.exam.exception.ExamineePaperNotFoundException;
import com.belvefen.pd.elearning.exam.exception.MaxExamNumException;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineeExamStateRule;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleService;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * Spring service bean. It is ApplicationContextAware so it can publish QuestionMarkResultEvent
 * during marking and PaperSubmitEvent after a submission.
 */
@Service
public class ExamineePaperServiceImpl implements ExamineePaperService, ApplicationContextAware {

    @Autowired
    private ExamineePaperDao examineePaperDao;
    @Autowired
    private PaperService paperService;
    @Autowired
    private ExamService examService;
    @Autowired
    private ExamineeService examineeService;
    /**
     * Cache entries are read and written by cache code for each attempt and, for fixed papers
     * (paper type 1), also by paper ID.
     */
    @Autowired
    private ExamPaperCacheDao examPaperCacheDao;

    /**
     * isSavePause decides whether exam seconds build up over the intervals between opens and saves
     * or are measured from the start date, and whether getRemainingTime applies the
     * accumulated-time limit.
     */
    @Autowired
    private ExamProperties properties;
    /**
     * Rules are tried in list order, and the first whose doRule returns true sets the examinee's
     * exam state.
     */
    @Autowired
    private List<ExamineeExamStateRule> examineeExamStateRuleList;

    /**
     * Set by setApplicationContext; used only to publish marking and submit events.
     */
    private ApplicationContext applicationContext;
    /**
     * The service's own bean, injected into itself. hasQuestionType and listQuestionByExamineePID
     * are called through this field, so they go through the container's bean rather than a plain
     * this-call.
     */
    @Autowired
    private ExamineePaperService examineePaperService;
    @Autowired
    private ManualMarkService manualMarkService;
    @Autowired
    private QuestionDao questionDao;
    @Autowired
    private ExamCertificateService examCertificateService;

    @Autowired
    private AssignmentRuleService assignmentRuleService;


    @Override
    @Transactional
    public ExamineePaper generateExamPaper(String examineeID, String paperID) {
        Paper paper = paperService.getPaper(paperID);
        // A fresh code for every attempt, so each attempt has its own cache entry even when the
        // question set is shared with other attempts.
        String cacheCode = UUID.randomUUID().toString();
        ExamPaperCacheObject cacheObject = null;
        Integer paperType = paper.getPaperType();
        // Paper type 1 is a fixed paper. The shared set stored under the paper ID is reused if
        // present, with its examinee ID switched to the current examinee.
        if (1 == paperType) {
            cacheObject = examPaperCacheDao.getFixedExamPaper(paper.getPaperID());
            if (cacheObject != null) cacheObject.setExamineeID(examineeID);
        }
        if (cacheObject == null) {
            // Reached for non-fixed papers, and for a fixed paper whose shared entry is not cached
            // yet.
            cacheObject = generateExamPaperCache(examineeID, paper, cacheCode);
        }
        if (1 == paperType) {
            // Saves the fixed set under the paper ID so the next examinee of this paper reuses it.
            examPaperCacheDao.setFixedExamPaper(paper.getPaperID(), cacheObject);
        }

        ExamineePaper examineePaper = new ExamineePaper();
        examineePaper.setStartDate(new Date());
        examineePaper.setExamineeID(examineeID);
        examineePaper.setPaperID(paperID);
        examineePaper.setCacheCode(cacheCode);
        // The ID read two lines below is whatever this insert leaves on the object.
        examineePaperDao.addExamineePaper(examineePaper);

        cacheObject.setExamineePaperID(examineePaper.getExamineePaperID());
        // Stored under the new code; every later save, mark and navigation call finds the attempt
        // by this code.
        examPaperCacheDao.setExamPaper(cacheCode, cacheObject);

        return examineePaper;
    }

    /**
     * Returns the question set for a new attempt. When canOriginalExam is 1 and the examinee
     * already has a paper for this paper ID, that attempt's questions are reused and its answers
     * cleared. Otherwise questions are drawn fresh by the paper's rules. The single-paper lookup
     * is tried first; the first entry of listExamineePaper with pass=false is the fallback.
     */
    private ExamPaperCacheObject generateExamPaperCache(String examineeID, Paper paper, String cacheCode) {
        //原试卷
        if (paper.getCanOriginalExam() == 1) {
            ExamineePaper existExamineePaper = examineePaperDao.getExamineePaper(examineeID, paper.getPaperID());
            List<ExamineePaper> listExamineePaper = examineePaperDao.listExamineePaper(examineeID, paper.getPaperID(), false);
            if (existExamineePaper != null) {
                // The reused object is stored afterwards under the new code. This check makes sure
                // that write cannot land on the previous attempt's entry.
                Assert.isTrue(!cacheCode.equals(existExamineePaper.getCacheCode()), "新的缓存CODE不应该和上个试卷的缓存编码相同");

                ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(existExamineePaper.getCacheCode());
                cacheObject.setExamineeID(examineeID);
                // Clearing the answers keeps the same questions but starts the new attempt blank.
                cacheObject.getAnswerMap().clear();
                return cacheObject;
            } else if (listExamineePaper.size() > 0) {
                existExamineePaper = listExamineePaper.get(0);
                Assert.isTrue(!cacheCode.equals(existExamineePaper.getCacheCode()), "新的缓存CODE不应该和上个试卷的缓存编码相同");

                ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(existExamineePaper.getCacheCode());
                cacheObject.setExamineeID(examineeID);
                cacheObject.getAnswerMap().clear();
                return cacheObject;
            }
        }

        // Fresh draw, used when reuse is off or no earlier attempt exists.
        List<Question> questionList = paperService.listQuestionByRule(paper);
        ExamPaperCacheObject cacheObject = new ExamPaperCacheObject(examineeID, paper.getPaperID());
        for (Question question : questionList) {
            cacheObject.addQuestion(question);
        }
        return cacheObject;
    }

    /**
     * Marks the objective questions of a submitted paper and sets its score and pass flag. It does
     * not persist the ExamineePaper; callers do that. Unanswered questions and the four subjective
     * types listed below add nothing. SingleRightAnswer is scored from the first answer item and
     * MultipleRightAnswer from all items; other question classes are skipped. For example,
     * single-choice scores 5 and 0 plus a multiple-choice score of 3 give a total of 8, which
     * passes if the pass score is 8.
     */
    public boolean markExamineePagper(ExamineePaper examineePaper) {
        String examineePaperID = examineePaper.getExamineePaperID();
        Paper paper = paperService.getPaper(examineePaper.getPaperID());

        String cacheCode = examineePaper.getCacheCode();
        ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);

        Map<QuestionType, List<Question>> questionMap = cacheObject.getQuestionMap();
        Map<String, ExamineeAnswer> answerMap = cacheObject.getAnswerMap();

        Set<QuestionType> questionTypeSet = questionMap.keySet();
        int totalScore = 0;
        for (QuestionType questionType : questionTypeSet) {
            List<Question> questionList = questionMap.get(questionType);
            for (Question question : questionList) {
                ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
                if (examineeAnswer == null) {
                    continue;
                }
                List<ExamineeAnswerItem> answerList = examineeAnswer.getExamineeAnswerList();
                ExamineeAnswerItem[] answerArray = answerList.toArray(new ExamineeAnswerItem[0]);

                // An answer that is present but has no items throws from Spring's Assert and stops
                // marking of the whole paper.
                Assert.notEmpty(answerArray, "判题错误，考生没有对试题进行作答：examineePaperID=" + examineePaperID + " questionID=" + question.getQuestionID());

                //主观题目不进行判分
                if (questionType == QuestionType.MULTIPLE_FILL || questionType == QuestionType.THEME_SHORT_ANSWER || questionType == QuestionType.CASE_ANSWER || questionType == QuestionType.DISCUSS_ANSWER) {
                    int answerScore = 0; // 最终得分
                } else {
                    int answerScore = 0; // 最终得分
                    if (question instanceof SingleRightAnswer) {//单项选择，判断题
                        answerScore = ((SingleRightAnswer) question).answerScore(answerArray[0]);
                        applicationContext.publishEvent(
                                new QuestionMarkResultEvent(examineePaperID, question, answerScore));
                    } else if (question instanceof MultipleRightAnswer) { //多项选择
                        answerScore = ((MultipleRightAnswer) question).answerScore(answerArray);
                        applicationContext.publishEvent(
                                new QuestionMarkResultEvent(examineePaperID, question, answerScore));
                    } else {
                        continue;
                    }
                    // Any positive score counts as right, so a partially credited multiple-choice
                    // answer is flagged right.
                    examineeAnswer.setRight(answerScore > 0);
                    examineeAnswer.setAnswerScore(answerScore); // 更新分值
                    // Replaces the stored answer row with the scored version, so the score is in
                    // the database as well as in the cache.
                    saveExamineeAnswer(examineeAnswer);
                    totalScore += answerScore;

                }
            }
        }
        examineePaper.setScore(totalScore);

        // Inclusive bound: a total equal to the pass score passes.
        if (totalScore >= paper.getPassScore()) {

            examineePaper.setPass(true);
        } else {
            examineePaper.setPass(false);
        }

        // Writes back the cache object whose answers now carry their scores.
        examPaperCacheDao.setExamPaper(cacheCode, cacheObject);

        return examineePaper.isPass();
    }

    /**
     * 批量考试重新计算总分
     *     1.重新给各个试题赋分
     *     2.重新判卷
     */
    @Override
    public void recalculation(ExamineePaper ep) {
        // Rebuilds the question map from the questions stored for this attempt. Each question's
        // score is reset to eachScore from the paper's assignment rules, looked up by the question
        // type's toString. Every question type present needs an entry in that rule map.
        ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(ep.getCacheCode());

        //重新给各个试题赋分
        cacheObject.getQuestionMap().clear();
        // Loaded through the self-injected bean from the database rather than from the cache, so
        // questions are taken from the stored rows.
        List<Question> questionList = examineePaperService.listQuestionByExamineePID(ep.getExamineePaperID());
        Map<String, QuestionQueryBean> questionMap = assignmentRuleService.listPaperRule(ep.getPaperID());
        for (Question question : questionList) {
            question.setScore(questionMap.get(question.getType().toString()).getEachScore());
            cacheObject.addQuestion(question);
        }
        // Must be written before againMarkExamineePagper, which reads the cache back by the same
        // code.
        examPaperCacheDao.setExamPaper(ep.getCacheCode(), cacheObject);

        //获取exam对象
        Exam exam = examService.getExamByPaperID(ep.getPaperID());

        //重新阅卷，计算总分
        againMarkExamineePagper(ep);

        //更新考试状态
        if (ep.getPaperState() != 3) {
            // State 3 is the submitted state also used by the save path. An unsubmitted paper is
            // closed with now as its submit date; a submitted one keeps its original date.
            ep.setPaperState(3);
            ep.setSubmitDate(new Date());
        }

        //更新考试计数及最高分等判断
        updateExamineeExamState(ep, exam);

        // Persists the new score, pass flag and state. The state update above reads high scores
        // before this write.
        examineePaperDao.updateExamineePaper(ep);
    }

    /**
     * 将传入试卷中的所有客观题重新阅卷
     * @param examineePaper
     * @return 是否通过
     */
    public boolean againMarkExamineePagper(ExamineePaper examineePaper) {
        // Same walk and pass rule as markExamineePagper. It differs in three ways: it publishes no
        // events, updates answer scores only in the cache object without saving answer rows, and
        // calls the two-argument-plus-flag answerScore for multiple-choice questions.
        String examineePaperID = examineePaper.getExamineePaperID();
        Paper paper = paperService.getPaper(examineePaper.getPaperID());

        String cacheCode = examineePaper.getCacheCode();
        ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);

        Map<QuestionType, List<Question>> questionMap = cacheObject.getQuestionMap();
        Map<String, ExamineeAnswer> answerMap = cacheObject.getAnswerMap();

        Set<QuestionType> questionTypeSet = questionMap.keySet();
        int totalScore = 0;
        for (QuestionType questionType : questionTypeSet) {
            List<Question> questionList = questionMap.get(questionType);
            for (Question question : questionList) {
                ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
                if (examineeAnswer == null) {
                    continue;
                }
                List<ExamineeAnswerItem> answerList = examineeAnswer.getExamineeAnswerList();
                ExamineeAnswerItem[] answerArray = answerList.toArray(new ExamineeAnswerItem[0]);

                Assert.notEmpty(answerArray, "判题错误，考生没有对试题进行作答：examineePaperID=" + examineePaperID + " questionID=" + question.getQuestionID());

                //主观题目不进行判分
                if (questionType == QuestionType.MULTIPLE_FILL || questionType == QuestionType.THEME_SHORT_ANSWER || questionType == QuestionType.CASE_ANSWER || questionType == QuestionType.DISCUSS_ANSWER) {
                    int answerScore = 0; // 最终得分
                }else {
                    int answerScore = 0; // 最终得分
                    if (question instanceof SingleRightAnswer) {//单项选择，判断题
                        answerScore = ((SingleRightAnswer) question).answerScore(answerArray[0]);
                    } else if (question instanceof MultipleRightAnswer) { //多项选择
                        //boolean参数标注为对试卷客观题目重新评分
                        answerScore = ((MultipleRightAnswer) question).answerScore(answerArray, true);
                    } else {
                        continue;
                    }
                    examineeAnswer.setRight(answerScore > 0);
                    examineeAnswer.setAnswerScore(answerScore); // 更新分值
                    // Only questions that reach this point add to the total. Subjective and other
                    // skipped questions contribute 0.
                    totalScore += answerScore;
                }
            }
        }
        examineePaper.setScore(totalScore);
        if (totalScore >= paper.getPassScore()) {
            examineePaper.setPass(true);
        } else {
            examineePaper.setPass(false);
        }

        examPaperCacheDao.setExamPaper(cacheCode, cacheObject);

        return examineePaper.isPass();
    }

    @Override
    public boolean markExamineePagperTotal(String examineePaperID) {
        // Loads the paper, totals it from the stored per-answer scores, and persists the new score
        // and pass flag.
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        boolean isPass = markExamineePagperTotal(examineePaper);
        if(isPass) {
            examineeService.getExaminee(examineePaper.getExamineeID());
        }
        examineePaperDao.updateExamineePaper(examineePaper);
        return isPass;
    }

    /**
     * Totals the scores already recorded on the cached answers, including manually marked ones,
     * without re-marking anything. It also raises the examinee's max score when this total ties or
     * beats the stored high score, or when none is stored. For example, a stored high of 70 and a
     * total of 70 updates it. The cache object is not written back.
     */
    public boolean markExamineePagperTotal(ExamineePaper examineePaper) {
        Paper paper = paperService.getPaper(examineePaper.getPaperID());

        String cacheCode = examineePaper.getCacheCode();
        ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);

        Map<QuestionType, List<Question>> questionMap = cacheObject.getQuestionMap();
        Map<String, ExamineeAnswer> answerMap = cacheObject.getAnswerMap();

        Set<QuestionType> questionTypeSet = questionMap.keySet();
        int totalScore = 0;
        for (QuestionType questionType : questionTypeSet) {
            List<Question> questionList = questionMap.get(questionType);
            for (Question question : questionList) {
                ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
                if(examineeAnswer==null) {continue;}
                totalScore += examineeAnswer.getAnswerScore();
            }
        }
        examineePaper.setScore(totalScore);
        // Read before the caller persists this paper, so it reflects only the rows already stored.
        Integer highScore = examineePaperDao.getHighScore(examineePaper.getExamineeID(), paper.getPaperID());
        if(highScore == null || totalScore >= highScore) {
            examineeService.updateMaxScore(totalScore, examineePaper.getExamineeID());
        }
        if (totalScore >= paper.getPassScore()) {
            examineePaper.setPass(true);
        } else {
            examineePaper.setPass(false);
        }
        return examineePaper.isPass();
    }

    @Override
    public ExamineePaper getExamineePaper(String examineePaperID) {
        return examineePaperDao.getExamineePaperByID(examineePaperID);
    }

    @Override
    public ExamineePaper getExamineePaper(String examineeID, String paperID) {
        return examineePaperDao.getExamineePaper(examineeID, paperID);
    }

    @Override
    public boolean isPass(String examineePaperID) {
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        return examineePaper.isPass();
    }

    @Override
    public boolean isPass(String examineeID, String paperID) {
        //判断考试是否通过：考生最高分数不低于及格分
        Integer highScore = getHighScore(examineeID, paperID);
        Paper paper = paperService.getPaper(paperID);
        // Decided on the examinee's best score across attempts, not on one paper. A best of 60
        // against a pass score of 60 passes.
        if(highScore >= paper.getPassScore()) {
            return true;
        }
        return false;
    }

    @Override
    public ExamPaperCacheObject getExamPaperCacheObject(String examineePaperID) {
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        // A missing row throws here instead of returning null. getQuestion and hasQuestionType
        // rely on this.
        if (examineePaper == null) {
            throw new ExamineePaperNotFoundException("没有此考生试卷：examineePaperID=" + examineePaperID);
        }

        return examPaperCacheDao.getExamPaper(examineePaper.getCacheCode());
    }

    @Override
    public Integer getRemainingTime(String examineePaperID) {
        // Returns remaining exam time in seconds. The result depends on the exam type and, for
        // timed exams, on both the end date and the exam duration.
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        Paper paper = paperService.getPaper(examineePaper.getPaperID());
        Exam exam = examService.getExamByExamineeID(examineePaper.getExamineeID());
        Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());

        // Exam type 4 uses only the duration minus the recorded exam seconds. For example, 30
        // minutes with 600 seconds used gives 1200.
        if (exam.getExamType() == 4) {
            int totalSeconds = paper.getExamDuration() * 60;
            int remainingSeconds = totalSeconds - examineePaper.getExamSeconds();
            return remainingSeconds;
        }
        if (exam.getExamType() == 2) {
            // Exam type 2 always gets a constant 1000.
            return 1000;
        }

        Date examEndDate = exam.getExamEndDate();
        Date correctEndDate = examinee.getCorrectEndDate();
        // The examinee's corrected end date replaces the exam's end date when set.
        if (correctEndDate != null) {
            examEndDate = correctEndDate;
        }

        // 距考试结束的剩余秒数，不超过考试时长
        int currentRemainingSeconds = (int) ((examEndDate.getTime() - System.currentTimeMillis()) / 1000L);
        int totalSeconds = paper.getExamDuration() * 60;
        // Capped at the paper's duration, so an end date far away still allows at most the
        // duration.
        currentRemainingSeconds = currentRemainingSeconds > totalSeconds ? totalSeconds : currentRemainingSeconds;

        int remainingSeconds = 0;
        if (properties.isSavePause()) {
            // With savePause, time left is the duration minus the accumulated exam seconds.
            remainingSeconds = totalSeconds - examineePaper.getExamSeconds();
        }
        // The smaller of the deadline time and the accumulated-time limit wins. For example, with
        // 3000 seconds to the end date, 3600 of duration and 900 used, the result is min(3000,
        // 2700) = 2700.
        if (currentRemainingSeconds < remainingSeconds) {
            remainingSeconds = currentRemainingSeconds;
        }
        return remainingSeconds;
    }

    @Override
    public boolean hasQuestionType(String examineePaperID, QuestionType type) {
        ExamPaperCacheObject examPaper = getExamPaperCacheObject(examineePaperID);
        // True as soon as the type is a key in the cached question map.
        return examPaper.getQuestionMap().containsKey(type);
    }

    @Override
    public Integer getScore(String examineePaperID) {
        return examineePaperDao.getScore(examineePaperID);
    }

    @Override
    public Integer getHighScore(String paperID) {
        // Same DAO query as the two-argument form, with no examinee given.
        return examineePaperDao.getHighScore(null, paperID);
    }

    @Override
    public Integer getHighScore(String examineeID, String paperID) {
        return examineePaperDao.getHighScore(examineeID, paperID);
    }

    @Override
    @Transactional
    public void saveExamineePaper(String examineePaperID, List<ExamineeAnswer> answerList) {
        // Saves answers without submitting; the paper moves to the saved state.
        saveExamineePaper(examineePaperID, answerList, false);
    }

    @Override
    public Integer getExamNum(String paperID, String examineeID) {
        return examineePaperDao.getExamNum(paperID, examineeID);
    }

    @Override
    public List<ExamineeAnswer> listExamineeAnswer(String examineePaperID) {
        return examineePaperDao.listExamineeAnswer(examineePaperID);
    }

    @Override
    public List<ExamineePaper> listExamineePaper(String examineeID, String paperID, boolean pass) {
        return examineePaperDao.listExamineePaper(examineeID, paperID, pass);
    }

    @Override
    @Transactional
    public void submitExamineePaper(String examineePaperID, List<ExamineeAnswer> answerList) {
        // The event is published after the save path has marked the paper and updated its state.
        saveExamineePaper(examineePaperID, answerList, true);
        applicationContext.publishEvent(new PaperSubmitEvent(examineePaperID));
    }

    //提交试卷，不校验考试结束时间
    @Override
    @Transactional
    public void submitExamineePaperEnd(String examineePaperID, List<ExamineeAnswer> answerList) {
        // Uses the save path without the end-date check, so papers can be closed after the
        // deadline. forceSubmit calls this.
        saveExamineePaperEnd(examineePaperID, answerList, true);
        applicationContext.publishEvent(new PaperSubmitEvent(examineePaperID));
    }

    @Override
    public void saveExamineeAnswer(ExamineeAnswer answer) {
        // Stores one answer and its items for a paper and question. Any existing answer for the
        // same paper and question is deleted first, so repeated saves replace it instead of adding
        // a duplicate.
        String examineePaperID = answer.getExamineePaperID();

        Assert.notNull(examineePaperID ,"考生试卷ID不能为null");
        Assert.notNull(answer.getQuestionID() ,"考生作答的试题ID不能为null");
        // Rejects empty answers. This is why addNullAnswer always supplies at least one item.
        Assert.notEmpty(answer.getExamineeAnswerList(), "考生作答的试题作答项不能为空，至少包含1条题项");

        answer.setExamineePaperID(examineePaperID);
        ExamineeAnswer examineeAnswer = examineePaperDao.getExamineeAnswer(examineePaperID, answer.getQuestionID());
        if(examineeAnswer != null) {
            examineePaperDao.deleteExamineeAnswerByID(examineeAnswer.getExamineeAnswerID());
        }
        examineePaperDao.addExamineeAnswer(answer);
        // Items are inserted under the answer ID left on the object by the insert above.
        examineePaperDao.addExamineeAnswerItem(answer.getExamineeAnswerID(), answer.getExamineeAnswerList());

    }

    /**
     * 清除考生答案
     * @param examineePaperID
     */
    @Override
    public void clearExamineeAnswer(String examineePaperID) {
        // Does nothing when the paper row is missing.
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        if(examineePaper != null ) {
            ExamPaperCacheObject cachePaper = examPaperCacheDao.getExamPaper(examineePaper.getCacheCode());
            cachePaper.getAnswerMap().clear();
            // Deletes the stored answers for the paper.
            examineePaperDao.clearExamineeAnswer(examineePaperID);
        }
    }

    @Override
    public Integer getRank(String examineeID, String paperID) {
        // Ranks the examinee by their best score on the paper. It starts from the rank the DAO
        // gives for that score, then adds one for each paper with the same score listed before the
        // examinee's own. For example, a base of 3 with two same-score papers ahead gives 5.
        Integer highScore = getHighScore(examineeID, paperID);
        Integer rank = examineePaperDao.getRankByScore(paperID, highScore);
        // 同分考生中排在该考生之前的，名次依次加一
        List<ExamineePaper> sameRankByScore = examineePaperDao.getSameRankByScore(paperID, highScore);
        for (ExamineePaper ePaper : sameRankByScore) {
            if (ePaper.getExamineeID().equals(examineeID)) {
                break;
            }
            rank = rank + 1;
        }
        return rank;
    }

    @Override
    public boolean markExamineePagper(String examineePaperID) {
        // Loads the paper, marks it, and persists the score and pass flag that marking set.
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        boolean isPass = markExamineePagper(examineePaper);
        if(isPass) {
            examineeService.getExaminee(examineePaper.getExamineeID());
        }
        examineePaperDao.updateExamineePaper(examineePaper);
        return isPass;
    }

    /**
     * Shared by save and submit. It rejects missing or already-submitted papers and saves past the
     * end date. Then it stores each answer in the database and the cache, adds to the exam seconds
     * and, on submit, marks the paper and updates the examinee state before one final row update.
     */
    private void saveExamineePaper(String examineePaperID, List<ExamineeAnswer> answerList, boolean submit) {
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        if (examineePaper == null) {
            throw new ExamineePaperNotFoundException("考试试卷缓存对象不存在，examineePaper=" + examineePaperID);
        }

        Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());

        // State 3 means already submitted, so both saving and submitting are refused.
        if (examineePaper.getPaperState() == 3) {
            throw new RuntimeException("试卷已经提交，不能重复提交或保存");
        }

        Exam exam = examService.getExamByPaperID(examineePaper.getPaperID());
        Date endDate = exam.getExamEndDate();

        // A per-examinee corrected end date takes precedence over the exam's end date.
        if (examinee.getCorrectEndDate() != null) {
            endDate = examinee.getCorrectEndDate();
        }

        // A null end date means there is no deadline check.
        if (endDate != null && endDate.before(new Date())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            throw new ExamOverException(exam.getExamID(), "当前考试已经结束，不允许提交或保存。结束日期：" + sdf.format(endDate));
        }

        String cacheCode = examineePaper.getCacheCode();
        ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);

        // A null list skips answer storage but still updates time and state.
        if (answerList != null) {
            for (ExamineeAnswer examineeAnswer : answerList) {
                examineeAnswer.setExamineePaperID(examineePaperID);
                saveExamineeAnswer(examineeAnswer);

                // Keyed by question ID, so a later answer to the same question replaces the
                // earlier one in the cache.
                cacheObject.addAnswer(examineeAnswer.getQuestionID(), examineeAnswer);
            }
        }

        Date openDate = examineePaper.getOpenDate();
        // The open date is set by openExamPagper, so a paper must be opened before it can be
        // saved.
        Assert.notNull(openDate,
                "试卷打开日期为null，说明在之前并未进行或打开试卷操作，因此不能进行试卷保存");

        examPaperCacheDao.setExamPaper(cacheCode, cacheObject);

        Date saveDate = examineePaper.getSaveDate();
        // Time is counted from whichever is later, the last open or the last save, so no interval
        // is counted twice. For example: opened 10:00, saved 10:10 (adds 600), saved 10:15 (adds
        // 300), total 900.
        if (saveDate != null && openDate.before(saveDate)) {
            openDate = saveDate;
        }

        Date now = new Date();

        int currentExamSeconds = examineePaper.getExamSeconds();
        // Accumulated timing is used when savePause is on or the exam ID is COURSE_UNIT_EXAM.
        if(properties.isSavePause() || "COURSE_UNIT_EXAM".equals(exam.getExamID())){//课程单元自测按累计时长计时
            int examTime = (int) ((now.getTime() - openDate.getTime())/ 1000);
            examineePaper.setExamSeconds(currentExamSeconds + examTime);
            //通过考试累计时长设置考试时间
        }else{
            // Otherwise the value is overwritten with the seconds elapsed since the paper's start
            // date.
            int examTime = (int) ((now.getTime() -  examineePaper.getStartDate().getTime()) / 1000);
            examineePaper.setExamSeconds(examTime);
        }
        if (submit) {
            examineePaper.setPaperState(3); // END
            examineePaper.setSubmitDate(now);

            //判题
            markExamineePagper(examineePaper);
            updateExamineeExamState(examineePaper, exam);


        } else {
            // State 2 marks a saved but unsubmitted paper; the save counter goes up by one each
            // time.
            examineePaper.setPaperState(2); // PAPER_SAVE
            examineePaper.setSaveDate(now);
            examineePaper.setSaveNum(examineePaper.getSaveNum() + 1);
        }
        // One write persists the time, state, dates, score and pass flag set above.
        examineePaperDao.updateExamineePaper(examineePaper);
    }

    //提交试卷，不校验考试结束时间
    private void saveExamineePaperEnd(String examineePaperID, List<ExamineeAnswer> answerList, boolean submit) {
        // Same steps as the private saveExamineePaper, except that no end-date check is made.
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
        if (examineePaper == null) {
            throw new ExamineePaperNotFoundException("考试试卷缓存对象不存在，examineePaper=" + examineePaperID);
        }

        Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());

        if (examineePaper.getPaperState() == 3) {
            throw new RuntimeException("试卷已经提交，不能重复提交或保存");
        }

        Exam exam = examService.getExamByPaperID(examineePaper.getPaperID());
        Date endDate = exam.getExamEndDate();

        if (examinee.getCorrectEndDate() != null) {
            endDate = examinee.getCorrectEndDate();
        }

        String cacheCode = examineePaper.getCacheCode();
        ExamPaperCacheObject cacheObject = examPaperCacheDao.getExamPaper(cacheCode);

        if (answerList != null) {
            for (ExamineeAnswer examineeAnswer : answerList) {
                examineeAnswer.setExamineePaperID(examineePaperID);
                saveExamineeAnswer(examineeAnswer);

                cacheObject.addAnswer(examineeAnswer.getQuestionID(), examineeAnswer);
            }
        }

        Date openDate = examineePaper.getOpenDate();
        Assert.notNull(openDate,
                "试卷打开日期为null，说明在之前并未进行或打开试卷操作，因此不能进行试卷保存");

        examPaperCacheDao.setExamPaper(cacheCode, cacheObject);

        Date saveDate = examineePaper.getSaveDate();
        if (saveDate != null && openDate.before(saveDate)) {
            openDate = saveDate;
        }

        Date now = new Date();

        int currentExamSeconds = examineePaper.getExamSeconds();
        // Same timing choice as the checked path: accumulated intervals when savePause is on or
        // for COURSE_UNIT_EXAM, elapsed since start otherwise.
        if(properties.isSavePause() || "COURSE_UNIT_EXAM".equals(exam.getExamID())){//课程单元自测按累计时长计时
            int examTime = (int) ((now.getTime() - openDate.getTime())/ 1000);
            examineePaper.setExamSeconds(currentExamSeconds + examTime);
            //通过考试累计时长设置考试时间
        }else{
            int examTime = (int) ((now.getTime() -  examineePaper.getStartDate().getTime()) / 1000);
            examineePaper.setExamSeconds(examTime);
        }
        if (submit) {
            examineePaper.setPaperState(3); // END
            examineePaper.setSubmitDate(now);

            //判题
            markExamineePagper(examineePaper);
            updateExamineeExamState(examineePaper, exam);


        } else {
            examineePaper.setPaperState(2); // PAPER_SAVE
            examineePaper.setSaveDate(now);
            examineePaper.setSaveNum(examineePaper.getSaveNum() + 1);
        }
        examineePaperDao.updateExamineePaper(examineePaper);
    }

    private void updateExamineeExamState(ExamineePaper examineePaper, Exam exam) {

        // Decides what happens after a paper is submitted. If the paper contains any of the five
        // subjective types and the exam state is not 8, the examinee goes to state 4 and the paper
        // is assigned for manual marking. Otherwise the first matching state rule sets the
        // examinee state, updates the max score and issues a certificate.
        String examineeID = examineePaper.getExamineeID();
        Examinee examinee = examineeService.getExaminee(examineeID);

        // 考试是否包含主观题，包含时进入人工阅卷
        boolean hasShortAnswer = examineePaperService.hasQuestionType(examineePaper.getExamineePaperID(),
                QuestionType.SHORT_ANSWER);
        // Each check reads the cached question map through the self-injected bean.
        boolean hasCaseAnswer = examineePaperService.hasQuestionType(examineePaper.getExamineePaperID(),
                QuestionType.CASE_ANSWER);
        boolean hasDiscussAnswer = examineePaperService.hasQuestionType(examineePaper.getExamineePaperID(),
                QuestionType.DISCUSS_ANSWER);
        boolean hasMultipleFill = examineePaperService.hasQuestionType(examineePaper.getExamineePaperID(),
            QuestionType.MULTIPLE_FILL);
        boolean hasThemeShortAnswer = examineePaperService.hasQuestionType(examineePaper.getExamineePaperID(),
            QuestionType.THEME_SHORT_ANSWER);

        boolean inMark = false;
        // Exam state 8 skips manual marking even when subjective questions are present.
        if (( hasShortAnswer || hasMultipleFill || hasThemeShortAnswer || hasCaseAnswer || hasDiscussAnswer) && exam.getExamState() != 8) {
            inMark = true;
        }

        if (!inMark) {
            for (ExamineeExamStateRule examineeExamStateRule : examineeExamStateRuleList) {
                if (examineeExamStateRule.doRule(examineePaper, exam, examinee)) {
                    int state = examineeExamStateRule.examineeExamState();
                    examineeService.updateExamineeExamState(examineeID, state);

                    //最高分更新
                    //考生最高考试最高分是否为null
                    Integer highScore = examineePaperDao.getHighScore(examineeID, examineePaper.getPaperID());
                    // In the submit and recalculation paths the paper row is updated only after
                    // this method returns, so the stored high score does not yet include this
                    // attempt.
                    if (highScore == null || examineePaper.getScore() >= highScore) {
                        examineeService.updateMaxScore(examineePaper.getScore(), examineePaper.getExamineeID());
                    }
                    //发证
                    examCertificateService.issueCretificate(exam.getExamID(), examineeID, 1, null);
                    // Only the first matching rule is applied.
                    break;
                }
            }
        } else {
            // State 4 holds the examinee until the manual marking of this paper finishes.
            examineeService.updateExamineeExamState(examineeID,  4);

            manualMarkService.cycleAssignExamineePaper(examineePaper.getExamineePaperID(), exam.getExamID());
        }
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Called by Spring when the bean is created; events cannot be published before this.
        this.applicationContext = applicationContext;
    }

    @Override
    public Question getPreviousQuestion(String examineePaperID) {
        // Returns the question before the first answered one. If such a question exists and the
        // paper's show mode is 2, it throws instead, because that mode does not allow going back.
        // A null result, when the first answered question is first or nothing is answered, returns
        // without the check.
        Question question = getQuestion(examineePaperID, -1);
        if (question != null) {
            ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);
            Paper paper = paperService.getPaper(examineePaper.getPaperID());
            if (paper.getShowMode() == 2) {
                throw new UnsupportedOperationException("此试卷为单题不可逆，不能返回上一题：paperID=" + examineePaper.getPaperID());
            }
        }
        return question;
    }

    @Override
    public Question getNextQuestion(String examineePaperID) {
        // Step 0 returns the first question when nothing is answered, otherwise the first answered
        // question in the flattened order.
        return getQuestion(examineePaperID, 0);
    }

    @Override
    public ExamPaperCacheObject openExamPagper(String examineeID, String paperID) throws MaxExamNumException {
        // Opens a paper for an examinee. It rejects opening before the start or after the end
        // date, with a corrected end date taking precedence. An existing paper is reused; if none
        // exists, repeat limits are checked and a new attempt is generated. Every open resets the
        // open date and returns the cached question set.
        Exam exam = examService.getExamByExamineeID(examineeID);
        Date startDate = exam.getExamStartDate();
        Date endDate = exam.getExamEndDate();
        Examinee examinee = examineeService.getExaminee(examineeID);
        Date date = new Date();

        if (startDate != null && startDate.after(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            throw new ExamNotStartedException(exam.getExamID(), "当前考试尚未开始，请稍后再试。开始日期：" + sdf.format(startDate));
        }

        ExamineePaper examineePaper = examineePaperDao.getExamineePaper(examineeID, paperID);

        if (examinee != null && examinee.getCorrectEndDate() != null) {
            endDate = examinee.getCorrectEndDate();
        }
        if (endDate != null && endDate.before(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            throw new ExamOverException(exam.getExamID(), "当前考试已经结束。结束日期：" + sdf.format(endDate));
        }

        String cacheCode;
        if (examineePaper == null) {
            Integer examNum = examineePaperDao.getExamNum(paperID, examineeID);
            Paper paper = paperService.getPaper(paperID);
            // 不允许重复考试时，已通过的考生不能再考
            if (!paper.isCanRepeatExam() && examNum > 0) {
                boolean pass = isPass(examineeID, paperID);
                if (pass) {
                    throw new MaxExamNumException("当前考试通过后，不允许进行重复考");
                }
            }
            // A repeatExamNum of 0 means no cap. With a cap of 3 and 3 attempts, the call throws.
            if (paper.getRepeatExamNum() > 0 && examNum >= paper.getRepeatExamNum()) {
                throw new MaxExamNumException("考试已经到达最大次数：" + paper.getRepeatExamNum());
            }
            examineePaper = generateExamPaper(examineeID, paperID);
            cacheCode = examineePaper.getCacheCode();
        } else {
            cacheCode = examineePaper.getCacheCode();
        }

        // Reset on every open. It is the baseline the save path counts exam seconds from.
        examineePaper.setOpenDate(new Date());
        examineePaperDao.updateExamineePaper(examineePaper);
        return examPaperCacheDao.getExamPaper(cacheCode);
    }

    /**
     * Flattens the question lists in the order questionMap.values() gives them. With no answers
     * and a non-negative step, it returns the question at that index. Otherwise it finds the first
     * answered question and offsets from it by step, returning null out of range. For example,
     * with Q1, Q2, Q3 and only Q2 answered, step 0 gives Q2 and step -1 gives Q1.
     */
    private Question getQuestion(String examineePaperID, int step) {
        Question question = null;
        ExamPaperCacheObject cacheObject = getExamPaperCacheObject(examineePaperID);
        Map<String, ExamineeAnswer> answerMap = cacheObject.getAnswerMap();

        Collection<List<Question>> paperQuestionList = cacheObject.getQuestionMap().values();
        List<Question> allQuestionList = new ArrayList<>(100);
        for (List<Question> questionList : paperQuestionList) {
            allQuestionList.addAll(questionList);
        }

        if (answerMap.isEmpty() && step >= 0 && allQuestionList.size() > step) {
            return allQuestionList.get(step);
        }

        int size = allQuestionList.size();
        for (int i = 0; i < size; i++) {
            Question q = allQuestionList.get(i);
            if (answerMap.containsKey(q.getQuestionID())) {
                int index = i + step;
                if (index < 0 || index >= size) {
                    break;
                }

                question = allQuestionList.get(index);
                break;
            }
        }
        return question;
    }


    @Override
    public ExamPaperCacheObject previewExamPaper(String paperID) {
        // Builds a question set with no examinee by the paper's rules. Nothing is cached or
        // inserted, so a preview leaves no attempt behind.
        List<Question> questionList = paperService.listQuestionByRule(paperID);
        ExamPaperCacheObject cacheObject = new ExamPaperCacheObject(null, paperID);
        for (Question question : questionList) {
            cacheObject.addQuestion(question);
        }
        return cacheObject;
    }

    @Override
    public Integer countAnswerQuestion(String paperID, String examineeID) {
        return examineePaperDao.countAnswerQuestion(paperID, examineeID);
    }

    @Override
    public void modifyExamEndDate(String paperID, String examineeID, Date newEndDate) {
        examineeService.updateExamineeExamDate(examineeID, newEndDate);
    }

    @Override
    public void forceSubmit(String paperID, String[] examineeIDs) {
        // Submits each listed examinee's paper through the path without the deadline check. The
        // placeholder answers from addNullAnswer are passed in, then the DAO forceSubmit is called
        // with all paper IDs. Each examinee needs a paper for this paper ID. An already-submitted
        // paper makes the save path throw and stops the loop before the DAO call.
        String[] epIDs = new String[examineeIDs.length];
        for (int i = 0; i < examineeIDs.length; i++) {
            ExamineePaper examineePaper = examineePaperDao.getExamineePaper(examineeIDs[i], paperID);
            epIDs[i] = examineePaper.getExamineePaperID();

            //强制提交
            String cacheCode = examineePaper.getCacheCode();
            ExamPaperCacheObject examPaper = examPaperCacheDao.getExamPaper(cacheCode);
            Map<QuestionType, List<Question>> questionMap = examPaper.getQuestionMap();
            List<ExamineeAnswer> addNullAnswer = addNullAnswer(questionMap);
            submitExamineePaperEnd(epIDs[i], addNullAnswer);
        }


        examineePaperDao.forceSubmit(epIDs);

    }

    /**
     * Builds one blank answer for every question whose type is not one of the four choice types.
     * Each blank has an empty item per question item, carrying that item's order number and ID, or
     * a single empty item when the question has no items. The blanks are saved through
     * saveExamineeAnswer, which deletes any stored answer for the same question first. So these
     * blanks take the place of answers already saved for those questions.
     */
    private List<ExamineeAnswer> addNullAnswer(Map<QuestionType, List<Question>> questionMap) {
        List<ExamineeAnswer> answerList = new ArrayList<>();

        for (QuestionType questionType : questionMap.keySet()) {
            if (questionType.equals(QuestionType.SINGLE_ANSWER) || questionType.equals(QuestionType.MULTIPLE_ANSWER)
                    || questionType.equals(QuestionType.TRUE_FALSE) || questionType.equals(QuestionType.CHOICE_FILL))
                continue;

            List<Question> list = questionMap.get(questionType);
            if (list == null || list.size() == 0)
                continue;
            for (Question question : list) {
                ExamineeAnswer examineeAnswer = new ExamineeAnswer();
                examineeAnswer.setQuestionID(question.getQuestionID());
                // Item rows are looked up by question ID and by the type's toString.
                List<QuestionItem> questionItem = questionDao.getQuestionItem(question.getQuestionID(), question.getType().toString());
                List<ExamineeAnswerItem> examineeAnswerList = new ArrayList<>();
                ExamineeAnswerItem examineeAnswerItem = new ExamineeAnswerItem();
                if (questionItem.size() == 0) {
                    examineeAnswerList = new ArrayList<>();
                    examineeAnswerItem = new ExamineeAnswerItem();
                    examineeAnswerItem.setAnswerContent("");
                    examineeAnswerItem.setItemID("");
                    examineeAnswerList.add(examineeAnswerItem);
                    examineeAnswer.setExamineeAnswerList(examineeAnswerList);
                    answerList.add(examineeAnswer);
                    continue;
                }
                examineeAnswerList = new ArrayList<>();
                for (int i = 0; i < questionItem.size(); i++) {
                    examineeAnswerItem = new ExamineeAnswerItem();
                    examineeAnswerItem.setAnswerContent("");
                    examineeAnswerItem.setAnswerOrderNum(questionItem.get(i).getOrderNum());
                    examineeAnswerItem.setItemID(questionItem.get(i).getItemID());
                    examineeAnswerList.add(examineeAnswerItem);
                }
                examineeAnswer.setExamineeAnswerList(examineeAnswerList);
                answerList.add(examineeAnswer);
            }
        }
        return answerList;
    }

    @Override
    public Integer countSubmitPaper(String examID) {
        return examineePaperDao.countSubmitPaper(examID);
    }

    @Override
    public List<ExamineePaper> listExamineePaper(String examineeID, String examID) {

        // The DAO method used here is listAllExamineePaper; the boolean overload uses
        // listExamineePaper instead.
        return examineePaperDao.listAllExamineePaper(examineeID, examID);
    }

    @Override
    public List<ExamineePaper> listAllExamineePaper(String examineeID, String examID) {

        return examineePaperDao.listAllStateExamineePaper(examineeID, examID);
    }

    @Override
    public Integer countEntryExamNum(String examID) {
        return examineePaperDao.countEntryExamNum(examID);
    }

    @Override
    public List<ExamineePaper> examineePaperList(ExamHistoryQuery query) {
        return examineePaperDao.examineePaperList(query);
    }

    @Override
    public void updateExamineeState(String examineePaperID) {
        // Applies the first matching state rule to the examinee. Unlike updateExamineeExamState,
        // it skips the manual-marking check, the max-score update and certificate issue.
        ExamineePaper examineePaper = examineePaperDao.getExamineePaperByID(examineePaperID);

        String examineeID = examineePaper.getExamineeID();
        Examinee examinee = examineeService.getExaminee(examineeID);

        Exam exam = examService.getExamByPaperID(examineePaper.getPaperID());
        for (ExamineeExamStateRule examineeExamStateRule : examineeExamStateRuleList) {
            if (examineeExamStateRule.doRule(examineePaper, exam, examinee)) {
                int state = examineeExamStateRule.examineeExamState();
                examineeService.updateExamineeExamState(examineeID, state);
                break;
            }
        }
    }


    /**
     * 查询全部考生试卷列表
     */
    @Override
    public List<ExamineePaper> examineePaperAllList() {
        return examineePaperDao.examineePaperAllList();
    }


    /**
     * 按考生试卷ID查询试题
     */
    @Override
    public List<Question> listQuestionByExamineePID(String examineePaperID) {
        // Reads the questions stored for the attempt from the database rather than from the cache;
        // recalculation rebuilds the cache from this list.
        return questionDao.listQuestionByExamineePID(examineePaperID);
    }


    /**
     * 按试卷ID查询考生试卷列表
     */
    @Override
    public List<ExamineePaper> examineePaperListByPaperID(String paperID) {
        return examineePaperDao.examineePaperListByPaperID(paperID);
    }

}
