/*
 * Serves the portal's teacher ethics assessment endpoints: creating a project assessment and
 * starting its audit workflow, disabling it, attaching a self-assessment file, loading an
 * assessment together with its questionnaire, listing assessments, and saving yearly
 * self-assessment answers. The caller's identity always comes from the authService.* request
 * headers rather than the request body, and the user name header is Base64-encoded. The default
 * self-evaluation template is found the same way in save, findAssessment and saveYearAssess:
 * default flag 1 with template type 6, taking the first match. Answers are written by
 * saveYearAssess through TeacherEthicsQuestionDao and read back by findAssessment.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatistics;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.dao.QuestionnaireTemplateDao;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOption;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentQuery;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.YearAssessModel;
import com.belvefen.pd.elearning.teacherEthicsQuestion.dao.TeacherEthicsQuestionDao;
import com.belvefen.pd.elearning.teacherEthicsQuestion.service.TeacherEthicsQuestion;
import com.belvefen.pd.elearning.teacherEthicsQuestion.service.TeacherEthicsQuestionQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/teacherthicsassessment")
@Api(tags = "前台——师德考核")
public class PortalTeacherEthicsAssessmentController {

    @Autowired
    private TeacherEthicsAssessmentService teacherEthicsAssessmentService;

    /**
     * Returns questionnaire rows flattened to one row per question and option pair, which
     * findAssessment regroups into questions.
     */
    @Autowired
    private QuestionnaireTemplateDao questionnaireTemplateDao;

    /**
     * Stores the answers of an assessment, keyed by assessment ID; saveYearAssess replaces them
     * and findAssessment lists them.
     */
    @Autowired
    private TeacherEthicsQuestionDao teacherEthicsQuestionDao;

    @Autowired
    private QuestionnaireTemplateService templateService;

    /**
     * Used only by save, to open a workflow instance for a newly created project assessment.
     */
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    @Autowired
    private AssessmentRelatedStatisticsService assessmentRelatedStatisticsService;

    /**
     * Creates or re-saves a project-type assessment for the calling user; only a request without
     * assessmentId counts as new, getting the default self-evaluation template and a workflow
     * instance.
     */
    @ApiOperation(value = "保存考评")
    @ApiImplicitParams({})
    @PostMapping("/save")
    public JsonObject<Object> batchauthServiceAddClassUser(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true) @RequestHeader(name = "authService.DEPARTID") String departId,
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles,
            @Valid TeacherEthicsAssessment teacherEthicsAssessment) {
        // Decoding happens before the try block, so a header that is not valid Base64 throws
        // IllegalArgumentException out of the method instead of producing the "添加失败" response; the
        // bytes are turned into text with the platform default charset.
        Base64.Decoder decoder = Base64.getDecoder();
        byte[] buffer = decoder.decode(userName);
        userName = new String(buffer);
        // Captured before saving so both new-versus-existing checks below reflect the incoming
        // request, not anything saveAssessment may write back into the entity.
        String assessmentId = teacherEthicsAssessment.getAssessmentId();
        try {
            // An existing assessment keeps whatever selfEvaluationId the request carries; for a
            // new one it is replaced by the default template, or left as submitted when no default
            // template exists.
            if (assessmentId == null || "".equals(assessmentId)) {
                QuestionnaireTemplateQuery query = new QuestionnaireTemplateQuery();
                query.setSearchIsDefault(1);
                query.setSearchTemplateType(6);
                List<QuestionnaireTemplate> templateList = templateService.listQuestionnaireTemplate(query);
                if(!templateList.isEmpty()){
                    QuestionnaireTemplate template = templateList.get(0);
                    teacherEthicsAssessment.setSelfEvaluationId(template.getTemplateID());
                }
            }

            // Type, applicant name, applicant ID and college are always overwritten from the
            // headers, so values for these fields in the request body have no effect.
            teacherEthicsAssessment.setAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_PROJECT);
            teacherEthicsAssessment.setApplicatName(userName);
            teacherEthicsAssessment.setApplicatUserId(userID);
            teacherEthicsAssessment.setCollege(departId);
            teacherEthicsAssessmentService.saveAssessment(teacherEthicsAssessment);
            // The workflow instance is keyed on the ID read from the entity after saving; a
            // response code other than "2000" is only printed, and the method still returns the
            // success object.
            if (assessmentId == null || "".equals(assessmentId)) {
                FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("specialAssessmentAudit", teacherEthicsAssessment.getAssessmentId(),
                        teacherEthicsAssessment.getApplicatName(), userID, userName, roles);
                if (!fsmInstanceData.getCode().equals("2000")) {
                    try {
                        throw new Exception(fsmInstanceData.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonErrorObject("添加失败");
        }
        // The returned entity includes everything the service set while saving, together with the
        // header-derived fields.
        return new JsonSuccessObject(teacherEthicsAssessment);
    }

    /**
     * Disables rather than removes: a fresh entity carrying only the ID and the
     * ASSESSMENT_ENABLE_N flag is handed to updateAssessment.
     */
    @ApiOperation(value = "删除考评")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "assessmentId", value = "考评ID", paramType = "query")
    })
    @DeleteMapping("/delAssessment")
    public JsonObject<Object> delAssessment(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiIgnore String assessmentId) {
        TeacherEthicsAssessment teacherEthicsAssessment = new TeacherEthicsAssessment();
        teacherEthicsAssessment.setAssessmentId(assessmentId);
        teacherEthicsAssessment.setIsEnable(TeacherEthicsAssessment.ASSESSMENT_ENABLE_N);
        teacherEthicsAssessmentService.updateAssessment(teacherEthicsAssessment);
        return new JsonSuccessObject();
    }

    /**
     * Only selfAssessmentFileId and assessmentId are copied into a fresh entity, so any other
     * field sent in the request is not passed to the service.
     */
    @ApiOperation(value = "更新考评")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "assessmentId", value = "考评ID", paramType = "query")
    })
    @PostMapping("/updateAssessment")
    public JsonObject<Object> updateAssessment(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiIgnore TeacherEthicsAssessment teacherEthicsAssessment) {
        TeacherEthicsAssessment te = new TeacherEthicsAssessment();
        te.setSelfAssessmentFileId(teacherEthicsAssessment.getSelfAssessmentFileId());
        te.setAssessmentId(teacherEthicsAssessment.getAssessmentId());
        teacherEthicsAssessmentService.updateAssessment(te);
        return new JsonSuccessObject();
    }


    /**
     * Returns one of three shapes: a stored assessment with its template questions and saved
     * answers, a stored assessment whose selfEvaluationId is empty filled with the default
     * template's questions, or a new empty entity with the default template's questions when no ID
     * is given.
     */
    @ApiOperation(value = "查询考评")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "assessmentId", value = "考评ID", paramType = "query")
    })
    @GetMapping("/findAssessment")
    public JsonObject<Object> findAssessment(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true) @RequestHeader(name = "authService.DEPARTID") String departId,
            @ApiIgnore String assessmentId) {
        TeacherEthicsAssessment teacherEthicsAssessment = new TeacherEthicsAssessment();
        if (assessmentId != null && !"".equals(assessmentId)) {
            teacherEthicsAssessment = teacherEthicsAssessmentService.getAssessment(assessmentId);
            // Only yearly assessments are enriched with the related statistics record for the same
            // ID.
            if(teacherEthicsAssessment.getAssessmentType() == TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR) {
                AssessmentRelatedStatistics statistics = assessmentRelatedStatisticsService.getStatisticsByAssessmentId(assessmentId);
                teacherEthicsAssessment.setAssessmentRelatedStatistics(statistics);
            }

            if (!StringUtils.isEmpty(teacherEthicsAssessment.getSelfEvaluationId())) {
                // The first row seen for each question ID becomes the question object and later
                // rows only add options; for rows (Q1,A), (Q1,B), (Q2, null order) the result is
                // [Q1, Q2], with Q1 holding options [A, B] and Q2 an empty list.
                List<QuestionnaireTemplateQuestion> tempList = questionnaireTemplateDao.listQuestion(teacherEthicsAssessment.getSelfEvaluationId());
                List<QuestionnaireTemplateQuestion> questionList = new ArrayList<>();
                Map<String,List<QuestionnaireTemplateOption>> optionMap = new HashMap<>();
                // one row per option: group the options under their question
                for (QuestionnaireTemplateQuestion q : tempList) {
                    if(!optionMap.containsKey(q.getQuestionID())){
                        optionMap.put(q.getQuestionID(),new ArrayList<>());
                        questionList.add(q);
                    }
                    // Rows with a null optionOrder, such as a question that has no options, still
                    // register the question and its empty option list but add no option.
                    if(q.getOptionOrder() != null){
                        QuestionnaireTemplateOption option = new QuestionnaireTemplateOption();
                        option.setOptionID(q.getOptionID());
                        option.setOptionOrder(q.getOptionOrder());
                        option.setOptionInfo(q.getOptionInfo());
                        option.setIsOtherWrite(q.getIsOtherWrite());
                        optionMap.get(q.getQuestionID()).add(option);
                    }
                }
                // The kept row carried the first option's order and text, so these are cleared at
                // question level once the options live in templateOptionList; question order
                // follows the row order of listQuestion.
                for (QuestionnaireTemplateQuestion q : questionList) {
                    q.setOptionOrder(null);
                    q.setOptionInfo(null);
                    q.setTemplateOptionList(optionMap.get(q.getQuestionID()));
                }
                teacherEthicsAssessment.setTempQuestionList(questionList);

                // Saved answers are attached only in this branch; the fallback below returns
                // template questions without them.
                TeacherEthicsQuestionQuery teacherEthicsQuestionQuery = new TeacherEthicsQuestionQuery();
                teacherEthicsQuestionQuery.setSearchAssessId(assessmentId);
                teacherEthicsAssessment.setQuestionList(teacherEthicsQuestionDao.list(teacherEthicsQuestionQuery));
                return new JsonSuccessObject(teacherEthicsAssessment);
            }
        }
        // Reached when no ID is given or the loaded assessment has no selfEvaluationId; in the
        // second case teacherEthicsAssessment is still the loaded record, so the default template
        // questions are attached to it.
        QuestionnaireTemplateQuery query = new QuestionnaireTemplateQuery();
        query.setSearchIsDefault(1);
        query.setSearchTemplateType(6);
        List<QuestionnaireTemplate> templateList = templateService.listQuestionnaireTemplate(query);
        if(!templateList.isEmpty()){
            QuestionnaireTemplate template = templateList.get(0);
            List<QuestionnaireTemplateQuestion> tempList = questionnaireTemplateDao.listQuestion(template.getTemplateID());
            List<QuestionnaireTemplateQuestion> questionList = new ArrayList<>();
            Map<String,List<QuestionnaireTemplateOption>> optionMap = new HashMap<>();
            // one row per option: group the options under their question
            for (QuestionnaireTemplateQuestion q : tempList) {
                if(!optionMap.containsKey(q.getQuestionID())){
                    optionMap.put(q.getQuestionID(),new ArrayList<>());
                    questionList.add(q);
                }
                if(q.getOptionOrder() != null){
                    QuestionnaireTemplateOption option = new QuestionnaireTemplateOption();
                    option.setOptionID(q.getOptionID());
                    option.setOptionOrder(q.getOptionOrder());
                    option.setOptionInfo(q.getOptionInfo());
                    option.setIsOtherWrite(q.getIsOtherWrite());
                    optionMap.get(q.getQuestionID()).add(option);
                }
            }
            for (QuestionnaireTemplateQuestion q : questionList) {
                q.setOptionOrder(null);
                q.setOptionInfo(null);
                q.setTemplateOptionList(optionMap.get(q.getQuestionID()));
            }
            teacherEthicsAssessment.setTempQuestionList(questionList);
            return new JsonSuccessObject(teacherEthicsAssessment);
        }else{
            // Without a default template this error is returned even when an assessment was loaded
            // by ID.
            return new JsonErrorObject("考核自评题尚未配置");
        }
    }

    /**
     * The query is bound straight from request parameters and passed on as is, with no restriction
     * to the calling user.
     */
    @ApiOperation("年度考核人员")
    @GetMapping("/listTeacherInPlan")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchAssessmentType", value = "考核类型", paramType = "query"),
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query", allowMultiple=true),
            @ApiImplicitParam(name = "searchPlanID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query")
    })
    public JsonQueryObject<Object> listTeacherInPlan(@ApiIgnore TeacherEthicsAssessmentQuery query){
        List<TeacherEthicsAssessment> list = teacherEthicsAssessmentService.listTeacherInPlan(query);

        // The result list is stored on the query object so the response echoes the search criteria
        // next to the results.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * Same method name as above, but on /mylist: applicant ID and type are forced after binding,
     * overriding any request parameters of the same name.
     */
    @ApiOperation("我的专项考核")
    @GetMapping("/mylist")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchState", value = "状态", paramType = "query", allowMultiple=true),
            @ApiImplicitParam(name = "searchPlanID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "searchApplicatName", value = "申请人姓名", paramType = "query")
    })
    public JsonQueryObject<Object> listTeacherInPlan(
            @ApiIgnore TeacherEthicsAssessmentQuery query,
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true) @RequestHeader(name = "authService.DEPARTID") String departId){
        query.setSearchApplicatUserId(userID);
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_PROJECT);
        List<TeacherEthicsAssessment> list =  teacherEthicsAssessmentService.list(query);

        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * Forces the caller's ID and the yearly type; the service builds a single YearAssessModel for
     * this user rather than a paged list.
     */
    @ApiOperation("我的年度考核列表")
    @GetMapping("/myYearAssessList")
    public JsonObject<Object> myYearAssessList(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                              @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){

        query.setSearchApplicatUserId(userID);
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
        YearAssessModel model =  teacherEthicsAssessmentService.getYearAssess(query,userID);
        return new JsonSuccessObject(model);
    }

    /**
     * Same forced filters as myYearAssessList, but the service returns one YearAssessModel per
     * historical entry, wrapped with the query.
     */
    @ApiOperation("我的历史年度考核列表")
    @GetMapping("/myHistoryYearAssessList")
    public JsonQueryObject<Object> myHistoryYearAssessList(@ApiIgnore TeacherEthicsAssessmentQuery query,
                                              @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        query.setSearchApplicatUserId(userID);
        query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
        List<YearAssessModel> result =  teacherEthicsAssessmentService.getHistoryYearAssess(query);

        query.setResultList(result);
        return new JsonQueryObject(query);
    }


    /**
     * Saves draft or final state alike, because state is taken from the request: replace the
     * stored answers, then update selected fields of the assessment.
     */
    @ApiOperation(value = "保存/提交年度考核")
    @ApiImplicitParams({})
    @PostMapping("/saveYearAssess")
    public JsonObject<Object> saveYearAssess(
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
            @Valid TeacherEthicsAssessment teacherEthicsAssessment) {
        TeacherEthicsAssessment te = new TeacherEthicsAssessment();
        QuestionnaireTemplateQuery query = new QuestionnaireTemplateQuery();
        query.setSearchIsDefault(1);
        query.setSearchTemplateType(6);
        List<QuestionnaireTemplate> templateList = templateService.listQuestionnaireTemplate(query);
        // selfEvaluationId is reset to the current default template on every save; when none
        // exists the field stays unset on te.
        if(!templateList.isEmpty()){
            QuestionnaireTemplate template = templateList.get(0);
            te.setSelfEvaluationId(template.getTemplateID());
        }
        // Removing all stored answers before the batch insert makes each save a replacement, so
        // saving twice does not duplicate answers.
        teacherEthicsQuestionDao.removeAllByAssessId(teacherEthicsAssessment.getAssessmentId());
        List<TeacherEthicsQuestion> questionList = teacherEthicsAssessment.getQuestionList();
        // Each answer is bound to the assessment being saved, overriding any assessment ID it
        // arrived with.
        for (TeacherEthicsQuestion teacherEthicsQuestion : questionList) {
            teacherEthicsQuestion.setAssessmentId(teacherEthicsAssessment.getAssessmentId());
        }
        teacherEthicsQuestionDao.batchQuestions(questionList);
        te.setIsUnethical(teacherEthicsAssessment.getIsUnethical());
        te.setState(teacherEthicsAssessment.getState());
        te.setSelfAssessmentFileId(teacherEthicsAssessment.getSelfAssessmentFileId());
        te.setUnethicalDescribe(teacherEthicsAssessment.getUnethicalDescribe());
        te.setSelfEvaluation(teacherEthicsAssessment.getSelfEvaluation());
        te.setAssessmentId(teacherEthicsAssessment.getAssessmentId());
        // Stamped with the server's current time on every call, whatever state is being saved.
        te.setSubmitTime(new Date());
        teacherEthicsAssessmentService.updateAssessment(te);
        // Returns the request entity, not te, so fields set only on te, such as submitTime and
        // selfEvaluationId, are not in the response.
        return new JsonSuccessObject(teacherEthicsAssessment);
    }
}
