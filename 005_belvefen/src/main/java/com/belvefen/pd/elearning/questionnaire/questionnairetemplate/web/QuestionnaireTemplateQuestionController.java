/*
 * Serves HTTP endpoints for questionnaire template questions and keeps each question's options in
 * step with it, so handlers here call three services: questions, options and templates. Add and
 * update first save the question, then look up its template to decide whether option text is
 * parsed as a score, and then write the options with letter orders A through J assigned by list
 * position. Update replaces options wholesale by deleting the question's options before re-adding
 * the submitted list, while add updates options that carry an ID and inserts the rest. Reads join
 * a question with its options, and a name-check endpoint lets a client test for a duplicate stem
 * within a template before saving.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOption;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Routes are under /workbench/questionnaireTemplateQuestion; Spring matches the literal
 * /getTemplateByName path ahead of the /{questionnaireTemplateQuestionID} GET pattern.
 */
@RestController
@RequestMapping("/workbench/questionnaireTemplateQuestion")
@Api(value = "问卷模板题目")
public class QuestionnaireTemplateQuestionController {
    @Autowired
    private QuestionnaireTemplateQuestionService questionnaireTemplateQuestionService;
    @Autowired
    private QuestionnaireTemplateOptionService questionnaireTemplateOptionService;
    /**
     * The template service is read only to get the template type that decides option scoring.
     */
    @Autowired
    private QuestionnaireTemplateService questionnaireTemplateService;


