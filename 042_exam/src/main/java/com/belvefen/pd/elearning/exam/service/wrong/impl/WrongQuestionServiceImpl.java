/*
 * Keeps each user's wrong-question entries through the DAO and marks answers given to them.
 * addWrongQuestion finds an entry by question, user and source ID and either refreshes it or
 * inserts a new one with a count of 1. submitQuestion loads the question and scores the answer
 * through the SingleRightAnswer or MultipleRightAnswer interface. On a miss, it refreshes the
 * entry found by source type.
 */
package com.belvefen.pd.elearning.exam.service.wrong.impl;

import com.belvefen.pd.elearning.exam.dao.wrong.WrongQuestionDao;
import com.belvefen.pd.elearning.exam.exception.UnsupportedQuestionException;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestion;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionService;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionSource;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class WrongQuestionServiceImpl implements WrongQuestionService {

    @Autowired
    private WrongQuestionDao wrongQuestionDao;

    @Autowired
    private QuestionService questionService;

    @Override
    public void addWrongQuestion(String questionID, String userID, String sourceID, String sourceName, int wrongQuestionSource) {
        // The DAO takes questionID, userID and sourceID in that order, which differs from the
        // order of the service method getWrongQuestionBySource.
        WrongQuestion wrongQuestion = wrongQuestionDao.getWrongQuestionBySource(questionID, userID, sourceID);
        if (wrongQuestion != null) {
            // For a known entry, only the date is set here; the source name and type are kept, and
            // the count change is left to updateQuestionNum.
            wrongQuestion.setLastAnswerDate(new Date());
            wrongQuestionDao.updateQuestionNum(wrongQuestion);
            return;
        }
        wrongQuestion = new WrongQuestion();
        wrongQuestion.setQuestionID(questionID);
        wrongQuestion.setUserID(userID);
        wrongQuestion.setSourceID(sourceID);
        wrongQuestion.setSourceName(sourceName);
        wrongQuestion.setWrongQuestionSource(wrongQuestionSource);
        // A first miss starts the count at 1.
        wrongQuestion.setWrongCount(1);
        wrongQuestion.setLastAnswerDate(new Date());
        wrongQuestionDao.addWrongQuestion(wrongQuestion);
    }

    @Override
    public Integer countWrongQuestion(String userID) {
        // The one-argument form passes null as the source type.
        return wrongQuestionDao.countWrongQuestion(userID, null);
    }

    @Override
    public Integer countWrongQuestion(String userID, Integer wrongQuestionSource) {
        return wrongQuestionDao.countWrongQuestion(userID, wrongQuestionSource);
    }

    @Override
    public List<String> getQuestionIDs(String userID, String sourceID) {
        return wrongQuestionDao.getQuestionIDs(userID, sourceID);
    }

    @Override
    public WrongQuestion getWrongQuestionBySource(String userID, String sourceID, String questionID) {
        // Reorders the arguments into the DAO's questionID, userID, sourceID order.
        return wrongQuestionDao.getWrongQuestionBySource(questionID, userID, sourceID);
    }

    @Override
    public List<WrongQuestionSource> listWrongSource(WrongQuestionQuery query, String userID) {
        return wrongQuestionDao.listWrongSource(query, userID);
    }

    @Override
    public List<WrongQuestion> listQuestion(String userID, String sourceID) {
        return wrongQuestionDao.listQuestion(userID, sourceID);
    }

    @Override
    public void deleteWrongQuestion(String wrongQuestionID) {
        wrongQuestionDao.deleteWrongQuestion(wrongQuestionID);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean submitQuestion(String userID, String questionID, ExamineeAnswer answer, Integer wrongQuestionSource) {
        List<ExamineeAnswerItem> items = answer.getExamineeAnswerList();
        // A null or empty item list throws IllegalArgumentException before the question is loaded.
        Assert.isTrue(items != null && !items.isEmpty(), "用户并未对错题作答：" + questionID);
        Question question = questionService.getQuestion(questionID);
        // The loaded question's score is set to 1 in memory only, so marking works on a one-point
        // question, and any positive result counts as right.
        question.setScore(1);
        Integer score;
        if (question instanceof SingleRightAnswer) {
            // Only the first item is marked; any further items are ignored.
            score = ((SingleRightAnswer) question).answerScore(items.get(0));
        } else if (question instanceof MultipleRightAnswer) {
            // Every item is passed to the marking call as one array.
            score = ((MultipleRightAnswer) question).answerScore(items.toArray(new ExamineeAnswerItem[0]));
        } else {
            // Question types without either answer interface cannot be marked here and throw.
            throw new UnsupportedQuestionException("不支持此错题的自动判分：questionID=" + questionID);
        }
        // The score is unboxed, so answerScore must not return null.
        boolean right = score > 0;
        if (!right) {
            // The entry is found by source type rather than by source ID; if none exists, the miss
            // is not recorded, and a right answer leaves the entry as it is.
            WrongQuestion wrongQuestion = wrongQuestionDao.getWrongQuestion(questionID, userID, wrongQuestionSource);
            if (wrongQuestion != null) {
                wrongQuestion.setLastAnswerDate(new Date());
                wrongQuestionDao.updateQuestionNum(wrongQuestion);
            }
        }
        return right;
    }
}
