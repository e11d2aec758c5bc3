/*
 * Manages a training class's timetable. It creates, updates, swaps, deletes and lists course
 * arrangement rows through CourseArrangementDao, builds week-by-week views of them, and derives
 * per-learner status for the linked activities. Add, update and delete of course arrangements, and
 * adding training arrangements, first offer the entry to every injected business service whose
 * checkType accepts its type, then write the row. getWeekDayCourseArrangement calls handleWeekDay,
 * which splits the class's date range into Monday-to-Sunday weeks, picks one and writes its bounds
 * into the query before the rows are listed and grouped by day and time slot.
 * handleCourseArrangement sets a 1/2/3 state for each entry from the times of its meeting,
 * homework, questionnaire or its own schedule, and updateClassAssessmentTime copies an entry's
 * time onto its first assessment and that assessment's questionnaire.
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
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classesface.service.trainingbusiness.TrainingArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementModel;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementWeekModel;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;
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
import org.springframework.stereotype.Service;

/**
 * 教学安排
 **/
@Service
public class CourseArrangementServiceImpl implements CourseArrangementService
{
    @Autowired
    private CourseArrangementDao courseArrangementDao;
    @Autowired
    protected ClassUserService classUserService;
    @Autowired
    protected KClassHomeworkService kClassHomeworkService;
    @Autowired
    private KClassUserHomeworkService kClassUserHomeworkService;
    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;
    @Autowired
    private FaceCourseService faceCourseService;
    @Autowired
    private ClassAssessmentService classAssessmentService;
    /**
     * Used only by addOrUpdateCourseArrangement, to delete the questionnaires of an entry's
     * assessments before the entry is rewritten.
     */
    @Autowired
    private MsQuestionnaireFeignClient msQuestionnaireFeignClient;
    /**
     * Spring injects every bean implementing CourseArrangeBusinessService here. Each entry is
     * offered to all of them in list order, and each one whose checkType accepts the entry's type
     * handles the linked business object, so two matching services would both run.
     */
    @Autowired
    private List<CourseArrangeBusinessService> courseArrangeBusinessServices;
    /**
     * The same dispatch list as courseArrangeBusinessServices, but for training arrangements.
     * getTrainingArrangement also uses it to attach the business object.
     */
    @Autowired
    private List<TrainingArrangeBusinessService> trainingArrangeBusinessServices;
    @Autowired
    private ClassQuestionnaireService classQuestionnaireService;
    @Autowired
    private QuestionnaireService questionnaireService;
    @Autowired
    private QuestionnaireBasicService questionnaireBasicService;
    @Autowired
    private MeetingService meetingService;
    @Autowired
    private UserCourseService userCourseService;

    /**
     * Spring sets the fields by field injection after this constructor returns, so none of them
     * can be used inside it.
     */
    public CourseArrangementServiceImpl() {
    }

    @Override
    public void addCourseArrangement(CourseArrangement courseArrangement) {

        // The hooks run before the insert, so anything they set on the entry is part of the row
        // that is written.
        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            if (businessService.checkType(courseArrangement.getType())) {
                businessService.addOrUpdateBusinessObj(courseArrangement);
            }
        }
        // The assessment setup below runs only after the row exists, and keys on the entry's class
        // ID and class-course ID.
        courseArrangementDao.addCourseArrangement(courseArrangement);

