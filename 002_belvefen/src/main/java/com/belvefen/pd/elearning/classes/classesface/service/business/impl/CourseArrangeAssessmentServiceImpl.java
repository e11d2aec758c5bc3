/*
 * Keeps a class assessment in step with an arrangement of type "assessment". On add or update it
 * deletes any assessment linked to the stored arrangement, then creates a new one that runs from
 * midnight of the training date to the class end date. It writes the new assessment ID back into
 * faceCourseID so the caller can persist it. updateTime rewrites the assessment window, either
 * from the given HH:mm times on the stored training date or back to the midnight-to-class-end
 * default. isFinish reports 1 once the user's questionnaire result for the assessment has submit
 * state 2.
 */
package com.belvefen.pd.elearning.classes.classesface.service.business.impl;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 测试考核安排
 */
@Service
public class CourseArrangeAssessmentServiceImpl implements CourseArrangeBusinessService {
    @Autowired
    private QuestionnaireTemplateService questionnaireTemplateService;
    @Autowired
    private ClassAssessmentService classAssessmentService;
    @Autowired
    private CourseArrangementService courseArrangementService;
    @Autowired
    private TrainingClassBasicService trainingClassBasicService;
    @Autowired
    private QuestionnaireBasicService questionnaireBasicService;

    @Override
    public boolean checkType(String type) {
        return "assessment".equals(type);
    }

    @Override
    public Object getBusinessObj(String id) {
        // The id is looked up as a questionnaire template, not as a class assessment.
        return questionnaireTemplateService.getQuestionnaireTemplate(id);
    }

    @Override
    public void addOrUpdateBusinessObj(CourseArrangement courseArrangement) {

        // A present classCourseID means the arrangement already exists. The old assessment is
        // found through the stored arrangement's faceCourseID and deleted before a replacement is
        // created, so every update yields a new assessment ID.
        if (StringUtils.hasText(courseArrangement.getClassCourseID())) {
            //修改
            CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
            deleteBusinessObj(arrangement);
        }
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(courseArrangement.getClassID());

        SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date trainingDate = courseArrangement.getTrainingDate();
        Date startDate = null;

        try {
            // Formatting to a date-only string and re-parsing with " 00:00:00" truncates the
            // training date to local midnight; for example, 14:20 on a day becomes 00:00:00 of
            // that day. If parsing throws, startDate stays null and is passed on as null.
            startDate = sdf.parse(sdfdate.format(trainingDate) + " 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The assessment stays open until the class's own end date rather than the end of the
        // training day.
        Date endDate = trainingClass.getEndDate();

        // The incoming faceCourseID is passed in as the source ID for the new assessment.
        String classAssessmentID = classAssessmentService
                .addClassAssessmentByID(courseArrangement.getClassID(), courseArrangement.getFaceCourseID(), startDate,
                        endDate);

        classAssessmentService.handleQuestionnaire(courseArrangement.getClassID());
        // Overwrites the incoming faceCourseID with the created assessment ID; from here on,
        // faceCourseID is what deleteBusinessObj, updateTime and isFinish read as the assessment
        // ID.
        courseArrangement.setFaceCourseID(classAssessmentID);

    }

    @Override
    public void deleteBusinessObj(CourseArrangement courseArrangement) {
        // Wraps the single assessment ID in a one-element array for the batch delete call.
        classAssessmentService.deleteClassAssessment(new String[]{courseArrangement.getFaceCourseID()});
    }

    @Override
    public void updateTime(CourseArrangement courseArrangement) {
        String faceCourseID = courseArrangement.getFaceCourseID();
        // Builds a partial ClassAssessment holding only the ID and the new dates for the update
        // call.
        ClassAssessment classAssessment = new ClassAssessment();
        classAssessment.setClassAssessmentID(faceCourseID);
        SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // An explicit window is used only when both times have text; if either is missing, the
        // window falls back to the default from creation.
        if (StringUtils.hasText(courseArrangement.getStartTime()) && StringUtils.hasText(courseArrangement.getEndTime())) {
            // The training date is read from the stored arrangement, so a date sent in the same
            // request is not used on this branch.
            CourseArrangement arrangement = courseArrangementService.getCourseArrangement(courseArrangement.getClassCourseID());
            Date trainingDate = arrangement.getTrainingDate();
            String startTime = courseArrangement.getStartTime();
            String endTime = courseArrangement.getEndTime();

            try {
                // A start of "09:30" and an end of "11:00" give 09:30:00 to 11:00:59 on the
                // training day; the ":59" keeps the whole end minute inside the window.
                classAssessment.setStartDate(sdf.parse(sdfdate.format(trainingDate) + " " + startTime + ":00"));
                classAssessment.setEndDate(sdf.parse(sdfdate.format(trainingDate) + " " + endTime + ":59"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            classAssessmentService.updateClassAssessment(classAssessment);
        } else {
            // This branch uses the incoming training date and the class end date, matching what
            // addOrUpdateBusinessObj sets on creation.
            TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(courseArrangement.getClassID());
            Date trainingDate = courseArrangement.getTrainingDate();
            Date startDate = null;

            try {
                startDate = sdf.parse(sdfdate.format(trainingDate) + " 00:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            classAssessment.setStartDate(startDate);
            classAssessment.setEndDate(trainingClass.getEndDate());
            classAssessmentService.updateClassAssessment(classAssessment);
        }

    }

    @Override
    public int isFinish(String userID,CourseArrangement courseArrangement) {
        ClassAssessment classAssessment = classAssessmentService.getClassAssessment(courseArrangement.getFaceCourseID());
        // Returns 0 when no assessment exists or no questionnaire is attached to it.
        if (classAssessment == null || classAssessment.getQuestionnaireID() == null) {
            return 0;
        }
        QuestionnaireResult questionnaireResult = questionnaireBasicService
                .getQuestionnaireResult(classAssessment.getQuestionnaireID(), userID);
        // Only submit state 2 counts as finished; a missing result or any other state gives 0.
        if (questionnaireResult != null && questionnaireResult.getSubmitState().intValue() == 2) {
            return 1;
        }

        return 0;
    }
}
