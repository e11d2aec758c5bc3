/*
 * Serves the marker workbench endpoints under /workbench/mark. They list the exams a marker is
 * assigned to and fetch the papers to mark. They save marks and show one examinee paper with its
 * answers merged in. They also send papers back for re-marking, change the pass score, publish
 * results and export a score sheet. Every handler delegates to the injected services and keeps no
 * state of its own beyond those beans. The score list and the export both load each examinee's
 * last paper, read its cached question and answer maps by cache code, and split answer scores into
 * objective and subjective totals.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.dao.cache.ExamPaperCacheDao;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserQuery;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.mark.ExamineePaperMark;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkQuery;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkService;
import com.belvefen.pd.elearning.exam.service.mark.MarkExam;
import com.belvefen.pd.elearning.exam.service.mark.MarkPaper;
import com.belvefen.pd.elearning.exam.service.mark.Marker;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.utils.excelexport.ExcelTempletExport;
import com.belvefen.pd.elearning.exam.web.model.MarkExamineeModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * <pre>
 * 功能说明：workbench阅卷管理
 * </pre>
 */
@RestController
@RequestMapping("/workbench/mark")
@Api(tags = "workbench阅卷管理")
public class MarkManageController  {

	@Autowired
	private ExamService examService;

	@Autowired
	private PaperService paperService;
	@Autowired
	private ManualMarkService manualMarkService;
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	@Autowired
	private ExamineePaperService examineePaperService;
	@Autowired
	private ExamineeService examineeService;

	/**
	 * Reads the cached paper object by an examinee paper's cache code; the score grid, preview and
	 * export all take their question and answer maps from it.
	 */
	@Autowired
	private ExamPaperCacheDao examPaperCacheDao;

	/**
	 * Used by both publish endpoints to attempt a certificate for each published examinee.
	 */
	@Autowired
	private ExamCertificateService examCertificateService;

