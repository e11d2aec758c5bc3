/*
 * Exposes self-stage records over HTTP. The GET list passes the bound request parameters straight
 * to the service's join-based lookup and wraps the rows as JSON. The POST takes a JSON array and
 * writes each element to the DISCUSSION_SELF_STAGE table. Writes go through the generic
 * DefaultService rather than the module service, so reads and writes use different beans. Whether
 * an element is inserted or updated depends only on its selfStageId.
 */
package com.belvefen.pd.dj.common.module.discussion.selfstage.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.selfstage.service.DiscussionSelfStageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags="民主评议-自我评议管理")
@RestController
@RequestMapping("/module/discussionselfstage")
public class DiscussionSelfStageController {

    /**
     * Generic table-level service, used here only for the add and update calls keyed by table
     * code.
     */
    @Autowired
    private DefaultService defaultService;

    /**
     * Module service; only its join-based list method is called here.
     */
    @Autowired
    private DiscussionSelfStageService discussionSelfStageService;

    @GetMapping("/list")
    @ApiOperation(value = "自我评议查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name="userName",value="姓名",paramType="query",dataType="String"),
            @ApiImplicitParam(name="discussionId",value="民主评议ID",paramType="query",required=true,dataType="String"),
            @ApiImplicitParam(name="state",value="未完成评议 1完成 0未完成 ",paramType="query",dataType="int")
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name = "selfStageId", value = "自我评议ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultCode", value = "评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionContent", value = "评议内容", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionTime", value = "评议时间", paramType = "query", dataType = "Date"),
            @ApiField(name = "attachmentGroupId", value = "附件分组ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),
            @ApiField(name = "userId", value = "用户ID", paramType = "query", dataType = "String"),
            @ApiField(name = "userName", value = "姓名", paramType = "query", dataType = "String")
    })
    public JsonObject listDiscussionSelfStage(ValueMap valueMap,@ApiIgnore HttpServletRequest request){
        // Passes null for the page, so no paging object reaches the list call, and the bound
        // parameters are handed over unchanged.
        ValueMapList valueMaps = discussionSelfStageService.listDiscussionSelfStageByUser(valueMap, null);
        return new JsonObject(valueMaps);
    }

    /**
     * Expects a JSON array even for a single record, so a body like [{"discussionContent":"x"}] is
     * bound to a ValueMapList.
     */
    @PostMapping("saveOrUpdate")
    @ApiOperation(value = "新建新增修改自我评议[注意参数json是数组]")
    @ApiJsonRequest( {
            @ApiField(name = "selfStageId", value = "自我评议ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultCode", value = "评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionContent", value = "评议内容", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionTime", value = "评议时间", paramType = "query", dataType = "Date"),
            @ApiField(name = "attachmentGroupId", value = "附件分组ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),
    })
    public JsonObject addDiscussionSelfStage(@RequestBody ValueMapList valueMapList) {
        // Elements are handled one by one in array order, and each element stands for one record.
        valueMapList.forEach(discussionSelfStage ->{
            String selfStageId = discussionSelfStage.getValueAsString("selfStageId");
            // A missing or empty selfStageId selects the insert path. For example,
            // {"selfStageId":""} is added, while {"selfStageId":"a1"} is updated.
            if(selfStageId!=null && !"".equals(selfStageId)){
                // Sends the whole element, including its selfStageId, to the generic update for
                // DISCUSSION_SELF_STAGE.
                defaultService.update("DISCUSSION_SELF_STAGE",discussionSelfStage);
            }else{
                // Insert path: the element is handed to the generic add with no usable
                // selfStageId.
                defaultService.add("DISCUSSION_SELF_STAGE",discussionSelfStage);
            }
        });
        // Returns the shared success object whatever the size of the list, including an empty
        // array.
        return JsonObject.SUCCESS;
    }

}
