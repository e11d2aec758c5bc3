/*
 * Keeps a class's timetable of course and training arrangements, and the records tied to each
 * entry. Each arrangement has a type string, and every injected business service whose checkType
 * accepts that type creates, updates, retimes, loads or deletes the linked business object, so the
 * DAO row and that object change together. getTimeSlot files each start time into AM, PM or Night
 * against three configured hours. The week view has handleWeekDay split the class dates into
 * Monday-to-Sunday weeks and fill the query's date range. getWeekDayCourseArrangement then buckets
 * the sorted arrangements by day and slot and pads each day to the same row counts.
 * handleCourseArrangement gives each training entry a 1/2/3 state from the dates of its meeting,
 * homework or questionnaire, plus the learner's submit state or progress.
 */
package com.belvefen.pd.elearning.classes.classesface.service.impl;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.classesface.dao.CourseArrangementDao;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.UserQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classesface.service.business.impl.CourseArrangeLiveExchangeServiceImpl;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementModel;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementWeekModel;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacherQuery;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.exception.ResultException;
import com.belvefen.pd.elearning.meeting.service.Meeting;
import com.belvefen.pd.elearning.meeting.service.MeetingService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Spring singleton service; it keeps no per-call state apart from the injected collaborators and
 * the three configured slot boundaries.
 */
@Service
public class CourseArrangementServiceImpl implements CourseArrangementService {


    @Autowired
    private CourseArrangementDao courseArrangementDao;

    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;

    @Autowired
    private FaceCourseService faceCourseService;

    @Autowired
    private ClassAssessmentService classAssessmentService;

    @Autowired
    private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

    /**
     * Spring injects every CourseArrangeBusinessService bean; callers loop over all of them and
     * run each one whose checkType matches, so more than one can act on the same arrangement.
     */
    @Autowired
    private List<CourseArrangeBusinessService> courseArrangeBusinessServices;

    /**
     * Every TrainingArrangeBusinessService bean, selected by checkType in the same way as the
     * course-side list.
     */
    @Autowired
    private List<TrainingArrangeBusinessService> trainingArrangeBusinessServices;

    /**
     * Used directly only by swapCourseArrangement when both swapped entries are of type "live".
     */
    @Autowired
    private CourseArrangeLiveExchangeServiceImpl courseArrangeLiveExchangeService;

    @Autowired
    protected TrainingClassPortalService trainingClassPortalService;

    @Autowired
    private ClassQuestionnaireService classQuestionnaireService;

    @Autowired
    private UserCourseService userCourseService;

    @Autowired
    private QuestionnaireBasicService questionnaireBasicService;

    @Autowired
    private KClassUserHomeworkService kClassUserHomeworkService;

    @Autowired
    private MeetingService meetingService;

    @Autowired
    protected ClassUserService classUserService;


    @Autowired
    private QuestionnaireService questionnaireService;

    @Autowired
    protected KClassHomeworkService kClassHomeworkService;

    /**
     * Upper bound of the AM slot, parsed as "HH:mm" in getTimeSlot; a value in any other format
     * makes every slot calculation throw.
     */
    @Value("${time.am}")
    private String amEndHour;

    /**
     * Upper bound of the PM slot, in the same "HH:mm" format.
     */
    @Value("${time.pm}")
    private String pmEndHour;

    /**
     * Start of the AM slot in getTimeSlot: a start time below it does not fall in AM or PM, so it
     * lands in Night.
     */
    @Value("${time.night}")
    private String nightEndHour;

    /**
     * Order matters: the business objects are written first, then the slot is derived and the row
     * inserted, and only then is the default class assessment added for the stored arrangement.
     */
    @Override
    public void addCourseArrangement(
            CourseArrangement courseArrangement) {

        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            if (businessService.checkType(courseArrangement.getType())) {
                businessService.addOrUpdateBusinessObj(courseArrangement);
            }
        }
        getTimeSlot(courseArrangement);
        courseArrangementDao.addCourseArrangement(courseArrangement);

