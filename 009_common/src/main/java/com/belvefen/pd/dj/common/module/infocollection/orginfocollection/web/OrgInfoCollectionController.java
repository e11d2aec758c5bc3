/*
 * Serves REST endpoints under /module/orginfocollection for collecting party-organization
 * information per collection batch: it reads an organization together with its confirmation state,
 * confirms or edits it, audits it singly or in bulk, counts states, and lists or exports results
 * as a spreadsheet. Each handler delegates state changes and queries to OrgInfoCollectionService,
 * live organization data to OrganizationService, archived snapshots to OrgArchiveService, and raw
 * INFO_COLLECTION_BATCH and ORG_INFO_COLLECTION rows to DefaultService. The single-organization
 * read prefers archived data once the batch has ended or its state counts as archived, and falls
 * back to live data. The bulk, list and export endpoints all hand the request's parameter map to
 * the service as the filter, so they select the same records for the same query string.
 */
package com.belvefen.pd.dj.common.module.infocollection.orginfocollection.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.infocollection.batch.service.InfoCollectionBatch;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.infocollection.orgarchive.service.OrgArchiveService;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollection;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollectionService;
import com.belvefen.pd.dj.common.module.infocollection.util.InfoCollectionExport;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.util.ConfigUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @Description 党组织信息采集情况
 */
@Api(tags = "信息采集-党组织信息采集情况")
@RestController
@RequestMapping(value = "/module/orginfocollection")
public class OrgInfoCollectionController {

    /**
     * Owns confirmation-state changes, batch updates, state counts and the filtered list queries
     * used by the handlers below.
     */
    @Autowired
    private OrgInfoCollectionService orgInfoCollectionService;
    /**
     * Supplies the current organization data through getOrgInfoByCollection, used as the live
     * source and as the fallback when no archive row exists.
     */
    @Autowired
    private OrganizationService organizationService;
    /**
     * Returns the archived organization snapshot keyed by a collection record ID, or null when
     * none is found, which byOrgIdBatchId relies on for its fallback.
     */
    @Autowired
    private OrgArchiveService orgArchiveService;
    /**
     * Generic row access by table name and ID, used here to load batch and collection records and
     * convert them into beans.
     */
    @Autowired
    private DefaultService defaultService;



