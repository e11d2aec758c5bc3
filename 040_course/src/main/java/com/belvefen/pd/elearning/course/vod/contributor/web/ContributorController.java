/*
 * Exposes contributor maintenance as REST endpoints under /workbench/contributor. Request
 * parameters bind straight into Contributor or ContributorQuery objects, which are handed to
 * ContributorService. Create, update and get wrap the resulting object in a JsonSuccessObject, and
 * listing wraps the query with its attached results. The two reorder endpoints return a bare
 * SUCCESS string. Apart from the service reference, it keeps no state between requests.
 */
package com.belvefen.pd.elearning.course.vod.contributor.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.vod.contributor.service.Contributor;
import com.belvefen.pd.elearning.course.vod.contributor.service.ContributorQuery;
import com.belvefen.pd.elearning.course.vod.contributor.service.ContributorService;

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
@RequestMapping("/workbench/contributor")
@Api(tags = "课程贡献者")
public class ContributorController {

    @Autowired
    private ContributorService contributorService;

    /**
     * Returns data true when the name is free for this contributor: either no contributor has
     * exactly this name, or the only one that does is the contributor being edited. With
     * contributorID omitted, as when adding, any match gives false. Example: the name is held by
     * ID x; contributorID x gives true and y gives false, while two holders always give false.
     */
    @ApiOperation("验证名称")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contributorID", value = "贡献者ID", paramType = "path"),
            @ApiImplicitParam(name = "contributorName", value = "贡献者名称", paramType = "path")
    })
    @GetMapping("/validatedName")
    public JsonObject<Object> validatedName(@RequestParam(value = "contributorID", required = false) String contributorID,
                                            @RequestParam(value = "contributorName", required = true) String contributorName) {
        // Starts at false, so only the two accepted cases flip it.
        JsonSuccessObject<Object> result = new JsonSuccessObject<>();
        result.setData(false);
        ContributorQuery query = new ContributorQuery();
        query.setSearchContributorNameEquals(contributorName);
        List<Contributor> list = this.contributorService.listContributor(query);
        if (list.size() == 0 || (list.size() == 1 && list.get(0).getContributorID().equals(contributorID))) {
            result.setData(true);
        }
        return result;
    }

    /**
     * Spring binds Contributor from request fields and the caller ID from the required
     * authService.USERID header, which overrides any bound createUser. A request without that
     * header fails binding before this method runs.
     */
    @ApiOperation("新增课程贡献者")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contributorID", value = "贡献者ID", paramType = "query"),
            @ApiImplicitParam(name = "contributorType", value = "贡献者类型", paramType = "query"),
            @ApiImplicitParam(name = "contributorName", value = "贡献者名称", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "贡献者简介", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addContributor(@ApiIgnore Contributor contributor, @RequestHeader(name = "authService.USERID") String userID) {
        contributor.setCreateUser(userID);
        this.contributorService.addContributor(contributor);
        // Echoes the same object the service changed, so the response shows the enabled flag and
        // creation date set during add.
        return new JsonSuccessObject(contributor);
    }

    /**
     * Passes every bound field to the DAO as it is; no defaults or checks are applied on update.
     */
    @ApiOperation("更新课程贡献者")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contributorID", value = "贡献者ID", paramType = "query"),
            @ApiImplicitParam(name = "contributorType", value = "贡献者类型", paramType = "query"),
            @ApiImplicitParam(name = "contributorName", value = "贡献者名称", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "贡献者简介", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateContributor(@ApiIgnore Contributor contributor) {
        this.contributorService.updateContributor(contributor);
        return new JsonSuccessObject(contributor);
    }

    /**
     * Repeated ids parameters bind to the array, so one request can delete several contributors.
     */
    @ApiOperation("批量删除课程贡献者")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "课程贡献者ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteContributor(String[] ids) {
        this.contributorService.deleteContributor(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Looks up one contributor by the path segment and wraps whatever the service returns.
     */
    @ApiOperation("根据课程贡献者ID查询课程贡献者信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "contributorID", value = "课程贡献者ID", paramType = "path")
    })
    @GetMapping("/{contributorID}")
    public JsonObject<Contributor> getContributor(@PathVariable("contributorID") String contributorID) {
        Contributor contributor = this.contributorService.getContributor(contributorID);
        return new JsonSuccessObject(contributor);
    }

    /**
     * The bound query goes to the service, and its results are set back on the same query, so
     * JsonQueryObject builds the response from one object.
     */
    @GetMapping
    @ApiOperation("分页查询课程贡献者信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchContributorName", value = "查询贡献者名称", paramType = "query")
    })
    public JsonQueryObject<Contributor> listContributor(@ApiIgnore ContributorQuery query) {
        List<Contributor> list = this.contributorService.listContributor(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * Moves sourceID to the position of the contributor now at targetRow, within the optional
     * parent group. targetRow is a primitive int, so the request must supply it.
     */
    @PutMapping("/orderByRow")
    @ApiOperation("修改排序到指定的行")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
            @ApiImplicitParam(name = "targetRow", value = "移动到的行数", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
    })
    public String orderNum(@RequestParam(name = "parentID", required = false) String parentID,
                           int targetRow, String sourceID) {
        this.contributorService.moveToRow(parentID, targetRow, sourceID);
        return "SUCCESS";
    }

    /**
     * Does the same reordering with the target given by ID. A targetID equal to sourceID leaves
     * the order untouched, and the plain SUCCESS text is returned either way.
     */
    @PutMapping("/orderByID")
    @ApiOperation("修改排序到指定的记录位置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
            @ApiImplicitParam(name = "targetID", value = "移动到行的记录ID", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
    })
    public String orderNum(@RequestParam(name = "parentID", required = false) String parentID,
                           String targetID, String sourceID) {
        this.contributorService.moveToRow(parentID, targetID, sourceID);
        return "SUCCESS";
    }
}
