/*
 * Serves the /positionuser REST endpoints that link users to positions and set their office names
 * and types. Most write endpoints hand their request values to PositionUserService and turn its
 * integer status into a JsonObject through jsonObjectByStatus. The list endpoint takes a different
 * path for positions of type 2 whose positionId splits on "_" into three parts. For those it
 * fetches users from CrccOrgUserService, keeps only those whose political status is a key in a
 * CrccreProperties map, pages them in memory and builds a PositionUser row for each. Where a
 * creator or filter user id is needed, it comes from AuthUserThreadLocal whenever a user is logged
 * in.
 */
package com.belvefen.kduck.module.position.web;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.auth.AuthUserInfo;
import com.belvefen.kduck.auth.AuthUserThreadLocal;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccount;
import com.belvefen.kduck.module.orguseraccount.service.OrgUserAccountQuery;
import com.belvefen.kduck.module.position.service.Position;
import com.belvefen.kduck.module.position.service.PositionService;
import com.belvefen.kduck.module.position.service.PositionUser;
import com.belvefen.kduck.module.position.service.PositionUserParam;
import com.belvefen.kduck.module.position.service.PositionUserQuery;
import com.belvefen.kduck.module.position.service.PositionUserService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiParamRequest;
import com.belvefen.utils.BasicUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/positionuser")
@Api(tags="岗位用户管理【职位】")
@ModelResource("岗位用户管理【职位】")
public class PositionUserController {
    @Autowired
    private PositionUserService positionUserService;
    @Autowired
    private PositionService positionService;
    @Autowired
    private CrccOrgUserService crccOrgUserService;
    /**
     * Supplies the political-status map that userListByPositionId uses to decide which users to
     * keep.
     */
    @Autowired
    private CrccreProperties crccreProperties;

    /**
     * Translates service status codes into responses: 2, 3, 4 and 5 each give code -1 with their
     * own message, and any other value, such as 0 or 1, gives the shared SUCCESS object. The
     * checks are plain equality tests, so their order does not change the result.
     */
    private JsonObject jsonObjectByStatus(int status) {
        if(status == 2){
            return new JsonObject(null, -1, "岗位下已存在用户");
        }
        if(status == 4){
            return new JsonObject(null, -1, "用户已存在主职位");
        }
        if(status == 3){
            return new JsonObject(null, -1, "用户不在岗位所在的机构下");
        }
        if(status == 5){
            return new JsonObject(null, -1, "机构内的职位名称不能重复");
        }
        return JsonObject.SUCCESS;
    }



