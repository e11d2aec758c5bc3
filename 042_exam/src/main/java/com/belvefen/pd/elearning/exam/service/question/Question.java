/*
 * Holds one bank question: its content, difficulty, category, scope, usage figures and tags, plus
 * the examinee's answer when it is shown to an examinee. ofType maps a QuestionType to a new,
 * empty instance of the subclass for that type, so callers can build the right subclass before
 * filling it in.
 */
package com.belvefen.pd.elearning.exam.service.question;

import com.belvefen.pd.elearning.exam.service.question.type.CaseAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.ChoiceFillQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.DiscussAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.MultipleAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.MultipleFillQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.ShortAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.SingleAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.ThemeShortAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.TrueFalseQuestion;
import com.belvefen.pd.elearning.exam.service.tag.Tag;

import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A question of the bank; each question type is a subclass (see {@link #ofType(QuestionType)}).
 */
@Data
public class Question {

    private String questionID;
    /**
     * The type selects the subclass through ofType.
     */
    private QuestionType type;
    private String content;
    private String description;
    private String imageID;
    private Integer difficult;
    private String resolve;
    private Integer source;
    private String categoryID;
    /**
     * WrongQuestionServiceImpl sets this to 1 on a loaded question before marking a wrong-question
     * answer.
     */
    private Integer score;
    private Integer scopeType;
    private String scopeCode;
    private Integer questionState;
    private Integer wrongTopic;
    private Integer examUse;
    private Integer useFrequency;
    private String createUser;
    private String createUserID;
    private Date createDate;
    private Integer orderNum;
    private List<Tag> tagList;
    // examinee answer shown with the question
    private boolean right;
    private String[] itemIDs;
    private Map<String, String> answerContentMap;
    private String favoritesID;

    /**
     * The empty question of the class that serves the given type.
     */
    public static Question ofType(QuestionType type) {
        // A null type throws NullPointerException from the switch.
        switch (type) {
            case SINGLE_ANSWER: return new SingleAnswerQuestion();
            case MULTIPLE_ANSWER: return new MultipleAnswerQuestion();
            case TRUE_FALSE: return new TrueFalseQuestion();
            case CHOICE_FILL: return new ChoiceFillQuestion();
            case MULTIPLE_FILL: return new MultipleFillQuestion();
            case SHORT_ANSWER: return new ShortAnswerQuestion();
            case THEME_SHORT_ANSWER: return new ThemeShortAnswerQuestion();
            case CASE_ANSWER: return new CaseAnswerQuestion();
            // Any type not listed above gets a DiscussAnswerQuestion.
            default: return new DiscussAnswerQuestion();
        }
    }
}
