/*
 * Exposes HTTP endpoints under /module/orgdiscussion for managing discussion records. They cover
 * paged lists, preparing an unsaved record, get, add and update of single rows through
 * DefaultService on the ORG_DISCUSSION entity, bulk delete, and building per-participant results.
 * The main write path is OrgDiscussionNotice, which saveOrUpdate also calls. It saves the main
 * record first and only then syncs the mass and user participant lists, because those child
 * entries take the discussionId read back from the map after saving. Participant sync matches by
 * userId: stored participants missing from the request are deleted and only new ones are added.
 */
package com.belvefen.pd.dj.common.module.discussion.discussion.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.constant.DiscussionStateEnum;
import com.belvefen.pd.dj.common.module.discussion.discussion.service.OrgDiscussion;
import com.belvefen.pd.dj.common.module.discussion.discussion.service.OrgDiscussionService;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMass;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMassService;
import com.belvefen.pd.dj.common.module.discussion.organizationstage.service.DiscussionOrganizationStageService;
import com.belvefen.pd.dj.common.module.discussion.selfpunishment.service.DiscussionSelfPunishmentService;
import com.belvefen.pd.dj.common.module.discussion.user.service.DiscussionUser;
import com.belvefen.pd.dj.common.module.discussion.user.service.DiscussionUserService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Spring REST controller. Every handler returns a JsonObject, or a JsonPageObject for paged lists,
 * except exportResult, which returns nothing. The Swagger annotations only describe fields for
 * documentation; no handler checks incoming maps against them.
 */
@Api(tags = "民主评议-民主评议管理")
@RestController
@RequestMapping("/module/orgdiscussion")
public class OrgDiscussionController {
    /**
     * Generic data access keyed by an entity name. In this controller it is only used with
     * ORG_DISCUSSION, for single-record get, add and update.
     */
    @Autowired
    private DefaultService defaultService;
    /**
     * Supplies the two list queries (one returning a ValueMapList, one returning typed
     * OrgDiscussion objects) and the bulk delete.
     */
    @Autowired
    private OrgDiscussionService orgDiscussionService;
    /**
     * Only used by preAdd, to attach the organization looked up by orgId.
     */
    @Autowired
    private OrganizationService organizationService;
    /**
     * Used during participant sync to list, delete and add mass rows of a discussion.
     */
    @Autowired
    private DiscussionMassService discussionMassService;
    /**
     * Lists a discussion's participants for getResult and the sync, and deletes and adds user rows
     * during the sync.
     */
    @Autowired
    private DiscussionUserService discussionUserService;
    /**
     * Only used by getResult, where the first stage row found for each participant becomes its
     * result.
     */
    @Autowired
    private DiscussionOrganizationStageService discussionOrganizationStageService;
    /**
     * Only used by getResult, where the first self-punishment row found for each participant
     * becomes its punishment.
     */
    @Autowired
    private DiscussionSelfPunishmentService discussionSelfPunishmentService;



