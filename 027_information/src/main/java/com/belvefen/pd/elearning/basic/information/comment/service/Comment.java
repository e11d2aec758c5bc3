/*
 * Holds one comment record as a plain mutable bean: its key, an optional parent key that lets
 * comments nest, the author, the text, a creation time, source and object references, a state
 * flag, an enable flag and a front/back type code. It has no logic of its own. The service sets
 * the time, state and enable flag when a comment is added, and the controller sets the user from a
 * request header. CommentModel wraps one instance to expose these same properties next to user
 * details and child comments.
 */
package com.belvefen.pd.elearning.basic.information.comment.service;

import java.util.Date;

public class Comment {
    /**
 * 主键
 */
    private String commentID;

/**
 * 父评论ID
 */
    private String parentID;

/**
 * 用户ID
 */
    private String userID;

/**
 * 评论内容
 */
    private String commentDesc;

/**
 * 评论时间
 */
    private Date createDate;

/**
 * 来源ID
 */
    private String sourceID;

/**
 * 评论状态
 */
    private Integer state;

/**
 * 是否有效
 */
    private Integer isEnable;

/**
 * 对象ID
 */
    private String objectID;

/**
 * 评论类型：1.前台 2.后台
 */
    private Integer commentType;

    public void setCommentID(String commentID){
        this.commentID = commentID;
    }

    public String getCommentID(){
        return this.commentID;
    }

    public void setParentID(String parentID){
        this.parentID = parentID;
    }

    public String getParentID(){
        return this.parentID;
    }

    public void setUserID(String userID){
        this.userID = userID;
    }

    public String getUserID(){
        return this.userID;
    }

    public void setCommentDesc(String commentDesc){
        this.commentDesc = commentDesc;
    }

    public String getCommentDesc(){
        return this.commentDesc;
    }

    /**
     * On add, the service replaces this with the current time, so a date bound from the request is
     * not kept.
     */
    public void setCreateDate(Date createDate){
        this.createDate = createDate;
    }

    public Date getCreateDate(){
        return this.createDate;
    }

    public void setSourceID(String sourceID){
        this.sourceID = sourceID;
    }

    public String getSourceID(){
        return this.sourceID;
    }

    /**
     * On add this is forced to 1; the update endpoint documents 0 as withdrawn and 1 as published.
     */
    public void setState(Integer state){
        this.state = state;
    }

    public Integer getState(){
        return this.state;
    }

    public void setIsEnable(Integer isEnable){
        this.isEnable = isEnable;
    }

    public Integer getIsEnable(){
        return this.isEnable;
    }

    public void setObjectID(String objectID){
        this.objectID = objectID;
    }

    public String getObjectID(){
        return this.objectID;
    }

    public void setCommentType(Integer commentType){
        this.commentType = commentType;
    }

    public Integer getCommentType(){
        return this.commentType;
    }
}
