/*
 * Serves /workbench/userpoints. POST binds a points record from request parameters and hands it to
 * UserPointsService. GET turns an optional date array into start and end filters, fetches the
 * matching records and returns them with the query's paging data.
 */
package com.belvefen.pd.elearning.zlb.userpoints.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPoints;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsQuery;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/userpoints")
@Api(tags = "用户积分")
public class UserPointsController {

    @Autowired
    private UserPointsService userPointsService;

    /**
     * Answers with a fresh success object when the service returns normally; an exception from the
     * service goes on to Spring instead.
     */
    @PostMapping
    @ApiOperation("新增积分")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchPointsDateStart", value = "开始时间", paramType = "query"),
            @ApiImplicitParam(name = "searchPointsDateEnd", value = "截止时间", paramType = "query")})
    public JsonObject<Object> addUserPoints(UserPoints userPoints){

        userPointsService.addUserPoints(userPoints);

        return new JsonSuccessObject();
    }

    @GetMapping
    @ApiOperation("分页查询积分信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchPointsDateStart", value = "开始时间", paramType = "query"),
                        @ApiImplicitParam(name = "searchPointsDateEnd", value = "截止时间", paramType = "query")})
    public JsonQueryObject<UserPoints> listUserPoints(@ApiIgnore UserPointsQuery query,
                                                      @ApiParam(name = "authService.USERID", value = "当前用户", required = true)
                                                          @RequestHeader(name = "authService.USERID") String userID){

        // A present searchPointsDate overrides any separately bound start and end: [d1] replaces
        // only the start, [d1, d2] replaces both, and elements past the second are ignored. An
        // empty or absent array leaves the bound start and end unchanged.
        if(query.getSearchPointsDate() != null && query.getSearchPointsDate().length > 0){
            query.setSearchPointsDateStart(query.getSearchPointsDate()[0]);
            if(query.getSearchPointsDate().length > 1){
                query.setSearchPointsDateEnd(query.getSearchPointsDate()[1]);
            }
        }

        // The USERID header is required, so Spring rejects a request without it before this
        // handler runs. The rows are then attached to the query for the JsonQueryObject.
        List<UserPoints> list = userPointsService.listUserPoints(query);
        query.setResultList(list);

        return new JsonQueryObject<>(query);
    }
}