    /**
     * Passes every request parameter as the filter map, so any documented query field (and any
     * other parameter sent) reaches the service. The same Page instance goes to the service and
     * then into the JsonPageObject, which wraps it together with the returned rows.
     */
    @GetMapping("/list")
    @ApiOperation("民主评议查询【标准分页、查询】")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiImplicitParam(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiImplicitParam(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiImplicitParam(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiImplicitParam(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date")
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiField(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiField(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date")})
    public JsonObject listOrgDiscussion(@ApiIgnore Page page,
                                        @ApiIgnore HttpServletRequest request){
        ValueMapList result = orgDiscussionService.listOrgDiscussion(RequestUtils.getParameterMap(request),page);
        return new JsonPageObject(page,result);
    }


    /**
     * Builds an unsaved record from query parameters bound into OrgDiscussion; nothing is written
     * to storage here. Each call produces two fresh random UUIDs, so two calls never return the
     * same group IDs. The state starts as the UNPUBLIC enum value.
     */
    @GetMapping("preAdd")
    @ApiOperation("预新增民主评议")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId",value = "机构ID",paramType = "query",dataType = "String")
    })
    @ApiJsonResponse(name ="preAddOrgDiscussion",value = {
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionStage",value  ="评议阶段",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiField(name ="organization.orgName",value ="组织全称",paramType = "query",dataType = "String")
    })
    public JsonObject preAdd(@ApiIgnore OrgDiscussion orgDiscussion){
        orgDiscussion.setLearningGroupId(UUID.randomUUID().toString());
        orgDiscussion.setAttachmentGroupId(UUID.randomUUID().toString());
        orgDiscussion.setDiscussionState(DiscussionStateEnum.UNPUBLIC.getValue());
        // The organization lookup result is stored under the key organization, which matches the
        // organization.orgName response field. getOrgId() is passed as is, even when the request
        // carried no orgId.
        orgDiscussion.put("organization",organizationService.getOrganization(orgDiscussion.getOrgId()));
        return new JsonObject(orgDiscussion);

    }

    /**
     * Delegates to OrgDiscussionNotice with a null request. That method never reads its request
     * argument, so this endpoint saves the main record and then syncs mass and user lists exactly
     * like the notice endpoint.
     */
    @PostMapping("saveOrUpdate")
    @ApiOperation(value = "新增修改民主评议",notes ="注意人员需要自行去重，后台只会更具主键进行增删改操作")
    @ApiJsonRequest(name = "saveOrUpdateOrgDiscussion",value = {
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiField(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiField(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date"),

            @ApiField(name ="mass[].discussionMassId",value ="参与评议群众ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userName",value ="姓名",paramType = "query",dataType = "String"),

            @ApiField(name ="user[].discussionUserId",value ="参与评议人员ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userName",value ="姓名",paramType = "query",dataType = "String"),
    })
    public JsonObject saveOrUpdate(@RequestBody OrgDiscussion valueMap){
        return OrgDiscussionNotice(valueMap, null);
    }

    /**
     * Hands the ids array straight to the service. When that call returns without throwing, the
     * shared SUCCESS object is the response.
     */
    @DeleteMapping("/delete")
    @ApiOperation("删除民主评议")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "民主评议ID", paramType = "query", allowMultiple = true)
    })
    public JsonObject deleteOrgDiscussion(String[] ids){
        orgDiscussionService.deleteOrgDiscussionQuery(ids);
        return JsonObject.SUCCESS;
    }

    /**
     * Loads the single ORG_DISCUSSION row for discussionId and wraps it. No participant rows are
     * queried by this method.
     */
    @GetMapping("/get")
    @ApiOperation("民主评议查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query")
    })
    @ApiJsonResponse({
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiField(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiField(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date"),

            @ApiField(name ="mass[].discussionMassId",value ="参与评议群众ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userName",value ="姓名",paramType = "query",dataType = "String"),

            @ApiField(name ="user[].discussionUserId",value ="参与评议人员ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userName",value ="姓名",paramType = "query",dataType = "String"),
    })
    public JsonObject getOrgDiscussion(String discussionId){
        ValueMap valueMap = defaultService.get("ORG_DISCUSSION", discussionId);
        return new JsonObject(valueMap);
    }

    /**
     * Loads the discussion, then enriches each participant row in place with its first stage
     * result and first self-punishment row before attaching the list under user.
     */
    @GetMapping("getResult")
    @ApiOperation("评议结果查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query")
    })
    @ApiJsonResponse({
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),

            @ApiField(name ="user[].discussionUserId",value ="参与评议人员ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userName",value ="姓名",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].result.discussionResultCode",value ="评议结果编码",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].punishment.punishmentResult",value ="惩处结果",paramType = "query",dataType = "String")
    })
    public JsonObject getResult(String discussionId){
        ValueMap valueMap = defaultService.get("ORG_DISCUSSION", discussionId);
        ValueMapList users = discussionUserService.listuUser(discussionId);
        users.forEach(user -> {
            // Builds a one-key filter map per participant, keyed by discussionUserId, and reuses
            // it for both lookups. Passing null as the page means no Page object is supplied to
            // either query.
            ValueMap byUser = ParamMap.create("discussionUserId", user.getValueAsString("discussionUserId")).toMapBean(ValueMap::new);
            ValueMapList results = discussionOrganizationStageService.listDiscussionOrganizationStage(byUser, null);
            ValueMapList punishments = discussionSelfPunishmentService.listDiscussionSelfPunishment(byUser, null);
            // Only the first row of each list is kept. When a list is empty, the key is set to
            // null rather than left out, so every participant carries both result and punishment
            // keys. Example: with two stage rows and no punishment rows, result is the first stage
            // row and punishment is null.
            user.put("result", results.isEmpty() ? null : results.get(0));
            user.put("punishment", punishments.isEmpty() ? null : punishments.get(0));
        });
        // The enriched list replaces any user value on the loaded row before the response is
        // built.
        valueMap.put("user", users);
        return new JsonObject(valueMap);
    }

    @GetMapping("exportResult")
    @ApiOperation("评议结果查询-导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query")
    })
    public void exportResult(String discussionId){
    }

    /**
     * Returns the stored ORG_DISCUSSION row as it is. No per-user stage data is computed in this
     * method.
     */
    @GetMapping("getPlan")
    @ApiOperation("进度查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query")
    })
    @ApiJsonResponse({
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),

            @ApiField(name ="userStageAll[].stageCode",value ="阶段code（完整阶段）",paramType = "query",dataType = "String"),
            @ApiField(name ="userStageAll[].stageName",value ="阶段名称（完整阶段）",paramType = "query",dataType = "String"),


            @ApiField(name ="user[].discussionUserId",value ="参与评议人员ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userName",value ="姓名",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userStage[].stageCode",value ="阶段code",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userStage[].stageName",value ="阶段名称",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userStage[].state",value ="阶段状态（1完成 ，0 未完成）",paramType = "query",dataType = "int")
    })
    public JsonObject getPlan(String discussionId){
        ValueMap valueMap = defaultService.get("ORG_DISCUSSION", discussionId);
        return new JsonObject(valueMap);
    }


    /**
     * Wraps the request body unchanged with the success code. No lookup or sending happens in this
     * method.
     */
    @PutMapping("preSendMessage")
    @ApiOperation(value = "预发送通知 ",notes = "")
    @ApiJsonRequest(
            @ApiField(name = "discussionId",value = "民主评议ID",paramType = "query")
    )
    @ApiJsonResponse({
            @ApiField(name = "discussionId",value = "民主评议ID",paramType = "query"),
            @ApiField(name ="user[].discussionUserId",value ="参与评议人员ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userName",value ="姓名",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].state",value ="是否选中 1是0否",paramType = "query",dataType = "int"),

            @ApiField(name ="mass[].discussionMassId",value ="参与评议群众ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userName",value ="姓名",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].state",value ="是否选中 1是0否",paramType = "query",dataType = "int"),

            @ApiField(name = "sendMessage[].sendType",value = "发送方式（1系统通知，2短信通知，3邮件通知）",paramType = "query",dataType = "int"),
            @ApiField(name = "sendMessage[].sendValue",value = "发送内容",paramType = "query",dataType = "String")
    })
    public JsonObject preSendMessage(@RequestBody ValueMap valueMap){

        return new JsonObject(valueMap,JsonObject.SUCCESS.getCode(),null);
    }


    /**
     * Same behaviour as preSendMessage: the body comes back unchanged with the success code and
     * nothing is sent or stored.
     */
    @PutMapping("sendMessage")
    @ApiOperation(value = "发送通知 ",notes = "注意需要在修改三会一课的参数基础上追加此参数，三会一课的参数不再说明")
    @ApiJsonRequest({
            @ApiField(name = "discussionId",value = "民主评议ID",paramType = "query"),
            @ApiField(name ="user[].discussionUserId",value ="参与评议人员ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userName",value ="姓名",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].state",value ="是否选中 1是0否",paramType = "query",dataType = "int"),

            @ApiField(name ="mass[].discussionMassId",value ="参与评议群众ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userName",value ="姓名",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].state",value ="是否选中 1是0否",paramType = "query",dataType = "int"),

            @ApiField(name = "sendMessage[].sendType",value = "发送方式（1系统通知，2短信通知，3邮件通知）",paramType = "query",dataType = "int"),
            @ApiField(name = "sendMessage[].sendValue",value = "发送内容",paramType = "query",dataType = "String")
    })
    public JsonObject sendMessage(@RequestBody ValueMap valueMap){
        return new JsonObject(valueMap,JsonObject.SUCCESS.getCode(),null);
    }

    /**
     * Returns the JSON request body unchanged with the success code. No history is queried in this
     * method.
     */
    @GetMapping("sendHistory")
    @ApiOperation("发送历史")
    @ApiJsonRequest(
            @ApiField(name = "discussionId",value = "民主评议ID",paramType = "query")
    )
    @ApiJsonResponse(isArray = true,name = "sendHistorydiscussionId",value = {
            @ApiField(name ="sendType",value ="发送方式（1系统通知，2短信通知，3邮件通知）",paramType = "query",dataType = "String"),
            @ApiField(name ="sendTime",value ="发送时间",paramType = "query",dataType = "String"),
            @ApiField(name ="sendValue",value ="发送内容",paramType = "query",dataType = "String"),
            @ApiField(name ="receiverName",value ="接收人姓名汇总",paramType = "query",dataType = "String")
    })
    public JsonObject sendHistory(@RequestBody ValueMap valueMap){
        return new JsonObject(valueMap,JsonObject.SUCCESS.getCode(),null);
    }



    /**
     * Same parameter handling as listOrgDiscussion, but the service returns typed OrgDiscussion
     * objects instead of a ValueMapList. Both kinds are wrapped in a JsonPageObject with the same
     * Page.
     */
    @GetMapping("listOrgdiscussion")
    @ApiOperation("民主评议记录列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiImplicitParam(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiImplicitParam(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiImplicitParam(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiImplicitParam(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date")
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiField(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiField(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date")})
    public JsonObject listOrgdiscussion(@ApiIgnore Page page ,
                                        @ApiIgnore HttpServletRequest request){

        List<OrgDiscussion> orgDiscussions =  orgDiscussionService.listOrgDiscussionByPage(RequestUtils.getParameterMap(request),page);

        return new JsonPageObject(page,orgDiscussions);
    }

    /**
     * Saves only the main record. No mass or user sync runs here, unlike OrgDiscussionNotice.
     */
    @PostMapping("saveOrUpdateOrgDiscussion")
    @ApiOperation("新增修改民主评议列表项")
    @ApiJsonRequest(name = "saveOrUpdateOrgDiscussion",value = {
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiField(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiField(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date")
    })
    public JsonObject saveOrUpdateOrgDiscussion(@RequestBody OrgDiscussion valueMap){

        // Update is chosen only when the ID is non-null, non-empty and a stored row exists.
        // Otherwise the same map goes to add. Example: a missing or empty discussionId leads to
        // add, and an ID with no stored row also leads to add. The ID of an existing row leads to
        // update.
        if(valueMap.getDiscussionId() != null && !"".equals(valueMap.getDiscussionId())
                && defaultService.get("ORG_DISCUSSION",valueMap.getDiscussionId()) != null) {
            defaultService.update("ORG_DISCUSSION", valueMap);
        } else {
            defaultService.add("ORG_DISCUSSION", valueMap);
        }
        return new JsonObject(valueMap);
    }


    /**
     * Saves the main record, then syncs the mass list and the user list against the stored rows,
     * matching participants by userId. Clients must deduplicate entries themselves. Example: if an
     * unstored userId appears twice in the body, both entries survive filtering and reach the add
     * call.
     */
    @PostMapping("orgDiscussionNotice")
    @ApiOperation(value = "民主评议通知页签新增",notes = "注意人员需要自行去重，后台只会更具主键进行增删改操作。如是点击发布按钮则评议状态值位1，暂存为0")
    @ApiJsonRequest(name = "orgDiscussionNotice",value = {
            @ApiField(name ="discussionId",value ="民主评议ID",paramType = "query",dataType = "String"),
            @ApiField(name ="orgId",value ="机构ID",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionYear",value ="年度",paramType = "query",dataType = "int"),
            @ApiField(name ="discussionName",value ="评议名称",paramType = "query",dataType = "String"),
            @ApiField(name ="startTime",value ="评议开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="endTime",value ="评议结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name ="discussionRange",value ="民主评议范围",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionDesc",value ="描述",paramType = "query",dataType = "String"),
            @ApiField(name ="attachmentGroupId",value ="附件分组ID",paramType = "query",dataType = "String"),
            @ApiField(name ="learningGroupId",value ="学习教育附件id分组",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionStage",value ="评议阶段",paramType = "query",dataType = "String"),
            @ApiField(name ="discussionState",value ="评议状态 (0未发布,1发布)",paramType = "query",dataType = "int"),
            @ApiField(name ="createUserId",value ="创建人",paramType = "query",dataType = "String"),
            @ApiField(name ="createDate",value ="创建时间",paramType = "query",dataType = "Date"),

            @ApiField(name ="mass[].discussionMassId",value ="参与评议群众ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="mass[].userName",value ="姓名",paramType = "query",dataType = "String"),

            @ApiField(name ="user[].discussionUserId",value ="参与评议人员ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="user[].userName",value ="姓名",paramType = "query",dataType = "String")
    })
    public JsonObject OrgDiscussionNotice(@RequestBody OrgDiscussion valueMap, HttpServletRequest request){

        // A null or empty ID skips the lookup and leaves valueMap1 null, which sends the record to
        // add below.
        String discussionId = valueMap.getValueAsString("discussionId");
        ValueMap valueMap1 = null;
        if(discussionId != null && !"".equals(discussionId)){
            valueMap1 = defaultService.get("ORG_DISCUSSION", discussionId);
        }
        // Whatever the state value (1, 0 or null), the row is updated when a stored row was found
        // under the ID and added otherwise.
        if(valueMap.getDiscussionState() != null && valueMap.getDiscussionState() == 1){
            if(valueMap1 !=null){
                defaultService.update("ORG_DISCUSSION",valueMap);
            }else {
                defaultService.add("ORG_DISCUSSION",valueMap);
            }
        }else {
            if (valueMap1 != null) {
                defaultService.update("ORG_DISCUSSION", valueMap);
            } else {
                defaultService.add("ORG_DISCUSSION", valueMap);
            }
        }


        // Each mass entry is given the discussionId read from valueMap after the save step, and
        // its userId is collected as the incoming set used for the comparison below.
        ValueMapList mass = valueMap.getValueAsValueMapList("mass");

        List<String> userids = new ArrayList<>();
        mass.forEach(
                DiscussionMass -> {
                    DiscussionMass.setValue("discussionId",valueMap.get("discussionId"));
                    userids.add(DiscussionMass.getValueAsString("userId"));
                }
        );

        // Conversion happens after the loop, so the converted DiscussionMass objects carry the
        // discussionId just set on the raw entries.
        List<DiscussionMass> discussionMasses = mass.convertList(DiscussionMass.class);


        // The ID is read again after saving instead of reusing discussionId from the top, so it
        // reflects the map's contents after add or update.
        String[] ids = new String[1];
        ids[0] = valueMap.getValueAsString("discussionId");

        // Stored mass rows of this discussion. Only their userId values are used, to decide what
        // to delete and what to skip.
        ValueMapList list = discussionMassService.listUserId(ids[0]);

        List<String> userides = new ArrayList<>();
        list.forEach(
                DiscussionMass -> {
                    // get("userId").toString() needs every stored row to carry a userId. A row
                    // without one throws NullPointerException here.
                    String userId = DiscussionMass.get("userId").toString();
                    userides.add(userId);
                }
        );

        // Stored userIds that are absent from the request are the ones removed. Example: stored
        // {A, B} and incoming {B, C} give {A}.
        List<String> reduce2 = userides.stream()
                .filter(item -> !userids.contains(item)).collect(Collectors.toList());

        // Incoming userIds that are already stored; with the same example this is {B}. Those
        // entries are dropped from the add list so existing rows are left as they are, leaving
        // only C to add.
        List<String> intersection = userids.stream().filter(item -> userides.contains(item)).collect(Collectors.toList());

        // Removal goes through the Iterator so the list can be filtered in place without a
        // ConcurrentModificationException.
        Iterator<DiscussionMass> iterator = discussionMasses.iterator();
        while (iterator.hasNext()){
            if(intersection.contains(iterator.next().getUserId())){
                iterator.remove();
            }
        }

        // Copied into an array because the delete service takes String[]. When nothing is to be
        // removed, the array has length 0 and the call below is still made.
        String[] userid = new String[reduce2.size()];
        for (int i = 0; i < reduce2.size(); i++) {
            userid[i] = reduce2.get(i);
        }

        // The array holds the userId values from reduce2, not discussionMassId values.
        discussionMassService.deleteDiscussionMass(userid);

        // The add runs whenever the body carried any mass entries, even if filtering has left
        // discussionMasses empty. Example: every incoming userId is already stored.
        if(mass != null && mass.size() >0) {
            discussionMassService.addDiscussionMass(discussionMasses);
        }


        // The user list goes through the same steps as mass: stamp each entry with discussionId,
        // convert it, compare userIds with the stored rows, delete stored-but-absent ones and add
        // only new ones.
        ValueMapList user = valueMap.getValueAsValueMapList("user");
        List<String> discussionUserId = new ArrayList<>();
        user.forEach(
                DiscussionUser -> {
                    DiscussionUser.setValue("discussionId",valueMap.get("discussionId"));
                    discussionUserId.add(DiscussionUser.getValueAsString("userId"));
                }
        );
        List<DiscussionUser> discussionUsers = user.convertList(DiscussionUser.class);

        // Reuses the ID read after saving, so the stored participants are listed for the same
        // discussion the entries were just stamped with.
        ValueMapList valueMaps = discussionUserService.listuUser(ids[0]);

        List<String> disuserId = new ArrayList<>();
        valueMaps.forEach(
                DiscussionUser -> {
                    // As with mass, a stored participant row without a userId throws
                    // NullPointerException on toString().
                    String userId = DiscussionUser.get("userId").toString();
                    disuserId.add(userId);
                }
        );
        // Example: stored users {U1, U2} and incoming {U2} give delUserId {U1} and sourceUserId
        // {U2}, which leaves nothing to add.
        List<String> delUserId = disuserId.stream()
                .filter(item -> !discussionUserId.contains(item)).collect(Collectors.toList());

        List<String> sourceUserId = discussionUserId.stream().filter(item -> disuserId.contains(item)).collect(Collectors.toList());

        // In-place removal through the Iterator, as in the mass list, drops incoming users that
        // already have a stored row.
        Iterator<DiscussionUser> iterator1 = discussionUsers.iterator();
        while (iterator1.hasNext()){
            if(sourceUserId.contains(iterator1.next().getUserId())){
                iterator1.remove();
            }
        }
        // Array form for the delete service. It is empty, but still passed, when every stored user
        // is still present in the request.
        String[] delId = new String[delUserId.size()];
        for (int i = 0; i < delUserId.size(); i++) {
            delId[i] = delUserId.get(i);
        }

        discussionUserService.deleteDiscussionUser(delId);

        // Runs when the body carried any user entries, even if every one was filtered out as
        // already stored.
        if(user != null && user.size() > 0) {
            discussionUserService.addDiscussionUser(discussionUsers);
        }


        // The response is the request object after saving, with discussionId copied into each raw
        // child entry. The filtered child lists are not put back into it, so mass and user still
        // show every entry sent.
        return new JsonObject(valueMap);
    }




}
