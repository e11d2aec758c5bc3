/*
 * Reacts to state-machine transfers for two model codes and ignores any other. For
 * trainingClassUserAudit it stores the new class user state and recounts signed-up and pending
 * users. On approval it sends a user-added message and a RegistrationSignPass notice and may raise
 * the planned number, then moves the class's trainingClassIsAuditUser machine. For
 * trainingClassState it stores the new class state, broadcasts the class, and runs one action per
 * state. Each failed message send is rethrown unchecked, stopping the steps after it.
 */
package com.belvefen.pd.elearning.classes.classesbasic.message;

import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInsStateTransferSync;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsInformationFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.mq.InteractionStarMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.InteractionStarMessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.impl.TrainingClassBasicServiceImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流程表 发生状态转移时的消息接收器
 */
@Service("com.belvefen.pd.elearning.classes.classesbasic.message.ClassUserMessageReceiver")
public class ClassUserMessageReceiver implements FsmInsStateTransferSync {

    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private TrainingClassBasicServiceImpl trainingClassBasicService;
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;
    @Autowired
    private ClassesMessageSender classesMessageSender;
    @Autowired
    private MsOuserFeignClient userFeignClient;
    @Autowired
    private SystemMsgSender systemMsgSender;
    @Autowired
    protected MsInformationFeignClient msInformationFeignClient;
    @Autowired
    private InteractionStarMessageSender msgSender;


