/*
 * REST endpoints under /workbench/orgProfession that expose OrgProfessionService. Each handler
 * binds request parameters into an OrgProfession or an OrgProfessionQuery; @ApiIgnore hides these
 * objects from Swagger, and @ApiImplicitParams documents their fields instead. The handler then
 * calls one service method and wraps the result in a JsonSuccessObject, or in a JsonQueryObject
 * for the paged list. Two endpoints work on whole ranges. One replaces a range's profession codes,
 * and the other returns the codes currently stored for a range as a plain string array.
 */
package com.belvefen.pd.elearning.check.checkorgprofession.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfession;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionQuery;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/orgProfession")
@Api(tags = { "考核机构职级" })
public class OrgProfessionController {
    
    @Autowired
    private OrgProfessionService orgProfessionService;
    
    @ApiOperation(value = "新增考核机构职级")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "orgProfessionID", value = "机构职级Id", paramType = "query"),
        @ApiImplicitParam(name = "professionCode", value = "职级编码", paramType = "query"),
        @ApiImplicitParam(name = "checkObjRangeID", value = "考核对象范围Id", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addOrgProfession(@ApiIgnore OrgProfession orgProfession, @RequestHeader(name = "authService.USERID") String userID) {
        // The USERID header is required by @RequestHeader's default, so a request without it is
        // rejected before this point. Fields not sent in the query arrive as null on the bound
        // object.
        orgProfessionService.addOrgProfession(orgProfession);
        // Echoes the bound object back as the response data.
        return new JsonSuccessObject(orgProfession);
    }
    
    @ApiOperation(value = "更新考核机构职级")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "orgProfessionID", value = "机构职级Id", paramType = "query"),
        @ApiImplicitParam(name = "professionCode", value = "职级编码", paramType = "query"),
        @ApiImplicitParam(name = "checkObjRangeID", value = "考核对象范围Id", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateOrgProfession(@ApiIgnore OrgProfession orgProfession) {
        // The whole bound object is passed to the DAO, so any field the client omits reaches the
        // update as null.
        orgProfessionService.updateOrgProfession(orgProfession);
        return new JsonSuccessObject(orgProfession);
    }
    
    @ApiOperation(value = "批量删除考核机构职级")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "ids", value = "考核机构职级ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteOrgProfession(String[] ids) {
        // Spring fills the array from repeated ids parameters or from one comma-separated value.
        orgProfessionService.deleteOrgProfession(ids);
        // The service returns nothing here, so the same constant success reply is sent whatever
        // number of rows matched.
        return JsonSuccessObject.SUCCESS;
    }
    
    @ApiOperation(value = "根据考核机构职级ID查询考核机构职级信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "orgProfessionID", value = "考核机构职级ID", paramType = "path")
    })
    @GetMapping("/{orgProfessionID}")
    public JsonObject<OrgProfession> getOrgProfession(@PathVariable("orgProfessionID") String orgProfessionID) {
        // The result is not checked, so an ID with no row still produces a success wrapper, with
        // whatever the DAO returned as data.
        OrgProfession orgProfession = orgProfessionService.getOrgProfession(orgProfessionID);
        return new JsonSuccessObject(orgProfession);
    }
    
    @GetMapping
    @ApiOperation(value = "分页查询考核机构职级信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "searchProfessionCode", value = "查询职级编码", paramType = "query"),
        @ApiImplicitParam(name = "searchCheckObjRangeID", value = "查询考核对象范围Id", paramType = "query")
    })
    public JsonQueryObject<OrgProfession> listOrgProfession(@ApiIgnore OrgProfessionQuery query) {
        // The query carries the paging fields from Query as well as the filters.
        List<OrgProfession> list = orgProfessionService.listOrgProfession(query);
        // Stores the list back into the query because JsonQueryObject builds its reply from the
        // query object, paging details included.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation(value = "批量修改考核机构职级")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkObjRangeIDs", value = "考核对象范围ID", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "professionCodes", value = "职级codes", paramType = "query")
    })
    @PutMapping(value = "/updateOrgProfessions")
    public JsonObject<Object> updateOrgProfessions(@RequestParam("checkObjRangeIDs") String[] checkObjRangeIDs,
                                                   @RequestParam(name = "professionCodes",required = false) String[] professionCodes){
        // checkObjRangeIDs is required, but professionCodes is optional. Omitting the codes
        // therefore clears every listed range, because the service deletes before it checks the
        // codes.
        orgProfessionService.updateOrgProfessions(checkObjRangeIDs,professionCodes);
        return new JsonSuccessObject();
    }

    @GetMapping("/getSelectedProfessions")
    @ApiOperation(value = "获取已选职级组")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCheckObjRangeID", value = "查询考核对象范围Id", paramType = "query")
    })
    public JsonObject<Object> getSelectedProfessions(@ApiIgnore OrgProfessionQuery query){
        // Overwrites any page size the caller sent with -1 before listing, since the reply is a
        // single array with no paging information.
        query.setPageSize(-1);
        List<OrgProfession> list = orgProfessionService.listOrgProfession(query);
        // Keeps only the codes, in the order the DAO returns them, without removing duplicates.
        // For example, rows with codes A and B become ["A","B"].
        String[] array = list.stream().map(OrgProfession::getProfessionCode).toArray(String[]::new);
        // An empty result gives an empty array, not null.
        return new JsonSuccessObject(array);
    }
}
