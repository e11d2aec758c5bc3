/*
 * Serves REST endpoints for records of party members moving between organizations, and moves each
 * record through its float states. add creates a record as IN_THE_FLOW or UNCONFIRMED, depending
 * on its category. confirm moves UNCONFIRMED to IN_THE_FLOW, and goBack marks the record GO_BACK,
 * after which update refuses it. Every write goes through
 * partyMemberFloatLogService.addOrUpdateData, while single records are read from the
 * PARTY_MEMBER_FLOAT_LOG table through defaultService. getOrgTree returns the organization tree
 * with flow counts added to it, and each count includes all descendant organizations.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.pd.dj.common.module.partyorg.OrgNode;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.FloadCategoryEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.FloatStateEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant.IsStoppedActivityEnum;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.PartyMemberFloatLog;
import com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service.PartyMemberFloatLogService;
import com.belvefen.pd.dj.common.util.BuildTreeUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 描述：党员流动记录前端控制器
 */
@Api(tags = "党员-流动管理")
@RestController
@RequestMapping("/module/partymemberfloatlog")
public class PartyMemberFloatLogController {

	/**
	 * Generic table access, used to load one float record by id from PARTY_MEMBER_FLOAT_LOG before
	 * checking or copying its stored state.
	 */
	@Autowired
	private DefaultService defaultService;

	@Autowired
	private PartyMemberFloatLogService partyMemberFloatLogService;

	@Autowired
	private UserService userService;

	@Autowired
	private OrganizationUserService organizationUserService;

	/**
	 * The qualifier picks the bean named orgTreeFactoryBean, so getOrgTree receives organization
	 * nodes that buildTree can cast to OrgNode.
	 */
	@Autowired
	@Qualifier(value = "orgTreeFactoryBean")
	public TreeFactoryBean orgTreeFactoryBean;

	@Autowired
	private OrganizationService organizationService;

	@GetMapping("/getOrgTree")
	@ApiOperation(value = "获取党组织树【党员流动专用】")
	@ApiImplicitParams({ @ApiImplicitParam(name = "orgId", value = "党组织Id", required = true, paramType = "query")
			, @ApiImplicitParam(name = "selectedId", value = "选中的党组织Id", paramType = "query")
	})
	public JsonObject getOrgTree(String orgId, String selectedId) {
		// Builds the organization tree rooted at orgId; the nodes get their counts later, from
		// buildTree.
		List<BaseNode> tree = orgTreeFactoryBean.getTree(true, orgId, null);

		// Per-organization record counts: inMap is keyed by each record's orgId and outMap by its
		// floatOrgId, so a single record adds one to each map.
		Map<String, Long> inMap = new HashMap<>(16);
		Map<String, Long> outMap = new HashMap<>(16);
		// Fetches every float record matched by orgId; the null page means the list is not paged.
		ValueMapList valueMapList = partyMemberFloatLogService
				.listPartyMemberFloatLogByOrgId(ParamMap.create("orgId", orgId).toMapBean(ValueMap::new), null);
		if (valueMapList != null && valueMapList.size() > 0) {
			for (PartyMemberFloatLog partyMemberFloatLog : valueMapList.convertList(PartyMemberFloatLog::new)) {
				String cOrgId = partyMemberFloatLog.getOrgId();
				String floatOrgId = partyMemberFloatLog.getFloatOrgId();

				// The first occurrence stores 1 and later ones add 1. For example, three records
				// with orgId A leave inMap[A] = 3.
				inMap.put(cOrgId, inMap.containsKey(cOrgId) ? inMap.get(cOrgId) + 1 : 1);
				outMap.put(floatOrgId, outMap.containsKey(floatOrgId) ? outMap.get(floatOrgId) + 1 : 1);
			}
		}

		// buildTree must run before BuildTreeUtils.build so the tree it receives already carries
		// the totals.
		buildTree(tree, inMap, outMap);
		// When selectedId is empty, the organization lookup is skipped and null is passed as the
		// data path. Otherwise the selected organization's dataPath is passed along with it.
		BuildTreeUtils.build(tree, selectedId, StringUtils.isEmpty(selectedId) ? null : organizationService.getOrganization(selectedId).getDataPath());

		return new JsonObject(tree);
	}

