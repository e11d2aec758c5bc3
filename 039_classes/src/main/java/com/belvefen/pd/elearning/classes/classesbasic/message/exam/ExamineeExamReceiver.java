/*
 * Listens on the queueClassExamineeExam queue for exam result events and, when an examinee passes,
 * updates that examinee's record in the class the exam belongs to. The payload is read as
 * DataEvents, and only subject examineeExam with operation isPass is handled; its data is
 * converted to ExamineeExamModel. The exam is resolved to its class through the Feign client. The
 * student's stored assessment progress is marked as exam passed, compared with the class's
 * assessment items and written back through ClassUserService, and the student is flagged as passed
 * when every compared item is met. Any exception is printed and handling stops.
 */
package com.belvefen.pd.elearning.classes.classesbasic.message.exam;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.classes.ClassAsses;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.classes.ClassesFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述： 考生考试通过后同步更新培训班学员考核进度
 */
@Component
public class ExamineeExamReceiver extends MessageReceiver {
    @Autowired
    private ClassesFeignClient classesFeignClient;
    @Autowired
    private ClassUserService classUserService;

    Log logger = LogFactory.getLog(this.getClass());

    @Override
    @RabbitListener(queues = "queueClassExamineeExam")
    @RabbitHandler
    public void receive(KMessage message) {
        // Hands the queue message to the base receiver; the annotations bind this bean to the
        // queue.
        super.receive(message);
    }

