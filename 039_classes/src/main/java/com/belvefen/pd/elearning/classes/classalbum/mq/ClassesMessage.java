/*
 * JSON message body read from the class queue. It carries a code naming the event, the class ID,
 * the training type that ClassAlbumReceiver uses to pick default album names, an array of user IDs
 * and the creating user's ID.
 */
package com.belvefen.pd.elearning.classes.classalbum.mq;

public class ClassesMessage {
    /**
     * Event codes compared with messCode. Of these, ClassAlbumReceiver acts only on
     * MESS_CODE_CLASS_CREATE.
     */
    public static final String MESS_CODE_CLASS_START = "MESS_CODE_CLASS_START";
    public static final String MESS_CODE_CLASS_USER_ADD ="MESS_CODE_CLASS_USER_ADD";
    public static final String MESS_CODE_CLASS_USER_DEL ="MESS_CODE_CLASS_USER_DEL";
    public static final String MESS_CODE_CLASS_CREATE = "MESS_CODE_CLASS_CREATE";

    private String messCode;
    private String classID;
    private String trainingType;
    private String[] userID;
    /**
     * Jackson binds this through setCreatUserID, so the JSON property must use the creatUserID
     * spelling.
     */
    private String creatUserID;

    /**
     * Jackson needs this no-argument constructor to create the object before filling it through
     * the setters.
     */
    public ClassesMessage(){

    }
    /**
     * Leaves trainingType and creatUserID null.
     */
    public ClassesMessage(String messCode,String classID,String[] userID){
        this.messCode = messCode;
        this.classID = classID;
        this.userID = userID;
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
