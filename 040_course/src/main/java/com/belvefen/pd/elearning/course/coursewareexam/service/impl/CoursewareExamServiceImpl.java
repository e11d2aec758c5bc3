/*
 * Stores links between a courseware and exams through the DAO, and enrols the users tied to a
 * courseware as examinees of an exam through the exam Feign client. Adding a link stamps its
 * create date and enabled flag, inserts it, then enrols the users, so the DAO insert always runs
 * before the remote call. Update, delete, get and list pass straight to the DAO.
 * listCoursewareExamId builds on list to return the exam IDs linked to one courseware.
 */
package com.belvefen.pd.elearning.course.coursewareexam.service.impl;

import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamineeModel;
import com.belvefen.pd.elearning.course.client.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.course.coursewareexam.dao.CoursewareExamDao;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExam;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamQuery;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursewareExamServiceImpl implements CoursewareExamService{
	
	@Autowired 
	private CoursewareExamDao coursewareExamDao;
	
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	
	@Autowired
	private ExamFeignClient examFeignClient;
	
	@Override
	public void addCoursewareExam(CoursewareExam coursewareExam) {
		// The create date and the enabled flag of 1 are set on the server and overwrite whatever
		// the caller bound into the object.
		coursewareExam.setCreateDate(new Date());
		coursewareExam.setIsEnable(1);
		coursewareExamDao.addCoursewareExam(coursewareExam);
		
		// If this remote enrolment throws, the exception reaches the caller after the DAO insert
		// above has already run.
		this.syncCoursewareExamUser(coursewareExam.getCoursewareID(), coursewareExam.getExamID());
	}

	@Override
	public void updateCoursewareExam(CoursewareExam coursewareExam) {
		coursewareExamDao.updateCoursewareExam(coursewareExam);
		
	}

	@Override
	public void deleteCoursewareExam(String[] ids) {
		coursewareExamDao.deleteCoursewareExam(ids);
		
	}

	@Override
	public CoursewareExam getCoursewareExam(String id) {
		return coursewareExamDao.getCoursewareExam(id);
	}

	@Override
	public List<CoursewareExam> listCoursewareExam(CoursewareExamQuery query) {
		return coursewareExamDao.listCoursewareExam(query);
	}

	@Override
	public void syncCoursewareExamUser(String coursewareID) {
		
	}
	
	@Override
	public void syncCoursewareExamUser(String coursewareID,String examID) {
		// An empty user list skips the remote call, so the exam service is never asked to add zero
		// examinees.
		List<String> ids = coursewareExamDao.getUserIDByCoursewareID(coursewareID);
		if(ids.size()>0) {
			ExamineeModel examineeModel = new ExamineeModel();
			examineeModel.setExamID(examID);
			// Passing an empty array to toArray makes it return a new array sized to the list.
			examineeModel.setSelectIds(ids.toArray(new String[] {}));
			examFeignClient.addExamStudent(examineeModel);
		}
	}


	@Override
	public void syncAddCoursewareExamUser(String coursewareID, String[] userIds) {
		
	}

	@Override
	public void syncDelCoursewareExamUser(String coursewareID, String[] userIds) {
		
	}

	@Override
	    public String[] listCoursewareExamId(String coursewareID) {
        CoursewareExamQuery query = new CoursewareExamQuery();
        query.setSearchCoursewareID(coursewareID);
        // Page size -1 is used for this whole-set lookup, where every link of the courseware is
        // needed.
        query.setPageSize(-1);
        List<CoursewareExam> list = this.listCoursewareExam(query);
        // The array has the same size as the list. A courseware with no links yields a zero-length
        // array, not null, and checkExamName relies on its length check. For example, two links
        // give two exam IDs in list order.
        String[] examIDs = new String[list.size()];
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                examIDs[i] = list.get(i).getExamID();
            }
        }
        return examIDs;
        	}
		
		@Override
		public String getCoursewareIDByExamID(String examID) {
			return coursewareExamDao.getCoursewareIDByExamID(examID);
		}

}
