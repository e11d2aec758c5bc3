package com.belvefen.crccre.orguser.web;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.bean.SecondUnitInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.crccre.orguser.web.model.ProUserIdModal;
import com.belvefen.crccre.task.SyncTempToUser;
import com.belvefen.kduck.module.position.service.Position;
import com.belvefen.kduck.module.position.service.PositionService;
import com.belvefen.kduck.module.scope.service.ScopeOrgan;
import com.belvefen.kduck.module.scope.service.ScopeService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPost;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUser;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempPositionService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempUserService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Holds no state of its own beyond the injected services, so each request works only from its
 * parameters, the current user and service results; errors are returned as a JsonObject with code
 * -1 or JsonObject.FAIL plus a message rather than thrown.
 */
@Api(tags = "远程调用客户接口")
@RestController
@RequestMapping("/workbench/crcc")
public class CrccUserController {

    /**
     * Main source of HR units, departments, positions, users, party-member details (DwUser),
     * parent lookups and the party-link marking done by isLinkParty.
     */
    @Autowired
    private CrccOrgUserService crccOrgUserService;

    /**
     * Supplies the HR org code used by getSecondUnitById and the map of political-status codes
     * whose keys decide whether a person counts as a party member.
     */
    @Autowired
    private CrccreProperties crccreProperties;

    /**
     * Party-side users: used to keep only HR users who also exist here, and to read a user's
     * createUserName, which scopeOrgIdsByUserId uses as the providerId.
     */
    @Autowired
    private UserService userService;

    /**
     * Maps composite position ids (providerId_orgId_positionId) back to party org ids in
     * scopeOrgIdsByUserId.
     */
    @Autowired
    private PositionService positionService;

    /**
     * Gives the orgs directly in a user's authorization scope.
     */
    @Autowired
    private ScopeService scopeService;

    /**
     * Stores the links between party orgs and HR org nodes; queried by orgId or orgIds.
     */
    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;

    /**
     * Only used to read a party org's parent id in getOrgUserTree(orgId).
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * Runs the HR-to-party sync jobs; both calls run on their own new threads.
     */
    @Autowired
    private SyncTempToUser syncTempToUser;

    /**
     * Reads HR org/post rows from the temp tables by parentId or by a set of orgPostIds.
     */
    @Autowired
    private TempPositionService tempPositionService;

    /**
     * Reads HR people from the temp tables by post, scope tree paths, name pattern or id card
     * number, optionally paged.
     */
    @Autowired
    private TempUserService tempUserService;

    @Autowired
    private OrganizationUserService organizationUserService;

    /**
     * Returns a synthetic top node whose children are all second-level units; other endpoints
     * reuse it by calling this method and casting getData() back to OrgInfo.
     */
    @GetMapping("listSecondUnit")
    @ApiOperation("获取所有二级集团单位集合")
    public JsonObject listSecondUnit(){
        // Each unit is changed in place, so the same objects end up as children of the synthetic
        // root.
        List<SecondUnitInfo> unitInfoList = crccOrgUserService.listSecondUnit();
        unitInfoList.forEach(item->{
            // These placeholder keys are set before putAll, so a root map holding the same keys
            // overwrites them.
            item.put("loading", false);
            item.put("children",new String[0]);
            // providerId must be taken from the unit's own id before putAll, because the root
            // organization's fields are merged over the unit and can replace id with the root
            // org's id.
            item.put("providerId",item.getId());
            // Assumes the unit's root entry was deserialized as a LinkedHashMap; its fields become
            // the node's id, name and other keys.
            OrgInfo orgInfo1 = new OrgInfo((LinkedHashMap)item.get("root") );
            item.putAll(orgInfo1);
            item.put("title",orgInfo1.getName());
        });

        // Fixed top node with id 1 and a fixed group name and title; it is built fresh on every
        // call.
        OrgInfo orgInfo = new OrgInfo();
        orgInfo.setId(1);
        orgInfo.setName("示例集团");
        orgInfo.setFullname("示例集团");
        orgInfo.put("title","示例集团");
        orgInfo.setChildren(unitInfoList);

        return  new JsonObject(orgInfo);
    }


    @GetMapping("getSecondUnitById")
    @ApiOperation("根据二级集团的标识ID查询二级集团")
    public JsonObject getSecondUnitById(){
        // Takes no request input: the providerId always comes from the configured HR org code.
        String providerId = crccreProperties.getHrOrgCode();
        OrgInfo secondUnitById = crccOrgUserService.getSecondUnitById(providerId);

        return  new JsonObject(secondUnitById);
    }


    /**
     *
     * @param list 待替换的内容
     * @param isEditName 是否修改name
     * @param collect 存在党组织的所有人事组织
     * @param hrCode 人事组织企业编码
     * @return
     */
    public static List replaceKey(List<Map<String, Object>> list, Boolean isEditName, Map<String,List<PartyOrgHrLink>> collect, String hrCode,Set<String> linkIds,  List<Map> linkResList ) {
        // Walks the tree depth first and changes each map in place; the same list is returned, so
        // callers see the changes through either reference.
        for (Map<String, Object> map : list) {
            if(collect != null ){
                // Builds the key used by collect, for example hrCode "H", id 12, type 2 gives
                // "H_12_2"; this must match how collect was keyed or no node is ever disabled.
                String hrOrgId = hrCode + "_" + map.get("id") + "_" + map.get("type");
                //该节点已有组织关联，不可再选择
                if(collect.get(hrOrgId) != null ){
                    map.put("disableCheckbox", true);
                }else {
                    map.put("disableCheckbox", false);
                }
                //是人员并且已有组织关联，不可再选择
                if(collect.get(hrOrgId) != null && map.get("type").toString().equals("3")){
                    map.put("disabled", true);
                }
            }
            //递归替换属性值
            if(isEditName && map.get("name") != null ){
                map.put("title",map.get("name") );
            }

            // People hang under users; moving them to children before the recursion below lets the
            // walk reach them as well.
            if(map.get("users") !=  null ){
                map.put("children",map.get("users") );
                map.put("users",null );

            }

            // Ids are matched as strings; matching maps are added by reference to linkResList,
            // which must be non-null whenever linkIds is given.
            if(linkIds != null && linkIds.contains(String.valueOf(map.get("id")))){
                linkResList.add(map);
            }

            // children is cast to a list of maps; nodes with no children end the recursion.
            if(map.get("children") != null ){
                replaceKey((List<Map<String, Object>>)map.get("children"), isEditName ,collect , hrCode ,linkIds ,linkResList);
            }
        }

        return list;
    }

