/*
 * Exposes REST endpoints under /workbench/questionnaireQuestion that create, update, reorder,
 * delete, read and list questionnaire questions with their lettered options, plus one endpoint
 * that builds a multi-sheet Excel report of a training class's assessment results. The create and
 * update endpoints first check that the stem is unique within the questionnaire, then hand storage
 * to the question and option services. The export gets the class's questionnaire IDs through the
 * classes Feign client. It then pulls groups, questions and per-answer result details from the
 * local services and computes per-question, per-group and per-type scores. The private mockSheet
 * helpers build each sheet's header before its content rows, because the content builders read the
 * header cells back to set column order. letterToNumber turns option letters into zero-based
 * indexes for both the option-count rows and the raw-answer sheet.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.tools.poi.excel.export.ExcelExport;
import com.belvefen.kcloud.tools.poi.excel.export.loopcell.StringLoopCell;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.ClassAssessment;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.ClassUser;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.MsClassesFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.Questionfeign;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.TrainingClass;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.TrainingClassQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroupQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroupService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOption;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.CourseSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.CourseSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.CourseSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Validation failures such as a duplicate stem come back as a JsonErrorObject in the response body
 * rather than as an exception; the export instead wraps unexpected exceptions in a
 * RuntimeException.
 */
@RestController
@RequestMapping("/workbench/questionnaireQuestion")
@Api("问卷题目")
public class QuestionnaireQuestionController {
    Log logger = LogFactory.getLog(this.getClass());
    /**
     * Persistence services for questions, options, groups and questionnaire results; the results
     * service supplies the per-answer details that all export sheets are computed from.
     */
    @Autowired
    private QuestionnaireQuestionService questionnaireQuestionService;
    @Autowired
    private QuestionnaireOptionService questionnaireOptionService;
    @Autowired
    private QuestionGroupService questionGroupService;
    @Autowired
    private QuestionnaireService questionnaireService;
    /**
     * User-service client; the raw-summary sheet uses it only to turn respondent user IDs into
     * display names.
     */
    @Autowired
    private MsOuserFeignClient ouserFeignClient;
    /**
     * Classes-service client, used by the export for the class's questionnaire and
     * course-assessment IDs, its member list (the participation denominator) and its start date
     * and host unit.
     */
    @Autowired
    private MsClassesFeignClient classFeignClient;

