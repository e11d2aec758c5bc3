/*
 * Serves the workbench REST API for exam arrangements. It covers creating and editing an exam
 * together with its paper, question-drawing rules, attached questions, examinees and their audit
 * rows, markers and their ratios, exam categories, live process management, and lookups for other
 * microservices. Each handler delegates storage to an injected service and wraps the outcome in a
 * JSON success, error, query or growl object. The org-user Feign client turns user IDs into names
 * and contacts. The state-machine client gets one instance per new exam, and the state machine
 * calls back into publishcheck and examtaskcheck before it moves an exam on. The caller's identity
 * arrives in authService.* headers, with the user name Base64-encoded in UTF-8.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonListObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.utils.DateUtils;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.ms.adapter.call.RemoteCallService;
import com.belvefen.pd.elearning.exam.feignclient.fsminstance.FsmFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.User;
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserQuery;
import com.belvefen.pd.elearning.exam.json.JsonGrowlMessageObject;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.NotifyRecord;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.NotifyUserInfo;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.SystemMsgMessage;
import com.belvefen.pd.elearning.exam.rabbitmq.sender.SystemMsgSender;
import com.belvefen.pd.elearning.exam.service.audit.ExamAudit;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.category.ExamCategory;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryQuery;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryService;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.exam.EnterPosition;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.log.OperationLogService;
import com.belvefen.pd.elearning.exam.service.mark.ExamineePaperMark;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkQuery;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkService;
import com.belvefen.pd.elearning.exam.service.mark.MarkExam;
import com.belvefen.pd.elearning.exam.service.mark.MarkPaper;
import com.belvefen.pd.elearning.exam.service.mark.Marker;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionConvertResult;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.convert.ConvertService;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRule;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleService;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleValue;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticService;
import com.belvefen.pd.elearning.exam.service.tag.TagService;
import com.belvefen.pd.elearning.exam.web.model.AssignmentRuleModel;
import com.belvefen.pd.elearning.exam.web.model.AuditExamineeModel;
import com.belvefen.pd.elearning.exam.web.model.ExamCategoryModel;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryQuery;
import com.belvefen.pd.elearning.exam.web.model.ExamModel;
import com.belvefen.pd.elearning.exam.web.model.ExamineeModel;
import com.belvefen.pd.elearning.exam.web.model.MarkerModel;
import com.belvefen.pd.elearning.exam.web.model.PaperModel;
import com.belvefen.pd.elearning.exam.web.model.ProcessManageExamineeModel;
import com.belvefen.pd.elearning.exam.web.model.ProcessManageModel;
import com.belvefen.pd.elearning.exam.web.model.QuestionModel;
import com.belvefen.pd.elearning.exam.web.model.RuleModel;
import com.belvefen.pd.elearning.exam.web.model.UnitAuditExamModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 考试接口
 *
 */

@RestController
@RequestMapping("/workbench/exam")
@Api(tags = "workbench考试管理")
public class ExamController {
	
	/** 考试Service. */
	@Autowired
	private ExamService examService;
	
	/** 考试分类Service. */
	@Autowired
	private ExamCategoryService examCategoryService;
	
	/** 试卷Service. */
	@Autowired
	private PaperService paperService;
	
	/** 匹配规则Service. */
	@Autowired
	private AssignmentRuleService ruleService; 
	
	/** 考生Service. */
	@Autowired
	private ExamineeService examineeService;
	
	/** 试题Service. */
	@Autowired
	private QuestionService questionService;
	
	/** 导入试题Service. */
	@Autowired
	private ConvertService convertService;
	
	/** 操作日志Service. */
	@Autowired
	private OperationLogService operationLogService;
	
	/** 考生试卷Service. */
	@Autowired
	private ExamineePaperService examineePaperService;
	
	/** 统计Service. */
	@Autowired
	private StatisticService statisticService;
	
	/** 远程调用Service. */
	@Autowired
	private RemoteCallService remoteCallService;
	
	/** 阅卷Service. */
	@Autowired
	private ManualMarkService manualMarkService;
	
    /** 用户信息Service. */
    @Autowired
	private OrgUserFeignClient orgUserFeignClient;
    
	/** 标签Service. */
    @Autowired
    private TagService tagService;
    
    /** 考试委任. */
    @Autowired
    private ExamOrgApplyService examOrgApplyService;
    
    /** 状态机Client. */
    @Autowired
    private FsmFeignClient fsmFeignClient;
    
    /** 考试审核Service. */
    @Autowired
    private ExamAuditService examAuditService;
    
