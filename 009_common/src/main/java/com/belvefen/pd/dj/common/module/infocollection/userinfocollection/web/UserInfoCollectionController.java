/*
 * Exposes the HTTP endpoints under /module/userinfocollection for collecting party member
 * information per collection batch. Read endpoints return per-organization statistics, a paged
 * list, and a single member's detail, which merges the collection state, the batch record and
 * member data taken from either the archive or the live member service. Write endpoints move
 * collection records between ConfirmStateEnum states one at a time or in bulk, and the export
 * endpoint writes the filtered list as a spreadsheet. Each handler delegates to the injected
 * services and keeps no state between requests, and the bulk and export endpoints reuse the
 * listing's request-parameter filter.
 */
package com.belvefen.pd.dj.common.module.infocollection.userinfocollection.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatch;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.infocollection.userarchive.service.UserArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.UserInfoCollection;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.UserInfoCollectionService;
import com.belvefen.pd.dj.common.module.infocollection.util.InfoCollectionExport;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.FloatStateEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberlostlog.constant.LostStateEnum;
import com.belvefen.pd.dj.common.util.ConfigUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 *
 * @describe 信息采集 党员信息采集情况
 */
@Api(tags = "信息采集-党员信息采集情况")
@RestController
@RequestMapping("/module/userinfocollection")
public class UserInfoCollectionController {

    /**
     * Does the statistics, listing and every confirm or audit state change, so all state
     * transitions go through this service.
     */
    @Autowired
    private UserInfoCollectionService userInfoCollectionService;
    /**
     * Generic row access by table name and id, used here to load INFO_COLLECTION_BATCH and
     * USER_INFO_COLLECTION records.
     */
    @Autowired
    private DefaultService defaultService;
    /**
     * Supplies the archived member snapshot tied to a collection record id.
     */
    @Autowired
    private UserArchiveService userArchiveService;
    /**
     * Supplies live member data, used whenever no archived snapshot applies or exists.
     */
    @Autowired
    private OrganizationUserService organizationUserService;

    /**
     * 党员采集情况统计
     *
     * @param orgId
     * @param batchId
     * @param deepness 查询寻深度(1下一级 0下所有)
     * @return
     */
    @GetMapping("getStateByOrgIdBatchId")
    @ApiOperation("党员采集情况统计")
    @ApiImplicitParams({
            // These declarations only document the query for the API page; the handler binds
            // orgId, batchId and deepness by parameter name.
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "deepness", value = "查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
    })
    public JsonObject getStateByOrgIdBatchId(String orgId, String batchId, Integer deepness) {
        // deepness is passed through unchanged, so its meaning (1 for the next level, 0 for all
        // levels below) is applied by the service.
        ValueMapList valueMapList = userInfoCollectionService.getStateByOrgIdBatchId(orgId, batchId, deepness);
        return new JsonObject(valueMapList);
    }

    /**
     * 获取采集信息列表
     *
     * @param page
     * @param request
     * @return
     */
    @GetMapping("listUserInfoCollection")
    @ApiOperation("获取党员采集信息列表【公共方法】")
    @ApiImplicitParams({
            // The documented parameters are not bound to method arguments; the service reads them
            // from the raw parameter map, including repeated confirmState values and the paired
            // ordering lists.
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "deepness", value = "查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name = "confirmState", value = "状态 1~7", paramType = "query", dataType = "int", allowMultiple = true),
            @ApiImplicitParam(name = "pageSize", value = "每页数量", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "currentPage", value = "页码", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orderByFieldNames", value = "排序字段名称", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orderByTypes", value = "排序类型 （升序 asc、降序desc） 数量需和排序字段名称保持一致", paramType = "query", allowMultiple = true)
    })
    public JsonObject listOrgInfoCollection(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request) {
        // The same Page instance is given to the service and then to JsonPageObject, so the
        // response reports whatever paging values the service leaves on it.
        ValueMapList valueMapList = userInfoCollectionService.listUserInfoCollection(RequestUtils.getParameterMap(request), page);
        return new JsonPageObject(page, valueMapList);
    }