    @GetMapping("getDwUser")
    @ApiOperation("获取用户党务信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "二级单位id",paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "用户id", paramType = "query")})
    public JsonObject getDwUser(@RequestParam("userId")String userId, @RequestParam("providerId")String providerId){
        // Straight pass-through to the service; a null DwUser is wrapped as is.
        DwUser  dwUser = crccOrgUserService.getDwUser(providerId,userId);
        return new JsonObject(dwUser);
    }

    @PostMapping("getDwUserPhone")
    @ApiOperation("获取用户党务信息手机号")
    @ApiImplicitParams({

    })
    public JsonObject getDwUserPhone(@RequestBody List<ProUserIdModal> list ){
        // Stays null when no listed user has a contact, so the response data is then null rather
        // than an empty string.
        String mobile = null;
        // Mobiles are joined in request order with commas, for example 111 then 222 gives
        // "111,222"; users without a DwUser or contact are skipped.
        for (ProUserIdModal proUserIdModal : list) {
            DwUser  dwUser = crccOrgUserService.getDwUser(proUserIdModal.getProviderId(),proUserIdModal.getUserId());
            if(dwUser != null && dwUser.getContact() != null ){
                if( mobile == null ){
                    mobile = dwUser.getContact().getMobile() ;
                }else {
                    mobile += ","+dwUser.getContact().getMobile();
                }
            }
        }
        return new JsonObject(mobile);
    }


    @GetMapping("getUnitUserTreeNextLevel")
    @ApiOperation("获取指定单位的机构人员树的初始化-只给分级授权页面用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "被选中的机构ID",paramType = "query"),
            @ApiImplicitParam(name = "type", value = "类型 1:人员 2:岗位",paramType = "query")})
    public JsonObject secondUnitUserTree(@RequestParam("orgId")String checkedOrgId,@RequestParam("type")Integer type){

        // The message is only a warning: the tree is still built and returned with code 0 even
        // when the chosen party org has no HR link.
        String msg = "";
        // "-1" means no particular party org was chosen, so the link check is skipped.
        if(!"-1".equalsIgnoreCase(checkedOrgId)){
            ValueMap query = new ValueMap();
            query.setValue("orgId", checkedOrgId);
            ValueMapList valueMapList = partyOrgHrLinkService.listAllPartyOrgHrLink(query);
            // A null result leaves the message empty; only a non-null empty list sets it.
            if(valueMapList != null && valueMapList.isEmpty() ){
                msg = "所选的党组织没有关联人事组织节点";
            }
        }

        // The tree is limited to the HR nodes reachable from the logged-in user's scope orgs.
        String userId = UserHodler.getUserId();
        String[] orgIds = scopeOrgIdsByUserId(userId);
        OrgInfo orgInfo = new OrgInfo();
        orgInfo.put("title","授权范围");
        orgInfo.put("expand",true);
        if(orgIds == null ){
            return new JsonObject(null,-1,"当前登录人没有授权范围");

        }else if(Arrays.asList(orgIds).contains("-1")){
            //如果是超管应该查询所有人事组织
            orgInfo = (OrgInfo) listSecondUnit().getData();
            List<ValueMap> children = orgInfo.getChildren();
            children.forEach(item->{
                String id = item.getValueAsString("id");
                String providerId = item.getValueAsString("providerId");
                // Ids become composite, for example providerId "P1" and id 7 give "P1_7", matching
                // the form dealOrgIdAsHrOrgId gives the other branch.
                item.put("id",providerId+"_"+id);
            });
            // title and expand are set again because orgInfo was replaced by the listSecondUnit
            // result.
            orgInfo.put("title","授权范围");
            orgInfo.put("expand",true);
            return new JsonObject(orgInfo, 0, msg);

        }

        try {
            List<OrgInfo> child = new ArrayList<>();
            for (String orgId : orgIds) {
                // Maps each providerId to strings that hold an HR node id and its type.
                Map<String, Set<String>> providerSetUnidMap = crccOrgUserService.getHasLink(orgId);
                providerSetUnidMap.forEach((providerId,unitIdAndTypes)->{
                    //判断当前组织
                    Map<String,String> includeUnitId =  crccOrgUserService.getInclueList(unitIdAndTypes,providerId);
                    unitIdAndTypes.forEach(unitIdAndType->{
                        // Splits on either underscore or dollar sign and expects at least three
                        // parts, for example "P1_12$2" gives unit id "12" and type "2".
                        String unitId = unitIdAndType.split("_|\\$")[1];
                        String unitType = unitIdAndType.split("_|\\$")[2];
                        if(includeUnitId.get(unitId) != null){
                            //该节点已经被包含
                        }else {
                            // The requested type and checked party org are passed through, so the
                            // service decides how deep to go and how to mark nodes.
                            child.addAll(crccOrgUserService.getUnitInfoUnitForGetUnitUserTreeNextLevel(providerId,unitId,unitType,null,type,checkedOrgId));
                        }
                    });
                });
            }
            // Subtrees gathered from several scope orgs and providers may repeat, so they are
            // merged before the ids are rewritten.
            orgInfo.setChildren(mergeNode(child));
            dealOrgIdAsHrOrgId(orgInfo);
            return new JsonObject(orgInfo, 0, msg);
        }catch (RuntimeException r){
            r.printStackTrace();
            return  new JsonObject(null, JsonObject.FAIL.getCode(),r.getMessage());
        }
    }
    /**
     * Rewrites every descendant id to providerId_id; the existing prefix is removed first so
     * repeated calls do not stack it, for example "P1_7" becomes "7" and then "P1_7" again.
     */
    private void dealOrgIdAsHrOrgId(OrgInfo orgInfo) {
        List<ValueMap> children = orgInfo.getChildren();
        if(children != null && !children.isEmpty()){
            children.forEach(item->{
                String id = item.getValueAsString("id");
                String providerId = item.getValueAsString("providerId");
                // replaceAll treats providerId plus "_" as a regular expression and removes every
                // match, not only a leading one.
                id = id.replaceAll(providerId+"_","");
                item.put("id",providerId+"_"+id);
                //递归处理子节点
                dealOrgIdAsHrOrgId(item.convert(OrgInfo.class));
            });
        }
    }

