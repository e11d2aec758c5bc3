/*
 * Handles arrangements of type "livePublic", whose faceCourseID names an existing meeting. Instead
 * of writing to the meeting, addOrUpdate copies the meeting's schedule onto the arrangement: the
 * training date comes from the start date, and the start and end become HH:mm strings. Delete and
 * updateTime do nothing, getBusinessObj returns null and isFinish always returns 0.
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

@Service
public class CourseArrangeLivePublicServiceImpl implements CourseArrangeBusinessService {

    @Autowired
    private MeetingService meetingService;
    @Autowired
    private CourseArrangementService courseArrangementService;

    @Override
    public boolean checkType(String type) {
        return "livePublic".equals(type);
    }

    @Override
    public Object getBusinessObj(String id) {

        return null;
    }

    @Override
    public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {
        // The faceCourseID must name an existing meeting with start and end dates, since all three
        // are dereferenced.
        Meeting meeting = meetingService.getMeeting(courseArrangement.getFaceCourseID());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        String format = sdf.format(meeting.getStartDate());
        Date parse = null;
        try {
            // Formatting to "yyyy-MM-dd" and parsing back truncates the start to local midnight;
            // if parsing throws, the training date is set to null.
            parse = sdf.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startTime = sdf2.format(meeting.getStartDate());
        // Only the time of day is kept; a meeting from 19:00 to 21:30 gives a start of "19:00" and
        // an end of "21:30".
        String endTime = sdf2.format(meeting.getEndDate());

        courseArrangement.setTrainingDate(parse);
        courseArrangement.setStartTime(startTime);
        courseArrangement.setEndTime(endTime);
    }

    @Override
    public void deleteBusinessObj(CourseArrangement courseArrangement) {

    }

    @Override
    public void updateTime(CourseArrangement courseArrangement) {

    }

    @Override
    public int isFinish(String userID,CourseArrangement courseArrangement) {
        return 0;
    }
}
