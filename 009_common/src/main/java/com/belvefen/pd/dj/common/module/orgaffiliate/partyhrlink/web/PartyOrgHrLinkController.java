/*
 * REST endpoints under /module/partyorghrlink to list, add and remove links between a party
 * organization and HR organizations, all passing the work to PartyOrgHrLinkService. The two add
 * endpoints share batchUpdate and differ only in the isDelete flag. One keeps stored links that
 * are missing from the request, and the other removes them. The two delete endpoints remove either
 * every link of an organization or chosen link ids. The list endpoint adds HR org names to each
 * row.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "党组织-党组织行政机构关联")
@RestController
@RequestMapping("/module/partyorghrlink")
public class PartyOrgHrLinkController{
    @Autowired
    private DefaultService defaultService;

    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;

    @Autowired
    @Qualifier("HrOrgServiceImpl")
    private HrOrgService hrOrgService;

    /**
     * orgId,传当前组织
     * @param orgId
     * @return
     */
    @DeleteMapping("/deleteOrgHrLinkByOrgId")
    @ApiOperation(value = "取消党组织行政机构关联（机构列表下使用 清空机构下所有关联）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query", dataType = "string", required = true),
    })
    public JsonObject deleteOrgHrLinkByOrgId(String orgId){
        JsonObject result = new JsonObject();
        // A missing orgId is reported as a failure object, not as an exception.
        if(StringUtils.isEmpty(orgId)){
            result.setMessage("orgId不能为空");
            result.setCode(JsonObject.FAIL.getCode());
            return result;
        }else{
            PartyOrgHrLink query = new PartyOrgHrLink();
            query.setOrgId(orgId);
            // Collects every link id of the organization and deletes them in one service call, so
            // the organization text is rebuilt once and ends up empty.
            ValueMapList valueMapList = partyOrgHrLinkService.listPartyOrgHrLink(query,null);
            if(valueMapList!= null && valueMapList.size()>0){
                List<String> linkIdList = new ArrayList<>(valueMapList.size());
                for(PartyOrgHrLink partyOrgHrLink : valueMapList.convertList(PartyOrgHrLink.class)){
                    linkIdList.add(partyOrgHrLink.getHrLinkId());
                }
                partyOrgHrLinkService.delete(linkIdList.toArray(new String[0]));
            }
        }
        // Returns the shared SUCCESS object even when the organization had no links.
        return JsonObject.SUCCESS;
    }

    /**
     * hrLinkId,传要取消的关联id
     * @param hrLinkId
     * @return
     */
    @DeleteMapping("/deleteOrgHrLink")
    @ApiOperation(value = "取消党组织行政机构关联(详细列表使用，取消指定关联)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hrLinkId", value = "党组织行政关联id", paramType = "query", dataType = "string", allowMultiple = true,required = true),
    })
    public JsonObject deleteOrgHrLinkByOrgId(String[] hrLinkId){
        // Skips the call for a null or empty array, because the service's delete reads the first
        // id.
        if(hrLinkId != null && hrLinkId.length > 0){
            partyOrgHrLinkService.delete(hrLinkId);
        }
        return JsonObject.SUCCESS;
    }

    @PutMapping("/addOrgHrLink")
    @ApiOperation(value = "添加党组织行政机构关联(党组织维护处用,若重复选择则会进行覆盖)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query", dataType = "string", required = true),
    })
    public JsonObject addOrgUnitLink(@RequestBody List<PartyOrgHrLink> hrList, String orgId){
        // isDelete false: stored links absent from the body are kept, and only new HR orgs are
        // added.
        return batchUpdate(hrList,orgId,false);
    }

    @PutMapping("/addUpdateOrgHrLink")
    @ApiOperation(value = "添加党组织行政机构关联(党员列表处用)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query", dataType = "string", required = true),
    })
    public JsonObject addUpdateOrgHrLink(@RequestBody List<PartyOrgHrLink> hrList, String orgId){
        // isDelete true: the body becomes the full set, so stored links absent from it are removed
        // and an empty body removes them all.
        return batchUpdate(hrList,orgId,true);
    }

    private JsonObject batchUpdate(List<PartyOrgHrLink> hrList, String orgId, Boolean isDelete){
        JsonObject result = new JsonObject();
        // The do/while(false) lets a break skip the remaining checks. The inner break only leaves
        // the for loop, so the scan stops at the first entry with a blank hrOrgId.
        do {
            if (StringUtils.isEmpty(orgId)) {
                result.setMessage("orgId不能为空");
                result.setCode(JsonObject.FAIL.getCode());
                break;
            }
            if (hrList != null && hrList.size() > 0) {
                for (PartyOrgHrLink partyOrgHrLink : hrList) {
                    if (!StringUtils.isEmpty(partyOrgHrLink.getHrOrgId())) {
                        continue;
                    }
                    result.setMessage("关联行政机构id不能为空");
                    result.setCode(JsonObject.FAIL.getCode());
                    break;
                }
            }
        }while (false);
        // The service runs only when no check set the failure code. A null or empty list passes
        // the checks.
        if(result.getCode() != JsonObject.FAIL.getCode()) {
            partyOrgHrLinkService.addOrgHrLink(hrList, orgId,isDelete);
            result.setCode(JsonObject.SUCCESS.getCode());
        }
        return result;
    }


    @GetMapping(value = "listPartyOrgHrLink")
    @ApiOperation(value = "党组织行政机构关联查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织ID", paramType = "query", dataType = "String")
    })
    public JsonObject listPartyOrgHrLink(String orgId){
        // Unlike the delete endpoint, an empty orgId here throws instead of returning a failure
        // object.
        if(StringUtils.isEmpty(orgId)){
            throw new RuntimeException("orgId 不能为空");
        }
        ValueMapList result = partyOrgHrLinkService.listPartyOrgHrLink(ParamMap.create("orgId", orgId).toMapBean(ValueMap::new),null);
        if(result != null && result.size() > 0){
            // Rows are enriched in place, with two lookups each: the linked HR org by hrOrgId,
            // then its parent by pid.
            for(ValueMap valueMap : result){
                String hrOrgId = (valueMap.convert(PartyOrgHrLink.class)).getHrOrgId();
                HrOrgNode hrOrg = (HrOrgNode)hrOrgService.listHrOrg(new String[]{hrOrgId}).get(0);
                valueMap.put("hrOrgName",hrOrg.getTitle());//关联名称
                valueMap.put("hrOrgParentName",((HrOrgNode)hrOrgService.listHrOrg(new String[]{hrOrg.getPid()}).get(0)).getTitle());//父节点名称
            }
        }
        // Wraps the enriched row list, which may be null or empty, in the response.
        return new JsonObject(result);
    }

}
