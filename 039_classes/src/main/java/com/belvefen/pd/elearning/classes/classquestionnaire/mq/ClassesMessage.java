/*
 * Holds the JSON body of a class event: a code naming the event, the class ID, and the user IDs
 * the event affects.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.mq;

public class ClassesMessage {
    /**
     * Event codes matched against messCode with equals; the receiver acts only on
     * MESS_CODE_CLASS_USER_ADD.
     */
    public final static String MESS_CODE_CLASS_START = "MESS_CODE_CLASS_START";
    public final static String MESS_CODE_CLASS_USER_ADD = "MESS_CODE_CLASS_USER_ADD";
    public final static String MESS_CODE_CLASS_USER_DEL = "MESS_CODE_CLASS_USER_DEL";

    private String messCode;
    private String classID;
    /**
     * An array so that one message can carry several users; the receiver passes it whole to each
     * remote call.
     */
    private String[] userID;


    /**
     * No-argument constructor that Jackson needs to build the object before filling it through the
     * setters.
     */
    public ClassesMessage(){}

    public ClassesMessage(String messCode, String classID, String[] userID){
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
