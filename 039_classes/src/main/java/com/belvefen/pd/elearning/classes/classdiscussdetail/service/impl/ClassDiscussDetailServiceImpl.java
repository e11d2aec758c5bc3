/*
 * Implements the discussion service as a Spring bean by forwarding each call to the injected
 * MyBatis mapper. Only addClassDiscussClickLike does work of its own, building the like record
 * with the current time before the insert. The other methods pass arguments and results straight
 * through, and both delete methods drop the row counts the mapper returns.
 */
package com.belvefen.pd.elearning.classes.classdiscussdetail.service.impl;

import com.belvefen.pd.elearning.classes.classdiscussdetail.dao.ClassDiscussDetailDao;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussClickLike;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetail;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailQuery;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassDiscussDetailServiceImpl implements ClassDiscussDetailService {
	
	/**
	 * Injected by Spring through the field; every method calls it.
	 */
	@Autowired
	private ClassDiscussDetailDao classDiscussDetailDao;
	
	@Override
	public void addClassDiscussDetail(ClassDiscussDetail classDiscussDetail) {
		classDiscussDetailDao.addClassDiscussDetail(classDiscussDetail);;
	}

	@Override
	public void updateClassDiscussDetail(ClassDiscussDetail classDiscussDetail) {
		classDiscussDetailDao.updateClassDiscussDetail(classDiscussDetail);;
	}

	@Override
	public void deleteClassDiscussDetail(String[] id) {
		// The mapper's matched-row count is discarded, so callers cannot tell whether any ID
		// matched.
		classDiscussDetailDao.deleteClassDiscussDetail(id);
	}

	@Override
	public ClassDiscussDetail getClassDiscussDetail(String classDiscussDetailID) {
		return classDiscussDetailDao.getClassDiscussDetail(classDiscussDetailID);
	}

	@Override
	public List<ClassDiscussDetail> listClassDiscussDetail(ClassDiscussDetailQuery query) {
		return classDiscussDetailDao.listClassDiscussDetail(query);
	}

	@Override
	public void addClassDiscussClickLike(String classDiscussDetailID, String userID) {
		
		ClassDiscussClickLike classDiscussClickLike = new ClassDiscussClickLike();
		classDiscussClickLike.setClassDiscussDetailID(classDiscussDetailID);
		classDiscussClickLike.setUserID(userID);
		// Uses the server clock at call time as the like time.
		classDiscussClickLike.setClickLikeDate(new Date());
		
		// Inserts without calling getClassDiscussClickLike first, so preventing a second like by
		// the same user is left to the caller.
		classDiscussDetailDao.addClassDiscussClickLike(classDiscussClickLike);
	}

	@Override
	public void delClassDiscussClickLike(String classDiscussDetailID, String userID) {
		// As with delete, the returned count is dropped, so a missing like looks the same to the
		// caller as a removed one.
		classDiscussDetailDao.delClassDiscussClickLike(classDiscussDetailID,userID);
	}

	@Override
	public ClassDiscussClickLike getClassDiscussClickLike(String classDiscussDetailID, String userID) {
		return classDiscussDetailDao.getClassDiscussClickLike(classDiscussDetailID,userID);
	}

	@Override
	public List<ClassDiscussDetail> listClassDiscussReply(ClassDiscussDetailQuery query) {
		return classDiscussDetailDao.listClassDiscussReply(query);
	}
	
	
}
