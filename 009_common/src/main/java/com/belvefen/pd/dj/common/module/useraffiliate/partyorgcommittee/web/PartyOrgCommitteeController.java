/*
 * Exposes REST endpoints under /module/partyorgcommittee to create, delete, update, list and fetch
 * committee records. Create and update stamp the last-modify user from UserHodler and the current
 * date on the bound PartyOrgCommittee. They then hand it to PartyOrgCommitteeService, which also
 * clears the current flag on the organization's other committees. Delete and single fetch go
 * straight to DefaultService against table PARTY_ORG_COMMITTEE, so they skip that rule. Listing
 * passes every request parameter to the service query and wraps the rows with the page.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommittee;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommitteeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 党组织委员会信息
 */
@Api(tags = "党员-委员会-委员会信息管理")
@RestController
@RequestMapping("/module/partyorgcommittee")
public class PartyOrgCommitteeController{

    /**
     * Generic table access, used only for delete and single fetch.
     */
    @Autowired
    private DefaultService defaultService;
    /**
     * Carries the current-flag rule, so add and update must go through it.
     */
    @Autowired
    private PartyOrgCommitteeService partyOrgCommitteeService;

    @ApiOperation("新建委员会信息")
    @ApiImplicitParams({
            // The bound object is hidden from the docs by ApiIgnore, so these entries describe the
            // query parameters it is filled from.
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "currentSeq", value = "当届届次", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "currentTerm", value = "当届任期", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "isCurrent", value = "是否当届 1是 0否", required = true, paramType = "query", dataType = "String"),
    })
    @PostMapping
    public JsonObject add(@ApiIgnore PartyOrgCommittee valueMap) {
        valueMap.setLastModifyDate(new Date());
        setOther(valueMap);
        // The response is built before the service call; if add throws, the exception propagates
        // and this object is never returned.
        JsonObject jsonObject = new JsonObject(valueMap, JsonObject.SUCCESS.getCode(), null);
        partyOrgCommitteeService.add(valueMap);
        return jsonObject;
    }

    /**
     * Shared by add and update so that both record who last changed the row.
     */
    private void setOther(PartyOrgCommittee valueMap) {
        valueMap.setLastModifyUserId(UserHodler.getUserId());
        valueMap.setLastModifyUserName(UserHodler.getUserName());
    }

    @DeleteMapping
    @ApiOperation("删除委员会信息")
    @ApiImplicitParams({
            // allowMultiple lets several ids arrive as one array and be deleted in a single call.
            @ApiImplicitParam(name = "ids", value = "委员会id", paramType = "query", required = true, allowMultiple = true),
    })
    public JsonObject delete(String[] ids) {
        // Deleting the current committee does not flag any other committee as current, because
        // nothing here touches the remaining rows.
        defaultService.delete("PARTY_ORG_COMMITTEE", ids);
        return JsonObject.SUCCESS;
    }

    @PutMapping
    @ApiOperation("修改委员会信息")
    @ApiImplicitParams({
            // committeeId selects the row to update, and updateIsCurrent uses it to exclude this
            // row when it clears the others.
            @ApiImplicitParam(name = "committeeId", value = "委员会id", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "currentSeq", value = "当届届次", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "currentTerm", value = "当届任期", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "isCurrent", value = "是否当届 1是 0否", required = true, paramType = "query", dataType = "String"),
    })
    public JsonObject update(@ApiIgnore PartyOrgCommittee valueMap) {
        // The user and the date set different fields, so swapping these two steps compared with
        // add changes nothing.
        setOther(valueMap);
        valueMap.setLastModifyDate(new Date());
        partyOrgCommitteeService.update(valueMap);
        return JsonObject.SUCCESS;
    }

    @GetMapping("listPartyOrgCommittee")
    @ApiOperation("委员会信息查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "committeeId", value = "委员会id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "orgId", value = "党组织ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "currentSeq", value = "当届届次", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "currentTerm", value = "当届任期", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "lastModifyUserId", value = "最后修改人id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "lastModifyUserName", value = "最后修改人名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "lastModifyDate", value = "最后修改时间", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "pageSize", value = "每页数量", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "currentPage", value = "页码", paramType = "query", dataType = "int"),
    })
    public JsonObject listPartyOrgCommittee(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request) {
        // pageSize and currentPage also end up in the parameter map; paging itself comes from the
        // separately bound page.
        ValueMapList result = partyOrgCommitteeService.listPartyOrgCommittee(RequestUtils.getParameterMap(request), page);
        // Pairing the rows with the page lets the response carry paging details alongside the
        // data.
        return new JsonPageObject(page, result);
    }

    @GetMapping("byCommitteeId")
    @ApiOperation("委员会信息查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "committeeId", value = "委员会id", required = true, paramType = "query"),
    })
    public JsonObject byCommitteeId(String committeeId) {
        // Fetches one row by primary key directly from the table and returns it as a plain
        // ValueMap.
        ValueMap valueMap = defaultService.get("PARTY_ORG_COMMITTEE",committeeId);
        return new JsonObject(valueMap);
    }

}
