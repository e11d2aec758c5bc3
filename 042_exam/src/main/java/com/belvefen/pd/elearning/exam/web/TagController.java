/*
 * Exposes REST endpoints under /workbench/tag that manage tags and the binding of tags to
 * questions, and delegates every lookup and change to the injected TagService. Add and update look
 * a tag up by its name before writing, and reject a name already held by another tag. Delete
 * checks every given ID for bound questions before it removes any of them. The list endpoints take
 * a TagQuery or QuestionQuery from request parameters, store the service's result list back on
 * that same object, and return it wrapped in JsonQueryObject, so the request's query fields travel
 * back with the results.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.tag.Tag;
import com.belvefen.pd.elearning.exam.service.tag.TagQuery;
import com.belvefen.pd.elearning.exam.service.tag.TagService;
import com.belvefen.pd.elearning.exam.web.model.TagQuestionModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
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
 * 标签管理.
 */
@RestController
@RequestMapping("/workbench/tag")
@Api(tags = "workbench标签管理")
public class TagController {

    /**
     * Single service behind every endpoint; the controller keeps no state of its own.
     */
    @Autowired
    private TagService tagService;

    @GetMapping
    @ApiOperation(value = "分页查询标签信息", notes = "描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTagName", value = "标签名称", paramType = "query")
    })
    public JsonQueryObject<Tag> listTag(@ApiIgnore TagQuery tag, @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                   @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        List<Tag> listTag = new ArrayList<>();
        // The header is required, so scopeCode is present here. For any scope other than the
        // literal "/0/", each tag gets a question count limited to that scope; for "/0/" the tags
        // are returned as the service gives them, with no count set here.
        if(!scopeCode.equals("/0/")){
            listTag = tagService.listTag(tag);
            //计算标签关联题目的数量
            for (Tag t : listTag) {
                QuestionQuery qquery = new QuestionQuery();
                // Uses the same page size of -1 that allTag passes for its full listing, so the
                // count is the size of the whole returned list.
                qquery.setPageSize(-1);
                qquery.setSearchScopeCode(scopeCode);
                List<Question> listQuestionByTag = tagService.listQuestionByTag(qquery, t.getTagID());
                // Both branches store the list size, and an empty list gives 0; for example, a tag
                // with three questions in scope gets questionNum 3.
                if(listQuestionByTag.isEmpty()){
                    t.setQuestionNum(0);
                }else{
                    t.setQuestionNum(listQuestionByTag.size());
                }
            }
        }else{
            listTag = tagService.listTag(tag);
        }
        // The result is stored on the incoming query object, so the response carries the request's
        // own query fields together with the tags.
        tag.setResultList(listTag);
        return new JsonQueryObject<>(tag);
    }

    @GetMapping("/allTag")
    @ApiOperation(value = "查询全部的标签信息", notes = "描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTagName", value = "标签名称", paramType = "query")
    })
    public JsonObject<Object> allTag(@RequestParam(value = "searchTagName") String searchTagName){

        TagQuery tagQuery = new TagQuery();
        // Builds a fresh query instead of binding one from the request, so only searchTagName
        // filters the result.
        tagQuery.setPageSize(-1);
        tagQuery.setSearchTagName(searchTagName);

        List<Tag> listTag = tagService.listTag(tagQuery);
        return new JsonSuccessObject<>(listTag);
    }

    @PostMapping
    @ApiOperation("新增标签")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "tagName", value = "标签名称", paramType = "query")
    })
    public JsonObject<Object> addTag(Tag tag) {
        //通过标签名称获取对应的标签对象
        Tag tagByTagName = tagService.getTagByTagName(tag.getTagName());
        // Any existing tag with the same name blocks creation, and the message shows the stored
        // name.
        if(tagByTagName!=null){
            return new JsonErrorObject("标签名称为："+tagByTagName.getTagName()+"的标签已存在");
        }
        tagService.addTag(tag);
        return new JsonSuccessObject<>(tag);
    }

    @PutMapping
    @ApiOperation("修改标签")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "tagID", value = "标签ID", paramType = "query"),
            @ApiImplicitParam(name = "tagName", value = "标签名称", paramType = "query")
    })
    public JsonObject<Object> updateTag(Tag tag) {
        Tag tagByTagName = tagService.getTagByTagName(tag.getTagName());
        //输入的标签名称已存在
        if(tagByTagName!=null && !tagByTagName.getTagID().equals(tag.getTagID())){
            return new JsonErrorObject("标签名称为："+tagByTagName.getTagName()+"的标签已存在");
        }

        tagService.updateTagName(tag.getTagID(),tag.getTagName());

        return new JsonSuccessObject<>();
    }

    @DeleteMapping
    @ApiOperation(value = "删除标签", notes = "必须提供标签ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "标签ID", paramType = "query")
    })
    public JsonObject<Object> deleteTag(@RequestParam("ids") String[] ids) {
        // Every ID is checked before anything is deleted. For ids [a, b] where only b has bound
        // questions, the method returns an error naming b and deletes neither a nor b. Unlike
        // listTag, no search scope code is set for this check.
        for(String id : ids){
            //获取标签绑定的试题列表
            QuestionQuery qquery = new QuestionQuery();
            qquery.setPageSize(-1);
            List<Question> listQuestionByTag = tagService.listQuestionByTag(qquery, id);
            if(listQuestionByTag.size()>0){
                // The tag is loaded here only to put its name in the error message.
                Tag tag = tagService.getTag(id);
                return new JsonErrorObject("标签名称为："+tag.getTagName()+"的标签已绑定试题，不可删除");
            }
        }
        // Runs only when no ID has a bound question, and removes all IDs in one call.
        tagService.deleteTag(ids);
        return new JsonSuccessObject<>();
    }

    @GetMapping("/{tagID}")
    @ApiOperation(value = "根据标签ID查询对应标签信息", notes = "描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "tagID", value = "标签ID", paramType = "path")
    })
    public JsonObject<Object> getTagByTagID(@PathVariable("tagID") String tagID) {
        Tag tag = tagService.getTag(tagID);
        return new JsonSuccessObject<>(tag);
    }

    @GetMapping("/question")
    @ApiOperation(value = "根据标签ID查询对应试题信息", notes = "描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "tagID", value = "标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchContent", value = "试题名称", paramType = "query")
    })
    public JsonQueryObject<Question> listQuestionByTag(@ApiIgnore QuestionQuery question,  @RequestParam("tagID") String tagID){
        // The bound QuestionQuery supplies paging and searchContent, and tagID selects the tag.
        List<Question> listQuestionByTag = tagService.listQuestionByTag(question,tagID);
        question.setResultList(listQuestionByTag);
        return new JsonQueryObject<>(question);
    }

    @GetMapping("/bound/tagquestion")
    @ApiOperation(value = "分页查询标签绑定信息", notes = "描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTagName", value = "标签名称", paramType = "query"),
            @ApiImplicitParam(name = "questionID", value = "试题ID", required = false, paramType = "query")
    })
    public JsonQueryObject<Tag> listTagQuestion(@ApiIgnore TagQuery tag, @RequestParam("questionID") String questionID){
        // An empty questionID skips the service and returns the query with a null result list.
        if(questionID==null || questionID.equals("")){
            tag.setResultList(null);
            return new JsonQueryObject<>(tag);
        }

        // The request's TagQuery, including searchTagName and its paging fields, filters the tags
        // bound to this question.
        List<Tag> list = tagService.listTagByQuestionID(tag,questionID);
        tag.setResultList(list);
        return new JsonQueryObject<>(tag);
    }

    @GetMapping("/bound/questiontag")
    @ApiOperation(value = "查询试题的标签绑定信息", notes = "描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionID", value = "试题ID", required = false, paramType = "query")
    })
    public JsonObject<Object> listQuestionTag(@RequestParam("questionID") String questionID){
        // An empty questionID returns a success object that carries no data.
        if(questionID==null || questionID.equals("")){
            return new JsonSuccessObject<>();
        }
        TagQuery tag = new TagQuery();
        // Uses the same page size of -1 as allTag, and sets no name filter, so the response is the
        // question's full tag list.
        tag.setPageSize(-1);

        List<Tag> list = tagService.listTagByQuestionID(tag,questionID);
        return new JsonSuccessObject<>(list);
    }

    @PostMapping(value = "/bound/tagquestion")
    @ApiOperation("试题绑定标签,新增编辑都走此接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "tagIDs", value = "标签IDs", paramType = "query"),
            @ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query")
    })
    public JsonObject<Object> addTag(TagQuestionModel tagQuestionModel){
        // The same call handles both creating and editing bindings: all tag IDs from the model are
        // passed together with the one question ID.
        tagService.addTagQuestion(tagQuestionModel.getTagIDs(),tagQuestionModel.getQuestionID());
        return new JsonSuccessObject<>();
    }

    @DeleteMapping("/bound/tagquestion")
    @ApiOperation(value = "解绑标签", notes = "必须提供标签ID，试题ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "tagID", value = "标签ID", paramType = "query"),
            @ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query")
    })
    public JsonObject<Object> deleteTag(@RequestParam("tagID") String tagID, @RequestParam("questionID") String questionID) {
        // This deleteTag overload is told apart from the tag delete by its /bound/tagquestion
        // path. It removes the single binding between one tag and one question.
        tagService.deleteTagQuestion(tagID, questionID);
        return new JsonSuccessObject<>();
    }
}
