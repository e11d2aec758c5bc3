/*
 * Creates, edits, publishes, reports and deletes training classes through the DAO, starting
 * state-machine instances through the workflow Feign client and announcing changes through the
 * message senders. Creation writes the base row, then the face-to-face or online extension row,
 * then the assessment settings and enrollment positions, and only then starts the workflows and
 * sends messages. Publishing recomputes class and enrollment states from the dates and writes them
 * back through updateTrainingClass, which sends its own update message. Depending on the result it
 * may also notify invited members or settle member results. Reporting sets the report state before
 * resubmitting each class's audit workflow, and the remaining queries mostly delegate to the DAO
 * or to remote services.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.dao.TrainingClassBasicDao;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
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
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTraining;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 培训班基类
 *
 */
@Service
public class TrainingClassBasicServiceImpl implements TrainingClassBasicService {

    @Autowired
    private TrainingClassBasicDao trainingClassBasicDao;
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;
    @Autowired
    private InteractionStarMessageSender msgSender;
    @Autowired
    private ClassesMessageSender classesMessageSender;
    @Autowired
    private SystemMsgSender systemMsgSender;
    @Autowired
    private ClassesMessageSender classSender;

    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private MsMessageFeignClient messageFeignClient;
    @Autowired
    private ClassAssessmentService classAssessmentService;

