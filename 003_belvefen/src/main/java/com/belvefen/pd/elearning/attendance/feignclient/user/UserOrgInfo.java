/*
 * Carries one user row of the listUserOrg reply, with contact, organisation and position data side
 * by side, and can also embed the full User. Every accessor only stores and returns, so fields
 * absent from a reply stay at their defaults.
 */
package com.belvefen.pd.elearning.attendance.feignclient.user;

/**
 * A user with the organisation the user belongs to, as listed by the user service.
 */
public class UserOrgInfo {
    private String userId;
    private String userName;
    private String name;
    private String mobileNumber;
    private String email;
    private String organizationName;
    private String position;
    private String positionClass;
    /**
     * positionClass and positionClassName are kept apart: the first matches what listUser filters
     * on through searchPositionClass, and the second sits beside it as a name.
     */
    private String positionClassName;
    /**
     * Nests the full User, so birthday, jobDate and the Account's userName are reached through it;
     * it is null until set.
     */
    private User user;
    /**
     * age and jobYear are primitive ints, so a missing value reads as 0 and cannot be told apart
     * from a real 0. The String and User fields read null instead.
     */
    private int age;
    private int jobYear;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public String getPositionClassName() {
        return positionClassName;
    }

    public void setPositionClassName(String positionClassName) {
        this.positionClassName = positionClassName;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getJobYear() {
        return jobYear;
    }

    public void setJobYear(int jobYear) {
        this.jobYear = jobYear;
    }
}
