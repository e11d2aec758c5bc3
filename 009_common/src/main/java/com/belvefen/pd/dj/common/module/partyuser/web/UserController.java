/*
 * Spring REST controller under /module/user that creates, reads, updates and deletes party-member
 * records and manages how members link to party organizations. Single-record and relationship
 * writes go to UserService, OrganizationUserService and OrganizationService, while DefaultService
 * reads and inserts raw rows by table name. buildPartyDutySearch is shared by the list endpoints:
 * it turns a party-duty filter into an explicit list of user ids before the main query runs. Excel
 * import takes two calls in order: uploadUserExcel parses and validates a sheet, then stores the
 * parsed users under a random token in the servlet context, and importUserInfoList later saves
 * that stored list and removes it.
 */
package com.belvefen.pd.dj.common.module.partyuser.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.ExcelResult;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUser;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;
import com.belvefen.pd.dj.common.util.ExcelUtils;
import com.belvefen.pd.dj.common.util.FormatCheckUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "基础表-党员-基础信息管理")
@RestController("UserController")
@RequestMapping("/module/user")
public class UserController {

    /**
     * Generic table-level access, called with a table name and a primary key ("K_USER",
     * "K_ORGANIZATION", "K_ORGANIZATION_USER") for single-row reads and for the batch insert in
     * addGroup.
     */
    @Autowired
    private DefaultService defaultService;

    @Autowired
    private UserService userService;

    /**
     * Handles the member-to-organization association: filtered listings, enrichment with party
     * duties, collection info, and moves.
     */
    @Autowired
    private OrganizationUserService organizationUserService;

    @Autowired
    private OrganizationService organizationService;

    /**
     * Gives buildPartyDutySearch the committee-member rows it uses to turn a duty filter into user
     * ids.
     */
    @Autowired
    private PartyOrgCommitteeMemberService partyorgcommitteememberService;


    @ApiOperation("新建党员基础信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "birthday", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "phone", value = "手机号", paramType = "query"),
            @ApiImplicitParam(name = "email", value = "邮箱", paramType = "query"),
            @ApiImplicitParam(name = "userCode", value = "人员编号", paramType = "query"),
            @ApiImplicitParam(name = "idType", value = "身份类型", paramType = "query"),
            @ApiImplicitParam(name = "idCardNum", value = "身份号码", paramType = "query"),
            @ApiImplicitParam(name = "political", value = "政治面貌", paramType = "query"),
            @ApiImplicitParam(name = "maritalState", value = "婚姻状况", paramType = "query"),
            @ApiImplicitParam(name = "nationality", value = "国籍", paramType = "query"),
            @ApiImplicitParam(name = "nation", value = "民族", paramType = "query"),
            @ApiImplicitParam(name = "nativePlace", value = "籍贯", paramType = "query"),
            @ApiImplicitParam(name = "usedName", value = "曾用名", paramType = "query"),
            @ApiImplicitParam(name = "foreignName", value = "外文姓名", paramType = "query"),
            @ApiImplicitParam(name = "photo", value = "照片", paramType = "query"),
            @ApiImplicitParam(name = "userCategory", value = "人员类别", paramType = "query"),
            @ApiImplicitParam(name = "passportNum", value = "护照号", paramType = "query"),
            @ApiImplicitParam(name = "prePassportNum", value = "前序护照号", paramType = "query"),
            @ApiImplicitParam(name = "education", value = "学历", paramType = "query"),
            @ApiImplicitParam(name = "jobDate", value = "参加工作时间", paramType = "query"),
            @ApiImplicitParam(name = "inDeptDate", value = "进入本单位时间", paramType = "query"),
            @ApiImplicitParam(name = "workPost", value = "工作岗位", paramType = "query"),
            @ApiImplicitParam(name = "archiveManagementDept", value = "档案管理单位", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDate", value = "加入党组织日期", paramType = "query"),
            @ApiImplicitParam(name = "fullPartyDate", value = "转为正式党员日期", paramType = "query"),
            @ApiImplicitParam(name = "partyArchiveState", value = "党籍状态", paramType = "query"),
            @ApiImplicitParam(name = "hrDuty", value = "行政职务", paramType = "query"),
            @ApiImplicitParam(name = "title", value = "职称", paramType = "query"),
            @ApiImplicitParam(name = "farmerCode", value = "农民工标识", paramType = "query"),
            @ApiImplicitParam(name = "frontWorkCondition", value = "工作在一线情况", paramType = "query"),
            @ApiImplicitParam(name = "newSocialCondition", value = "新社会阶层情况", paramType = "query"),
            @ApiImplicitParam(name = "telphone", value = "固定电话", paramType = "query"),
            @ApiImplicitParam(name = "familyAddr", value = "家庭住址", paramType = "query"),
            @ApiImplicitParam(name = "isLostedPartyMember", value = "是否失联党员", paramType = "query"),
            @ApiImplicitParam(name = "lostedLineDate", value = "失去联系时间", paramType = "query"),
            @ApiImplicitParam(name = "isFloatPartyMember", value = "是否流动党员", paramType = "query"),
            @ApiImplicitParam(name = "outFloatDir", value = "外出流向", paramType = "query"),
            @ApiImplicitParam(name = "outFloatComplement", value = "外出流向补充", paramType = "query"),
            @ApiImplicitParam(name = "partyFeeStandard", value = "党费基数", paramType = "query"),
            @ApiImplicitParam(name = "monthPayFee", value = "每月应交党费", paramType = "query"),
            @ApiImplicitParam(name = "postState", value = "在岗状态", paramType = "query"),
            @ApiImplicitParam(name = "checkState", value = "考核状态", paramType = "query"),
            @ApiImplicitParam(name = "profession", value = "人员身份（职业）", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query", required = true),
            @ApiImplicitParam(name = "userType", value = "用户类型（关联表）正常新增党员时传1  流动党员新增外部流入党员时 传2 ", paramType = "query", required = true)
    })
    @PostMapping
    public JsonObject add(@ApiIgnore User user) {
        // All three checks must pass before anything is written. userType is read with
        // getValueAsInteger, so a missing or non-numeric value gives null and is rejected with the
        // generic parameter-error message.
        if (StringUtils.isEmpty(user.getOrgId()) ||
                StringUtils.isEmpty(user.getUserCategory()) ||
                user.getValueAsInteger("userType") == null) {
            return new JsonObject(null, JsonObject.FAIL.getCode(), "参数异常");
        }
        // Creator fields come from the logged-in user held by UserHodler, not from the request, so
        // a client cannot set them.
        user.setCreateUserId(UserHodler.getUserId());
        user.setCreateUserName(UserHodler.getUserName());
        user.setCreateDate(new Date());
        //默认为活动状态
        user.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        // Saves the user and its organization link together. The same user object is returned, so
        // the response carries whatever values the save writes back onto it.
        userService.saveUserAndOrganization(user);
        return new JsonObject(user);
    }


    @GetMapping(value = "byUserIdOrgId")
    @ApiOperation("党员基础信息查询（包含组织关系）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "机构ID（党支部或党小组ID）", required = true, paramType = "query")
    })
    public JsonObject byUserIdOrgId(String userId, String orgId) {
        // Filters on both ids, so the result is the member together with that one organization
        // relationship rather than the bare user row.
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setOrgId(orgId);
        orgUserQuery.setUserId(userId);
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(orgUserQuery, null);
        // Returns only the first match, or null data when nothing matches, so callers get a single
        // object and not a list.
        return new JsonObject(userListInfo != null && userListInfo.size() > 0 ? userListInfo.get(0) : null);
    }

