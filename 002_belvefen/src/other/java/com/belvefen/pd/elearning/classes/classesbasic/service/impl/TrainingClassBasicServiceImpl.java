/*
 * Manages training classes: it creates, updates, publishes, reports and deletes them through the
 * DAO, then pushes change events to message queues and drives remote state-machine instances keyed
 * by class ID. The write methods share one pattern: stamp dates and states, write the base row,
 * write the face or online subtype row, maintain the related rows, then send an
 * InteractionStarMessage. Read methods mostly delegate to the DAO; some enrich results with remote
 * org data. createExcel builds a questionnaire summary sheet with per-user answers, item and group
 * totals and averages. syncClassUserStatistical rebuilds per-user completion rates, which
 * listClassUserCert later reads back, so certificate lists show the rates as of the last sync.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service.impl;

import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussService;
import com.belvefen.pd.elearning.classes.classesbasic.dao.TrainingClassBasicDao;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireJoinExtend;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.mq.InteractionStarMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.InteractionStarMessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassAssessmentResult;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassAssessmentResultQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterOrg;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterPosition;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassProgress;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserProbability;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserStatistical;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.business.CourseArrangeBusinessService;
import com.belvefen.pd.elearning.classes.classesonline.service.TrainingClassOnLineService;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTraining;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.rongcloud.service.RongCloudService;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.meeting.service.MeetingService;
import com.belvefen.pd.elearning.meeting.service.UserJoinMeetingNum;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 培训班基本信息service实现
 *
 */
@Service
public class TrainingClassBasicServiceImpl implements TrainingClassBasicService {

    /**
     * Persistence for class rows, face and online subtype rows, enrollment positions and orgs, and
     * assessment answers, and for the per-user statistics rows that syncClassUserStatistical
     * rewrites and listClassUserCert reads.
     */
    @Autowired
    private TrainingClassBasicDao trainingClassBasicDao;
    /**
     * Remote state machine: fsmInstance opens an instance for a model code and class ID, and
     * transfer moves it with an action such as "pass" or "submit"; every call passes the acting
     * user's ID, name and roles.
     */
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    /**
     * Remote org and user lookups, used to resolve report org names and scope codes, and to list
     * the users for the assessment sheet.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    /**
     * Publishes InteractionStarMessage events whose model codes are "class-add", "class-update"
     * and "class-delete".
     */
    @Autowired
    private InteractionStarMessageSender msgSender;
    /**
     * Sends the MESS_CODE_CLASS_START event from updateTrainingClassPublish when a class moves to
     * state 6 or 7.
     */
    @Autowired
    private ClassesMessageSender classesMessageSender;
    /**
     * Sends template notifications; here it is used only for the "RollCallTrainingSignPass" notice
     * on publishing.
     */
    @Autowired
    private SystemMsgSender systemMsgSender;
    /**
     * Sends the MESS_CODE_CLASS_CREATE event at the end of addTrainingClass.
     */
    @Autowired
    private ClassesMessageSender classSender;

    @Autowired
    private ClassUserService classUserService;

    @Autowired
    private ClassAssessmentService classAssessmentService;

    @Autowired
    private ClassDiscussService classDiscussService;
    @Autowired
    private QuestionnaireService questionnaireService;
    @Autowired
    private QuestionnaireQuestionService questionService;
    @Autowired
    protected TrainingClassPortalService trainingClassPortalService;
    @Autowired
    private CourseArrangementService courseArrangementService;

    @Autowired
    private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

    @Autowired
    protected TrainingClassOnLineService trainingClassOnLineService;

    @Autowired
    private ClassQuestionnaireService classQuestionnaireService;

    @Autowired
    private KClassUserHomeworkService kClassUserHomeworkService;
    /**
     * Returns per-user join extents for a set of questionnaire IDs; syncClassUserStatistical uses
     * them for the assessment and questionnaire rates.
     */
    @Autowired
    private MsQuestionnaireFeignClient questionFeign;
    @Autowired
    private KClassHomeworkService kClassHomeworkService;
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private MeetingService meetingService;
    @Autowired
    protected RongCloudService rongCloudService;
    @Autowired
    protected MsBasicFeignClient msBasicFeignClient;


    /**
     * Traces the column layout of the grouped headers while createExcel builds the sheet.
     */
    Log logger = LogFactory.getLog(getClass());
    /**
     * Shared formatter for the class start date in the publish notification values (yyyy-MM-dd);
     * the methods that need a year or a day-only date create their own local formatters.
     */
    private SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Every injected arrangement handler. Callers walk the whole list and hand each arrangement to
     * every handler whose checkType accepts its type, so one item can reach more than one handler.
     */
    @Autowired
    private List<CourseArrangeBusinessService> courseArrangeBusinessServices;