    @GetMapping("listUnitNextOrg")
    @ApiOperation("获取单位下一级机构 - 只给分级授权页面用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "companyId", value = "单位id", paramType = "query")})

    public  JsonObject listUnitNextOrg(@RequestParam("providerId")String providerId ,@RequestParam("companyId")String companyId){
        ValueMap valueMap = new ValueMap();
        // Accepts companyId with or without the providerId prefix, for example "P1_30" and "30"
        // both give parentId "P1_30".
        companyId = companyId.replaceAll(providerId+"_","");
        valueMap.setValue("parentId",providerId+"_"+companyId);
        // Reads the direct children of the unit from the temp HR position table, not from the
        // remote service.
        List<HrOrgPost> hrOrgPosts = tempPositionService.listPosition(valueMap);
        hrOrgPosts.forEach(item->{

            item.put("loading", false);
            item.put("children",new String[0]);
            item.put("providerId",providerId);
            item.put("title",item.getName());
            // The node id becomes the row's orgPostId, replacing any id already in the map.
            item.put("id",item.getOrgPostId());
        });
        return new JsonObject(hrOrgPosts);
    }

    @GetMapping("listOrgNextOrg")
    @ApiOperation("获取部门下一级机构 - 只给分级授权页面用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "deptId", value = "部门id", paramType = "query"),
            @ApiImplicitParam(name = "hasUserChild", value = "是否包含用户列表 1:包含(有下拉三角) 2:不包含(无下拉三角)", paramType = "query")})
    public JsonObject listOrgNextOrg(@RequestParam("providerId")String providerId ,@RequestParam("deptId")String deptId , @RequestParam("hasUserChild") Integer hasUserChild){
        ValueMap valueMap = new ValueMap();
        // Same prefix handling as listUnitNextOrg, so deptId may arrive with or without the
        // providerId prefix.
        deptId = deptId.replaceAll(providerId+"_", "");
        valueMap.setValue("parentId" , providerId+"_"+deptId);
        List<HrOrgPost> hrOrgPosts = tempPositionService.listPosition(valueMap);
        hrOrgPosts.forEach(item->{

            item.put("loading", false);
            item.put("children",new String[0]);
            // With hasUserChild 2, position nodes (type 3) lose children and loading, so they are
            // returned as leaves.
            if(hasUserChild != null && hasUserChild == 2 && item.getType()==3){
                item.remove("children");
                item.remove("loading");

            }else{
                // Otherwise a position keeps its expandable placeholder only if at least one of
                // its people is also a party user.
                if(item.getType()==3){
                    ValueMap query = new ValueMap();
                    query.setValue("orgPostId", item.getOrgPostId());
                    List<HrUser> userInfoList = tempUserService.listTempUser(query, null);
                    if(userInfoList.size() > 0){
                        String[] postUserIds = userInfoList.stream().map(HrUser::getUserId).toArray(String[]::new);
                        List<String> partyUserIds = new ArrayList<>();
                        query = new ValueMap();
                        query.setValue("userIds",postUserIds);
                        // One batch query by all user ids of the post, instead of one lookup per
                        // person.
                        ValueMapList valueMaps = userService.listUser(query,null );
                        if(valueMaps != null ){
                            partyUserIds = valueMaps.convertList(User::new).stream().map(User::getUserId).collect(Collectors.toList());
                        }

                        // Removes non-party users in place; i-- keeps the index on the element
                        // that slid into the gap, for example removing b from [a,b,c] moves i back
                        // so c is checked next.
                        for(int i= 0 ; i < userInfoList.size() ; i++ ) {
                            HrUser userInfo = userInfoList.get(i);
                            if(!partyUserIds.contains(userInfo.getUserId())){
                                userInfoList.remove(i--);
                            }
                        }
                    }
                    // A position left with no people becomes a leaf node.
                    if(userInfoList == null || userInfoList.isEmpty()){
                        item.remove("loading");
                        item.remove("children");

                    }
                }

            }
            // id, providerId and title are set for every node, leaves included.
            item.put("id",item.getOrgPostId());
            item.put("providerId",providerId);
            item.put("title",item.getName());

        });

        return new JsonObject(hrOrgPosts);
    }

