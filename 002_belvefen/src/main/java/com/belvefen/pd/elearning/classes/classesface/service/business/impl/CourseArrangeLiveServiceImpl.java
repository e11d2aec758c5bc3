/*
 * Keeps a meeting record in step with a course arrangement of type "live". Edits, deletes and time
 * changes load the stored arrangement by class course ID and use its faceCourseID as the meeting
 * ID. Creating a meeting writes the new meeting ID back into the passed arrangement's
 * faceCourseID, and nothing here stores that arrangement. Start and end times are built from the
 * training date plus the submitted HH:mm strings.
 */
package com.belvefen.pd.elearning.classes.classesface.service.business.impl;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.meeting.service.Meeting;
import com.belvefen.pd.elearning.meeting.service.MeetingService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class CourseArrangeLiveServiceImpl implements CourseArrangeBusinessService {
	@Autowired
	private MeetingService meetingService;
	@Autowired
	private CourseArrangementService courseArrangementService;

	@Override
	public boolean checkType(String type) {
		// The type match is case-sensitive, and a null type gives false.
		return "live".equals(type) ;
	}

	@Override
	public Object getBusinessObj(String id) {
		return null;
	}

	@Override
	public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {
		// A non-blank class course ID means the arrangement already exists, so its meeting is
		// edited; otherwise a new meeting is created.
		if (StringUtils.hasText(courseArrangement.getClassCourseID())) {
			//如果编辑
			CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
			// The meeting ID, and the training date below, come from the stored arrangement rather
			// than the submitted one, so an edit keeps the same meeting and day.
			String faceCourseID = arrangement.getFaceCourseID();
			Meeting meeting = meetingService.getMeeting(faceCourseID);
			meeting.setTitle(courseArrangement.getFaceCourseName());
			meeting.setPassword(courseArrangement.getPassword());
			meeting.setOptionNoVideoHost(courseArrangement.getOptionNoVideoHost());
			meeting.setOptionNoVideoParticipants(courseArrangement.getOptionNoVideoParticipants());

			meeting.setHostIDs(courseArrangement.getHostIDs());
			meeting.setHostNames(courseArrangement.getHostNames());
			meeting.setTeacherIDs(courseArrangement.getTeacherIDs());
			meeting.setTeacherNames(courseArrangement.getTeacherNames());
			meeting.setTranslateIDs(courseArrangement.getTranslateIDs());
			meeting.setTranslateNames(courseArrangement.getTranslateNames());
			meeting.setSpecialTopic(courseArrangement.getSpecialTopic());

			meeting.setRoomScale(courseArrangement.getRoomScale());
			meeting.setIsTranslate(courseArrangement.getIsTranslate());
			// Times change only when both start and end are given. If either is blank the meeting
			// keeps its stored times, whereas the create branch throws in that case.
			if (StringUtils.hasText(courseArrangement.getStartTime()) && StringUtils.hasText(courseArrangement.getEndTime())) {
				SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date trainingDate = arrangement.getTrainingDate();
				String startTime = courseArrangement.getStartTime();
				String endTime = courseArrangement.getEndTime();
				try {
					// With start 09:00 and end 11:30 on training day D (formatted yyyy-MM-dd),
					// this gives D 09:00:00 to D 11:30:59. The :59 makes the whole end minute
					// count. The time strings must be HH:mm for the parse to succeed.
					Date startDate = sdf.parse(sdfdate.format(trainingDate) + " " + startTime + ":00");
					Date endDate = sdf.parse(sdfdate.format(trainingDate) + " " + endTime + ":59");
					meeting.setStartDate(startDate);
					meeting.setEndDate(endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			meetingService.updateMeetingWithNull(meeting);
			//修改直播课程的学时
			courseArrangementService.updateClassAssessmentTime(courseArrangement);
		}else {
			//如果新增
			Meeting meeting = new Meeting();
			meeting.setTitle(courseArrangement.getFaceCourseName());
			meeting.setPassword(courseArrangement.getPassword());
			meeting.setOptionNoVideoHost(courseArrangement.getOptionNoVideoHost());
			meeting.setOptionNoVideoParticipants(courseArrangement.getOptionNoVideoParticipants());
			// Only the create branch records the creating user.
			meeting.setCrtUser(courseArrangement.getUserID());
			
			meeting.setHostIDs(courseArrangement.getHostIDs());
			meeting.setHostNames(courseArrangement.getHostNames());
			meeting.setTeacherIDs(courseArrangement.getTeacherIDs());
			meeting.setTeacherNames(courseArrangement.getTeacherNames());
			meeting.setTranslateIDs(courseArrangement.getTranslateIDs());
			meeting.setTranslateNames(courseArrangement.getTranslateNames());
			meeting.setSpecialTopic(courseArrangement.getSpecialTopic());
			if (StringUtils.hasText(courseArrangement.getStartTime()) && StringUtils.hasText(courseArrangement.getEndTime())) {
				SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Here the training date comes from the submitted arrangement, since no stored
				// arrangement exists yet.
				Date trainingDate = courseArrangement.getTrainingDate();
				String startTime = courseArrangement.getStartTime();
				String endTime = courseArrangement.getEndTime();
				try {
					Date startDate = sdf.parse(sdfdate.format(trainingDate) + " " + startTime + ":00");
					Date endDate = sdf.parse(sdfdate.format(trainingDate) + " " + endTime + ":59");
					meeting.setStartDate(startDate);
					meeting.setEndDate(endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else {
				// This throws before addMeeting, so no meeting is created without both times.
				throw new RuntimeException("直播时间必填");
			}
			meeting.setRoomScale(courseArrangement.getRoomScale());
			meeting.setIsTranslate(courseArrangement.getIsTranslate());
			meetingService.addMeeting(meeting);
			// The new meeting's ID, read after addMeeting, becomes the arrangement's faceCourseID.
			// Later edits, deletes and time changes find the meeting through it.
			courseArrangement.setFaceCourseID(meeting.getId()); ;
		}
	}

	@Override
	public void deleteBusinessObj(CourseArrangement courseArrangement) {
		// The meeting ID comes from the stored arrangement found by class course ID, not from the
		// passed one.
		CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
		String faceCourseID = arrangement.getFaceCourseID();
		meetingService.deleteMeeting(faceCourseID);
	}

	@Override
	public void updateTime(CourseArrangement courseArrangement) {
		CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
		String faceCourseID = arrangement.getFaceCourseID();
		Meeting meeting = meetingService.getMeeting(faceCourseID);
		SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// A time update without both times throws, but only after the stored arrangement and
		// meeting have been loaded.
		if (StringUtils.hasText(courseArrangement.getStartTime()) && StringUtils.hasText(courseArrangement.getEndTime())) {
			Date trainingDate = arrangement.getTrainingDate();
			String startTime = courseArrangement.getStartTime();
			String endTime = courseArrangement.getEndTime();
			Date startDate = null;
			try {
				startDate = sdf.parse(sdfdate.format(trainingDate) + " " + startTime + ":00");
				Date endDate = sdf.parse(sdfdate.format(trainingDate) + " " + endTime + ":59");
				meeting.setStartDate(startDate);
				meeting.setEndDate(endDate);
				// The save is inside the try, so a parse failure leaves the meeting unsaved while
				// the class hours are still updated afterwards.
				meetingService.updateMeeting(meeting);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			//改课程学时
			courseArrangementService.updateClassAssessmentTime(courseArrangement);

		}else {
			throw new RuntimeException("直播时间必填");
		}
	}

	@Override
	public int isFinish(String userID, CourseArrangement courseArrangement) {

		return 0;
	}



}
