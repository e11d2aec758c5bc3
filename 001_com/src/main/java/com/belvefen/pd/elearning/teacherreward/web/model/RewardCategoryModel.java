/*
 * Mutable holder pairing a reward or honour category code and name with a count, built in one step
 * through the constructor and changeable afterwards through setters.
 */
package com.belvefen.pd.elearning.teacherreward.web.model;

/**
 *  奖励/荣誉 类别 
 *
 */
public class RewardCategoryModel {
    
    private String categoryCode;  //类别Code
    private String categoryName; //类别
    /**
     * Boxed Integer, so a category may carry a null count as well as zero.
     */
    private Integer count;  //数量

    public RewardCategoryModel(String categoryCode, String categoryName, Integer count) {
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.count = count;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCount() {
        return count;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    
}
