/*
 * Declares the MyBatis mapper calls for discussion entries and for per-user like records, and the
 * service implementation forwards to each one directly. Where an argument carries @Param, that
 * name is the key the mapped statement uses to read it.
 */
package com.belvefen.pd.elearning.classes.classdiscussdetail.dao;

import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussClickLike;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetail;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassDiscussDetailDao {
	
	public void addClassDiscussDetail(ClassDiscussDetail classDiscussDetail);

	public void updateClassDiscussDetail(ClassDiscussDetail classDiscussDetail);

	/**
	 * Takes the IDs as one array bound as ids and returns how many rows matched.
	 */
	public int deleteClassDiscussDetail(@Param("ids") String[] id);

	public ClassDiscussDetail getClassDiscussDetail(String classDiscussDetailID);

	public List<ClassDiscussDetail> listClassDiscussDetail(@Param("query") ClassDiscussDetailQuery query);

	public void addClassDiscussClickLike(ClassDiscussClickLike classDiscussClickLike);

	/**
	 * A like is identified by the pair of entry ID and user ID, so both must be given.
	 */
	public int delClassDiscussClickLike(@Param("classDiscussDetailID")String classDiscussDetailID,@Param("userID") String userID);

	public ClassDiscussClickLike getClassDiscussClickLike(@Param("classDiscussDetailID")String classDiscussDetailID,@Param("userID") String userID);

	public List<ClassDiscussDetail> listClassDiscussReply(@Param("query") ClassDiscussDetailQuery query);
}
