/*
 * Serves the portal's learner-facing REST endpoints: listing, enrolling in and withdrawing from
 * exams; opening, saving and submitting exam papers; and viewing results, history and rankings. It
 * also drives course exercises, a wrong-question bank and collected questions. Handlers identify
 * the caller from the authService.USERID header, or from LoginAuthUser on the request, call the
 * injected services and remote clients, and assemble a JsonMapObject or paged JsonQueryObject. A
 * paper session starts with openPaper or courseExerciseOpenExercise, whose examineePaperID the
 * save, submit and result calls then carry. Shared private helpers merge submitted answer rows per
 * question (addPaper), copy saved answers onto cached questions (spellAnswer), strip answers
 * before display (dealQuestion) and sort questions into per-type lists (packageData,
 * packageMessage).
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.ms.adapter.call.RemoteCallService;
import com.belvefen.pd.elearning.exam.ExamProperties;
import com.belvefen.pd.elearning.exam.dao.cache.ExamPaperCacheDao;
import com.belvefen.pd.elearning.exam.dao.paper.ExamineePaperDao;
import com.belvefen.pd.elearning.exam.exception.MaxExamNumException;
import com.belvefen.pd.elearning.exam.exception.UnsupportedQuestionException;
import com.belvefen.pd.elearning.exam.feignclient.certificate.CertificateFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.certificate.StuCertificate;
import com.belvefen.pd.elearning.exam.feignclient.certificate.StuCertificateModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserModel;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditTache;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperEraseObject;
import com.belvefen.pd.elearning.exam.service.category.CategoryQuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestion;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestionQuery;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestionService;
import com.belvefen.pd.elearning.exam.service.exam.EnterPosition;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.exercise.Exercise;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseQuery;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseRecord;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseService;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticService;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestion;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionService;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionSource;
import com.belvefen.pd.elearning.exam.utils.ScopeCodeUtils;
import com.belvefen.pd.elearning.exam.web.model.CutQuestionModel;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryModel;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryQuery;
import com.belvefen.pd.elearning.exam.web.model.ExamModel;
import com.belvefen.pd.elearning.exam.web.model.ExamineeAnswerModel;
import com.belvefen.pd.elearning.exam.web.model.ExerciseListModel;
import com.belvefen.pd.elearning.exam.web.model.ExerciseQuestionListModel;
import com.belvefen.pd.elearning.exam.web.model.LoginAuthUser;
import com.belvefen.pd.elearning.exam.web.model.PaperModel;
import com.belvefen.pd.elearning.exam.web.model.RankListModel;
import com.belvefen.pd.elearning.exam.web.model.TsPaperModel;
import com.belvefen.pd.elearning.exam.web.model.TsQuestionModel;
import com.belvefen.pd.elearning.exam.web.model.WrongQuestionShowModel;
import com.belvefen.pd.elearning.exam.web.model.WrongQuestionSourcelistModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 考试接口
 */
@RestController
@RequestMapping("/portal/exam")
@Api(tags = "PC端考试接口")
public class PcExamController {

	Logger log = LoggerFactory.getLogger(getClass());

	@Autowired
	protected ExamineeService examineeService;

	@Autowired
	protected PaperService paperService;

	@Autowired
	protected ExamineePaperService examineePaperService;

	/**
	 * Supplies the save interval that openPaper returns to the client as saveTimeInterval.
	 */
	@Autowired
	protected ExamProperties properties;

	@Autowired
	protected ExamService examService;

	@Autowired
	protected StatisticService statisticService;
	@Autowired
	protected RestTemplate restTemplate;
	@Autowired
	protected RemoteCallService remoteCallService;

	@Autowired
	protected ExerciseService exerciseService;

	@Autowired
	protected WrongQuestionService wrongQuestionService;

	@Autowired
	protected QuestionCategoryService questionCategoryService;

	@Autowired
	protected QuestionService questionService;

	@Autowired
	protected CollectQuestionService collectQuestionService;

	@Autowired
	protected ExamAuditService examAuditService;

	@Autowired
	protected ExamOrgApplyService examOrgApplyService;
    
    /**
     * Remote organisation-user client. Its replies supply the caller's position class and scope
     * code for the list filters, and the head images shown in the ranking.
     */
    @Autowired
	protected OrgUserFeignClient orgUserFeignClient;
    
    /**
     * Remote certificate client, queried by fillNewExamList only for examinees whose cerIssueState
     * is 2.
     */
    @Autowired
    protected CertificateFeignClient certificateFeignClient;

	//缓存DAO
	@Autowired
	protected ExamPaperCacheDao examPaperCacheDao;

	@Autowired
	protected ExamineePaperDao examineePaperDao;

	/**
	 * Counts the caller's exams in state 3, which the code marks as the in-progress state, and how
	 * many of those the caller has not attempted yet. The reply holds processing, the size of that
	 * list, and unJoin, the number of exams whose first paper shows zero attempts for the caller's
	 * examinee record. Example: three in-progress exams with attempt counts 0, 2 and 0 give
	 * processing 3 and unJoin 2.
	 */
	@GetMapping(value = "/examStatistic")
	@ApiOperation(value = "我的考试数统计", notes = "我的进行中考试数")
	public JsonMapObject examList(
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
		ExamQuery<ExamModel> query = new ExamQuery<>();
		query.setSearchExamState(new Integer[] { 3 });//3 单独查询进行中的考试
		query.setSearchExamineeAssociateID(userId);
		// A page size of -1 is the value this class sets whenever it wants the whole list from the
		// service rather than one page.
		query.setPageSize(-1);
		// An empty scope code means the user has no organisation; the method logs it and returns
		// null before any query runs, so the client gets an empty body instead of zero counts.
		if ("".equals(scopeCode)) {
			log.error("用户没有组织机构");
			return null;
		}
		query.setSearchScopeCodes(ScopeCodeUtils.splitScopeCode(scopeCode));
		
		List<Exam> listExam = examService.listExam(query);
		int unJoin = 0;
		// Each listed exam must have at least one paper and an examinee record for this user,
		// because the first paper and the examinee ID are read without null checks.
		for (Exam exam : listExam) {
			Examinee examinee = examineeService.getExaminee(exam.getExamID(), query.getSearchExamineeAssociateID());
			Integer examNum = examineePaperService.getExamNum(exam.getPaperList().get(0).getPaperID(),
					examinee.getExamineeID());
			if (examNum == 0) {
				unJoin++;
			}
		}
		JsonMapObject map = new JsonMapObject();
		map.put("processing", listExam.size());
		map.put("unJoin", unJoin);
		return map;
	}

