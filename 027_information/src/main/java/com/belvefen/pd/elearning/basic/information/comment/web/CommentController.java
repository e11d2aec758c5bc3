/*
 * REST endpoints under /workbench/eval/comment for creating, updating, batch-deleting, fetching
 * and listing comments. Request parameters are bound straight onto Comment or CommentQuery objects
 * and handed to CommentService. Each result is wrapped in a JsonSuccessObject or JsonQueryObject.
 * On create, the author always comes from a request header rather than from a parameter, and the
 * service stamps the defaults before the insert. Listing returns CommentModel entries, which
 * combine comment fields with user details and a children list, instead of bare Comment records.
 */
package com.belvefen.pd.elearning.basic.information.comment.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.comment.service.Comment;
import com.belvefen.pd.elearning.basic.information.comment.service.CommentQuery;
import com.belvefen.pd.elearning.basic.information.comment.service.CommentService;
import com.belvefen.pd.elearning.basic.information.comment.web.model.CommentModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags ="评论")
@RestController
@RequestMapping(path = "/workbench/eval/comment")
public class CommentController{
    @Autowired
    private CommentService commentService;

    @ApiOperation("新增评论")
    @ApiImplicitParams({@ApiImplicitParam(name = "commentID", value = "评论Id", paramType = "query"),
            @ApiImplicitParam(name = "parentID", value = "父Id", paramType = "query"),
            @ApiImplicitParam(name = "commentDesc", value = "评论内容", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query"),
            @ApiImplicitParam(name = "objectID", value = "评论对象ID", paramType = "query"),
            @ApiImplicitParam(name = "commentType", value = "评论类型1.前台 2.后台", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addComment(@ApiIgnore Comment comment, @RequestHeader(name = "authService.USERID") String userID){
        // Runs after binding, so a userID sent as a query parameter is always replaced by the
        // header value. If the header is missing, Spring rejects the request before this method
        // runs, because the header is required by default.
        comment.setUserID(userID);
        commentService.addComment(comment);
        // Returns the same instance the service modified, so the response shows the creation time,
        // state 1 and enable flag 1 set during the add.
        return new JsonSuccessObject(comment);
    }

    @ApiOperation("更新评论")
    @ApiImplicitParams({@ApiImplicitParam(name = "commentID", value = "评论Id", paramType = "query"),
            @ApiImplicitParam(name = "commentDesc", value = "评论内容", paramType = "query"),
            @ApiImplicitParam(name = "state", value = "状态：0撤回，1发布", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateComment(@ApiIgnore Comment comment){
        // Any field not sent in the request stays null on the bound object, and the whole object
        // goes to the DAO as is.
        commentService.updateComment(comment);
        return new JsonSuccessObject(comment);
    }

    @ApiOperation("批量删除评论")
    @ApiImplicitParams(@ApiImplicitParam(name = "ids",value = "评论ID", paramType = "query", allowMultiple=true))
    @DeleteMapping
    public JsonObject<Object> deleteComment(String[] ids){
        // The array is bound from repeated ids parameters (for example ids=a&ids=b gives two
        // entries). It is null when no ids parameter is sent, and it is passed on unchanged either
        // way.
        commentService.deleteComment(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据评论ID查询评论信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "commentID", value = "评论ID", paramType = "path")})
    @GetMapping(path = "/{commentID}")
    public JsonObject<Comment> getComment(@PathVariable("commentID") String commentID){
        // Whatever the DAO returns, including null when nothing matches, is wrapped in a success
        // object without a check.
        Comment comment = commentService.getComment(commentID);
        return new JsonSuccessObject<>(comment);
    }

    @ApiOperation("分页查询评论信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchSourceID", value = "查询来源ID", paramType = "query"),
            @ApiImplicitParam(name = "searchParentID", value = "查询父ID", paramType = "query"),
            @ApiImplicitParam(name = "searchCommentType", value = "查询评论类型1.前台 2.后台", paramType = "query")})
    @GetMapping
    public JsonQueryObject<CommentModel> listComment(@ApiIgnore CommentQuery<CommentModel> query){
        // Uses the model listing rather than listComment, so each entry carries user fields and a
        // children list.
        List<CommentModel> list = commentService.listCommentModel(query);
        // The result list is stored on the query object itself, so JsonQueryObject is built from
        // one object that holds both the filters and the results.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
}
