/*
 * Serves REST endpoints for the questions of a questionnaire template and for each question's
 * options, passing all storage to the injected services. Adding or updating a question saves the
 * question first, then saves its option list. Each option is lettered A to J by its list position
 * and linked to the saved question's ID. The batch endpoint builds questions from stored targets
 * and their options and saves them the same way. The read endpoints attach each question's
 * options, and the group listing nests the template's questions under its groups by groupID.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOption;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroupQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroupService;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTarget;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetService;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOption;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionQuery;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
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
 * Each endpoint is independent; the only shared state is the injected services.
 */
@RestController
@RequestMapping("/workbench/questionnaireTemplateQuestion")
@Api("问卷模板题目")
public class QuestionnaireTemplateQuestionController {

  @Autowired private QuestionnaireTemplateQuestionService questionnaireTemplateQuestionService;

  @Autowired private QuestionnaireTemplateOptionService questionnaireTemplateOptionService;

  @Autowired private QuestionnaireTemplateService questionnaireTemplateService;

  @Autowired private ZlbTargetService zlbTargetService;

  @Autowired private ZlbTargetOptionService zlbTargetOptionService;

  @Autowired private TemplateQuestionGroupService templateQuestionGroupService;

  @ApiOperation(value = "验证题干")
  @ApiImplicitParams({
          @ApiImplicitParam(value="模板ID",name="templateID",paramType="path"),
          @ApiImplicitParam(value="题干",name="questionName",paramType="path"),
          @ApiImplicitParam(value="题目ID",name="questionID",paramType="path")
  })
  @GetMapping(value = "/getTemplateByName")
  public JsonObject<Object> getTemplateByName(@RequestParam(value = "questionID",required = false)String questionID,
                                              @RequestParam(value = "templateID",required = true)String templateID,
                                              @RequestParam(value = "questionName",required = true)String questionName) {
    // The result starts as false, so any outcome other than "no clash" reports false together with
    // a message.
    JsonSuccessObject<Object> result = new JsonSuccessObject<>();
    result.setData(false);
    QuestionnaireTemplateQuestionQuery query = new QuestionnaireTemplateQuestionQuery();
    query.setSearchTemplateID(templateID);
    query.setSearchQuestionNameEquals(questionName);
    List<QuestionnaireTemplateQuestion> list = questionnaireTemplateQuestionService.listQuestionnaireTemplateQuestion(query);
    // A name is accepted when no question in the template has exactly this name, or when the
    // single match is the question being edited. For example, editing question Q1 and keeping its
    // own name finds one row, [Q1], so the result is true. With no questionID, a single match
    // gives equals(null) false, so the name is reported as a duplicate.
    if(list.size()==0||(list.size()==1&&list.get(0).getQuestionID().equals(questionID))) {
      result.setData(true);
    } else {
      result.setMessage("题干已存在！");
    }
    return result;
  }

