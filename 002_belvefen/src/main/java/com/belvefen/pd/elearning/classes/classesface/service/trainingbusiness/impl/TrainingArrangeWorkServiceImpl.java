/*
 * Handles arrangements of type "work" by keeping a class homework record in step with the
 * arrangement. A blank faceCourseID means no homework exists yet. In that case a draft is created
 * for the class, open from now until midnight at the start of the class's first day, and its
 * generated ID is stored in faceCourseID. A non-blank faceCourseID is treated as an existing
 * homework, whose name and requirement are overwritten. Deletion removes the homework by that ID.
 */
package com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 作业
 *
 */
@Service
public class TrainingArrangeWorkServiceImpl implements TrainingArrangeBusinessService {
	
	
	@Autowired
	private KClassHomeworkService classHomeworkService;
	@Autowired
	private TrainingClassBasicService classService;
	@Override
	public boolean checkType(String type) {
		return "work".equals(type);
	}

	@Override
	public Object getBusinessObj(String businessID) {
		return null;
	}

	@Override
	public void addOrUpdateBusinessObj(TrainingArrangement courseArrangement) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");

		//根据绑定课程判断是否是第一次编辑
		if (courseArrangement.getFaceCourseID() != null && !"".equals(courseArrangement.getFaceCourseID())) {
			//第二次进来的时候
			KClassHomework work = new KClassHomework();
			work.setClassHomeworkID(courseArrangement.getFaceCourseID());
			work.setHomeworkName(courseArrangement.getFaceCourseName());
			work.setHomeworkRequirement(courseArrangement.getHomeworkRequirement());
			classHomeworkService.updateKClassHomework(work);

		} else {
			KClassHomework work = new KClassHomework();
			work.setClassID(courseArrangement.getClassID());
			work.setHomeworkName(courseArrangement.getFaceCourseName());
			work.setHomeworkRequirement(courseArrangement.getHomeworkRequirement());
			//2代表草稿状态
			work.setHomeworkState("2");
			work.setIsEnable("1");
			work.setCreateUser("-1");
			work.setCreateDate(new Date());
			TrainingClass trainingClass = classService.getTrainingClass(courseArrangement.getClassID());
			//开始时间取当前时间，结束时间取班级开始日期零点
			try {
				work.setStartDate(new Date());
				// Formatting to date only and appending " 00:00:00" truncates the class start to
				// midnight, so a class starting at 09:30 gets an end time of 00:00 that day. If
				// parsing fails, the end date stays unset and the homework is still added.
				work.setEndDate(sdf.parse(sdfdate.format(trainingClass.getStartDate()) + " 00:00:00"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			classHomeworkService.addKClassHomework(work);
			// The ID is read after addKClassHomework, so this step relies on the add call having
			// filled the generated ID into this object.
			courseArrangement.setFaceCourseID(work.getClassHomeworkID());
		}
	}

	@Override
	public void deleteBusinessObj(TrainingArrangement courseArrangement) {
		classHomeworkService.deleteKClassHomework(new String[] {courseArrangement.getFaceCourseID()}, null);
	}

}
