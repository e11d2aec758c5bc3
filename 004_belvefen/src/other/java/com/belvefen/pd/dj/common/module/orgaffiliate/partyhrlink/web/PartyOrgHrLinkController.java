/*
 * Manages links between a party organization and administrative entries (units, organizations,
 * positions or people) through four endpoints: delete links, add or replace links for one party
 * org, and list them. Both add endpoints funnel into batchUpdate, which validates the org id and
 * each link's hrOrgId before handing the list to PartyOrgHrLinkService. Listing decodes each
 * stored hrOrgId of the form provider_id_level and looks up a display name through
 * CrccOrgUserService according to the level. After a delete request,
 * OpenPartyUserService.getPartyUserList is called.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.web;

import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.open.service.OpenPartyUserService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 党组织行政机构关联
 */
@Api(tags = "党组织-党组织行政机构关联")
@RestController
@ModelResource
@RequestMapping("/module/partyorghrlink")
public class PartyOrgHrLinkController {

    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;
    @Autowired
    @Qualifier("HrOrgServiceImpl")
    private HrOrgService hrOrgService;

    @Autowired
    private CrccOrgUserService crccOrgUserService;
    @Autowired
    private OpenPartyUserService openPartyUserService;
    @Autowired
    private OrganizationService organizationService;