    /**
     * 根据采集批次与党员ID获取最新采集信息
     *
     * @param userId
     * @param batchId
     * @return
     */
    @GetMapping("byUserIdBatchId")
    @ApiOperation("党员信息及采集状态查询，超出采集周期或已归档的数据会从归档表中处查询，若归档表中不存在则从接口查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "党员ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query")
    })
    public JsonObject byUserIdBatchId(String userId, String batchId) {
        // Null when the member has no collection record in this batch, which is handled below.
        UserInfoCollection userInfoCollection = userInfoCollectionService.getUserInfoCollectionByUserIdBatchId(userId, batchId);
        // Key shared by both branches and by the archive check, so all three read and write the
        // same entry.
        String confirmStateName = "confirmState";
        ValueMap valueMap = new ValueMap();
        if (userInfoCollection != null) {
            valueMap.put(confirmStateName, userInfoCollection.getConfirmState());
            valueMap.put("userInfoCollectionId", userInfoCollection.getUserInfoCollectionId());
            valueMap.put("userInfoCollection", userInfoCollection);
        } else {
            // A member without a record is reported as UNCONFIRMED, and userInfoCollectionId is
            // left absent from the map.
            valueMap.put(confirmStateName, ConfirmStateEnum.UNCONFIRMED.getState());
        }
        //采集批次信息
        InfoCollectionBatch infoCollectionBatch = defaultService.get("INFO_COLLECTION_BATCH", batchId).convert(InfoCollectionBatch::new);
        //员工信息
        Date date = new Date();
        ValueMap user = null;
        //当前日期超过采集周期或已归档，需要从归档中取数据
        if(date.after(infoCollectionBatch.getEndDate()) || ConfirmStateEnum.isArchive(valueMap.getValueAsInteger(confirmStateName),batchId)){
            user = userArchiveService.getArchiveInfoByUserInfoCollectionId(valueMap.getValueAsString("userInfoCollectionId"));
        }
        // Falls back to live member data when the archive was not consulted or returned nothing,
        // so user is normally filled before putAll.
        if(user == null){
            user = organizationUserService.getUseInfoByCollection(userId,null);
        }
        // Member fields are merged after the state entries, so a member field with the same key
        // replaces them, while infoCollectionBatch is added last and cannot be replaced.
        valueMap.putAll(user);
        valueMap.put("infoCollectionBatch", infoCollectionBatch);
        return new JsonObject(valueMap);
    }


    @GetMapping("byUserId")
    @ApiOperation("党员信息 从基础党员接口中查询最新的党员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "党员ID", required = true, paramType = "query")
    })
    public JsonObject byUserId(String userId) {
        // Unlike byUserIdBatchId, this never consults the archive or the batch, and returns only
        // live member data.
        return new JsonObject(organizationUserService.getUseInfoByCollection(userId,null));
    }


    /**
     * 获取归档数据， 用于展示审核变更前数据
     */
    @GetMapping("byUserIdBatchIdArchive")
    @ApiOperation("获取归档的党员信息， 如果适应性配置是需要审核且 状态是 驳回后已更新、已审核后又发生修改 可以调用此接口获取归档的数据 " +
            "用于页面展示变更")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userInfoCollectionId", value = "党员采集信息ID", required = true, paramType = "query")
    })
    public JsonObject byUserIdBatchIdArchive(String userInfoCollectionId) {
        // Returns the archive lookup as is, so a collection record with no archived snapshot gives
        // an empty result.
        ValueMap user = userArchiveService.getArchiveInfoByUserInfoCollectionId(userInfoCollectionId);
        return new JsonObject(user);
    }

    /**
     * 信息确认
     *
     * @param userId
     * @param batchId
     */
    @PostMapping("confirmState")
    @ApiOperation("确认 当前的当党员采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "党员ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query")
    })
    public JsonObject confirmState(String userId, String batchId) throws Exception {
        // Shares the service path of the forced confirm below; only the target state differs.
        userInfoCollectionService.confirmState(userId, batchId, ConfirmStateEnum.CONFIRMED);
        return JsonObject.SUCCESS;
    }

    /**
     * 信息修改并确认
     *
     * @param userId
     * @param batchId
     */
    @PostMapping("updateAndconfirmState")
    @ApiOperation("修改并确认 当前的当党员采集信息")
    @ApiImplicitParams({
            // These names match the User properties bound from the request, and that whole User
            // object is what the service receives.
            @ApiImplicitParam(name = "userId", value = "党员ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query"),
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

    })
    public JsonObject updateAndconfirmState(String userId, String batchId, @ApiIgnore User user) throws Exception {
        // Only the bound User and batchId reach the service; the separate userId argument is not
        // passed on.
        userInfoCollectionService.updateAndconfirmState(user, batchId);
        return JsonObject.SUCCESS;
    }

    /**
     * 信息强制确认
     *
     * @param userId
     * @param batchId
     */
    @PostMapping("confirmStateAuditForce")
    @ApiOperation("强制确认当前党员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "党员ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query")
    })
    public JsonObject confirmStateAuditForce(String userId, String batchId) throws Exception {
        // Same call as a normal confirm but with AUDIT_FORCE as the target state.
        userInfoCollectionService.confirmState(userId, batchId, ConfirmStateEnum.AUDIT_FORCE);
        return JsonObject.SUCCESS;
    }

    /**
     * 批量信息确认
     *
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping("confirmStateAll")
    @ApiOperation("批量确认 当前列表中的党员信息(和未确认列表查询条件相同)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "deepness", value = "查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name = "confirmState", value = "状态 1~7", required = true, paramType = "query", dataType = "int", allowMultiple = true)
    })
    public JsonObject confirmStateAll(HttpServletRequest request) throws Exception {
        // Applies CONFIRMED to every record matched by the same filter as the listing, and returns
        // the count the service reports as response data.
        Integer size =  userInfoCollectionService.updateConfirmStateBatch(RequestUtils.getParameterMap(request), ConfirmStateEnum.CONFIRMED);
        return new JsonObject(size);
    }

    /**
     * 信息审核
     *
     * @param userInfoCollectionId
     */
    @PostMapping("confirmStateAuditSuccess")
    @ApiOperation("审核通过 当前的党员采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userInfoCollectionId", value = "党员采集信息ID", required = true, paramType = "query")
    })
    public JsonObject confirmStateAuditSuccess(String userInfoCollectionId) throws Exception {
        // Audit endpoints address the record by its collection id, unlike the confirm endpoints
        // that use userId and batchId, so the record is loaded first and passed whole to the
        // service.
        UserInfoCollection userInfoCollection = defaultService.get("USER_INFO_COLLECTION", userInfoCollectionId).convert(UserInfoCollection::new);
        userInfoCollectionService.updateConfirmState(userInfoCollection, ConfirmStateEnum.AUDIT_SUCCESS);
        return JsonObject.SUCCESS;
    }

    /**
     * 信息审核驳回
     *
     * @param userInfoCollectionId
     * @param remark
     * @throws Exception
     */
    @PostMapping("confirmStateAuditFailed")
    @ApiOperation("审核不通过 驳回 当前的党员采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userInfoCollectionId", value = "党员采集信息ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "remark", value = "驳回理由", required = true, paramType = "query")
    })
    public JsonObject confirmStateAuditFailed(String userInfoCollectionId, String remark) throws Exception {
        UserInfoCollection userInfoCollection = defaultService.get("USER_INFO_COLLECTION", userInfoCollectionId).convert(UserInfoCollection::new);
        // The rejection reason is placed on the record object before the state change, so the
        // service receives it together with AUDIT_FAILED.
        userInfoCollection.put("remark", remark);
        userInfoCollectionService.updateConfirmState(userInfoCollection, ConfirmStateEnum.AUDIT_FAILED);
        return JsonObject.SUCCESS;
    }

    /**
     * 批量审核通过
     *
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping("confirmStateAuditSuccessAll")
    @ApiOperation("批量审核通过 当前列表中的党员信息(和审核列表查询条件相同)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "deepness", value = "查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name = "confirmState", value = "状态 1~7", required = true, paramType = "query", dataType = "int", allowMultiple = true)
    })
    public JsonObject confirmStateAuditSuccessAll(HttpServletRequest request) throws Exception {
        // Bulk audit approval uses the same filter-driven batch update as confirmStateAll, with
        // AUDIT_SUCCESS as the target state.
        Integer size =  userInfoCollectionService.updateConfirmStateBatch(RequestUtils.getParameterMap(request), ConfirmStateEnum.AUDIT_SUCCESS);
        return new JsonObject(size);
    }

    /**
     * 批量强制确认
     *
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping("confirmStateAuditForceAll")
    @ApiOperation("批量强制确认全部")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "deepness", value = "查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name = "confirmState", value = "状态 1~7", required = true, paramType = "query", dataType = "int", allowMultiple = true)
    })
    public JsonObject confirmStateAuditForceAll(HttpServletRequest request) throws Exception {
        // Bulk forced confirm, again filter-driven, returning how many records the service
        // updated.
        Integer size =  userInfoCollectionService.updateConfirmStateBatch(RequestUtils.getParameterMap(request), ConfirmStateEnum.AUDIT_FORCE);
        return new JsonObject(size);
    }

    /**
     * 导出党员信息
     *
     * @param request
     * @param response
     * @throws Exception
     */
    @RequestMapping(value = "/export", produces = MediaType.APPLICATION_OCTET_STREAM_VALUE)
    @ApiOperation(value = "导出党员采集情况(和审核列表查询条件相同)", httpMethod = "GET", notes = "导出党员采集情况",
            produces = MediaType.APPLICATION_OCTET_STREAM_VALUE)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "batchId", value = "采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name = "deepness", value = "查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name = "confirmState", value = "状态 1~7", paramType = "query", dataType = "int", allowMultiple = true),
            @ApiImplicitParam(name = "orderByFieldNames", value = "排序字段名称", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orderByTypes", value = "排序类型 （升序 asc、降序desc） 数量需和排序字段名称保持一致", paramType = "query", allowMultiple = true)
    })
    public void export(@ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response, String batchId)
            throws Exception {
        // The batch is loaded first because its name builds the file name and its name and dates
        // fill columns in every row.
        InfoCollectionBatch batch = defaultService.getForBean("INFO_COLLECTION_BATCH", batchId, InfoCollectionBatch::new);
        // For a batch named "Batch A" the download is called "Batch A-党员列表.xlsx".
        String fileName = batch.getBatchName() + "-党员列表.xlsx";
        //查询要导出的数据
        ValueMapList valueMapList = userInfoCollectionService.listUserInfoCollection(RequestUtils.getParameterMap(request), null);
        // Config item YWGZ006 lists the columns to export under "propertys", one entry per
        // property.
        ValueMap configItem = ConfigUtils.getConfigItemValue("YWGZ006");
        // A LinkedHashMap keeps the configured order when exportFieldMap is iterated; a repeated
        // property replaces the earlier entry's value but keeps its first position.
        Map<String, ValueMap> exportFieldMap = new LinkedHashMap<>();
        //需要导出的字段
        configItem.getValueAsValueMapList("propertys").forEach(valueMap -> {
            exportFieldMap.put(valueMap.getValueAsString("property"), valueMap);
        });
        // Every date column in the export, including the batch dates, is rendered in this
        // yyyy-MM-dd pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Gender codes become labels; for example 1 becomes "女", while a null or unlisted code
        // becomes null.
        Map<Integer, String> genderMap = new HashMap<Integer, String>() {{
            put(0, "男");
            put(1, "女");
        }};
        // Member category codes 1 to 5 become labels; this table is also used for
        // partyArchiveState below.
        Map<Integer, String> userCategoryMap = new HashMap<Integer, String>() {{
            put(1, "正式党员");
            put(2, "预备党员");
            put(3, "已出党");
            put(4, "已停止党籍");
            put(5, "已死亡");
        }};
        // Each row is rewritten in place, replacing codes and dates with display text before the
        // rows are handed to the workbook builder.
        valueMapList.forEach(valueMap -> {
            //性别转化
            valueMap.put("gender", genderMap.get(valueMap.getValueAsInteger("gender")));
            // Only non-null birthdays are reformatted; a null birthday stays null.
            if(valueMap.getValueAsDate("birthday") != null)
            valueMap.put("birthday", sdf.format(valueMap.getValueAsDate("birthday")));
            //人员类别转化
            valueMap.put("userCategory", userCategoryMap.get(valueMap.getValueAsInteger("userCategory")));
            // Join and full-membership dates follow the same rule: formatted when present,
            // otherwise left as is.
            if(valueMap.getValueAsDate("joinPartyDate") != null)
            valueMap.put("joinPartyDate", sdf.format(valueMap.getValueAsDate("joinPartyDate")));
            if(valueMap.getValueAsDate("fullPartyDate") != null)
            valueMap.put("fullPartyDate", sdf.format(valueMap.getValueAsDate("fullPartyDate")));
            //党籍状态
            valueMap.put("partyArchiveState", userCategoryMap.get(valueMap.getValueAsInteger("partyArchiveState")));
            //是否失联
            Integer isLostedPartyMember = valueMap.getValueAsInteger("isLostedPartyMember");
            // Only a value equal to LOST marks the member as lost and keeps a formatted lost date.
            if(isLostedPartyMember != null && isLostedPartyMember == LostStateEnum.LOST.getValue()){
                valueMap.put("isLostedPartyMember", "是");
                Date lostedLineDate = valueMap.getValueAsDate("lostedLineDate");
                valueMap.put("lostedLineDate", lostedLineDate != null ? sdf.format(lostedLineDate) : null);
            }else{
                // Any other value, including null, gives "否" and clears lostedLineDate, so no lost
                // date is exported for a member who is not lost.
                valueMap.put("isLostedPartyMember", "否");
                valueMap.put("lostedLineDate", null);
            }
            //是否流动
            Integer isFloatPartyMember = valueMap.getValueAsInteger("isFloatPartyMember");
            // Only IN_THE_FLOW counts as a floating member; other values give "否".
            if(isFloatPartyMember != null && isFloatPartyMember == FloatStateEnum.IN_THE_FLOW.getValue()){
                valueMap.put("isFloatPartyMember", "是");
            }else{
                valueMap.put("isFloatPartyMember", "否");
                // The outward flow direction is cleared for members who are not floating.
                valueMap.put("outFloatDir", null);
            }

            // Batch name and period are repeated on each row, so they can be chosen as ordinary
            // columns in the export configuration.
            valueMap.put("batchName", batch.getBatchName());
            valueMap.put("startDate", sdf.format(batch.getStartDate()));
            valueMap.put("endDate", sdf.format(batch.getEndDate()));
        });
        // Builds the workbook from the configured columns and the converted rows, and writes it to
        // the response under fileName.
        InfoCollectionExport.build(exportFieldMap, valueMapList, fileName, request, response);
    }

}