    /**
     * toState must parse as an integer, or Integer.valueOf throws NumberFormatException before
     * anything is stored; businessID is a class user ID for the first model code and a class ID
     * for the second.
     */
    @Override
    public void receive(String modelCode, String businessID, String fromState, String toState) throws Exception {
        if ("trainingClassUserAudit".equals(modelCode)) {
            // 更新 ClassUser
            ClassUser temp = new ClassUser();
            temp.setClassUserID(businessID);
            temp.setClassUserState(Integer.valueOf(toState));
            // The update goes first so the re-read below returns the new state; if no class user
            // has this ID, nothing further happens.
            classUserService.updateClassUser(temp);

            ClassUser classUser = classUserService.getClassUser(businessID);
            if(classUser == null){
                return;
            }

            TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classUser.getClassID());

            //审核状态为3（待审核），已报名为1
            ClassUserQuery query = new ClassUserQuery();
            query.setSearchClassID(trainingClass.getClassID());
            query.setSearchClassUserStates(new Integer[] {3, 1});
            query.setPageSize(-1);
            List<ClassUser> classUserList = classUserService.listClassUser(query);
            Set<String> reportedUserList = new HashSet<>();
            Set<String> noAuditUserList = new HashSet<>();
            // Each row lands in the set for its state, and the HashSet keeps a user from counting
            // twice.
            for (ClassUser c : classUserList) {
                if (c.getClassUserState().intValue() == 1) {
                    reportedUserList.add(c.getClassUserID());
                } else if (c.getClassUserState().intValue() == 3) {
                    noAuditUserList.add(c.getClassUserID());
                }
            }
            // The current user is put into the set of their new state and taken out of the other,
            // so the counts hold whether or not the listing already saw the update; e.g. pending A
            // and B with B approved and a stale listing gives pending {A}, so one user is still
            // pending.
            if (classUser.getClassUserState().intValue() == 1) {
                //班级用户状态变为已报名，增加此用户
                reportedUserList.add(classUser.getClassUserID());
                //从待审核中移除
                noAuditUserList.remove(classUser.getClassUserID());
            }
            //增加待审核用户
            if (classUser.getClassUserState().intValue() == 3) {
                noAuditUserList.add(classUser.getClassUserID());
                //从已报名名单中移除
                reportedUserList.remove(classUser.getClassUserID());
            }
            //修改后的课程报名状态为已报名时触发消息
            if (classUser.getClassUserState().intValue() == 1) {
                try {
                    // Sent only on approval, addressed to the approved user for this class; if it
                    // fails, the notice, plan update and audit transfer below do not run, though
                    // the new state is already stored.
                    classesMessageSender.sendToExchange(
                            new ClassesMessage("MESS_CODE_CLASS_USER_ADD", classUser.getClassID(),
                                    new String[]{classUser.getUserID()}, null));
                } catch (Exception e) {
                    throw new RuntimeException("消息发送失败", e);
                }
                NotifyRecord notifyRecord = new NotifyRecord();
                List<NotifyUserInfo> userList = new ArrayList<>();
                List<String> paramList = new ArrayList<>();
                // The notice recipient is built from the user service record, and the class name
                // is its only template value.
                User user = userFeignClient.getUserInfo(classUser.getUserID()).getData();
                userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                paramList.add(trainingClass.getClassName());
                notifyRecord.setUserList(userList);
                notifyRecord.setValuesList(paramList);

                try {
                    systemMsgSender.send(new SystemMsgMessage("RegistrationSignPass", notifyRecord));
                } catch (Exception e) {
                    throw new RuntimeException("消息发送失败", e);
                }
            }
            int reportedUserNum = reportedUserList.size();
            int noAuditUserNum = noAuditUserList.size();
            // 审核通过后，报班人数大于计划招训人数，更新计划招训人数
            if (trainingClass.getClassPlanNum() != null
                    && trainingClass.getClassPlanNum() > 0
                    && classUser.getClassUserState() == 1
                    && reportedUserNum > trainingClass.getClassPlanNum()) {
                // Reached only for an approval that leaves more signed-up users than a positive
                // plan, e.g. plan 20 with 21 signed up sets the plan to 21; a null or zero plan is
                // never changed.
                TrainingClass tc = new TrainingClass();
                tc.setClassID(trainingClass.getClassID());
                tc.setClassPlanNum(reportedUserNum);
                trainingClassBasicService.updateTrainingClass(tc);
            }

            // 当前待审核的人为0时，触发流程表审核通过状态，否则置为待审核
            if (noAuditUserNum == 0) {
                msFsmFeignClient.transfer("trainingClassIsAuditUser", trainingClass.getClassID(), "audited", "", "-1", "6LaF57qn566h55CG5ZGY", "ADMIN");
            }else{
                msFsmFeignClient.transfer("trainingClassIsAuditUser", trainingClass.getClassID(), "auditWait", "", "-1", "6LaF57qn566h55CG5ZGY", "ADMIN");
            }

        } else if ("trainingClassState".equals(modelCode)) {
            // 更新 Class
            TrainingClass trainingClass = new TrainingClass();
            // The partial record carries only ID and new state; the re-read then gives the full
            // class that the message and the switch below need.
            trainingClass.setClassID(businessID);
            trainingClass.setClassState(Integer.valueOf(toState));
            trainingClassBasicService.updateTrainingClassInfo(trainingClass);
            trainingClass = trainingClassBasicService.getTrainingClass(trainingClass.getClassID());

            //调用互动模块消息接口，变更状态
            String modelCodeMess = "class-classstate";
            List<TrainingClass> classList = new ArrayList<>();
            classList.add(trainingClass);
            try {
                // Sends a one-element class list under model code class-classstate; the other
                // three constructor arguments are null.
                msgSender.send(new InteractionStarMessage(modelCodeMess, classList, null, null, null));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }
            // Switches on the stored state from the re-read, unboxed; states without a case do
            // nothing beyond the update and broadcast above.
            switch (trainingClass.getClassState()) {
                case 4: // 终止
                    // 删除推荐内容
                    msInformationFeignClient.delRecommendClass(new String[]{trainingClass.getClassID()});
                    TrainingClass tc = new TrainingClass();
                    tc.setClassID(trainingClass.getClassID());
                    tc.setEnterState(1);
                    trainingClassBasicService.updateTrainingClass(tc);
                    break;
                case 5: // 停止报名
                    // 报名方式为3时，给报班用户发点名签到通知
                    if (trainingClass.getEnterMode().intValue() == 3) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        NotifyRecord notifyRecord = new NotifyRecord();
                        List<NotifyUserInfo> userList = new ArrayList<>();
                        List<String> valuesList = new ArrayList<>();
                        // 查询报班用户列表
                        ClassUserQuery query = new ClassUserQuery();
                        query.setPageSize(-1);
                        query.setSearchClassID(trainingClass.getClassID());
                        List<ClassUser> listClassUser = classUserService.listClassUser(query);
                        for (ClassUser user : listClassUser) {
                            userList.add(new NotifyUserInfo(user.getUserID(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                        }
                        valuesList.add(trainingClass.getClassName());
                        valuesList.add(sdf.format(trainingClass.getStartDate()));
                        notifyRecord.setValuesList(valuesList);
                        notifyRecord.setUserList(userList);

                        try {
                            systemMsgSender.send(new SystemMsgMessage("RollCallTrainingSignPass", notifyRecord));
                        } catch (Exception e) {
                            throw new RuntimeException("消息发送失败", e);
                        }
                    }
                    break;
                case 6: // 进行中 (班级开课)
                    // 发送班级开课消息
                    try {
                        // Sent with an empty recipient array, unlike the user-added message above.
                        classesMessageSender.sendToExchange(
                                new ClassesMessage("MESS_CODE_CLASS_START", trainingClass.getClassID(),
                                        new String[]{}, null));
                    } catch (Exception e) {
                        throw new RuntimeException("消息发送失败", e);
                    }
                    break;
                case 7: // 结业
                    // 理论培训
                    if (trainingClass.getTrainingClassType().intValue() == 1) {
                        // 尚未通过的学员标记为未通过
                        ClassUserQuery query = new ClassUserQuery();
                        query.setPageSize(-1);
                        query.setSearchClassID(trainingClass.getClassID());
                        List<ClassUser> listClassUser = classUserService.listClassUser(query);
                        for (ClassUser classUser : listClassUser) {
                            // For theory classes, type 1, a user already marked 1 keeps it, while
                            // a null or any other value becomes 2.
                            if(classUser.getIsPass() != null && classUser.getIsPass() == 1){
                                continue; // 已通过的，不更新
                            }
                            classUser.setIsPass(2); // 设置未通过
                            classUserService.updateClassUser(classUser);
                        }
                    }

                    // 实践培训
                    if (trainingClass.getTrainingClassType().intValue() == 2) {
                        // 按班级学时统一通过
                        ClassUserQuery query = new ClassUserQuery();
                        query.setPageSize(-1);
                        query.setSearchClassID(trainingClass.getClassID());
                        List<ClassUser> listClassUser = classUserService.listClassUser(query);
                        // For practice classes, type 2, every class user gets the class's learning
                        // hours and a pass mark of 1, whatever was stored before; a class of
                        // another type is left as is.
                        for (ClassUser classUser : listClassUser) {
                            classUser.setLearningHour(trainingClass.getLearningHour());
                            classUser.setIsPass(1); // 统一通过
                            classUserService.updateClassUser(classUser);
                        }

                    }
                    break;
                // State 8 deletes the class record itself by its ID.
                case 8: // 删除
                    // 删除班级
                    trainingClassBasicService.deleteTrainingClass(new String[] {trainingClass.getClassID()});
                    break;
                default:
                    break;
            }
        }
    }
}
