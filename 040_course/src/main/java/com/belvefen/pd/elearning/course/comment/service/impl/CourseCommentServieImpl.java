/*
 * Implements the comment service by delegating to the MyBatis mapper. It adds defaults on insert,
 * and for the portal list it attaches user data to each comment, fetched in one batch call to the
 * user service.
 */
package com.belvefen.pd.elearning.course.comment.service.impl;

import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserResultModel;
import com.belvefen.pd.elearning.course.comment.dao.CourseCommentDao;
import com.belvefen.pd.elearning.course.comment.service.CourseComment;
import com.belvefen.pd.elearning.course.comment.service.CourseCommentQuery;
import com.belvefen.pd.elearning.course.comment.service.CourseCommentService;
import com.belvefen.pd.elearning.course.comment.web.model.CourseCommentModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseCommentServieImpl implements CourseCommentService{
	
	@Autowired
	private CourseCommentDao courseCommentDao;
	@Autowired
	private UserFeignClient userFeignClient;

	/**
	 * Overwrites whatever state, creation date and enable flag were bound from the request, so a
	 * new comment always starts pending review (0) and enabled.
	 */
	@Override
	public void saveCourseComment(CourseComment courseComment) {
		//默认待审核状态
		courseComment.setState(0);
		courseComment.setCreateDate(new Date());
		courseComment.setIsEnable(1);//默认启用
		courseCommentDao.addCourseComment(courseComment);
	}

	@Override
	public void updateCourseComment(CourseComment courseComment) {
		courseCommentDao.updateCourseComment(courseComment);
	}

	@Override
	public void deleteCourseComment(String[] courseCommentIDs) {
		courseCommentDao.deleteCourseComment(courseCommentIDs);
	}

	@Override
	public CourseComment getCourseComment(String courseCommentID) {
		return courseCommentDao.getCourseComment(courseCommentID);
	}

	@Override
	public List<CourseCommentModel> listCourseComment(CourseCommentQuery courseCommentQuery) {
		return courseCommentDao.listCourseComment(courseCommentQuery);
	}

	@Override
	public List<CourseCommentModel> listPcCourseComment(CourseCommentQuery<CourseCommentModel> query) {
		List<CourseCommentModel> listPcCourseComment = courseCommentDao.listPcCourseComment(query);
		// An empty result returns before the remote call, so the user service is never asked about
		// an empty ID list.
		if(listPcCourseComment.isEmpty()){
			return listPcCourseComment;
		}
		// Collecting IDs in a set sends each author once: five comments by two users produce a
		// request for two IDs.
		Set<String> userIds = new HashSet<>();
		for (CourseCommentModel model : listPcCourseComment) {
			userIds.add(model.getUserID());
		}
		UserResultModel listUser = userFeignClient.listUser(userIds.toArray(new String[userIds.size()]), null, null);
		List<UserModel> users = listUser.getData();
		String userID = query.getQueryUserID();
		for (CourseCommentModel model : listPcCourseComment) {
			// A comment is flagged as mine only when the query carries a non-empty user ID equal
			// to its author; otherwise isMine keeps whatever value the model already had.
			if(userID != null && !userID.isEmpty() && userID.equals(model.getUserID())) {
				model.setIsMine(1);
			}
			// Scans all returned users for each comment. If several entries share the author's ID
			// the last one wins, and a comment whose author is absent from the response gets no
			// user set.
			for (UserModel user : users) {
				if(model.getUserID().equals(user.getUserId())) {
					model.setUser(user);
				}
			}
		}
		
		return listPcCourseComment;
	}
	
}
