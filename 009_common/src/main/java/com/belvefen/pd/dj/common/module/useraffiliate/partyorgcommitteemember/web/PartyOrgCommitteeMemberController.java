/*
 * Exposes REST endpoints for committee members: a batch add, update and delete, a filtered
 * listing, and a drag-style reorder. Batch and reorder calls are handed straight to the committee
 * member service. Listing enriches each member row with the matching K_USER record. Reorder first
 * loads both records through the generic service and refuses to move a member next to one from
 * another committee. Results are always wrapped in JsonObject with a success or fail code.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMember;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "党员-委员会-委员会成员管理")
@RestController
@RequestMapping("/module/partyorgcommitteemember")
public class PartyOrgCommitteeMemberController {

    @Autowired
    private DefaultService defaultService;

    @Autowired
    private PartyOrgCommitteeMemberService partyorgcommitteememberService;

    @Autowired
    private UserService userService;


    @PostMapping("batchUpdate")
    @ApiOperation(value = "批量添加修改删除委员会成员", notes = "[\n" +
            "  {\n" +
            "    \"committeeMemberId\": ,\n" +
            "    \"userId\": ,\n" +
            "    \"partyDuty\": ,\n" +
            "    \"jobStartDate\": \n" +
            "  }\n" +
            "]")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "committeeId", value = "委员会id", paramType = "query", required = true, dataType = "String")
    })
    public JsonObject batchUpdate(@RequestBody List<PartyOrgCommitteeMember> partyOrgCommitteeMemberList,String committeeId) {
        JsonObject result = new JsonObject();
        // Any exception from the service is caught here, so the client gets a FAIL code with the
        // exception message instead of an error status.
        try {
            this.partyorgcommitteememberService.batchUpdate(partyOrgCommitteeMemberList,committeeId);
            result.setCode(JsonObject.SUCCESS.getCode());
        } catch (Exception exception) {
            result.setMessage(exception.getMessage());
            result.setCode(JsonObject.FAIL.getCode());
        }
        return result;
    }


    @GetMapping("listPartyOrgCommitteeMember")
    @ApiOperation("委员会成员查询")
    @ApiImplicitParams({@ApiImplicitParam(name = "committeeId", value = "委员会id", paramType = "query", dataType = "String")})
    public JsonObject listPartyOrgCommitteeMember(@ApiIgnore HttpServletRequest request) {

        // Every request parameter is forwarded as the query map, so committeeId and any other
        // parameters the service reads act as filters.
        ValueMapList result = partyorgcommitteememberService.listPartyOrgCommitteeMember(RequestUtils.getParameterMap(request), null);

        // A null or empty result skips enrichment and is wrapped unchanged.
        if(result != null && result.size() > 0){

            for (ValueMap valueMap : result) {
                // Each row is converted only to read its userId, which is then used as the K_USER
                // key.
                ValueMap user = defaultService.get("K_USER", valueMap.convert(PartyOrgCommitteeMember.class).getUserId());
                // Merging puts the user's columns into the member row, so the response carries
                // member and user fields side by side in one map.
                valueMap.putAll(user);
            }
        }

        return new JsonObject(result);
    }

    /**
     * 党组织更改排序（只能同级修改且 默认orderNum排序下可以修改 将1的排序修改成2的排序 并将2以后的排序顺序+1）如果orgId2为空 则 orgId1设置为当前级别最大的排序+1
     */
    @PutMapping("/order")
    @ApiOperation("党组织更改排序（只能同级修改且 默认orderNum排序下可以修改 将1的排序修改成2的排序 并将2以后的排序顺序+1）" +
            " 如果orgId2为空 则 orgId1设置为当前级别最大的排序+1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "committeeMemberId1", value = "拖拽的数据id", paramType = "query", required = true),
            @ApiImplicitParam(name = "committeeMemberId2", value = "被挤下去的数据id", paramType = "query")
    })
    public JsonObject order(String committeeMemberId1, String committeeMemberId2) {
        // The dragged member is always loaded; its committeeId is the reference for the same-level
        // check below.
        PartyOrgCommitteeMember partyOrgCommitteeMember1 = defaultService.get("party_org_committee_member", committeeMemberId1).convert(PartyOrgCommitteeMember.class);
        PartyOrgCommitteeMember partyOrgCommitteeMember2 = null;

        // With no second id there is no target record, and the service receives null for it.
        if (StringUtils.isNotEmpty(committeeMemberId2)) {
            partyOrgCommitteeMember2 = defaultService.get("party_org_committee_member", committeeMemberId2).convert(PartyOrgCommitteeMember.class);
            // Both members must share a committeeId; otherwise the move is rejected before any
            // order is changed.
            if (!partyOrgCommitteeMember2.getCommitteeId().equals(partyOrgCommitteeMember1.getCommitteeId())) {
                return new JsonObject(null, JsonObject.FAIL.getCode(), "非同级数据！不可移动。");
            }
        }
        this.partyorgcommitteememberService.updateOrder(partyOrgCommitteeMember1, partyOrgCommitteeMember2);
        return JsonObject.SUCCESS;
    }

}
