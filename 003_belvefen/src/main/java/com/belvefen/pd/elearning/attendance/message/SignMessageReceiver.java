/*
 * Keeps class attendance rules and their member lists in step with class and enrollment events
 * from queueSign. The JSON body is parsed into InteractionStarMessage, and its model code picks
 * one branch. class-add and class-update upsert one rule per class whose sign-in way is set, keyed
 * by class ID. classuser-add and classuser-delete add or remove the listed users on the rule of
 * the first user's class. addRuleCondition attaches the sign-in type condition in both class
 * branches, and unmatched codes do nothing.
 */
package com.belvefen.pd.elearning.attendance.message;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserService;

import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignMessageReceiver extends MessageReceiver {

	Log logger = LogFactory.getLog(this.getClass());

	/**
	 * These codes are compared with the message's modelCode in onReceive using equals, so the
	 * sender's strings must match exactly, case included.
	 */
	public static final String MODEL_CLASS_ADD = "class-add";    //班级添加

	public static final String MODEL_CLASS_UPDATE = "class-update"; // 班级修改

	public static final String MODEL_CLASSUSER_ADD  = "classuser-add";    //报名通过

	public static final String MODEL_CLASSUSER_DELETE = "classuser-delete";   //删除班级人员 审核通过

	public static final String MODEL_COURSE_ARRANGE_ADD = "courseArrange-add"; //班级课程添加

	@Autowired
	private AttendanceRuleService attendanceRuleService;

	@Autowired
	private AttendanceRuleUserService attendanceRuleUserService;


	/**
	 * Bound to queueSign; passes the message unchanged to the inherited receive.
	 */
	@Override
	@RabbitListener(queues = "queueSign")
	@RabbitHandler
	public void receive(KMessage message){
		super.receive(message);

	}
	@Override
	protected void onReceive(String content) {

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Only a parse failure is caught here. Exceptions from the services later in the method
		// propagate out of onReceive.
		InteractionStarMessage audit = null;
		try {
			audit = objectMapper.readValue(content, InteractionStarMessage.class);
		} catch (IOException e) {
			// Logged at info level without the exception, and the message is dropped.
			logger.info("签到规则和人员同步异常");
			return;
		}
		if (MODEL_CLASS_ADD.equals(audit.getModelCode())) { //添加班级
			// If the message has no trainingClass list, classList is null here and the stream call
			// throws NullPointerException.
			List<TrainingClass> classList = audit.getTrainingClass();
			classList.stream().forEach(item->{
				if(item.getSignInWay()!=null){
					//获取规则
					AttendanceRuleQuery rulequery1 = new AttendanceRuleQuery();
					rulequery1.setSearchObjectID(item.getClassID());
					List<AttendanceRule>  resultList1 = this.attendanceRuleService.listAttendanceRule(rulequery1);
					// Upsert by class ID: with no rule, one is created; otherwise only the first
					// match is updated and any others are ignored.
					if(resultList1.isEmpty()){
						/*规则不存在时，新增*/
						AttendanceRule ar = new AttendanceRule();
						ar.setObjectID(item.getClassID());
						ar.setRuleType(item.getSignInWay());
						ar.setObjectCode("class");
						this.addRuleCondition(item, ar);
						this.attendanceRuleService.addAttendanceRule(ar);
					}else{
						/*规则存在，更新*/
						AttendanceRule ar =  resultList1.get(0);
						// Edits the fetched rule in place, so its stored fields go back in the
						// update and addRuleCondition works on that existing object.
						ar.setObjectID(item.getClassID());
						ar.setRuleType(item.getSignInWay());
						ar.setObjectCode("class");
						this.addRuleCondition(item, ar);
						this.attendanceRuleService.updateAttendanceRule(ar);
					}
				}
			});

		}else if(MODEL_CLASS_UPDATE.equals(audit.getModelCode())){ //修改班级
			List<TrainingClass> classList = audit.getTrainingClass();
			classList.stream().forEach(item->{
				if(item.getSignInWay()!=null){
					//获取规则
					AttendanceRuleQuery rulequery1 = new AttendanceRuleQuery();
					rulequery1.setSearchObjectID(item.getClassID());
					List<AttendanceRule>  resultList1 = this.attendanceRuleService.listAttendanceRule(rulequery1);

					if(!resultList1.isEmpty()){ //规则存在就更新
						// Unlike class-add, the update uses a fresh rule carrying only the
						// existing ID, so nothing else is copied from the stored rule.
						AttendanceRule ar = new AttendanceRule();
						ar.setAttendanceRuleID(resultList1.get(0).getAttendanceRuleID());
						ar.setObjectID(item.getClassID());
						ar.setRuleType(item.getSignInWay());
						ar.setObjectCode("class");
						this.addRuleCondition(item, ar);
						this.attendanceRuleService.updateAttendanceRule(ar);
					}else{ //规则不存在就添加
						AttendanceRule ar = new AttendanceRule();
						ar.setObjectID(item.getClassID());
						ar.setRuleType(item.getSignInWay());
						ar.setObjectCode("class");
						this.addRuleCondition(item, ar);
						this.attendanceRuleService.addAttendanceRule(ar);
					}
				}
			});

		}else if(MODEL_CLASSUSER_ADD.equals(audit.getModelCode())){ //报名通过
			List<ClassUser> userList = audit.getClassUser();
			// An empty list does nothing. Every user is treated as belonging to the first user's
			// class, because only that class's rule is looked up.
			if(userList.size()>0){
				/*获取当前班级的签到规则*/
				AttendanceRuleQuery rulequery = new AttendanceRuleQuery();
				rulequery.setSearchObjectID(userList.get(0).getClassID());
				List<AttendanceRule>  resultList = this.attendanceRuleService.listAttendanceRule(rulequery);
				if(!resultList.isEmpty()){
					/*同步规则中的人*/
					String[] ids = userList.stream().map(ClassUser::getUserID).toArray(String[]::new);
					// All user IDs go in one batch call for the first rule found. If the class has
					// no rule, the users are not recorded at all.
					AttendanceRuleUserQuery query = new AttendanceRuleUserQuery<>();
					query.setSearchUserIDs(ids);
					query.setSearchAttendanceRuleID(resultList.get(0).getAttendanceRuleID());
					attendanceRuleUserService.batchAddSigninRuleUser(query);
				}
			}

		}else if(MODEL_CLASSUSER_DELETE.equals(audit.getModelCode())){  //删除人员
			List<ClassUser> userList = audit.getClassUser();
			if(userList.size()>0){
				/*获取当前班级签到规则*/
				AttendanceRuleQuery rulequery = new AttendanceRuleQuery();
				rulequery.setSearchObjectID(userList.get(0).getClassID());
				List<AttendanceRule>  resultList = this.attendanceRuleService.listAttendanceRule(rulequery);
				if(!resultList.isEmpty()){
					// Removes the listed users from that class's first rule; with no rule there is
					// nothing to remove.
					String[] ids = userList.stream().map(ClassUser::getUserID).toArray(String[]::new);
					/*同步签到规则中的人员*/
					attendanceRuleUserService.deleteByUserIDs(ids,resultList.get(0).getAttendanceRuleID());
				}
			}


		}
	}

	/*添加签到规则条件*/
	private void addRuleCondition(TrainingClass item ,AttendanceRule ar){
		//条件组装参数
		if(item.getSignInType()!=null&&!"".contentEquals(item.getSignInType())){ //当签到类型不为空时添加规则参数
			// "".contentEquals(x) is true only when x is empty, so null and "" both skip the
			// condition. For example, signInType "1" with content null still adds a condition,
			// with a null value.
			ar.addConditon(item.getSignInType(),item.getSignInTypeContent());
		}

	}


}
