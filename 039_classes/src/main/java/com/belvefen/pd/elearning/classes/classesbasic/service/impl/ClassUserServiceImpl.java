/*
 * Manages the records that enrol users in training classes. It creates them one at a time, in
 * batches or from an Excel sheet, checks sign-ups against the class's enrolment window, quotas and
 * allowed position classes, and sends approvals through a remote state-machine service. It also
 * updates, deletes and lists the records, filling in user, organization, position-class and
 * invoice data from remote services. All persistence goes through ClassUserDao, and most writes
 * are followed by a message on one or more of three senders; a failed send is rethrown as a
 * RuntimeException, which rolls back the surrounding @Transactional method. Callers are expected
 * to run validateSignUp before the sign-up methods, because the insert paths do no duplicate or
 * capacity checks of their own.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.dao.ClassUserDao;
import com.belvefen.pd.elearning.classes.classesbasic.exception.ClassNumException;
import com.belvefen.pd.elearning.classes.classesbasic.exception.ClassUserException;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.classes.ClassesFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.mq.InteractionStarMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.InteractionStarMessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterOrg;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterPosition;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.Invoice;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassStatisticsQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningDetail;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningTotal;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.ClassUserExcelTemplate;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.ClassUserImportResult;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainUserExportQuery;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * 班级人员表
 */
@Service
public class ClassUserServiceImpl implements ClassUserService {

    /**
     * Every insert, update, delete, count and list query for class-user rows goes through this
     * DAO.
     */
    @Autowired
    private ClassUserDao classUserDao;

    /**
     * Supplies class settings: enrolment state, plan number, approval flags, creator, category and
     * publish state. batchSignUp also uses it to write a raised plan number back.
     */
    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;

    /**
     * Remote user and organization service that supplies organization id, scope code, position
     * class, names and contact details, looked up by user id or by search fields.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    /**
     * Dictionary source; this class always reads list "1" and matches its dictCode against
     * position-class codes to get display names and sort order.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    /**
     * Creates and moves "trainingClassUserAudit" state-machine instances; only the response code
     * "2000" is treated as success.
     */
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    /**
     * Publishes "classuser-add" and "classuser-delete" messages that carry the affected ClassUser
     * objects.
     */
    @Autowired
    private InteractionStarMessageSender msgSender;

    /**
     * Publishes class-level add/delete events that carry only a class id and an array of user ids.
     */
    @Autowired
    private ClassesMessageSender classesMessageSender;

    /**
     * Sends templated notifications whose single value is the class name.
     */
    @Autowired
    private SystemMsgSender systemMsgSender;

    /**
     * getClassAssesById supplies the assessment-progress text that is copied onto each newly
     * inserted row.
     */
    @Autowired
    private ClassesFeignClient classesFeignClient;

    /**
     * Used by listClassUserDept to attach invoice info per organization.
     */
    @Autowired
    private InvoiceService invoiceService;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 批量报名添加人员
     *
     * @param classUser
     */
    @Transactional
    @Override
    public void addClassUserByBatch(ClassUser classUser) {
        // Defaults for a batch-inserted row; the caller must already have set class, user,
        // organization, scope and assessment progress. State starts at 0, and batchSignUp later
        // raises it to 1 row by row. batchAddClassUser reads getClassUserID right after this call,
        // so it relies on the insert filling in the generated id.
        classUser.setClassUserState(0);
        classUser.setEnterDate(new Date());
        classUser.setCertAwardState(1);
        classUser.setIsEnable(1);
        classUser.setIsPass(2);
        classUserDao.addClassUser(classUser);
    }

    /**
     * 报名新增人员
     *
     * @param classUser
     */
    @Transactional
    @Override
    public void addClassUser(ClassUser classUser) {
        // Only the first organization entry is used; if the service returns none, organization and
        // scope stay as the caller supplied them.
        FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(new String[]{classUser.getUserID()});
        if (userOrgInfoData.getData() != null && userOrgInfoData.getData().size() > 0) {
            classUser.setOrganizationID(userOrgInfoData.getData().get(0).getOrganizationId());
            classUser.setScopeCode(userOrgInfoData.getData().get(0).getScopeCode());
        }
        // A state or pass value set by the caller is kept; only missing values get the defaults 0
        // and 2. signUp later checks whether the state became 1.
        if (classUser.getClassUserState()==null) {
            classUser.setClassUserState(0);
        }
        if (classUser.getIsPass()==null) {
            classUser.setIsPass(2);
        }
        classUser.setEnterDate(new Date());
        classUser.setCertAwardState(1);
        classUser.setIsEnable(1);
        // Copies the class's current assessment progress onto the new row at enrolment time.
        String assessmentProgress=classesFeignClient.getClassAssesById(classUser.getClassID()).getData();
        classUser.setAssessmentProgress(assessmentProgress);
        // The insert happens before messaging, so the message carries the row with its generated
        // id.
        classUserDao.addClassUser(classUser);

        String modelCode = "classuser-add";
        List<ClassUser> classUserList = new ArrayList<>();
        classUserList.add(classUser);
        // Wrapping a send failure in a RuntimeException makes Spring's default rollback undo the
        // insert above, because only unchecked exceptions trigger rollback by default.
        try {
            msgSender.send(new InteractionStarMessage(modelCode, null, null, null, classUserList));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }

    }

