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
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
 * 在线考试接口
 */
@RestController
@RequestMapping("/workbench/exam")
@Api(tags = "workbench考试管理")
public class ExamController {

    @Autowired
    private ExamService examService;
    @Autowired
    private ExamCategoryService examCategoryService;
    @Autowired
    private PaperService paperService;
    @Autowired
    private AssignmentRuleService ruleService;
    @Autowired
    private ExamineeService examineeService;
    @Autowired
    private QuestionService questionService;
    @Autowired
    private ConvertService convertService;
    @Autowired
    private OperationLogService operationLogService;
    @Autowired
    private ExamineePaperService examineePaperService;
    @Autowired
    private StatisticService statisticService;
    /**
     * Used by the two notify endpoints, which call the remote target registered as "EXAM_NOTIFY"
     * with a template code and a parameter array.
     */
    @Autowired
    private RemoteCallService remoteCallService;
    @Autowired
    private ManualMarkService manualMarkService;
    /**
     * Resolves user IDs into user records (ID, display name, login name, contact fields);
     * examinee, marker and progress endpoints use it to turn stored associate IDs into people and
     * to apply name or organisation filters.
     */
    @Autowired
    private OrgUserFeignClient orgUserFeignClient;
    @Autowired
    private TagService tagService;
    @Autowired
    private ExamOrgApplyService examOrgApplyService;

    /**
     * Used by addExam alone, to create the state-machine instance whose type depends on the exam
     * kind.
     */
    @Autowired
    private FsmFeignClient fsmFeignClient;
    @Autowired
    private ExamAuditService examAuditService;
    @Autowired
    private QuestionCategoryService questionCategoryService;
    /**
     * Queues the "ExamRollCallSignPass" message for the two add-student endpoints when examinees
     * join an exam that is already in state 2.
     */
    @Autowired
    private SystemMsgSender systemMsgSender;


    /**
     * 考试安排
     */
    @PostMapping

    @ApiOperation(value = "新增考试安排")
    @ApiImplicitParams({
            // These query parameters bind into both ExamModel and PaperModel, so one request
            // carries the exam settings and the settings of its first paper; the descriptions give
            // the meaning of each numeric code, such as examKind 1 no audit, 2 this-unit audit
            // afterwards and 3 cross-unit audit beforehand.
            @ApiImplicitParam(name = "examName", value = "考试名称", paramType = "query"),
            @ApiImplicitParam(name = "examineeQuota", value = "考试人数，值大于1", paramType = "query"),
            @ApiImplicitParam(name = "examType", value = "考试类型:1集中考,2模拟考", paramType = "query"),
            @ApiImplicitParam(name = "enterType", value = "考试报名方式:1自主报名,2组织报名,3指定报名", paramType = "query"),
            @ApiImplicitParam(name = "examState", value = "考试安排状态:1草稿(新建),2已发布,3进行中,4已结束", paramType = "query"),
            @ApiImplicitParam(name = "examStartDate", value = "考试开始日期", paramType = "query"),
            @ApiImplicitParam(name = "examEndDate", value = "考试结束日期", paramType = "query"),
            @ApiImplicitParam(name = "enterStartDate", value = "考试报名开始日期", paramType = "query"),
            @ApiImplicitParam(name = "enterEndDate", value = "考试报名结束日期", paramType = "query"),
            @ApiImplicitParam(name = "review", value = "考试是否报名审核:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "考试安排说明", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试安排分类ID", paramType = "query"),
            @ApiImplicitParam(name = "assignOrgination", value = "是否指定机构1是2否", paramType = "query"),
            @ApiImplicitParam(name = "examKind", value = "考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试", paramType = "query"),
            @ApiImplicitParam(name = "examDuration", value = "考试时长（分钟数）", paramType = "query"),
            @ApiImplicitParam(name = "totalScore", value = "总分", paramType = "query"),
            @ApiImplicitParam(name = "passScore", value = "考试及格分", paramType = "query"),
            @ApiImplicitParam(name = "questionOrderType", value = "题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机", paramType = "query"),
            @ApiImplicitParam(name = "showAnswer", value = "考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析", paramType = "query"),
            @ApiImplicitParam(name = "repeatExamNum", value = "允许考试次数", paramType = "query"),
            @ApiImplicitParam(name = "canRepeatExam", value = "通过后可以再考:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "showMode", value = "显示模式:1 单题可逆,2 单题不可逆,3 整页显示", paramType = "query"),
            @ApiImplicitParam(name = "leavePaperQuota", value = "允许离开页面次数", paramType = "query"),
            @ApiImplicitParam(name = "enablePreventCheat", value = "防作弊开启:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "isDifficultChoose", value = "是否根据难度抽卷1是2否", paramType = "query"),
            @ApiImplicitParam(name = "timeLimitType", value = "时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制", paramType = "query"),
            @ApiImplicitParam(name = "paperType", value = "试卷类型：1固定试卷，2随机试卷", paramType = "query")
    })
    public JsonObject addExam(@Valid ExamModel examModel, @Valid PaperModel paperModel,
                              @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
                              @RequestHeader(name = "authService.USERID") String userID,
                              @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                              @RequestHeader(name = "authService.USERNAME") String userName,
                              @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
                              @RequestHeader(name = "authService.ROLES") String roles,
                              @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                              @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {

        // The duplicate-name search depends on exam kind: kind 2 looks for the name only inside
        // the caller's scope code and only among kind-2 exams, while kinds 1 and 3 look across
        // every scope among kinds 1 and 3; both searches are limited to the same category.
        Exam exam = examModel.returnExam();
        List<Exam> examByName = null;
        if (exam.getExamKind() != 1 && exam.getExamKind() != 3){
            examByName = examService.getExamByName(exam.getExamName(),scopeCode,new Integer[]{2},exam.getCategoryID());
        }else {
            examByName = examService.getExamByName(exam.getExamName(),null,new Integer[]{1,3},exam.getCategoryID());
        }
        // Exam types 3, 4 and 5 skip the duplicate-name rejection, so such an exam can share a
        // name that already exists; for other types the error quotes the name of the first match
        // found.
        if (examByName != null && examByName.size()>0 && exam.getExamType()!=3 && exam.getExamType()!=4 && exam.getExamType()!=5) {
            return new JsonErrorObject("考试名称为:" + examByName.get(0).getExamName()+" 的考试已存在");
        }
        // The paper is built from the same request parameters and attached before saving, so the
        // exam and its paper are stored by one addExam call.
        Paper paper = paperModel.returnPaper();
        exam.addPaper(paper);
        // Each submitted position string becomes its own EnterPosition; a null or empty array
        // leaves the exam's position list as returnExam produced it.
        String[] positions = examModel.getPositions();
        if (positions != null && positions.length > 0) {
            List<EnterPosition> positionList = new ArrayList<EnterPosition>();
            for (String position : positions) {
                EnterPosition enterPosition = new EnterPosition();
                enterPosition.setPosition(position);
                positionList.add(enterPosition);
            }
            exam.setPositionList(positionList);
        }
        // Scope and creator come from the identity headers, not from the bound model, so a client
        // cannot set them through query parameters.
        exam.setScopeCode(scopeCode);
        exam.setCreateUserID(userID);
        exam.setCreateUserName(userName);
        examService.addExam(exam);

        // The state-machine instance is started after the save so the exam ID exists; kind 1 maps
        // to "noauditexam", kind 2 to "thisunitexam", and every other value, including 3, to
        // "acrossunitexam". If this remote call throws, the exam and paper are already stored.
        if (exam.getExamKind() == 1) {
            fsmFeignClient.fsmInstance("noauditexam", exam.getExamID(), exam.getExamName(), userID, userName, roles);
        } else if (exam.getExamKind() == 2) {
            fsmFeignClient.fsmInstance("thisunitexam", exam.getExamID(), exam.getExamName(), userID, userName, roles);
        } else {
            fsmFeignClient.fsmInstance("acrossunitexam", exam.getExamID(), exam.getExamName(), userID, userName, roles);
        }
        // The IDs are read after examService.addExam has run, so the response carries whatever IDs
        // the save left on the objects.
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("examID", exam.getExamID());
        jsonMapObject.put("paperID", paper.getPaperID());
        return jsonMapObject;
    }

    @PutMapping

    @ApiOperation(value = "修改考试安排", notes = "必须提供考试安排ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
            @ApiImplicitParam(name = "examName", value = "考试名称", paramType = "query"),
            @ApiImplicitParam(name = "examineeQuota", value = "考试人数，值大于1", paramType = "query"),
            @ApiImplicitParam(name = "examType", value = "考试类型:1集中考,2模拟考", paramType = "query"),
            @ApiImplicitParam(name = "enterType", value = "考试报名方式:1自主报名,2组织报名,3指定报名", paramType = "query"),
            @ApiImplicitParam(name = "examState", value = "考试安排状态:1草稿(新建),2已发布,3进行中,4已结束", paramType = "query"),
            @ApiImplicitParam(name = "examStartDate", value = "考试开始日期", paramType = "query"),
            @ApiImplicitParam(name = "examEndDate", value = "考试结束日期", paramType = "query"),
            @ApiImplicitParam(name = "enterStartDate", value = "考试报名开始日期", paramType = "query"),
            @ApiImplicitParam(name = "enterEndDate", value = "考试报名结束日期", paramType = "query"),
            @ApiImplicitParam(name = "review", value = "考试是否报名审核:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "考试安排说明", paramType = "query"),
            @ApiImplicitParam(name = "assignOrgination", value = "是否指定机构1是2否", paramType = "query"),
            @ApiImplicitParam(name = "examKind", value = "考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试", paramType = "query"),
            @ApiImplicitParam(name = "examDuration", value = "考试时长（分钟数）", paramType = "query"),
            @ApiImplicitParam(name = "totalScore", value = "总分", paramType = "query"),
            @ApiImplicitParam(name = "passScore", value = "考试及格分", paramType = "query"),
            @ApiImplicitParam(name = "questionOrderType", value = "题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机", paramType = "query"),
            @ApiImplicitParam(name = "showAnswer", value = "考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析", paramType = "query"),
            @ApiImplicitParam(name = "repeatExamNum", value = "允许考试次数", paramType = "query"),
            @ApiImplicitParam(name = "canRepeatExam", value = "通过后可以再考:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "showMode", value = "显示模式:1 单题可逆,2 单题不可逆,3 整页显示", paramType = "query"),
            @ApiImplicitParam(name = "leavePaperQuota", value = "允许离开页面次数", paramType = "query"),
            @ApiImplicitParam(name = "isDifficultChoose", value = "是否根据难度抽卷1是2否", paramType = "query"),
            @ApiImplicitParam(name = "enablePreventCheat", value = "防作弊开启:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "timeLimitType", value = "时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制", paramType = "query"),
            @ApiImplicitParam(name = "paperType", value = "试卷类型：1固定试卷，2随机试卷", paramType = "query")
    })

    public JsonMapObject updateExam(@Validated(ValidGroups.Update.class) ExamModel examModel, @Validated(ValidGroups.Update.class) PaperModel paperModel) {

        // Models are validated with the Update group; unlike addExam there is no duplicate-name
        // check and no state-machine call, only examService.updateExam.
        Exam exam = examModel.returnExam();
        Paper paper = paperModel.returnPaper();
        exam.addPaper(paper);
        // When canOriginalExam is supplied it is copied onto every paper attached to the exam,
        // keeping the paper setting in step with the exam form; a null value leaves the papers
        // unchanged.
        if (null != examModel && examModel.getCanOriginalExam() != null && exam.getPaperList() != null && exam.getPaperList().size() > 0) {
            //将canOriginalExam同步到试卷
            List<Paper> paperList = exam.getPaperList();
            for (Paper p : paperList) {
                p.setCanOriginalExam(examModel.getCanOriginalExam());
            }
        }

        // Positions are rebuilt the same way as in addExam; an empty or missing array sends no
        // position list, so this layer does not clear stored positions.
        String[] positions = examModel.getPositions();
        if (positions != null && positions.length > 0) {
            List<EnterPosition> positionList = new ArrayList<EnterPosition>();
            for (String position : positions) {
                EnterPosition enterPosition = new EnterPosition();
                enterPosition.setPosition(position);
                positionList.add(enterPosition);
            }
            exam.setPositionList(positionList);
        }
        examService.updateExam(exam);
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("examID", exam.getExamID());
        jsonMapObject.put("paperID", paper.getPaperID());
        return jsonMapObject;
    }

    @GetMapping("/publishcheck")
    @ApiOperation(value = "考试发布校验", notes = "状态机调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
    })
    public JsonObject<Object> publishcheck(@RequestParam("examID") String examID) {
        // Publication checks run in a fixed order and the first failure is returned: the exam must
        // exist, have a paper, meet the examinee and organisation rules, have a marker when
        // subjective types are used, and have at least one rule on each paper.
        Exam exam = examService.getExam(examID);
        if (exam == null) {
            return new JsonErrorObject<>("考试安排不存在");
        }
        //判断是否配置试卷
        if (exam.getPaperList() == null || exam.getPaperList().isEmpty()) {
            return new JsonErrorObject<>("考试安排未配置试卷");
        }
        //判断是否添加考生
        Integer countExaminee = examineeService.countExaminee(examID);
        // Zero examinees blocks publishing only for exam type 1 with enter type 3 (centralised
        // exam with designated enrolment); self or organisation enrolment can publish with nobody
        // enrolled yet.
        if (countExaminee == 0 && exam.getExamType() == 1 && exam.getEnterType() == 3) {
            return new JsonErrorObject<>("考试安排没有考生");
        }
        //集中考试验证是否指定了报名单位机构
        List<ExamOrgApply> applyByExamId = examOrgApplyService.findExamOrgApplyByExamId(examID);
        // The organisation count is read once and used by both checks below: type 1 needs at least
        // one organisation only when enter type is not 3, and type 2 needs one whatever its enter
        // type, in both cases only when assignOrgination is 1.
        int size = applyByExamId.size();
        if (exam.getAssignOrgination() == 1 && exam.getExamType() == 1 && exam.getEnterType() != 3 && size == 0) {
            return new JsonErrorObject<>("考试安排没有指定报名机构");
        }
        //模拟考试验证是否指定了报名单位机构
        if (exam.getAssignOrgination() == 1 && exam.getExamType() == 2
                && size == 0) {
            return new JsonErrorObject<>("考试安排没有指定报名机构");
        }
        //判断是否配置抽题规则
        List<AssignmentRule> listAssignmentRule = ruleService.listAssignmentRule(exam.getPaperList().get(0).getPaperID());
        // Only the first paper's rules feed the subjective-type check, and getAllRuleModel groups
        // them by the first rule value, which addRule sets to the question type.
        List<RuleModel> allRuleModel = getAllRuleModel(listAssignmentRule);
        //获取所有题型

        List<String> collect = allRuleModel.stream().map(RuleModel::getQuestType).collect(Collectors.toList());
        // These four question types need manual marking, so any of them among the rule types
        // requires at least one marker registered for the exam.
        if (collect.contains("MULTIPLE_FILL") || collect.contains("THEME_SHORT_ANSWER") || collect.contains("CASE_ANSWER") || collect.contains("DISCUSS_ANSWER")) {
            ManualMarkQuery query = new ManualMarkQuery();
            query.setSearchExamID(examID);
            List<Marker> listMarker = manualMarkService.listMarker(query);

            if (listMarker.size() == 0) {
                return new JsonErrorObject<>("考试含有主观题，没有配置阅卷教师");
            }
        }
        // Each paper must have at least one rule; the first paper with a zero count stops the
        // check, so a later paper is never inspected.
        for (Paper paper : exam.getPaperList()) {
            Integer countRule = ruleService.countRule(paper.getPaperID());
            if (countRule == 0) {
                return new JsonErrorObject<>("考试安排未配置规则");
            }
        }
        return new JsonSuccessObject<>();

    }

    @GetMapping("/examtaskcheck")
    @ApiOperation(value = "考试自动开始结束校验", notes = "状态机调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
    })
    public JsonObject<Object> examtaskcheck(@RequestParam("examID") String examID, @RequestParam("afterState") Integer afterState) {
        // afterState 3 is the move to in-progress and 4 the move to ended; any other value skips
        // both branches and ends in the "time not reached" error.
        Date thisDate = new Date();
        if (afterState == 3) {
            // For a start, the exam must be among state-2 exams returned by a query filtered with
            // the current time as start date; membership is tested by exam ID, so this answers
            // whether the state machine may move this exam now.
            ExamQuery<Exam> query = new ExamQuery<Exam>();
            query.setSearchExamStartDate(thisDate);
            query.setSearchExamState(new Integer[]{2});
            List<Exam> beginList = examService.listExam(query);
            List<String> examIDs = beginList.stream().map(exam -> exam.getExamID()).collect(Collectors.toList());
            if (examIDs.contains(examID)) {
                return new JsonSuccessObject<>();
            }
        } else if (afterState == 4) {
            // For an end, the exam must be among state-3 exams returned by a query filtered with
            // the current time as end date, and only then are unfinished papers submitted.
            ExamQuery<Exam> queryEnd = new ExamQuery<Exam>();
            queryEnd.setSearchExamEndDate(thisDate);
            queryEnd.setSearchExamState(new Integer[]{3});
            List<Exam> endList = examService.listExam(queryEnd);
            List<String> examIDs = endList.stream().map(exam -> exam.getExamID()).collect(Collectors.toList());
            if (examIDs.contains(examID)) {

                //跑批获取考生
                List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
                String paperID = paperByExamID.get(0).getPaperID();
                ExamineeQuery<Examinee> examineequery = new ExamineeQuery<>();
                examineequery.setPageSize(-1);
                List<Examinee> listExaminee = examineeService.listExaminee(examID, examineequery);
                if (listExaminee != null && listExaminee.size() > 0) {
                    for (Examinee examinee : listExaminee) {
                        List<ExamineePaper> listExamineePaper = examineePaperService.listAllExamineePaper(examinee.getExamineeID(), examID);
                        for (ExamineePaper examineePaper : listExamineePaper) {
                            // Only examinee papers in state 2 are force-submitted, one forceSubmit
                            // call per matching paper with a single examinee ID; papers in other
                            // states are left as they are.
                            if (examineePaper.getPaperState() == 2) {
                                examineePaperService.forceSubmit(paperID, new String[]{examinee.getExamineeID()});
                            }
                        }
                    }
                }
                return new JsonSuccessObject<>();
            }
        }

        // Reached when afterState is neither 3 nor 4 or when the exam was not in the matching
        // list, so the state machine is told to retry later.
        return new JsonErrorObject<>("考试时间未到，请稍等进行操作");

    }

    @DeleteMapping

    @ApiOperation(value = "删除考试安排", notes = "必须提供考试安排ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examIDs", value = "考试安排ID", paramType = "query")
    })
    public JsonObject<Object> deleteExam(@RequestParam("examIDs") String[] examIDs) {
        // Exams are checked and deleted one at a time, so with IDs [A, B] where B is still in
        // state 2, A is deleted and the request then returns B's error.
        for (String examID : examIDs) {
            Exam exam = examService.getExam(examID);
            //先确保考生试卷表没有记录
            Integer countEntryExamNum = examineePaperService.countEntryExamNum(examID);
            // Deletion is refused once any examinee paper exists for the exam; a null count is
            // treated as no papers.
            if (countEntryExamNum != null && countEntryExamNum > 0) {
                return new JsonErrorObject<>("已有人参加考试，考试不可删除");
            }
            // Only exams in state 1 or state 5 may be deleted.
            if (exam.getExamState() != 1 && exam.getExamState() != 5) {
                return new JsonErrorObject<>("考试：" + exam.getExamName() + "不可删除");
            }
            examService.deleteExam(examID);
        }

        return new JsonSuccessObject<>();
    }

    @GetMapping

    @ApiOperation(value = "分页查询考试安排信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchExamState", value = "考试状态查询条件", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "开始查询时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "结束查询时间", paramType = "query"),
            @ApiImplicitParam(name = "searchExamKind", value = "考试种类", paramType = "query"),
    })
    public JsonQueryObject<Exam> listExam(@RequestParam("categoryID") String categoryID, @ApiIgnore ExamQuery<Exam> query,
                                          @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                          @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The caller's scope header is used only when the query carries no scope code, so an
        // explicit searchScopeCode overrides it.
        if (query.getSearchScopeCode() == null || "".equals(query.getSearchScopeCode())) {
            query.setSearchScopeCode(scopeCode);
        }

        List<Exam> list = examService.listExamByCategoryID(categoryID, query);
        for (Exam exam : list) {
            // The pending-audit count is the number of audit records in one approval state: state
            // 1 for kind 2 and state 2 for every other kind.
            List<ExamAudit> list2 = new ArrayList<>();
            if (exam.getExamKind() == 1) {
                list2 = examAuditService.listExamAuditByExamIDandState(exam.getExamID(), 2);
            } else if (exam.getExamKind() == 2) {
                list2 = examAuditService.listExamAuditByExamIDandState(exam.getExamID(), 1);
            } else {
                list2 = examAuditService.listExamAuditByExamIDandState(exam.getExamID(), 2);
            }
            // A null audit list is reported as zero waiting examinees rather than left unset.
            if (list2 != null) {
                exam.setWaitAuditExamineeNum(list2.size());
            } else {
                exam.setWaitAuditExamineeNum(0);
            }
            // publishAnswer is set to true only when the first paper's showAnswer is 1; it is
            // never set to false here, so other exams keep the value they had.
            List<Paper> paperList = paperService.getPaperByExamID(exam.getExamID());
            if (paperList.size() > 0 && paperList.get(0).getShowAnswer() != null && paperList.get(0).getShowAnswer() == 1) {
                exam.setPublishAnswer(true);
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/{examID}")

    @ApiOperation(value = "根据考试ID查询对应考试信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", paramType = "path"),
    })
    public JsonObject<Exam> getExam(@PathVariable("examID") String examID) {
        // The service result is wrapped in a success object as it is, with no existence check, so
        // an unknown ID answers success with whatever getExam returned.
        Exam exam = examService.getExam(examID);
        return new JsonSuccessObject<Exam>(exam);
    }

    @PostMapping("/paper")
    @ApiOperation(value = "新增试卷")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "examDuration", value = "考试时长（分钟数）", paramType = "query"),
            @ApiImplicitParam(name = "totalScore", value = "总分", paramType = "query"),
            @ApiImplicitParam(name = "passScore", value = "考试及格分", paramType = "query"),
            @ApiImplicitParam(name = "questionOrderType", value = "题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机", paramType = "query"),
            @ApiImplicitParam(name = "showAnswer", value = "考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析", paramType = "query"),
            @ApiImplicitParam(name = "repeatExamNum", value = "允许考试次数", paramType = "query"),
            @ApiImplicitParam(name = "canRepeatExam", value = "通过后可以再考:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "showMode", value = "显示模式:1 单题可逆,2 单题不可逆,3 整页显示", paramType = "query"),
            @ApiImplicitParam(name = "leavePaperQuota", value = "允许离开页面次数", paramType = "query"),
            @ApiImplicitParam(name = "enablePreventCheat", value = "防作弊开启:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "timeLimitType", value = "时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制", paramType = "query"),
            @ApiImplicitParam(name = "paperType", value = "试卷类型：1固定试卷，2随机试卷", paramType = "query")
    })
    public JsonObject<String> addPaper(@RequestParam("examID") String examID, @Valid PaperModel paperModel) {

        // Attaches a new paper to an existing exam and returns the paper ID read back after
        // paperService.addPaper.
        Paper paper = paperModel.returnPaper();
        paperService.addPaper(examID, paper);
        return new JsonSuccessObject<>(paper.getPaperID());
    }

