/*
 * Exposes REST endpoints under /scope that add, delete, check and list management scopes linking
 * organizations to managers, with storage and queries delegated to ScopeService. Adding by
 * organization first rewrites each manager id into providerId_userId form, loads that person from
 * CrccOrgUserService, rejects anyone whose political status has no configured party-member code,
 * and adds or updates a User through UserService before writing the scope. The add and delete
 * endpoints catch exceptions from the scope service call and answer with a JsonObject carrying
 * code -1 and the exception message, otherwise JsonObject.SUCCESS. Listing endpoints hand one Page
 * instance to the service and then wrap it with the results in a JsonPageObject.
 */
package com.belvefen.kduck.module.scope.web;

import com.belvefen.Constant;
import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccount;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountQuery;
import com.belvefen.kduck.module.scope.service.ManagerType;
import com.belvefen.kduck.module.scope.service.ScopeManager;
import com.belvefen.kduck.module.scope.service.ScopeOrgan;
import com.belvefen.kduck.module.scope.service.ScopeService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.query.UserNoStateQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 管理范围控制器类
 * 提供管理范围新增、删除、查询的相关接口
 */
@RestController
@RequestMapping("/scope")
@Api(tags = "管理范围")
@ModelResource("管理范围")
public class ScopeController {

    /**
     * Backs every endpoint; scope records are read and written only through this service.
     */
    @Autowired
    private ScopeService scopeService;

    /**
     * Used only by addScopeByOrg to add or update the user built from the middle-store record.
     */
    @Autowired
    private UserService userService;

    /**
     * Supplies the DwUser record for a provider id and manager id; a null result stops
     * addScopeByOrg.
     */
    @Autowired
    private CrccOrgUserService crccOrgUserService;

    /**
     * Its party-member code map is keyed by political status; a missing or empty code means the
     * person may not be authorized.
     */
    @Autowired
    private CrccreProperties crccreProperties;

    /**
     * Runs UserNoStateQuery so addScopeByOrg can tell whether a user with the normalized id
     * already exists.
     */
    @Autowired
    private DefaultService defaultService;

