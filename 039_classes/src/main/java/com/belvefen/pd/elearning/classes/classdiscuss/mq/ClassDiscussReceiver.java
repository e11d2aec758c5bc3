/*
 * Listens on the RabbitMQ queue queueClassDiscuss and passes each KMessage to the base
 * MessageReceiver. onReceive parses a JSON string into ClassesMessage and only acts on the
 * class-creation code. For such a message it creates one enabled, unaudited, class-type
 * discussion, but only if the class has none yet.
 */
package com.belvefen.pd.elearning.classes.classdiscuss.mq;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussService;

import java.util.Date;
import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClassDiscussReceiver extends MessageReceiver {
	
	@Autowired
	private ClassDiscussService classDiscussService;
	
	@Override
	@RabbitListener(queues = "queueClassDiscuss")
	@RabbitHandler
	public void receive(KMessage message) {
		// All handling beyond this call is left to the base receiver.
		super.receive(message);
	}

	@Override
	protected void onReceive(String message) {
		// A new mapper is built for each message.
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);// 配置json转java对象时遇见不存在的属性使用忽略策略
		try {
			ClassesMessage classesMessage = objectMapper.readValue(message,ClassesMessage.class);
			// Putting the literal first keeps the check from throwing when messCode is null; start
			// and user add/remove codes fall through and do nothing.
			if("MESS_CODE_CLASS_CREATE".equals(classesMessage.getMessCode())) {
				ClassDiscussQuery query = new ClassDiscussQuery();
				query.setSearchClassOrSubjectID(classesMessage.getClassID());
				List<ClassDiscuss> classDiscussList = classDiscussService.listClassDiscuss(query);
				// Only an empty result leads to an insert, so a repeated create message for the
				// same class finds the existing row and adds nothing.
				if(classDiscussList.size()==0) {
					ClassDiscuss classDiscuss = new ClassDiscuss();
					classDiscuss.setClassOrSubjectID(classesMessage.getClassID());
					// The creator is taken from the message's creatUserID field.
					classDiscuss.setCreateUser(classesMessage.getCreatUserID());
					classDiscuss.setCreateDate(new Date());
					// New rows are enabled (1), marked IS_AUDIT_N (1) and typed CLASS_TYPE (1).
					classDiscuss.setIsEnable(1);
					classDiscuss.setIsAudit(ClassDiscuss.IS_AUDIT_N);
					classDiscuss.setDiscussType(ClassDiscuss.CLASS_TYPE);
					classDiscussService.addClassDiscuss(classDiscuss);
				}
				
            }
		} catch (Exception e) {
			// Parse and database errors are printed here and do not propagate out of onReceive.
			e.printStackTrace();
		}

	}

}
