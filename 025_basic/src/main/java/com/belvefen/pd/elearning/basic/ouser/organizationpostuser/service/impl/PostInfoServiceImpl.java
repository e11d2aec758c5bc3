/*
 * Spring service for post definitions that forwards create, read, update and delete calls straight
 * to PostInfoDao and adds reordering within a parent. Reordering works on order numbers read from
 * the DAO: the row-based moveToRow resolves the ID at a row, then the ID-based overload shifts
 * siblings and writes the new number.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.impl;

import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.dao.PostInfoDao;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfo;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfoQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PostInfoServiceImpl implements PostInfoService {

	@Autowired
	private PostInfoDao postInfoDao;
	
	@Override
	public void addPostInfo(PostInfo poseInfo) {
		postInfoDao.addPostInfo(poseInfo);
	}

	@Override
	public void updatePostInfo(PostInfo poseInfo) {
		postInfoDao.updatePostInfo(poseInfo);
	}

	@Override
	public void deletePostInfo(String[] ids) {
		postInfoDao.deletePostInfo(ids);
	}

	@Override
	public PostInfo getPostInfo(String id) {
		return postInfoDao.getPostInfo(id);
	}

	@Override
	public List<PostInfo> listPostInfo(PostInfoQuery query) {
		return postInfoDao.listPostInfo(query);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, int targetRow, String sourceID) {
		// Finds the ID of the post at the target row under the parent, then reuses the ID-based
		// move, which already runs inside this method's transaction.
		String id = postInfoDao.getIdByRow(parentID, targetRow);
		moveToRow(parentID, id, sourceID);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, String targetID, String sourceID) {
		// Moving a post onto itself changes nothing, so no order numbers are touched.
		if(targetID.equals(sourceID)){
			return;
		}
		
		Integer tn = postInfoDao.getOrderNum(targetID);
		Integer sn = postInfoDao.getOrderNum(sourceID);
		
		// The third argument depends on direction. With target 5 and source 2 the call is
		// increaseOrderNum(parent, 5, -1); with target 2 and source 5 it is
		// increaseOrderNum(parent, 2, 5). Equal numbers skip the shift.
		if(tn>sn) {
			postInfoDao.increaseOrderNum(parentID, tn, -1);	
		}else if(tn<sn) {
			postInfoDao.increaseOrderNum(parentID, tn, sn);
		}
		
		// The source always takes the target's old number last, after any sibling shift, all
		// within one transaction.
		postInfoDao.updateOrderNum(sourceID, tn);
	}
	
}