        classAssessmentService.addDefaultClassCourseAssessment(courseArrangement);
    }

    /**
     * Plain insert with no business-object handling, no time slot and no default assessment; the
     * caller must set timeSlot itself if the week view is to place the entry.
     */
    @Override
    public void addCourseArrangementInfo(CourseArrangement courseArrangement) {
        courseArrangementDao.addCourseArrangement(courseArrangement);
    }


    /**
     * Sets timeSlot from startTime and leaves it unchanged when startTime is empty. All times are
     * parsed with the same "HH:mm" format, so they compare as times of day. For example, with
     * night 06:00, am 12:00 and pm 18:00, a start of 09:30 gives AM, 12:00 gives PM (the am bound
     * is inclusive for PM), and 05:00 or 19:00 gives Night.
     */
    @Override
    public void getTimeSlot(CourseArrangement courseArrangement) {

        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String startTime = courseArrangement.getStartTime();
        if (!StringUtils.isEmpty(startTime)){

            // A start time or configured hour that is not "HH:mm" raises an unchecked exception,
            // so callers that save after this call never reach the DAO.
            try {
                Date startDate = sdf.parse(startTime);
                Date amDate = sdf.parse(amEndHour);
                Date pmDate = sdf.parse(pmEndHour);
                Date nightDate = sdf.parse(nightEndHour);

                if (startDate.compareTo(nightDate) >= 0 && startDate.compareTo(amDate) < 0 ){
                    courseArrangement.setTimeSlot("AM");
                }else if (startDate.compareTo(amDate) >= 0 && startDate.compareTo(pmDate) < 0) {
                    courseArrangement.setTimeSlot("PM");
                }else {
                    courseArrangement.setTimeSlot("Night");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                throw new RuntimeException("日期转换错误");
            }
        }
    }

    @Override
    public void updateCourseArrangement(CourseArrangement courseArrangement) {
        // The stored row is read first so that its training date replaces the incoming one; this
        // method cannot move an entry to another day, which is updateCourseArrangementTime's job.
        CourseArrangement arrangement = courseArrangementDao.getCourseArrangement(courseArrangement.getClassCourseID());

        courseArrangement.setTrainingDate(arrangement.getTrainingDate());

        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            if (businessService.checkType(courseArrangement.getType())) {
                businessService.addOrUpdateBusinessObj(courseArrangement);
            }
        }

        getTimeSlot(courseArrangement);

        courseArrangementDao.updateCourseArrangement(courseArrangement);

        // After the row is saved, every assessment linked to this entry that has a non-empty
        // questionnaire ID gets its questionnaire renamed to the arrangement's face course name.
        ClassAssessmentQuery query = new ClassAssessmentQuery();
        query.setSearchClassCourseID(courseArrangement.getClassCourseID());
        List<ClassAssessment> list = classAssessmentService.listClassAssessment(query);
        for (ClassAssessment c : list) {
            if(c.getQuestionnaireID()!=null&&!c.getQuestionnaireID().equals("")) {
                Questionnaire questionnaire = new Questionnaire();
                questionnaire.setQuestionnaireID(c.getQuestionnaireID());
                questionnaire.setQuestionnaireName(courseArrangement.getFaceCourseName());
                questionnaireService.updateQuestionnaire(questionnaire);
            }
        }
    }


    /**
     * Runs each matching training business service before inserting the training row, the same way
     * as addCourseArrangement but with no time slot and no assessment.
     */
    @Override
    public void addTrainingArrangement(TrainingArrangement trainingArrangement) {
        for (TrainingArrangeBusinessService businessService : trainingArrangeBusinessServices) {
            if (businessService.checkType(trainingArrangement.getType())) {
                businessService.addOrUpdateBusinessObj(trainingArrangement);
            }
        }

        courseArrangementDao.addTrainingArrangement(trainingArrangement);
    }

    /**
     * The questionnaire opens now and closes at the class start date, so it can only be answered
     * before the class begins. The class-questionnaire link is created first, and the returned
     * business ID is stored as the arrangement's faceCourseID before the insert.
     */
    @Override
    public void addTrainingArrangementQuestionnaire(TrainingArrangement trainingArrangement) {
        //查询班级时间
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(trainingArrangement.getClassID());
        Date startDate = new Date();
        Date endDate = trainingClass.getStartDate();
        //关联班级问卷
        String businessID = classQuestionnaireService.addClassQuestionnaireByID(trainingArrangement.getQuestionnaireID(), trainingArrangement.getClassID(), trainingArrangement.getUserID());
        //修改新关联生成问卷时间及状态
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.setQuestionnaireID(trainingArrangement.getQuestionnaireID());
        questionnaire.setBeginDate(startDate);
        questionnaire.setEndDate(endDate);
        questionnaire.setIsEnable(1);
        questionnaire.setState(1);
        //问卷状态
        questionnaire.setQuestionnaireState(1);
        //问卷类型
        questionnaire.setQuestionnaireType(2);
        // Only the fields set above go into this update; the enable flag, states and type are all
        // set to the fixed values shown.
        questionnaireService.updateQuestionnaire(questionnaire);
        trainingArrangement.setFaceCourseID(businessID);

        courseArrangementDao.addTrainingArrangement(trainingArrangement);
    }

    @Override
    public void updateTrainingArrangement(TrainingArrangement trainingArrangement) {
        for (TrainingArrangeBusinessService businessService : trainingArrangeBusinessServices) {
            if (businessService.checkType(trainingArrangement.getType())) {
                businessService.addOrUpdateBusinessObj(trainingArrangement);
            }
        }
        courseArrangementDao.updateTrainingArrangement(trainingArrangement);
    }

    /**
     * When several services match the type, each one overwrites businessObj, so the last match in
     * injection order wins; a row with no matching service is returned without one.
     */
    @Override
    public TrainingArrangement getTrainingArrangement(String id) {
        TrainingArrangement courseArrangement = courseArrangementDao.getTrainingArrangement(id);

        for (TrainingArrangeBusinessService businessService : trainingArrangeBusinessServices) {
            if (businessService.checkType(courseArrangement.getType())) {
                Object businessObj = businessService.getBusinessObj(courseArrangement.getFaceCourseID());
                courseArrangement.setBusinessObj(businessObj);
            }
        }
        return courseArrangement;
    }

    /**
     * Each training row is loaded once per business service, so deleting n ids with m services
     * costs n×m DAO reads. The business objects are removed before the rows are deleted, because
     * their type and IDs are read from those rows.
     */
    @Override
    public void deleteTrainingArrangement(String[] ids) {

        for (TrainingArrangeBusinessService businessService : trainingArrangeBusinessServices) {
            for (String str : ids) {
                TrainingArrangement courseArrangement = courseArrangementDao.getTrainingArrangement(str);
                if (businessService.checkType(courseArrangement.getType())) {
                    businessService.deleteBusinessObj(courseArrangement);
                }

            }
        }

        courseArrangementDao.deleteTrainingArrangement(ids);
    }

    /**
     * Fills in what the caller left out before saving: a missing training date comes from the
     * stored row, and an empty start time clears both start and end time, so the entry keeps no
     * slot-bearing times.
     */
    @Override
    public void updateCourseArrangementTime(CourseArrangement courseArrangement) {
        CourseArrangement courseArrangementDb =courseArrangementDao.getCourseArrangement(courseArrangement.getClassCourseID());


        if (courseArrangement.getTrainingDate() == null) {
            courseArrangement.setTrainingDate(courseArrangementDb.getTrainingDate());
        }

        if (StringUtils.isEmpty(courseArrangement.getStartTime())) {
            courseArrangement.setStartTime(null);
            courseArrangement.setEndTime(null);
        }

        getTimeSlot(courseArrangement);
        courseArrangementDao.updateCourseArrangementTime(courseArrangement);

        // The business services are chosen by the stored type, not the incoming one, and receive
        // the stored classID, which the caller's object may not carry.
        courseArrangement.setClassID(courseArrangementDb.getClassID());
        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            if (businessService.checkType(courseArrangementDb.getType())) {
                businessService.updateTime(courseArrangement);
            }
        }
    }

    @Override
    public void updateCourseArrangementWithNull(CourseArrangement courseArrangement) {
        courseArrangementDao.updateCourseArrangementWithNull(courseArrangement);
    }

    /**
     * An entry with an ID is rebuilt only if its date plus start time is still in the future. Its
     * questionnaires go through the feign client, its row and business object are deleted, and
     * then both are written again. An entry whose start has passed is left as it is, with no
     * error.
     */
    @Override
    public void addOrUpdateCourseArrangement(CourseArrangement courseArrangement) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        try {

            //编辑
            if(!(courseArrangement.getClassCourseID()==null || courseArrangement.getClassCourseID().equals(""))){
                // Builds "yyyy-MM-dd HH:mm:00" from the date and start time; a start time that
                // cannot be parsed raises ParseException, which is logged and swallowed, so
                // nothing changes.
                Date trainingDate = sdf_1.parse(sdf.format(courseArrangement.getTrainingDate()) +" "+courseArrangement.getStartTime()+":00");
                //未超过时间可以修改
                if(trainingDate.after(now)){
                    ClassAssessmentQuery query = new ClassAssessmentQuery();
                    query.setSearchClassID(courseArrangement.getClassID());
                    query.setSearchClassCourseID(courseArrangement.getClassCourseID());
                    List<ClassAssessment> classAssessmentList = classAssessmentService.listClassAssessment(query);
                    //删除问卷
                    for (ClassAssessment ca: classAssessmentList) {
                        if(ca.getQuestionnaireID()!=null && !ca.getQuestionnaireID().equals("")){
                            msQuestionnaireFeignClient.delQuestionnaire(new String[]{ca.getQuestionnaireID()});
                        }
                    }
                    //删除日程
                    courseArrangementDao.deleteCourseArrangement(new String[]{courseArrangement.getClassCourseID()});
                    //删除课程非自定义信息
                    for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
                        if (businessService.checkType(courseArrangement.getType())) {
                            businessService.deleteBusinessObj(courseArrangement);
                            //编辑带有业务的信息
                            businessService.addOrUpdateBusinessObj(courseArrangement);
                        }
                    }
                    //新增课程信息
                    getTimeSlot(courseArrangement);
                    courseArrangementDao.addCourseArrangement(courseArrangement);
                }
            }else{//新增
                // An entry without an ID skips the business services and assessments entirely;
                // only the slot is derived and the row inserted.
                getTimeSlot(courseArrangement);
                courseArrangementDao.addCourseArrangement(courseArrangement);

            }
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    /**
     * Both entries are loaded through getCourseArrangement, so they carry their business objects
     * when the services later update times.
     */
    @Override
    public void swapCourseArrangement(String classCourseID, String swapClassCourseID) {

        //A
        CourseArrangement courseArrangement = this.getCourseArrangement(classCourseID);
        //B
        CourseArrangement swapCourseArrangement = this.getCourseArrangement(swapClassCourseID);

        // Public live entries never take part in a swap, on either side.
        if ("livePublic".equalsIgnoreCase(courseArrangement.getType())
                || "livePublic".equalsIgnoreCase(swapCourseArrangement.getType())
        ){
            throw new RuntimeException("公共直播类型不可交换");
        }

        // If either side is a live entry, both sides need a start time, since that side's new
        // schedule comes from the other entry's times.
        if (("live".equalsIgnoreCase(courseArrangement.getType())
                || "live".equalsIgnoreCase(swapCourseArrangement.getType())
            )
                && (
                StringUtils.isEmpty(courseArrangement.getStartTime()) || StringUtils.isEmpty(swapCourseArrangement.getStartTime())
        )){
            throw new RuntimeException("直播类型交换时日程时间必填");
        }


        // A's date, slot, start and end are saved in locals before they are overwritten, so the
        // two entries trade all four values; the slot comes along with the times rather than being
        // recalculated.
        Date trainingDate = courseArrangement.getTrainingDate();
        String timeSlot = courseArrangement.getTimeSlot();
        String startTime = courseArrangement.getStartTime();
        String endTime = courseArrangement.getEndTime();
        //A-B
        courseArrangement.setTrainingDate(swapCourseArrangement.getTrainingDate());
        courseArrangement.setTimeSlot(swapCourseArrangement.getTimeSlot());
        courseArrangement.setStartTime(swapCourseArrangement.getStartTime());
        courseArrangement.setEndTime(swapCourseArrangement.getEndTime());
        //B-A
        swapCourseArrangement.setTrainingDate(trainingDate);
        swapCourseArrangement.setTimeSlot(timeSlot);
        swapCourseArrangement.setStartTime(startTime);
        swapCourseArrangement.setEndTime(endTime);

        updateCourseArrangementWithNull(courseArrangement);
        updateCourseArrangementWithNull(swapCourseArrangement);

        // When both entries are live, the live exchange service is called once with entry A;
        // otherwise each matching service updates the time of each entry on its own.
        if ("live".equalsIgnoreCase(swapCourseArrangement.getType()) && "live".equalsIgnoreCase(courseArrangement.getType())){
            courseArrangeLiveExchangeService.updateTime(courseArrangement);
        }else {
            for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
                if (businessService.checkType(swapCourseArrangement.getType())) {
                    businessService.updateTime(swapCourseArrangement);
                }
                if (businessService.checkType(courseArrangement.getType())) {
                    businessService.updateTime(courseArrangement);
                }
            }
        }

    }

    /**
     * Same order as the training delete: the business objects are removed while the rows can still
     * be read, and then all ids are deleted in one DAO call.
     */
    @Override
    public void deleteCourseArrangement(String[] ids) {

        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            for (String str : ids) {
                CourseArrangement courseArrangement = courseArrangementDao.getCourseArrangement(str);
                if (businessService.checkType(courseArrangement.getType())) {
                    businessService.deleteBusinessObj(courseArrangement);
                }
            }
        }


        courseArrangementDao.deleteCourseArrangement(ids);
    }

    @Override
    public void deleteCourseArrangementByDate(Date trainingDate) {
        courseArrangementDao.deleteCourseArrangementByDate(trainingDate);
    }

    /**
     * Loads the row and attaches the business object looked up by faceCourseID; as with training
     * entries, the last matching service wins.
     */
    @Override
    public CourseArrangement getCourseArrangement(String id) {
        CourseArrangement courseArrangement = courseArrangementDao.getCourseArrangement(id);

        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            if (businessService.checkType(courseArrangement.getType())) {
                Object businessObj = businessService.getBusinessObj(courseArrangement.getFaceCourseID());
                courseArrangement.setBusinessObj(businessObj);
            }
        }
        return courseArrangement;
    }

    @Override
    public List<CourseArrangement> listArrangementByFaceCourse(String faceCourseID) {
        return courseArrangementDao.listArrangementByFaceCourse(faceCourseID);
    }

    /**
     * Sorts by training date, then start time as "HH:mm", then courseSectionSer. Entries without a
     * start time go after those with one. When neither has a start time, an entry with a null
     * section goes after. If either date is null the pair counts as equal. Example: two entries on
     * the same day at 14:00 and 08:30 compare as positive, so 08:30 comes first.
     */
    @Override
    public List<CourseArrangement> listCourseArrangement(CourseArrangementQuery query) {

        List<CourseArrangement> courseArrangements = courseArrangementDao.listCourseArrangement(query);
        courseArrangements.sort((o1, o2) -> {
            if (o1.getTrainingDate() != null && o2.getTrainingDate() != null) {
                int l = o1.getTrainingDate().compareTo(o2.getTrainingDate());
                if (l != 0) {
                    return l;
                } else if (!StringUtils.isEmpty(o1.getStartTime()) && !StringUtils.isEmpty(o2.getStartTime())) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    try {
                        return sdf.parse(o1.getStartTime()).compareTo(sdf.parse(o2.getStartTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();

                        throw new RuntimeException("列表数据日期转换失败, id: [" + o1.getClassCourseID() + "," + o2.getClassCourseID() + "]");
                    }
                } else if ((StringUtils.isEmpty(o1.getStartTime())) && !StringUtils.isEmpty(o2.getStartTime())) {
                    return 1;
                } else if (!StringUtils.isEmpty(o1.getStartTime()) && (StringUtils.isEmpty(o2.getStartTime()))) {
                    return -1;
                } else if (o1.getCourseSectionSer() == null) {
                    return 1;
                } else if (o2.getCourseSectionSer() == null) {
                    return -1;
                } else {
                    // Section numbers are compared by subtraction, e.g. sections 3 and 5 give -2,
                    // so section 3 sorts first.
                    return o1.getCourseSectionSer() - o2.getCourseSectionSer();
                }

            }
            return 0;
        });
        return courseArrangements;

    }

    @Override
    public List<TrainingArrangement> listTrainingArrangement(TrainingArrangementQuery query) {
        return courseArrangementDao.listTrainingArrangement(query);
    }

    /**
     * handleWeekDay must run first: it picks the week, sets the query's date range when no single
     * day was asked for, and returns the dayList that the bucketing below indexes into.
     */
    @Override
    public Map<String, Object> getWeekDayCourseArrangement(CourseArrangementQuery query) {
        Map<String, Object> map = handleWeekDay(query);

        List<Date> dayList = (ArrayList<Date>) map.get("dayList");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        // Page size is set to -1 on the shared query object before the list call, so the caller's
        // query keeps this value afterwards.
        query.setPageSize(-1);
        List<CourseArrangement> courseArrangementList = this.listCourseArrangement(query);

        courseArrangementList.forEach(courseArrangement -> {

            // Editable only when the entry has a start time and its date plus start time is later
            // than now; an entry without a start time or whose time cannot be parsed stays
            // non-editable.
            courseArrangement.setIsCanEdit(false);
            try {
                if (StringUtils.hasText(courseArrangement.getStartTime())) {
                    Date trainingDate = sdf_1.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getStartTime() + ":00");
                    if (trainingDate.after(now)) {
                        courseArrangement.setIsCanEdit(true);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (courseArrangement.getFaceCourseID() != null && !courseArrangement.getFaceCourseID().equals("")) {
                FaceCourseTeacherQuery teacher = new FaceCourseTeacherQuery();
                teacher.setSearchFaceCourseID(courseArrangement.getFaceCourseID());
                List<FaceCourseTeacher> teacherlist = faceCourseService.listFaceCourseTeacher(teacher);
                courseArrangement.setFaceCourseTeacher(teacherlist);
            }
        });


        // The keys are 1-based day positions within the selected week, and a LinkedHashMap keeps
        // them in day order for the resultList built below. With a single search date there is
        // only one key, that day's position.
        Map<Integer, CourseArrangementModel> courseArrangementMap = new LinkedHashMap<>();

        if (query.getSearchTrainingDate() == null) {
            for (int i = 1; i <= dayList.size(); i++) {
                courseArrangementMap.put(i, new CourseArrangementModel());
            }
        }else {
            courseArrangementMap.put(dayList.indexOf(query.getSearchTrainingDate())+1, new CourseArrangementModel());
        }

        int amNum = 0;
        int pmNum = 0;
        int nightNum = 0;

        // Days are matched by Date equality with the midnight instants in dayList, so training
        // dates must be stored at midnight. Every entry must also have a non-null timeSlot,
        // because equals is called on it.
        for (CourseArrangement courseArrangement : courseArrangementList) {
            //获取一周的第几天
            Integer week = dayList.indexOf(courseArrangement.getTrainingDate()) + 1;
            if (courseArrangement.getTimeSlot().equals("AM")) {
                courseArrangementMap.get(week).getAm().add(courseArrangement);
                // amNum, pmNum and nightNum track the largest number of entries in that slot on
                // any one day of the week.
                amNum = Math.max(amNum, courseArrangementMap.get(week).getAm().size());
            } else if (courseArrangement.getTimeSlot().equals("PM")) {
                courseArrangementMap.get(week).getPm().add(courseArrangement);
                pmNum = Math.max(pmNum, courseArrangementMap.get(week).getPm().size());
            } else if (courseArrangement.getTimeSlot().equals("Night")) {
                courseArrangementMap.get(week).getNight().add(courseArrangement);
                nightNum = Math.max(nightNum, courseArrangementMap.get(week).getNight().size());
            }
        }

        //安排列表补位
        List<CourseArrangementModel> resultList = new ArrayList<>(courseArrangementMap.values());
        if (query.getSearchTrainingDate() == null) {
            for (CourseArrangementModel model : resultList) {

                for (; ; ) {
                    if (amNum - model.getAm().size() > 0) {
                        model.getAm().add(new CourseArrangement());
                    } else {
                        break;
                    }
                }

                for (; ; ) {
                    if (pmNum - model.getPm().size() > 0) {
                        model.getPm().add(new CourseArrangement());
                    } else {
                        break;
                    }
                }

                for (; ; ) {
                    if (nightNum - model.getNight().size() > 0) {
                        model.getNight().add(new CourseArrangement());
                    } else {
                        break;
                    }
                }
            }
        }


        map.put("courseArrangementModel", resultList);

        return map;
    }

    /**
     * Returns a map holding "weekList" (all class weeks, one marked current) and "dayList" (each
     * midnight of the chosen week), and fills in the query's searchWeek and, when no single date
     * was asked for, its date range.
     */
    private Map<String, Object> handleWeekDay(CourseArrangementQuery query) {
        //获取班级时间

        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());

        // The class start is moved to the start of its day and the end to the last millisecond of
        // its day, so each week boundary and day built from them is a whole day.
        Date startDate = DateUtil.changeDate0H0m0s0ms(trainingClass.getStartDate());
        Date endDate = DateUtil.changeDate23H59m59s999ms(trainingClass.getEndDate());

        //自定义选择的日期
        Date trainingDate;

        if (query.getSearchTrainingDate() == null) {
            trainingDate = new Date();
        } else {
            trainingDate = query.getSearchTrainingDate();
        }

        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        Map<String, Object> map = new HashMap<>();
        //获取一周信息
        List<CourseArrangementWeekModel> weekList = new ArrayList<>();

        int i = 1;

        // Each week runs from the cursor to the Sunday of its Monday-first week, capped at the
        // class end, and the next week starts the day after. For example, a class from Wednesday
        // the 3rd to Tuesday the 16th gives week 1 Wed 3–Sun 7, week 2 Mon 8–Sun 14 and week 3 Mon
        // 15–Tue 16.
        c.setTime(startDate);
        while (endDate.after(c.getTime())) {
            CourseArrangementWeekModel week = new CourseArrangementWeekModel();
            week.setTitle("第" + i++ + "周");
            week.setStartTime(DateUtil.changeDate0H0m0s0ms(c.getTime()));
            c.setTime(getLastDayOfWeek(c.getTime()));
            week.setEndTime(DateUtil.changeDate23H59m59s999ms(endDate.after(c.getTime()) ? c.getTime() : endDate));
            week.setCurrent(false);
            c.add(Calendar.DATE, 1);
            weekList.add(week);
        }


        map.put("weekList", weekList);

        //属于第几周 属于以上多少周中的第几周
        if (query.getSearchWeek() == null || (query.getSearchWeek() < 1) || (query.getSearchWeek() > weekList.size())) {
            if (trainingDate.before(startDate) || trainingDate.after(endDate)) {
                query.setSearchWeek(1);//默认查第一周
            } else {
                for (CourseArrangementWeekModel week : weekList) {
                    if (!trainingDate.before(week.getStartTime()) && !trainingDate.after(week.getEndTime())) {
                        query.setSearchWeek(weekList.indexOf(week) + 1);
                        break;
                    }
                }
            }
        }
        //标记当前周
        weekList.get(query.getSearchWeek() - 1).setCurrent(true);

        //设置本周开始结束时间
        Date searchTrainingDateStart = weekList.get(query.getSearchWeek() - 1).getStartTime();
        Date searchTrainingDateEnd = weekList.get(query.getSearchWeek() - 1).getEndTime();

        // A query for one specific date keeps its own filter, and the week's start and end are
        // only applied when the whole week is requested.
        if (query.getSearchTrainingDate() == null){
            query.setSearchTrainingDateStart(searchTrainingDateStart);
            query.setSearchTrainingDateEnd(searchTrainingDateEnd);
        }


        //获取日期对象
        List<Date> dayList = new ArrayList<>();
        c.setTime(searchTrainingDateStart);
        while (!searchTrainingDateEnd.before(c.getTime())) {
            dayList.add(c.getTime());
            c.add(Calendar.DATE, 1);
        }
        map.put("dayList", dayList);

        return map;
    }

    /**
     * Returns the Sunday of the Monday-first week that holds the given date, keeping its time of
     * day: Monday plus 6 is outside 1–7, and the lenient Calendar carries it on to the last day of
     * that week.
     */
    private Date getLastDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6);
        return cal.getTime();
    }

    /**
     * Slots whose time of day has begun are included: AM always, PM from hour 12, and Night from
     * hour 18. At 14:00, for example, the slots are [AM, PM]. Today's date and the current "HH:mm"
     * go to the DAO along with them.
     */
    @Override
    public List<Map<String, Object>> getForceQuestionnaire(String userID, String classID) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        Calendar cl = Calendar.getInstance();
        int hour = cl.get(Calendar.HOUR_OF_DAY);
        List<String> slots = new ArrayList<>();
        slots.add("AM");
        if(hour >= 12){
            slots.add("PM");
        }
        if(hour >= 18) {
            slots.add("Night");
        }
        String[] slot = slots.stream().toArray(String[]::new);

        UserQuestionnaireQuery query = new UserQuestionnaireQuery();
        query.setClassID(classID);
        query.setTimeSlot(slot);
        query.setUserID(userID);
        query.setTrainingDate(sdf.format(date));
        query.setCurrentTime(sdf2.format(date));
        return courseArrangementDao.listForceQuestionnaire(query);

    }


    @Override
    public List<Map<String, Object>> getForceQuestionnaireNew(String userID, String classID) {

        UserQuestionnaireQuery query = new UserQuestionnaireQuery();
        query.setClassID(classID);
        query.setUserID(userID);
        return courseArrangementDao.getForceQuestionnaireNew(query);

    }

    /**
     * The faceCourseID is used as the class questionnaire's key, and that record's questionnaire
     * ID is returned.
     */
    @Override
    public String getBusinessID(String faceCourseID) {
        ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(faceCourseID);
        return classQuestionnaire.getQuestionnaireID();
    }

    @Override
    public void deleteTrainingArrangementByClassID(String[] ids, String classID) {
        courseArrangementDao.deleteTrainingArrangementByClassID(ids, classID);
    }

    /**
     * Changes the given list in place: each entry gets a state of 1 (not started), 2 (in progress)
     * or 3 (finished) from the dates of the record behind its type, plus type-specific details.
     * ParseException from the time strings is passed on to the caller.
     */
    @Override
    public void handleCourseArrangement(List<TrainingArrangement> resultList, String classID, String userID) throws Exception {

        ClassUser classUser = classUserService.getClassUser(classID, userID);
        //时间判断
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //遍历课表设置状态
        for (TrainingArrangement courseArrangement : resultList) {

            //设置完成状态
            switch (courseArrangement.getType()) {

                case "course": // 课程
                    // Only the start time is checked for null, so a course entry with a start time
                    // also needs an end time for both parses to succeed.
                    if (courseArrangement.getStartTime() != null) {
                        Date startTime = sdf_1.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getStartTime() + ":00");//开始时间
                        // The end is taken as the last second of its minute; with end "10:30", the
                        // course still counts as in progress at 10:30:40 and finished from 10:31.
                        Date endTime = sdf_1.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getEndTime() + ":59");//结束时间
                        //设置状态，进行中默认2
                        courseArrangement.setState("2");
                        if (startTime.getTime() > now.getTime()) {
                            //未开始
                            courseArrangement.setState("1");
                        } else if (endTime.getTime() < now.getTime()) {
                            //已结束
                            courseArrangement.setState("3");
                        }
                    }
                    break;
                case "live": //直播 直播和公共直播统一组织内直播逻辑
                case "livePublic":
                    // Public live entries use the same meeting lookup as organisation live
                    // entries; the meeting's own start and end dates set the state, and the
                    // meeting is attached as the business object.
                    Meeting meeting = meetingService.getMeeting(courseArrangement.getFaceCourseID()); //会议室ID
                    //设置状态
                    //授课状态：1.未开始 2.进行中 3.已结束
                    courseArrangement.setState("2");
                    if (meeting.getStartDate().getTime() > now.getTime()) {
                        //未开始
                        courseArrangement.setState("1");
                    } else if (meeting.getEndDate().getTime() < now.getTime()) {
                        //已结束
                        courseArrangement.setState("3");
                    }
                    courseArrangement.setBusinessObj(meeting);
                    break;
                case "work": //作业
                    KClassHomework classHomework = kClassHomeworkService.getKClassHomework(courseArrangement.getFaceCourseID());
                    Date startTime = classHomework.getStartDate(); //开始时间
                    Date endTime = classHomework.getEndDate(); //结束时间
                    //设置状态
                    //授课状态：1.未开始 2.进行中 3.已结束
                    courseArrangement.setState("2");
                    if (startTime.getTime() > now.getTime()) {
                        //未开始
                        courseArrangement.setState("1");
                    } else if (endTime.getTime() < now.getTime()) {
                        //已结束
                        courseArrangement.setState("3");
                    }
                    //设置提交状态
                    if (classUser != null) {
                        KClassUserHomeworkQuery query = new KClassUserHomeworkQuery();
                        query.setSearchClassHomeworkID(courseArrangement.getFaceCourseID());
                        query.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
                        List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(query);
                        if (userHomework.size() > 0) {
                            courseArrangement.setSubmitState(new Integer(userHomework.get(0).getUserHomeworkState()));
                        }
                    }
                    courseArrangement.setBusinessId(courseArrangement.getFaceCourseID());
                    break;
                case "assessment": //考核
                    //查询关联问卷
                    ClassAssessment classAssessment = classAssessmentService.getClassAssessment(courseArrangement.getFaceCourseID());
                    if (classAssessment != null && classAssessment.getQuestionnaireID() != null) {
                        courseArrangement.setBusinessId(classAssessment.getQuestionnaireID());
                        //设置时间  设置状态时间
                        Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(classAssessment.getQuestionnaireID());
                        Date date = new Date();
                        //进行中
                        courseArrangement.setState("2");
                        if (questionnaire.getBeginDate() != null && questionnaire.getBeginDate().after(date)) {
                            //未开始
                            courseArrangement.setState("1");
                        }
                        if (questionnaire.getEndDate() != null && questionnaire.getEndDate().before(date)) {
                            //已结束
                            courseArrangement.setState("3");
                        }
                        QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(classAssessment.getQuestionnaireID(), userID);
                        // Reading the schedule has a side effect: a learner with no result for
                        // this questionnaire gets one saved with submit state 1, and that value is
                        // reported back.
                        if (questionnaireResult == null) {
                            questionnaireResult = new QuestionnaireResult();
                            questionnaireResult.setUserID(userID);
                            questionnaireResult.setQuestionnaireID(classAssessment.getQuestionnaireID());
                            questionnaireResult.setSubmitState(1);
                            questionnaireService.saveResult(questionnaireResult);
                        }
                        courseArrangement.setSubmitState(questionnaireResult.getSubmitState());
                    }
                    break;
                case "lecture": //听课
                    // Progress comes from the first user-course record found for this course, user
                    // and class; without one, learningProgress is left unset.
                    List<PcUserCourse> pcUserCourses = userCourseService.listClassUserInfo(new String[]{courseArrangement.getFaceCourseID()}, userID, classID);
                    if (pcUserCourses != null && !pcUserCourses.isEmpty()) {
                        courseArrangement.setLearningProgress(pcUserCourses.get(0).getLearningProgress());
                    }
                    courseArrangement.setBusinessId(courseArrangement.getFaceCourseID());
                    break;
                case "questionnaire": // 问卷
                    ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(courseArrangement.getFaceCourseID());
                    if (classQuestionnaire != null && classQuestionnaire.getQuestionnaireID() != null) {
                        Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(classQuestionnaire.getQuestionnaireID());
                        QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(classQuestionnaire.getQuestionnaireID(), userID);
                        // The displayed name is replaced by the questionnaire's own name before
                        // the state is worked out.
                        courseArrangement.setFaceCourseName(questionnaire.getQuestionnaireName());
                        //设置时间  设置状态时间
                        Date date = new Date();
                        courseArrangement.setState("2");
                        if (questionnaire.getBeginDate() != null && questionnaire.getBeginDate().after(date)) {
                            //未开始
                            courseArrangement.setState("1");
                        }
                        if (questionnaire.getEndDate() != null && questionnaire.getEndDate().before(date)) {
                            //已结束
                            courseArrangement.setState("3");
                        }
                        if (questionnaireResult == null) {
                            questionnaireResult = new QuestionnaireResult();
                            questionnaireResult.setUserID(userID);
                            questionnaireResult.setQuestionnaireID(classQuestionnaire.getQuestionnaireID());
                            questionnaireResult.setSubmitState(1);
                            questionnaireService.saveResult(questionnaireResult);
                        }
                        courseArrangement.setSubmitState(questionnaireResult.getSubmitState());
                        courseArrangement.setBusinessId(classQuestionnaire.getQuestionnaireID());
                    }
                    break;
                default:
                    break;
            }


        }
    }

    @Override
    public List<CourseArrangement> listCourseArrangementInfo(CourseArrangementQuery query) {
        List<CourseArrangement> courseArrangements = courseArrangementDao.listCourseArrangement(query);

        return courseArrangements;
    }

    @Override
    public Integer getCourseArrangementNum(String classID) {
        return courseArrangementDao.getCourseArrangementNum(classID);
    }


    /**
     * Moves the start date of the entry's first linked assessment, and of that assessment's
     * questionnaire, to a time derived from the entry: for course and live entries, the training
     * date at the end time; for lecture entries, the training date itself.
     */
    @Override
    public void updateClassAssessmentTime(CourseArrangement courseArrangement) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //当前日程课的培训时间
        Date trainingDate = courseArrangement.getTrainingDate();
        if (trainingDate == null) {
            throw new ResultException("培训时间不能为空");
        }


        Date updateDate = null;
        //处理课程状态
        String type = courseArrangement.getType();
        // A blank type, or a type other than course, lecture, live or livePublic, returns without
        // touching any assessment.
        if (type == null || type.trim().length() == 0) {
            return;
        }

        //type  course lecture live
        Integer assessmentType = 0;
        switch (type) {
            case "course":
                assessmentType = 4;
                break;
            case "lecture":
                assessmentType = 7;
                break;
            case "livePublic":
            case "live":
                assessmentType = 6;
                break;
            default:
                return;
        }

        // Case 4 has no break, so course entries share the live branch.
        switch (assessmentType) {
            case 4:
                //课程添加时间
            case 6: {
                //直播添加时间
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(courseArrangement.getTrainingDate());
                String endTime = courseArrangement.getEndTime();
                // endTime must be null or contain "HH:mm": null leaves both parts null, which
                // gives 00:00, while a string with no colon yields one part and fails on the
                // minute read. Example: training date D with end "17:45" becomes D 17:45:00, with
                // the milliseconds of the Calendar's creation kept.
                String[] hms = new String[2];
                if (endTime != null) {
                    hms = endTime.split(":");
                }
                startDate.set(Calendar.HOUR_OF_DAY, (hms[0] != null && hms[0].trim().length() != 0) ? Integer.parseInt(hms[0]) : 0);
                startDate.set(Calendar.MINUTE, (hms[1] != null && hms[1].trim().length() != 0) ? Integer.parseInt(hms[1]) : 0);
                startDate.set(Calendar.SECOND, 0);
                updateDate = startDate.getTime();
                break;
            }
            case 7:
                //听课添加时间
                Calendar jz = Calendar.getInstance();
                jz.setTime(courseArrangement.getTrainingDate());
                updateDate = jz.getTime();
                break;
            default:
                break;
        }

        ClassAssessmentQuery query = new ClassAssessmentQuery();
        query.setSearchClassCourseID(courseArrangement.getClassCourseID());
        List<ClassAssessment> classAssessments = classAssessmentService.listClassAssessment(query);
        // Only the first assessment returned is changed; an entry with no linked assessment is
        // left as it is.
        if (!classAssessments.isEmpty()) {
            //查询考核课程
            ClassAssessment classAssessmentDb = classAssessments.get(0);
            // Only the ID and start date are set on the new object, so the update is meant to
            // change the start date alone; the questionnaire update below is built the same way.
            ClassAssessment classAssessment = new ClassAssessment();
            classAssessment.setClassAssessmentID(classAssessmentDb.getClassAssessmentID());
            classAssessment.setStartDate(updateDate);
            classAssessmentService.updateClassAssessment(classAssessment);

            //更新关联问卷的开始时间
            Questionnaire questionnaire = new Questionnaire();
            questionnaire.setQuestionnaireID(classAssessmentDb.getQuestionnaireID());
            questionnaire.setBeginDate(updateDate);
            questionnaireService.updateQuestionnaire(questionnaire);

        }

    }
}
