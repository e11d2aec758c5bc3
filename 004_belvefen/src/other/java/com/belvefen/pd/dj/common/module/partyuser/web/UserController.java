/*
 * Serves HTTP endpoints under /module/user that create, edit, delete, list, group, move, reorder,
 * import and export party member records. Writes go to the user and organization-user services,
 * and the open party-user cache is refreshed after each write. Several list endpoints merge
 * members already attached to a party organization with members reached only through party-to-HR
 * post links, and can attach missing members to branch organizations before querying again. The
 * older list path runs listOrganizationUserWithScope, then perfectList, then pages in memory, then
 * perfectDWInfo. Excel import takes two calls that share a session token.
 */
package com.belvefen.pd.dj.common.module.partyuser.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.belvefen.Constant;
import com.belvefen.crccre.orguser.bean.DwEducation;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.open.service.OpenPartyUserService;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPost;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPostService;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUserService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.ExcelResult;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyorg.web.OrganizationController;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUser;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMember;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.web.PartyOrgCommitteeMemberController;
import com.belvefen.pd.dj.common.util.DataUtils;
import com.belvefen.pd.dj.common.util.ExcelUtils;
import com.belvefen.pd.dj.common.util.IdentityUtils;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;
import com.belvefen.utils.BasicUtils;
import com.belvefen.utils.ExportExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Every endpoint here returns a JsonObject, or a JsonPageObject for paged lists, except the
 * export, which writes an .xls stream straight to the response. listGroupUserAllByAdd and
 * listGroupUserAll throw a RuntimeException when the organization is not of the expected category.
 */
@Api(tags = "基础表-党员-基础信息管理")
@ModelResource
@RestController("UserController")
@RequestMapping("/module/user")
public class UserController {

    /**
     * Generic row access by table name; this class uses it for K_USER, K_ORGANIZATION_USER and
     * K_ORGANIZATION lookups and for the batch insert of group memberships in addGroup.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizationUserService organizationUserService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private PartyOrgCommitteeMemberService partyorgcommitteememberService;
    @Autowired
    private AuthorityService authorityService;
    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;
    @Autowired
    private CrccOrgUserService crccOrgUserService;
    /**
     * These two controllers are injected so the export can reuse the data their list endpoints
     * return instead of rebuilding those queries here.
     */
    @Autowired
    private OrganizationController organizationController;
    @Autowired
    private PartyOrgCommitteeMemberController partyOrgCommitteeMemberController;
    /**
     * Refreshed with updateUserCache after add, update and delete, and loaded with
     * getPartyUserInfo after an Excel import.
     */
    @Autowired
    private OpenPartyUserService openPartyUserService;
    @Autowired
    private HrOrgPostService hrOrgPostService;
    @Autowired
    private HrUserService hrUserService;

