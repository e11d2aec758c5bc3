/*
 * Exposes one GET endpoint that fetches the user tree of a unit under a provider from the org-user
 * service. It looks up each listed user's party record and returns User objects for those whose
 * political status maps to a configured party-member code. Lookups that fail are logged and left
 * out of the result.
 */
package com.belvefen.pd.dj.common.module.partyorg.web;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.partyorg.service.TempPositionService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.utils.BasicUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "基础表-同步用户的政治面貌 临时测试表管理")
@RestController("TempController")
@ModelResource
@RequestMapping("/module/temp")
public class TempController  {

    @Autowired
    private CrccOrgUserService crccOrgUserService;

    @Autowired
    private DefaultService defaultService;

    @Autowired
    private UserService userService;

    @Autowired
    private TempUserService tempUserService;

    @Autowired
    private CrccreProperties crccreProperties;

    @Autowired
    private TempPositionService tempPositionService;

    private final Log logger = LogFactory.getLog(getClass());

    @GetMapping("/getSecondUnitPartyNum")
    @ApiOperation(value = "获取二级集团下的党员数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "党组织ID", paramType="query"),
            @ApiImplicitParam(name = "unitId", value = "单位ID", paramType="query")
    })
    public JsonObject order(String providerId, String unitId) {

        OrgInfo orgInfo =
                crccOrgUserService.secondUnitUserTree(providerId, unitId);
        List<Map<String, List<String>>> hrUserIds = new ArrayList<>();
        // TempUserService flattens the tree's children into maps from unit name to user entries,
        // filling hrUserIds.
        tempUserService.listAllHrUserIds(hrUserIds, orgInfo.getChildren());
        List<User> res = new ArrayList<>();
        hrUserIds.forEach(map -> map.forEach((unitName, userIds) -> {
            userIds.forEach(userId -> {

                // Each entry is split on "_". Part 0 is the id used for the party record lookup
                // and part 1 is the name copied onto the User. For example, "123_abc" gives id
                // "123" and name "abc".
                String userIdStr = userId.split("_")[0];
                String name = userId.split("_")[1];
                DwUser dwUser = null;
                try {
                    dwUser = crccOrgUserService.getDwUser(providerId, userIdStr);
                } catch (Exception e) {
                    // A failed lookup is recorded through addErrorLog and printed. dwUser then
                    // stays null, so this user is skipped and the loop carries on.
                    BasicUtils.addErrorLog(e.getMessage(), providerId, userIdStr, unitName, tempUserService);
                    BasicUtils.printLog("党务查询报错人员：" + userIdStr, logger);
                }

                if (dwUser != null && dwUser.getPoliticalStatus() != null) {
                    // The political status is mapped through the configured party-member code
                    // table. A status missing from the table or mapped to an empty code yields no
                    // User.
                    String politicalCode =
                            (String) crccreProperties.getPartyMemberPoliticalCodes().get(dwUser.getPoliticalStatus());
                    if (politicalCode != null && !politicalCode.equals("")) {
                        User user = new User();
                        BasicUtils.setUser(dwUser, user, providerId, politicalCode, name, unitName);
                        res.add(user);
                    }
                }
            });


        }));

        return new JsonObject(res);

    }
}
