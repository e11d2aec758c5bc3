package com.belvefen.pd.elearning.exam.service.wrong;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;

import java.util.List;

/**
 * The wrong-question book of each user.
 */
public interface WrongQuestionService {

    /**
     * Records a miss: a new entry, or one more miss on the entry of the same question and source.
     */
    void addWrongQuestion(String questionID, String userID, String sourceID, String sourceName, int wrongQuestionSource);

    Integer countWrongQuestion(String userID);

    Integer countWrongQuestion(String userID, Integer wrongQuestionSource);

    List<String> getQuestionIDs(String userID, String sourceID);

    WrongQuestion getWrongQuestionBySource(String userID, String sourceID, String questionID);

    List<WrongQuestionSource> listWrongSource(WrongQuestionQuery query, String userID);

    List<WrongQuestion> listQuestion(String userID, String sourceID);

    void deleteWrongQuestion(String wrongQuestionID);

    /**
     * Marks the answer to a question of the book; a miss counts once more. True when right.
     */
    boolean submitQuestion(String userID, String questionID, ExamineeAnswer answer, Integer wrongQuestionSource);
}