    /**
     * Used only in perfectDWInfo, to record a member whose organization path lookup failed.
     */
    private final Log logger = LogFactory.getLog(this.getClass());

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
            @ApiImplicitParam(name = "orgId", value = "党组织id", required = true,paramType = "query"),
            @ApiImplicitParam(name = "userType", value = "用户类型（关联表）正常新增党员时传1  流动党员新增外部流入党员时 传2 ", required = true,paramType = "query"),
    })
    @ModelOperate
    @PostMapping
    public JsonObject add(@ApiIgnore User user) {
        // The request is rejected before anything is written when orgId or userCategory is blank
        // or userType comes back null, so the service never receives a member without an
        // organization link type.
        if(StringUtils.isEmpty(user.getOrgId())||StringUtils.isEmpty(user.getUserCategory())||user.getValueAsInteger("userType")==null){
            return new JsonObject(null,JsonObject.FAIL.getCode(),"参数异常");
        }
        // The creator fields are set after Spring has bound the request, so any creator values a
        // client sends are overwritten by the logged-in user held in UserHodler.
        user.setCreateUserId(UserHodler.getUserId());
        user.setCreateUserName(UserHodler.getUserName());
        user.setCreateDate(new Date());
        // A new member always starts in the active state, whatever state the request carried.
        user.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        userService.saveUserAndOrganization(user);
        // The cache refresh runs only after the save, using the id the user object carries at that
        // point.
        openPartyUserService.updateUserCache(user.getUserId());

        return new JsonObject(user);
    }

    @ModelOperate
    @GetMapping("byUserIdOrgId")
    @ApiOperation("党员基础信息查询（包含组织关系）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "机构ID（党支部或党小组ID）", required = true, paramType = "query")
    })
    public JsonObject byUserIdOrgId(String userId, String orgId) {

        // Both ids go into one unpaged query; the first matching row is returned, or null data
        // when nothing matches.
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setOrgId(orgId);
        orgUserQuery.setUserId(userId);
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(orgUserQuery, null);
        return new JsonObject(userListInfo != null && userListInfo.size() > 0 ? userListInfo.get(0) : null);
    }

    @ModelOperate
    @GetMapping("byUserId")
    @ApiOperation("党员基础信息查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, paramType = "query")
    })
    public JsonObject byUserId(String userId) {
        // The single record is wrapped in a list because buildPartyDuty works on lists. The
        // response is whatever sits at index 0 after buildPartyDuty has run.
        ValueMap valueMap = defaultService.get("K_USER", userId);
        ValueMapList valueMapList = new ValueMapList();
        valueMapList.add(valueMap);
        //处理党内职务
        organizationUserService.buildPartyDuty(valueMapList);
        return new JsonObject(valueMapList.get(0));
    }

    @ModelOperate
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
            @ApiImplicitParam(name = "orgUserId", value = "党组织用户关联id", required = true,paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "党组织id", required = true,paramType = "query"),

    })
    public JsonObject update(@ApiIgnore User user) {
        // Only the modification date is stamped here; no fields are checked in the controller, so
        // the bound user goes to the service as it arrived.
        user.setLastModifyDate(new Date());
        userService.updateUserAndOrganization(user);
        openPartyUserService.updateUserCache(user.getUserId());
        return JsonObject.SUCCESS;
    }

    @ModelOperate
    @DeleteMapping
    @ApiOperation("删除党员基础信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "用户ID", paramType = "query", required = true, allowMultiple = true)
    })
    public JsonObject delete(String[] ids) {
        // All ids are deleted in one call. The per-id cache refresh follows the delete so each
        // refresh reads the post-delete state.
        userService.deleteUser(ids);
        //修改缓存
        for(String id:ids){
            openPartyUserService.updateUserCache(id);
        }

        return JsonObject.SUCCESS;
    }

    @ModelOperate
    @PostMapping(value = "/addGroup")
    @ApiOperation("党小组添加用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true, allowMultiple = true, paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "目标党小组id", required = true, paramType = "query"),
    })
    public JsonObject addGroup(String[] userId, String orgId) {
        JsonObject result = new JsonObject();
        // The target organization is loaded once and checked against every user in the loop.
        Organization targetOrganization = organizationService.getOrganization(orgId);

        // Failures are collected per user rather than aborting. The insert happens only when the
        // list stays empty, so one bad user blocks the whole batch.
        List<String> errList = new ArrayList<>(userId.length);//错误信息
        List<OrganizationUser> addList = new ArrayList<>(userId.length);
        StringBuffer error = new StringBuffer();
        for (String uid : userId) {
            // Supplies both the display name used in error messages and the organization id that
            // the target group's parent must match.
            ValueMap useInfoByCollection = organizationUserService.getUseInfoByCollection(uid, null);
            OrgUserQuery query = new OrgUserQuery();
            query.setUserId(uid);
            // Looks for any existing membership of this user in an organization of the party-group
            // category; a user may belong to only one group.
            query.setOrgCategorys(new String[]{OrgCategoryEnum.DANGXIAOZU.getValue()});
            ValueMapList valueMapList = organizationUserService.listOrganizationUser(query, null);
            if (valueMapList == null || valueMapList.isEmpty()) {
                // The category check on the target is repeated for each user, so every user in a
                // request to a non-group target receives its own error line.
                if (!targetOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
                    errList.add(useInfoByCollection.convert(User.class).getUserName() + "：目标党组织非党小组");
                    continue;

                }
                // The target group's parentId must equal the orgId found for the user, so members
                // can only join a group directly under their own organization.
                if (!targetOrganization.getParentId().equals(useInfoByCollection.convert(Organization.class).getOrgId())) {
                    errList.add(useInfoByCollection.convert(User.class).getUserName() + "：只能添加到党员所在支部的党小组下");
                    continue;
                }
                // Nothing is inserted until the loop ends, so the offset addList.size() keeps
                // numbers distinct within one request. Example: if getOrderNum returns 5 and three
                // users pass, they get 5, 6 and 7.
                Integer orderNum = organizationUserService.getOrderNum(orgId);
                OrganizationUser organizationUser = new OrganizationUser();
                organizationUser.setOrderNum(orderNum + addList.size());
                organizationUser.setOrgId(orgId);//目标党小组id
                organizationUser.setUserId(uid);
                // Group memberships are stored with the temporary user type, which move later
                // treats specially when the source is a branch.
                organizationUser.setUserType(UserEnum.USER_TYPE_TEMPORARY.getValue());
                addList.add(organizationUser);
            } else {
                ValueMap valueMap = valueMapList.get(0);
                errList.add(useInfoByCollection.convert(User.class).getUserName() + "：此党员已经在党小组下：" + valueMap.convert(Organization.class).getOrgName());
            }
        }
        if (errList.size() > 0) {
            // Each message ends with \r\n so the text reads one user per line; the raw list is
            // also returned as data for clients that render it themselves.
            errList.forEach((s) -> error.append(s + "\r\n"));
            result.setCode(JsonObject.FAIL.getCode());
            result.setMessage(error.toString());
            result.setData(errList);
        } else {
            // All collected memberships are inserted in one batch call, and only on this no-error
            // path.
            defaultService.batchAdd("K_ORGANIZATION_USER", addList);
            result.setCode(JsonObject.SUCCESS.getCode());
        }
        return result;
    }

    @ModelOperate
    @PostMapping(value = "/move")
    @ApiOperation("用户移动")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserId", value = "党组织用户关联id", required = true, paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "目标党组织id", required = true, paramType = "query"),
    })
    public JsonObject move(String orgUserId, String orgId) {
        JsonObject result = new JsonObject();
        // The membership row, its current organization and the target organization are all read
        // before any checks, and the checks compare the two organizations' categories.
        OrganizationUser organizationUser = defaultService.get("K_ORGANIZATION_USER", orgUserId).convert(OrganizationUser.class);
        Organization sourceOrganization = defaultService.get("K_ORGANIZATION", organizationUser.getOrgId()).convert(Organization.class);
        Organization targetOrganization = defaultService.get("K_ORGANIZATION", orgId).convert(Organization.class);
        // A temporary membership whose source organization is a branch is refused outright, before
        // the category comparison.
        if (sourceOrganization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue()) && organizationUser.getUserType() == UserEnum.USER_TYPE_TEMPORARY.getValue()) {
            result.setMessage("临时用户不可移动");
            result.setCode(JsonObject.FAIL.getCode());
        } else if (sourceOrganization.getOrgCategory().equals(targetOrganization.getOrgCategory())) {
            organizationUser.setOrgId(orgId);
            organizationUserService.move(organizationUser, targetOrganization);
            result.setCode(JsonObject.SUCCESS.getCode());
        } else {
            result.setMessage("不可移动达到目标的党组织");
            result.setCode(JsonObject.FAIL.getCode());
        }
        return result;
    }


    @GetMapping("/listOrganizationUser")
    @ApiOperation("基础信息-人员信息-获取人员及所在单位信息列表【公共列表】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级机构id（范围查询）", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "查询深度（配合parentId）1 包含parentId 2不包含 ", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgCategorys", value = "组织类别【党组、党委、党总支部、党支部、联合党支部、党小组、临时党委、临时党总支部、临时党支部、临时联合党支部】", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orgState", value = "党组织状态", paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
            @ApiImplicitParam(name = "userNameLike", value = "党员姓名", paramType = "query"),
            @ApiImplicitParam(name = "idCardNum", value = "身份证号", paramType = "query"),
            @ApiImplicitParam(name = "userNameLike", value = "党内职务", paramType = "query"),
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
            @ApiImplicitParam(name = "orgName", value = "党组织全称", paramType = "query"),
            @ApiImplicitParam(name = "shortName", value = "党组织简称", paramType = "query"),
            @ApiImplicitParam(name = "partyDuty", value = "党内职务", allowMultiple = true, paramType = "query"),
            @ApiImplicitParam(name = "isCurrentDuty", value = "是否含当前组织内职务 勾选1 不勾选空", paramType = "query")
    })
    public JsonObject getUserListInfoAndOrgInfo2(@ApiIgnore OrgUserQuery query, @ApiIgnore Page page) {
        // Party-duty filters are turned into a user id filter first. When no userState is given,
        // only active members are listed.
        buildPartyDutySearch(query);
        if (query.getUserState() == null) {
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        }
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query,page );
        return new JsonPageObject(page, userListInfo);
    }

    @GetMapping("/listOrganizationUserIncludeNoCorr")
    @ApiOperation("基础信息-人员信息-获取人员及所在单位信息列表【公共列表】 包含未对应")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级机构id（范围查询）", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "查询深度（配合parentId）1 包含parentId 2不包含 ", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgCategorys", value = "组织类别【党组、党委、党总支部、党支部、联合党支部、党小组、临时党委、临时党总支部、临时党支部、临时联合党支部】", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orgState", value = "党组织状态", paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
            @ApiImplicitParam(name = "userNameLike", value = "党员姓名", paramType = "query"),
            @ApiImplicitParam(name = "idCardNum", value = "身份证", paramType = "query"),
            @ApiImplicitParam(name = "dutyName", value = "党内职务", paramType = "query"),
    })
    public JsonObject listOrgUserIncludeNoCorrNew(@ApiIgnore OrgUserQuery query, @ApiIgnore Page page) {
        // An id ending in _qtdy does not name a real organization here, so the request's parentId
        // is used in its place.
        String orgId = query.getValueAsString("id");
        if (orgId.endsWith("_qtdy")) {
            orgId = query.getValueAsString("parentId");
        }

        // The caller may view the current organization only if its dataPath starts with the
        // dataPath of one of their authority organizations. Example: authority path /1/2 admits
        // /1/2/7 but not /1/3.
        List<com.belvefen.kduck.module.organization.service.Organization> authorityOrgs = authorityService.listAuthorityOrg(UserHodler.getUserId());//authorityOrgs权限组织

        Organization currOrg = organizationService.getOrganization(orgId);//当前组织

        long count = authorityOrgs.stream().filter(p -> currOrg.getDataPath().startsWith(p.getDataPath())).count();
        if (count == 0) {
            // An empty JsonObject rather than a page object is returned when the organization is
            // outside the caller's authority.
            return new JsonObject();
        }

        ValueMapList valueMaps = organizationUserService.listUsers(new String[]{currOrg.getOrgId()}, query, page);

        // Only organizations whose category is a key in Constant.DANGZHIBU_CODE auto-attach
        // members. Rows with a null orgId are members not yet linked; after each is attached the
        // list is queried again so the page shows them with their organization.
        if (currOrg != null && Constant.DANGZHIBU_CODE.get(currOrg.getOrgCategory()) != null) {
            // 先判断：valueMaps里面 orgId为null的是没有对应到组织的
            List<String> noLinkUsers = valueMaps.stream().filter((p) -> p.getValueAsString("orgId") == null).map((p) -> p.getValueAsString("userId")).collect(Collectors.toList());
            for (String hrPartyerId : noLinkUsers) {
                organizationUserService.addOrganizationUserByCheckOrgNode(currOrg.getOrgId(), hrPartyerId);
            }
            //更新后再查一遍
            valueMaps = organizationUserService.listUsers(new String[]{currOrg.getOrgId()}, query, page);
        }

        // Returns early on an empty page so no HR lookups are made for zero users.
        if (valueMaps == null || valueMaps.isEmpty()) return new JsonPageObject(page, valueMaps);

        String[] userIds = valueMaps.stream().map((p) -> p.getValueAsString("userId")).toArray(String[]::new);

        // Maps each userId to its HR orgPostId and treePath. Users with no entry keep no path and
        // later receive a null path from the name map.
        Map<String, ValueMap> treeByUserIds = hrOrgPostService.getTreeByUserIds(userIds);

        valueMaps.stream().forEach((p) -> {
            String userId = p.getValueAsString("userId");
            ValueMap valueMap = treeByUserIds.get(userId);
            if (valueMap != null) {
                p.setValue("orgPostId", valueMap.getValueAsString("orgPostId"));
                p.setValue("treePath", valueMap.getValueAsString("treePath"));
            }
        });

        // Tree paths are collected in row order, so each row's path can be resolved by
        // buildUserHrTree in a single batch lookup.
        List<String> treePathList = valueMaps.stream().map((p) -> p.getValueAsString("treePath")).collect(Collectors.toList());

        // The returned map is keyed by the orgPostId of the node where each path walk stops. Each
        // row's own orgPostId is used to look up its readable path.
        Map<String, String> hrTreeNames = buildUserHrTree(treePathList);//key:orgPostId   value:path

        valueMaps.forEach((p) -> p.setValue("path", hrTreeNames.get(p.getValueAsString("orgPostId"))));

        buildPartyOrgCommittee(valueMaps);
        return new JsonPageObject(page, valueMaps);
    }

    /**
     * Replaces each row's partyDuty with a list of current committee roles, each holding org id,
     * name, short name, duty code and, when the code is present, its dictionary name. One
     * committee query is made per row.
     */
    private void buildPartyOrgCommittee(ValueMapList valueMapList) {
        for (ValueMap valueMap : valueMapList) {
            ValueMap searchMap = new ValueMap();
            searchMap.put("isCurrent", 1);
            searchMap.put("userId", valueMap.getValueAsString("userId"));
            ValueMapList dutyList = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(searchMap, null);
            ValueMapList resultDutyList = new ValueMapList(dutyList != null ? dutyList.size() : 0);
            dutyList.forEach(duty -> {
                ValueMap vd = new ValueMap();
                Organization organization = duty.convert(Organization::new);
                vd.put("orgId", organization.getOrgId());
                vd.put("orgName", organization.getOrgName());
                vd.put("shortName", organization.getShortName());

                String dutyCode = duty.convert(PartyOrgCommitteeMember::new).getPartyDuty();
                vd.put("partyDuty", dutyCode);
                // The dictionary name is looked up only for a non-empty code, so rows without a
                // duty code carry no itemName and the export skips them when joining names.
                if (StringUtils.isNotEmpty(dutyCode)) {
                    vd.put("itemName", DataUtils.getDictItemName(dutyCode));
                }

                resultDutyList.add(vd);
            });
            valueMap.put("partyDuty", resultDutyList);
        }
    }

    /**
     * Turns slash-separated HR tree paths into readable name paths. Example: /A/B/C with A named
     * X, B named Y and C of type 3 yields key C mapped to X/Y. The walk stops at the first type-3
     * node.
     */
    private Map<String, String> buildUserHrTree(List<String> treePathList) {
        List<String> hrOrgPostIds = new ArrayList<>();
        // The first pass gathers each distinct node id from every path, so one listKTempOrgPost
        // query fetches every node needed by the second pass.
        for (String hrOrgPostId : treePathList) {
            String[] split = hrOrgPostId.split("/");
            for (String s : split) {
                if (!hrOrgPostIds.contains(s))
                    hrOrgPostIds.add(s);
            }
        }
        ValueMap parameterMap = new ValueMap();
        parameterMap.setValue("orgPostIds", hrOrgPostIds.toArray(new String[0]));
        ValueMapList hrValueMapList = hrOrgPostService.listKTempOrgPost(parameterMap, null);
        List<HrOrgPost> list = hrValueMapList.convertList(HrOrgPost::new);
        Map<String, HrOrgPost> map = new HashMap<>();
        for (HrOrgPost hrOrgPost : list) {
            map.put(hrOrgPost.getOrgPostId(), hrOrgPost);
        }

        Map<String, String> treeNameMap = new HashMap<>();
        forHrPath:
        for (String hrOrgPostId : treePathList) {
            String[] split = hrOrgPostId.split("/");
            String treeName = "";
            for (String s : split) {
                // Empty segments, from the leading slash, and segments equal to -1 are skipped and
                // add nothing to the name.
                if (!"".equals(s) && !"-1".equals(s)) {
                    HrOrgPost hrOrgPost = map.get(s);
                    // On reaching a type-3 node, the names gathered so far are stored with the
                    // trailing slash cut off, and the labeled continue moves to the next path. A
                    // path without such a node adds no entry.
                    if (hrOrgPost.getType().equals(3)) {
                        treeNameMap.put(hrOrgPost.getOrgPostId(), treeName.substring(0, treeName.length() - 1));
                        continue forHrPath;
                    } else {
                        treeName += hrOrgPost.getName() + "/";
                    }
                }
            }
        }

        return treeNameMap;
    }


    @GetMapping("/listOrganizationUserIncludeNoCorr1")
    @ApiOperation("基础信息-人员信息-获取人员及所在单位信息列表【公共列表】 包含未对应")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级机构id（范围查询）", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "查询深度（配合parentId）1 包含parentId 2不包含 ", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgCategorys", value = "组织类别【党组、党委、党总支部、党支部、联合党支部、党小组、临时党委、临时党总支部、临时党支部、临时联合党支部】", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orgState", value = "党组织状态", paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
            @ApiImplicitParam(name = "userNameLike", value = "党员姓名", paramType = "query"),
            @ApiImplicitParam(name = "idCardNum", value = "身份证", paramType = "query"),
            @ApiImplicitParam(name = "dutyName", value = "党内职务", paramType = "query"),
    })
    public JsonObject listOrgUserIncludeNoCorr(@ApiIgnore OrgUserQuery query, @ApiIgnore Page page) {

        // Unlike the newer endpoint, this one matches _qtdy anywhere in the id, not only as a
        // suffix.
        String orgId = query.getValueAsString("id");
        if (orgId.contains("_qtdy")) {
            orgId = query.getValueAsString("parentId");
        }
        Organization currOrg = organizationService.getOrganization(orgId);//当前组织
        List<com.belvefen.kduck.module.organization.service.Organization> authorityOrg = authorityService.listAuthorityOrg(UserHodler.getUserId());//authorityOrg权限组织

        // Authority organization ids are later matched as substrings of each organization's
        // dataPath, not as whole path segments.
        List<String> authorityOrgIds = authorityOrg.stream().map((p) -> p.getOrgId()).collect(Collectors.toList());

        // Every party-to-HR link is loaded once, unfiltered. The full list feeds both the
        // direct-user id list and the per-organization grouping further down.
        ValueMapList allPartyOrgHrLink = partyOrgHrLinkService.listAllPartyOrgHrLink(new ValueMap());
        List<PartyOrgHrLink> partyOrgHrLinks = allPartyOrgHrLink.convertList(PartyOrgHrLink::new);

        //所有直接关联到人员的对应
        List<String> orgUserIdList = partyOrgHrLinks.stream().filter((p) -> "4".equals(p.getObjectType())).map(PartyOrgHrLink::getObjectId).collect(Collectors.toList());

        // Post id to HrOrgPost map; getHrPartyUsers uses it to expand each linked post into its
        // child posts.
        Map<String, HrOrgPost> hrOrgPostMap = hrOrgPostService.getHrOrgPostMap();

        // userHrOrg is filled before any filtering, so every user returned here can still be given
        // an HR orgPath on the page even if later dropped from the post pool.
        ValueMapList allPartyUsers = hrUserService.listAllPartyUsers(query);

        Map<String, HrOrgPost> userHrOrg = new HashMap<>();
        for (ValueMap valueMap : allPartyUsers) {
            userHrOrg.put(valueMap.getValueAsString("userId"), hrOrgPostMap.get(valueMap.getValueAsString("orgPostId")));
        }

        if (StringUtils.isEmpty(query.getValueAsString("idCardNum"))&&StringUtils.isEmpty(query.getValueAsString("userNameLike"))&&StringUtils.isEmpty(query.getValueAsString("dutyName"))) {
            allPartyUsers.removeIf(p -> orgUserIdList.contains(p.getValueAsString("userId")));
        }

        // Users are indexed by HR post so a set of linked posts can be turned into user ids
        // without another query.
        Map<String, List<ValueMap>> userMap = allPartyUsers.stream().collect(Collectors.groupingBy(p -> p.getValueAsString("orgPostId")));


        // For a branch-category organization, users under its linked posts and their child posts
        // who are not yet members are attached before the list is built.
        if (currOrg != null && Constant.DANGZHIBU_CODE.get(currOrg.getOrgCategory()) != null) {
            ValueMap orgHrLinkQuery = new ValueMap();
            orgHrLinkQuery.put("orgId", currOrg.getOrgId());
            ValueMapList orgHrLinkMapList = partyOrgHrLinkService.listAllPartyOrgHrLink(orgHrLinkQuery);
            List<PartyOrgHrLink> partyOrgHrLinkList = orgHrLinkMapList.convertList(PartyOrgHrLink::new);

            String[] orgPostIds = partyOrgHrLinkList.stream().map((p) -> p.getObjectId()).toArray(String[]::new);

            List<String> hrPartyUsers = getHrPartyUsers(hrOrgPostMap, userMap, orgPostIds);

            // The current member list is read once, before the loop, so it does not include users
            // attached earlier in the same loop.
            List<String> userIds = organizationUserService.listOrgUsers(currOrg.getOrgId());

            for (String hrPartyerId : hrPartyUsers) {
                if (!userIds.contains(hrPartyerId)) {
                    organizationUserService.addOrganizationUserByCheckOrgNode(currOrg.getOrgId(), hrPartyerId);
                }
            }
        }

        // Links grouped by party organization id, giving each visible organization its own linked
        // posts and direct users.
        Map<String, List<PartyOrgHrLink>> orgLinkMap = partyOrgHrLinks.stream().collect(Collectors.groupingBy(p -> p.getValueAsString("orgId")));

        // All organizations under the current organization's dataPath are visited, and each one is
        // checked against the caller's authority before its users are gathered.
        List<Organization> organizations = organizationService.listAllOrganization(currOrg.getDataPath());

        // LinkedHashSet drops users reached through several organizations while keeping the order
        // in which organizations were visited.
        Set<String> resultUserIdSet = new LinkedHashSet<>();

        ValueMapList organizationUserList = organizationUserService.listOrgUsersByOrgID(currOrg.getOrgId());

        // userId to membership row for the current organization; when a user appears twice, the
        // first row is kept.
        Map<String, Organization> orgUserMap = organizationUserList.stream().collect(Collectors.toMap((o2) -> o2.getValueAsString("userId"), o2 -> new Organization(o2), (a, b) -> a));

        for (Organization organization : organizations) {
            boolean isAuth = false;
            for (String authorityOrgId : authorityOrgIds) {
                if (organization.getDataPath().contains(authorityOrgId)) {
                    isAuth = true;
                    break;
                }
            }
            if (isAuth) {
                List<PartyOrgHrLink> partyOrgHrLinkList = orgLinkMap.get(organization.getOrgId());
                // Organizations without any HR link add no users.
                if (partyOrgHrLinkList == null) continue;
                String[] orgPostIds = partyOrgHrLinkList.stream().map(PartyOrgHrLink::getObjectId).toArray(String[]::new);

                List<String> hrPartyUsers = getHrPartyUsers(hrOrgPostMap, userMap, orgPostIds);

                if (StringUtils.isEmpty(query.getValueAsString("idCardNum"))&&StringUtils.isEmpty(query.getValueAsString("userNameLike"))&&StringUtils.isEmpty(query.getValueAsString("dutyName"))) {
                    hrPartyUsers.addAll(partyOrgHrLinkList.stream().filter((p) -> "4".equals(p.getObjectType())).map(PartyOrgHrLink::getObjectId).collect(Collectors.toList()));
                }
                resultUserIdSet.addAll(hrPartyUsers);
            }
        }
        List<String> orgUserList = organizationUserList.stream().map((p) -> p.getValueAsString("userId")).collect(Collectors.toList());

        List<String> resultUserIds = resultUserIdSet.stream().collect(Collectors.toList());

        // Current members come first, ordered by orderPath. Comparing two non-members returns 0,
        // and Collections.sort is stable, so non-members keep their collection order.
        Collections.sort(resultUserIds, (o11, o2) -> {
            if (orgUserList.contains(o11) && orgUserList.contains(o2)) {
                return orgUserMap.get(o11).getOrderPath().compareTo(orgUserMap.get(o2).getOrderPath());
            } else if (orgUserList.contains(o11)) {
                return -1;
            } else if (orgUserList.contains(o2)) {
                return 1;
            } else {
                return 0;
            }
        });

        List<ValueMap> resultList = new ArrayList<>();

        // The page is cut in memory. Example: pageSize 10, currentPage 3 and 25 ids give indexes
        // 20 to 25. With a null page the result list stays empty.
        if (page != null) {
            int pageSize = page.getPageSize() * page.getCurrentPage();

            if (resultUserIds != null) {
                page.setCount(resultUserIds.size());
            }
            List<String> subList = resultUserIds.subList(pageSize - page.getPageSize(), pageSize < resultUserIds.size() ? pageSize : resultUserIds.size());

            for (String userId : subList) {
                // Each id on the page is loaded on its own, so this block makes one user lookup
                // per row.
                ValueMap valueMap = organizationUserService.getUserById(userId);

                Organization organization = orgUserMap.get(userId);
                // Users who are not members of the current organization get an empty Organization,
                // so the property copy and the orgType read still have an object to work on.
                if (organization == null) {
                    organization = new Organization();
                }
                // Spring's copyProperties takes the organization as source and the loaded user map
                // as target.
                BeanUtils.copyProperties(organization,valueMap);
                HrOrgPost hrOrgPost = userHrOrg.get(userId);
                // The path shown is the HR orgPath of the user's post, taken from the map built
                // before filtering.
                valueMap.put("path", hrOrgPost.getValueAsString("orgPath"));
                valueMap.put("orgCategory",organization.getOrgType());
                resultList.add(valueMap);
            }
        }

        return new JsonPageObject(page, resultList);
    }

    /**
     * Expands each linked post into itself plus its child post ids, then collects the users of all
     * those posts. Unknown posts are skipped. The list can hold duplicates; callers either check
     * contains or collect into a set.
     */
    private List<String> getHrPartyUsers(Map<String, HrOrgPost> hrOrgPostMap, Map<String, List<ValueMap>> userMap, String[] orgPostIds) {
        List<String> allOrgPostIds = new ArrayList<>();
        for (String orgPostId : orgPostIds) {
            HrOrgPost hrOrgPost = hrOrgPostMap.get(orgPostId);
            if (hrOrgPost == null) continue;
            List<String> childOrgPostIds = hrOrgPost.getChildOrgPostIds();
            allOrgPostIds.add(orgPostId);
            allOrgPostIds.addAll(childOrgPostIds);
        }

        List<String> userIds = new ArrayList<>();

        for (String orgPostId : allOrgPostIds) {
            List<ValueMap> valueMaps = userMap.get(orgPostId);
            if (valueMaps == null) continue;
            userIds.addAll(valueMaps.stream().map((p) -> p.getValueAsString("userId")).collect(Collectors.toList()));
        }
        return userIds;
    }

    @GetMapping("/listOrganizationUserIncludeNoCorrOld")
    @ApiOperation("基础信息-人员信息-获取人员及所在单位信息列表【公共列表】 包含未对应")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级机构id（范围查询）", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "查询深度（配合parentId）1 包含parentId 2不包含 ", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgCategorys", value = "组织类别【党组、党委、党总支部、党支部、联合党支部、党小组、临时党委、临时党总支部、临时党支部、临时联合党支部】", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orgState", value = "党组织状态", paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
            @ApiImplicitParam(name = "usedNameLike", value = "党员姓名", paramType = "query"),
            @ApiImplicitParam(name = "idCardNum", value = "身份证", paramType = "query"),
            @ApiImplicitParam(name = "dutyName", value = "党内职务", paramType = "query"),
    })
    public JsonObject listOrganizationUserIncludeNoCorr(@ApiIgnore OrgUserQuery query, @ApiIgnore Page page) {
        // The id parameter is the organization whose members are auto-attached when it has a
        // branch category.
        Organization currOrg = organizationService.getOrganization(query.getValueAsString("id"));
        // The raw id is kept as rootId because perfectList passes it on as the orgId criterion for
        // its own user lookup.
        String rootId = query.getValueAsString("id");
        if (currOrg != null && Constant.DANGZHIBU_CODE.get(currOrg.getOrgCategory()) != null) {
            ValueMap query1 = new ValueMap();
            query1.put("orgId", query.getValueAsString("id"));
            ValueMapList orgHrLinkAll = partyOrgHrLinkService.listAllPartyOrgHrLink(query1);
            if (orgHrLinkAll != null && !orgHrLinkAll.isEmpty()) {
                List<PartyOrgHrLink> partyOrgHrLinks = orgHrLinkAll.convertList(PartyOrgHrLink::new);
                String[] orgPostIds = partyOrgHrLinks.stream().map(PartyOrgHrLink::getObjectId).toArray(String[]::new);

                // Takes the HR post ids linked to this branch and returns party users found under
                // them; users not yet members are then attached.
                List<String> hrPartyerIds = hrUserService.listPartyUsersByHrOrgId(orgPostIds);
                List<String> users = organizationUserService.listOrgUsers(query.getValueAsString("id"));

                for (String hrPartyerId : hrPartyerIds) {
                    if (!users.contains(hrPartyerId)) {
                        organizationUserService.addOrganizationUserByCheckOrgNode(query.getValueAsString("id"), hrPartyerId);
                    }
                }
            }
        }

        // The userState default and the duty filter are applied after auto-attaching, so they
        // shape only the listing query and not which users get attached.
        if (query.getUserState() == null) {
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        }

        buildPartyDutySearch(query);

        //权限内的组织
        List<com.belvefen.kduck.module.organization.service.Organization> authorityOrgIds = authorityService.listAuthorityOrg(UserHodler.getUserId());//authorityOrgIds权限组织
        // Collectors.toMap without a merge function throws IllegalStateException if the authority
        // list holds the same org id twice.
        Map<String, Organization> scoprOrgIdMap = authorityOrgIds.stream().collect(Collectors.toMap(com.belvefen.kduck.module.organization.service.Organization::getOrgId, Organization::new));
        //权限内的组织数据路径
        List<String> scopeDataPathList = authorityOrgIds.stream().map(item -> item.getDataPath()).collect(Collectors.toList());

        Organization parentOrganization = organizationService.getOrganization(query.getParentId());
        //选择组织的全部父组织id
        List<String> orgIds = Arrays.asList(parentOrganization.getDataPath().split("/"));

        //   （选择机构与当前层次机构的权限范围从树的方向看一致）判断 当前选择的组织在哪个权限组织树下面
        List<String> currScopeOrgPaths = new ArrayList<>();
        // currScopeOrgPaths is filled as a side effect; see compareScopeAndCurrOrg for which
        // authority paths end up in it.
        Boolean isOk = compareScopeAndCurrOrg(scoprOrgIdMap, orgIds, query.getParentId(), currScopeOrgPaths);

        // When the selected organization lies under no authority organization, the query is
        // limited to the authority subtrees that sit below it.
        if (!isOk) {
            query.put("currScopeOrgPaths", currScopeOrgPaths);
        }

        // The scoped query is unpaged, because perfectList must see every row to merge and order
        // the groups.
        ValueMapList userListInfo = organizationUserService.listOrganizationUserWithScope(query, null);

        long start = System.currentTimeMillis();
        // perfectList is timed, and the duration is printed to standard output.
        userListInfo = perfectList(userListInfo, query, rootId, scopeDataPathList);
        System.out.println("perfectList: " + (System.currentTimeMillis() - start) + " ms");

        List<ValueMap> res = userListInfo;
        // The count is the size of the merged, deduplicated list, not the size of the database
        // result.
        if (page != null) {
            int pageSize = page.getPageSize() * page.getCurrentPage();
            if (userListInfo != null) {
                page.setCount(userListInfo.size());
            }
            res = userListInfo.subList(pageSize - page.getPageSize(), pageSize < userListInfo.size() ? pageSize : userListInfo.size());
        }

        // Personal details are filled only for rows on the current page, which keeps the number of
        // external org-user calls to the page size.
        perfectDWInfo(res);
        return new JsonPageObject(page, res);
    }

    /**
     * Groups rows by organization, adds HR-linked users that have no membership to the group of
     * their linked organization or to groups beneath it, orders the groups by orderPath depth then
     * text, and flattens them, keeping the first row per userId.
     */
    private ValueMapList perfectList(ValueMapList userListInfo, OrgUserQuery query, String rootId, List<String> scopeDataPathList) {
        String userName = query.getValueAsString("userNameLike");
        String idCardNum = query.getValueAsString("idCardNum");
        String dutyName = query.getValueAsString("dutyName");
        ValueMapList res = new ValueMapList();
        // Each map entry becomes a group whose first row supplies the orderPath and dataPath used
        // for sorting and matching later.
        Map<String, List<ValueMap>> orgIdOrgMap = userListInfo.stream().collect(Collectors.groupingBy(item -> item.getValueAsString("orgId")));

        List<Map.Entry<String, List<ValueMap>>> resOrgList = new ArrayList<>(orgIdOrgMap.entrySet());

        // The incoming query is replaced and only its dataPath is carried over. The organization
        // lookup therefore ignores the member filters and lists committee-level categories in
        // ascending orderPath.
        String beginScope = query.getDataPath();
        query = new OrgUserQuery();
        query.setDataPath(beginScope);
        query.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZONGZHIBU.getValue(),
                OrgCategoryEnum.DANGGONGWEI.getValue(),
                OrgCategoryEnum.LINSHIDANGZONGZHIBU.getValue(),
                OrgCategoryEnum.DANGWEI.getValue(),
                OrgCategoryEnum.LINSHIDANGWEI.getValue()});
        query.put("orderPathSort", "asc");
        ValueMapList valueMapList = organizationService.listOrganizationInfo(query);
        if (valueMapList != null && !valueMapList.isEmpty()) {
            // With a duty-name filter, no unlinked users are added and no reordering happens; the
            // original groups are flattened and deduplicated.
            if(StringUtils.isEmpty(dutyName)){
                List<Organization> organizations = valueMapList.convertList(Organization::new);
                // Reversing the ascending list means organizations are visited in descending
                // orderPath order.
                Collections.reverse(organizations);

                //先一次性获取所有未对应党员，再按组织分配
                ValueMap v = new ValueMap();
                // All party users under the root organization that match the name and id card are
                // loaded once and then shared out by post, instead of querying per organization.
                v.put("orgId", rootId);
                v.put("indoorCall", true);
                v.put("userName", userName);
                v.put("idCardNum", idCardNum);

                long start = System.currentTimeMillis();

                Map<String, HrOrgPost> hrOrgPostMap = hrOrgPostService.getHrOrgPostMap();
                ValueMapList allPartyUsers = hrUserService.listAllPartyUsers(v);

                Map<String, List<ValueMap>> userMap = allPartyUsers.stream().collect(Collectors.groupingBy(p -> p.getValueAsString("orgPostId")));

                ValueMapList allPartyOrgHrLink = partyOrgHrLinkService.listAllPartyOrgHrLink(new ValueMap());
                List<PartyOrgHrLink> partyOrgHrLinks = allPartyOrgHrLink.convertList(PartyOrgHrLink::new);

                Map<String, List<PartyOrgHrLink>> orgLinkMap = partyOrgHrLinks.stream().collect(Collectors.groupingBy(p -> p.getValueAsString("orgId")));


                System.out.println("getNoPondHrPartyer: " + (System.currentTimeMillis() - start) + " ms");
                for (Organization organization : organizations) {
                    Boolean flag = false;
                    // An organization is visited only if its dataPath contains one of the
                    // authority dataPaths. The loop does not break, but extra matches only set the
                    // same flag again.
                    if (scopeDataPathList != null) {
                        for (String item : scopeDataPathList) {
                            if (organization.getDataPath().contains(item)) {
                                flag = true;
                            }
                        }
                    }
                    if (!flag) continue;
                    List<PartyOrgHrLink> links = orgLinkMap.get(organization.getOrgId());
                    if (CollectionUtils.isEmpty(links)) continue;

                    List<String> hrOrgIds = links.stream().map(PartyOrgHrLink::getObjectId).collect(Collectors.toList());
                    Set<String> unLinkUserId = new HashSet<>();

                    // Only ids from getChildOrgPostIds are read here. The linked post's own id is
                    // not looked up in userMap, unlike in getHrPartyUsers.
                    for (String hrOrgId : hrOrgIds) {
                        HrOrgPost hrOrgPost = hrOrgPostMap.get(hrOrgId);
                        if (hrOrgPost == null) continue;
                        List<String> childOrgPostIds = hrOrgPost.getChildOrgPostIds();
                        for (String orgPostId : childOrgPostIds) {
                            List<ValueMap> valueMaps = userMap.get(orgPostId);
                            if (valueMaps == null) continue;
                            List<String> userIds = valueMaps.stream().map((p) -> p.getValueAsString("userId")).collect(Collectors.toList());
                            unLinkUserId.addAll(userIds);
                        }
                    }

                    // An organization with no group yet gets a new group of bare userId rows,
                    // appended to resOrgList by scanning the map for its key, compared ignoring
                    // case.
                    if (orgIdOrgMap.get(organization.getOrgId()) == null) {
                        List<ValueMap> value = new ArrayList<>();
                        for (String userId : unLinkUserId) {
                            ValueMap valueMap = new ValueMap();
                            valueMap.put("userId", userId);
                            value.add(valueMap);
                        }

                        orgIdOrgMap.put(organization.getOrgId(), value);
                        for (Map.Entry<String, List<ValueMap>> entry : orgIdOrgMap.entrySet()) {
                            if (organization.getOrgId().equalsIgnoreCase(entry.getKey())) {
                                resOrgList.add(entry);
                            }
                        }
                    } else {
                        // When the organization already has a group, its unlinked users are
                        // appended to every group whose first row's dataPath contains the
                        // organization's id, which includes groups of organizations beneath it.
                        if (unLinkUserId != null && !unLinkUserId.isEmpty()) {
                            for (Map.Entry<String, List<ValueMap>> entry : resOrgList) {
                                List<ValueMap> value = entry.getValue();
                                if (value.get(0).getValueAsString("dataPath").contains(organization.getOrgId())) {
                                    for (String userId : unLinkUserId) {
                                        ValueMap valueMap = new ValueMap();
                                        valueMap.put("userId", userId);
                                        value.add(valueMap);
                                    }
                                    entry.setValue(value);
                                }
                            }
                        }
                    }
                }

                // orgId to dataPath, used in the sort when a group's first row has no orderPath.
                // For duplicate ids, the first dataPath is kept.
                Map<String, String> orgMap = organizations.stream().collect(Collectors.toMap(p -> p.getOrgId(), p -> p.getDataPath(), (k1, k2) -> k1));
                // Null entries and null paths sort first. Otherwise a path with fewer segments
                // comes first, and paths of equal depth compare as text.
                Collections.sort(resOrgList, (o11, o21) -> {
                    if (o11 == null && o21 == null) {
                        return 0;
                    } else if (o11 == null) {
                        return -1;
                    } else if (o21 == null) {
                        return 1;
                    }

                    String o1OrderPath = o11.getValue().get(0).getValueAsString("orderPath");
                    String o2OrderPath = o21.getValue().get(0).getValueAsString("orderPath");

                    if (o1OrderPath == null) {
                        o1OrderPath = orgMap.get(o11.getKey());
                    }
                    if (o2OrderPath == null) {
                        o2OrderPath = orgMap.get(o21.getKey());
                    }


                    if (o1OrderPath == null && o2OrderPath == null) {
                        return 0;
                    } else if (o1OrderPath == null) {
                        return -1;
                    } else if (o2OrderPath == null) {
                        return 1;
                    }

                    // Example: /1/2 splits into three parts and /1/2/5 into four, so /1/2 sorts
                    // first. /1/2 and /1/3 have equal depth and compare as strings.
                    int o1len = o1OrderPath.split("/").length;
                    int o2len = o2OrderPath.split("/").length;

                    if (o1len < o2len) {
                        return -1;
                    } else if (o1len > o2len) {
                        return 1;
                    } else if (o1len == o2len) {
                        return o1OrderPath.compareTo(o2OrderPath);
                    }
                    return 0;
                });
            }
        }

        for (Map.Entry<String, List<ValueMap>> entry : resOrgList) {
            res.addAll(entry.getValue());
        }

        ValueMapList resultList = new ValueMapList();

        Set<String> existIds = new HashSet<>();

        // The first row seen for a userId wins, so a member row from an earlier group beats a bare
        // userId row added to a later one.
        for (ValueMap valueMap : res) {
            String userId = valueMap.get("userId").toString();
            if (!existIds.contains(userId)) {
                existIds.add(userId);
                resultList.add(valueMap);
            }
        }
        return resultList;
    }

    /**
     * Rows with a createUserName only get an org path from the external service. Other rows are
     * rebuilt from that service's DwUser record, with the first part of the userId before "_" as
     * the lookup's first argument.
     */
    public void perfectDWInfo(List<ValueMap> userListInfo) {
        for (ValueMap valueMap : userListInfo) {
            if (valueMap.getValueAsString("createUserName") != null && !("".equalsIgnoreCase(valueMap.getValueAsString("createUserName")))) {
                List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(valueMap.getValueAsString("createUserName"), valueMap.getValueAsString("userId"));
                // Only the first position returned is used to build the organization path.
                List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(valueMap.getValueAsString("createUserName"), String.valueOf(positionInfos.get(0).getId()));
                valueMap.put("path", BasicUtils.getOrgPath(orgPath));
            } else {
                String id = valueMap.getValueAsString("userId");
                // Example: for userId abc_123, "abc" is passed as the first argument together with
                // the full id.
                DwUser dwUser = crccOrgUserService.getDwUser(id.split("_")[0], id);
                // Failures while fetching positions or the org path are logged and skipped, so the
                // row still receives the DwUser fields below.
                try {
                    List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(id.split("_")[0], id);
                    List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(id.split("_")[0], String.valueOf(positionInfos.get(0).getId()));
                    dwUser.setPath(BasicUtils.getOrgPath(orgPath));
                    valueMap.put("workPost", BasicUtils.getOrgPosition(orgPath));
                } catch (Exception e) {
                    logger.error("党员列表中" + id + "查询机构路径有误");
                }
                // Each field is copied only when DwUser has a value, so existing row values stay
                // when the external record lacks one.
                if (dwUser != null && dwUser.getIdentityCard() != null) {
                    String identityCard = dwUser.getIdentityCard();
                    valueMap.put("idCardNum", identityCard);
                }
                if (dwUser != null && dwUser.getNation() != null) {
                    String nation = dwUser.getNation();
                    valueMap.put("nation", nation);
                }
                if (dwUser != null && dwUser.getBirthday() != null) {
                    Date birthday = dwUser.getBirthday();
                    valueMap.put("birthday", birthday);
                }
                if (dwUser != null && dwUser.getNativePlace() != null) {
                    String nativePlace = dwUser.getNativePlace();
                    valueMap.put("nativePlace", nativePlace);
                }
                if (dwUser != null && dwUser.getEducations() != null && !dwUser.getEducations().isEmpty()) {
                    List<DwEducation> educations = dwUser.getEducations();
                    for (DwEducation education : educations) {
                        // The loop does not stop at the first match, so if several educations are
                        // marked highest, the last one's degree is kept.
                        if (education.isHighest()) {
                            valueMap.put("education", education.getDegree());
                        }
                    }
                }
                if (dwUser != null && dwUser.getCpcDate() != null) {
                    Date cpcDate = dwUser.getCpcDate();
                    valueMap.put("joinPartyDate", cpcDate);
                }
                if (dwUser != null && dwUser.getPoliticalStatus() != null) {
                    String politicalStatus = dwUser.getPoliticalStatus();
                    valueMap.put("userCategory", politicalStatus);
                }
                // Mobile, office phone and home address are copied together whenever a contact
                // exists, even if some of them are null.
                if (dwUser != null && dwUser.getContact() != null) {
                    String mobile = dwUser.getContact().getMobile();
                    valueMap.put("phone", mobile);
                    String officePhone = dwUser.getContact().getOfficePhone();
                    valueMap.put("telphone", officePhone);
                    String homeAddress = dwUser.getContact().getHomeAddress();
                    valueMap.put("familyAddr", homeAddress);
                }

                // putAll can overwrite keys set above with the DwUser's own fields. userId is
                // written back afterwards, and userName is taken from the name key that putAll
                // brought in.
                valueMap.putAll(BasicUtils.obj2Map(dwUser));
                valueMap.put("userId", id);
                valueMap.put("userName", valueMap.getValueAsString("name"));
            }
        }
    }

    /**
     * Collects party member ids reachable from a set of HR links. Type "4" links give the user id
     * directly; other types are resolved by filterHrOrgPartyerId. An exception on one link,
     * including a non-numeric type, is printed and the remaining links are still processed.
     */
    public HashSet<String> getHrPartyUserIds(ValueMapList orgHrLinkAll) {
        HashSet<String> hrPartyerIds = new HashSet<String>();
        for (ValueMap orgHrLink : orgHrLinkAll) {
            PartyOrgHrLink partyOrgHrLink = orgHrLink.convert(PartyOrgHrLink::new);
            if ("4".equals(partyOrgHrLink.getObjectType())) {
                hrPartyerIds.add(partyOrgHrLink.getObjectId());
            } else {
                try {
                    filterHrOrgPartyerId(hrPartyerIds, partyOrgHrLink.getObjectId(), Integer.valueOf(partyOrgHrLink.getObjectType()), partyOrgHrLink.getProviderId(), new String[]{});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return hrPartyerIds;
    }


    /**
     * Returns true as soon as an authority org id is among the selected organization's ancestors.
     * Until then, any authority organization whose dataPath contains parentId is added to
     * currScopeOrgPaths. Example: authority /r/a/X with parentId a adds /r/a/X.
     */
    private boolean compareScopeAndCurrOrg(Map<String, Organization> scoprOrgIdMap, List<String> orgIds, String parentId, List<String> currScopeOrgPaths) {
        boolean isOk = false;
        for (String scoprOrgId : scoprOrgIdMap.keySet()) {
            if (orgIds.contains(scoprOrgId)) {
                isOk = true;
                break;
            } else {
                Organization organizationNew = scoprOrgIdMap.get(scoprOrgId);
                String[] pathIdArr = organizationNew.getDataPath().split("/");
                List<String> pathIds = Arrays.asList(pathIdArr);
                if (pathIds.contains(parentId)) {
                    currScopeOrgPaths.add(organizationNew.getDataPath());
                }
            }
        }
        return isOk;
    }

    /**
     * 递归查找所有党员id
     */
    private void filterHrOrgPartyerId(Set<String> partyerIdlist, String unitId, Integer type, String providerId, String[] childHasLinkUnitIds) throws ExecutionException, InterruptedException {
        // Each branch first checks that the unit id is not in childHasLinkUnitIds. Type 1 fetches
        // a user tree and filters its users to party members; type 2 recurses into next-level
        // units using each child's own type.
        if (type == 1 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
            OrgInfo orgInfo = crccOrgUserService.secondUnitUserTree(providerId, unitId);
            List<String> hrUserIds = new ArrayList<>();
            listAllHrUserIds(hrUserIds, orgInfo.getChildren(), childHasLinkUnitIds);
            //并筛选是党员的用户id
            List<String> partyer = userService.filterPartyer(hrUserIds, providerId);
            partyerIdlist.addAll(partyer);
        } else if (type == 2 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
            // 如果是单位
            List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId, unitId);//下级单位
            // Recursion passes each child's id and type through unchanged; getHrPartyUserIds
            // starts with an empty exclusion array, so nothing is excluded on that path.
            for (OrgInfo orgInfo : orgInfos) {
                // 递归调用
                filterHrOrgPartyerId(partyerIdlist, orgInfo.getId() + "", orgInfo.getType(), providerId, childHasLinkUnitIds);
            }
        } else if (type == 3 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
            // 如果是岗位
            List<UserInfo> userInfos = crccOrgUserService.listPositionUser(providerId, unitId);
            // User ids are turned into strings before the party-member filter, matching the string
            // ids used throughout this class.
            List<String> userIds = userInfos.stream().map(userInfo -> userInfo.getId().toString()).collect(Collectors.toList());
            List<String> partyer = userService.filterPartyer(userIds, providerId);
            partyerIdlist.addAll(partyer);
        }
    }

    /**
     * Walks a tree of maps. Nodes whose type is "3" add the ids of their users list and are not
     * descended further. Other nodes with children are recursed into unless their id is in the
     * exclusion array.
     */
    private void listAllHrUserIds(List<String> hrUserIds, List<Map<String, Object>> list, String[] childHasLinkUnitIds) {
        for (Map<String, Object> map : list) {
            String type = map.get("type").toString();
            if (type != null && type.equals("3") && !Arrays.asList(childHasLinkUnitIds).contains(String.valueOf(map.get("id")))) {
                //岗位
                List<Map<String, Object>> children = (List<Map<String, Object>>) map.get("users");
                List<String> ids = new ArrayList<>();
                // A type-3 node without a users entry adds nothing.
                if (map.get("users") != null) {
                    ids = children.stream().map(item -> item.get("id").toString()).collect(Collectors.toList());
                }
                hrUserIds.addAll(ids);
            } else if (map.get("children") != null && !Arrays.asList(childHasLinkUnitIds).contains(String.valueOf(map.get("id")))) {
                listAllHrUserIds(hrUserIds, (List<Map<String, Object>>) map.get("children"), childHasLinkUnitIds);
            }
        }
    }

    /**
     * && binds tighter than ||, so the search runs when duty codes are given or when isCurrentDuty
     * is set to any value. The restriction to duties held in the parentId organization applies
     * only when isCurrentDuty equals 1.
     */
    public void buildPartyDutySearch(OrgUserQuery query) {
        if (query.getPartyDuty() != null && query.getPartyDuty().length > 0 || (query.getIsCurrentDuty() != null)) {
            ValueMap searchMap = new ValueMap();
            searchMap.put("partyDuty", query.getPartyDuty());//党内职务编码
            if (query.getIsCurrentDuty() != null && query.getIsCurrentDuty() == 1) {
                //查询本单位下党内职务
                searchMap.put("dutyOrgId", query.getParentId());
                searchMap.put("isCurrentDuty", query.getIsCurrentDuty());
            }
            // Only current committee memberships count for the duty filter.
            searchMap.put("isCurrent", 1);

            ValueMapList valueMapList = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(searchMap, null);
            Set<String> userIds = new HashSet<>(valueMapList == null ? 0 : valueMapList.size());
            if (valueMapList != null && valueMapList.size() > 0) {
                valueMapList.forEach(valueMap -> {
                    userIds.add(valueMap.getValueAsString("userId"));
                });
            }
            // When no one holds the duties, a freshly generated random id keeps the user id filter
            // non-empty with a value no existing user should carry.
            if (userIds.size() == 0) {
                userIds.add(UUID.randomUUID().toString());
            }
            query.setUserIds(userIds.toArray(new String[]{}));
        }
    }

    @GetMapping("/listOrganizationUserAll")
    @ApiOperation("基础信息-人员信息-获取人员及所在单位信息列表【返回所有党员 禁止不带参数调用】【公共列表】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级机构id（范围查询）", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "查询深度（配合parentId）1 包含parentId 2不包含 ", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgCategorys", value = "组织类别【党组、党委、党总支部、党支部、联合党支部、党小组、临时党委、临时党总支部、临时党支部、临时联合党支部】", paramType = "query", allowMultiple = true),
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
        buildPartyDutySearch(query);
        // When the requested user is in the deleted state, the query switches to that state so the
        // deleted member is still returned; otherwise the active default applies.
        if (StringUtils.isNotEmpty(query.getUserId())) {
            User user = userService.getUser(query.getUserId());
            if (user.getUserState() != null && user.getUserState() == UserEnum.USER_STATE_DELETE.getValue()) {
                query.setUserState(UserEnum.USER_STATE_DELETE.getValue());
            }
        }
        if (query.getUserState() == null) {
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        }
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query, null);
        return new JsonObject(userListInfo);
    }


    @GetMapping("/getListUserInfoAll")
    @ApiOperation("党员列表点击获取信息接口（党员-未对应-委员会）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query"),
    })
    public JsonObject getListUserInfoAll(@ApiIgnore OrgUserQuery query) {
        buildPartyDutySearch(query);
        if (StringUtils.isNotEmpty(query.getUserId())) {
            User user = userService.getUser(query.getUserId());
            if (user.getUserState() != null && user.getUserState() == UserEnum.USER_STATE_DELETE.getValue()) {
                query.setUserState(UserEnum.USER_STATE_DELETE.getValue());
            }
        }
        if (query.getUserState() == null) {
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        }
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query, null);
        if (userListInfo != null && userListInfo.size() > 0) {
            for (ValueMap valueMap : userListInfo) {
                // Prefixes each row's orgName with the names of the organizations above it in its
                // dataPath.
                String dataPath = valueMap.convert(Organization.class).getDataPath();
                if (StringUtils.isNotEmpty(dataPath)) {
                    String[] pIds = dataPath.split("/");
                    String allName = "";
                    if (pIds.length > 0) {
                        // Index 0 is the empty part before the leading slash; index 1 and the last
                        // part are skipped. Example: /r/a/b/c looks up a and b, giving A/B/
                        // followed by the row's orgName. A missing organization stops the walk.
                        for (int i = 2; i < pIds.length - 1; i++) {
                            String pid = pIds[i];
                            if (StringUtils.isNotEmpty(pid)) {
                                Organization organization = organizationService.getOrganization(pid);
                                if (organization == null) {
                                    break;
                                }
                                allName += (allName.length() == 0 ? "" : "/") + organization.getOrgName();
                            }
                        }
                    }
                    valueMap.put("orgName", allName + "/" + valueMap.getValueAsString("orgName"));
                }
            }

        } else {

            // With no membership rows, the answer is built from the user table overlaid with the
            // external DwUser record, which is looked up using the user's createUserName.
            String userId = query.getUserId();

            User user = userService.getUser(userId);

            DwUser dwUser = crccOrgUserService.getDwUser(user.getCreateUserName(), userId);

            if (dwUser != null && dwUser.getIdentityCard() != null) {
                String identityCard = dwUser.getIdentityCard();
                user.setIdCardNum(identityCard);
            }
            if (dwUser != null && dwUser.getNation() != null) {
                String nation = dwUser.getNation();
                user.setNation(nation);
            }
            if (dwUser != null && dwUser.getBirthday() != null) {
                Date birthday = dwUser.getBirthday();
                user.setBirthday(birthday);
            }
            if (dwUser != null && dwUser.getNativePlace() != null) {
                String nativePlace = dwUser.getNativePlace();
                user.setNativePlace(nativePlace);
            }
            if (dwUser != null && dwUser.getEducations() != null && !dwUser.getEducations().isEmpty()) {
                List<DwEducation> educations = dwUser.getEducations();
                for (DwEducation education : educations) {
                    if (education.isHighest()) {
                        user.setEducation(education.getDegree());
                    }
                }
            }
            if (dwUser != null && dwUser.getCpcDate() != null) {
                Date cpcDate = dwUser.getCpcDate();
                user.setJoinPartyDate(cpcDate);
            }
            if (dwUser != null && dwUser.getPoliticalStatus() != null) {
                String politicalStatus = dwUser.getPoliticalStatus();
                user.setUserCategory(politicalStatus);
            }
            // Mobile, office phone and home address are set together whenever a contact exists,
            // even if some of them are null.
            if (dwUser != null && dwUser.getContact() != null) {
                String mobile = dwUser.getContact().getMobile();
                user.setPhone(mobile);
                String officePhone = dwUser.getContact().getOfficePhone();
                user.setTelphone(officePhone);
                String homeAddress = dwUser.getContact().getHomeAddress();
                user.setFamilyAddr(homeAddress);
            }
            userListInfo.add(user);
        }
        return new JsonObject(userListInfo);
    }

    @GetMapping("/listGroupUserAllByAdd")
    @ApiOperation("添加党小组成员（选人列表）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党支部id", required = true, paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query"),
            @ApiImplicitParam(name = "groupId", value = "党小组id（修改时选择党小组组长需要传！！！）", paramType = "query"),
    })
    public JsonObject listGroupUserAllByAdd(String orgId, String userName, String groupId) {
        Organization organization = organizationService.getOrganization(orgId);
        // Only branch organizations are accepted; anything else ends the request with a
        // RuntimeException.
        if (!organization.getOrgCategory().equals(OrgCategoryEnum.DANGZHIBU.getValue())) {
            throw new RuntimeException("非党支部");
        }
        // Starts from the active members of the branch in active organizations, optionally
        // filtered by name.
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setOrgId(orgId);
        orgUserQuery.setUserName(userName);
        orgUserQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
        orgUserQuery.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(orgUserQuery, null);
        List<ValueMap> resultList = new ArrayList<>(userListInfo == null ? 0 : userListInfo.size());
        Set<String> otherGroupLeaderSet = new HashSet<>(16);
        // Every active member of any child organization of the branch goes into the exclusion set,
        // so users already placed under the branch are not offered.
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(orgId);
        ValueMapList valueMapList = organizationService.listOrganization(orgQuery, null);
        if (valueMapList != null) {
            String[] childIds = valueMapList.convertList(Organization::new)
                    .stream().map(item -> item.getOrgId()).toArray(String[]::new);
            if (childIds != null) {
                for (String childId : childIds) {
                    OrgUserQuery query = new OrgUserQuery();
                    query.setOrgId(childId);
                    query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
                    ValueMapList users = organizationUserService.listOrganizationUser(query, null);
                    if (users != null) {
                        users.forEach(item -> {
                            otherGroupLeaderSet.add(item.getValueAsString("userId"));
                        });
                    }
                }
            }

        }

        // The remaining candidates are trimmed to id, name, gender and birthday for the selection
        // list.
        if (userListInfo != null && userListInfo.size() > 0) {
            userListInfo.forEach(valueMap -> {
                User user = valueMap.convert(User.class);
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
    @ApiOperation("基础信息-人员信息-获取党小组人员列表（返回结构和党员列表相同）isGroupLeader=1 则为党小组组长")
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
        // The active state is forced here, replacing any userState sent by the client, and the
        // group is looked up through the query's parentId.
        query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        Organization organization = organizationService.getOrganization(query.getParentId());
        if (!organization.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
            throw new RuntimeException("非党小组");
        }
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query, page);
        // The group leader, when present in the page, is marked with isGroupLeader 1 and moved to
        // the front of the list.
        if (StringUtils.isNotEmpty(organization.getGroupLeaderId()) && userListInfo != null && userListInfo.size() > 0) {
            for (ValueMap valueMap : userListInfo) {
                if (valueMap.convert(User.class).getUserId().equals(organization.getGroupLeaderId())) {
                    valueMap.setValue("isGroupLeader", 1);
                    userListInfo.remove(valueMap);
                    userListInfo.add(0, valueMap);
                    // The break right after remove and add keeps the for-each loop from continuing
                    // over the list it just changed.
                    break;
                }
            }
        }

        return new JsonPageObject(page, userListInfo);
    }


    @ModelOperate
    @PostMapping(value = "/designateLeader")
    @ApiOperation("指定为党小组组长（党小组组长只有一个，若已存在党小组组长 则会进行覆盖）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserId", value = "党组织用户关联id", required = true, paramType = "query")
    })
    public JsonObject designateLeader(String orgUserId) {
        // The update carries only the organization id and the two leader fields taken from the
        // member's user record.
        OrganizationUser organizationUser = defaultService.get("K_ORGANIZATION_USER", orgUserId).convert(OrganizationUser.class);
        User user = userService.getUser(organizationUser.getUserId());
        Organization organization = new Organization();
        organization.setOrgId(organizationUser.getOrgId());
        organization.setGroupLeaderId(user.getUserId());
        organization.setGroupLeader(user.getUserName());
        organizationService.update(organization);
        return JsonObject.SUCCESS;
    }

    @ModelOperate
    @GetMapping(value = "getUseInfoByCollection")
    @ApiOperation("信息采集获取用户其他附加信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, paramType = "query")
    })
    public JsonObject getUseInfoByCollection(String userId) {
        ValueMap valueMap = organizationUserService.getUseInfoByCollection(userId, null);
        return new JsonObject(valueMap);
    }

    @ModelOperate
    @PostMapping(value = "updateUseInfoByCollection")
    @ApiOperation("信息采集获取用户其他附加信息")
    @ApiImplicitParams({
    })
    public JsonObject updateUseInfoByCollection(ValueMap valueMap) {
        organizationUserService.updateUseInfoByCollection(valueMap);
        return JsonObject.SUCCESS;
    }


    @ModelOperate
    @PostMapping("/uploadUserExcel")
    @ApiOperation(value = "上传党员Excel文件【第一步】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织ID", paramType = "query")
    })
    public JsonObject uploadUserExcel(MultipartFile file, HttpServletRequest request, String orgId) {
        List<String> errorList = new ArrayList<>();
        List<User> userList = new ArrayList<>();
        // The extension check is case-sensitive, so a name ending in .XLSX is refused.
        if (!file.getOriginalFilename().endsWith("xlsx") && !file.getOriginalFilename().endsWith("xls")) {
            return new JsonObject(null, -1, "请上传正确的文件!");
        }
        String version = "";
        // The version is "07" only for names ending in xlsx, and the empty string for xls.
        if (file.getOriginalFilename().endsWith("xlsx")) {
            version = "07";
        }
        try {
            Map<String, List<Map<String, Object>>> map = ExcelUtils.excelConversionMap2(file.getInputStream(), version);
            // Only the sheet with this exact title is read; other sheets in the workbook are
            // ignored.
            List<Map<String, Object>> dataList = map.get("党员基本信息汇总表");

            for (Iterator<Map<String, Object>> userIterator = dataList.iterator(); userIterator.hasNext(); ) {
                Map<String, Object> user = userIterator.next();

                String idCardNum = ExcelUtils.getValueAsString(user, "公民身份证号", false, (String) null, errorList);
                // Rows with no id card number are skipped without an error message.
                if (idCardNum == null || "".equals(idCardNum)) continue; //身份证号为空的行不导入

                // An invalid id card is recorded but the row is still built. Because errorList is
                // then non-empty, none of the rows are stored in the session.
                if (idCardNum != null && !IdentityUtils.isLegalPattern(idCardNum))
                    errorList.add(user.get("excelSheetName") + "第" + user.get("excelRowNumber") + "行 '身份证号' 格式有误");
                Date fullPartyDate = ExcelUtils.getDateValue(user, "转为正式党员日期", true, (String) null, errorList);
                String workPost = ExcelUtils.getValueAsString(user, "工作岗位", true, (String) null, errorList);
                String partyState = ExcelUtils.getValueAsString(user, "党籍状态", true, (String) null, errorList);
                String isMissingParty = ExcelUtils.getValueAsString(user, "是否为\n失联党员", true, (String) null, errorList);
                Date lostedLineDate = ExcelUtils.getDateValue(user, "失去联系日期", false, (String) null, errorList);
                String isFlowParty = ExcelUtils.getValueAsString(user, "是否为\n流动党员", true, (String) null, errorList);
                String outFloatDir = ExcelUtils.getValueAsString(user, "外出流向", false, (String) null, errorList);
                // Only the exact texts 正常 and 是 map to 1; any other value, including blank,
                // becomes 2.
                User data = new User(idCardNum, fullPartyDate, workPost, Integer.valueOf("正常".equals(partyState) ? 1 : 2), Integer.valueOf("是".equals(isMissingParty) ? 1 : 2), lostedLineDate, Integer.valueOf("是".equals(isFlowParty) ? 1 : 2), outFloatDir);
                data.setOrgId(orgId);
                userList.add(data);
            }
            if (errorList.isEmpty()) {
                String token = UUID.randomUUID().toString();
                // The parsed users are kept in the HTTP session under a random token. Step two
                // must therefore reach the same session and present that token.
                request.getSession().setAttribute(token, userList);
                ExcelResult result = new ExcelResult("0", token, userList.size(), userList.size());
                return new JsonObject(result);
            } else {
                // Any error returns the full error list with code -1, and nothing is kept for the
                // second step.
                ExcelResult result = new ExcelResult("-1", errorList);
                return new JsonObject(result, -1, "");
            }
        } catch (IOException e) {
            return new JsonObject(null, -1, e.getMessage());
        }
    }

    @ModelOperate
    @PostMapping("/importUserInfoList")
    @ApiOperation(value = "导入党员信息【第二步】")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "token", value = "token", paramType = "query", required = true)
            }
    )
    public JsonObject importUserInfoList(@RequestParam(name = "token") String token, HttpServletRequest request) {
        if (token == null) {
            return new JsonObject(null, -1, "token不能为空");
        } else {
            // No list means the token is unknown, belongs to another session or was already
            // consumed by a successful import.
            List<User> list = (List) request.getSession().getAttribute(token);
            if (list == null) {
                return new JsonObject(null, -1, "文件已过期,请重新上传!");
            } else {
                try {
                    userService.cycleAddUser(list);
                    // The token is removed only after cycleAddUser returns, so a failed save
                    // leaves the list in the session and the import can be retried.
                    request.getSession().removeAttribute(token);

                    //新增党员缓存
                    for (User user : list) {
                        // The party-user cache is loaded per imported member using the id each
                        // User holds after cycleAddUser.
                        openPartyUserService.getPartyUserInfo(user.getUserId());
                    }

                } catch (Exception var5) {
                    return new JsonObject(null, -1, "文件导入失败,请联系管理员检查原因" + var5.getMessage());
                }

                return JsonObject.SUCCESS;
            }
        }
    }


    @ModelOperate
    @PutMapping("/order")
    @ApiOperation("党员修改排序（只能在党支部下查询党员  默认orderNum排序下可以修改 将1的排序修改到2的排序 并将2以后的排序顺序+1） 如果2为空 则  1设置为当前级别最大的排序+1 ")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "orgUserId1", value = "拖拽党员id", paramType = "query",required = true),
        @ApiImplicitParam(name = "orgUserId2", value = "被挤下去的党员id", paramType = "query"),
    })
    public JsonObject order(String orgUserId1,String orgUserId2) {
        OrganizationUser organizationUser1 =   defaultService.get("K_ORGANIZATION_USER", orgUserId1).convert(OrganizationUser::new);
        OrganizationUser organizationUser2 = null;
        // The second row is optional. When it is given, both rows must belong to the same
        // organization before the service reorders anything.
        if(StringUtils.isNotEmpty(orgUserId2)){
            organizationUser2 =   defaultService.get("K_ORGANIZATION_USER", orgUserId2).convert(OrganizationUser::new);
            if(!organizationUser1.getOrgId().equals(organizationUser2.getOrgId())){
                return new JsonObject(null,JsonObject.FAIL.getCode(),"非同一组织不可移动");
            }
        }
        userService.order(organizationUser1,organizationUser2);

        return JsonObject.SUCCESS;
    }


    @PutMapping("/getUser")
    @ApiOperation("获取当前登录人信息")
    public JsonObject getUser(){
        // Returns the logged-in user from UserHodler with the success code and no message.
        return new JsonObject(UserHodler.getUser(), JsonObject.SUCCESS.getCode(), null);
    }

    @GetMapping("/exportUser/{type}")
    @ApiOperation("党员导出")
    @ModelOperate(name = "党员导出",group = "1")
    public void getFixedAssetsScrapListExport(@PathVariable(name = "type")String type,
                                              @ApiIgnore OrgUserQuery query,
                                              @ApiIgnore ValueMap valueMap,
                                              @ApiIgnore HttpServletRequest request,
                                              @ApiIgnore HttpServletResponse response) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Integer  width = 76;
        // headNames, keys, keys2 and colWidths are index-aligned with 21 entries each. keys
        // matches DwUser field names and keys2 matches member row names.
        String[] headNames = {"姓名", "性别","所属组织","所在党支部","党内职务","加入党组织日期","转为正式党员日期","民族","身份证号","出生日期","学历","人员类别","工作岗位","联系电话（手机号）","联系电话（固定电话）","家庭住址","党籍状态","是否为失联党员","失联日期","是否为流动党员","外出流向"};
        String[] keys = {"name","gender","path","orgName","partyDutyStr","cpcDateStr","fullPartyDateStr","nation","identityCard","birthdayStr","education","politicalStatus","workPost","phone","officePhone","homeAddress","partyArchiveStateStr","isLostedPartyMemberStr","lostTimeStr","isFloatPartyMemberStr","outFloatDir"};
        String[] keys2 = {"userName","genderStr","path","orgName","partyDutyStr","joinPartyDateStr","fullPartyDateStr","nation","idCardNum","birthdayStr","education","userCategory","workPost","phone","telphone","familyAddr","partyArchiveStateStr","isLostedPartyMemberStr","lostTimeStr","isFloatPartyMemberStr","outFloatDir"};
        int[] colWidths = {width, width ,width*2,width*2,width*2,width*3,width*3,width,width*3,width*2,width*2,width,width*2,width*3,width*3,width*4,width,width*2,width*2,width*2,width*3};

        List<ValueMap> res = new ArrayList<>();
        List<ValueMapList> temp2 = new ArrayList<>();
        // The type path variable picks the data source. checkOrg reuses the older list endpoint,
        // member reuses the committee controller, and nolink reuses the organization controller.
        if("checkOrg".equalsIgnoreCase(type)){
            keys = keys2;
            // A null page makes the list endpoint return every row, and perfectDWInfo then runs
            // for all of them.
            res = (List<ValueMap>) listOrganizationUserIncludeNoCorr(query,null).getData();
        }else if("member".equalsIgnoreCase(type)){
            keys = keys2;
            res = (List<ValueMap>) partyOrgCommitteeMemberController.listPartyOrgCommitteeMember(request).getData();
        }else if("nolink".equalsIgnoreCase(type)){
            List<DwUser> res2 = (List<DwUser>) organizationController.getNoPondHrPartyer(valueMap,null).getData();
            for(DwUser dwUser:res2){
                // Each DwUser is turned into a map by a fastjson serialize-and-parse round trip so
                // its fields can be read like the other sources.
                Map<String, Object> stringObjectMap = (Map<String, Object>) JSON.<Map<String, Object>>parseObject(JSON.toJSONString(dwUser), new TypeReference<Map<String, Object>>() {}, new Feature[0]);
                res.add(new ValueMap(stringObjectMap));
            }
        }

        // Adds the derived *Str columns that the keys arrays read; raw values stay in place.
        for (ValueMap re : res) {
            if(re.get("cpcDate")!=null&&re.getValueAsString("cpcDate")!=null) {
                setValueMapByDate(re,"cpcDate");
            }
            if(re.get("joinPartyDate")!=null&&re.getValueAsString("joinPartyDate")!=null) {
                setValueMapByDate(re,"joinPartyDate");
            }
            if(re.get("fullPartyDate")!=null&&re.getValueAsString("fullPartyDate")!=null) {
                setValueMapByDate(re,"fullPartyDate");
            }
            if(re.get("birthday")!=null&&re.getValueAsString("birthday")!=null) {
                setValueMapByDate(re,"birthday");
            }
            if(re.get("partyArchiveState")!=null&&re.getValueAsInteger("partyArchiveState")!=null) {
                // The archive state text comes from Constant.PARTY_STATE by its integer code; an
                // unknown code gives a null cell.
                re.put("partyArchiveStateStr", Constant.PARTY_STATE.get(re.getValueAsInteger("partyArchiveState")));
            }
            if(re.get("isLostedPartyMember")!=null&&re.getValueAsInteger("isLostedPartyMember")!=null) {
                re.put("isLostedPartyMemberStr", re.getValueAsInteger("isLostedPartyMember") == 1 ? "是" : "否");
            }
            if(re.get("lostTime")!=null&&re.getValueAsString("lostTime")!=null) {
                setValueMapByDate(re,"lostTime");
            }
            if(re.get("isFloatPartyMember")!=null&&re.getValueAsInteger("isFloatPartyMember")!=null) {
                re.put("isFloatPartyMemberStr", re.getValueAsInteger("isFloatPartyMember") == 1 ? "是" : "否");
            }
            // Numeric gender 1 maps to 男 and 2 to 女. Other values leave genderStr unset unless the
            // next check finds a text gender.
            if(re.get("gender")!=null&&re.getValueAsString("gender")!=null&&("1".equalsIgnoreCase(re.getValueAsString("gender"))||"2".equalsIgnoreCase(re.getValueAsString("gender")))) {
                re.put("genderStr", re.getValueAsInteger("gender") == 1 ? "男" : "女");
            }
            if("男".equalsIgnoreCase(re.getValueAsString("gender"))||"女".equalsIgnoreCase(re.getValueAsString("gender"))) {
                re.put("genderStr", re.getValueAsString("gender"));
            }
            // Duty names built by buildPartyOrgCommittee are joined with a comma and a space.
            // Example: two duties A and B give "A, B".
            if(re.get("partyDuty")!=null&&re.getValueAsValueMapList("partyDuty")!=null) {

               StringBuffer str = new StringBuffer("");
                for (ValueMap partyDuty : re.getValueAsValueMapList("partyDuty")) {
                    if(partyDuty.getValueAsString("itemName")!=null)
                        str.append(str.length()==0?partyDuty.getValueAsString("itemName"):", "+partyDuty.getValueAsString("itemName"));
                }
                re.put("partyDutyStr", str==null?"":str.toString());
            }
        }

        List<Map> temp = new ArrayList<>();

        temp.addAll(res);
        response.setContentType("application/vnd.ms-excel");
        response.addHeader("Content-Disposition", "attachment;filename=userList.xls");
        // ExportExcel returns the sheet as a stream; it is reopened as an HSSFWorkbook and then
        // written to the response output after the download headers are set.
        InputStream input = new ExportExcel().getBasicListExcelFileByApply("党员列表", temp, headNames, keys, colWidths);
        HSSFWorkbook book = new HSSFWorkbook(input);
        ExcelExportSXSSF.setHeader("userList.xls", response, request);
        book.write(response.getOutputStream());

    }

    /**
     * First tries parsing the value's text as a date, then reading it as a Date, then as epoch
     * milliseconds. Each step is reached only when the one before throws IllegalArgumentException.
     */
    private void setValueMapByDate(ValueMap re,String key) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            re.put(key+"Str", sdf.format(new Date(re.getValueAsString(key))));
        }catch (IllegalArgumentException ex) {
            try {
                re.put(key+"Str", sdf.format(re.getValueAsDate(key)));
            }catch (IllegalArgumentException e){
                re.put(key+"Str", sdf.format(new Date(re.getValueAsLong(key))));
            }

        }
    }


}