    /**
     * Formats the class start date as year-month-day for the invitation notice. The create and
     * update methods build their own local year-only formatters instead.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 创建培训班
     *
     * @param trainingClass 培训班对象
     * @param authUser      流程参数
     * @throws Exception 异常
     */
    @Override
    public void addTrainingClass(TrainingClass trainingClass, AuthUser authUser) throws Exception {
        //属性赋值
        trainingClass.setCreateDate(new Date());
        // Initial codes for a new class: publish, report and audit state 2, enabled 1, class state
        // 5 and enrollment state 1. Class state 5 and enrollment state 1 are also the values that
        // cancelling publication writes.
        trainingClass.setPublishState(2);
        trainingClass.setReportState(2);
        trainingClass.setIsEnable(1);
        trainingClass.setClassState(5);
        trainingClass.setEnterState(1);
        trainingClass.setAuditState(2);
        //设置培训年度
        if (trainingClass.getStartDate() != null) {
            // The training year is the yyyy part of the start date, parsed as an Integer. With no
            // start date, any year already on the object is kept.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
        }

        //班级基类插入数据
        trainingClassBasicDao.addTrainingClass(trainingClass);
        // Only userList carries the class; the face and online lists are sent empty in the
        // interaction message.
        String modelCode = "class-add";
        List<TrainingClass> userList = new ArrayList<>();
        List<TrainingClassFace> trainingClassFace = new ArrayList<>();
        List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();
        userList.add(trainingClass);
        //班级扩展类插入数据
        if (trainingClass instanceof TrainingClassFace) {
            // The two subtype checks are independent, and each writes its extension row from the
            // same object after the base row.
            trainingClassBasicDao.addTrainingClassFace((TrainingClassFace) trainingClass);
        }
        if (trainingClass instanceof TrainingClassOnLine) {
            trainingClassBasicDao.addTrainingClassOnLine((TrainingClassOnLine) trainingClass);
        }
        //同时创建班级的考核设置
        classAssessmentService.initClassAssessment(trainingClass.getClassID());

        //更新班级的报名身份
        addClassEnterPosition(trainingClass.getClassID(), trainingClass.getEnterPosition());

        //判断流程
        if (trainingClass.getClassCategory() != null) {
            //插入
            FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassState",
                    trainingClass.getClassID(), trainingClass.getClassName(), authUser.getUserID(), authUser.getUserName(), authUser.getRoles());
            // Any response code other than "2000" stops creation with a checked Exception carrying
            // the service message, so no message is sent.
            if (!fsmInstanceData.getCode().equals("2000")) {
                throw new Exception(fsmInstanceData.getMessage());
            }
            // Category 1 advances the new instance at once with the action "pass". Category 3
            // intentionally does nothing here, and other categories only get the instance created.
            // A null category skips this whole block.
            if (1 == trainingClass.getClassCategory()) {
                //内部班级流程发起
                msFsmFeignClient.transfer("trainingClassState", trainingClass.getClassID(), "pass",
                        "", authUser.getUserID(), authUser.getUserName(), authUser.getRoles());
            } else if (3 == trainingClass.getClassCategory()) {
                //跨单位班级不在此发起流程
            }
        }
        //发起审核人流程
        FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassIsAuditUser", trainingClass.getClassID(), trainingClass.getClassName(), authUser.getUserID(), authUser.getUserName(), authUser.getRoles());
        // The audit-user workflow is started for every class regardless of category, and it fails
        // the same way on a code other than "2000".
        if (!fsmInstanceData.getCode().equals("2000")) {
            throw new Exception(fsmInstanceData.getMessage());
        }
        // Send failures are rethrown unchecked, so a failed interaction message also prevents the
        // class-created message below.
        try {
            msgSender.send(new InteractionStarMessage(modelCode, userList, trainingClassFace, trainingClassOnLine, null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
        try {
            // The class-created message carries the creating user's ID and the training type.
            classSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_CREATE", trainingClass.getClassID(), null,authUser.getUserID(), trainingClass.getTrainingType()));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
    }

    /**
     * 验证班级名称是否重复
     *
     * @param className 班级名称
     * @return 名称可用时为true
     */
    @Override
    public Boolean validClassName(String className, String classID,Integer trainingClassType) {
        // Looks for classes of the given type whose name equals className exactly, rather than
        // containing it.
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
        query.setSearchTrainingClassType(trainingClassType);
        query.setSearchClassNameEquals(className);
        List<TrainingClass> list = listTrainingClass(query);
        // The name is usable when nothing matches, or when the only match is the class being
        // edited. Renaming class A to its current name finds one match with A's ID and returns
        // true. Two or more matches always give false, and so does one match when classID is null.
        if (list.size() == 0
                || list.size() == 1 && list.get(0).getClassID().equals(classID)) {
            return true;
        } else {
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

    @Override
    public int delClassEnterOrg(String classID,String organizationID) {
        return trainingClassBasicDao.delClassEnterOrg(classID,organizationID);
    }

    /**
     * 编辑培训班--基本信息
     *
     * @param trainingClass 培训班对象
     */
    @Transactional
    @Override
    public void updateTrainingClass(TrainingClass trainingClass) {
        // Writes the base row, then the extension row for a subtype, then sends a class-update
        // message. Enrollment positions are left untouched. The publish path calls this with an
        // object holding only an ID and two states, so only set fields are meant to be written,
        // unlike updateTrainingClassWithNull.
        String modelCode = "class-update";
        List<TrainingClass> userList = new ArrayList<>();
        List<TrainingClassFace> trainingClassFace = new ArrayList<>();
        List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();
        //设置最后修改时间
        trainingClass.setModifyDate(new Date());
        // The training year is recomputed only when a start date is supplied in this update.
        if (trainingClass.getStartDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
        }

        //2、更新班级基本信息
        trainingClassBasicDao.updateTrainingClass(trainingClass);
        userList.add(trainingClass);
        //3、更新班级扩展信息
        if (trainingClass instanceof TrainingClassFace) {
            trainingClassBasicDao.updateTrainingClassFace((TrainingClassFace) trainingClass);
        }
        if (trainingClass instanceof TrainingClassOnLine) {
            trainingClassBasicDao.updateTrainingClassOnLine((TrainingClassOnLine) trainingClass);
        }
        try {
            msgSender.send(new InteractionStarMessage(modelCode, userList, trainingClassFace, trainingClassOnLine, null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
    }

    /**
     * 编辑培训班--基本信息
     * 对于classBasic为null的所有字段，进行字段的删除
     * 该方法只允许内部使用，需要在使用时，将未编辑的字段进行set
     *
     * @param trainingClass 培训班对象
     */
    @Transactional
    @Override
    public void updateTrainingClassWithNull(TrainingClass trainingClass) {
        // Because null fields are cleared in storage, the caller must first copy every unchanged
        // field onto the object.
        String modelCode = "class-update";
        List<TrainingClass> userList = new ArrayList<>();
        List<TrainingClassFace> trainingClassFace = new ArrayList<>();
        List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();
        //设置最后修改时间
        trainingClass.setModifyDate(new Date());
        if (trainingClass.getStartDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
        }

        //2、更新班级基本信息
        trainingClassBasicDao.updateTrainingClassWithNull(trainingClass);
        userList.add(trainingClass);
        //3、更新班级扩展信息
        if (trainingClass instanceof TrainingClassFace) {
            trainingClassBasicDao.updateTrainingClassFace((TrainingClassFace) trainingClass);
        }
        if (trainingClass instanceof TrainingClassOnLine) {
            trainingClassBasicDao.updateTrainingClassOnLine((TrainingClassOnLine) trainingClass);
        }

        //4.修改班级报名身份信息
        trainingClassBasicDao.deleteClassEnterPosition(trainingClass.getClassID());
        addClassEnterPosition(trainingClass.getClassID(), trainingClass.getEnterPosition());

        try {
            msgSender.send(new InteractionStarMessage(modelCode, userList, trainingClassFace, trainingClassOnLine, null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
    }

    /**
     * 处理时间相关的班级状态
     *
     * @param trainingClass 培训班对象
     */
    private void handleTrainingClassDate(TrainingClass trainingClass) {
        // The class state defaults to 6, becomes 5 if the start is after now, and becomes 7 if the
        // end is before now. The end check runs last, so a class whose start is in the future but
        // whose end is already past gets 7. A null start or end date throws a
        // NullPointerException.
        Date now = new Date();

        //判断培训是否开始--根据培训的起始日期
        trainingClass.setClassState(6);
        if (trainingClass.getStartDate().after(now)) {
            //班级还未开始
            trainingClass.setClassState(5);
        }

        if (trainingClass.getEndDate().before(now)) {
            //班级已结束
            trainingClass.setClassState(7);
        }

        // Enrollment state is changed only when an enrollment start date exists. It defaults to 2,
        // becomes 1 before enrollment opens, and becomes 3 once the enrollment end day is over.
        if (trainingClass.getEnterStartDate() != null) {
            //判断报名状态-根据报名日期
            trainingClass.setEnterState(2);
            if (trainingClass.getEnterStartDate().after(now)) {
                trainingClass.setEnterState(1);
            }

            // The end date is moved to 23:59:59.999 of its day, so enrollment stays open through
            // the whole last day.
            Date enterEndDay = DateUtil.changeDate23H59m59s999ms(trainingClass.getEnterEndDate());
            if (enterEndDay.before(now)) {
                trainingClass.setEnterState(3);
            }
        }
    }

    /**
     * 培训班(计划班)的发布
     *
     * @param classIDs      批量id
     * @param publishState  发布or取消发布的值
     */
    @Override
    public void updateTrainingClassPublish(String[] classIDs, Integer publishState) {
        // The publish state is stored for all IDs in one call before each class is reloaded, so
        // the reloaded objects already carry the new value.
        trainingClassBasicDao.updateTrainingClassPublish(classIDs, publishState);
        for (String classID : classIDs) {
            TrainingClass trainingClass = getTrainingClass(classID);
            //如果发布
            if (publishState == 1) {
                //处理时间相关的班级状态
                handleTrainingClassDate(trainingClass);
                //如果是邀约报名,则发布时发送通知
                if(trainingClass.getEnterMode()==3){
                    //消息内容
                    NotifyRecord notifyRecord = new NotifyRecord();
                    //邀约报名的用户信息
                    List<NotifyUserInfo> userList = new ArrayList<>();
                    List<String> valuesList = new ArrayList<>();
                    ClassUserQuery query = new ClassUserQuery();
                    // The same page size of -1 is used by every member query in this method.
                    query.setPageSize(-1);
                    query.setSearchClassID(trainingClass.getClassID());
                    List<ClassUser> listClassUser = classUserService.listClassUser(query);
                    for(ClassUser user:listClassUser){
                        userList.add(new NotifyUserInfo(user.getUserID(),null,user.getName(),user.getMobileNumber(),user.getEmail()));
                    }
                    //报名通知参数
                    valuesList.add(trainingClass.getClassName());
                    // Template values go in order: the class name, then the start date as
                    // yyyy-MM-dd. A null start date would already have failed in
                    // handleTrainingClassDate.
                    valuesList.add(sdf.format(trainingClass.getStartDate()));
                    notifyRecord.setValuesList(valuesList);
                    notifyRecord.setUserList(userList);
                    try {
                        systemMsgSender.send(new SystemMsgMessage("RollCallTrainingSignPass",notifyRecord));
                    } catch (Exception e) {
                        throw new RuntimeException("消息发送失败", e);
                    }
                }
            } else {
                //如果取消发布,则将报名状态设置为未开始
                trainingClass.setEnterState(1);
                //班级状态:设置为即将开始
                trainingClass.setClassState(5);
            }
            // Only the ID and the two recomputed states are copied into a fresh object. The write
            // therefore touches just these fields and also sends a class-update message for each
            // class.
            TrainingClass tc = new TrainingClass();
            tc.setClassID(classID);
            tc.setClassState(trainingClass.getClassState());
            tc.setEnterState(trainingClass.getEnterState());
            updateTrainingClass(tc);
            //如果被调整为-开始或者结束，发布消息
            if (trainingClass.getClassState() == 6 ||
                    trainingClass.getClassState() == 7) {
                try {
                    classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_START", trainingClass.getClassID(), new String[0],null));
                } catch (Exception e) {
                    throw new RuntimeException("消息发送失败", e);
                }
            }
            //如果被调整为-结束，且为面授班级,处理未参加考试的学员考试情况
            if (trainingClass.getClassState() == 7 &&
                    trainingClass.getTrainingClassType()==1 ) {
                ClassUserQuery query = new ClassUserQuery();
                query.setPageSize(-1);
                query.setSearchClassID(trainingClass.getClassID());
                List<ClassUser> listClassUser = classUserService.listClassUser(query);
                for(ClassUser classUser:listClassUser){
                    //若考试成绩非合格，则将学员考核结论设置为不合格
                    if(!(classUser.getIsPass()!=null&&classUser.getIsPass()==1)){
                        classUser.setIsPass(2);
                        classUserService.updateClassUser(classUser);
                    }
                }
            }
            //如果被调整为-结束，且为线上班级,处理未完成的学员，自动按照已完成计算
            if (trainingClass.getClassState() == 7 &&
                    trainingClass.getTrainingClassType()==2 ) {
                ClassUserQuery query = new ClassUserQuery();
                query.setPageSize(-1);
                query.setSearchClassID(trainingClass.getClassID());
                // 查询班级学员
                List<ClassUser> listClassUser = classUserService.listClassUser(query);
                for(ClassUser classUser:listClassUser){
                    //设置已修学时为要求必修学时
                    classUser.setLearningHour(trainingClass.getLearningHour());
                    //设置考核结论为通过
                    classUser.setIsPass(1);
                    classUserService.updateClassUser(classUser);
                }
            }
        }

    }

    /**
     * 培训班的批量上报/撤回
     *
     * @param classIDs        批量id
     * @param reportState     上报状态
     */
    @Override
    public void updateTrainingClassReport(String[] classIDs, Integer reportState) {
        trainingClassBasicDao.updateTrainingClassReport(classIDs, reportState);
    }

    /**
     * 培训班批量上报
     *
     * @param classIDs  班级ID
     * @param authUser  当前登录用户信息
     */
    @Override
    public void reportTrainingClass(String[] classIDs, String[] authUser) {
        //班级状态改为上报态
        updateTrainingClassReport(classIDs, 1);

        //获取流程状态，如果时提交和待提交的情况，都要走流程提交操作。
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
        // Page size -1 is set here as in the other full-list queries in this file.
        query.setPageSize(-1);
        query.setSearchClassIDs(classIDs);
        List<TrainingClass> trainingClassList = listTrainingClass(query);
        for (TrainingClass trainingClass : trainingClassList) {
            //班级审核状态不为1时提交流程
            if (trainingClass.getAuditState() != 1) {
                // Category 2 uses "internalUnit" and category 3 uses "crossUnitAudit". Any other
                // category leaves the model code empty, and the transfer is still sent. A null
                // category throws when unboxed.
                String modelCode = "";
                if (trainingClass.getClassCategory() == 2) {
                    modelCode = "internalUnit";
                } else if (trainingClass.getClassCategory() == 3) {
                    modelCode = "crossUnitAudit";
                }
                //进行再次提交
                msFsmFeignClient.transfer(modelCode, trainingClass.getClassID(), "submit",
                        "", authUser[0], authUser[1], authUser[2]);
            }

        }
    }

    @Override
    public void addClassEnterPosition(String classID, String[] enterPosition) {
        // A null array adds nothing. Each code becomes its own row, and duplicate codes are
        // inserted as given.
        if (enterPosition != null) {
            for (String position : enterPosition) {
                ClassEnterPosition classEnterPosition = new ClassEnterPosition();
                classEnterPosition.setClassID(classID);
                classEnterPosition.setPositionClassCode(position);
                this.addClassEnterPosition(classEnterPosition);
            }
        }
    }

    @Override
    public void addClassEnterOrg(String classID, List<ClassEnterOrg> classEnterOrgList) {
        // The class ID is written onto each caller-supplied object before insertion, so the list
        // items are changed in place.
        if (classEnterOrgList != null && classEnterOrgList.size() > 0) {
            for (ClassEnterOrg classEnterOrg : classEnterOrgList) {
                classEnterOrg.setClassID(classID);
                this.addClassEnterOrg(classEnterOrg);
            }
        }
    }

    /**
     * 批量删除培训班
     *
     * @param ids 批量id
     */
    @Override
    public void deleteTrainingClass(String[] ids) {
        // Rows are deleted first; the delete message then carries class objects that hold only an
        // ID. Here the face and online lists are null rather than empty.
        trainingClassBasicDao.deleteTrainingClass(ids);

        String modelCode = "class-delete";
        List<TrainingClass> userList = new ArrayList<>();
        for(String id : ids){
            TrainingClass trainingClass = new TrainingClass();
            trainingClass.setClassID(id);
            userList.add(trainingClass);
        }
        try {
            msgSender.send(new InteractionStarMessage(modelCode,userList,null,null,null));
        } catch (Exception e) {
            throw new RuntimeException("消息发送失败", e);
        }
    }

    @Override
    public TrainingClass getTrainingClass(String id) {
        return trainingClassBasicDao.getTrainingClass(id);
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
        return trainingClassBasicDao.getClassEnterOrg(classID, scopeCode);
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
        // Writes only the base row: no modify date, training year, extension row or message,
        // unlike updateTrainingClass.
        trainingClassBasicDao.updateTrainingClass(trainingClass);
    }

    @Override
    public List<TrainingClass> listReportClass(TrainingClassQuery<TrainingClass> query) {
        //筛选待上报班级
        handleReportQuery(query);
        List<TrainingClass> list = listTrainingClass(query);
        if(list==null || list.isEmpty()){
            return list;
        }
        //设置数据上报单位-上报班级
        String[] scopeCodes = list.stream().map(TrainingClass::getScopeCode).filter(Objects::nonNull).toArray(String[]::new);
        List<OrgInfo> data = msOuserFeignClient.listOrgInfoByScopeCodes(scopeCodes, -1).getData();
        if(data==null || data.isEmpty()){
            return list;
        }
        list.stream().forEach(item ->{
            // A class with no matching org gets the organization name of an empty OrgInfo. This is
            // a linear search per class, so the cost grows with classes times orgs.
            OrgInfo orElse = data.stream().filter(org -> org.getScopeCode().equals(item.getScopeCode())).findFirst().orElse(new OrgInfo());
            item.setReportOrgName(orElse.getOrganizationName());
        });
        return list;
    }

    public void handleReportQuery(TrainingClassQuery<TrainingClass> query) {
        //筛选班级状态,进入以下状态的班级才能上报
        query.setSearchClassStates(new Integer[]{2, 3, 4, 5, 6, 7});

        //根据当前的orgID,转换为对应的scopeCode
        if(query.getSearchOrgID() !=null && !query.getSearchOrgID().isEmpty() ){
            // The organization ID is swapped for that organization's scope code. The remote call's
            // data is used directly, so a null payload throws here.
            OrgInfo data = msOuserFeignClient.getOrgInfo(query.getSearchOrgID()).getData();
            //赋值scopeCode为查询条件
            query.setSearchScopeCode(data.getScopeCode());
        }
    }

    @Override
    public Integer getFaceClassDays(String userID, Integer year) {
        return trainingClassBasicDao.getFaceClassDays(userID, year);
    }

    @Override
    public List<String> getOnlineClassCourseIDs(String userID, Integer year) {
        return trainingClassBasicDao.getOnlineClassCourseIDs(userID, year);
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


    @Override
    public List<Dict> listDict(DictQuery query) {
        // Passes the dict type ID and page size to the basic service and returns only its data
        // payload.
        return msBasicFeignClient.listDict(query.getQueryDictTypeID(), query.getPageSize()).getData();
    }
}