        //为课程安排初始化评估问卷及评估要素
        classAssessmentService.initClassCourseAssessment(courseArrangement.getClassID(),courseArrangement.getClassCourseID());
    }

    @Override
    public void updateCourseArrangement(CourseArrangement courseArrangement) {
        // Same hook as on add. Unlike add, though, the update does not initialise assessments.
        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            if (businessService.checkType(courseArrangement.getType())) {
                businessService.addOrUpdateBusinessObj(courseArrangement);
            }
        }
        courseArrangementDao.updateCourseArrangement(courseArrangement);
    }

    @Override
    public void updateCourseArrangementWithNull(CourseArrangement courseArrangement) {
        // Unlike updateCourseArrangement, this skips the business-service hook.
        // swapCourseArrangement uses it to write both of the swapped entries.
        courseArrangementDao.updateCourseArrangementWithNull(courseArrangement);
    }

    /**
     * 根据传入的classCourseID是否为空判断是添加（为空）还是修改（不为空）
     */
    @Override
    public void addOrUpdateCourseArrangement(CourseArrangement courseArrangement) {
        // The start moment is rebuilt from the yyyy-MM-dd part of trainingDate plus the HH:mm
        // startTime string. For example, startTime "09:30" yields "<day> 09:30:00", which
        // sdfDateTime parses to 09:30 on that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
    try{
        // Edit path. The entry is rewritten only while its start is still in the future. Once the
        // start has passed, nothing is changed and the caller gets no signal.
        if (courseArrangement.getClassCourseID() != null && !courseArrangement.getClassCourseID().equals("")) {
            Date trainingDate = sdfDateTime.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getStartTime() +":00");

            //课程时间在当前时间之后 可以修改
            if (trainingDate.after(now)) {
                ClassAssessmentQuery query = new ClassAssessmentQuery();
                query.setSearchClassID(courseArrangement.getClassID());
                query.setSearchClassCourseID(courseArrangement.getClassCourseID());
                // Every assessment of this class course is looked up so that the questionnaires
                // hanging off it can be removed before the row is replaced.
                List<ClassAssessment> classAssessmentList = classAssessmentService.listClassAssessment(query);

                //删除课程安排关联的问卷
                for (ClassAssessment ca : classAssessmentList) {
                    // Assessments with a null or empty questionnaire ID are skipped. Each ID is
                    // sent on its own as a one-element array.
                    if (ca.getQuestionnaireID() != null && !ca.getQuestionnaireID().equals("")) {
                        msQuestionnaireFeignClient.delQuestionnaire(new String[]{ca.getQuestionnaireID()});
                    }
                }

                //删除课程安排
                courseArrangementDao.deleteCourseArrangement(new String[]{courseArrangement.getClassCourseID()});

                //重新添加一条新的课程安排
                courseArrangementDao.addCourseArrangement(courseArrangement);
            }


        } else {
            // A new entry is inserted directly through the DAO, without the business-service hook
            // or the assessment initialisation that addCourseArrangement performs.
            courseArrangementDao.addCourseArrangement(courseArrangement);
        }
    }catch(ParseException e){
        // A malformed startTime makes the parse throw. It is only printed here, so the method
        // returns normally and nothing is deleted or added.
        e.printStackTrace();
    }

    }

    /**
     * 教学安排的交换只交换课程、老师、地点，不交换培训日期、报名人数
     */
    @Override
    public void swapCourseArrangement(String classCourseID, String swapClassCourseID) {
        // Both entries are loaded fresh. Only teacher, face course and location move between them;
        // trainingDate, time slot and the other fields stay with their own rows.
        CourseArrangement courseArrangement = getCourseArrangement(classCourseID);
        CourseArrangement swapCourseArrangement = getCourseArrangement(swapClassCourseID);
        // The first entry's values are saved in locals because the setters below overwrite them
        // before the second entry receives them.
        String teacherID = courseArrangement.getTeacherID();
        String teacherName = courseArrangement.getTeacherName();
        String faceCourseID = courseArrangement.getFaceCourseID();
        String faceCourseName = courseArrangement.getFaceCourseName();
        String location = courseArrangement.getLocation();

        courseArrangement.setTeacherID(swapCourseArrangement.getTeacherID());
        courseArrangement.setTeacherName(swapCourseArrangement.getTeacherName());
        courseArrangement.setFaceCourseID(swapCourseArrangement.getFaceCourseID());
        courseArrangement.setFaceCourseName(swapCourseArrangement.getFaceCourseName());
        courseArrangement.setLocation(swapCourseArrangement.getLocation());
        // The first entry is written before the second one is changed. The saved locals then carry
        // its old values to the second entry.
        updateCourseArrangementWithNull(courseArrangement);
        swapCourseArrangement.setTeacherID(teacherID);
        swapCourseArrangement.setTeacherName(teacherName);
        swapCourseArrangement.setFaceCourseID(faceCourseID);
        swapCourseArrangement.setFaceCourseName(faceCourseName);
        swapCourseArrangement.setLocation(location);
        updateCourseArrangementWithNull(swapCourseArrangement);
    }

    @Override
    public void deleteCourseArrangement(String[] ids) {
        // Services form the outer loop and IDs the inner loop, so each ID is read once per
        // service. For example, 2 services and 3 IDs make 6 DAO reads.
        for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
            for (String str : ids) {
                CourseArrangement courseArrangement = courseArrangementDao.getCourseArrangement(str);
                // The hooks need the type and linked object of each row, so they must run while
                // the rows still exist, which is before the delete below.
                if (businessService.checkType(courseArrangement.getType())) {
                    businessService.deleteBusinessObj(courseArrangement);
                }
            }
        }
        courseArrangementDao.deleteCourseArrangement(ids);
    }

    @Override
    public void deleteCourseArrangementByDate(String classID, Date trainingDate) {
        // Removes every entry of the class on that date directly through the DAO, without calling
        // the business-service hooks.
        courseArrangementDao.deleteCourseArrangementByDate(classID,trainingDate);
    }

    @Override
    public CourseArrangement getCourseArrangement(String id) {

        return courseArrangementDao.getCourseArrangement(id);
    }

    @Override
    public List<CourseArrangement> listCourseArrangement(CourseArrangementQuery query) {

        return courseArrangementDao.listCourseArrangement(query);
    }

    /**
     * 班级管理--教学安排列表按周查询
     */
    @Override
    public Map<String, Object> getWeekDayCourseArrangement(CourseArrangementQuery query) {

        //处理周和周日期
        Map<String, Object> map = handleWeekDay(query);

        // handleWeekDay stores a List<Date> of each day in the chosen week, in order. The position
        // of a day in this list is the key used below.
        List<Date> dayList = (ArrayList<Date>) map.get("dayList");

        /**处理课程安排的返回结果*/
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        //课程安排列表
        List<CourseArrangement> courseArrangementList = listCourseArrangement(query);
        for (CourseArrangement courseArrangement : courseArrangementList) {
            // Defaults to not editable, so a row whose time fails to parse stays read-only.
            courseArrangement.setIsCanEdit(false);

            try {
                // Same date-plus-HH:mm rebuild as in addOrUpdateCourseArrangement. Editability is
                // the same rule: the start lies after now.
                Date trainingDate = sdfDateTime.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getStartTime() +":00");
                //课程安排时间大于当前时间 可以编辑
                if (trainingDate.after(now)) {
                    courseArrangement.setIsCanEdit(true);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //设置可供选择的老师列表
            if (courseArrangement.getFaceCourseID() != null && !courseArrangement.getFaceCourseID().equals("")) {
                FaceCourseTeacherQuery teacher = new FaceCourseTeacherQuery();
                teacher.setSearchFaceCourseID(courseArrangement.getFaceCourseID());
                List<FaceCourseTeacher> teacherlist = faceCourseService.listFaceCourseTeacher(teacher);
                courseArrangement.setFaceCourseTeacher(teacherlist);
            }
        }

        /**处理课程安排的返回结果（将课程按天和时段归类）*/
        Map<Integer, CourseArrangementModel> courseArrangementMap = new LinkedHashMap<>();

        //未选某一天初始化本周的每天
        if (query.getSearchTrainingDate() == null) {
            // Keys run from 1 to the number of days. Key 1 is the first date in dayList, which is
            // a Monday unless week 1 begins mid-week at the class start.
            for (int i = 1; i <= dayList.size(); i++) {
                courseArrangementMap.put(i, new CourseArrangementModel());
            }
        } else {//选择某一天时只初始化该天
            // Only the chosen day's key is created. Because indexOf compares with Date.equals,
            // which compares exact milliseconds, the searched date must equal a dayList entry.
            courseArrangementMap.put(dayList.indexOf(query.getSearchTrainingDate()) + 1, new CourseArrangementModel());
        }

        // Each counter holds the largest number of entries any single day has in that slot. These
        // values drive the padding below.
        int amNum = 0, pmNum = 0, nightNum = 0;

        for (CourseArrangement courseArrangement : courseArrangementList) {
            // The 1-based position of the entry's date in dayList selects its day column. Rows
            // whose timeSlot is not "AM", "PM" or "Night" are left out of the grid.
            Integer week = dayList.indexOf(courseArrangement.getTrainingDate()) + 1;
            if (courseArrangement.getTimeSlot().equals("AM")) {
                courseArrangementMap.get(week).getAm().add(courseArrangement);
                amNum = Math.max(amNum, courseArrangementMap.get(week).getAm().size());
            } else if (courseArrangement.getTimeSlot().equals("PM")) {
                courseArrangementMap.get(week).getPm().add(courseArrangement);
                pmNum = Math.max(pmNum, courseArrangementMap.get(week).getPm().size());
            } else if(courseArrangement.getTimeSlot().equals("Night")) {
                courseArrangementMap.get(week).getNight().add(courseArrangement);
                nightNum = Math.max(nightNum, courseArrangementMap.get(week).getNight().size());
            }
        }
        // LinkedHashMap keeps insertion order, so the list is in day order, matching dayList.
        List<CourseArrangementModel> resultList = new ArrayList<>(courseArrangementMap.values());

        //未选择某一天  以上下午晚上最大值 补齐 为了前台在一条直线上
        if (query.getSearchTrainingDate() == null) {
            // Worked example: the first day has 2 AM entries and another day has none, so amNum is
            // 2 and the empty day gets 2 blank CourseArrangement objects. Every column then has
            // the same number of AM rows.
            for (CourseArrangementModel model : resultList) {
                while (amNum - model.getAm().size() > 0) {
                    model.getAm().add(new CourseArrangement());
                }
                while (pmNum - model.getPm().size() > 0) {
                    model.getPm().add(new CourseArrangement());
                }
                while (nightNum - model.getNight().size() > 0) {
                    model.getNight().add(new CourseArrangement());
                }
            }
        }

        // The returned map also carries weekList and dayList from handleWeekDay alongside the
        // grid.
        map.put("courseArrangementModel",resultList);

        return map;
    }

    /**
     * Builds the week list for the query's class and picks the week to show. It writes searchWeek
     * into the caller's query, and, when no day is chosen, the date range as well.
     * getWeekDayCourseArrangement then passes that same query to listCourseArrangement.
     */
    private Map<String, Object> handleWeekDay(CourseArrangementQuery query){
        //周日期处理
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
        Date startDate = trainingClass.getStartDate();
        Date endDate = trainingClass.getEndDate();
        // With no chosen day, today is used to find the default week.
        Date trainingDate = query.getSearchTrainingDate() == null ? new Date() : query.getSearchTrainingDate();
        Calendar c = Calendar.getInstance();
        // Weeks are taken to run Monday to Sunday, both here and in getLastDayOfWeek.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        //周集合
        Map<String, Object> map = new HashMap<>();
        List<CourseArrangementWeekModel> weekList = new ArrayList<>();
        c.setTime(startDate);
        // A running week number, used for the title label and incremented once per week.
        int i = 1;
        //循环得到周的开始结束日期
        while (endDate.after(c.getTime())) {
            CourseArrangementWeekModel week = new CourseArrangementWeekModel();
            week.setTitle("第" + i++ + "周");
            // Each week starts at the current cursor day. For week 1 that is the class start date
            // itself, not the Monday before it.
            week.setStartTime(DateUtil.changeDate0H0m0s0ms(c.getTime()));
            // Jumps the cursor to the Sunday of its week, keeping the time of day.
            c.setTime(getLastDayOfWeek(c.getTime()));
            // The week ends at that Sunday, or at endDate if endDate comes first. This keeps the
            // last week from running past the class.
            week.setEndTime(DateUtil.changeDate23H59m59s999ms(endDate.after(c.getTime()) ? c.getTime() : endDate));
            week.setCurrent(false);
            // Moves the cursor one day, from the Sunday to the next Monday, which starts the next
            // week.
            c.add(Calendar.DATE, 1);
            weekList.add(week);
        }
        map.put("weekList", weekList);
        //搜索周数为空 或者搜索周数为无效值
        if(query.getSearchWeek() == null || query.getSearchWeek() < 1 || query.getSearchWeek() > weekList.size()) {
            //1: 搜索日期在开始与结束日期之间
            if (!trainingDate.before(startDate) && !trainingDate.after(endDate)) {
                //搜索日期在搜索周开始与结束之间
                for (CourseArrangementWeekModel week : weekList) {
                    // The first week whose start-to-end range contains the reference date becomes
                    // the search week. The stored value is 1-based.
                    if (!trainingDate.before(week.getStartTime()) && !trainingDate.after(week.getEndTime())) {
                        query.setSearchWeek(weekList.indexOf(week) + 1);
                        break;
                    }
                }
            }else {//2: 开始日期在搜索日期之后  或结束日期在搜索日期之前 跳转到第一周
                // A reference date outside the class's range falls back to week 1.
                query.setSearchWeek(1);
            }
        }
        //标记当前周
        weekList.get(query.getSearchWeek() - 1).setCurrent(true);

        //日期处理
        Date searchTrainingDateStart = weekList.get(query.getSearchWeek() - 1).getStartTime();
        // The selected week's bounds, which supply the query filter and the day list below.
        Date searchTrainingDateEnd = weekList.get(query.getSearchWeek() - 1).getEndTime();

        //未选择某一天时 初始化搜索日期开始和结束
        if (query.getSearchTrainingDate() == null) {
            // These bounds are set only when no day is chosen. With a chosen day, the query keeps
            // its own date filter.
            query.setSearchTrainingDateStart(searchTrainingDateStart);
            query.setSearchTrainingDateEnd(searchTrainingDateEnd);
        }

        //日期集合
        List<Date> dayList = new ArrayList<>();
        // One date per day, from week start to week end inclusive. In the example above, week 1
        // yields 5 dates, Wednesday to Sunday.
        c.setTime(searchTrainingDateStart);
        while (!searchTrainingDateEnd.before(c.getTime())) {
            dayList.add(c.getTime());
            c.add(Calendar.DATE, 1);
        }
        map.put("dayList",dayList);

        return map;
    }

    /**
     * 获取指定日期所在周的周日时间
     */
    private Date getLastDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // MONDAY + 6 is 8, one past SATURDAY's 7. The default lenient Calendar resolves it to the
        // Sunday that closes the Monday-started week, keeping the time of day.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6);
        return cal.getTime();
    }

    @Override
    public void addTrainingArrangement(TrainingArrangement trainingArrangement) {
        // Same dispatch as addCourseArrangement, but for training arrangements; the insert follows
        // the hooks.
        for (TrainingArrangeBusinessService businessService : trainingArrangeBusinessServices) {
            if (businessService.checkType(trainingArrangement.getType())) {
                businessService.addOrUpdateBusinessObj(trainingArrangement);
            }
        }

        courseArrangementDao.addTrainingArrangement(trainingArrangement);
    }

    @Override
    public void addTrainingArrangementQuestionnaire(TrainingArrangement trainingArrangement) {
        //查询班级时间
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(trainingArrangement.getClassID());
        // The questionnaire window runs from now until the class's start date.
        Date startDate = new Date();
        Date endDate = trainingClass.getStartDate();
        //关联班级问卷
        String businessID = classQuestionnaireService.addClassQuestionnaireByID(trainingArrangement.getQuestionnaireID(), trainingArrangement.getClassID(), trainingArrangement.getUserID());
        //修改新关联生成问卷时间及状态
        Questionnaire questionnaire = new Questionnaire();
        // A fresh Questionnaire is passed to updateQuestionnaire. It carries only the
        // questionnaire ID, the window and the fixed codes 1, 1, 1 and 2.
        questionnaire.setQuestionnaireID(trainingArrangement.getQuestionnaireID());
        questionnaire.setBeginDate(startDate);
        questionnaire.setEndDate(endDate);
        questionnaire.setIsEnable(1);
        questionnaire.setState(1);
        //问卷状态
        questionnaire.setQuestionnaireState(1);
        //问卷类型
        questionnaire.setQuestionnaireType(2);
        questionnaireService.updateQuestionnaire(questionnaire);
        // For these rows, faceCourseID holds the ID returned by addClassQuestionnaireByID. The
        // "questionnaire" case of handleCourseArrangement reads it back through
        // getClassQuestionnaire.
        trainingArrangement.setFaceCourseID(businessID);

        // This path inserts without running the training business-service hooks.
        courseArrangementDao.addTrainingArrangement(trainingArrangement);
    }

    @Override
    public TrainingArrangement getTrainingArrangement(String id) {
        // faceCourseID is the key each matching business service uses to load its object. If
        // several services accept the type, the last one's object remains.
        TrainingArrangement courseArrangement = courseArrangementDao.getTrainingArrangement(id);

        for (TrainingArrangeBusinessService businessService : trainingArrangeBusinessServices) {
            if (businessService.checkType(courseArrangement.getType())) {
                Object businessObj = businessService.getBusinessObj(courseArrangement.getFaceCourseID());
                courseArrangement.setBusinessObj(businessObj);
            }
        }
        return courseArrangement;
    }

    @Override
    public void updateTrainingArrangement(TrainingArrangement trainingArrangement) {
        // Writes through the DAO without the business-service hooks that addTrainingArrangement
        // runs.
        courseArrangementDao.updateTrainingArrangement(trainingArrangement);
    }

    @Override
    public List<TrainingArrangement> listTrainingArrangement(TrainingArrangementQuery query) {
        return courseArrangementDao.listTrainingArrangement(query);
    }

    @Override
    public void handleCourseArrangement(List<TrainingArrangement> resultList, String classID, String userID) throws Exception {

        // classUser may be null when the user is not in the class. It is only needed for the
        // homework submit state. Parse errors from the "course" case propagate to the caller
        // through throws Exception.
        ClassUser classUser = classUserService.getClassUser(classID, userID);
        //时间判断
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //遍历课表设置状态
        for (TrainingArrangement courseArrangement : resultList) {

            //设置完成状态
            switch (courseArrangement.getType()) {

                // State comes from the row's own date and HH:mm times. A row with no startTime
                // keeps whatever state it had.
                case "course": // 课程
                    if (courseArrangement.getStartTime() != null) {
                        Date startTime = sdf_1.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getStartTime() + ":00");//开始时间
                        // ":59" makes the end inclusive. Worked example: start 09:00 and end 10:30
                        // give state 1 at 08:00, 2 at 10:00 and also at 10:30:30, and 3 at 11:00.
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
                // For both live types, faceCourseID is a meeting ID. The state follows the
                // meeting's start and end dates.
                case "live": //直播 直播和公共直播统一组织内直播逻辑
                case "livePublic":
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
                    // The whole meeting object is attached, so the caller receives its details
                    // with the entry.
                    courseArrangement.setBusinessObj(meeting);
                    break;
                case "work": //作业
                    // Here faceCourseID is the class homework ID. State follows that homework's
                    // start and end dates, using the same 1/2/3 rule.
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
                        // Looks up this learner's submission for the homework by class-user ID.
                        KClassUserHomeworkQuery query = new KClassUserHomeworkQuery();
                        query.setSearchClassHomeworkID(courseArrangement.getFaceCourseID());
                        query.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
                        List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(query);
                        // Only the first returned row is used. With no row, submitState is left
                        // unchanged.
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
                        // The begin and end checks are independent and the end check runs last. A
                        // questionnaire whose end has passed therefore ends in state 3 even if its
                        // begin date is in the future. A null bound leaves state 2.
                        if (questionnaire.getBeginDate() != null && questionnaire.getBeginDate().after(date)) {
                            //未开始
                            courseArrangement.setState("1");
                        }
                        if (questionnaire.getEndDate() != null && questionnaire.getEndDate().before(date)) {
                            //已结束
                            courseArrangement.setState("3");
                        }
                        // If the user has no result yet, a new result with submitState 1 is saved.
                        // Listing the schedule therefore creates the learner's result on first
                        // view.
                        QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(classAssessment.getQuestionnaireID(), userID);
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
                    // Learning progress is read from the first record for this course, user and
                    // class. State is not set for lectures.
                    List<PcUserCourse> pcUserCourses = userCourseService.listClassUserInfo(new String[]{courseArrangement.getFaceCourseID()}, userID, classID);
                    if (pcUserCourses != null && !pcUserCourses.isEmpty()) {
                        courseArrangement.setLearningProgress(pcUserCourses.get(0).getLearningProgress());
                    }
                    courseArrangement.setBusinessId(courseArrangement.getFaceCourseID());
                    break;
                case "questionnaire": // 问卷
                    // Here faceCourseID is the class-questionnaire ID, as stored by
                    // addTrainingArrangementQuestionnaire.
                    ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(courseArrangement.getFaceCourseID());
                    if (classQuestionnaire != null && classQuestionnaire.getQuestionnaireID() != null) {
                        Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(classQuestionnaire.getQuestionnaireID());
                        QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(classQuestionnaire.getQuestionnaireID(), userID);
                        // The display name is replaced with the questionnaire's own name.
                        courseArrangement.setFaceCourseName(questionnaire.getQuestionnaireName());
                        //设置时间  设置状态时间
                        Date date = new Date();
                        // Same state rule as the assessment case: 2 by default, 1 if begin is in
                        // the future, and 3 if end has passed, with 3 winning.
                        courseArrangement.setState("2");
                        if (questionnaire.getBeginDate() != null && questionnaire.getBeginDate().after(date)) {
                            //未开始
                            courseArrangement.setState("1");
                        }
                        if (questionnaire.getEndDate() != null && questionnaire.getEndDate().before(date)) {
                            //已结束
                            courseArrangement.setState("3");
                        }
                        // As in the assessment case, a missing result is saved with submitState 1
                        // before its state is copied.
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
                // Other types get no state, submit state or business ID from this method.
                default:
                    break;
            }


        }
    }

    @Override
    public List<CourseArrangement> listArrangementByFaceCourse(String faceCourseID) {
        return courseArrangementDao.listArrangementByFaceCourse(faceCourseID);
    }

    @Override
    public void updateClassAssessmentTime(CourseArrangement courseArrangement) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //当前日程课的培训时间
        Date trainingDate = courseArrangement.getTrainingDate();
        if (trainingDate == null) {
            // A missing trainingDate is rejected before the type is checked, even for types that
            // would otherwise return early.
            throw new ResultException("培训时间不能为空");
        }


        Date updateDate = null;
        //处理课程状态
        String type = courseArrangement.getType();
        // A blank type returns without changing anything.
        if (type == null || type.trim().length() == 0) {
            return;
        }

        //type  course lecture live
        Integer assessmentType = 0;
        // Maps the entry type to a local code: "course" gives 4, "lecture" gives 7, and both live
        // types give 6. Any other type returns before an assessment is touched.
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

        switch (assessmentType) {
            // Case 4 has no break, so courses share the live handling below.
            case 4:
                //课程添加时间
            case 6: {
                //直播添加时间
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(courseArrangement.getTrainingDate());
                String endTime = courseArrangement.getEndTime();
                // If endTime is null, both parts stay null and the time becomes 00:00. Worked
                // example: "17:30" splits into "17" and "30", which sets 17:30:00 on trainingDate,
                // keeping its milliseconds.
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
            // Lectures use trainingDate unchanged, including its time of day.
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
        // Assessments are matched by class-course ID alone.
        query.setSearchClassCourseID(courseArrangement.getClassCourseID());
        List<ClassAssessment> classAssessments = classAssessmentService.listClassAssessment(query);
        // Only the first matching assessment is updated. With no match, nothing is written.
        if (!classAssessments.isEmpty()) {
            //查询考核课程
            ClassAssessment classAssessmentDb = classAssessments.get(0);
            // A fresh object carrying only the ID and the new start date is passed to
            // updateClassAssessment.
            ClassAssessment classAssessment = new ClassAssessment();
            classAssessment.setClassAssessmentID(classAssessmentDb.getClassAssessmentID());
            classAssessment.setStartDate(updateDate);
            classAssessmentService.updateClassAssessment(classAssessment);

            //更新关联问卷的开始时间
            Questionnaire questionnaire = new Questionnaire();
            // The linked questionnaire's begin date is set to the same moment, so the
            // questionnaire opens together with the assessment.
            questionnaire.setQuestionnaireID(classAssessmentDb.getQuestionnaireID());
            questionnaire.setBeginDate(updateDate);
            questionnaireService.updateQuestionnaire(questionnaire);

        }

    }
}
