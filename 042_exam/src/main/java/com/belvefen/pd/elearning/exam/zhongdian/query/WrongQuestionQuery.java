/*
 * Holds the optional search filters for listing wrong-question sources, extending the generic
 * Query typed to WrongQuestionSource. Each field is a plain get/set pair, and the service hands
 * the whole object to the data-access listing call.
 */
package com.belvefen.pd.elearning.exam.zhongdian.query;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.exam.zhongdian.service.WrongQuestionSource;

public class WrongQuestionQuery extends Query<WrongQuestionSource> {
  private String searchSourceName;
  private Integer searchWrongSource;
  private String searchSourceID;

  public String getSearchSourceName() {
    return searchSourceName;
  }

  public void setSearchSourceName(String searchSourceName) {
    this.searchSourceName = searchSourceName;
  }

  public Integer getSearchWrongSource() {
    return searchWrongSource;
  }

  public void setSearchWrongSource(Integer searchWrongSource) {
    this.searchWrongSource = searchWrongSource;
  }

  public String getSearchSourceID() {
    return searchSourceID;
  }

  public void setSearchSourceID(String searchSourceID) {
    this.searchSourceID = searchSourceID;
  }
}
