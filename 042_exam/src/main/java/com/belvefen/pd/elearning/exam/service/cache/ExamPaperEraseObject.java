/*
 * Builds the examinee's view from a deep copy and takes over its IDs, answers and question map. It
 * then clears the answer data question by question, which the cached paper never sees.
 */
package com.belvefen.pd.elearning.exam.service.cache;

import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;

import java.util.List;

/**
 * The paper as the examinee sees it: a copy of the cached paper with the right answers erased.
 */
public class ExamPaperEraseObject extends ExamPaperCacheObject {

    @SuppressWarnings("rawtypes")
    public ExamPaperEraseObject(ExamPaperCacheObject cacheObject) {
        ExamPaperCacheObject copy = cacheObject.copy();
        setExamineeID(copy.getExamineeID());
        setPaperID(copy.getPaperID());
        setExamineePaperID(copy.getExamineePaperID());
        setAnswerMap(copy.getAnswerMap());
        takeQuestionMap(copy);
        for (List<Question> questions : getQuestionMap().values()) {
            for (Question question : questions) {
                // Choice questions with no option list are skipped, and each option loses both its
                // right flag and its right order number. Question types other than choice and fill
                // keep all their fields.
                if (question instanceof ChoiceQuestion && ((ChoiceQuestion) question).getOptionItems() != null) {
                    for (OptionItem item : ((ChoiceQuestion) question).getOptionItems()) {
                        item.setRightAnwser(false);
                        item.setRightAnswerOrderNum(null);
                    }
                } else if (question instanceof FillQuestion) {
                    ((FillQuestion) question).setRightAnswer(null);
                }
            }
        }
    }
}
