/*
 * Static, stateless helpers for the practice flow. dealQuestion clears answer and descriptive
 * fields on a question in place. addPaper groups flat answer rows from the web model into one
 * ExamineeAnswer per question ID. The two methods do not call each other.
 */
package com.belvefen.pd.elearning.exam.zhongdian.utils;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.web.model.ExamineeAnswerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionUtils {
  /**
   * A null input returns null. Otherwise the same object is modified and returned.
   */
  public static Question dealQuestion(Question question) {
    if (question == null)
      return null;
    question.setResolve(null);
    question.setDifficult(null);
    question.setSource(null);
    // For choice questions, every option is marked as a right answer and its order numbers are
    // cleared. The flags can then no longer tell the correct option apart.
    if (question instanceof ChoiceQuestion) {
      List<OptionItem> optionItems = ((ChoiceQuestion) question).getOptionItems();
      for (OptionItem optionItem:optionItems) {
        optionItem.setRightAnswerOrderNum(null);
        optionItem.setRightAnwser(true);
        optionItem.setOrderNum(null);
      }
      return question;
    } else if (question instanceof FillQuestion)
      ((FillQuestion) question).setRightAnswer(null);
    return question;
  }

  /**
   * Result order follows HashMap iteration, not input order. Items within one question keep their
   * input order.
   */
  public static List<ExamineeAnswer> addPaper(List<ExamineeAnswerModel> answer) {
    List<ExamineeAnswer> list = new ArrayList<>();
    Map<String, ExamineeAnswer> map = new HashMap<>();
    for (ExamineeAnswerModel answerModel : answer) {
      // Null rows and rows with a null or empty question ID are skipped silently.
      if (answerModel == null || answerModel.getQuestionID() == null || answerModel.getQuestionID().equals(""))
        continue;
      // For example, rows (q1,A), (q1,B), (q2,C) yield two answers, with q1 holding items A then B
      // and q2 holding C.
      ExamineeAnswer examineeAnswer = map.get(answerModel.getQuestionID());
      if (examineeAnswer != null) {
        ExamineeAnswerItem answerItem = new ExamineeAnswerItem();
        answerItem.setItemID(answerModel.getItemID());
        answerItem.setAnswerOrderNum(answerModel.getAnswerOrderNum());
        answerItem.setAnswerContent(answerModel.getAnswerContent());
        examineeAnswer.getExamineeAnswerList().add(answerItem);
      } else {
        ExamineeAnswer newAnswer = new ExamineeAnswer();
        newAnswer.setQuestionID(answerModel.getQuestionID());
        ExamineeAnswerItem firstItem = new ExamineeAnswerItem();
        firstItem.setItemID(answerModel.getItemID());
        firstItem.setAnswerOrderNum(answerModel.getAnswerOrderNum());
        firstItem.setAnswerContent(answerModel.getAnswerContent());
        List<ExamineeAnswerItem> answerItems = new ArrayList<>();
        answerItems.add(firstItem);
        newAnswer.setExamineeAnswerList(answerItems);
        map.put(answerModel.getQuestionID(), newAnswer);
      }
    }
    list.addAll(map.values());
    return list;
  }
}
