/*
 * Spring service for CMI comment entities that forwards each call unchanged to the injected
 * comment DAO. It adds nothing of its own, so validation and persistence rules live in the DAO.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormCmiCommentDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmiCommentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormCmiCommentServiceImpl implements IScormCmiCommentService {
	@Autowired 
	private IScormCmiCommentDao scormCmicommentDao;

	
	public void addScormCmicomment(ScormCmiCommentsEntity scormCmicomment) {
		scormCmicommentDao.addScormCmicomment(scormCmicomment);
	}

	/**
	 * Returns the DAO's int result as it is, without checking it.
	 */
	public int updateScormCmicomment(ScormCmiCommentsEntity scormCmicomment) {
		return scormCmicommentDao.updateScormCmicomment(scormCmicomment);
	}

	/**
	 * The list lookup calls the DAO's ListByPage method, so any limits that method applies to the
	 * query also apply here.
	 */
	public List<ScormCmiCommentsEntity> findScormCmicommentList(SCORMCMICoreQuery scormCmicommentQuery) {
		return scormCmicommentDao.findScormCmicommentListByPage(scormCmicommentQuery);
	}
}
