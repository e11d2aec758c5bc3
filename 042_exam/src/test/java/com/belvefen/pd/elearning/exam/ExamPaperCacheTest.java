/*
 * Checks that an ExamPaperCacheObject survives a write and read through each of two cache DAOs,
 * and that ExamPaperEraseObject hides right answers. A fixture paper holds one single-answer
 * question, one multiple-fill question and one scored answer. It is stored, read back and cast to
 * the concrete question classes. A DAO that returned questions in another class would fail with a
 * ClassCastException rather than an assertion. The erasure test also checks that the source paper
 * keeps its answers.
 */
package com.belvefen.pd.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.exam.dao.cache.ExamPaperCacheDao;
import com.belvefen.pd.elearning.exam.dao.cache.impl.ExamPaperCacheDaoImpl;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperEraseObject;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.service.question.type.MultipleFillQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.SingleAnswerQuestion;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The examinee's paper kept between requests, by the DAO that exam.paperCacheType chooses (mysql
 * here) and by the Redis one: questions come back in the class of their type, with their items.
 */
public class ExamPaperCacheTest extends ProgramTest {

    /**
     * Whichever DAO the configuration injects; the first test asserts it is the MySQL one.
     */
    @Autowired
    private ExamPaperCacheDao configuredDao;

    /**
     * Builds a fresh paper on each call: q1 with one right option, q2 with right answer "blank",
     * and an answer scoring 5 under q1.
     */
    private static ExamPaperCacheObject paper() {
        ExamPaperCacheObject paper = new ExamPaperCacheObject("examinee", "paper");
        SingleAnswerQuestion choice = new SingleAnswerQuestion();
        choice.setQuestionID("q1");
        OptionItem right = new OptionItem();
        right.setItemID("i1");
        right.setRightAnwser(true);
        choice.setOptionItems(Collections.singletonList(right));
        paper.addQuestion(choice);
        MultipleFillQuestion fill = new MultipleFillQuestion();
        fill.setQuestionID("q2");
        FillItem item = new FillItem();
        item.setRightAnswer("blank");
        fill.setRightAnswer(Arrays.asList(item));
        paper.addQuestion(fill);
        ExamineeAnswer answer = new ExamineeAnswer();
        answer.setAnswerScore(5);
        paper.addAnswer("q1", answer);
        return paper;
    }

    private static void assertSamePaper(ExamPaperCacheObject read) {
        // Reads by question type and casts, so a paper whose questions came back in a base class
        // fails here.
        SingleAnswerQuestion choice = (SingleAnswerQuestion) read.getQuestionMap().get(QuestionType.SINGLE_ANSWER).get(0);
        assertTrue(choice.getOptionItems().get(0).isRightAnwser());
        MultipleFillQuestion fill = (MultipleFillQuestion) read.getQuestionMap().get(QuestionType.MULTIPLE_FILL).get(0);
        assertEquals("blank", fill.getRightAnswer().get(0).getRightAnswer());
        assertEquals(Integer.valueOf(5), read.getAnswerMap().get("q1").getAnswerScore());
        assertEquals("examinee", read.getExamineeID());
    }

    @Test
    public void bothPaperDaosKeepTheQuestionsOfEachType() {
        // Pins the injected bean, so the loop is sure to cover two different implementations.
        assertEquals("mysql is configured", "ExamPaperMysqlDaoImpl", configuredDao.getClass().getSimpleName());
        // The second DAO is built with new, outside the Spring context.
        for (ExamPaperCacheDao dao : Arrays.asList(configuredDao, new ExamPaperCacheDaoImpl())) {
            // A random key so no earlier entry exists: contains is false and get is null before
            // the first write.
            String code = UUID.randomUUID().toString();
            assertFalse(dao.containsExamPaper(code));
            assertNull(dao.getExamPaper(code));
            dao.setExamPaper(code, paper());
            assertTrue(dao.containsExamPaper(code));
            assertSamePaper(dao.getExamPaper(code));
            // A fresh read is emptied of answers and written back under the same key; the empty
            // answer map read afterwards shows that a second write replaces the stored paper.
            ExamPaperCacheObject changed = dao.getExamPaper(code);
            changed.getAnswerMap().clear();
            dao.setExamPaper(code, changed);
            assertTrue(dao.getExamPaper(code).getAnswerMap().isEmpty());
        }
    }

    @Test
    public void theExamineesCopyHasNoRightAnswers() {
        ExamPaperCacheObject paper = paper();
        // The erased copy is built from the same paper object that is checked afterwards.
        ExamPaperEraseObject erased = new ExamPaperEraseObject(paper);
        SingleAnswerQuestion choice = (SingleAnswerQuestion) erased.getQuestionMap().get(QuestionType.SINGLE_ANSWER).get(0);
        assertFalse(choice.getOptionItems().get(0).isRightAnwser());
        assertNull(((MultipleFillQuestion) erased.getQuestionMap().get(QuestionType.MULTIPLE_FILL).get(0)).getRightAnswer());
        // Building the erased copy must leave the source paper's right flag as it was.
        assertTrue("the cached paper keeps them", ((SingleAnswerQuestion) paper.getQuestionMap()
                .get(QuestionType.SINGLE_ANSWER).get(0)).getOptionItems().get(0).isRightAnwser());
    }
}
