/*
 * Offers the same tree operations as the exam categories, plus two moveToRow forms. One moves a
 * category to a sibling's position, named by that sibling's ID. The other moves it to a given
 * order number.
 */
package com.belvefen.pd.elearning.exam.service.category;

import java.util.List;

/**
 * The tree of exercise categories, kept like the question categories.
 */
public interface ExerciseCategoryService {

    void addExerciseCategory(ExerciseCategory exerciseCategory);

    void updateExerciseCategory(ExerciseCategory exerciseCategory);

    void deleteExerciseCategory(String[] ids);

    ExerciseCategory getExerciseCategory(String id);

    ExerciseCategory getExerciseCategoryByName(String parentID, String categoryName);

    void moveToRow(String parentID, String targetID, String sourceID);

    void moveToRow(String parentID, Integer row, String sourceID);

    List<ExerciseCategory> listExerciseCategory(ExerciseCategoryQuery query);

    Integer countChildExerciseCategory(String parentID);

    void updateTargetOrder(String categoryID, Integer targetOrder);
}
