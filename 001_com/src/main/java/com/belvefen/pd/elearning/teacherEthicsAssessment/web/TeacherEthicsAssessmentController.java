/*
 * Spring REST controller for teacher ethics assessments, covering project-type and annual-type
 * records. Most handlers fill a TeacherEthicsAssessmentQuery with fixed states, the assessment
 * type and the caller's department or scope header, then pass it to
 * TeacherEthicsAssessmentService. The list result is stored back on the same query, so
 * JsonQueryObject returns paging fields and results together. A few handlers go straight to DAOs:
 * the state change writes through TeacherEthicsAssessmentDao, and the detail view rebuilds
 * questionnaire questions from flat question-option rows. The annual list and the export both work
 * only against an annual plan found with plan state 1, and they take the first plan the service
 * returns. The fields hold only injected collaborators, so handlers share no request state through
 * this class.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanQuery;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanService;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatistics;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsService;
import com.belvefen.pd.elearning.assessmentvotesrelation.service.AssessmentVotesRelation;
import com.belvefen.pd.elearning.assessmentvotesrelation.service.AssessmentVotesRelationService;
import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.dao.QuestionnaireTemplateDao;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOption;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.Enum.State;
import com.belvefen.pd.elearning.teacherEthicsAssessment.dao.TeacherEthicsAssessmentDao;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentQuery;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.AssessImportResult;
import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.YearAssessModel;
import com.belvefen.pd.elearning.teacherEthicsQuestion.dao.TeacherEthicsQuestionDao;
import com.belvefen.pd.elearning.teacherEthicsQuestion.service.TeacherEthicsQuestionQuery;
import com.norvarix.ms.api.excel.down.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 师德考核接口
 *
 */
