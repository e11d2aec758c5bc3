package com.belvefen.pd.elearning.basic.information.comment.service;

import com.belvefen.pd.elearning.basic.information.comment.web.model.CommentModel;

import java.util.List;

public interface CommentService {
    /**
     * 添加
     * @param comment
     */
    void addComment(Comment comment);

    /**
     * 修改
     * @param comment
     */
    void updateComment(Comment comment);

    /**
     * 删除
     * @param id
     */
    void deleteComment(String[] id);

    /**
     * 获取对象
     * @param mainId
     * @return
     */
    Comment getComment(String mainId);

    /**
     * 列表
     * @param query
     * @return
     */
    List<Comment> listComment(CommentQuery<Comment> query);

    /**
     * 级联
     * @param query
     * @return
     */
    List<CommentModel> listCommentModel(CommentQuery<CommentModel> query);

}
