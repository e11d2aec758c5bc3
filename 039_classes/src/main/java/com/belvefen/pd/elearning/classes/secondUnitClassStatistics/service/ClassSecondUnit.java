/*
 * Holds one row of the per-category summary: a training-type dictionary name and code, plus class
 * count, participant count, total and average learning hours and pass rate. The controller sets
 * the name and code first, then either zeroes every number or accumulates totals and converts
 * them.
 */
package com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service;

/**
 * 二级单位创建项目情况（培训类别）
 *
 */
public class ClassSecondUnit {

    private String classCategory;//培训类别名称
    private String classCategoryCode;//培训类别编码
    private Integer classNum;//总培训项目数
    private Integer joinTrainingNum;//总参加培训人数
    /**
     * Starts null, and the controller treats null as 0 while adding hours per learner or per
     * class.
     */
    private Double sumLearningHour; //总学时数(必修+选修)
    private Double avgLearningHour;//人均学时数
    /**
     * While classes are summed, this holds a running count of passed learners. That count is then
     * replaced by itself over joinTrainingNum times 100, rounded half up to two places.
     */
    private Double passRate;//制定通过率（小数精确到两位）

    public String getClassCategory() {
        return classCategory;
    }

    public void setClassCategory(String classCategory) {
        this.classCategory = classCategory;
    }

    public String getClassCategoryCode() {
        return classCategoryCode;
    }

    public void setClassCategoryCode(String classCategoryCode) {
        this.classCategoryCode = classCategoryCode;
    }

    public Integer getClassNum() {
        return classNum;
    }

    public void setClassNum(Integer classNum) {
        this.classNum = classNum;
    }

    public Integer getJoinTrainingNum() {
        return joinTrainingNum;
    }

    public void setJoinTrainingNum(Integer joinTrainingNum) {
        this.joinTrainingNum = joinTrainingNum;
    }

    public Double getSumLearningHour() {
        return sumLearningHour;
    }

    public void setSumLearningHour(Double sumLearningHour) {
        this.sumLearningHour = sumLearningHour;
    }

    public Double getAvgLearningHour() {
        return avgLearningHour;
    }

    public void setAvgLearningHour(Double avgLearningHour) {
        this.avgLearningHour = avgLearningHour;
    }

    public Double getPassRate() {
        return passRate;
    }

    public void setPassRate(Double passRate) {
        this.passRate = passRate;
    }
}