	/**
	 * Lists exams where the caller, taken from the authService.USERID header, is a marker, then
	 * fills four counters per exam with one service call each.
	 */
	@GetMapping("/markExamList")
	@ApiOperation(value = "分页查询管理员阅卷管理列表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchExamName", value="考试名称",paramType = "query"),
		@ApiImplicitParam(name = "searchExamState", value="考试状态",paramType = "query"),
	})
	public JsonQueryObject<MarkExam> markExamList(@ApiIgnore ManualMarkQuery<MarkExam>query,
												   @ApiParam(name = "authService.USERID",value = "用户ID",required = true) @RequestHeader(name="authService.USERID") String userId) {
		// The marker filter is set from the header after binding, so any value sent in the query
		// string is overwritten.
		query.setSearchMarkerAssociateID(userId);
		List<MarkExam> listMarkExam = manualMarkService.listMarkExam(query);
		for (MarkExam markExam : listMarkExam) {
			//考试人数
			Integer countExamineeByState = examineeService.countExamineeByState(markExam.getExamID(), 1);
			markExam.setExamNum(countExamineeByState);
			//提交人数
			Integer submitExamineeNum = manualMarkService.countSubmitExamineeNum(markExam.getExamID());
			markExam.setSubmitNum(submitExamineeNum);
			//分配任务数量
			Integer countMarkerMarkNum = manualMarkService.countMarkerMarkNum(markExam.getExamID(), userId,null);
			markExam.setAssignPaperNum(countMarkerMarkNum);
			//完成数量
			Integer countMarkerMarkNum2 = manualMarkService.countMarkerMarkNum(markExam.getExamID(), userId,2);
			markExam.setCompleteMarkNum(countMarkerMarkNum2);

		}
		// The results are put back on the same query object, so the response carries them together
		// with the query's paging fields.
		query.setResultList(listMarkExam);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Returns the papers the calling marker can open for the exam given by searchExamID; as in the
	 * exam list, the marker ID comes only from the header.
	 */
	@GetMapping("/openMark")
	@ApiOperation(value = "管理员阅卷")
	@ApiImplicitParams(
		{
			@ApiImplicitParam(name="searchExamID",value = "考试ID",paramType = "query")
		}
	)
	public JsonQueryObject<Object> openMark(ManualMarkQuery query,
											 @ApiParam(name = "authService.USERID",value = "用户ID",required = true) @RequestHeader(name="authService.USERID") String userId){
		query.setSearchMarkerAssociateID(userId);
		List<MarkPaper> examineePaper = manualMarkService.listOpenMark(query);
		query.setResultList(examineePaper);
		return new JsonQueryObject<>(query);
	}

	@PostMapping("/submitMarkResult")
	@ApiOperation(value = "提交阅卷结果")
	@ApiImplicitParams(
			{

			}
	)
	public JsonObject<Object> submitMarkResult(MarkPaper markPaper){
		// The whole MarkPaper bound from request fields is handed to the service, and success is
		// returned unless the service throws.
		manualMarkService.saveMarkResult(markPaper);


		return new JsonSuccessObject();
	}


	/**
	 * Builds the score management grid. It takes the user IDs of examinees assigned to the caller
	 * for this exam and lets the user service filter and page them. Then, for each returned user,
	 * it computes objective and subjective totals from that examinee's latest paper.
	 */
	@GetMapping("/examineeList")
	@ApiOperation(value = "成绩管理考生列表")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name="searchName",value = "考生名称查询条件",paramType = "query"),
					@ApiImplicitParam(name="searchUserName",value = "用户名",paramType = "query"),
					@ApiImplicitParam(name="searchOrgName",value = "机构名称",paramType = "query"),
					@ApiImplicitParam(name = "examID",value = "考试ID",paramType = "query")
			}
	)
	public JsonQueryObject<Object> examineeList(@ApiIgnore UserQuery query,
												@RequestParam("examID") String examID,
												@ApiParam(name = "authService.USERID",value = "用户ID",required = true) @RequestHeader(name="authService.USERID") String userId){
		List<String> listExamineeAssociateIDs = manualMarkService.listExamineeAssociateIDs(examID,userId);
		// With no assigned examinees, the user service is not called and the query goes back with
		// no result list set.
		if(listExamineeAssociateIDs.size()==0){
			return new JsonQueryObject<>(query);
		}
		// Limiting the user search to the assigned IDs leaves the name, username and organisation
		// filtering and the paging to the remote service.
		query.setSearchUserIds(listExamineeAssociateIDs.toArray(new String[] {}));
		UserQuery<AdminModel> listAdminUser = orgUserFeignClient.listAdminUser(query);
		// Paging fields are copied from the remote result, so the response describes the page the
		// user service actually returned.
		query.setPageSize(listAdminUser.getPageSize());
		query.setCurrentPage(listAdminUser.getCurrentPage());
		query.setMinPage(listAdminUser.getMinPage());
		query.setMaxPage(listAdminUser.getMaxPage());
		query.setCount(listAdminUser.getCount());
		List<AdminModel> list = listAdminUser.getData();

		List<MarkExamineeModel> modelList = new ArrayList<>();
		for (AdminModel adminModel : list) {
			MarkExamineeModel model = new MarkExamineeModel();
			model.setAdminModel(adminModel);
			//获取及格分
			Exam exam = examService.getExam(examID);
			// Only the first paper of the exam supplies the pass score, the same paper that
			// changePassScore edits.
			model.setPassScore(exam.getPaperList().get(0).getPassScore());

			//查询考生当前阅卷人
			Marker findMarker = manualMarkService.findMarker(examID, userId);;
			model.setMarkerName((findMarker.getMarkerName()));
			model.setMarkerID(findMarker.getMarkerID());

			//获取阅卷ID
			Examinee examinee = examineeService.getExaminee(examID,adminModel.getUserId());;
			List<ExamineePaper> listExamineePaper = examineePaperService.listExamineePaper(examinee.getExamineeID(), examID);
			// The last entry of the list is taken as the examinee's current paper; an empty list
			// throws IndexOutOfBoundsException here.
			ExamineePaper examineePaper = listExamineePaper.get(listExamineePaper.size()-1);
			model.setExamineePaperID(examineePaper.getExamineePaperID());


			//查询考生答题信息
			model.setExamineeID(examineePaper.getExamineeID());
			String cacheCode = examineePaper.getCacheCode();
			// The cached object groups questions by type and keys the examinee's answers by
			// question ID; the totals below come from this cache, not from mark records.
			ExamPaperCacheObject examPaper = examPaperCacheDao.getExamPaper(cacheCode);
			Map<QuestionType, List<Question>> questionMap = examPaper.getQuestionMap();
			Map<String, ExamineeAnswer> answerMap = examPaper.getAnswerMap();
			int objectiveScore = 0;
			int subjectiveScore = 0;

			Set<QuestionType> questionTypeSet = questionMap.keySet();

			for (QuestionType questionType : questionTypeSet) {
				// Single answer, multiple answer, choice fill and true/false count as objective,
				// and every other type adds to the subjective total. Objective answers are read
				// without a null check on the score, while subjective scores may be null and are
				// skipped. Each score is truncated by intValue before summing, so answers of 2.5
				// and 3.7 add 2 and 3, giving 5.
				if(questionType == QuestionType.SINGLE_ANSWER || questionType == QuestionType.MULTIPLE_ANSWER
						|| questionType == QuestionType.CHOICE_FILL || questionType == QuestionType.TRUE_FALSE){
					List<Question> questionList = questionMap.get(questionType);
					for (Question question : questionList) {
						ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
						// An unanswered question has no map entry and adds nothing.
						if(examineeAnswer!=null){
							objectiveScore += examineeAnswer.getAnswerScore().intValue();
						}
					}
				}else{
					List<Question> questionList = questionMap.get(questionType);
					for(Question question: questionList){
						ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
						if(examineeAnswer!=null && examineeAnswer.getAnswerScore()!=null){
							subjectiveScore += examineeAnswer.getAnswerScore().intValue();
						}
					}
				}
			}
			model.setObjectiveScore(objectiveScore);
			model.setSubjectiveScore(subjectiveScore);
			model.setExamineeExamState(examinee.getExamineeExamState());
			// Examinee state 4 is shown as publish state 2, and any other state as publish state
			// 1.
			if(examinee.getExamineeExamState()==4){
				model.setPublishState(2);
			}else{

				model.setPublishState(1);
			}

			// The mark state comes from the record that pairs the caller's marker ID with this
			// paper.
			ExamineePaperMark findExamineePaperMark = manualMarkService.findExamineePaperMark(findMarker.getMarkerID(), examineePaper.getExamineePaperID());
			model.setMarkState(findExamineePaperMark.getMarkState());
			modelList.add(model);
		}


		query.setResultList(modelList);

		return new JsonQueryObject<>(query);
	}

	/**
	 * Returns one examinee paper for viewing: the cached paper with each answered question's
	 * chosen items and answer texts copied onto it, plus the exam name and description, found by
	 * going from paper to exam.
	 */
	@GetMapping("/preview")
	@ApiOperation(value="查看试卷",notes = "必须提供考生试卷ID")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "examineePaperID",value = "考生试卷ID",paramType = "query")
			}
	)
	public JsonObject previewPaper(@RequestParam("examineePaperID")String examineePaperID){

		ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
		//根据缓存key获取试卷信息
		String cacheCode = examineePaper.getCacheCode();
		ExamPaperCacheObject examPaper = examPaperCacheDao.getExamPaper(cacheCode);
		// spellAnswer changes the cached object's questions in place and returns the same
		// instance.
		examPaper = spellAnswer(examPaper);

		//获取试卷ID
		String paperID = examPaper.getPaperID();
		Paper paper = paperService.getPaper(paperID);
		Exam exam = examService.getExam(paper.getExamID());


		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("spellAnswer",examPaper);// 试卷内题目及答案信息
		jsonMapObject.put("examName",exam.getExamName());//考试名称
		jsonMapObject.put("description",exam.getDescription());//考试简介

		return jsonMapObject;

	}

	//拼接答案
	private ExamPaperCacheObject spellAnswer(ExamPaperCacheObject examPaperCacheObject){

		// For each question that has an answer entry, sets the right flag, the chosen item IDs in
		// answer order, and a map from item ID to answer content; unanswered questions are left as
		// cached.
		Map<QuestionType, List<Question>> questionMap = examPaperCacheObject.getQuestionMap();
		Map<String, ExamineeAnswer> answerMap = examPaperCacheObject.getAnswerMap();
		Set<QuestionType> set = questionMap.keySet();
		for(QuestionType questionType : set){
			List<Question> list = questionMap.get(questionType);
			for(Question question : list){
				ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
				if(examineeAnswer==null){//说明没有作答
					continue;
				}
				question.setRight(examineeAnswer.isRight());
				List<ExamineeAnswerItem> examineeAnswerList = examineeAnswer.getExamineeAnswerList();
				List<String> itemlist = new ArrayList<>();
				Map<String,String> answerContentMap = new HashMap<>();
				for (ExamineeAnswerItem examineeAnswerItem : examineeAnswerList) {
					// The item ID is added even when null, so itemIDs keeps one entry per answer
					// item and can hold nulls.
					itemlist.add(examineeAnswerItem.getItemID());
					if(examineeAnswerItem.getItemID()!=null){
						answerContentMap.put(examineeAnswerItem.getItemID(),examineeAnswerItem.getAnswerContent());
					}else{
						// An answer item without an item ID is keyed by the question ID instead;
						// if several such items exist, the last one's content wins.
						answerContentMap.put(question.getQuestionID(),examineeAnswerItem.getAnswerContent());
					}
				}
				question.setItemIDs(itemlist.toArray(new String[]{}));
				question.setAnswerContentMap(answerContentMap);
			}
		}


		return examPaperCacheObject;
	}

	/**
	 * Sends the given papers back for re-marking by setting this marker's mark record for each to
	 * state 1. Every paper is checked first: if any examinee's state is not 4, the call returns an
	 * error naming that examinee and no record is changed.
	 */
	@PostMapping("/againmark")
	@ApiOperation(value = "教师重新阅卷")
	@ApiImplicitParams(
			{
				@ApiImplicitParam(name = "examID",value = "考试ID",paramType = "query"),
				@ApiImplicitParam(name = "markerID",value = "阅卷人ID",paramType = "query"),
				@ApiImplicitParam(name = "examineePaperIDs", value = "考生试卷ID数组",paramType = "query")
			}
	)
	public JsonObject<Object> againMark(@RequestParam("examID")String examID,@RequestParam("markerID")String markerID,@RequestParam("examineePaperIDs")String[] examineePaperIDs){
		for(String examineePaperID:examineePaperIDs){
			//判断如果要重新阅卷的考生中有已发布成绩的则不让操作
			ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
			Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());
			if(examinee.getExamineeExamState()!=4){
				return new JsonErrorObject("考生:"+examinee.getExamineeName() + "已公布成绩，不可重新阅卷");
			}
		}
		// Runs only after every paper has passed the check above, so one failing examinee leaves
		// all records as they were.
		for(String examineePaperID:examineePaperIDs){
			ExamineePaperMark findExamineePaperMark = manualMarkService.findExamineePaperMark(markerID, examineePaperID);
			findExamineePaperMark.setMarkState(1);
			manualMarkService.updateExamineePaperMark(findExamineePaperMark);
		}
		return new JsonSuccessObject();
	}

	//调整及格分
	@PostMapping("/changePassScore")
	@ApiOperation(value = "调整及格分")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name="examID",value = "考试ID",paramType = "query"),
					@ApiImplicitParam(name = "passScore",value = "及格分",paramType = "query")
			}
	)
	public JsonObject<Object> changePassScore(@RequestParam("examID") String examID,
											  @RequestParam("passScore") Integer passScore){

		ExamineeQuery<Examinee> query = new ExamineeQuery<>();
		query.setPageSize(-1);
		List<Examinee> listExaminee = examineeService.listExaminee(examID, query);
		for(Examinee examinee:listExaminee){
			// Any examinee whose state is neither 4 nor 1 stops the call before the paper is
			// touched.
			if(examinee.getExamineeExamState()!=4 && examinee.getExamineeExamState()!=1){
				return new JsonErrorObject("已有考生公布成绩，不可调整及格分");
			}
		}


		List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
		// Only the first paper of the exam is updated; an exam with no papers makes get(0) throw.
		Paper paper = paperByExamID.get(0);
		paper.setPassScore(passScore);
		paperService.updatePaper(paper);

		return new JsonSuccessObject();
	}


	/**
	 * Publishes the given papers for one marker in two passes. First, any paper whose mark record
	 * is still in state 1 ends the call with an error naming its examinee, before anything
	 * changes. Then each paper is totalled, the examinee or paper state is updated, and a
	 * certificate is attempted.
	 */
	@PostMapping("/publishScore")
	@ApiOperation(value = "公布成绩")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "examID",value = "考试ID",paramType = "query"),
					@ApiImplicitParam(name = "markerID",value = "阅卷人ID",paramType = "query"),
					@ApiImplicitParam(name = "examineePaperIDs", value = "考生试卷ID数组",paramType = "query")
			}
	)
	public JsonObject<Object> publishScore(@RequestParam("examID")String examID,
										   @RequestParam("markerID")String markerID,@RequestParam("examineePaperIDs")String[] examineePaperIDs){
		for(String examineePaperID:examineePaperIDs){
			ExamineePaperMark examineePaperMark = manualMarkService.findExamineePaperMark(markerID, examineePaperID);
			if(examineePaperMark.getMarkState()==1){
				ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
				Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());
				return new JsonErrorObject("考生："+examinee.getExamineeName() + "未阅卷，请先阅卷后再公布成绩");
			}
		}



		for(String examineePaperID:examineePaperIDs){
			ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
			// When markExamineePagperTotal returns true, the examinee moves to state 2; otherwise
			// only the paper-level state update runs.
			boolean markExamineePagperTotal = examineePaperService.markExamineePagperTotal(examineePaperID);
			if(markExamineePagperTotal){
				examineeService.updateExamineeExamState(examineePaper.getExamineeID(),2);
			}else{
				examineePaperService.updateExamineeState(examineePaperID);
			}
			// The certificate call runs for every published paper whichever branch was taken;
			// whether a certificate results is left to the service.
			examCertificateService.issueCretificate(examID,examineePaper.getExamineeID(),1,null);
		}

		return new JsonSuccessObject();
	}


	/**
	 * Same two-pass publish as publishScore, but the paper IDs come from all of this marker's mark
	 * records for the exam, so no selection is needed.
	 */
	@PostMapping("/publishAllScore")
	@ApiOperation(value = "全部公布成绩")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "examID",value = "考试ID",paramType = "query"),
					@ApiImplicitParam(name = "markerID",value = "阅卷人ID",paramType = "query")
			}
	)
	public JsonObject<Object> publishAllScore(@RequestParam("examID")String examID,@RequestParam("markerID")String markerID){

			// Mark records are listed with a null state argument and reduced to their paper IDs;
			// each ID is looked up again below before its state is checked.
			List<ExamineePaperMark> listExamineePaperMark = manualMarkService.listExamineePaperMark(examID, markerID,null);
			List<String> list = listExamineePaperMark.stream().map(examineePaperMark -> examineePaperMark.getExamineePaperID()).collect(Collectors.toList());

			for(String examineePaperID:list){
				// The record is fetched again by marker and paper, so the state checked is what
				// findExamineePaperMark returns, not the listed copy.
				ExamineePaperMark examineePaperMark = manualMarkService.findExamineePaperMark(markerID, examineePaperID);
				if(examineePaperMark.getMarkState()==1){
					ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
					Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());
					return new JsonErrorObject("考生："+examinee.getExamineeName() + "未阅卷，请先阅卷后再公布成绩");
				}
			}

			for(String examineePaperID:list){
				// As in publishScore, the total is computed per paper and decides between the
				// examinee-level and paper-level state update.
				ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
				boolean markExamineePagperTotal = examineePaperService.markExamineePagperTotal(examineePaperID);
				if(markExamineePagperTotal){
					examineeService.updateExamineeExamState(examineePaper.getExamineeID(),2);
				}else{
					examineePaperService.updateExamineeState(examineePaperID);
				}
				examCertificateService.issueCretificate(examID,examineePaper.getExamineeID(),1,null);
			}



		return new JsonSuccessObject();
	}


	/**
	 * Writes an Excel score sheet, built from a template, for the caller's assigned examinees.
	 * Unlike examineeList, it passes no paging values to the user service and builds one row per
	 * assigned ID. A row is added even when the filters left that user out, and then its user
	 * details are null.
	 */
	@GetMapping("/exportExamineeScore")
	@ApiOperation(value = "导出考生成绩列表")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name="searchName",value = "考生名称查询条件",paramType = "query"),
					@ApiImplicitParam(name="searchUserName",value = "用户名",paramType = "query"),
					@ApiImplicitParam(name="searchOrgName",value = "机构名称",paramType = "query"),
					@ApiImplicitParam(name = "examID",value = "考试ID",paramType = "query")
			}
	)
	public void exportExamineeScore(@ApiIgnore UserQuery query,
												@RequestParam("examID") String examID,
												@ApiParam(name = "authService.USERID",value = "用户ID",required = true) @RequestHeader(name="authService.USERID") String userId,
												HttpServletRequest request, HttpServletResponse response) throws Exception {
		List<MarkExamineeModel> list = new ArrayList<>();
		List<String> listExamineeAssociateIDs = manualMarkService.listExamineeAssociateIDs(examID, userId);
		if(listExamineeAssociateIDs.size()==0){
			// With no assigned examinees, an empty sheet from the same template is still written,
			// so the client always gets a file.
			ExcelTempletExport.downloadExcel("/template/templateExamineeScore.xlsx", list, "考生成绩统计", response);
			return;
		}
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(query.getSearchName(),query.getSearchUserName(),query.getSearchOrgName(), listExamineeAssociateIDs.toArray(new String[]{}), null);
		List<AdminModel> adminModels = listOrgUser.getData();
		// Indexing users by ID lets the rows follow the order of the assigned IDs rather than the
		// order the user service returned.
		Map<String, AdminModel> adminMap = new HashMap<>();
		for(AdminModel adminModel : adminModels){
			adminMap.put(adminModel.getUserId(),adminModel);
		}

		for(String examineeAssociateID:listExamineeAssociateIDs){
			MarkExamineeModel model = new MarkExamineeModel();
			model.setAdminModel(adminMap.get(examineeAssociateID));
			// As in examineeList, the caller's marker record is used for every row.
			Marker findMarker = manualMarkService.findMarker(examID, userId);;
			model.setMarkerName((findMarker.getMarkerName()));

			//获取阅卷ID
			Examinee examinee = examineeService.getExaminee(examID, examineeAssociateID);
			List<ExamineePaper> listExamineePaper = examineePaperService.listExamineePaper(examinee.getExamineeID(), examID);
			// The last paper in the list is used, and an empty list throws here too.
			ExamineePaper examineePaper = listExamineePaper.get(listExamineePaper.size()-1);

			String cacheCode = examineePaper.getCacheCode();
			ExamPaperCacheObject examPaper = examPaperCacheDao.getExamPaper(cacheCode);
			Map<QuestionType, List<Question>> questionMap = examPaper.getQuestionMap();
			Map<String, ExamineeAnswer> answerMap = examPaper.getAnswerMap();
			int objectiveScore = 0;
			int subjectiveScore = 0;

			Set<QuestionType> questionTypeSet = questionMap.keySet();

			// Same objective and subjective split and truncation as examineeList; a change to one
			// should be matched in the other so the grid and the export agree.
			for (QuestionType questionType : questionTypeSet) {
				if(questionType == QuestionType.SINGLE_ANSWER || questionType == QuestionType.MULTIPLE_ANSWER
						|| questionType == QuestionType.CHOICE_FILL || questionType == QuestionType.TRUE_FALSE){
					List<Question> questionList = questionMap.get(questionType);
					for (Question question : questionList) {
						ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
						if(examineeAnswer!=null){
							objectiveScore += examineeAnswer.getAnswerScore().intValue();
						}
					}
				}else{
					List<Question> questionList = questionMap.get(questionType);
					for(Question question: questionList){
						ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());
						if(examineeAnswer!=null && examineeAnswer.getAnswerScore()!=null){
							subjectiveScore += examineeAnswer.getAnswerScore().intValue();
						}
					}
				}
			}
			model.setObjectiveScore(objectiveScore);
			model.setSubjectiveScore(subjectiveScore);

			list.add(model);
		}
		// The rows fill the same template as the empty case, under the same sheet name, and are
		// written straight to the response.
		ExcelTempletExport.downloadExcel("/template/templateExamineeScore.xlsx", list, "考生成绩统计", response);
	}

}