    /**
     * 接口实现，根据机构主键、机构名称、管理对象和管理类型新增管理范围
     *
     * @param orgId        机构主键
     * @param orgName      机构名称
     * @param scopeManagers 管理对象
     * @param managerType  管理类型
     * @param isReplace    是否覆盖之前的数据
     * @return Json对象
     */
    @PostMapping("/addScopeByOrg")
    @ApiOperation("根据机构新增管理范围")
    @ModelOperate(name = "根据机构新增管理范围",group = "2")
    @ApiImplicitParams({
            // isReplace is a primitive boolean with no @RequestParam, so Spring binds it to false
            // when the parameter is absent.
            @ApiImplicitParam(name = "orgId", value = "机构主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "orgName", value = "机构名称", required = true,paramType = "query"),
            @ApiImplicitParam(name = "managerType", value = "管理对象类型", required = true,paramType = "query"),
            @ApiImplicitParam(name = "isReplace", value = "是否覆盖之前的数据，默认为false，如果设置为true，则每次新增会删除对应机构下的所有对象重新添加",paramType = "query"),
    })
    public JsonObject addScopeByOrg(String orgId, String orgName,@RequestBody ScopeManager[] scopeManagers,String managerType,boolean isReplace) {
        //将管理对象主键都改成 提供方ID_用户ID 的形式
        for(int i = 0 ; i < scopeManagers.length ; i++ ){
            // Managers are handled one at a time in array order; a rejected manager returns at
            // once, so users already added or updated for earlier entries stay, and no scope is
            // written for any entry.
            ScopeManager scopeManager = scopeManagers[i];
            // Example: provider "P1" with manager "1001" becomes "P1_1001", while an id already
            // holding "_" is kept. The array element itself is changed, so scopeService later
            // receives the prefixed ids.
            if(!scopeManager.getManagerId().contains("_")){
                scopeManager.setManagerId(scopeManager.getProviderId()+"_"+scopeManager.getManagerId());
            }

            // Only the first row of the lookup matters, and only to choose between addUser and
            // updateUser further down.
            User hasUser = null;
            ValueMap parameterMap = new ValueMap();
            // The query uses the prefixed id, not the raw id from the request body.
            parameterMap.setValue("userId",scopeManager.getManagerId());
            QuerySupport queryBean = defaultService.getQuery(UserNoStateQuery.class,parameterMap);
            List<User> users = defaultService.list(queryBean)
                    .convertList(User::new);
            if(users!=null&&!users.isEmpty()){
                hasUser = users.get(0);
            }
            //获取中间库人员信息，判断是否为党员，新增或更新党员用户
            DwUser dwUser = crccOrgUserService.getDwUser(scopeManager.getProviderId(),scopeManager.getManagerId());
            // The DwUser was fetched with the provider id and the already-prefixed manager id;
            // without a record the whole request ends with a message instead of a failure code.
            if(dwUser==null){
                return new JsonObject("无此人信息");
            }
            // A fresh User is filled from the middle-store record rather than from hasUser, so
            // fields not set here are not copied from the existing row.
            User user = new User();
            user.setOrgId(orgId);
            user.setUserName(dwUser.getName());
            // The gender value from the middle store is translated through the Constant.GENFER
            // map.
            user.setGender(Constant.GENFER.get(dwUser.getGender()));
            user.setIdCardNum(dwUser.getIdentityCard());
            // The user id comes from the middle-store numeric id turned into a string, not from
            // the prefixed manager id.
            user.setUserId(dwUser.getId()+"");
            String politicalStatus = dwUser.getPoliticalStatus();
            // The configured map is looked up by the raw political status; its value is cast to
            // String.
            String politicalCode = (String) crccreProperties.getPartyMemberPoliticalCodes().get(politicalStatus);
            // Both null and "" count as no code, and the response uses JsonObject.FAIL's code with
            // the person's name in the message.
            if(StringUtils.isEmpty(politicalCode)){
                return new JsonObject(null,JsonObject.FAIL.getCode(),dwUser.getName()+"不是党员，不能添加授权");
            }
            user.setPolitical(politicalStatus);
            // The creator name is set to the provider id, not to the logged-in user.
            user.setCreateUserName(scopeManager.getProviderId());
            user.setCreateDate(new Date());

            // The type is stored as an extra map entry, and the state is always set to active, so
            // updating an existing user also reactivates it.
            user.put("userType",1);
            user.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
            // When the lookup found nothing, an insert is tried first, and any exception from
            // addUser is swallowed and answered with updateUser instead; an existing user is
            // always updated.
            if(hasUser==null){
                try {
                    userService.addUser(user);
                }catch (Exception e){
                    userService.updateUser(user);
                }
            }else{
                userService.updateUser(user);
            }

        }
        // Runs only after every manager passed the checks. The managerType string is converted
        // with ManagerType.getValue, and this catch turns a failure into code -1 but does not undo
        // the user writes above.
        try{
            // The array passed here now carries the normalized manager ids.
            scopeService.addScopeByOrg(orgId,orgName,scopeManagers, ManagerType.getValue(managerType),isReplace);
        }catch(Exception e){
            JsonObject jsonObject = new JsonObject(null, -1, e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    /**
     * 接口实现，根据管理对象、管理对象名称、机构和管理类型新增管理范围
     *
     * @param managerId   管理对象主键
     * @param managerName 管理对象名称
     * @param scopeOrgans 机构
     * @param managerType 管理类型
     * @param isReplace   是否覆盖之前的数据
     * @return Json对象
     */
    @PostMapping("/addScopeByManager")
    @ApiOperation("根据管理对象新增管理范围")
    @ModelOperate(name = "根据管理对象新增管理范围",group = "2")
    @ApiImplicitParams({
            // isReplace binds to false when absent, for the same reason as in addScopeByOrg.
            @ApiImplicitParam(name = "managerId", value = "管理对象主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "managerName", value = "管理对象名称", required = true,paramType = "query"),
            @ApiImplicitParam(name = "managerType", value = "管理对象类型", required = true,paramType = "query"),
            @ApiImplicitParam(name = "isReplace", value = "是否覆盖之前的数据，默认为false，如果设置为true，则每次新增会删除对应管理对象下的机构重新添加",paramType = "query"),
    })
    public JsonObject addScopeByManager(String managerId, String managerName, @RequestBody ScopeOrgan[] scopeOrgans,String managerType, boolean isReplace) {
        // Unlike addScopeByOrg, no user lookup, party-member check or id rewriting is done; the
        // request values go straight to the service.
        try{
            scopeService.addScopeByManager(managerId,managerName,scopeOrgans, ManagerType.getValue(managerType),isReplace);
        }catch(Exception e){
            JsonObject jsonObject = new JsonObject(null, -1, e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }


    /**
     * 根据机构主键和管理对象删除管理范围
     *
     * @param orgIds    机构主键数组
     * @param managerIds 管理对象主键数组
     * @return JsonObject 返回JSON对象，包含成功或失败的信息
     */
    @DeleteMapping("/deleteScope")
    @ApiOperation("根据机构主键和管理对象删除管理范围")
    @ModelOperate(name = "根据机构主键和管理对象删除管理范围",group = "2")
    @ApiImplicitParams({
            // orgIds is optional and is passed to the service as received, possibly null;
            // managerIds is marked required in the docs.
            @ApiImplicitParam(name = "orgIds", value = "机构主键", allowMultiple = true,paramType = "query"),
            @ApiImplicitParam(name = "managerIds", value = "管理对象主键", allowMultiple = true, required = true,paramType = "query")
    })

    public JsonObject deleteScope(String[] orgIds, String[] managerIds) {
        // The self-removal check throws inside this try, so it also ends up as a code -1 response
        // with its message.
        try{
            com.belvefen.kduck.module.user.service.User user = UserHodler.getUser();
            String userID = user.getUserId();
            if(managerIds!=null){
                // This is an exact string match between each given manager id and getUserId() of
                // the logged-in user; a null managerIds array skips the check.
                if(Arrays.asList(managerIds).contains(userID))
                    throw new RuntimeException("移除授权对象不能移除自己");
            }
            scopeService.deleteScope(orgIds,managerIds);
        }catch(Exception e){
            JsonObject jsonObject = new JsonObject(null, -1, e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    /**
     * 接口实现，判断对象是否在机构下存在管理范围
     *
     * @param orgId       机构主键
     * @param managerId   管理对象主键
     * @param managerType 管理类型
     * @return Json对象
     */
    @GetMapping("/exist")
    @ApiOperation("判断对象是否在机构下存在管理范围")
    @ModelOperate(name = "判断对象是否在机构下存在管理范围",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "managerId", value = "管理对象主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "managerType", value = "管理对象类型", required = true,paramType = "query"),
    })
    public JsonObject exist(String orgId, String managerId, String managerType) {
        // managerType is converted with ManagerType.getValue before the lookup; the boolean is
        // returned as the data of a new JsonObject.
        boolean exist = scopeService.exist(orgId, managerId, ManagerType.getValue(managerType));
        JsonObject success = new JsonObject();
        success.setData(exist);
        return success;
    }

    /**
     * 接口实现，查询机构管理范围下的管理对象
     *
     * @param orgId       机构主键
     * @param managerType 管理类型
     * @param page        分页
     * @param managerName 管理对象名称
     * @return Json对象
     */
    @GetMapping(value = "/listManager")
    @ApiOperation("查询机构管理范围下的管理对象")
    @ModelOperate(name = "查询机构管理范围下的管理对象",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "managerType", value = "管理对象类型",  paramType = "query"),
            @ApiImplicitParam(name = "managerName", value = "管理对象名称",  paramType = "query"),
    })
    public JsonPageObject listManager(String orgId, String managerType, String managerName, @ApiIgnore Page page) {
        // managerType is optional in the docs but is still converted with ManagerType.getValue.
        // The same Page object goes to the service and then into the response.
        List<ScopeManager> scopeManagerList = scopeService.listManager(orgId, ManagerType.getValue(managerType), managerName, page);
        return new JsonPageObject(page, scopeManagerList);
    }

    /**
     * 接口实现，查询管理对象下的机构
     *
     * @param managerId  管理对象主键
     * @param orgName    机构名称
     * @param managerType    管理类型
     * @param page       分页
     * @return Json对象
     */
    @GetMapping(value = "/listOrg")
    @ApiOperation("查询管理对象下的机构")
    @ModelOperate(name = "查询管理对象下的机构",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "managerId", value = "管理对象主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "orgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "managerType", value = "机构名称", paramType = "query")
    })
    public JsonPageObject listOrg(String managerId, String orgName,String managerType, @ApiIgnore Page page) {
        // Here managerType is passed to the service as the raw string, without
        // ManagerType.getValue.
        List<ScopeOrgan> scopeOrgans = scopeService.listOrg(managerId, orgName,managerType, page);
        return new JsonPageObject(page, scopeOrgans);
    }

    /**
     * 接口实现，查询机构下的分级授权对象
     *
     * @param orgId  机构主键
     * @return Json对象
     */
    @GetMapping("/listScopeObjs")
    @ApiOperation("查询机构下的分级授权对象")
    @ModelOperate(name = "查询机构下的分级授权对象",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构主键", required = true,paramType = "query")
    })
    public JsonObject listScopeObjs(@RequestParam("orgId") String orgId) {
        // The service's rows are returned as the data without reshaping.
        ValueMapList valueMaps = scopeService.listScopeObjs(orgId);
        return new JsonObject(valueMaps);
    }


    /**
     * Filter parameters other than organizationId bind into OrgUserAccountQuery, while
     * organizationId is required and bound separately.
     */
    @GetMapping(value = "/listOrgUserAccount")
    @ApiOperation("待选用户列表")
    @ModelOperate(name = "待选用户列表",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "organizationId", value = "当前机构ID", paramType = "query",required = true),
            @ApiImplicitParam(name = "orgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "userType", value = "用户类型（1：业务用户，2：管理用户）", paramType = "query"),
            @ApiImplicitParam(name = "accountName", value = "账号", paramType = "query"),
            @ApiImplicitParam(name = "accountState", value = "账号状态（1：活动，2：作废）", paramType = "query")
    })
    public JsonPageObject listOrgUserAccount(@ApiIgnore OrgUserAccountQuery paramMap, @RequestParam("organizationId") String organizationId, @ApiIgnore Page page) {
        // The query, the current organization id and the Page all go to the service, and the same
        // Page is returned with the list.
        List<OrgUserAccount> list = scopeService.listOrgUserAccount(paramMap,organizationId,page);
        return new JsonPageObject(page, list);
    }

}
