/*
 * Message body for class events, tagged with one of the MESS_CODE constants and turned into JSON
 * by ClassesMessageSender before it goes to the exchange. A message names one class, the affected
 * student IDs as an array, the creating user and, optionally, a training type.
 */
package com.belvefen.pd.elearning.classes.classesbasic.mq;

/**
 * 描述：班级信息
 */
public class ClassesMessage {

    //开班
    public static final String MESS_CODE_CLASS_START="MESS_CODE_CLASS_START";

    //添加班级学员
    public static final String MESS_CODE_CLASS_USER_ADD="MESS_CODE_CLASS_USER_ADD";

   //删除班级学员
    public static final String MESS_CODE_CLASS_USER_DEL="MESS_CODE_CLASS_USER_DEL";

    //创建面授培训班
    public static final String MESS_CODE_CLASS_CREATE="MESS_CODE_CLASS_CREATE";

    /**
     * Holds one of the MESS_CODE constants above so consumers can tell the event kind; each
     * constant's value equals its own name.
     */
    private String messCode;

	//班级ID
    private String classID;
    //学员ID
    private String[] userID;

	//创建人ID
    private String creatUserID;

    /**
     * Set only through the five-argument constructor or its setter; the four-argument constructor
     * leaves it null.
     */
    private String trainingType;

    /**
     * No-argument constructor, which a JSON mapper can use to rebuild the message.
     */
    public ClassesMessage() {
    }

    public ClassesMessage(String messCode, String classID, String[] userID, String creatUserID) {
        this.messCode = messCode;
        this.classID = classID;
        this.userID = userID;
        this.creatUserID=creatUserID;
    }

    public ClassesMessage(String messCode, String classID, String[] userID,String creatUserID,String trainingType) {
        this.messCode = messCode;
        this.classID = classID;
        this.userID = userID;
        this.creatUserID=creatUserID;
        this.trainingType=trainingType;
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

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

}
