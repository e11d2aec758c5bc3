/*
 * Keeps a class homework in step with a course arrangement of type "work", whose faceCourseID
 * holds the homework ID. Creating makes a homework open from the start of the training day to the
 * last second of the class end date, then writes its ID into faceCourseID. Editing changes only
 * the name and requirement, while updateTime also resets the open period. Completion is judged
 * from the user's class membership and that homework's state.
 */
package com.belvefen.pd.elearning.classes.classesface.service.business.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseArrangeWorkServiceImpl implements CourseArrangeBusinessService {
	
	
	@Autowired
	private KClassHomeworkService classHomeworkService ; 
	@Autowired
	private TrainingClassBasicService classService ;
	@Autowired
	private CourseArrangementService courseArrangementService ;
	@Autowired
	protected ClassUserService classUserService;
	@Autowired
	private KClassUserHomeworkService kClassUserHomeworkService ;
	

	@Override
	public boolean checkType(String type) {
		return "work".equals(type) ;
	}

	@Override
	public Object getBusinessObj(String id) {
		return null;
	}

	@Override
	public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
		// A non-empty faceCourseID means the homework already exists. Unlike the live handler, the
		// branch is chosen by faceCourseID, not by class course ID.
		if(courseArrangement.getFaceCourseID()!=null&&!"".equals(courseArrangement.getFaceCourseID())){
			//如果编辑
			KClassHomework work = new KClassHomework();
			work.setClassHomeworkID(courseArrangement.getFaceCourseID());
			work.setHomeworkName(courseArrangement.getFaceCourseName());
			work.setHomeworkRequirement(courseArrangement.getHomeworkRequirement());
			
			classHomeworkService.updateKClassHomework(work);
		}else{
			//如果新增
			KClassHomework work = new KClassHomework();
			work.setClassID(courseArrangement.getClassID());
			work.setHomeworkName(courseArrangement.getFaceCourseName());
			work.setHomeworkRequirement(courseArrangement.getHomeworkRequirement());
			// Every homework created from an arrangement gets state "2", enable flag "1" and
			// creator "-1".
			work.setHomeworkState("2");
			work.setIsEnable("1");
			work.setCreateUser("-1");
			work.setCreateDate(new Date());

			TrainingClass trainingClass = classService.getTrainingClass(courseArrangement.getClassID()) ;
			try {
				// For training day D and class end day E, the homework runs from D 00:00:00 to E
				// 23:59:59, so the whole last day is included. A parse failure is only printed,
				// and the homework is then added without those dates.
				work.setStartDate(sdf.parse(sdfdate.format(courseArrangement.getTrainingDate())+" 00:00:00"));
				work.setEndDate(sdf.parse(sdfdate.format(trainingClass.getEndDate())+" 23:59:59"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			classHomeworkService.addKClassHomework(work);
			// The homework ID, read after addKClassHomework, links the arrangement to its homework
			// for later updates, deletes and completion checks.
			courseArrangement.setFaceCourseID(work.getClassHomeworkID());
		}
	}

	@Override
	public void deleteBusinessObj(CourseArrangement courseArrangement) {
		// Deletes by the passed faceCourseID without loading the stored arrangement.
		classHomeworkService.deleteKClassHomework(new String [] {courseArrangement.getFaceCourseID()},null);
	}

	@Override
	public void updateTime(CourseArrangement courseArrangement) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
		KClassHomework work = new KClassHomework();
		// The stored arrangement is used only for its class ID. The homework ID, name, requirement
		// and training date come from the passed arrangement.
		CourseArrangement courseArrangementdb = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
		work.setClassHomeworkID(courseArrangement.getFaceCourseID());
		work.setHomeworkName(courseArrangement.getFaceCourseName());
		work.setHomeworkRequirement(courseArrangement.getHomeworkRequirement());
		
		TrainingClass trainingClass = classService.getTrainingClass(courseArrangementdb.getClassID()) ;
		
		try {
			work.setStartDate(sdf.parse(sdfdate.format(courseArrangement.getTrainingDate())+" 00:00:00"));
			// The end of the open period is recomputed from the class end date on every time
			// update, so it follows the class even if the training day is unchanged.
			work.setEndDate(sdf.parse(sdfdate.format(trainingClass.getEndDate())+" 23:59:59"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		classHomeworkService.updateKClassHomework(work);
	}

	@Override
	public int isFinish(String userID, CourseArrangement courseArrangement) {
		// If the user is not a member of the class, the result is 0.
		ClassUser classUser = classUserService.getClassUser(courseArrangement.getClassID(), userID);
		if (classUser != null) {
			KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
			userQuery.setSearchClassHomeworkID(courseArrangement.getFaceCourseID());
			userQuery.setSearchClassUserIDs(new String[] {classUser.getClassUserID()});
			List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
			// Only the first returned row is checked. Its state "1" returns 1, and any other
			// state, or an empty list, returns 0.
			if (userHomework.size() > 0 && ("1".equals(userHomework.get(0).getUserHomeworkState()))) {
				return 1;
			}
		}
		return 0;
	}

}
