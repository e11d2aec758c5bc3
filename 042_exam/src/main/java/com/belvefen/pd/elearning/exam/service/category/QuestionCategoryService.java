package com.belvefen.pd.elearning.exam.service.category;

import java.util.List;

/**
 * The tree of question categories: each node's path is its parent's path joined with the
 * parent's node value, and siblings are ordered by their order number.
 */
public interface QuestionCategoryService {

    void addQuestionCategory(QuestionCategory questionCategory);

    void updateQuestionCategory(QuestionCategory questionCategory);

    void deleteQuestionCategory(String[] ids);

    QuestionCategory getQuestionCategory(String id);

    QuestionCategory getQuestionCategoryByName(String scopeCode, String categoryName);

    QuestionCategory getCategoryByNameAndPID(String parentID, String categoryName);

    List<QuestionCategory> getQuestionCategoryByParentID(String parentID);

    List<QuestionCategory> listQuestionCategory(QuestionCategoryQuery query);

    Integer countChildQuestionCategory(String parentID);

    Integer countCategoryQuestion(String[] categoryIDs, String[] questionType);

    void moveToRow(String parentID, String targetID, String sourceID);

    void moveToRow(String parentID, int row, String sourceID);

    void updateTargetOrder(String categoryID, Integer targetOrder);

    void addCategoryRelevance(String categoryID, String recommendID);

    List<String> listCategoryID(String recommendID);
}
