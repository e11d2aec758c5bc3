/*
 * Exposes likes over HTTP under /portal/parise: POST adds one, DELETE removes one and GET lists
 * them, each passing straight to PariseService. The user comes from the authService.USERID request
 * header, while the item and channel come from query parameters bound into PcParise or
 * PcPariseQuery.
 */
package com.belvefen.pd.elearning.basic.information.parise.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.parise.service.PariseService;
import com.belvefen.pd.elearning.basic.information.parise.service.PcParise;
import com.belvefen.pd.elearning.basic.information.parise.service.PcPariseQuery;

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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 资讯点赞
 *
 */
@RestController
@RequestMapping(value = "/portal/parise")
@Api(tags = "资讯点赞")
public class PcPariseController {

    @Autowired
    private PariseService pariseService;

    @ApiOperation(value = "资讯点赞")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "praiseType", value = "点赞渠道", paramType = "query", required = true),
            @ApiImplicitParam(name = "informationId", value = "资讯id", paramType = "query", required = true)
    })
    @PostMapping
    public JsonObject<Object> addParise(@ApiIgnore PcParise parise, @ApiParam(value = "用户ID", name = "authService.USERID", required = true) @RequestHeader(name = "authService.USERID") String userId) throws Exception {
        // The header value replaces any userId bound from request parameters, so the like is
        // recorded for the header's user.
        parise.setUserId(userId);
        parise.setPraiseTime(new Date());
        // A repeat like makes the service throw a plain Exception with message 已点赞. This method
        // declares it and lets it propagate, so no success object is returned in that case.
        pariseService.addParise(parise);
        // The response echoes the bound object with userId and praiseTime now filled in.
        return new JsonSuccessObject(parise);
    }

    @ApiOperation("资讯取消点赞")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "informationId", value = "资讯id", paramType = "query", required = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteParise(@ApiParam(value = "用户ID", name = "authService.USERID", required = true) @RequestHeader(name = "authService.USERID", required = false) String userId, String informationId) {
        // Here the header is optional. The null checks come before equals so a missing value
        // cannot throw. For example, a request without informationId gets the same SUCCESS as a
        // real delete, with nothing removed.
        if (userId == null || informationId == null || userId.equals("") || informationId.equals("")) {
            return JsonSuccessObject.SUCCESS;
        }
        pariseService.deleteParise(userId, informationId);
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping
    @ApiOperation("分页查询资讯点赞信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserId", value = "查询用户id", paramType = "query"),
            @ApiImplicitParam(name = "searchInformationId", value = "查询资讯id", paramType = "query")
    })
    public JsonQueryObject<PcParise> listParise(@ApiIgnore PcPariseQuery query) {
        // The query goes to the service as bound; filters not given as parameters reach the DAO as
        // null.
        List<PcParise> list = pariseService.listParise(query);
        // The list is stored on the query so that JsonQueryObject returns it together with the
        // query's own fields.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

}
