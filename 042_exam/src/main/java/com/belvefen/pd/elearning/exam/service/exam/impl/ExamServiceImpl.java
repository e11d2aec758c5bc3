/*
 * Implements the exam service on top of ExamDao and the paper, question, rule, examinee,
 * certificate, organisation-apply, exercise and workflow services, which are all injected by
 * Spring. Creating, updating and copying an exam write the exam row first and then its enter
 * positions and papers under the exam's ID, so that row must exist before its children. Deleting
 * checks the stored state before clearing the exam's dependent data. Changing the state publishes
 * an ExamStateUpdateEvent through the stored ApplicationContext. Changing the pass score rewrites
 * the first paper and then re-grades every scored examinee paper of the exam.
 */
package com.belvefen.pd.elearning.exam.service.exam.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.ms.adapter.call.RemoteCallService;
import com.belvefen.pd.elearning.exam.dao.exam.ExamDao;
import com.belvefen.pd.elearning.exam.dao.paper.ExamineePaperDao;
import com.belvefen.pd.elearning.exam.event.ExamStateUpdateEvent;
import com.belvefen.pd.elearning.exam.feignclient.fsminstance.FsmFeignClient;
import com.belvefen.pd.elearning.exam.service.category.ExamCategory;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryService;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificate;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateQuery;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateService;
import com.belvefen.pd.elearning.exam.service.exam.EnterPosition;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseService;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkService;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyQuery;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRule;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleService;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleValue;
import com.belvefen.pd.elearning.exam.web.model.ExamModel;
import com.belvefen.pd.elearning.exam.web.model.RuleModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ExamServiceImpl implements ExamService, ApplicationContextAware {

	@Autowired
	private ExamDao examDao;

	@Autowired
	private PaperService paperService;

	@Autowired
	private QuestionService questionService;

	@Autowired
	private ExamineeService examineeService;

	@Autowired
	private AssignmentRuleService ruleService;

	@Autowired
	private ExamCategoryService categoryService;

	@Autowired
	private ManualMarkService manualMarkService;

	@Autowired
	private ExamineePaperService examineePaperService;

	/**
	 * Filled by Spring through setApplicationContext, because the class is
	 * ApplicationContextAware; updateExamState needs it to publish events and would throw if it
	 * were still null.
	 */
	private ApplicationContext applicationContext;

	@Autowired
	private RemoteCallService remoteCallService;

	@Autowired
	private ExamOrgApplyService examOrgApplyService;

	@Autowired
	private ExamCertificateService examCertificateService;

	@Autowired
	private FsmFeignClient fsmFeignClient;
	
	@Autowired
	private ExerciseService exerciseService;

	@Override
	@Transactional
	public void addExam(Exam obj) {
		// The create date is set here rather than taken from the caller. The position and paper
		// lists below are read without a null check, so both must be non-null, though they may be
		// empty.
		obj.setCreateDate(new Date());
		examDao.addExam(obj);

		List<EnterPosition> positionList = obj.getPositionList();
		if (!positionList.isEmpty()) {
			for (EnterPosition enterPosition : positionList) {
				// Each position is tied to the exam by the ID that the exam object holds after the
				// insert above.
				enterPosition.setExamID(obj.getExamID());
				examDao.addPosition(enterPosition);
			}
		}
		List<Paper> paperList = obj.getPaperList();
		if (!paperList.isEmpty()) {
			for (Paper p : paperList) {
				paperService.addPaper(obj.getExamID(), p);
			}
		}

	}

	@Override
	public void deleteExam(String id) {
		// A null state means no stored state was found; it is rejected the same way as any state
		// other than 1 or 5, which the message names as drafts and cancelled exams.
		Integer examState = examDao.getExamState(id);
		if (examState == null || !(examState == 1 || examState == 5)) {
			throw new IllegalArgumentException("只能删除草稿和取消的考试，examID=" + id + ",examState=" + examState);
		}
		// Positions, certificates and exercise links are removed before the exam row itself is
		// deleted.
		examDao.clearPosition(id);
		examCertificateService.clearCetificate(id);
		exerciseService.deleteExamExerciseAss(id, null);
		examDao.deleteExam(id);
	}

	@Override
	@Transactional
	public void updateExam(Exam obj) {
		// A null exam name is taken to mean that the exam's own fields are not being changed, so
		// only positions and papers are handled.
		if (obj.getExamName() != null) {
			examDao.updateExam(obj);
		}
		List<EnterPosition> positionList = obj.getPositionList();
		// An empty list leaves the stored positions as they are; a non-empty list replaces all of
		// them, because it clears the old ones before inserting each new one.
		if (!positionList.isEmpty()) {
			examDao.clearPosition(obj.getExamID());
			for (EnterPosition enterPosition : positionList) {
				enterPosition.setExamID(obj.getExamID());
				examDao.addPosition(enterPosition);
			}
		}
		List<Paper> paperList = obj.getPaperList();
		if (!paperList.isEmpty()) {
			// stops after the first paper that has no ID
			for (Paper p : paperList) {
				p.setExamID(obj.getExamID());
				paperService.updatePaper(p);
				if (p.getPaperID() == null) {
					break;
				}
			}
		}
	}

	@Override
	public Exam getExam(String id) {
		return examDao.getExam(id);
	}

	@Override
	public List<Exam> listExam(ExamQuery query) {
		return examDao.listExam(query);
	}

	@Override
	public List<Exam> listEnterExam(ExamQuery query) {
		return examDao.listEnterExam(query);
	}

	private List<RuleModel> getAllRuleModel(List<AssignmentRule> listAssignmentRule) {
		Map<String, RuleModel> modelMap = new HashMap<>();
		for (AssignmentRule assignmentRule : listAssignmentRule) {
			List<AssignmentRuleValue> ruleValueList = assignmentRule.getRuleValueList();
			String questionType = ruleValueList.get(0).getRuleValue();
			RuleModel ruleModel = modelMap.get(questionType);
			if (ruleModel == null) {
				ruleModel = new RuleModel();
				ruleModel.setEachScore(assignmentRule.getEachScore());
				ruleModel.setQuestType(questionType);
				modelMap.put(questionType, ruleModel);
			}
			ruleModel.setMedium(assignmentRule.getQuestionNum());
		}

		List<RuleModel> ruleModelList = new ArrayList<>(modelMap.size());
		ruleModelList.addAll(modelMap.values());
		return ruleModelList;
	}

	@Override
	public void updateExamState(String examID, Integer examState) {
		examDao.updateExamState(examID, examState);

		applicationContext.publishEvent(new ExamStateUpdateEvent(examID, examState));
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;

	}

	@Override
	public Exam getExamByExamineeID(String examineeID) {

		return examDao.getExamByExamineeID(examineeID);
	}

	@Override
	public Exam getExamByPaperID(String paperID) {
		return examDao.getExamByPaperID(paperID);
	}

	@Override
	public List<Exam> listExamByCategoryID(String categoryID, ExamQuery query) {
		// A null or empty category ID returns a new empty list without reading the category or
		// querying the DAO.
		if (categoryID == null || "".equals(categoryID)) {
			return new ArrayList<>();
		}

		ExamCategory examCategory = categoryService.getExamCategory(categoryID);

		// The category's own path is built by appending its node value to its node path. For
		// example, node path "a/b" and node value 7 would give "a/b" with "7" appended by
		// PathUtils.
		return examDao.listExamByCategoryID(categoryID,
				PathUtils.appendPath(examCategory.getNodePath(), examCategory.getNodeValue() + ""), query);
	}

	@Override
	public Integer countExamByCategoryID(String categoryID) {
		// The category returned here is used without a null check, so the ID must refer to an
		// existing category. Unlike the listing method, the path and the node value are passed to
		// the DAO separately.
		ExamCategory examCategory = categoryService.getExamCategory(categoryID);
		Integer count = examDao.countExamByPath(examCategory.getNodePath(), examCategory.getNodeValue());

		return count;
	}

	@Override
	public Exam getExamByExamineePaperID(String examineePaperID) {
		return examDao.getExamByExamineePaperID(examineePaperID);
	}

	@Override
	public Exam getNearestExamByAssociateID(String associateID) {
		return examDao.getNearestExamByAssociateID(associateID);
	}

	@Override
	public Exam getExamByName(String examName,String scopeCode, Integer[] examKinds) {
		return examDao.getExamByName(examName,scopeCode, examKinds);
	}

	@Override
	public List<Exam> getExamByName(String examName,String scopeCode, Integer[] examKinds, String categoryID) {
		return examDao.getExamByNameByCategory(examName,scopeCode, examKinds, categoryID);
	}

	@Override
	public List<Exam> listMainExam(ExamQuery<ExamModel> query) {
		return examDao.listMainExamByPage(query);
	}

	@Override
	public Exam copyExam(Exam exam, String userID, String userName, String roles) {

		// The source ID is kept before the object is reset, because the org applies, examinees and
		// certificates below are still read from the source exam.
		String examID = exam.getExamID();
		// 复制考试
		exam.setExamID(null);
		exam.setExamState(1);
		exam.setCreateDate(new Date());
		examDao.addExam(exam);

		// 复制岗位
		List<EnterPosition> positionList = exam.getPositionList();
		if (!positionList.isEmpty()) {
			for (EnterPosition enterPosition : positionList) {
				enterPosition.setExamID(exam.getExamID());
				examDao.addPosition(enterPosition);
			}
		}

		// 复制试卷，题目和题目组卷规则
		List<Paper> paperList = exam.getPaperList();
		if (!paperList.isEmpty()) {
			// After the loop this holds the ID of the last paper in the list. The questions and
			// assignment rules below are read from that paper only.
			String paperID = "";
			for (Paper p : paperList) {
				paperID = p.getPaperID();
				paperService.addPaper(exam.getExamID(), p);

			}

			QuestionQuery query = new QuestionQuery();
			// A page size of -1 is used here, as in the other queries in this class, to ask for
			// every attached question.
			query.setPageSize(-1);
			List<Question> questionList = questionService.listAttachedQuestion(paperID, query);
			List<Paper> papers = paperService.getPaperByExamID(exam.getExamID());

			List<AssignmentRule> rulelist = ruleService.listAssignmentRule(paperID);

			List<String> questionIds = new ArrayList<String>();
			for (Question q : questionList) {
				questionIds.add(q.getQuestionID());
			}

			if (questionIds.size() > 0 && papers != null && papers.size() > 0) {
				// The copied questions and rules all go to the first paper stored for the new
				// exam. For example, if two source papers are copied, the second one's questions
				// end up on the new exam's first paper.
				String currentPaperId = papers.get(0).getPaperID();

				questionService.addPaperQuestion(currentPaperId, questionIds.toArray(new String[questionIds.size()]));

				if (rulelist != null && rulelist.size() > 0) {
					ruleService.addAssignmentRule(currentPaperId, rulelist);
				}
			}

		}

		// 复制机构申请
		ExamOrgApplyQuery orgquery = new ExamOrgApplyQuery();
		orgquery.setPageSize(-1);
		orgquery.setQueryExamId(examID);

		List<ExamOrgApply> listExamOrgApplyByPage = examOrgApplyService.listExamOrgApplyByPage(orgquery);

		if (listExamOrgApplyByPage != null && listExamOrgApplyByPage.size() > 0) {
			for (ExamOrgApply examOrgApply : listExamOrgApplyByPage) {
				// Each apply has its ID cleared and is pointed at the new exam, so the add call
				// inserts new rows and leaves the source rows unchanged.
				examOrgApply.setApplyId(null);
				examOrgApply.setExamId(exam.getExamID());
			}
			examOrgApplyService.addExamOrgApply(listExamOrgApplyByPage);
		}

		// 复制考生
		List<Examinee> examineeList = new ArrayList<>();
		ExamineeQuery<Examinee> query = new ExamineeQuery<>();

		List<Examinee> listExaminee = examineeService.listExaminee(examID, query);

		if (listExaminee != null && listExaminee.size() > 0) {
			for (Examinee user : listExaminee) {
				// New examinees keep only the associate ID and name of the source examinees, so no
				// scores or state are carried over to the copy.
				Examinee e = new Examinee(exam.getExamID(), user.getExamineeAssociateID(), user.getExamineeName());
				examineeList.add(e);
			}
			examineeService.addExaminee(exam.getExamID(), examineeList);
		}

		// 创建审批流
		if (exam.getExamKind() == 1) {
			fsmFeignClient.fsmInstance("noauditexam", exam.getExamID(), exam.getExamName(), userID, userName, roles);
		} else if (exam.getExamKind() == 2) {
			fsmFeignClient.fsmInstance("thisunitexam", exam.getExamID(), exam.getExamName(), userID, userName, roles);
		} else {
			fsmFeignClient.fsmInstance("acrossunitexam", exam.getExamID(), exam.getExamName(), userID, userName, roles);
		}

		// 复制证书模板数据
		ExamCertificateQuery cquery = new ExamCertificateQuery();
		cquery.setSearchExamID(examID);
		List<ExamCertificate> listexamCertificate = examCertificateService.listexamCertificate(cquery);

		if (listexamCertificate != null && listexamCertificate.size() > 0) {
			for (ExamCertificate examCertificate : listexamCertificate) {
				// Each certificate read from the source exam is re-pointed to the new exam and
				// added again.
				examCertificate.setExamID(exam.getExamID());
				examCertificateService.addexamCertificate(examCertificate);
			}
		}
		return exam;
	}

	@Override
	public List<Exam> listUserApprovalExam(ExamQuery query) {
		// Both approval listings overwrite any enter types that the caller set on the query with
		// {1, 2}, and they change the query object that was passed in.
		Integer[] searchEnterTypes = new Integer[] { 1, 2 };
		query.setSearchEnterTypes(searchEnterTypes);
		return examDao.listUserApprovalExam(query);
	}

	@Override
	public List<Exam> findPreApprovalExam(ExamQuery query) {
		Integer[] searchEnterTypes = new Integer[] { 1, 2 };
		query.setSearchEnterTypes(searchEnterTypes);
		return examDao.findPreApprovalExam(query);
	}

	@Override
	public List<Exam> listIngExam(ExamQuery query) {
		return examDao.listIngExam(query);
	}
	
	@Override
	public List<Exam> listEnterExamNoExamineeState(ExamQuery query) {
		return examDao.listEnterExamNoExamineeState(query);
	}

	@Override
	public List<Exam> listCanChooseExam(String exerciseID, String scopeCode) {
		return this.examDao.listCanChooseExam(exerciseID, scopeCode);
	}

	@Override
	public void updateCertificateLastNum(String examID, Integer certificateLastNum) {
		this.examDao.updateCertificateLastNum(examID, certificateLastNum);
	}

	@Override
	public void changePassScore(String examID, Integer passScore) {
		// Only the first paper of the exam gets the new pass score. An exam with no papers makes
		// get(0) throw before anything is written.
		List<Paper> paperList = this.paperService.getPaperByExamID(examID);
		String paperID = paperList.get(0).getPaperID();

		// A new Paper that carries only the ID, exam ID and pass score is passed to updatePaper,
		// so the other fields are left to that method.
		Paper paper = new Paper();
		paper.setPaperID(paperID);
		paper.setExamID(examID);
		paper.setPassScore(passScore);

		this.paperService.updatePaper(paper);

		ExamineeQuery<Examinee> query = new ExamineeQuery<>();
		// Page size -1 fetches every examinee of the exam so that all of them are re-graded.
		query.setPageSize(-1);

		List<Examinee> listExaminee = this.examineeService.listExaminee(examID, query);

		for (Examinee examinee : listExaminee) {
			List<ExamineePaper> examineePaperList = this.examineePaperService
					.listExamineePaper(examinee.getExamineeID(), examID);
			for (ExamineePaper examineePaper : examineePaperList) {
				// Papers with no score yet are skipped: they are neither re-graded nor given a
				// certificate.
				if (examineePaper.getScore() != null) {
					// A score equal to the pass score counts as a pass. For example, with a pass
					// score of 60, a score of 60 passes and 59 fails. The pass score must be
					// non-null, because it is unboxed for this comparison.
					if (examineePaper.getScore() >= paper.getPassScore()) {
						examineePaper.setPass(true);
					} else {
						examineePaper.setPass(false);
					}
					// The new pass flag is saved before any state change that depends on it.
					this.examineePaperDao.updateExamineePaper(examineePaper);

					if (examineePaper.isPass()) {
						// A pass sets the examinee's exam state to 2; a fail instead updates the
						// state through the examinee paper's ID.
						this.examineeService.updateExamineeExamState(examineePaper.getExamineeID(), 2);
					} else {
						this.examineePaperService.updateExamineeState(examineePaper.getExamineePaperID());
					}
					// The certificate call runs for every scored paper, whether it passed or
					// failed, with the fixed argument 1 and a null last argument.
					this.examCertificateService.issueCretificate(examID, examineePaper.getExamineeID(), 1, null);
				}

			}
		}
	}

	/**
	 * Injected by field like the other dependencies, but declared at the end of the class;
	 * changePassScore is the only method here that uses it.
	 */
	@Autowired
	private ExamineePaperDao examineePaperDao;

}
