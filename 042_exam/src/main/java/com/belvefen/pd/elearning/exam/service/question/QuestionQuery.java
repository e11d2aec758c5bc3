/*
 * Carries the criteria for listing questions on top of the generic Query base type, passing its
 * type parameter T straight through. Every criterion is a nullable field with a plain getter and
 * setter and no validation, so the caller alone decides which criteria are set and in what
 * combination. Array criteria are stored and returned by reference, so a caller that changes its
 * array after setting it changes the query too.
 */
package com.belvefen.pd.elearning.exam.service.question;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class QuestionQuery<T> extends Query<T> {
  /**
   * Two separate text criteria; both can be set at once and nothing here ties them together or
   * prefers one.
   */
  private String searchContent;
  private String searchEqContent;
  private Integer searchDifficult;
  private Integer searchQuestionState;
  /**
   * A single category ID sits beside an array of them; both can be set independently and the class
   * does not reconcile them.
   */
  private String searchCategoryID;
  private String[] searchCategoryIDs;
  private String searchNoQuestionPaperID;
  private String searchNoExerciseId;
  private String searchCategoryPath;
  /**
   * Type arrays are kept apart; nothing here stops the same type from appearing in both.
   */
  private String[] searchTypes;
  private String[] searchNoTypes;
  /**
   *查询已添加的题目，可用
   */
  private String searchExerciseID;

  /**
   * Start and end dates are not checked against each other, so a start later than the end is
   * stored as given.
   */
  private Date searchStartDate;
  private Date searchEndDate;
  /**
   * Kept as a String separate from the Date range, with no format check.
   */
  private String searchYear;
  /**
   * Holds an array of question IDs despite the singular name.
   */
  private String[] searchQuestionID;
  private String searchScopeCode;
  private String searchTagID;
  /**
   * Boxed Integer, null until set, and independent of the scope code string.
   */
  private Integer searchScopeType;

  public String[] getSearchNoTypes() {
    return searchNoTypes;
  }

  /**
   * Stores the caller's array itself, not a copy; the other three array setters here do the same.
   */
  public void setSearchNoTypes(String[] searchNoTypes) {
    this.searchNoTypes = searchNoTypes;
  }

  public Integer getSearchScopeType() {
    return searchScopeType;
  }

  public void setSearchScopeType(Integer searchScopeType) {
    this.searchScopeType = searchScopeType;
  }

  public String getSearchScopeCode() {
    return searchScopeCode;
  }

  public void setSearchScopeCode(String searchScopeCode) {
    this.searchScopeCode = searchScopeCode;
  }

  public String getSearchTagID() {
    return searchTagID;
  }

  public void setSearchTagID(String searchTagID) {
    this.searchTagID = searchTagID;
  }

  public String[] getSearchCategoryIDs() {
    return searchCategoryIDs;
  }

  public void setSearchCategoryIDs(String[] searchCategoryIDs) {
    this.searchCategoryIDs = searchCategoryIDs;
  }

  public String[] getSearchQuestionID() {
    return searchQuestionID;
  }

  public void setSearchQuestionID(String[] searchQuestionID) {
    this.searchQuestionID = searchQuestionID;
  }

  public String getSearchYear() {
    return searchYear;
  }

  public void setSearchYear(String searchYear) {
    this.searchYear = searchYear;
  }

  public String[] getSearchTypes() {
        return searchTypes;
    }

    public void setSearchTypes(String[] searchTypes) {
        this.searchTypes = searchTypes;
    }

    public String getSearchContent() {
    return searchContent;
  }

  public void setSearchContent(String searchContent) {
    this.searchContent = searchContent;
  }

  public String getSearchEqContent() {
    return searchEqContent;
  }

  public void setSearchEqContent(String searchEqContent) {
    this.searchEqContent = searchEqContent;
  }

  public Integer getSearchDifficult() {
    return searchDifficult;
  }

  public void setSearchDifficult(Integer searchDifficult) {
    this.searchDifficult = searchDifficult;
  }

  public Integer getSearchQuestionState() {
    return searchQuestionState;
  }

  public void setSearchQuestionState(Integer searchQuestionState) {
    this.searchQuestionState = searchQuestionState;
  }

  public String getSearchCategoryID() {
    return searchCategoryID;
  }

  public void setSearchCategoryID(String searchCategoryID) {
    this.searchCategoryID = searchCategoryID;
  }

  public String getSearchNoQuestionPaperID() {
    return searchNoQuestionPaperID;
  }

  public void setSearchNoQuestionPaperID(String searchNoQuestionPaperID) {
    this.searchNoQuestionPaperID = searchNoQuestionPaperID;
  }

  public String getSearchCategoryPath() {
    return searchCategoryPath;
  }

  public void setSearchCategoryPath(String searchCategoryPath) {
    this.searchCategoryPath = searchCategoryPath;
  }

  public String getSearchExerciseID() {
    return searchExerciseID;
  }

  public void setSearchExerciseID(String searchExerciseID) {
    this.searchExerciseID = searchExerciseID;
  }

  public String getSearchNoExerciseId() {
    return searchNoExerciseId;
  }

  public void setSearchNoExerciseId(String searchNoExerciseId) {
    this.searchNoExerciseId = searchNoExerciseId;
  }

  public Date getSearchStartDate() {
    return searchStartDate;
  }

  public void setSearchStartDate(Date searchStartDate) {
    this.searchStartDate = searchStartDate;
  }

  public Date getSearchEndDate() {
    return searchEndDate;
  }

  public void setSearchEndDate(Date searchEndDate) {
    this.searchEndDate = searchEndDate;
  }
}
