/*
 * Turns the flat form a question page posts into a Question. returnQuestion picks the concrete
 * type through Question.ofType and copies the common fields. From the item contents and the answer
 * letters it then builds option items for choice questions or fill items for fill questions. The
 * result is cached on the model, and getQuestionID prefers the ID the cached question carries.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A question as the management page posts it. The answer names the right options by letter in
 * their order (e.g. "AC"); for fill questions each item content is an answer, optionally
 * "title/&#42;/answer".
 */
@Data
public class QuestionModel {

    private String questionID;
    private QuestionType type;
    private String content;
    private String imageID;
    private String resolve;
    private Integer difficult;
    private Integer score;
    private String categoryID;
    private String answer;
    private Integer itemType;
    private String[] itemContent;
    private Integer scopeType;
    private String scopeCode;
    private String createUser;
    private String createUserID;
    private String paperID;
    private String exerciseID;
    private String[] questionIDs;
    private String[] categoryIDs;
    private String[] selectIds;
    private String[] selectNotIds;

    private Question question;

    /**
     * The question of the posted type built from this model; built once, so the ID it gets when
     * stored is the model's question ID. Each call copies the model's fields again, so what the
     * controller sets after the first call (creator, scope, explanation) reaches the question.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Question returnQuestion() {
        // Later calls copy only the common fields again; the items built on the first call stay,
        // even if the contents or the answer changed in the meantime.
        if (question != null) {
            return fill(question);
        }
        question = Question.ofType(type);
        question.setQuestionID(questionID);
        fill(question);
        // A null item list or answer is treated as empty, so the question gets an empty item list
        // instead of failing.
        String[] contents = itemContent == null ? new String[0] : itemContent;
        String rightLetters = answer == null ? "" : answer;
        if (question instanceof ChoiceQuestion) {
            List<OptionItem> items = new ArrayList<>();
            for (int i = 0; i < contents.length; i++) {
                OptionItem item = new OptionItem();
                item.setOrderNum(i + 1);
                // Option i stands for the letter 'A' + i, and its position in the answer gives the
                // right-answer order. With answer "CA" and three options, option 1 is right with
                // order 2, option 3 is right with order 1, and option 2 is wrong.
                int right = rightLetters.indexOf((char) ('A' + i));
                item.setRightAnwser(right != -1);
                if (right != -1) {
                    item.setRightAnswerOrderNum(right + 1);
                }
                // A missing item type falls back to text; only an explicit image type stores the
                // content as an image ID.
                item.setItemType(itemType == null ? OptionItem.ITEM_TYPE_TEXT : itemType);
                if (Integer.valueOf(OptionItem.ITEM_TYPE_IMAGE).equals(itemType)) {
                    item.setImageID(contents[i]);
                } else {
                    item.setItemContent(contents[i]);
                }
                items.add(item);
            }
            ((ChoiceQuestion) question).setOptionItems(items);
        } else if (question instanceof FillQuestion) {
            List<FillItem> items = new ArrayList<>();
            for (int i = 0; i < contents.length; i++) {
                FillItem item = new FillItem();
                item.setOrderNum(i + 1);
                String[] split = contents[i].split("/\\*/");
                item.setItemTitle(split.length > 1 ? split[0] : "");
                item.setRightAnswer(split.length > 1 ? split[1] : contents[i]);
                items.add(item);
            }
            // A short answer keeps only the first fill item, or null when no contents were posted;
            // other fill types keep the whole list.
            if (question.getType() == QuestionType.SHORT_ANSWER) {
                ((FillQuestion) question).setRightAnswer(items.isEmpty() ? null : items.get(0));
            } else {
                ((FillQuestion) question).setRightAnswer(items);
            }
        }
        return question;
    }

    private Question fill(Question question) {
        question.setType(type);
        question.setContent(content);
        question.setImageID(imageID);
        question.setResolve(resolve);
        question.setDifficult(difficult);
        question.setScore(score);
        question.setCategoryID(categoryID);
        question.setScopeType(scopeType);
        question.setScopeCode(scopeCode);
        question.setCreateUser(createUser);
        question.setCreateUserID(createUserID);
        return question;
    }

    /**
     * Once an ID has been set on the cached question, that ID wins over the posted one.
     */
    public String getQuestionID() {
        return question != null && question.getQuestionID() != null ? question.getQuestionID() : questionID;
    }
}
