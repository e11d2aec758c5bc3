/*
 * Keeps a meeting record in step with a live arrangement. On add, it builds a new meeting from the
 * arrangement's title, password, video options, translators, teachers and hosts, requires both
 * times, and writes the new meeting ID into faceCourseID. On update, it loads the meeting through
 * the stored arrangement and overwrites the same fields except hosts and creator. updateTime
 * changes only the meeting window and then updates the arrangement time. Every window is built
 * from the training date plus HH:mm times, with seconds ":00" and ":59".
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
public class CourseArrangeLiveExchangeServiceImpl implements CourseArrangeBusinessService {
    @Autowired
    private MeetingService meetingService;
    @Autowired
    private CourseArrangementService courseArrangementService;
    @Override
    public boolean checkType(String type) {
        return false;
    }

    @Override
    public Object getBusinessObj(String id) {
        return null;
    }

    @Override
    public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {
        // A present classCourseID marks an existing arrangement; the meeting ID is taken from the
        // stored arrangement, not from the incoming one.
        if (StringUtils.hasText(courseArrangement.getClassCourseID())){
            //修改
            CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());

            String faceCourseID = arrangement.getFaceCourseID();
            // The stored faceCourseID must name an existing meeting, since the result is
            // dereferenced at once.
            Meeting meeting = meetingService.getMeeting(faceCourseID);
            meeting.setTitle(courseArrangement.getFaceCourseName());
            meeting.setPassword(courseArrangement.getPassword());
            meeting.setOptionNoVideoHost(courseArrangement.getOptionNoVideoHost());
            meeting.setOptionNoVideoParticipants(courseArrangement.getOptionNoVideoParticipants());
            meeting.setTranslateIDs(courseArrangement.getTranslateIDs());
            meeting.setTranslateNames(courseArrangement.getTranslateNames());
            meeting.setTeacherIDs(courseArrangement.getTeacherIDs());
            // Hosts and creator are left unchanged on edit; they are set only when the meeting is
            // created.
            meeting.setTeacherNames(courseArrangement.getTeacherNames());

            // On edit, times are optional; without both, the meeting keeps its current start and
            // end.
            if (StringUtils.hasText(courseArrangement.getStartTime()) && StringUtils.hasText(courseArrangement.getEndTime())){

                SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Uses the stored training date, so the window stays on the day already saved.
                Date trainingDate = arrangement.getTrainingDate();
                String startTime = courseArrangement.getStartTime();
                String endTime = courseArrangement.getEndTime();
                try {
                    // A start of "14:00" and an end of "15:30" give 14:00:00 to 15:30:59 on the
                    // training day.
                    Date startDate = sdf.parse(sdfdate.format(trainingDate) + " " + startTime + ":00");
                    Date endDate = sdf.parse(sdfdate.format(trainingDate) + " " + endTime + ":59");
                    meeting.setStartDate(startDate);
                    meeting.setEndDate(endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            meetingService.updateMeeting(meeting);

        }else {
            Meeting meeting = new Meeting();
            meeting.setTitle(courseArrangement.getFaceCourseName());
            meeting.setPassword(courseArrangement.getPassword());
            meeting.setOptionNoVideoHost(courseArrangement.getOptionNoVideoHost());
            meeting.setOptionNoVideoParticipants(courseArrangement.getOptionNoVideoParticipants());

            // The creator is recorded only when the meeting is created.
            meeting.setCrtUser(courseArrangement.getUserID());

            meeting.setTranslateIDs(courseArrangement.getTranslateIDs());
            meeting.setTranslateNames(courseArrangement.getTranslateNames());
            meeting.setTeacherIDs(courseArrangement.getTeacherIDs());
            meeting.setTeacherNames(courseArrangement.getTeacherNames());
            meeting.setHostIDs(courseArrangement.getHostIDs());
            meeting.setHostNames(courseArrangement.getHostNames());

            // Creation requires both times; without them it throws before any meeting is added.
            if (StringUtils.hasText(courseArrangement.getStartTime()) && StringUtils.hasText(courseArrangement.getEndTime())){

                SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The incoming training date is used here because no stored arrangement exists
                // yet.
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
                throw new RuntimeException("直播时间必填");
            }
            meetingService.addMeeting(meeting);

            // Reads the ID from the meeting object after addMeeting, so that call must set it; the
            // caller then stores it as the arrangement's faceCourseID.
            courseArrangement.setFaceCourseID(meeting.getId());
        }
    }

    @Override
    public void deleteBusinessObj(CourseArrangement courseArrangement) {
        // The meeting ID comes from the stored arrangement found by classCourseID; the incoming
        // faceCourseID is not read.
        CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
        String faceCourseID = arrangement.getFaceCourseID();
        meetingService.deleteMeeting(faceCourseID);
    }

    @Override
    public void updateTime(CourseArrangement courseArrangement) {
        // Loads the meeting through the stored arrangement, the same way as the edit path.
        CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
        String faceCourseID = arrangement.getFaceCourseID();
        Meeting meeting = meetingService.getMeeting(faceCourseID);
        SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both times are required; if either is missing, the method throws before anything is
        // changed.
        if (StringUtils.hasText(courseArrangement.getStartTime()) && StringUtils.hasText(courseArrangement.getEndTime())){
            Date trainingDate = arrangement.getTrainingDate();
            String startTime = courseArrangement.getStartTime();
            String endTime = courseArrangement.getEndTime();
            Date startDate = null;
            try {
                startDate = sdf.parse(sdfdate.format(trainingDate) + " " + startTime + ":00");
                Date endDate = sdf.parse(sdfdate.format(trainingDate) + " " + endTime + ":59");
                meeting.setStartDate(startDate);
                meeting.setEndDate(endDate);
                // The meeting is saved only when both dates parse; on a parse failure it stays
                // unchanged, but the arrangement time update below still runs.
                meetingService.updateMeetingNoCheck(meeting);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //课程安排时间修改
            courseArrangementService.updateClassAssessmentTime(courseArrangement);
        }else {
            throw new RuntimeException("直播时间必填");
        }

    }

    @Override
    public int isFinish(String userID,CourseArrangement courseArrangement) {
        return 0;
    }
}
