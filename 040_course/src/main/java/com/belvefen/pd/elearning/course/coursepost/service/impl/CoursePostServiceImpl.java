/*
 * Spring service that hands CRUD for course-post links to CoursePostDao and implements reordering.
 * The row-number overload of moveToRow resolves the row to a record ID and calls the ID overload.
 * The ID overload reads both order numbers, shifts the records in between through
 * increaseOrderNum, and then gives the source the target's former number.
 */
package com.belvefen.pd.elearning.course.coursepost.service.impl;

import com.belvefen.pd.elearning.course.coursepost.dao.CoursePostDao;
import com.belvefen.pd.elearning.course.coursepost.service.CoursePost;
import com.belvefen.pd.elearning.course.coursepost.service.CoursePostQuery;
import com.belvefen.pd.elearning.course.coursepost.service.CoursePostService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CoursePostServiceImpl implements CoursePostService {

	@Autowired
	private CoursePostDao coursePostDao;

	@Override
	public void addCoursePost(CoursePost coursePost) {
		coursePostDao.addCoursePost(coursePost);
	}

	@Override
	public void updateCoursePost(CoursePost coursePost) {
		coursePostDao.updateCoursePost(coursePost);
	}

	@Override
	public void deleteCoursePost(String[] ids) {
		coursePostDao.deleteCoursePost(ids);
	}

	@Override
	public CoursePost getCoursePost(String id) {
		return coursePostDao.getCoursePost(id);
	}

	@Override
	public List<CoursePost> listCoursePost(CoursePostQuery query) {
		return coursePostDao.listCoursePost(query);
	}

    @Transactional
	@Override
    public void moveToRow(String parentID, int targetRow, String sourceID) {
        // This calls the other overload on this, not through the Spring proxy, so both steps run
        // inside this method's transaction.
        String id = coursePostDao.getIdByRow(parentID,targetRow);
        moveToRow(parentID, id, sourceID);
    }

    @Transactional
    @Override
    public void moveToRow(String parentID, String targetID, String sourceID) {
        // targetID is dereferenced here, so it must be non-null; a row with no record would make
        // the lookup above hand in null.
        if(targetID.equals(sourceID)){
            return;
        }
        // Both numbers are unboxed in the comparisons below, so each ID must have a stored order
        // number.
        Integer tn = coursePostDao.getOrderNum(targetID);
        Integer sn = coursePostDao.getOrderNum(sourceID);
        // Example: with the source at 2 and the target at 5, increaseOrderNum(parentID, 5, -1)
        // runs and the source then takes 5. With the source at 5 and the target at 2,
        // increaseOrderNum(parentID, 2, 5) runs and the source then takes 2.
        if(tn>sn){
            coursePostDao.increaseOrderNum(parentID,tn,-1);
        }else if(tn<sn){
            coursePostDao.increaseOrderNum(parentID,tn,sn);
        }
        // This also runs when two different records share a number, in which case no shift happens
        // first.
        coursePostDao.updateOrderNum(sourceID,tn);
    }

}
