/*
 * addQuestion files each question under its type in the order added. In addAnswer, a later answer
 * to the same question replaces the earlier one. Getters write the object to JSON. Reading back
 * goes through readQuestionMap, because each question must return as the concrete class
 * Question.ofType gives. copy and takeQuestionMap serve the erased paper in this package.
 */
package com.belvefen.pd.elearning.exam.service.cache;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One examinee's paper as it is cached while the exam runs: the questions grouped by type and the
 * answers given so far, keyed by question ID. Read back from JSON, each question gets the class of
 * its type again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamPaperCacheObject {

    /**
     * Unknown properties are ignored, so a cached question whose map has fields its concrete class
     * lacks still converts.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private String examineeID;
    private String paperID;
    private String examineePaperID;
    /**
     * EnumMap keeps the types in the enum's declared order, whatever order questions are added in.
     */
    private Map<QuestionType, List<Question>> questionMap = new EnumMap<>(QuestionType.class);
    /**
     * LinkedHashMap keeps answers in the order first given; replacing an answer keeps its place.
     */
    private Map<String, ExamineeAnswer> answerMap = new LinkedHashMap<>();

    public ExamPaperCacheObject() {
    }

    public ExamPaperCacheObject(String examineeID, String paperID) {
        this.examineeID = examineeID;
        this.paperID = paperID;
    }

    public void addQuestion(Question question) {
        questionMap.computeIfAbsent(question.getType(), k -> new ArrayList<>()).add(question);
    }

    public void addAnswer(String questionID, ExamineeAnswer answer) {
        answerMap.put(questionID, answer);
    }

    public Map<QuestionType, List<Question>> getQuestionMap() {
        return questionMap;
    }

    /**
     * Reads the JSON form of the question map, giving each question the class of its type.
     */
    @JsonSetter("questionMap")
    public void readQuestionMap(Map<QuestionType, List<Map<String, Object>>> json) {
        // The old map is replaced first, so a null JSON value leaves an empty map rather than the
        // previous questions.
        questionMap = new EnumMap<>(QuestionType.class);
        if (json == null) {
            return;
        }
        for (Map.Entry<QuestionType, List<Map<String, Object>>> entry : json.entrySet()) {
            List<Question> list = new ArrayList<>();
            for (Map<String, Object> q : entry.getValue()) {
                // An instance from Question.ofType is made only to learn the concrete class, and
                // the raw map is then converted into that class.
                list.add(MAPPER.convertValue(q, Question.ofType(entry.getKey()).getClass()));
            }
            questionMap.put(entry.getKey(), list);
        }
    }

    public Map<String, ExamineeAnswer> getAnswerMap() {
        return answerMap;
    }

    public void setAnswerMap(Map<String, ExamineeAnswer> answerMap) {
        this.answerMap = answerMap;
    }

    public String getExamineeID() {
        return examineeID;
    }

    public void setExamineeID(String examineeID) {
        this.examineeID = examineeID;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getExamineePaperID() {
        return examineePaperID;
    }

    public void setExamineePaperID(String examineePaperID) {
        this.examineePaperID = examineePaperID;
    }

    /**
     * A deep copy through the JSON form.
     */
    ExamPaperCacheObject copy() {
        // valueToTree writes through the getters, and convertValue reads back through
        // readQuestionMap. The copy's questions and answers are therefore new objects of the same
        // concrete classes.
        return MAPPER.convertValue(MAPPER.valueToTree(this), ExamPaperCacheObject.class);
    }

    void takeQuestionMap(ExamPaperCacheObject other) {
        // The map is shared, not copied, so the caller must pass an object it owns; the erased
        // paper passes its own fresh copy.
        this.questionMap = other.questionMap;
    }
}
