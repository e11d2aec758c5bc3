/*
 * Holds one meal-fee entry linking a class, a creator and a meal date, as plain fields with
 * getters and setters. It has no logic: nothing here checks the Integer code fields against the
 * constants or any range, so any value, including null, is stored as given.
 */
package com.belvefen.pd.elearning.classes.foodfee.service;

import java.util.Date;

public class ClassFoodFee {


    // ------------------------伙食费类型--------------------------------------------

    public static final int FEE_TYPE_1 = 1;

    /**
     * No method in this class reads FEE_TYPE_1, FEE_TYPE_2 or FEE_TYPE_3 or compares a field with
     * them.
     */
    public static final int FEE_TYPE_2 = 2;

    public static final int FEE_TYPE_3 = 3;


    /**
     * 伙食费ID
     */
    private String foodFeeID;
    /**
     * 早中晚伙食
     */
    private Integer foodType;
    /**
     * 班级ID
     */
    private String classID;
    /**
     * 补扣费
     */
    private Integer foodFeeType;
    /**
     * 创建人ID
     */
    private String userID;
    /**
     * 创建人name
     */
    private String userName;
    /**
     * 用餐日期
     */
    private Date foodTime;

    /**
     * Kept apart from foodTime. Both are java.util.Date values, which carry a time of day as well
     * as a date.
     */
    private Date createTime;

    /**
     * A third Integer code beside foodType and foodFeeType. Nothing in this class limits its
     * values.
     */
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 设置伙食费ID
     */
    public void setFoodFeeID(String foodFeeID) {
        this.foodFeeID = foodFeeID;
    }

    /**
     * 获取伙食费ID
     */
    public String getFoodFeeID() {
        return this.foodFeeID;
    }

    /**
     * 设置早中晚伙食
     */
    public void setFoodType(Integer foodType) {
        this.foodType = foodType;
    }

    /**
     * 获取早中晚伙食
     */
    public Integer getFoodType() {
        return this.foodType;
    }

    /**
     * 设置班级ID
     */
    public void setClassID(String classID) {
        this.classID = classID;
    }

    /**
     * 获取班级ID
     */
    public String getClassID() {
        return this.classID;
    }

    /**
     * 设置补扣费
     */
    public void setFoodFeeType(Integer foodFeeType) {
        this.foodFeeType = foodFeeType;
    }

    /**
     * 获取补扣费
     */
    public Integer getFoodFeeType() {
        return this.foodFeeType;
    }

    /**
     * 设置创建人ID
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * 获取创建人ID
     */
    public String getUserID() {
        return this.userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 设置用餐日期
     */
    public void setFoodTime(Date foodTime) {
        this.foodTime = foodTime;
    }

    /**
     * 获取用餐日期
     */
    public Date getFoodTime() {
        return this.foodTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
