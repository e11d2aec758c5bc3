/*
 * MyBatis mapper for comments. It writes a Comment, deletes by an ID array, reads one comment by
 * ID, and lists either Comment or CommentModel rows, each filtered by a CommentQuery bound as
 * "query".
 */
package com.belvefen.pd.elearning.basic.information.comment.dao;

import com.belvefen.pd.elearning.basic.information.comment.service.Comment;
import com.belvefen.pd.elearning.basic.information.comment.service.CommentQuery;
import com.belvefen.pd.elearning.basic.information.comment.web.model.CommentModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Comments (table k_comment).
 */
@Mapper
public interface CommentDao {

    void addComment(Comment comment);

    void updateComment(Comment comment);

    /**
     * Removes each comment whose ID is in the array, which is bound as "ids", and returns the
     * number of rows affected.
     */
    int deleteComment(@Param("ids") String[] ids);

    Comment getComment(@Param("commentID") String commentID);

    List<Comment> listComment(@Param("query") CommentQuery<Comment> query);

    List<CommentModel> listCommentModel(@Param("query") CommentQuery<CommentModel> query);
}
