/*
 * Manages the people taking an exam: adding, removing, counting and state changes, mostly handed
 * straight to ExamineeDao. New examinees are checked against the exam's existing ones and inserted
 * in batches of 50. An exam-state change to pass or fail publishes a DataEvent through the
 * ApplicationContext. auditExamStudent moves the audit record through its states, updates the
 * examinee, appends a history entry, and sends a system message once the audit finally passes.
 * importExamUser parses an Excel sheet, maps exam names and user names to IDs, then adds each row
 * through the injected ExamineeService.
 */
package com.belvefen.pd.elearning.exam.service.examinee.impl;

import com.belvefen.kcloud.core.event.DataEvent;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.dao.exam.ExamDao;
import com.belvefen.pd.elearning.exam.dao.examinee.ExamineeDao;
import com.belvefen.pd.elearning.exam.exception.ImportExamUserException;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.User;
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserModel;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.NotifyRecord;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.NotifyUserInfo;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.SystemMsgMessage;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.SystemMsgSender;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditTache;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamPassRate;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.web.model.ExamUserExcelTemplate;
import com.belvefen.pd.elearning.exam.web.model.ExamUserImportResult;
import com.belvefen.pd.elearning.exam.web.model.ExamineeExamModel;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ExamineeServiceImpl implements ExamineeService, ApplicationContextAware {

	/**
	 * Persistence for examinee rows; most methods below just delegate to it and add no logic of
	 * their own.
	 */
	@Autowired
	private ExamineeDao dao;
	@Autowired
	private ExamDao examDao;
	@Autowired
	private ExamAuditService examAuditService;
	/**
	 * An ExamineeService reference injected by Spring, used by addBatchExamUser so each row's
	 * addExaminee runs through the bean rather than as a call on this; a self-call would skip
	 * Spring's transactional proxy.
	 */
	@Autowired
	private ExamineeService examineeService;

	@Autowired
	private SystemMsgSender systemMsgSender;
	
	/**
	 * Remote user directory, used to look up contact details for the approval notification and to
	 * resolve user names during import.
	 */
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	
	
	/**
	 * Filled by Spring through setApplicationContext and used only to publish the pass/fail
	 * DataEvent in updateExamineeExamState.
	 */
	private ApplicationContext applicationContext; 

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;		
	}

	@Override
	@Transactional
	public void addExaminee(String examID, List<Examinee> examineeList) {
		// The filter returns null when the exam ID or the list is empty, and returns only people
		// not already in the exam, so nothing is written in those cases.
		List<Examinee> requireExamineeList = filterExaminee(examID, examineeList);
		if (requireExamineeList == null || requireExamineeList.isEmpty()) {
			return;
		}
		
		// Inserts go in chunks of at most 50; for example, 120 examinees give three DAO calls of
		// 50, 50 and 20.
		int bufferedSize = 50;
		Examinee[] examineeArray = requireExamineeList.toArray(new Examinee[] {});
		int copyLength;
		// The step copyLength is set inside the body before the increment runs, so index advances
		// by exactly the chunk just written.
		for (int index = 0; index < requireExamineeList.size(); index += copyLength) {
			
			int remainder = examineeArray.length - index;
			// The last chunk takes only what is left, so arraycopy never reads past the end of the
			// array.
			copyLength = remainder > bufferedSize ? bufferedSize : remainder;
			
			Examinee[] buffere = new Examinee[copyLength];
			System.arraycopy(examineeArray, index, buffere, 0, copyLength);
			
			// Each chunk is a separate DAO call, but all of them run inside this method's
			// transaction.
			dao.addExaminee(examID, Arrays.asList(buffere));
		}

	}

	/**
	 * 根据考试ID将要新增参考人员过滤
	 * 
	 * @param examID       考试ID
	 * @param examineeList 新增参考人员
	 * @return 未参加该考试的参考人员
	 */
	private List<Examinee> filterExaminee(String examID, List<Examinee> examineeList) {

		//param check
		if (examID == null || "".equals(examID) || examineeList == null || examineeList.isEmpty()) {
			// Null tells addExaminee there is nothing to add.
			return null;
		}

		List<Examinee> result = new ArrayList<>();

		ExamineeQuery<Examinee> query = new ExamineeQuery<>();
		// Page size -1 is passed to the DAO for the list of existing examinees compared below;
		// anyone missing from that list is treated as new.
		query.setPageSize(-1);

		List<Examinee> allExaminee = listExaminee(examID, query);

		if (allExaminee == null || allExaminee.isEmpty()) {
			// With no existing examinees the input list is returned as is, so duplicates inside
			// the input itself are not removed.
			return examineeList;
		}

		for (Examinee _e : examineeList) {
			// Matching relies on Examinee.equals, and each new entry scans the whole existing
			// list.
			if (!allExaminee.contains(_e)) {
				result.add(_e);
			}
		}

		return result;
	}

	@Override
	public List<Examinee> listExaminee(String examID, ExamineeQuery<Examinee> query) {
		return dao.listExaminee(examID, query);
	}

	@Override
	public void deleteExaminee(String[] ids) {

		dao.deleteExaminee(ids);
	}

	@Override
	public void deleteExaminee(String examID, String[] associateIDs) {

		// One delete per associate ID, scoped to this exam; a null array throws
		// NullPointerException before any delete.
		for (String associateID : associateIDs) {
			dao.deleteExamineeByExamID(examID, associateID);
		}

	}

	@Override
	public void clearExaminee(String examID) {

		dao.clearExaminee(examID);
	}

	@Override
	public List<String> listAssociateIDs(String examID) {
		return dao.listAssociateIDs(examID);
	}

	@Override
	public List<String> listAuditAssociateIDs(String examID) {
		return dao.listAuditAssociateIDs(examID);
	}

	@Override
	public Examinee getExaminee(String examID, String examineeAssociateID) {
		return dao.getExaminee(examID, examineeAssociateID);
	}

	@Override
	public Integer countExaminee(String examID) {

		return dao.countExamineeByExamID(examID);
	}

	/**
	 * 根据ID获取对应参考人
	 * @param examineeID 唯一标识
	 * @return Examinee
	 */
	@Override
	public Examinee getExaminee(String examineeID) {
		return dao.getExamineeByID(examineeID);
	}

	/**
	 * 更新参考人考试状态
	 * @param examineeID        唯一标识
	 * @param examineeExamState 考试状态
	 */
	@Override
	public void updateExamineeExamState(String examineeID, Integer examineeExamState) {
		// The state is written first and the row is then read back to get its exam ID and
		// associate ID for the event.
		dao.updateExamineeExamState(examineeID, examineeExamState);
		
		Examinee examinee = getExaminee(examineeID);
		Exam exam = examDao.getExam(examinee.getExamID());
		// Only states 2 and 3 publish an event: state 2 becomes isPass 1 and state 3 becomes
		// isPass 2. Other states only update the row.
		if(examineeExamState == 2 || examineeExamState == 3) {
			ExamineeExamModel  model = new ExamineeExamModel(examinee.getExamID(), examinee.getExamineeAssociateID(), 1,exam.getExamType());
			if(examineeExamState == 2) {
				model.setIsPass(1);
			}else {		
				model.setIsPass(2);
			}
			// The model is given to the constructor and also set again through setData before the
			// event is published to Spring listeners.
			DataEvent de =  new DataEvent("examineeExam", "isPass", model);
			de.setData(model);
			applicationContext.publishEvent(de);
		}
		
	}

	/**
	 * 统计考试中该状态的参考人数量
	 * @param examID        考试ID
	 * @param examineeState 状态编代码
	 * @return 数量
	 */
	@Override
	public Integer countExamineeByState(String examID, Integer examineeState) {
		return dao.countExamineeByState(examID, examineeState);
	}

	/**
	 * 修改某一个参考人状态
	 * @param examineeState
	 * @param examineeID
	 */
	@Override
	public void updateExamineeState(Integer examineeState, String examineeID) {
		dao.updateExamineeState(examineeState, examineeID);
	}

	/**
	 * 审核学员
	 * 考试类型 1: 两步审核; 2: 一步审核;
	 * 其他: 审核人条线与考试条线相同时一步完成审核, 否则需要第二步审核
	 * 审核状态 1梳理   2第一步通过  3第一步不通过  4第二步通过  5第二步不通过
	 * 审核最终通过后进行系统通知
	 * @param userName  审核人姓名
	 * @param userID    审核人ID
	 * @param scoprCode 审核人条线
	 * @param examAudit 审核数据
	 * @return 成功标识
	 */
	@Override
	@Transactional
	public JsonObject<Object> auditExamStudent(String userName,String userID,String scoprCode, ExamAudit examAudit) {
		
		//考试id
		String examID = examAudit.getExamID();
		//获取当前的考试信息
		Exam exam = examDao.getExam(examID);
		//参考人id
		String examineeID = examAudit.getExamineeID();
		//查询参考人信息				
		Examinee examinee = dao.getExamineeByID(examineeID);
		//查询审核状态
		ExamAudit findExamAuditById = examAuditService.findExamAuditById(examID, examineeID);
		// Set only on the branches that move the audit record to final state 4; it alone decides
		// whether the notification below is sent.
		boolean approvalStatePass  = false;
		//状态
		Integer approvalState = examAudit.getApprovalState();
		
		// Request approvalState 1 means approve and any other value means reject. For exam kind 1,
		// a stored state other than 1 or 2 (already finished) matches neither block, so nothing is
		// written.
		if (exam.getExamKind() == 1) { // 分级分类考试(双线)
			
			// 当前的考试状态 1梳理   2第一步通过  3第一步不通过  4第二步通过  5第二步不通过   
			Integer approvalState2 = findExamAuditById.getApprovalState();
			
			//等待梳理
			if (approvalState2 == 1) {
				//梳理通过跳转到第二步
				if (approvalState == 1) {
					// First step approved: the audit moves to 2 and waits for the second step, and
					// the examinee's state is not touched yet.
					findExamAuditById.setApprovalState(2);
					examAuditService.updateExamAudit(findExamAuditById);
				// 第一步梳理不通过
				} else {
					// A rejection at either step sets examinee state 3; the audit record keeps
					// which step failed (3 or 5).
					dao.updateExamineeState(3,examineeID);
					findExamAuditById.setApprovalState(3);
					examAuditService.updateExamAudit(findExamAuditById);
				}
				// 生成一个历史
				ExamAuditTache examAuditTache = new ExamAuditTache();
				// The history row stores the request's approvalState as the result, not the new
				// stored state.
				examAuditTache.setApprovalID(findExamAuditById.getApprovalID());
				examAuditTache.setTacheCode("FIRST_AUDIT");
				examAuditTache.setApprovalDate(new Date());
				examAuditTache.setComment(examAudit.getComment());
				examAuditTache.setApprovalResult(approvalState);
				examAuditTache.setApproverAssociateID(userID);
				examAuditTache.setApproverName(userName);
				examAuditService.addExamAuditTache(examAuditTache);			
			}
			 // 后续梳理
			if (approvalState2 == 2) {
				// 第二步梳理 审核通过
				if (approvalState == 1) {
					// approvalState2 was read before the first block changed the record, so one
					// call never runs both steps. For example, stored 1 plus approve ends at 2,
					// and a later call reaches this branch.
					dao.updateExamineeState(1,examineeID);
					findExamAuditById.setApprovalState(4);
					approvalStatePass = true;
					examAuditService.updateExamAudit(findExamAuditById);
				// 第二步梳理不 通过
				} else {
					dao.updateExamineeState(3,examineeID);
					findExamAuditById.setApprovalState(5);
					examAuditService.updateExamAudit(findExamAuditById);
				}
				
				// 生成一个历史
				ExamAuditTache examAuditTache = new ExamAuditTache();
				examAuditTache.setApprovalID(findExamAuditById.getApprovalID());
				examAuditTache.setTacheCode("SECOND_AUDIT");
				examAuditTache.setApprovalDate(new Date());
				examAuditTache.setComment(examAudit.getComment());
				examAuditTache.setApprovalResult(approvalState);
				examAuditTache.setApproverAssociateID(userID);
				examAuditTache.setApproverName(userName);
				examAuditService.addExamAuditTache(examAuditTache);
			}

		} else if (exam.getExamKind() == 2) { // 线下培训考试
			//梳理通过
			if (approvalState == 1) {
				// Exam kind 2 ignores the stored state: approve goes straight to final state 4
				// with examinee state 1, and reject sets state 3.
				dao.updateExamineeState(1,examineeID);		
				findExamAuditById.setApprovalState(4);
				approvalStatePass = true;
				examAuditService.updateExamAudit(findExamAuditById);
			// 梳理不通过
			} else {
				dao.updateExamineeState(3,examineeID);
				findExamAuditById.setApprovalState(3);
				examAuditService.updateExamAudit(findExamAuditById);
			}
			
			examAuditService.updateExamAudit(findExamAuditById);
			
			// 生成一个历史
			ExamAuditTache examAuditTache = new ExamAuditTache();
			examAuditTache.setApprovalID(findExamAuditById.getApprovalID());
			examAuditTache.setTacheCode("FIRST_AUDIT");
			examAuditTache.setApprovalDate(new Date());
			examAuditTache.setComment(examAudit.getComment());
			examAuditTache.setApprovalResult(approvalState);
			examAuditTache.setApproverAssociateID(userID);
			examAuditTache.setApproverName(userName);
			examAuditService.addExamAuditTache(examAuditTache);
			
		} else { // 分类
			
			
			// 当前的考试状态 1梳理   2第一步通过  3第一步不通过  4第二步通过  5第二步不通过   
			Integer approvalState2 = findExamAuditById.getApprovalState(); 
			
			//梳理状态
			if (approvalState2 == 1) {
				// 审核人条线与考试条线相同, 一步完成审核
				if ((scoprCode != null) && exam.getScopeCode().equals(scoprCode)) {
					// Any other exam kind with a stored state of 1 finishes in one step only when
					// the auditor's scope code equals the exam's. This branch then behaves like
					// kind 2.
					if (approvalState == 1) {
						dao.updateExamineeState(1,examineeID);
						findExamAuditById.setApprovalState(4);
						approvalStatePass = true;
						examAuditService.updateExamAudit(findExamAuditById);
					// 第一步梳理不通过
					} else {
						dao.updateExamineeState(3,examineeID);
						findExamAuditById.setApprovalState(3);
						examAuditService.updateExamAudit(findExamAuditById);
					}
					
					// 生成一个历史
					ExamAuditTache examAuditTache = new ExamAuditTache();
					examAuditTache.setApprovalID(findExamAuditById.getApprovalID());
					examAuditTache.setTacheCode("FIRST_AUDIT");
					examAuditTache.setApprovalDate(new Date());
					examAuditTache.setComment(examAudit.getComment());
					examAuditTache.setApprovalResult(approvalState);
					examAuditTache.setApproverAssociateID(userID);
					examAuditTache.setApproverName(userName);
					examAuditService.addExamAuditTache(examAuditTache);
				// 条线不同 或者 审核人条线未传递
				}else {
					//梳理通过
					if (approvalState == 1) {
						// A different or missing scope code makes the approval only a first step:
						// the audit moves to 2 and a SECOND_AUDIT call must follow.
						findExamAuditById.setApprovalState(2);
						examAuditService.updateExamAudit(findExamAuditById);
					// 第一步梳理不通过
					} else {
						dao.updateExamineeState(3,examineeID);
						findExamAuditById.setApprovalState(3);
						examAuditService.updateExamAudit(findExamAuditById);
					}
					
					
					// 生成一个历史
					ExamAuditTache examAuditTache = new ExamAuditTache();
					examAuditTache.setApprovalID(findExamAuditById.getApprovalID());
					examAuditTache.setTacheCode("FIRST_AUDIT");
					examAuditTache.setApprovalDate(new Date());
					examAuditTache.setComment(examAudit.getComment());
					examAuditTache.setApprovalResult(approvalState);
					examAuditTache.setApproverAssociateID(userID);
					examAuditTache.setApproverName(userName);
					examAuditService.addExamAuditTache(examAuditTache);
				}
			}
			 // 后续梳理
			if (approvalState2 == 2) {
				// 第二步梳理 审核通过
				if (approvalState == 1) {
					// The second step is the same as for kind 1: approve gives 4 and examinee
					// state 1, reject gives 5 and examinee state 3.
					dao.updateExamineeState(1,examineeID);
					findExamAuditById.setApprovalState(4);
					approvalStatePass = true;
					examAuditService.updateExamAudit(findExamAuditById);
				// 第二步梳理不 通过
				} else {
					dao.updateExamineeState(3,examineeID);
					findExamAuditById.setApprovalState(5);
					examAuditService.updateExamAudit(findExamAuditById);
				}
				
				// 生成一个历史
				ExamAuditTache examAuditTache = new ExamAuditTache();
				examAuditTache.setApprovalID(findExamAuditById.getApprovalID());
				examAuditTache.setTacheCode("SECOND_AUDIT");
				examAuditTache.setApprovalDate(new Date());
				examAuditTache.setComment(examAudit.getComment());
				examAuditTache.setApprovalResult(approvalState);
				examAuditTache.setApproverAssociateID(userID);
				examAuditTache.setApproverName(userName);
				examAuditService.addExamAuditTache(examAuditTache);
			}

		}
		
		//系统通知
		if(approvalStatePass) {
			// The examinee's associate ID is looked up remotely, and each returned user becomes a
			// recipient. The exam name is the only template value in the
			// "ExamRegistrationSignPass" message. If no user is returned, nothing is sent.
			try {
				NotifyRecord notifyRecord = new NotifyRecord();
				List<User> userInfoList = orgUserFeignClient.listUser(new String[] { examinee.getExamineeAssociateID() }).getData();
				if (userInfoList != null && userInfoList.size() > 0) {
					List<NotifyUserInfo> userList = new ArrayList<>();
					for (User user : userInfoList) {
						userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
					}
					List<String> valuesList = new ArrayList<>();
					valuesList.add(exam.getExamName());
					notifyRecord.setValuesList(valuesList);
					notifyRecord.setUserList(userList);
					systemMsgSender.send(new SystemMsgMessage("ExamRegistrationSignPass", notifyRecord));
			}
			}catch (Exception e) {
				// Any failure during the lookup or send becomes a RuntimeException. Under
				// @Transactional, Spring's default rollback for runtime exceptions also undoes the
				// audit writes above.
				throw new RuntimeException("消息发送失败",e);
			}
		}
		
		
		// Success is returned on every path that does not throw, including stored states that
		// matched no branch.
		return new JsonSuccessObject();
	}

	/**
	 * 添加一条审核记录
	 */
	public void addExamAuditTache(String userName,String userID,String scoprCode,ExamAudit examAudit) {
		// The approval ID comes straight from the incoming ExamAudit, and the step code is always
		// SECOND_AUDIT, whatever the audit's current state.
		ExamAuditTache examSecondAuditTache = new ExamAuditTache();
		
		examSecondAuditTache.setApprovalDate(new Date());
		examSecondAuditTache.setApprovalID(examAudit.getApprovalID());
		// A null or empty comment is left unset rather than stored as empty text.
		if (examAudit.getComment() != null && !examAudit.getComment().isEmpty()) {
			examSecondAuditTache.setComment(examAudit.getComment());
		}
		examSecondAuditTache.setApprovalResult(examAudit.getApprovalState());
		examSecondAuditTache.setTacheCode("SECOND_AUDIT");
		examSecondAuditTache.setApproverAssociateID(userID);
		examSecondAuditTache.setApproverName(userName);
		examAuditService.addExamAuditTache(examSecondAuditTache);
	}

	@Override
	public void updateIssueState(Integer cerIssueState, String examineeID) {
		dao.updateIssueState(cerIssueState, examineeID);
	}

	@Override
	public void updateMaxScore(Integer maxScore, String examineeID) {
		dao.updateMaxScore(maxScore, examineeID);
	}

	@Override
	public List<Examinee> listExamineeCerIssue(String examID, ExamineeQuery query) {
		return dao.listExamineeCerIssue(examID, query);
	}

	@Override
	public Integer countByExamineeExamState(String examID, Integer examineeExamState) {
		return dao.countByExamineeExamState(examID, examineeExamState);
	}

	@Override
	public List<Examinee> listExamineeUnitExam(String examID, ExamineeQuery query) {
		return dao.listExamineeUnitExam(examID, query);
	}

	@Override
	public void recallEnter(String examID, String associateID, String recallComment) {
		dao.recallEnter(examID, associateID, recallComment);
	}

	@Override
	public Integer countMaxScoreByExam(String examID) {
		return dao.countMaxScoreByExam(examID);
	}

	@Override
	public List<Examinee> listExamineeByExamIDState(String examID, Integer approvalState) {
		return dao.listExamineeByExamIDState(examID, approvalState);
	}

	@Override
	public List<ExamPassRate> getPassRateByExam(String[] searchExamIDs) {
		return dao.getPassRateByExam(searchExamIDs);
	}

	@Override
	public void updateExamineeExamDate(String examineeID, Date newEndDate) {
		dao.updateExamineeExamDate(examineeID, newEndDate);
	}

	@Override
	public int getExamMaxScoreByID(String[] examIDs, String associateID) {
		// Missing exam IDs or an empty associate ID give 0 without a DAO call.
		Integer result = 0;
		if(examIDs != null && examIDs.length > 0 && associateID != null && !associateID.equals("")) {
			result = dao.getExamMaxScoreByID(examIDs, associateID);
		}
		return result;
	}

	@Override
	public ExamUserImportResult importExamUser(MultipartFile file, String extension) {
		ExcelParse<ExamUserExcelTemplate> excelParse = new ExcelParse<>(0, 2);
		try {
			// The uploaded stream is parsed into ExamUserExcelTemplate rows; a read failure
			// becomes an unchecked exception.
			excelParse.with(ExamUserExcelTemplate.class).with(file.getInputStream(), "xlsx").doParse();
			if (excelParse.success()) {
				List<ExamUserExcelTemplate> tempList = excelParse.resultList();
				if (excelParse.success()) {
					return addBatchExamUser(tempList);
				}
			}

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Reached when parsing fails, and returns the parser's own error list instead of importing
		// anything.
		return new ExamUserImportResult(excelParse.errorList());

	}

	/**
	 * The import works in two passes: the first resolves every exam name and stops at the first
	 * unknown one, and the second resolves users and adds one examinee per row.
	 */
	private ExamUserImportResult addBatchExamUser(List<ExamUserExcelTemplate> tempList) {
		ExamUserImportResult result = new ExamUserImportResult();
		int success = 0 , i = 0;

		try {
			Map<String, String> examIdMap = new HashMap<>();
			for (ExamUserExcelTemplate template : tempList) {
				i++;
				// Each exam name is queried once; for example, ten rows with the same name make
				// one listExam call. The first exam returned by the full-name search is used.
				if (null == examIdMap.get(template.getExamName())) {
					ExamQuery examQuery = new ExamQuery();
					examQuery.setSearchExamNameFull(template.getExamName());
					List<Exam> exams = examDao.listExam(examQuery);
					if (exams.isEmpty()) {
						// This exception is caught and thrown again at the end, so an unknown exam
						// aborts the whole import instead of becoming a row error.
						throw new ImportExamUserException("考试名称: " + template.getExamName() + " " + "不存在");
					}
					String examID = exams.get(0).getExamID();
					examIdMap.put(template.getExamName(), examID);
				}
			}

			// 查询成员
			String[] userNames = tempList.stream().map(ExamUserExcelTemplate::getUserName).toArray(String[]::new);
			// All user names are sent in one remote call and grouped by account user name; when
			// several users share a name, the first one is used.
			UserModel userModel = orgUserFeignClient.listUserByUserNames(userNames);
			List<User> userList = userModel.getData();
			Map<String, List<User>> userMap = userList.stream()
					.collect(Collectors.groupingBy(u -> u.getAccount().getUserName()));

			// The counter restarts so that a row error in the second pass reports that pass's
			// 1-based row position.
			i = 0;
			for (ExamUserExcelTemplate template : tempList) {
				i++;
				String examId = examIdMap.get(template.getExamName());
				List<User> users = userMap.get(template.getUserName());
				if (users.isEmpty()) {
					throw new ImportExamUserException("行员号" + template.getUserName() + "不存在");
				}
				User user = users.get(0);

				// Each row is a separate addExaminee call. A person already in the exam is
				// filtered out there, but success still counts the row.
				examineeService.addExaminee(examId, new ArrayList<Examinee>() {
					{
						add(new Examinee(examId, user.getUserId(), user.getName()));
					}
				});
				success ++ ;
			}
		}catch (ImportExamUserException r) {
			throw new ImportExamUserException(r.getMessage());
		} catch (Exception e) {
			// Any other failure stops the loop and is reported as one ErrorObject at row i; rows
			// added before it stay counted in successNum.
			ErrorObject errorObject = new ErrorObject(i);
			errorObject.setMessage(e.getMessage());
			result.addErrorObject(errorObject);
		}
		result.setSuccessNum(success);
		return result;
	}

}