    /**
     * Returns true or false in data to say whether questionName is free to use within templateID,
     * rather than returning a template.
     */
    @ApiOperation("验证题干")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "templateID", value = "模板ID", paramType = "path"),
            @ApiImplicitParam(name = "questionName", value = "题干", paramType = "path"),
            @ApiImplicitParam(name = "questionID", value = "题目ID", paramType = "path"),
    })
    @GetMapping("/getTemplateByName")
    public JsonObject<Object> getTemplateByName(@RequestParam(value = "questionID",required = false) String questionID,@RequestParam(value = "templateID",required = true) String templateID,@RequestParam(value = "questionName",required = true) String questionName) {
        // Data starts false and is set true only when the stem is unused (zero matches) or when
        // its single match is the question being edited; a new question sends no questionID, so
        // any existing match fails and the message is set.
        JsonSuccessObject<Object> result = new JsonSuccessObject<Object>();
        result.setData(false);
        // The exact-name filter is limited to the given template, so a matching stem in another
        // template does not count.
        QuestionnaireTemplateQuestionQuery query=new QuestionnaireTemplateQuestionQuery();
        query.setSearchTemplateID(templateID);
        query.setSearchQuestionNameEquals(questionName);
        List<QuestionnaireTemplateQuestion> list=questionnaireTemplateQuestionService.listQuestionnaireTemplateQuestion(query);
        if(list.size()==0||(list.size()==1&&list.get(0).getQuestionID().equals(questionID))){
            result.setData(true);
        }else{
            // The response is still a success object, so callers must read data, not the status,
            // to learn that the name is taken.
            result.setMessage("题干已存在！");

        }
        return result;
    }

    /**
     * 添加问卷模板题目
     * @param questionnaireTemplateQuestion 问卷模板题目
     * @param createUser 创建人id
     * @return
     */
    @ApiOperation("新增问卷模板题目")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionID", value = "模版题目id", paramType = "query"),
            @ApiImplicitParam(name = "questionType", value = "题目类型", paramType = "query"),
            @ApiImplicitParam(name = "questionName", value = "题目题干", paramType = "query"),
            @ApiImplicitParam(name = "questionOrder", value = "题目顺序", paramType = "query"),
            @ApiImplicitParam(name = "wordNum", value = "字数上限", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
            @ApiImplicitParam(name = "templateID", value = "模板id", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion questionnaireTemplateQuestion,
                                                               @ApiParam(name = "authService.USERID",value = "用户ID",required = true)@RequestHeader(name = "authService.USERID") String createUser) {
        //获取创建人
        questionnaireTemplateQuestion.setCreateUser(createUser);
        //获取创建时间
        questionnaireTemplateQuestion.setCreateDate(new Date());
        // Creator and date are set before the save, overriding any createUser bound from the
        // query; the creator comes from the required authService.USERID header, and a request
        // without that header is rejected by Spring before this method runs.
        questionnaireTemplateQuestionService.addQuestionnaireTemplateQuestion(questionnaireTemplateQuestion);
        //添加题目允许对应的题目选项
        QuestionnaireTemplate template=questionnaireTemplateService.getQuestionnaireTemplate(questionnaireTemplateQuestion.getTemplateID());
        boolean score=false;
        // Options are scored only when the template type is 3 or 4 and the question type is 1;
        // every other combination keeps whatever optionScore was bound.
        if((template.getTemplateType()==3||template.getTemplateType()==4)&&questionnaireTemplateQuestion.getQuestionType()==1){
            score=true;
        }
        // The question ID is read after the add call, so new options are linked to whatever ID the
        // object carries once the service has returned.
        String questionId=questionnaireTemplateQuestion.getQuestionID();
        if(questionnaireTemplateQuestion.getQuestionType()!=1||questionnaireTemplateQuestion.getQuestionType()!=2){
            if(questionnaireTemplateQuestion.getTemplateOptionList()!=null&&questionnaireTemplateQuestion.getTemplateOptionList().size()>0){
                // Orders come from list position, so at most ten options fit; an eleventh would
                // index past this array and throw ArrayIndexOutOfBoundsException after the
                // question and the earlier options were already saved.
                String[] choose={"A","B","C","D","E","F","G","H","I","J"};
                for(int i=0;i<questionnaireTemplateQuestion.getTemplateOptionList().size();i++){
                    QuestionnaireTemplateOption option=questionnaireTemplateQuestion.getTemplateOptionList().get(i);
                    option.setOptionOrder(choose[i]);
                    if(score){
                        // When scoring, optionInfo is parsed as a number, e.g. "5" gives 5.0; this
                        // runs before the blank check below, so a scored option with null or
                        // non-numeric text throws instead of being skipped.
                        option.setOptionScore(Double.valueOf(option.getOptionInfo()));
                    }
                    // Options with null or empty text are not written but still use up a letter,
                    // so saved orders can skip letters, e.g. A and C when the second option is
                    // blank.
                    if(option.getOptionInfo()!=null&&!"".equals(option.getOptionInfo())){
                        // An option with a non-empty ID is treated as existing and updated; only
                        // ID-less options get this question's ID and are inserted.
                        if(option.getOptionID()!=null&&!"".equals(option.getOptionID())){
                            questionnaireTemplateOptionService.updateQuestionnaireTemplateOption(option);
                        }else{
                            option.setQuestionID(questionId);
                            questionnaireTemplateOptionService.addQuestionnaireTemplateOption(option);
                        }
                    }
                }
            }
        }
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 更新问卷模板题目
     * @param questionnaireTemplateQuestion 问卷模板题目
     * @return
     */
    @ApiOperation("更新问卷模板题目")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionID", value = "模版题目id", paramType = "query"),
            @ApiImplicitParam(name = "questionType", value = "题目类型", paramType = "query"),
            @ApiImplicitParam(name = "questionName", value = "题目题干", paramType = "query"),
            @ApiImplicitParam(name = "questionOrder", value = "题目顺序", paramType = "query"),
            @ApiImplicitParam(name = "wordNum", value = "字数上限", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
            @ApiImplicitParam(name = "templateID", value = "模板id", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion questionnaireTemplateQuestion) {
        questionnaireTemplateQuestionService.updateQuestionnaireTemplateQuestion(questionnaireTemplateQuestion);
        QuestionnaireTemplate template=questionnaireTemplateService.getQuestionnaireTemplate(questionnaireTemplateQuestion.getTemplateID());
        boolean score=false;
        // Scoring follows the same rule as in add: template type 3 or 4 with question type 1.
        if((template.getTemplateType()==3||template.getTemplateType()==4)&&questionnaireTemplateQuestion.getQuestionType()==1){
            score=true;
        }
        String questionId=questionnaireTemplateQuestion.getQuestionID();
            // All current options of the question are deleted before the submitted list is
            // inserted, so an empty or missing list leaves the question with no options, and every
            // submitted option, blank or carrying an ID, is inserted anew.
            questionnaireTemplateOptionService.deleteQuestionnaireOptionByQuestion(questionId);
            if(questionnaireTemplateQuestion.getTemplateOptionList()!=null&&questionnaireTemplateQuestion.getTemplateOptionList().size()>0){
                String[] choose={"A","B","C","D","E","F","G","H","I","J"};
                for(int i=0;i<questionnaireTemplateQuestion.getTemplateOptionList().size();i++){
                    QuestionnaireTemplateOption option=questionnaireTemplateQuestion.getTemplateOptionList().get(i);
                    // Letters are again assigned by position, so the same ten-option limit
                    // applies; the question ID is forced onto each option so the reinserted rows
                    // stay attached to this question.
                    option.setOptionOrder(choose[i]);
                    option.setQuestionID(questionId);
                    if(score){
                        option.setOptionScore(Double.valueOf(option.getOptionInfo()));
                    }
                    questionnaireTemplateOptionService.addQuestionnaireTemplateOption(option);
                }
            }
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 删除问卷模板题目
     * @param ids 问卷模板题目ID
     * @return
     */
    @ApiOperation("批量删除问卷模板题目")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "问卷模板题目ID", paramType = "query", allowMultiple = true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteQuestionnaireTemplateQuestion(String[] ids) {
        // Only the question service is called here; this handler removes no options itself.
        questionnaireTemplateQuestionService.deleteQuestionnaireTemplateQuestion(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 获取问卷模板题目
     * @param id 问卷模板题目ID
     * @return
     */
    @ApiOperation("根据问卷模板题目ID查询问卷模板题目信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionnaireTemplateQuestionID", value = "问卷模板题目ID", paramType = "path"),
    })
    @GetMapping("/{questionnaireTemplateQuestionID}")
    public JsonObject<QuestionnaireTemplateQuestion> getQuestionnaireTemplateQuestion(@PathVariable("questionnaireTemplateQuestionID") String id) {
        QuestionnaireTemplateQuestion questionnaireTemplateQuestion = questionnaireTemplateQuestionService.getQuestionnaireTemplateQuestion(id);
        // Options are fetched by the same ID and attached to the returned question, replacing any
        // option list the service had set on it.
        QuestionnaireTemplateOptionQuery query=new QuestionnaireTemplateOptionQuery();
        query.setSearchQuestionID(id);
        List<QuestionnaireTemplateOption> list=questionnaireTemplateOptionService.listQuestionnaireTemplateOption(query);
        QuestionnaireTemplateOption beanOption;
        for(int i=0;i<list.size();i++){
            beanOption=list.get(i);
            // isOtherWrite is mirrored into a boolean for the client: 1 becomes true, any other
            // non-null value becomes false, and null leaves otherWriteB as loaded.
            if(beanOption.getIsOtherWrite()!=null){
                if(beanOption.getIsOtherWrite()==1){
                    beanOption.setOtherWriteB(true);
                }else{
                    beanOption.setOtherWriteB(false);
                }
            }
        }
        questionnaireTemplateQuestion.setTemplateOptionList(list);
        return new JsonSuccessObject<QuestionnaireTemplateQuestion>(questionnaireTemplateQuestion);
    }

    /**
     * 问卷模板题目列表
     * @param query 问卷模板题目查询条件
     * @return
     */
    @GetMapping
    @ApiOperation("分页查询问卷模板题目信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchQuestionID", value = "查询模版题目id", paramType = "query"),
            @ApiImplicitParam(name = "searchQuestionType", value = "查询题目类型", paramType = "query"),
            @ApiImplicitParam(name = "searchQuestionName", value = "查询题目题干", paramType = "query"),
            @ApiImplicitParam(name = "searchQuestionOrder", value = "查询题目顺序", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateUser", value = "查询创建人", paramType = "query"),
            @ApiImplicitParam(name = "searchTemplateID", value = "查询模板id", paramType = "query")
    })
    public JsonQueryObject<QuestionnaireTemplateQuestion> listQuestionnaireTemplateQuestion(@ApiIgnore QuestionnaireTemplateQuestionQuery query) {
        // As in the option list, the query object is reused to carry the results back inside the
        // JsonQueryObject.
        List<QuestionnaireTemplateQuestion> list = questionnaireTemplateQuestionService.listQuestionnaireTemplateQuestion(query);
        query.setResultList(list);
        return new JsonQueryObject<QuestionnaireTemplateQuestion>(query);
    }

    /**
     * 更新问卷模板题目排序
     * @param templateID 模板ID
     * @param questionID 题目ID
     * @param endQuestionID 目标位置题目ID
     * @return
     */
    @ApiOperation("更新问卷题目排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionID", value = "题目ID", paramType = "query"),
            @ApiImplicitParam(name = "questionType", value = "题目类型", paramType = "query"),
            @ApiImplicitParam(name = "questionName", value = "题干", paramType = "query"),
            @ApiImplicitParam(name = "questionOrder", value = "题目顺序", paramType = "query"),
            @ApiImplicitParam(name = "questionGroup", value = "题目分组", paramType = "query"),
            @ApiImplicitParam(name = "wordNum", value = "字数上限", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
            @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query")
    })
    @PutMapping(value = "/alterOrderNum")
    public JsonObject<Object> updateQuestionOrderNum(String templateID,String questionID,String endQuestionID ) {
        // The three IDs are bound from request parameters by name and passed in this order; how
        // the question is moved relative to endQuestionID is decided by the service.
        questionnaireTemplateQuestionService.updateQuestionOrderNum(templateID,questionID,endQuestionID);
        return JsonSuccessObject.SUCCESS;
    }
}