	/**
	 * Lists the caller's exams page by page. The service is asked for every matching exam. The
	 * list is then filtered in memory by exam kind and state, by assigned organisation for
	 * competitions and by position class. Only after that is the requested page cut from what
	 * remains, so the count reflects the filtered total rather than the service's total.
	 */
	@GetMapping(value = "/myExamList")
	@ApiOperation(value = "我的考试列表", notes = "我的考试列表")
	@ApiImplicitParams({//
			@ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
			@ApiImplicitParam(name = "searchExamType", value = "考试类型1考试2知识竞赛", paramType = "query"),
			@ApiImplicitParam(name = "searchExamState", value = "考试状态查询条件2.未开始 3.进行中 4.已结束 5.已取消", paramType = "query"),
			@ApiImplicitParam(name = "searchUserExamState", value = "考生状态查询条件1:未考试2:已通过 3:未通过 4:阅卷中 5:待补考", required = false, paramType = "query")
			})
	public JsonQueryObject<ExamModel> myExamList(@ApiIgnore ExamQuery<ExamModel> query,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
		if (userId == null) {
			log.error("用户未登录");
			return null;
		}
		// The first entry of the remote reply is taken as the caller's organisation record, so the
		// call must return at least that user; its position class drives the position filter
		// below.
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(new String[]{userId});
		AdminModel adminModel = listOrgUser.getData().get(0);
		String positionClass = adminModel.getPositionClass();
		// The client's page size is kept here because the query is switched to -1 below and
		// restored before the manual paging.
		int pageSize = query.getPageSize();
		int currentPage = query.getCurrentPage(); 
		// With no state filter given, states 2, 3 and 4 are searched (not started, in progress and
		// ended per the parameter docs), together with states 6, 7 and 8.
		if (query.getSearchExamState()==null || query.getSearchExamState().length==0) {
			query.setSearchExamState(new Integer[] {2,3,4,6,7,8});
		}
		// For regular exams (type 1), the listing itself is limited to exams where the caller is
		// an examinee in state 1. Competitions are listed without this limit; openPaper creates a
		// competitor's examinee record only when the paper is first opened.
		if (query.getSearchExamType() == 1) {// 考试类型查询条件(1考试 2竞赛)
			query.setSearchExamineeAssociateID(userId);
			query.setSearchExamineeState(1);
		}
		query.setPageSize(-1);
		List<Exam> listExam = examService.listExam(query);
		
		
//		筛选出未加入的非必修专题班考试
		Iterator<Exam> iterator = listExam.iterator();
		
		// Exams are dropped through the iterator, which allows removal while iterating without a
		// ConcurrentModificationException; continue label simply moves on to the next exam.
		label: while (iterator.hasNext()) {
			Exam exam = iterator.next();
			//判断是否为非必修的专题班考试
			if (exam.getExamKind()==3&&(exam.getExamState()==6||exam.getExamState()==7||exam.getExamState()==8)) {
				iterator.remove();//非必修的专题班移除
				continue;
			}
			
//			筛选指定机构无法参加的考试
			if (exam.getExamType() == 2 && exam.getAssignOrgination() == 1) {
				List<ExamOrgApply> orgApplies = examOrgApplyService.findExamOrgApplyByExamId(exam.getExamID());
				// The caller's scope code comes from a fresh remote call for each such exam, not
				// from the adminModel fetched earlier.
				String adminScopeCode = orgUserFeignClient.listOrgUser(new String[]{userId}).getData().get(0).getScopeCode();
				boolean isCanJoin=false;
				for (ExamOrgApply examOrgApply : orgApplies) {
					if (adminScopeCode.contains(examOrgApply.getScopeCode())) {
						isCanJoin=true;
						break;
					}
				}
				if (!isCanJoin) {
					iterator.remove();
					continue label;
				}
			}
			
//			筛选岗位分类
			List<EnterPosition> positionList = exam.getPositionList();
			if (positionList==null||positionList.isEmpty()) {
//				为空表示考试没有岗位限制
				continue label;
			}
//			不为空的话岗位没有或者不与考试中的岗位匹配  移除
			if (positionClass==null||!positionList.contains(positionClass)) {
				iterator.remove();
				continue label;
			}
		}
		
		// Paging happens here by hand. Count is the filtered size, and a slice is cut only when
		// the list is longer than one page. Example: 23 exams, page size 10, current page 3 gives
		// start 20 and end 30, capped to 23, so three exams are returned. A list of 10 or fewer is
		// returned whole, whatever page was requested.
		query.setCount(listExam.size());
		query.setPageSize(pageSize);
		if (listExam.size()>pageSize) {
			Integer start = (query.getCurrentPage()-1)*pageSize,
					end = query.getCurrentPage()*pageSize,
					count = (int)query.getCount();
			if (end>count) {
				end = count;
			}
			// subList returns a view over the filtered list. A current page past the last one
			// makes start larger than the capped end, and subList then throws.
			listExam = listExam.subList(start, end);
		}
		List<ExamModel> listExamModel = null;
		// Competitions set the examinee association only now, after listing. fillNewExamList can
		// then look up the caller's examinee record for each exam without that record having
		// narrowed the listing.
		if (query.getSearchExamType() == 2) {// 考试类型查询条件(1考试 2竞赛)
			query.setSearchExamineeAssociateID(userId);
		}
		// A failure while building the models is logged, and the reply carries a null result list
		// while the count is still set.
		try {
			listExamModel = fillNewExamList(query, listExam);
		} catch (Exception e) {
			log.error("获取我的考试列表错误",e);
		}
		query.setResultList(listExamModel);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Turns each exam into an ExamModel enriched with the caller's data. This covers the first
	 * paper's settings, best score and attempt count, the entrant total, examinee state, any audit
	 * opinion, a linked exercise and whether a certificate exists. The caller is read from the
	 * query's examinee association ID, so every caller sets it first. Every exam must carry at
	 * least one paper.
	 */
	private List<ExamModel> fillNewExamList(ExamQuery<ExamModel> query, List<Exam> listExam) {
		List<ExamModel> listExamModel = new ArrayList<>();
		for (Exam exam : listExam) {
			Paper paper = exam.getPaperList().get(0);
			ExamModel examModel = new ExamModel(exam);
			examModel.setRepeatExamNum(paper.getRepeatExamNum());
			Examinee examinee = examineeService.getExaminee(exam.getExamID(), query.getSearchExamineeAssociateID());
			if (examinee != null) {
				// The best score is hidden as null while the exam has not started (state 2) or
				// while the caller's paper is being marked (examinee exam state 4). Otherwise it
				// is the caller's highest score on the first paper.
				if (exam.getExamState() == 2 || examinee.getExamineeExamState() == 4) {
					examModel.setMaxScore(null);
				} else {
					examModel.setMaxScore(examineePaperService.getHighScore(examinee.getExamineeID(), paper.getPaperID()));
				}
				examModel.setExamNum(examineePaperService.getExamNum(paper.getPaperID(), examinee.getExamineeID()));
			} else {
				// 无考生没有看成绩的权限
				examModel.setIsAdmin("1");
			}
			examModel.setPaperID(paper.getPaperID());
			Integer hasEntryExamNum = examineePaperService.countEntryExamNum(exam.getExamID());
			// A null entrant count from the service is reported as 0.
			examModel.setHasEntryExamNum(hasEntryExamNum==null?0:hasEntryExamNum);

			// Non-competition exams take both state fields from the exam's own examinee exam
			// state. Competitions take the state from the caller's examinee record, or use 1 when
			// there is none.
			if (exam.getExamType() != 2) {// 考生考试情况
				examModel.setExamineeState(exam.getExamineeExamState());
				examModel.setExamineeExamState(exam.getExamineeExamState());
			} 
			if (exam.getExamType() == 2) {
				if (examinee == null) {
					examModel.setExamineeState(1);// 竞赛不报名无考生，默认状态为1
				} else {
					examModel.setExamineeState(examinee.getExamineeExamState());
				}
			}
			examModel.setShowAnswer(paper.getShowAnswer());
			examModel.setCanRepeatExam(paper.isCanRepeatExam());
			// The audit opinion is looked up only when the exam reports examinee exam state 5
			// (awaiting resit per the list parameter docs) and the caller has an examinee record.
			// A missing audit result leaves the opinion unset.
			if(exam.getExamineeExamState() != null && 5 == exam.getExamineeExamState() && examinee != null) {
				ExamAuditTache auditResult = examAuditService.getAuditResult(exam.getExamID(), examinee.getExamineeID());
				if(auditResult != null) {
					examModel.setAuditOpinion(auditResult.getComment());
				}
			}
			  
			examModel.setExamDuration(paper.getExamDuration());
			Exercise examAssExercise = exerciseService.getExamAssExercise(exam.getExamID());
			if(examAssExercise != null) {
				examModel.setExerciseID(examAssExercise.getExerciseID());
			}
			
			// Certificates are queried only for examinees whose cerIssueState is 2. If the remote
			// reply lists at least one certificate, the caller's user ID is stored as
			// certificateStuId.
			if(examinee != null && examinee.getCerIssueState() == 2) {
				StuCertificateModel listExamCertificate = certificateFeignClient.listExamCertificate(query.getSearchExamineeAssociateID(), exam.getExamID(),null);
				List<StuCertificate> data = listExamCertificate.getData();
				if(data.size()>0) {
					examModel.setCertificateStuId(query.getSearchExamineeAssociateID());
				}
			}
			
			examModel.setSubmitExamNum(exam.getSubmitExamNum());
			listExamModel.add(examModel);
		}
		return listExamModel;
	}

	/**
	 * Returns the rules page for an exam: the exam, its first paper wrapped as a PaperModel
	 * carrying the exam's description, the paper's question list and any linked exercise ID. A
	 * caller with no examinee record gets examNum 0, a null examineeID and examineeState 0 in
	 * place of their own figures.
	 */
	@GetMapping (value = "/examRule")
	@ApiOperation(value = "考试规则、须知", notes = "考试规则、须知、考试题量")
	@ApiImplicitParams({@ApiImplicitParam(name = "examID", value = "考试ID", required = true)
		})
	public JsonMapObject examRule(
			@RequestParam("examID")String examID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
			) {
		Examinee examinee = examineeService.getExaminee(examID, userId);
		Exam exam = examService.getExam(examID);
		Paper paper = exam.getPaperList().get(0);
		PaperModel paperModel = new PaperModel(paper);
		paperModel.setDescription(exam.getDescription());
		
		Exercise examAssExercise = exerciseService.getExamAssExercise(examID);
		JsonMapObject jsonMapObject = new JsonMapObject();
		if (examinee!=null) {
			jsonMapObject.put("examNum", examineePaperService.getExamNum(paper.getPaperID(), examinee.getExamineeID()));
			jsonMapObject.put("examineeID", examinee.getExamineeID());
			jsonMapObject.put("examineeState", examinee.getExamineeState());
		}else {
			jsonMapObject.put("examNum", 0);
			jsonMapObject.put("examineeID", null);
			jsonMapObject.put("examineeState", 0);
		}
		
		if (examAssExercise != null) {
			jsonMapObject.put("exerciseID", examAssExercise.getExerciseID());
		} else {
			jsonMapObject.put("exerciseID", null);
		}
		jsonMapObject.put("exam", exam);
		jsonMapObject.put("examRule", paperModel);
		jsonMapObject.put("examQuestion", paperService.listQuestionByPaperID(paper.getPaperID()));
		
		return jsonMapObject;
	}
	
	/**
	 * Opens an exam paper for the caller and returns it with previously saved answers merged in,
	 * together with attempt counts, display settings and remaining time. Competitions (type 2)
	 * enrol the caller automatically on first open. The returned examineePaperID is what the save
	 * and submit endpoints take afterwards.
	 */
	@GetMapping("/openPaper")
	@ApiOperation(value = "获取试卷", notes = "获取试卷每个试卷的试题")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "examID", value = "考试安排ID", required = true, paramType = "query"),
		@ApiImplicitParam(name = "paperID", value = "试卷ID", required = true, paramType = "query")
		})
	public JsonObject openPaper(@RequestParam("examID") String examID,
			@RequestParam("paperID") String paperID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) 
			@RequestHeader(name = "authService.USERNAME") String userName,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
			) {
		JsonMapObject  jsonMapObject = new JsonMapObject();

		Exam exam = examService.getExam(examID);
		
		if (exam.getExamType() == 2) {
			// A competitor without an examinee record is added here using the USERNAME header
			// exactly as received; enterExam decodes the same header from Base64, and this path
			// does not.
			Examinee examinee = examineeService.getExaminee(examID, userId);
			if (examinee==null) {
				List<Examinee> examineeList = new ArrayList<Examinee>();
				Examinee examineeAdd = new Examinee(examID,userId,userName);
				examineeList.add(examineeAdd);
				examineeService.addExaminee(examID, examineeList);// 竞赛自动加入考试
			}
		}
		// The examinee is read again after the possible insert, so a newly added competitor is
		// found with its examinee ID.
		Examinee examinee = examineeService.getExaminee(examID, userId);
		Paper paper = paperService.getPaper(paperID);

		// Papers in examinee exam state 4 (being marked per the list parameter docs) cannot be
		// reopened.
		if (examinee.getExamineeExamState() == 4) {
			return new JsonErrorObject("阅卷中不能打开试卷");
		}
		
		ExamPaperEraseObject examPaperEraseObject = null;
		try {
			// openExamPagper returns the cached paper for this examinee and paper. spellAnswer
			// then copies any saved answers onto its questions before the ExamPaperEraseObject
			// wrapper is built. Any exception from opening, including the attempt-limit exception
			// the course exercise path catches, becomes an error object carrying its message.
			ExamPaperCacheObject spellAnswer = spellAnswer(examineePaperService.openExamPagper(examinee.getExamineeID(), paperID));
			examPaperEraseObject = new ExamPaperEraseObject(spellAnswer);
		}catch (Exception e) {
			return new JsonErrorObject(e.getMessage());
		}
		// The attempt count is read after openExamPagper has run for this request.
		Integer examNumNow = examineePaperService.getExamNum(paperID, examinee.getExamineeID());

		// remainingTime stays 0 for competitions (type 2) and for any type other than 1, 3, 4 and
		// 5. Only those four types are checked, and a remaining time of zero or less refuses to
		// open the paper.
		Integer remainingTime = 0;
		if (exam.getExamType() == 1 ||  exam.getExamType()==3||exam.getExamType()==4||exam.getExamType()==5) {
			//根据考生试卷ID获取剩余时间
			remainingTime = examineePaperService.getRemainingTime(examPaperEraseObject.getExamineePaperID());
			if(remainingTime <= 0) {
				return new JsonErrorObject("考试时间已用完，不可打开试卷");
			}
		}

		jsonMapObject.put("examineePaperID",examPaperEraseObject.getExamineePaperID());

		jsonMapObject.put("examPaperEraseObject", examPaperEraseObject);

		jsonMapObject.put("examName", exam.getExamName());

		jsonMapObject.put("description", exam.getDescription());

		jsonMapObject.put("repeatExamNum", paper.getRepeatExamNum());

		jsonMapObject.put("examNumNow", examNumNow);

		jsonMapObject.put("showMode", paper.getShowMode());

		jsonMapObject.put("leavePaperQuota", paper.getLeavePaperQuota());

		jsonMapObject.put("enablePreventCheat", paper.isEnablePreventCheat());

		jsonMapObject.put("remainExamTime", remainingTime);

		jsonMapObject.put("saveTimeInterval", properties.getSaveIntervalSeconds());
		
		jsonMapObject.put("examType",exam.getExamType());

		return jsonMapObject;
	}

	/**
	 * Saves answers in progress without submitting. The answer rows are merged per question by
	 * addPaper and stored against the examinee paper, and the paper's remaining time is read back
	 * into the reply.
	 */
	@PostMapping("/save")
	@ApiOperation("暂存试卷")
	@ApiImplicitParams({//
	})
	public JsonMapObject TsPaper(@Valid TsPaperModel tsPaperModel) {
		examineePaperService.saveExamineePaper(tsPaperModel.getExamineePaperID(),
				addPaper(tsPaperModel.getExamineeAnswerModelList()));
		
		Integer remainingTime = examineePaperService.getRemainingTime(tsPaperModel.getExamineePaperID());
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("remainingTime", remainingTime);
		return jsonMapObject;
	}

	/**
	 * Submits the examinee paper with its merged answers. A failure from the service is returned
	 * as an error object with the exception message, and the rest of the method is skipped. After
	 * a successful submit, the reply carries the paper's showAnswer setting and whether the paper
	 * holds any question of the four types checked below.
	 */
	@PostMapping("/submit")
	@ApiOperation("提交试卷")
	@ApiImplicitParams({//
	})
	public JsonObject submitPaper(@Valid TsPaperModel tsPaperModel) {
		try {
			examineePaperService.submitExamineePaper(tsPaperModel.getExamineePaperID(),
					addPaper(tsPaperModel.getExamineeAnswerModelList()));
		} catch (Exception e) {
			return new JsonErrorObject(e.getMessage());
		}
		Paper paper = paperService.getPaper(tsPaperModel.getPaperID());
		boolean hasThemeShortAnswer = examineePaperService.hasQuestionType(tsPaperModel.getExamineePaperID(), QuestionType.THEME_SHORT_ANSWER);
		boolean hasMultipleFill = examineePaperService.hasQuestionType(tsPaperModel.getExamineePaperID(), QuestionType.MULTIPLE_FILL);
		boolean hasCaseAnswer = examineePaperService.hasQuestionType(tsPaperModel.getExamineePaperID(), QuestionType.CASE_ANSWER);
		boolean hasDiscussAnswer = examineePaperService.hasQuestionType(tsPaperModel.getExamineePaperID(), QuestionType.DISCUSS_ANSWER);
		// hasShortAnswer is true when the paper holds at least one theme short answer, multiple
		// fill, case or discussion question; the variable hasThemeShortAnswer is reused to carry
		// that combined result.
		if(hasMultipleFill||hasThemeShortAnswer||hasCaseAnswer||hasDiscussAnswer) {
			hasThemeShortAnswer = true;
		}else {
			hasThemeShortAnswer = false;
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("showAnswer", paper.getShowAnswer());
		jsonMapObject.put("hasShortAnswer", hasThemeShortAnswer);
		return jsonMapObject;
	}

	/**
	 * 按试题ID合并考生答案项
	 */
	private List<ExamineeAnswer> addPaper(List<ExamineeAnswerModel> list) {
		// Each row becomes an item under its question, in arrival order. Null rows and rows with a
		// null or empty question ID are skipped. Example: rows (q1, itemA), (q1, itemB) and (q2,
		// no item) give two answers, q1 with two items and q2 with one. The result follows HashMap
		// iteration order, not request order, and an empty input gives an empty list.
		List<ExamineeAnswer> answerList = new ArrayList<>();
		Map<String,ExamineeAnswer> map = new HashMap<>();
		for(ExamineeAnswerModel examineeAnswerModel : list) {
			if(examineeAnswerModel == null || examineeAnswerModel.getQuestionID() == null || examineeAnswerModel.getQuestionID().equals("")) {
				continue;
			}
			ExamineeAnswer ee = map.get(examineeAnswerModel.getQuestionID());
			if(ee != null) {
				ExamineeAnswerItem examineeAnswerItem = new ExamineeAnswerItem();
				examineeAnswerItem.setItemID(examineeAnswerModel.getItemID());
				examineeAnswerItem.setAnswerOrderNum(examineeAnswerModel.getAnswerOrderNum());
				examineeAnswerItem.setAnswerContent(examineeAnswerModel.getAnswerContent());
				ee.getExamineeAnswerList().add(examineeAnswerItem);
			}else {
				ExamineeAnswer examineeAnswer = new ExamineeAnswer();
				examineeAnswer.setQuestionID(examineeAnswerModel.getQuestionID());
				ExamineeAnswerItem examineeAnswerItem = new ExamineeAnswerItem();
				examineeAnswerItem.setItemID(examineeAnswerModel.getItemID());
				examineeAnswerItem.setAnswerOrderNum(examineeAnswerModel.getAnswerOrderNum());
				examineeAnswerItem.setAnswerContent(examineeAnswerModel.getAnswerContent());
				List<ExamineeAnswerItem> examineeAnswerList = new ArrayList<>();
				examineeAnswerList.add(examineeAnswerItem);
				examineeAnswer.setExamineeAnswerList(examineeAnswerList);
				map.put(examineeAnswerModel.getQuestionID(), examineeAnswer);
			}
		}
		answerList.addAll(map.values());
		return answerList;
	}

	@GetMapping("/result")
	@ApiOperation("查询考试成绩")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "examID",value = "考试ID",paramType = "query"),
		@ApiImplicitParam(name = "paperID",value = "试卷ID",paramType = "query"),
		@ApiImplicitParam(name = "examineePaperID", value = "考生试卷ID", required = false, paramType = "query")
		})
	public JsonMapObject examResult(@RequestParam("examID") String examID,
			@RequestParam("paperID") String paperID,
			@RequestParam(value = "examineePaperID") String examineePaperID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
			) {
		if (userId == null) {
			log.error("用户未登录");
			return null;
		}
		Examinee examinee = examineeService.getExaminee(examID, userId);
		String examineeID = examinee.getExamineeID();
		List<ExamineePaper> listExamineePaper = examineePaperService.listExamineePaper(examineeID, paperID, false);
		ExamineePaper examineePaper = listExamineePaper.get(0);
		if (examineePaperID == null || examineePaperID.equals("")) {
			examineePaperID = examineePaper.getExamineePaperID();
		}
		Paper paper = paperService.getPaper(paperID);
		Exam exam = examService.getExam(examID);
		JsonMapObject jsonMapObject = new JsonMapObject();
		
		boolean isInMinking = false;
		// isInMinking is true only for examinee exam state 4.
		if (examinee.getExamineeExamState() == 4) {
			isInMinking = true;
		}
		jsonMapObject.put("isInMinking", isInMinking);
		jsonMapObject.put("showAnswer", paper.getShowAnswer());
		// The pass flag and score are always computed, but they reach the reply only when
		// showAnswer is not 1.
		boolean pass = examineePaperService.isPass(examineePaperID);
		Integer score = examineePaperService.getScore(examineePaperID);
		jsonMapObject.put("examName", exam.getExamName());
		jsonMapObject.put("description", exam.getDescription());
		
		ExamPaperCacheObject examPaperCacheObject = examineePaperService.getExamPaperCacheObject(examineePaperID);
		ExamPaperCacheObject spellAnswer = spellAnswer(examPaperCacheObject);
		
		// showAnswer decides what is disclosed. Value 1 withholds score and pass. Value 3 adds the
		// answered paper wrapped in ExamPaperEraseObject. Value 4 adds the answered cache object
		// as it is. Any other value adds no paper.
		if (paper.getShowAnswer() != 1) {
			jsonMapObject.put("isPass", pass);
			jsonMapObject.put("score", score);
		}
		if (paper.getShowAnswer() == 3) {
//			删除标准答案
			ExamPaperEraseObject examPaperEraseObject = new ExamPaperEraseObject(spellAnswer);
			jsonMapObject.put("answerAndResolve", examPaperEraseObject);
		}else if (paper.getShowAnswer() == 4) {
			jsonMapObject.put("answerAndResolve", spellAnswer);
		}
		return jsonMapObject;
	}

	/**
	 * Copies each saved answer onto its question inside the cached paper. For every answered
	 * question, it sets the right flag, the answered item IDs and a map from item ID to answer
	 * content; items without an item ID are keyed by the question ID instead. Example: fill
	 * question q7 with items f1 'x' and f2 'y' gets itemIDs [f1, f2] and map {f1: x, f2: y}, while
	 * a text answer with no item gets itemIDs [null] and map {q7: text}. Unanswered questions stay
	 * untouched, and the same object is modified and returned.
	 */
	private ExamPaperCacheObject spellAnswer(ExamPaperCacheObject examPaperCacheObject) {
		Map<QuestionType, List<Question>> questionMap = examPaperCacheObject.getQuestionMap();
		Map<String, ExamineeAnswer> answerMap = examPaperCacheObject.getAnswerMap();
		for(QuestionType questionType : questionMap.keySet()) {
			List<Question> list = questionMap.get(questionType);
			for(Question question : list) {
				ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
				if(examineeAnswer == null) {
					continue;
				}
				question.setRight(examineeAnswer.isRight());
				List<ExamineeAnswerItem> examineeAnswerList = examineeAnswer.getExamineeAnswerList();
				List<String> itemlist = new ArrayList<>();
				Map<String,String> answerContentMap = new HashMap<>();
				for(ExamineeAnswerItem examineeAnswerItem : examineeAnswerList) {
					itemlist.add(examineeAnswerItem.getItemID());
					if(examineeAnswerItem.getItemID() != null) {
						answerContentMap.put(examineeAnswerItem.getItemID(), examineeAnswerItem.getAnswerContent());
					}else {
						answerContentMap.put(question.getQuestionID(), examineeAnswerItem.getAnswerContent());
					}
				}
				question.setItemIDs(itemlist.toArray(new String[0]));
				question.setAnswerContentMap(answerContentMap);
			}
		}
		return examPaperCacheObject;
	}

	/**
	 * Builds the ranking for an exam: the caller's own entry plus at most the first ten examinees.
	 * Rank is the position in the list returned by listExamineeUnitExam, so that service's
	 * ordering defines the ranking. The caller's examinee record must exist, and head photos come
	 * from a single remote lookup keyed by user ID.
	 */
	@GetMapping("/ranklist")
	@ApiOperation("查询考试排行榜")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "examID",value = "考试ID",paramType = "query"),
		@ApiImplicitParam(name = "paperID",value = "试卷ID",paramType = "query")
		})
	public JsonMapObject examranklist(@RequestParam("examID") String examID,
			@RequestParam("paperID") String paperID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
			) {
		if (userId == null) {
			log.error("用户未登录");
			return null;
		}
		Examinee examinee = examineeService.getExaminee(examID, userId);
		ExamineeQuery query = new ExamineeQuery<>();
		query.setPageSize(-1);
		List<Examinee> listExamineeUnitExam = examineeService.listExamineeUnitExam(examID,query);
		
		List<String> userIDs = listExamineeUnitExam.stream().map(Examinee::getExamineeAssociateID).collect(Collectors.toList());
		
		// indexOf gives -1 for a caller missing from the list, so that caller's rank becomes 0
		// after the +1 below.
		int indexOf = userIDs.indexOf(examinee.getExamineeAssociateID());
		UserModel listUser = orgUserFeignClient.listUser(userIDs.toArray(new String[0]));
		Map<String,String> userMap = new HashMap<String, String>();
		// Users absent from the remote reply end up with a null head photo.
		listUser.getData().stream().forEach(user->{
			userMap.put(user.getUserId(), user.getHeadImg());
		});
		
		RankListModel rankListModel = new RankListModel();
		rankListModel.setName(examinee.getExamineeName());
		rankListModel.setOrderNum(indexOf+1);
		rankListModel.setScore(examinee.getMaxScore());
		rankListModel.setHeadPhoto(userMap.get(examinee.getExamineeAssociateID()));
		List<RankListModel> forObjectList = new ArrayList<>();
		// The loop stops after ten entries or at the end of the list, whichever comes first; with
		// four examinees it builds four entries.
		for(int i = 0;i < 10 && listExamineeUnitExam.size() != i; i ++) {
			RankListModel model = new RankListModel();
			model.setName(listExamineeUnitExam.get(i).getExamineeName());
			model.setOrderNum(i + 1);
			model.setScore(listExamineeUnitExam.get(i).getMaxScore());
			model.setHeadPhoto(userMap.get(listExamineeUnitExam.get(i).getExamineeAssociateID()));
			forObjectList.add(model);
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("rankListModel", rankListModel);
		jsonMapObject.put("rankListModelList", forObjectList);
		return jsonMapObject;
	}

	/**
	 * Joins IDs into repeated query parameters: [a, b] gives ids=a&ids=b, and an empty array gives
	 * an empty builder. IDs are appended as given, with no URL encoding.
	 */
	private StringBuilder spellAddress(String[] ids) {
		StringBuilder idBuilder = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			if (i != 0) {
				idBuilder.append("&");
			}
			idBuilder.append("ids=");
			idBuilder.append(ids[i]);
		}
		return idBuilder;
	}

	/**
	 * Pages the caller's attempts at one paper. Each row carries exam dates, score, show-answer
	 * setting, pass flag and an attempt number counted down from the total. The caller's examinee
	 * record must exist. The score is withheld when showAnswer is 1.
	 */
	@GetMapping("/history")
	@ApiOperation("查询考试历史记录")
	@ApiImplicitParams({ @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
			@ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query")
			})
	public JsonQueryObject<ExamHistoryModel> examHistory(@RequestParam("examID") String examID,
			@RequestParam("paperID") String paperID, @ApiIgnore ExamHistoryQuery<ExamHistoryModel> query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
			) {
		if (userId == null) {
			log.error("用户未登录");
			return null;
		}
		Examinee examinee = examineeService.getExaminee(examID, userId);
		String examineeID = examinee.getExamineeID();
		query.setExamineeID(examineeID);
		query.setPaperID(paperID);
		List<ExamineePaper> examineePaperList = examineePaperService.examineePaperList(query);
		Exam exam = examService.getExam(examID);
		Paper paper = paperService.getPaper(paperID);
		List<ExamHistoryModel> examHistoryList = new ArrayList<>();
		for (int i = 0; i < examineePaperList.size(); i++) {
			ExamHistoryModel examHistoryModel = new ExamHistoryModel();
			examHistoryModel.setExamineePaperID(examineePaperList.get(i).getExamineePaperID());
			examHistoryModel.setStateAnwserDate(examineePaperList.get(i).getOpenDate());
			examHistoryModel.setExamName(exam.getExamName());
			examHistoryModel.setExamNum(paper.getRepeatExamNum());
			Integer count = new Long(query.getCount()).intValue();
			Integer currentPage = query.getCurrentPage() - 1;
			Integer pageSize = query.getPageSize();
			// The attempt number is count − (page − 1) × pageSize − i, using the count held by the
			// query after the listing call. Example: 12 attempts, page 2, page size 5 numbers the
			// rows 7, 6, 5, 4, 3.
			examHistoryModel.setExamNumNow(count - currentPage * pageSize - i);
			if (paper.getShowAnswer() != 1) {
				examHistoryModel.setScore(examineePaperList.get(i).getScore());
			}
			examHistoryModel.setExamStartDate(exam.getExamStartDate());
			examHistoryModel.setExamEndDate(exam.getExamEndDate());
			examHistoryModel.setShowAnswer(paper.getShowAnswer());
			examHistoryModel.setPaperID(paper.getPaperID());
			examHistoryModel.setExamID(exam.getExamID());
			examHistoryModel.setIsPass(examineePaperService.isPass(examineePaperList.get(i).getExamineePaperID()));
			// The first row, or the only row, takes the examinee's current exam state. Later rows
			// get 2 when that attempt passed and 3 otherwise, matching passed and failed in the
			// list parameter docs.
			if (examineePaperList.size() > 1 && i!=0) {
				if (examHistoryModel.getIsPass()) {
					examHistoryModel.setExamineeExamState(2);
				} else {
					examHistoryModel.setExamineeExamState(3);
				}
			} else {
				examHistoryModel.setExamineeExamState(examinee.getExamineeExamState());
			}

			examHistoryList.add(examHistoryModel);
		}
		query.setResultList(examHistoryList);
		return new JsonQueryObject<>(query);
	}
	
	/*
	 * 课程练习部分
	 */

	/**
	 * 分页查询练习列表
	 */
	@GetMapping("/exercise/list")
	@ApiOperation("分页查询练习列表")
	@ApiImplicitParams({
	})
	public JsonQueryObject<Object> exerciseList(@ApiIgnore ExerciseQuery query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
			) {
		// Forces exercise type 2, then adds per-user figures for each exercise: questions
		// practiced, the question total over the types below, the correct rate and the number of
		// people who practiced.
		query.setSearchExerciseType(2);
		List<Exercise> listExercise = exerciseService.listExerciseNoScope(query);
		List<ExerciseListModel> exerciseListModelList = new ArrayList<>();
		// This type list has eight entries and leaves out SHORT_ANSWER, which the navigation
		// endpoints below include in their counts.
		String[] questionTypes = {
				QuestionType.SINGLE_ANSWER.toString(),
				QuestionType.MULTIPLE_ANSWER.toString(),
				QuestionType.TRUE_FALSE.toString(),
				QuestionType.CHOICE_FILL.toString(),
				QuestionType.MULTIPLE_FILL.toString(),
				QuestionType.THEME_SHORT_ANSWER.toString(),
				QuestionType.CASE_ANSWER.toString(),
				QuestionType.DISCUSS_ANSWER.toString(),
				};
		for(Exercise exercise : listExercise) {
			ExerciseListModel exerciseListModel = new ExerciseListModel();
			exerciseListModel.setExerciseID(exercise.getExerciseID());
			exerciseListModel.setExerciseName(exercise.getExerciseName());
			Integer exerciseNum = exerciseService.countPracticedQuestion(userId, exercise.getExerciseID());
			exerciseListModel.setExerciseNum(exerciseNum);
			Integer exerciseCount = exerciseService.countQuestionByExercise(exercise.getExerciseID(),questionTypes);
			exerciseListModel.setExerciseCount(exerciseCount);
			Integer rightNum = exerciseService.countPracticedQuestion(userId, exercise.getExerciseID(), 1);
			// The correct rate is right answers over practiced questions, times 100, truncated to
			// an int: 7 of 9 gives 77. With nothing practiced, the division 0.0 / 0 yields NaN,
			// which the int cast turns into 0.
			double correct = ((double)rightNum/exerciseNum) * 100;
			exerciseListModel.setExerciseCorrect((int)correct);
			Integer countPeopleDoExercise = exerciseService.countPeopleDoExercise(exercise.getExerciseID());
			exerciseListModel.setExercisePeopleCount(countPeopleDoExercise);
			exerciseListModelList.add(exerciseListModel);
		}
		query.setResultList(exerciseListModelList);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Resumes an exercise at the question the caller reached last. The reply holds that question
	 * and its neighbours stripped by dealQuestion, its 1-based position among the exercise's
	 * question IDs, the total over nine types and the caller's favourites ID for it. The current
	 * question must exist, because its ID is read without a null check.
	 */
	@GetMapping("/exercise/openquestion")
	@ApiOperation("练习打开上一次试题")
	@ApiImplicitParams({//
			@ApiImplicitParam(name = "exerciseID", value = "练习ID", paramType = "query")
	})
	public JsonMapObject openQuestion(
			@RequestParam String exerciseID,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		Question currentExerciseQuestion = exerciseService.getCurrentExerciseQuestion(userID, exerciseID);
		// dealQuestion strips the question in place and returns the same object, so
		// currentExerciseQuestion is stripped too; only its ID is read afterwards.
		Question dealQuestion = dealQuestion(currentExerciseQuestion);
		String[] questionTypes = {
				QuestionType.SINGLE_ANSWER.toString(),
				QuestionType.MULTIPLE_ANSWER.toString(),
				QuestionType.TRUE_FALSE.toString(),
				QuestionType.CHOICE_FILL.toString(),
				QuestionType.MULTIPLE_FILL.toString(),
				QuestionType.SHORT_ANSWER.toString(),
				QuestionType.THEME_SHORT_ANSWER.toString(),
				QuestionType.CASE_ANSWER.toString(),
				QuestionType.DISCUSS_ANSWER.toString()
				};
		
		Integer questionCount = exerciseService.countQuestionByExercise(exerciseID, questionTypes);
		Integer questionNum = 0;
		List<String> questionIDs = exerciseService.getQuestionIDs(exerciseID, null);
		// The position is the index in the uncategorised ID list plus one, which gives 0 if the
		// question is not found.
		questionNum = questionIDs.indexOf(currentExerciseQuestion.getQuestionID()) + 1;
		CollectQuestion collectQuestion = collectQuestionService.getCollectQuestion(dealQuestion.getQuestionID(), userID);
		String favoritesID = null;
		if(collectQuestion != null) {
			favoritesID = collectQuestion.getFavoritesID();
		}
		Exercise exercise = exerciseService.getExercise(exerciseID);
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("question", dealQuestion);
		jsonMapObject.put("preQuestion", dealQuestion(exerciseService.getPreviousQuestion(exerciseID, null, currentExerciseQuestion.getQuestionID())));
		jsonMapObject.put("nextQuestion", dealQuestion(exerciseService.getNextQuestion(exerciseID, null, currentExerciseQuestion.getQuestionID())));
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("exerciseID", exerciseID);
		jsonMapObject.put("exerciseName", exercise.getExerciseName());
		jsonMapObject.put("favoritesID", favoritesID);
		return jsonMapObject;
	}
	
	/**
	 * Moves one question back or forward in an exercise; ifNext true means previous, per the
	 * parameter docs. The client's questionNum drives both the boundary checks and the returned
	 * number. The move itself uses the question ID and the optional category ID.
	 */
	@GetMapping("/exercise/cutquestion")
	@ApiOperation("上下切换试题")
	@ApiImplicitParams({//
			@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
			@ApiImplicitParam(name = "ifNext", value = "切换题标识：true（上）,false（下）或1,0", paramType = "query"),
			@ApiImplicitParam(name = "exerciseID", value = "练习ID", paramType = "query"),
			@ApiImplicitParam(name = "questionNum", value = "当前为第几题", paramType = "query")
	})
	public JsonObject cutQuestion(@Valid CutQuestionModel cutQuestionModel,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		String[] questionTypes = {
				QuestionType.SINGLE_ANSWER.toString(),
				QuestionType.MULTIPLE_ANSWER.toString(),
				QuestionType.TRUE_FALSE.toString(),
				QuestionType.CHOICE_FILL.toString(),
				QuestionType.MULTIPLE_FILL.toString(),
				QuestionType.SHORT_ANSWER.toString(),
				QuestionType.THEME_SHORT_ANSWER.toString(),
				QuestionType.CASE_ANSWER.toString(),
				QuestionType.DISCUSS_ANSWER.toString()
				};
		Integer questionCount = exerciseService.countQuestionByExercise(cutQuestionModel.getExerciseID(), questionTypes);
		
		Question question = null;
		Integer questionNum = 0;
		if (cutQuestionModel.isIfNext()) {		//上一题
			if (cutQuestionModel.getQuestionNum() == 1) {
				String message = "当前题已是第一题";
				return new JsonErrorObject(message);
			}
			question = exerciseService.getPreviousQuestion(cutQuestionModel.getExerciseID(), cutQuestionModel.getCategoryID(),  cutQuestionModel.getQuestionID());
			questionNum = cutQuestionModel.getQuestionNum()-1;
		}else {							//下一题
			// Objects.equals compares the two numbers by value; with ==, two boxed Integers above
			// 127 can be distinct objects and never match.
			if (Objects.equals(cutQuestionModel.getQuestionNum(), questionCount)) {
				String message = "当前题已是最后一题";
				return new JsonErrorObject(message);
			}
			question = exerciseService.getNextQuestion(cutQuestionModel.getExerciseID(), cutQuestionModel.getCategoryID(), cutQuestionModel.getQuestionID());
			questionNum = cutQuestionModel.getQuestionNum() + 1;
		}
		Question dealQuestion = dealQuestion(question);
		CollectQuestion collectQuestion = collectQuestionService.getCollectQuestion(dealQuestion.getQuestionID(), userID);
		String favoritesID = null;
		if(collectQuestion != null) {
			favoritesID = collectQuestion.getFavoritesID();
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("question", dealQuestion);
		// The new question's neighbours are looked up without the category ID, unlike the move
		// itself.
		jsonMapObject.put("preQuestion", dealQuestion(exerciseService.getPreviousQuestion(cutQuestionModel.getExerciseID(), null, question.getQuestionID())));
		jsonMapObject.put("nextQuestion", dealQuestion(exerciseService.getNextQuestion(cutQuestionModel.getExerciseID(), null,  question.getQuestionID())));
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("exerciseID", cutQuestionModel.getExerciseID());
		jsonMapObject.put("favoritesID", favoritesID);
		return jsonMapObject;
	}
	
	/**
	 * 处理试题多余数据
	 * @param question 试题
	 * @return 去掉解析、难度、来源及标准答案后的试题
	 */
	private Question dealQuestion(Question question) {
		// Null gives null. Any other question is stripped in place and returned as the same
		// object, so callers holding the original reference also see the stripped fields.
		if(question == null) {
			return null;
		}
		question.setResolve(null);
		question.setDifficult(null);
		question.setSource(null);
		// Every option of a choice question gets rightAnwser true and loses its right-answer order
		// and order number, so no option differs from the others in those fields.
		if (question instanceof ChoiceQuestion) {
			List<OptionItem> optionItems = ((ChoiceQuestion)question).getOptionItems();
			for(OptionItem optionItem : optionItems) {
				optionItem.setRightAnswerOrderNum(null);
				optionItem.setRightAnwser(true);
				optionItem.setOrderNum(null);
			}
			return question;
		}
		if (question instanceof FillQuestion) {
			// The unchecked cast assumes a fill question's right answer is a list of FillItem.
			// Each item's answer is cleared, and a null list is left alone.
			List<FillItem> fillItems = (List<FillItem>) ((FillQuestion)question).getRightAnswer();
			if (fillItems != null) {
				for(FillItem fillItem : fillItems) {
					fillItem.setRightAnswer(null);
				}
				return question;
			}
		}
		return question;
	}
	
	/**
	 * Grades one exercise answer. Only questions implementing SingleRightAnswer or
	 * MultipleRightAnswer go to exerciseService.submitQuestion, which returns the result; any
	 * other question is reported as correct without that call. The question is returned as
	 * fetched, not passed through dealQuestion.
	 */
	@PostMapping("/exercise/submit")
	@ApiOperation("提交试题")
	@ApiImplicitParams({//
		})
	public JsonMapObject submitQuestion(@Valid TsQuestionModel tsQuestionModel,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		// Taking get(0) relies on at least one row with a question ID. If rows for several
		// questions are sent, the first entry is whichever the HashMap in addPaper yields first.
		ExamineeAnswer examineeAnswer = addPaper(tsQuestionModel.getExamineeAnswerModelList()).get(0);
		// 自动判题
		Question question = exerciseService.getQuestion(tsQuestionModel.getExerciseID(), tsQuestionModel.getQuestionID());
		boolean isTrue = false;
		if (question instanceof SingleRightAnswer || question instanceof MultipleRightAnswer) {
			isTrue = exerciseService.submitQuestion(userID,tsQuestionModel.getExerciseID(), tsQuestionModel.getQuestionID(), examineeAnswer);
		} else {
			isTrue = true;
		}
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("isTrue", isTrue);
		jsonMapObject.put("question", question);
		jsonMapObject.put("exerciseID", tsQuestionModel.getExerciseID());
		return jsonMapObject;
	}

	/**
	 * Returns the exercise's questions sorted into per-type lists for the answer sheet. An entry
	 * is flagged active when it is the caller's current question, and it carries the last answer
	 * result from the caller's records.
	 */
	@GetMapping("/exercise/questionlist")
	@ApiOperation("练习试题列表")
	@ApiImplicitParams({//
			@ApiImplicitParam(name = "exerciseID", value = "练习ID", paramType = "query"),
	})
	public JsonMapObject questionList(@RequestParam String exerciseID,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		
		List<ExerciseRecord> listExerciseRecord = exerciseService.listExerciseRecord(userID,exerciseID,null);
		List<Question> listQuestion = exerciseService.listQuestionByExercise(exerciseID);
		Question currentExerciseQuestion = exerciseService.getCurrentExerciseQuestion(userID, exerciseID);
		JsonMapObject jsonMapObject = new JsonMapObject();
		List<ExerciseQuestionListModel> SINGLE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> MULTIPLE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> TRUE_FALSE = new ArrayList<>();
		List<ExerciseQuestionListModel> CHOICE_FILL = new ArrayList<>();
		List<ExerciseQuestionListModel> MULTIPLE_FILL = new ArrayList<>();
		List<ExerciseQuestionListModel> SHORT_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> CASE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> DISCUSS_ANSWER = new ArrayList<>();

		for (Question question : listQuestion) {
			packageData(question, currentExerciseQuestion,SINGLE_ANSWER, listExerciseRecord, QuestionType.SINGLE_ANSWER);
			packageData(question, currentExerciseQuestion,MULTIPLE_ANSWER, listExerciseRecord, QuestionType.MULTIPLE_ANSWER);
			packageData(question, currentExerciseQuestion,TRUE_FALSE, listExerciseRecord, QuestionType.TRUE_FALSE);
			packageData(question, currentExerciseQuestion,CHOICE_FILL, listExerciseRecord, QuestionType.CHOICE_FILL);
			packageData(question, currentExerciseQuestion,MULTIPLE_FILL, listExerciseRecord, QuestionType.MULTIPLE_FILL);
			// The SHORT_ANSWER list collects THEME_SHORT_ANSWER questions and is sent under the
			// THEME_SHORT_ANSWER key. Questions of type SHORT_ANSWER match none of the eight calls
			// and are not listed.
			packageData(question, currentExerciseQuestion,SHORT_ANSWER, listExerciseRecord, QuestionType.THEME_SHORT_ANSWER);
			packageData(question, currentExerciseQuestion,CASE_ANSWER, listExerciseRecord, QuestionType.CASE_ANSWER);
			packageData(question, currentExerciseQuestion,DISCUSS_ANSWER, listExerciseRecord, QuestionType.DISCUSS_ANSWER);
		}

		jsonMapObject.put("SINGLE_ANSWER", SINGLE_ANSWER);
		jsonMapObject.put("MULTIPLE_ANSWER", MULTIPLE_ANSWER);
		jsonMapObject.put("TRUE_FALSE", TRUE_FALSE);
		jsonMapObject.put("CHOICE_FILL", CHOICE_FILL);
		jsonMapObject.put("MULTIPLE_FILL", MULTIPLE_FILL);
		jsonMapObject.put("THEME_SHORT_ANSWER", SHORT_ANSWER);
		jsonMapObject.put("CASE_ANSWER", CASE_ANSWER);
		jsonMapObject.put("DISCUSS_ANSWER", DISCUSS_ANSWER);
		jsonMapObject.put("exerciseID", exerciseID);
		return jsonMapObject;
	}

	/**
	 * Adds one entry to list only when the question has the given type, so calling it once per
	 * type places each question in at most one list. isTrue comes from the first record with the
	 * same question ID and stays unset when there is no record. currentQuestion must be non-null.
	 */
	private void packageData(Question question,Question currentQuestion, List<ExerciseQuestionListModel> list,
			List<ExerciseRecord> listExerciseRecord,QuestionType type) {
		if (!question.getType().equals(type)) {
			return;
		}
		ExerciseQuestionListModel exerciseQuestionListModel = new ExerciseQuestionListModel();
		exerciseQuestionListModel.setQuestionID(question.getQuestionID());
		exerciseQuestionListModel.setIsActive(question.getQuestionID().equals(currentQuestion.getQuestionID()));
		for (ExerciseRecord exerciseRecord : listExerciseRecord) {
			if (!question.getQuestionID().equals(exerciseRecord.getQuestionID())) {
				continue;
			}
			exerciseQuestionListModel.setIsTrue(exerciseRecord.getLastAnswerResult());
			break;
		}
		list.add(exerciseQuestionListModel);
	}

	/**
	 * Opens a chosen exercise question with its stripped neighbours, its position, the total over
	 * nine types and the caller's favourites ID. The shape matches openQuestion without the
	 * exercise name, and the question must exist.
	 */
	@GetMapping("/exercise/jumpquestion")
	@ApiOperation("练习跳转试题")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "exerciseID", value = "练习ID", paramType = "query"),
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
		})
	public JsonMapObject jumpQuestion(@RequestParam String exerciseID, @RequestParam String questionID,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		Question question = exerciseService.getQuestion(exerciseID, questionID);
		Question dealQuestion = dealQuestion(question);
		String[] questionTypes = {
				QuestionType.SINGLE_ANSWER.toString(),
				QuestionType.MULTIPLE_ANSWER.toString(),
				QuestionType.TRUE_FALSE.toString(),
				QuestionType.CHOICE_FILL.toString(),
				QuestionType.MULTIPLE_FILL.toString(),
				QuestionType.SHORT_ANSWER.toString(),
				QuestionType.THEME_SHORT_ANSWER.toString(),
				QuestionType.CASE_ANSWER.toString(),
				QuestionType.DISCUSS_ANSWER.toString()
				};
		
		Integer questionCount = exerciseService.countQuestionByExercise(exerciseID, questionTypes);
		Integer questionNum = 0;
		List<String> questionIDs = exerciseService.getQuestionIDs(exerciseID, null);
		questionNum = questionIDs.indexOf(dealQuestion.getQuestionID()) + 1;
		CollectQuestion collectQuestion = collectQuestionService.getCollectQuestion(dealQuestion.getQuestionID(), userID);
		String favoritesID = null;
		if(collectQuestion != null) {
			favoritesID = collectQuestion.getFavoritesID();
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("question", dealQuestion);
		jsonMapObject.put("preQuestion", dealQuestion(exerciseService.getPreviousQuestion(exerciseID, null, question.getQuestionID())));
		jsonMapObject.put("nextQuestion", dealQuestion(exerciseService.getNextQuestion(exerciseID, null, question.getQuestionID())));
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("exerciseID", exerciseID);
		jsonMapObject.put("favoritesID", favoritesID);
		return jsonMapObject;
	}
	
	/*
	 * 错题库部分
	 */
	

	@GetMapping("/wrongquestion/questionsum")
	@ApiOperation("错题库总题数")
	@ApiImplicitParams({//
		})
	public JsonObject<Object> WrongQuestionSum(
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// Returns the caller's wrong-question total as the success payload.
		Integer count = wrongQuestionService.countWrongQuestion(userID);
		return new JsonSuccessObject(count);
	}
	
	@GetMapping("/wrongquestion/sourcelist")
	@ApiOperation("错题库来源列表")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "searchWrongSource", value = "错题来源1 练习2 模拟考3随课", required = false, paramType = "query"),
		@ApiImplicitParam(name = "searchSourceName", value = "来源名称", required = false, paramType = "query"),
		})
	public JsonObject<WrongQuestionSourcelistModel> wrongQuestionCategory(@ApiIgnore WrongQuestionQuery query,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		// The reply echoes the query alongside the total and the matching sources, so the client
		// can show the filter it sent.
		WrongQuestionSourcelistModel model = new WrongQuestionSourcelistModel();
		Integer count = wrongQuestionService.countWrongQuestion(userID);
		model.setWrongQuestionTotalNum(count);
		model.setQuery(query);
		model.setWrongQuestionSourceList(wrongQuestionService.listWrongSource(query,userID));
		return new JsonSuccessObject(model);
	}
	
	/**
	 * Opens the first wrong question of one source. The count, name and source type come from the
	 * first source matching sourceID and stay unset when none matches. The source must hold at
	 * least one question ID, since the first one is fetched unchecked. A next question is sent
	 * only when a second ID exists.
	 */
	@GetMapping("/wrongquestion/openquestion")
	@ApiOperation("错题库打开试题")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query")
		} )
	public JsonMapObject wrongQuestionOpenQuestion(
			@RequestParam String sourceID,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if(userID == null) {
			log.error("用户未登录");
			return null;
		}
		List<String> questionIDs = wrongQuestionService.getQuestionIDs(userID, sourceID);
		WrongQuestionQuery query = new WrongQuestionQuery();
		query.setSearchSourceID(sourceID);
		List<WrongQuestionSource> listWrongSource = wrongQuestionService.listWrongSource(query,userID);
		WrongQuestionShowModel model = new WrongQuestionShowModel();
		if(listWrongSource != null && !listWrongSource.isEmpty()) {
			WrongQuestionSource wrongQuestionSource = listWrongSource.get(0);
			// questionCount here is the source's wrongCount, while the cut and delete endpoints
			// count the ID list instead.
			model.setQuestionCount(wrongQuestionSource.getWrongCount());
			model.setSourceID(sourceID);
			model.setSourceName(wrongQuestionSource.getSourceName());
			model.setWrongQuestionSource(wrongQuestionSource.getWrongQuestionSource());
		}
		
		//第一题
		model.setQuestionNum(1);
		model.setQuestion(dealQuestion(questionService.getQuestion(questionIDs.get(0))));
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("questionCount", model.getQuestionCount());
		jsonMapObject.put("sourceID", model.getSourceID());
		jsonMapObject.put("sourceName", model.getSourceName());
		jsonMapObject.put("wrongQuestionSource", model.getWrongQuestionSource());
		jsonMapObject.put("questionNum", model.getQuestionNum());
		jsonMapObject.put("question", model.getQuestion());
		jsonMapObject.put("preQuestion", null);
		jsonMapObject.put("nextQuestion", questionIDs.size()>1?dealQuestion(questionService.getQuestion(questionIDs.get(1))):null);
		return jsonMapObject;
	}
	
	/**
	 * Splits the caller's wrong questions of one source into four lists: single answer, multiple
	 * answer, true/false and choice fill. Questions of other types are not listed.
	 */
	@GetMapping("/wrongquestion/questionlist")
	@ApiOperation("错题库试题列表")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query"),
		})
	public JsonMapObject wrongQuestionList(@RequestParam String sourceID,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID==null) {
			log.error("用户未登录");
			return null;
		}
		List<WrongQuestion> listQuestion = wrongQuestionService.listQuestion(userID, sourceID);
		List<ExerciseQuestionListModel> SINGLE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> MULTIPLE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> TRUE_FALSE = new ArrayList<>();
		List<ExerciseQuestionListModel> CHOICE_FILL = new ArrayList<>();
		for(WrongQuestion wrongQuestion : listQuestion) {
			packageMessage(wrongQuestion,SINGLE_ANSWER,QuestionType.SINGLE_ANSWER);
			packageMessage(wrongQuestion,MULTIPLE_ANSWER,QuestionType.MULTIPLE_ANSWER);
			packageMessage(wrongQuestion,TRUE_FALSE,QuestionType.TRUE_FALSE);
			packageMessage(wrongQuestion,CHOICE_FILL,QuestionType.CHOICE_FILL);
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("SINGLE_ANSWER", SINGLE_ANSWER);
		jsonMapObject.put("MULTIPLE_ANSWER", MULTIPLE_ANSWER);
		jsonMapObject.put("TRUE_FALSE", TRUE_FALSE);
		jsonMapObject.put("CHOICE_FILL", CHOICE_FILL);
		jsonMapObject.put("sourceID", sourceID);
		return jsonMapObject;
	}
	
	/**
	 * Adds an entry when the wrong question has the given type, carrying its source. isTrue is set
	 * to 3 once a last answer date is recorded and stays unset otherwise.
	 */
	private void packageMessage(WrongQuestion wrongQuestion, List<ExerciseQuestionListModel> list,QuestionType type) {
		if (!wrongQuestion.getQuestion().getType().equals(type)) {
			return;
		}
		ExerciseQuestionListModel model = new ExerciseQuestionListModel();
		model.setQuestionID(wrongQuestion.getQuestion().getQuestionID());
		model.setWrongQuestionSource(wrongQuestion.getWrongQuestionSource());
		if (wrongQuestion.getLastAnswerDate()!=null) {
			model.setIsTrue(3);
		}
		list.add(model);
	}
	
	/**
	 * Moves within the wrong questions of one source by index in the ID list. The current question
	 * must be in that list, or a RuntimeException is thrown. The boundary checks read the client's
	 * questionNum while the fetches use the server index, so the two must agree.
	 */
	@GetMapping("/wrongquestion/cutquestion")
	@ApiOperation("错题库上下切换试题")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
		@ApiImplicitParam(name = "ifNext", value = "切换题标识：true（上）,false（下）或1,0", paramType = "query"),
		@ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query"),
		@ApiImplicitParam(name = "questionNum", value = "当前为第几题", paramType = "query")
	})
	public JsonObject wrongQuestionCutQuestion(@Valid CutQuestionModel cutQuestionModel,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		List<String> questionIDs = wrongQuestionService.getQuestionIDs(userID, cutQuestionModel.getSourceID());
		Integer questionCount = questionIDs.size();
		Question question = null;
		int currentIdx = questionIDs.indexOf(cutQuestionModel.getQuestionID());
		if (currentIdx == -1) {
			throw new RuntimeException("当前试题不存在");
		}
		Integer questionNum = currentIdx + 1;
		Question preQuestion = null;
		Question nextQuestion = null;
		// Going back from index 3 shows index 2, with index 1 as previous and the starting
		// question as next. Going back from index 1 leaves the previous empty.
		if (cutQuestionModel.isIfNext()) {		//上一题
			if (cutQuestionModel.getQuestionNum() == 1) {
				String message = "当前题已是第一题";
				return new JsonErrorObject(message);
			}
			//获取上一道试题
			question = questionService.getQuestion(questionIDs.get(currentIdx - 1));
			questionNum = questionNum-1;
			nextQuestion = questionService.getQuestion(cutQuestionModel.getQuestionID());
			preQuestion = currentIdx>1?questionService.getQuestion(questionIDs.get(currentIdx - 2)):null;
		}else {							//下一题
			if (Objects.equals(cutQuestionModel.getQuestionNum(), questionCount)) {
				String message = "当前题已是最后一题";
				return new JsonErrorObject(message);
			}
			questionNum = questionNum + 1;
			question = questionService.getQuestion(questionIDs.get(currentIdx + 1));
			preQuestion = questionService.getQuestion(cutQuestionModel.getQuestionID());
			nextQuestion = questionIDs.size()>currentIdx+2?questionService.getQuestion(questionIDs.get(currentIdx + 2)):null;
		}
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		WrongQuestionShowModel model = new WrongQuestionShowModel();
		model.setQuestionNum(questionNum);								//第几题
		model.setQuestionCount(questionCount);							//总题数
		model.setQuestion(dealQuestion(question));						//当前题的题目
		model.setSourceID(cutQuestionModel.getSourceID());				//来源
		jsonMapObject.put("questionNum", model.getQuestionNum());
		jsonMapObject.put("questionCount", model.getQuestionCount());
		jsonMapObject.put("sourceID", model.getSourceID());
		jsonMapObject.put("question", model.getQuestion());
		jsonMapObject.put("preQuestion", dealQuestion(preQuestion));	//上一题
		jsonMapObject.put("nextQuestion", dealQuestion(nextQuestion));//后一题
		return jsonMapObject;
	}

	/**
	 * Grades an answer to a wrong question through the service, passing the question's source. The
	 * returned wrongCount is the count read before submitting, plus one when the answer was wrong:
	 * a count of 2 stays 2 on a right answer and becomes 3 on a wrong one. The wrong-question
	 * record must exist.
	 */
	@PostMapping("/wrongquestion/submit")
	@ApiOperation("错题库提交试题")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query"),
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query")
		})
	public JsonMapObject wrongQuestionSubmitQuestion(@Valid TsQuestionModel tsQuestionModel,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}

		WrongQuestion wrongQuestion = wrongQuestionService.getWrongQuestionBySource(userID, tsQuestionModel.getSourceID(), tsQuestionModel.getQuestionID());
		ExamineeAnswer examineeAnswer = addPaper(tsQuestionModel.getExamineeAnswerModelList()).get(0);

		boolean isTrue = wrongQuestionService.submitQuestion(userID, tsQuestionModel.getQuestionID(), examineeAnswer, wrongQuestion.getWrongQuestionSource());
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("isTrue", isTrue);
		jsonMapObject.put("question", wrongQuestion.getQuestion());
		jsonMapObject.put("wrongCount",isTrue?wrongQuestion.getWrongCount():wrongQuestion.getWrongCount()+1);
		jsonMapObject.put("sourceID", tsQuestionModel.getSourceID());
		return jsonMapObject;
	}
	
	/**
	 * Removes a question from the caller's wrong questions of one source and returns what to show
	 * next. The next question and its neighbours are worked out from the ID list. The returned
	 * position and count refer to that list with the deleted ID taken out.
	 */
	@DeleteMapping("/wrongquestion")
	@ApiOperation(value = "删除错题库试题", notes = "必须提供试题ID")
	@ApiImplicitParams({ @ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
		@ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query"),
		@ApiImplicitParam(name = "questionNum", value = "当前为第几题", paramType = "query")
		})
	public JsonMapObject deleteWrongQuestion(//
			@RequestParam("questionID") String questionID,
			@RequestParam("sourceID") String sourceID, 
			@RequestParam("questionNum") Integer questionNum,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID == null) {
			log.error("用户未登录");
			return null;
		}
		WrongQuestion wrongQuestionBySource = wrongQuestionService.getWrongQuestionBySource(userID, sourceID,questionID);
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		
		List<String> questionIDs = wrongQuestionService.getQuestionIDs(userID, sourceID);
		int questionCount = questionIDs.size();
		
		Question preQuestion = null;
		Question nextQuestion = null;
		Question question = null;
		// questionNum is the 1-based position of the deleted question, so index questionNum is the
		// question after it. Example: for IDs [a, b, c, d, e], deleting b at 2 shows c, and
		// deleting e at 5 (count equals position) shows d at index 3. With a single ID none of the
		// branches apply, and question stays null.
		if(questionCount>questionNum) {
			question = dealQuestion(questionService.getQuestion(questionIDs.get(questionNum)));
		}
		else if (questionCount>1&&questionCount<questionNum) {
			question = dealQuestion(questionService.getQuestion(questionIDs.get(questionNum-1)));
		}
		else if(questionCount>1&&questionCount==questionNum) {
			question = dealQuestion(questionService.getQuestion(questionIDs.get(questionNum-2)));
		}
		
		// remove(Object) takes the deleted ID out of the local copy, so neighbours and position
		// are counted without it.
		questionIDs.remove(questionID);
		int idx = question!=null?questionIDs.indexOf(question.getQuestionID()):0;
		// Neighbours follow the shown question's index in the shortened list: index 0 gets only a
		// next, the last index only a previous, and any other index both. Continuing the example,
		// [a, c, d, e] with c at index 1 gives previous a, next d, position 2 and count 4.
		if(questionIDs.size()>1) {
			if (idx == 0) {
				nextQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(1)));
			}else if(idx == questionIDs.size()-1){
				preQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(questionIDs.size()-2)));
			}else {
				preQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(idx - 1)));
				nextQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(idx + 1)));
			}
		}
		
		// The record found at the start must exist; it is deleted only after the local list has
		// been used for all lookups.
		wrongQuestionService.deleteWrongQuestion(wrongQuestionBySource.getWrongQuestionID());
		
		questionCount = questionIDs.size();
		questionNum = 0;
		if (questionIDs.size()>0&&question!=null) {
			questionNum = questionIDs.indexOf(question.getQuestionID())+1;
		}
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("question", question);
		jsonMapObject.put("sourceID", sourceID);
		jsonMapObject.put("preQuestion", preQuestion);
		jsonMapObject.put("nextQuestion", nextQuestion);
		return jsonMapObject;
	}
	
	/**
	 * Opens a chosen wrong question, with its neighbours taken from its position in the source's
	 * ID list under the same index rules as deletion. The question is expected to be in that list.
	 */
	@GetMapping("/wrongquestion/jumpquestion")
	@ApiOperation("错题库列表跳转试题")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query"),
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query")
		})
	public JsonMapObject wrongJumpQuestion(@RequestParam String sourceID, @RequestParam String questionID,
			@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		if (userID==null) {
			log.error("用户未登录");
			return null;
		}
		List<String> questionIDs = wrongQuestionService.getQuestionIDs(userID, sourceID);
		Question question = questionService.getQuestion(questionID);
		
		Question preQuestion = null;
		Question nextQuestion = null;
		
		int idx = questionIDs.indexOf(question.getQuestionID());
		if(questionIDs.size()>1) {
			if (idx == 0) {
				nextQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(1)));
			}else if(idx == questionIDs.size()-1){
				preQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(questionIDs.size()-2)));
			}else {
				preQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(idx - 1)));
				nextQuestion = dealQuestion(questionService.getQuestion(questionIDs.get(idx + 1)));
			}
		}
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("question", dealQuestion(question));
		jsonMapObject.put("questionNum", questionIDs.indexOf(questionID)+1);
		jsonMapObject.put("questionCount", questionIDs.size());
		jsonMapObject.put("sourceID", sourceID);
		jsonMapObject.put("preQuestion", preQuestion);
		jsonMapObject.put("nextQuestion", nextQuestion);
		return jsonMapObject;
	}
	
	/*
	 * 随课练习部分
	 */
	
	@GetMapping("/courseexercise/information")
	@ApiOperation("随课练习详情")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "paperID", value = "练习试卷ID", paramType = "query"),
	})
	public JsonMapObject courseExerciseInformation(
			@RequestParam("paperID") String paperID,
			HttpServletRequest request
			) {
		// Course exercises identify the caller from LoginAuthUser on the request rather than from
		// the USERID header, and all of them share the fixed exam ID COURSE_UNIT_EXAM. This
		// endpoint reports the paper's rule-based question count, the caller's answered and
		// attempt counts, and the caller's examinee papers for the paper.
		if (LoginAuthUser.getUser(request) == null) {
			log.error("用户未登录");
			return null;
		}
		String userID = LoginAuthUser.getUser(request).getEntityID();
		String examID = "COURSE_UNIT_EXAM";
		Examinee examinee = examineeService.getExaminee(examID, userID);
		String examineeID = null;
		if(examinee != null) {
			examineeID = examinee.getExamineeID();
		}
		// listExamineePaper is called even when the caller has no examinee record, with a null
		// examinee ID; the answered and attempt counts then stay 0.
		List<ExamineePaper> listExamineePaper = examineePaperService.listExamineePaper(examineeID , paperID, false);
		Integer questionCount = paperService.countPaperQuestionByRule(paperID);
		Integer questionNum = 0;
		Integer examNumNow = 0;
		if (examineeID != null) {
			questionNum = examineePaperService.countAnswerQuestion(paperID, examineeID);
			examNumNow = examineePaperService.getExamNum(paperID, examineeID);
		}
		Paper paper = paperService.getPaper(paperID);
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("paperID", paperID);
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("examNumNow", examNumNow);
		jsonMapObject.put("repeatExamNum", paper.getRepeatExamNum());
		jsonMapObject.put("listExamineePaper", listExamineePaper);
		return jsonMapObject;
	}
	
	@GetMapping (value = "/courseexercise/examRule")
	@ApiOperation(value = "随课考试规则、须知", notes = "随课考试规则、须知、考试题量")
	@ApiImplicitParams({@ApiImplicitParam(name = "paperID", value = "试卷ID", required = true)})
	public JsonMapObject courseExamRule(
			@RequestParam("paperID")String paperID,
			HttpServletRequest request
			) {
		// Returns the rules for a course exercise paper in the shape of examRule. The description
		// comes from the shared COURSE_UNIT_EXAM exam, and the attempt count is the caller's own,
		// or 0 when the caller is not enrolled.
		if (LoginAuthUser.getUser(request) == null) {
			log.error("用户未登录");
			return null;
		}
		String userID = LoginAuthUser.getUser(request).getEntityID();
		String examID = "COURSE_UNIT_EXAM";
		Examinee examinee = examineeService.getExaminee(examID, userID);
		Integer examNumNow = 0;
		if (examinee!=null) {
			examNumNow = examineePaperService.getExamNum(paperID, examinee.getExamineeID());
		}
		Exam exam = examService.getExam(examID);
		Paper paper = paperService.getPaper(paperID);
		PaperModel paperModel = new PaperModel(paper);
		paperModel.setDescription(exam.getDescription());
		List<QuestionQueryBean> listQuestionByPaperID = paperService.listQuestionByPaperID(paper.getPaperID());
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("examNumNow", examNumNow);
		jsonMapObject.put("examRule", paperModel);
		jsonMapObject.put("examQuestion", listQuestionByPaperID);
		return jsonMapObject;
	}
	
	@GetMapping("/courseexercise/openExercise")
	@ApiOperation("随课练习打开试卷")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query")
	})
	public JsonMapObject courseExerciseOpenExercise(
			@RequestParam("paperID") String paperID,
			HttpServletRequest request
			) {
		// Opens a course exercise paper. On first use, the caller is enrolled in COURSE_UNIT_EXAM
		// with the login user's name, and the record is then read again to get its examinee ID.
		if (LoginAuthUser.getUser(request) == null) {
			log.error("用户未登录");
			return null;
		}
		JsonMapObject  jsonMapObject = new JsonMapObject();

		String userID = LoginAuthUser.getUser(request).getEntityID();
		String examID = "COURSE_UNIT_EXAM";
		Examinee examineeInfor = examineeService.getExaminee(examID, userID);
		if (examineeInfor==null) {
			List<Examinee> examineeList = new ArrayList<Examinee>();
			Examinee examinee = new Examinee();
			examinee.setExamID(examID);
			examinee.setExamineeAssociateID(userID);
			examinee.setExamineeName(LoginAuthUser.getUser(request).getUserName());
			examineeList.add(examinee);
			examineeService.addExaminee(examID, examineeList);
			examineeInfor = examineeService.getExaminee(examID, userID);// 自动加入随课考试
		}

		Paper paper = paperService.getPaper(paperID);

		ExamPaperEraseObject examPaperEraseObject = null;
		try {
			// The opened paper is wrapped directly; spellAnswer is not applied here, unlike in
			// openPaper.
			examPaperEraseObject = new ExamPaperEraseObject(examineePaperService.openExamPagper(examineeInfor.getExamineeID(), paperID));
		}catch (MaxExamNumException e) {
			String message = "考试次数已达到上限";
			jsonMapObject.put("message", message);
			return jsonMapObject;
		}
		ExamineePaper examineePaper = examineePaperService.getExamineePaper(examPaperEraseObject.getExamineePaperID());
		Exam exam = examService.getExam(examID);
		Integer examNumNow = examineePaperService.getExamNum(paperID, examineeInfor.getExamineeID());
		// Unlike openPaper, the remaining time is returned without refusing the open when it is
		// zero or less.
		Integer remainingTime = examineePaperService.getRemainingTime(examPaperEraseObject.getExamineePaperID());

		jsonMapObject.put("examineePaperID",examPaperEraseObject.getExamineePaperID());

		jsonMapObject.put("examPaperEraseObject", fillQCollection(examPaperEraseObject,userID));

		jsonMapObject.put("description", exam.getDescription());

		jsonMapObject.put("repeatExamNum", paper.getRepeatExamNum());

		jsonMapObject.put("examNumNow", examNumNow);

		jsonMapObject.put("showMode", paper.getShowMode());

		jsonMapObject.put("leavePaperQuota", paper.getLeavePaperQuota());

		jsonMapObject.put("enablePreventCheat", paper.isEnablePreventCheat());

		jsonMapObject.put("remainExamTime", remainingTime);
		
		jsonMapObject.put("examDuration", paper.getExamDuration());
		
		jsonMapObject.put("examSeconds", examineePaper.getExamSeconds());

		return jsonMapObject;
	}
	
	/**
	 * Marks each question in the paper with the caller's favourites ID, using one collect lookup
	 * per question. Each type's list is rebuilt with the same question objects in the same order.
	 * The new list is put back under its existing key while the entries are being iterated, which
	 * only replaces that key's value.
	 */
	private ExamPaperEraseObject fillQCollection(ExamPaperEraseObject examPaperEraseObject,String userId) {
		Map<QuestionType, List<Question>> questionMap = examPaperEraseObject.getQuestionMap();
		for(Map.Entry<QuestionType, List<Question>>entry : questionMap.entrySet()) {
			List<Question> qmList = new ArrayList<Question>();
			for(Question qm: entry.getValue()) {
				CollectQuestion collectQuestion = collectQuestionService.getCollectQuestion(qm.getQuestionID(), userId);
				if(collectQuestion != null) {
					qm.setFavoritesID(collectQuestion.getFavoritesID());
				}
				qmList.add(qm);
			}
			questionMap.put(entry.getKey(), qmList);
		}
		return examPaperEraseObject;
	}

	@PostMapping("/courseexercise/save")
	@ApiOperation("暂存练习试卷")
	@ApiImplicitParams({//
	})
	public JsonObject<Object> saveExercisePaper(@Valid TsPaperModel tsPaperModel) {
		// Unlike the exam save endpoint, this returns the shared success constant without the
		// remaining time.
		examineePaperService.saveExamineePaper(tsPaperModel.getExamineePaperID(),
				addPaper(tsPaperModel.getExamineeAnswerModelList()));
		return JsonSuccessObject.SUCCESS;
	}
	
	@PostMapping("/courseexercise/submit")
	@ApiOperation("提交练习试卷")
	@ApiImplicitParams({//
	})
	public JsonMapObject submitExercisePaper(@Valid TsPaperModel tsPaperModel) {
		// Saved answers are cleared before submitting, so the submitted rows alone make up the
		// final answer set. Unlike the exam submit, failures here are not caught.
		examineePaperService.clearExamineeAnswer(tsPaperModel.getExamineePaperID());
		examineePaperService.submitExamineePaper(tsPaperModel.getExamineePaperID(),
				addPaper(tsPaperModel.getExamineeAnswerModelList()));
		Paper paper = paperService.getPaper(tsPaperModel.getPaperID());
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("showAnswer", paper.getShowAnswer());
		return jsonMapObject;
	}
	
	/**
	 * Returns the score and time used for a course exercise attempt. The caller must be enrolled
	 * and have at least one examinee paper, and an empty examineePaperID falls back to the first
	 * listed one. examSeconds always comes from that first listed paper, even when another ID is
	 * given. With showAnswer 4 the cached paper is added as stored, without spellAnswer.
	 */
	@GetMapping("/courseexercise/result")
	@ApiOperation("随课练习结果及解析")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "paperID",value = "试卷ID",paramType = "query"),
		@ApiImplicitParam(name = "examineePaperID", value = "考生试卷ID", required = false, paramType = "query")
		})
	public JsonMapObject exercisePaperResult(@RequestParam("paperID") String paperID,
			@RequestParam(value = "examineePaperID") String examineePaperID,
			HttpServletRequest request
			) {
		if (LoginAuthUser.getUser(request) == null) {
			log.error("用户未登录");
			return null;
		}
		String userID = LoginAuthUser.getUser(request).getEntityID();
		String examID = "COURSE_UNIT_EXAM";
		Examinee examinee = examineeService.getExaminee(examID, userID);
		String examineeID = examinee.getExamineeID();
		List<ExamineePaper> listExamineePaper = examineePaperService.listExamineePaper(examineeID, paperID, false);
		ExamineePaper examineePaper = listExamineePaper.get(0);
		if (examineePaperID == null || examineePaperID.equals("")) {
			examineePaperID = examineePaper.getExamineePaperID();
		}
		

		JsonMapObject jsonMapObject = new JsonMapObject();
		Paper paper = paperService.getPaper(paperID);
		jsonMapObject.put("showAnswer", paper.getShowAnswer());
		
		Integer score = examineePaperService.getScore(examineePaperID);
		
		jsonMapObject.put("score", score);
		
		jsonMapObject.put("examSeconds", examineePaper.getExamSeconds());
		
		
		
		if (paper.getShowAnswer() == 4) {
			ExamPaperCacheObject examPaperCacheObject = examineePaperService.getExamPaperCacheObject(examineePaperID);
			jsonMapObject.put("answerAndResolve", examPaperCacheObject);
			
		}
		return jsonMapObject;
	}
	/*
	 * 收藏部分
	 */
	
	@PostMapping("/collect")
	@ApiOperation("新增试题收藏")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
		})
	public JsonObject<Object> addCollectQuestion(
			@RequestParam("questionID") String questionID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		collectQuestionService.addCollectQuestion(questionID,userID);
		return JsonSuccessObject.SUCCESS;
	}
	
	@GetMapping("/collect/exercise")
	@ApiOperation("收藏分类列表-练习")
	@ApiImplicitParams({//
		})
	public JsonObject<Object> collectQuestionExercise(
			@RequestParam(name = "searchExerciseName",required=false) String searchExerciseName,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// Returns the caller's collection counts grouped by exercise, narrowed by exercise name
		// when one is given.
		List<ExerciseListModel> resultList = collectQuestionService.countCollectQuestionByExercise(userID,searchExerciseName);
		return new JsonSuccessObject(resultList);
	}
	
	@GetMapping("/collect/category")
	@ApiOperation("收藏分类列表")
	@ApiImplicitParams({//
		})
	public JsonMapObject collectQuestionCategory(
			@RequestParam(name = "searchCategoryName",required=false) String searchCategoryName,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// The LinkedHashMap keeps the service's category order, and the bean list follows it.
		LinkedHashMap<QuestionCategory, Integer> map = collectQuestionService.countCollectQuestionByCategory(userID,searchCategoryName);
		List<CategoryQuestionQueryBean> categoryList = new ArrayList<>();
		Set<QuestionCategory> keySet = map.keySet();
		for(QuestionCategory questionCategory : keySet) {
			CategoryQuestionQueryBean bean = new CategoryQuestionQueryBean();
			bean.setCategoryID(questionCategory.getCategoryID());
			bean.setCategoryName(questionCategory.getCategoryName());
			bean.setQuestionNum(map.get(questionCategory));
			categoryList.add(bean);
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("categoryList", categoryList);
		return jsonMapObject;
	}
	
	/**
	 * Opens the first collected question in a category. The count is the value for the matching
	 * category ID among the caller's per-category counts, or 0 when that category has none. The
	 * category and a first question must exist, since both are read without null checks.
	 */
	@GetMapping("/collect/openquestion")
	@ApiOperation("收藏打开试题")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query")
		} )
	public JsonMapObject collectOpenQuestion(
			@RequestParam String categoryID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		Question question = collectQuestionService.getFirstCollectQuestion(userID,categoryID);
		Integer questionNum = 1;
		QuestionCategory questionCategory = questionCategoryService.getQuestionCategory(categoryID);
		
		LinkedHashMap<QuestionCategory, Integer> map = collectQuestionService.countCollectQuestionByCategory(userID);
		Set<QuestionCategory> set = map.keySet();
		Integer questionCount = 0;
		for(QuestionCategory category : set) {
			if (category.getCategoryID().equals(questionCategory.getCategoryID())) {
				questionCount = map.get(category);
				break;
			}
		}
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("categoryID", categoryID);
		jsonMapObject.put("question", question);
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("categoryName", questionCategory.getCategoryName());
		jsonMapObject.put("preQuestion", null);
		jsonMapObject.put("nextQuestion", collectQuestionService.getNextQuestion(userID,categoryID,question.getQuestionID()));
		return jsonMapObject;
	}
	
	/**
	 * Moves within the collected questions of a category. The boundaries compare the client's
	 * questionNum with the category count found as in collectOpenQuestion. Collected questions are
	 * returned as the services give them, with no dealQuestion stripping. The neighbour kept from
	 * the starting point is re-read through questionService.
	 */
	@GetMapping("/collect/cutquestion")
	@ApiOperation("收藏上下切换试题")
	@ApiImplicitParams({//
			@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
			@ApiImplicitParam(name = "ifNext", value = "切换题标识：true（上）,false（下）或1,0", paramType = "query"),
			@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
			@ApiImplicitParam(name = "questionNum", value = "当前为第几题", paramType = "query")
	})
	public JsonObject collectCutQuestion(@Valid CutQuestionModel cutQuestionModel,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		QuestionCategory questionCategory = questionCategoryService.getQuestionCategory(cutQuestionModel.getCategoryID());
		LinkedHashMap<QuestionCategory, Integer> map = collectQuestionService.countCollectQuestionByCategory(userID);
		Set<QuestionCategory> set = map.keySet();
		Integer questionCount = 0;
		for(QuestionCategory category : set) {
			if (category.getCategoryID().equals(questionCategory.getCategoryID())) {
				questionCount = map.get(category);
				break;
			}
		}
		
		Question preQuestion = null;
		Question nextQuestion = null;
		Question question = null;
		Integer questionNum = 0;
		if (cutQuestionModel.isIfNext()) {		//上一题
			if (cutQuestionModel.getQuestionNum() == 1) {
				String message = "当前题已是第一题";
				return new JsonErrorObject(message);
			}
			question = collectQuestionService.getPreviousQuestion(userID, cutQuestionModel.getCategoryID(),  cutQuestionModel.getQuestionID());
			questionNum = cutQuestionModel.getQuestionNum()-1;
			nextQuestion = questionService.getQuestion(cutQuestionModel.getQuestionID());
			preQuestion = collectQuestionService.getPreviousQuestion(userID, cutQuestionModel.getCategoryID(),  question.getQuestionID());
		}else {							//下一题
			if (Objects.equals(cutQuestionModel.getQuestionNum(), questionCount)) {
				String message = "当前题已是最后一题";
				return new JsonErrorObject(message);
			}
			question = collectQuestionService.getNextQuestion(userID, cutQuestionModel.getCategoryID(), cutQuestionModel.getQuestionID());
			questionNum = cutQuestionModel.getQuestionNum() + 1;
			preQuestion = questionService.getQuestion(cutQuestionModel.getQuestionID());
			nextQuestion = collectQuestionService.getNextQuestion(userID, cutQuestionModel.getCategoryID(), question.getQuestionID());
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("categoryID", cutQuestionModel.getCategoryID());
		jsonMapObject.put("question", question);
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("categoryName", questionCategory.getCategoryName());
		jsonMapObject.put("preQuestion", preQuestion);
		jsonMapObject.put("nextQuestion", nextQuestion);
		return jsonMapObject;
	}
	
	@PostMapping("/collect/submit")
	@ApiOperation("提交试题")
	@ApiImplicitParams({//
		})
	public JsonMapObject collectSubmitQuestion(@Valid TsQuestionModel tsQuestionModel,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// Grades an answer to a collected question. A question type the service cannot grade
		// raises UnsupportedQuestionException, which is logged as a warning and leaves isTrue
		// false; any other exception is rethrown. The full question is returned afterwards.
		ExamineeAnswer examineeAnswer = addPaper(tsQuestionModel.getExamineeAnswerModelList()).get(0);
		// 自动判题
		boolean isTrue = false;
		try {
			isTrue = collectQuestionService.submitQuestion(userID, tsQuestionModel.getQuestionID(), examineeAnswer);
		}catch (Exception e) {
			if(!(e instanceof UnsupportedQuestionException)) {
				throw e;
			}
			log.warn("此题型不支持自动判题");
		}
		Question question = questionService.getQuestion(tsQuestionModel.getQuestionID());
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("isTrue", isTrue);
		jsonMapObject.put("question", question);
		jsonMapObject.put("categoryID", tsQuestionModel.getCategoryID());
		return jsonMapObject;
	}
	
	/**
	 * Deletes a collected question and returns what to show next. When the count is one, the
	 * category is emptied and the reply has no question and no neighbour keys.
	 */
	@DeleteMapping("/collect")
	@ApiOperation(value = "删除收藏试题", notes = "必须提供试题ID")
	@ApiImplicitParams({ @ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
		@ApiImplicitParam(name = "questionNum", value = "当前为第几题", paramType = "query")
		})
	public JsonMapObject deleteCollectQuestion(//
			@RequestParam("questionID") String questionID,
			@RequestParam("categoryID") String categoryID, 
			@RequestParam("questionNum") Integer questionNum,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {

		QuestionCategory questionCategory = questionCategoryService.getQuestionCategory(categoryID);
		LinkedHashMap<QuestionCategory, Integer> map = collectQuestionService.countCollectQuestionByCategory(userID);
		Set<QuestionCategory> set = map.keySet();
		Integer questionCount = 0;
		for(QuestionCategory category : set) {
			if (category.getCategoryID().equals(questionCategory.getCategoryID())) {
				questionCount = map.get(category);
				break;
			}
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		if (questionCount == 1) {
			String[] ids = {questionID};
			collectQuestionService.deleteCollectQuestion(ids,userID);
			jsonMapObject.put("questionNum", 0);
			jsonMapObject.put("questionCount", 0);
			jsonMapObject.put("question", null);
			jsonMapObject.put("categoryID", categoryID);
			jsonMapObject.put("categoryName", questionCategory.getCategoryName());
			return jsonMapObject;
		}
		Question question = null;
		jsonMapObject.put("preQuestion", null);
		jsonMapObject.put("nextQuestion", null);
		// When the deleted question was not the last, the next one moves into its position and
		// questionNum stays the same. When it was the last, the previous one is shown and the
		// number drops by one. Example: with count 4, deleting number 4 shows the previous
		// question as number 3 of 3.
		if (questionNum<questionCount) {
			question = collectQuestionService.getNextQuestion(userID, categoryID, questionID);
			jsonMapObject.put("questionNum", questionNum);
			jsonMapObject.put("questionCount", questionCount - 1);
			jsonMapObject.put("question", question);
		}else {
			question = collectQuestionService.getPreviousQuestion(userID, categoryID, questionID);
			jsonMapObject.put("questionNum", questionNum-1);
			jsonMapObject.put("questionCount", questionCount - 1);
			jsonMapObject.put("question", question);
		}
		if(question != null) {
			jsonMapObject.put("preQuestion", collectQuestionService.getPreviousQuestion(userID, categoryID, question.getQuestionID()));
			jsonMapObject.put("nextQuestion", collectQuestionService.getNextQuestion(userID, categoryID, question.getQuestionID()));
		}
		jsonMapObject.put("categoryID", categoryID);
		jsonMapObject.put("categoryName", questionCategory.getCategoryName());
		// The deletion runs last, after the shown question and its neighbours have been looked up.
		String[] ids = {questionID};
		collectQuestionService.deleteCollectQuestion(ids,userID);
		return jsonMapObject;
	}
	
	/**
	 * Lists the caller's collected questions of one category, unpaged, in seven type lists. Choice
	 * fill and plain short answer questions fall into none of them.
	 */
	@GetMapping("/collect/questionlist")
	@ApiOperation("收藏试题列表")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
		})
	public JsonMapObject collectQuestionList(@RequestParam String categoryID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		CollectQuestionQuery query = new CollectQuestionQuery();
		query.setPageSize(-1);
		query.setSearchCategoryID(categoryID);
		List<CollectQuestion> listQuestion = collectQuestionService.listQuestion(query, userID);
		List<ExerciseQuestionListModel> SINGLE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> MULTIPLE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> TRUE_FALSE = new ArrayList<>();
		List<ExerciseQuestionListModel> MULTIPLE_FILL = new ArrayList<>();
		List<ExerciseQuestionListModel> THEME_SHORT_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> CASE_ANSWER = new ArrayList<>();
		List<ExerciseQuestionListModel> DISCUSS_ANSWER = new ArrayList<>();
		for(CollectQuestion collectQuestion : listQuestion) {
			packageMessage(collectQuestion,SINGLE_ANSWER,QuestionType.SINGLE_ANSWER);
			packageMessage(collectQuestion,MULTIPLE_ANSWER,QuestionType.MULTIPLE_ANSWER);
			packageMessage(collectQuestion,TRUE_FALSE,QuestionType.TRUE_FALSE);
			packageMessage(collectQuestion,MULTIPLE_FILL,QuestionType.MULTIPLE_FILL);
			packageMessage(collectQuestion,THEME_SHORT_ANSWER,QuestionType.THEME_SHORT_ANSWER);
			packageMessage(collectQuestion,CASE_ANSWER,QuestionType.CASE_ANSWER);
			packageMessage(collectQuestion,DISCUSS_ANSWER,QuestionType.DISCUSS_ANSWER);
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("SINGLE_ANSWER", SINGLE_ANSWER);
		jsonMapObject.put("DISCUSS_ANSWER", DISCUSS_ANSWER);
		jsonMapObject.put("CASE_ANSWER", CASE_ANSWER);
		jsonMapObject.put("MULTIPLE_ANSWER", MULTIPLE_ANSWER);
		jsonMapObject.put("TRUE_FALSE", TRUE_FALSE);
		jsonMapObject.put("MULTIPLE_FILL", MULTIPLE_FILL);
		jsonMapObject.put("THEME_SHORT_ANSWER", THEME_SHORT_ANSWER);
		jsonMapObject.put("categoryID", categoryID);
		return jsonMapObject;
	}
	
	/**
	 * Adds an entry when the collected question has the given type; isTrue is left null.
	 */
	private void packageMessage(CollectQuestion collectQuestion, List<ExerciseQuestionListModel> list,QuestionType type) {
		if (!collectQuestion.getQuestion().getType().equals(type)) {
			return;
		}
		ExerciseQuestionListModel model = new ExerciseQuestionListModel();
		model.setQuestionID(collectQuestion.getQuestion().getQuestionID());
		model.setIsTrue(null);
		list.add(model);
	}
	
	@GetMapping("/collect/jumpquestion")
	@ApiOperation("收藏列表跳转试题")
	@ApiImplicitParams({//
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query")
		})
	public JsonMapObject collectJumpQuestion(@RequestParam String categoryID, @RequestParam String questionID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {

		// Opens a chosen collected question with its neighbours, its position in the category and
		// the category count.
		QuestionCategory questionCategory = questionCategoryService.getQuestionCategory(categoryID);
		LinkedHashMap<QuestionCategory, Integer> map = collectQuestionService.countCollectQuestionByCategory(userID);
		Set<QuestionCategory> set = map.keySet();
		Integer questionCount = 0;
		for(QuestionCategory category : set) {
			if (category.getCategoryID().equals(questionCategory.getCategoryID())) {
				questionCount = map.get(category);
				break;
			}
		}
		
		Question question = questionService.getQuestion(questionID);
		
		Map<QuestionType, Long> questionTypeMap = collectQuestionService.countByQuestionType(userID,categoryID);
		Integer orderNumInCategory = collectQuestionService.getOrderNumInCategory(userID, questionID);
		Integer questionNum = 0;
		// The position is found by walking QuestionType in declaration order. The category's count
		// is added for each type before the question's own type, and then the value from
		// getOrderNumInCategory is added. Example: if SINGLE_ANSWER (3 collected) and
		// MULTIPLE_ANSWER (2) precede TRUE_FALSE, a true/false question with order number 4 gets 3
		// + 2 + 4 = 9. Types with no count add nothing.
		for(QuestionType questionType : QuestionType.values()) {
			if (question.getType().equals(questionType)) {
				questionNum = questionNum + orderNumInCategory;
				break;
			}
			Long num = questionTypeMap.get(questionType);
			if (num != null) {
				questionNum = questionNum + num.intValue(); 
			}
		}
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("question", question);
		jsonMapObject.put("questionNum", questionNum);
		jsonMapObject.put("categoryName", questionCategory.getCategoryName());
		jsonMapObject.put("questionCount", questionCount);
		jsonMapObject.put("categoryID", categoryID);
		jsonMapObject.put("preQuestion", collectQuestionService.getPreviousQuestion(userID, categoryID, questionID));
		jsonMapObject.put("nextQuestion", collectQuestionService.getNextQuestion(userID, categoryID, questionID));
		return jsonMapObject;
	}

	/**
	 * Lists exams open for enrolment, with the caller's enrolment state. Fixed filters: exam
	 * states 2, 3, 4, 6, 7 and 8, enter types 1 and 2, an enrolment start before now and an exam
	 * end after now. Results are filtered in memory, built into models, sorted by enrolment start
	 * and paged by hand as in myExamList.
	 */
	@GetMapping (value = "/enterExamList")
	@ApiOperation(value = "考试报名列表", notes = "考试报名列表")
	@ApiImplicitParams({//
			@ApiImplicitParam(name = "searchExamType", value = "考试类型", paramType = "query"),
			@ApiImplicitParam(name = "searchExamineeState", value = "考生状态0.未报名（只有此处有） 1.已报名2.审核中3.已驳回", paramType = "query"),
			@ApiImplicitParam(name = "searchExamName", value = "考试名称", paramType = "query")
	})
	public JsonQueryObject<ExamModel> enterExamList(@ApiIgnore ExamQuery<ExamModel> query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
			) {
		if (userId == null) {
			log.error("用户未登录");
			return null;
		}
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(new String[]{userId});
		AdminModel adminModel = listOrgUser.getData().get(0);
		String positionClass = adminModel.getPositionClass();
		int pageSize = query.getPageSize();
		Integer searchExamineeState = query.getSearchExamineeState();
		// State 0 (not enrolled per the parameter docs) becomes a user ID filter with the state
		// cleared; searchExamineeState keeps the original value for the second query below.
		if (query.getSearchExamineeState()!=null&&query.getSearchExamineeState() == 0) {//查询条件为未报名时
			query.setSearchUserID(userId);
			query.setSearchExamineeState(null);
		}
		
		query.setSearchExamState(new Integer[] {2,3,4,6,7,8});
		query.setSearchEnterTypes(new Integer[] {1,2});
//		查报名时间在当前之前
		query.setSearchEnterStartDate(new Date());
//		考试结束时间在当前之后
		query.setSearchExamEndDate(new Date());
		query.setPageSize(-1);
		List<Exam> examList = new ArrayList<>();
		// With neither state nor user set, exams are listed regardless of examinee state.
		// Otherwise listEnterExam runs with the caller's ID, and for state 0 a second query with
		// state 4 is appended to the first result.
		if (query.getSearchExamineeState()==null&&query.getSearchUserID()==null) {// 未按考生状态查询
			examList = examService.listEnterExamNoExamineeState(query);
		}else {
			query.setSearchUserID(userId);
			examList = examService.listEnterExam(query);
			if (searchExamineeState != null && searchExamineeState == 0) {
				query.setSearchExamineeState(4);
				List<Exam> stateExamList = examService.listEnterExam(query);
				examList.addAll(stateExamList);
			}
		}
		
		
//		筛选出未加入的非必修专题班考试
		Iterator<Exam> iterator = examList.iterator();
		label: while (iterator.hasNext()) {
			Exam exam = iterator.next();
			//判断是否为非必修的专题班考试
			if (exam.getExamKind()==3&&(exam.getExamState()==6||exam.getExamState()==7||exam.getExamState()==8)) {
				iterator.remove();//非必修的专题班移除
				continue label;
			}
//			筛选岗位分类
			List<EnterPosition> positionList = exam.getPositionList();
			if (positionList==null||positionList.isEmpty()) {
//				为空表示考试没有岗位限制
				continue label;
			}
//			不为空的话岗位没有或者不与考试中的岗位匹配  移除
			if (positionClass==null||!positionList.contains(positionClass)) {
				iterator.remove();
				continue label;
			}
		}
		List<ExamModel> resultList = new ArrayList<>();
		String scopeCode = adminModel.getScopeCode();
		// Exams with assignOrgination 2, marked as not assigned to organisations, are kept, except
		// that kind 2 exams need the caller's scope code to contain the exam's. Other exams need
		// an applying scope code that contains the caller's scope code, the reverse of the
		// substring test in myExamList's competition filter.
		label: for (Exam exam : examList) {
			if (exam.getAssignOrgination() == 2) {//非指定机构考试
				if (exam.getExamKind()==2) {
					if (!scopeCode.contains(exam.getScopeCode())) {
						continue label;
					}
				}
				ExamModel model = new ExamModel(exam);
				model.setExamDuration(exam.getPaperList().get(0).getExamDuration());
				// enterState stays true while the enrolment end date is still after now.
				model.setEnterState(model.getEnterEndDate().after(new Date()));
				List<Examinee> examineeList = examineeService.listExaminee(model.getExamID(), new ExamineeQuery<>());
				int size = examineeList.size();
				model.setExamineeNum(size);
				Examinee examinee = examineeService.getExaminee(exam.getExamID(), userId);
				if (examinee != null) {
					model.setExamineeState(examinee.getExamineeState());
					model.setRecallComment(examinee.getRecallComment());
				}else {
					model.setExamineeState(0);
				}
				resultList.add(model);
			}else {
				List<ExamOrgApply> orgApplies = examOrgApplyService
						.findExamOrgApplyByExamId(exam.getExamID());
				for (ExamOrgApply examOrgApply : orgApplies) {
					if (examOrgApply.getScopeCode().contains(scopeCode)) {
						ExamModel model = new ExamModel(exam);
						model.setExamDuration(exam.getPaperList().get(0).getExamDuration());
						model.setEnterState(model.getEnterEndDate().after(new Date()));
						List<Examinee> examineeList = examineeService.listExaminee(model.getExamID(), new ExamineeQuery<>());
						int size = examineeList.size();
						Integer countExamineeByState = examineeService.countExamineeByState(model.getExamID(),3);
						// For organisation-assigned exams the examinee count leaves out examinees
						// in state 3 (rejected per the parameter docs); the other branch counts
						// every examinee.
						model.setExamineeNum(size - countExamineeByState);
						Examinee examinee = examineeService.getExaminee(exam.getExamID(), userId);
						if (examinee != null) {
							model.setExamineeState(examinee.getExamineeState());
							model.setRecallComment(examinee.getRecallComment());
						}else {
							model.setExamineeState(0);
						}
						resultList.add(model);
						// break keeps a single model per exam even when several applying scopes
						// match.
						break;
					}
				}
			}
		}
		//按报名开始时间排序
		ListSort(resultList);
		query.setCount(resultList.size());
		query.setPageSize(pageSize);
		if (resultList.size()>pageSize) {
			Integer start = (query.getCurrentPage()-1)*pageSize,
					end = query.getCurrentPage()*pageSize,
					count = (int)query.getCount();
			if (end>count) {
				end = count;
			}
			resultList = resultList.subList(start, end);
		}
		// Exercise links are resolved only for the models on the returned page.
		for (ExamModel examModel : resultList) {
			Exercise exercise = exerciseService.getExamAssExercise(examModel.getExamID());
			if (exercise != null) {
				examModel.setExerciseID(exercise.getExerciseID());
				examModel.setExerciseName(exercise.getExerciseName());
			}
		}
		query.setResultList(resultList); 
		return new JsonQueryObject<>(query);
	}
	
//	排序
	private static void ListSort(List<ExamModel> list) {
		// Sorts in ascending order of enrolment start date. Collections.sort is stable, so exams
		// with equal dates keep their list order. An exception while comparing, for example from a
		// null date, is printed and the pair is treated as equal.
		Collections.sort(list, new Comparator<ExamModel>() {
			
			public int compare(ExamModel o1, ExamModel o2) {
				try {
					Date dt1 = o1.getEnterStartDate();
					Date dt2 = o2.getEnterStartDate();
					if (dt1.getTime() > dt2.getTime()) {
						return 1;
					} else if (dt1.getTime() < dt2.getTime()) {
						return -1;
					} else {
						return 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}

			
		});
	}

	/**
	 * Enrols the caller in an exam, or re-enrols a caller who already has an examinee record, and
	 * records the matching audit state. Exams with review enabled put the examinee in state 2
	 * (under review per the list docs) with approval state 1. Other exams use state 1 with
	 * approval state 4.
	 */
	@PostMapping (value = "/enterExam")
	@ApiOperation(value = "考试报名", notes = "提供考试ID")
	@ApiImplicitParams({ @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query") })
	public JsonObject<Object> enterExam(
			@RequestParam("examID") String examID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId,
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName
			) {
		if (userId == null) {
			log.error("用户未登录");
			return null;
		}
		Exam exam = examService.getExam(examID);
		List<Examinee> list = examineeService.listExaminee(examID, new ExamineeQuery<>());
		Integer examineeState = examineeService.countExamineeByState(examID, 3);
		int size = list.size();
		// A quota of 0 means no limit. Otherwise enrolment is refused only when the number of
		// examinees equals the quota exactly.
		if (exam.getExamineeQuota()==0||exam.getExamineeQuota() != size) {//比赛限制报名人数为0时表示不限制人数
		} else {
			return new JsonErrorObject("报名人数已满");
		}
		// Enrolment closes once the enrolment end date is before now.
		if (exam.getEnterEndDate().before(new Date())) {
			return new JsonErrorObject("报名已截止");
		}
		Examinee examineeEnterAgain = examineeService.getExaminee(examID, userId);
		// A returning examinee keeps its record and audit: the examinee state and approval state
		// are reset and the audit's taches are cleared, and only the review path also resets the
		// audit start date. The audit record must already exist.
		if (examineeEnterAgain != null) {
			if (exam.isReview()) {
				examineeService.updateExamineeState(2, examineeEnterAgain.getExamineeID());
				ExamAudit examAudit = examAuditService.findExamAuditById(examID , examineeEnterAgain.getExamineeID());
				examAudit.setApprovalState(1);
				examAudit.setStartDate(new Date());
				examAuditService.updateExamAudit(examAudit);
				examAuditService.clearExamAuditTache(examAudit.getApprovalID());
			} else {
				examineeService.updateExamineeState(1, examineeEnterAgain.getExamineeID());	
				ExamAudit examAudit = examAuditService.findExamAuditById(examID , examineeEnterAgain.getExamineeID());
				examAudit.setApprovalState(4);
				examAuditService.updateExamAudit(examAudit);
				examAuditService.clearExamAuditTache(examAudit.getApprovalID());
			}
		} else {
			List<Examinee> examineeList = new ArrayList<Examinee>();
			Examinee examinee = new Examinee();
			examinee.setExamineeAssociateID(userId);
			// The USERNAME header is Base64 text decoded as UTF-8; input that is not valid Base64
			// makes the decoder throw IllegalArgumentException.
			examinee.setExamineeName(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
			if (exam.isReview()) {
				// 读取考试是否需要审核
				examinee.setExamineeState(2);
			} else {
				examinee.setExamineeState(1);
			}
			examineeList.add(examinee);
			examineeService.addExaminee(examID, examineeList);
			// The record is read again to get its examinee ID and stored state before the audit
			// record is written.
			Examinee newExaminee = examineeService.getExaminee(examID, userId);
			if (newExaminee.getExamineeState()==2) {
				ExamAudit examAudit = new ExamAudit();
				examAudit.setExamID(examID);
				examAudit.setExamineeID(newExaminee.getExamineeID());
				examAudit.setApprovalState(1);
				examAudit.setStartDate(new Date());
				examAuditService.addExamAudit(examAudit);
			}else {
				ExamAudit examAudit = new ExamAudit();
				examAudit.setExamID(examID);
				examAudit.setExamineeID(newExaminee.getExamineeID());
				examAudit.setApprovalState(4);
				examAudit.setStartDate(new Date());
				examAuditService.addExamAudit(examAudit);
			}
		}
		return new JsonSuccessObject();
	}
	
	@PutMapping (value = "/recallenter")
	@ApiOperation(value = "撤回报名", notes = "提供考试ID")
	@ApiImplicitParams({ @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
		@ApiImplicitParam(name = "recallComment", value = "撤回原因", paramType = "query")})
	public JsonObject<Object> recallEnter(//
			@RequestParam("examID") String examID, 
			@RequestParam("recallComment") String recallComment,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
		// Withdrawal is allowed only while the exam is in state 2 (not started per the list docs).
		// After the service records the reason, the audit's approval state is set to 6; the
		// examinee and its audit record must exist.
		Exam exam = examService.getExam(examID);
		if(exam.getExamState() != 2) {
			return new JsonErrorObject("当前考试不可撤回");
		}
		examineeService.recallEnter(examID,userId,recallComment);
		Examinee examinee = examineeService.getExaminee(examID, userId);
		ExamAudit examAudit = examAuditService.findExamAuditById(examID , examinee.getExamineeID());
		examAudit.setApprovalState(6);
		examAuditService.updateExamAudit(examAudit);
		return new JsonSuccessObject();
	}
	
	@GetMapping (value = "/getUserCertificate")
	@ApiOperation(value = "查看证书", notes = "提供考试ID")
	@ApiImplicitParams({ @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query") })
	public JsonObject<Object> getUserCertificate(@RequestParam("examID") String examID,HttpServletRequest request) {
		
		// Returns an empty success object; neither examID nor the request is read.
		return new JsonSuccessObject();
	}
	
	/**
	 * Serves calls from other services. The body query is used as given, with searchUserID copied
	 * into the examinee association so fillNewExamList resolves that user. The service's own
	 * paging applies, with no in-memory filtering. A failure while building models leaves the
	 * result list null.
	 */
	@PostMapping("/ms/listExam")
	@ApiOperation(value = "微服务调用：分页查询班级考试安排信息", notes = "Exam描述")
	@ApiImplicitParams({//
			@ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
			@ApiImplicitParam(name = "searchExamState", value = "考试状态查询条件", paramType = "query"),
			@ApiImplicitParam(name = "categoryID", value = "考试分类ID", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "开始查询时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "结束查询时间", paramType = "query"),
			@ApiImplicitParam(name = "searchExamKind", value = "考试种类", paramType = "query") })
	public JsonSuccessObject<ExamQuery<ExamModel>> listExamMs(@RequestBody ExamQuery<ExamModel> query) {
		query.setSearchExamineeAssociateID(query.getSearchUserID());
		List<Exam> listExam = examService.listExam(query);
		List<ExamModel> listExamModel = null;
		try {
			listExamModel = fillNewExamList(query, listExam);
		} catch (Exception e) {
			log.error("获取考试列表错误",e);
		}
		query.setResultList(listExamModel);
		return new JsonSuccessObject<>(query);
	}
	
	/**
	 * Rebuilds the paper cache for every examinee paper. The questions are loaded from storage by
	 * generateExamPaperCache, the examinee paper ID and saved answers are added, and the result is
	 * stored under the paper's cache code. Each examinee paper's Paper must exist.
	 */
	@GetMapping(value = "/updateInfo")
	@ApiOperation(value = "更新数据", notes = "")
	public JsonObject<Object> updateInfo(HttpServletRequest request) {
		List<ExamineePaper> epList = examineePaperService.examineePaperAllList();
		int i = 0;
		for (ExamineePaper ep : epList) {
			Paper paper = paperService.getPaper(ep.getPaperID());
			ExamPaperCacheObject cacheObject = null;
			paper.getPaperType();
			
			if(cacheObject == null) {
				cacheObject = generateExamPaperCache(ep.getExamineeID(), paper, ep.getExamineePaperID());
			}
			
			cacheObject.setExamineePaperID(ep.getExamineePaperID());
			
			//获取缓存答案
			List<ExamineeAnswer> answerList = examineePaperService.listExamineeAnswer(ep.getExamineePaperID());
			if(answerList != null) {
				for(ExamineeAnswer examineeAnswer : answerList) {
					examineeAnswer.setExamineePaperID(ep.getExamineePaperID());
					cacheObject.addAnswer(examineeAnswer.getQuestionID(), examineeAnswer);
				}
			}
			//保存缓存
			examPaperCacheDao.setExamPaper(ep.getCacheCode(), cacheObject);
		}
		return new JsonSuccessObject();
	}
	/**
	 * Creates a cache object for the examinee and paper, then adds the questions of that examinee
	 * paper in the order the service lists them.
	 */
	private ExamPaperCacheObject generateExamPaperCache(String examineeID, Paper paper, String examineePaperID) {
		List<Question> questionList = examineePaperService.listQuestionByExamineePID(examineePaperID);
		ExamPaperCacheObject cacheObject = new ExamPaperCacheObject(examineeID, paper.getPaperID());
		for(Question question : questionList) {
			cacheObject.addQuestion(question);
		}
		return cacheObject;
	}
	
	/**
	 * Recalculates every examinee paper of one paper and prints how many remain before each one.
	 * Because i++ is read before it increments, three papers print 3, 2, 1.
	 */
	@GetMapping(value = "/recalculation")
	@ApiOperation(value = "重新计算考试数据", notes = "")
	@ApiImplicitParams({ @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query") })
	public JsonObject<Object> Recalculation(@RequestParam("paperID") String paperID,HttpServletRequest request) {
		List<ExamineePaper> epList = examineePaperService.examineePaperListByPaperID(paperID);
		
		int i = 0;
		for (ExamineePaper ep : epList) {
			examineePaperService.recalculation(ep);
			System.out.println("重新计算考试剩余：" + (epList.size() - (i++)));
		}
		return new JsonSuccessObject();
	}

}
