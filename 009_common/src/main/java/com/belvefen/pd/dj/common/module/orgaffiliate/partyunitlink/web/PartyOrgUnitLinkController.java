/*
 * Exposes two HTTP endpoints for an organization's unit links: a POST that checks the submitted
 * list and then hands it to PartyOrgUnitLinkService.addOrgUnitLink, and a GET that returns every
 * link of one orgId. Checks record a failure by setting the FAIL code and a message on the result,
 * and the service is called only when no check set that code.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLinkService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgUnitTypeEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "党组织-党组织所在单位关联")
@RestController
@RequestMapping("/module/partyorgunitlink")
public class PartyOrgUnitLinkController {
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private PartyOrgUnitLinkService partyOrgUnitLinkService;
    @Autowired
    private OrganizationService organizationService;


    @ApiOperation(value = "添加（修改、提交）党组织所在单位")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "orgUnitType", value = "党组织所在单位类型【1与上级党组织相同,2法人单位,3联合支部】", required = true),
            @ApiImplicitParam(paramType = "query", name = "orgId", value = "党组织id", required = true),
    })
    @PostMapping("/addOrgUnitLink")
    public JsonObject addOrgUnitLink(@RequestBody List<PartyOrgUnitLink> unitList, Integer orgUnitType, String orgId) {
        JsonObject result = new JsonObject();
        // An empty orgId fails at once, before any item is checked.
        if (StringUtils.isEmpty(orgId)) {
            result.setMessage("单位名称不能为空");
            result.setCode(JsonObject.FAIL.getCode());
        } else {
            // A null or empty list passes validation; the service then deletes all existing links
            // of the org and writes an empty unit text onto it.
            if (unitList != null && unitList.size() > 0) {
                for (PartyOrgUnitLink partyOrgUnitLink : unitList) {
                    //参数判断
                    if (StringUtils.isEmpty(partyOrgUnitLink.getUnitId()) && StringUtils.isEmpty(partyOrgUnitLink.getOrgName())) {
                        result.setMessage("单位名称不能为空");
                        result.setCode(JsonObject.FAIL.getCode());
                        break;
                    }
                    // For the FAREN type an orgName alone is not enough; each item needs a unitId,
                    // from which the service can fill the name.
                    if (orgUnitType == OrgUnitTypeEnum.FAREN.getValue() && StringUtils.isEmpty(partyOrgUnitLink.getUnitId())) {
                        result.setMessage("法人单位id不能为空");
                        result.setCode(JsonObject.FAIL.getCode());
                        break;
                    }
                }
            }
        }
        // Any code other than FAIL counts as passed; an exception from the service propagates
        // instead of being turned into a FAIL result.
        if (result.getCode() != JsonObject.FAIL.getCode()) {
            partyOrgUnitLinkService.addOrgUnitLink(unitList, orgUnitType, orgId);
            result.setCode(JsonObject.SUCCESS.getCode());
        }
        return result;
    }


    @ApiOperation(value = "党组织所在单位关联查询")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "orgId", value = "党组织ID", dataType = "String"),
    })
    @GetMapping("/listPartyOrgUnitLink")
    public JsonObject listPartyOrgUnitLink(String orgId) {

        // Builds a parameter map holding only orgId, and a null page, so all links of that org
        // come back in one list.
        ValueMapList result = partyOrgUnitLinkService.listPartyOrgUnitLink(ParamMap.create("orgId", orgId).toMapBean(ValueMap::new), null);
        return new JsonObject(result);
    }


}
