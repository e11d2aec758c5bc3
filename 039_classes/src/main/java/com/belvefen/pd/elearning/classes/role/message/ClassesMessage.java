/*
 * Event payload that the role receiver parses from JSON, carrying a code, the class ID, an array
 * of affected user IDs and the creator's ID. Jackson fills it through the no-argument constructor
 * and the setters, so both must stay, and the JSON property names follow the accessor names as
 * written. Of the four code constants, the receiver acts only on class creation and user deletion.
 */
package com.belvefen.pd.elearning.classes.role.message;

public class ClassesMessage {

    public static final String MESS_CODE_CLASS_START = "MESS_CODE_CLASS_START";//班级开始
    public static final String MESS_CODE_CLASS_USER_ADD = "MESS_CODE_CLASS_USER_ADD"; //班级用户添加
    public static final String MESS_CODE_CLASS_USER_DEL = "MESS_CODE_CLASS_USER_DEL"; //班级用户删除
    public static final String MESS_CODE_CLASS_CREATE = "MESS_CODE_CLASS_CREATE"; //班级创建

    private String messCode;
    private String classID;
    private String[] userID;
    private String creatUserID;


    public ClassesMessage() {
    }

    public ClassesMessage(String messCode, String classID, String[] userID, String creatUserID) {
        this.messCode = messCode;
        this.classID = classID;
        this.userID = userID;
        this.creatUserID = creatUserID;
    }

    public String getCreatUserID() {
        return creatUserID;
    }

    public void setCreatUserID(String creatUserID) {
        this.creatUserID = creatUserID;
    }

    public String getMessCode() {
        return messCode;
    }

    public void setMessCode(String messCode) {
        this.messCode = messCode;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String[] getUserID() {
        return userID;
    }

    public void setUserID(String[] userID) {
        this.userID = userID;
    }
}
