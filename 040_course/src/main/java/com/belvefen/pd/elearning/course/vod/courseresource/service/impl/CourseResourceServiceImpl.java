/*
 * Runs course resource operations through CourseResourceDao. Update, delete, get and list pass
 * straight through. addCourseResource first gives the resource the next order number. The
 * moveToRow pair reorders one resource by shifting the order numbers of other rows and then
 * writing the source's new number. The row-based overload looks up the target's ID and hands off
 * to the ID-based one, which does the order-number work.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.service.impl;

import com.belvefen.pd.elearning.course.vod.courseresource.dao.CourseResourceDao;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResource;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResourceQuery;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 课件资源表 CourseResourceService接口实现类。
 * 
 *
 */
@Service
public class CourseResourceServiceImpl implements CourseResourceService {

	@Autowired
	private CourseResourceDao courseResourceDao;

	@Override
	public void addCourseResource(CourseResource courseResource) {
		synchronized (courseResource) {
			// Passes null as parentID. A null result becomes 0, so the first resource gets order
			// 1; with a maximum of 7 the new resource gets 8.
			Integer maxNum = courseResourceDao.getMaxOrderNum(null);
			
			if(maxNum == null){
				maxNum = 0;
			}
			
			courseResource.setOrderNum(maxNum + 1);
			
			courseResourceDao.addCourseResource(courseResource);
		}
	}

	@Override
	public void updateCourseResource(CourseResource courseResource) {
		courseResourceDao.updateCourseResource(courseResource);
	}

	@Override
	public void deleteCourseResource(String[] ids) {
		courseResourceDao.deleteCourseResource(ids);
	}

	@Override
	public CourseResource getCourseResource(String courseResourceID) {
		return courseResourceDao.getCourseResource(courseResourceID);
	}

	@Override
	public List<CourseResource> listCourseResource(CourseResourceQuery<CourseResource> courseResourceQuery) {
		return courseResourceDao.listCourseResource(courseResourceQuery);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, int targetRow, String sourceID) {
		String id = courseResourceDao.getIdByRow(parentID, targetRow);
		// This call goes through this, not the Spring proxy, so it runs inside the outer method's
		// transaction instead of starting its own.
		this.moveToRow(parentID, id, sourceID);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, String targetID, String sourceID) {
		// Moving a resource onto itself does nothing. A null targetID, as getIdByRow can return,
		// throws here, and a missing order number throws when tn or sn is unboxed.
		if(targetID.equals(sourceID)){
			return;
		}
		Integer tn = courseResourceDao.getOrderNum(targetID);
		Integer sn = courseResourceDao.getOrderNum(sourceID);
		// Moving later, for example source 2 to target 5: increaseOrderNum gets from 6 and to -1,
		// then the source is written as 6, one past the target.
		if( tn > sn){
			courseResourceDao.increaseOrderNum(parentID, tn + 1, -1);
			courseResourceDao.updateOrderNum(sourceID, tn + 1);
		}else if(tn < sn){
			courseResourceDao.increaseOrderNum(parentID, tn, sn);
			courseResourceDao.updateOrderNum(sourceID, tn);
		}
	}
	


}
