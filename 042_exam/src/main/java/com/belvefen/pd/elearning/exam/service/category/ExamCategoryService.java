/*
 * Adding a category fills in its path, node value and order. Listing can reach down the tree, and
 * updateTargetOrder moves a category among its siblings by order number.
 */
package com.belvefen.pd.elearning.exam.service.category;

import java.util.List;

/**
 * The tree of exam categories, kept like the question categories.
 */
public interface ExamCategoryService {

    void addExamCategory(ExamCategory examCategory);

    void updateExamCategory(ExamCategory examCategory);

    void deleteExamCategory(String[] ids);

    ExamCategory getExamCategory(String id);

    ExamCategory getCategoryByNameAndPID(String parentID, String categoryName);

    List<ExamCategory> listExamCategory(ExamCategoryQuery query);

    Integer countChildExamCategory(String parentID);

    void updateTargetOrder(String categoryID, Integer targetOrder);
}
