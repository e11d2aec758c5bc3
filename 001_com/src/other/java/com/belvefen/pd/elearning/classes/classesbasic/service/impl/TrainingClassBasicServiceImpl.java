/*
 * Manages training classes through TrainingClassBasicDao: creating, updating, publishing,
 * reporting and deleting them. Writes go to the base class row first and then, by runtime subtype,
 * to a face or online row, with enter positions and orgs stored as child rows keyed by class id.
 * Creating a class opens workflow instances on the FSM client, and reporting submits them by class
 * category. Most writes end by sending an MQ message, and a send failure is rethrown as
 * RuntimeException after the database calls have run. Publishing recomputes class and enter states
 * from dates, then settles each class user's pass state for ended classes.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service.impl;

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
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TrainingClassBasicServiceImpl implements TrainingClassBasicService {

	/**
	 * Every read and write of class, subtype, position and org rows in this service goes through
	 * this DAO.
	 */
	@Autowired
	private TrainingClassBasicDao trainingClassBasicDao;

	/**
	 * Workflow client: fsmInstance opens a state machine for a class and transfer moves it along;
	 * only addTrainingClass checks the response code.
	 */
	@Autowired
	private MsFsmFeignClient msFsmFeignClient;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	/**
	 * Sends an InteractionStarMessage with a model code (class-add, class-update or class-delete)
	 * and the affected classes.
	 */
	@Autowired
	private InteractionStarMessageSender msgSender;

	/**
	 * Sends the class start message in updateTrainingClassPublish; classSender below has the same
	 * type and is the one addTrainingClass uses.
	 */
	@Autowired
	private ClassesMessageSender classesMessageSender;

	/**
	 * Sends system notifications, here the roll-call sign-up notice on publish.
	 */
	@Autowired
	private SystemMsgSender systemMsgSender;

	@Autowired
	private ClassesMessageSender classSender;

	/**
	 * Supplies the class users that publish notifies or whose pass state it settles, and stores
	 * their updates.
	 */
	@Autowired
	private ClassUserService classUserService;

	@Autowired
	private MsMessageFeignClient messageFeignClient;

	/**
	 * Initialises assessment data once for each matching subtype when a class is created.
	 */
	@Autowired
	private ClassAssessmentService classAssessmentService;

	/**
	 * Formats the start date in the publish notification as year-month-day; the methods that
	 * derive trainingYear use a local "yyyy" formatter that shadows this field.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Creates a class with fixed initial states: publish 2, report 2, enabled 1, class 5, enter 1
	 * and audit 2, overwriting any values the caller set. The order is: base row, subtype row plus
	 * assessment init, enter positions, workflows, then two messages.
	 */
	@Override
	public void addTrainingClass(TrainingClass trainingClass, AuthUser authUser) throws Exception {
		trainingClass.setCreateDate(new Date());
		trainingClass.setPublishState(2);
		trainingClass.setReportState(2);
		trainingClass.setIsEnable(1);

		trainingClass.setClassState(5);
		trainingClass.setEnterState(1);

		trainingClass.setAuditState(2);

		// The training year is the four-digit year of the start date, e.g. a start of 2021-03-05
		// gives 2021; with no start date, the caller's year is kept.
		if(trainingClass.getStartDate() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
		}

		trainingClassBasicDao.addTrainingClass(trainingClass);

		String modelCode = "class-add";
		// Only userList carries the class; the face and online lists are sent empty.
		List<TrainingClass> userList = new ArrayList<>();
		List<TrainingClassFace> trainingClassFace = new ArrayList<>();
		List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();
		userList.add(trainingClass);

		// Each matching subtype gets its own row and an assessment init; a plain TrainingClass
		// gets neither.
		if (trainingClass instanceof TrainingClassFace) {
			trainingClassBasicDao.addTrainingClassFace((TrainingClassFace) trainingClass);
			//初始化评估数据
			classAssessmentService.initClassAssessment(trainingClass.getClassID());
		}
		if (trainingClass instanceof TrainingClassOnLine) {
			trainingClassBasicDao.addTrainingClassOnLine((TrainingClassOnLine) trainingClass);
			//初始化评估数据
			classAssessmentService.initClassAssessment(trainingClass.getClassID());
		}



		// A null position array adds nothing; otherwise each code becomes one position row.
		addClassEnterPosition(trainingClass.getClassID(), trainingClass.getEnterPosition());

		// Without a class category no state workflow is opened, but the audit-user workflow below
		// is opened in every case.
		if(trainingClass.getClassCategory() != null){
			FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassState",trainingClass.getClassID(),trainingClass.getClassName(),authUser.getUserID(),authUser.getUserName(),authUser.getRoles());
			// Any code other than "2000" stops the method with an Exception holding the service's
			// message, before the later workflow and messages.
			if(!fsmInstanceData.getCode().equals("2000")){
				throw new Exception(fsmInstanceData.getMessage());
			}
			if(1 == trainingClass.getClassCategory()){//校内办班，直接通过
				// Unlike fsmInstance above, transfer receives the user name Base64-encoded, and
				// its result is discarded.
				msFsmFeignClient.transfer("trainingClassState",trainingClass.getClassID(),"pass","",authUser.getUserID(),Base64.getEncoder().encodeToString(authUser.getUserName().getBytes()),authUser.getRoles());
			}else if(3 == trainingClass.getClassCategory()){//联合办班
			}
		}

		// Opened for every new class; a non-"2000" code aborts here too, before any message is
		// sent.
		FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("trainingClassIsAuditUser",trainingClass.getClassID(),trainingClass.getClassName(),authUser.getUserID(),authUser.getUserName(),authUser.getRoles());
		if(!fsmInstanceData.getCode().equals("2000")){
			throw new Exception(fsmInstanceData.getMessage());
		}

		try {
			msgSender.send(new InteractionStarMessage(modelCode, userList,trainingClassFace,trainingClassOnLine,null));
		}catch (Exception e){
			throw new RuntimeException("消息发送失败",e);
		}

		// Runs only after the interaction message succeeds, and also carries the creator id and
		// training type.
		try {
			classSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_CREATE", trainingClass.getClassID(),null,authUser.getUserID(),trainingClass.getTrainingType()));
		}catch (Exception e){
			throw new RuntimeException("消息发送失败",e);
		}
	}

	/**
	 * Returns true when the name is free for this class: either no class of the given type uses
	 * it, or the only match is the class with classID itself. For example, if only c1 holds the
	 * name, editing c1 gives true; if c2 also holds it, or two classes match, the result is false.
	 * With classID null and one match, equals(null) gives false.
	 */
	@Override
	public Boolean validClassName(String className,String classID,Integer trainingClassType) {
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setSearchTrainingClassType(trainingClassType);
		query.setSearchClassNameEquals(className);
		List<TrainingClass> list = listTrainingClass(query);
		if(list.size()==0 || (list.size()==1 && list.get(0).getClassID().equals(classID))) {
			return true;
		}
		return false;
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
		return trainingClassBasicDao.delClassEnterOrg(classID, organizationID);
	}

	/**
	 * Updates the base row, then the matching subtype row, and announces class-update. The
	 * training year is recomputed only when a start date is present; enter positions are left
	 * untouched.
	 */
	@Transactional
	@Override
	public void updateTrainingClass(TrainingClass trainingClass) {
		String modelCode = "class-update";
		List<TrainingClass> userList = new ArrayList<>();
		List<TrainingClassFace> trainingClassFace = new ArrayList<>();
		List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();

		trainingClass.setModifyDate(new Date());
		if(trainingClass.getStartDate() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
		}
		trainingClassBasicDao.updateTrainingClass(trainingClass);
		userList.add(trainingClass);
		if (trainingClass instanceof TrainingClassFace) {
			trainingClassBasicDao.updateTrainingClassFace((TrainingClassFace) trainingClass);
		}
		if (trainingClass instanceof TrainingClassOnLine) {
			trainingClassBasicDao.updateTrainingClassOnLine((TrainingClassOnLine) trainingClass);
		}

		//发送消息
		try {
			msgSender.send(new InteractionStarMessage(modelCode, userList,trainingClassFace,trainingClassOnLine,null));
		}catch (Exception e){
			throw new RuntimeException("消息发送失败",e);
		}
	}

	/**
	 * Works like updateTrainingClass but calls the DAO's with-null update. It also replaces the
	 * enter positions: all rows for the class are deleted and the current array is reinserted, so
	 * a null array leaves the class with none.
	 */
	@Transactional
	@Override
	public void updateTrainingClassWithNull(TrainingClass trainingClass) {
		String modelCode = "class-update";
		List<TrainingClass> userList = new ArrayList<>();
		List<TrainingClassFace> trainingClassFace = new ArrayList<>();
		List<TrainingClassOnLine> trainingClassOnLine = new ArrayList<>();

		trainingClass.setModifyDate(new Date());
		if(trainingClass.getStartDate() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			trainingClass.setTrainingYear(Integer.valueOf(sdf.format(trainingClass.getStartDate())));
		}

		trainingClassBasicDao.updateTrainingClassWithNull(trainingClass);
		userList.add(trainingClass);
		if (trainingClass instanceof TrainingClassFace) {
			trainingClassBasicDao.updateTrainingClassFace((TrainingClassFace) trainingClass);
		}
		if (trainingClass instanceof TrainingClassOnLine) {
			trainingClassBasicDao.updateTrainingClassOnLine((TrainingClassOnLine) trainingClass);
		}
		//更新岗位信息
		trainingClassBasicDao.deleteClassEnterPosition(trainingClass.getClassID());
		addClassEnterPosition(trainingClass.getClassID(),trainingClass.getEnterPosition());
		//发送消息
		try {
			msgSender.send(new InteractionStarMessage(modelCode, userList,trainingClassFace,trainingClassOnLine,null));
		}catch (Exception e){
			throw new RuntimeException("消息发送失败",e);
		}
	}

	/**
	 * 处理班级状态、是否报名中状态
	 * @param trainingClass 培训班
	 */
	private void handleTrainingClassDate(TrainingClass trainingClass){
		// Class state starts at 6 and is then overridden: 5 when start is after now, 7 when end is
		// before now. If both hold, 7 wins because it is checked last. A class that started
		// yesterday and ends tomorrow stays 6. Start and end dates must be non-null.
		Date now = new Date();
		trainingClass.setClassState(6);
		if(trainingClass.getStartDate().after(now)) {
			trainingClass.setClassState(5);
		}
		if(trainingClass.getEndDate().before(now)) {
			trainingClass.setClassState(7);
		}
		// Enter state is recomputed only when an enter start date exists: 1 before it, 3 once now
		// is past the end date as adjusted by DateUtil.changeDate23H59m59s999ms, otherwise 2.
		// Without an enter start date, the loaded value stays.
		if(trainingClass.getEnterStartDate() != null) {
			trainingClass.setEnterState(2);
			if(trainingClass.getEnterStartDate().after(now)) {
				trainingClass.setEnterState(1);
			}
			if(DateUtil.changeDate23H59m59s999ms(trainingClass.getEnterEndDate()).before(now)) {
				trainingClass.setEnterState(3);
			}
		}
	}

	/**
	 * Sets the publish flag for all ids in one DAO call. Then, class by class, it reloads the
	 * class, derives new states and runs the follow-ups below. A message failure throws midway,
	 * after the earlier classes have been processed.
	 */
	@Override
	public void updateTrainingClassPublish(String[] classIDs, Integer publishState) {
		trainingClassBasicDao.updateTrainingClassPublish(classIDs, publishState);

        for (String classID : classIDs) {
			TrainingClass trainingClass = getTrainingClass(classID);
			if(publishState == 1) {
				handleTrainingClassDate(trainingClass);
				//当班级是点名签到报名，发布将学员通知为报名成功
                if(trainingClass.getEnterMode() == 3){
                    // Every user of the class, fetched with page size -1, is named in one notice
                    // whose values are the class name, then the start date as yyyy-MM-dd.
                    NotifyRecord notifyRecord = new NotifyRecord();
                    List<NotifyUserInfo> userList = new ArrayList<>();
                    List<String> valuesList = new ArrayList<>();

                    ClassUserQuery query = new ClassUserQuery();
                    query.setPageSize(-1);
                    query.setSearchClassID(trainingClass.getClassID());
                    List<ClassUser> listClassUser = classUserService.listClassUser(query);
                    for(ClassUser user : listClassUser){
                        userList.add(new NotifyUserInfo(user.getUserID(),null,user.getName(),user.getMobileNumber(),user.getEmail()));
                    }

                    valuesList.add(trainingClass.getClassName());
                    valuesList.add(sdf.format(trainingClass.getStartDate()));

                    notifyRecord.setValuesList(valuesList);
                    notifyRecord.setUserList(userList);

                    try {
                        systemMsgSender.send(new SystemMsgMessage("RollCallTrainingSignPass",notifyRecord));
                    }catch (Exception e){
                        throw new RuntimeException("消息发送失败",e);
                    }
                }
			}else {
				// Unpublishing resets to enter 1 and class 5 regardless of dates, so the state-6
				// and state-7 follow-ups below only fire on publish.
				trainingClass.setEnterState(1);
				trainingClass.setClassState(5);
			}

			// A fresh object carrying only the id and two states, so updateTrainingClass skips the
			// training year (no start date) and subtype updates (plain type) but still sends
			// class-update.
			TrainingClass tc = new TrainingClass();
			tc.setClassID(classID);
			tc.setClassState(trainingClass.getClassState());
			tc.setEnterState(trainingClass.getEnterState());
			updateTrainingClass(tc);

			//当班级状态为“培训中”或“培训结束”时，发送班级开始消息
			if(trainingClass.getClassState() == 6 || trainingClass.getClassState() == 7) {
				try {
					// The start message carries an empty id array and no user, through the
					// four-argument constructor.
					classesMessageSender.sendToExchange(new ClassesMessage("MESS_CODE_CLASS_START", trainingClass.getClassID(),new String[] {},null));
				}catch (Exception e){
					throw new RuntimeException("消息发送失败", e);
				}
			}

			//当培训班状态为“培训结束”时，非网络培训的班级且未审核通过的班员审核状态将更新为“审核未通过”
			if(trainingClass.getClassState() == 7 && trainingClass.getTrainingClassType() == 1) {
				ClassUserQuery query = new ClassUserQuery();
				query.setPageSize(-1);
				query.setSearchClassID(trainingClass.getClassID());
				List<ClassUser> listClassUser = classUserService.listClassUser(query);
				for(ClassUser classUser : listClassUser){
					// Users already at isPass 1 are kept; null or any other value becomes 2, with
					// one update per user.
					if(classUser.getIsPass() != null && classUser.getIsPass() == 1){
						continue;
					}
					classUser.setIsPass(2);
					classUserService.updateClassUser(classUser);
				}
			}
			//当培训班状态为“培训结束”时，网络培训的班员审核状态更新为“审核通过”,学时更新为班级学时
			if(trainingClass.getClassState() == 7 && trainingClass.getTrainingClassType() == 2) {
				ClassUserQuery query = new ClassUserQuery();
				query.setPageSize(-1);
				query.setSearchClassID(trainingClass.getClassID());
				List<ClassUser> listClassUser = classUserService.listClassUser(query);
				// Every user is overwritten with the class's learning hour, including users
				// already passed.
				for(ClassUser classUser : listClassUser){
					classUser.setLearningHour(trainingClass.getLearningHour());
					classUser.setIsPass(1);
					classUserService.updateClassUser(classUser);
				}
			}
		}


	}

	@Override
	public void updateTrainingClassReport(String[] classIDs, Integer reportState) {
		trainingClassBasicDao.updateTrainingClassReport(classIDs, reportState);
	}

	/**
	 * Marks all ids as reported, loads them in one query, and submits the workflow for each class
	 * whose audit state is not 1. authUser must hold at least three entries, passed to transfer as
	 * user id, name and roles. auditState and classCategory must be non-null because they are
	 * unboxed.
	 */
	@Override
	public void reportTrainingClass(String[] classIDs,String[] authUser) {
		updateTrainingClassReport(classIDs, 1);
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
		query.setPageSize(-1);
		query.setSearchClassIDs(classIDs);
		List<TrainingClass> trainingClassList = listTrainingClass(query);
		for (TrainingClass trainingClass : trainingClassList) {
			if(trainingClass.getAuditState().intValue() != 1) {
				String modelCode = "";
				//按办班类别选择审核流程
				if(trainingClass.getClassCategory().intValue() == 2){
					modelCode = "internalUnit";
				}else if(trainingClass.getClassCategory().intValue() == 3) {
					modelCode = "crossUnitAudit";
				}
				msFsmFeignClient.transfer(modelCode, trainingClass.getClassID(), "submit", "", authUser[0], authUser[1], authUser[2]);
			}

		}

	}

	/**
	 * Each code, duplicates included, becomes its own row through the single-row overload.
	 */
	@Override
	public void addClassEnterPosition(String classID, String[] enterPosition) {
		if(enterPosition != null) {
			for (String position : enterPosition) {
				ClassEnterPosition classEnterPosition = new ClassEnterPosition();
				classEnterPosition.setClassID(classID);
				classEnterPosition.setPositionClassCode(position);
				addClassEnterPosition(classEnterPosition);
			}
		}
	}

	/**
	 * Sets classID on each caller-supplied object before inserting it, so the list passed in is
	 * modified; a null or empty list does nothing.
	 */
	@Override
	public void addClassEnterOrg(String classID, List<ClassEnterOrg> classEnterOrgList) {
		if(classEnterOrgList != null && classEnterOrgList.size() > 0) {
			for (ClassEnterOrg classEnterOrg : classEnterOrgList) {
				classEnterOrg.setClassID(classID);
				addClassEnterOrg(classEnterOrg);
			}
		}
	}

	/**
	 * Deletes in the DAO first, then announces class-delete with id-only class objects and null
	 * subtype lists. An empty ids array still sends a message, with an empty list.
	 */
	@Override
	public void deleteTrainingClass(String[] ids) {
		trainingClassBasicDao.deleteTrainingClass(ids);
		String modelCode = "class-delete";
		List<TrainingClass> userList = new ArrayList<>();
		for (String id : ids) {
			TrainingClass trainingClass = new TrainingClass();
			trainingClass.setClassID(id);
			userList.add(trainingClass);
		}

		try {
			msgSender.send(new InteractionStarMessage(modelCode, userList,null,null,null));
		}catch (Exception e){
			throw new RuntimeException("消息发送失败",e);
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

	/**
	 * Updates only the base row, without the training-year recompute, subtype update or message
	 * that updateTrainingClass performs.
	 */
	@Override
	public void updateTrainingClassInfo(TrainingClass trainingClass) {
		trainingClassBasicDao.updateTrainingClass(trainingClass);

	}

    /**
     * Filters the query through handleReportQuery, then fills each class's report org name from
     * the user service by scope code. The list returned is the DAO's list, modified in place. If
     * the lookup returns nothing, the list comes back without names.
     */
    @Override
    public List<TrainingClass> listReportClass(TrainingClassQuery<TrainingClass> query) {
        handleReportQuery(query);
        List<TrainingClass> list =  listTrainingClass(query);
        if(list == null || list.isEmpty()){return list;}
        // Null scope codes are dropped before the lookup; duplicates are kept.
        String[] scopeCodes = list.stream().map(TrainingClass::getScopeCode).filter(Objects::nonNull).toArray(String[]::new);
        List<OrgInfo> data = msOuserFeignClient.listOrgInfoByScopeCodes(scopeCodes,-1).getData();
        if(data == null || data.isEmpty()){return list;}
        list.stream().forEach(item -> {
            // The first org with an equal scope code wins, and each org's scope code must be
            // non-null for equals. A class with no match gets the name of a newly constructed
            // OrgInfo.
            OrgInfo orElse = data.stream().filter(org -> org.getScopeCode().equals(item.getScopeCode())).findFirst().orElse(new OrgInfo());
            item.setReportOrgName(orElse.getOrganizationName());
        });
        return list;
    }

    /**
     * Always replaces any caller state filter with states 2 through 7. A non-empty org id is
     * resolved to its scope code through the user service; a null or empty org id leaves the scope
     * code as set.
     */
    @Override
    public void handleReportQuery(TrainingClassQuery<TrainingClass> query) {
        query.setSearchClassStates(new Integer[]{2, 3, 4, 5, 6, 7});
        if (query.getSearchOrgID() != null && !query.getSearchOrgID().isEmpty()) {
            OrgInfo data = msOuserFeignClient.getOrgInfo(query.getSearchOrgID()).getData();
            query.setSearchScopeCode(data.getScopeCode());
        }
    }

	public Integer getFaceClassDays(String userID,Integer year){
		return trainingClassBasicDao.getFaceClassDays(userID,year);
	}

	public List<String> getOnlineClassCourseIDs(String userID,Integer year){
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
}
