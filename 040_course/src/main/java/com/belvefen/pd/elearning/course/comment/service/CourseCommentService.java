package com.belvefen.pd.elearning.course.comment.service;

import com.belvefen.pd.elearning.course.comment.web.model.CourseCommentModel;

import java.util.List;

public interface CourseCommentService {
	
	/**
	 * 新增课程评论
	 * @param courseComment
	 */
	void saveCourseComment(CourseComment courseComment);
	
	/**
	 * 更新课程评论
	 * @param courseComment
	 */
	void updateCourseComment(CourseComment courseComment);
	
	/**
	 * 删除课程评论
	 * @param courseCommentIDs
	 */
	void deleteCourseComment(String[] courseCommentIDs);
	
	/**
	 * 获取课程评论
	 * @param CourseCommentID
	 * @return
	 */
	CourseComment getCourseComment(String CourseCommentID);
	
	/**
	 * 获取课程评论列表
	 * @return
	 */
	List<CourseCommentModel> listCourseComment(CourseCommentQuery query);
	
	/**
	 * 获取课程评论列表
	 * @return
	 */
	List<CourseCommentModel> listPcCourseComment(CourseCommentQuery<CourseCommentModel> query);
	

}
