/*
 * Declares the operations on discussion entries and like records that callers use; the shown
 * implementation passes each one to the mapper, and the like methods take the entry ID and user ID
 * as a pair instead of a record object.
 */
package com.belvefen.pd.elearning.classes.classdiscussdetail.service;

import java.util.List;

public interface ClassDiscussDetailService {
	

	public void addClassDiscussDetail(ClassDiscussDetail classDiscussDetail);

	public void updateClassDiscussDetail(ClassDiscussDetail classDiscussDetail);

	public void deleteClassDiscussDetail(String[] classDiscussDetailIDs);

	public ClassDiscussDetail getClassDiscussDetail(String classDiscussDetailID);
	
	public List<ClassDiscussDetail> listClassDiscussDetail(ClassDiscussDetailQuery query);

	public void addClassDiscussClickLike(String classDiscussDetailID, String userID);

	public void delClassDiscussClickLike(String classDiscussDetailID, String userID);

	public ClassDiscussClickLike getClassDiscussClickLike(String classDiscussDetailID, String userID);

	public List<ClassDiscussDetail> listClassDiscussReply(ClassDiscussDetailQuery classDiscussQuery);

}
