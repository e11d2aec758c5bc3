/*
 * Exposes REST endpoints under /workbench/zlbTarget to create, edit, disable, delete, fetch and
 * page targets, each returning a JSON wrapper. Create and edit first run checkTarget, which asks
 * the service for enabled targets sharing the name or the number within the same type and group.
 * They then save the target before its options and stamp each option with the target's ID. Edit
 * replaces options wholesale: it lists and deletes the stored ones, then inserts the submitted
 * list.
 */
package com.belvefen.pd.elearning.zlb.zlbtarget.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTarget;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetQuery;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetService;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOption;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionQuery;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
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

@RestController
@RequestMapping("/workbench/zlbTarget")
@Api(tags = "指标库")
public class ZlbTargetController {

    @Autowired
    private ZlbTargetService zlbTargetService;

    @Autowired
    private ZlbTargetOptionService zlbTargetOptionService;


    /**
     * Binds the target and its options from the request and rejects a duplicate name or number. It
     * then sets creation time, creator and enabled state, whatever the client sent.
     */
    @ApiOperation("新增指标库")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "targetID", value = "指标ID", paramType = "query"),
        @ApiImplicitParam(name = "targetName", value = "指标名称", paramType = "query"),
        @ApiImplicitParam(name = "targetType", value = "指标类型", paramType = "query"),
        @ApiImplicitParam(name = "targetGroup", value = "指标分组", paramType = "query"),
        @ApiImplicitParam(name = "targetNumber", value = "指标编号", paramType = "query"),
        @ApiImplicitParam(name = "targetState", value = "指标状态", paramType = "query"),
        @ApiImplicitParam(name = "createUserID", value = "创建人", paramType = "query"),
        @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
        @ApiImplicitParam(name = "disableUserID", value = "失效人", paramType = "query"),
        @ApiImplicitParam(name = "disableTime", value = "失效时间", paramType = "query")})
    @PostMapping
    public JsonObject<Object> addZlbTarget(@ApiIgnore ZlbTarget zlbTarget,
                                           @RequestHeader("authService.USERID") String userID) {
        if (!checkTarget(zlbTarget)) {
            return (JsonObject) new JsonErrorObject("指标名称或编号已存在");
        }
        zlbTarget.setCreateTime(new Date());
        zlbTarget.setCreateUserID(userID);
        zlbTarget.setTargetState(ZlbTarget.TARGET_STATE_ENABLE);
        // The target is stored before its options because each option needs targetID, which is
        // read from this object after the insert.
        zlbTargetService.addZlbTarget(zlbTarget);
        if (zlbTarget.getOptionList() != null) {
            List<ZlbTargetOption> list = zlbTarget.getOptionList();
            for (ZlbTargetOption zlbTargetOption : list) {
                zlbTargetOption.setTargetID(zlbTarget.getTargetID());
                zlbTargetOptionService.addZlbTargetOption(zlbTargetOption);
            }
        }
        return new JsonSuccessObject(zlbTarget);
    }

    /**
     * Returns false when another enabled target of the same type and group already has this exact
     * name or number. With a non-blank targetID (an edit), a match on the target itself is
     * allowed: renaming target A passes when only A is found, but fails if B also matches. With a
     * blank ID (a new target), any match fails. A null target returns false.
     */
    private boolean checkTarget(ZlbTarget zlbTarget) {
        if (zlbTarget == null) {
            return false;
        }
        ZlbTargetQuery zlbTargetQuery = new ZlbTargetQuery();
        // Disabled targets are left out, so the name or number of a disabled target can be reused.
        zlbTargetQuery.setSearchTargetState(ZlbTarget.TARGET_STATE_ENABLE);
        zlbTargetQuery.setSearchTargetFullName(zlbTarget.getTargetName());
        zlbTargetQuery.setSearchTargetType(zlbTarget.getTargetType());
        zlbTargetQuery.setSearchTargetGroup(zlbTarget.getTargetGroup());
        List<ZlbTarget> nameList = zlbTargetService.listZlbTarget(zlbTargetQuery);
        // trim() makes a whitespace-only ID count as absent, so the request is checked as a new
        // target.
        if (zlbTarget.getTargetID() != null && zlbTarget.getTargetID().trim().length() > 0) {
            for (ZlbTarget o : nameList) {
                if (!o.getTargetID().equals(zlbTarget.getTargetID())) {
                    return false;
                }
            }
        } else if (nameList.size() > 0) {
            return false;
        }
        // A fresh query is built so the name filter from the first lookup does not also apply to
        // the number lookup.
        zlbTargetQuery = new ZlbTargetQuery();
        zlbTargetQuery.setSearchTargetState(ZlbTarget.TARGET_STATE_ENABLE);
        zlbTargetQuery.setSearchTargetFullNumber(zlbTarget.getTargetNumber());
        zlbTargetQuery.setSearchTargetType(zlbTarget.getTargetType());
        zlbTargetQuery.setSearchTargetGroup(zlbTarget.getTargetGroup());
        List<ZlbTarget> numberList = zlbTargetService.listZlbTarget(zlbTargetQuery);
        if (zlbTarget.getTargetID() != null && zlbTarget.getTargetID().trim().length() > 0) {
            for (ZlbTarget o : numberList) {
                if (!o.getTargetID().equals(zlbTarget.getTargetID())) {
                    return false;
                }
            }
        } else if (numberList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Runs the same duplicate check as create, allowing matches on this target's own ID, then
     * updates the target row and rebuilds its options. Creation and state fields are not stamped
     * here, so they come from the request as bound.
     */
    @ApiOperation("更新指标库")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "targetID", value = "指标ID", paramType = "query"),
        @ApiImplicitParam(name = "targetName", value = "指标名称", paramType = "query"),
        @ApiImplicitParam(name = "targetType", value = "指标类型", paramType = "query"),
        @ApiImplicitParam(name = "targetGroup", value = "指标分组", paramType = "query"),
        @ApiImplicitParam(name = "targetNumber", value = "指标编号", paramType = "query"),
        @ApiImplicitParam(name = "targetState", value = "指标状态", paramType = "query"),
        @ApiImplicitParam(name = "createUserID", value = "创建人", paramType = "query"),
        @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
        @ApiImplicitParam(name = "disableUserID", value = "失效人", paramType = "query"),
        @ApiImplicitParam(name = "disableTime", value = "失效时间", paramType = "query")})
    @PutMapping
    public JsonObject<Object> updateZlbTarget(@ApiIgnore ZlbTarget zlbTarget) {
        if (!checkTarget(zlbTarget)) {
            return (JsonObject) new JsonErrorObject("指标名称或编号已存在");
        }
        zlbTargetService.updateZlbTarget(zlbTarget);

        ZlbTargetOptionQuery zlbTargetOptionQuery = new ZlbTargetOptionQuery();
        zlbTargetOptionQuery.setSearchTargetID(zlbTarget.getTargetID());
        // All options stored for this target are found by its ID so they can be removed before the
        // submitted list is written.
        List<ZlbTargetOption> oldList = zlbTargetOptionService.listZlbTargetOption(zlbTargetOptionQuery);
        // The guard skips the delete call when nothing is stored, so this path never hands the
        // service an empty array.
        if(oldList.size()>0){
            String[] ids = oldList.stream().map(o -> o.getOptionID()).toArray(String[]::new);
            zlbTargetOptionService.deleteZlbTargetOption(ids);
        }
        // A null optionList leaves the target with no options, since the stored ones were already
        // deleted above.
        if (zlbTarget.getOptionList() != null) {
            List<ZlbTargetOption> list = zlbTarget.getOptionList();
            for (ZlbTargetOption zlbTargetOption : list) {
                zlbTargetOption.setTargetID(zlbTarget.getTargetID());
                zlbTargetOptionService.addZlbTargetOption(zlbTargetOption);
            }
        }
        return new JsonSuccessObject(zlbTarget);
    }

    /**
     * Marks one target disabled by updating a new object that holds only the ID, the disabling
     * user from the header, the current time and state 2. No duplicate check runs, and this method
     * makes no option calls.
     */
    @ApiOperation("失效指标库")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "targetID", value = "指标ID", paramType = "query")})
    @PutMapping("/disableTarget")
    public JsonObject<Object> disableTarget(String targetID,
                                            @RequestHeader("authService.USERID") String userID) {
        ZlbTarget zlbTarget = new ZlbTarget();
        zlbTarget.setTargetID(targetID);
        zlbTarget.setDisableUserID(userID);
        zlbTarget.setDisableTime(new Date());
        zlbTarget.setTargetState(ZlbTarget.TARGET_STATE_DISABLE);
        zlbTargetService.updateZlbTarget(zlbTarget);

        return new JsonSuccessObject(zlbTarget);
    }

    /**
     * Passes the ID array to the service and reports success whatever was deleted, because the
     * service discards the count; this method makes no option calls.
     */
    @ApiOperation("批量删除指标库")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "ids", value = "指标库ID", paramType = "query", allowMultiple = true)})
    @DeleteMapping
    public JsonObject<Object> deleteZlbTarget(String[] ids) {
        zlbTargetService.deleteZlbTarget(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Returns the target for the path ID wrapped as success; an ID with no row gives a success
     * wrapper around null.
     */
    @ApiOperation("根据指标库ID查询指标库信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "zlbTargetID", value = "指标库ID", paramType = "path")})
    @GetMapping("/{zlbTargetID}")
    public JsonObject<ZlbTarget> getZlbTarget(@PathVariable("zlbTargetID") String zlbTargetID) {
        ZlbTarget zlbTarget = zlbTargetService.getZlbTarget(zlbTargetID);
        return new JsonSuccessObject(zlbTarget);
    }

    /**
     * Spring binds the search fields and any base Query fields from request parameters. The result
     * list is stored back on the same query, which the JSON wrapper then returns.
     */
    @GetMapping
    @ApiOperation("分页查询指标库信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "searchTargetName", value = "查询指标名称", paramType = "query"),
        @ApiImplicitParam(name = "searchTargetType", value = "查询指标类型", paramType = "query"),
        @ApiImplicitParam(name = "searchTargetGroup", value = "查询指标分组", paramType = "query"),
        @ApiImplicitParam(name = "searchTargetNumber", value = "查询指标编号", paramType = "query"),
        @ApiImplicitParam(name = "searchTargetState", value = "查询指标状态", paramType = "query")})
    public JsonQueryObject<ZlbTarget> listZlbTarget(@ApiIgnore ZlbTargetQuery query) {
        List<ZlbTarget> list = zlbTargetService.listZlbTarget(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

}