    @PostMapping("/addPositionUser")
    @ApiOperation("添加岗位人员【职位】")
    @ModelOperate(name = "添加岗位人员【职位】", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "positionId", value = "岗位主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "用户姓名", paramType = "query"),
            @ApiImplicitParam(name = "officeName", value = "职位名称", paramType = "query", required = true),
            @ApiImplicitParam(name = "officeType", value = "职位类型 1主职、兼职【2借调、3挂职】", paramType = "query", required = true),
            @ApiImplicitParam(name = "createUserId", value = "创建人", paramType = "query")
    } )
    public JsonObject addPositionUser(@RequestParam("positionId")String positionId,
                                      @RequestParam(value ="userId",required = false)String userId ,
                                      @RequestParam(value = "userName",required = false)String userName,
                                      @RequestParam("officeName")String officeName,
                                      @RequestParam("officeType") String officeType,
                                      @RequestParam(value = "createUserId",required = false) String createUserId){

        // When a user is logged in, that user's id replaces any createUserId sent in the request.
        // Otherwise the request value, possibly null, is passed on.
        AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();
        if(authUserInfo.getUser() != null){
            createUserId = authUserInfo.getUser().getUserId();
        }

        // The service's integer result is the only outcome signal here, so its meaning depends
        // entirely on the mapping in jsonObjectByStatus.
        int status = positionUserService.addPositionUser(positionId, userId, userName, officeName, officeType, createUserId);
        return jsonObjectByStatus(status);
    }

    @PostMapping("/addBatchPostUser")
    @ApiOperation("批量添加岗位人员【职位】")
    @ModelOperate(name = "批量添加岗位人员【职位】", group = "2")
    @ApiParamRequest(
            @ApiField(name = "positionId", value = "岗位主键", paramType = "query", required = true)
    )
    @ApiJsonRequest({
            @ApiField(name = "userId", value = "用户ID", required = true),
            @ApiField(name = "userName", value = "用户姓名", required = true),
            @ApiField(name = "officeName", value = "职位名称", required = true),
            @ApiField(name = "officeType", value = "职位类型（1为主职，2为借调，3为挂职）", required = true)
    })
    public JsonObject addBatchPostUser(@RequestParam("positionId") String positionId,
    	@RequestBody List<PositionUserParam> positionUserParams){
        // Unlike the single-add endpoint, this one gets no status code back, so any exception from
        // the service becomes a code -1 response carrying the exception message.
        try {
            // Stays null when no user is logged in, because there is no request parameter to fall
            // back on.
            String createUserId = null;
            AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();
            if(authUserInfo.getUser() != null){
                createUserId = authUserInfo.getUser().getUserId();
            }
            positionUserService.addBatchPostUser(positionId,createUserId,positionUserParams);
        } catch (Exception e) {
            JsonObject jsonObject = new JsonObject(null, -1, e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    @PostMapping("/addUserToPosition")
    @ApiOperation("添加人员到岗位【职位】")
    @ModelOperate(name = "添加人员到岗位【职位】", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "positionUserId", value = "用户岗位主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query",required = true),
            @ApiImplicitParam(name = "userName", value = "用户姓名", paramType = "query", required = true)
    } )
    public JsonObject addUserToPosition (@RequestParam("positionUserId") String positionUserId,
                                         @RequestParam("userId") String userId,
                                         @RequestParam("userName")String userName){
        // Uses the same status mapping as addPositionUser, so codes 2 to 5 come back as error
        // messages.
        int status = positionUserService.addUserToPosition(positionUserId, userId, userName);
        return jsonObjectByStatus(status);
    }

    @PutMapping("/updateUserToPosition")
    @ApiOperation("更新人员到岗位【职位】")
    @ModelOperate(name = "更新人员到岗位【职位】", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "positionUserId", value = "用户岗位主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "userName", value = "用户姓名", paramType = "query", required = true),
            @ApiImplicitParam(name = "officeName", value = "职位名称", paramType = "query", required = true),
            @ApiImplicitParam(name = "officeType", value = "职位类型", paramType = "query", required = true),
    } )
    public JsonObject updateUserToPosition(@RequestParam("positionUserId") String positionUserId,
                                           @RequestParam("userId") String userId,
                                           @RequestParam("userName")String userName,
                                           @RequestParam("officeName")String officeName,
                                           @RequestParam("officeType")String officeType){
        // The service status is mapped the same way as in the add endpoints; code 5 gives the
        // message about duplicate office names.
        int status = positionUserService.updateUserToPosition(positionUserId, userId, userName, officeName, officeType);
        return jsonObjectByStatus(status);
    }

    @DeleteMapping("/deletePositionUser")
    @ApiOperation("删除岗位人员")
    @ModelOperate(name = "删除岗位人员", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "positionUserIds", value = "用户岗位主键", paramType = "query", allowMultiple = true, required = true),

    } )
    public JsonObject deletePositionUser(@RequestParam("positionUserIds") String[] positionUserIds){
        // The ids are bound from a repeated query parameter. The response is always SUCCESS,
        // because the service call returns nothing that is checked.
        positionUserService.deletePositionUser(positionUserIds);
        return JsonObject.SUCCESS;
    }


    @DeleteMapping("/clearPositonUser")
    @ApiOperation("清空岗位人员")
    @ModelOperate(name = "清空岗位人员", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "positionUserId", value = "用户岗位主键", paramType = "query", required = true),

    } )
    public JsonObject clearPositonUser(@RequestParam("positionUserId") String positionUserId){
        // Returns SUCCESS unconditionally once the service call completes without throwing.
        positionUserService.clearPositonUser(positionUserId);
        return JsonObject.SUCCESS;
    }

    @PutMapping("/updateOrder")
    @ApiOperation("拖动更新排序")
    @ModelOperate(name = "拖动更新排序", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentId", value = "岗位主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "id", value = "岗位用户主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "order", value = "当前移动到的位置", paramType = "query", required = true)
    } )
    public JsonObject updateOrder(@RequestParam("parentId") String parentId,
    	@RequestParam("id") String id,
        @RequestParam("order") Integer order){
        // The order value is the target slot of the dragged row, scoped to the position given as
        // parentId.
        positionUserService.updateOrder(parentId,id,order);
        return JsonObject.SUCCESS;
    }

    @GetMapping("/list")
    @ApiOperation("查询岗位人员关联信息")
    @ModelOperate(name = "查询岗位人员关联信息", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "positionId", value = "岗位主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "officeName", value = "职位名称", paramType = "query"),
            @ApiImplicitParam(name = "officeType", value = "职位类型", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query"),
            @ApiImplicitParam(name = "orgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "用户姓名", paramType = "query")
    } )
    public JsonPageObject listPositionUser(@ApiIgnore PositionUserQuery query,
        @ApiIgnore Page page



    ){
        // This is the exclusive end index of the requested page, not a size. For example,
        // currentPage 3 with pageSize 10 gives 30, so the page slice runs from 20 to 30.
        int pageSize= page.getCurrentPage()*page.getPageSize();

        // Without a non-empty positionId, or when any later condition fails, the method falls
        // through to an empty page with null data.
        if (query.getPositionId()!=null&&!"".equals(query.getPositionId())){
            Position position = positionService.getPosition(query.getPositionId());
            // Only type-2 positions whose positionId has exactly three "_"-separated parts are
            // served. The first part is the provider id passed to CrccOrgUserService.
            if (position.getPositionType()==2&&position.getPositionId()!=null){
                String[] params = position.getPositionId().split("_");
                if (params.length ==3){
                    String providerId = params[0];
                    // Passing true makes the helper drop users whose political status is not
                    // listed in CrccreProperties, so both the count and the rows reflect the
                    // filtered set.
                    List<UserInfo> userInfoList = this.userListByPositionId(query.getPositionId(), true);
                    if(userInfoList != null) {
                        // The total is set from the full filtered list before slicing, so the
                        // client sees the overall number of matches and not the page length.
                        page.setCount(userInfoList.size());
                    }
                    // Both bounds are capped at the list size. For example, with 25 users and
                    // pageSize 10, page 3 gives subList(20, 25), five rows, while page 4 gives
                    // subList(25, 25), an empty list.
                    userInfoList =userInfoList.subList(Math.min(pageSize-page.getPageSize(),userInfoList.size()),pageSize<userInfoList.size()?pageSize:userInfoList.size());
                    List<PositionUser> collect = userInfoList.stream().map(
                        userInfo -> {
                            // Each row gets the position's own name as its office name, whatever
                            // the user's other positions are called.
                            return getPositionUser(providerId, userInfo, position.getPositionName());
                        }
                    ).collect(Collectors.toList());

                    return new JsonPageObject(page, collect);

                }

            }

        }
        // The fallback keeps the page object as it arrived, since no count was set on this path.
        return new JsonPageObject(page, null);
    }
    /**
     * Resolves users for a type-2 position with a three-part positionId. It uses the first part as
     * the provider id and the third part as the position key at the provider. It returns null when
     * the position does not match, and returns the provider's list, filtered in place, otherwise.
     * With isPartyUser true, a user is kept only when a DwUser exists and its political status is
     * a key in the configured map.
     */
    public List<UserInfo> userListByPositionId(String positionId, Boolean isPartyUser) {
        List<UserInfo> userInfoList = null;
        Position position = positionService.getPosition(positionId);
        if (position.getPositionType()==2&&position.getPositionId()!=null){
            String[] params = position.getPositionId().split("_");
            if (params.length ==3){
                String providerId = params[0];
                userInfoList = crccOrgUserService.listPositionUser(providerId, params[2]);
                if(isPartyUser && userInfoList != null){
                    for(int i = 0; i < userInfoList.size(); i++){
                        UserInfo userInfo = userInfoList.get(i);
                        DwUser dwUser = crccOrgUserService.getDwUser(providerId,String.valueOf(userInfo.getId()));
                        if(dwUser != null){
                            if(crccreProperties.getPartyMemberPoliticalCodesOnlyOne().get(dwUser.getPoliticalStatus()) == null){
                                // Decrementing i after a removal makes the loop look again at the
                                // slot that the next element shifted into. For example, removing
                                // index 2 of 5 moves the old index 3 to 2, and i++ brings i back
                                // to 2.
                                userInfoList.remove(i--);
                            }
                        }else{
                            // A user with no DwUser record is dropped, because there is no
                            // political status to check.
                            userInfoList.remove(i--);
                        }
                    }
                }
            }
        }
        return userInfoList;
    }
    /**
     * Builds one list row from provider data. The org path comes only from the first position the
     * provider lists for the user. If the user has no positions, orgPathName is left unset.
     */
    PositionUser getPositionUser(String providerId, UserInfo userInfo, String positionName){
        PositionUser positionUser = new PositionUser();
        positionUser.setUserName(userInfo.getName());
        // Concatenating with an empty string turns the provider id into the String form
        // PositionUser expects.
        positionUser.setUserId(userInfo.getId()+"");
        positionUser.setOfficeName(positionName);
        List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(providerId,userInfo.getId()+"");
        if(positionInfos != null && !positionInfos.isEmpty()){
            // The path is looked up by the position id, not by the user id, so it describes where
            // that first position sits.
            List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(providerId, positionInfos.get(0).getId() + "");
            positionUser.setOrgPathName(BasicUtils.getOrgPath(orgPath));
        }
        return positionUser;
    }

    @GetMapping("/getPositions")
    @ApiOperation("查询人员岗位信息")
    @ModelOperate(name = "查询人员岗位信息", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "userId", value = "用户主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query", required = true)
    } )
    public JsonObject getPositions(@RequestParam("userId") String userId,
                                   @RequestParam("orgId") String orgId){
        // The positions found for the user within the given org are returned as the data of a
        // success object.
        List<Position> positions = positionUserService.getPositions(userId, orgId);
        return new JsonObject(positions);
    }

    @PutMapping("/updateOfficeName")
    @ApiOperation("更新职位名称")
    @ModelOperate(name = "更新职位名称", group = "2")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "positionUserId", value = "职位主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "officeName", value = "职位名称", paramType = "query", required = true)
    } )
    public JsonObject updateOfficeName(String positionUserId,String officeName){
        // The status is mapped like the other writes, so 5 gives the duplicate-office-name
        // message.
        int state = positionUserService.updateOfficeName(positionUserId, officeName);
        return jsonObjectByStatus(state);
    }

    @GetMapping(value ="/listOrgUserAccount")//获取待选人员列表
    @ApiOperation("待选用户列表")
    @ModelOperate(name = "待选用户列表", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "accountName", value = "账号", paramType = "query"),
            @ApiImplicitParam(name = "positionId",value="岗位主键",paramType="query",required=true),
            @ApiImplicitParam(name = "accountState", value = "账号状态（1：活动，2：作废）", paramType = "query"),
            @ApiImplicitParam(name="forPostType",value="待选类型（1：主职，2：兼职）",paramType="query",required=true),
    })
    public JsonPageObject listOrgUserAccount(@ApiIgnore OrgUserAccountQuery paramMap,
        @RequestParam("positionId")String positionId,
        @ApiIgnore  Page page) {

        // Comparing the constant against the value means an absent forPostType also counts as not
        // "1" and gets the user filter.
        if(!"1".equals(paramMap.getValueAsString("forPostType"))){//非主职时带上当前登录用户ID
            AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();
            if(authUserInfo.getUser() != null){
                paramMap.setUserId(authUserInfo.getUser().getUserId());
            }
        }
        // The same Page object goes to the service and then into the response alongside the
        // returned accounts.
        List<OrgUserAccount> orgUserAccounts = positionUserService.listOrgUserAccount(paramMap, positionId,page);
        return new JsonPageObject(page,orgUserAccounts);
    }

}
