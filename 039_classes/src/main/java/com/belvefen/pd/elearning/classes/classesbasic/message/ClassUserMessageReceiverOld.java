/*
 * Mirrors state-machine transitions, received by HTTP POST, into class and class-user data. For
 * the class-user audit model it writes the new state onto the class user and rereads that record.
 * It then recounts the class's users in states 1 and 3. On state 1 it publishes a class-user-added
 * message and a notification to that user, and may raise the class's planned headcount. Finally it
 * moves the class-level audit state machine to either its audited or its waiting action. For the
 * two unit-audit models it only copies the target state onto the class's audit state, and any
 * other model code is ignored.
 */
package com.belvefen.pd.elearning.classes.classesbasic.message;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.ClassesMessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.impl.TrainingClassBasicServiceImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/trainingClassUserState")
@Api(tags = "班级及学员审核同步状态机迁移")
public class ClassUserMessageReceiverOld {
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
    
    
    @ApiOperation(value = "批量新增班级学员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "modelCode", value = "模型code", paramType = "query"),
            @ApiImplicitParam(name = "businessID", value = "业务ID", paramType = "query"),
            @ApiImplicitParam(name = "fromState", value = "原状态", paramType = "query"),
            @ApiImplicitParam(name = "toState", value = "迁移状态", paramType = "query"),
    })
    @PostMapping
    public void receive(@ApiIgnore FsmInstanceStateMessage fsmStateMessage) throws JsonParseException, JsonMappingException, IOException {
    	if("trainingClassUserAudit".equals(fsmStateMessage.getModelCode())) {
    		// A partial ClassUser carrying only the ID and the new state, so the update is given
    		// just those two values.
    		ClassUser temp = new ClassUser();
    		temp.setClassUserID(fsmStateMessage.getBusinessID());
    		temp.setClassUserState(Integer.valueOf(fsmStateMessage.getToState()));
            classUserService.updateClassUser(temp);
                        
            // The full record is reread after the update to get the class ID and user ID, which
            // the incoming message does not carry.
            ClassUser classUser = classUserService.getClassUser(fsmStateMessage.getBusinessID());
            if(classUser != null) {
            	TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classUser.getClassID());
            	
            	ClassUserQuery query = new ClassUserQuery();
            	query.setSearchClassID(trainingClass.getClassID());
            	// The listing is limited to this class and to states 3 and 1, the only two states
            	// the counts below use.
            	query.setSearchClassUserStates(new Integer[] {3,1});
            	query.setPageSize(-1);
            	List<ClassUser> classUserList = classUserService.listClassUser(query);
            	//上报人数
            	Set<String> reportedUserList = new HashSet<>();
            	//待审核人数
                Set<String> noAuditUserList = new HashSet<>();
                // Sorts the listed users into two ID sets by state. Because they are sets, adding
                // the current user again below cannot count that user twice.
                for (ClassUser c : classUserList) {
                	if(c.getClassUserState() == 1) {
                		reportedUserList.add(c.getClassUserID());
                	}else if(c.getClassUserState() == 3) {
                		noAuditUserList.add(c.getClassUserID());
                	}
                }
                // Reapplies the current user's state onto the counts, so the user sits in the
                // right set even if the listing returned the user in an earlier state. For
                // example, listing A(1), B(3) and C(3) with B now at 1 gives reported {A,B} and
                // waiting {C}.
                if(classUser.getClassUserState() == 1) {
                	//学员审核通过 上报人数添加 待审核人数 去除
                	reportedUserList.add(classUser.getClassUserID());
                	noAuditUserList.remove(classUser.getClassUserID());
                }
                
                if(classUser.getClassUserState() == 3) {
                	//学员审核不通过 上报人数去除 待审核人数添加
                	noAuditUserList.add(classUser.getClassUserID());
                	reportedUserList.remove(classUser.getClassUserID());
                }
				//学员审核通过
				if(classUser.getClassUserState() == 1){
					//发送班级学员新增消息
					try {
						// A failure of either send is rethrown as a RuntimeException, which skips
						// the plan update and the state-machine transfer below. The class-user
						// state written at the start stays applied.
						classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_USER_ADD",classUser.getClassID(),new String[]{classUser.getUserID()},null));
					} catch (Exception e) {
						throw new RuntimeException("消息发送失败",e);
					}

					NotifyRecord notifyRecord = new NotifyRecord();

					List<NotifyUserInfo> userList = new ArrayList<>();
					List<String> paramList = new ArrayList<>();
					// The user client supplies the name, mobile number and email used to address
					// the notification. The class name is the only template value.
					User user = (User) userFeignClient.getUserInfo(classUser.getUserID()).getData();
					userList.add(new NotifyUserInfo(user.getUserId(),null,user.getName(),user.getMobileNumber(),user.getEmail()));

					paramList.add(trainingClass.getClassName());

					notifyRecord.setUserList(userList);
					notifyRecord.setValuesList(paramList);

					try {
						systemMsgSender.send(new SystemMsgMessage("RegistrationSignPass", notifyRecord));
					} catch (Exception e) {
						throw new RuntimeException("消息发送失败",e);
					}
				}
            	int reportedUserNum = reportedUserList.size();
            	int noAuditUserNum = noAuditUserList.size();
            	
            	//班级计划人数 > 0 并且为申报通过学员 并且上报人数 > 班级计划人数  改变计划人数为上报人数
            	if(trainingClass.getClassPlanNum() != null && trainingClass.getClassPlanNum().intValue() > 0 && classUser.getClassUserState() == 1 && reportedUserNum > trainingClass.getClassPlanNum().intValue()) {
            		TrainingClass tc = new TrainingClass();
            		tc.setClassID(trainingClass.getClassID());
            		tc.setClassPlanNum(reportedUserNum);
            		trainingClassBasicService.updateTrainingClass(tc);
            	}
            	// The class moves to audited when no user remains in state 3, and to auditWait
            	// otherwise. This runs after every user-audit update, including updates to states
            	// other than 1 and 3. The operator arguments equal the USERID, USERNAME and ROLES
            	// constants in FsmInstanceStateMessage.
            	if(noAuditUserNum == 0) {
            		msFsmFeignClient.transfer("trainingClassIsAuditUser", trainingClass.getClassID(), "audited", "", "-1", "6LaF57qn566h55CG5ZGY", "ADMIN");		
            	}else {
            		msFsmFeignClient.transfer("trainingClassIsAuditUser", trainingClass.getClassID(), "auditWait", "", "-1", "6LaF57qn566h55CG5ZGY", "ADMIN");
            	}
            }
    	}else if("crossUnitAudit".equals(fsmStateMessage.getModelCode()) || "internalUnit".equals(fsmStateMessage.getModelCode())) {
    		// In the unit-audit branch, businessID is used as the class ID rather than a
    		// class-user ID, and only the audit state is written.
    		TrainingClass trainingClass = new TrainingClass();
    		trainingClass.setClassID(fsmStateMessage.getBusinessID());
    		trainingClass.setAuditState(Integer.valueOf(fsmStateMessage.getToState()));
    		trainingClassBasicService.updateTrainingClassInfo(trainingClass);
    	}
    }

    
}
