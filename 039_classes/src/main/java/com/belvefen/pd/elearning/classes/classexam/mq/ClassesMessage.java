/*
 * Carries one class-membership event read from JSON by ClassExamMessageReceiver: a message code
 * naming the event, the class ID and, for the add and delete events, the affected user IDs.
 */
package com.belvefen.pd.elearning.classes.classexam.mq;

public class ClassesMessage {

    public final static String MESS_CODE_CLASS_START="MESS_CODE_CLASS_START";

    public final static String MESS_CODE_CLASS_USER_ADD="MESS_CODE_CLASS_USER_ADD";

    public final static String MESS_CODE_CLASS_USER_DEL="MESS_CODE_CLASS_USER_DEL";

    private String messCode;

    private String classID;

    private String[] userID;

    /**
     * Jackson's readValue needs this no-argument constructor and the setters to build the object
     * from JSON.
     */
    public ClassesMessage(){}

    public ClassesMessage(String messCode, String classID, String[] userID) {
        this.messCode = messCode;
        this.classID = classID;
        this.userID = userID;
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