    /**
     * 移除党组织行政关联
     */
    @ModelOperate
    @ApiOperation(value = "取消党组织行政机构关联")
    @DeleteMapping("/deleteOrgHrLink")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "hrLinkId", value = "党组织行政关联id", paramType = "query", dataType = "string", allowMultiple = true, required = true)
    })
    public JsonObject deleteOrgHrLinkByOrgId(String[] hrLinkId) {

        // A null or empty id array skips the delete, but the user-list call below still runs and
        // the endpoint still returns SUCCESS.
        if (hrLinkId != null && hrLinkId.length > 0) {
            //请求删除数据
            partyOrgHrLinkService.delete(hrLinkId);
        }
        //触发指定用户的关联
        openPartyUserService.getPartyUserList();
        return JsonObject.SUCCESS;
    }

    /**
     * 更新党组织行政机构关联
     */
    @ModelOperate
    @ApiOperation(value = "添加党组织行政机构关联")
    @PutMapping("/addOrgHrLink")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query", required = true)
    })
    public JsonObject addOrghrLink(@RequestBody List<PartyOrgHrLink> hrList, String orgId) {

        if (hrList != null && !hrList.isEmpty()) {
            // Links whose type is null are the ones that trigger the branch-only check; if every
            // link carries a type, the list goes straight to batchUpdate without looking up the
            // organization.
            List<PartyOrgHrLink> collect = hrList.stream().filter(e -> e.getType() == null).collect(Collectors.toList());
            if (!collect.isEmpty()) {
                //判断当前要关联的组织是不是党支部,只有党支部才能关联
                Organization organization = organizationService.getOrganization(orgId);
                // An unknown orgId, or an organization with no org type, passes this check; only a
                // known type outside the four branch categories is rejected, compared
                // case-insensitively.
                if (organization != null && organization.getOrgType() != null &&
                        !(OrgCategoryEnum.DANGZHIBU.getValue().equalsIgnoreCase(organization.getOrgType())||
                                OrgCategoryEnum.LIANHEDANGZHIBU.getValue().equalsIgnoreCase(organization.getOrgType())||
                                OrgCategoryEnum.LINSHIDANGZHIBU.getValue().equalsIgnoreCase(organization.getOrgType())||
                                OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue().equalsIgnoreCase(organization.getOrgType()))
                ) {
                    // Code -2 is returned directly, so no links are written when the check fails.
                    return new JsonObject(null, -2, "只有党支部才能关联个人");
                }
            }
        }
        // isDelete is always true from both add endpoints; it is passed unchanged to the service.
        return batchUpdate(hrList, orgId, true);
    }


    /**
     * 更新党组织行政机构关联
     */
    @ModelOperate
    @ApiOperation(value = "添加党组织行政机构关联(党员列表处用)")
    @PutMapping("/addUpdateOrgHrLink")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query", dataType = "string", required = true)
    })
    public JsonObject addUpdateOrgHrLink(@RequestBody List<PartyOrgHrLink> hrList, String orgId) {
        // Same write path as addOrghrLink but without the branch-type check, so any organization
        // may receive links here.
        JsonObject jsonObject = batchUpdate(hrList, orgId, true);
        return jsonObject;
    }

    /**
     * Validation marks the result FAIL with a message. Only the first link with an empty hrOrgId
     * is reported, because the loop breaks there.
     */
    private JsonObject batchUpdate(List<PartyOrgHrLink> hrList, String orgId, Boolean isDelete) {
        JsonObject result = new JsonObject();
        // 判断条件，当前党组织及行政关联ID不能为空
        if (StringUtils.isEmpty(orgId)) {
            result.setMessage("orgId不能为空");
            result.setCode(JsonObject.FAIL.getCode());
        } else if (hrList != null && hrList.size() > 0) {
            for (PartyOrgHrLink partyOrgHrLink : hrList) {
                if (StringUtils.isEmpty(partyOrgHrLink.getHrOrgId())) {
                    result.setMessage("关联行政机构id不能为空");
                    result.setCode(JsonObject.FAIL.getCode());
                    break;
                }
            }
        }

        // The service runs only when neither check set FAIL. A null or empty list with a non-empty
        // orgId still reaches addOrgHrLink.
        if (result.getCode() != JsonObject.FAIL.getCode()) {
            //请求新增数据
            List<ValueMap> res = partyOrgHrLinkService.addOrgHrLink(hrList, orgId, isDelete);
            result.setData(res);
            result.setCode(JsonObject.SUCCESS.getCode());
        }

        return result;
    }


    @ModelOperate
    @GetMapping("listPartyOrgHrLink")
    @ApiOperation(value = "党组织行政机构关联查询")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "orgId", value = "党组织ID", paramType = "query", dataType = "String")})
    public JsonObject listPartyOrgHrLink(String orgId) {

        // Missing orgId raises an exception here instead of returning a FAIL JsonObject as the
        // write endpoints do.
        if (StringUtils.isEmpty(orgId)) {
            throw new RuntimeException("orgId 不能为空");
        }
        ValueMapList result = partyOrgHrLinkService.listPartyOrgHrLink(ParamMap.create("orgId", orgId).toMapBean(ValueMap::new), null);
        if (result != null && result.size() > 0) {
            for (ValueMap valueMap : result) {
                String hrOrgId = valueMap.convert(PartyOrgHrLink.class).getHrOrgId();
                // Splits on either an underscore or a dollar sign. For example, "23_001001_1"
                // gives provider "23", id "001001" and level "1", and "23$001001$1" splits the
                // same way.
                String[] s = hrOrgId.split("_|\\$");//提供者id_对应id_层级 //23_001001_1
                // Entries that do not split into exactly three parts are returned as stored, with
                // the encoded hrOrgId and no name fields.
                if(s.length == 3){
                    String orgName = "";
                    String parentName = "";
                    // The level decides which lookup supplies the name: 1 unit, 2 organization, 3
                    // position, 4 person. Any other level, or a lookup returning null, leaves
                    // orgName empty, but the fields below are still written.
                    if("1".equalsIgnoreCase(s[2])){
                        //单位 提供者,单位id
                        OrgInfo orgById = crccOrgUserService.getUnitById(s[0], s[1]);
                        if(orgById!=null){
                            orgName = orgById.getName();
                        }
                    }else if("2".equalsIgnoreCase(s[2])){
                        //机构 提供者,机构id
                        OrgInfo orgById = crccOrgUserService.getOrgById(s[0], s[1]);
                        if(orgById!=null){
                            orgName = orgById.getName();
                        }
                    }else if("3".equalsIgnoreCase(s[2])){
                        //岗位 提供者,岗位id
                        PositionInfo orgById = crccOrgUserService.getPositionId(s[0],  s[1]);
                        if(orgById!=null){
                            orgName= orgById.getName();
                        }
                    }else if("4".equalsIgnoreCase(s[2])){
                        //人员 提供者,人员id
                        DwUser dwUser = crccOrgUserService.getDwUser(s[0],s[1]);
                        if(dwUser!=null){
                            orgName = dwUser.getName();
                        }
                    }
                    // Overwrites the encoded hrOrgId with its middle part. In the example above,
                    // hrOrgId becomes "001001", providerId "23" and type "1".
                    valueMap.put("hrOrgId",s[1]);
                    valueMap.put("hrOrgName",orgName);
                    // parentName is never assigned after its initialization, so hrOrgParentName is
                    // always an empty string.
                    valueMap.put("hrOrgParentName",parentName);
                    valueMap.put("providerId",s[0]);
                    valueMap.put("type",s[2]);
                }
            }
        }


        return new JsonObject(result);
    }

}