    /**
     * Used only by countByDifficult, to put a question category's display name next to its counts.
     */
    @Autowired
	private QuestionCategoryService questionCategoryService;
    /**
     * Sends the "ExamRollCallSignPass" system message when examinees are added to an exam that is
     * already in state 2.
     */
    @Autowired
    private SystemMsgSender systemMsgSender;
	/**
	 * 新增考试安排.
	 *
	 * @param examModel the exam model
	 * @param paperModel the paper model
	 * @return the json object
	 */
	@PostMapping
   @ApiOperation(value="新增考试安排")
   @ApiImplicitParams({
	   // These annotations only document the parameters for Swagger; Spring binds the values into
	   // the fields of ExamModel and PaperModel, and both models are checked by @Valid before the
	   // method runs.
	   @ApiImplicitParam(name="examName",value="考试名称",paramType="query"),
	   @ApiImplicitParam(name="examineeQuota",value="考试人数，值大于1",paramType="query"),
	   @ApiImplicitParam(name="examType",value="考试类型:1集中考,2模拟考",paramType="query"),
	   @ApiImplicitParam(name="enterType",value="考试报名方式:1自主报名,2组织报名,3指定报名",paramType="query"),
	   @ApiImplicitParam(name="examState",value="考试安排状态:1草稿(新建),2已发布,3进行中,4已结束",paramType="query"),
	   @ApiImplicitParam(name="examStartDate",value="考试开始日期",paramType="query"),
	   @ApiImplicitParam(name="examEndDate",value="考试结束日期",paramType="query"),
	   @ApiImplicitParam(name="enterStartDate",value="考试报名开始日期",paramType="query"),
	   @ApiImplicitParam(name="enterEndDate",value="考试报名结束日期",paramType="query"),
	   @ApiImplicitParam(name="review",value="考试是否报名审核:true,false或1,0",paramType="query"),
	   @ApiImplicitParam(name="description",value="考试安排说明",paramType="query"),
	   @ApiImplicitParam(name="categoryID",value="考试安排分类ID",paramType="query"),
	   @ApiImplicitParam(name="assignOrgination",value="是否指定机构1是2否",paramType="query"),
	   @ApiImplicitParam(name="examKind",value="考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试",paramType="query"),
	   @ApiImplicitParam(name="examDuration",value="考试时长（分钟数）",paramType="query"),
	   @ApiImplicitParam(name="totalScore",value="总分",paramType="query"),
	   @ApiImplicitParam(name="passScore",value="考试及格分",paramType="query"),
	   @ApiImplicitParam(name="questionOrderType",value="题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机",paramType="query"),
	   @ApiImplicitParam(name="showAnswer",value="考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析",paramType="query"),
	   @ApiImplicitParam(name="repeatExamNum",value="允许考试次数",paramType="query"),
	   @ApiImplicitParam(name="canRepeatExam",value="通过后可以再考:true,false或1,0",paramType="query"),
	   @ApiImplicitParam(name="showMode",value="显示模式:1 单题可逆,2 单题不可逆,3 整页显示",paramType="query"),
	   @ApiImplicitParam(name="leavePaperQuota",value="允许离开页面次数",paramType="query"),
	   @ApiImplicitParam(name="enablePreventCheat",value="防作弊开启:true,false或1,0",paramType="query"),
	   @ApiImplicitParam(name="isDifficultChoose",value="是否根据难度抽卷1是2否",paramType="query"),
	   @ApiImplicitParam(name="timeLimitType",value="时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制",paramType="query"),
	   @ApiImplicitParam(name="paperType",value="试卷类型：1固定试卷，2随机试卷",paramType="query")
   })
	public JsonObject addExam(@Valid ExamModel examModel, @Valid PaperModel paperModel
			, @ApiParam(name="authService.USERID",value="当前用户ID",required=true) @RequestHeader(name="authService.USERID") String userID
		 	, @ApiParam(name="authService.USERNAME",value="当前用户姓名(base64)",required=true) @RequestHeader(name="authService.USERNAME") String userName
		 	, @ApiParam(name="authService.ROLES",value="当前用户角色列表",required=true) @RequestHeader(name="authService.ROLES") String roles
		 	, @ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode) {
		// The model is turned into an Exam entity first, because the name check below needs its
		// kind, type and category.
		Exam exam = examModel.returnExam();
		// 校验同名的安排考试不能增加
		List<Exam> examByName =null;
		// The scope of the duplicate-name check depends on the kind. Any kind other than 1 or 3 is
		// checked only among kind-2 exams in the caller's own scopeCode. Kinds 1 and 3 are checked
		// across every scope among kinds 1 and 3. Both searches are limited to the same category.
		if(exam.getExamKind()!=1&&exam.getExamKind()!=3) {
			examByName =examService.getExamByName(exam.getExamName(),scopeCode,new Integer[] {2}, exam.getCategoryID());
		}else {
			// A null scope code here widens the search beyond the caller's management range, so a
			// kind-3 name clashes with a kind-1 name owned by another unit.
			examByName =examService.getExamByName(exam.getExamName(),null,new Integer[] {1,3}, exam.getCategoryID());
		}
		//考试类型为3-5不进校验
		if(examByName!=null&&examByName.size()>0
				&&!(exam.getExamType()==3)
				&&!(exam.getExamType()==4)
				&&!(exam.getExamType()==5)) {
			// Exam types 3, 4 and 5 may share a name. For other types, any match blocks creation,
			// and the message quotes the first match.
			return new JsonErrorObject("考试名称为:"+examByName.get(0).getExamName()+" 的考试已存在");
		}
		
		// The paper is bound from the same request parameters and attached to the exam, so the
		// single addExam call below stores both.
		Paper paper = paperModel.returnPaper();
		//设置paperList
		exam.addPaper(paper);
		//设置职位
		String[] positions = examModel.getPositions();
		// Positions are optional. A null or empty array leaves the exam's position list as
		// returnExam built it.
		if(positions!=null&&positions.length>0) {
			List<EnterPosition> positionList = new ArrayList<>();
			for (String position : positions) {
				EnterPosition enterPosition = new EnterPosition();
				enterPosition.setPosition(position);
				positionList.add(enterPosition);
			}
			exam.setPositionList(positionList);
		}
		
		// Scope and creator come only from the gateway headers, never from request parameters, so
		// the new exam is always owned by the caller's range.
		exam.setScopeCode(scopeCode);
		exam.setCreateUserID(userID);
		// The user-name header is Base64 text. Decoding malformed input throws
		// IllegalArgumentException before anything is stored.
		exam.setCreateUserName(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
		//新增考试
		examService.addExam(exam);
		//创建状态机
		if(exam.getExamKind()==1) {
			// The state machine is created only after addExam, because it needs the exam ID read
			// back from the saved entity. Kind 1 uses the "noauditexam" definition. Note that the
			// raw Base64 user name is passed on here, not the decoded one.
			fsmFeignClient.fsmInstance("noauditexam",exam.getExamID()
	   				,exam.getExamName(),userID,userName,roles);
		}else if(exam.getExamKind()==2) {
			// Kind 2 uses the "thisunitexam" definition.
			fsmFeignClient.fsmInstance("thisunitexam",exam.getExamID()
					,exam.getExamName(),userID,userName,roles);
		}else {
			// Any kind other than 1 or 2, including 3, falls through to the "acrossunitexam"
			// definition.
			fsmFeignClient.fsmInstance("acrossunitexam",exam.getExamID()
					,exam.getExamName(),userID,userName,roles);
		}
		
		
		// Both IDs are returned, so the client can go on to configure rules and questions for the
		// new paper without another lookup.
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("examID", exam.getExamID());
		jsonMapObject.put("paperID", paper.getPaperID());
		
		// The reply is a map object rather than JsonSuccessObject, so the two IDs appear as keys
		// of the response body.
		return jsonMapObject;
	}
	
	
	/**
	 * 修改考试安排.
	 * @param examModel
	 * @param paperModel
	 * @return
	 */
	@PutMapping
	@ApiOperation(value = "修改考试安排", notes = "必须提供考试安排ID")
	@ApiImplicitParams({
		   // The Update validation group is used instead of the default group, so fields that are
		   // only required on create are not enforced here, while examID and paperID can be.
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		   @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
		   @ApiImplicitParam(name="examName",value="考试名称",paramType="query"),
		   @ApiImplicitParam(name="examineeQuota",value="考试人数，值大于1",paramType="query"),
		   @ApiImplicitParam(name="examType",value="考试类型:1集中考,2模拟考",paramType="query"),
		   @ApiImplicitParam(name="enterType",value="考试报名方式:1自主报名,2组织报名,3指定报名",paramType="query"),
		   @ApiImplicitParam(name="examState",value="考试安排状态:1草稿(新建),2已发布,3进行中,4已结束",paramType="query"),
		   @ApiImplicitParam(name="examStartDate",value="考试开始日期",paramType="query"),
		   @ApiImplicitParam(name="examEndDate",value="考试结束日期",paramType="query"),
		   @ApiImplicitParam(name="enterStartDate",value="考试报名开始日期",paramType="query"),
		   @ApiImplicitParam(name="enterEndDate",value="考试报名结束日期",paramType="query"),
		   @ApiImplicitParam(name="review",value="考试是否报名审核:true,false或1,0",paramType="query"),
		   @ApiImplicitParam(name="description",value="考试安排说明",paramType="query"),
		   @ApiImplicitParam(name="assignOrgination",value="是否指定机构1是2否",paramType="query"),
		   @ApiImplicitParam(name="examKind",value="考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试",paramType="query"),
		   @ApiImplicitParam(name="examDuration",value="考试时长（分钟数）",paramType="query"),
		   @ApiImplicitParam(name="totalScore",value="总分",paramType="query"),
		   @ApiImplicitParam(name="passScore",value="考试及格分",paramType="query"),
		   @ApiImplicitParam(name="questionOrderType",value="题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机",paramType="query"),
		   @ApiImplicitParam(name="showAnswer",value="考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析",paramType="query"),
		   @ApiImplicitParam(name="repeatExamNum",value="允许考试次数",paramType="query"),
		   @ApiImplicitParam(name="canRepeatExam",value="通过后可以再考:true,false或1,0",paramType="query"),
		   @ApiImplicitParam(name="showMode",value="显示模式:1 单题可逆,2 单题不可逆,3 整页显示",paramType="query"),
		   @ApiImplicitParam(name="leavePaperQuota",value="允许离开页面次数",paramType="query"),
		   @ApiImplicitParam(name="isDifficultChoose",value="是否根据难度抽卷1是2否",paramType="query"),
		   @ApiImplicitParam(name="enablePreventCheat",value="防作弊开启:true,false或1,0",paramType="query"),
		   @ApiImplicitParam(name="timeLimitType",value="时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制",paramType="query"),
		   @ApiImplicitParam(name="paperType",value="试卷类型：1固定试卷，2随机试卷",paramType="query")
	})
	public JsonMapObject updateExam(@Validated(value={ValidGroups.Update.class}) ExamModel examModel, 
			@Validated(value={ValidGroups.Update.class}) PaperModel paperModel){
		// Exam and paper are rebuilt from the request on every update. examService.updateExam
		// receives only what the client sent, not a merge with the stored exam.
		Exam exam = examModel.returnExam();
		Paper paper = paperModel.returnPaper();
		
		// The paper is attached before the canOriginalExam step, so that flag reaches the paper
		// being updated.
		exam.addPaper(paper);
		
		// When canOriginalExam is supplied, it is copied onto every paper in the exam's list. Here
		// the list holds just the one paper added above. When it is absent, the papers keep
		// whatever returnPaper set.
		if(examModel!=null) {
			if(examModel.getCanOriginalExam()!=null) {
				if(exam.getPaperList()!=null&&exam.getPaperList().size()>0) {
					List<Paper> paperList = exam.getPaperList();
					for (Paper p : paperList) {
						p.setCanOriginalExam(examModel.getCanOriginalExam());
					}
				}
				
			}
			
		}
		
		//更新职位
		String[] positions = examModel.getPositions();
		// This uses the same position rule as addExam: the list is replaced only when at least one
		// position is sent.
		if(positions!=null&&positions.length>0) {
			List<EnterPosition> positionList = new ArrayList<>();
			for (String position : positions) {
				EnterPosition enterPosition = new EnterPosition();
				enterPosition.setPosition(position);
				positionList.add(enterPosition);
			}
			exam.setPositionList(positionList);
		}
		
		//更新考试信息
		examService.updateExam(exam);
		// The response has the same shape as addExam's, so a client can use one handler for both.
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("examID", exam.getExamID());
		jsonMapObject.put("paperID", paper.getPaperID());
		return jsonMapObject;
	}
	
	/**
	 * 考试状态机发布校验
	 * @param examID
	 * @return
	 */
	@GetMapping("/publishcheck")
	@ApiOperation(value = "考试发布校验", notes = "状态机调用")
	@ApiImplicitParams({
		   // The state machine calls this before publishing. The checks run in a fixed order, and
		   // the first failing one is returned as an error, which stops the transition.
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
	})
	public JsonObject<Object> publishcheck(@RequestParam(value="examID") String examID){
		// An unknown ID gives an error object rather than an exception, so the state machine gets
		// a readable refusal.
		Exam exam = examService.getExam(examID);
		if(exam==null) {
			return new JsonErrorObject("考试安排不存在");
		}
		//考试是否设置试卷
		if(exam.getPaperList()==null||exam.getPaperList().isEmpty()) {
			// Without a paper there are no rules or questions to check, so this must pass before
			// the paper-based checks below.
			return new JsonErrorObject("考试安排未配置试卷");
		}
		
		//考试安排是否设置考生
		Integer countExaminee = examineeService.countExaminee(examID);
		// Only a centralized exam (type 1) with designated enrollment (enterType 3) must already
		// have examinees. For self or organization enrollment, people join after publishing, so
		// zero is allowed.
		if(countExaminee==0&&exam.getExamType()==1&&exam.getEnterType()==3) {
			return new JsonErrorObject("考试安排没有考生");
		}
		//是否指定报名机构
		List<ExamOrgApply> applyByExamId = examOrgApplyService.findExamOrgApplyByExamId(examID);
		// The apply list is read once, and its size serves both organization checks below. The
		// service must return a list, not null, for size() to work.
		int size=applyByExamId.size();
		// A type-1 exam that names its organizations and does not use designated enrollment needs
		// at least one organization apply row.
		if(exam.getAssignOrgination()==1&&exam.getExamType()==1&&exam.getEnterType()!=3) {
			if(size==0) {
				return new JsonErrorObject("考试安排没有指定报名机构");
			}
		}
		// For type 2, a named-organization exam needs an apply row whatever its enrollment type.
		if(exam.getAssignOrgination()==1&&exam.getExamType()==2) {
			if(size==0) {
				return new JsonErrorObject("考试安排没有指定报名机构");
			}
		}
		
		//考试主观题判断是否配置阅卷老师
		List<AssignmentRule> listAssignmentRule = ruleService.listAssignmentRule(exam.getPaperList().get(0).getPaperID());
		// Only the first paper's rules are grouped by question type here, to see whether
		// subjective types are drawn.
		List<RuleModel> allRuleModel = getAllRuleModel(listAssignmentRule);
		List<String> collect = allRuleModel.stream().map(RuleModel::getQuestType).collect(Collectors.toList());
		// These four type codes need manual marking. If any of them appears, at least one marker
		// must be assigned to the exam.
		if(collect.contains("MULTIPLE_FILL")||collect.contains("THEME_SHORT_ANSWER")||collect.contains("CASE_ANSWER")||collect.contains("DISCUSS_ANSWER")) {
			//包含主观题
			ManualMarkQuery<Marker> query = new ManualMarkQuery<Marker>();
			// The marker query is filtered only by exam ID, so any marker counts, whatever its
			// ratio.
			query.setSearchExamID(examID);
		    List<Marker> listMarker = manualMarkService.listMarker(query);
		    // listMarker must return a list, not null, because size() is called directly on it.
		    if(listMarker.size()==0) {
		    	return new JsonErrorObject("考试含有主观题，没有配置阅卷教师");
		    }
		}
		
		//考试是否配置规则
		for (Paper paper : exam.getPaperList()) {
			// Unlike the subjective check, this one covers every paper: each paper needs at least
			// one drawing rule.
			Integer countRule = ruleService.countRule(paper.getPaperID());
			if(countRule==0) {
				return new JsonErrorObject("考试安排未配置规则");
			}
		}
		// Success lets the state machine continue with the publish transition.
		return new JsonSuccessObject();
	}
	
	
	
	/**
	 * 时间调用考试状态机开始结束节点
	 * @param examID
	 * @return
	 */
	@GetMapping("/examtaskcheck")
	@ApiOperation(value = "考试自动开始结束校验", notes = "状态机调用")
	@ApiImplicitParams({
		   // The state machine calls this when a timer fires. afterState is the target state: 3
		   // asks whether the exam may start, and 4 asks whether it may end.
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
	})
	public JsonObject<Object> examtaskcheck(@RequestParam(value="examID") String examID,@RequestParam(value="afterState") Integer afterState){
		//当前日期
		Date thisDate = new Date();
		//校验考试时间是否到了
		if(afterState==3) {
			// The start check looks for published exams (state 2) that the service's start-date
			// filter matches against the current time. It passes only if this exam is among them.
			ExamQuery<Exam> query = new ExamQuery<Exam>();
			query.setSearchExamStartDate(thisDate);
			query.setSearchExamState(new Integer[] {2});
			// The whole matching list is loaded, and membership is then tested with contains on
			// the ID. Cost grows with the number of published exams, not just this one.
			List<Exam> beginList = examService.listExam(query);
			List<String> examIDs = beginList.stream().map(exam -> exam.getExamID()).collect(Collectors.toList());
			// If the exam is not in the list, control falls through to the shared "time not
			// reached" error at the end.
			if(examIDs.contains(examID)) {
				return new JsonSuccessObject();
			}
		}else if(afterState==4) {
			// The end check uses the same pattern on in-progress exams (state 3), with the
			// end-date filter set to the current time.
			ExamQuery<Exam> queryEnd = new ExamQuery<Exam>();
			queryEnd.setSearchExamEndDate(thisDate);
			queryEnd.setSearchExamState(new Integer[] {3});
			List<Exam> endList = examService.listExam(queryEnd);
			List<String> examIDs = endList.stream().map(exam -> exam.getExamID()).collect(Collectors.toList());
			if(examIDs.contains(examID)) {
				//考试结束剔除答题人（答题中的设置为已结束）
				List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
				// get(0) assumes the exam has at least one paper. publishcheck requires this
				// before an exam can be published.
				String paperID = paperByExamID.get(0).getPaperID();
				ExamineeQuery<Examinee> examineequery = new ExamineeQuery<Examinee>();
				// Page size -1 is used in this controller whenever the whole list is wanted. Here
				// every examinee must be checked, not just one page.
				examineequery.setPageSize(-1);
				List<Examinee> listExaminee = examineeService.listExaminee(examID,examineequery);
				if(listExaminee!=null&&listExaminee.size()>0) {
					for (Examinee examinee : listExaminee) {
						// Each examinee's papers for the exam are loaded. Any paper still in state
						// 2 (answering) triggers a forced submit.
						List<ExamineePaper> listExamineePaper = examineePaperService.listAllExamineePaper(examinee.getExamineeID(),examID);
						for (ExamineePaper examineePaper : listExamineePaper) {
							// forceSubmit is called once per state-2 paper found. An examinee with
							// two such papers is submitted twice against the same paper ID.
							if(examineePaper.getPaperState()==2) {
								//强制交卷
								examineePaperService.forceSubmit(paperID,new String[] {examinee.getExamineeID()});
							}
						}
					}
				}
				
				// Success is returned only after every in-progress paper has been handled, so the
				// state machine moves to "ended" with no one still answering.
				return new JsonSuccessObject();
				
			}
		}
		// This covers three cases: an afterState other than 3 or 4, an exam whose time has not
		// been reached, and an exam not in the expected current state.
		return new JsonErrorObject("考试时间未到，请稍等进行操作");
	}
	
	/**
	 * 删除考试安排.
	 * 
	 * 删除时需要判断是否有人已经参加过考试，不能删除有人参加过考试的安排
	 * 
	 * 删除时只能删除examState属性为1或5的考试
	 * 
	 *
	 * @param examIDs the exam i ds
	 * @return the json object
	 */
	@DeleteMapping
	@ApiOperation(value = "删除考试安排", notes = "必须提供考试安排ID")
	@ApiImplicitParams({
		   // The IDs are handled one at a time, and the first refusal returns at once. For
		   // example, with ["A","B"] where B already has a sitting, A is deleted and then the B
		   // error is returned.
		   @ApiImplicitParam(name="examIDs",value="考试安排ID",paramType="query"),
		})
	public JsonObject<Object> deleteExam(@RequestParam("examIDs") String[] examIDs) {
		for (String examID : examIDs) {
			// The exam is loaded before the sitting count, but it is only used after that count
			// passes.
			Exam exam = examService.getExam(examID);
			// A null count is treated as no sittings.
			Integer countEntryExamNum = examineePaperService.countEntryExamNum(examID);
			//校验是否有人参加过考试
			if(countEntryExamNum!=null&&countEntryExamNum>0) {
				//已有人参加考试，考试不可删除
				return new JsonErrorObject("已有人参加考试，考试不可删除");
			}
			// Only exams in state 1 (draft) or state 5 may be removed. Any other state stops the
			// loop with an error that names the exam.
			if(exam.getExamState()==1||exam.getExamState()==5) {
				examService.deleteExam(examID);	
			}else {
                return new JsonErrorObject("考试："+exam.getExamName()+"不可删除");
			}
		}
		// Success means every listed exam passed both checks and was deleted.
		return new JsonSuccessObject();
	}
	
	/**
	 * 分页查询考试安排信息.
	 *
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping
	@ApiOperation(value = "分页查询考试安排信息", notes = "Exam描述")
	@ApiImplicitParams({
		   // This is a paged list of exams in a category, enriched per row with a pending-audit
		   // count and a publish-answer flag.
		   @ApiImplicitParam(name="searchExamName",value="考试名称查询条件",paramType="query"),
		   @ApiImplicitParam(name="searchExamState",value="考试状态查询条件",paramType="query"),
		   @ApiImplicitParam(name="categoryID",value="考试分类ID",paramType="query"),
		   @ApiImplicitParam(name="searchStartDate",value="开始查询时间",paramType="query"),
		   @ApiImplicitParam(name="searchEndDate",value="结束查询时间",paramType="query"),
		   @ApiImplicitParam(name="searchExamKind",value="考试种类",paramType="query"),
		})
	public JsonQueryObject<Exam> listExam(@RequestParam("categoryID")String categoryID,@ApiIgnore ExamQuery<Exam> query
			,@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode){
		 // A client-supplied scope is kept. Only a missing or blank one falls back to the caller's
		 // header scope.
		 if(query.getSearchScopeCode()==null||"".equals(query.getSearchScopeCode())) {
			 query.setSearchScopeCode(scopeCode);
		 }
		// The service applies the paging in the query. The loop below therefore runs once per row
		// of the current page, with three service calls each.
		List<Exam> list = examService.listExamByCategoryID(categoryID, query);
		for (Exam exam : list) {
			List<ExamAudit> list2=new ArrayList<>();
			// The pending-audit count reads approval state 2 for kinds 1 and 3, and approval state
			// 1 for kind 2.
			if(exam.getExamKind()==1) {
				list2 = examAuditService.listExamAuditByExamIDandState(exam.getExamID(),2);
			}else if(exam.getExamKind()==2){
				list2 = examAuditService.listExamAuditByExamIDandState(exam.getExamID(),1);
			}else {
				list2 = examAuditService.listExamAuditByExamIDandState(exam.getExamID(),2);
			}
			//计算待审核考生数
			if(list2!=null) {
				// Null from the audit service is shown as zero rather than left unset.
				exam.setWaitAuditExamineeNum(list2.size());
			}else {
				exam.setWaitAuditExamineeNum(0);
			}
			//设置公布答案
			List<Paper> paperList = paperService.getPaperByExamID(exam.getExamID());
			// publishAnswer is set to true only when the first paper's showAnswer is exactly 1.
			// Otherwise it keeps the entity's default.
			if(paperList.size()>0&&paperList.get(0).getShowAnswer()!=null&&paperList.get(0).getShowAnswer()==1) {
				exam.setPublishAnswer(true);
			}
		}
		// The rows are enriched in place on the same Exam objects before being stored back into
		// the query that carries the paging totals.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 根据考试ID查询对应考试信息.
	 * 
	 * @param examID
	 * @return
	 */
	@GetMapping(value="/{examID}")
	@ApiOperation(value = "根据考试ID查询对应考试信息", notes = "Exam描述")
	@ApiImplicitParams({
		   // Returns whatever the service gives. An unknown ID yields a success object whose data
		   // is null.
		   @ApiImplicitParam(name="examID",value="考试安排ID",paramType="path")
	})
	public JsonObject<Exam> getExam(@PathVariable("examID")String examID){

		Exam exam = examService.getExam(examID); 
		return new JsonSuccessObject(exam);
	}
	
	/**
	 * 新增试卷.
	 *
	 * @param examID the exam id
	 * @param paperModel the paper model
	 * @return the json object
	 */
	@PostMapping(value="/paper")
	@ApiOperation(value = "新增试卷")
	@ApiImplicitParams({
		   // Adds one more paper to an existing exam. The generated paper ID is the only data in
		   // the reply.
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		   @ApiImplicitParam(name="examDuration",value="考试时长（分钟数）",paramType="query"),
		   @ApiImplicitParam(name="totalScore",value="总分",paramType="query"),
		   @ApiImplicitParam(name="passScore",value="考试及格分",paramType="query"),
		   @ApiImplicitParam(name="questionOrderType",value="题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机",paramType="query"),
		   @ApiImplicitParam(name="showAnswer",value="考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析",paramType="query"),
		   @ApiImplicitParam(name="repeatExamNum",value="允许考试次数",paramType="query"),
		   @ApiImplicitParam(name="canRepeatExam",value="通过后可以再考:true,false或1,0",paramType="query"),
		   @ApiImplicitParam(name="showMode",value="显示模式:1 单题可逆,2 单题不可逆,3 整页显示",paramType="query"),
		   @ApiImplicitParam(name="leavePaperQuota",value="允许离开页面次数",paramType="query"),
		   @ApiImplicitParam(name="enablePreventCheat",value="防作弊开启:true,false或1,0",paramType="query"),
		   @ApiImplicitParam(name="timeLimitType",value="时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制",paramType="query"),
		   @ApiImplicitParam(name="paperType",value="试卷类型：1固定试卷，2随机试卷",paramType="query")
	})
	public JsonObject<String> addPaper(@RequestParam("examID")String examID, @Valid PaperModel paperModel){
			// The paper ID is read after addPaper, so the service must assign it on the same
			// object.
			Paper paper = paperModel.returnPaper();
			//新增paper
			paperService.addPaper(examID,paper);
			
			return new JsonSuccessObject(paper.getPaperID());
	}
	
	/**
	 * 新增试卷试题匹配规则.
	 *
	 * @param assignmentRuleModel the assignment rule model
	 * @return the json object
	 */
	@PostMapping(value="/paper/rule")
	@ApiOperation(value = "新增试卷试题匹配规则")
	@ApiImplicitParams({
		   
	})
	public JsonObject<Object> addAssignmentRule(@Valid AssignmentRuleModel assignmentRuleModel){
			// Rules are collected in memory first and stored with one service call at the end. A
			// validation error returned midway therefore stores nothing.
			List<AssignmentRule> list = new ArrayList<>();
		    String paperID = assignmentRuleModel.getPaperID();
		    Paper paper = paperService.getPaper(paperID);
		    // The stored paper decides whether rules carry a difficulty. The value is read once
		    // and passed to every addRule call.
		    Integer isDifficultChoose = paper.getIsDifficultChoose();
			// Each rule model gives counts per difficulty for one question type, and may also
			// carry a question category with a percentage in eachScore.
			for (RuleModel ruleModel : assignmentRuleModel.getRuleModelList()) {
				// One rule is produced per difficulty with a positive count: 1 simple, 2 medium, 3
				// hard. For example, simple 5, medium 3 and hard 0 give two rules, for 5 and 3
				// questions.
				if(ruleModel.getSimple()>0) {
					AssignmentRule rule = addRule(ruleModel,ruleModel.getSimple(),1,isDifficultChoose);
					list.add(rule);
				}
				if(ruleModel.getMedium()>0) {
					AssignmentRule rule = addRule(ruleModel,ruleModel.getMedium(),2,isDifficultChoose);
					list.add(rule);
				}
				if(ruleModel.getHard()>0) {
					AssignmentRule rule = addRule(ruleModel,ruleModel.getHard(),3,isDifficultChoose);
					list.add(rule);
				}
				
				// 校验当前规则试题分类抽题
				if(ruleModel.getCategoryID()!=null&&!ruleModel.getCategoryID().equals("")&&ruleModel.getEachScore()!=null&&ruleModel.getEachScore()!=0) {
					// A category rule is built only when categoryID is non-empty and eachScore is
					// non-zero. Here eachScore acts as the percentage of each count that must come
					// from that category.
					AssignmentRule assignmentRule = new AssignmentRule();
					assignmentRule.setEachScore(ruleModel.getEachScore());
					int questionSum=0;
					//遍历当前试题分类所有的难易程度试题
					Map<String, Integer> typeDifficultNum = paperService.countCategoryDifficultNum(paperID, ruleModel.getCategoryID());
					//校验配比率
					for (RuleModel rule : assignmentRuleModel.getRuleModelList()) {
						// The inner loop checks every rule model in the request against the
						// current category, not just the current model.
						if(rule.getSimple()>0) {
							// The map key is the question type string with the difficulty digit
							// appended, so type T with simple questions looks up "T1". A missing
							// key counts as zero available.
							Integer num = typeDifficultNum.get(rule.getQuestType()+1);
							// This is integer division. With simple 5 and eachScore 40, 5*40/100 =
							// 2 questions must come from the category. With simple 2, 80/100 = 0,
							// and the request is rejected.
							int questionNum=rule.getSimple()*ruleModel.getEachScore()/100;
							// A share that rounds down to zero is refused rather than silently
							// drawing nothing from the category.
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							// The share may not exceed the category's available questions of that
							// type and difficulty. For example, 2 needed and 1 available fails.
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							// The running total becomes this category rule's question count. For
							// example, shares of 2 simple and 1 medium give 3.
							questionSum+=questionNum;
						}
						if(rule.getMedium()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+2);
							int questionNum=rule.getMedium()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							questionSum+=questionNum;
						}
						if(rule.getHard()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+3);
							int questionNum=rule.getHard()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							questionSum+=questionNum;
						}
					}
					// 配置规则
					assignmentRule.setQuestionNum(questionSum);
					// A category rule has only the "QuestionCategory" value. It carries no type or
					// difficulty, so its questions are drawn by category alone.
					List<AssignmentRuleValue> ruleValueList = new ArrayList<>();
					//考生试卷存储试题分类作为规则
					AssignmentRuleValue assignmentRuleValue = new AssignmentRuleValue();
					// Later readers tell rule kinds apart by rule name. QuestionCategory,
					// QuestionType and Difficult must stay in step with the service that draws
					// papers.
					assignmentRuleValue.setRuleName("QuestionCategory");
					assignmentRuleValue.setRuleValue(ruleModel.getCategoryID()+"");
					ruleValueList.add(assignmentRuleValue);
					assignmentRule.setRuleValueList(ruleValueList);
					list.add(assignmentRule);
				}
			}
			// An exception from storing the rules is printed and not rethrown, so this endpoint
			// replies with success either way.
			try {
				ruleService.addAssignmentRule(assignmentRuleModel.getPaperID(),list);
			} catch (Exception e) {
				// The stack trace goes to standard error only. The client cannot tell that the
				// save failed.
				e.printStackTrace();
			}
			return new JsonSuccessObject();
	}
	
	/**
	 * 新增规则.
	 *
	 * @param ruleModel the rule model
	 * @param num the num
	 * @param difficult the difficult
	 * @param isDifficultChoose the is difficult choose
	 * @return the assignment rule
	 */
	private AssignmentRule addRule(RuleModel ruleModel,Integer num, Integer difficult, Integer isDifficultChoose) {
		// Builds one type rule, and the order of its values matters. "QuestionType" is always at
		// index 0, and "Difficult" is at index 1 only when isDifficultChoose is 1. getAllRuleModel
		// reads them back by these positions.
		AssignmentRule assignmentRule = new AssignmentRule();
		List<AssignmentRuleValue> ruleValueList = new ArrayList<>();
		//考生试卷存储题型作为规则
		AssignmentRuleValue assignmentRuleValue = new AssignmentRuleValue();
		// The question type string is stored as the rule value, the same code the subjective-type
		// check in publishcheck compares against.
		assignmentRuleValue.setRuleName("QuestionType");
		assignmentRuleValue.setRuleValue(ruleModel.getQuestType());
		ruleValueList.add(assignmentRuleValue);
		// Comparing an Integer with the int 1 unboxes it, so the paper's isDifficultChoose must
		// not be null.
		if(isDifficultChoose==1) {
			//考生试卷存储难度作为规则
			assignmentRuleValue = new AssignmentRuleValue();
			assignmentRuleValue.setRuleName("Difficult");
			assignmentRuleValue.setRuleValue(difficult+"");
			ruleValueList.add(assignmentRuleValue);
		}
		// num is the count for this one difficulty. eachScore is copied from the model unchanged,
		// so all difficulties of one type share a score.
		assignmentRule.setQuestionNum(num);
		assignmentRule.setEachScore(ruleModel.getEachScore());
		assignmentRule.setRuleValueList(ruleValueList);
		return assignmentRule;
	}
	
	/**
	 * 根据规则查询对应的试卷信息.
	 * @param listAssignmentRule
	 * @return
	 */
	private List<RuleModel> getAllRuleModel(List<AssignmentRule> listAssignmentRule){
		// Turns stored rules back into one RuleModel per first rule value. LinkedHashMap keeps the
		// types in the order their first rule appears.
		Map<String, RuleModel> modelMap = new LinkedHashMap<>();
		// Each rule's first value becomes the grouping key. A category rule stores its category ID
		// there, so it forms a group of its own keyed by that ID.
		for (AssignmentRule assignmentRule : listAssignmentRule) {
			List<AssignmentRuleValue> ruleValueList = assignmentRule.getRuleValueList();
			// get(0) expects every rule to have at least one value, which both addRule and the
			// category branch provide.
			String questionType=ruleValueList.get(0).getRuleValue();
			// Rules of the same type merge into one model. Scores come from the first rule seen,
			// and later ones only add difficulty counts.
			RuleModel ruleModel = modelMap.get(questionType);
			if(ruleModel==null) {
				ruleModel = new RuleModel();
				// eachScore is taken from whichever rule of the type comes first.
				ruleModel.setEachScore(assignmentRule.getEachScore());
				ruleModel.setQuestType(questionType);
				modelMap.put(questionType, ruleModel);
			}
			String paperID = assignmentRule.getPaperID();
			// The paper is fetched again for every rule, so N rules cost N paper lookups even when
			// they share one paper.
			Paper paper = paperService.getPaper(paperID);
			Integer isDifficultChoose = paper.getIsDifficultChoose();
			// For difficulty-based papers the second value names the slot. For example, rules (T,
			// "1", 5) and (T, "2", 3) become one model T with simple 5 and medium 3.
			if(isDifficultChoose==1) {
				// get(1) needs a "Difficult" value. addRule writes one whenever the paper is
				// difficulty-based.
				String difficult=ruleValueList.get(1).getRuleValue();
				if(difficult.equals("1")) {
					ruleModel.setSimple(assignmentRule.getQuestionNum());
				}else if(difficult.equals("2")){
					ruleModel.setMedium(assignmentRule.getQuestionNum());
				}else if(difficult.equals("3")) {
					ruleModel.setHard(assignmentRule.getQuestionNum());
				}
			}else {
				// Papers not drawn by difficulty put the whole count in medium, which is how a
				// single count is shown to the client.
				ruleModel.setMedium(assignmentRule.getQuestionNum());
			}
		}
		// The map values are copied into a sized list in insertion order, so the response lists
		// types as they were stored.
		List<RuleModel> ruleModelList=new ArrayList<>(modelMap.size());
		ruleModelList.addAll(modelMap.values());
		return ruleModelList;
	}
	
	/**
	 * 根据试卷ID查询对应的规则.
	 * 
	 * 思路：查询query类型试卷规则，query里ruleName的值如：QuestionType和Difficult，对应查出来的值就为rule_value，即1,2,3分别为简单、中等、难题
	 * 
	 * 如试卷id为1：1 简单5道，10分；2 中等3道，10分 ；3 困难2道，10分。由此可以计算出相应的数值
	 * 
	 *
	 * @param paperID the paper id
	 * @return the json object
	 */
	@GetMapping(value="/paper/rule/{paperID}")
	@ApiOperation(value = "根据试卷ID查询对应的规则", notes = "试卷ID必填")
	@ApiImplicitParams({
		   // Returns the paper's rules regrouped by type, with simple, medium and hard counts, for
		   // editing in the client.
		   @ApiImplicitParam(name="paperID",value="试卷ID",paramType="path"),
	})
	public JsonObject<List<RuleModel>> listAssignmentRule(@PathVariable("paperID")String paperID){
		// The regrouping is the same one publishcheck uses, so both see identical type lists.
		List<AssignmentRule> listAssignmentRule = ruleService.listAssignmentRule(paperID);
		return new JsonSuccessObject(getAllRuleModel(listAssignmentRule));
	}
	
	/**
	 * 修改试卷匹配规则.
	 *
	 * @param assignmentRuleModel the assignment rule model
	 * @return the json object
	 */
	@PutMapping(value="/paper/rule")
	@ApiOperation(value = "修改试卷匹配规则", notes = "必须提供试卷ID")
	@ApiImplicitParams({
		  
	})
	public JsonObject<Object> updateAssignmentRule(@Valid AssignmentRuleModel assignmentRuleModel){
			// Same rule building and category share check as addAssignmentRule. They differ only
			// in the final service call and in how its failure is reported.
			List<AssignmentRule> list = new ArrayList<>();
		    String paperID = assignmentRuleModel.getPaperID();
		    Paper paper = paperService.getPaper(paperID);
		    // The difficulty flag is read from the stored paper, not from the request, so the
		    // rules follow how the paper is actually set up.
		    Integer isDifficultChoose = paper.getIsDifficultChoose();
			for (RuleModel ruleModel : assignmentRuleModel.getRuleModelList()) {
				if(ruleModel.getSimple()>0) {
					AssignmentRule rule = addRule(ruleModel,ruleModel.getSimple(),1,isDifficultChoose);
					list.add(rule);
				}
				if(ruleModel.getMedium()>0) {
					AssignmentRule rule = addRule(ruleModel,ruleModel.getMedium(),2,isDifficultChoose);
					list.add(rule);
				}
				if(ruleModel.getHard()>0) {
					AssignmentRule rule = addRule(ruleModel,ruleModel.getHard(),3,isDifficultChoose);
					list.add(rule);
				}
				
				// 校验当前规则试题分类抽题
				if(ruleModel.getCategoryID()!=null&&!ruleModel.getCategoryID().equals("")&&ruleModel.getEachScore()!=null&&ruleModel.getEachScore()!=0) {
					AssignmentRule assignmentRule = new AssignmentRule();
					assignmentRule.setEachScore(ruleModel.getEachScore());
					int questionSum=0;
					//遍历当前试题分类所有的难易程度试题
					Map<String, Integer> typeDifficultNum = paperService.countCategoryDifficultNum(paperID, ruleModel.getCategoryID());
					//校验配比率
					for (RuleModel rule : assignmentRuleModel.getRuleModelList()) {
						if(rule.getSimple()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+1);
							int questionNum=rule.getSimple()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							questionSum+=questionNum;
						}
						if(rule.getMedium()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+2);
							int questionNum=rule.getMedium()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							questionSum+=questionNum;
						}
						if(rule.getHard()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+3);
							int questionNum=rule.getHard()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							questionSum+=questionNum;
						}
					}
					// 配置规则
					assignmentRule.setQuestionNum(questionSum);
					List<AssignmentRuleValue> ruleValueList = new ArrayList<>();
					//考生试卷存储试题分类作为规则
					AssignmentRuleValue assignmentRuleValue = new AssignmentRuleValue();
					assignmentRuleValue.setRuleName("QuestionCategory");
					assignmentRuleValue.setRuleValue(ruleModel.getCategoryID()+"");
					ruleValueList.add(assignmentRuleValue);
					assignmentRule.setRuleValueList(ruleValueList);
					list.add(assignmentRule);
				}
			}
			try {
				// updateAssignmentRule receives the complete new rule list for the paper, built
				// exactly as in the add path.
				ruleService.updateAssignmentRule(assignmentRuleModel.getPaperID(),list);
			} catch (Exception e) {
				// Here any exception from the service is answered with the "not enough matching
				// questions" error, instead of the silent success the add endpoint gives.
				return new JsonErrorObject("缺少满足规则的试题");
			}
			return new JsonSuccessObject();
	}
	
	/**
	 * 验证试卷匹配规则.
	 *
	 * @param assignmentRuleModel the assignment rule model
	 * @return the json object
	 */
	@PutMapping(value="/paper/rule/before")
	@ApiOperation(value = "验证试卷匹配规则", notes = "必须提供试卷ID")
	@ApiImplicitParams({
		  
	})
	public JsonObject<Object> beforeUpdateAssignmentRule(@Valid AssignmentRuleModel assignmentRuleModel){
			// Dry run of the category share check. Nothing is built or stored, so a client can
			// validate ratios before saving.
			String paperID = assignmentRuleModel.getPaperID();
			// The paper lookup result is discarded.
			paperService.getPaper(paperID);
			// Only models with a category and a non-zero eachScore trigger the nested check.
			// Models without one pass through untouched.
			for (RuleModel ruleModel : assignmentRuleModel.getRuleModelList()) {				
				// 校验当前规则试题分类抽题
				if(ruleModel.getCategoryID()!=null&&!ruleModel.getCategoryID().equals("")&&ruleModel.getEachScore()!=null&&ruleModel.getEachScore()!=0) {
					//遍历当前试题分类所有的难易程度试题
					Map<String, Integer> typeDifficultNum = paperService.countCategoryDifficultNum(paperID, ruleModel.getCategoryID());
					//校验配比率
					for (RuleModel rule : assignmentRuleModel.getRuleModelList()) {
						// The same integer-percentage rule as the save paths applies. For example,
						// medium 3 with eachScore 50 gives 150/100 = 1 question, which must exist
						// in the category for that type.
						if(rule.getSimple()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+1);
							int questionNum=rule.getSimple()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
						}
						if(rule.getMedium()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+2);
							int questionNum=rule.getMedium()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
						}
						if(rule.getHard()>0) {
							Integer num = typeDifficultNum.get(rule.getQuestType()+3);
							int questionNum=rule.getHard()*ruleModel.getEachScore()/100;
							if(questionNum==0) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
							if(questionNum>(num==null?0:num)) {
								return new JsonErrorObject("缺少满足规则的试题");
							}
						}
					}
				}
			}
			return new JsonSuccessObject();
	}
	
	/**
	 * 删除试卷.
	 *
	 * @param ids the ids
	 * @return the json object
	 */
	@DeleteMapping(value="/paper")
	@ApiOperation(value = "删除试卷", notes = "必须提供试卷ID")
	@ApiImplicitParams({
		   // Deletes every listed paper in one service call, with no checks here on exams or
		   // sittings.
		   @ApiImplicitParam(name="ids",value="试卷ID",paramType="query",allowMultiple=true)
	})
	public JsonObject<Object> deletePaper(@RequestParam("ids")String[] ids){
		paperService.deletePaper(ids);
		return new JsonSuccessObject();
	}
	
	/**
	 * 根据试卷ID查询试卷信息.
	 *
	 * @param paperID the paper id
	 * @return the paper
	 */
	@GetMapping(value="/paper")
	@ApiOperation(value = "根据试卷ID查询试卷信息", notes = "必须提供试卷ID")
	@ApiImplicitParams({
		  @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query")
	})
	public JsonObject<Paper> getPaper(@RequestParam("paperID")String paperID){
		// An unknown ID yields a success object with null data.
		return new JsonSuccessObject(paperService.getPaper(paperID));
	}
	
	/**
	 * 根据考试ID查询试卷信息.
	 *
	 * @param examID the exam id
	 * @return the paper by exam id
	 */
	@GetMapping(value="/paper/{examID}")
	@ApiOperation(value = "根据考试ID查询试卷信息", notes = "必须提供考试ID")
	@ApiImplicitParams({
		  @ApiImplicitParam(name="examID",value="考试ID",paramType="path")
	})
	public JsonObject<List<Paper>> getPaperByExamID(@PathVariable("examID")String examID){
		// The list order comes from the service. Other handlers treat element 0 as the exam's
		// paper.
		return new JsonSuccessObject(paperService.getPaperByExamID(examID));
	}
	
	/**
	 * Imports questions from an uploaded file into a paper. The file type is chosen by extension:
	 * "zip" uses converter mode 2 and "xls" uses mode 1. The converter gets the caller's scope and
	 * split role list.
	 */
	@PostMapping(value="/question/import")
	@ApiOperation(value="试题导入",notes="按照模版严格填写，模版文件必须为*.xls")
	@ApiImplicitParams({
		@ApiImplicitParam(name="paperID",value="试卷ID",paramType="query")
	})
	public JsonObject<Object> importQuestion(@RequestParam("paperID") String paperID,@ApiParam(value="试题XLS文件",required=true) @RequestParam("file") MultipartFile file
			,@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode
			,@ApiParam(name="authService.ROLES",value="当前用户角色列表",required=true) @RequestHeader(name="authService.ROLES") String roles) throws IOException{
		// try-with-resources closes the upload stream even when conversion or saving throws.
		try(InputStream inputStream = file.getInputStream()){
			String fileName = file.getOriginalFilename();
			// The extension is everything after the last dot, compared case-sensitively. "Q.XLS"
			// gives "XLS", which matches neither branch, and a name with no dot yields the whole
			// name.
			String fileType =fileName.substring(fileName.lastIndexOf(".")+1); 
			// The default result stays in place when the extension matches neither branch. The
			// check below then reads the state of a freshly constructed QuestionConvertResult.
			QuestionConvertResult result=new QuestionConvertResult();
			// The third argument, 2, is the same for both formats. Only the second argument
			// differs between zip and xls.
			if(fileType.equals("zip")){
					result=convertService.convertQuestion(inputStream, 2, 2 ,scopeCode , roles.split(","));						
			}else if(fileType.equals("xls")) {
					result=convertService.convertQuestion(inputStream, 1, 2 ,scopeCode , roles.split(","));
			}
			// Questions are added to the paper only after the whole file converted successfully.
			// Nothing is saved when any row fails.
			if(result.getConvertResult()) {					
					questionService.addQuestion(paperID, result.getQuestionList());
			}else {
				// Conversion failure is answered with code "5000" and the converter's own message,
				// so the client can show which rows were wrong.
				JsonErrorObject<Object> jsonErrorObject = new JsonErrorObject<>();
				jsonErrorObject.setCode("5000");
				jsonErrorObject.setMessage(result.getConvertMess());
				return jsonErrorObject;
			}
		}catch (IOException e) {
			// The IOException is rethrown as is. The catch only keeps the method's throws clause
			// in the flow.
			throw e;
		}
		return new JsonSuccessObject();
	}
 	
	
	
	/**
	 * 新增试题.
	 *
	 * @param paperID the paper id
	 * @param questionModel the question model
	 * @return the json object
	 */
	@PostMapping(value="/question")
	@ApiOperation(value = "新增试题")
	@ApiImplicitParams({
		  // A single question built from request parameters is stored and attached to the given
		  // paper in one service call.
		  @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
		  @ApiImplicitParam(name="type",value="试题类型",paramType="query",required=true),
		  @ApiImplicitParam(name="content",value="题干",paramType="query"),
		  @ApiImplicitParam(name="resolve",value="解析",paramType="query"),
		  @ApiImplicitParam(name="difficult",value="难度：1简单，2一般，3困难",paramType="query"),
		  @ApiImplicitParam(name="source",value="试题来源：",paramType="query"),
		  @ApiImplicitParam(name="itemContent",value="题项内容",paramType="query",allowMultiple=true,collectionFormat="csv"),
	})
    public JsonObject<Object> addQuestion(@RequestParam("paperID")String paperID,QuestionModel questionModel){
		//新增
		questionService.addQuestion(paperID,questionModel.returnQuestion());
		return new JsonSuccessObject();
	}
	
	/**
	 * 删除试题.
	 *
	 * @param ids the ids
	 * @return the json object
	 */
	@DeleteMapping(value="/question")
	@ApiOperation(value = "删除试题", notes = "TODO:如果被删除的试题已经有固定试卷被引用，则不允许删除")
	@ApiImplicitParams({
		   // Deletes questions by ID with no reference check in this handler.
		   @ApiImplicitParam(name="ids",value="试题ID",paramType="query",allowMultiple=true)
	})
	public JsonObject<Object> deleteQuestion(@RequestParam("ids")String[] ids){

		questionService.deleteQuestion(ids);
		return new JsonSuccessObject();
	}
	
	/**
	 * 删除试卷试题.
	 *
	 * @param paperID the paper id
	 * @param questionIDs the question i ds
	 * @return the json object
	 */
	@PutMapping(value="/paperQuestion")
	@ApiOperation(value = "删除试卷试题", notes = "删除随卷试题，如果删除的试题为导入的试题，则不仅删除试题与试卷的关联，而是将试题本身也一同删除")
	@ApiImplicitParams({
		  // Detaches questions from one paper. What happens to imported questions is decided
		  // inside the service.
		  @ApiImplicitParam(name="questionIDs",value="试题ID",paramType="query",allowMultiple=true),
		  @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query")
	})
	public JsonObject<Object> deleteAttachedQuestion(@RequestParam("paperID") String paperID, 
			@RequestParam("questionIDs")String[] questionIDs){

		questionService.deleteAttachedQuestion(paperID, questionIDs);
		return new JsonSuccessObject();
	}
	
	/**
	 * 新增试卷试题.
	 *
	 * @param questionModel the question model
	 * @param scopeCode the scope code
	 * @return the json object
	 */
	@PostMapping(value="/addPaperQuestion")
	@ApiOperation(value = "新增试卷试题")
	@ApiImplicitParams({
		  // The question model acts as a filter. Every question that matches it within the
		  // caller's scope is attached to the paper in one call.
		  @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
		  @ApiImplicitParam(name="questionIDs",value="试题IDs",paramType="query")
	})
	public JsonObject<Object> addPaperQuestion(QuestionModel questionModel,
			@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode){
		//获取符合条件的所有试题ID
		List<String> questionIDs = questionService.getQuestionIdsForModel(questionModel,scopeCode);
		// An empty match list still calls addPaperQuestion, with an empty array.
		questionService.addPaperQuestion(questionModel.getPaperID(), questionIDs.toArray(new String[0]));
		return new JsonSuccessObject();
	}
	
	/**
	 * 根据标签新增试卷试题.
	 *
	 * @param paperID the paper id
	 * @param tagIDs the tag ids
	 * @param searchTypes the search types
	 * @param scopeCode the scope code
	 * @return the json object
	 */
	@PostMapping(value="/addPaperQuestionWithTag")
	@ApiOperation(value = "根据标签新增试卷试题")
	@ApiImplicitParams({
		  // Attaches to a paper every question that carries any of the given tags, optionally
		  // limited to some types, and skips questions the paper already has.
		  @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
		  @ApiImplicitParam(name="searchTypes",value="题型",paramType="query"),
		  @ApiImplicitParam(name="tagIDs",value="试题IDs",paramType="query")
	})
	public JsonObject<Object> addPaperQuestionWithTag(@RequestParam("paperID") String paperID,
			@RequestParam("tagIDs") String[] tagIDs,String[] searchTypes,
			@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode){
		// 1.查询数据库该试卷已选择的试题
		QuestionQuery<Question> query=new QuestionQuery<>();
		// One query object serves both the attached-question lookup and the tag lookups. It is
		// unpaged so every question is considered.
		query.setPageSize(-1);
		// 查询该试卷下已选题的id
		List<Question> listAttachedQuestion = questionService.listAttachedQuestion(paperID, query);
		// IDs already on the paper are gathered first, so they can be left out of the final add.
		List<String> questionIDs = listAttachedQuestion.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
		// 2.根据标签,类型,筛选的试题从而获取符合条件的试题ID 并过滤已选题目
		List<Question> listQuestionByTag = new ArrayList<>();
		// 管理范围不是根范围时按范围过滤
		if(!scopeCode.equals("/0/")) {
			// The scope filter is set only after the attached-question lookup, so that lookup
			// ignores scope. Callers in the "/0/" scope search every scope.
			query.setSearchScopeCode(scopeCode);
		}
		// Tags are read in order. A question found under an earlier tag is not added again: for
		// tags A and B that both return Q1, Q1 is kept once.
		for (String tagID : tagIDs) {
			// The type filter is the same on every pass. Setting it inside the loop has the same
			// effect as setting it once.
			if(searchTypes!=null&&searchTypes.length>0) {
				query.setSearchTypes(searchTypes);
			}
			List<Question> list = tagService.listQuestionByTag(query, tagID);
			// The ID list is rebuilt from the merged list on every tag, so duplicate checking
			// stays exact as the merged list grows.
			List<String> collect = listQuestionByTag.stream().map(lquestion -> lquestion.getQuestionID()).collect(Collectors.toList());
			for (Question tquestion : list) {
				if(!collect.contains(tquestion.getQuestionID())) {
					listQuestionByTag.add(tquestion);
				}
			}
		}
		// Questions already attached are dropped. For example, merged [Q1, Q2, Q3] with Q2
		// attached adds [Q1, Q3].
		List<String> ids = new ArrayList<>();
		listQuestionByTag.stream().forEach(question->{
			if(!questionIDs.contains(question.getQuestionID())) {
				ids.add(question.getQuestionID());
			}
		});
		// 3.添加试题
		questionService.addPaperQuestion(paperID, ids.toArray(new String[0]));
		
		return new JsonSuccessObject();
	}
	
	/**
	 * 分页查询随卷试题信息.
	 *
	 * @param paperID the paper id
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping(value="/question")
	@ApiOperation(value = "分页查询随卷试题信息")
	@ApiImplicitParams({
		  // Paging and the content and type filters are read from the bound query, and the service
		  // fills the page for the paper's attached questions.
		  @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query",required=true),
		  @ApiImplicitParam(name="searchContent",value="题干",paramType="query"),
		  @ApiImplicitParam(name="searchType",value="题型",paramType="query")
	})
	public JsonQueryObject<Question> listQuestion(@RequestParam("paperID")String paperID, @ApiIgnore QuestionQuery query){
		
		query.setResultList(questionService.listAttachedQuestion(paperID, query));
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 更新试题排序.
	 *
	 * @param paperID the paper id
	 * @param questionID the question id
	 * @param orderNum the order num
	 * @return the json object
	 */
	@PutMapping(value="/question/updateOrder")
	@ApiOperation(value = "更新试题排序")
	@ApiImplicitParams({
		  @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query",required=true),
		  @ApiImplicitParam(name="questionID",value="试题ID",paramType="query",required=true),
		  @ApiImplicitParam(name="orderNum",value="排序编号",paramType="query",required=true)
	})
	public JsonObject<Object> updateOrder(@RequestParam("paperID") String paperID, 
			@RequestParam("questionID") String questionID,@RequestParam("orderNum") Integer orderNum){		
		// Sets the position of one question within the paper. Shifting the other questions is left
		// to the service.
		questionService.updatePaperQuestionOrder(paperID, questionID, orderNum);
		return new JsonSuccessObject();
	}
	
	/**
	 * 根据试卷ID查询对应类型试题的总数.
	 *
	 * @param paperID the paper id
	 * @return the json object
	 */
	@GetMapping(value="/question/{paperID}")
	@ApiOperation(value = "根据试卷ID查询对应类型试题的总数", notes = "试卷ID必填")
	@ApiImplicitParams({
		   // Feeds the rule editor with one row per question type (available counts beside the
		   // counts already in rules) and one row per question category on the paper.
		   @ApiImplicitParam(name="paperID",value="试卷ID",paramType="path"),
	})
	public JsonObject<List<RuleModel>> countByDifficult(@PathVariable("paperID")String paperID){
		// Type rows come first and category rows after, and the client receives them in this
		// single list.
		List<RuleModel> ruleModellist=new ArrayList<>();

		//查询当前试卷的各种题型的数量
		List<QuestionQueryBean> questionNum = paperService.listQuestionNumByPaperID(paperID);
       //查询当前试卷的各种题型的规则
		Map<String, QuestionQueryBean> paperRule = ruleService.listPaperRule(paperID);
		//设置几个规则
        for (QuestionQueryBean bean : questionNum) {
        	// Rule counts per type come from a map, so types with questions but no rule still
        	// appear.
        	RuleModel ruleModel=null;
        	// The stored-rule map is keyed by question type, matching bean.getQuestionType().
        	QuestionQueryBean questionQueryBean = paperRule.get(bean.getQuestionType());
        	if(questionQueryBean==null) {
        		// With no rule for the type, the last four values (rule simple, medium, hard and
        		// eachScore) are zero.
        		ruleModel = new RuleModel(bean.getQuestionType(),bean.getQuestionNum(),bean.getSimpleCount(),bean.getMediumCount(),bean.getHardCount(),0,0,0,0);
        	}else {
        		// With a rule, its simple, medium and hard counts and its eachScore fill the last
        		// four slots beside the available counts.
        		ruleModel = new RuleModel(bean.getQuestionType(),bean.getQuestionNum(),bean.getSimpleCount(),bean.getMediumCount(),bean.getHardCount(),questionQueryBean.getSimpleCount(),questionQueryBean.getMediumCount(),questionQueryBean.getHardCount(),questionQueryBean.getEachScore());
        	}
        	ruleModellist.add(ruleModel);
		}
        // 试题分类加入规则
        List<String> listQuesCategoryByPaperID = paperService.listQuesCategoryByPaperID(paperID);
        // Each category attached to the paper becomes a row carrying its name, question count and
        // ratio.
        for (String categoryID : listQuesCategoryByPaperID) {
        	RuleModel ruleModel = new RuleModel();
        	ruleModel.setCategoryID(categoryID);
        	// The category must exist. Its name is read straight from the returned object.
        	QuestionCategory questionCategory = questionCategoryService.getQuestionCategory(categoryID);
        	ruleModel.setCategoryName(questionCategory.getCategoryName());
        	//试题分类下题目数量
        	Integer countQuesNumByPIDANDCID = paperService.countQuesNumByPIDANDCID(paperID,categoryID);
        	// This is the number of the paper's questions in the category.
        	ruleModel.setQuestionNum(countQuesNumByPIDANDCID);
        	//试题比率
        	Integer countRatioByPIDANDCID = paperService.countRatioByPIDANDCID(paperID,categoryID);
        	// The category ratio goes into eachScore, the field addAssignmentRule reads back as
        	// the category percentage.
        	ruleModel.setEachScore(countRatioByPIDANDCID);
        	ruleModellist.add(ruleModel);
		}
        
		return new JsonSuccessObject(ruleModellist);
	}
	
	/**
	 * 新增考试学员.
	 *
	 * @param model the model
	 * @return the json object
	 */
    @PostMapping(value="/addExamStudent")
    @ApiOperation(value = "新增考试学员",notes = "数据为一个list对象")
	@ApiImplicitParams({

	})
    public JsonObject<Object> addExamStudent(@Valid @RequestBody ExamineeModel model){
    	
		// Adds examinees from two sources: explicit Examinee entries and selectIds resolved
		// through the org-user service. It then writes an audit row for each and notifies them if
		// the exam is already published.
		List<AdminModel> listOrgUser = new ArrayList<>();
    	if (model.getSelectIds()!=null) {
    		// All selected IDs are sent in one remote call, unlike addClassExamStudent, which
    		// batches them by 100.
    		listOrgUser = orgUserFeignClient.listOrgUser(model.getSelectIds()).getData();
		}
        
        // A missing explicit list becomes an empty mutable list, so resolved users can be appended
        // to it.
        List<Examinee> examineeList = model.getExamineeList();
        if(examineeList==null) {
        	examineeList = new ArrayList<Examinee>();
        }
        //校验考生类型，如果是组织类型把组织下用户存储
       if(listOrgUser!=null) {
	        // Each resolved user becomes an examinee keyed by user ID and display name. A null
	        // data list from the remote call skips this step.
	        for (AdminModel user : listOrgUser) {
	        	Examinee e = new Examinee(model.getExamID(), user.getUserId(), user.getName());
	        	examineeList.add(e);
			}
	       
       }
        //新增
        examineeService.addExaminee(model.getExamID(), examineeList);
        
        //消息发送
        List<String> userIdList = new ArrayList<>();
        // Each examinee is reloaded by exam and associate ID to get the ID the service assigned.
        // getExaminee must find every one, or the next line fails.
        for (Examinee examinee : examineeList) {
        	Examinee examinee2 = examineeService.getExaminee(model.getExamID(),examinee.getExamineeAssociateID());
        	ExamAudit examAudit = new ExamAudit();
        	examAudit.setExamID(model.getExamID());
        	examAudit.setExamineeID(examinee2.getExamineeID());
        	// Every added examinee gets a fresh audit row with approval state 4.
        	examAudit.setApprovalState(4);
        	examAuditService.addExamAudit(examAudit);
        	// Associate IDs are kept in the same order, for the notification lookup.
        	userIdList.add(examinee.getExamineeAssociateID());
		}
		//考试状态为已发布的发通知
		Exam exam = examService.getExam(model.getExamID());
		// Only an exam in state 2 triggers a notification. Drafts and other states stay silent.
		if(exam.getExamState()==2) {
			   // Any failure in the user lookup or the send is rethrown as a RuntimeException. By
			   // then the examinees and audit rows have already been written by the calls above.
			   try{
				   NotifyRecord notifyRecord = new NotifyRecord();

			        //自定义信息
					List<User> userInfoList = orgUserFeignClient.listUser(userIdList.toArray(new String[0])).getData();
			        // With no user details found, no message is sent and the request still
			        // succeeds.
			        if(userInfoList!=null&&userInfoList.size()>0){
						List<NotifyUserInfo> userList = new ArrayList<>();
						for (User user : userInfoList) {
							// The second field of NotifyUserInfo is always null here. Name, mobile
							// and email come from the org-user record.
							userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
						}
				        List<String> valuesList = new ArrayList<>();
						valuesList.add(exam.getExamName());
						notifyRecord.setValuesList(valuesList);
					    notifyRecord.setUserList(userList);
					    // The template code "ExamRollCallSignPass" is filled with a single value,
					    // the exam name.
					    systemMsgSender.send(new SystemMsgMessage("ExamRollCallSignPass",notifyRecord));
			        }
			   }catch(Exception e) {
				   // The Chinese message is shown to the client, and the original exception is
				   // kept as the cause.
				   throw new RuntimeException("消息发送失败",e);
			   }
		}
        return new JsonSuccessObject();
    }
    
    /**
	 * 新增考试学员,班级调用
	 *
	 * @param model the model
	 * @return the json object
	 */
    @PostMapping(value="/addClassExamStudent")
    @ApiOperation(value = "新增考试学员,班级调用",notes = "数据为一个list对象")
	@ApiImplicitParams({
		
	})
    public JsonObject<Object> addClassExamStudent(@RequestBody ExamineeModel model){
    	
		// Same flow as addExamStudent, except that selected IDs are resolved in batches of 100.
		// Notification targets are also looked up from selectIds, not from the saved list.
		List<AdminModel> listOrgUser = new ArrayList<>();
		//防止一次拉取过多用户，一次拉取100个
    	if (model.getSelectIds()!=null) {
    		// The IDs are buffered and flushed at 100 entries and once more at the last index.
    		String[] selectIds = model.getSelectIds();
    		List<String> userIDs = new ArrayList<>();
    		for (int i=0;i<selectIds.length;i++) {
    			userIDs.add(selectIds[i]);
    			// A full buffer is sent and replaced. For example, 250 IDs produce calls at 100
    			// and 200, and then one more at the end for 50.
    			if(userIDs.size()==100) {
    				List<AdminModel> data = orgUserFeignClient.listOrgUser(userIDs.toArray(new String[0])).getData();
    				listOrgUser.addAll(data);
    				userIDs = new ArrayList<>();
    			}
    			// The final call happens only when IDs remain, so exactly 200 IDs make two calls,
    			// not three.
    			if(i==selectIds.length-1 && !userIDs.isEmpty()) {
    				List<AdminModel> data = orgUserFeignClient.listOrgUser(userIDs.toArray(new String[0])).getData();
    				listOrgUser.addAll(data);
    			}
    			
			}
		}
        
        // Explicit examinees are kept, and the resolved users are added after them.
        List<Examinee> examineeList = model.getExamineeList();
        if(examineeList==null) {
        	examineeList = new ArrayList<Examinee>();
        }
        //校验考生类型，如果是组织类型把组织下用户存储
       if(listOrgUser!=null) {
	        for (AdminModel user : listOrgUser) {
	        	Examinee e = new Examinee(model.getExamID(), user.getUserId(), user.getName());
	        	examineeList.add(e);
			}
	       
       }
        //新增
        examineeService.addExaminee(model.getExamID(), examineeList);
        //消息发送
        List<String> userIdList = new ArrayList<>();
        // An audit row with approval state 4 is written per examinee, as in addExamStudent.
        for (Examinee examinee : examineeList) {
        	Examinee examinee2 = examineeService.getExaminee(model.getExamID(),examinee.getExamineeAssociateID());
        	ExamAudit examAudit = new ExamAudit();
        	examAudit.setExamID(model.getExamID());
        	examAudit.setExamineeID(examinee2.getExamineeID());
        	examAudit.setApprovalState(4);
        	examAuditService.addExamAudit(examAudit);
        	userIdList.add(examinee.getExamineeAssociateID());
		}
		//考试状态为已发布的发通知
		Exam exam = examService.getExam(model.getExamID());
		// Notification is sent only for exams in state 2.
		if(exam.getExamState()==2) {
			   try{
				   NotifyRecord notifyRecord = new NotifyRecord();

			        //自定义信息
					UserQuery query = new UserQuery();
					// Unpaged, so every selected user's contact details are fetched in one page.
					query.setPageSize(-1);
					// Only selectIds are looked up. Examinees given solely through the explicit
					// examineeList are not notified by this handler.
					query.setSearchUserIds(model.getSelectIds());
					// getData() must not be null, because its result list is read directly.
					List<User> userInfoList = orgUserFeignClient.listUserPost(query).getData().getResultList();
			        if(userInfoList!=null&&userInfoList.size()>0){
						List<NotifyUserInfo> userList = new ArrayList<>();
						for (User user : userInfoList) {
							userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
						}
				        List<String> valuesList = new ArrayList<>();
						valuesList.add(exam.getExamName());
						notifyRecord.setValuesList(valuesList);
					    notifyRecord.setUserList(userList);
					    systemMsgSender.send(new SystemMsgMessage("ExamRollCallSignPass",notifyRecord));
			        }
			   }catch(Exception e) {
				   // Failures are rethrown the same way as in addExamStudent, after the examinees
				   // have been saved.
				   throw new RuntimeException("消息发送失败",e);
			   }
		}
        return new JsonSuccessObject();
    }
	
	
	/**
	 * 已经添加的考试学员ID.
	 *
	 * @param examID the exam id
	 * @return the list
	 */
	@GetMapping(value="/listExamStudentIds/{examID}")
	@ApiOperation(value="已经添加的考试学员ID", notes = "返回数据为一个list对象")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "examID", value = "考试安排ID", required = true, paramType = "path"),
	})
	public JsonListObject<String> listExamStudentIDs(@PathVariable(value="examID") String examID){
		// Returns associate (user) IDs, not examinee IDs, so the client can mark users already
		// chosen.
		List<String> list = examineeService.listAssociateIDs(examID);
		return new JsonListObject<>(list);
	}
	
	/**
	 * The exams that the user is an examinee of (entered and accepted) and that run in the time span
	 * ("yyyy-MM-dd HH:mm:ss"), for the user's yearly figures.
	 */
	@GetMapping(value="/listExamByUserAndYear")
	@ApiOperation(value="用户在时间段内参加的考试")
	public JsonListObject<Exam> listExamByUserAndYear(@RequestParam("searchUserID") String userID,
			@RequestParam("searchStartDate") String startDate, @RequestParam("searchEndDate") String endDate) throws ParseException {
		// The formatter is local to the call. Both bounds must match "yyyy-MM-dd HH:mm:ss"
		// exactly, or ParseException reaches the caller.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The base filter is shared with countUserHourEachYear, so both endpoints count the same
		// set of exams.
		ExamQuery query = userExamQuery(userID);
		query.setSearchStartDate(format.parse(startDate));
		query.setSearchEndDate(format.parse(endDate));
		// The date range is added to the unpaged examinee filter, and the full matching list is
		// returned.
		return new JsonListObject<>(examService.listExam(query));
	}

	/**
	 * The number of exams that the user is an examinee of, by the year they start in.
	 */
	@GetMapping(value="/countUserHourEachYear")
	@ApiOperation(value="用户每年参加的考试数")
	public JsonObject<Map<Integer, Integer>> countUserHourEachYear(@RequestParam("searchUserID") String userID) {
		// TreeMap keeps the years in ascending order in the reply.
		Map<Integer, Integer> counts = new TreeMap<>();
		// One Calendar in the server's default time zone is reused for every exam. Its year
		// decides the bucket.
		Calendar calendar = Calendar.getInstance();
		for (Exam exam : examService.listExam(userExamQuery(userID))) {
			// Exams with no start date are skipped rather than counted under any year.
			if (exam.getExamStartDate() != null) {
				calendar.setTime(exam.getExamStartDate());
				// merge adds one per exam. Two exams in year Y and one in Y+1 give {Y: 2, Y+1: 1}.
				counts.merge(calendar.get(Calendar.YEAR), 1, Integer::sum);
			}
		}
		return new JsonSuccessObject(counts);
	}

	/**
	 * Shared filter for the two per-user endpoints: all pages, exams where the user is an
	 * examinee, and examinee state 1.
	 */
	private ExamQuery userExamQuery(String userID) {
		ExamQuery query = new ExamQuery();
		query.setPageSize(-1);
		query.setSearchExamineeAssociateID(userID);
		// State 1 is the same examinee state that other handlers here count as able to take the
		// exam.
		query.setSearchExamineeState(1);
		return query;
	}

	/**
	 * 通过审核的考试学员ID.
	 * @param examID
	 * @return
	 */
	@GetMapping(value="/listAuditExamStudentIds/{examID}")
	@ApiOperation(value="通过审核的考试学员ID", notes = "返回数据为一个list对象")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "examID", value = "考试安排ID", required = true, paramType = "path"),
	})
	public JsonListObject<String> listAuditExamStudentIds(@PathVariable(value="examID") String examID){
		// Returns the user IDs of examinees whose audit passed. The selection is made in the
		// service.
		List<String> list = examineeService.listAuditAssociateIDs(examID);
		return new JsonListObject<>(list);
	}
	
	/**
	 * 删除考试安排下的人员.
	 *
	 * @param examID the exam id
	 * @param associateID the associate id
	 * @return the json object
	 */
	@PutMapping(value="/deleteExaminee")
	@ApiOperation(value = "删除考试安排下的人员", notes = "删除考试安排下的人员")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试安排ID",required = true),
		   @ApiImplicitParam(name="associateID",value="学员ID",required = true)
	})
	public JsonObject<Object> deleteExaminee(@RequestParam("examID") String examID, @RequestParam("associateID")String[] associateID){
		List<String> examineeIDList = new ArrayList<>();
		for (String userID : associateID) {
			Examinee examinee = examineeService.getExaminee(examID, userID);
			examineeIDList.add(examinee.getExamineeID());
		}
		String[] examineeIDs = examineeIDList.toArray(new String[0]);
		//删除考生
		examineeService.deleteExaminee(examID, associateID);
		return new JsonSuccessObject();
	}

	/**
	 * 新增考试分类.
	 *
	 * @param model the model
	 * @return the json object
	 */
	@PostMapping(value="/category")
	@ApiOperation(value="新增考试分类")
	@ApiImplicitParams({
		@ApiImplicitParam(name="categoryName",value="分类名称",paramType="query"),
		@ApiImplicitParam(name="orderNum",value="排序",paramType="query"),
		@ApiImplicitParam(name="parentID",value="父分类ID",paramType="query")
	})
	public JsonObject<Object> addExamCategory(@Valid ExamCategoryModel model){
		//查询对应父分类下相同名称的分类是否存在
		ExamCategory examCategoryByName = examCategoryService.
				getCategoryByNameAndPID(model.returnExamCategory().getParentID(), model.returnExamCategory().getCategoryName());
		// A category name must be unique under its parent. The model is converted once for the
		// check and again for the insert.
		if(examCategoryByName!=null) {
			return new JsonErrorObject("该分类已存在,不可重复添加");
		}
		// A new entity is built from the model here, separate from the one used for the check.
		examCategoryService.addExamCategory(model.returnExamCategory());
		return new JsonSuccessObject();
	}
	
	/**
	 * 修改考试分类.
	 *
	 * @param model the model
	 * @return the json object
	 */
	@PutMapping(value="/category")
	@ApiOperation(value="修改考试分类", notes="必须提供分类ID")
	@ApiImplicitParams({
		@ApiImplicitParam(name="categoryID",value="分类ID",required = true,paramType="query"),
		@ApiImplicitParam(name="categoryName",value="分类名称",paramType="query"),
		@ApiImplicitParam(name="orderNum",value="排序",paramType="query")
	})
	public JsonObject<Object> updateExamCategory(@Valid ExamCategoryModel model){
		// Updates the category without the duplicate-name check that the add path performs.
		examCategoryService.updateExamCategory(model.returnExamCategory());
		return new JsonSuccessObject();
	}
	
	/**
	 * 删除考试分类.
	 *
	 * @param ids the ids
	 * @return the json object
	 */
	@DeleteMapping(value="/category")
	@ApiOperation(value="删除考试分类", notes="必须提供分类ID")
	@ApiImplicitParams({
		@ApiImplicitParam(name="ids",value="分类ID",paramType="query")
	})
	public JsonObject<Object> deleteExamCategory(@RequestParam("ids") String[] ids){
		//校验分类下是否有子分类
		for (String categoryID : ids) {
			// Every ID is checked before any is deleted, so one blocked category leaves the whole
			// batch untouched.
			Integer countChildExamCategory = examCategoryService.countChildExamCategory(categoryID);
			// Categories with children cannot be removed. The message names the first blocked
			// category.
			if(countChildExamCategory>0) {
				ExamCategory examCategory = examCategoryService.getExamCategory(categoryID);
				return new JsonErrorObject("分类名称为："+examCategory.getCategoryName()+"的分类下还有子分类,不可删除");
			}
			// Categories still holding exams are refused too, with the category looked up again
			// only for its name.
			Integer countExamByCategoryID = examService.countExamByCategoryID(categoryID);
			if(countExamByCategoryID>0) {
				ExamCategory examCategory = examCategoryService.getExamCategory(categoryID);
				return new JsonErrorObject("分类名称为："+examCategory.getCategoryName()+"的分类下有考试,不可删除");
			}
		}
		// Deletion runs once, for all IDs, after every one has passed both checks.
		examCategoryService.deleteExamCategory(ids);
		return new JsonSuccessObject();
	}
	
	/**
	 * 根据考试分类ID查询分类.
	 *
	 * @param categoryID the category id
	 * @return the exam category
	 */
	@GetMapping(value="/category/{categoryID}")
	@ApiOperation(value="根据考试分类ID查询分类", notes="必须提供分类ID")
	@ApiImplicitParams({
		@ApiImplicitParam(name="categoryID",value="分类ID",required = true,paramType="path")
	})
	public JsonObject<ExamCategoryModel> getExamCategory(@PathVariable("categoryID") String categoryID){
		// The entity is copied field by field into the model shape the client expects, adding the
		// parent's name.
		ExamCategory examCategory = examCategoryService.getExamCategory(categoryID);
		ExamCategoryModel examCategoryModel=new ExamCategoryModel();
		examCategoryModel.setCategoryID(examCategory.getCategoryID());
		examCategoryModel.setCategoryName(examCategory.getCategoryName());
		examCategoryModel.setNodePath(examCategory.getNodePath());
		examCategoryModel.setNodeValue(examCategory.getNodeValue());
		examCategoryModel.setOrderNum(examCategory.getOrderNum());
		examCategoryModel.setParentID(examCategory.getParentID());
		// The parent is fetched to get its name. A category whose parent ID finds nothing would
		// fail on the next line.
		ExamCategory parentExamCategory = examCategoryService.getExamCategory(examCategory.getParentID());
		examCategoryModel.setParentCategoryName(parentExamCategory.getCategoryName());
		return new JsonSuccessObject(examCategoryModel);
	}
	
	/**
	 * 考试分类分页查询.
	 *
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping(value="/category")
	@ApiOperation(value="考试分类分页查询", notes="必须提供分类ID")
	@ApiImplicitParams({
		@ApiImplicitParam(name="searchCategoryID",value="考试分类ID",required = true,paramType="query"),
		@ApiImplicitParam(name="searchIncludeSub",value="是否包含子分类:true/false",paramType="query"),
		@ApiImplicitParam(name="searchCategoryName",value="考试分类名称",paramType="query")
	})
	public JsonQueryObject<ExamCategory> listExamCategory(@ApiIgnore ExamCategoryQuery query){
		// Without a category ID the query comes back with no result list, rather than listing
		// every category.
		if(query.getSearchCategoryID()==null||"".equals(query.getSearchCategoryID())) {
			return new JsonQueryObject<>(query);
		}
		List<ExamCategory> listExamCategory = examCategoryService.listExamCategory(query);
		// When the service puts the searched category itself first, it is removed, leaving only
		// the other matches.
		if(listExamCategory.size()>0&&listExamCategory.get(0).getCategoryID().equals(query.getSearchCategoryID())) {
			listExamCategory.remove(0);
		}
		query.setResultList(listExamCategory);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 考试分类树查询.
	 *
	 * @return the list
	 */
	@GetMapping(value="/category/tree")
	@ApiOperation(value="考试分类树查询")
	@ApiImplicitParams({
	})
	public JsonListObject<ExamCategoryModel> listExamCategoryByTree(){
		//查询之下所有的考试分类
		ExamCategoryQuery query = new ExamCategoryQuery();
		// The tree is always rooted at "EXAM_DEFAULT_CATEGORY" and includes every descendant,
		// unpaged.
		query.setSearchCategoryID("EXAM_DEFAULT_CATEGORY");
		query.setPageSize(-1);
		query.setSearchIncludeSub(true);
		// The service is expected to list the root category first, because element 0 is taken as
		// the root below.
		List<ExamCategory> listExamCategory = examCategoryService.listExamCategory(query);
		List<ExamCategoryModel> list = new ArrayList<>();
		for (ExamCategory examCategory : listExamCategory) {
			ExamCategoryModel examCategoryModel=new ExamCategoryModel();
			examCategoryModel.setCategoryID(examCategory.getCategoryID());
			examCategoryModel.setCategoryName(examCategory.getCategoryName());
			examCategoryModel.setNodePath(examCategory.getNodePath());
			examCategoryModel.setNodeValue(examCategory.getNodeValue());
			examCategoryModel.setOrderNum(examCategory.getOrderNum());
			examCategoryModel.setParentID(examCategory.getParentID());
			list.add(examCategoryModel);
		}
		// The first element becomes the root and is removed from the flat list, so it cannot
		// become its own child. An empty list would throw here.
		ExamCategoryModel examCategoryModel = list.get(0);
		list.remove(0);
		// Children are attached recursively from the remaining flat list. The tree is returned as
		// a one-element list.
		ExamCategoryModel examCategory = examCategoryChildList(list, examCategoryModel);
		List<ExamCategoryModel> list2 = new ArrayList<>();
		list2.add(examCategory);
		return new JsonListObject<>(list2);
	}
	
	/**
	 * 考试分类树递归，构建树
	 * @param list
	 * @param examCategoryModel
	 */
	private ExamCategoryModel examCategoryChildList(List<ExamCategoryModel> list,ExamCategoryModel examCategoryModel) {
		// Attaches every model whose parentID equals the current ID, then recurses into it. For
		// example, R, A(parent R) and B(parent A) give R→A→B. Each level scans the whole list, so
		// the work grows with the square of the list size.
		for (ExamCategoryModel category : list) {
			// parentID must be non-null on every element, and parent links must form a tree,
			// because a cycle would recurse without end.
			if(category.getParentID().equals(examCategoryModel.getCategoryID())) {
				if(examCategoryModel.getChildren()==null) {
					examCategoryModel.setChildren(new ArrayList<>());
				}
				examCategoryModel.getChildren().add(category);
				// Recursion fills the child's own subtree before the scan continues with the next
				// sibling.
				examCategoryChildList(list,category);
			}
		}
		return examCategoryModel;
	}
	
	
	/**
	 * 试卷预览
	 * @param examID
	 * @return
	 */
	@GetMapping(value="/preview")
	@ApiOperation(value="试卷预览", notes="必须提供考试ID")
	@ApiImplicitParams({
		@ApiImplicitParam(name="examID",value="考试ID",paramType="query")
	})
	public JsonObject previewPaper(@RequestParam("examID") String examID) {
		// Previews the exam's first paper. Checks that rules and attached questions exist before
		// asking the service to build a sample paper.
		Exam exam = examService.getExam(examID);
		List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
		// get(0) assumes the exam has a paper.
		String paperID = paperByExamID.get(0).getPaperID();
		List<AssignmentRule> listAssignmentRule = ruleService.listAssignmentRule(paperID);
		// No rules means nothing can be drawn, so the preview is refused before any question
		// lookup.
		if(listAssignmentRule.isEmpty()){
			return new JsonErrorObject("抽题规则未维护");
		}
		QuestionQuery<Question> query=new QuestionQuery<Question>();
		// 查询试卷下题目
		List<Question> listAttachedQuestion = paperService.listAttachedQuestion(paperID, query);
		// The attached-question lookup uses a default query, so it only needs to find at least one
		// question.
		if(listAttachedQuestion==null||listAttachedQuestion.size()==0) {
			return new JsonErrorObject("试题未维护");
		}
		//校验成功后，获取预览试卷
		ExamPaperCacheObject previewExamPaper = examineePaperService.previewExamPaper(paperID);
		// The preview goes under key "spellAnswer", beside the exam name and description taken
		// from the exam.
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("spellAnswer", previewExamPaper);
		jsonMapObject.put("examName", exam.getExamName());
		jsonMapObject.put("description", exam.getDescription());
		return jsonMapObject;
	}
	
	/**
	 * 更新试卷.
	 * 
	 * 随课考和随课练习只是新增试卷
	 *
	 * @param paperModel the paper model
	 * @return the json object
	 */
	@PutMapping(value="/paper")
	@ApiOperation(value = "更新试卷",notes="随课考和随课练习只是新增试卷")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examDuration",value="考试时长（分钟数）",paramType="query"),
		   @ApiImplicitParam(name="totalScore",value="总分",paramType="query"),
		   @ApiImplicitParam(name="passScore",value="考试及格分",paramType="query"),
		   @ApiImplicitParam(name="questionOrderType",value="题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机",paramType="query"),
		   @ApiImplicitParam(name="showAnswer",value="考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析",paramType="query"),
		   @ApiImplicitParam(name="repeatExamNum",value="允许考试次数",paramType="query"),
		   @ApiImplicitParam(name="canRepeatExam",value="通过后可以再考:true,false或1,0",paramType="query"),
		   @ApiImplicitParam(name="showMode",value="显示模式:1 单题可逆,2 单题不可逆,3 整页显示",paramType="query"),
		   @ApiImplicitParam(name="leavePaperQuota",value="允许离开页面次数",paramType="query"),
		   @ApiImplicitParam(name="enablePreventCheat",value="防作弊开启:true,false或1,0",paramType="query"),
		   @ApiImplicitParam(name="timeLimitType",value="时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制",paramType="query"),
		   @ApiImplicitParam(name="paperType",value="试卷类型：1固定试卷，2随机试卷",paramType="query")
	})
	public JsonMapObject updatPaper(@Valid PaperModel paperModel) {
		// Updates the paper with the values bound from the request, and echoes the paper ID back.
		Paper paper = paperModel.returnPaper();
		paperService.updatePaper(paper);
		
		JsonMapObject jsonMapObject = new JsonMapObject();
		jsonMapObject.put("paperID", paper.getPaperID());
		return jsonMapObject;
	}
	
	/**
	 * 公布成绩
	 * @param examID
	 * @return
	 */
	@PutMapping(value="/paper/publishScore")
	@ApiOperation(value="公布成绩",notes="公布成绩")
	@ApiImplicitParams({
		@ApiImplicitParam(name="examID",value="考试ID",paramType="query")
	})
	public JsonObject<Object> publishScore(String examID){
		// The exam must exist and be in state 4 (ended) before scores can be published.
		Exam exam = examService.getExam(examID);
		if(exam.getExamState()!=4) {
			return new JsonErrorObject("已结束的考试才能公布成绩");
		}

		// A bare Paper carrying only the exam ID and showAnswer 3 is passed to updatePaper. No
		// paper ID is set on it.
		Paper paper = new Paper();
		paper.setExamID(examID);
		paper.setShowAnswer(3);
		paperService.updatePaper(paper);
		return new JsonSuccessObject();
	}

	/**
	 * 分页查询管理员阅卷管理列表.
	 *
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping(value="/manualMarkManagerList")
	@ApiOperation(value = "分页查询管理员阅卷管理列表")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchExamName",value="考试名称",paramType="query"),
		   @ApiImplicitParam(name="searchExamState",value="考试状态",paramType="query")
	})
	public JsonQueryObject<MarkExam> manualMarkManagerList(@ApiIgnore ManualMarkQuery<MarkExam> query,
		 	@ApiParam(name="authService.USERID",value="用户ID",required=true) @RequestHeader(name="authService.USERID") String userId,
		 	@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode){
		// The list is always limited to exams where the caller is a marker, whatever the request
		// sends.
		query.setSearchMarkerAssociateID(userId);
		 // Scope falls back to the header only when the client sent none.
		 if(query.getSearchScopeCode()==null||"".equals(query.getSearchScopeCode())) {
			 query.setSearchScopeCode(scopeCode);
		 }
		List<MarkExam> listManualMarkManager = manualMarkService.listManualMarkManager(query);
		for (MarkExam markExam : listManualMarkManager) {
			//参与考试人数
			Integer countExamineeByState = examineeService.countExamineeByState(markExam.getExamID(), 1);
			markExam.setExamNum(countExamineeByState);
			//已提交阅卷人数
			Integer countMarkerMarkNum = manualMarkService.countMarkerMarkNum(markExam.getExamID(), userId,null);
			markExam.setSubmitNum(countMarkerMarkNum);
			//已阅卷人数
			Integer countMarkerMarkNum2 = manualMarkService.countMarkerMarkNum(markExam.getExamID(), userId, 2);
			markExam.setCompleteMarkNum(countMarkerMarkNum2);
		}
		query.setResultList(listManualMarkManager);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 管理员阅卷.
	 *
	 * @param query the query
	 * @param userId the user id
	 * @param userName the user name
	 * @param scopeCode the scope code
	 * @return the json query object
	 */
	@GetMapping(value="/manualMark")
	@ApiOperation(value = "管理员阅卷")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchExamID",value="考试ID",paramType="query")
	})
	public JsonQueryObject<Object> manualMark(ManualMarkQuery query,
			@ApiParam(name="authService.USERID",value="用户ID",required=true) @RequestHeader(name="authService.USERID") String userId,
		 	@ApiParam(name="authService.USERNAME",value="用户姓名",required=true) @RequestHeader(name="authService.USERNAME") String userName,
		 	@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode){
		// Marker ID and decoded name are forced from the headers, so a caller only sees marking as
		// themselves.
		query.setSearchMarkerAssociateID(userId);
		query.setSearchMarkerName(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
		// searchIsManager picks the view. 1 lists papers the manager way, and any other value
		// lists them as an ordinary marker.
		if(query.getSearchIsManager()==1) {
			List<MarkPaper> markPaperList = manualMarkService.manualMarkManager(query);
			query.setResultList(markPaperList);
		}else {
			List<MarkPaper> markPaperList = manualMarkService.manualMarkMarker(query);
			query.setResultList(markPaperList);
		}
		return new JsonQueryObject<>(query);
	}
	
	
	/**
	 * 考试开始前通知.
	 *
	 * @param examID the exam id
	 * @return the json object
	 * @throws Exception the exception
	 */
	@GetMapping(value="/examStartNotify")
	@ApiImplicitParams({
		@ApiImplicitParam(name="examID",value="考试ID",paramType="query")
	})
	public JsonObject<Object> examStartNotify(@RequestParam("examID") String examID) throws Exception{
		// Sends the "exam starting" notice through a remote call to the "EXAM_NOTIFY" service. A
		// missing exam makes the next line fail.
		Exam exam = examService.getExam(examID);
		// The examinee query keeps its default paging, so only the page the service returns by
		// default is notified.
		List<Examinee> examineeList = examineeService.listExaminee(exam.getExamID(),new ExamineeQuery<Examinee>());
		
		if(examineeList!=null&&examineeList.size()>0){
			// User IDs are joined with commas. The trailing comma is cut below, so "u1,u2,"
			// becomes "u1,u2".
			String userIDs = "";
			for(Examinee e : examineeList){
				userIDs += e.getExamineeAssociateID() + ",";
			}
			String[] params = new String[3];
			// The list is known to be non-empty here, so length-1 is never negative.
			params[0] = userIDs.substring(0, userIDs.length()-1);
			params[1] = exam.getExamName();
			// params holds the joined IDs, the exam name and the formatted start date, in that
			// order, and is passed as "bizId[]".
			params[2] = DateUtils.formatDate(exam.getExamStartDate());
			Map<String, Object> uriVariables = new HashMap<>();
			uriVariables.put("modelCode", "examStartNotify");
			uriVariables.put("bizId[]", params);
			try{
				// A remote failure is reported as an error growl instead of an exception. With no
				// examinees, nothing is sent and success is returned.
				remoteCallService.getForObject("EXAM_NOTIFY", Object.class, uriVariables);
			}catch(Exception e){
				return new JsonGrowlMessageObject<Object>("提示", "发送失败", JsonGrowlMessageObject.MessageType.ERROR);
			}
		} 
		return new JsonSuccessObject();
	}
	
	/**
	 * 考试成绩公布通知.
	 *
	 * @param examID the exam id
	 * @return the json object
	 * @throws Exception the exception
	 */
	@GetMapping(value="/examScorePublishNotify")
	@ApiImplicitParams({
		@ApiImplicitParam(name="examID",value="考试ID",paramType="query")
	})
	public JsonObject<Object> examScorePublishNotify(@RequestParam("examID") String examID) throws Exception{
		Exam exam = examService.getExam(examID);
		// Same flow as examStartNotify with the "examScorePublishNotify" model code.
		List<Examinee> examineeList = examineeService.listExaminee(exam.getExamID(),new ExamineeQuery<Examinee>());
		
		if(examineeList!=null&&examineeList.size()>0){
			String userIDs = "";
			for(Examinee e : examineeList){
				userIDs += e.getExamineeAssociateID() + ",";
			}
			String[] params = new String[3];
			// Only two of the three slots are filled. params[2] stays null for this notice.
			params[0] = userIDs.substring(0, userIDs.length()-1);
			params[1] = exam.getExamName();
			Map<String, Object> uriVariables = new HashMap<>();
			uriVariables.put("modelCode", "examScorePublishNotify");
			uriVariables.put("bizId[]", params);
			try{
				remoteCallService.getForObject("EXAM_NOTIFY", Object.class, uriVariables);
			}catch(Exception e){
				// A remote failure gives an error growl with its own message. Success is returned
				// otherwise, including when there are no examinees.
				return new JsonGrowlMessageObject<Object>("提示", "公布成绩通知发送失败", JsonGrowlMessageObject.MessageType.ERROR);
			}
		} 
		return new JsonSuccessObject();
	}
	
	/**
	 * 分页查询阅卷人列表.
	 *
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping(value="/listMarker")
	@ApiOperation(value = "分页查询阅卷人列表")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchMarkerName",value="阅卷人名称",paramType="query"),
		   @ApiImplicitParam(name="searchOrgName",value="机构名称",paramType="query"),
		   @ApiImplicitParam(name="searchExamID",value="考试ID",paramType="query")
	})
	public JsonQueryObject<Object> listMarker(@ApiIgnore ManualMarkQuery query){
		
		//判断考试是否为草稿状态
		Exam exam = examService.getExam(query.getSearchExamID());
		// The draft flag decides whether each marker's unmarked-paper count is computed.
		Boolean flag=exam.getExamState()==1?true:false;
		//如果有筛选查询，因为远程调用排序分页是单独查询的，解决方案
		String searchName = query.getSearchMarkerName();
		// The name and org filters are taken off the marker query and applied in the org-user call
		// instead. The local listing then returns every marker of the exam, and filtering happens
		// remotely.
		String searchOrgName = query.getSearchOrgName();
		query.setSearchMarkerName(null);
		query.setSearchOrgName(null);
		// With the filters cleared, this returns the exam's markers.
		List<Marker> listMarker = manualMarkService.listMarker(query);
		
		List<String> userIDlist = listMarker.stream().map(maker -> maker.getMarkerAssociateID()).collect(Collectors.toList());
		// With no markers, the query is returned without a result list.
		if(userIDlist.size()==0) {
			return new JsonQueryObject<>(query);
		}
		// The org-user service filters the marker users by name and organization. Only users it
		// returns make rows.
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(searchName, null, searchOrgName, userIDlist.toArray(new String[0]), null);
		//查询所有的阅卷人信息
		List<MarkerModel> models=new ArrayList<>();
		
		for (AdminModel adminModel : listOrgUser.getData()) {
			MarkerModel model = new MarkerModel();
			model.setAdminModel(adminModel);
			// Each returned user is matched back to its marker record for this exam.
			Marker findMarker = manualMarkService.findMarker(query.getSearchExamID(), adminModel.getUserId());
			model.setMarker(findMarker);
			
			// For non-draft exams the unmarked count is asked by user ID and state 1 only, with no
			// exam ID. Draft exams get -1 as a marker value instead.
			if(!flag) {
				//统计该阅卷人的未阅试卷数量
				Integer countNoMarkNum=manualMarkService.countNoMarkNum(adminModel.getUserId(),1);
				model.setNomarkNum(countNoMarkNum);
			}else {
				model.setNomarkNum(-1);
			}
			models.add(model);
		}
		query.setResultList(models);
	
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 添加阅卷人.
	 *
	 * @param userIDs the user i ds
	 * @param examID the exam id
	 * @return the json object
	 */
	@PostMapping(value="/assignMarker")
	@ApiOperation(value = "新增阅卷人",notes = "数据为一个list对象")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="userIDs",value="阅卷人关联ID数组",paramType="query"),
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query")
	})
	public JsonObject<Object> assignMarker(@RequestParam("userIDs")String[] userIDs,@RequestParam("examID") String examID){
		
		// The IDs are resolved through the org-user service, and one Marker is built per returned
		// user with that user's name.
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userIDs);
		List<AdminModel> data = listOrgUser.getData();
		List<Marker> list = data.stream().map(adminModel -> new Marker(examID, adminModel.getUserId(), adminModel.getName()))
				.collect(Collectors.toList());
		// Only users the org-user service returned are assigned. Unknown IDs are dropped without
		// error.
		manualMarkService.assignMarker(list);
		
		return new JsonSuccessObject();
	}
	
	/**
	 * 修改阅卷人比重.
	 *
	 * @param markerRatio the marker ratio
	 * @param examID the exam id
	 * @param markerID the marker id
	 * @return the json object
	 */
	@PutMapping(value="/updateMarkerRatio")
	@ApiOperation(value = "修改阅卷人比重")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="markerRatio",value="阅卷比重",required = true),
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		   @ApiImplicitParam(name="markerID",value="阅卷人ID",required = true)
	})
	public JsonObject<Object> deleteMarker(@RequestParam(value="markerRatio") Integer markerRatio,
			@RequestParam(value="examID") String examID,@RequestParam(value="markerID") String markerID){
		// Ratios of all markers of the exam are summed so the new value can be checked against
		// 100.
		ManualMarkQuery<Marker> query = new ManualMarkQuery<Marker>();
		query.setSearchExamID(examID);
		List<Marker> listMarker = manualMarkService.listMarker(query);
		// count is the current total. thisNum is the target marker's current ratio, and it stays 0
		// if the marker is not in the list.
		int count=0;
		int thisNum=0;
		// getMarkerRatio is unboxed for each marker, so a null ratio would throw.
		for (Marker marker : listMarker) {
			count+=marker.getMarkerRatio();
			if(marker.getMarkerID().equals(markerID)) {
				thisNum=marker.getMarkerRatio();
			}
		}
		// The new total is count - thisNum + markerRatio. For example, ratios 40, 30 and 30,
		// changing a 30 to 40, give 100 + 40 - 30 = 110 and are refused, while changing it to 20
		// gives 90 and is accepted.
		if((count+markerRatio-thisNum-100)>0) {
			return new JsonErrorObject("阅卷比重总数超过100%，请重新维护");
		}
		// The update runs only after the total check passes.
		manualMarkService.updateMarkerRatio(markerID,markerRatio);
		return new JsonSuccessObject();
	}
	
	/**
	 * 删除阅卷人.
	 *
	 * @param examID the exam id
	 * @param markerIDs the marker i ds
	 * @return the json object
	 */
	@PutMapping(value="/deleteMarker")
	@ApiOperation(value = "删除阅卷人")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试安排ID",required = true),
		   @ApiImplicitParam(name="markerIDs",value="阅卷人ID",required = true)
	})
	public JsonObject<Object> deleteMarker(@RequestParam(value="examID") String examID,
			@RequestParam(value="markerIDs")String[] markerIDs){
		//校验当前阅卷人是否有已完成阅卷,有已经阅卷不可删除
		for (int i=0;i<markerIDs.length;i++) {
		  //阅卷人存在与一种状态，未阅卷和已阅卷，已经阅卷不可删除，未阅卷，删除，重新分配
		  String markerID = markerIDs[i];
		  // A null state lists this marker's marks in any state. Any mark at all blocks deleting
		  // that marker.
		  List<ExamineePaperMark> listExamineePaperMark = manualMarkService.listExamineePaperMark(examID, markerID, null);
		  if(listExamineePaperMark!=null&&listExamineePaperMark.size()>0) {
			  // The blocking marker is looked up only to name it in the message. The whole request
			  // stops at the first one.
			  Marker finfMarkerById = manualMarkService.finfMarkerById(markerID);
			  return new JsonErrorObject("阅卷人： "+finfMarkerById.getMarkerName()+"已被分配试卷，如需删除请先清零比重重新分配后删除,已经阅卷的教师不能删除");
		  }
		}
		// All listed markers are deleted together, only after every one has passed the check.
		manualMarkService.deleteMarker(markerIDs);
		// Ratios are redistributed evenly among the remaining markers right after the delete, so
		// the caller does not have to fix them.
		manualMarkService.averageMarkerRatio(examID);
		return new JsonSuccessObject();
	}
	
	/**
	 * 重新分配试卷.
	 *
	 * @param examID the exam id
	 * @return the json object
	 */
	@PutMapping(value="/anewAllotPaper")
	@ApiOperation(value = "重新分配试卷")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试安排ID",required = true)
	})
	public JsonObject<Object> anewAllotPaper(@RequestParam(value="examID") String examID){
		// Reassignment of the exam's papers to its markers is done entirely by the service.
		manualMarkService.anewAlloutPaper(examID);
		return new JsonSuccessObject();
	}
	
	
	/**
	 * 分页查询进行中的考试列表.
	 *
	 * @param query the query
	 * @param scopeCode the scope code
	 * @return the json query object
	 */
	@GetMapping(value="/processManage/exam")
	@ApiOperation(value = "分页查询进行中的考试列表")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchExamName",value="考试名称",paramType="query"),
	})
	public JsonQueryObject<ProcessManageModel> processManageExamList(@ApiIgnore ExamQuery<ProcessManageModel> query,
			@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode){
		
		// Scope falls back to the header when none is sent.
		if(query.getSearchScopeCode()==null||"".equals(query.getSearchScopeCode())) {
			query.setSearchScopeCode(scopeCode);
		}
		//查询對應機構下所有的進行中的考試
		List<Exam> listExam = examService.listIngExam(query);		
		// Each in-progress exam is mapped to a summary row with its dates, type, participant count
		// and submitted count.
		List<ProcessManageModel> list = new ArrayList<ProcessManageModel>();
		for (Exam exam : listExam) {
			ProcessManageModel processManageModel = new ProcessManageModel();
			processManageModel.setExamID(exam.getExamID());
			processManageModel.setExamName(exam.getExamName());
			processManageModel.setExamStartDate(exam.getExamStartDate());
			processManageModel.setExamEndDate(exam.getExamEndDate());
			processManageModel.setExamType(exam.getExamType());
			
			//计算参加考试人数
			Integer countExaminee = examineeService.countExamineeByState(exam.getExamID(), 1);
			processManageModel.setExamNum(countExaminee);
			//计算已提交人数
			Integer countSubmitPaper = examineePaperService.countSubmitPaper(exam.getExamID());
			processManageModel.setSubmitNum(countSubmitPaper);
			
			list.add(processManageModel);
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 分页查询考试考生列表.
	 *
	 * @param examID the exam id
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping(value="/processManage/examinee")
	@ApiOperation(value = "分页查询考试考生列表")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		   @ApiImplicitParam(name="searchExamineeName",value="考生名称",paramType="query"),
		   @ApiImplicitParam(name="searchOrgName",value="部门名称",paramType="query")
	})
	public JsonQueryObject<Object> processManageExamineeList(@RequestParam("examID")String examID
			, @ApiIgnore ExamineeQuery query){
		
		//查询对应考试下的所有考生
		ExamineeQuery<Examinee> examineequery = new ExamineeQuery<Examinee>();
		// Only the name filter is copied into the examinee lookup. The org filter is applied later
		// through the org-user service.
		if(query.getSearchExamineeName()!=null) {
			examineequery.setSearchExamineeName(query.getSearchExamineeName());
		}
		int count1 = examineequery.getPageSize();
		// The full list is fetched unpaged, because org filtering, sorting and paging are all done
		// here afterwards.
		examineequery.setPageSize(-1);
		List<Examinee> listExaminee = examineeService.listExaminee(examID,examineequery);
		examineequery.setPageSize(count1);
		// No examinees gives the bound query back without results.
		if(listExaminee!=null&&listExaminee.size()!=0) {
			List<String> listAssociateIDs = listExaminee.stream().map(examinee1 -> examinee1.getExamineeAssociateID()).collect(Collectors.toList());
			//根据associateids查询到机构信息
			UserQuery userquery = new UserQuery<>();
			// The org lookup is also unpaged and limited to this exam's users. Examinees outside
			// the org filter are left out at the null check below.
			userquery.setPageSize(-1);
			userquery.setSearchOrgName(query.getSearchOrgName());
			userquery.setSearchUserIds(listAssociateIDs.toArray(new String[0]));
			OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);   
			List<AdminModel> adminList = listOrgUser.getData();
			//stream将管理员列表变成map
			Map<String, AdminModel> adminMap = new HashMap<>();
			// The users are indexed by user ID for the per-examinee join. A repeated ID keeps the
			// last entry.
			adminList.stream().forEach(adminModel1->adminMap.put(adminModel1.getUserId(), adminModel1));
			//获取试卷ID
			List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
			// Every row refers to the exam's first paper.
			String paperID = paperByExamID.get(0).getPaperID();
			//获取考试的结束时间
			Exam exam = examService.getExam(examID);
			Date examEndDate = exam.getExamEndDate();
			
			List<ProcessManageExamineeModel> list = new ArrayList<ProcessManageExamineeModel>();
			ExamHistoryQuery query2=new ExamHistoryQuery<>();
			//遍历，填充数据
			for(Examinee examinee : listExaminee) {
				// Examinees whose user the org-user service did not return, such as those filtered
				// out by organization, are skipped.
				AdminModel adminModel = adminMap.get(examinee.getExamineeAssociateID());
				if(adminModel==null) {
					continue;
				}
				ProcessManageExamineeModel model = new ProcessManageExamineeModel();
				model.setAdminModel(adminModel);
				model.setExaminee(examinee);
				model.setPaperID(paperID);
				model.setExamEndDate(examEndDate);
				
				//查询考试状态
				query2 = new ExamHistoryQuery<>(examinee.getExamineeID(), paperID);
				List<ExamineePaper> examineePaperList = examineePaperService.examineePaperList(query2);
				if(examineePaperList!=null&&examineePaperList.size()>0) {
					//如果考生试卷提交交卷时间字段不为空才说明为已提交
					ExamineePaper examineePaper = examineePaperList.get(0);
					model.setExamineePaper(examineePaper);
					// A submit date means state 3 (submitted). A paper without one is state 2
					// (answering), and no paper at all is state 1 (not started).
					if(examineePaper.getSubmitDate()!=null) {
						model.setExamineeExamState(3);
					}else {
						model.setExamineeExamState(2);
					}
				}else {
					model.setExamineeExamState(1);
				}
				list.add(model);
			}
			//重新排序 答题中》未答题》提交
			List<ProcessManageExamineeModel> listWithOrder = new ArrayList<>();
			// Three passes give the order answering, then not started, then submitted, and keep
			// the original order within each group.
			list.stream().forEach(model->{
				if(model.getExamineeExamState()==2) {
					listWithOrder.add(model);
				}
			});
			list.stream().forEach(model->{
				if(model.getExamineeExamState()==1) {
					listWithOrder.add(model);
				}
			});
			list.stream().forEach(model->{
				if(model.getExamineeExamState()==3) {
					listWithOrder.add(model);
				}
			});
			
			//本地分页
			int pageSize = query.getPageSize();
			//总数
			query.setCount(listWithOrder.size());
			// Local paging applies only when the list exceeds one page. Otherwise the whole list
			// is returned.
			if(listWithOrder.size()>pageSize) {
	    		// start and end are computed from the 1-based page. For example, 25 rows, page
	    		// size 10 and page 3 give start 20 and end 30.
	    		Integer start=(query.getCurrentPage()-1)*pageSize;
	    		Integer end=query.getCurrentPage()*pageSize;
	    		//判读end>count? 如果=就是最后一页，end=count,如果>,end=count
	    		Integer count=(int) query.getCount();
	    		// end is capped at the total, so page 3 in that example ends at 25 and returns 5
	    		// rows.
	    		if(end>count) {
	    			end=count;
	    		}
	    		List<ProcessManageExamineeModel> list2=new ArrayList<>();
	    		list2=listWithOrder;
				// subList returns a view of listWithOrder, not a copy.
				list2=list2.subList(start, end);
				query.setResultList(list2);
			}else {
				query.setResultList(listWithOrder);
			}
			return new JsonQueryObject<>(query);
		}else {
			return new JsonQueryObject<>(query);
		}
		

		
	}
	
	/**
	 * 修改考生当前作答试卷的结束日期.
	 *
	 * @param paperID the paper id
	 * @param examineeID the examinee id
	 * @param newEndDate the new end date
	 * @return the json object
	 */
	@PostMapping(value="/processManage/modifyExamEndDate")
	@ApiOperation(value = "修改考生当前作答试卷的结束日期")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
		   @ApiImplicitParam(name="examineeID",value="考生ID",paramType="query"),
		   @ApiImplicitParam(name="newEndDate",value="结束时间",paramType="query")
	})
	public JsonObject<Object> modifyExamEndDate(@RequestParam("paperID")String paperID,
			@RequestParam("examineeID")String examineeID,@RequestParam("newEndDate")Date newEndDate){
		
		// Sets a new end date for one examinee's current paper. Date binding from the request
		// parameter depends on the application's converters.
		examineePaperService.modifyExamEndDate(paperID, examineeID, newEndDate);
		
		return new JsonSuccessObject();
	}
	
	/**
	 * 强制交卷.
	 *
	 * @param paperID the paper id
	 * @param examineeIDs the examinee i ds
	 * @return the json object
	 */
	@PostMapping(value="/processManage/forceSubmit")
	@ApiOperation(value = "强制交卷")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
		   @ApiImplicitParam(name="examineeIDs",value="考生IDs",paramType="query")
	})
	public JsonObject<Object> forceSubmit(@RequestParam("paperID")String paperID,@RequestParam("examineeIDs")String[] examineeIDs){
		//校验考试未作答的学员无法强制交卷
		for (int i =0;i<examineeIDs.length;i++) {
			// All examinees are checked before anything is submitted. The first one who has not
			// started, or has already submitted, ends the request with no submissions made.
			ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineeIDs[i], paperID);
			if(examineePaper==null) {
				// With no paper, the examinee is looked up by ID only to name them in the message.
				Examinee examinee = examineeService.getExaminee(examineeIDs[i]);
				return new JsonErrorObject(examinee.getExamineeName()+"，考生未开始考试，不能继续强制提交");
			}else {
				//已交卷学员再选择的校验
				if(examineePaper.getPaperState()==3) {
					// paperState 3 is treated as already submitted.
					Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());
					return new JsonErrorObject(examinee.getExamineeName()+"，考生已经提交试卷，不能继续强制提交");
				}
			}
		}
		//强制提交
		examineePaperService.forceSubmit(paperID,examineeIDs);
		return new JsonSuccessObject();
	}
	
	/**
	 * 修改考试类型排序.
	 *
	 * @param categoryID the category i d
	 * @param targetOrder the target order
	 * @return the json object
	 */
	@PostMapping(value="/updateTargetOrder")
	@ApiOperation(value = "修改考试类型排序",notes = "修改考试类型排序")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="categoryID",value="考试分类ID",required = true),
		   @ApiImplicitParam(name="targetOrder",value="目标排序",required = true)
	})
	public JsonObject<Object> updateTargetOrder(
			@RequestParam("categoryID")String categoryID
			, @RequestParam("targetOrder")Integer targetOrder){
		
		// Moves a category to the target order. Reordering its siblings is left to the service.
		examCategoryService.updateTargetOrder(categoryID, targetOrder);
		
		return new JsonSuccessObject();
	}
	
	
	/**
	 * 复制考试，带考试名称的.
	 *
	 * @param examModel the exam model
	 * @param userID the user id
	 * @param userName the user name
	 * @param roles the roles
	 * @param scopeCode the scope code
	 * @return the json object
	 */
	@PutMapping(value="/copyExam")
	@ApiOperation(value = "复制考试,类似客户甲，带考试名称的", notes = "必须提供考试安排ID")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		   @ApiImplicitParam(name="examName",value="考试名称",paramType="query"),
		   @ApiImplicitParam(name="examStartDate",value="考试开始日期",paramType="query"),
		   @ApiImplicitParam(name="examEndDate",value="考试结束日期",paramType="query")
		})
	public JsonObject<Object> copyExam(ExamModel examModel,
			@ApiParam(name="authService.USERID",value="当前用户ID",required=true) @RequestHeader(name="authService.USERID") String userID
		 	, @ApiParam(name="authService.USERNAME",value="当前用户姓名(base64)",required=true) @RequestHeader(name="authService.USERNAME") String userName
		 	, @ApiParam(name="authService.ROLES",value="当前用户角色列表",required=true) @RequestHeader(name="authService.ROLES") String roles
		 	, @ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode) {
		// The model carries the source exam's ID plus the new name and dates. Kind and scope for
		// the name check also come from the model.
		Exam exam = examModel.returnExam();
		Exam examByName =null;
		//1.复制同名的考试
		if(exam.getExamKind()==1||exam.getExamKind()==3) {
			// The name check mirrors addExam without the category filter. This getExamByName
			// overload returns a single Exam or null.
			examByName =examService.getExamByName(exam.getExamName(),null,new Integer[] {1,3});
		}else {
			// Kind-2 names are checked within the scope code sent in the model, not the header
			// scope.
			examByName =examService.getExamByName(exam.getExamName(),exam.getScopeCode(),new Integer[] {2});
		}
		if(examByName!=null) {
			// A duplicate is answered with a warning growl rather than an error object.
			return new JsonGrowlMessageObject<>("警告提示","考试名称为:"+examByName.getExamName()+" 的考试已存在",JsonGrowlMessageObject.MessageType.WARN);
		}
		//2.复制以前的考试
		String examID = exam.getExamID();
		// The stored exam is loaded, and only its name and dates are replaced before the copy.
		Exam examInfo = examService.getExam(examID);
		//设置修改后的考试名称，开始和结束时间
		examInfo.setExamName(exam.getExamName());
		// The user name is passed to copyExam still Base64-encoded, as received in the header.
		examInfo.setExamStartDate(exam.getExamStartDate());
		examInfo.setExamEndDate(exam.getExamEndDate());
		//复制考试
		examService.copyExam(examInfo,userID,userName,roles);
		
		return new JsonSuccessObject();
	}
	
	
	/**
	 * 复制考试，只有考试ID.
	 *
	 * @param examID the exam id
	 * @param userID the user id
	 * @param userName the user name
	 * @param roles the roles
	 * @param scopeCode the scope code
	 * @return the json object
	 */
	@PutMapping(value="/copyExamWithNo")
	@ApiOperation(value = "复制考试,客户乙的，只有考试ID", notes = "必须提供考试安排ID")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query")
		})
	public JsonObject<Object> copyExamWithNo(@RequestParam("examID") String examID,
			@ApiParam(name="authService.USERID",value="当前用户ID",required=true) @RequestHeader(name="authService.USERID") String userID
		 	, @ApiParam(name="authService.USERNAME",value="当前用户姓名(base64)",required=true) @RequestHeader(name="authService.USERNAME") String userName
		 	, @ApiParam(name="authService.ROLES",value="当前用户角色列表",required=true) @RequestHeader(name="authService.ROLES") String roles
		 	, @ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name="authService.SCOPECODE") String scopeCode) {

		// Copies an exam under an automatic name: the original name plus "-复制", and a number when
		// that name is taken.
		Exam examInfo = examService.getExam(examID);
		// The suffix is the starting point. getExamName adds 1, 2, … only when it collides.
		String examName =examInfo.getExamName()+"-复制";
		//循环校验复制的考试名称是否可以,不可以就加1
		examName=getExamName(examInfo, examName,examName,0);
		//设置修改后的考试名称
		examInfo.setExamName(examName);
		//复制考试
		Exam copyExam = examService.copyExam(examInfo,userID,userName,roles);
		// The new exam is returned, unlike copyExam, which returns no data.
		return new JsonSuccessObject(copyExam);
	}
	
	/**
	 * Gets the exam name.
	 *
	 * @param examInfo the exam info
	 * @param examName the exam name
	 * @param baseName the base name
	 * @param num the start number
	 * @return the exam name
	 */
	private String getExamName(Exam examInfo, String examName,String baseName,Integer num) {
		// Finds the first free name among baseName, baseName1, baseName2, and so on, in the same
		// name scope that addExam uses for this exam's kind.
		Exam examByName =null;
		// The loop checks examName, then moves to the next candidate. num ends one past the index
		// of the free name.
		do{
			// The kind decides the scope: kinds 1 and 3 are searched across every scope, any other
			// kind only in the exam's own scope.
			if(examInfo.getExamKind()==1||examInfo.getExamKind()==3) {
				examByName =examService.getExamByName(examName,null,new Integer[] {1,3});
			}else {
				examByName =examService.getExamByName(examName,examInfo.getScopeCode(),new Integer[] {2});
			}
			// Example: if base and base1 are taken and base2 is free, the checks are base, base1
			// and base2, num ends at 3, and base+2 is returned.
			num++;
			examName=baseName+num;
		}while(examByName!=null);
		// num 1 means the first check, of the base name itself, found it free.
		if(num==1) {
			return baseName;
		}else {
			// num-1 is the suffix of the name whose check succeeded.
			return baseName+(num-1);
		}
		
	}
	  
	
	/**
	 * 单位考试审核列表.
	 *
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping(value="/unitAuditExam")
	@ApiOperation(value = "单位考试审核列表")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchExamName",value="考试名称",paramType="query"),
		   @ApiImplicitParam(name="searchScopeCode",value="机构",paramType="query"),
		   @ApiImplicitParam(name="searchExamType",value="考试类型",paramType="query"),
		   @ApiImplicitParam(name="searchEnterType",value="报名方式",paramType="query"),
		   @ApiImplicitParam(name="searchExamKind",value="考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试",paramType="query"),
		   @ApiImplicitParam(name="searchStartDate",value="考试开始时间,开始",paramType="query"),
		   @ApiImplicitParam(name="searchEndDate",value="考试开始时间，结束",paramType="query"),
		   @ApiImplicitParam(name="searchEndDateStart",value="考试结束时间,开始",paramType="query"),
		   @ApiImplicitParam(name="searchEndDateEnd",value="考试结束时间，结束",paramType="query"),
		   @ApiImplicitParam(name="categoryID",value="分类ID，客户乙是前台写死的一个分类",paramType="query")
		})
	public JsonQueryObject<Object> unitAuditExam(@RequestParam("categoryID")String categoryID,@ApiIgnore ExamQuery query){
		// The list is always limited to exam states 6, 7 and 8, whatever the client sends.
		query.setSearchExamState(new Integer[] {6,7,8});
		// The category filter and paging come from the request.
		List<Exam> listExam = examService.listExamByCategoryID(categoryID, query);
		//算法计算
		List<UnitAuditExamModel> models=new ArrayList<>();
		// The first model is replaced on every iteration. Each exam gets a fresh object.
		UnitAuditExamModel model = new UnitAuditExamModel();
		// Formatters are local to the call, with the default locale and time zone.
		SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat sdfymd = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfmd = new SimpleDateFormat("MM-dd");
		SimpleDateFormat sdfd = new SimpleDateFormat("dd");
		for (Exam exam : listExam) {
			model=new UnitAuditExamModel();
			model.setExam(exam);
			//计算参考人数
			//参考人数=可参加考试人数-缺考人数
			if(query.getSearchExamKind()==2) {
				// For kind-2 searches, enterNum counts every examinee, canExamNum counts state-1
				// examinees, and noReferenceNum counts those whose exam state is 1.
				Integer enterNum = examineeService.countExaminee(exam.getExamID());
				Integer canExamNum =examineeService.countExamineeByState(exam.getExamID(),1);
				Integer noReferenceNum =examineeService.countByExamineeExamState(exam.getExamID(),1);
				// The number who took part is those allowed minus those who never sat. For
				// example, 10 allowed and 1 absent give 9.
				Integer referenceNum =canExamNum-noReferenceNum;
				//计算通过率
				Integer passNum =examineeService.countByExamineeExamState(exam.getExamID(),2);
				// The pass rate is pass count over takers, times 100. For example, 7 passes over 9
				// takers give 77.7, which the int cast below cuts to 77.
				double correct=(double)passNum/referenceNum*100;
				model.setEnterNum(enterNum);
				model.setReferenceNum(referenceNum);
				model.setPassRate((int)correct);
			}
			//同年同月显示为yyyy-MM-dd至dd，同年显示为yyyy-MM-dd至MM-dd，否则显示完整日期
			if(sdf.format(exam.getExamStartDate()).equals(sdf.format(exam.getExamEndDate()))) {
				// The same-month test runs first, so a same-month range shows only the end day
				// after "至".
				model.setExamTime(sdfymd.format(exam.getExamStartDate())+"至"+sdfd.format(exam.getExamEndDate()));
			}else if(sdfyear.format(exam.getExamStartDate()).equals(sdfyear.format(exam.getExamEndDate()))) {
				// Same year but a different month shows the end month and day.
				model.setExamTime(sdfymd.format(exam.getExamStartDate())+"至"+sdfmd.format(exam.getExamEndDate()));
			}else {
				// Different years show both full dates.
				model.setExamTime(sdfymd.format(exam.getExamStartDate())+"至"+sdfymd.format(exam.getExamEndDate()));
			}
			
			models.add(model);
		}
		query.setResultList(models);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 单位考试审核考生列表.
	 *
	 * @param query the query
	 * @param examID the exam id
	 * @return the json query object
	 */
	@GetMapping(value="/unitAuditExaminee")
	@ApiOperation(value = "单位考试审核考生列表")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchName",value="考生名称查询条件",paramType="query"),
		   @ApiImplicitParam(name="searchUserName",value="用户名",paramType="query"),
		   @ApiImplicitParam(name="searchOrgName",value="机构名称",paramType="query"),
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		})
	public JsonQueryObject<Object> unitAuditExaminee(@ApiIgnore UserQuery query,@RequestParam("examID")String examID){
		
    	// 根据考试编号查询到已选人员列表
		ExamineeQuery<Examinee> query2 = new ExamineeQuery<Examinee>();
		// Every examinee of the exam is loaded first, to limit the user search to them.
		query2.setPageSize(-1);
		List<Examinee> listExaminee = examineeService.listExaminee(examID,query2);
		// No examinees gives an empty page without calling the org-user service.
		if(listExaminee==null||listExaminee.size()==0) {
			return new JsonQueryObject<>(query);
		}
		
		// The associate IDs are the user IDs passed to the org-user filter.
		List<String> userIDs = listExaminee.stream().map(examinee1 -> examinee1.getExamineeAssociateID()).collect(Collectors.toList());	
		
    	// 调用机构服务，返回用户列表
    	UserQuery userquery = new UserQuery();
    	// Name, user-name and organization filters are applied by the org-user service.
    	userquery.setSearchName(query.getSearchName());
    	userquery.setSearchUserName(query.getSearchUserName());
    	userquery.setSearchOrgName(query.getSearchOrgName());
    	userquery.setSearchUserIds(userIDs.toArray(new String[0]));
    	userquery.setPageSize(-1);
    	// The flag 1 is passed to the org-user service unchanged. It is not read anywhere else in
    	// this controller.
    	userquery.setSearchAllState(1);

    	OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);
    	List<AdminModel> list = listOrgUser.getData();
    	// If no user passes the filters, an empty page is returned.
    	if(list==null||list.size()==0) {
    		return new JsonQueryObject<>(query);
    	}
    	
		//stream将管理员列表变成map
		Map<String, AdminModel> map = new HashMap<>();
		// The map joins each examinee row back to its user details.
		list.stream().forEach(adminModel->map.put(adminModel.getUserId(),adminModel));
		
		//查询过滤后直接考生列表
		List<String> ids = list.stream().map(adminModel->adminModel.getUserId()).collect(Collectors.toList());
		// The examinee query is filtered to the user IDs that passed, and paged with the caller's
		// page size and page.
		ExamineeQuery issquery = new ExamineeQuery();
		issquery.setPageSize(query.getPageSize());
		issquery.setCurrentPage(query.getCurrentPage());
    	issquery.setUserIDs(ids.toArray(new String[0]));
    	// 根据考试编号和查询条件过滤得到考生列表
    	List<Examinee> listExamineeUnitExam = examineeService.listExamineeUnitExam(examID,issquery);
    	
    	List<AuditExamineeModel> models=new ArrayList<>();
    	AuditExamineeModel auditExamineeModel = new AuditExamineeModel();
		//遍历最终结果，并匹配管理员信息
    	for (Examinee examinee : listExamineeUnitExam) {
    		auditExamineeModel=new AuditExamineeModel();
    		auditExamineeModel.setExaminee(examinee);
    		auditExamineeModel.setAdminModel(map.get(examinee.getExamineeAssociateID()));
    		models.add(auditExamineeModel);
		}
    	// The total is copied from the examinee query after the service call, so the client's
    	// paging reflects the filtered count.
    	query.setCount(issquery.getCount());
    	query.setResultList(models);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * 本单位考试上报校验.
	 *
	 * @param examID the exam id
	 * @return the json object
	 */
	@GetMapping(value="/submitcheck")
	@ApiOperation(value = "本单位考试上报校验")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		})
	public JsonObject<Object> submitcheck(@RequestParam("examID") String examID){
		// The exam lookup result is discarded.
		examService.getExam(examID);
		//查询考试全部阅卷情况
		Integer countByExamineeExamState = examineeService.countByExamineeExamState(examID, 4);
		// Any examinee still in exam state 4 blocks reporting.
		if(countByExamineeExamState>0) {
			return new JsonErrorObject("考生试卷未全部批阅，请批阅后公布全部成绩");
		}
		return new JsonSuccessObject();
	}
	
	
	/**
	 * 披露列表，二级单位考试查看.
	 *
	 * @param query the query
	 * @return the json query object
	 */
	@GetMapping(value="/unitExamList")
	@ApiOperation(value = "二级单位考试查看列表")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchExamName",value="考试名称",paramType="query"),
		   @ApiImplicitParam(name="searchScopeCode",value="机构",paramType="query"),
		   @ApiImplicitParam(name="searchExamType",value="考试类型",paramType="query"),
		   @ApiImplicitParam(name="searchEnterType",value="报名方式",paramType="query"),
		   @ApiImplicitParam(name="searchExamKind",value="考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试",paramType="query"),
		   @ApiImplicitParam(name="searchStartDate",value="考试开始时间,开始",paramType="query"),
		   @ApiImplicitParam(name="searchEndDate",value="考试开始时间，结束",paramType="query"),
		   @ApiImplicitParam(name="searchEndDateStart",value="考试结束时间,开始",paramType="query"),
		   @ApiImplicitParam(name="searchEndDateEnd",value="考试结束时间，结束",paramType="query"),
		   @ApiImplicitParam(name="categoryID",value="分类ID，客户乙是前台写死的一个分类",paramType="query")
		})
	public JsonQueryObject<Object> unitExamList(@RequestParam("categoryID")String categoryID,@ApiIgnore ExamQuery query){
		//未指定考试种类时查询种类2和3
		if(query.getSearchExamKind()==null) {
			// A null kind widens the search to kinds 2 and 3 together.
			query.setSearchExamKinds(new Integer[] {2,3});
		}
		List<Exam> listExam = examService.listExamByCategoryID(categoryID, query);
		
		List<UnitAuditExamModel> models=new ArrayList<>();
		UnitAuditExamModel model = new UnitAuditExamModel();
		SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat sdfymd = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfmd = new SimpleDateFormat("MM-dd");
		SimpleDateFormat sdfd = new SimpleDateFormat("dd");
		for (Exam exam : listExam) {
			model=new UnitAuditExamModel();
			model.setExam(exam);

				// Unlike unitAuditExam, the counts are computed for every exam, whatever its kind.
				Integer enterNum = examineeService.countExaminee(exam.getExamID());
				Integer canExamNum =examineeService.countExamineeByState(exam.getExamID(),1);
				Integer noReferenceNum =examineeService.countByExamineeExamState(exam.getExamID(),1);
				Integer referenceNum =canExamNum-noReferenceNum;
				//计算通过率
				Integer passNum =examineeService.countByExamineeExamState(exam.getExamID(),2);
				// The rate starts at 0 and is computed only with at least one taker, so an exam
				// nobody sat does not divide by zero.
				double correct=0;
				if(referenceNum>0) {
					correct=(double)passNum/referenceNum*100;
				}
				model.setEnterNum(enterNum);
				model.setReferenceNum(referenceNum);
				// With no takers, passRate is left unset on the model rather than set to 0.
				if(referenceNum>0) {
					model.setPassRate((int)correct);
				}
			// The same three-way date display as unitAuditExam.
			if(sdf.format(exam.getExamStartDate()).equals(sdf.format(exam.getExamEndDate()))) {
				model.setExamTime(sdfymd.format(exam.getExamStartDate())+"至"+sdfd.format(exam.getExamEndDate()));
			}else if(sdfyear.format(exam.getExamStartDate()).equals(sdfyear.format(exam.getExamEndDate()))) {
				model.setExamTime(sdfymd.format(exam.getExamStartDate())+"至"+sdfmd.format(exam.getExamEndDate()));
			}else {
				model.setExamTime(sdfymd.format(exam.getExamStartDate())+"至"+sdfymd.format(exam.getExamEndDate()));
			}
			
			models.add(model);
		}
		query.setResultList(models);
		return new JsonQueryObject<>(query);
	}
	
	
	/**
	 * 获取所有的考试,微服务调用：分页查询考试安排信息.
	 * 
	 *
	 * @param query the query
	 * @return the json success object
	 */
	@PostMapping(value="/ms/listExam")
	@ApiOperation(value = "微服务调用：分页查询考试安排信息", notes = "Exam描述")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchExamName",value="考试名称查询条件",paramType="query"),
		   @ApiImplicitParam(name="searchExamState",value="考试状态查询条件",paramType="query"),
		   @ApiImplicitParam(name="categoryID",value="考试分类ID",paramType="query"),
		   @ApiImplicitParam(name="searchStartDate",value="开始查询时间",paramType="query"),
		   @ApiImplicitParam(name="searchEndDate",value="结束查询时间",paramType="query"),
		   @ApiImplicitParam(name="searchExamKind",value="考试种类",paramType="query"),
		})
	public JsonSuccessObject<ExamQuery<Exam>> listExamMs(@RequestParam(value = "categoryID", required = false)String categoryID,@RequestBody ExamQuery<Exam> query){
		// The category is optional here, and the query arrives as a JSON body from another
		// service. The filled query is returned as the data.
		List<Exam> resultList = examService.listExamByCategoryID(categoryID, query);
		query.setResultList(resultList);
		return new JsonSuccessObject<>(query);
	}
	
	
	/**
	 * 获取所有的考试,微服务调用：分页查询考试安排信息(不需要分类).
	 * 
	 *
	 * @param query the query
	 * @return the json success object
	 */
	@PostMapping(value="/ms/listExamNoCategory")
	@ApiOperation(value = "微服务调用：分页查询考试安排信息", notes = "Exam描述")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="searchExamName",value="考试名称查询条件",paramType="query"),
		   @ApiImplicitParam(name="searchExamState",value="考试状态查询条件",paramType="query"),
		   @ApiImplicitParam(name="categoryID",value="考试分类ID",paramType="query"),
		   @ApiImplicitParam(name="searchStartDate",value="开始查询时间",paramType="query"),
		   @ApiImplicitParam(name="searchEndDate",value="结束查询时间",paramType="query"),
		   @ApiImplicitParam(name="searchExamKind",value="考试种类",paramType="query"),
		})
	public JsonSuccessObject<ExamQuery<Exam>> listExamMs(@RequestBody ExamQuery<Exam> query){
		// Same as the categorized variant, but it calls listExam, so no category filter is
		// applied.
		List<Exam> resultList = examService.listExam(query);
		query.setResultList(resultList);
		return new JsonSuccessObject<>(query);
	}
	
	
	/**
	 * 获取考试信息和考生考试状态.
	 *
	 * @param examID the exam id
	 * @param userID the user id
	 * @return the json object
	 */
	/**
	 * 微服务调用：根据考试ID和用户ID查询考生最近的试卷，没有考生或试卷时data为null.
	 */
	@GetMapping(value="/getExamineePaperByUserIdAndExamId")
	public JsonObject<ExamineePaper> getExamineePaperByUserIdAndExamId(@RequestParam("examId") String examId, @RequestParam("userId") String userId){
		// No examinee for the user gives a success with null data, not an error.
		Examinee examinee = examineeService.getExaminee(examId, userId);
		if (examinee == null) {
			return new JsonSuccessObject<>(null);
		}
		List<ExamineePaper> papers = examineePaperService.listAllExamineePaper(examinee.getExamineeID(), examId);
		// Element 0 of the service's list is returned. Which paper is first depends on the
		// service's ordering.
		return new JsonSuccessObject<>(papers.isEmpty() ? null : papers.get(0));
	}

	/**
	 * Gives a caller the exam's first paper ID, the exam name and the user's examinee exam state,
	 * as strings in a map.
	 */
	@GetMapping(value="/getExamAndExaminee")
	@ApiOperation(value = "微服务调用：根据examID和userID查询试卷ID和考生考试状态", notes = "Exam描述")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		   @ApiImplicitParam(name="userID",value="用户ID",paramType="query")
		})
	public JsonObject<Object> getExamAndExaminee(@RequestParam("examID")String examID,@RequestParam("userID")String userID){
		//1.查询对应考试下的试卷
		List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
		// get(0) assumes the exam has a paper.
		Paper paper = paperByExamID.get(0);
		//2.查询对应用户对应的考生
		Examinee examinee = examineeService.getExaminee(examID, userID);
		Map<String, String> map=new HashMap<>();
		map.put("paperID", paper.getPaperID());
		Exam exam = examService.getExam(examID);
		map.put("examName", exam.getExamName());
		if(examinee!=null) {
			// The state is sent under the key "examineeExamStete", so callers must read that exact
			// spelling.
			map.put("examineeExamStete", examinee.getExamineeExamState().toString());
		}else {
			// A user who is not an examinee is reported with state "1", the same value as an
			// examinee who has not sat.
			map.put("examineeExamStete", "1");
		}
		
		return new JsonSuccessObject(map);
	}
	
	
	/**
	 * 添加用户为对应的考试的考生
	 * 
	 * @param examID
	 * @param userID
	 * @return
	 */
	@PostMapping(value="/addCourseExaminee")
	@ApiOperation(value="微服务调用：根据examID和userID查询新增考生",notes="Exam描述")
	@ApiImplicitParams({
		@ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		@ApiImplicitParam(name="userID",value="用户ID",paramType="query")
	})
	public JsonObject<Object> addCourseExaminee(@RequestParam("examID")String examID,@RequestParam("userID")String userID){
		
		// The single user is resolved to get a name. Element 0 of the data must exist.
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(new String[] {userID});
		List<AdminModel> data = listOrgUser.getData();
		//查询用户岗位姓名
		AdminModel adminModel = data.get(0);	
        
        // The examinee name here comes from getUserName, while the other add paths use getName.
        Examinee examinee = new Examinee(examID, userID, adminModel.getUserName());
        List<Examinee> examineeList = new ArrayList<Examinee>();
        examineeList.add(examinee);
        //新增
        examineeService.addExaminee(examID, examineeList);			
		// No audit row or notification is created on this path, unlike addExamStudent.
		return new JsonSuccessObject();
	}
	
	/**
	 * 调整考试及格分
	 * @param examID
	 * @param passScore
	 * @return
	 */
	@PutMapping("/paper/changeExamPassScore")
	@ApiOperation("调整考试及格分")
	@ApiImplicitParams({
		@ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
		@ApiImplicitParam(name="passScore",value="及格分",paramType="query"),
	})
	public JsonObject<Object> changePassScore(@RequestParam("examID") String examID,@RequestParam("passScore") Integer passScore){
		
		// Only the pass score is changed, for every paper of the exam or however the service
		// applies it.
		examService.changePassScore(examID,passScore);
		return new JsonSuccessObject();
	}
	
	/**
	 * 根据examIDs和userID查询最高分
	 * @param examIDs
	 * @param userID
	 * @return
	 */
	@GetMapping(value="/getExamMaxScoreExaminee")
	@ApiOperation(value = "微服务调用：根据examIDs和userID查询最高分")
	@ApiImplicitParams({
		   @ApiImplicitParam(name="userID",value="用户ID",paramType="query"),
	})
	public JsonObject<Integer> getExamMaxScoreExaminee(@RequestParam("examIDs") String[] examIDs,@RequestParam("userID") String userID){
		// The service result is assigned to an int, so a null return would throw on unboxing.
		int result=examineeService.getExamMaxScoreByID(examIDs,userID);
		return new JsonSuccessObject(result);
	}
	
}
