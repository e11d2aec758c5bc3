/*
 * Service contract for student assessment scores: create, update, bulk delete, fetch by ID, list
 * by query, and find the score for one user and item.
 */
package com.belvefen.pd.elearning.classes.classassesuserscore.service;

import java.util.List;

public interface ClassAssesUserScoreService {

    void addClassAssesUserScore(ClassAssesUserScore classAssesUserScore);

    void updateClassAssesUserScore(ClassAssesUserScore classAssesUserScore);

    void deleteClassAssesUserScore(String[] ids);

    ClassAssesUserScore getClassAssesUserScore(String classUserScoreID);

    List<ClassAssesUserScore> listClassAssesUserScore(ClassAssesUserScoreQuery query);

    ClassAssesUserScore getByassesItemIDAndUserID(String userID, String assesItemID);
}