  @ApiOperation(value = "新增问卷模板题目")
  @ApiImplicitParams({
          @ApiImplicitParam(value="模版题目id",name="questionID",paramType="query"),
          @ApiImplicitParam(value="题目类型",name="questionType",paramType="query"),
          @ApiImplicitParam(value="题目题干",name="questionName",paramType="query"),
          @ApiImplicitParam(value="题目顺序",name="questionOrder",paramType="query"),
          @ApiImplicitParam(value="字数上限",name="wordNum",paramType="query"),
          @ApiImplicitParam(value="创建人",name="createUser",paramType="query"),
          @ApiImplicitParam(value="模板id",name="templateID",paramType="query")
  })
  @PostMapping
  public JsonObject<Object> addQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion questionnaireTemplateQuestion,
                                                             @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String createUser) {
    // The creator comes from the authService.USERID header and overrides any createUser value
    // bound from the request parameters; the creation date is set on the server.
    questionnaireTemplateQuestion.setCreateUser(createUser);
    questionnaireTemplateQuestion.setCreateDate(new Date());
    questionnaireTemplateQuestionService.addQuestionnaireTemplateQuestion(questionnaireTemplateQuestion);
    // The template is loaded by the question's templateID after the question is saved, so its type
    // can be tested.
    QuestionnaireTemplate template = questionnaireTemplateService.getQuestionnaireTemplate(questionnaireTemplateQuestion.getTemplateID());
    boolean score = false;
    if(template.getTemplateType()==3||template.getTemplateType()==4) {
        if(questionnaireTemplateQuestion.getQuestionType() == 1) {
          score = true;
        }
    }
    // The question's ID is read only after the add call, and each new option below is linked to
    // this ID.
    String questionId = questionnaireTemplateQuestion.getQuestionID();
    if(questionnaireTemplateQuestion.getQuestionType() != 1||questionnaireTemplateQuestion.getQuestionType() != 2) {
      if(questionnaireTemplateQuestion.getTemplateOptionList() != null &&
              questionnaireTemplateQuestion.getTemplateOptionList().size()>0) {
        // Letters are assigned by index, so the option list may hold at most ten entries; an
        // eleventh would read choose[10] and throw ArrayIndexOutOfBoundsException.
        String[] choose = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
        for(int i=0;i<questionnaireTemplateQuestion.getTemplateOptionList().size();i++) {
          QuestionnaireTemplateOption option = questionnaireTemplateQuestion.getTemplateOptionList().get(i);
          option.setOptionOrder(choose[i]);
          if(option.getOptionInfo() != null||!"".equals(option.getOptionInfo())) {
            // An option that already has a non-empty optionID is updated in place; any other
            // option is inserted as a new row under this question.
            if(option.getOptionID() != null&&!"".equals(option.getOptionID())) {
              questionnaireTemplateOptionService.updateQuestionnaireTemplateOption(option);
            } else  {
              option.setQuestionID(questionId);
              questionnaireTemplateOptionService.addQuestionnaireTemplateOption(option);
            }
          }
        }
      }
    }

    return JsonSuccessObject.SUCCESS;
  }

  @ApiOperation(value = "更新问卷模板题目")
  @ApiImplicitParams({
          @ApiImplicitParam(value="模版题目id",name="questionID",paramType="query"),
          @ApiImplicitParam(value="题目类型",name="questionType",paramType="query"),
          @ApiImplicitParam(value="题目题干",name="questionName",paramType="query"),
          @ApiImplicitParam(value="题目顺序",name="questionOrder",paramType="query"),
          @ApiImplicitParam(value="字数上限",name="wordNum",paramType="query"),
          @ApiImplicitParam(value="创建人",name="createUser",paramType="query"),
          @ApiImplicitParam(value="创建时间",name="createDate",paramType="query"),
          @ApiImplicitParam(value="模板id",name="templateID",paramType="query")
  })
  @PutMapping
  public JsonObject<Object> updateQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion questionnaireTemplateQuestion){
    // Updating the question does not touch its options; those are replaced in the steps below.
    questionnaireTemplateQuestionService.updateQuestionnaireTemplateQuestion(questionnaireTemplateQuestion);
    QuestionnaireTemplate template = questionnaireTemplateService.getQuestionnaireTemplate(questionnaireTemplateQuestion.getTemplateID());
    // score is set only when the template type is 3 or 4 and the question type is 1.
    boolean score = false;
    if(template.getTemplateType()==3||template.getTemplateType()==4) {
      if(questionnaireTemplateQuestion.getQuestionType() == 1) {
        score = true;
      }
    }
    String questionId = questionnaireTemplateQuestion.getQuestionID();
    // All existing options of the question are deleted before the submitted list is inserted
    // again. Options left out of the request are therefore removed, and every kept option is
    // stored as a new row.
    questionnaireTemplateOptionService.deleteQuestionnaireOptionByQuestion(questionId);
    if(questionnaireTemplateQuestion.getTemplateOptionList() != null &&
            questionnaireTemplateQuestion.getTemplateOptionList().size()>0) {
      String[] choose = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
      for(int i=0;i<questionnaireTemplateQuestion.getTemplateOptionList().size();i++) {
        QuestionnaireTemplateOption option = questionnaireTemplateQuestion.getTemplateOptionList().get(i);
        // Option letters are reassigned from list position, so reordering the list in the request
        // changes which letter each option gets.
        option.setOptionOrder(choose[i]);
        option.setQuestionID(questionId);
        if(score) {
          option.setOptionScore(option.getOptionScore());
        }
        questionnaireTemplateOptionService.addQuestionnaireTemplateOption(option);
      }
    }
    return JsonSuccessObject.SUCCESS;
  }

  @ApiOperation(value = "批量删除问卷模板题目")
  @ApiImplicitParams(
          @ApiImplicitParam(value = "问卷模板题目ID", name = "ids", paramType = "query", allowMultiple = true))
  @DeleteMapping
  public JsonObject<Object> deleteQuestionnaireTemplateQuestion(String ids[]){
    // The ids array is bound from a repeated ids query parameter, and the whole array is passed to
    // the service in one call.
    questionnaireTemplateQuestionService.deleteQuestionnaireTemplateQuestion(ids);
    return JsonSuccessObject.SUCCESS;
  }

  @ApiOperation(value = "根据问卷模板题目ID查询问卷模板题目信息")
  @ApiImplicitParams(
          @ApiImplicitParam(value = "问卷模板题目ID", name = "questionnaireTemplateQuestionID", paramType = "path"))
  @GetMapping("/{questionnaireTemplateQuestionID}")
  public JsonObject<QuestionnaireTemplateQuestion> getQuestionnaireTemplateQuestion(@PathVariable("questionnaireTemplateQuestionID") String id){
    // The question and its options are loaded separately, and the options are attached to the
    // question before it is returned.
    QuestionnaireTemplateQuestion questionnaireTemplateQuestion = questionnaireTemplateQuestionService.getQuestionnaireTemplateQuestion(id);
    QuestionnaireTemplateOptionQuery query = new QuestionnaireTemplateOptionQuery();
    query.setSearchQuestionID(id);
    List<QuestionnaireTemplateOption> list = questionnaireTemplateOptionService.listQuestionnaireTemplateOption(query);
    for(QuestionnaireTemplateOption beanOption:list) {
        // The numeric isOtherWrite flag is copied into the boolean otherWriteB: 1 gives true, any
        // other non-null value gives false, and null leaves otherWriteB unset.
        if(beanOption.getIsOtherWrite() != null) {
          if(beanOption.getIsOtherWrite() == 1) {
            beanOption.setOtherWriteB(true);
          } else {
            beanOption.setOtherWriteB(false);
          }
        }
    }
    questionnaireTemplateQuestion.setTemplateOptionList(list);
    return new JsonSuccessObject<QuestionnaireTemplateQuestion>(questionnaireTemplateQuestion);
  }

  @GetMapping
  @ApiOperation(value = "分页查询问卷模板题目信息")
  @ApiImplicitParams({
          @ApiImplicitParam(value="查询模版题目id",name="searchQuestionID",paramType="query"),
          @ApiImplicitParam(value="查询题目类型",name="searchQuestionType",paramType="query"),
          @ApiImplicitParam(value="查询题目题干",name="searchQuestionName",paramType="query"),
          @ApiImplicitParam(value="查询题目顺序",name="searchQuestionOrder",paramType="query"),
          @ApiImplicitParam(value="查询创建人",name="searchCreateUser",paramType="query"),
          @ApiImplicitParam(value="查询模板id",name="searchTemplateID",paramType="query"),
  })
  public JsonQueryObject<QuestionnaireTemplateQuestion> listQuestionnaireTemplateQuestion(@ApiIgnore QuestionnaireTemplateQuestionQuery query){
    // The query object carries both the filters and the result list, and it is wrapped as the
    // response.
    List<QuestionnaireTemplateQuestion> list = questionnaireTemplateQuestionService.listQuestionnaireTemplateQuestion(query);
    query.setResultList(list);
    return new JsonQueryObject<QuestionnaireTemplateQuestion>(query);
  }

  @ApiOperation(value = "更新问卷题目排序")
  @ApiImplicitParams({
          @ApiImplicitParam(value="题目ID",name="questionID",paramType="query"),
          @ApiImplicitParam(value="题目类型",name="questionType",paramType="query"),
          @ApiImplicitParam(value="题干",name="questionName",paramType="query"),
          @ApiImplicitParam(value="题目顺序",name="questionOrder",paramType="query"),
          @ApiImplicitParam(value="题目分组",name="questionGroup",paramType="query"),
          @ApiImplicitParam(value="字数上限",name="wordNum",paramType="query"),
          @ApiImplicitParam(value="创建人",name="createUser",paramType="query"),
          @ApiImplicitParam(value="创建时间",name="createDate",paramType="query"),
          @ApiImplicitParam(value="问卷ID",name="questionnaireID",paramType="query")
  })
  @PutMapping("/alterOrderNum")
  public JsonObject<Object> updateQuestionOrderNum(String templateID,String questionID,String endQuestionID){
    // Moving questions is done entirely by the service from the template, the moved question and
    // the end question IDs.
    questionnaireTemplateQuestionService.updateQuestionOrderNum(templateID, questionID, endQuestionID);
    return JsonSuccessObject.SUCCESS;
  }

  //批量导入题目
  @ApiOperation(value = "新增问卷模板题目")
  @PostMapping("/batchAddTemplateQuestion")
  public JsonObject<Object> batchAddTemplateQuestion(String templateID, @RequestParam(value = "groupID",required = false) String groupID,
                                                     String[] targetIds,
                                                     @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String createUser) {
    // Each target ID becomes one new question in the template, named after the target and given
    // the target's question type and ID.
    for (String targetId : targetIds) {
     ZlbTarget target = zlbTargetService.getZlbTarget(targetId);
     ZlbTargetOptionQuery query = new ZlbTargetOptionQuery();
     query.setSearchTargetID(targetId);
     query.setPageSize(-1);
     // All options of the target are loaded, with a page size of -1.
     List<ZlbTargetOption> list = zlbTargetOptionService.listZlbTargetOption(query);
     QuestionnaireTemplateQuestion questionnaireTemplateQuestion = new QuestionnaireTemplateQuestion();
     questionnaireTemplateQuestion.setQuestionType(target.getQuestionType());
     questionnaireTemplateQuestion.setQuestionName(target.getTargetName());
     questionnaireTemplateQuestion.setTemplateID(templateID);
     // The group is set only when groupID is not blank (null, empty or whitespace), so in that
     // case the question is saved without a group.
     if (StringUtils.isNotBlank(groupID)) {
      questionnaireTemplateQuestion.setGroupID(groupID);
     }
     questionnaireTemplateQuestion.setTargetID(targetId);
     // Each target option is copied into a new template option with its info and score.
     // isOtherWrite is fixed at 2, and no optionID is set, so every copied option is inserted
     // below rather than updated.
     List<QuestionnaireTemplateOption> templateOptionList = list.stream().map(item ->{
       QuestionnaireTemplateOption option = new QuestionnaireTemplateOption();
       option.setOptionOrder(item.getOptionOrder());
       option.setOptionInfo(item.getOptionInfo());
       option.setOptionScore(item.getOptionScore());
       option.setIsOtherWrite(2);
       return option;
     }).collect(Collectors.toList());
     questionnaireTemplateQuestion.setTemplateOptionList(templateOptionList);
     questionnaireTemplateQuestion.setCreateUser(createUser);
     questionnaireTemplateQuestion.setCreateDate(new Date());
     // The question is saved before its options so that its ID exists when the options are linked
     // to it.
     questionnaireTemplateQuestionService.addQuestionnaireTemplateQuestion(questionnaireTemplateQuestion);
     String questionId = questionnaireTemplateQuestion.getQuestionID();
     if(questionnaireTemplateQuestion.getQuestionType() != 1||questionnaireTemplateQuestion.getQuestionType() != 2) {
      if(questionnaireTemplateQuestion.getTemplateOptionList() != null &&
              questionnaireTemplateQuestion.getTemplateOptionList().size()>0) {
       String[] choose = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
       for(int i=0;i<questionnaireTemplateQuestion.getTemplateOptionList().size();i++) {
        QuestionnaireTemplateOption option = questionnaireTemplateQuestion.getTemplateOptionList().get(i);
        // The order letter copied from the target option is overwritten here by the letter for the
        // option's position.
        option.setOptionOrder(choose[i]);
        if(option.getOptionInfo() != null||!"".equals(option.getOptionInfo())) {
         if(option.getOptionID() != null&&!"".equals(option.getOptionID())) {
          questionnaireTemplateOptionService.updateQuestionnaireTemplateOption(option);
         } else  {
          option.setQuestionID(questionId);
          questionnaireTemplateOptionService.addQuestionnaireTemplateOption(option);
         }
        }
       }
      }
     }
    }
    return JsonSuccessObject.SUCCESS;
  }

  @GetMapping(value = "/listTemplateQuestionGroup")
  @ApiOperation(value = "分页查询调查问卷 -- 模板分组信息")
  @ApiImplicitParams({
          @ApiImplicitParam(value="查询Group名称",name="searchGroupName",paramType="query"),
          @ApiImplicitParam(value="查询TemplateId",name="searchTemplateID",paramType="query")
  })
  public JsonQueryObject<Object> listTemplateQuestionGroup(@ApiIgnore TemplateQuestionGroupQuery query) {
     // Groups are listed with a page size of -1, and the question type and name filters on the
     // group query are applied to the questions.
     query.setPageSize(-1);
     List<TemplateQuestionGroup> list = templateQuestionGroupService.listTemplateQuestionGroup(query);
     QuestionnaireTemplateQuestionQuery questionQuery = new QuestionnaireTemplateQuestionQuery();
     questionQuery.setSearchTemplateID(query.getSearchTemplateID());
     questionQuery.setSearchQuestionType(query.getSearchQuestionType());
     questionQuery.setSearchQuestionName(query.getSearchQuestionName());
     // hasFilter is true when a non-empty question type or question name was supplied. Only then
     // are groups left with no questions dropped from the result.
     boolean hasFilter = false;
     if((query.getSearchQuestionType()!=null&&!"".equals(query.getSearchQuestionType()))||query.getSearchQuestionName()!=null&&!"".equals(query.getSearchQuestionName())) {
       hasFilter = true;
     }
     questionQuery.setPageSize(-1);
     // All questions of the template that match the filters are loaded once and matched against
     // the groups in memory.
     List<QuestionnaireTemplateQuestion> questionList = questionnaireTemplateQuestionService.listQuestionnaireTemplateQuestion(questionQuery);

     QuestionnaireTemplateOptionQuery questionnaireTemplateOptionQuery = new QuestionnaireTemplateOptionQuery();
     questionnaireTemplateOptionQuery.setPageSize(-1);
     // 查出子数据的选项
     questionList.forEach(item ->{
       // A single option query object is reused for every question, with only its question ID
       // changed before each call, so the calls must stay sequential.
       questionnaireTemplateOptionQuery.setSearchQuestionID(item.getQuestionID());
       item.setTemplateOptionList(questionnaireTemplateOptionService.listQuestionnaireTemplateOption(questionnaireTemplateOptionQuery));
     });
     // When the template has no groups, the response is the flat list of questions, and the count
     // from the question query is copied over.
     if(list.size()==0) {
       query.setCount(questionQuery.getCount());
       query.setResultList(questionList);
     } else {
       // Every question whose groupID equals a group's ID is added to that group. Questions
       // without a matching group do not appear in the grouped result.
       for(TemplateQuestionGroup group:list) {
         for(QuestionnaireTemplateQuestion ques:questionList) {
           if(group.getGroupID().equals(ques.getGroupID())) {
              group.addQuestion(ques);
           }
         }
       }
       // resList keeps only the first group seen for each groupID, in listing order.
       List<TemplateQuestionGroup> resList = new ArrayList<>();
       for(TemplateQuestionGroup group:list) {
         boolean flag = false;
         for(int i=0;i<resList.size();i++) {
           if(resList.get(i).getGroupID().equals(group.getGroupID())) {
             flag = true;
             // For a later group with an ID already in resList, only its first child is added to
             // the kept group. That read requires the later group to have at least one question.
             resList.get(i).addQuestion(group.getChildren().get(0));
           }
         }
         if(!flag) {
           resList.add(group);
         }
       }
       if(hasFilter) {
         // Removing an entry shifts the later entries left, so i is decremented to check the new
         // occupant of the same index. For example, child counts [0, 2, 0] give: index 0 removed,
         // leaving [2, 0]; index 0 kept; index 1 removed, leaving one group.
         for(int i=0;i<resList.size();i++) {
           if(resList.get(i).getChildren().size()==0) {
             resList.remove(i);
             i--;
           }
         }
       }
       // The grouped list replaces the result list, and the count left on the group query is
       // returned unchanged.
       query.setResultList(resList);
     }
     return new JsonQueryObject<Object>(query);
  }
}
