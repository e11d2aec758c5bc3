/*
 * Two Spring-scheduled jobs keep training classes in step with the clock. The per-minute job reads
 * every class in state 5 or 6 and lets handleTrainingClassDate overwrite its class and enrollment
 * states on the fetched object. It compares them with the values read beforehand and saves any
 * change. When a class ends it settles its students' results, then publishes a state-change
 * message and, on start, a class-start message. The noon job finds published classes starting two
 * days ahead and sends each class's students a reminder, using the shared formatter for the start
 * date.
 */
package com.belvefen.pd.elearning.classes.classesbasic.task;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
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
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ClassesTask {

    @Autowired
    private TrainingClassBasicService trainingClassBasicService;

    @Autowired
    private InteractionStarMessageSender msgSender;

    @Autowired
    private ClassesMessageSender classesMessageSender;

    @Autowired
    private ClassUserService classUserService;

    @Autowired
    private MsMessageFeignClient messageFeignClient;

    @Autowired
    private SystemMsgSender systemMsgSender;

    /**
     * A day-only pattern; its only use is the start-date value in the reminder text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    //每分钟执行一次
    @Scheduled(cron = "0 0/1 * * * ?")
    public void updateClassState() {

        //获取状态为未开始(5)、培训中(6)的所有班级信息
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery();
        // Only states 5 and 6 are fetched, so once a class is saved as 7 it is never examined
        // again.
        query.setSearchClassStates(new Integer[]{5, 6});
        query.setPageSize(-1);
        List<TrainingClass> trainingClassList = this.trainingClassBasicService.listTrainingClass(query);
        for (TrainingClass trainingClass : trainingClassList) {
            //1.修改班级状态及拓展状态
            Integer classState = trainingClass.getClassState();
            // Both old states are read before handleTrainingClassDate mutates this same object;
            // the comparison and the transition checks below depend on these copies.
            Integer enterState = trainingClass.getEnterState();
            handleTrainingClassDate(trainingClass);
            //如果前后状态一致，则继续下个班级循环
            if (classState == trainingClass.getClassState()
                    && enterState == trainingClass.getEnterState()) {
                continue;
            }
            // The update object carries only the ID and the two new states.
            TrainingClass tc = new TrainingClass();
            tc.setClassID(trainingClass.getClassID());
            //将拓展状态也修改了
            tc.setClassState(trainingClass.getClassState());
            tc.setEnterState(trainingClass.getEnterState());
            this.trainingClassBasicService.updateTrainingClass(tc);

            /**
             * 班级状态由培训中修改为已结束时，查询出该培训班级下的所有学员，
             * 考试类班级中未通过的学员设为不通过，学习类班级的学员记入学时并设为通过
             */
            if (classState.intValue() == 6 && tc.getClassState().intValue() == 7) {
                //考试类的班级
                if (trainingClass.getTrainingClassType().intValue() == 1) {
                    // Exam class (type 1): a student already at isPass 1 is left alone; every
                    // other student, including one with a null isPass, is set to 2.
                    ClassUserQuery classUserQuery = new ClassUserQuery();
                    classUserQuery.setPageSize(-1);
                    classUserQuery.setSearchClassID(trainingClass.getClassID());
                    List<ClassUser> listClassUser = classUserService.listClassUser(classUserQuery);
                    for (ClassUser classUser : listClassUser) {
                        if (classUser.getIsPass() != null && classUser.getIsPass().intValue() == 1) {
                            continue;
                        }
                        classUser.setIsPass(2);
                        classUserService.updateClassUser(classUser);
                    }
                }
                //学习类的班级
                if (trainingClass.getTrainingClassType().intValue() == 2) {
                    // Learning class (type 2): every student gets the class's learning hours and
                    // isPass 1, whatever their earlier result.
                    ClassUserQuery classUserQuery = new ClassUserQuery();
                    classUserQuery.setPageSize(-1);
                    classUserQuery.setSearchClassID(trainingClass.getClassID());
                    List<ClassUser> listClassUser = classUserService.listClassUser(classUserQuery);
                    for (ClassUser classUser : listClassUser) {
                        classUser.setLearningHour(trainingClass.getLearningHour());
                        classUser.setIsPass(1);
                        classUserService.updateClassUser(classUser);
                    }
                }
            }


            //发送班级状态变化消息
            String modelCode = "class-classstate";
            // This runs for every saved change, including one where only the enrollment state
            // moved. The list carries just this one class.
            List<TrainingClass> userList = new ArrayList<>();
            userList.add(trainingClass);
            // A failed send is rethrown, which ends this run's loop and leaves later classes for
            // the next minute. This class's new states are already saved, so the next run usually
            // finds it unchanged and does not resend.
            try {
                msgSender.send(new InteractionStarMessage(modelCode, userList, null, null, null));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }

            //班级开始
            if (classState.intValue() == 5 && tc.getClassState().intValue() == 6) {
                // Sent only for a 5 to 6 move. A class whose start and end both pass between runs
                // goes straight from 5 to 7, so it gets neither this message nor the student
                // settlement above.
                try {
                    classesMessageSender.sendToExchange(
                            new ClassesMessage("MESS_CODE_CLASS_START", tc.getClassID(), new String[]{}, null));
                } catch (Exception e) {
                    throw new RuntimeException("消息发送失败", e);
                }
            }
        }
    }

    //处理班级状态,同时给方法：setClassState,setEnterState赋值
    private void handleTrainingClassDate(TrainingClass trainingClass) {
        // Start and end dates are dereferenced unchecked, so both must be set. The class state
        // starts at 6, becomes 5 if the start is in the future, and becomes 7 if the end is past.
        // The end check runs last and wins: a class starting tomorrow but ending yesterday gets 7.
        Date now = new Date();

        // 班级状态
        trainingClass.setClassState(6);
        if (trainingClass.getStartDate().after(now)) {
            trainingClass.setClassState(5);
        }
        if (trainingClass.getEndDate().before(now)) {
            trainingClass.setClassState(7);
        }

        // 报名状态（报名开始时间为空时不做任何操作）
        //1.报名未开始
        //2.正常
        //3.报名时间已关闭
        if (trainingClass.getEnterStartDate() != null) {
            // Reached only when an enrollment start exists; otherwise enterState keeps the value
            // fetched from the store.
            trainingClass.setEnterState(2);
            if (trainingClass.getEnterStartDate().after(now)) {
                trainingClass.setEnterState(1);
            }
            // The enrollment end is pushed to the last millisecond of its day, so enrollment stays
            // open through that whole day. It becomes 3 only from the following midnight, and this
            // check runs after the "not started" check, so it overrides it.
            if ((DateUtil.changeDate23H59m59s999ms(trainingClass.getEnterEndDate())).before(now)) {
                trainingClass.setEnterState(3);
            }
        }
    }

    //开班提醒
    @Scheduled(cron = "0 0 12 * * ?")
    public void sendClassStartRemind() {
        // Runs once a day at 12:00.
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery();
        //已发布且
        query.setSearchPublishState(1);
        query.setPageSize(-1);
        //后两天开班
        Calendar c = Calendar.getInstance();
        // The window covers the whole calendar day two days from now, midnight to 23:59:59.999. A
        // class with a fixed start date therefore matches on exactly one day's run.
        c.add(Calendar.DATE, 2);
        query.setSearchStartDateStart(DateUtil.changeDate0H0m0s0ms(c.getTime()));
        query.setSearchStartDateEnd(DateUtil.changeDate23H59m59s999ms(c.getTime()));
        List<TrainingClass> trainingClassList = this.trainingClassBasicService.listTrainingClass(query);
        for (TrainingClass trainingClass : trainingClassList) {
            NotifyRecord notifyRecord = new NotifyRecord();
            List<NotifyUserInfo> nuserList = new ArrayList<>();
            List<String> valuesList = new ArrayList<String>();

            ClassUserQuery cuquery = new ClassUserQuery();
            cuquery.setPageSize(-1);
            cuquery.setSearchClassID(trainingClass.getClassID());

            //将班级人员set进去
            List<ClassUser> listClassUser = classUserService.listClassUser(cuquery);
            for (ClassUser user : listClassUser) {
                // Each enrolled user becomes a recipient with ID, name, mobile number and email;
                // the second field is left null.
                nuserList.add(new NotifyUserInfo(user.getUserID(), null, user.getName(), user.getMobileNumber(), user.getEmail()));

            }
            // Template values go in a fixed order: class name first, then the start date as
            // yyyy-MM-dd.
            valuesList.add(trainingClass.getClassName());
            valuesList.add(sdf.format(trainingClass.getStartDate()));
            notifyRecord.setValuesList(valuesList);
            notifyRecord.setUserList(nuserList);

            try {
                // A failed send throws and stops the remaining classes. They are not retried,
                // because the next day's run searches a different start day.
                systemMsgSender.send(new SystemMsgMessage("OpenClassRemind", notifyRecord));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }
        }

    }

}