@RestController
@RequestMapping("/workbench/teacherthicsassessment")
@Api(tags = "师德考核")
public class TeacherEthicsAssessmentController {
    /**
     * Only the export and import handlers use this logger, and they log caught exception messages
     * at info level.
     */
    Log logger = LogFactory.getLog(this.getClass());
    @Autowired
    private TeacherEthicsAssessmentService teacherEthicsAssessmentService;
    /**
     * Supplies the flat question-option rows that findAssessment groups into questions with nested
     * option lists.
     */
    @Autowired
    private QuestionnaireTemplateDao questionnaireTemplateDao;
    /**
     * Loads the assessment-specific question entries that findAssessment attaches to an existing
     * record.
     */
    @Autowired
    private TeacherEthicsQuestionDao teacherEthicsQuestionDao;
    /**
     * Used only to find the default self-evaluation template when findAssessment is called without
     * an id.
     */
    @Autowired
    private QuestionnaireTemplateService templateService;
    /**
     * Used directly by the state-change handler instead of going through the service.
     */
    @Autowired
    private TeacherEthicsAssessmentDao teacherEthicsAssessmentDao;
    /**
     * Finds the annual plan with state 1 for the annual list and export, and resolves the year
     * shown for an annual record.
     */
    @Autowired
    private AnnualAssessmentPlanService annualAssessmentPlanService;
    /**
     * Supplies the vote relation rows that yearAssessList counts for each applicant.
     */
    @Autowired
    private AssessmentVotesRelationService assessmentVotesRelationService; 
    @Autowired
    private AssessmentRelatedStatisticsService assessmentRelatedStatisticsService;
    /**
     * Remote dictionary source the export uses to turn level codes into display names.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;
    /**
     * 专项考核的模型编码
     */
    public final static String MODEL_SPECIAL_ASSESSMENT_AUDIT="specialAssessmentAudit";
    /**
     * 修改状态
     */
    @PostMapping("/assessmentState")
    @ApiOperation("修改课程状态")
    public @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "modelCode", value = "类型编码", paramType = "query"),
            @ApiImplicitParam(name = "businessID", value = "考核ID", paramType = "query"),
            @ApiImplicitParam(name = "fromState", value = "起始状态", paramType = "query"),
            @ApiImplicitParam(name = "toState", value = "下一状态", paramType = "query")})
    JsonObject<Object> changExanState(@RequestParam(value = "modelCode") String modelCode,
                                             @RequestParam(value = "businessID") String businessID,
                                             @RequestParam(value = "fromState") String fromState,
                                             @RequestParam(value = "toState") Integer toState) {
        // Builds a new entity that holds only the id, the state and any timestamps, then writes it
        // with dao.update. None of the record's other stored values are read or checked first.
        TeacherEthicsAssessment teacherEthicsAssessment = new TeacherEthicsAssessment();
        teacherEthicsAssessment.setAssessmentId(businessID);
        // When the target is the audit state, the submit time and the evaluation time (below) both
        // get the current time. One request to that state therefore stamps both fields.
        if (toState == State.AUDIT_STATE.getValue()){
            teacherEthicsAssessment.setSubmitTime(new Date());
        }
        if (toState == State.REJECT_STATE.getValue()){
        }
        // Same condition as the submit-time check. Any other target value, such as the reject
        // state, leaves both timestamps unset on the update entity.
        if (toState == State.AUDIT_STATE.getValue()){
            teacherEthicsAssessment.setEvaluationTime(new Date());
        }
        // The state is written for every target value. The modelCode and fromState parameters do
        // not decide what is stored.
        teacherEthicsAssessment.setState(toState);
        teacherEthicsAssessmentDao.update(teacherEthicsAssessment);
        return new JsonSuccessObject();
    }

    /**
     * 更新考评
     */
    @ApiOperation("更新考评")
    @ApiImplicitParams(
            {@ApiImplicitParam(name="assessmentId",value="考评ID",paramType = "query")})
    @PostMapping(value = "/updateAssessmentOpinion")
    public JsonObject<Object> updateAssessmentOpinion(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName,
            @ApiIgnore TeacherEthicsAssessment teacherEthicsAssessment) {
        // Copies only the two opinion fields and the id from the bound request object. The service
        // update therefore receives no other fields the client may have bound.
        TeacherEthicsAssessment te =new TeacherEthicsAssessment();
        te.setEvaluationOpinion(teacherEthicsAssessment.getEvaluationOpinion());
        te.setAssessmentOpinion(teacherEthicsAssessment.getAssessmentOpinion());
        te.setAssessmentId(teacherEthicsAssessment.getAssessmentId());
        teacherEthicsAssessmentService.updateAssessment(te);
        return new JsonSuccessObject();
    }

    /**
     * 更新考评
     */
    @ApiOperation("更新考评")
    @ApiImplicitParams(
            {@ApiImplicitParam(name="assessmentId",value="考评ID",paramType = "query")})
    @PostMapping(value = "/updateAssessmentEvaluationFileId")
    public JsonObject<Object> updateAssessment(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName,
            @ApiIgnore TeacherEthicsAssessment teacherEthicsAssessment) {
        // Same narrowing as the opinion update, but for the two file-id fields. A client can
        // change the files through this path without touching the opinions.
        TeacherEthicsAssessment te =new TeacherEthicsAssessment();
        te.setEvaluationFileId(teacherEthicsAssessment.getEvaluationFileId());
        te.setAssessmentFileId(teacherEthicsAssessment.getAssessmentFileId());
        te.setAssessmentId(teacherEthicsAssessment.getAssessmentId());
        teacherEthicsAssessmentService.updateAssessment(te);
        return new JsonSuccessObject();
    }

    /**
     * 待考评的记录
     *
     * @param query
     * @param userID
     * @return
     */
    @ApiOperation("待考评专项考核")
    @GetMapping(value = "/evaluatedlist")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "searchPlanID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query")
    })
    public JsonQueryObject<Object> evaluatedlist(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                       @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
                                       @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName,
                                       @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name = "authService.DEPARTID")String departId) {
        // The audit state overwrites any searchState the client sent. The department header
        // becomes the college filter, so callers see only project-type records under audit in
        // their own department.
        query.setSearchState(State.AUDIT_STATE.getValue());
        query.setSearchCollege(departId);
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_PROJECT);
        // The results are stored on the query so one JsonQueryObject carries both the list and the
        // paging values bound from the request.
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * 待考核的记录
     *
     * @param query
     * @param userID
     * @return
     */
    @ApiOperation("待考核专项考核")
    @GetMapping(value = "/waitevaluatedlist")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "searchPlanID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query")
    })
    public JsonQueryObject<Object> waitevaluatedlist(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                       @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
                                       @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName,
                                       @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name = "authService.DEPARTID")String departId,
                                       @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)@RequestHeader(name = "authService.SCOPECODE")String scopeCode) {
        // Forces the reject state and filters by the caller's scope code rather than the
        // department. The client's own state filter is replaced here as well.
        query.setSearchState(State.REJECT_STATE.getValue());
        query.setSearchScopeCode(scopeCode);
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_PROJECT);
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * 专项考核统计列表
     *
     * @param query
     * @param userID
     * @return
     */
    @ApiOperation("专项考核统计列表")
    @GetMapping(value = "/evaluatedTotallist")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "searchPlanID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query")
    })
    public JsonQueryObject<Object> evaluatedTotallist(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                                 @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
                                                 @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName,
                                                 @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name = "authService.DEPARTID")String departId,
                                                 @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)@RequestHeader(name = "authService.SCOPECODE")String scopeCode) {
        // Passes the reject state and the audit state as a two-element array through
        // setSearchStates, so the statistics list spans both. Scope code and project type are
        // fixed as in the other project lists.
        Integer dict[]=new Integer[]{State.REJECT_STATE.getValue(),State.AUDIT_STATE.getValue()};
        query.setSearchStates(dict);
        query.setSearchScopeCode(scopeCode);
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_PROJECT);
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * 专项考核统计
     *
     * @param query
     * @param userID
     * @return
     */
    @ApiOperation("专项考核统计")
    @GetMapping(value = "/specialAssessmentTotal")
    @ApiImplicitParams({
    })
    public JsonObject<TeacherEthicsAssessment> specialAssessmentTotal(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                                 @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
                                                 @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName,
                                                 @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name = "authService.DEPARTID")String departId,
                                                 @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)@RequestHeader(name = "authService.SCOPECODE")String scopeCode) {
        // Only the scope code is added before the service aggregates. It returns a single
        // TeacherEthicsAssessment carrying the totals rather than a list.
        query.setSearchScopeCode(scopeCode);
        TeacherEthicsAssessment assessment = teacherEthicsAssessmentService.specialAssessmentTotal(query);
        return new JsonSuccessObject(assessment);
    }

    /**
     * 已归档的记录
     *
     * @param query
     * @param userID
     * @return
     */
    @ApiOperation("归档专项考核")
    @GetMapping(value = "/filingevaluatedlist")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "searchPlanID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query")
    })
    public JsonQueryObject<Object> filingevaluatedlist(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                       @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
                                       @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName) {
        // Archived project records are filtered by the pass state alone, with no department or
        // scope filter applied here.
        query.setSearchState(State.PASS_STATE.getValue());
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_PROJECT);
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * 查询考评
     */
    @ApiOperation("查询考评")
    @ApiImplicitParams(
            {@ApiImplicitParam(name="assessmentId",value="考评ID",paramType = "query")})
    @GetMapping(value = "/findAssessment")
    public JsonObject<Object> findAssessment(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)@RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)@RequestHeader(name = "authService.USERNAME")String userName,
            @ApiIgnore  String assessmentId) {
        // Two paths. If an id is given, the stored record is loaded and enriched. Otherwise a new,
        // empty entity is returned with only the default template's questions filled in.
        TeacherEthicsAssessment teacherEthicsAssessment = new TeacherEthicsAssessment();
        // A null id and an empty string both take the new-record path below.
        if (assessmentId != null && !"".equals(assessmentId)){
            teacherEthicsAssessment = teacherEthicsAssessmentService.getAssessment(assessmentId);
            // Annual-type records also get the plan's year and the related statistics row, both
            // looked up by the record's plan id and assessment id. Project-type records skip these
            // lookups.
            if (teacherEthicsAssessment.getAssessmentType() ==TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR){
                //设置年份
                AnnualAssessmentPlan annualAssessmentPlan= annualAssessmentPlanService.getAnnualAssessmentPlan(teacherEthicsAssessment.getPlanId());
                teacherEthicsAssessment.setYear(annualAssessmentPlan.getYear());
                //设置统计数据
                AssessmentRelatedStatistics statistics=assessmentRelatedStatisticsService.getStatisticsByAssessmentId(assessmentId);
                teacherEthicsAssessment.setAssessmentRelatedStatistics(statistics);
            }
            // The DAO returns one row per question-option pair, repeating the question fields on
            // each row. Example: rows (Q1, A), (Q1, B) and (Q2, no option order) group into
            // questionList [Q1, Q2], with options Q1→[A, B] and Q2→[].
            List<QuestionnaireTemplateQuestion> tempList = questionnaireTemplateDao.listQuestion(teacherEthicsAssessment.getSelfEvaluationId());
            List<QuestionnaireTemplateQuestion> questionList = new ArrayList<>();
            Map<String,List<QuestionnaireTemplateOption>> optionMap = new HashMap<>();
            for (QuestionnaireTemplateQuestion q: tempList) {
                // The first row seen for a question id becomes that question's object, and
                // questionList keeps questions in the order their first rows arrive. Later rows
                // for the same id add only options.
                if (!optionMap.containsKey(q.getQuestionID())){
                    optionMap.put(q.getQuestionID(),new ArrayList<>());
                    questionList.add(q);
                }
                // A row with a null option order adds no option. A question whose rows all lack
                // one ends up with an empty, non-null option list.
                if (q.getOptionOrder() != null){
                    QuestionnaireTemplateOption option = new QuestionnaireTemplateOption();
                    option.setOptionID(q.getOptionID());
                    option.setOptionOrder(q.getOptionOrder());
                    option.setOptionInfo(q.getOptionInfo());
                    option.setIsOtherWrite(q.getIsOtherWrite());
                    optionMap.get(q.getQuestionID()).add(option);
                }
            }
            // 设置选项
            for (QuestionnaireTemplateQuestion q: questionList){
                // The kept question object came from its first row, so its option order and option
                // text are cleared. Otherwise one option's values would remain on the question
                // beside the nested list.
                q.setOptionOrder(null);
                q.setOptionInfo(null);
                q.setTemplateOptionList(optionMap.get(q.getQuestionID()));
            }
            // Attaches the rebuilt template questions, taken from the record's self-evaluation id.
            teacherEthicsAssessment.setTempQuestionList(questionList);
            TeacherEthicsQuestionQuery teacherEthicsQuestionQuery = new TeacherEthicsQuestionQuery();
            teacherEthicsQuestionQuery.setSearchAssessId(assessmentId);
            // Adds the question entries stored against this assessment id, queried separately from
            // the template questions.
            teacherEthicsAssessment.setQuestionList(teacherEthicsQuestionDao.list(teacherEthicsQuestionQuery));
        }else {
            // 查询模板
            QuestionnaireTemplateQuery query = new QuestionnaireTemplateQuery();
            // Selects templates flagged as default (1) with template type 6. The number 6 is used
            // as given.
            query.setSearchIsDefault(1);
            query.setSearchTemplateType(6);
            List<QuestionnaireTemplate> templateList = templateService.listQuestionnaireTemplate(query);
            // If no such template exists, the caller gets an error instead of an empty question
            // list.
            if (templateList.isEmpty()){
                return new JsonErrorObject("考核自评题尚未配置");
            }
            // If more than one default template matches, only the first in service order is used.
            QuestionnaireTemplate template =templateList.get(0);
            List<QuestionnaireTemplateQuestion> tempList = questionnaireTemplateDao.listQuestion(template.getTemplateID());
            List<QuestionnaireTemplateQuestion> questionList = new ArrayList<>();
            Map<String,List<QuestionnaireTemplateOption>> optionMap = new HashMap<>();
            // Same grouping of flat question-option rows as in the existing-record branch, applied
            // to the default template's id.
            for (QuestionnaireTemplateQuestion q: tempList) {
                if (!optionMap.containsKey(q.getQuestionID())){
                    optionMap.put(q.getQuestionID(),new ArrayList<>());
                    questionList.add(q);
                }
                if (q.getOptionOrder() != null){
                    QuestionnaireTemplateOption option = new QuestionnaireTemplateOption();
                    option.setOptionID(q.getOptionID());
                    option.setOptionOrder(q.getOptionOrder());
                    option.setOptionInfo(q.getOptionInfo());
                    option.setIsOtherWrite(q.getIsOtherWrite());
                    optionMap.get(q.getQuestionID()).add(option);
                }
            }
            // 设置选项
            for (QuestionnaireTemplateQuestion q: questionList){
                // Clears the option fields carried over from each question's first row, as in the
                // branch above.
                q.setOptionOrder(null);
                q.setOptionInfo(null);
                q.setTemplateOptionList(optionMap.get(q.getQuestionID()));
            }
            // On this path the returned entity holds nothing but the template questions, so the
            // client renders a blank form.
            teacherEthicsAssessment.setTempQuestionList(questionList);
        }
        // Both branches end here. The only early exit is the missing-template error.
        return new JsonSuccessObject(teacherEthicsAssessment);
    }


    /**
     * 年度考核人员
     *
     * @param query
     * @param departId
     * @return
     */
    @ApiOperation("年度考核人员")
    @GetMapping(value = "/listTeacherInPlan")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchAssessmentType", value = "考核类型", paramType = "query"),
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "searchPlanID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query")
    })
    public JsonQueryObject<Object> listTeacherInPlan(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                                     @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name = "authService.DEPARTID")String departId) {
        // A department header of "-1" leaves the college filter unset, so this handler adds no
        // department limit. Any other value narrows the list to that college.
        if(!"-1".equals(departId))
            query.setSearchCollege(departId);
        // Unlike the other lists, this one calls listTeacherInPlan. Its state and type filters
        // come only from the client's query parameters.
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.listTeacherInPlan(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     *  年度考核——待考核列表
     *
     * @param query
     * @param departId
     * @return
     */
    @ApiOperation("年度考核——待考核列表")
    @GetMapping(value = "/yearAssessList")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchEmpNum", value = "教职工编号", paramType = "query"),
            @ApiImplicitParam(name = "searchSubmitTimeStart", value = "提交时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchSubmitTimeEnd", value = "提交时间结束", paramType = "query"),
    })
    public JsonQueryObject<Object> yearAssessList(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                                     @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)
                                                     @RequestHeader(name = "authService.DEPARTID") String departId) {
        //登陆人的管辖部门下的待考核人员
        query.setSearchCollege(departId);
        // Lists annual records that are rejected or already assessed in the caller's department,
        // so a record stays visible after its level is submitted.
        query.setSearchStates(new Integer[]{State.REJECT_STATE.getValue(),State.ALREADY_ASSESS.getValue()});
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
        //查找进行中的年度考核计划
        AnnualAssessmentPlanQuery annualAssessmentPlanQuery=new AnnualAssessmentPlanQuery();
        // Looks for annual plans with state 1. Only the first plan returned is used below.
        annualAssessmentPlanQuery.setSearchState(1);
        List<AnnualAssessmentPlan> listAnnualAssessmentPlan= annualAssessmentPlanService.listAnnualAssessmentPlan(annualAssessmentPlanQuery);
        // With no such plan, the query goes back without any result list set.
        if(listAnnualAssessmentPlan.isEmpty()){
        	return new JsonQueryObject(query);
        }
        // The plan filter is fixed to that plan, and any searchPlanID from the client is
        // overwritten.
        query.setSearchPlanID(listAnnualAssessmentPlan.get(0).getPlanID());
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
        //根据查询到list，找出被考核人在本年度计划中的投票数量信息
        if(!list.isEmpty()){
        	
        	// One batch call fetches vote rows for all applicant ids, using the first record's
        	// plan id; the query above was limited to one plan. Each record's voteNum is the count
        	// of rows whose voted person id equals its applicant id. For example, three rows
        	// naming user U give U's record a voteNum of 3, and no rows give 0.
        	List<AssessmentVotesRelation> assessmentVotesRelationList=assessmentVotesRelationService.listByPlanId(list.get(0).getPlanId(), list.stream().map(TeacherEthicsAssessment::getApplicatUserId).toArray(String[]::new));
	        //将对应的投票数量填充到list
	    	list.stream().forEach(assessment->assessment.setVoteNum(assessmentVotesRelationList.stream().filter(item->item.getVotedPersionID().equals(assessment.getApplicatUserId())).collect(Collectors.toList()).size()));
        }
        // The vote counts are set on the same objects that go into the result list.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     *  年度考核——提交等级
     *
     * @param assessmentId
     * @param level
     * @return
     */
    @ApiOperation("年度考核——提交等级")
    @PutMapping(value = "/submitLevel")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "assessmentId", value = "考核id", paramType = "query"),
            @ApiImplicitParam(name = "level", value = "等级", paramType = "query"),
    })
    public JsonObject<Object> submitLevel(String assessmentId, String level) {
        // The service checks the requested level against this assessment before anything is
        // written. A false result stops the update and returns an error saying too many people
        // hold the excellent level.
        boolean perCheckLevel = teacherEthicsAssessmentService.checkLevel(assessmentId, level);
        if (!perCheckLevel) {
            return new JsonErrorObject("提交失败，优秀等级人数过多");
        }
        TeacherEthicsAssessment assessment = new TeacherEthicsAssessment();
        assessment.setAssessmentId(assessmentId);
        assessment.setLevel(level);
        // Saves the level and moves the record to the already-assessed state in one update. The
        // record stays in yearAssessList, which includes that state.
        assessment.setState(State.ALREADY_ASSESS.getValue());
        teacherEthicsAssessmentService.updateAssessment(assessment);
        return new JsonSuccessObject();
    }

    /**
     *  年度考核——批量归档
     *
     * @param planId
     * @param departId
     * @return
     */
    @ApiOperation("年度考核——批量归档")
    @PutMapping(value = "/batchArchive")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "planId", value = "年度计划id", paramType = "query")
    })
    public JsonObject<Object> batchArchive(String planId,
                                           @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)
                                           @RequestHeader(name = "authService.DEPARTID") String departId) {
        // The archive step is left entirely to the service, scoped by the plan id and the caller's
        // department header.
        teacherEthicsAssessmentService.batchArchive(planId, departId);
        return new JsonSuccessObject();
    }

    /**
     *  年度考核——打印列表查询
     *
     * @param planId
     * @param departId
     * @return
     */
    @ApiOperation("年度考核——打印列表查询")
    @GetMapping(value = "/printList")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "planId", value = "年度计划id", paramType = "query")
    })
    public JsonObject<Object> printList(String planId,
                                        @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)
                                        @RequestHeader(name = "authService.DEPARTID") String departId) {
        // Uses the same department, state and annual-type filters as yearAssessList. The plan
        // comes from the parameter instead of the state-1 lookup, and no vote counts are added.
        TeacherEthicsAssessmentQuery query = new TeacherEthicsAssessmentQuery();
        query.setSearchCollege(departId);
        query.setSearchStates(new Integer[]{State.REJECT_STATE.getValue(),State.ALREADY_ASSESS.getValue()});
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
        query.setSearchPlanID(planId);
        // The page size is set to -1, the same value the export sets before fetching. The list is
        // returned as plain data without JsonQueryObject paging fields.
        query.setPageSize(-1);
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
        return new JsonSuccessObject(list);
    }
    
    /**
	 * 导出年度考核数据XLSX
	 */
	@GetMapping(value = "/exportAssessment")
	@ApiOperation("年度考核导出数据")
	@ApiImplicitParams({})
	public void exportAssessment(@ApiIgnore TeacherEthicsAssessmentQuery query,
			HttpServletResponse response,            @ApiParam(name = "authService.DEPARTID", value = "用户管理范围",
            required = true)@RequestHeader(name = "authService.DEPARTID") String departId) {
		// Repeats yearAssessList's filters and state-1 plan lookup, so the export covers the same
		// records as that list without vote counts.
		query.setSearchCollege(departId);
        query.setSearchStates(new Integer[]{State.REJECT_STATE.getValue(),State.ALREADY_ASSESS.getValue()});
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
        //查找进行中的年度考核计划
        AnnualAssessmentPlanQuery annualAssessmentPlanQuery=new AnnualAssessmentPlanQuery();
        annualAssessmentPlanQuery.setSearchState(1);
        List<AnnualAssessmentPlan> listAnnualAssessmentPlan= annualAssessmentPlanService.listAnnualAssessmentPlan(annualAssessmentPlanQuery);
        // With no plan in state 1, the method returns before writing anything to the response.
        if(listAnnualAssessmentPlan.isEmpty()){
        	return;
        }
        query.setSearchPlanID(listAnnualAssessmentPlan.get(0).getPlanID());
        query.setPageSize(-1);
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
        
        //等级名称
        List<Dict> assess_level=msBasicFeignClient.listDict("ASSESS_LEVEL", -1).getData();
        // Maps ASSESS_LEVEL dictionary codes to display names. If a code appears twice, the later
        // entry wins.
        Map<String, String> levelMap = new HashMap<String, String>();
        for (Dict dict : assess_level) {
        	levelMap.put(dict.getDictCode(), dict.getDictName());
		}
        for (TeacherEthicsAssessment assessment : list) {
			// Swaps each record's level code for its display name in place. A code not in the
			// dictionary, or a null level, becomes null because HashMap.get returns null.
			assessment.setLevel(levelMap.get(assessment.getLevel())); 
		}
        try {
			// Fills the template at this path with the records and writes the spreadsheet to the
			// servlet response, with "待考核数据" as the name argument.
			String path="/templates/AssessmentData.xlsx";
			ExcelTempletExport.downloadExcel(path, list, "待考核数据", response);
		} catch (Exception exception) {
			// Any failure during the download is caught and only logged at info level. This method
			// sets no error status or body.
			logger.info(exception.getMessage());		}
        
        
		
	}
	
	@PostMapping(value = "/importAssessment")
	@ApiOperation(value = "年度考核导入", notes = "按照模版严格填写，模版文件必须为*.xlsx")
	public JsonObject<Object> importAssessment(@ApiParam(value = "年度考核XLSX文件", required = true) @RequestParam("file") MultipartFile file,
			@ApiParam("计划id") @RequestParam(name = "planId", required = false) String planId,
			@ApiParam(name = "authService.DEPARTID", value = "用户管理范围",
	        required = true)@RequestHeader(name = "authService.DEPARTID") String departId) {
		// The upload's stream and its file extension go to the service, which builds the import
		// result. The extension comes from the client-supplied original filename.
		try {
			String fileName=file.getOriginalFilename();
			// planId is optional and may reach the service as null. The department header is
			// passed alongside it.
			AssessImportResult result=teacherEthicsAssessmentService.importAssessment(file.getInputStream(),FilenameUtils.getExtension(fileName),planId,departId);
			return new JsonSuccessObject(result);
		} catch (IOException e) {
			// An IOException from reading the upload or from the service is logged and turned into
			// the shared JsonErrorObject.ERROR. Other exceptions are not caught here.
			logger.info(e.getMessage());
			return JsonErrorObject.ERROR;
		}
		
	}

	/**
	 * @param planId 计划id
	 * @param departId 对应部门
	 * @return
	 */
	@ApiOperation("考核人数统计")
	@GetMapping(value = "/statNumber")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "planId", value = "计划ID", paramType = "query"),
	})
	public JsonObject<Object> statNumberByPlanId(String planId,
												  @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)
												  @RequestHeader(name = "authService.DEPARTID") String departId) {
		// Returns the service's name-to-count map unchanged, scoped by the plan id and the
		// department header.
		Map<String, Integer> statNumberByPlanId = teacherEthicsAssessmentService.statNumberByPlanId(planId, departId);
		return  new JsonSuccessObject(statNumberByPlanId);
	}

	/**
	 *  未提交考核列表
	 *
	 * @param query
	 * @param departId
	 * @return
	 */
	@ApiOperation("未提交考核列表")
	@GetMapping(value = "/noSubmitAssessList")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchState", value = "状态", paramType = "query",allowMultiple = true),
			@ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query"),
			@ApiImplicitParam(name = "searchEmpNum", value = "教职工编号", paramType = "query"),
			@ApiImplicitParam(name = "searchSubmitTimeStart", value = "提交时间开始", paramType = "query"),
			@ApiImplicitParam(name = "searchSubmitTimeEnd", value = "提交时间结束", paramType = "query")
	})
	public JsonQueryObject<Object> noSubmitAssessList(@ApiIgnore TeacherEthicsAssessmentQuery query,
												  @ApiParam(name = "authService.DEPARTID",
														  value = "用户管理范围", required = true)
												  @RequestHeader(name = "authService.DEPARTID") String departId) {
		//登陆人的管辖部门下的未提交考核
		query.setSearchCollege(departId);
		// Shows draft-state records in the caller's department. No assessment type is set here, so
		// the type filter is whatever the client bound.
		query.setSearchState(State.DRAFT_STATE.getValue());
		List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.list(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}


	/**
	 *  历史年度考核
	 *
	 * @param query
	 * @return
	 */
	@ApiOperation("历史年度考核")
	@GetMapping(value = "/getHistoryYearAssess")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchApplicatUserId", value = "被考核人userId", paramType = "query",allowMultiple = true)
		})
	public JsonQueryObject<Object> getHistoryYearAssess(@ApiIgnore TeacherEthicsAssessmentQuery query) {
		//历史年度考核信息
		List<YearAssessModel> result = teacherEthicsAssessmentService.getHistoryYearAssess(query);
		// The results are YearAssessModel objects rather than assessments, but they are returned
		// through the same query wrapper.
		query.setResultList(result);
		return new JsonQueryObject(query);
	}


	/**
	 * 修改考核中的系（feign调用）
	 * @param userIds
	 * @param systemId
	 */
	@ApiOperation("修改考核中的系（feign调用）")
	@PutMapping(value = "/updateSystem")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userIds", paramType = "query",value = "用户id",allowMultiple = true),
			@ApiImplicitParam(name = "systemId", paramType = "query",value = "系id"),
	})
	public JsonObject<Object> updateSystem(String[] userIds,String systemId) {
		// Passes the user ids and the system id straight to the service. This handler does no
		// checks of its own.
		teacherEthicsAssessmentService.updateSystem(userIds,systemId);
		return new JsonSuccessObject();
	}

	/**
	 * 新增用户年度考核
	 * @param userIds
	 * @param planId
	 */
	@ApiOperation("新增用户年度考核")
	@PostMapping(value = "/addYearAssessment")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userIds", paramType = "query",value = "用户id",allowMultiple = true),
			@ApiImplicitParam(name = "planId", paramType = "query",value = "计划id"),
	})
	public JsonObject<Object> addYearAssessment(String[] userIds,String planId) {

		// Creating annual records for the given users under the plan is left to the service. This
		// handler returns success whenever the call completes without throwing.
		teacherEthicsAssessmentService.addYearAssessment(userIds,planId);
		return new JsonSuccessObject();
	}
	/**
	 * 删除用户年度考核
	 *
	 * @param assessmentIds  考核id
	 * @return
	 */
	@ApiOperation("删除用户年度考核")
	@DeleteMapping(value = "/deleteAssessment")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "assessmentIds", paramType = "query",value = "考核id",allowMultiple = true)
	})
	public JsonObject<Object> deleteAssessment(String[] assessmentIds) {

		// Deletes by the given ids through the service. The handler does no existence or state
		// check of its own.
		teacherEthicsAssessmentService.deleteAssessment(assessmentIds);
		return new JsonSuccessObject();
	}
}