    /**
     * Builds one map holding the confirmation state, the collection record, the organization
     * fields and the batch, so a page can render it from a single response.
     */
    @GetMapping("byOrgIdBatchId")
    @ApiOperation("党组织信息及采集状态查询，超出采集周期或已归档的数据会从归档表中处查询，若归档表中不存在则从接口查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query")
    })
    public JsonObject byOrgIdBatchId(String orgId, String batchId){
        // A null result means the organization has no collection record in this batch yet.
        OrgInfoCollection orgInfoCollection = orgInfoCollectionService.getOrgInfoCollectionByOrgIdBatchId(orgId, batchId);
        // The same key is written here and read back in the archive check below, so the two must
        // stay in step.
        String confirmStateName = "confirmState";
        ValueMap valueMap = new ValueMap();
        if(orgInfoCollection != null){
            valueMap.put(confirmStateName,orgInfoCollection.getConfirmState());
            valueMap.put("orgInfoCollectionId",orgInfoCollection.getOrgInfoCollectionId());
            valueMap.put("orgInfoCollection",orgInfoCollection);
        }else{
            // With no record, the state defaults to unconfirmed, so the archive check below still
            // gets an integer and no orgInfoCollectionId is put.
            valueMap.put(confirmStateName, ConfirmStateEnum.UNCONFIRMED.getState());
        }

        //超过日期或者 获取到已归档的，去归档再取
        ValueMap organization = null;
        // The batch row supplies the end date that decides whether live data may still be shown.
        InfoCollectionBatch infoCollectionBatch = defaultService.get("INFO_COLLECTION_BATCH", batchId).convert(InfoCollectionBatch::new);
        Date date = new Date();
        // Archived data is used when the current time is past the batch end date or when
        // ConfirmStateEnum.isArchive classes the state as archived for this batch; for example, an
        // unconfirmed organization read the day after the end date still goes to the archive
        // first.
        if(date.after(infoCollectionBatch.getEndDate()) || ConfirmStateEnum.isArchive(valueMap.getValueAsInteger(confirmStateName),batchId)){
            organization = orgArchiveService.getArchiveInfoByOrgInfoCollectionId(valueMap.getValueAsString("orgInfoCollectionId"));
        }

        //超过日期或者 获取失败的，去实时接口取
        if(organization == null){
            // Reached both when the archive was not consulted and when it returned nothing, so a
            // result is always attempted from the live source.
            organization = organizationService.getOrgInfoByCollection(orgId);
        }

        // The organization fields are merged after the state entries, so any same-named key from
        // the organization data replaces the earlier value.
        valueMap.putAll(organization);
        // Put last, so the batch object cannot be overwritten by an organization field of the same
        // name.
        valueMap.put("infoCollectionBatch",infoCollectionBatch);
        return new JsonObject(valueMap);
    }


    /**
     * Bypasses collection state and archives entirely, always returning the live organization
     * data.
     */
    @GetMapping("byOrgId")
    @ApiOperation("党组织信息  从基础党组织接口中查询最新的党组织信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query")
    })
    public JsonObject byOrgId(String orgId){
        return new JsonObject(organizationService.getOrgInfoByCollection(orgId));
    }

    /**
     * Returns only the archived snapshot, letting a page compare it with live data after a record
     * was changed following rejection or approval.
     */
    @GetMapping("byOrgIdBatchIdArchive")
    @ApiOperation("获取归档的组织信息， 如果适应性配置是需要审核且 状态是 驳回后已更新、已审核后又发生修改 可以调用此接口获取归档的数据 用于页面展示变更")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgInfoCollectionId", value ="党组织采集信息ID", required = true, paramType = "query")
    })
    public JsonObject getArchiveByOrgIdBatchId(String orgInfoCollectionId) {
        ValueMap organization = orgArchiveService.getArchiveInfoByOrgInfoCollectionId(orgInfoCollectionId);
        return new JsonObject(organization);
    }

    /**
     * Confirms the record as it stands, without any edits.
     */
    @PostMapping("confirmState")
    @ApiOperation("确认 当前的党组织采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query")
    })
    public JsonObject confirmState(String orgId, String batchId) throws Exception {
        // The same service call is used by the forced-archive endpoint; only the target state
        // differs.
        orgInfoCollectionService.confirmState(orgId,batchId, ConfirmStateEnum.CONFIRMED);
        return JsonObject.SUCCESS;
    }

    /**
     * Spring binds the listed query parameters onto the Organization bean, and the service applies
     * those edits and the confirmation in one call for the given batch.
     */
    @PostMapping("updateAndconfirmState")
    @ApiOperation("修改并确认 当前的党组织采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="orgCode", value ="组织编码", paramType = "query"),
            @ApiImplicitParam(name ="orgName", value ="组织全称", paramType = "query"),
            @ApiImplicitParam(name ="shortName", value ="组织简称", paramType = "query"),
            @ApiImplicitParam(name ="orderNum", value ="排序", paramType = "query"),
            @ApiImplicitParam(name ="isTempPartyOrg", value ="是否临时党组织", paramType = "query"),
            @ApiImplicitParam(name ="isUnionPartyOrg", value ="是否联合党支部", paramType = "query"),
            @ApiImplicitParam(name ="partyOrgLeader", value ="党组织书记", paramType = "query"),
            @ApiImplicitParam(name ="zzbCode", value ="中组部标准编码", paramType = "query"),
            @ApiImplicitParam(name ="partyOrgLocation", value ="党组织所在地址", paramType = "query"),
            @ApiImplicitParam(name ="contactUser", value ="党组织联系人", paramType = "query"),
            @ApiImplicitParam(name ="contactPhone", value ="联系电话", paramType = "query"),
            @ApiImplicitParam(name ="belongShip", value ="党组织隶属关系", paramType = "query"),
            @ApiImplicitParam(name ="workCategory", value ="党组织工作分类", paramType = "query"),
            @ApiImplicitParam(name ="approvalBuildingDate", value ="批准建立党组织日期", paramType = "query"),
            @ApiImplicitParam(name ="approvalBuildingFile", value ="批准建立党组织文号", paramType = "query"),
            @ApiImplicitParam(name ="managementCategory", value ="党组织管理分类", paramType = "query"),
            @ApiImplicitParam(name ="isRetiredOrg", value ="是否离退休支部", paramType = "query"),
            @ApiImplicitParam(name ="isForeignOrg", value ="是否境外党组织", paramType = "query"),
            @ApiImplicitParam(name ="isFineOrg", value ="是否优秀党组织", paramType = "query"),
            @ApiImplicitParam(name ="isTerritoriesManagement", value ="是否属地管理", paramType = "query"),
            @ApiImplicitParam(name ="isEqualUpperTerritories", value ="是否与上级党组织属地相同", paramType = "query"),
            @ApiImplicitParam(name ="territoriesOrgName", value ="属地党组织名称", paramType = "query")
    })
    public JsonObject updateAndconfirmState(String orgId, String batchId, @ApiIgnore Organization organization) throws Exception {
        orgInfoCollectionService.updateAndconfirmState(organization,batchId);
        return JsonObject.SUCCESS;
    }

    /**
     * Confirms every record matched by the same filter the audit list uses, and returns how many
     * were updated.
     */
    @PostMapping("confirmStateAll")
    @ApiOperation("批量确认 当前列表中的党组织采集信息(和审核列表查询条件相同)")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="deepness", value ="查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name ="confirmState", value ="状态 1~7", required = true, paramType = "query", dataType = "int", allowMultiple=true)
    })
    public JsonObject confirmStateAll(HttpServletRequest request) throws Exception {
        // The whole request parameter map, including repeated confirmState values, is the filter;
        // the returned count is sent back as the response body.
        Integer size = orgInfoCollectionService.updateConfirmStateBatch(RequestUtils.getParameterMap(request),ConfirmStateEnum.CONFIRMED);
        return new JsonObject(size);
    }

    /**
     * Moves one organization's record for the batch into the forced-archive state through the same
     * path as a plain confirm.
     */
    @PostMapping("confirmStateAuditForce")
    @ApiOperation("强制归档 当前的党组织采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query")
    })
    public JsonObject confirmStateAuditForce(String orgId, String batchId) throws Exception {
        orgInfoCollectionService.confirmState(orgId,batchId, ConfirmStateEnum.AUDIT_FORCE);
        return JsonObject.SUCCESS;
    }

    /**
     * Audits by collection record ID rather than by organization and batch.
     */
    @PostMapping("confirmStateAuditSuccess")
    @ApiOperation("审核通过 当前的党组织采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgInfoCollectionId", value ="党组织采集信息ID", required = true, paramType = "query")
    })
    public JsonObject confirmStateAuditSuccess(String orgInfoCollectionId) throws Exception {
        // Loads the raw ORG_INFO_COLLECTION row and converts it to the bean the service expects.
        OrgInfoCollection orgInfoCollection = defaultService.get("ORG_INFO_COLLECTION", orgInfoCollectionId).convert(OrgInfoCollection::new);
        orgInfoCollectionService.updateConfirmState(orgInfoCollection,ConfirmStateEnum.AUDIT_SUCCESS);
        return JsonObject.SUCCESS;
    }

    @PostMapping("confirmStateAuditFailed")
    @ApiOperation("审核不通过 驳回 当前的党组织采集信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgInfoCollectionId", value ="党组织采集信息ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="remark", value ="驳回理由", required = true, paramType = "query")
    })
    public JsonObject confirmStateAuditFailed(String orgInfoCollectionId, String remark) throws Exception {
        // The record is loaded first so the rejection reason can be attached to it before the
        // state change.
        OrgInfoCollection orgInfoCollection = defaultService.get("ORG_INFO_COLLECTION", orgInfoCollectionId).convert(OrgInfoCollection::new);
        // The service receives the reason as part of the record passed in.
        orgInfoCollection.put("remark",remark);
        orgInfoCollectionService.updateConfirmState(orgInfoCollection,ConfirmStateEnum.AUDIT_FAILED);
        return JsonObject.SUCCESS;
    }

    /**
     * Bulk approval with the same filter parameters as the bulk confirm; returns the number of
     * records updated.
     */
    @PostMapping("confirmStateAuditSuccessAll")
    @ApiOperation("审核通过 当前列表中的党组织采集信息(和审核列表查询条件相同)")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="deepness", value ="查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name ="confirmState", value ="状态 1~7", required = true, paramType = "query", dataType = "int", allowMultiple=true)
    })
    public JsonObject confirmStateAuditSuccessAll(HttpServletRequest request) throws Exception {
        Integer size = orgInfoCollectionService.updateConfirmStateBatch(RequestUtils.getParameterMap(request),ConfirmStateEnum.AUDIT_SUCCESS);
        return new JsonObject(size);
    }

    /**
     * Bulk forced archive, sharing the filter and count response of the other bulk endpoints.
     */
    @PostMapping("confirmStateAuditForceAll")
    @ApiOperation("强制归档")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="deepness", value ="查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name ="confirmState", value ="状态 1~7", required = true, paramType = "query", dataType = "int", allowMultiple=true)
    })
    public JsonObject confirmStateAuditForceAll(HttpServletRequest request) throws Exception {
        Integer size = orgInfoCollectionService.updateConfirmStateBatch(RequestUtils.getParameterMap(request),ConfirmStateEnum.AUDIT_FORCE);
        return new JsonObject(size);
    }

    /**
     * deepness 1 limits the statistics to direct child organizations and 0 covers all descendants,
     * as the parameter description states.
     */
    @GetMapping("getStateByOrgIdBatchId")
    @ApiOperation("党组织采集情况统计")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="deepness", value ="查询寻深度(1下一级 0下所有)", required = true, paramType = "query")
    })
    public JsonObject getStateByOrgIdBatchId(String orgId, String batchId, Integer deepness) {
        ValueMapList valueMapList = orgInfoCollectionService.getStateByOrgIdBatchId(orgId,batchId,deepness);
        return new JsonObject(valueMapList);
    }

    /**
     * The Page bound from pageSize and currentPage is passed to the service and wrapped into the
     * paged response, so it carries the paging details back to the caller.
     */
    @GetMapping("listOrgInfoCollection")
    @ApiOperation("获取党组织采集信息列表【公共方法】")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="deepness", value ="查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name ="confirmState", value ="状态 1~7", paramType = "query", dataType = "int", allowMultiple=true),
            @ApiImplicitParam(name ="orgType", value ="组织类别（多选不可传空白字符）", paramType = "query", allowMultiple=true),
            @ApiImplicitParam(name ="orgName", value ="机构名称", paramType = "query"),

            @ApiImplicitParam(name = "pageSize", value = "每页数量", paramType = "query",dataType = "int"),
            @ApiImplicitParam(name = "currentPage", value = "页码", paramType = "query",dataType = "int"),

            @ApiImplicitParam(name = "orderByFieldNames", value = "排序字段名称", paramType = "query", allowMultiple=true),
            @ApiImplicitParam(name = "orderByTypes", value = "排序类型 （升序 asc、降序desc） 数量需和排序字段名称保持一致", paramType = "query", allowMultiple=true)
    })
    public JsonObject listOrgInfoCollection(@ApiIgnore Page page, HttpServletRequest request) {
        ValueMapList valueMapList = orgInfoCollectionService.listOrgInfoCollection(RequestUtils.getParameterMap(request),page);
        return new JsonPageObject(page,valueMapList);
    }

    /**
     * Writes the spreadsheet straight to the response, so the method returns nothing and any
     * failure surfaces as a thrown exception.
     */
    @RequestMapping(value = "/export", produces = "application/octet-stream")
    @ApiOperation(value = "导出党组织采集情况(和审核列表查询条件相同)", notes = "导出党组织采集情况", httpMethod = "GET", produces = "application/octet-stream")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId", value ="党组织ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="batchId", value ="采集批次ID", required = true, paramType = "query"),
            @ApiImplicitParam(name ="deepness", value ="查询寻深度(1下一级 0下所有)", required = true, paramType = "query"),
            @ApiImplicitParam(name ="confirmState", value ="状态 1~7", paramType = "query", dataType = "int", allowMultiple=true),
            @ApiImplicitParam(name = "orderByFieldNames", value = "排序字段名称", paramType = "query", allowMultiple=true),
            @ApiImplicitParam(name = "orderByTypes", value = "排序类型 （升序 asc、降序desc） 数量需和排序字段名称保持一致", paramType = "query", allowMultiple=true)
    })
    public void export(@ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response,
                       String batchId) throws Exception {
        // 查询批次数据
        InfoCollectionBatch batch = defaultService.getForBean("INFO_COLLECTION_BATCH",batchId,InfoCollectionBatch::new);

        // The batch name gives the download its file name, for example a batch named X yields
        // "X-机构列表.xlsx".
        String fileName = batch.getBatchName()+"-机构列表.xlsx";
        // Passes null instead of a Page, unlike the list endpoint, while filtering with the same
        // request parameters.
        ValueMapList valueMapList = orgInfoCollectionService.listOrgInfoCollection(RequestUtils.getParameterMap(request),null);

        //获取导出字段
        ValueMap ywgz005 = ConfigUtils.getConfigItemValue("YWGZ005");
        // A LinkedHashMap keeps columns in the order the configuration lists them; a repeated
        // property keeps its first position but takes the later entry's settings.
        Map<String,ValueMap> exportFieldMap = new LinkedHashMap<>();
        ywgz005.getValueAsValueMapList("propertys").forEach(valueMap -> {
            exportFieldMap.put(valueMap.getValueAsString("property"),valueMap);
        });

        // Created for each call, so no formatter instance is shared between requests.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        valueMapList.forEach(valueMap->{
            // orgUnitType arrives as a numeric code and is replaced by its label before export.
            Integer valueAsInteger = valueMap.getValueAsInteger("orgUnitType");
            if(valueAsInteger != null){
                // 1 becomes the same-as-superior label, 2 the legal-entity label, and any other
                // non-null value, e.g. 3 or 9, the joint-branch label; null values are left
                // untouched.
                valueMap.put("orgUnitType", valueAsInteger==1?"与上级党组织相同":(valueAsInteger==2?"法人单位":"联合支部"));
            }
            // Every row gets the same batch name and period so each exported line carries its
            // batch context.
            valueMap.put("batchName",batch.getBatchName());
            // Dates are formatted as yyyy-MM-dd, e.g. the first of March 2021 becomes 2021-03-01.
            valueMap.put("startDate",sdf.format(batch.getStartDate()));
            valueMap.put("endDate",sdf.format(batch.getEndDate()));
        });
        // Hands the ordered field configuration, the prepared rows and the file name to the export
        // utility, which writes the workbook to the response.
        InfoCollectionExport.build(exportFieldMap,valueMapList,fileName,request,response);
    }

}
