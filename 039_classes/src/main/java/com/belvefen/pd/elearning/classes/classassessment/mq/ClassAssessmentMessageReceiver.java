/*
 * Consumes class event messages from the RabbitMQ queue queueClassAssessment and acts on them in
 * onReceive, which parses the JSON text into a ClassesMessage and branches on its message code. On
 * a class start it finds the class's enabled assessments that have no questionnaire yet. For each
 * one it creates a questionnaire through MsQuestionnaireFeignClient for the class's users, asks
 * MsAttendanceClient for a QR code, and saves both on the assessment. User add and delete codes go
 * to the service's sync methods, and the class create code does nothing.
 */
package com.belvefen.pd.elearning.classes.classassessment.mq;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessage;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;

import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClassAssessmentMessageReceiver extends MessageReceiver {

	@Autowired
	private TrainingClassBasicService trainingClassBasicService;

	@Autowired
	private ClassAssessmentService classAssessmentService;

	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

	@Autowired
	private ClassUserService classUserService;

	@Autowired
	private MsAttendanceClient msAttendanceClient;

	@Override
	@RabbitListener(queues = "queueClassAssessment")
	@RabbitHandler
	public void receive(KMessage message) {
		// Delivery handling is left to MessageReceiver; the annotations only bind this method to
		// the queue.
		super.receive(message);
	}

	protected void onReceive(String message) {
		ObjectMapper objectMapper = new ObjectMapper();
		// Unknown JSON properties are ignored, so messages with extra fields still parse into
		// ClassesMessage.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			ClassesMessage classesMessage = objectMapper.readValue(message, ClassesMessage.class);
			if ("MESS_CODE_CLASS_START".equals(classesMessage.getMessCode())) {
				ClassAssessmentQuery query = new ClassAssessmentQuery();
				query.setSearchClassID(classesMessage.getClassID());
				query.setPageSize(-1);
				// 1 is ClassAssessment.STATE_ENABLE_Y, so deleted assessments are never given a
				// questionnaire.
				query.setSearchState(1);
				List<ClassAssessment> list = classAssessmentService.listClassAssessment(query);
				// The class and its user IDs are loaded once, and only when there is at least one
				// assessment; every questionnaire created below gets the same user array.
				if (list.size() > 0) {
					TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classesMessage.getClassID());
					ClassUserQuery classUserQuery = new ClassUserQuery();
					classUserQuery.setSearchClassID(classesMessage.getClassID());
					classUserQuery.setSearchClassUserState(1);
					List<String> userIdList = classUserService.listClassUserID(classUserQuery);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// One object is reused for every update. It carries only the ID, questionnaire
					// ID and image, and each pass overwrites all three, so no value carries over
					// from one assessment to the next.
					ClassAssessment ca = new ClassAssessment();
					for (ClassAssessment classAssessment : list) {
						//还未创建调查问卷则创建
						if(classAssessment.getQuestionnaireID()==null || classAssessment.getQuestionnaireID().equals("")) {
							String classAssessmentName = "";
							// assessmentType must be non-null here, since comparing it with 3
							// (ASSESSMENT_CLASS) unboxes it. Example: class Java101 with
							// assessment Final gives Java101-Final; any other type uses the course
							// name as the prefix instead.
							if(classAssessment.getAssessmentType()==3) {
								classAssessmentName = trainingClass.getClassName()+"-"+classAssessment.getClassAssessmentName();
							}else {
								classAssessmentName = classAssessment.getFaceCourseName()+"-"+classAssessment.getClassAssessmentName();
							}
							
							// Start and end dates must be set, because both are formatted as
							// yyyy-MM-dd HH:mm:ss in the JVM's default time zone; the returned
							// data is stored below as the questionnaire ID.
							FeignDate<String> feignDate = msQuestionnaireFeignClient.addClassAssessment(
									classAssessment.getTemplateID(), trainingClass.getCreateUser(), classAssessmentName,
									classAssessment.getAssessmentType() ,sdf.format(classAssessment.getStartDate()),sdf.format(classAssessment.getEndDate()),
									userIdList.toArray(new String[userIdList.size()]));
							// The QR code is requested for that questionnaire ID, and its data is
							// cast to String, so a payload of another type throws here.
							String classAssessmentImg = (String) msAttendanceClient.createMsQrCode(feignDate.getData()).getData();
							ca.setClassAssessmentID(classAssessment.getClassAssessmentID());
							ca.setQuestionnaireID(feignDate.getData());
							ca.setClassAssessmentImg(classAssessmentImg);
							classAssessmentService.updateClassAssessment(ca);
						}
					}
				}
			} else if ("MESS_CODE_CLASS_USER_ADD".equals(classesMessage.getMessCode())) {
				classAssessmentService.syncAddClassAssessmentUser(classesMessage.getClassID(),
						classesMessage.getUserID());
			} else if ("MESS_CODE_CLASS_USER_DEL".equals(classesMessage.getMessCode())) {
				classAssessmentService.syncDelClassAssessmentUser(classesMessage.getClassID(),
						classesMessage.getUserID());
			} else if ("MESS_CODE_CLASS_CREATE".equals(classesMessage.getMessCode())) {
			}

		} catch (Exception e) {
			// Any failure, from parsing to a remote call, is printed and swallowed, so the
			// listener returns normally; assessments after the failing one stay unprocessed, while
			// earlier updates remain saved.
			e.printStackTrace();
		}
	}
}
