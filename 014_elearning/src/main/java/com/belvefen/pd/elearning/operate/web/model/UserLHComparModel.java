/*
 * Holds one condition of the user search: a type name, relation and rule codes, and either one
 * value or many. All are set and read through plain accessors, with no checks.
 */
package com.belvefen.pd.elearning.operate.web.model;

/**
 * One condition of the learning-hour user search: its type, relation, rule and values.
 */
public class UserLHComparModel {
    private String searchType;
    /**
     * The relation and rule codes are boxed Integers, so either can be null; their allowed values
     * are not defined here.
     */
    private Integer searchRelation;
    private Integer searchRule;
    /**
     * Both a single value and an array are held. Nothing here says which one applies, so callers
     * must agree on it for each rule.
     */
    private String searchValue;
    /**
     * The setter stores the caller's array itself, not a copy.
     */
    private String[] searchValues;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public Integer getSearchRelation() {
        return searchRelation;
    }

    public void setSearchRelation(Integer searchRelation) {
        this.searchRelation = searchRelation;
    }

    public Integer getSearchRule() {
        return searchRule;
    }

    public void setSearchRule(Integer searchRule) {
        this.searchRule = searchRule;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String[] getSearchValues() {
        return searchValues;
    }

    public void setSearchValues(String[] searchValues) {
        this.searchValues = searchValues;
    }
}