    public void addClassUserAuditPass(ClassUser classUser) {
        FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(new String[]{classUser.getUserID()});
        if (userOrgInfoData.getData() != null && userOrgInfoData.getData().size() > 0) {
            classUser.setOrganizationID(userOrgInfoData.getData().get(0).getOrganizationId());
            classUser.setScopeCode(userOrgInfoData.getData().get(0).getScopeCode());
        }
        classUser.setClassUserState(1);
        classUser.setEnterDate(new Date());
        classUser.setCertAwardState(1);
        classUser.setIsEnable(1);
        classUser.setIsPass(2);
        classUserDao.addClassUser(classUser);

        String modelCode = "classuser-add";
        List<ClassUser> classUserList = new ArrayList<>();
        classUserList.add(classUser);
        try {
            msgSender.send(new InteractionStarMessage(modelCode, null, null, null, classUserList));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
    }

    /**
     * 批量报名新增人员
     *
     * @param classUser
     */
    @Transactional
    @Override
    public List<String> batchAddClassUser(ClassUser classUser) throws Exception {
        // Makes one remote call for the assessment progress and one for all users' organizations,
        // then inserts one row per user id in input order. The returned ids follow that order. A
        // null or empty userIDs array returns an empty list and sends no message.
        List<String> classUserIDs = new ArrayList<>();
        String assessmentProgress=classesFeignClient.getClassAssesById(classUser.getClassID()).getData();
        if (classUser.getUserIDs() != null && classUser.getUserIDs().length > 0) {
            UserQuery userQuery=new UserQuery();
            userQuery.setSearchUserIds(classUser.getUserIDs());
            FeignListDate<UserOrgInfo> listUserOrgFeign = msOuserFeignClient.listUserOrgFeign(userQuery);
            // Collectors.toMap throws IllegalStateException if the service returns the same userId
            // twice, so the response is expected to hold each user once.
            Map<String, UserOrgInfo> userMap = listUserOrgFeign.getData().stream().collect(Collectors.toMap(UserOrgInfo::getUserId, i -> i));
            String modelCode = "classuser-add";
            List<ClassUser> classUserList = new ArrayList<>();
            for (String userID : classUser.getUserIDs()) {
                // Looks each requested id up in the map built above rather than making one remote
                // call per user.
                UserOrgInfo user = userMap.get(userID);
                ClassUser cu = new ClassUser();
                cu.setClassID(classUser.getClassID());
                cu.setAssessmentProgress(assessmentProgress);
                cu.setUserID(userID);
                cu.setOrganizationID(user.getOrganizationId());
                cu.setScopeCode(user.getScopeCode());
                addClassUserByBatch(cu);
                classUserIDs.add(cu.getClassUserID());
                classUserList.add(cu);
            }
            // A single "classuser-add" message covers every row inserted in the loop, sent only
            // after all inserts have succeeded.
            try {
                msgSender.send(new InteractionStarMessage(modelCode, null, null, null, classUserList));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }
        }
        return classUserIDs;
    }

    @Override
    public void validateSignUp(String classID, String[] userIDs, String scopeCode) throws Exception {
        for (String userID : userIDs) {
            ClassUser cu = getClassUser(classID, userID);
            if (cu != null) {
                throw new ClassUserException("已报名！");
            }
        }
        validateSignUpOther(classID, userIDs, scopeCode);
    }

    @Override
    public void validateSignUpOther(String classID, String[] userIDs, String scopeCode) throws Exception {
        // Only enter states 1 and 3 are rejected here; any other value lets the sign-up go on.
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        if (1 == trainingClass.getEnterState()) {
            throw new ClassUserException("报名未开始！");
        }
        if (3 == trainingClass.getEnterState()) {
            throw new ClassUserException("报名已结束！");
        }
        //校验班级限报人数
        ClassEnterOrg classEnterOrg = trainingClassBasicService.getClassEnterOrg(classID, scopeCode);
        // Per-scope quota: the scope's existing count plus the new users must not exceed limitNum.
        // Example: limit 10, 8 enrolled, 3 new gives 11 > 10, so ClassNumException is thrown. No
        // ClassEnterOrg row, or a limit of 0, means no scope limit.
        Integer reportedUserNum = getClassUserNum(classID, scopeCode);//已报人数
        if (classEnterOrg != null && classEnterOrg.getLimitNum() > 0) {
            if (reportedUserNum + userIDs.length > classEnterOrg.getLimitNum()) {
                throw new ClassNumException("报名人数超过限报人数！");
            }
        }
        //检查报名人数
        reportedUserNum = getClassUserNum(classID);
        if (trainingClass.getClassPlanNum() != null && trainingClass.getClassPlanNum() > 0 && reportedUserNum.intValue() + userIDs.length > trainingClass.getClassPlanNum().intValue()) {
            throw new ClassNumException("报名人数超过班级计划人数！");
        }
        //校验申报层级
        List<ClassEnterPosition> positionList = trainingClassBasicService.listClassEnterPosition(classID);
        if (positionList.size() > 0) {
            List<String> enterPosition = new ArrayList<>();
            for (ClassEnterPosition position : positionList) {
                enterPosition.add(position.getPositionClassCode());
            }
            List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(userIDs).getData();
            for (UserOrgInfo user : userList) {
                if (!enterPosition.contains(user.getPositionClass())) {
                    throw new ClassUserException("不在报名职级范围内");
                }
            }
        }
    }

    /**
     * 批量报名
     *
     * @param classUser
     * @throws Exception
     */
    @Transactional
    @Override
    public void batchSignUp(ClassUser classUser) throws Exception {
        // Order of steps: insert the rows with state 0, raise each to state 1, announce the
        // additions, grow the plan number if needed, then notify the users if the class is
        // published.
        long time=new Date().getTime();
        List<String> classUserIDs = batchAddClassUser(classUser);
        long time1=new Date().getTime();
        System.out.println("1.------------------------------------"+(time1-time));
        long time2=new Date().getTime();
        // Each new row is updated on its own, using a ClassUser that holds only the id and the new
        // state.
        for (String classUserID : classUserIDs) {
            ClassUser cu = new ClassUser();
            cu.setClassUserID(classUserID);
            cu.setClassUserState(1);
            updateClassUser(cu);
        }
        try {
            classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_USER_ADD", classUser.getClassID(), classUser.getUserIDs(), null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
        long time3=new Date().getTime();
        System.out.println("2.------------------------------------"+(time3-time2));
        long time4=new Date().getTime();
        // The class is reloaded after the inserts so that reportedUserNum includes them; the
        // first, and expected only, match for the id is used.
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
        query.setSearchClassIDs(new String[]{classUser.getClassID()});
        List<TrainingClass> trainingClassList = trainingClassBasicService.listTrainingClass(query);
        TrainingClass trainingClass = trainingClassList.get(0);
        // Keeps the plan number from staying below the enrolled count. Example: plan 30 and 32
        // reported makes the plan 32; a null or 0 plan is left alone.
        if (trainingClass.getClassPlanNum() != null && trainingClass.getClassPlanNum() > 0 && trainingClass.getReportedUserNum() > trainingClass.getClassPlanNum()) {
            trainingClass.setClassPlanNum(trainingClass.getReportedUserNum());
            trainingClassBasicService.updateTrainingClass(trainingClass);
        }
        long time5=new Date().getTime();
        System.out.println("3.------------------------------------"+(time5-time4));
        //发送通知
        long time6=new Date().getTime();
        // Notifications go out only when publishState is 1. The class's rows for the signed-up
        // users are read back through listClassUser so that name, mobile and email come from the
        // joined user data.
        if (trainingClass.getPublishState()==1) {
            NotifyRecord notifyRecord = new NotifyRecord();
            List<NotifyUserInfo> userList = new ArrayList<>();
            List<String> valuesList = new ArrayList<>();
            ClassUserQuery cuquery = new ClassUserQuery();
            cuquery.setPageSize(-1);
            cuquery.setSearchClassID(trainingClass.getClassID());
            cuquery.setSearchUserIDs(classUser.getUserIDs());
            List<ClassUser> listClassUser = listClassUser(cuquery);
            for (ClassUser user : listClassUser) {
                userList.add(new NotifyUserInfo(user.getUserID(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
            }
            valuesList.add(trainingClass.getClassName());
            notifyRecord.setValuesList(valuesList);
            notifyRecord.setUserList(userList);
            try {
                systemMsgSender.send(new SystemMsgMessage("RollCallTrainingSignPass", notifyRecord));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }
        }
        long time7=new Date().getTime();
        System.out.println("4.------------------------------------"+(time7-time6));
    }

    @Override
    public void batchSignUpSecondLevel(ClassUser classUser, AuthUser authUser) throws Exception {
        List<String> classUserIDs = batchAddClassUser(classUser);
        for (String classUserID : classUserIDs) {
            FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassUserAudit", classUserID, "班级人员审核", authUser.getUserID(), authUser.getUserName(), authUser.getRoles());
            if (!fsmInstanceData.getCode().equals("2000")) {
                throw new Exception(fsmInstanceData.getMessage());
            }
            fsmInstanceData = msFsmFeignClient.transfer("trainingClassUserAudit", classUserID, "secondLevelApproval", "", authUser.getUserID(), authUser.getUserName(), authUser.getRoles());
            if (!fsmInstanceData.getCode().equals("2000")) {
                throw new Exception(fsmInstanceData.getMessage());
            }
        }
    }

    /**
     * 报名
     *
     * @param classUser
     * @throws Exception
     */
    @Override
    public void signUp(ClassUser classUser, AuthUser authUser) throws Exception {
        // Inserts first, so handleClassUserAudit has a classUserID to attach the audit instance
        // to.
        addClassUser(classUser);
        handleClassUserAudit(classUser, authUser, true);
        // handleClassUserAudit sets state 1 on this object when no approval is needed, so this
        // check sees it; a caller-supplied state of 1 also leads to the message.
        if (classUser.getClassUserState()==1) {
            try {
                // With no userIDs array, the single userID is wrapped into a one-element array so
                // that the message always carries an array.
                if (classUser.getUserIDs() == null || classUser.getUserIDs().length == 0) {
                    classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_USER_ADD", classUser.getClassID(), new String[]{classUser.getUserID()}, null));
                } else {
                    classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_USER_ADD", classUser.getClassID(), classUser.getUserIDs(), null));
                }
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }
        }
    }

    /**
     * Decides whether the sign-up needs approval, and from which unit. For category 2
     * (face-to-face, per the comment below) only isEnterApproval == 1 triggers an audit, with
     * action applyHostUnit. For other categories, unit approval takes precedence and yields
     * applyEnterUnit, and isEnterApproval then yields applyHostUnit. When no approval applies, the
     * row is confirmed directly and the user is notified.
     */
    private void handleClassUserAudit(ClassUser classUser, AuthUser authUser, boolean isAdd) throws Exception {
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classUser.getClassID());
        //    班级类型 1-网络培训班，2-面授培训班
        boolean audit = false;
        String actionCode = "";
        if (trainingClass.getClassCategory() == 2) {//面授培训班
            if (trainingClass.getIsEnterApproval() == 1) {
                audit = true;
                actionCode = "applyHostUnit";//送审主办单位管理员审核
            }
        } else {
            if (trainingClass.getIsEnterApprovalUnit() != null && trainingClass.getIsEnterApprovalUnit() == 1) {
                audit = true;
                actionCode = "applyEnterUnit";//送审述标单位管理员审核
            } else if (trainingClass.getIsEnterApproval() != null && trainingClass.getIsEnterApproval() == 1) {
                audit = true;
                actionCode = "applyHostUnit";//送审主办单位管理员审核
            }
        }
        if (audit) {
            // If the applicant belongs to the same organization as the class creator, the action
            // is forced to applyHostUnit. Example: a network class with unit approval and an
            // applicant from the creator's organization goes to the host unit.
            List<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(new String[]{classUser.getUserID()}).getData();
            //查询班级创建人是否为该报名人同机构，若同机构则为送审主办单位管理员审核
            UserOrgInfo createUser = msOuserFeignClient.listUserOrg(new String[]{trainingClass.getCreateUser()}).getData().get(0);
            if (userOrgInfoData != null && userOrgInfoData.size() > 0 && createUser.getOrganizationId().equals(userOrgInfoData.get(0).getOrganizationId())) {
                actionCode = "applyHostUnit";
            }
            FeignDate<FsmInstance> fsmInstanceData = null;
            // A new sign-up creates the state-machine instance first; signUpAgain passes false and
            // only transfers the instance that already exists.
            if (isAdd) {
                fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassUserAudit", classUser.getClassUserID(), "班级人员审核", authUser.getUserID(), authUser.getUserName(), authUser.getRoles());
                if (!fsmInstanceData.getCode().equals("2000")) {
                    throw new Exception(fsmInstanceData.getMessage());
                }
            }
            // A response code other than "2000" from the transfer throws a checked Exception
            // carrying the service's message.
            fsmInstanceData = msFsmFeignClient.transfer("trainingClassUserAudit", classUser.getClassUserID(), actionCode, "", authUser.getUserID(), authUser.getUserName(), authUser.getRoles());
            if (!fsmInstanceData.getCode().equals("2000")) {
                throw new Exception(fsmInstanceData.getMessage());
            }
        } else {
            // The state is set on the caller's object as well as in the database, because signUp
            // reads it right after this method returns.
            classUser.setClassUserState(1);
            ClassUser cu = new ClassUser();
            cu.setClassUserID(classUser.getClassUserID());
            cu.setClassUserState(1);
            updateClassUser(cu);
            try {
                NotifyRecord notifyRecord = new NotifyRecord();
                // The notification is sent only if the user lookup returns a user; a failure in
                // the lookup or in the send becomes a RuntimeException.
                User user = msOuserFeignClient.getUserInfo(classUser.getUserID()).getData();
                if (user != null) {
                    List<NotifyUserInfo> userList = new ArrayList<>();
                    userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                    List<String> valuesList = new ArrayList<>();
                    valuesList.add(trainingClass.getClassName());
                    notifyRecord.setValuesList(valuesList);
                    notifyRecord.setUserList(userList);
                    systemMsgSender.send(new SystemMsgMessage("RegistrationSignPass", notifyRecord));
                }
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }
        }
    }

    @Override
    public void signUpAgain(String classID, String userID, AuthUser authUser) throws Exception {
        // Resubmits the audit for an existing enrolment, found by class and user, without creating
        // a new state-machine instance.
        ClassUser classUser = getClassUser(classID, userID);
        handleClassUserAudit(classUser, authUser, false);
    }

    /**
     * 修改
     */
    @Transactional
    @Override
    public void updateClassUser(ClassUser classUser) {

        // Callers pass partly filled objects holding only the id plus the fields they change, for
        // example the state or the seat order number.
        classUserDao.updateClassUser(classUser);

    }

    /**
     * 删除
     */
    @Override
    public void deleteClassUser(String[] classUserIDs) {
        // Rows are loaded before deletion so that both messages can carry their data once the rows
        // are gone.
        ClassUserQuery query = new ClassUserQuery();
        query.setSearchClassUserIDs(classUserIDs);
        List<ClassUser> classUserList = classUserDao.listClassUser(query);

        classUserDao.deleteClassUser(classUserIDs);

        String modelCode = "classuser-delete";
        try {
            msgSender.send(new InteractionStarMessage(modelCode, null, null, null, classUserList));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
        // The class message carries one classID, taken from the last loaded row. With no matching
        // rows it is sent with an empty classID and an empty user array.
        String userID[] = new String[classUserList.size()];
        String classID = "";
        for(int i =0;i<classUserList.size();i++){
            userID[i] = classUserList.get(i).getUserID();
            classID = classUserList.get(i).getClassID();
        }
        try {
            classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_USER_DEL",classID,userID,null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
    }

    @Override
    public ClassUser getClassUser(String classUserID) {
        return classUserDao.getClassUser(classUserID);
    }

    @Override
    public ClassUser getClassUser(String classID, String userID) {
        return classUserDao.getClassUserByClass(classID, userID);
    }

    @Override
    public List<ClassUser> listClassUser(ClassUserQuery query) {
        // Two paths. If any name, user-name, organization-name or position filter is set, users
        // are searched remotely first. An empty search result returns an empty list without
        // touching the database; otherwise the query's searchUserIDs is overwritten with the ids
        // found, so the caller's query object changes. Without those filters, the database query
        // runs first and the user data is fetched afterwards for the result rows.
        List<UserOrgInfo> userOrgList = new ArrayList<>();
        if ((query.getSearchName() != null && !query.getSearchName().equals("")) || (query.getSearchUserName() != null && !query.getSearchUserName().equals("")) || (query.getSearchOrgName() != null && !query.getSearchOrgName().equals("")) || (query.getSearchPositionClass() != null && query.getSearchPositionClass().length > 0)) {
            FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(query.getSearchName(), query.getSearchUserName(), query.getSearchOrgName(), query.getSearchPositionClass());
            userOrgList = userOrgInfoData.getData();
            if (userOrgList.size() == 0) {
                return new ArrayList<>();
            }
            List<String> searchUserIDs = new ArrayList<>();
            for (UserOrgInfo userOrg : userOrgList) {
                searchUserIDs.add(userOrg.getUserId());
            }
            query.setSearchUserIDs(searchUserIDs.toArray(new String[0]));
        }

        List<ClassUser> resultList = classUserDao.listClassUser(query);



        // userOrgList can only be empty here when no remote filter was used, because the filter
        // path returns early on an empty result.
        if (!resultList.isEmpty() && userOrgList.isEmpty()) {
            List<String> searchUserIDs = new ArrayList<String>();
            for (ClassUser classUser : resultList) {
                searchUserIDs.add(classUser.getUserID());
            }
            UserQuery userQuery=new UserQuery();
            userQuery.setSearchUserIds(searchUserIDs.toArray(new String[0]));
            FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrgFeign(userQuery);
            userOrgList = userOrgInfoData.getData();

        }
        // Position-class names come from dictionary list "1". Each row does a linear scan of users
        // and of dictionary entries, so the cost grows with rows times entries.
        FeignListDate<Dict> dictData = msBasicFeignClient.listDict("1", -1);
        List<Dict> dictList = dictData.getData();
        for (ClassUser cu : resultList) {
            for (UserOrgInfo userOrg : userOrgList) {
                if (cu.getUserID().equals(userOrg.getUserId())) {
                    cu.setUserOrgInfo(userOrg);
                    break;
                }
            }
            for (Dict dict : dictList) {
                if (dict.getDictCode().equals(cu.getPositionClass())) {
                    cu.setPositionClassName(dict.getDictName());
                    break;
                }
            }
        }
        return resultList;
    }

    @Override
    public List<ClassUser> listClassUserBasic(ClassUserQuery query) {
        List<UserOrgInfo> userOrgList = new ArrayList<>();
        if ((query.getSearchName() != null && !query.getSearchName().equals("")) || (query.getSearchUserName() != null && !query.getSearchUserName().equals("")) || (query.getSearchOrgName() != null && !query.getSearchOrgName().equals("")) || (query.getSearchPositionClass() != null && query.getSearchPositionClass().length > 0)) {
            FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(query.getSearchName(), query.getSearchUserName(), query.getSearchOrgName(), query.getSearchPositionClass());
            userOrgList = userOrgInfoData.getData();
            if (userOrgList.size() == 0) {
                return new ArrayList<>();
            }
            List<String> searchUserIDs = new ArrayList<>();
            for (UserOrgInfo userOrg : userOrgList) {
                searchUserIDs.add(userOrg.getUserId());
            }
            query.setSearchUserIDs(searchUserIDs.toArray(new String[0]));
        }

        List<ClassUser> resultList = classUserDao.listClassUser(query);

        return resultList;
    }

    @Override
    public List<String> listClassUserID(ClassUserQuery query) {
        // Changes the page size on the caller's query. User ids are returned in DAO order, and
        // duplicates are kept.
        query.setPageSize(-1);
        List<ClassUser> resultList = classUserDao.listClassUser(query);
        List<String> userIdList = new ArrayList<>();
        for (ClassUser classUser :
                resultList) {
            userIdList.add(classUser.getUserID());
        }
        return userIdList;
    }

    /**
     * 按单位查询班级人员
     */
    @Override
    public List<ClassUser> listClassUserDept(ClassUserQuery query) {
        // An organization-name filter is turned into organization ids through a remote search.
        // Unlike listClassUser there is no early return, so an empty search still runs the DAO
        // with an empty id array.
        List<OrgInfo> orgList = new ArrayList<>();
        if (query.getSearchOrgName() != null && !query.getSearchOrgName().equals("")) {
            FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(query.getSearchOrgName(), -1);
            orgList = orgInfoData.getData();

            List<String> searchOrganizationIDs = new ArrayList<>();
            for (OrgInfo org : orgList) {
                searchOrganizationIDs.add(org.getOrganizationId());
            }
            query.setSearchOrganizationIDs(searchOrganizationIDs.toArray(new String[0]));
        }

        List<ClassUser> resultList = classUserDao.listClassUserDept(query);

        // Without a name filter, organization names are fetched for the organizations of the
        // result rows in one call.
        if (!resultList.isEmpty() && orgList.isEmpty()) {
            List<String> searchOrgIDs = new ArrayList<String>();
            for (ClassUser classUser : resultList) {
                searchOrgIDs.add(classUser.getOrganizationID());
            }
            FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(searchOrgIDs.toArray(new String[0]), -1);
            orgList = orgInfoData.getData();

        }
        // Invoices are loaded for this class and the result rows' organizations, then grouped by
        // organization id.
        String[] organizationIds = resultList.stream().map(item -> item.getOrganizationID()).toArray(String[]::new);
        InvoiceQuery<Invoice> invoiceQuery = new InvoiceQuery<>();
        invoiceQuery.setPageSize(-1);
        invoiceQuery.setSearchClassId(query.getSearchClassID());
        invoiceQuery.setSearchOrganizationIds(organizationIds);
        List<Invoice> invoiceList = invoiceService.invoiceList(invoiceQuery);
        Map<String, List<Invoice>> invoiceCollect = invoiceList.stream().collect(Collectors.groupingBy(item -> item.getOrganizationId()));
        for (ClassUser cu : resultList) {
            // Only the first invoice returned for an organization supplies invoiceInfo; rows whose
            // organization has no invoice keep their previous value.
            List<Invoice> invoiceList1 = invoiceCollect.get(cu.getOrganizationID());
            if (invoiceList1 != null && !invoiceList1.isEmpty()){
                String invoiceInfo = invoiceList1.get(0).getInvoiceInfo();
                cu.setInvoiceInfo(invoiceInfo);
            }
            for (OrgInfo org : orgList) {
                if (cu.getOrganizationID().equals(org.getOrganizationId())) {
                    cu.setOrganizationName(org.getOrganizationName());
                    break;
                }
            }
        }
        return resultList;
    }

    @Override
    public Integer getClassUserNum(String classID) {
        return classUserDao.getClassUserNum(classID, null);
    }

    @Override
    public Integer getClassUserNums(String[] classIDs) {
        return classUserDao.getClassUserNums(classIDs, null);
    }

    @Override
    public Integer getClassUserNum(String classID, String scopeCode) {
        return classUserDao.getClassUserNum(classID, scopeCode);
    }

    /**
     * 组织与人员学时统计
     *
     * @param query
     * @return
     */
    @Override
    public List<ClassUser> getOrgUserLearningHour(TrainingClassStatisticsQuery<ClassUser> query) {
        // Forces the page size on the caller's query before running the statistics query.
        query.setPageSize(-1);
        return classUserDao.getOrgUserLearningHour(query);
    }

    /**
     * 获取用户学时统计明细
     *
     * @param query
     * @return
     */
    @Override
    public List<TrainingClass> getUserLearningHourDetails(TrainingClassStatisticsQuery<TrainingClass> query) {
        return classUserDao.getUserLearningHourDetails(query);
    }

    /**
     * 组织总计学时统计的人员
     *
     * @param query
     * @return
     */
    @Override
    public List<ClassUser> orgUserHourTotal(TrainingClassStatisticsQuery<ClassUser> query) {
        // Forces the page size on the caller's query in the same way as getOrgUserLearningHour.
        query.setPageSize(-1);
        List<ClassUser> list = classUserDao.orgUserHourTotal(query);
        return list;
    }

    /** Signed-up users of the class with their user information. */
    @Override
    public List<ClassUser> listClassUserInfo(ClassUserQuery query) {
        return classUserDao.listClassUserInfo(query);
    }

    /**
     * 班级座位表
     *
     * @param query
     * @return
     */
    @Override
    public List<ClassUser> classUserSeatingChart(ClassUserQuery query) {
        // Loads the rows with state 1 ordered by ORDER_NUM. If any row has no order number, every
        // matched row is renumbered from a computed order and saved; otherwise the stored order is
        // kept and only user data is attached.
        query.setPageSize(-1);
        query.setSortColumn("kcu.ORDER_NUM");
        query.setSearchClassUserState(1);
        List<ClassUser> resultList = classUserDao.listClassUser(query);
        boolean init = false;

        List<String> userIdList = new ArrayList<>();
        for (ClassUser classUser : resultList) {
            userIdList.add(classUser.getUserID());
            if (classUser.getOrderNum() == null) {
                init = true;
            }
        }

        // Each user gets the position-class name and dictionary order through a linear match on
        // dictCode.
        List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(userIdList.toArray(new String[0])).getData();
        List<Dict> dictList = msBasicFeignClient.listDict("1", -1).getData();
        for (UserOrgInfo user : userList) {
            for (Dict dict : dictList) {
                if (dict.getDictCode().equals(user.getPositionClass())) {
                    user.setPositionClassName(dict.getDictName());
                    user.setPositionClassOrder(dict.getOrderNum());
                    break;
                }
            }
        }
        // Missing position or organization orders become Integer.MAX_VALUE, so those users sort
        // after everyone who has one.
        for (UserOrgInfo user : userList) {
            if (user.getPositionClassOrder() == null) {
                user.setPositionClassOrder(Integer.MAX_VALUE);
            }
            if (user.getOrganizationOrderNum() == null) {
                user.setOrganizationOrderNum(Integer.MAX_VALUE);
            }
        }
        // Sorts by position-class order, then organization order, then user name. Example: A
        // (position 1, org 5), B (position 1, org 2) and C (no position) end up as B, A, C.
        userList.sort(new Comparator<UserOrgInfo>() {
            @Override
            public int compare(UserOrgInfo o1, UserOrgInfo o2) {
                if (o1.getPositionClassOrder().equals(o2.getPositionClassOrder())) {
                    if (o1.getOrganizationOrderNum().equals(o2.getOrganizationOrderNum())) {
                        return o1.getUserName().compareTo(o2.getUserName());
                    }
                    return o1.getOrganizationOrderNum() - o2.getOrganizationOrderNum();
                }
                return o1.getPositionClassOrder() - o2.getPositionClassOrder();
            }
        });
        // Seat numbers are the 1-based positions in the sorted user list and are written to the
        // database only when renumbering was triggered. A listed user with no matching row still
        // uses up a number.
        for (int i = 0; i < userList.size(); i++) {
            for (ClassUser classUser : resultList) {
                UserOrgInfo userOrgInfo = userList.get(i);
                if (classUser.getUserID().equals(userOrgInfo.getUserId())) {
                    if (init) {
                        ClassUser cu = new ClassUser();
                        cu.setClassUserID(classUser.getClassUserID());
                        cu.setOrderNum(i + 1);
                        classUserDao.updateClassUser(cu);
                        classUser.setOrderNum(i + 1);
                    }
                    classUser.setUserOrgInfo(userOrgInfo);
                    break;
                }
            }
        }
        // After renumbering, the rows are re-sorted by their new seat numbers, because they were
        // fetched in their earlier database order.
        if (init) {
            resultList.sort(new Comparator<ClassUser>() {
                @Override
                public int compare(ClassUser o1, ClassUser o2) {
                    return o1.getOrderNum() - o2.getOrderNum();
                }
            });
        }
        return resultList;
    }

    /**
     * 更新座位表
     *
     * @param classUserID
     * @param targetOrderNum
     */
    @Override
    public void updateSeatingChart(String classUserID, Integer targetOrderNum) {
        // Moves one row to a new seat and shifts the rows in between. Moving to a later seat (for
        // example from 3 to 6) shifts the range by -1; moving to an earlier seat shifts it by +1.
        // Which bounds the range includes is decided by the DAO.
        ClassUser classUser = getClassUser(classUserID);
        Integer orderNum = classUser.getOrderNum();
        if (targetOrderNum == orderNum) {
            return;
        }
        if (targetOrderNum > orderNum) {
            classUserDao.increaseOrderNum(classUser.getClassID(), orderNum, targetOrderNum, -1);
        } else if (targetOrderNum < orderNum) {
            classUserDao.increaseOrderNum(classUser.getClassID(), targetOrderNum, orderNum, 1);
        }
        ClassUser cu = new ClassUser();
        cu.setClassUserID(classUserID);
        cu.setOrderNum(targetOrderNum);
        // The moved row's own number is written last, so it ends up at the target even if the
        // range shift above also touched it.
        classUserDao.updateClassUser(cu);
    }

    @Override
    public List<UserClassLearningTotal> getUserClassLearningTotal(UserClassLearningQuery query) {

        // userIDs must not be null, or Assert throws IllegalArgumentException. Users without
        // detail rows do not appear in the result.
        Assert.notNull(query.getUserIDs(), "userIDs can not be null!");
        List<UserClassLearningDetail> detailList = classUserDao.getUserClassLearningDetail(query);
        List<UserClassLearningTotal> resultList = new ArrayList<>();
        if (detailList != null && !detailList.isEmpty()) {
            // For each distinct user, all detail rows are scanned. Type 1 hours count as online,
            // type 2 hours count as face-to-face and are also split by offJobState (1 goes to
            // faceOut, any other value to faceIn), and other types are ignored. Example: online 4,
            // face 6 with off-job 1 and face 2 with off-job 0 give online 4, face 8, out 6, in 2.
            detailList.stream().map(UserClassLearningDetail::getUserID).distinct().forEach(userID -> {
                UserClassLearningTotal total = new UserClassLearningTotal();
                total.setUserID(userID);
                double onlineLearningHours = 0d;
                double faceLearningHours = 0d;
                double faceOutLearningHours = 0d;
                double faceInLearningHours = 0d;
                for (UserClassLearningDetail d : detailList) {

                    if (userID.equals(d.getUserID())) {
                        if (1 == d.getTrainingClassType()) {
                            onlineLearningHours += d.getLearningHours();
                        } else if (2 == d.getTrainingClassType()) {
                            faceLearningHours += d.getLearningHours();
                            if (d.getOffJobState() == 1)
                                faceOutLearningHours += d.getLearningHours();
                            else
                                faceInLearningHours += d.getLearningHours();

                        }

                    }
                }
                total.setOnlineLearningHours(onlineLearningHours);
                total.setFaceInLearningHours(faceInLearningHours);
                total.setFaceOutLearningHours(faceOutLearningHours);
                total.setFaceLearningHours(faceLearningHours);
                resultList.add(total);
            });
        }


        return resultList;
    }

    @Override
    public Map<String, Double> getUserOnlineClassPassNum(String[] userIDs, Date startDate, Date endDate) {
        // Turns each DAO row into a userID to passNum entry, reading passNum as any Number and
        // returning it as a double. A repeated userID makes toMap throw IllegalStateException.
        return classUserDao.getUserOnlineClassPassNum(userIDs, startDate, endDate).stream()
                .collect(Collectors.toMap(row -> (String) row.get("userID"), row -> ((Number) row.get("passNum")).doubleValue()));
    }

    @Override
    public List<ClassUser> listTrainUserExport(TrainUserExportQuery query){
        return classUserDao.listTrainUserExport(query);
    }

    @Override
    public List<String> listUserIDByExport(TrainingClassStatisticsQuery query){
        return classUserDao.listUserIDByExport(query);
    }

    @Override
    public ClassUserImportResult importClassUser(MultipartFile file, String extension, String classID) {
        // Parses the upload as xlsx into ClassUserExcelTemplate rows. On success the rows are
        // imported; otherwise the parser's error list is returned. An IOException while reading
        // the stream is rethrown unchecked.
        ExcelParse<ClassUserExcelTemplate> excelParse = new ExcelParse(0, 1);

        try {
            excelParse.with(ClassUserExcelTemplate.class).with(file.getInputStream(), "xlsx").doParse();
            if (excelParse.success()) {
                List<ClassUserExcelTemplate> tempList = excelParse.resultList();

                if (excelParse.success()) {
                    return addBatchClass(tempList, classID);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return new ClassUserImportResult(excelParse.errorList());
    }

    /**
     * Imports every parsed row except the first, whose index 0 is skipped. Each row is checked and
     * inserted on its own, so a bad row is recorded as an error and the remaining rows still go
     * on.
     */
    private ClassUserImportResult addBatchClass(List<ClassUserExcelTemplate> tempList, String classID) {
        ClassUserImportResult classImportBean = new ClassUserImportResult();
        if (tempList == null || tempList.isEmpty()) {
            classImportBean.setSuccessNum(0);
            return classImportBean;
        }
        ClassUserQuery query = new ClassUserQuery();
        query.setSearchClassID(classID);
        // Existing enrolments of the class, of any state, count toward capacity and are used for
        // the duplicate check.
        List<ClassUser> listClassUser = listClassUser(query);

        // The whole import is refused if the plan number would be exceeded. Example: 5 parsed rows
        // give 4 importable ones; with plan 20 and 17 enrolled, 21 > 20, so nothing is imported.
        if (checkClassUserNumOver(classID,tempList.size()-1,listClassUser.size())){
            classImportBean.setSuccessNum(0);
            List<ErrorObject> resultList = new ArrayList<>();
            ErrorObject e = new ErrorObject(0);
            e.setMessage("导入人数超出班级计划人数");
            resultList.add(e);
            classImportBean.setResultList(resultList);
            return classImportBean;
        }

        List<String> existUserIDs = listClassUser.stream().map(ClassUser::getUserID).collect(Collectors.toList());

        int successNum = 0;
        for (int i = 1; i < tempList.size(); i++) {
            ClassUserExcelTemplate temp = tempList.get(i);
            try {
                String userName = temp.getUserName();
                String name = temp.getName();
                UserQuery userQuery = new UserQuery<>();
                userQuery.setSearchUserName(userName);
                // The first user returned for the user name is taken, and the name on the sheet
                // must equal that user's name exactly.
                FeignListDate<User> userList = msOuserFeignClient.findUserList(userQuery);
                List<User> data = userList.getData();
                if (data == null || data.isEmpty())
                    throw new RuntimeException("用户名：" + userName + ", 不存在");
                User user = data.get(0);
                if (!name.equals(user.getName()))
                    throw new RuntimeException("用户名：" + userName + ", 姓名：" + name + ", 不匹配");
                // Only users enrolled before the import are caught here, because existUserIDs is
                // not updated as rows are added.
                if (existUserIDs.contains(user.getUserId()))
                    throw new RuntimeException("用户名：" + userName + ", 在班级中已存在。");

                ClassUser cu = new ClassUser();
                cu.setClassID(classID);
                cu.setUserID(user.getUserId());
                // 添加班级人员
                addClassUserAuditPass(cu);
                successNum++;
            } catch (Exception e) {
                // The error row number is the list index plus one.
                ErrorObject errorObject = new ErrorObject(i + 1);
                errorObject.setMessage(e.getMessage());
                classImportBean.addErrorObject(errorObject);
                classImportBean.setErrorNum(classImportBean.getErrorNum() + 1);
            }
        }
        classImportBean.setSuccessNum(successNum);
        return classImportBean;
    }

    private boolean checkClassUserNumOver(String classID, Integer num, Integer hasNum) {
        // Returns true when the existing count plus the new rows is above classPlanNum. A null
        // plan never blocks, and a plan of 0 blocks any total above zero.
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        Integer classPlanNum = trainingClass.getClassPlanNum();
        if (classPlanNum != null && classPlanNum < num + hasNum){
            return true;
        }
        return false;
    }

    @Override
    public List<String> listUserIDByOutofProduction(TrainingClassStatisticsQuery<ClassUser> query){
        return classUserDao.listUserIDByOutofProduction(query);
    }

    @Override
    public List<String> listUserIDByOutofProductionNew(TrainingClassStatisticsQuery<ClassUser> query) {
        return classUserDao.listUserIDByOutofProductionNew(query);
    }
}
