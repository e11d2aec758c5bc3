/*
 * Presents a comment for the listing response as one flat bean. It owns a Comment and a UserModel,
 * and each of its getters and setters forwards to one of them. Comment fields (ID, parent, text,
 * dates, flags) go to the Comment, while name, gender, nickname and head image go to the
 * UserModel. This lets a flat mapping fill both parts through the model's own setters. The
 * children list holds nested CommentModel entries, so a comment with its replies forms a tree.
 */
package com.belvefen.pd.elearning.basic.information.comment.web.model;

import com.belvefen.pd.elearning.basic.information.comment.service.Comment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentModel {
    /**
     * Both delegates are created here because no setter replaces them, so every forwarding method
     * has a target from construction on.
     */
    private Comment comment = new Comment();
    /**
     * Starts empty, so a comment with no replies serializes an empty list; setChildren can replace
     * it with any list, including null.
     */
    private List<CommentModel> children = new ArrayList<>();
    private UserModel user = new UserModel();

    public List<CommentModel> getChildren() {
        return children;
    }

    public void setChildren(List<CommentModel> children) {
        this.children = children;
    }

    public void setCommentID(String commentID){
        comment.setCommentID(commentID);
    }

    public String getCommentID(){
        return comment.getCommentID();
    }

    public void setParentID(String parentID){
        comment.setParentID(parentID);
    }

    public String getParentID(){
        return comment.getParentID();
    }

    public void setUserID(String userID){
        comment.setUserID(userID);
    }

    public String getUserID(){
        return comment.getUserID();
    }

    public void setCommentDesc(String commentDesc){
        comment.setCommentDesc(commentDesc);
    }

    public String getCommentDesc(){
        return comment.getCommentDesc();
    }

    public void setCreateDate(Date createDate){
        comment.setCreateDate(createDate);
    }

    public Date getCreateDate(){
        return comment.getCreateDate();
    }

    public void setSourceID(String sourceID){
        comment.setSourceID(sourceID);
    }

    public String getSourceID(){
        return comment.getSourceID();
    }

    public void setState(Integer state){
        comment.setState(state);
    }

    public Integer getState(){
        return comment.getState();
    }

    public void setIsEnable(Integer isEnable){
        comment.setIsEnable(isEnable);
    }

    public Integer getIsEnable(){
        return comment.getIsEnable();
    }

    public void setObjectID(String objectID){
        comment.setObjectID(objectID);
    }

    public String getObjectID(){
        return comment.getObjectID();
    }

    public void setCommentType(Integer commentType){
        comment.setCommentType(commentType);
    }

    public Integer getCommentType(){
        return comment.getCommentType();
    }

    /**
     * From here down each property forwards to the UserModel, not the Comment, so these values are
     * not stored on the wrapped comment record.
     */
    public String getName() {
        return user.getName();
    }

    public void setName(String name) {
        user.setName( name );
    }

    public Integer getGender() {
        return user.getGender();
    }

    public void setGender(Integer gender) {
        user.setGender( gender );
    }

    public String getNickName() {
        return user.getNickName();
    }

    public void setNickName(String nickName) {
        user.setNickName( nickName );
    }

    public String getHeadImg() {
        return user.getHeadImg();
    }

    public void setHeadImg(String headImg) {
        user.setHeadImg( headImg );
    }
}
