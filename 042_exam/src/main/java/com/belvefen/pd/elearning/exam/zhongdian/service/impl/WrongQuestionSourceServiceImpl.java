/*
 * Spring service for wrong-question practice. Its listing, lookup and delete calls pass straight
 * through to ZdWrongQuestionDao, while submitQuestion grades an answer itself. Grading loads the
 * question from QuestionService and scores it through SingleRightAnswer or MultipleRightAnswer.
 * Only when that score is not positive does it ask the DAO to update the count on the given
 * wrong-question record. The two collaborators are field-injected and no state is kept between
 * calls.
 */
package com.belvefen.pd.elearning.exam.zhongdian.service.impl;

import com.belvefen.pd.elearning.exam.exception.UnsupportedQuestionException;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestion;
import com.belvefen.pd.elearning.exam.zhongdian.dao.ZdWrongQuestionDao;
import com.belvefen.pd.elearning.exam.zhongdian.query.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.zhongdian.service.WrongQuestionSource;
import com.belvefen.pd.elearning.exam.zhongdian.service.WrongQuestionSourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class WrongQuestionSourceServiceImpl implements WrongQuestionSourceService {

  @Autowired
  private ZdWrongQuestionDao wrongQuestionDao;

  @Autowired
  private QuestionService questionService;

  @Override
  public List<WrongQuestionSource> listWrongSource(WrongQuestionQuery query, String userID) {
    return wrongQuestionDao.listWrongSource(query, userID);
  }

  @Override
  public List<String> getQuestionIDs(String userID, String sourceID) {
    return wrongQuestionDao.getQuestionIDs(userID, sourceID);
  }

  @Override
  public List<WrongQuestion> listQuestion(String userID, String sourceID) {
    return wrongQuestionDao.listQuestion(userID, sourceID);
  }

  @Override
  public WrongQuestion getWrongQuestion(String userID, String sourceID, String questionID) {
    return wrongQuestionDao.getWrongQuestion(userID, sourceID, questionID);
  }

  @Override
  public boolean submitQuestion(String userID, String questionID, ExamineeAnswer examineeAnswer,
      String wrongQuestionID) {
    List<ExamineeAnswerItem> examineeAnswerList = examineeAnswer.getExamineeAnswerList();
    // An empty answer list fails here with IllegalArgumentException, before any question lookup or
    // count update. The get(0) below relies on this check.
    Assert.isTrue(!examineeAnswerList.isEmpty(), "用户并未对练习题进行作答：" + questionID);
    // 自动判分
    Question question = questionService.getQuestion(questionID);
    // Fixing the score at 1 lets the grader's result be read simply as above zero (right) or not
    // (wrong).
    question.setScore(1);
    Integer score;
    if (question instanceof SingleRightAnswer) {
      // A single-answer question is graded on the first answer item only, and any further items
      // are ignored.
      score = ((SingleRightAnswer) question).answerScore(examineeAnswerList.get(0));
    } else if (question instanceof MultipleRightAnswer) {
      score = ((MultipleRightAnswer) question)
          .answerScore(examineeAnswerList.toArray(new ExamineeAnswerItem[] {}));
    } else {
      // Any other question type is rejected, so the wrong-question count is left unchanged.
      throw new UnsupportedQuestionException("不支持此练习题的自动判分：questionID=" + questionID + ",type="
          + question.getType());
    }

    // For example, a score of 1 returns true, while 0 updates the record identified by
    // wrongQuestionID and returns false.
    boolean right = score > 0;
    if (!right) {
      wrongQuestionDao.updateWrongQuestionNum(wrongQuestionID);
    }
    return right;
  }

  @Override
  public void deleteWrongQuestion(String wrongQuestionID) {
    wrongQuestionDao.deleteWrongQuestion(wrongQuestionID);
  }
}
