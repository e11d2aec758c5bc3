/*
 * Carries the three optional filters for listing comments (source, parent and front/back type) on
 * top of the shared Query base. The controller binds it from request parameters, and the same
 * object later carries the result list back out.
 */
package com.belvefen.pd.elearning.basic.information.comment.service;

import com.belvefen.kcloud.core.service.Query;

public class CommentQuery<T> extends Query<T>{
    private String searchSourceID;

    private String searchParentID;

    /**
     * Uses the same codes as Comment's commentType, 1 for front and 2 for back.
     */
    private Integer searchCommentType;

    public void setSearchSourceID(String searchSourceID){
        this.searchSourceID = searchSourceID;
    }

    public String getSearchSourceID(){
        return this.searchSourceID;
    }

    public String getSearchParentID() {
        return searchParentID;
    }

    public void setSearchParentID(String searchParentID) {
        this.searchParentID = searchParentID;
    }

    public Integer getSearchCommentType() {
        return searchCommentType;
    }

    public void setSearchCommentType(Integer searchCommentType) {
        this.searchCommentType = searchCommentType;
    }
}
