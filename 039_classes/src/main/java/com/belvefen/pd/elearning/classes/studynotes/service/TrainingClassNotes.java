/*
 * Mutable bean holding one study-note record. Spring binds request parameters into it, it is
 * handed through the service to the mapper, and the controller returns it as response data. On
 * add, the controller sets createDate, createUserID and createUserName, and may default author and
 * authorID to the caller. On update, attachID and studyNotesName are forwarded to the file service
 * to rename the stored file.
 */
package com.belvefen.pd.elearning.classes.studynotes.service;

import java.util.Date;

public class TrainingClassNotes {
    /**
     * Record ID. The add handler never assigns it, so any value comes from the request or from the
     * mapper writing into the bean.
     */
    private String trainingStudyNotesID;

    /**
     * Title. On update it is also sent to the file service as the new name of the attached file.
     */
    private String studyNotesName;

    /**
     * Kept as the text received; nothing here checks or parses it.
     */
    private String studyNotesFmt;

    /**
     * Held as a String, so any numeric meaning is left to the code that reads it.
     */
    private String studyNotesSize;

    /**
     * Replaced with the server's current time on add, so a client value is ignored there; on
     * update, whatever was bound is passed through.
     */
    private Date createDate;

    /**
     * Taken from the authService.USERID header on add.
     */
    private String createUserID;

    /**
     * Taken from the authService.USERNAME header on add, after Base64 decoding.
     */
    private String createUserName;

    /**
     * Overwritten with the caller's ID only when author is null or empty; otherwise it keeps the
     * bound request value.
     */
    private String authorID;

    private String author;

    /**
     * ID of the stored file in the file service, used as the path fileID when renaming on update.
     */
    private String attachID;

    /**
     * Class this note belongs to.
     */
    private String classID;

    /**
     * 设置 
     * @param trainingStudyNotesID
     */
    public void setTrainingStudyNotesID(String trainingStudyNotesID) {
        this.trainingStudyNotesID = trainingStudyNotesID;
    }

    /**
     * 获取 
     * @return trainingStudyNotesID
     */
    public String getTrainingStudyNotesID() {
        return this.trainingStudyNotesID;
    }

    /**
     * 设置 
     * @param studyNotesName
     */
    public void setStudyNotesName(String studyNotesName) {
        this.studyNotesName = studyNotesName;
    }

    /**
     * 获取 
     * @return studyNotesName
     */
    public String getStudyNotesName() {
        return this.studyNotesName;
    }

    /**
     * 设置 
     * @param studyNotesFmt
     */
    public void setStudyNotesFmt(String studyNotesFmt) {
        this.studyNotesFmt = studyNotesFmt;
    }

    /**
     * 获取 
     * @return studyNotesFmt
     */
    public String getStudyNotesFmt() {
        return this.studyNotesFmt;
    }

    /**
     * 设置 
     * @param studyNotesSize
     */
    public void setStudyNotesSize(String studyNotesSize) {
        this.studyNotesSize = studyNotesSize;
    }

    /**
     * 获取 
     * @return studyNotesSize
     */
    public String getStudyNotesSize() {
        return this.studyNotesSize;
    }

    /**
     * 设置 
     * @param createDate
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * 获取 
     * @return createDate
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * 设置 
     * @param createUserID
     */
    public void setCreateUserID(String createUserID) {
        this.createUserID = createUserID;
    }

    /**
     * 获取 
     * @return createUserID
     */
    public String getCreateUserID() {
        return this.createUserID;
    }

    /**
     * 设置 
     * @param createUserName
     */
    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * 获取 
     * @return createUserName
     */
    public String getCreateUserName() {
        return this.createUserName;
    }

    /**
     * 设置 
     * @param authorID
     */
    public void setAuthorID(String authorID) {
        this.authorID = authorID;
    }

    /**
     * 获取 
     * @return authorID
     */
    public String getAuthorID() {
        return this.authorID;
    }

    /**
     * 设置 
     * @param author
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 获取 
     * @return author
     */
    public String getAuthor() {
        return this.author;
    }

    /**
     * 设置 
     * @param classID
     */
    public void setClassID(String classID) {
        this.classID = classID;
    }

    /**
     * 获取 
     * @return classID
     */
    public String getClassID() {
        return this.classID;
    }

	public String getAttachID() {
		return attachID;
	}

	public void setAttachID(String attachID) {
		this.attachID = attachID;
	}
}
