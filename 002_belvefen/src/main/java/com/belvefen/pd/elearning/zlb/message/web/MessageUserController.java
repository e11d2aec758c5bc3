/*
 * Exposes REST endpoints under /workbench/messageuser for linking users to a message, removing
 * those links and paging through them. Each handler delegates straight to MessageUserService and
 * wraps the outcome in the shared JSON result types.
 */
package com.belvefen.pd.elearning.zlb.message.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.zlb.message.service.MessageUser;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserQuery;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/messageuser")
@Api(tags = "通知用户")
public class MessageUserController {

    @Autowired
    private MessageUserService messageUserService;
    @ApiOperation("批量新增通知用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "messageID", value = "通知ID", paramType = "query"),
            @ApiImplicitParam(name = "userIDs", value = "用户IDs", paramType = "query", allowMultiple = true)
    })
    @PostMapping("/batch")
    public JsonObject<Object> batchAddMessageUser(String messageID, String[] userIDs) throws Exception {
        // Spring binds messageID and each repeated userIDs query value from the request. Any
        // exception from the service is caught here and turned into an error result, so the client
        // gets an error body rather than a server error.
        try {
            messageUserService.addMessageUserBatch(messageID, userIDs);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns a failure result with a fixed message, and the exception detail goes only to
            // standard error.
            return (JsonObject) new JsonErrorObject("添加失败");
        }
        // A new success object is built for each call, unlike the shared SUCCESS constant that the
        // delete handler returns.
        return new JsonSuccessObject();
    }


    @ApiOperation("批量删除通知用户")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "messageUserIds", value = "通知用户关联ID", paramType = "query", allowMultiple = true)
    )
    @DeleteMapping
    public JsonObject<Object> delMessageUser(String[] messageUserIds) {

        // Nothing catches exceptions here, so a service failure goes to Spring's error handling
        // instead of becoming a JSON error result.
        messageUserService.delMessageUser(messageUserIds);

        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping
    @ApiOperation("分页查询通知人员信息")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "searchTitle", value = "查询Title", paramType = "query")
    )
    public JsonQueryObject<MessageUser> listMessage(@ApiIgnore MessageUserQuery query,
                                                    @ApiParam(name = "authService.SCOPECODE", value = "当前用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {

        // The query fields are bound from request parameters. The scope header is required, so
        // Spring rejects a request that lacks it before this runs. The service result is stored
        // back on the query, so the JsonQueryObject carries both the paging criteria and the rows.
        List<MessageUser> list = messageUserService.listMessageUser(query);
        query.setResultList(list);

        return new JsonQueryObject<>(query);
    }
}