    @Override
    protected void onReceive(String data) {
        try {
            // A fresh mapper per message. Ignoring unknown properties lets payloads carry extra
            // fields without failing any of the readValue calls below.
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            DataEvents dataEvent = null;
            try {
                dataEvent = objectMapper.readValue(data, DataEvents.class);
            } catch (Exception e1) {
                logger.info("班级考试同步异常");
            }
            Object examineeExam = dataEvent.getData();
            String operation = dataEvent.getOperation();
            String subject = dataEvent.getSubject();

            // Other subjects or operations are ignored without logging.
            if (subject.equals("examineeExam") && operation.equals("isPass")) {
                // The data arrives untyped, so it is written back to JSON and read again to bind
                // it to ExamineeExamModel.
                ExamineeExamModel examineeExamModel = objectMapper.readValue(objectMapper.writeValueAsString(examineeExam), ExamineeExamModel.class);
                String examID = examineeExamModel.getExamID();
                String userID = examineeExamModel.getUserID();
                //如果考试通过了,就更新相应培训班学员信息
                if (examineeExamModel.getIsPass() == 1) {
                    // Resolves the exam to its class remotely; the class ID is the wrapper's data.
                    FeignDate<String> classIDByExamID = classesFeignClient.getClassIDByExamID(examID);
                    String classID = classIDByExamID.getData();
                    // A null result means the examinee is not a student of that class, and nothing
                    // is changed.
                    ClassUser classUser = classUserService.getClassUser(classID, userID);
                    if (classUser != null) {
                        //判断同步数据条件是否满足
                        boolean isPass = true;
                        // Progress is a JSON object of string values. If it is null or empty the
                        // record is not touched at all, not even the pass flag.
                        String assessmentProgress = classUser.getAssessmentProgress();
                        if (assessmentProgress != null && !assessmentProgress.equals("")) {

                            // e.g. {"reqPassNum":"2","reqLearningHour":"1.5","examIsPass":"0"}
                            // gives a map keyed by the same codes as the class items.
                            Map<String, String> classAssesMap = objectMapper.readValue(assessmentProgress, new TypeReference<Map<String, String>>() {});
                            //获取班级考核项
                            FeignListDate<ClassAsses> listClassAssesByID = classesFeignClient.listClassAssesByID(classID);
                            // Class requirements keyed by field code. Only items with assesType 1
                            // are collected, and a later item with the same code overwrites an
                            // earlier one.
                            Map<String, String> assesMap = new HashMap<>();
                            List<ClassAsses> assesList = listClassAssesByID.getData();
                            assesList.stream().forEach(
                                    classAsses -> {
                                        if (classAsses.getAssesType() == 1) {
                                            assesMap.put(classAsses.getFieldCode(), classAsses.getFieldValue());
                                        }
                                    }
                            );
                            //修改考试是否通过
                            String examIsPass = classAssesMap.get("examIsPass");
                            // The incoming pass sets the exam item to 1 whatever it held before.
                            // replace only changes an existing key, so progress without examIsPass
                            // stays without it.
                            examIsPass = "1";
                            classAssesMap.replace("examIsPass", examIsPass);
                            //循环考核项
                            for (String obj : assesMap.keySet()) {
                                switch (obj) {
                                    case "reqPassNum":
                                        // The student's value is parsed first, so a missing or
                                        // non-numeric entry throws and the outer catch ends
                                        // handling with nothing saved. Example: progress 2 against
                                        // a class requirement of 3 fails, since 2 < 3; an empty
                                        // class value skips the check.
                                        String reqPassNum = classAssesMap.get("reqPassNum");
                                        int reqPassNumInt = Integer.parseInt(reqPassNum);
                                        String reqPassNumClass = assesMap.get(obj);
                                        if (reqPassNumClass != null && !reqPassNumClass.equals("")) {
                                            int reqPassNumClassInt = Integer.parseInt(reqPassNumClass);
                                            if (reqPassNumInt < reqPassNumClassInt) {
                                                isPass = false;
                                            }
                                        }
                                        break;
                                    case "optPassNum":
                                        String optPassNum = classAssesMap.get("optPassNum");
                                        // Same rule for the optional pass count.
                                        int optPassNumInt = Integer.parseInt(optPassNum);
                                        String optPassNumClass = assesMap.get(obj);
                                        if (optPassNumClass != null && !optPassNumClass.equals("")) {
                                            int optPassNumClassInt = Integer.parseInt(optPassNumClass);
                                            if (optPassNumInt < optPassNumClassInt) {
                                                isPass = false;
                                            }
                                        }
                                        break;
                                    case "reqLearningHour":
                                        String reqLearningHour = classAssesMap.get("reqLearningHour");
                                        // Hours compare as doubles: progress 1.5 against a
                                        // requirement of 2 gives Double.compare < 0 and fails,
                                        // while 2.0 against 2 passes.
                                        double reqLearningHourDouble = Double.parseDouble(reqLearningHour);
                                        String reqLearningHourClass = assesMap.get(obj);
                                        if (reqLearningHourClass != null && !reqLearningHourClass.equals("")) {
                                            double reqLearningHourClassDouble = Double.parseDouble(reqLearningHourClass);
                                            if (Double.compare(reqLearningHourDouble, reqLearningHourClassDouble) < 0) {
                                                isPass = false;
                                            }
                                        }
                                        break;
                                    case "optLearningHour":
                                        String optLearningHour = classAssesMap.get("optLearningHour");
                                        // Same rule for optional learning hours.
                                        double optLearningHourDouble = Double.parseDouble(optLearningHour);
                                        String optLearningHourClass = assesMap.get(obj);
                                        if (optLearningHourClass != null && !optLearningHourClass.equals("")) {
                                            double optLearningHourClassDouble = Double.parseDouble(optLearningHourClass);
                                            if (Double.compare(optLearningHourDouble, optLearningHourClassDouble) < 0) {
                                                isPass = false;
                                            }
                                        }
                                        break;
                                    case "examIsPass":
                                        // Only a class value of 1 makes the exam a requirement;
                                        // any other number leaves this item unchecked.
                                        String examIsPassClass = assesMap.get("examIsPass");
                                        if (examIsPassClass != null && !examIsPassClass.equals("")) {
                                            int examIsPassClassInt = Integer.parseInt(examIsPassClass);
                                            if (examIsPassClassInt == 1) {
                                                if (!examIsPass.equals("1")) {
                                                    isPass = false;
                                                }
                                            }
                                        }
                                        break;
                                }
                            }

                            // The flag is only raised here; a failed check leaves the existing
                            // isPass as it was.
                            if (isPass) {
                                classUser.setIsPass(1);
                            }
                            // The updated progress is saved even when not every item is met, so
                            // the exam part is recorded either way.
                            String writeValueAsString = objectMapper.writeValueAsString(classAssesMap);
                            classUser.setAssessmentProgress(writeValueAsString);
                            classUserService.updateClassUser(classUser);

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Remote call and parse failures alike are printed to standard error and not rethrown.
            e.printStackTrace();
        }
    }
}
