/*
 * Holds one learner row of the online training statistics: name, age, sex, department, duty,
 * position class and learning hours.
 */
package com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class OnlineTrainingUser {

    /**
     * age is an Integer while sex is a String, and both stay null until set.
     */
    private Integer age;
    private String department;
    private String duty;
    /**
     * learningHour is a Double, so summing rows unboxes each value and throws NullPointerException
     * on a row without one. Hours are floating point, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double learningHour;
    private String name;
    private String positionClass;
    private String sex;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public Double getLearningHour() {
        return learningHour;
    }

    public void setLearningHour(Double learningHour) {
        this.learningHour = learningHour;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