    @GetMapping("listPositionUser")
    @ApiOperation("获取岗位下的用户 - 只给分级授权页面用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "positionId", value = "岗位id", paramType = "query")})
    public JsonObject listPositionUser(@RequestParam("providerId")String providerId ,@RequestParam("positionId")String positionId){
        ValueMap query = new ValueMap();
        // positionId is normalized like the other ids, for example "P1_401" and "401" both query
        // orgPostId "P1_401".
        positionId = positionId.replaceAll(providerId+"_","");
        query.setValue("orgPostId",providerId+"_"+positionId);
        List<HrUser> userInfoList = tempUserService.listTempUser(query, null);
        // Keeps only people who also exist as party users, using the same in-place filter as
        // listOrgNextOrg.
        if(userInfoList != null){
            String[] postUserIds = userInfoList.stream().map(HrUser::getUserId).toArray(String[]::new);
            List<String> partyUserIds = new ArrayList<>();
            query = new ValueMap();
            query.setValue("userIds",postUserIds);
            ValueMapList valueMaps = userService.listUser(query,null );
            if(valueMaps != null ){
                partyUserIds = valueMaps.convertList(User::new).stream().map(User::getUserId).collect(Collectors.toList());
            }

            for(int i= 0 ; i < userInfoList.size() ; i++ ) {
                HrUser userInfo = userInfoList.get(i);
                if(!partyUserIds.contains(userInfo.getUserId())){
                    userInfoList.remove(i--);
                }
            }
            userInfoList.forEach(item->{
                // Each remaining person's node id is the user id, not a composite id.
                item.put("id",item.getUserId());
                item.put("providerId",providerId);
                item.put("title",item.getName());
            });

        }

        return new JsonObject(userInfoList);
    }

    /**
     * 模糊搜索人事组织中的人员信息
     * @param name
     * @param page
     * @return
     */
    @GetMapping("/getHrOrgUserByName")
    @ApiOperation(value = "授权人员姓名查询-仅适用于关联人事组织使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "用户名称",paramType = "query")})
    public JsonObject getUser(
            String  name ,
            @ApiIgnore Page page){
        // Limits the name search to HR orgs linked to the current user's scope orgs.
        String userId = UserHodler.getUserId();
        String[] orgIds = scopeOrgIdsByUserId(userId);
        // Relies on scopeOrgIdsByUserId returning an array; it may be empty but the code
        // dereferences it directly.
        boolean contains = Arrays.asList(orgIds).contains("-1");
        String[] hrOrgIds = new String[0];
        if(contains){
            // For an all-access scope the single value "-1" is passed as the orgPostIds filter;
            // how it is matched is decided by the temp position query.
            hrOrgIds = new String[]{"-1"};
        }else{
            ValueMap orgHrQuery = new ValueMap();
            orgHrQuery.put("orgIds" , orgIds);
            List<PartyOrgHrLink> partyOrgHrLinkList = partyOrgHrLinkService.listAllPartyOrgHrLink(orgHrQuery).convertList(PartyOrgHrLink::new);
            if(partyOrgHrLinkList == null || partyOrgHrLinkList.size() == 0 ){
                // With no linked HR orgs the search stops early with code -1 and a message.
                return new JsonObject(null, -1,"当前登录人没有人事机构授权");
            }
            // Keeps the HR org id before the first dollar sign, for example "P1_12$2" gives
            // "P1_12".
            hrOrgIds = partyOrgHrLinkList.stream().map(p->p.getHrOrgId().split("\\$")[0]).toArray(String[]::new);
        }


        ValueMap orgQuery = new ValueMap();
        orgQuery.setValue("orgPostIds", hrOrgIds);
        List<HrOrgPost> orgList = tempPositionService.listPosition(orgQuery);

        // The tree paths of the allowed orgs serve as the scope filter for the people query.
        String[] scopes = orgList.stream().map(o -> o.getTreePath()).toArray(String[]::new);
        Set<String> hasOrgId = new HashSet<String>();//已有的上级单位Id

        ValueMap userQuery = new ValueMap();
        // Only people with mainClass 1 are searched; the name filter is a like match and paging
        // comes from the request.
        userQuery.setValue("mainClass", 1);
        userQuery.setValue("scopes", scopes);
        userQuery.setValue("userNameLike", name);
        //人员信息
        List<HrUser> hrUsers = tempUserService.listTempUser(userQuery,page);
        if(hrUsers.size()>0){
            // Collects every segment of every person's slash-separated treePath so all ancestor
            // names load in one query; empty segments from leading slashes are collected too but
            // skipped below.
            hrUsers.forEach(item -> hasOrgId.addAll(Arrays.asList(item.getValueAsString("treePath").split("/"))));
            ValueMap valueMap = new ValueMap();
            valueMap.setValue("orgPostIds", hasOrgId);
            List<HrOrgPost> hrOrgPosts = tempPositionService.listPosition(valueMap);
            // Duplicate orgPostIds keep the first name found, so toMap does not throw.
            Map<String, String> postNameMap = hrOrgPosts.stream().collect(Collectors.toMap(HrOrgPost::getOrgPostId, HrOrgPost::getName, (A, B) -> A));
            for (HrUser hrUser : hrUsers) {
                StringBuffer treePath = new StringBuffer();
                String[] treePaths = hrUser.getValueAsString("treePath").split("/");
                // Turns a path of ids into names, for example "/a/b" gives segments "", "a" and
                // "b" and the text "NameA/NameB".
                for (String treePathId : treePaths) {
                    if(treePathId == null || treePathId.length() <= 0){
                        continue;
                    }
                    treePath.append(treePath.length() == 0 ? postNameMap.get(treePathId) : "/" + postNameMap.get(treePathId));
                }
                // The readable path is stored as treePathStr next to the raw treePath.
                hrUser.put("treePathStr",treePath.toString());
            }
        }


        // Returns the request's page object together with the people list.
        return new JsonPageObject(page, hrUsers);
    }



    @GetMapping("/getHrOrgUserByID")
    @ApiOperation(value = "授权人员身份证号查询-关联个人使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "idCardNum", value = "用户身份证号",paramType = "query")})
    public JsonObject getHrOrgUserByID(
            String  idCardNum ,
            @ApiIgnore Page page){
        // Works like getUser but filters only by id card number and mainClass 1, with no scope
        // limit from the current user.
        Set<String> hasOrgId = new HashSet<String>();//已有的上级单位Id

        ValueMap userQuery = new ValueMap();
        userQuery.setValue("mainClass", 1);
        userQuery.setValue("idCardNum", idCardNum);
        //人员信息
        List<HrUser> hrUsers = tempUserService.listTempUser(userQuery,page);
        if(hrUsers.size()>0){
            // Gathers all ancestor ids of the found people for one name lookup.
            hrUsers.forEach(item -> hasOrgId.addAll(Arrays.asList(item.getValueAsString("treePath").split("/"))));
            ValueMap valueMap = new ValueMap();
            valueMap.setValue("orgPostIds", hasOrgId);
            List<HrOrgPost> hrOrgPosts = tempPositionService.listPosition(valueMap);
            // Duplicate orgPostIds keep the first name.
            Map<String, String> postNameMap = hrOrgPosts.stream().collect(Collectors.toMap(HrOrgPost::getOrgPostId, HrOrgPost::getName, (A, B) -> A));
            for (HrUser hrUser : hrUsers) {
                StringBuffer treePath = new StringBuffer();
                String[] treePaths = hrUser.getValueAsString("treePath").split("/");
                for (String treePathId : treePaths) {
                    if(treePathId == null || treePathId.length() <= 0){
                        continue;
                    }
                    // The first name is written without a slash and later ones with one, giving
                    // paths like "Unit/Dept".
                    treePath.append(treePath.length() == 0 ? postNameMap.get(treePathId) : "/" + postNameMap.get(treePathId));
                }
                hrUser.put("treePathStr",treePath.toString());
            }
        }


        return new JsonPageObject(page, hrUsers);
    }


    /** 组织授权 - 获取管理端树
     *
     * @param orgId 父机构Id
     * @return
     */
    @GetMapping("/getHrOrgUserTreeNextLevel")
    @ApiOperation(value = "获取行政机构人员树初始化-仅适用于关联人事组织使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "父机构ID",paramType = "query"),
            @ApiImplicitParam(name = "type", value = "父机构ID",paramType = "query")})
    public JsonObject getOrgUserTree(@RequestParam("orgId")String orgId){
        // Builds the tree from the HR nodes linked to the given party org's parent, not to the org
        // itself; getOrganization must find orgId.
        String parentId = organizationService.getOrganization(orgId).getParentId();
        // Fixed depth/type value passed to getUnitInfoHR for every node.
        Integer type = 2;

        OrgInfo orgInfo = new OrgInfo();
        orgInfo.put("title","授权范围");
        orgInfo.put("disableCheckbox",true);
        orgInfo.put("expand",true);
        // A parent of "-1" marks a top-level party org, which is offered every second-level unit.
        if("-1".equalsIgnoreCase(parentId)){
            //如果是超管应该查询所有人事组织
            orgInfo = (OrgInfo) listSecondUnit().getData();
            orgInfo.put("title","授权范围");
            orgInfo.put("disableCheckbox",true);
            orgInfo.put("expand",true);
            List<SecondUnitInfo> child = orgInfo.getChildren();
            for (SecondUnitInfo secondUnitInfo : child) {
                String providerId = secondUnitInfo.getValueAsString("providerId");
                String id = secondUnitInfo.getValueAsString("id");
                String type1 = secondUnitInfo.getValueAsString("type");
                // Each unit is marked against the requested party org; the final true argument
                // differs from the next-level endpoints, which pass false.
                crccOrgUserService.isLinkParty(providerId, id, type1, secondUnitInfo, orgId,true);
            }
            return new JsonObject(orgInfo);

        }
        try {
            List<OrgInfo> child = new ArrayList<>();
            Map<String, Set<String>> providerSetUnidMap = crccOrgUserService.getHasLink(parentId);
            providerSetUnidMap.forEach((providerId1,unitIdAndTypes)->{
                //判断当前组织
                Map<String,String> includeUnitId =  crccOrgUserService.getInclueList(unitIdAndTypes,providerId1);
                unitIdAndTypes.forEach(unitIdAndType->{
                    // Splits on underscore then dollar sign, for example "P1_12$2" gives unit id
                    // "12" and type "2".
                    String unitId = unitIdAndType.split("_")[1].split("\\$")[0];
                    String unitType = unitIdAndType.split("_")[1].split("\\$")[1];
                    if(includeUnitId.get(unitId) != null){
                        //该节点已经被包含
                    }else {
                        List<OrgInfo> info = null;
                        // A failure loading one unit returns from the lambda only, so that unit is
                        // left out and the others still load.
                        try {
                            info = crccOrgUserService.getUnitInfoHR(providerId1,unitId,unitType,null,type,orgId);
                        }catch (Exception e1){
                            return;
                        }
                        for (OrgInfo org : info) {
                            // Marks each returned subtree root as linked or not to the requested
                            // party org.
                            crccOrgUserService.isLinkParty(providerId1, unitId, unitType, org, orgId,true);
                        }
                        child.addAll(info);
                    }
                });
            });
            // Merges repeated subtrees; mergeNode returns HashMap values in no fixed order, so
            // sorting follows.
            List<OrgInfo> orgInfoList = mergeNode(child);
            if(child != null && !child.isEmpty()){
                // Sorting only runs when something was collected.
                sortRes(orgInfoList);
            }
            orgInfo.setChildren(orgInfoList);
            return new JsonObject(orgInfo);
        }catch (RuntimeException e){
            e.printStackTrace();
            return  new JsonObject(null, JsonObject.FAIL.getCode(),e.getMessage());
        }
    }


    /** 组织授权 - 获取管理端树
     *
     * @return
     */
    @GetMapping("/getHrOrgUserTreeNextLevelByUser")
    @ApiOperation(value = "获取行政机构人员树初始化-仅适用于关联人事组织使用")
    public JsonObject getOrgUserTree(){
        // Like getOrgUserTree(orgId), but scoped by the current user's scope orgs and marking each
        // subtree against the scope org it came from.
        String userId = UserHodler.getUserId();
        String[] orgIds = scopeOrgIdsByUserId(userId);
        Integer type = 2;

        OrgInfo orgInfo = new OrgInfo();
        orgInfo.put("title","授权范围");
        orgInfo.put("disableCheckbox",true);
        orgInfo.put("expand",true);
        // An all-access scope gets every second unit, marked against "-1".
        if(Arrays.asList(orgIds).contains("-1")) {
            //如果是超管应该查询所有人事组织
            orgInfo = (OrgInfo) listSecondUnit().getData();
            orgInfo.put("title", "授权范围");
            orgInfo.put("disableCheckbox", true);
            orgInfo.put("expand", true);
            List<SecondUnitInfo> child = orgInfo.getChildren();
            for (SecondUnitInfo secondUnitInfo : child) {
                String providerId = secondUnitInfo.getValueAsString("providerId");
                String id = secondUnitInfo.getValueAsString("id");
                String type1 = secondUnitInfo.getValueAsString("type");
                crccOrgUserService.isLinkParty(providerId, id, type1, secondUnitInfo, "-1",true);
            }
            return new JsonObject(orgInfo);

        }
                try {
                    List<OrgInfo> child = new ArrayList<>();
                    // Each scope org contributes its own linked HR nodes; unlike the single-org
                    // version, a failure in getUnitInfoHR here aborts the whole tree and reaches
                    // the outer catch.
                    for (String orgId : orgIds) {
                        Map<String, Set<String>> providerSetUnidMap = crccOrgUserService.getHasLink(orgId);
                        providerSetUnidMap.forEach((providerId1,unitIdAndTypes)->{
                            //判断当前组织
                            Map<String,String> includeUnitId =  crccOrgUserService.getInclueList(unitIdAndTypes,providerId1);
                            unitIdAndTypes.forEach(unitIdAndType->{
                                String unitId = unitIdAndType.split("_")[1].split("\\$")[0];
                                String unitType = unitIdAndType.split("_")[1].split("\\$")[1];
                                if(includeUnitId.get(unitId) != null){
                                    //该节点已经被包含
                                }else {
                                    List<OrgInfo> info = crccOrgUserService.getUnitInfoHR(providerId1,unitId,unitType,null,type,orgId);
                                    for (OrgInfo org : info) {
                                        crccOrgUserService.isLinkParty(providerId1, unitId, unitType, org, orgId,true);
                                    }
                                    child.addAll(info);
                                }
                            });
                        });
                    }
                    // Merges nodes reached from different scope orgs before sorting.
                    List<OrgInfo> orgInfoList = mergeNode(child);
                    if(child != null && !child.isEmpty()){
                        sortRes(orgInfoList);
                    }
                    orgInfo.setChildren(orgInfoList);
                    return new JsonObject(orgInfo);
                }catch (RuntimeException e){
                    e.printStackTrace();
                    return  new JsonObject(null, JsonObject.FAIL.getCode(),e.getMessage());
                }
    }

    /**列表排序
     *  各机构排序，根据其所在上级的排序来，上级机构的排序根据其上级来，
     *  |--根目录排序机构1
     *      |--一级机构排序机构2
     *          |--二级机构排序机构1
     *          |--二级机构排序机构3
     *      |--一级机构排序机构1
     *          |--二级机构排序机构2
     *          |--二级机构排序机构1
     * @param orgInfoList 当前列表
     * @return
     */
    private List<OrgInfo> sortRes(List<OrgInfo> orgInfoList) {
        // Only the first element is examined: its subtree is sorted recursively and its parent's
        // ordering is applied to the whole list, so all siblings are taken to share that parent.
        Iterator iterator = orgInfoList.iterator();
        while (iterator.hasNext()){
            OrgInfo info = (OrgInfo) iterator.next();
            // Recursion happens only through nodes whose disableCheckbox is true, so children must
            // be non-null whenever that flag is set.
            if(info.get("disableCheckbox") != null && (Boolean)info.get("disableCheckbox")  && !info.getChildren().isEmpty()){
                List<OrgInfo> child = sortRes(info.getChildren());
                info.setChildren(child);
            }
            //排序
            Map<String,Integer> sortMap = getSortMap(info);

            // Orders siblings by their code's position in the parent's child list from the
            // service, for example codes listed as X, Y, Z give ranks 0, 1, 2.
            orgInfoList.sort(Comparator.comparingInt(o -> sortMap.get(o.getCode())));
            break;
        }
        return orgInfoList;

    }

    /**
     * Works out the parent by node type (1 unit, 2 department, 3 position) and returns a
     * code-to-rank map of that parent's children as the service lists them.
     */
    private Map<String, Integer> getSortMap(OrgInfo orgInfo) {
        Map<String,Integer> sortCodeMap = new HashMap<>();
        if(orgInfo.getType() == 1){
            //获取一级单位的上级单位用id排序
            OrgInfo parentUnit = null;
            try {
                // A failed parent lookup is only printed, and the node is then ranked among the
                // second units.
                parentUnit =  crccOrgUserService.getParentUnit((String)orgInfo.get("providerId"),String.valueOf(orgInfo.getId()));
            }catch (Exception e){

                System.out.println("------>   获取 父人事组织有误, 人事组织ID为"+orgInfo.getId());
            }
            // No parent unit means the unit sits directly under the group root, so the second
            // units' root codes give the order.
            if(parentUnit == null || parentUnit.getId() == null ){
                //说明其父类是集团根节点，用根节点来排序
                return  getCompanyNextOrg(crccOrgUserService.listSecondUnit());
            }else {
                return  getUnitNextOrg(crccOrgUserService.listUnitNextOrg((String)orgInfo.get("providerId"),String.valueOf(parentUnit.getId())));
            }


        }else if(orgInfo.getType() == 2){
            //查询上级机构
            OrgInfo parentOrg = crccOrgUserService.getParentOrg((String)orgInfo.get("providerId"),String.valueOf(orgInfo.getId()));
            // A department's siblings come from the unit-level list when its parent is a unit, or
            // from the department-level list when its parent is a department.
            if(parentOrg.getType() == 1 ){
                return getUnitNextOrg(crccOrgUserService.listUnitNextOrg((String)orgInfo.get("providerId"),String.valueOf(parentOrg.getId())));
            }else {
                return getUnitNextOrg(crccOrgUserService.listOrgNextOrg((String)orgInfo.get("providerId"),String.valueOf(parentOrg.getId())));
            }
        }else if(orgInfo.getType() == 3){
            //查询上级机构
            OrgInfo parentOrg = crccOrgUserService.getPositionOrg((String)orgInfo.get("providerId"),String.valueOf(orgInfo.getId()));
            return  getUnitNextOrg(crccOrgUserService.listOrgNextOrg((String)orgInfo.get("providerId"),String.valueOf(parentOrg.getId())));

        }
        return null;
    }

    /**
     * Ranks by list position, for example root codes [X, Y, Z] give X=0, Y=1, Z=2; a repeated code
     * takes the rank of its later place, so [X, Y, X] gives X=2.
     */
    private Map<String, Integer> getCompanyNextOrg(List<SecondUnitInfo> secondUnitInfos) {
        Map<String,Integer> sortCodeMap = new HashMap<>();
        for (SecondUnitInfo secondUnitInfo : secondUnitInfos) {
            sortCodeMap.put(secondUnitInfo.getRoot().getCode(),sortCodeMap.size());
        }
        return sortCodeMap;
    }

    /**
     * Same ranking as getCompanyNextOrg, but on each org's own code.
     */
    private Map<String, Integer> getUnitNextOrg(List<OrgInfo> orgInfoList) {
        Map<String,Integer> sortCodeMap = new HashMap<>();
        for (OrgInfo secondUnitInfo1 : orgInfoList) {
            sortCodeMap.put(secondUnitInfo1.getCode(),sortCodeMap.size());
        }
        return sortCodeMap;
    }

    /** 组织授权 - 获取管理端树
     *
     *
     * @param providerId
     * @param companyId
     * @param orgId  党组织id
     * @return
     */
    @GetMapping("listHRUnitNextOrg")
    @ApiOperation(value = "获取单位下一级单位或者部门-仅适用于关联人事组织使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "companyId", value = "单位id", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query")  })
    public  JsonObject listHRUnitNextOrg(@RequestParam("providerId")String providerId , @RequestParam("companyId")String companyId ,@RequestParam("orgId")String orgId ){

        // Children come live from the service; providerId and companyId are passed as given, with
        // no prefix stripping.
        List<OrgInfo> orgInfoList = crccOrgUserService.listUnitNextOrg(providerId, companyId);
        for (OrgInfo orgInfo : orgInfoList) {
            //判断当前的人事组织，或者部门是否被关联
            crccOrgUserService.isLinkParty(providerId,String.valueOf(orgInfo.getId()),String.valueOf(orgInfo.getType()),orgInfo,orgId,false);
        }
        // Decoration runs after the link marking, so only the tree keys are set here.
        orgInfoList.forEach(item->{
            item.put("loading", false);
            item.put("children",new String[0]);
            item.put("providerId",providerId);
            item.put("title",item.getName());

        });
        return new JsonObject(orgInfoList);
    }