    @GetMapping(value = "byUserId")
    @ApiOperation("党员基础信息查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, paramType = "query")
    })
    public JsonObject byUserId(String userId) {
        // Reads the bare K_USER row, with no organization join.
        ValueMap valueMap = defaultService.get("K_USER", userId);

        // buildPartyDuty works on a list, so the single row is wrapped in a one-element list to be
        // enriched, and that same element is returned.
        ValueMapList valueMapList = new ValueMapList();
        valueMapList.add(valueMap);
        organizationUserService.buildPartyDuty(valueMapList);
        return new JsonObject(valueMapList.get(0));
    }

    @PutMapping
    @ApiOperation("修改党员基础信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "birthday", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "phone", value = "手机号", paramType = "query"),
            @ApiImplicitParam(name = "email", value = "邮箱", paramType = "query"),
            @ApiImplicitParam(name = "userCode", value = "人员编号", paramType = "query"),
            @ApiImplicitParam(name = "idType", value = "身份类型", paramType = "query"),
            @ApiImplicitParam(name = "idCardNum", value = "身份号码", paramType = "query"),
            @ApiImplicitParam(name = "political", value = "政治面貌", paramType = "query"),
            @ApiImplicitParam(name = "maritalState", value = "婚姻状况", paramType = "query"),
            @ApiImplicitParam(name = "nationality", value = "国籍", paramType = "query"),
            @ApiImplicitParam(name = "nation", value = "民族", paramType = "query"),
            @ApiImplicitParam(name = "nativePlace", value = "籍贯", paramType = "query"),
            @ApiImplicitParam(name = "usedName", value = "曾用名", paramType = "query"),
            @ApiImplicitParam(name = "foreignName", value = "外文姓名", paramType = "query"),
            @ApiImplicitParam(name = "photo", value = "照片", paramType = "query"),
            @ApiImplicitParam(name = "userCategory", value = "人员类别", paramType = "query"),
            @ApiImplicitParam(name = "passportNum", value = "护照号", paramType = "query"),
            @ApiImplicitParam(name = "prePassportNum", value = "前序护照号", paramType = "query"),
            @ApiImplicitParam(name = "education", value = "学历", paramType = "query"),
            @ApiImplicitParam(name = "jobDate", value = "参加工作时间", paramType = "query"),
            @ApiImplicitParam(name = "inDeptDate", value = "进入本单位时间", paramType = "query"),
            @ApiImplicitParam(name = "workPost", value = "工作岗位", paramType = "query"),
            @ApiImplicitParam(name = "archiveManagementDept", value = "档案管理单位", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDate", value = "加入党组织日期", paramType = "query"),
            @ApiImplicitParam(name = "fullPartyDate", value = "转为正式党员日期", paramType = "query"),
            @ApiImplicitParam(name = "partyArchiveState", value = "党籍状态", paramType = "query"),
            @ApiImplicitParam(name = "hrDuty", value = "行政职务", paramType = "query"),
            @ApiImplicitParam(name = "title", value = "职称", paramType = "query"),
            @ApiImplicitParam(name = "farmerCode", value = "农民工标识", paramType = "query"),
            @ApiImplicitParam(name = "frontWorkCondition", value = "工作在一线情况", paramType = "query"),
            @ApiImplicitParam(name = "newSocialCondition", value = "新社会阶层情况", paramType = "query"),
            @ApiImplicitParam(name = "telphone", value = "固定电话", paramType = "query"),
            @ApiImplicitParam(name = "familyAddr", value = "家庭住址", paramType = "query"),
            @ApiImplicitParam(name = "isLostedPartyMember", value = "是否失联党员", paramType = "query"),
            @ApiImplicitParam(name = "lostedLineDate", value = "失去联系时间", paramType = "query"),
            @ApiImplicitParam(name = "isFloatPartyMember", value = "是否流动党员", paramType = "query"),
            @ApiImplicitParam(name = "outFloatDir", value = "外出流向", paramType = "query"),
            @ApiImplicitParam(name = "outFloatComplement", value = "外出流向补充", paramType = "query"),
            @ApiImplicitParam(name = "partyFeeStandard", value = "党费基数", paramType = "query"),
            @ApiImplicitParam(name = "monthPayFee", value = "每月应交党费", paramType = "query"),
            @ApiImplicitParam(name = "postState", value = "在岗状态", paramType = "query"),
            @ApiImplicitParam(name = "checkState", value = "考核状态", paramType = "query"),
            @ApiImplicitParam(name = "profession", value = "人员身份（职业）", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
            @ApiImplicitParam(name = "orgUserId", value = "党组织用户关联id", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgId", value = "党组织id", paramType = "query", required = true)
    })
    public JsonObject update(@ApiIgnore User user) {
        // Only the modification date is set here. Required fields and the organization link are
        // left to updateUserAndOrganization.
        user.setLastModifyDate(new Date());
        userService.updateUserAndOrganization(user);
        return JsonObject.SUCCESS;
    }

    @DeleteMapping
    @ApiOperation("删除党员基础信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "用户ID", paramType = "query", required = true, allowMultiple = true)})
    public JsonObject delete(String[] ids) {
        // Each id in the array goes to the service in one call. Success is reported whenever
        // deleteUser returns without throwing.
        userService.deleteUser(ids);
        return JsonObject.SUCCESS;
    }

    @PostMapping("/addGroup")
    @ApiOperation("党小组添加用户(注意返回值)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true, allowMultiple = true, paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "目标党小组id", required = true, paramType = "query")
    })
    public JsonObject addGroup(String[] userId, String orgId) {
        JsonObject result = new JsonObject();
        // The target group is loaded once, before the loop, and its category and parent are
        // checked again for each user.
        Organization targetOrganization = organizationService.getOrganization(orgId);
        List<String> errList = new ArrayList<>(userId.length);
        List<OrganizationUser> addList = new ArrayList<>(userId.length);

        StringBuffer error = new StringBuffer();

        for (String uid : userId) {
            // The collection-info map is read twice below: as a User for the name in error
            // messages, and as an Organization whose orgId is compared with the target group's
            // parent.
            ValueMap useInfoByCollection = organizationUserService.getUseInfoByCollection(uid, null);
            // 验证党小组中是否已经存在该用户
            OrgUserQuery query = new OrgUserQuery();
            query.setUserId(uid);
            // Restricts the lookup to group-category organizations, so any existing row means the
            // member already belongs to some group, not necessarily the target one.
            query.setOrgCategorys(new String[]{OrgCategoryEnum.DANGXIAOZU.getValue()});
            ValueMapList valueMapList = organizationUserService.listOrganizationUser(query, null);
            // Checks run in a fixed order, and each user gets at most one message: already in a
            // group, then target is not a group, then target's parent differs from the member's
            // organization. For example, for a member whose organization is branch B, adding them
            // to a group under branch C fails with the third message.
            if (valueMapList != null && !valueMapList.isEmpty()) {
                // 已经在党小组中
                errList.add(((User) useInfoByCollection.convert(User.class)).getUserName() + "：此党员已经在党小组下：" + ((Organization) valueMapList.get(0).convert(Organization.class)).getOrgName());

            } else if (!targetOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
                // 非小组
                errList.add(((User) useInfoByCollection.convert(User.class)).getUserName() + "：目标党组织非党小组");
            } else if (!targetOrganization.getParentId().equals(((Organization) useInfoByCollection.convert(Organization.class)).getOrgId())) {
                // 目标党小组上级id 与当前用户 所在上级组织不一样的话
                errList.add(((User) useInfoByCollection.convert(User.class)).getUserName() + "：只能添加到党员所在支部的党小组下");

            } else {
                // Only users that pass every check get a new association row, typed as temporary,
                // so it sits alongside their existing organization link.
                OrganizationUser organizationUser = new OrganizationUser();
                organizationUser.setOrgId(orgId);
                organizationUser.setUserId(uid);
                organizationUser.setUserType(UserEnum.USER_TYPE_TEMPORARY.getValue());
                addList.add(organizationUser);
            }
        }
        // All or nothing: one failing user means no rows are inserted, even for users that passed.
        // For example, with three ids and one already in a group, the response is a failure with
        // one message and none of the three is added.
        if (errList.size() > 0) {
            // Messages are joined with CRLF into the message text, and the raw list is also
            // returned as data so clients can show them one by one.
            errList.forEach(s -> error.append(s + "\r\n"));

            result.setCode(JsonObject.FAIL.getCode());
            result.setMessage(error.toString());
            result.setData(errList);
        } else {
            // One batch insert of every prepared association, done only when errList is empty.
            defaultService.batchAdd("K_ORGANIZATION_USER", addList);
            result.setCode(JsonObject.SUCCESS.getCode());
        }
        return result;

    }


    @PostMapping("/move")
    @ApiOperation("用户移动")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserId", value = "党组织用户关联id", required = true, paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "目标党组织id", required = true, paramType = "query")
    })
    public JsonObject move(String orgUserId, String orgId) {
        JsonObject result = new JsonObject();


        // Loads the association row being moved. Its current orgId is the source organization.
        OrganizationUser organizationUser = defaultService.get("K_ORGANIZATION_USER", orgUserId).convert(OrganizationUser.class);


        Organization sourceOrganization = defaultService.get("K_ORGANIZATION", organizationUser.getOrgId()).convert(Organization.class);
        Organization targetOrganization = defaultService.get("K_ORGANIZATION", orgId).convert(Organization.class);

        // Temporary associations whose current organization is a branch cannot be moved. This
        // check comes before the category comparison.
        if (sourceOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue()) && organizationUser.getUserType() == UserEnum.USER_TYPE_TEMPORARY.getValue()) {
            result.setMessage("临时用户不可移动");
            result.setCode(JsonObject.FAIL.getCode());
        } else {
            // A move is allowed only between organizations of the same category. For example,
            // group to group passes, but group to branch fails with the cannot-move message.
            if (sourceOrganization.getOrgCategory().equals(targetOrganization.getOrgCategory())) {

                // The association is re-pointed at the target before the service call, so move
                // receives the row already carrying the new orgId together with the target
                // organization.
                organizationUser.setOrgId(orgId);

                organizationUserService.move(organizationUser, targetOrganization);
                result.setCode(JsonObject.SUCCESS.getCode());
            } else {

                result.setMessage("不可移动达到目标的党组织");
                result.setCode(JsonObject.FAIL.getCode());
            }
        }
        return result;

    }

    @GetMapping("/listOrganizationUser")
    @ApiOperation(value = "基础信息-人员信息-获取人员及所在单位信息列表【公共列表】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级机构id（范围查询）", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "查询深度（配合parentId）1 包含parentId 2不包含 ", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgCategorys", value = "组织类别【党组、党委、党总支部、党支部、联合党支部、党小组、临时党委、临时党总支部、临时党支部、临时联合党支部】", allowMultiple = true, paramType = "query"),
            @ApiImplicitParam(name = "orgState", value = "党组织状态", paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
            @ApiImplicitParam(name = "usedName", value = "党员姓名", paramType = "query"),
            @ApiImplicitParam(name = "userCategory", value = "人员类别", paramType = "query"),
            @ApiImplicitParam(name = "foreignName", value = "外文姓名", paramType = "query"),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "birthdayStart", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "birthdayEnd", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDateStart", value = "入党日期", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDateEnd", value = "入党日期", paramType = "query"),
            @ApiImplicitParam(name = "positionName", value = "党内职务", paramType = "query"),
            @ApiImplicitParam(name = "userType", value = "用户类型（1正式用户）", paramType = "query"),
            @ApiImplicitParam(name = "userState", value = "用户活动状态1活动  0不活动（外部流入党员流出后就为不活动党员）", paramType = "query"),
            @ApiImplicitParam(name = "partyDuty", value = "党内职务", allowMultiple = true, paramType = "query"),
            @ApiImplicitParam(name = "isCurrentDuty", value = "是否含当前组织内职务 勾选1 不勾选空", paramType = "query"),

    })
    public JsonObject getUserListInfoAndOrgInfo(@ApiIgnore OrgUserQuery query, @ApiIgnore Page page) {
        // Runs first because it may fill query.userIds from the duty filter, which then limits the
        // main listing.
        buildPartyDutySearch(query);

        // A request with no userState lists only active users. Inactive ones show up only when the
        // state is passed explicitly.
        if (query.getUserState() == null) {
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        }
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query, page);
        return new JsonPageObject(page, userListInfo);
    }

    public void buildPartyDutySearch(OrgUserQuery query) {
        // Does nothing unless a non-empty partyDuty array is given or isCurrentDuty is present. In
        // that case the query is left unchanged and no user-id restriction is added.
        if ((query.getPartyDuty() != null && query.getPartyDuty().length > 0) || query.getIsCurrentDuty() != null) {
            ValueMap searchMap = new ValueMap();
            searchMap.put("partyDuty", query.getPartyDuty());

            // With isCurrentDuty equal to 1, duties are also limited to the organization passed as
            // parentId. Any other non-null value skips this and only affects whether the method
            // runs at all.
            if (query.getIsCurrentDuty() != null && query.getIsCurrentDuty() == 1) {
                // 当前标识等于1 则需要增加 当前基层党组织id进行判断
                searchMap.put("dutyOrgId", query.getParentId());
                searchMap.put("isCurrentDuty", query.getIsCurrentDuty());
            }
            // 只查询当前任职数据
            searchMap.put("isCurrent", 1);
            // The committee-member search always asks for current postings only (isCurrent 1),
            // whatever else is filtered.
            ValueMapList valueMapList = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(searchMap, null);
            // 记录用户数据
            Set<String> userIds = new HashSet<>(valueMapList == null ? 0 : valueMapList.size());
            // Duplicate user ids from several matching duty rows fold into one entry because they
            // go into a set.
            if (valueMapList != null && valueMapList.size() > 0) {
                valueMapList.forEach(
                        valueMap -> userIds.add(valueMap.getValueAsString("userId"))
                );
            }
            // An empty id list would likely mean no restriction at all. A fresh random UUID
            // matches no user, so the listing comes back empty. For example, a duty filter that
            // matches nobody gives userIds of one random id and zero rows.
            if (userIds.size() == 0) {
                // 无匹配用户时放入不存在的id，使查询结果为空
                userIds.add(UUID.randomUUID().toString());
            }

            // Replaces any userIds already on the query with the duty-derived set.
            query.setUserIds(userIds.toArray(new String[0]));

        }

    }

    @GetMapping("/listOrganizationUserAll")
    @ApiOperation(value = "基础信息-人员信息-获取人员及所在单位信息列表【返回所有党员 禁止不带参数调用】【公共列表】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级机构id（范围查询）", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "查询深度（配合parentId）1 包含parentId 2不包含 ", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgCategorys", value = "组织类别【党组、党委、党总支部、党支部、联合党支部、党小组、临时党委、临时党总支部、临时党支部、临时联合党支部】", allowMultiple = true, paramType = "query"),
            @ApiImplicitParam(name = "orgState", value = "党组织状态", paramType = "query"),
            @ApiImplicitParam(name = "userType", value = "用户类型（1正式用户）", paramType = "query"),
            @ApiImplicitParam(name = "userState", value = "用户活动状态1活动  0不活动（外部流入党员流出后就为不活动党员）", paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
            @ApiImplicitParam(name = "usedName", value = "党员姓名", paramType = "query"),
            @ApiImplicitParam(name = "userCategory", value = "人员类别", paramType = "query"),
            @ApiImplicitParam(name = "foreignName", value = "外文姓名", paramType = "query"),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "birthdayStart", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "birthdayEnd", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDateStart", value = "入党日期", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDateEnd", value = "入党日期", paramType = "query"),
            @ApiImplicitParam(name = "positionName", value = "党内职务", paramType = "query")
    })
    public JsonObject getUserListInfoAndOrgInfo(@ApiIgnore OrgUserQuery query) {

        // Unlike the paged endpoint, this one passes a null page, so every match is returned in
        // one response.
        buildPartyDutySearch(query);
        // When a specific user is asked for and that user is in delete state, the state filter is
        // forced to delete, so the active default below does not hide them. This overrides any
        // userState sent by the client.
        if (StringUtils.isNotEmpty(query.getUserId())){
            User user = userService.getUser(query.getUserId());

            if (user.getUserState()!=null&&user.getUserState()==UserEnum.USER_STATE_DELETE.getValue())
            query.setUserState(UserEnum.USER_STATE_DELETE.getValue());
        }

        // Still null here means no userId lookup forced a state and none was sent, so only active
        // users are listed.
        if (query.getUserState()==null) {
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());

        }
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query, null);
        return new JsonObject(userListInfo);
    }



    @GetMapping("/listGroupUserAllByAdd")
    @ApiOperation(value = "添加党小组成员（选人列表）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党支部id", required = true, paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "groupId", value = "党小组id（修改时选择党小组组长需要传！！！）", paramType = "query")
    })
    public JsonObject listGroupUserAllByAdd(String orgId, String userName, String groupId) {
        // The org passed must be a branch. Anything else stops the request with a runtime
        // exception rather than a JSON failure.
        Organization organization = organizationService.getOrganization(orgId);
        if (!organization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue())) {
            throw new RuntimeException("非党支部");
        }

        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setOrgId(orgId);
        orgUserQuery.setUserName(userName);
        orgUserQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
        // Candidates are active users in an active organization, optionally narrowed by name.
        orgUserQuery.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(orgUserQuery, null);
        List<ValueMap> resultList = new ArrayList<>(userListInfo != null ? userListInfo.size() : 0);
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(orgId);
        // 查询当前党组织下的下级组织

        ValueMapList valueMaps = organizationService.listOrganization(orgQuery, null);
        // Holds leader ids of groups other than the one being edited. Those users are left out of
        // the candidate list.
        Set<String> otherGroupLeaderSet = new HashSet<>(16);
        if (valueMaps != null && valueMaps.size() > 0) {
            valueMaps.convertList(Organization::new).forEach(org -> {

                // The group named by groupId is excluded from the set, so when editing a group its
                // current leader stays selectable. For example, with groups G1 (leader A) and G2
                // (leader B) and groupId G1, only B is filtered out.
                if (StringUtils.isNotEmpty(org.getGroupLeaderId()) && (groupId == null || !groupId.equals(org.getOrgId()))) {
                    otherGroupLeaderSet.add(org.getGroupLeaderId());
                }
            });


        }
        if (userListInfo != null && userListInfo.size() > 0) {


            // Each remaining member becomes a small map holding only id, name, gender and
            // birthday, not the full listing row.
            userListInfo.forEach(valueMap -> {
                User user = valueMap.convert(User.class);
                // 不存在当前其他小组的组长
                if (!otherGroupLeaderSet.contains(user.getUserId())) {
                    ValueMap uMap = new ValueMap();
                    uMap.put("userId", user.getUserId());
                    uMap.put("userName", user.getUserName());
                    uMap.put("gender", user.getGender());
                    uMap.put("birthday", user.getBirthday());
                    resultList.add(uMap);
                }
            });
        }


        return new JsonObject(resultList);
    }

    @GetMapping("/listGroupUserAll")
    @ApiOperation(value = "基础信息-人员信息-获取党小组人员列表（返回结构和党员列表相同）isGroupLeader=1 则为党小组组长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党小组id", required = true, paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
            @ApiImplicitParam(name = "usedName", value = "党员姓名", paramType = "query"),
            @ApiImplicitParam(name = "userCategory", value = "人员类别", paramType = "query"),
            @ApiImplicitParam(name = "foreignName", value = "外文姓名", paramType = "query"),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "birthdayStart", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "birthdayEnd", value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDateStart", value = "入党日期", paramType = "query"),
            @ApiImplicitParam(name = "joinPartyDateEnd", value = "入党日期", paramType = "query"),
            @ApiImplicitParam(name = "positionName", value = "党内职务", paramType = "query")
    })
    public JsonObject listGroupUserAll(@ApiIgnore OrgUserQuery query, @ApiIgnore Page page) {
        buildPartyDutySearch(query);

        // Always forces active state, replacing any userState sent with the request.
        query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        Organization organization = organizationService.getOrganization(query.getOrgId());
        // Rejects any org that is not a group by throwing, before the member query runs.
        if (!organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
            throw new RuntimeException("非党小组");
        }
        // Paged when a page is supplied, so leader detection below only sees the current page.
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query, page);


        // Reordering is skipped when the group has no leader id.
        if (StringUtils.isNotEmpty(organization.getGroupLeaderId())) {
            if (userListInfo != null && userListInfo.size() > 0) {


                for (ValueMap valueMap : userListInfo) {
                    User user = valueMap.convert(User.class);
                    // The leader's row is flagged with isGroupLeader 1 and moved to position 0.
                    if (user.getUserId().equals(organization.getGroupLeaderId())) {
                        valueMap.setValue("isGroupLeader", 1);
                        userListInfo.remove(valueMap);
                        userListInfo.add(0, valueMap);

                        // Stopping right after the remove and insert is required: going on with
                        // the for-each over a list that has just changed would throw
                        // ConcurrentModificationException, and there is only one leader to find.
                        break;
                    }
                }

            }
        }

        return new JsonObject(userListInfo);
    }

    @PostMapping("/designateLeader")
    @ApiOperation(value = "指定为党小组组长（党小组组长只有一个，若已存在党小组组长 则会进行覆盖）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserId", value = "党组织用户关联id", required = true, paramType = "query")
    })
    public JsonObject designateLeader(String orgUserId) {
        // The association row gives both the group (orgId) and the member. The user is then loaded
        // for the name stored next to the leader id.
        OrganizationUser organizationUser = defaultService.get("K_ORGANIZATION_USER", orgUserId).convert(OrganizationUser.class);
        User user = userService.getUser(organizationUser.getUserId());

        // A new Organization holding only the id and the two leader fields is passed to update, so
        // the leader id and name are written onto the association's organization.
        Organization organization = new Organization();
        organization.setOrgId(organizationUser.getOrgId());
        organization.setGroupLeaderId(user.getUserId());
        organization.setGroupLeader(user.getUserName());
        organizationService.update(organization);
        return JsonObject.SUCCESS;
    }

    @GetMapping("getUseInfoByCollection")
    @ApiOperation(value = "信息采集获取用户其他附加信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, paramType = "query")
    })
    public JsonObject getUseInfoByCollection(String userId) {
        // A null second argument is passed through to the service unchanged, as in addGroup.
        ValueMap valueMap = organizationUserService.getUseInfoByCollection(userId, null);
        return new JsonObject(valueMap);
    }

    @PostMapping("updateUseInfoByCollection")
    @ApiOperation(value = "信息采集获取用户其他附加信息")
    @ApiImplicitParams({
    })
    public JsonObject updateUseInfoByCollection(ValueMap valueMap) {
        // The whole posted map goes straight to the service. No fields are checked here.
        organizationUserService.updateUseInfoByCollection(valueMap);
        return JsonObject.SUCCESS;
    }

    @PostMapping("/uploadUserExcel")
    @ApiOperation(value = "上传党员Excel文件【第一步】")
    @ApiImplicitParams({
    })
    public JsonObject uploadUserExcel(MultipartFile file, HttpServletRequest request) {

        List<String> errorList = new ArrayList<>();
        List<User> userList = new ArrayList<>();

        // Only the file name suffix is checked. Anything not ending in xlsx or xls is rejected
        // before the contents are read.
        if (!file.getOriginalFilename().endsWith("xlsx") && !file.getOriginalFilename().endsWith("xls")) {
            return new JsonObject(null, -1, "请上传正确的文件!");
        }
        // The version string tells ExcelUtils which format to parse: "07" for xlsx, empty for xls.
        String version = "";
        if (file.getOriginalFilename().endsWith("xlsx")) {
            version = "07";
        }
        try {


            // The parsed workbook is a map from sheet name to rows. Each row is a
            // column-name-to-value map, which also carries excelSheetName and excelRowNumber for
            // error messages.
            Map<String, List<Map<String, Object>>> map = ExcelUtils.excelConversionMap(file.getInputStream(), version);

            List<Map<String, Object>> dataList = map.get("数据表");
            // Every row is checked and converted even after errors are found, so a single upload
            // reports all problems at once.
            for (Map<String, Object> user : dataList) {

                // The true flag makes the column required. Missing values go into errorList and
                // return null, so later checks skip rows whose value is null.
                String orgId = ExcelUtils.getValueAsString(user, "所属党支部ID", true, null, errorList);

                if (orgId != null) {
                    // The id must point to an existing organization that is a branch. Each failing
                    // case adds its own sheet-and-row message.
                    Organization organization = organizationService.getOrganization(orgId);
                    if (organization == null) {
                        errorList.add(user.get("excelSheetName") +
                                "第" + user.get("excelRowNumber") + "行 '" + "所属党支部ID" + "'不存在");
                    } else if (!organization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue())) {
                        errorList.add(user.get("excelSheetName") +
                                "第" + user.get("excelRowNumber") + "行 '" + "所属党支部" + "'类型错误");
                    }
                }


                String userName = ExcelUtils.getValueAsString(user, "姓名", true, null, errorList);
                String orgName = ExcelUtils.getValueAsString(user, "所在党支部", true, null, errorList);

                // The ID card and phone formats are checked only when a value is present. An empty
                // required value is already reported by the read above.
                String idCardNum = ExcelUtils.getValueAsString(user, "身份证号", true, null, errorList);
                if (idCardNum != null) {
                    if (!FormatCheckUtils.checkIdCard(idCardNum)) {
                        errorList.add(user.get("excelSheetName") +
                                "第" + user.get("excelRowNumber") + "行 '" + "身份证号" + "' 格式有误");
                    }
                }


                String gender = ExcelUtils.getValueAsString(user, "性别", true, null, errorList);
                Date bornDate = ExcelUtils.getDateValue(user, "出生日期", true, null, errorList);
                String nation = ExcelUtils.getValueAsString(user, "民族", true, null, errorList);
                String phone = ExcelUtils.getValueAsString(user, "手机号码", true, null, errorList);
                if (phone != null) {
                    if (!FormatCheckUtils.checkPhoneCode(phone)) {
                        errorList.add(user.get("excelSheetName") +
                                "第" + user.get("excelRowNumber") + "行 '" + "手机号码" + "' 格式有误");
                    }
                }
                String userCategory = ExcelUtils.getValueAsString(user, "人员类别", true, null, errorList);
                String workPost = ExcelUtils.getValueAsString(user, "工作岗位", true, null, errorList);
                Date joinPartyDate = ExcelUtils.getDateValue(user, "加入党组织日期", true, null, errorList);
                Date fullPartyDate = ExcelUtils.getDateValue(user, "转为正式党员日期", true, null, errorList);
                // 仅校验必填，导入时党籍状态固定为1
                ExcelUtils.getValueAsString(user, "党籍状态", true, null, errorList);
                // The following columns pass false and are optional. They can come back null
                // without adding an error.
                String telphone = ExcelUtils.getValueAsString(user, "固定电话", false, null, errorList);
                String familyAddr = ExcelUtils.getValueAsString(user, "家庭住址", false, null, errorList);
                Date lostedLineDate = ExcelUtils.getDateValue(user, "失去联系时间", false, null, errorList);
                String outFloatDir = ExcelUtils.getValueAsString(user, "外出流向", false, null, errorList);
                String education = ExcelUtils.getValueAsString(user, "最高学历", false, null, errorList);
                Date jobDate = ExcelUtils.getDateValue(user, "首次参加工作时间", false, null, errorList);


                // Any gender text other than "男" maps to 2, and a missing value stays null. For
                // example, "男" gives 1 and "女" gives 2.
                Integer genderType = gender == null ? null : (gender.equals("男") ? 1 : 2);
                // Imported users always get party-archive state 1 and user state 1, and the
                // lost-contact and floating-member flags stay null, whatever the sheet contains.
                Integer partyArchiveStateType = 1;
                Integer isLostedPartyMemberType = null;
                Integer isFloatPartyMemberType = null;
                Integer userStateType = 1;

                // A User is built for every row, even rows with errors. The list is only kept if
                // no row failed.
                User data = new User(orgId, userName, orgName, idCardNum, genderType, bornDate, nation, phone, userCategory, workPost, joinPartyDate, fullPartyDate, partyArchiveStateType, telphone, familyAddr, isLostedPartyMemberType, lostedLineDate, isFloatPartyMemberType, outFloatDir, userStateType, education, jobDate);

                userList.add(data);

            }
            // The list is stored only when the whole file validated cleanly. Otherwise just the
            // collected messages are returned and nothing is kept.
            if (errorList.isEmpty()) {
                String token = UUID.randomUUID().toString();
                // The list is stored on the servlet context, which is application-wide, not per
                // session, so the second step finds it by token alone. The result reports the row
                // count twice.
                request.getSession().getServletContext().setAttribute(token, userList);
                ExcelResult result = new ExcelResult("0", token, userList.size(), userList.size());
                return new JsonObject(result);
            } else {
                ExcelResult result = new ExcelResult("-1", errorList);
                return new JsonObject(result);
            }

        } catch (IOException e) {
            // An I/O failure while reading the upload comes back as a -1 response carrying the
            // exception message.
            return new JsonObject(null, -1, e.getMessage());
        }
    }

    @PostMapping("/importUserInfoList")
    @ApiOperation(value = "导入党员信息【第二步】")
    @ApiImplicitParams({@ApiImplicitParam(name = "token", value = "token", paramType = "query", required = true)})
    public JsonObject importUserInfoList(@RequestParam("token") String token, HttpServletRequest request) {

        // The null check gives a clear message when the token is missing.
        if (token != null) {

            // Looks up the list saved by uploadUserExcel. A null result means the token was never
            // issued or has already been used and removed.
            List<User> list = (List<User>) request.getSession().getServletContext().getAttribute(token);


            if (list != null) {
                try {
                    userService.cycleAddUser(list);
                    // The stored list is removed only after cycleAddUser returns, so a token can
                    // be used for one successful import. After an exception the list stays
                    // available for another try.
                    request.getSession().getServletContext().removeAttribute(token);

                    return JsonObject.SUCCESS;

                } catch (Exception e) {
                    // Any exception from the save comes back as a -1 response with its message
                    // appended. It is not rethrown.
                    return new JsonObject(null, -1, "文件导入失败,请联系管理员检查原因" + e.getMessage());
                }
            }
            // Reached when the token is present but nothing is stored under it.
            return new JsonObject(null, -1, "文件已过期,请重新上传!");
        }
        return new JsonObject(null, -1, "token不能为空");
    }


    @PutMapping("/order")
    @ApiOperation(value = "党员修改排序（只能在党支部下查询党员  默认orderNum排序下可以修改 将1的排序修改成2的排序 并将2以后的排序顺序+1） 如果2为空 则  1设置为当前级别最大的排序+1 ")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserId1", value = "拖拽党员id", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgUserId2", value = "被挤下去的党员id", paramType = "query")
    })
    public JsonObject order(String orgUserId1, String orgUserId2) {
        // The dragged association is required. The second one is optional and left null when
        // orgUserId2 is empty.
        OrganizationUser organizationUser1 = defaultService.get("K_ORGANIZATION_USER", orgUserId1).convert(OrganizationUser::new);
        OrganizationUser organizationUser2 = null;
        if (StringUtils.isNotEmpty(orgUserId2)) {
            organizationUser2 = defaultService.get("K_ORGANIZATION_USER", orgUserId2).convert(OrganizationUser::new);
            // Both associations must belong to the same organization. Otherwise the request fails
            // before any ordering change.
            if (!organizationUser1.getOrgId().equals(organizationUser2.getOrgId())) {
                return new JsonObject(null, JsonObject.FAIL.getCode(), "非同一组织不可移动");
            }
        }
        // The actual renumbering is done in the service, which gets the second association as null
        // when none was given.
        userService.order(organizationUser1, organizationUser2);
        return JsonObject.SUCCESS;
    }

    @PutMapping("/getUser")
    @ApiOperation(value = "获取当前登录人信息")
    public JsonObject getUser() {
        // Returns whatever UserHodler holds for the current request, with the success code and no
        // message.
        return new JsonObject(UserHodler.getUser(),JsonObject.SUCCESS.getCode(),null);
    }


}
