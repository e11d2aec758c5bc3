/*
 * Serves the current user's organization summary as JSON at /module/getInfo. It takes the
 * logged-in user's id and queries OrganizationUserService with that id and user type 1. It then
 * copies orgId, orgName, shortName and userName from the first matching row into a new map.
 */
package com.belvefen.pd.dj.common.module.userinfo;

import com.belvefen.kduck.module.user.UserHolder;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.config.secretlevel.IgnoreSecretLevel;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;

import io.swagger.annotations.Api;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "")
@Api(tags = "获取用户信息")
public class UserInfoConrtoller {

    /**
     * Supplies the organization-user listing that the endpoint reads from.
     */
    @Autowired
    private OrganizationUserService organizationUserService;

    /**
     * 获取用户信息
     */
    @GetMapping("/module/getInfo")
    public JsonObject orgInfo() {
        // The user id comes from the current login held by UserHolder, not from a request
        // parameter.
        String userId = UserHolder.getUserId();
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setUserId(userId);
        orgUserQuery.setUserType(1);
        // The listing call is the only one between IgnoreSecretLevel.ignoreStart and ignoreEnd, so
        // any added call goes outside this pair unless it should share the same mode.
        IgnoreSecretLevel.ignoreStart();
        ValueMapList valueMaps = organizationUserService.listOrganizationUser(orgUserQuery, null);
        IgnoreSecretLevel.ignoreEnd();
        ValueMap result = new ValueMap();
        // CollectionUtils.isNotEmpty returns false for both null and an empty list, so no match
        // yields an empty map. When several rows match, only the first is used.
        if(CollectionUtils.isNotEmpty(valueMaps)) {
            ValueMap valueMap = valueMaps.get(0);
            result.put("orgId",valueMap.getValueAsString("orgId"));
            result.put("orgName",valueMap.getValueAsString("orgName"));
            result.put("shortName",valueMap.getValueAsString("shortName"));
            result.put("userName",valueMap.getValueAsString("userName"));
        }
        // The body therefore carries either all four keys, some possibly with null values, or none
        // of them.
        return new JsonObject(result);
    }

}