    /**
     * Creates a question with its options, rejecting the request when the same questionnaire
     * already has a question with an identical stem.
     */
    @ApiOperation(value = "新增问卷题目")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "questionID",value = "题目ID", paramType = "query"),
        @ApiImplicitParam(name = "questionType",value = "题目类型", paramType = "query"),
        @ApiImplicitParam(name = "questionName",value = "题干", paramType = "query"),
        @ApiImplicitParam(name = "questionOrder",value = "题目顺序", paramType = "query"),
        @ApiImplicitParam(name = "questionGroup",value = "题目分组", paramType = "query"),
        @ApiImplicitParam(name = "wordNum",value = "字数上限", paramType = "query"),
        @ApiImplicitParam(name = "createUser",value = "创建人", paramType = "query"),
        @ApiImplicitParam(name = "createDate",value = "创建时间", paramType = "query"),
        @ApiImplicitParam(name = "questionnaireID",value = "问卷ID", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addQuestionnaireQuestion(QuestionnaireQuestion questionnaireQuestion,
            @ApiParam(name="authService.USERID",value="用户ID", required = true)
            @RequestHeader(name="authService.USERID") String createUser) {
        // flag turns false once an existing question in the same questionnaire has exactly the
        // same stem; the equals check makes only an exact match count, whatever matching the
        // service's name filter applies.
        boolean flag = true;
        QuestionnaireQuestionQuery query = new QuestionnaireQuestionQuery();
        query.setSearchQuestionName(questionnaireQuestion.getQuestionName());
        query.setSearchQuestionnaireID(questionnaireQuestion.getQuestionnaireID());
        List<QuestionnaireQuestion> list = questionnaireQuestionService.listQuestionnaireQuestion(query);
        for(QuestionnaireQuestion ques : list) {
            if(ques.getQuestionName().equals(questionnaireQuestion.getQuestionName())) {
                flag = false;
                break;
            }
        }
        if(flag) {
            // The creation date is stamped here and the creator comes from the authService.USERID
            // header, replacing any createUser or createDate bound from query parameters.
            questionnaireQuestion.setCreateDate(new Date());
            questionnaireQuestion.setCreateUser(createUser);
            // An empty group ID is turned into null so the question is stored without a group
            // rather than with a blank one.
            if("".equals(questionnaireQuestion.getGroupID())) {
                questionnaireQuestion.setGroupID(null);
            }
            questionnaireQuestionService.addQuestionnaireQuestion(questionnaireQuestion);
            // The question ID is read from the entity after the add call and is attached to each
            // option inserted below.
            String questionId = questionnaireQuestion.getQuestionID();

            if((questionnaireQuestion.getQuestionType()!= 1 || questionnaireQuestion.getQuestionType()!= 2) && questionnaireQuestion.getQuestionnaireOptionList()!=null && questionnaireQuestion.getQuestionnaireOptionList().size()>0) {
                // Options are processed in the order submitted, and that order alone decides their
                // letters.
                for(int i = 0 ; i < questionnaireQuestion.getQuestionnaireOptionList().size() ; i ++) {
                    QuestionnaireOption option = questionnaireQuestion.getQuestionnaireOptionList().get(i);
                    // The letter comes from the option's position in the submitted list: index 0
                    // gives (char)65 = "A" and index 2 gives "C". Positions are counted before the
                    // blank check, so a skipped blank option still uses up its letter.
                    option.setOptionOrder(new Character((char)(65+i)).toString());
                    // Options with empty or null text are skipped. Those carrying an option ID are
                    // updated in place, and the rest are inserted under the new question.
                    if(option.getOptionInfo() != null && !"".equals(option.getOptionInfo())) {
                        if(option.getOptionID() != null && !"".equals(option.getOptionID())) {
                            questionnaireOptionService.updateQuestionnaireOption(option);
                        } else {
                            option.setQuestionID(questionId);
                            questionnaireOptionService.addQuestionnaireOption(option);
                        }
                    }
                }
            }
            return JsonSuccessObject.SUCCESS;
        }

        // Reached only when a duplicate stem was found; nothing is written in that case.
        return new JsonErrorObject("题目题干已存在");
    }
    /**
     * Updates a question and replaces its whole option list with the submitted one.
     */
    @ApiOperation(value = "更新问卷题目")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "questionID",value = "题目ID", paramType = "query"),
        @ApiImplicitParam(name = "questionType",value = "题目类型", paramType = "query"),
        @ApiImplicitParam(name = "questionName",value = "题干", paramType = "query"),
        @ApiImplicitParam(name = "questionOrder",value = "题目顺序", paramType = "query"),
        @ApiImplicitParam(name = "questionGroup",value = "题目分组", paramType = "query"),
        @ApiImplicitParam(name = "wordNum",value = "字数上限", paramType = "query"),
        @ApiImplicitParam(name = "createUser",value = "创建人", paramType = "query"),
        @ApiImplicitParam(name = "createDate",value = "创建时间", paramType = "query"),
        @ApiImplicitParam(name = "questionnaireID",value = "问卷ID", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateQuestionnaireQuestion(QuestionnaireQuestion questionnaireQuestion) {
        boolean flag = true;
        QuestionnaireQuestionQuery query = new QuestionnaireQuestionQuery();
        query.setSearchQuestionName(questionnaireQuestion.getQuestionName());
        query.setSearchQuestionnaireID(questionnaireQuestion.getQuestionnaireID());
        List<QuestionnaireQuestion> list = questionnaireQuestionService.listQuestionnaireQuestion(query);
        for(QuestionnaireQuestion ques : list) {
            // Same exact-stem check as on add, except that the question being updated is skipped
            // by comparing IDs, so saving without renaming does not count as a duplicate.
            if(ques.getQuestionName().equals(questionnaireQuestion.getQuestionName()) && !ques.getQuestionID().equals(questionnaireQuestion.getQuestionID())) {
                flag = false;
                break;
            }
        }
        if(flag) {
            // As on add, an empty group ID is stored as null.
            if("".equals(questionnaireQuestion.getGroupID())) {
                questionnaireQuestion.setGroupID(null);
            }
            // createUser and createDate are not stamped here; the entity goes to the service as
            // bound from the request.
            questionnaireQuestionService.updateQuestionnaireQuestion(questionnaireQuestion);
            String questionId = questionnaireQuestion.getQuestionID();
            // All existing options of the question are deleted before the submitted list is
            // inserted again. An option missing from the request is removed, and an empty or
            // absent list leaves the question with no options.
            questionnaireOptionService.deleteQuestionnaireOptionByQuestion(questionId);
            if(questionnaireQuestion.getQuestionnaireOptionList()!=null && questionnaireQuestion.getQuestionnaireOptionList().size()>0) {
                for(int i = 0 ; i < questionnaireQuestion.getQuestionnaireOptionList().size() ; i ++) {
                    QuestionnaireOption option = questionnaireQuestion.getQuestionnaireOptionList().get(i);
                    // Letters are reassigned from list position exactly as on add, the first
                    // option getting "A". Unlike add, blank options are not filtered, and every
                    // option is inserted as new even if it carries an old option ID.
                    option.setOptionOrder(new Character((char)(65+i)).toString());
                    option.setQuestionID(questionId);
                    questionnaireOptionService.addQuestionnaireOption(option);
                }
            }
            return JsonSuccessObject.SUCCESS;
        }
        return new JsonErrorObject("题目题干已存在");
    }

    /**
     * Moves questionID next to endQuestionID within one questionnaire by rewriting questionOrder
     * values through updateQuestionnaireQuestionBasic.
     */
    @ApiOperation(value = "更新问卷题目排序")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "questionID",value = "题目ID", paramType = "query"),
        @ApiImplicitParam(name = "questionType",value = "题目类型", paramType = "query"),
        @ApiImplicitParam(name = "questionName",value = "题干", paramType = "query"),
        @ApiImplicitParam(name = "questionOrder",value = "题目顺序", paramType = "query"),
        @ApiImplicitParam(name = "questionGroup",value = "题目分组", paramType = "query"),
        @ApiImplicitParam(name = "wordNum",value = "字数上限", paramType = "query"),
        @ApiImplicitParam(name = "createUser",value = "创建人", paramType = "query"),
        @ApiImplicitParam(name = "createDate",value = "创建时间", paramType = "query"),
        @ApiImplicitParam(name = "questionnaireID",value = "问卷ID", paramType = "query")
    })
    @PutMapping("/alterOrderNum")
    public JsonObject<Object> updateQuestionnaireQuestionOrderNum(String questionnaireID,String questionID, String endQuestionID){
        QuestionnaireQuestionQuery query = new QuestionnaireQuestionQuery();
        query.setSearchQuestionnaireID(questionnaireID);

        List<QuestionnaireQuestion> questionList= questionnaireQuestionService.listQuestionnaireQuestion(query);
        // i is the 1-based position in the listed order. A question whose order is null gets its
        // position as its order, so the third question listed with no order becomes 3. The counter
        // advances for every question, and orders that already exist are not renumbered.
        int i = 1;
        for(QuestionnaireQuestion question:questionList){
            if(question.getQuestionOrder() == null){
                question.setQuestionOrder(i);
                questionnaireQuestionService.updateQuestionnaireQuestionBasic(question);
            }
            i++;
        }

        // The drop target's order becomes the pivot. It is read after the backfill, so a target
        // that had no order now has its list position.
        QuestionnaireQuestion endQuestion = questionnaireQuestionService.getQuestionnaireQuestion(endQuestionID);
        int endIndex = endQuestion.getQuestionOrder();

        // Reuses the questionnaire-filtered query with an added order >= pivot filter. Each such
        // question, the target included, is pushed down by one to open a gap at the pivot.
        query.setSearchEqOrGreaderOrderNum(endIndex);
        List<QuestionnaireQuestion> eqOrGraEndIndexQuestionList= questionnaireQuestionService.listQuestionnaireQuestion(query);
        for(QuestionnaireQuestion question:eqOrGraEndIndexQuestionList){
            question.setQuestionOrder(question.getQuestionOrder()+1);
            questionnaireQuestionService.updateQuestionnaireQuestionBasic(question);
        }
        // The moved question is re-read after the shift, so if its order was at or above the pivot
        // it is compared using its already incremented value.
        QuestionnaireQuestion question = questionnaireQuestionService.getQuestionnaireQuestion(questionID);
        // A question whose order is below the pivot is placed at pivot + 1; otherwise it goes to
        // pivot - 1. Example: with pivot 4, a question at 2 gets order 5, while a question at 6 is
        // first shifted to 7 and then set to 3.
        if(question.getQuestionOrder()<endIndex){
              question.setQuestionOrder(endIndex+1);
        }else{
              question.setQuestionOrder(endIndex-1);  
        }
        questionnaireQuestionService.updateQuestionnaireQuestionBasic(question);

        return JsonSuccessObject.SUCCESS;

    }
    /**
     * Passes the submitted IDs straight to the service and reports success; this method itself
     * does not touch options or check that the IDs exist.
     */
    @ApiOperation(value = "批量删除问卷题目")
    @ApiImplicitParams({
        @ApiImplicitParam(name="ids",value = "问卷题目ID", paramType="query", allowMultiple=true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteQuestionnaireQuestion(String[] ids){
        questionnaireQuestionService.deleteQuestionnaireQuestion(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Loads one question and attaches all of its options, sorted by letter and with the boolean
     * form of the other-write flag filled in.
     */
    @ApiOperation(value = "根据问卷题目ID查询问卷题目信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name="questionnaireQuestionID",value = "问卷题目ID", paramType="path")
    })
    @GetMapping("/{questionnaireQuestionID}")
    public JsonObject<QuestionnaireQuestion> getQuestionnaireQuestion(@PathVariable("questionnaireQuestionID") String id){
        QuestionnaireQuestion questionnaireQuestion = questionnaireQuestionService.getQuestionnaireQuestion(id);
        QuestionnaireOptionQuery query = new QuestionnaireOptionQuery();
        query.setSearchQuestionID(id);
        // -1 is the same page-size value the export passes when it wants full lists of groups and
        // questions.
        query.setPageSize(-1);
        List<QuestionnaireOption> list = questionnaireOptionService.listQuestionnaireOption(query);
        list.sort(new Comparator<QuestionnaireOption>() {
            @Override
            public int compare(QuestionnaireOption o1, QuestionnaireOption o2) {
                // (o2 - o1) * -1 equals o1 - o2, so options sort ascending by the first character
                // of their order letter: A, B, C. Only that first character is compared.
                return (new Integer(o2.getOptionOrder().toCharArray()[0])-new Integer(o1.getOptionOrder().toCharArray()[0]))*-1;
            }
        });
        for(QuestionnaireOption beanOption:list) {
            // isOtherWrite 1 sets otherWriteB true and any other non-null value sets it false;
            // null leaves otherWriteB untouched.
            if(beanOption.getIsOtherWrite()!=null) {
                if(beanOption.getIsOtherWrite() == 1) {
                    beanOption.setOtherWriteB(true);
                } else {
                    beanOption.setOtherWriteB(false);
                }
            }
        }
        // The sorted option list replaces whatever option list the loaded question carried.
        questionnaireQuestion.setQuestionnaireOptionList(list);
        return new JsonSuccessObject(questionnaireQuestion);
    }

    /**
     * All search fields are bound from the request into the query object.
     */
    @GetMapping
    @ApiOperation(value = "分页查询问卷题目信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name="searchQuestionType",value = "查询题目类型", paramType="query"),
        @ApiImplicitParam(name="searchQuestionName",value = "查询题干", paramType="query"),
        @ApiImplicitParam(name="searchQuestionOrder",value = "查询题目顺序", paramType="query"),
        @ApiImplicitParam(name="searchQuestionGroup",value = "查询题目分组", paramType="query"),
        @ApiImplicitParam(name="searchCreateUser",value = "查询创建人", paramType="query"),
        @ApiImplicitParam(name="searchCreateDate",value = "查询创建时间", paramType="query"),
        @ApiImplicitParam(name="searchQuestionnaireID",value = "查询问卷ID", paramType="query")
    })
    public JsonQueryObject<QuestionnaireQuestion> listQuestionnaireQuestion(@ApiIgnore QuestionnaireQuestionQuery query) {

        List<QuestionnaireQuestion> list = questionnaireQuestionService.listQuestionnaireQuestion(query);

        // The query object itself, now carrying its result list, is what gets wrapped and
        // returned.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    //原始汇总，分组汇总
    @GetMapping("/exportAssessStatics")
    @ApiOperation(value = "导出评估统计列表")
    @ApiImplicitParams({
    })
    public JsonObject<Object> exportFaceTraining(HttpServletResponse response,String className,String classID,@ApiParam(name = "authService.SCOPECODE",value = "用户管理范围", required = true)
    @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        //这里根据班级ID查找所有的模板ID，然后根据模板ID，获得班级评估
        Questionfeign res = classFeignClient.listQuestionByClassID(classID).getData();
        // classQuestionID is the class-level questionnaire. Without it the export stops with an
        // error before any file is created.
        String classQuestionID = res.getClassQuestionID();
        if(classQuestionID==null||"".equals(classQuestionID)) {
            return new JsonErrorObject("班级评估为空");
        }

        // fis is declared outside the try so the stream opened after the workbook is written can
        // be copied to the response.
        InputStream fis;
        try {
            // The workbook is first written to a temporary file in the default temp directory and
            // streamed to the response afterwards.
            File file = java.io.File.createTempFile("statics",".xlxs");
            ExcelExport exprot = new ExcelExport("xlsx", new FileOutputStream(file));
            // The early return above already guarantees this, so the first three sheets are built
            // whenever the method gets this far.
            if(res.getClassQuestionID()!=null&&!"".equals(res.getClassQuestionID())) {
                //第一个sheet页的数据
                GroupSheet sheet1 = new GroupSheet();
                List<GroupSheetContent> dataList = new ArrayList<>();

                // Groups and questions of the class questionnaire are loaded once, with page size
                // -1, and shared by sheets 1 to 3.
                QuestionGroupQuery query = new QuestionGroupQuery();
                query.setSearchQuestionnaireID(classQuestionID);
                query.setPageSize(-1);
                List<QuestionGroup> groupList = questionGroupService.listQuestionGroup(query);
                QuestionnaireQuestionQuery questionQuery = new QuestionnaireQuestionQuery();
                questionQuery.setSearchQuestionnaireID(classQuestionID);
                questionQuery.setPageSize(-1);
                List<QuestionnaireQuestion> questionList = questionnaireQuestionService.listQuestionnaireQuestion(questionQuery);

                // groupScoreMap maps a group ID to [sum of question totals, number of questions].
                // typeScoreMap maps a question type to [sum of question totals, number of answer
                // details]. Each value is a two-element list that is replaced, not changed in
                // place, on every update.
                Map<String,List<Double>> groupScoreMap = new HashMap<>();
                Map<Integer,List<Double>> typeScoreMap = new HashMap<>();

                for(QuestionnaireQuestion question:questionList) {
                    // Fetches all result details for this question across respondents. The
                    // question's total and average are stored on the question object itself, where
                    // getDataList reads them.
                    List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(question.getQuestionID(),null,null);
                    Double questionSumGrade = 0d;  //算这个题目所有人的总分
                    for (QuestionResultDetail detail : detailList) {
                        if (detail != null && detail.getGetScore()!= null) {
                            questionSumGrade += detail.getGetScore();
                        }
                    }
                    // Example: details scoring 4, 5 and null give a total of 9 and, dividing by
                    // all 3 details including the null one, an average of 3.
                    question.setIndividualScores(questionSumGrade);
                    //判断人数有没有除数为零的情况
                    question.setIndividualAvgScores(detailList.size() == 0 ? 0 : questionSumGrade / detailList.size());
                    //分组
                    if (groupScoreMap.get(question.getGroupID()) == null) {
                        // The first question of a group seeds [its total, 1]. HashMap accepts a
                        // null key, so all ungrouped questions share one bucket.
                        groupScoreMap.put(question.getGroupID(), new ArrayList<Double>() {{
                            add(question.getIndividualScores());
                            add(1d);
                        }});
                    } else {
                        // Later questions of the same group add their total and raise the question
                        // count by one.
                        Double groupScore = groupScoreMap.get(question.getGroupID()).get(0);
                        Double groupNum = groupScoreMap.get(question.getGroupID()).get(1);
                        groupScoreMap.put(question.getGroupID(), new ArrayList<Double>() {{
                            add(question.getIndividualScores() + groupScore);
                            add(groupNum + 1);
                        }});
                    }
                    //按类型
                    if (typeScoreMap.get(question.getQuestionType()) == null) {
                        // Type buckets count answer details rather than questions. Example: two
                        // type-1 questions in one group with totals 40 and 30, each over 10
                        // details, give the type entry [70, 20] and the group entry [70, 2].
                        // getDataList then shows a type average of 3.5 and a group average of 35.
                        typeScoreMap.put(question.getQuestionType(), new ArrayList<Double>() {{
                            add(question.getIndividualScores());
                            add(detailList.size() * 1d); //有多少个id 总个数
                        }});
                    } else {
                        // Adds this question's total and detail count to the type's existing
                        // entry.
                        Double groupScore = typeScoreMap.containsKey(question.getQuestionType()) ? typeScoreMap.get(question.getQuestionType()).get(0) : 0d;
                        Double groupNum = typeScoreMap.containsKey(question.getQuestionType()) ? typeScoreMap.get(question.getQuestionType()).get(1) : 0d;

                        typeScoreMap.put(question.getQuestionType(), new ArrayList<Double>() {{
                            add(question.getIndividualScores() + groupScore);
                            add(groupNum + detailList.size());
                        }});
                    }
                }


                // Sheet 1 is titled with the class name returned by the classes service.
                sheet1.setTitle(res.getClassName());
                //实际作答的人数
                Integer joinNum = questionnaireService.findResultIdList(classQuestionID).size();
                // A single header row whose second column carries joinNum, the number of result
                // IDs for the class questionnaire.
                List<com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheetHeader> headers = new ArrayList<>();
                headers.add(new com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheetHeader());
                headers.get(0).setCol2(joinNum + "");
                // getDataList needs both maps filled from every question, which is why it runs
                // only after the loop.
                dataList = getDataList(groupList, questionList, joinNum, groupScoreMap, typeScoreMap);

                //这里要多层排序
                Collections.sort(dataList, new Comparator<GroupSheetContent>() {
                    @Override
                    public int compare(GroupSheetContent o1, GroupSheetContent o2) {
                        // Rows sort by question type as strings in descending order (3, then 2,
                        // then 1), then by group name, then by stem. Equal types fall through to
                        // the later keys.
                        if (!o1.getQuestionType().equals(o2.getQuestionType())) {
                            return o1.getQuestionType().compareTo(o2.getQuestionType()) > 0 ? -1 : 1;
                        } else if (o1.getGroup().compareTo(o2.getGroup()) != 0) {
                            return o1.getGroup().compareTo(o2.getGroup());
                        }
                        return o1.getQuestion().compareTo(o2.getQuestion());
                    }
                });
                sheet1.setHeaders(headers);
                sheet1.setContents(dataList);
                exprot.addSheet(sheet1);

                //原始汇总
                OriginSheet sheet2 = new OriginSheet();
                // Sheet 2 holds one row per respondent with that respondent's raw answers.
                sheet2.setTitle("原始汇总");
                List<com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheetHeader> headers2 = new ArrayList<>();
                com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheetHeader  classTotalHeader= new com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheetHeader();

                // The header is built first because mockSheet2Content walks its group cells to
                // decide which answer goes in which column.
                classTotalHeader = mockSheet2Header(classTotalHeader, groupList, questionList);
                headers2.add(classTotalHeader);
                sheet2.setHeaders(headers2);

                List<OriginSheetContent> contents2 = new ArrayList<>();
                // query.getSearchQuestionnaireID() is the class questionnaire ID set on the group
                // query above.
                contents2 = mockSheet2Content(questionList,query.getSearchQuestionnaireID(), classTotalHeader);
                sheet2.setContents(contents2);

                exprot.addSheet(sheet2);

                //班级问卷汇总表
                ClassGroupSheet sheet3 = new ClassGroupSheet();
                // Sheet 3 is a single summary row for the whole class.
                sheet3.setTitle("培训班汇总表");

                List<com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader> headers3 = new ArrayList<>();
                com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader classGroupSheetHeader = new com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader();

                // As with sheet 2, the header must exist before the content, which matches stems
                // against its cells.
                classGroupSheetHeader = mockSheet3Header(classGroupSheetHeader, groupList, questionList);
                headers3.add(classGroupSheetHeader);
                sheet3.setHeaders(headers3);

                List<ClassGroupSheetContent> contents3 = new ArrayList<>();
                // scopeCode is forwarded to the classes service for the lookup of the class's
                // start date and host unit.
                contents3 = mockSheet3Content(questionList,query.getSearchQuestionnaireID(),headers3,classID,className,scopeCode);
                sheet3.setContents(contents3);

                exprot.addSheet(sheet3);
            }

            //课程评估
            if(res.getTempMap()!=null) {
                // Each tempMap entry is one course-assessment template with its assessments. The
                // first assessment supplies the questionnaire whose groups and questions define
                // the sheet's columns, and each assessment becomes one row.
                for (String tempID : res.getTempMap().keySet()) {
                    List<ClassAssessment> assList = res.getTempMap().get(tempID);
                    // An empty assessment list adds no sheet.
                    if (assList.size() > 0) {
                        String questionID = assList.get(0).getQuestionnaireID();
                        QuestionGroupQuery query2 = new QuestionGroupQuery();
                        query2.setSearchQuestionnaireID(questionID);
                        query2.setPageSize(-1);
                        List<QuestionGroup> groupList2 = questionGroupService.listQuestionGroup(query2);
                        QuestionnaireQuestionQuery questionQuery2 = new QuestionnaireQuestionQuery();
                        questionQuery2.setSearchQuestionnaireID(questionID);
                        questionQuery2.setPageSize(-1);
                        List<QuestionnaireQuestion> questionList2 = questionnaireQuestionService.listQuestionnaireQuestion(questionQuery2);
                        CourseSheet sheet4 = new CourseSheet();
                        // The template ID of the first assessment is appended to the sheet's
                        // existing name.
                        sheet4.setName(sheet4.getName() + "-" + assList.get(0).getTemplateID());
                        List<CourseSheetHeader> headers4 = new ArrayList<>();
                        CourseSheetHeader courseSheetHeader = new CourseSheetHeader();
                        courseSheetHeader = mockSheet4Header(courseSheetHeader, groupList2, questionList2);
                        headers4.add(courseSheetHeader);
                        sheet4.setHeaders(headers4);

                        List<CourseSheetContent> contents4 = new ArrayList<>();
                        contents4 = mockSheet4Content(headers4, classID, className, assList);
                        sheet4.setContents(contents4);
                        exprot.addSheet(sheet4);

                    }
                }
            }
            if(res.getClassQuestionID()!=null || res.getTempMap()!=null || res.getTempMap().isEmpty()) {
            }else {
                return new JsonErrorObject("班级课程评估不能为空");
            }

            // Excel 导出写入磁盘
            exprot.run();
            // 读取磁盘文件
            fis = new FileInputStream(file) ;
            // response 向浏览器发出返回数据要求,返回文件数据流模式
            response.setContentType("application/octet-stream");
            // 设置字符集
            response.setCharacterEncoding("UTF-8");
            // 文件流输出数据
            response.setHeader("Content-Disposition", "attachment; filename=\" "+ new String((res.getClassName()+"_班级评估结果").getBytes("gb2312"), "iso8859-1") +".xlsx\"");

            // Copies the written file to the response stream; Spring's FileCopyUtils.copy closes
            // both streams afterwards. The download name set above is the class name plus a
            // suffix, encoded to GB2312 bytes and read back as ISO-8859-1 so each byte passes into
            // the header unchanged.
            FileCopyUtils.copy(fis, response.getOutputStream());

        }
        catch (FileNotFoundException e) {
            // A FileNotFoundException is printed, and the method falls through to the success
            // response.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure is printed and rethrown as a RuntimeException with an
            // export-failed message.
            throw new RuntimeException("导出失败");
        }
        return new JsonSuccessObject();
    }

    /**
     * Builds one course-sheet row per assessment: sequence number, class, course and teacher
     * names, average choice score, participation rate, then one cell per header question in header
     * order.
     */
    private List<CourseSheetContent> mockSheet4Content(List<CourseSheetHeader> headers4,String classID,String className,List<ClassAssessment> assList) {
        List<CourseSheetContent> contentList = new ArrayList<>();
        for(int i = 0;i<assList.size();i++){
            CourseSheetContent tent = new CourseSheetContent();
            // Sequence numbers start at 1.
            tent.setSeq((i+1)+"");
            List<StringLoopCell> cellList = new ArrayList<>();

            cellList.add(new StringLoopCell(assList.get(i).getClassName())); //班级名称
            cellList.add(new StringLoopCell(assList.get(i).getFaceCourseName())); //专题名称
            cellList.add(new StringLoopCell(assList.get(i).getTeacherName())); //教师
            // Details are fetched by the assessment's questionnaire ID (the third argument) rather
            // than by question ID as in the export's first loop.
            List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(null,null,assList.get(i).getQuestionnaireID());
            // For each question ID, quesMap holds either "count,sum" for type 1 or the type-3
            // free-text answers joined by newlines. For example, scores 4 then 5 give "1,4.0" and
            // then "2,9.0".
            Map<String,String> quesMap = new HashMap<>();
            Double sumScore = 0d;
            Double sumNum = 0d;
            for(QuestionResultDetail detail:detailList) {
                // Only type-1 details feed the average score. sumNum counts every one of them, and
                // a null score adds 0 to sumScore.
                if(detail.getQuestionType() == 1) {
                    sumScore += detail.getGetScore()==null?0d:detail.getGetScore();
                    sumNum ++;
                    if(quesMap.get(detail.getQuestionID())!= null) {
                        String[] res = quesMap.get(detail.getQuestionID()).split(",");
                        String num = (new Integer(res[0]) + 1) + ",";
                        String r = num + (new Double(res[1]) + detail.getGetScore());
                        quesMap.put(detail.getQuestionID(),r);
                    } else {
                        quesMap.put(detail.getQuestionID(),"1," + detail.getGetScore());
                    }
                } else if(detail.getQuestionType() == 3) {
                    // The first text answer is stored with a trailing newline and later ones are
                    // prefixed with another, so answers "a" and "b" give "a\n\nb".
                    if(quesMap.get(detail.getQuestionID())!=null) {
                        quesMap.put(detail.getQuestionID(),quesMap.get(detail.getQuestionID()) + "\n" + detail.getUserAnswer());
                    } else {
                        quesMap.put(detail.getQuestionID(),detail.getUserAnswer() + "\n");
                    }
                }

            }

            // df formats with two decimals and df2 as a whole number, both with at least one
            // integer digit: 3.456 becomes "3.46" and 66.67 becomes "67".
            DecimalFormat df = new DecimalFormat("#0.00");
            DecimalFormat df2 = new DecimalFormat("#0");

            cellList.add(new StringLoopCell(df.format(sumNum == 0 ? 0 : sumScore / sumNum)));  // 评分率 = 所有选择题总分；    /所有选择题个数
            // Class members are fetched again for each assessment row; their count is the
            // participation denominator.
            List<ClassUser> userList = classFeignClient.listClassUser(classID, null, -1).getData();
            // Respondents are counted by distinct user ID over all of this assessment's details.
            Set<String> userIDs = new HashSet<>();
            if(detailList!=null) {
                for(QuestionResultDetail detail:detailList) {
                    userIDs.add(detail.getUserID());
                }
            }
            //参加率
            if(userIDs.size() == 0) {
                cellList.add(new StringLoopCell("0%"));
            } else {

                // Participation is distinct respondents * 100 / class members, so 18 respondents
                // out of 24 members gives "75%".
                String rate = df2.format((userIDs.size()*100.0)/userList.size());

                cellList.add(new StringLoopCell(rate+"%"));
            }

            // The assessment's own questions are loaded so header stems can be matched back to
            // question IDs.
            QuestionnaireQuestionQuery everyQuestionQuery = new QuestionnaireQuestionQuery();
            everyQuestionQuery.setSearchQuestionnaireID(assList.get(i).getQuestionnaireID());
            everyQuestionQuery.setPageSize(-1);
            List<QuestionnaireQuestion> everyQuestionList = questionnaireQuestionService.listQuestionnaireQuestion(everyQuestionQuery);
            // Cells follow header order. Each header stem is compared with every question by exact
            // name, so a stem shared by two questions adds two cells.
            for(StringLoopCell loop : headers4.get(0).getGroupHeaders()) {
                for(StringLoopCell cell : loop.getChildren()) {
                    for(QuestionnaireQuestion ques : everyQuestionList) {
                        if(ques.getQuestionName().equals(cell.getValue())) {
                            String res = quesMap.get(ques.getQuestionID());
                            // A type-1 cell shows sum / count, where "2,9.0" gives 4.50, or "0"
                            // when nobody answered. A type-3 cell shows the collected text or an
                            // empty string.
                            if(ques.getQuestionType() == 1) {
                                if(res == null) {
                                    cellList.add(new StringLoopCell("0"));
                                } else {
                                    String res2 = df.format(new Double(res.split(",")[1])/(new Integer(res.split(",")[0])));
                                    cellList.add(new StringLoopCell(res2));
                                }
                            } else if(ques.getQuestionType() == 3) {
                                if(res == null) {
                                    cellList.add(new StringLoopCell(""));
                                } else {
                                    cellList.add(new StringLoopCell(res));
                                }

                            }
                        }

                    }


                }
            }
            tent.setContents(cellList);
            contentList.add(tent);
        }
        return contentList;
    }

    /**
     * Builds the course sheet's two-level header. Each group becomes a parent cell whose children
     * are its stems except multi-choice (type 2) ones. With no groups but some questions, a single
     * blank-named parent holds all such stems.
     */
    private CourseSheetHeader mockSheet4Header(CourseSheetHeader courseSheetHeader, List<QuestionGroup> groupList2, List<QuestionnaireQuestion> questionList2) {
        for(QuestionGroup group : groupList2) {
            StringLoopCell cell1 = new StringLoopCell(group.getGroupName());
            List<StringLoopCell> loopList = new ArrayList<>();
            for(QuestionnaireQuestion ques : questionList2) {
                // Questions are assigned to a group by equality of group IDs.
                if(ques.getGroupID().equals(group.getGroupID())) {
                    if(ques.getQuestionType() != 2) {
                        loopList.add(new StringLoopCell(ques.getQuestionName()));
                    }
                }
            }
            cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
            courseSheetHeader.getGroupHeaders().add(cell1);
        }
        // With no groups and no questions, the header gets no group cells at all.
        if(groupList2.size() == 0 && questionList2.size() != 0) {
            StringLoopCell cell1 = new StringLoopCell("");
            List<StringLoopCell> loopList = new ArrayList<>();
            for(QuestionnaireQuestion ques : questionList2) {
                if(ques.getQuestionType() != 2) {
                    loopList.add(new StringLoopCell(ques.getQuestionName()));
                }
            }
            cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
            courseSheetHeader.getGroupHeaders().add(cell1);
        }
        return courseSheetHeader ;

    }

    /**
     * Builds the class summary sheet's single row: start month, host unit, class name, average
     * score, respondent count, class size, participation rate, then per-question values in header
     * order.
     */
    private List<ClassGroupSheetContent> mockSheet3Content(List<QuestionnaireQuestion> questionList,String questionnaireID,List<com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader> headers3,String classID,String className,String scopeCode) {
        List<com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetContent> contentList = new ArrayList<>();
        com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetContent content = new com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetContent();
        List<StringLoopCell> cellList = new ArrayList<>();
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<>();
        query.setSearchClassIDs(new String[]{classID});
        // The class is looked up by ID within the caller's management scope, and only the first
        // returned class is used.
        List<TrainingClass> classList = classFeignClient.getClassInfo(scopeCode, query).getData().getResultList();

        if(classList!=null&&classList.size()>0) {
            Date startDate = classList.get(0).getStartDate();
            // Only the year and month of the start date are printed, in the pattern yyyy年MM月.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月");
            String end = sdf.format(startDate);
            cellList.add(new StringLoopCell(end));
            cellList.add(new StringLoopCell(classList.get(0).getHostUnitName()));
        } else {
            // Without class info both columns stay empty, which keeps the later columns in their
            // positions.
            cellList.add(new StringLoopCell(""));
            cellList.add(new StringLoopCell(""));
        }
        cellList.add(new StringLoopCell(className));
        Map<String,String> quesMap = new HashMap<>();

        Double sumScore = 0d;
        // Fetches every detail of the class questionnaire for all respondents.
        List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(null,null,questionnaireID);
        for(QuestionResultDetail detail:detailList) {
            // Type-1 details build "count,sum" per question, counting a null score as 0; type-3
            // details collect text the same way as in the course sheet.
            if(detail.getQuestionType() == 1 && detail!=null) {
                sumScore += detail.getGetScore()==null ? 0d:detail.getGetScore();
                if(quesMap.get(detail.getQuestionID())!= null) {
                    String[] res = quesMap.get(detail.getQuestionID()).split(",");
                    String num = (new Integer(res[0]) + 1) + ",";
                    String r = num + (new Double(res[1]) + (detail.getGetScore()==null ? 0d:detail.getGetScore()));
                    quesMap.put(detail.getQuestionID(),r);
                } else {
                    quesMap.put(detail.getQuestionID(),"1," + (detail.getGetScore()==null ? 0d:detail.getGetScore()));
                }
            } else if(detail.getQuestionType() == 3) {
                if(quesMap.get(detail.getQuestionID())!=null) {
                    quesMap.put(detail.getQuestionID(),quesMap.get(detail.getQuestionID()) + "\n" + detail.getUserAnswer());
                } else {
                    quesMap.put(detail.getQuestionID(),detail.getUserAnswer() + "\n");
                }
            }
        }

        // The score cell divides the type-1 score sum by detailList.size(), the count of all
        // details, and shows 0 when there are none.
        DecimalFormat df = new DecimalFormat("#0.00");
        DecimalFormat df2 = new DecimalFormat("#0");
        //评分率
        cellList.add(new StringLoopCell(df.format(detailList.size() > 0 ? sumScore / detailList.size() : 0)));
        // userIDs collects distinct respondents, and their count fills the respondent column.
        Set<String> userIDs = new HashSet<>();

        if(detailList!=null) {
            for(QuestionResultDetail detail:detailList) {
                userIDs.add(detail.getUserID());
            }
            cellList.add(new StringLoopCell(userIDs.size()+""));
        } else {
            cellList.add(new StringLoopCell("0"));
        }
        // Class members give the class-size column, which shows "0" when the service returns no
        // list.
        List<ClassUser> userList = classFeignClient.listClassUser(classID, null, -1).getData();
        if(userList!=null) {
            cellList.add(new StringLoopCell(userList.size()+""));
        } else {
            cellList.add(new StringLoopCell("0"));
        }
        //参加率
        if(userIDs.size() == 0) {
            cellList.add(new StringLoopCell("0%"));
        } else {
            // Same percentage rule as the course sheet: distinct respondents * 100 / class
            // members, rounded to a whole number.
            String rate = df2.format((userIDs.size()*100.0)/userList.size());
            cellList.add(new StringLoopCell(rate+"%"));
        }

        // Per-question cells follow the first header's group cells, matching stems by exact name
        // as the course sheet does.
        for(StringLoopCell loop : headers3.get(0).getGroupHeaders()) {
            for(StringLoopCell cell : loop.getChildren()) {
                for(QuestionnaireQuestion ques : questionList) {
                    if(ques.getQuestionName().equals(cell.getValue())) {
                        String res = quesMap.get(ques.getQuestionID());
                        if(ques.getQuestionType() == 1) {
                            if(res == null) {
                                cellList.add(new StringLoopCell("0"));
                            } else {
                                String res2 = df.format(new Double(res.split(",")[1])/(new Integer(res.split(",")[0])));
                                cellList.add(new StringLoopCell(res2));
                            }
                        } else if(ques.getQuestionType() == 3) {
                            if(res == null) {
                                cellList.add(new StringLoopCell(""));
                            } else {
                                cellList.add(new StringLoopCell(res));
                            }

                        }
                    }

                }


            }
        }
        content.setContents(cellList);
        contentList.add(content);
        return contentList;
    }

    /**
     * Same layout as the course-sheet header, but compares from the group's side, so a question
     * with a null group ID is simply not matched to any group.
     */
    private com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader mockSheet3Header(com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader classGroupSheetHeader, List<QuestionGroup> groupList, List<QuestionnaireQuestion> questionList) {
        for(QuestionGroup group : groupList) {
            StringLoopCell cell1 = new StringLoopCell(group.getGroupName());
            List<StringLoopCell> loopList = new ArrayList<>();
            for(QuestionnaireQuestion ques : questionList) {
                if(group.getGroupID().equals(ques.getGroupID())) {
                    if(ques.getQuestionType() != 2) { //题目类型不是多选题
                        StringLoopCell cell2 = new StringLoopCell(ques.getQuestionName());
                        loopList.add(cell2);
                    }
                }
            }
            cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
            classGroupSheetHeader.getGroupHeaders().add(cell1);
        }
        // The blank-named fallback parent is used only when the questionnaire has questions but no
        // groups.
        if(groupList.size() == 0 && questionList.size() != 0 ) {
            StringLoopCell cell1 = new StringLoopCell("");
            List<StringLoopCell> loopList = new ArrayList<>();
            for(QuestionnaireQuestion ques : questionList) {
                if(ques.getQuestionType() != 2) { //题目类型不是多选题
                    StringLoopCell cell2 = new StringLoopCell(ques.getQuestionName());
                    loopList.add(cell2);
                }
            }
            cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
            classGroupSheetHeader.getGroupHeaders().add(cell1);
        }
        return classGroupSheetHeader;
    }

    /**
     * Builds one raw-sheet row per respondent: the respondent's name, then one cell per header
     * child, with each multi-choice question spread over one 0/1 cell per option.
     */
    private List<OriginSheetContent> mockSheet2Content(List<QuestionnaireQuestion> questionList,String questionnaireID,OriginSheetHeader classTotalHeader) {

        //两个数据，一个是前面的序号，一个sheet2的内容
        List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(null,null,questionnaireID);
        Map<String,Map<String,String>> userQuesResMap = new HashMap<>(); //用户ID -> (题目ID -> 答案)

        List<String> userIDList = new ArrayList<>();
        for(QuestionResultDetail detail:detailList) {
            // Values are encoded as "type,answer": "1,score", "3,text" or "2,letters". A user's
            // first detail creates that user's map through an anonymous HashMap subclass.
            if(userQuesResMap.get(detail.getUserID()) == null) {
                userQuesResMap.put(detail.getUserID(),new HashMap<String ,String>(){{
                    if(detail.getQuestionType() == 2){
                        put(detail.getQuestionID(),"2,"+ detail.getUserOption());
                    }else if(detail.getQuestionType() == 3){
                        put(detail.getQuestionID(),"3,"+ detail.getUserAnswer());
                    }else {
                        put(detail.getQuestionID(),"1,"+ detail.getGetScore());
                    }
                }});
            }else{
                Map<String,String> resMap = userQuesResMap.get(detail.getUserID());
                // Repeated multi-choice details for one question join their letters with "-", so B
                // then C gives "2,B" and then "2,B-C". For types 1 and 3, a later detail
                // overwrites the earlier value.
                if(detail.getQuestionType()==2){
                    if(resMap.get(detail.getQuestionID()) != null) {
                        String answer = resMap.get(detail.getQuestionID()).split(",")[1];
                        resMap.put(detail.getQuestionID(),"2,"+answer+"-"+detail.getUserOption());
                    } else {
                        resMap.put(detail.getQuestionID(),"2,"+detail.getUserOption());
                    }

                }else if(detail.getQuestionType() == 3){
                    resMap.put(detail.getQuestionID(),"3,"+ detail.getUserAnswer());
                } else {
                    resMap.put(detail.getQuestionID(),"1,"+ detail.getGetScore());
                }
                userQuesResMap.put(detail.getUserID(),resMap);
            }
            // userIDList keeps duplicates; they are collapsed into a set before the name lookup.
            userIDList.add(detail.getUserID());
        }

        Map<String ,String> userMap = new HashMap<>();
        if (userIDList.size()>0) {
            Set<String> userIDSet = new HashSet<>(userIDList);
            // One batch call resolves the respondents' display names, and a user absent from the
            // reply gets a null first cell.
            List<UserOrgInfo> userList = ouserFeignClient.listUserOrgPost(userIDSet.toArray(new String[0])).getData();
            for (UserOrgInfo info:userList) {
                userMap.put(info.getUserId(),info.getUserName());
            }
        }

        List<OriginSheetContent> contentList = new ArrayList<>();
        // Rows follow HashMap iteration over user IDs, so respondents appear in no fixed order.
        userQuesResMap.forEach((key,val) -> {

            OriginSheetContent content = new OriginSheetContent();
            content.setSeq(userMap.get(key));
            //在这里开始算答案
            List<StringLoopCell> cellList = new ArrayList<>();
            for(StringLoopCell loop : classTotalHeader.getGroupHeaders()) {
                // answerIndex counts header children already filled by a multi-choice expansion.
                // While it is positive, children are skipped instead of matched, and it starts
                // again at 0 for each group header.
                int answerIndex = 0;
                for(StringLoopCell cell : loop.getChildren()) {
                    if(answerIndex == 0) {
                        for(QuestionnaireQuestion question : questionList) {
                            // A child whose text matches a stem gets the part after the first
                            // comma of the stored value, or an empty cell if the respondent did
                            // not answer.
                            if(question.getQuestionName().equals(cell.getValue())) {
                                //拿出本题答案
                                String answer1 = val.get(question.getQuestionID());
                                if(answer1 != null) {
                                    cellList.add(new StringLoopCell(answer1.split(",")[1]));
                                } else {
                                    cellList.add(new StringLoopCell(""));
                                }

                            } else if(question.getQuestionName().equals(loop.getValue())) { //多选题
                                //多选题选B，C B-C
                                if(val.get(question.getQuestionID())==null) {
                                    // An unanswered multi-choice question gets one empty cell per
                                    // option, keeping the columns aligned.
                                    for(int k = 0 ; k < loop.getChildren().length ; k ++) {
                                        cellList.add(new StringLoopCell(""));
                                    }
                                    continue;
                                } else {
                                    String answer1 = val.get(question.getQuestionID()).split(",")[1];
                                    if(answer1!=null) {
                                        String[] answers = answer1.split("-"); //分隔  // A-B-C
                                        List<Integer> res = new ArrayList<>();
                                        for(String answerText:answers) {
                                            // Each letter becomes a zero-based index: A gives 0
                                            // and C gives 2.
                                            res.add(letterToNumber(answerText.trim()));
                                        }
                                        //先全部置0
                                        for(int k = 0 ; k < loop.getChildren().length ; k ++) {
                                            cellList.add(new StringLoopCell("0"));
                                        }
                                        // Marks the option children as already filled so the
                                        // following children are skipped.
                                        answerIndex = loop.getChildren().length;
                                        //把选中的选项置1
                                        for(Integer r:res) {
                                            // pos counts back from the end of the zeros just
                                            // added. Example: 3 options added after 2 earlier
                                            // cells make the size 5, and letters B-C (1 and 2)
                                            // give pos 5-(3-1)=3 and 5-(3-2)=4, the second and
                                            // third option cells.
                                            int pos = cellList.size() - (loop.getChildren().length - r);
                                            cellList.remove(pos); //删除在置1
                                            cellList.add(pos,new StringLoopCell("1"));
                                        }
                                    } else {
                                        answerIndex = loop.getChildren().length;

                                        for(int k = 0 ; k < loop.getChildren().length ; k ++) {
                                            cellList.add(new StringLoopCell(""));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Skips one child that the multi-choice expansion already filled.
                        answerIndex = answerIndex - 1;
                    }
                }
            }
            content.setContents(cellList);
            contentList.add(content);
        });
        return contentList;
    }

    /**
     * Builds the raw sheet's header. For each group it adds a parent cell of the group's
     * non-multi-choice stems. When the group contains any multi-choice question, that cell is
     * preceded by one parent cell whose children are a question's option texts.
     */
    private OriginSheetHeader mockSheet2Header(OriginSheetHeader classTotalHeader, List<QuestionGroup> groupList,
            List<QuestionnaireQuestion> questionList) {
        for(QuestionGroup group : groupList) {
            StringLoopCell cell1 = new StringLoopCell(group.getGroupName());
            List<StringLoopCell> loopList = new ArrayList<>();
            // quesName and questionID are overwritten by every question matched to the group, so
            // they end up holding the group's last matched question, of whatever type.
            String quesName = "";
            String questionID = "";
            boolean duoFlag = false;
            for(QuestionnaireQuestion ques : questionList) {
                if(ques.getGroupID()!=null&&ques.getGroupID().equals(group.getGroupID())) {
                    questionID = ques.getQuestionID();
                    quesName = ques.getQuestionName();
                    if(ques.getQuestionType() == 2) { //如果是多选题
                        duoFlag = true;
                    } else {
                        loopList.add(new StringLoopCell(ques.getQuestionName()));
                    }
                }
            }
            if(duoFlag) {
                StringLoopCell cell2 = new StringLoopCell(quesName);
                // The options of that question are listed, and each option's text becomes one
                // child column.
                QuestionnaireOptionQuery questionnaireOptionQuery = new QuestionnaireOptionQuery();
                questionnaireOptionQuery.setSearchQuestionID(questionID);
                List<QuestionnaireOption> optList = questionnaireOptionService.listQuestionnaireOption(questionnaireOptionQuery);
                List<StringLoopCell> cellList = new ArrayList<>();
                for(QuestionnaireOption opt : optList) {
                    cellList.add(new StringLoopCell(opt.getOptionInfo()));
                }
                cell2.setChildren(cellList.toArray(new StringLoopCell[0]));
                classTotalHeader.getGroupHeaders().add(cell2);
            }
            cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
            classTotalHeader.getGroupHeaders().add(cell1);
        }
        // Without groups, all questions form one blank-named parent, again preceded by the option
        // cell when any question has type 2.
        if(groupList.size() == 0 && questionList.size() != 0) {
            StringLoopCell cell1 = new StringLoopCell("");
            String quesName = "";
            String questionID = "";
            boolean duoFlag = false;
            List<StringLoopCell> loopList = new ArrayList<>();
            for(QuestionnaireQuestion ques : questionList) {
                questionID = ques.getQuestionID();
                quesName = ques.getQuestionName();
                if(ques.getQuestionType() == 2) { //如果是多选题
                    duoFlag = true;
                } else {
                    loopList.add(new StringLoopCell(ques.getQuestionName()));
                }
            }
            if(duoFlag) {
                StringLoopCell cell2 = new StringLoopCell(quesName);
                QuestionnaireOptionQuery questionnaireOptionQuery = new QuestionnaireOptionQuery();
                questionnaireOptionQuery.setSearchQuestionID(questionID);
                List<QuestionnaireOption> optList = questionnaireOptionService.listQuestionnaireOption(questionnaireOptionQuery);
                List<StringLoopCell> cellList = new ArrayList<>();
                for(QuestionnaireOption opt : optList) {
                    cellList.add(new StringLoopCell(opt.getOptionInfo()));
                }
                cell2.setChildren(cellList.toArray(new StringLoopCell[0]));
                classTotalHeader.getGroupHeaders().add(cell2);
            }
            cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
            classTotalHeader.getGroupHeaders().add(cell1);
        }
        return classTotalHeader;
    }

    // 按题目生成分组汇总表的数据行
    private List<GroupSheetContent> getDataList(List<QuestionGroup> groupList,List<QuestionnaireQuestion> questionList,Integer joinNum,Map<String,List<Double>> groupScoreMap,Map<Integer,List<Double>> typeScoreMap){
        // Rows are added question by question in list order; the caller sorts them afterwards.
        List<GroupSheetContent> dataList = new ArrayList<>();
        for(QuestionnaireQuestion ques : questionList){

            String groupName = "";
            // The group name stays empty when no group has the question's group ID.
            for(QuestionGroup group:groupList) {
                if(group.getGroupID().equals(ques.getGroupID())) {
                    groupName = group.getGroupName();
                    break;
                }
            }
            //这里需要动态查选项，单选和多选还不一样，要单独显示出来
            if(ques.getQuestionType() == 1) {
                // Every number is rounded to two decimals through df and parsed back into a
                // Double, so 3.456 is stored as 3.46.
                DecimalFormat df = new DecimalFormat("#0.00");
                //groupStats
                Double groupSumScore = groupScoreMap.get(ques.getGroupID()).get(0);
                Double groupSumNum = groupScoreMap.get(ques.getGroupID()).get(1);

                //typeStats
                Double typeSumScore = typeScoreMap.get(ques.getQuestionType()).get(0);
                Double typeSumNum = typeScoreMap.get(ques.getQuestionType()).get(1);

                dataList.add(new GroupSheetContent(
                        ques.getQuestionID(),
                        ques.getQuestionType() + "",
                        groupName,
                        ques.getQuestionName(),
                        "",
                        new Double(df.format(ques.getIndividualScores())),
                        new Double(df.format(ques.getIndividualAvgScores())),
                        new Double(df.format(groupSumScore)),
                        new Double(df.format(groupSumNum == 0 ? 0 : groupSumScore/groupSumNum)),
                        new Double(df.format(typeSumScore)),
                        new Double(df.format(typeSumNum == 0 ? 0 :typeSumScore/typeSumNum)),
                        new Double(df.format(typeSumNum == 0 ? 0 : typeSumScore/typeSumNum))
                ));
            } else if(ques.getQuestionType() == 2){
                // Multi-choice questions produce one row per option, giving the number of details
                // that chose it.
                QuestionnaireOptionQuery query = new QuestionnaireOptionQuery();
                query.setSearchQuestionID(ques.getQuestionID());

                List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(ques.getQuestionID(),null,null);
                // numList counts choices per option index using letterToNumber of each detail's
                // option. Its 20 slots cover the letters A to T, and a slot nobody chose stays
                // null and is written as 0.
                Integer[] numList = new Integer[20];

                for(QuestionResultDetail detail : detailList) {
                    if(detail != null) {
                        if(detail.getUserOption()!=null) {
                            int i = letterToNumber(detail.getUserOption()); //A
                            numList[i] = numList[i] == null ? 1 : numList[i] + 1;
                        }
                    }
                }

                List<QuestionnaireOption> optList = questionnaireOptionService.listQuestionnaireOption(query);
                int i = 0;
                // Option rows take their counts by position, so the i-th listed option gets
                // numList[i]; counts line up with options only when the options are listed in
                // letter order.
                for(QuestionnaireOption opt : optList){  //每个选项一行
                    dataList.add(new GroupSheetContent(
                            ques.getQuestionID(),
                            ques.getQuestionType() + "",
                            groupName,
                            ques.getQuestionName(),
                            opt.getOptionInfo(),
                            i > numList.length -1 ? 0:numList[i] == null ? 0 : numList[i]*1.0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                    ));
                    i ++;
                }
            } else if(ques.getQuestionType() == 3){
                // The count column of a text question is joinNum, the respondent count of the
                // whole class questionnaire, not the number of answers to this question.
                dataList.add(new GroupSheetContent(
                        ques.getQuestionID(),
                        ques.getQuestionType()+"",
                        groupName,
                        ques.getQuestionName(),
                        "",
                        joinNum*1d,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                ));
            }
        }
        return dataList;
    }
    /**
     * Reads the string as a base-26 number with A as digit 0 and the least significant digit last:
     * "C" gives 2 and "BC" gives 1*26 + 2 = 28.
     */
    private int letterToNumber(String letter) {
        //26进制
        int length = letter.length();
        int num = 0;
        int number = 0;
        for(int i = 0; i < length; i++) {
            // i walks from the last character backwards, so i is the power of 26 for the character
            // being read.
            char ch = letter.charAt(length - i - 1);
            num = (int)(ch - 'A');
            num = (int) (num * Math.pow(26, i));
            number += num;
        }
        return number;
    }

}