	// 建树并统计流入流出数量
	private void buildTree(List<BaseNode> tree, Map<String, Long> inMap, Map<String, Long> outMap) {
		if (tree != null && tree.size() > 0) {
			for (BaseNode baseNode : tree) {
				buildTree(baseNode.getChildren(), inMap, outMap);
				OrgNode orgNode = (OrgNode) baseNode;
				// An organization with no records gets 0 rather than staying unset, so the child
				// sums below never add a missing value.
				orgNode.setInCount(inMap.containsKey(baseNode.getId()) ? inMap.get(baseNode.getId()) : 0);
				orgNode.setOutCount(outMap.containsKey(baseNode.getId()) ? outMap.get(baseNode.getId()) : 0);

				// Children already hold their subtree totals from the recursive call above, so
				// adding the direct children alone covers every descendant.
				if (baseNode.getChildren() != null && baseNode.getChildren().size() > 0) {
					for (Object childNode : baseNode.getChildren()) {
						OrgNode childOrgNode = (OrgNode) childNode;
						orgNode.setInCount(orgNode.getInCount() + childOrgNode.getInCount());
						orgNode.setOutCount(orgNode.getOutCount() + childOrgNode.getOutCount());
					}
				}
			}
		}
	}

	@ApiOperation("新建流动")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userId", value = "党员ID", required = true, paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "floatOrgId", value = "流动党支部", required = true, paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "floadCategory", value = "流动分类（[流出,流入]，内部统一为流出，外部为流入）", required = true, paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "outType", value = "流出类型（[1系统内，2系统外]，流出时必填）", paramType = "query", dataType = "int")
			, @ApiImplicitParam(name = "floatOrgName", value = "流出单位名称，流出时必填", paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "floatType", value = "流动类型", paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "floatStartDate", value = "流动开始日期", required = true, paramType = "query", dataType = "Date")
			, @ApiImplicitParam(name = "planFloatEndDate", value = "计划流动结束日期", required = true, paramType = "query", dataType = "Date")
			, @ApiImplicitParam(name = "isCatchCertificate", value = "是否持活动证", paramType = "query", dataType = "int")
			, @ApiImplicitParam(name = "floatReason", value = "流动原因", paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "transferUnitNature", value = "调往单位性质类别", paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "contactCondition", value = "与党组织联系情况", paramType = "query", dataType = "String")
	})
	@PostMapping
	public JsonObject add(@ApiIgnore PartyMemberFloatLog valueMap) {
		// An IN category starts the record directly as IN_THE_FLOW, and any other category starts
		// it as UNCONFIRMED, waiting for confirm. floadCategory is dereferenced here, so a request
		// without it fails before anything is saved.
		valueMap.setFloatState(valueMap.getFloadCategory().equals(FloadCategoryEnum.IN.getValue()) ?
				FloatStateEnum.IN_THE_FLOW.getValue() : FloatStateEnum.UNCONFIRMED.getValue());
		// The creation stamp and creator come from the server clock and the current UserHodler
		// user, not from the request.
		valueMap.setCreateDate(new Date());
		valueMap.setCreateUserId(UserHodler.getUserId());
		valueMap.setCreateUserName(UserHodler.getUserName());

		partyMemberFloatLogService.addOrUpdateData(valueMap);
		return JsonObject.SUCCESS;
	}

	@PutMapping
	@ApiOperation("修改流动（只能修改 未结束流动 的数据）")
	@ApiImplicitParams({ @ApiImplicitParam(name = "floatLogId", value = "党员流动记录ID", required = true, paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "floatType", value = "流动类型", paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "floatStartDate", value = "流动开始日期", required = true, paramType = "query", dataType = "Date")
			, @ApiImplicitParam(name = "planFloatEndDate", value = "计划流动结束日期", required = true, paramType = "query", dataType = "Date")
			, @ApiImplicitParam(name = "isCatchCertificate", value = "是否持活动证", paramType = "query", dataType = "int")
			, @ApiImplicitParam(name = "floatReason", value = "流动原因", paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "transferUnitNature", value = "调往单位性质类别", paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "contactCondition", value = "与党组织联系情况", paramType = "query", dataType = "String")
	})
	public JsonObject update(@ApiIgnore PartyMemberFloatLog valueMap) {
		// Loads the stored record so its state can be checked and kept; the incoming object holds
		// only the request fields.
		PartyMemberFloatLog sourceData = defaultService.get("PARTY_MEMBER_FLOAT_LOG", valueMap.getFloatLogId()).convert(PartyMemberFloatLog.class);

		// A record that has gone back through goBack can no longer be edited.
		if (sourceData.getFloatState() == FloatStateEnum.GO_BACK.getValue()) {
			return JsonObject.FAIL;
		}

		// Overwrites whatever state the request carried with the stored one, so an edit can never
		// move a record between states.
		valueMap.setFloatState(sourceData.getFloatState()); // 可能是 流入中/待确认 未结束流动的数据
		valueMap.setLastModifyDate(new Date());
		partyMemberFloatLogService.addOrUpdateData(valueMap);
		return JsonObject.SUCCESS;
	}

	@PostMapping("confirm")
	@ApiOperation("确认接收（只能确认待确认的数据floatState=1）")
	@ApiImplicitParams({ @ApiImplicitParam(name = "floatLogId", value = "党员流动记录ID", required = true, paramType = "query", dataType = "String")
	})
	public JsonObject confirm(String floatLogId) {
		// Only an UNCONFIRMED record can be confirmed. Any other state, including one already
		// confirmed, returns FAIL without writing.
		PartyMemberFloatLog sourceData = defaultService.get("PARTY_MEMBER_FLOAT_LOG", floatLogId).convert(PartyMemberFloatLog.class);
		if (sourceData.getFloatState() != FloatStateEnum.UNCONFIRMED.getValue()) {
			return JsonObject.FAIL;
		}

		// One timestamp is shared, so confirmDate and lastModifyDate are equal after a
		// confirmation.
		Date date = new Date();
		// The stored record itself is changed and saved, so every field except the four set here
		// keeps its persisted value.
		sourceData.setFloatState(FloatStateEnum.IN_THE_FLOW.getValue());
		sourceData.setConfirmUser(UserHodler.getUserName()); //...确认人
		sourceData.setConfirmDate(date);
		sourceData.setLastModifyDate(date);
		partyMemberFloatLogService.addOrUpdateData(sourceData);
		return JsonObject.SUCCESS;
	}

	@PostMapping("goBack")
	@ApiOperation("返回原组织(停止流动)")
	@ApiImplicitParams({ @ApiImplicitParam(name = "floatLogId", value = "党员流动记录ID", required = true, paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "registrant", value = "登记人", required = true, paramType = "query", dataType = "String")
			, @ApiImplicitParam(name = "floatEndDate", value = "流动结束日期", required = true, paramType = "query", dataType = "Date")
			, @ApiImplicitParam(name = "floadEndResaon", value = "流动结束原因", required = true, paramType = "query", dataType = "String")
	})
	public JsonObject goBack(@ApiIgnore PartyMemberFloatLog valueMap) {
		PartyMemberFloatLog sourceData = defaultService
				.get("PARTY_MEMBER_FLOAT_LOG", valueMap.getFloatLogId()).convert(PartyMemberFloatLog.class);

		// The state becomes GO_BACK whatever it was before. That state is what makes later update
		// calls on this record return FAIL.
		valueMap.setIsStoppedActivity(IsStoppedActivityEnum.YES.getValue()); //...是否停止组织活动
		valueMap.setLastModifyDate(new Date());
		valueMap.setFloatState(FloatStateEnum.GO_BACK.getValue()); //流动状态：已返回
		partyMemberFloatLogService.addOrUpdateData(valueMap);
		return JsonObject.SUCCESS;
	}

	@DeleteMapping
	@ApiOperation("删除流动(注 流动中数据会回滚到原支部)")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "党员流动记录ID", paramType = "query", required = true, allowMultiple = true)
	})
	public JsonObject delete(String[] ids) {
		// Takes every id at once, and the result is SUCCESS whatever the service does with each
		// id.
		partyMemberFloatLogService.delete(ids);
		return JsonObject.SUCCESS;
	}

	@GetMapping("byFloatLogId")
	@ApiOperation("流动查询")
	@ApiImplicitParams({ @ApiImplicitParam(name = "floatLogId", value = "党员流动记录ID", required = true, paramType = "query")
	})
	public JsonObject byFloatLogId(String floatLogId) {
		// Returns the raw table row as a ValueMap, without converting it to PartyMemberFloatLog.
		ValueMap valueMap = defaultService.get("PARTY_MEMBER_FLOAT_LOG", floatLogId);
		return new JsonObject(valueMap);
	}

	@GetMapping("listPartyMemberFloatLogByUserId")
	@ApiOperation("党员流动历史查询")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query", required = true, dataType = "String") })
	public JsonObject listPartyMemberFloatLogByUserId(String userId) {
		// Without this check, the query below would run with no userId filter.
		if (userId == null || userId.isEmpty()) return JsonObject.FAIL;

		// Reuses the list query with userId as the only filter; the null page returns every
		// matching record.
		ValueMapList result = partyMemberFloatLogService
				.listPartyMemberFloatLogByOrgId(ParamMap.create("userId", userId).toMapBean(ValueMap::new), null);
		return new JsonObject(result);

	}

	@GetMapping("listPartyMemberFloatLog")
	@ApiOperation("党员流动历史查询")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userId", value = "党员ID", paramType = "query")
			, @ApiImplicitParam(name = "usedName", value = "党员姓名", paramType = "query")
			, @ApiImplicitParam(name = "userCategory", value = "人员类别", paramType = "query")
			, @ApiImplicitParam(name = "foreignName", value = "外文姓名", paramType = "query")
			, @ApiImplicitParam(name = "gender", value = "性别", paramType = "query")
			, @ApiImplicitParam(name = "birthdayStart", value = "生日", paramType = "query")
			, @ApiImplicitParam(name = "birthdayEnd", value = "生日", paramType = "query")
			, @ApiImplicitParam(name = "joinPartyDateStart", value = "入党日期", paramType = "query")
			, @ApiImplicitParam(name = "joinPartyDateEnd", value = "入党日期", paramType = "query")
			, @ApiImplicitParam(name = "positionName", value = "党内职务", paramType = "query")
			, @ApiImplicitParam(name = "floatState", value = "流动状态", paramType = "query")
			, @ApiImplicitParam(name = "orgId", value = "党组织ID", paramType = "query", required = true, dataType = "String") })
	public JsonObject listPartyMemberFloatLog(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request) {
		// Every request parameter becomes a filter field on the record object, including orgId,
		// userId, floatState and the date ranges.
		PartyMemberFloatLog partyMemberFloatLog = RequestUtils.getParameterMap(request)
				.convert(PartyMemberFloatLog::new);
		// orgId is the one required filter, and it is checked before any query runs.
		if (partyMemberFloatLog.getOrgId() == null || partyMemberFloatLog.getOrgId().isEmpty()) {
			return JsonObject.FAIL;
		}

		ValueMapList result = partyMemberFloatLogService.listPartyMemberFloatLogByOrgId(partyMemberFloatLog, page);

		// Wraps the rows with the same Page object passed to the service, so the response can
		// carry paging data alongside the rows.
		return new JsonPageObject(page, result);
	}
}