    /**
     * Creates a class. The base row is inserted first because each later step (subtype row,
     * positions, discussion board, state-machine instances, messages) keys on getClassID() read
     * after that insert. A state-machine failure throws after the DAO writes above have already
     * run.
     */
    @Override
    public void addTrainingClass(TrainingClass trainingClass, AuthUser authUser) throws Exception {
        trainingClass.setCreateDate(new Date());
        trainingClass.setPublishState(2);  //默认不发布
        trainingClass.setReportState(2);  //默认不上报
        trainingClass.setIsEnable(1);
        // State 5 and enter state 1 are the same values handleTrainingClassDate gives a class
        // whose start and enrollment start lie in the future; publishing recomputes both from the
        // dates.
        trainingClass.setClassState(5);
        trainingClass.setEnterState(1);
        trainingClass.setIsAssignEnterOrg(2);
        trainingClass.setAuditState(2);
        // The training year is the start date formatted with "yyyy" and parsed back to an Integer;
        // with no start date, trainingYear stays as the caller set it.
        if(trainingClass.getStartDate()!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
        }
        trainingClassBasicDao.addTrainingClass(trainingClass);

        String modelCode = "class-add";
        // Only userList receives the class; the face and online lists go into the message empty.
        List<TrainingClass> userList = new ArrayList<>();
        List<TrainingClassFace> trainingClassFace = new ArrayList<>();
        List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();
        userList.add(trainingClass);
        // The subtype row is written only when the runtime object is that subclass, so a plain
        // TrainingClass gets just the base row.
        if(trainingClass instanceof TrainingClassFace){
            trainingClassBasicDao.addTrainingClassFace((TrainingClassFace)trainingClass);
        }
        if(trainingClass instanceof TrainingClassOnLine){
            trainingClassBasicDao.addTrainingClassOnLine((TrainingClassOnLine)trainingClass);
        }
        // Adds one position row per code; a null array adds none.
        addClassEnterPosition(trainingClass.getClassID(),trainingClass.getEnterPosition());

        // A class discussion board is created only if none exists yet for this class ID, so a
        // repeated call does not create a second board.
        ClassDiscussQuery query = new ClassDiscussQuery();
        query.setSearchClassOrSubjectID(trainingClass.getClassID());
        List<ClassDiscuss> classDiscussList = classDiscussService.listClassDiscuss(query);
        if(classDiscussList.size()==0) {
            ClassDiscuss classDiscuss = new ClassDiscuss();
            classDiscuss.setClassOrSubjectID(trainingClass.getClassID());
            classDiscuss.setCreateUser(trainingClass.getCreateUser());
            classDiscuss.setCreateDate(new Date());
            classDiscuss.setIsEnable(1);
            classDiscuss.setIsAudit(ClassDiscuss.IS_AUDIT_N);
            classDiscuss.setDiscussType(ClassDiscuss.CLASS_TYPE);
            classDiscussService.addClassDiscuss(classDiscuss);
        }
        if(trainingClass.getClassCategory()!=null) {  //当培训班类别不为空的时候，生成并保存培训班状态（拥有业务流程）
            // Any response code other than "2000" aborts with the remote message as the exception
            // text.
            FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassState",trainingClass.getClassID(),trainingClass.getClassName(),authUser.getUserID(),authUser.getUserName(),authUser.getRoles());
            if(!fsmInstanceData.getCode().equals("2000")){
                throw new Exception(fsmInstanceData.getMessage());
            }
            // Category 1 is moved at once with the "pass" action. Category 3 and every other value
            // leave the fresh instance in its initial state until reportTrainingClass submits it.
            if(1 ==trainingClass.getClassCategory().intValue()){
                msFsmFeignClient.transfer("trainingClassState",trainingClass.getClassID(),"pass","",authUser.getUserID(),authUser.getUserName(),authUser.getRoles());   //送审通过
            }else if(3 ==trainingClass.getClassCategory().intValue()){   //当类别为跨单位培训班时
            }
        }
        // This second instance is opened for every class, whatever its category or even with no
        // category, and uses the same "2000" check.
        FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassIsAuditUser",trainingClass.getClassID(),trainingClass.getClassName(),authUser.getUserID(),authUser.getUserName(),authUser.getRoles());
        if(!fsmInstanceData.getCode().equals("2000")){
            throw new Exception(fsmInstanceData.getMessage());
        }
        // A send failure is rethrown unchecked with the text "消息发送失败" (message send failed); every
        // sender call in this class follows the same pattern.
        try {
            msgSender.send(new InteractionStarMessage(modelCode,userList,trainingClassFace,trainingClassOnLine,null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败",e);
        }
        try {
            // The create event carries the class ID, the acting user ID and the training type.
            classSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_CREATE",trainingClass.getClassID(),null,authUser.getUserID(),trainingClass.getTrainingType()));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败",e);
        }
    }

    /**
     * Name uniqueness within one class type. It passes when no class has exactly this name, or
     * when the single match is the class being edited (same classID). With two or more matches it
     * fails even if one of them is this class; with a null classID, a single match also fails.
     */
    @Override
    public Boolean validClassName(String className,String classID,Integer trainingClassType) {

        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
        query.setSearchTrainingClassType(trainingClassType);
        query.setSearchClassNameEquals(className);
        List<TrainingClass> list = listTrainingClass(query);
        if(list.size() == 0){
            return true;
        }else if(list.size() == 1 && list.get(0).getClassID().equals(classID)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void addClassEnterPosition(ClassEnterPosition classEnterPosition) {
        trainingClassBasicDao.addClassEnterPosition(classEnterPosition);
    }
    @Override
    public void addClassEnterOrg(ClassEnterOrg classEnterOrg) {
        trainingClassBasicDao.addClassEnterOrg(classEnterOrg);
    }

    /**
     * Returns the DAO's count of removed rows for this class and organization pair.
     */
    @Override
    public int delClassEnterOrg(String classID, String organizationID) {
        return trainingClassBasicDao.delClassEnterOrg(classID,organizationID);
    }

    @Transactional
    @Override
    public void updateTrainingClass(TrainingClass trainingClass) {

        String modelCode = "class-update";
        List<TrainingClass> userList = new ArrayList<>();
        List<TrainingClassFace> trainingClassFace = new ArrayList<>();
        List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();

        trainingClass.setModifyDate(new Date());
        // Same yyyy year derivation as on create, so changing the start date keeps trainingYear in
        // step.
        if(trainingClass.getStartDate()!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
        }
        trainingClassBasicDao.updateTrainingClass(trainingClass);

        userList.add(trainingClass);
        if(trainingClass instanceof TrainingClassFace){
            trainingClassBasicDao.updateTrainingClassFace((TrainingClassFace)trainingClass);
        }
        if(trainingClass instanceof TrainingClassOnLine){
            trainingClassBasicDao.updateTrainingClassOnLine((TrainingClassOnLine)trainingClass);
        }

        try {
            msgSender.send(new InteractionStarMessage(modelCode,userList,trainingClassFace,trainingClassOnLine,null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败",e);
        }
    }


    /**
     * Full edit path. Besides the base and subtype writes it replaces the enrollment positions.
     * When both dates are present it also shifts assessment windows, questionnaire dates and
     * arrangement times, then sends "class-update" and refreshes the chat group so that a renamed
     * class shows its new name.
     */
    @Transactional
    @Override
    public void updateTrainingClassWithNull(TrainingClass trainingClass) {
        String modelCode = "class-update";
        List<TrainingClass> userList = new ArrayList<>();
        List<TrainingClassFace> trainingClassFace = new ArrayList<>();
        List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();

        trainingClass.setModifyDate(new Date());
        if(trainingClass.getStartDate()!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
        }
        trainingClassBasicDao.updateTrainingClassWithNull(trainingClass);

        userList.add(trainingClass);
        if(trainingClass instanceof TrainingClassFace){
            trainingClassBasicDao.updateTrainingClassFace((TrainingClassFace)trainingClass);
        }
        if(trainingClass instanceof TrainingClassOnLine){
            trainingClassBasicDao.updateTrainingClassOnLine((TrainingClassOnLine)trainingClass);
        }

        // Positions are deleted before they are re-added, so the stored set matches enterPosition
        // exactly; a null array leaves the class with none.
        trainingClassBasicDao.deleteClassEnterPosition(trainingClass.getClassID());
        addClassEnterPosition(trainingClass.getClassID(),trainingClass.getEnterPosition());

        // Time shifting needs both dates; if either is missing, the assessments and arrangements
        // keep their times.
        if(trainingClass.getStartDate()!=null&&trainingClass.getEndDate()!=null){
            //如果改变一个日期场次的评估时间（修改全部评估时间）
            ClassAssessmentQuery assessmentQuery = new ClassAssessmentQuery();
            assessmentQuery.setSearchClassID(trainingClass.getClassID());
            // Only assessments with state 1 are retimed.
            assessmentQuery.setSearchState(1);
            List<ClassAssessment> assessmentList = classAssessmentService.listClassAssessment(assessmentQuery);
            //课后评估lecture
            Optional<ClassAssessment> optional = assessmentList.stream().filter(item -> item.getAssessmentType().intValue() == 3).findFirst();
            // The shared deadline is the class end date plus 7 days, at 23:59:59. For example, an
            // end date on day D at 09:00 gives day D+7 at 23:59:59; milliseconds stay as they were
            // in the end date.
            Calendar c = Calendar.getInstance();
            c.setTime(trainingClass.getEndDate());
            c.add(Calendar.DATE,7);
            c.set(Calendar.HOUR_OF_DAY,23);
            c.set(Calendar.MINUTE,59);
            c.set(Calendar.SECOND,59);
            if(optional.isPresent()){
                ClassAssessment old = optional.get();
                // A fresh object holding only the ID and the new dates is passed, so the update
                // carries just those fields.
                ClassAssessment classAssessment = new ClassAssessment();
                classAssessment.setClassAssessmentID(old.getClassAssessmentID());
                // The type-3 window opens one day before the class end, at the same time of day:
                // an end at 17:00 on day D opens at 17:00 on day D-1.
                Calendar startTime = Calendar.getInstance();
                startTime.setTime(trainingClass.getEndDate());
                startTime.add(Calendar.DATE,-1);
                classAssessment.setStartDate(startTime.getTime());
                classAssessment.setEndDate(c.getTime());
                classAssessmentService.updateClassAssessment(classAssessment);
                // The linked questionnaire gets the same begin and end, so the assessment and its
                // questionnaire stay aligned.
                if(old.getQuestionnaireID()!=null){
                    Questionnaire questionnaire = new Questionnaire();
                    questionnaire.setQuestionnaireID(old.getQuestionnaireID());
                    questionnaire.setBeginDate(classAssessment.getStartDate());
                    questionnaire.setEndDate(classAssessment.getEndDate());
                    questionnaireService.updateQuestionnaire(questionnaire);
                }
            }
            //其他类
            assessmentList = assessmentList.stream().filter(item -> item.getAssessmentType().intValue() != 3).collect(Collectors.toList());

            assessmentList.forEach(item->{
                ClassAssessment classAssessment = new ClassAssessment();
                classAssessment.setClassAssessmentID(item.getClassAssessmentID());
                classAssessment.setEndDate(c.getTime());
                classAssessmentService.updateClassAssessment(classAssessment);
                if(item.getQuestionnaireID()!=null){
                    Questionnaire questionnaire = new Questionnaire();
                    questionnaire.setQuestionnaireID(item.getQuestionnaireID());
                    questionnaire.setEndDate(classAssessment.getEndDate());
                    questionnaireService.updateQuestionnaire(questionnaire);
                }
            });

            //修改作业、问卷调查时间
            CourseArrangementQuery courseArrangementQuery = new CourseArrangementQuery();
            courseArrangementQuery.setSearchClassID(trainingClass.getClassID());
            // Only questionnaire and homework ("work") arrangements are retimed; each matching
            // handler recomputes its item's time with updateTime.
            courseArrangementQuery.setSearchTypes(new String[]{"questionnaire","work"});
            List<CourseArrangement> courseArrangementList = courseArrangementService.listCourseArrangement(courseArrangementQuery);
            courseArrangementList.forEach(item->{
                for (CourseArrangeBusinessService businessService : courseArrangeBusinessServices) {
                    if(businessService.checkType(item.getType())){
                        businessService.updateTime(item);
                    }
                }
            });
        }

        try {
            msgSender.send(new InteractionStarMessage(modelCode,userList,trainingClassFace,trainingClassOnLine,null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败",e);
        }
        //刷新群信息,修改群名称
        rongCloudService.refreshGroupInfo(trainingClass.getClassID());
    }

    /**
     * Derives class and enrollment state from the dates against the current time. It only mutates
     * the object; callers persist the result. Start and end dates must be set. The class checks
     * run in order: 6 by default, 5 if the start is in the future, then 7 if the end has passed,
     * so the end check wins. For example, a start yesterday and an end tomorrow give 6.
     */
    private void handleTrainingClassDate(TrainingClass trainingClass){
        Date now = new Date();
        trainingClass.setClassState(6);
        if(trainingClass.getStartDate().after(now)){    //当开始时间大于当前时间，则为尚未开始
            trainingClass.setClassState(5);
        }
        if(trainingClass.getEndDate().before(now)){     //当结束时间小于当前时间，则为已结束
            trainingClass.setClassState(7);
        }
        // Enrollment state is set only when an enrollment start exists: 2 by default, 1 before the
        // start, 3 after the adjusted end. The end check runs last and so wins over the start
        // check.
        if(trainingClass.getEnterStartDate()!=null){
            trainingClass.setEnterState(2);   //报名时间段内报名中
            if(trainingClass.getEnterStartDate().after(now)){   //报名开始时间大于当前时间，报名未开始
                trainingClass.setEnterState(1);
            }
            if(DateUtil.changeDate23H59m59s999ms(trainingClass.getEnterEndDate()).before(now)){//报名结束时间小于当前时间，报名已结束
                trainingClass.setEnterState(3);
            }
        }
    }


    /**
     * The DAO sets the publish state for all IDs first; then each class is reloaded and its class
     * and enter states are recomputed and stored one by one. An exception partway through leaves
     * the earlier classes updated.
     */
    @Override
    public void updateTrainingClassPublish(String[] classIDs, Integer publishState) {
        trainingClassBasicDao.updateTrainingClassPublish(classIDs, publishState);

        //消息
        for (String classID : classIDs) {
            TrainingClass trainingClass = getTrainingClass(classID);
            // Publishing (1) derives the states from the dates; any other value resets the class
            // to state 5 and enter state 1, whatever the dates.
            if (publishState == 1) {//公开状态
                handleTrainingClassDate(trainingClass);
                //签到培训班且通过才会发信息
                if (trainingClass.getEnterMode() == 3) {
                    NotifyRecord notifyRecord = new NotifyRecord();
                    List<NotifyUserInfo> userList = new ArrayList<>();
                    List<String> valuesList = new ArrayList<>();
                    ClassUserQuery query = new ClassUserQuery();
                    query.setPageSize(-1);
                    query.setSearchClassID(trainingClass.getClassID());
                    List<ClassUser> listClassUser = classUserService.listClassUser(query);
                    for (ClassUser user : listClassUser) {
                        userList.add(new NotifyUserInfo(user.getUserID(), null, user.getName(),
                                user.getMobileNumber(), user.getEmail()));

                    }
                    // The template values are positional: class name first, then the start date as
                    // yyyy-MM-dd.
                    valuesList.add(trainingClass.getClassName());
                    valuesList.add(sdf.format(trainingClass.getStartDate()));
                    notifyRecord.setValuesList(valuesList);
                    notifyRecord.setUserList(userList);
                    try {
                        systemMsgSender.send(
                                new SystemMsgMessage("RollCallTrainingSignPass", notifyRecord));

                    } catch (Exception e) {
                        throw new RuntimeException("消息发送失败", e);
                    }
                }
            } else {//非公开状态
                trainingClass.setEnterState(1);
                trainingClass.setClassState(5);
            }
            // A fresh object with only the ID and the two states goes through updateTrainingClass.
            // It is not a subtype instance, so no subtype row is touched, and the message it sends
            // carries just these fields.
            TrainingClass tc = new TrainingClass();
            tc.setClassID(classID);
            tc.setClassState(trainingClass.getClassState());
            tc.setEnterState(trainingClass.getEnterState());
            this.updateTrainingClass(tc);
            // The start event also fires for state 7, so a class published after its end date
            // still gets it.
            if (trainingClass.getClassState() == 6 || trainingClass.getClassState() == 7) {
                try {
                    classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_START", trainingClass.getClassID(), new String[]{}, null));
                } catch (Exception e) {
                    throw new RuntimeException("消息发送失败", e);
                }
            }
            // For training type 1, ending the class fails every user whose isPass is not 1,
            // including users with a null isPass; users already marked 1 are left alone.
            if (trainingClass.getClassState() == 7 && trainingClass.getTrainingClassType().intValue() == 1) {
                //如果培训班状态更新为已结束，未合格的学员设为不合格
                ClassUserQuery query = new ClassUserQuery();
                query.setPageSize(-1);
                query.setSearchClassID(trainingClass.getClassID());
                List<ClassUser> listClassUser = classUserService.listClassUser(query);
                for (ClassUser classUser : listClassUser) {
                    if (classUser.getIsPass() != null && classUser.getIsPass() == 1) {
                        continue;
                    }
                    classUser.setIsPass(2);
                    classUserService.updateClassUser(classUser);
                }
            }
            // For training type 2, ending the class marks every user as passed (1) and copies the
            // class learning hours to each user.
            if (trainingClass.getClassState() == 7 && trainingClass.getTrainingClassType().intValue() == 2) {
                //如果培训班状态更新为已结束，所有学员设为合格并更新学时
                ClassUserQuery query = new ClassUserQuery();
                query.setPageSize(-1);
                query.setSearchClassID(trainingClass.getClassID());
                List<ClassUser> listClassUser = classUserService.listClassUser(query);
                for (ClassUser classUser : listClassUser) {
                    classUser.setLearningHour(trainingClass.getLearningHour());//更新学时
                    classUser.setIsPass(1);//合格
                    classUserService.updateClassUser(classUser);
                }
            }
        }
    }


    @Override
    public void updateTrainingClassReport(String[] classIDs, Integer reportState) {
        this.trainingClassBasicDao.updateTrainingClassReport(classIDs, reportState);
    }



    /**
     * Sets the report state to 1 for every ID first, then submits each class not already in audit
     * state 1 to the state machine. The authUser array is read positionally as user ID, user name
     * and roles, in the order transfer takes them.
     */
    @Override
    public void reportTrainingClass(String[] classIDs,String[] authUser) {
        this.updateTrainingClassReport(classIDs,1);
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
        query.setPageSize(-1);
        query.setSearchClassIDs(classIDs);
        List<TrainingClass> trainingClassList = this.listTrainingClass(query);
        for (TrainingClass trainingClass : trainingClassList) {
            if(trainingClass.getAuditState().intValue()==1){
                continue;
            }
            String modelCode = "";
            // Category 2 uses model "internalUnit" and 3 uses "crossUnitAudit"; any other category
            // keeps the empty model code and is still submitted with it.
            if(trainingClass.getClassCategory().intValue()==2){  //当类别为单位管控培训班时
                modelCode = "internalUnit";
            }else if(trainingClass.getClassCategory().intValue()==3){   //当类别为跨单位培训班时
                modelCode = "crossUnitAudit";
            }
            msFsmFeignClient.transfer(modelCode,trainingClass.getClassID(),"submit","",authUser[0],authUser[1],authUser[2]);   //提交送审
        }

    }

    /**
     * One position row per code, in array order. Duplicate codes are inserted as given; a null
     * array is a no-op.
     */
    @Override
    public void addClassEnterPosition(String classID, String[] enterPosition) {
        if(enterPosition!=null){
            for (String position : enterPosition) {
                ClassEnterPosition classEnterPosition = new ClassEnterPosition();
                classEnterPosition.setClassID(classID);
                classEnterPosition.setPositionClassCode(position);
                this.addClassEnterPosition(classEnterPosition);
            }
        }
    }


    /**
     * Stamps each element with the class ID before inserting it, so the caller's objects are
     * changed; a null or empty list inserts nothing.
     */
    @Override
    public void addClassEnterOrg(String classID,List<ClassEnterOrg> classEnterOrgList) {
        if(classEnterOrgList!=null&&classEnterOrgList.size()>0){
            for (ClassEnterOrg classEnterOrg : classEnterOrgList) {
                classEnterOrg.setClassID(classID);
                addClassEnterOrg(classEnterOrg);
            }
        }
    }

    /**
     * Deletes the rows, then announces "class-delete" with stub classes that carry only an ID,
     * then dismisses the classes' chat groups. A send failure throws before the groups are
     * dismissed.
     */
    @Override
    public void deleteTrainingClass(String[] ids) {
        trainingClassBasicDao.deleteTrainingClass(ids);

        //解散班级融云群
        String modelCode = "class-delete";
        List<TrainingClass> userList = new ArrayList<>();
        for (String id : ids) {
            TrainingClass trainingClass = new TrainingClass();
            trainingClass.setClassID(id);
            userList.add(trainingClass);
        }
        try {
            msgSender.send(new InteractionStarMessage(modelCode,userList,null,null,null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败",e);
        }
        // The whole ID array is passed at once, with "-1" as the first argument.
        msBasicFeignClient.dismissGroup("-1", ids);
    }

    @Override
    public TrainingClass getTrainingClass(String id) {
        TrainingClass trainingClass = trainingClassBasicDao.getTrainingClass(id);
        return trainingClass;
    }

    @Override
    public List<ClassEnterPosition> listClassEnterPosition(String classID) {
        return trainingClassBasicDao.listClassEnterPosition(classID);
    }

    @Override
    public List<ClassEnterOrg> listClassEnterOrg(String classID) {
        return trainingClassBasicDao.listClassEnterOrg(classID);
    }

    @Override
    public ClassEnterOrg getClassEnterOrg(String classID, String scopeCode) {
        return trainingClassBasicDao.getClassEnterOrg(classID,scopeCode);
    }

    @Override
    public List<TrainingClass> listTrainingClass(TrainingClassQuery query) {
        return trainingClassBasicDao.listTrainingClass(query);
    }

    @Override
    public List<TrainingClass> listTrainingClassFace(TrainingClassQuery query) {
        return trainingClassBasicDao.listTrainingClassFace(query);
    }

    @Override
    public void updateTrainingClassInfo(TrainingClass trainingClass) {
        this.trainingClassBasicDao.updateTrainingClass(trainingClass);
    }

    /**
     * Lists classes for reporting after handleReportQuery narrows the query, then fills each
     * class's report org name from a remote lookup by scope code. An empty result, or an empty org
     * lookup, returns the list as it is.
     */
    @Override
    public List<TrainingClass> listReportClass(TrainingClassQuery<TrainingClass> query) {
        handleReportQuery(query);
        List<TrainingClass> list = listTrainingClass(query);
        if(list==null||list.isEmpty()){
            return list;
        }
        // Null scope codes are left out of the lookup; repeated codes are passed as they are.
        String[] scopeCodes = list.stream().map(TrainingClass::getScopeCode).filter(Objects::nonNull).toArray(String[]::new);
        List<OrgInfo> data = msOuserFeignClient.listOrgInfoByScopeCodes(scopeCodes, -1).getData();
        if(data==null||data.isEmpty()){
            return list;
        }
        list.stream().forEach(item -> {
            // The first org with an equal scope code is used; a class with no match, including one
            // with a null scope code, takes its name from an empty OrgInfo.
            OrgInfo orElse = data.stream().filter(org -> org.getScopeCode().equals(item.getScopeCode())).findFirst()
                    .orElse(new OrgInfo());
            item.setReportOrgName(orElse.getOrganizationName());
        });
        return list;
    }

    /**
     * Overwrites any class-state filter with states 2 to 7. A non-empty org ID is resolved to that
     * org's scope code, and the query filters on the scope code.
     */
    public void handleReportQuery(TrainingClassQuery<TrainingClass> query){
        query.setSearchClassStates(new Integer[]{2,3,4,5,6,7});
        if(query.getSearchOrgID()!=null&&!"".equals(query.getSearchOrgID())){
            OrgInfo data = msOuserFeignClient.getOrgInfo(query.getSearchOrgID()).getData();
            query.setSearchScopeCode(data.getScopeCode());
        }
    }

    @Override
    public Integer getFaceClassDays(String userID, Integer year) {
        return trainingClassBasicDao.getFaceClassDays(userID,year);
    }

    @Override
    public List<String> getOnlineClassCourseIDs(String userID, Integer year) {
        return trainingClassBasicDao.getOnlineClassCourseIDs(userID,year);
    }

    @Override
    public List<TrainingClass> listTrainingClassBasic(TrainingClassQuery query) {
        return trainingClassBasicDao.listTrainingClassBasic(query);
    }

    @Override
    public List<TrainingClass> listTrainingClassByRole(TrainingClassQuery query) {
        return trainingClassBasicDao.listTrainingClassByRole(query);
    }

    @Override
    public List<TrainingClass> getCountClassUser() {
        return trainingClassBasicDao.getCountClassUser();
    }

    @Override
    public List<TrainingClass> listTrainingClassByType(TrainingClassQuery query) {
        return trainingClassBasicDao.listTrainingClassByType(query);
    }

    @Override
    public List<FaceTraining> statisticByTrainingType(TrainingClassQuery<FaceTraining> trainingClassQuery) {
        return trainingClassBasicDao.statisticByTrainingType(trainingClassQuery);
    }

    /**
     * For each class assessment, builds a map with the assessment name and participation values;
     * the questions fetched for each questionnaire do not go into the map.
     */
    @Override
    public List<Map<String, Object>> listAssessmentResult(String classID) {
        List<Map<String,Object>> resultList  = new ArrayList<>();
        List<Map<String, String>> classAssessments = trainingClassBasicDao.listClassAssessment(classID);
        List<String> userIDs = trainingClassBasicDao.getClassUserIDs(classID);
        int classUserNum = userIDs.size();
        for (Map<String, String> classAssessment : classAssessments) {
            Map<String,Object> result = new HashMap<>();
            String questionnaireID = classAssessment.get("questionnaireID");
            result.put("assessmentName",classAssessment.get("questionnaireName"));
            List<Map<String,Object>> questions =  trainingClassBasicDao.listAssessmentQuestion(questionnaireID);
            // With no class users, zeros are stored and the join-count query is skipped, which
            // also keeps classUserNum out of any division.
            if(classUserNum == 0){
                result.put("joinNum",0);
                result.put("joinNum",0);
                result.put("joinRate",0);
                for (Map<String, Object> question : questions) {
                    String questionID = question.get("questionID").toString();
                    String questionName = question.get("questionName").toString();
                }
                resultList.add(result);
                continue;
            }

            Integer joinNum = trainingClassBasicDao.getAssessmentJoinNum(questionnaireID);
            result.put("joinNum",joinNum);
            result.put("joinNum",classUserNum-joinNum);
            result.put("joinRate",joinNum/classUserNum);
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Returns a new workbook with a single sheet named "评估汇总表" (assessment summary) that
     * createExcel fills; the caller writes it out.
     */
    @Override
    public HSSFWorkbook getAssessmentResult(String classID,String questionnaireID) {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("评估汇总表");
        createExcel(wb,sheet,classID,questionnaireID);
        return wb;
    }

    /**
     * Lays out the summary sheet as follows. Row 0 holds the merged title and row 1 the
     * participation figures. Rows 2 and 3 form a two-level header: group names over question
     * names, with "用户名" (user name) merged down column 0. Each answering user gets a row from row
     * 4 on, followed by users with no answers. Six footer rows then give item totals, item
     * averages, group totals, group averages, the grand total and the grand average.
     */
    private void createExcel(HSSFWorkbook wb, HSSFSheet sheet,String classID,String questionnaireID) {
        HSSFCellStyle mergeStyle = getMergeStyle(wb);
        HSSFCellStyle bodyStyle = getBodyStyle(wb);
        HSSFCellStyle bodyHeadStyle = getBodyHeadStyle(wb);
        HSSFCellStyle footStyle = getFootStyle(wb);
        Questionnaire questionnaire = questionnaireService.getQuestionnaire(questionnaireID);
        QuestionnaireQuestionQuery query = new QuestionnaireQuestionQuery();
        query.setPageSize(-1);
        query.setSearchQuestionnaireID(questionnaire.getQuestionnaireID());
        List<QuestionnaireQuestion> questionnaireQuestions = questionService.listQuestionnaireQuestion(query);

        // Width is column 0 plus one per question, but at least 6 so that the six statistics cells
        // in row 1 fit: 3 questions give 6 columns, 8 questions give 9.
        int length = 6;
        if (questionnaireQuestions.size() > 5) {
            length = questionnaireQuestions.size() + 1;
        }

        // The width above counts questions from questionService, while the header and body columns
        // below come from the DAO's listAssessmentQuestion.
        List<String> userIDs = trainingClassBasicDao.getClassUserIDs(classID);
        Integer joinNum = trainingClassBasicDao.getAssessmentJoinNum(questionnaireID);
        List<Map<String, Object>> questions = trainingClassBasicDao.listAssessmentQuestion(questionnaireID);
        //获取单选题题目
        List<String> danNum = questions.stream()
                .filter(item->Integer.valueOf(item.get("questionType").toString()) == 1)
                .map(item->item.get("questionID").toString()).collect(Collectors.toList());
        HSSFRow row = sheet.createRow(0);
        HSSFCell cell = row.createCell(0);
        cell.setCellValue(questionnaire.getQuestionnaireName());
        cell.setCellStyle(mergeStyle);
        //标题合并单元格
        CellRangeAddress region = new CellRangeAddress(0, 0, 0, length - 1);
        sheet.addMergedRegion(region);
        setBorder(region,sheet,wb);
        for (int i = 0; i < length; i++) {
            sheet.setColumnWidth((short) i, (short) 4600);
        }
        HSSFCellStyle colorStyle = getColorStyle(wb);
        HSSFCellStyle headStyle = getHeadStyle(wb);
        HSSFRow row1 = sheet.createRow(1);
        HSSFCell cell20 = row1.createCell(0);
        cell20.setCellStyle(colorStyle);
        cell20.setCellValue("参评人数");
        HSSFCell cell21 = row1.createCell(1);
        cell21.setCellStyle(colorStyle);
        // Row 1 holds label and value pairs: participant count, non-participants (class users
        // minus participants) and the participation rate.
        cell21.setCellValue(joinNum);
        HSSFCell cell22 = row1.createCell(2);
        cell22.setCellStyle(colorStyle);
        cell22.setCellValue("未参加人数");
        HSSFCell cell23 = row1.createCell(3);
        cell23.setCellStyle(colorStyle);
        cell23.setCellValue(userIDs.size()-joinNum);
        HSSFCell cell24 = row1.createCell(4);
        cell24.setCellStyle(colorStyle);
        cell24.setCellValue("参评率");
        HSSFCell cell25 = row1.createCell(5);
        cell25.setCellStyle(colorStyle);

        // The rate is participants over class users, rounded half-up to 2 decimals, times 100,
        // then truncated to int: 1 of 4 gives 0.25 and then "25%". With no class users the cell
        // reads "0%" and no division is done.
        if(userIDs.isEmpty()){
            cell25.setCellValue("0%");
        }else{
            BigDecimal d1 = new BigDecimal(joinNum+"");
            BigDecimal d2 = new BigDecimal(userIDs.size()+"");
            cell25.setCellValue(new Double(d1.divide(d2,2,BigDecimal.ROUND_HALF_UP).doubleValue()*100).intValue()+"%");
        }

        // Extra styled cells continue the colored band out to the sheet width.
        for (int ch = 6; ch < length; ch++) {
            HSSFCell cellch = row1.createCell(ch);
            cellch.setCellStyle(colorStyle);
        }

        HSSFRow row2 = sheet.createRow(2);
        HSSFRow row3 = sheet.createRow(3);

        HSSFCell cell30 = row2.createCell(0);
        cell30.setCellValue("用户名");
        cell30.setCellStyle(headStyle);
        CellRangeAddress region2 = new CellRangeAddress(2, 3, 0, 0);
        sheet.addMergedRegion(region2);
        setBorder(region2,sheet,wb);
        // Questions without a group name collect in nullNum; the others are grouped by name in a
        // HashMap, so named groups appear in that map's iteration order, not in question order.
        Map<String, List<String>> groupNameAndLength = new HashMap<>();
        List<String> nullNum = new ArrayList<>();
        for (Map<String, Object> question : questions) {
            Object groupName = question.get("groupName");
            if (groupName == null) {
                nullNum.add(question.get("questionID").toString());
                continue;
            }
            List<String> integer = groupNameAndLength.get(groupName.toString());
            if (integer == null) {
                integer = new ArrayList<>();
            }
            integer.add(question.get("questionID").toString());
            groupNameAndLength.put(groupName.toString(), integer);
        }
        // Column order of the question columns: column k+1 shows questionIDs[k], and the body and
        // footer loops rely on this.
        List<String> questionIDs = new ArrayList<>();
        //各组结束列及其题目
        Map<Integer,List<String>> groupNum = new LinkedHashMap<>();
        //空组
        if (nullNum.size() > 0) {
            groupNum.put(nullNum.size(),nullNum);
            logger.info("第三行，空组："+nullNum);
            HSSFCell cell31 = row2.createCell(1);
            cell31.setCellValue("");
            cell31.setCellStyle(headStyle);
            CellRangeAddress region31 = new CellRangeAddress(2, 2, 1, nullNum.size());
            sheet.addMergedRegion(region31);
            setBorder(region31,sheet,wb);
            List<Map<String, Object>> questionNullGroup = questions.stream().filter(item -> item.get("groupName") == null).collect(Collectors.toList());
            logger.info("第四行，空组题数："+questionNullGroup.size());
            int i = 0;
            for (Map<String, Object> question : questionNullGroup) {
                HSSFCell cell41 = row3.createCell(1 + i);
                cell41.setCellValue(question.get("questionName").toString());
                cell41.setCellStyle(headStyle);
                questionIDs.add(question.get("questionID").toString());
                i++;
            }
        }
        Set<Map.Entry<String, List<String>>> entries = groupNameAndLength.entrySet();
        // beginNum is the first column of the next group header; bi is the column cursor for
        // question names in row 3; bodyLength ends one past the last question column.
        int beginNum = (nullNum.size() + 1);
        int bodyLength = beginNum;
        int bi = beginNum;
        for (Map.Entry<String, List<String>> entrie : entries) {
            HSSFCell cell3 = row2.createCell(beginNum);
            String key = entrie.getKey();
            Integer value = entrie.getValue().size();
            cell3.setCellValue(key);
            cell3.setCellStyle(headStyle);
            // A group of value questions starting at beginNum spans columns beginNum through
            // beginNum+value-1.
            CellRangeAddress region3 = new CellRangeAddress(2, 2, beginNum, beginNum + value - 1);
            sheet.addMergedRegion(region3);
            setBorder(region3,sheet,wb);
            logger.info("第三行，组："+key+", value: "+value+", beginNum: "+beginNum);
            groupNum.put(beginNum+value-1,entrie.getValue());
            beginNum += value;
            // Within a group, questions keep the order the DAO returned them in.
            List<Map<String, Object>> questionGroup = questions.stream().filter(item -> key.equals(item.get("groupName"))).collect(Collectors.toList());
            logger.info("第四行，组题数："+questionGroup.size());
            for (Map<String, Object> question : questionGroup) {
                HSSFCell cell41 = row3.createCell(bi);
                cell41.setCellStyle(headStyle);
                cell41.setCellValue(question.get("questionName").toString());
                questionIDs.add(question.get("questionID").toString());
                bi += 1;
                bodyLength += 1;
            }
        }
        String[] userArrIDs =  userIDs.stream().toArray(String[]::new);
        List<UserOrgInfo> users = msOuserFeignClient.listUserOrg(userArrIDs).getData();
        //去重复用户
        Map<String, UserOrgInfo> map = users.stream().collect(Collectors.toMap(UserOrgInfo::getUserId, t -> t ,(k1,k2)->k1));
        users = new ArrayList<>(map.values());
        HSSFRow row4;
        HSSFCell cellUser;
        //记录单用户单道试题总分
        Map<String, Integer> itemTotalScoreMap = new HashMap<>();
        Double answer;
        Integer itemScore;
        int scoreNum;
        int ii;
        int userRow = 4;
        List<String> unScoreUser = new ArrayList<>();
        for (UserOrgInfo user : users) {
            String userID = user.getUserId();
            List<QuestionnaireResultDetail> userQuestionAnswer = trainingClassBasicDao.getUserQuestionAnswer(userID,questionnaireID);
            // Users with no answer rows are printed after the answering users, with blank styled
            // cells.
            if(userQuestionAnswer.isEmpty()){
                unScoreUser.add(user.getName());
                continue;
            }
            row4 = sheet.createRow(userRow);
            userRow++;
            cellUser = row4.createCell(0);
            cellUser.setCellStyle(bodyHeadStyle);
            cellUser.setCellValue(user.getName());
            // Single-choice answers (type 1) map to their score, with null treated as 0; text
            // answers (type 3) map to their text, with null treated as "". If a question repeats,
            // the first entry is kept.
            Map<String, Double> userScore = userQuestionAnswer.stream().filter(item -> item.getQuestionType() == 1).collect(Collectors.toMap(
                    QuestionnaireResultDetail::getQuestionID,
                    item -> item.getGetScore() != null ?item.getGetScore().doubleValue():0,(k1,k2)->k1));
            Map<String, String> userAnswer = userQuestionAnswer.stream().filter(item -> item.getQuestionType() == 3).collect(Collectors.toMap(
                    QuestionnaireResultDetail::getQuestionID,
                    item -> item.getUserAnswer() != null ?item.getUserAnswer():"",(k1,k2)->k1));
            int i = 1;
            for (String questionID : questionIDs) {
                HSSFCell cell4 = row4.createCell(i);
                cell4.setCellStyle(bodyStyle);
                // A score gives a numeric cell; otherwise the cell gets the text answer for that
                // question.
                answer = userScore.get(questionID);
                if (answer == null) {
                    cell4.setCellValue(userAnswer.get(questionID));
                } else {
                    cell4.setCellValue(answer.doubleValue());
                }
                itemScore = itemTotalScoreMap.get(questionID);
                if(itemScore==null){
                    itemScore = 0;
                }
                // A question with no score still gets a total entry (0 when none exists yet), so
                // every column has a key once any user has answered, and the average step can use
                // containsKey.
                if (answer == null||"".equals(answer)) {
                    if(itemScore==null||itemScore==0){
                        itemTotalScoreMap.put(questionID,0);  //只有当该用户该单选题未答题且该单选题总分为空，则设置该单选题总分为0
                    } else {
                        itemTotalScoreMap.put(questionID,itemScore);
                    }
                } else {
                    itemTotalScoreMap.put(questionID,itemScore+answer.intValue());
                }
                i++;
            }
            // Each user row is padded out to the sheet width so that the fill and borders run the
            // full row.
            if (bodyLength - 1 < length) {
                for (ii = bodyLength; ii < length; ii++) {
                    HSSFCell cell5 = row4.createCell(ii);
                    cell5.setCellStyle(bodyStyle);
                }
            }
        }
        for (String name : unScoreUser) {
            row4 = sheet.createRow(userRow);
            userRow++;
            cellUser = row4.createCell(0);
            cellUser.setCellStyle(bodyHeadStyle);
            cellUser.setCellValue(name);
            for (ii = 1; ii < length; ii++) {
                HSSFCell cell5 = row4.createCell(ii);
                cell5.setCellStyle(bodyStyle);
            }
        }
        //单项总分
        HSSFRow rowItemTotal = sheet.createRow(userRow);
        HSSFCell cellItemTotal = rowItemTotal.createCell(0);
        cellItemTotal.setCellValue("单项总分");
        cellItemTotal.setCellStyle(footStyle);
        int itemTotalIndex = 1;
        int i = 0;
        int total = 0;
        Map<Integer,Integer> lengthAndScore= new HashMap<>();
        int allTotal = 0;
        for (String questionID : questionIDs) {
            HSSFCell cellItem = rowItemTotal.createCell(itemTotalIndex);
            cellItem.setCellStyle(footStyle);
            Integer itemscore = itemTotalScoreMap.get(questionID);
            if(itemscore!=null){
                cellItem.setCellValue(itemscore);
            }else{
                itemscore = 0;
            }
            total += itemscore;
            allTotal +=itemscore;
            //到达该组的结束列时记录组总分
            if(itemTotalIndex==(Integer) groupNum.keySet().toArray()[i]){
                lengthAndScore.put(itemTotalIndex,total);
                total = 0 ;
                i++;
            }
            itemTotalIndex++;
        }
        logger.info("lengthAndScore: "+lengthAndScore.toString());
        //单项平均分
        HSSFRow rowItemAvg = sheet.createRow(userRow +1);
        HSSFCell cellAvgTotal = rowItemAvg.createCell(0);
        cellAvgTotal.setCellValue("单项平均分");
        cellAvgTotal.setCellStyle(footStyle);
        int itemAvgIndex = 1;
        int j =0;
        double avg = 0;
        double allAvg = 0;
        Map<Integer,Double> lengthAndAvgScore = new HashMap<>();
        for (String questionID : questionIDs) {
            HSSFCell cellItem = rowItemAvg.createCell(itemAvgIndex);
            cellItem.setCellStyle(footStyle);
            // Averages divide by class users minus users without answers: an item total of 17 over
            // 4 users gives 4.25. If that count is 0 or the question has no total, the cell shows
            // 0.
            scoreNum = userIDs.size() - unScoreUser.size();
            double avgScore = 0;
            if (scoreNum == 0||!itemTotalScoreMap.containsKey(questionID)) {
                cellItem.setCellValue(0);
            } else {
                BigDecimal dec1 = new BigDecimal(itemTotalScoreMap.get(questionID)+"");
                BigDecimal dec2 = new BigDecimal(scoreNum+"");
                avgScore = dec1.divide(dec2,2,BigDecimal.ROUND_HALF_UP).doubleValue();
                allAvg+=avgScore;
                cellItem.setCellValue(avgScore);
            }
            avg += avgScore;
            // At a group's last column, the group average is the sum of that group's item averages
            // divided by the number of single-choice questions in it: 4.25 and 3.5 over 2 gives
            // 3.875, stored as 3.88. Text items add 0 to the sum.
            if(itemAvgIndex==(Integer) groupNum.keySet().toArray()[j]){
                //题目类为单选题
                int dec = groupNum.get(groupNum.keySet().toArray()[j]).stream().filter(item -> danNum.contains(item)).collect(Collectors.toList()).size();
                BigDecimal dec1 = new BigDecimal(avg+"");
                BigDecimal dec2 = new BigDecimal(dec+"");
                lengthAndAvgScore.put(itemAvgIndex,dec1.divide(dec2,2,BigDecimal.ROUND_HALF_UP).doubleValue());
                avg=0;
                j++;
            }
            itemAvgIndex++;
        }


        //类总分
        HSSFRow rowGroupTotal = sheet.createRow(userRow +2);
        HSSFCell cellGroupTotal = rowGroupTotal.createCell(0);
        cellGroupTotal.setCellValue("类总分");
        cellGroupTotal.setCellStyle(footStyle);
        int groupBeginNum=1;
        // Each group total cell spans from the column after the previous group's end to this
        // group's end column.
        for (Map.Entry<Integer, Integer> entry : lengthAndScore.entrySet()) {
            HSSFCell cellGroup = rowGroupTotal.createCell(groupBeginNum);
            cellGroup.setCellStyle(footStyle);
            Integer key = entry.getKey();
            cellGroup.setCellValue(entry.getValue());
            CellRangeAddress regionGroup = new CellRangeAddress(userRow +2, userRow +2, groupBeginNum, key);
            groupBeginNum = key+1;
            sheet.addMergedRegion(regionGroup);
            setBorder(regionGroup,sheet,wb);
        }

        //类平均
        HSSFRow rowGroupAvg = sheet.createRow(userRow +3);
        HSSFCell cellGroupAvg = rowGroupAvg.createCell(0);
        cellGroupAvg.setCellStyle(footStyle);
        cellGroupAvg.setCellValue("类平均分");
        int groupAvgBeginNum=1;
        for (Map.Entry<Integer, Double> entry : lengthAndAvgScore.entrySet()) {
            HSSFCell cellGroup = rowGroupAvg.createCell(groupAvgBeginNum);
            cellGroup.setCellStyle(footStyle);
            Integer key = entry.getKey();
            cellGroup.setCellValue(entry.getValue());
            CellRangeAddress regionGroup = new CellRangeAddress(userRow +3, userRow +3, groupAvgBeginNum, key);
            groupAvgBeginNum = key+1;
            sheet.addMergedRegion(regionGroup);
            setBorder(regionGroup,sheet,wb);
        }
        //总分标题
        HSSFRow rowAllScore = sheet.createRow(userRow+4);
        HSSFCell cellAllScoreName = rowAllScore.createCell(0);
        cellAllScoreName.setCellValue("总分");
        cellAllScoreName.setCellStyle(footStyle);
        HSSFCell cellAllScore = rowAllScore.createCell(1);
        cellAllScore.setCellValue(allTotal);
        cellAllScore.setCellStyle(footStyle);
        // The grand total spans every question column in one merged cell.
        CellRangeAddress regionAllScore = new CellRangeAddress(userRow+4, userRow+4, 1, length - 1);
        sheet.addMergedRegion(regionAllScore);
        setBorder(regionAllScore,sheet,wb);
        // 总平均分
        HSSFRow rowAllAvgScore = sheet.createRow(userRow+5);
        HSSFCell cellAllAvgScoreName = rowAllAvgScore.createCell(0);
        cellAllAvgScoreName.setCellValue("总平均分");
        cellAllAvgScoreName.setCellStyle(footStyle);
        HSSFCell cellAllAvgScore = rowAllAvgScore.createCell(1);
        // The grand average is allTotal divided by (single-choice count × participants), to 2
        // decimals: 60 over 5 × 4 gives 3.00. With no participants it is 0.
        if (joinNum>0) {
            BigDecimal dec1 = new BigDecimal(allTotal+"");
            BigDecimal dec2 = new BigDecimal(danNum.size()*joinNum);
            cellAllAvgScore.setCellValue(dec1.divide(dec2,2,BigDecimal.ROUND_HALF_UP).doubleValue());
        }else{
            cellAllAvgScore.setCellValue(0);
        }
        cellAllAvgScore.setCellStyle(footStyle);
        CellRangeAddress regionAllAvgScore = new CellRangeAddress(userRow+5, userRow+5, 1, length - 1);
        sheet.addMergedRegion(regionAllAvgScore);
        setBorder(regionAllAvgScore,sheet,wb);

        // Pads the header and item and group footer rows to the sheet width; the grand total rows
        // are already merged across it.
        if (bodyLength - 1 < length) {
            for (ii = bodyLength; ii < length; ii++) {
                HSSFCell cell1 = row2.createCell(ii);
                cell1.setCellStyle(headStyle);
                HSSFCell cell2 = row3.createCell(ii);
                cell2.setCellStyle(headStyle);
                //总分数
                HSSFCell cell3 = rowItemTotal.createCell(ii);
                cell3.setCellStyle(footStyle);
                //平均分
                HSSFCell cell4 = rowItemAvg.createCell(ii);
                cell4.setCellStyle(footStyle);
                //类总分数
                HSSFCell cell5 = rowGroupTotal.createCell(ii);
                cell5.setCellStyle(footStyle);
                //平均分
                HSSFCell cell6 = rowGroupAvg.createCell(ii);
                cell6.setCellStyle(footStyle);
            }
        }
    }

    /**
     * Every style getter creates a new style, and some a new font, in the workbook on each call,
     * so createExcel fetches each style once and reuses it. This one is the bold 16-point filled
     * style for the statistics row.
     */
    public HSSFCellStyle getColorStyle(HSSFWorkbook wb){
        HSSFCellStyle style = wb.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        style.setFillForegroundColor((short) 42);
        style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        HSSFFont headerFont =  (HSSFFont)wb.createFont();
        headerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        headerFont.setFontHeightInPoints((short)16);
        style.setFont(headerFont);
        return style;
    }

    /**
     * Bold 16-point centered style for the merged title.
     */
    public HSSFCellStyle getMergeStyle(HSSFWorkbook wb){
        HSSFCellStyle style = wb.createCellStyle();
        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        HSSFFont headerFont =  (HSSFFont)wb.createFont();
        headerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        headerFont.setFontHeightInPoints((short)16);
        style.setFont(headerFont);
        return style;
    }

    /**
     * A merged region takes its cell style only from its top-left cell, so RegionUtil draws thin
     * borders around the whole region.
     */
    public void setBorder(CellRangeAddress region ,HSSFSheet sheet,HSSFWorkbook wb){
        RegionUtil.setBorderBottom(HSSFCellStyle.BORDER_THIN, region, sheet, wb);
        RegionUtil.setBorderLeft(HSSFCellStyle.BORDER_THIN, region, sheet, wb);
        RegionUtil.setBorderRight(HSSFCellStyle.BORDER_THIN, region, sheet, wb);
        RegionUtil.setBorderTop(HSSFCellStyle.BORDER_THIN, region, sheet, wb);
    }

    /**
     * Bold 12-point centered header style; wrapping lets long question names fit the fixed column
     * width.
     */
    public HSSFCellStyle getHeadStyle(HSSFWorkbook wb){
        HSSFCellStyle style = wb.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        style.setFillBackgroundColor((short) 52);
        style.setFillForegroundColor((short) 52);
        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        HSSFFont headerFont =  (HSSFFont)wb.createFont();
        headerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        headerFont.setFontHeightInPoints((short)12);
        style.setFont(headerFont);
        style.setWrapText(true);
        return style;
    }

    /**
     * Right-aligned filled style for answer cells and padding cells.
     */
    public HSSFCellStyle getBodyStyle(HSSFWorkbook wb){
        HSSFCellStyle style = wb.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        style.setFillBackgroundColor((short) 40);
        style.setFillForegroundColor((short) 40);
        style.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
        style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        return style;
    }


    /**
     * Bold centered style for the user-name cells in column 0.
     */
    public HSSFCellStyle getBodyHeadStyle(HSSFWorkbook wb){
        HSSFCellStyle style = wb.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        style.setFillBackgroundColor((short) 40);
        style.setFillForegroundColor((short) 40);
        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        HSSFFont headerFont =  (HSSFFont)wb.createFont();
        headerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        headerFont.setFontHeightInPoints((short)12);
        style.setFont(headerFont);
        return style;
    }

    /**
     * Centered filled style for all footer rows.
     */
    public HSSFCellStyle getFootStyle(HSSFWorkbook wb){
        HSSFCellStyle style = wb.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        style.setFillBackgroundColor((short) 43);
        style.setFillForegroundColor((short) 43);
        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        return style;
    }

    /**
     * For each assessment result, counts participants of its questionnaire against the class size.
     * An empty class gets zeros; otherwise a null count becomes 0, non-participants are size minus
     * count, and the rate is count over size to 2 decimals half-up: 3 of 8 gives 0.38.
     */
    @Override
    public List<ClassAssessmentResult> listClassAssessmentResult(ClassAssessmentResultQuery query) {
        List<ClassAssessmentResult> classAssessmentResults = trainingClassBasicDao.listClassAssessmentResult(query);
        List<String> userIDs = trainingClassBasicDao.getClassUserIDs(query.getSearchClassID());
        int size = userIDs.size();
        for (ClassAssessmentResult classAssessmentResult : classAssessmentResults) {
            Integer joinNum = trainingClassBasicDao.getAssessmentJoinNum(classAssessmentResult.getQuestionnaireID());
            classAssessmentResult.setJoinNum(joinNum);
            if(size==0){
                classAssessmentResult.setJoinNum(0);
                classAssessmentResult.setUnJoinNum(0);
                classAssessmentResult.setJoinRate(0.0);
                continue;
            }
            if(joinNum==null){
                joinNum=0;
            }
            classAssessmentResult.setUnJoinNum(size-joinNum);
            BigDecimal b1 = new BigDecimal(joinNum);
            BigDecimal b2 = new BigDecimal(size+"");
            BigDecimal divide = b1.divide(b2,2,BigDecimal.ROUND_HALF_UP);
            classAssessmentResult.setJoinRate(divide.doubleValue());
        }
        return classAssessmentResults;
    }

    /**
     * With no class ID, it takes the first in-progress class (state 6) the portal lists for the
     * user, and returns null if there is none. Total is the number of arrangements dated today.
     * Finished is the sum of isFinish over every handler that accepts each arrangement's type.
     */
    @Override
    public ClassProgress getClassProgress(String userID, String classID) throws Exception {
        if(!StringUtils.hasText(classID)){
            TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
            query.setSearchClassState(6);
            query.setSearchUserID(userID);
            List<TrainingClass> resultList = trainingClassPortalService.listUserTrainingClass(query);
            if(resultList.size()>0){
                classID = resultList.get(0).getClassID();
            }
        }
        if(!StringUtils.hasText(classID)){
            return null;
        }
        ClassProgress classProgress = new ClassProgress();
        TrainingClass trainingClass = getTrainingClass(classID);
        classProgress.setClassID(classID);
        classProgress.setClassName(trainingClass.getClassName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and then parsing the day drops the time, so the query matches today's date at
        // midnight.
        String today = sdf.format(new Date());
        CourseArrangementQuery query = new CourseArrangementQuery();
        query.setSearchClassID(classID);
        query.setSearchTrainingDate(sdf.parse(today));
        query.setPageSize(-1);
        List<CourseArrangement> courseArrangements = this.courseArrangementService.listCourseArrangement(query);
        int size = courseArrangements.size();
        classProgress.setTotalNum(size);
        if(size==0){
            classProgress.setFinishNum(0);
            return classProgress;
        }
        int i = 0;
        for (CourseArrangement item : courseArrangements) {
            for (CourseArrangeBusinessService service : courseArrangeBusinessServices) {
                if(service.checkType(item.getType())){
                    i+= service.isFinish(userID,item);
                }
            }
        }
        classProgress.setFinishNum(i);
        return classProgress;
    }


    @Override
    public List<UserOrgInfo> listUserOrg(String[] userIDs) {
        return trainingClassBasicDao.listUserOrg(userIDs);
    }

    @Override
    public List<Dict> listDict(DictQuery dictQuery) {
        return trainingClassBasicDao.listDict(dictQuery);
    }

    @Override
    public void updateUserDiscussTime(String userID, String classId, Date lastDate) {
        trainingClassBasicDao.updateUserDiscussTime(userID,classId,lastDate);
    }

    /**
     * Rebuilds the statistics rows for one class: deletes them, loads users and each data source
     * once, then computes the rates per user and inserts one row each. Rates with no data source
     * stay unset in the row, apart from the homework rate, which falls back to 0.
     */
    @Override
    public void syncClassUserStatistical(String classID) {
        trainingClassBasicDao.deleteClassUserStatistical(classID);

        ClassUserQuery query = new ClassUserQuery();
        query.setSearchClassID(classID);
        query.setPageSize(-1);
        List<ClassUser> list = classUserService.listClassUserInfo(query);

        List<String> classUserIDList = new ArrayList<>();
        List<String> userIDList = new ArrayList<>();

        for (ClassUser classUser : list) {
            userIDList.add(classUser.getUserID());
            classUserIDList.add(classUser.getClassUserID());
        }

        // 作业
        KClassHomeworkQuery classHomeQuery = new KClassHomeworkQuery();
        classHomeQuery.setSearchClassID(query.getSearchClassID());
        // The homework denominator counts class homework with state "2"; user submissions are
        // counted when their state is "1", "2" or "3".
        classHomeQuery.setSearchHomeworState("2");
        classHomeQuery.setPageSize(-1);
        List<KClassHomework> homeworkList = kClassHomeworkService.listKClassHomework(classHomeQuery);

        KClassUserHomeworkQuery classUserQuery = new KClassUserHomeworkQuery();
        classUserQuery.setSearchClassID(query.getSearchClassID());
        classUserQuery.setSearchHomeworkStates(new String[]{"1", "2", "3"});
        classUserQuery.setSearchClassUserIDs(classUserIDList.toArray(new String[0]));
        List<KClassUserHomework> userHomeworkList = kClassUserHomeworkService.listPortalKClassUserHomework(classUserQuery);

        // 评估
        ClassAssessmentQuery assQuery = new ClassAssessmentQuery();
        assQuery.setSearchClassID(query.getSearchClassID());
        assQuery.setPageSize(-1);
        List<ClassAssessment> classAssList = classAssessmentService.listClassAssessment(assQuery);
        // Collects the questionnaire ID of every assessment, so one remote call returns the join
        // extents for all of them.
        String[] classQuestionIDs = new String[classAssList.size()];
        for (int i = 0; i < classAssList.size(); i++) {
            classQuestionIDs[i] = classAssList.get(i).getQuestionnaireID();
        }

        List<QuestionnaireJoinExtend> assessmentList = questionFeign.getJoinExtendByQuestion(classQuestionIDs).getData();

        // 问卷
        ClassQuestionnaireQuery classQuesQuery = new ClassQuestionnaireQuery();
        classQuesQuery.setSearchClassID(query.getSearchClassID());
        classQuesQuery.setPageSize(-1);
        List<ClassQuestionnaire> questionList = classQuestionnaireService.listClassQuestionnaire(classQuesQuery);
        List<String> ids = new ArrayList<>();
        List<QuestionnaireJoinExtend> quesJoinList = new ArrayList<>();
        // The questionnaire join list stays empty when the class has no questionnaires, which
        // leaves questionRate unset.
        if (questionList.size() != 0) {
            for (ClassQuestionnaire ques : questionList) {
                ids.add(ques.getQuestionnaireID());
            }
            quesJoinList = questionFeign.getJoinExtendByQuestion(ids.toArray(new String[0])).getData();
        }

        // 授课
        CourseArrangementQuery courseArrangementQuery = new CourseArrangementQuery();
        courseArrangementQuery.setSearchClassID(query.getSearchClassID());
        courseArrangementQuery.setSearchType("lecture");
        courseArrangementQuery.setPageSize(-1);
        List<CourseArrangement> resultList = courseArrangementService.listCourseArrangement(courseArrangementQuery);
        // Lecture course IDs come from both the arrangement list and the training arrangement
        // list; repeated IDs are kept.
        List<String> courseIDs = resultList.stream().map(item->item.getFaceCourseID()).collect(Collectors.toList());
        TrainingArrangementQuery tquery = new TrainingArrangementQuery();
        tquery.setSearchClassID(query.getSearchClassID());
        tquery.setPageSize(-1);
        tquery.setSearchType("lecture");
        List<TrainingArrangement> trainingArrangements =  courseArrangementService.listTrainingArrangement(tquery);
        List<String> courseTrainingIDs = trainingArrangements.stream().map(item->item.getFaceCourseID()).collect(Collectors.toList());
        courseIDs.addAll(courseTrainingIDs);

        // 直播
        List<UserJoinMeetingNum> userJoinMeetingNums = meetingService.listUserJoinMeetingRate(classID);

        for (ClassUser classUser : list) {
            ClassUserStatistical e = new ClassUserStatistical();
            e.setClassID(classID);
            e.setUserID(classUser.getUserID());

            classUser.setClassUserProbability(new ClassUserProbability());

            // The first join entry for the user supplies the rate; with no entry the field stays
            // unset.
            for (QuestionnaireJoinExtend join : quesJoinList) {
                if (join.getUserID().equals(classUser.getUserID())) {
                    e.setQuestionRate(join.getJoinExtend());
                    break;
                }
            }
            for (QuestionnaireJoinExtend join : assessmentList) {
                if (join.getUserID().equals(classUser.getUserID())) {
                    e.setAssessmentRate(join.getJoinExtend());
                    break;
                }
            }
            // The homework rate is the user's submissions over the class homework count: 2 of 4
            // gives 0.5. With no class homework it is 0.
            if (homeworkList != null && homeworkList.isEmpty() == false) {
                int homeworkNum = 0;
                for (KClassUserHomework homework : userHomeworkList) {
                    if (classUser.getClassUserID().equals(homework.getClassUserID())) {
                        homeworkNum++;
                    }
                }
                e.setHomeworkRate(Double.parseDouble(homeworkNum + "") / homeworkList.size());
            }else {
                e.setHomeworkRate(0D);
            }

            if (courseIDs.size() > 0) {
                String[] faceCourseIDs = courseIDs.stream().toArray(String[]::new);
                List<PcUserCourse> pcUserCourses = this.userCourseService.listClassUserInfo(faceCourseIDs, classUser.getUserID(), query.getSearchClassID());

                // A course counts as done only when its learning progress equals exactly 1; the
                // lecture rate is done over all returned records: 3 of 4 gives 0.75.
                List<PcUserCourse> passUserCourses = pcUserCourses.stream().filter(s -> s.getLearningProgress() != null && s.getLearningProgress().doubleValue() == 1).collect(Collectors.toList());

                e.setLectureRate((passUserCourses.size()*1D / pcUserCourses.size()));
            }

            if (userJoinMeetingNums != null && userJoinMeetingNums.isEmpty() == false) {
                // The first meeting entry for the user supplies the live rate; users with no entry
                // keep it unset.
                UserJoinMeetingNum userJoinMeetingNum = userJoinMeetingNums.stream().filter(item -> item.getUserID().equals(classUser.getUserID())).findFirst().orElse(null);
                if (userJoinMeetingNum != null) {
                    e.setLiveRate(userJoinMeetingNum.getJoinRate());
                }
            }
            trainingClassBasicDao.addClassUserStatistical(e);
        }
    }

    /**
     * Forces the class-user state filter to 1 on the caller's query, then copies each user's
     * stored rates into a new ClassUserProbability. Question maps to questionPartPro, homework to
     * homeWorkDonePro, lecture to lecturePro, assessment to classPartPro and live to
     * liveBroadcastPro. Users without a statistics row are left unchanged, and the rates are only
     * as fresh as the last syncClassUserStatistical run.
     */
    @Override
    public List<ClassUser> listClassUserCert(ClassUserQuery query) {
        query.setSearchClassUserState(1);

        List<ClassUser> list = classUserService.listClassUser(query);
        List<ClassUserStatistical> classUserStatisticals = trainingClassBasicDao.listClassUserStatistical(query.getSearchClassID());
        list.stream().forEach(item -> {
            ClassUserStatistical classUserStatistical = classUserStatisticals.stream().filter(u -> u.getUserID().equals(item.getUserID())).findFirst().orElse(null);
            if (classUserStatistical != null) {
                item.setClassUserProbability(new ClassUserProbability());
                item.getClassUserProbability().setQuestionPartPro(classUserStatistical.getQuestionRate());
                item.getClassUserProbability().setHomeWorkDonePro(classUserStatistical.getHomeworkRate());
                item.getClassUserProbability().setLecturePro(classUserStatistical.getLectureRate());
                item.getClassUserProbability().setClassPartPro(classUserStatistical.getAssessmentRate());
                item.getClassUserProbability().setLiveBroadcastPro(classUserStatistical.getLiveRate());
            }
        });
        return list;
    }

    @Override
    public List<User> listUserInfo(String[] userIds) {
        return trainingClassBasicDao.listUserInfo(userIds);
    }

}