    @PostMapping("/paper/rule")
    @ApiOperation(value = "新增试卷试题匹配规则")
    @ApiImplicitParams({

    })
    public JsonObject<Object> addAssignmentRule(@Valid AssignmentRuleModel assignmentRuleModel) {

        // Rules are built from the submitted models in order: one rule per difficulty with a
        // positive count, then an optional category rule; the paper's isDifficultChoose decides
        // whether difficulty becomes part of each type rule.
        List<AssignmentRule> list = new ArrayList<>();
        String paperID = assignmentRuleModel.getPaperID();
        Paper paper = paperService.getPaper(paperID);
        Integer isDifficultChoose = paper.getIsDifficultChoose();//是否根据难度抽卷
        for (RuleModel ruleModel : assignmentRuleModel.getRuleModelList()) {
            // Difficulty codes passed to addRule are 1 simple, 2 medium and 3 hard; a count of
            // zero creates no rule for that difficulty.
            if (ruleModel.getSimple() > 0) {
                list.add(this.addRule(ruleModel, ruleModel.getSimple(), 1, isDifficultChoose));
            }

            if (ruleModel.getMedium() > 0) {
                list.add(this.addRule(ruleModel, ruleModel.getMedium(), 2, isDifficultChoose));
            }

            if (ruleModel.getHard() > 0) {
                list.add(this.addRule(ruleModel, ruleModel.getHard(), 3, isDifficultChoose));
            }


            //按分类配置的规则
            if (ruleModel.getCategoryID() != null && !ruleModel.getCategoryID().equals("") && (ruleModel.getEachScore() != null && ruleModel.getEachScore() != 0)) {
                AssignmentRule assignmentRule = new AssignmentRule();
                assignmentRule.setEachScore(ruleModel.getEachScore());
                int questionSum = 0;
                //根据分类统计难度
                Map<String, Integer> typeDifficultNum = paperService.countCategoryDifficultNum(paperID, ruleModel.getCategoryID());
                for (RuleModel rule : assignmentRuleModel.getRuleModelList()) {
                    if (rule.getSimple() > 0) {
                        //统计试题表该分类该类型题的简单题数量
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 1);
                        // The category share uses integer division: a simple count of 10 with
                        // eachScore 30 gives 300 / 100 = 3 questions, while 3 with eachScore 30
                        // gives 90 / 100 = 0 and is rejected. A share larger than the questions
                        // available, a missing key counting as 0, is rejected too.
                        int questionNum = rule.getSimple() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                        // questionSum adds the shares across all types and difficulties and
                        // becomes the question count of the single category rule, so the shares 3,
                        // 2 and 1 give a rule of 6 questions.
                        questionSum += questionNum;
                    }
                    if (rule.getMedium() > 0) {
                        //统计试题表该分类该类型题的中等题数量
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 2);
                        int questionNum = rule.getMedium() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                        questionSum += questionNum;
                    }
                    if (rule.getHard() > 0) {
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 3);
                        int questionNum = rule.getHard() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                        questionSum += questionNum;
                    }
                }
                // A category rule carries one rule value, "QuestionCategory" with the category ID,
                // and no type or difficulty value.
                assignmentRule.setQuestionNum(questionSum);
                List<AssignmentRuleValue> ruleValueList = new ArrayList<>();
                AssignmentRuleValue assignmentRuleValue = new AssignmentRuleValue();
                assignmentRuleValue.setRuleName("QuestionCategory");
                assignmentRuleValue.setRuleValue(ruleModel.getCategoryID() + "");
                ruleValueList.add(assignmentRuleValue);
                assignmentRule.setRuleValueList(ruleValueList);
                list.add(assignmentRule);
            }

        }
        // Any exception from the save is printed and the endpoint still answers success;
        // updateAssignmentRule instead turns a failed save into an error.
        try {
            ruleService.addAssignmentRule(assignmentRuleModel.getPaperID(), list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JsonSuccessObject<>();

    }

    /**
     * Builds one type rule: the first rule value is always "QuestionType", and a second
     * "Difficult" value with the code 1, 2 or 3 is added only when isDifficultChoose is 1.
     * getAllRuleModel depends on this order, reading index 0 as type and index 1 as difficulty.
     */
    private AssignmentRule addRule(RuleModel ruleModel, Integer num, Integer value, Integer isDifficultChoose) {
        AssignmentRule assignmentRule = new AssignmentRule();
        List<AssignmentRuleValue> ruleValueList = new ArrayList<>();
        AssignmentRuleValue assignmentRuleValue = new AssignmentRuleValue();
        assignmentRuleValue.setRuleName("QuestionType");
        assignmentRuleValue.setRuleValue(ruleModel.getQuestType());
        ruleValueList.add(assignmentRuleValue);
        if (isDifficultChoose == 1) {
            assignmentRuleValue = new AssignmentRuleValue();
            assignmentRuleValue.setRuleName("Difficult");
            assignmentRuleValue.setRuleValue(value + "");
            ruleValueList.add(assignmentRuleValue);
        }
        assignmentRule.setQuestionNum(num);
        assignmentRule.setEachScore(ruleModel.getEachScore());
        assignmentRule.setRuleValueList(ruleValueList);

        return assignmentRule;
    }

    /**
     * Merges stored rules into one RuleModel per first rule value, normally the question type; the
     * LinkedHashMap keeps the order in which types first appear, and eachScore comes from the
     * first rule of each type.
     */
    private List<RuleModel> getAllRuleModel(List<AssignmentRule> listAssignmentRule) {
        Map<String, RuleModel> modelMap = new LinkedHashMap<String, RuleModel>();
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
            //是否根据难度抽卷
            String paperID = assignmentRule.getPaperID();//需要请求试卷表
            // The paper is fetched again for every rule to learn whether difficulty was used, so N
            // rules cost N paper lookups.
            Paper paper = paperService.getPaper(paperID);
            Integer isDifficultChoose = paper.getIsDifficultChoose();//是否根据难度抽卷

            // With difficulty, each rule fills the slot named by its second value: rules (T, 1)
            // with 5 questions and (T, 3) with 2 give a model T with simple 5 and hard 2. Without
            // difficulty, the count goes to medium, so a later rule of the same type replaces an
            // earlier one.
            if (isDifficultChoose == 1) {
                String difficult = ruleValueList.get(1).getRuleValue();
                if (difficult.equals("1")) {
                    ruleModel.setSimple(assignmentRule.getQuestionNum());
                } else if (difficult.equals("2")) {
                    ruleModel.setMedium(assignmentRule.getQuestionNum());
                } else if (difficult.equals("3")) {
                    ruleModel.setHard(assignmentRule.getQuestionNum());
                }
            } else {
                ruleModel.setMedium(assignmentRule.getQuestionNum());
            }
        }
        List<RuleModel> ruleModelList = new ArrayList<>(modelMap.size());
        ruleModelList.addAll(modelMap.values());
        return ruleModelList;
    }

    @GetMapping("/paper/rule/{paperID}")

    @ApiOperation(value = "根据试卷ID查询对应的规则", notes = "试卷ID必填")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "path")
    })
    public JsonObject<List<RuleModel>> listAssignmentRule(@PathVariable("paperID") String paperID) {
        // Returns the stored rules of a paper in the grouped form that the add and update
        // endpoints accept.
        List<AssignmentRule> listAssignmentRule = ruleService.listAssignmentRule(paperID);

        return new JsonSuccessObject<>(getAllRuleModel(listAssignmentRule));
    }

    @PutMapping("/paper/rule")

    @ApiOperation(value = "修改试卷匹配规则", notes = "必须提供试卷ID")
    @ApiImplicitParams({})
    public JsonObject<Object> updateAssignmentRule(@Valid AssignmentRuleModel assignmentRuleModel) {
        // Builds the same rule list as addAssignmentRule, including the category-share checks, and
        // hands it to updateAssignmentRule.
        List<AssignmentRule> list = new ArrayList<>();

        String paperID = assignmentRuleModel.getPaperID();//需要请求试卷表
        Paper paper = paperService.getPaper(paperID);

        Integer isDifficultChoose = paper.getIsDifficultChoose();//是否根据难度抽卷
        for (RuleModel ruleModel : assignmentRuleModel.getRuleModelList()) {
            if (ruleModel.getSimple() > 0) {
                list.add(this.addRule(ruleModel, ruleModel.getSimple(), 1, isDifficultChoose));
            }
            if (ruleModel.getMedium() > 0) {
                list.add(this.addRule(ruleModel, ruleModel.getMedium(), 2, isDifficultChoose));
            }
            if (ruleModel.getHard() > 0) {
                list.add(this.addRule(ruleModel, ruleModel.getHard(), 3, isDifficultChoose));
            }
            //按分类配置的规则
            if (ruleModel.getCategoryID() != null && !ruleModel.getCategoryID().equals("") && (ruleModel.getEachScore() != null && ruleModel.getEachScore() != 0)) {
                AssignmentRule assignmentRule = new AssignmentRule();
                assignmentRule.setEachScore(ruleModel.getEachScore());
                int questionSum = 0;
                //根据分类统计难度
                Map<String, Integer> typeDifficultNum = paperService.countCategoryDifficultNum(paperID, ruleModel.getCategoryID());
                for (RuleModel rule : assignmentRuleModel.getRuleModelList()) {
                    if (rule.getSimple() > 0) {
                        //统计试题表该分类该类型题的简单题数量
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 1);
                        // Same integer share as in the add path: simple 10 with eachScore 30 gives
                        // 3, and a share of 0 or above the available count rejects the whole
                        // update before anything is saved.
                        int questionNum = rule.getSimple() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                        questionSum += questionNum;
                    }
                    if (rule.getMedium() > 0) {
                        //统计试题表该分类该类型题的中等题数量
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 2);
                        int questionNum = rule.getMedium() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                        questionSum += questionNum;
                    }
                    if (rule.getHard() > 0) {
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 3);
                        int questionNum = rule.getHard() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                        questionSum += questionNum;
                    }
                }
                assignmentRule.setQuestionNum(questionSum);
                List<AssignmentRuleValue> ruleValueList = new ArrayList<>();
                AssignmentRuleValue assignmentRuleValue = new AssignmentRuleValue();
                assignmentRuleValue.setRuleName("QuestionCategory");
                assignmentRuleValue.setRuleValue(ruleModel.getCategoryID() + "");
                ruleValueList.add(assignmentRuleValue);
                assignmentRule.setRuleValueList(ruleValueList);
                list.add(assignmentRule);
            }
        }
        // Any exception from the update is reported to the client as the missing-questions error
        // rather than passed on.
        try {
            ruleService.updateAssignmentRule(assignmentRuleModel.getPaperID(), list);
        } catch (Exception e) {
            return new JsonErrorObject<>("缺少满足规则的试题");
        }
        return new JsonSuccessObject<>();
    }

    @PutMapping("/paper/rule/before")
    @ApiOperation(value = "验证试卷匹配规则", notes = "必须提供试卷ID")
    @ApiImplicitParams({})
    public JsonObject<Object> beforeUpdateAssignmentRule(@Valid AssignmentRuleModel assignmentRuleModel) {
        // Runs only the category-share checks of the update path and saves nothing, so a client
        // can test a rule set before submitting it.
        String paperID = assignmentRuleModel.getPaperID();//需要请求试卷表
        paperService.getPaper(paperID);
        for (RuleModel ruleModel : assignmentRuleModel.getRuleModelList()) {
            //按分类配置的规则
            if (ruleModel.getCategoryID() != null && !ruleModel.getCategoryID().equals("") && (ruleModel.getEachScore() != null && ruleModel.getEachScore() != 0)) {
                //根据分类统计难度
                Map<String, Integer> typeDifficultNum = paperService.countCategoryDifficultNum(paperID, ruleModel.getCategoryID());
                for (RuleModel rule : assignmentRuleModel.getRuleModelList()) {
                    if (rule.getSimple() > 0) {
                        //统计试题表该分类该类型题的简单题数量
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 1);
                        // Same rule as in the save paths: the share is count * eachScore / 100 and
                        // must be at least 1 and no more than the number of questions of that type
                        // and difficulty in the category.
                        int questionNum = rule.getSimple() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                    }
                    if (rule.getMedium() > 0) {
                        //统计试题表该分类该类型题的中等题数量
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 2);
                        int questionNum = rule.getMedium() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                    }
                    if (rule.getHard() > 0) {
                        Integer num = typeDifficultNum.get(rule.getQuestType() + 3);
                        int questionNum = rule.getHard() * ruleModel.getEachScore() / 100;
                        if (questionNum == 0 || questionNum > (num == null ? 0 : num)) {
                            return new JsonErrorObject<>("缺少满足规则的试题");
                        }
                    }
                }
            }
        }

        return new JsonSuccessObject<>();
    }

    @DeleteMapping("/paper")

    @ApiOperation(value = "删除试卷", notes = "必须提供试卷ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "试卷ID", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> deletePaper(@RequestParam("ids") String[] ids) {

        // Removes every listed paper in a single service call.
        paperService.deletePaper(ids);
        return new JsonSuccessObject<>();
    }

    @GetMapping("/paper")

    @ApiOperation(value = "根据试卷ID查询试卷信息", notes = "必须提供试卷ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query")
    })
    public JsonObject<Paper> getPaper(@RequestParam("paperID") String paperID) {
        // Returns the paper record as the service gives it.
        return new JsonSuccessObject<>(paperService.getPaper(paperID));
    }

    @GetMapping("/paper/{examID}")

    @ApiOperation(value = "根据考试ID查询试卷信息", notes = "必须提供考试ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "path")
    })
    public JsonObject<List<Paper>> getPaperByExamID(@PathVariable("examID") String examID) {
        // Returns every paper attached to the exam; other endpoints here use the first element of
        // this list as the exam's paper.
        return new JsonSuccessObject<>(paperService.getPaperByExamID(examID));
    }


    //*********************************************试卷试题******************************************


    //导入试题
    @PostMapping("/question/import")

    @ApiOperation(value = "试题导入", notes = "按照模版严格填写，模版文件必须为*.xls")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query")
    })
    public JsonObject<Object> importQuestion(@RequestParam("paperID") String paperID, @ApiParam(value = "试题XLS文件", required = true)
            @RequestParam("file") MultipartFile file,
                                             @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                             @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                             @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
                                             @RequestHeader(name = "authService.ROLES") String roles) throws IOException {

        // The upload stream is closed by try-with-resources whichever branch returns; an
        // IOException is passed on to the caller unchanged.
        try (InputStream inputStream = file.getInputStream()) {
            String fileName = file.getOriginalFilename();
            // The type is the text after the last dot, compared case-sensitively: "q.xls" gives
            // "xls", while "Q.XLS" gives "XLS" and matches neither branch. A name without a dot
            // yields the whole name.
            String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            QuestionConvertResult result = new QuestionConvertResult();
            // Both conversions use second argument 2 and the caller's scope and comma-split roles;
            // the first argument is 2 for "zip" and 1 for "xls", and any other extension runs no
            // conversion and keeps the freshly constructed result.
            if (fileType.equals("zip")) {//word文档
                result = convertService.convertQuestion(inputStream, 2, 2, scopeCode, roles.split(","));
            } else if (fileType.equals("xls")) {//excel文件
                result = convertService.convertQuestion(inputStream, 1, 2, scopeCode, roles.split(","));
            }
            // Converted questions are added to the paper only on success; otherwise the reply is
            // an error with code "5000" and the converter's own message.
            if (result.getConvertResult()) {
                questionService.addQuestion(paperID, result.getQuestionList());
            } else {
                JsonErrorObject<Object> error = new JsonErrorObject<>();
                error.setCode("5000");
                error.setMessage(result.getConvertMess());
                return error;
            }
        } catch (IOException e) {
            throw e;
        }
        return new JsonSuccessObject<>();
    }


    //新增试题
    @PostMapping("/question")

    @ApiOperation(value = "新增试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
            @ApiImplicitParam(name = "type", value = "试题类型", paramType = "query", required = true),
            @ApiImplicitParam(name = "content", value = "题干", paramType = "query"),
            @ApiImplicitParam(name = "resolve", value = "解析", paramType = "query"),
            @ApiImplicitParam(name = "difficult", value = "难度：1简单，2一般，3困难", paramType = "query"),
            @ApiImplicitParam(name = "source", value = "试题来源：", paramType = "query"),
            @ApiImplicitParam(name = "itemContent", value = "题项内容", paramType = "query", allowMultiple = true, collectionFormat = "csv")
    })
    public JsonObject<Object> addQuestion(@RequestParam("paperID") String paperID, QuestionModel questionModel) {
        // Builds a single question from the bound model and attaches it to the paper.
        questionService.addQuestion(paperID, questionModel.returnQuestion());
        return new JsonSuccessObject<>();

    }

    @DeleteMapping("/question")

    @ApiOperation(value = "删除试题", notes = "TODO:如果被删除的试题已经有固定试卷被引用，则不允许删除")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "试题ID", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> deleteQuestion(@RequestParam("ids") String[] ids) {
        // Deletes the listed questions in one call; the operation notes describe an unenforced
        // check on fixed-paper references.
        questionService.deleteQuestion(ids);

        return new JsonSuccessObject<>();
    }

    @PutMapping("/paperQuestion")

    @ApiOperation(value = "删除试卷试题", notes = "删除随卷试题，如果删除的试题为导入的试题，则不仅删除试题与试卷的关联，而是将试题本身也一同删除")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionIDs", value = "试题ID", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
    })
    public JsonObject<Object> deleteAttachedQuestion(@RequestParam("paperID") String paperID, @RequestParam("questionIDs") String[] questionIDs) {
        // Per the operation notes, the service removes the paper link and also deletes questions
        // that were imported into this paper.
        questionService.deleteAttachedQuestion(paperID, questionIDs);
        return new JsonSuccessObject<>();
    }

    //为试卷添加试题
    @PostMapping("/addPaperQuestion")
    @ApiOperation(value = "新增试卷试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
            @ApiImplicitParam(name = "questionIDs", value = "试题IDs", paramType = "query")
    })
    public JsonObject<Object> addPaperQuestion(QuestionModel questionModel,
                                               @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                               @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {

        // The service chooses the question IDs from the model and the caller's scope, and all of
        // them are attached in one call.
        List<String> questionIDs = questionService.getQuestionIdsForModel(questionModel, scopeCode);
        questionService.addPaperQuestion(questionModel.getPaperID(), questionIDs.toArray(new String[0]));
        return new JsonSuccessObject<>();
    }

    //  根据标签为试卷添加试题
    @PostMapping("/addPaperQuestionWithTag")
    @ApiOperation(value = "根据标签新增试卷试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTypes", value = "题型", paramType = "query"),
            @ApiImplicitParam(name = "tagIDs", value = "试题IDs", paramType = "query")
    })
    public JsonObject<Object> addPaperQuestionWithTag(@RequestParam("paperID") String paperID,
                                                      @RequestParam("tagIDs") String[] tagIDs,
                                                      String[] searchTypes,
                                                      @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                      @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The paper's current questions are read first with page size -1 so that already attached
        // IDs can be skipped; the same query object is then reused for the tag searches.
        QuestionQuery query = new QuestionQuery();
        query.setPageSize(-1);
        List<Question> listAttachedQuestion = questionService.listAttachedQuestion(paperID, query);
        List<String> questionIDs = listAttachedQuestion.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
        List<Question> listQuestionByTag = new ArrayList<>();
        // The scope filter is added only for scopes other than "/0/", and only after the attached
        // list was read, so that list is not narrowed by scope.
        if (!scopeCode.equals("/0/")) {
            query.setSearchScopeCode(scopeCode);
        }
        for (String tagID : tagIDs) {
            // The same type filter is set on every pass; with no searchTypes the query keeps
            // whatever types it already had.
            if (searchTypes != null && searchTypes.length > 0) {
                query.setSearchTypes(searchTypes);
            }
            List<Question> list = tagService.listQuestionByTag(query, tagID);
            //不同标签下可能会有重复题
            List<String> collect = listQuestionByTag.stream().map(lquestion -> lquestion.getQuestionID()).collect(Collectors.toList());

            for (Question tquestion : list) {
                if (!collect.contains(tquestion.getQuestionID())) {
                    listQuestionByTag.add(tquestion);
                }
            }

        }
        // Questions already on the paper are dropped: with q2 attached, only q1 and q3 from the
        // example above are added.
        List<String> ids = new ArrayList<>();
        listQuestionByTag.stream().forEach(question -> {
            if (!questionIDs.contains(question.getQuestionID())) {
                ids.add(question.getQuestionID());
            }

        });
        questionService.addPaperQuestion(paperID, ids.toArray(new String[0]));
        return new JsonSuccessObject<>();
    }

    @GetMapping("/question")

    @ApiOperation(value = "分页查询随卷试题信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchContent", value = "题干", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "题型", paramType = "query")
    })
    public JsonQueryObject<Question> listQuestion(@RequestParam("paperID") String paperID, @ApiIgnore QuestionQuery query) {
        // Lists the questions attached to a paper; the bound query carries the paging and the
        // content and type filters.
        query.setResultList(questionService.listAttachedQuestion(paperID, query));
        return new JsonQueryObject<>(query);
    }

    @PutMapping("/question/updateOrder")

    @ApiOperation(value = "更新试题排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "orderNum", value = "排序编号", paramType = "query", required = true)
    })
    public JsonObject<Object> updateOrder(@RequestParam("paperID") String paperID,
                                          @RequestParam("questionID") String questionID,
                                          @RequestParam("orderNum") Integer orderNum) {
        // Sets one question's position number within the paper.
        questionService.updatePaperQuestionOrder(paperID, questionID, orderNum);
        return new JsonSuccessObject<>();
    }

    @GetMapping("/question/{paperID}")

    @ApiOperation(value = "根据试卷ID查询对应类型试题的总数", notes = "试卷ID必填")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "path")
    })
    public JsonObject<List<RuleModel>> countByDifficult(@PathVariable("paperID") String paperID) {
        // Builds one model per question type pairing the number of questions available (total and
        // per difficulty) with the counts the paper's rules ask for, then appends one model per
        // category rule.
        List<RuleModel> ruleModellist = new ArrayList<>();
        List<QuestionQueryBean> questionNum = paperService.listQuestionNumByPaperID(paperID);
        Map<String, QuestionQueryBean> paperRule = ruleService.listPaperRule(paperID);
        for (QuestionQueryBean bean : questionNum) {
            RuleModel ruleModel = null;
            // The configured counts are found by question type; a type with no rule gets zeros for
            // the three configured counts and eachScore.
            QuestionQueryBean questionQueryBean = paperRule.get(bean.getQuestionType());
            if (questionQueryBean == null) {
                //该题型未配置规则，规则数量全为零
                ruleModel = new RuleModel(bean.getQuestionType(), bean.getQuestionNum(), bean.getSimpleCount(), bean.getMediumCount(), bean.getHardCount(), 0, 0, 0, 0);
            } else {
                //该题型已配置规则
                ruleModel = new RuleModel(bean.getQuestionType(), bean.getQuestionNum(), bean.getSimpleCount(), bean.getMediumCount(), bean.getHardCount(), questionQueryBean.getSimpleCount(), questionQueryBean.getMediumCount(), questionQueryBean.getHardCount(), questionQueryBean.getEachScore());
            }
            ruleModellist.add(ruleModel);
        }

        //判断试卷是否有分类的规则配置
        List<String> listQuesCategoryByPaperID = paperService.listQuesCategoryByPaperID(paperID);
        // Each category entry carries its ID, its name, the question count and the ratio from the
        // paper service, but no type or difficulty counts.
        for (String categoryID : listQuesCategoryByPaperID) {
            RuleModel ruleModel = new RuleModel();
            ruleModel.setCategoryID(categoryID);
            QuestionCategory questionCategory = questionCategoryService.getQuestionCategory(categoryID);
            ruleModel.setCategoryName(questionCategory.getCategoryName());

            //计算题目数量
            Integer countQuesNumByPIDANDCID = paperService.countQuesNumByPIDANDCID(paperID, categoryID);
            ruleModel.setQuestionNum(countQuesNumByPIDANDCID);
            //计算每题分数
            Integer countRatioByPIDANDCID = paperService.countRatioByPIDANDCID(paperID, categoryID);
            ruleModel.setEachScore(countRatioByPIDANDCID);
            ruleModellist.add(ruleModel);
        }


        return new JsonSuccessObject<>(ruleModellist);

    }

    //********************************************考生**********************************************


    @PostMapping("/addExamStudent")

    @ApiOperation(value = "新增考试学员", notes = "数据为一个list对象")
    @ApiImplicitParams({})
    public JsonObject<Object> addExamStudent(@Valid @RequestBody ExamineeModel model) {
        // Users named in selectIds are fetched in one org-user call and appended to any examinees
        // sent directly in the body; when selectIds is absent only the body list is used.
        List<AdminModel> listOrgUser = new ArrayList<AdminModel>();
        if (model.getSelectIds() != null) {
            listOrgUser = orgUserFeignClient.listOrgUser(model.getSelectIds()).getData();
        }
        List<Examinee> examineeList = model.getExamineeList();
        if (examineeList == null) {
            examineeList = new ArrayList<>();
        }
        if (listOrgUser != null) {
            for (AdminModel user : listOrgUser) {
                Examinee e = new Examinee(model.getExamID(), user.getUserId(), user.getName());
                examineeList.add(e);
            }
        }

        // Examinees are saved before the audit records because each audit needs the examinee ID
        // that the save assigns.
        examineeService.addExaminee(model.getExamID(), examineeList);

        List<String> userIdList = new ArrayList<>();
        // Each saved examinee is read back by exam and associate ID and given an audit record with
        // approval state 4; the associate IDs are collected for the notification.
        for (Examinee examinee : examineeList) {
            Examinee examinee2 = examineeService.getExaminee(model.getExamID(), examinee.getExamineeAssociateID());
            ExamAudit examAudit = new ExamAudit();
            examAudit.setExamID(model.getExamID());
            examAudit.setExamineeID(examinee2.getExamineeID());
            examAudit.setApprovalState(4);
            examAuditService.addExamAudit(examAudit);
            userIdList.add(examinee.getExamineeAssociateID());
        }

        // The notification goes out only while the exam is in state 2; user details are looked up
        // for every collected associate ID and the exam name is the only template value.
        Exam exam = examService.getExam(model.getExamID());
        if (exam.getExamState() == 2) {
            try {
                NotifyRecord notifyRecord = new NotifyRecord();
                List<User> userInfoList = orgUserFeignClient.listUser(userIdList.toArray((new String[0]))).getData();
                if (userInfoList != null && userInfoList.size() > 0) {
                    List<NotifyUserInfo> userList = new ArrayList<>();
                    for (User user : userInfoList) {
                        userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                    }
                    List<String> valuesList = new ArrayList<>();
                    valuesList.add(exam.getExamName());
                    notifyRecord.setValuesList(valuesList);
                    notifyRecord.setUserList(userList);
                    systemMsgSender.send(new SystemMsgMessage("ExamRollCallSignPass", notifyRecord));
                }

            } catch (Exception e) {
                // A messaging failure becomes a RuntimeException after the examinees and audits
                // were already written, so those stay saved.
                throw new RuntimeException("消息发送失败", e);
            }
        }

        return new JsonSuccessObject<>();
    }

    @PostMapping("/addClassExamStudent")
    @ApiOperation(value = "新增考试学员,班级调用", notes = "数据为一个list对象")
    @ApiImplicitParams({})
    public JsonObject<Object> addClassExamStudent(@RequestBody ExamineeModel model) {

        // Same flow as addExamStudent, without @Valid on the body and with the org-user lookups
        // batched.
        List<AdminModel> listOrgUser = new ArrayList<AdminModel>();
        if (model.getSelectIds() != null) {

            String[] selectIds = model.getSelectIds();
            // selectIds are looked up in groups of 100, so 250 IDs make three calls of 100, 100
            // and 50.
            List<List<String>> groupList = Lists.partition(Arrays.asList(selectIds), 100);
            for (List<String> list : groupList) {
                List<AdminModel> data = orgUserFeignClient.listOrgUser(list.toArray(new String[0])).getData();
                listOrgUser.addAll(data);
            }
        }
        List<Examinee> examineeList = model.getExamineeList();
        if (examineeList == null) {
            examineeList = new ArrayList<>();
        }
        if (listOrgUser != null) {
            for (AdminModel user : listOrgUser) {
                Examinee e = new Examinee(model.getExamID(), user.getUserId(), user.getName());
                examineeList.add(e);
            }
        }

        examineeService.addExaminee(model.getExamID(), examineeList);

        List<String> userIdList = new ArrayList<>();
        for (Examinee examinee : examineeList) {
            Examinee examinee2 = examineeService.getExaminee(model.getExamID(), examinee.getExamineeAssociateID());
            ExamAudit examAudit = new ExamAudit();
            examAudit.setExamID(model.getExamID());
            examAudit.setExamineeID(examinee2.getExamineeID());
            examAudit.setApprovalState(4);
            examAuditService.addExamAudit(examAudit);
            userIdList.add(examinee.getExamineeAssociateID());
        }

        Exam exam = examService.getExam(model.getExamID());
        if (exam.getExamState() == 2) {
            try {
                NotifyRecord notifyRecord = new NotifyRecord();
                // Recipients come from selectIds alone through a single paged query with page size
                // -1, so examinees sent directly in the body list are saved and audited but not
                // added to the message.
                UserQuery query = new UserQuery();
                query.setPageSize(-1);
                query.setSearchUserIds(model.getSelectIds());
                List<User> userInfoList = orgUserFeignClient.listUserPost(query).getData().getResultList();
                if (userInfoList != null && userInfoList.size() > 0) {
                    List<NotifyUserInfo> userList = new ArrayList<>();
                    for (User user : userInfoList) {
                        userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                    }
                    List<String> valuesList = new ArrayList<>();
                    valuesList.add(exam.getExamName());
                    notifyRecord.setValuesList(valuesList);
                    notifyRecord.setUserList(userList);
                    systemMsgSender.send(new SystemMsgMessage("ExamRollCallSignPass", notifyRecord));
                }
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败", e);
            }
        }

        return new JsonSuccessObject<>();
    }

    @GetMapping("/listExamStudentIds/{examID}")

    @ApiOperation(value = "已经添加的考试学员ID", notes = "返回数据为一个list对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", required = true, paramType = "path")
    })
    public JsonListObject<String> listExamStudentIDs(@PathVariable("examID") String examID) {

        // Returns the associate (user) IDs of everyone already added to the exam, letting a client
        // mark them as selected.
        return new JsonListObject<>(examineeService.listAssociateIDs(examID));
    }

    @GetMapping("/listAuditExamStudentIds/{examID}")

    @ApiOperation(value = "通过审核的考试学员ID", notes = "返回数据为一个list对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", required = true, paramType = "path")
    })
    public JsonListObject<String> listAuditExamStudentIds(@PathVariable("examID") String examID) {

        // Returns only the associate IDs that the examinee service reports as having passed audit.
        return new JsonListObject<>(examineeService.listAuditAssociateIDs(examID));
    }

    @PutMapping("/deleteExaminee")
    @ApiOperation(value = "删除考试安排下的人员", notes = "删除考试安排下的人员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", required = true),
            @ApiImplicitParam(name = "associateID", value = "学员ID", required = true)
    })
    public JsonObject<Object> deleteExaminee(@RequestParam("examID") String examID, @RequestParam("associateID") String[] associateID) {
        List<String> examineeIDList = new ArrayList<>();
        // Each associate ID is looked up as an examinee of this exam before the delete, which then
        // runs by exam and associate IDs.
        for (String userID : associateID) {
            Examinee examinee = examineeService.getExaminee(examID, userID);
            examineeIDList.add(examinee.getExamineeID());
        }

        String[] examineeIDs = examineeIDList.toArray(new String[0]);
        examineeService.deleteExaminee(examID, associateID);
        return new JsonSuccessObject<>();
    }

    //**************************************************************分类****************************************************************

    /**
     * 新增考试分类
     */
    @PostMapping("/category")
    @ApiOperation(value = "新增考试分类")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categoryName", value = "分类名称", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
            @ApiImplicitParam(name = "parentID", value = "父分类ID", paramType = "query")
    })
    public JsonObject<Object> addExamCategory(@Valid ExamCategoryModel model) {
        // A category is refused when one with the same name already exists under the same parent;
        // names may repeat under different parents.
        ExamCategory examCategoryByName = examCategoryService.getCategoryByNameAndPID(model.returnExamCategory().getParentID(), model.returnExamCategory().getCategoryName());
        if (examCategoryByName != null) {
            return new JsonErrorObject<>("该分类已存在,不可重复添加");
        }
        examCategoryService.addExamCategory(model.returnExamCategory());
        return new JsonSuccessObject<>();
    }

    @PutMapping("/category")

    @ApiOperation(value = "修改考试分类", notes = "必须提供分类ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categoryID", value = "分类ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "categoryName", value = "分类名称", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query")
    })
    public JsonObject<Object> updateExamCategory(@Valid ExamCategoryModel model) {
        // Updates the category fields supplied by the model.
        examCategoryService.updateExamCategory(model.returnExamCategory());
        return new JsonSuccessObject<>();
    }

    @DeleteMapping("/category")

    @ApiOperation(value = "删除考试分类", notes = "必须提供分类ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "分类ID", paramType = "query"),
    })
    public JsonObject<Object> deleteExamCategory(@RequestParam("ids") String[] ids) {
        // Every ID is checked before anything is deleted, so one category with children or with
        // exams blocks the whole request and the error names the first such category.
        for (String categoryID : ids) {
            Integer countChildExamCategory = examCategoryService.countChildExamCategory(categoryID);
            if (countChildExamCategory > 0) {
                ExamCategory examCategory = examCategoryService.getExamCategory(categoryID);
                return new JsonErrorObject<>("分类名称为：" + examCategory.getCategoryName() + "的分类下还有子分类,不可删除");
            }

            Integer countExamByCategoryID = examService.countExamByCategoryID(categoryID);
            if (countExamByCategoryID > 0) {
                ExamCategory examCategory = examCategoryService.getExamCategory(categoryID);
                return new JsonErrorObject<>("分类名称为：" + examCategory.getCategoryName() + "的分类下有考试,不可删除");
            }
        }

        examCategoryService.deleteExamCategory(ids);

        return new JsonSuccessObject<>();
    }

    @GetMapping("/category/{categoryID}")

    @ApiOperation(value = "根据考试分类ID查询分类", notes = "必须提供分类ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categoryID", value = "分类ID", required = true, paramType = "path")
    })
    public JsonObject<ExamCategoryModel> getExamCategory(@PathVariable("categoryID") String categoryID) {
        // Copies the category into the model field by field and adds the parent's name from a
        // second lookup by parentID.
        ExamCategory examCategory = examCategoryService.getExamCategory(categoryID);
        ExamCategoryModel examCategoryModel = new ExamCategoryModel();
        examCategoryModel.setCategoryID(examCategory.getCategoryID());
        examCategoryModel.setCategoryName(examCategory.getCategoryName());
        examCategoryModel.setNodePath(examCategory.getNodePath());
        examCategoryModel.setNodeValue(examCategory.getNodeValue());
        examCategoryModel.setOrderNum(examCategory.getOrderNum());
        examCategoryModel.setParentID(examCategory.getParentID());
        ExamCategory parentExamCategory = examCategoryService.getExamCategory(examCategory.getParentID());
        examCategoryModel.setParentCategoryName(parentExamCategory.getCategoryName());
        return new JsonSuccessObject<>(examCategoryModel);
    }

    @GetMapping("/category")
    @ApiOperation(value = "考试分类分页查询", notes = "必须提供分类ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCategoryID", value = "考试分类ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "searchIncludeSub", value = "是否包含子分类:true/false", paramType = "query"),
            @ApiImplicitParam(name = "searchCategoryName", value = "考试分类名称", paramType = "query")
    })
    public JsonQueryObject<ExamCategory> listExamCategory(@ApiIgnore ExamCategoryQuery query) {
        // Without a category ID the query is returned with no results rather than listing every
        // category.
        if (query.getSearchCategoryID() == null || "".equals(query.getSearchCategoryID())) {
            return new JsonQueryObject<>(query);
        }

        List<ExamCategory> listExamCategory = examCategoryService.listExamCategory(query);
        // When the searched category itself comes back first it is removed, so the result holds
        // only the other matching categories.
        if (listExamCategory.size() > 0 && listExamCategory.get(0).getCategoryID().equals(query.getSearchCategoryID())) {
            //判断该分类是否是第一位，是则不返回该分类
            listExamCategory.remove(0);
        }
        query.setResultList(listExamCategory);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/category/tree")

    @ApiOperation(value = "考试分类树查询")
    @ApiImplicitParams({})
    public JsonListObject<ExamCategoryModel> listExamCategoryByTree() {
        // Loads the whole tree under "EXAM_DEFAULT_CATEGORY" including subcategories with page
        // size -1, then copies each entity into a model.
        ExamCategoryQuery query = new ExamCategoryQuery();
        query.setSearchCategoryID("EXAM_DEFAULT_CATEGORY");
        query.setPageSize(-1);
        query.setSearchIncludeSub(true);
        List<ExamCategory> listExamCategory = examCategoryService.listExamCategory(query);
        List<ExamCategoryModel> list = new ArrayList<>();
        for (ExamCategory examCategory : listExamCategory) {
            ExamCategoryModel examCategoryModel = new ExamCategoryModel();
            examCategoryModel.setCategoryID(examCategory.getCategoryID());
            examCategoryModel.setCategoryName(examCategory.getCategoryName());
            examCategoryModel.setNodePath(examCategory.getNodePath());
            examCategoryModel.setNodeValue(examCategory.getNodeValue());
            examCategoryModel.setOrderNum(examCategory.getOrderNum());
            examCategoryModel.setParentID(examCategory.getParentID());
            list.add(examCategoryModel);
        }
        //拼接树结构
        ExamCategoryModel examCategoryModel = list.get(0);
        list.remove(0);

        ExamCategoryModel examCategory = this.examCategoryChildList(list, examCategoryModel);
        List<ExamCategoryModel> list2 = new ArrayList<>();
        // The reply is a list holding only the root, with its descendants nested under children.
        list2.add(examCategory);
        return new JsonListObject<>(list2);
    }

    //递归生成分类树
    private ExamCategoryModel examCategoryChildList(List<ExamCategoryModel> list, ExamCategoryModel examCategoryModel) {
        // Scans the whole list for entries whose parentID equals this node's ID, attaches them in
        // list order and recurses into each: with root R, A under R and B under A, R gets [A] and
        // A gets [B]. A node without children keeps a null children list.
        for (ExamCategoryModel category : list) {
            if (category.getParentID().equals(examCategoryModel.getCategoryID())) {
                if (examCategoryModel.getChildren() == null) {
                    examCategoryModel.setChildren(new ArrayList<ExamCategoryModel>());
                }
                examCategoryModel.getChildren().add(category);
                this.examCategoryChildList(list, category);
            }
        }
        return examCategoryModel;
    }

    @GetMapping("/preview")

    @ApiOperation(value = "试卷预览", notes = "必须提供考试ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject previewPaper(@RequestParam("examID") String examID) {
        // Preview needs at least one rule and at least one attached question on the first paper;
        // each missing piece returns its own error before the preview is built.
        Exam exam = examService.getExam(examID);

        //先判断该考试是否配置抽题规则
        List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
        String paperID = paperByExamID.get(0).getPaperID();
        List<AssignmentRule> listAssignmentRule = ruleService.listAssignmentRule(paperID);
        if (listAssignmentRule.isEmpty()) {
            return new JsonErrorObject<>("抽题规则未维护");
        }
        //判断试题表是否有试题
        QuestionQuery query = new QuestionQuery();
        // The question check uses a fresh default query, so it only needs to find one attached
        // question.
        List<Question> listAttachedQuestion = paperService.listAttachedQuestion(paperID, query);
        if (listAttachedQuestion == null || listAttachedQuestion.size() == 0) {
            return new JsonErrorObject<>("试题未维护");
        }
        // The preview from examineePaperService goes under the key "spellAnswer", next to the exam
        // name and description.
        ExamPaperCacheObject previewExamPaper = examineePaperService.previewExamPaper(paperID);
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("spellAnswer", previewExamPaper);
        jsonMapObject.put("examName", exam.getExamName());
        jsonMapObject.put("description", exam.getDescription());
        return jsonMapObject;
    }


    @PutMapping("/paper")

    @ApiOperation(value = "更新试卷", notes = "随课考和随课练习只是新增试卷")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examDuration", value = "考试时长（分钟数）", paramType = "query"),
            @ApiImplicitParam(name = "totalScore", value = "总分", paramType = "query"),
            @ApiImplicitParam(name = "passScore", value = "考试及格分", paramType = "query"),
            @ApiImplicitParam(name = "questionOrderType", value = "题序类型:1顺序,2题干随机,3选项随机,4题干选项都随机", paramType = "query"),
            @ApiImplicitParam(name = "showAnswer", value = "考试结果显示1.无显示2.仅显示成绩3.显示成绩及作答结果4.显示成绩及解析", paramType = "query"),
            @ApiImplicitParam(name = "repeatExamNum", value = "允许考试次数", paramType = "query"),
            @ApiImplicitParam(name = "canRepeatExam", value = "通过后可以再考:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "showMode", value = "显示模式:1 单题可逆,2 单题不可逆,3 整页显示", paramType = "query"),
            @ApiImplicitParam(name = "leavePaperQuota", value = "允许离开页面次数", paramType = "query"),
            @ApiImplicitParam(name = "enablePreventCheat", value = "防作弊开启:true,false或1,0", paramType = "query"),
            @ApiImplicitParam(name = "timeLimitType", value = "时间限制类型:1 考试时长限制,2 考试结束时间限制,3 考试时长和结束时间都限制", paramType = "query"),
            @ApiImplicitParam(name = "paperType", value = "试卷类型：1固定试卷，2随机试卷", paramType = "query")
    })

    public JsonMapObject updatPaper(@Valid PaperModel paperModel) {
        // Updates the paper from the bound model and echoes its ID.
        Paper paper = paperModel.returnPaper();
        paperService.updatePaper(paper);
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("paperID", paper.getPaperID());
        return jsonMapObject;
    }

    @PutMapping("/paper/publishScore")
    @ApiOperation(value = "公布成绩", notes = "公布成绩")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<Object> publishScore(String examID) {
        // Scores can be published only when the exam is in state 4 (ended).
        Exam exam = examService.getExam(examID);
        if (exam.getExamState() != 4) {
            return new JsonErrorObject("已结束的考试才能公布成绩");
        }
        // A Paper holding only examID and showAnswer 3 (show score and answers) is passed to
        // updatePaper; which papers it changes is decided by that service.
        Paper paper = new Paper();
        paper.setExamID(examID);
        paper.setShowAnswer(3);
        paperService.updatePaper(paper);
        return new JsonSuccessObject<>();
    }

    //考试管理周期计划******************************************************************************************

    @GetMapping("/manualMarkManagerList")
    @ApiOperation(value = "分页查询管理员阅卷管理列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称", paramType = "query"),
            @ApiImplicitParam(name = "searchExamState", value = "考试状态", paramType = "query")
    })
    public JsonQueryObject<MarkExam> manualMarkManagerList(@ApiIgnore ManualMarkQuery<MarkExam> query,
                                                           @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                           @RequestHeader(name = "authService.USERID") String userId,
                                                           @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                           @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The list is always limited to exams where the caller is the marker, and the caller's
        // scope is used when the query names none.
        query.setSearchMarkerAssociateID(userId);
        if (query.getSearchScopeCode() == null || "".equals(query.getSearchScopeCode())) {
            query.setSearchScopeCode(scopeCode);
        }
        List<MarkExam> listManualMarkManager = manualMarkService.listManualMarkManager(query);
        for (MarkExam markExam : listManualMarkManager) {
            //报名成功的考生数
            Integer countExamineeByState = examineeService.countExamineeByState(markExam.getExamID(), 1);
            markExam.setExamNum(countExamineeByState);
            //所有已提交
            Integer countMarkerMarkNum = manualMarkService.countMarkerMarkNum(markExam.getExamID(), userId, null);
            markExam.setSubmitNum(countMarkerMarkNum);
            //完成批阅考试人数
            Integer countMarkerMarkNum2 = manualMarkService.countMarkerMarkNum(markExam.getExamID(), userId, 2);
            markExam.setCompleteMarkNum(countMarkerMarkNum2);
        }
        query.setResultList(listManualMarkManager);
        return new JsonQueryObject<MarkExam>(query);
    }

    @GetMapping("/manualMark")

    @ApiOperation(value = "管理员阅卷")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamID", value = "考试ID", paramType = "query")
    })
    public JsonQueryObject<Object> manualMark(ManualMarkQuery query,
                                              @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                              @RequestHeader(name = "authService.USERID") String userId,
                                              @ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true)
                                              @RequestHeader(name = "authService.USERNAME") String userName,
                                              @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                              @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The marker ID and name always come from the identity headers; searchIsManager 1 selects
        // the manager view of papers, any other value the marker's own view.
        query.setSearchMarkerAssociateID(userId);
        query.setSearchMarkerName(userName);
        if (query.getSearchIsManager() == 1) {
            List<MarkPaper> markPaperList = manualMarkService.manualMarkManager(query);
            query.setResultList(markPaperList);
        } else {
            List<MarkPaper> markPaperList = manualMarkService.manualMarkMarker(query);
            query.setResultList(markPaperList);
        }

        return new JsonQueryObject<>(query);
    }

    @GetMapping("/examStartNotify")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<Object> examStartNotify(@RequestParam("examID") String examID) throws Exception {
        // Examinees come from a default ExamineeQuery; with none found nothing is sent and the
        // reply is success.
        Exam exam = examService.getExam(examID);
        List<Examinee> examineeList = examineeService.listExaminee(exam.getExamID(), new ExamineeQuery());
        if (examineeList != null && examineeList.size() > 0) {
            String userIDs = "";
            // IDs are joined with a comma after each one and the last comma is cut off: u1 and u2
            // give "u1,u2," and then "u1,u2".
            for (Examinee e : examineeList) {
                userIDs = userIDs + e.getExamineeAssociateID() + ",";
            }
            String[] params = new String[3];
            params[0] = userIDs.substring(0, userIDs.length() - 1);
            params[1] = exam.getExamName();
            params[2] = DateUtils.formatDate(exam.getExamStartDate());
            // The template code and the parameter array (IDs, exam name, formatted start date) are
            // passed as variables named "modelCode" and "bizId[]".
            Map<String, Object> uriVariables = new HashMap<>();
            uriVariables.put("modelCode", "examStartNotify");
            uriVariables.put("bizId[]", params);
            try {
                // A failed remote call is answered with an error growl message instead of an
                // exception.
                remoteCallService.getForObject("EXAM_NOTIFY", Object.class, uriVariables);
            } catch (Exception e) {
                return (JsonObject) new JsonGrowlMessageObject("提示", "发送失败", JsonGrowlMessageObject.MessageType.ERROR);
            }
        }
        return new JsonSuccessObject();
    }

    @GetMapping("/examScorePublishNotify")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<Object> examScorePublishNotify(@RequestParam("examID") String examID) throws Exception {
        // Same flow as examStartNotify with template "examScorePublishNotify"; only two parameters
        // are filled, so the third array slot stays null.
        Exam exam = examService.getExam(examID);
        List<Examinee> examineeList = examineeService.listExaminee(exam.getExamID(), new ExamineeQuery());
        if (examineeList != null && examineeList.size() > 0) {
            String userIDs = "";
            for (Examinee e : examineeList) {
                userIDs = userIDs + e.getExamineeAssociateID() + ",";
            }
            String[] params = new String[3];
            params[0] = userIDs.substring(0, userIDs.length() - 1);
            params[1] = exam.getExamName();
            Map<String, Object> uriVariables = new HashMap<>();
            uriVariables.put("modelCode", "examScorePublishNotify");
            uriVariables.put("bizId[]", params);
            try {
                remoteCallService.getForObject("EXAM_NOTIFY", Object.class, uriVariables);
            } catch (Exception e) {
                return (JsonObject) new JsonGrowlMessageObject("提示", "公布成绩通知发送失败", JsonGrowlMessageObject.MessageType.ERROR);
            }
        }
        return new JsonSuccessObject();
    }


    //******************************队长管理阅卷*************************

    /**
     * 分页查询阅卷人列表
     *
     * @param query
     * @return
     */
    @GetMapping("/listMarker")
    @ApiOperation(value = "分页查询阅卷人列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchMarkerName", value = "阅卷人名称", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "searchExamID", value = "考试ID", paramType = "query")
    })
    public JsonQueryObject<Object> listMarker(@ApiIgnore ManualMarkQuery query) {
        //先判断该考试是否为草稿状态
        Boolean flag = examService.getExam(query.getSearchExamID()).getExamState() == 1 ? true : false;
        String searchName = query.getSearchMarkerName();
        String searchOrgName = query.getSearchOrgName();
        // Name and organisation filters are cleared before listing markers so every marker of the
        // exam is found; they are then applied in the org-user call, which drops users that do not
        // match.
        query.setSearchMarkerName(null);
        query.setSearchOrgName(null);
        List<Marker> listMarker = manualMarkService.listMarker(query);
        List<String> userIDlist = listMarker.stream().map(maker -> maker.getMarkerAssociateID()).collect(Collectors.toList());
        // An exam with no markers returns the query without results and skips the org-user call.
        if (userIDlist.size() == 0) {
            return new JsonQueryObject<>(query);
        }
        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(searchName, null, searchOrgName, userIDlist.toArray(new String[0]), null);

        List<MarkerModel> models = new ArrayList<>();
        for (AdminModel adminModel : listOrgUser.getData()) {
            MarkerModel model = new MarkerModel();
            model.setAdminModel(adminModel);
            // Each returned user is paired with the marker record for this exam and user.
            Marker findMarker = manualMarkService.findMarker(query.getSearchExamID(), adminModel.getUserId());
            model.setMarker(findMarker);
            //草稿状态的考试置为-1
            if (!flag) {
                //根据教师ID统计未阅卷数量
                Integer countNoMarkNum = manualMarkService.countNoMarkNum(adminModel.getUserId(), 1);
                model.setNomarkNum(countNoMarkNum);
            } else {
                model.setNomarkNum(-1);
            }
            models.add(model);
        }

        query.setResultList(models);
        return new JsonQueryObject<>(query);
    }

    @PostMapping("/assignMarker")

    @ApiOperation(value = "新增阅卷人", notes = "数据为一个list对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIDs", value = "阅卷人关联ID数组", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")})
    public JsonObject<Object> assignMarker(@RequestParam("userIDs") String[] userIDs, @RequestParam("examID") String examID) {
        // Users are resolved through the org-user client and one Marker per returned user is built
        // with the exam ID, user ID and display name; IDs the client does not return are skipped.
        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userIDs);
        List<AdminModel> data = listOrgUser.getData();
        List<Marker> list = data.stream().map(adminModel -> new Marker(examID, adminModel.getUserId(), adminModel.getName())).collect(Collectors.toList());
        manualMarkService.assignMarker(list);
        return new JsonSuccessObject<>();
    }

    @PutMapping("/updateMarkerRatio")
    @ApiOperation(value = "修改阅卷人比重")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "markerRatio", value = "阅卷比重", required = true),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "markerID", value = "阅卷人ID", required = true)

    })
    public JsonObject<Object> deleteMarker(@RequestParam("markerRatio") Integer markerRatio, @RequestParam("examID") String examID, @RequestParam("markerID") String markerID) {
        // Loads every marker of the exam to add up their current ratios and find the edited
        // marker's present ratio.
        ManualMarkQuery query = new ManualMarkQuery();
        query.setSearchExamID(examID);
        List<Marker> listMarker = manualMarkService.listMarker(query);
        int count = 0;
        int thisNum = 0;
        for (Marker marker : listMarker) {
            count += marker.getMarkerRatio();
            if (marker.getMarkerID().equals(markerID)) {
                thisNum = marker.getMarkerRatio();
            }
        }
        // The new total replaces this marker's old ratio and must stay at or below 100: ratios 40,
        // 30 and 20 with the 30 raised to 45 give 90 + 45 - 30 - 100 = 5 and are rejected, while
        // 40 gives 0 and passes. An ID not in the list adds its full value on top.
        if (count + markerRatio - thisNum - 100 > 0) {
            return new JsonErrorObject<>("阅卷比重总数超过100%，请重新维护");
        }
        manualMarkService.updateMarkerRatio(markerID, markerRatio);
        return new JsonSuccessObject<>();
    }

    @PutMapping("/deleteMarker")
    @ApiOperation(value = "删除阅卷人")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", required = true),
            @ApiImplicitParam(name = "markerIDs", value = "阅卷人ID", required = true),

    })
    public JsonObject<Object> deleteMarker(@RequestParam("examID") String examID, @RequestParam("markerIDs") String[] markerIDs) {
        //判断阅卷人是否有评阅的试卷 是否有关联阅卷考生表
        for (int i = 0; i < markerIDs.length; i++) {
            String markerID = markerIDs[i];
            List<ExamineePaperMark> listExamineePaperMark = manualMarkService.listExamineePaperMark(examID, markerID, null);
            if (listExamineePaperMark != null && listExamineePaperMark.size() > 0) {
                Marker finfMarkerById = manualMarkService.finfMarkerById(markerID);
                return new JsonErrorObject<>("阅卷人： " + finfMarkerById.getMarkerName() + "已被分配试卷，如需删除请先清零比重重新分配后删除,已经阅卷的教师不能删除");
            }
        }
        //删除后重新平均分配比重
        manualMarkService.deleteMarker(markerIDs);
        manualMarkService.averageMarkerRatio(examID);
        return new JsonSuccessObject<>();
    }

    @PutMapping("/anewAllotPaper")
    @ApiOperation(value = "重新分配试卷")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试安排ID", required = true)

    })
    public JsonObject<Object> anewAllotPaper(@RequestParam("examID") String examID) {
        // Asks the marking service to reassign the exam's papers among its markers.
        manualMarkService.anewAlloutPaper(examID);
        return new JsonSuccessObject<>();
    }

    @GetMapping("/processManage/exam")
    @ApiOperation(value = "分页查询进行中的考试列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchExamName", value = "考试名称", paramType = "query")})
    public JsonQueryObject<ProcessManageModel> processManageExamList(@ApiIgnore ExamQuery<ProcessManageModel> query,
                                                                     @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                                     @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // Uses the caller's scope when the query names none and lists exams through listIngExam.
        if (query.getSearchScopeCode() == null || "".equals(query.getSearchScopeCode())) {
            query.setSearchScopeCode(scopeCode);
        }
        List<Exam> listExam = examService.listIngExam(query);
        List<ProcessManageModel> list = new ArrayList<>();
        for (Exam exam : listExam) {
            ProcessManageModel processManageModel = new ProcessManageModel();
            processManageModel.setExamID(exam.getExamID());
            processManageModel.setExamName(exam.getExamName());
            processManageModel.setExamStartDate(exam.getExamStartDate());
            processManageModel.setExamEndDate(exam.getExamEndDate());
            processManageModel.setExamType(exam.getExamType());
            //参考人数--参考人数等于通过审核的考生人数
            Integer countExaminee = examineeService.countExamineeByState(exam.getExamID(), 1);
            processManageModel.setExamNum(countExaminee);
            //查询提交数量
            Integer countSubmitPaper = examineePaperService.countSubmitPaper(exam.getExamID());
            processManageModel.setSubmitNum(countSubmitPaper);
            list.add(processManageModel);
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/processManage/examinee")
    @ApiOperation(value = "分页查询考试考生列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "searchExamineeName", value = "考生名称", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "部门名称", paramType = "query")

    })
    public JsonQueryObject<Object> processManageExamineeList(@RequestParam("examID") String examID, @ApiIgnore ExamineeQuery query) {
        // A fresh query copies only the name filter; the client's paging is kept on the incoming
        // query and applied in memory at the end.
        ExamineeQuery<Examinee> examineequery = new ExamineeQuery<>();
        if (query.getSearchExamineeName() != null) {
            examineequery.setSearchExamineeName(query.getSearchExamineeName());
        }
        // Page size is set to -1 for the full fetch and restored afterwards; later paging reads
        // the incoming query, not this one.
        int count1 = examineequery.getPageSize();
        examineequery.setPageSize(-1);
        List<Examinee> listExaminee = examineeService.listExaminee(examID, examineequery);

        examineequery.setPageSize(count1);
        if (listExaminee != null && listExaminee.size() != 0) {
            List<String> listAssociateIDs = listExaminee.stream().map(examinee -> examinee.getExamineeAssociateID()).collect(Collectors.toList());
            UserQuery userquery = new UserQuery();
            userquery.setPageSize(-1);
            userquery.setSearchOrgName(query.getSearchOrgName());
            userquery.setSearchUserIds(listAssociateIDs.toArray(new String[0]));
            // The organisation filter is applied through the org-user lookup over these examinees'
            // IDs, and examinees the lookup does not return are skipped below.
            OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);
            List<AdminModel> adminList = listOrgUser.getData();
            Map<String, AdminModel> adminMap = new HashMap<>();
            adminList.stream().forEach(adminModel -> {
                adminMap.put(adminModel.getUserId(), adminModel);
            });
            List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
            String paperID = paperByExamID.get(0).getPaperID();
            Exam exam = examService.getExam(examID);
            Date examEndDate = exam.getExamEndDate();
            List<ProcessManageExamineeModel> list = new ArrayList<>();
            ExamHistoryQuery query2 = new ExamHistoryQuery();
            for (Examinee examinee : listExaminee) {
                AdminModel adminModel = adminMap.get(examinee.getExamineeAssociateID());
                if (adminModel == null) {
                    continue;
                }
                ProcessManageExamineeModel model = new ProcessManageExamineeModel();
                model.setAdminModel(adminModel);
                model.setExaminee(examinee);
                model.setPaperID(paperID);
                model.setExamEndDate(examEndDate);

                // Progress comes from the first history record for this examinee on the first
                // paper: a submit date gives state 3, a record without one gives 2, and no record
                // gives 1.
                query2 = new ExamHistoryQuery(examinee.getExamineeID(), paperID);
                List<ExamineePaper> examineePaperList = examineePaperService.examineePaperList(query2);
                if (examineePaperList != null && examineePaperList.size() > 0) {
                    ExamineePaper examineePaper = examineePaperList.get(0);
                    model.setExamineePaper(examineePaper);
                    if (examineePaper.getSubmitDate() != null) {
                        model.setExamineeExamState(3);
                    } else {
                        model.setExamineeExamState(2);
                    }
                } else {
                    //未考试
                    model.setExamineeExamState(1);
                }
                list.add(model);
            }
            //进行中排序
            List<ProcessManageExamineeModel> listWithOrder = new ArrayList<>();
            list.stream().forEach(model -> {
                if (model.getExamineeExamState() == 2) {
                    listWithOrder.add(model);
                }
            });
            list.stream().forEach(model -> {
                if (model.getExamineeExamState() == 1) {
                    listWithOrder.add(model);
                }
            });
            list.stream().forEach(model -> {
                if (model.getExamineeExamState() == 3) {
                    listWithOrder.add(model);
                }
            });
            // Paging runs over the regrouped rows: 25 rows at page size 10 on page 3 give start 20
            // and end 30, clipped to 25. When all rows fit in one page, the whole list is returned
            // whatever currentPage says.
            int pageSize = query.getPageSize();
            query.setCount(listWithOrder.size());
            if (listWithOrder.size() > pageSize) {
                Integer start = (query.getCurrentPage() - 1) * pageSize;
                Integer end = query.getCurrentPage() * pageSize;
                Integer count = (int) query.getCount();
                if (end > count) {
                    end = count;
                }
                List<ProcessManageExamineeModel> list2 = new ArrayList<>();
                list2 = listWithOrder;
                list2 = list2.subList(start, end);
                query.setResultList(list2);
            } else {
                query.setResultList(listWithOrder);
            }

            return new JsonQueryObject<>(query);
        }
        return new JsonQueryObject<>(query);
    }

    @PostMapping("/processManage/modifyExamEndDate")
    @ApiOperation("修改考生当前作答试卷的结束日期")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
            @ApiImplicitParam(name = "examineeID", value = "考生ID", paramType = "query"),
            @ApiImplicitParam(name = "newEndDate", value = "结束时间", paramType = "query")
    })
    public JsonObject<Object> modifyExamEndDate(@RequestParam("paperID") String paperID,
                                                @RequestParam("examineeID") String examineeID,
                                                @RequestParam("newEndDate") Date newEndDate) {
        // Passes the new end date for one examinee's paper straight to the service.
        examineePaperService.modifyExamEndDate(paperID, examineeID, newEndDate);
        return new JsonSuccessObject<>();
    }

    @PostMapping("/processManage/forceSubmit")
    @ApiOperation("强制交卷")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
            @ApiImplicitParam(name = "examineeIDs", value = "考生IDs", paramType = "query")
    })
    public JsonObject<Object> forceSubmit(@RequestParam("paperID") String paperID, @RequestParam("examineeIDs") String[] examineeIDs) {
        // All examinees are checked first; the first one with no paper yet or with a paper in
        // state 3 (submitted) stops the request before anyone is force-submitted.
        for (int i = 0; i < examineeIDs.length; i++) {
            ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineeIDs[i], paperID);
            if (examineePaper == null) {
                Examinee examinee = examineeService.getExaminee(examineeIDs[i]);
                return new JsonErrorObject<>(examinee.getExamineeName() + "，考生未开始考试，不能继续强制提交");
            }
            if (examineePaper.getPaperState() == 3) {
                Examinee examinee = examineeService.getExaminee(examineePaper.getExamineeID());
                return new JsonErrorObject<>(examinee.getExamineeName() + "，考生已经提交试卷，不能继续强制提交");
            }
        }
        // Only after every examinee passes are the papers submitted, in one call.
        examineePaperService.forceSubmit(paperID, examineeIDs);
        return new JsonSuccessObject<>();
    }

    @PostMapping("/updateTargetOrder")

    @ApiOperation(value = "修改考试类型排序", notes = "修改考试类型排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID", required = true),
            @ApiImplicitParam(name = "targetOrder", value = "目标排序", required = true)
    })
    public JsonObject<Object> updateTargetOrder(@RequestParam("categoryID") String categoryID,
                                                @RequestParam("targetOrder") Integer targetOrder) {

        // Moves the category to the target position through the category service.
        examCategoryService.updateTargetOrder(categoryID, targetOrder);
        return new JsonSuccessObject<>();
    }


    @PutMapping("/copyExam")

    @ApiOperation(value = "复制考试,类似甲客户，带考试名称的", notes = "必须提供考试安排ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "examName", value = "考试名称", paramType = "query"),

            @ApiImplicitParam(name = "examStartDate", value = "考试开始日期", paramType = "query"),
            @ApiImplicitParam(name = "examEndDate", value = "考试结束日期", paramType = "query")
    })
    public JsonObject<Object> copyExam(ExamModel examModel, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
                                       @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
                                       @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles,
                                       @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The duplicate-name search follows the addExam rules by kind, but uses the scope code
        // from the bound model, the overload without a category, and returns a single match
        // answered with a warning growl message.
        Exam exam = examModel.returnExam();
        Exam examByName = null;
        if (exam.getExamKind() != 1 && exam.getExamKind() != 3){
            examByName = examService.getExamByName(exam.getExamName(),exam.getScopeCode(),new Integer[]{2});
        }else {
            examByName = examService.getExamByName(exam.getExamName(),null,new Integer[]{1,3});
        }
        if (examByName != null) {
            return (JsonObject) new JsonGrowlMessageObject("警告提示", "考试名称为:" + examByName.getExamName() + " 的考试已存在", JsonGrowlMessageObject.MessageType.WARN);
        }
        // The source exam is loaded by ID and only its name and exam dates are replaced before
        // copyExam, so every other setting is taken from the stored exam.
        String examID = exam.getExamID();
        Exam examInfo = examService.getExam(examID);
        examInfo.setExamName(exam.getExamName());
        examInfo.setExamStartDate(exam.getExamStartDate());
        examInfo.setExamEndDate(exam.getExamEndDate());
        examService.copyExam(examInfo, userID, userName, roles);
        return new JsonSuccessObject<>();
    }

    @PutMapping("/copyExamWithNo")

    @ApiOperation(value = "复制考试,乙客户的，只有考试ID", notes = "必须提供考试安排ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<Object> copyExamWithNo(@RequestParam("examID") String examID,
                                             @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
                                             @RequestHeader(name = "authService.USERID") String userID,
                                             @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                                             @RequestHeader(name = "authService.USERNAME") String userName,
                                             @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
                                             @RequestHeader(name = "authService.ROLES") String roles,
                                             @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                             @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The copy is named "<name>-复制" and getExamName adds a number when that name is taken; the
        // copied exam is returned to the caller.
        Exam examInfo = examService.getExam(examID);
        String examName = examInfo.getExamName() + "-复制";
        examName = this.getExamName(examInfo, examName, examName, 0);
        examInfo.setExamName(examName);
        Exam copyExam = examService.copyExam(examInfo, userID, userName, roles);
        return new JsonSuccessObject<>(copyExam);
    }

    /**
     * Tries baseName, then baseName1, baseName2 and so on, with the same kind-based search as
     * copyExam: if baseName is free the loop ends with num 1 and baseName is returned; if only
     * baseName is taken, the second pass finds baseName1 free, ends with num 2 and returns
     * baseName1.
     */
    private String getExamName(Exam examInfo, String examName, String baseName, Integer num) {
        Exam examByName = null;
        do {
            if (examInfo.getExamKind() != 1 && examInfo.getExamKind() != 3) {
                examByName = examService.getExamByName(examName, examInfo.getScopeCode(), new Integer[]{2});
            } else {
                examByName = examService.getExamByName(examName, null, new Integer[]{1, 3});
            }
            num += 1;
            examName = baseName + num;
        } while (examByName != null);
        if (num == 1) {
            return baseName;
        }
        return baseName + (num - 1);

    }

    @GetMapping("/unitAuditExam")

    @ApiOperation(value = "单位考试审核列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称", paramType = "query"),
            @ApiImplicitParam(name = "searchScopeCode", value = "机构", paramType = "query"),
            @ApiImplicitParam(name = "searchExamType", value = "考试类型", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterType", value = "报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchExamKind", value = "考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "考试开始时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "考试开始时间，结束", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateStart", value = "考试结束时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateEnd", value = "考试结束时间，结束", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "分类ID，乙客户是前台写死的一个分类", paramType = "query")
    })
    public JsonQueryObject<Object> unitAuditExam(@RequestParam("categoryID") String categoryID, @ApiIgnore ExamQuery query) {
        // The state filter is always replaced with states 6, 7 and 8, whatever the client sent.
        query.setSearchExamState(new Integer[]{6, 7, 8});
        List<Exam> listExam = examService.listExamByCategoryID(categoryID, query);
        List<UnitAuditExamModel> models = new ArrayList<>();
        UnitAuditExamModel model = new UnitAuditExamModel();
        SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat sdfymd = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfmd = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdfd = new SimpleDateFormat("dd");
        for (Exam exam : listExam) {
            model = new UnitAuditExamModel();
            model.setExam(exam);

            // Statistics are filled only for kind 2: takers are examinees in state 1 minus those
            // with exam state 1, and the pass rate is the truncated percentage of exam state 2, so
            // 20 allowed, 4 absent and 12 passed give 16 takers and 75.
            if (query.getSearchExamKind() == 2) {
                //本单位事后审核考试
                //已报名人数  参考人数 及格率
                Integer enterNum = examineeService.countExaminee(exam.getExamID());
                Integer canExamNum = examineeService.countExamineeByState(exam.getExamID(), 1);
                Integer noReferenceNum = examineeService.countByExamineeExamState(exam.getExamID(), 1);
                Integer referenceNum = canExamNum - noReferenceNum;
                Integer passNum = examineeService.countByExamineeExamState(exam.getExamID(), 2);
                double correct = (double) passNum / referenceNum * 100;
                model.setEnterNum(enterNum);
                model.setReferenceNum(referenceNum);
                model.setPassRate((int) correct);
            }
            //处理考试时间
            if (sdf.format(exam.getExamStartDate()).equals(sdf.format(exam.getExamEndDate()))) {
                model.setExamTime(sdfymd.format(exam.getExamStartDate()) + "至" + sdfd.format(exam.getExamEndDate()));
            } else if (sdfyear.format(exam.getExamStartDate()).equals(sdfyear.format(exam.getExamEndDate()))) {
                model.setExamTime(sdfymd.format(exam.getExamStartDate()) + "至" + sdfmd.format(exam.getExamEndDate()));
            } else {
                model.setExamTime(sdfymd.format(exam.getExamStartDate()) + "至" + sdfymd.format(exam.getExamEndDate()));
            }
            models.add(model);
        }
        query.setResultList(models);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/unitAuditExaminee")

    @ApiOperation(value = "单位考试审核考生列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "考生名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonQueryObject<Object> unitAuditExaminee(@ApiIgnore UserQuery query, @RequestParam("examID") String examID) {
        // All examinees of the exam are loaded with page size -1; none means an empty reply
        // without calling the org-user service.
        ExamineeQuery<Examinee> query2 = new ExamineeQuery<>();
        query2.setPageSize(-1);
        List<Examinee> listExaminee = examineeService.listExaminee(examID, query2);
        if (listExaminee == null || listExaminee.size() == 0) {
            return new JsonQueryObject(query);
        }
        List<String> userIDs = listExaminee.stream().map(examinee -> examinee.getExamineeAssociateID()).collect(Collectors.toList());
        // Name, login name and organisation filters are applied by the org-user service over the
        // examinee IDs, with searchAllState 1 passed along; an empty result also ends the request.
        UserQuery userquery = new UserQuery();
        userquery.setSearchName(query.getSearchName());
        userquery.setSearchUserName(query.getSearchUserName());
        userquery.setSearchOrgName(query.getSearchOrgName());
        userquery.setSearchUserIds(userIDs.toArray(new String[0]));
        userquery.setPageSize(-1);
        userquery.setSearchAllState(1);
        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);
        List<AdminModel> list = listOrgUser.getData();
        if (list == null || list.size() == 0) {
            return new JsonQueryObject(query);
        }
        Map<String, AdminModel> map = new HashMap<>();
        list.stream().forEach(adminModel -> {
            AdminModel model = map.put(adminModel.getUserId(), adminModel);
        });
        List<String> ids = list.stream().map(adminModel -> adminModel.getUserId()).collect(Collectors.toList());

        // The client's page is applied by listExamineeUnitExam over the matched user IDs, and the
        // total is copied from issquery after that call.
        ExamineeQuery issquery = new ExamineeQuery();
        issquery.setPageSize(query.getPageSize());
        issquery.setCurrentPage(query.getCurrentPage());
        issquery.setUserIDs(ids.toArray(new String[0]));

        List<Examinee> listExamineeUnitExam = examineeService.listExamineeUnitExam(examID, issquery);
        List<AuditExamineeModel> models = new ArrayList<>();
        AuditExamineeModel auditExamineeModel = new AuditExamineeModel();
        for (Examinee examinee : listExamineeUnitExam) {
            auditExamineeModel = new AuditExamineeModel();
            auditExamineeModel.setExaminee(examinee);
            // Each examinee row is paired with its user record through the map built from the
            // org-user result.
            auditExamineeModel.setAdminModel(map.get(examinee.getExamineeAssociateID()));
            models.add(auditExamineeModel);
        }
        query.setCount(issquery.getCount());
        query.setResultList(models);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/submitcheck")

    @ApiOperation(value = "本单位考试上报校验")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<Object> submitcheck(@RequestParam("examID") String examID) {
        examService.getExam(examID);
        // Reporting is blocked while any examinee has exam state 4, which the message calls papers
        // not yet fully marked.
        Integer countByExamineeExamState = examineeService.countByExamineeExamState(examID, 4);
        if (countByExamineeExamState > 0) {
            return new JsonErrorObject<>("考生试卷未全部批阅，请批阅后公布全部成绩");
        }
        return new JsonSuccessObject<>();
    }

    @GetMapping("/unitExamList")

    @ApiOperation(value = "二级单位考试查看列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称", paramType = "query"),
            @ApiImplicitParam(name = "searchScopeCode", value = "机构", paramType = "query"),
            @ApiImplicitParam(name = "searchExamType", value = "考试类型", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterType", value = "报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchExamKind", value = "考试种类1.无审核考试2.本单位事后审核考试3.跨单位事前审核考试", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "考试开始时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "考试开始时间，结束", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateStart", value = "考试结束时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateEnd", value = "考试结束时间，结束", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "分类ID，乙客户是前台写死的一个分类", paramType = "query")
    })
    public JsonQueryObject<Object> unitExamList(@RequestParam("categoryID") String categoryID, @ApiIgnore ExamQuery query) {
        //未指定考试种类时查询种类2和3
        if (query.getSearchExamKind() == null) {
            query.setSearchExamKinds(new Integer[]{2, 3});
        }
        List<Exam> listExam = examService.listExamByCategoryID(categoryID, query);
        List<UnitAuditExamModel> models = new ArrayList<>();
        UnitAuditExamModel model = new UnitAuditExamModel();
        SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat sdfymd = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfmd = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdfd = new SimpleDateFormat("dd");
        for (Exam exam : listExam) {
            model = new UnitAuditExamModel();
            model.setExam(exam);

            //已报名人数  参考人数 及格率
            Integer enterNum = examineeService.countExaminee(exam.getExamID());
            Integer canExamNum = examineeService.countExamineeByState(exam.getExamID(), 1);
            Integer noReferenceNum = examineeService.countByExamineeExamState(exam.getExamID(), 1);
            Integer referenceNum = canExamNum - noReferenceNum;
            Integer passNum = examineeService.countByExamineeExamState(exam.getExamID(), 2);
            double correct = 0;
            if (referenceNum > 0) {
                correct = (double) passNum / referenceNum * 100;
            }
            model.setEnterNum(enterNum);
            model.setReferenceNum(referenceNum);
            if (referenceNum > 0) {
                model.setPassRate((int) correct);
            }
            //处理考试时间
            if (sdf.format(exam.getExamStartDate()).equals(sdf.format(exam.getExamEndDate()))) {
                model.setExamTime(sdfymd.format(exam.getExamStartDate()) + "至" + sdfd.format(exam.getExamEndDate()));
            } else if (sdfyear.format(exam.getExamStartDate()).equals(sdfyear.format(exam.getExamEndDate()))) {
                model.setExamTime(sdfymd.format(exam.getExamStartDate()) + "至" + sdfmd.format(exam.getExamEndDate()));
            } else {
                model.setExamTime(sdfymd.format(exam.getExamStartDate()) + "至" + sdfymd.format(exam.getExamEndDate()));
            }
            models.add(model);
        }
        query.setResultList(models);
        return new JsonQueryObject<>(query);
    }


    @PostMapping("/ms/listExam")

    @ApiOperation(value = "微服务调用：分页查询考试安排信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchExamState", value = "考试状态查询条件", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "开始查询时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "结束查询时间", paramType = "query"),
            @ApiImplicitParam(name = "searchExamKind", value = "考试种类", paramType = "query"),
    })
    public JsonSuccessObject<ExamQuery<Exam>> listExamMs(@RequestParam("categoryID") String categoryID, @RequestBody ExamQuery<Exam> query) {
        // Takes the query from the JSON body and returns it with results; unlike listExam there is
        // no scope default and no audit or answer flags.
        List<Exam> resultList = examService.listExamByCategoryID(categoryID, query);
        query.setResultList(resultList);
        return new JsonSuccessObject<>(query);
    }


    //微服务课程调用微服务考试接口

    @GetMapping("/getExamAndExaminee")
    @ApiOperation(value = "微服务调用：根据examID和userID查询试卷ID和考生考试状态", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query")
    })
    public JsonObject<Object> getExamAndExaminee(@RequestParam("examID") String examID, @RequestParam("userID") String userID) {
        // The first paper's ID and the exam name are returned; the state key "examineeExamStete"
        // is spelled as the callers read it.
        List<Paper> paperByExamID = paperService.getPaperByExamID(examID);
        Paper paper = paperByExamID.get(0);
        Examinee examinee = examineeService.getExaminee(examID, userID);
        Map<String, String> map = new HashMap<>();
        map.put("paperID", paper.getPaperID());
        Exam exam = examService.getExam(examID);
        map.put("examName", exam.getExamName());
        // A user who is not an examinee of this exam is reported with state "1".
        if (examinee != null) {
            map.put("examineeExamStete", examinee.getExamineeExamState().toString());
        } else {
            map.put("examineeExamStete", "1");
        }
        return new JsonSuccessObject<>(map);
    }

    @PostMapping("/addCourseExaminee")
    @ApiOperation(value = "微服务调用：根据examID和userID查询新增考生", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query")
    })
    public JsonObject<Object> addCourseExaminee(@RequestParam("examID") String examID, @RequestParam("userID") String userID) {
        // Adds one user as examinee using the first org-user record; the examinee name is the
        // login name from getUserName, and no audit record or notification is created here.
        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(new String[]{
                userID
        });
        List<AdminModel> data = listOrgUser.getData();
        AdminModel adminModel = data.get(0);
        Examinee e = new Examinee(examID, userID, adminModel.getUserName());
        List<Examinee> examineeList = new ArrayList<>();
        examineeList.add(e);

        examineeService.addExaminee(examID, examineeList);
        return new JsonSuccessObject<>();
    }

    @PutMapping("/paper/changeExamPassScore")
    @ApiOperation(value = "调整考试及格分")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "passScore", value = "及格分", paramType = "query")

    })
    public JsonObject<Object> changePassScore(@RequestParam("examID") String examID, @RequestParam("passScore") Integer passScore) {
        // Passes the exam ID and new pass score straight to the exam service.
        examService.changePassScore(examID, passScore);
        return new JsonSuccessObject<>();
    }

    @GetMapping("/getExamMaxScoreExaminee")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query")

    })
    @ApiOperation(value = "微服务调用：根据examIDs和userID查询最高分")
    public JsonObject<Integer> getExamMaxScoreExaminee(@RequestParam("examIDs") String[] examIDs, @RequestParam("userID") String userID) {
        // Returns the single highest score the service finds for this user across the given exams.
        int result = examineeService.getExamMaxScoreByID(examIDs, userID);
        return new JsonSuccessObject<>(result);
    }

}