    /** 组织授权 - 获取管理端树
     *
     * @param providerId
     * @param deptId
     * @param orgId  党组织id
     * @param hasUserChild 1:包含(有下拉三角) 2:不包含(无下拉三角)
     * @return
     */
    @GetMapping("listHROrgNextOrg")
    @ApiOperation(value = "获取部门下一级部门或者岗位-仅适用于关联人事组织使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "deptId", value = "部门id", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query"),
            @ApiImplicitParam(name = "hasUserChild", value = "是否包含用户列表 1:包含(有下拉三角) 2:不包含(无下拉三角)", paramType = "query")})
    public JsonObject listHROrgNextOrg(
            @RequestParam("providerId")String providerId ,
            @RequestParam("deptId")String deptId,
            @RequestParam("orgId")String orgId,
            @RequestParam("hasUserChild") Integer hasUserChild){
        // Same as listHRUnitNextOrg one level down, with positions possibly made into leaves.
        List<OrgInfo> orgInfoList = crccOrgUserService.listOrgNextOrg(providerId, deptId);
        for (OrgInfo orgInfo : orgInfoList) {
            //判断当前的人事组织，或者部门是否被关联
            crccOrgUserService.isLinkParty(providerId,String.valueOf(orgInfo.getId()),String.valueOf(orgInfo.getType()),orgInfo,orgId,false);
        }
        orgInfoList.forEach(item->{
            item.put("loading", false);
            item.put("children",new String[0]);
            item.put("providerId",providerId);
            item.put("title",item.getName());
            // With hasUserChild 2, positions become leaves whatever their people.
            if(hasUserChild != null && hasUserChild == 2 && item.getType()==3){
                item.remove("children");
                item.remove("loading");

            }else{
                if(item.getType()==3){
                    //设置无下拉三角，如果该岗位下的不包含人员
                    List<UserInfo> userInfoList = crccOrgUserService.listPositionUser(providerId,String.valueOf(item.getId()));
                    for(int i= 0 ; i < userInfoList.size() ; i++ ) {
                        UserInfo userInfo = userInfoList.get(i);
                        DwUser dwUser =  crccOrgUserService.getDwUser(providerId,String.valueOf(userInfo.getId()));
                        // A person counts only if a DwUser exists and its political status is a
                        // key of the configured party-member code map.
                        if(dwUser == null ||   crccreProperties.getPartyMemberPoliticalCodes().get(dwUser.getPoliticalStatus()) == null ){
                            userInfoList.remove(i--);
                        }
                    }
                    // Positions with no party members left lose their placeholder and become
                    // leaves.
                    if(userInfoList == null || userInfoList.isEmpty()){
                        item.remove("loading");
                        item.remove("children");

                    }
                }

            }

        });

        return new JsonObject(orgInfoList);
    }
    /** 组织授权 - 获取管理端树
     *
     * @param providerId
     * @param positionId
     * @param orgId  党组织id
     * @return
     */
    @GetMapping("listHRPositionUser")
    @ApiOperation(value = "获取岗位下的用户-仅适用于关联人事组织使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "positionId", value = "岗位id", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "岗位id", paramType = "query")})
    public  JsonObject listHRPositionUser(@RequestParam("providerId")String providerId ,@RequestParam("positionId")String positionId ,@RequestParam("orgId")String orgId ){
        // People of the position from the service; each is marked with type "4" against the given
        // party org before filtering.
        List<UserInfo> userInfoList = crccOrgUserService.listPositionUser(providerId,positionId);

        for (UserInfo orgInfo : userInfoList) {
            //判断当前的人事组织，或者部门是否被关联
            crccOrgUserService.isLinkParty(providerId,String.valueOf(orgInfo.getId()),"4",orgInfo,orgId,false);
        }
        // Removes people who are not party members by political status, using the in-place
        // index-back filter.
        if(userInfoList != null ){
            for(int i= 0 ; i < userInfoList.size() ; i++ ) {
                UserInfo userInfo = userInfoList.get(i);
                DwUser dwUser =  crccOrgUserService.getDwUser(providerId,String.valueOf(userInfo.getId()));
                if(dwUser == null ||   crccreProperties.getPartyMemberPoliticalCodes().get(dwUser.getPoliticalStatus()) == null ){
                    userInfoList.remove(i--);
                }
            }
            // People keep the id from the service; only providerId and title are added.
            userInfoList.forEach(item->{
                item.put("providerId",providerId);
                item.put("title",item.getName());
            });

        }

        return new JsonObject(userInfoList);
    }

    /**
     * 获取党组织联系人 树结构
     * @param hrList
     * @param orgId 党组织id
     * @return
     */

    @PutMapping("/getHrLinkUserTree")
    @ApiOperation(value = "获取党组织联系人 用户树初始化-仅适用于关联人事 详情使用")
    public JsonObject getLinkUserTree(@RequestBody(required = false) List<PartyOrgHrLink> hrList, String orgId){
        // Builds the tree of HR nodes given in the request body, marking each against orgId.
        OrgInfo orgInfo = new OrgInfo();
        orgInfo.put("title","人事节点范围");
        orgInfo.put("expand",true);
        // For "-1" any body is ignored and replaced with one link per second unit, built from that
        // unit's providerId, id and type.
        if("-1".equalsIgnoreCase(orgId)){
            //如果是超管应该查询所有人事组织
            hrList = new ArrayList<>();
            OrgInfo info = (OrgInfo)listSecondUnit().getData();
            for (SecondUnitInfo item : (List<SecondUnitInfo>) info.getChildren()) {
                PartyOrgHrLink link = new PartyOrgHrLink();
                link.setProviderId(item.getValueAsString("providerId"));
                link.setHrOrgId(item.getId());
                link.setType(item.getValueAsInteger("type"));
                hrList.add(link);
            }

        }
        try {
                List<OrgInfo> child = new ArrayList<>();
                // Groups links by providerId in first-seen order; each set holds "hrOrgId$type"
                // strings, for example id 12 and type 2 give "12$2".
                Map<String, Set<String>> providerSetUnidMap = new LinkedHashMap<>() ;
                for (PartyOrgHrLink partyOrgHrLink : hrList) {
                    if(providerSetUnidMap.get(partyOrgHrLink.getProviderId()) == null){
                        // The double-brace HashSet is an anonymous subclass that starts with the
                        // first link's entry.
                        providerSetUnidMap.put(partyOrgHrLink.getProviderId(),new HashSet<String>(){{add(partyOrgHrLink.getHrOrgId() + "$" + partyOrgHrLink.getType());}});
                    }else {
                        Set<String> strings = providerSetUnidMap.get(partyOrgHrLink.getProviderId());
                        strings.add(partyOrgHrLink.getHrOrgId() + "$" + partyOrgHrLink.getType());
                        providerSetUnidMap.put(partyOrgHrLink.getProviderId(),strings);
                    }
                }
                providerSetUnidMap.forEach((providerId,unitIdAndTypes)->{
                    //判断当前组织
                    Map<String,String> includeUnitId =  crccOrgUserService.getInclueList(unitIdAndTypes,providerId);
                    unitIdAndTypes.forEach(unitIdAndType->{
                        // These entries have no provider prefix, so a plain dollar split gives id
                        // then type.
                        String unitId = unitIdAndType.split("\\$")[0];
                        String unitType = unitIdAndType.split("\\$")[1];
                        if(includeUnitId.get(unitId) != null){
                            //该节点已经被包含
                        }else {
                            // Loads each uncovered node's subtree with getUnitInfo3 before link
                            // marking.
                            List<OrgInfo> info = crccOrgUserService.getUnitInfo3(providerId,unitId,unitType,null);
                            for (OrgInfo org : info) {
                                crccOrgUserService.isLinkParty(providerId, unitId, unitType, org, orgId,true);
                            }
                            child.addAll(info);
                        }
                    });
                });
                // Merge first, then order each level by its order value.
                orgInfo.setChildren(mergeNode(child));
            // Needs every node at every level to carry an order value that parses as an integer.
            orderSort(orgInfo.getChildren());
            return new JsonObject(orgInfo);
        }catch (RuntimeException e){
            e.printStackTrace();
            return  new JsonObject(null, JsonObject.FAIL.getCode(),e.getMessage());
        }

    }

    /**
     * Sorts in place, ascending by order, then recurses into each node's children list.
     */
    private void orderSort(List<Map<String, Object>> child) {
        Collections.sort(child,new Comparator<Map>() {
            @Override
            public int compare(Map o1, Map o2) {
                // Values are parsed from their text form, so numbers and numeric strings both
                // work.
                return Integer.valueOf(o1.get("order").toString()) - Integer.valueOf(o2.get("order").toString());
            }
        });

        //递归排序
        child.forEach(item->{
            // Nodes without children stop the recursion.
            if(item.get("children") != null ){
                List<Map<String, Object>> children = (List<Map<String, Object>>)item.get("children");
                orderSort(children);
            }
        });
    }

    /** 组织授权 - 获取管理端树
     *
     *
     * @param providerId
     * @param companyId
     * @return
     */
    @GetMapping("listHRDetailNextOrg")
    @ApiOperation(value = "获取单位下一级单位或者部门-仅适用于关联人事 详情使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "companyId", value = "单位id", paramType = "query")})
    public JsonObject listHRDetailNextOrg(@RequestParam("providerId")String providerId , @RequestParam("companyId")String companyId ){
        // Same as listHRUnitNextOrg without link marking, for read-only detail views.
        List<OrgInfo> orgInfoList = crccOrgUserService.listUnitNextOrg(providerId, companyId);
        orgInfoList.forEach(item->{
            item.put("loading", false);
            item.put("children",new String[0]);
            item.put("providerId",providerId);
            item.put("title",item.getName());

        });
        return new JsonObject(orgInfoList);
    }

    /** 组织授权 - 获取管理端树
     *
     * @param providerId
     * @param deptId
     * @param hasUserChild 1:包含(有下拉三角) 2:不包含(无下拉三角)
     * @return
     */
    @GetMapping("listHRDetailOrgNextOrg")
    @ApiOperation(value = "获取部门下一级部门或者岗位-仅适用于关联人事 详情使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "deptId", value = "部门id", paramType = "query"),
            @ApiImplicitParam(name = "hasUserChild", value = "是否包含用户列表 1:包含(有下拉三角) 2:不包含(无下拉三角)", paramType = "query")})
    public JsonObject listHRDetailOrgNextOrg(
            @RequestParam("providerId")String providerId ,
            @RequestParam("deptId")String deptId,
            @RequestParam("hasUserChild") Integer hasUserChild){
        // Same as listHROrgNextOrg without link marking; the leaf rules for positions are
        // identical.
        List<OrgInfo> orgInfoList = crccOrgUserService.listOrgNextOrg(providerId, deptId);
        orgInfoList.forEach(item->{
            item.put("loading", false);
            item.put("children",new String[0]);
            item.put("providerId",providerId);
            item.put("title",item.getName());
            if(hasUserChild != null && hasUserChild == 2 && item.getType()==3){
                item.remove("children");
                item.remove("loading");

            }else{
                if(item.getType()==3){
                    //设置无下拉三角，如果该岗位下的不包含人员
                    List<UserInfo> userInfoList = crccOrgUserService.listPositionUser(providerId,String.valueOf(item.getId()));
                    for(int i= 0 ; i < userInfoList.size() ; i++ ) {
                        UserInfo userInfo = userInfoList.get(i);
                        DwUser dwUser =  crccOrgUserService.getDwUser(providerId,String.valueOf(userInfo.getId()));
                        // Kept only when the political status is a configured party-member code.
                        if(dwUser == null ||   crccreProperties.getPartyMemberPoliticalCodes().get(dwUser.getPoliticalStatus()) == null ){
                            userInfoList.remove(i--);
                        }
                    }
                    // Positions without party members become leaves.
                    if(userInfoList == null || userInfoList.isEmpty()){
                        item.remove("loading");
                        item.remove("children");

                    }
                }

            }

        });

        return new JsonObject(orgInfoList);
    }


    /** 组织授权 - 获取管理端树
     *
     * @param providerId
     * @param positionId
     * @return
     */
    @GetMapping("listHRDetailPositionUser")
    @ApiOperation(value = "获取岗位下的用户-仅适用于关联人事 详情使用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "providerId", value = "集团标识ID",paramType = "query"),
            @ApiImplicitParam(name = "positionId", value = "岗位id", paramType = "query")})
    public  JsonObject listHRDetailPositionUser(@RequestParam("providerId")String providerId ,@RequestParam("positionId")String positionId ){
        // Same as listHRPositionUser without the link marking.
        List<UserInfo> userInfoList = crccOrgUserService.listPositionUser(providerId,positionId);

        if(userInfoList != null ){
            // Filters in place; i-- rechecks the element that moved into the removed slot.
            for(int i= 0 ; i < userInfoList.size() ; i++ ) {
                UserInfo userInfo = userInfoList.get(i);
                DwUser dwUser =  crccOrgUserService.getDwUser(providerId,String.valueOf(userInfo.getId()));
                if(dwUser == null ||   crccreProperties.getPartyMemberPoliticalCodes().get(dwUser.getPoliticalStatus()) == null ){
                    userInfoList.remove(i--);
                }
            }
            // Only providerId and title are added; ids stay as returned.
            userInfoList.forEach(item->{
                item.put("providerId",providerId);
                item.put("title",item.getName());
            });

        }

        return new JsonObject(userInfoList);
    }

    /**
     * 对树进行合并处理--解决重复节点问题
     * @param child
     * @return
     */
    private List<OrgInfo> mergeNode(List<OrgInfo> child) {
        // Nodes are keyed by id and name, so two nodes match only when both agree, for example id
        // 5 with name "A" gives "5_A".
        Map<String,OrgInfo> hasChildMap = new HashMap();
        if(child != null){
            for (Object o : child) {
                OrgInfo currOrgInfo = null;
                // An element may also be an OrgInfo array, in which case only its first entry is
                // used.
                if(o instanceof OrgInfo){
                    currOrgInfo =  (OrgInfo)o  ;
                }else if(o instanceof OrgInfo[] && ((OrgInfo[])o).length > 0){
                    currOrgInfo = ((OrgInfo[])o)[0]   ;
                }
                // Children are merged only when the key already exists and the new node has
                // children; the earlier node's list is extended in place.
                if(currOrgInfo != null &&  hasChildMap.get(currOrgInfo.getId()+"_"+currOrgInfo.getName()) != null && currOrgInfo.getChildren() != null && !currOrgInfo.getChildren().isEmpty()){
                    OrgInfo hasOrg = hasChildMap.get(currOrgInfo.getId()+"_"+currOrgInfo.getName());
                    //如果已经存在--合并子节点
                    List<OrgInfo> hasOrgChildList = hasOrg.getChildren();
                    List<OrgInfo> currList = currOrgInfo.getChildren();
                    // For example an existing A with [B] meeting a new A with [C] leaves A with
                    // [B, C].
                    hasOrgChildList.addAll(currList);
                    hasOrg.setChildren(hasOrgChildList);
                    hasChildMap.put(currOrgInfo.getId()+"_"+currOrgInfo.getName(),hasOrg);
                }else {
                    // A repeat without children takes this branch and replaces the stored node,
                    // dropping any children merged into it so far.
                    if(currOrgInfo != null){
                        hasChildMap.put(currOrgInfo.getId()+"_"+currOrgInfo.getName(),currOrgInfo);
                    }
                }
            }

            Collection<OrgInfo> values = hasChildMap.values();
            // Second pass, one level down: each merged node's children are merged in turn.
            for (OrgInfo orgInfo : values) {
                List<OrgInfo> children = orgInfo.getChildren();
                if(children != null && !children.isEmpty()){
                    Boolean flag = true;
                    for (Object info : children) {
                        // With more than one child, every child must itself have children for the
                        // merge to go deeper.
                        if(children.size()>1){
                            OrgInfo currOrgInfo = null;
                            if(info instanceof OrgInfo){
                                currOrgInfo =  (OrgInfo)info  ;
                            }else if(info instanceof OrgInfo[] && ((OrgInfo[])info).length > 0){
                                currOrgInfo = ((OrgInfo[])info)[0]   ;
                            }
                            if(currOrgInfo != null && currOrgInfo.getChildren() != null && !currOrgInfo.getChildren().isEmpty()){
                            }else {
                                // Any childless sibling in a list of two or more stops the check.
                                flag =false;
                                break;
                            }
                        }
                    }
                    // If all children have children the recursion continues; otherwise the node's
                    // children become an empty list, for example [B with kids, C without] becomes
                    // [].
                    if(flag){
                        orgInfo.setChildren(mergeNode(children));
                    }else {
                        orgInfo.setChildren(new ArrayList<OrgInfo>());
                    }
                }
            }

        }
        // Built from HashMap values, so sibling order is not kept; callers sort afterwards.
        return new ArrayList<OrgInfo>(hasChildMap.values());
    }


    /**
     * Returns the union of the user's scope orgs and the party orgs bound to the user's HR
     * positions, with no duplicates; the array may be empty but is never null.
     */
    private String[] scopeOrgIdsByUserId(String userId) {
        Set<String> res = new HashSet<>();
        // The user must exist, since their createUserName is read as the HR providerId.
        User user = userService.getUser(userId);
        String providerId = user.getCreateUserName();
        List<ScopeOrgan> scopeOrgans = scopeService.listOrg(userId, null,null,null);
        if(scopeOrgans != null ){
            List<String> orgIds = scopeOrgans.stream().map(item -> item.getOrgId()).collect(Collectors.toList());
            res.addAll(orgIds);
        }

        // HR positions the user holds in that provider.
        List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(providerId,userId);
        List<String> positionIds = new ArrayList<>();
        for (PositionInfo positionInfo : positionInfos) {
            OrgInfo positionOrg = crccOrgUserService.getPositionOrg(providerId, String.valueOf(positionInfo.getId()));
            // Composite id of provider, holding org and position, for example provider "P1", org
            // 30 and position 401 give "P1_30_401".
            positionIds.add(providerId + "_" + positionOrg.getId() + "_" + positionInfo.getId() );
        }
        ValueMap valueMap = new ValueMap();
        valueMap.put("positionIds",positionIds.toArray(new String[0]));
        // Party positions whose ids match these composite ids add their party org ids to the
        // result.
        List<Position> positions = positionService.listPosition(valueMap,null);
        if( positions != null  ){
            res.addAll(positions.stream().map(item -> item.getOrgId()).collect(Collectors.toList()));
        }

        // HashSet removes ids that are both in scope and reached through positions.
        return res.toArray( new String[0]);
    }

    @GetMapping("/sync")
    @ApiOperation(value = "同步行政用户到党员")
    public JsonObject sync(){
        // Each call starts a new thread and returns an empty success at once; results and
        // exceptions never reach the caller, and repeated calls run at the same time.
        new Thread(()->{
            System.out.println("同步行政用户到党员");
            // Wall-clock time of the sync, printed to standard output.
            long start = System.currentTimeMillis();
            syncTempToUser.sync();
            long end = System.currentTimeMillis();
            System.out.println(end - start+" ms");
        }).start();
        return new JsonObject();
    }

    @GetMapping("/syncToUser")
    @ApiOperation(value = "同步行政用户到党员保存")
    public JsonObject syncToUser(){
        // Same fire-and-forget pattern for the saving sync; nothing stops it running alongside
        // sync().
        new Thread(()->{
            System.out.println("同步行政用户到党员保存");
            // Elapsed time is printed only after syncToUser returns normally.
            long start = System.currentTimeMillis();
            syncTempToUser.syncToUser();
            long end = System.currentTimeMillis();
            System.out.println(end - start+" ms");
        }).start();
        return new JsonObject();
    }


}
