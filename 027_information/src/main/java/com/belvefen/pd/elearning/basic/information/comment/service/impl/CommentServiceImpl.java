/*
 * Spring service that sits between the controller and CommentDao. Only adding a comment does any
 * work of its own: it stamps defaults before the insert. Every other method passes its argument
 * straight to the matching DAO method and returns that method's result unchanged.
 */
package com.belvefen.pd.elearning.basic.information.comment.service.impl;

import com.belvefen.pd.elearning.basic.information.comment.dao.CommentDao;
import com.belvefen.pd.elearning.basic.information.comment.service.Comment;
import com.belvefen.pd.elearning.basic.information.comment.service.CommentQuery;
import com.belvefen.pd.elearning.basic.information.comment.service.CommentService;
import com.belvefen.pd.elearning.basic.information.comment.web.model.CommentModel;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommentServiceImpl implements CommentService {

    @Autowired
    private CommentDao commentDao;

    @Override
    public void addComment(Comment comment) {
        // These three defaults are set on the caller's own object, so after the call the
        // controller's instance holds the same time, state 1 and enable flag 1 that were written,
        // and it returns them in the response.
        comment.setCreateDate(new Date());
        comment.setState(1);
        comment.setIsEnable(1);
        commentDao.addComment(comment);
    }

    @Override
    public void updateComment(Comment comment) {
        // Passes the bound object as is, with no defaults and no check that commentID is present.
        commentDao.updateComment(comment);
    }

    @Override
    public void deleteComment(String[] id) {
        commentDao.deleteComment(id);
    }

    @Override
    public Comment getComment(String mainId) {
        return commentDao.getComment(mainId);
    }

    @Override
    public List<Comment> listComment(CommentQuery<Comment> query) {
        return commentDao.listComment(query);
    }

    @Override
    public List<CommentModel> listCommentModel(CommentQuery<CommentModel> query){
        return commentDao.listCommentModel(query);
    }
}
