/*
 * Serves the REST endpoints under /module/organization for party organizations: scoped trees,
 * paged lists, create, update, delete, move, reorder and Excel import. Most endpoints read the
 * caller from UserHodler and the organizations AuthorityService grants it, then query
 * OrganizationService. After a write they pass the affected org id and its dataPath segments to
 * OpenOrganizationService. The tree endpoints share buildTree, which sums child counts, and
 * addFakeOrganziationNode, which rebuilds ancestors so separate scoped subtrees join under one
 * root. The "no pond" endpoints walk HR structures from CrccOrgUserService, drop entries already
 * linked through PartyOrgHrLinkService, and page the remainder in memory.
 */
package com.belvefen.pd.dj.common.module.partyorg.web;

import com.belvefen.crccre.orguser.bean.DwEducation;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.module.file.service.FileService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.scope.service.Scope;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.open.service.OpenOrganizationService;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPostService;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUserService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.OrgNode;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgUnitTypeEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.ImportColnumNameEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.ImportOrgMsgEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.ExcelResult;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommitteeService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;
import com.belvefen.pd.dj.common.util.BuildTreeUtils;
import com.belvefen.pd.dj.common.util.ConfigUtils;
import com.belvefen.pd.dj.common.util.ExcelUtils;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;
import com.belvefen.utils.BasicUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 党组织表Contro层
 * 
 */
@Api(tags = "基础表-党组织表管理")
@RestController("OrganizationController")
@ModelResource
@RequestMapping("/module/organization")
public class OrganizationController {

	/**
	 * Generic entity access, used for the raw PARTY_ORG_HR_LINK, K_USER, K_SCOPE and k_position
	 * queries that bypass the typed services.
	 */
	@Autowired
	private DefaultService defaultService;
	@Autowired
	private OrganizationService organizationService;

	@Autowired
	private AuthorityService authorityService;

	/**
	 * Four tree sources are injected by qualifier. getOrgTree uses this one, getOrgTreeAll uses
	 * orgTreeFactoryBeanAll, getOrgTreeAllNoVirtual uses orgTreeFactoryBeanAllNoVirtual and
	 * getOrgTreeDW uses orgDwTreeFactoryBean. Each is asked for a tree rooted at a given id.
	 */
	@Autowired
	@Qualifier("orgTreeFactoryBean")
	public TreeFactoryBean orgTreeFactoryBean;

	@Autowired
	@Qualifier("orgTreeFactoryBeanAll")
	public TreeFactoryBean orgTreeFactoryBeanAll;

	@Autowired
	@Qualifier("orgTreeFactoryBeanAllNoVirtual")
	public TreeFactoryBean orgTreeFactoryBeanAllNoVirtual;

	@Autowired
	@Qualifier("orgDwTreeFactoryBean")
	public TreeFactoryBean orgDwTreeFactoryBean;

	@Autowired
	private PartyOrgHrLinkService partyOrgHrLinkService;

	/**
	 * Source of HR-side data: unit trees, next-level units, users, positions and org paths, always
	 * addressed by a provider id plus an object id.
	 */
	@Autowired
	private CrccOrgUserService crccOrgUserService;

	@Autowired
	private PartyOrgCommitteeService partyOrgCommitteeService;

	@Autowired
	private PartyOrgCommitteeMemberService partyOrgCommitteeMemberService;

	@Autowired
	private DictionaryItemService dictionaryItemService;

	@Autowired
	private UserService userService;
	@Autowired
	private OpenOrganizationService openOrganizationService;
	@Autowired
	private HrUserService hrUserService;
	@Autowired
	private OrganizationUserService organizationUserService;
	@Autowired
	private HrOrgPostService hrOrgPostService;

	/**
	 * Used for the timing marks in getNoPondHrPartyer2 and the debug lines during Excel import.
	 */
	private final Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private FileService fileService;

	/**
	 * 获取党组织树【不含党小组】
	 * 
	 * @param selectedId
	 * @return
	 */

	@GetMapping("/getOrgTree")
	@ApiOperation("获取党组织树【不含党小组】")
	@ApiImplicitParams({ @ApiImplicitParam(name = "selectedId", value = "选中的党组织Id", paramType = "query"), })
	public JsonObject getOrgTree(String selectedId) {

		// The caller's scope decides the roots. An org id of "-1" among the granted organizations
		// means the whole tree, and then one tree from the root is built. Otherwise one subtree is
		// built per granted org and the missing ancestors are stitched back on.
		String userId = UserHodler.getUserId();
		List<Organization> list = authorityService.listAuthorityOrg(userId);
		String[] scopeOrgIds = list.stream().map(Organization::getOrgId).toArray(String[]::new);
		List<BaseNode> tree = new ArrayList<>();
		// 若范围内存在“-1”，即范围是全部
		if (Arrays.asList(scopeOrgIds).contains("-1")) {
			// When selectedId is given, its dataPath is looked up and passed with it to
			// BuildTreeUtils. In this branch buildTree is not run, so node counts stay as the
			// factory produced them.
			tree.addAll(BuildTreeUtils.build(orgTreeFactoryBean.getTree(true, "-1", null), selectedId,
					StringUtils.isEmpty(selectedId) ? null
							: organizationService.getOrganization(selectedId).getDataPath()));
		} else {
			// One subtree per granted org id, appended in the order AuthorityService returned
			// them. The selectedId lookup repeats on every pass.
			for (String s : scopeOrgIds) {
				tree.addAll(BuildTreeUtils.build(orgTreeFactoryBean.getTree(true, s, null), selectedId,
						StringUtils.isEmpty(selectedId) ? null
								: organizationService.getOrganization(selectedId).getDataPath()));
			}

			// 统计各节点数量，并为各子树补上缺失的父节点
			buildTree(tree);
			// Shared across all subtrees: maps a parent org id to the single ancestor node
			// generated for it. Because it is shared, subtrees from different scopes that have the
			// same parent end up under one node instead of under separate copies.
			Map<String, BaseNode> hasFakeNode = new HashMap<>();
			if (tree != null && !tree.isEmpty()) {
				for (BaseNode baseNode : tree) {
					addFakeOrganziationNode(baseNode, hasFakeNode);
				}
				// The upward walk stores a "-1" entry only once some chain reaches the virtual
				// root. When it does, the whole response becomes that one root with everything
				// attached. Otherwise the list of unjoined subtrees is returned as built.
				if (hasFakeNode.get("-1") != null) {
					// Double-brace initialisation: an anonymous ArrayList subclass whose
					// initializer adds just the root node.
					tree = new ArrayList<BaseNode>() {
						{
							add(hasFakeNode.get("-1"));
						}
					};
				}
			}
		}

		return new JsonObject(tree);
	}

	/**
	 * 为每个分组结果添加上对应的父节点
	 * 
	 * @param node
	 * @param hasFakeNode
	 */
	public void addFakeOrganziationNode(BaseNode node, Map<String, BaseNode> hasFakeNode) {
		// 若已到达虚拟树根节点，直接返回
		if ("-1".equalsIgnoreCase(node.getId())) {
			// "-1" is the virtual root id, compared case-insensitively. Reaching it ends the
			// recursion, so the root itself is never looked up as a child of anything.
			return;
		}

		// Two lookups per call: the node's own org, then its parent. Each recursion climbs one
		// level and stops as soon as the parent is already in hasFakeNode, because that parent's
		// own ancestors were built when it was first stored.
		com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(node.getId());
		com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization parentOrganization = organizationService.getOrganization(organization.getParentId());
		// 若HASH中已有父节点，则无需生成父节点
		if (hasFakeNode.get(parentOrganization.getOrgId()) == null) {
			// 为该节点生成父节点
			BaseNode nodeChild = node;
			// The current node is wrapped in a new OrgNode for its parent, and node is reassigned
			// so the recursive call climbs from the parent. Example: subtrees B and C both sit
			// under A, and A sits under -1. For B, A is absent, so A[B] is stored and then -1[A]
			// is stored. For C, A is present, so C is added beside B and the walk stops. The
			// result is -1 → A → B, C.
			node = new OrgNode(parentOrganization);
			node.addChild(nodeChild);

			// 将生成的父节点存入HASH表
			hasFakeNode.put(parentOrganization.getOrgId(), node);

			addFakeOrganziationNode(node, hasFakeNode);
		} else {
			// 将该节点添加到已有的父节点中
			BaseNode fake = hasFakeNode.get(parentOrganization.getOrgId());
			// The children are copied so they can be extended and sorted before setChildrenList
			// replaces them. Collectors.toMap throws IllegalStateException if two existing
			// children share an id.
			List<BaseNode> children = new ArrayList<>(fake.getChildren());
			Map<String, BaseNode> hasNode = children.stream()
					.collect(Collectors.toMap(item -> item.getId(), Function.identity()));
			// A node already present under this parent is not added again, so the same subtree
			// reached twice is attached once.
			if (hasNode.get(node.getId()) == null) {
				children.add(node);
				// 根据顺序排序
				children.sort(new Comparator<BaseNode>() {
					@Override
					public int compare(BaseNode o1, BaseNode o2) {
						// Orders siblings by ascending orderNum. The cast requires every child,
						// generated or not, to be an OrgNode.
						return ((OrgNode) o1).getOrderNum() - ((OrgNode) o2).getOrderNum();
					}
				});
				fake.setChildrenList(children);
				// Stores the same parent object again; the map entry already pointed to it.
				hasFakeNode.put(parentOrganization.getOrgId(), fake);
			}
		}
	}

	/**
	 * 获取党组织树【不含党小组、党支部】
	 * 
	 * @param orgId
	 * @param selectedId
	 * @return
	 */
	@GetMapping("/getOrgTreeDW")
	@ApiOperation("获取党组织树【不含党小组、党支部】")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query", required = true),
			@ApiImplicitParam(name = "selectedId", value = "选中的党组织Id", paramType = "query"), })
	public JsonObject getOrgTreeDW(String orgId, String selectedId) {
		// Builds from the given orgId alone with the DW tree source, then fills counts. No scope
		// check and no ancestor rebuilding are done, so the result is exactly the subtree under
		// orgId.
		List<BaseNode> tree = BuildTreeUtils.build(orgDwTreeFactoryBean.getTree(true, orgId, null), selectedId,
				StringUtils.isEmpty(selectedId) ? null : organizationService.getOrganization(selectedId).getDataPath());
		buildTree(tree);
		return new JsonObject(tree);
	}

	/**
	 * 获取党组织树【含党小组】
	 * 
	 * @param selectedId
	 * @return
	 */
	@GetMapping("/getOrgTreeAll")
	@ApiOperation("获取党组织树【含党小组】")
	@ApiImplicitParams({ @ApiImplicitParam(name = "selectedId", value = "选中的党组织Id", paramType = "query") })
	public JsonObject getOrgTreeAll(String selectedId) {
		// Same flow as getOrgTree, but the trees come from orgTreeFactoryBeanAll.
		String userId = UserHodler.getUserId();
		List<Organization> list = authorityService.listAuthorityOrg(userId);
		String[] scopeOrgIds = list.stream().map(Organization::getOrgId).toArray(String[]::new);
		List<BaseNode> tree = new ArrayList<>();
		if (Arrays.asList(scopeOrgIds).contains("-1")) {
			tree.addAll(BuildTreeUtils.build(orgTreeFactoryBeanAll.getTree(true, "-1", null), selectedId,
					StringUtils.isEmpty(selectedId) ? null
							: organizationService.getOrganization(selectedId).getDataPath()));

		} else {
			for (String s : scopeOrgIds) {
				tree.addAll(BuildTreeUtils.build(orgTreeFactoryBeanAll.getTree(true, s, null), selectedId,
						StringUtils.isEmpty(selectedId) ? null
								: organizationService.getOrganization(selectedId).getDataPath()));
			}
			buildTree(tree);
			Map<String, BaseNode> hasFakeNode = new HashMap<>();
			if (tree != null && !tree.isEmpty()) {
				for (BaseNode baseNode : tree) {
					addFakeOrganziationNode(baseNode, hasFakeNode);
				}
				if (hasFakeNode.get("-1") != null) {
					tree = new ArrayList<BaseNode>() {
						{
							add(hasFakeNode.get("-1"));
						}
					};
				}
			}
		}

		return new JsonObject(tree);
	}

	/**
	 * 获取党组织树【含党小组，无虚拟组织】
	 * 
	 * @param orgId
	 * @param selectedId
	 * @return
	 */
	@GetMapping("/getOrgTreeAllNoVirtual")
	@ApiOperation("获取党组织树【含党小组, 无虚拟组织】")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query", required = true),
			@ApiImplicitParam(name = "selectedId", value = "选中的党组织Id", paramType = "query") })
	public JsonObject getOrgTreeAllNoVirtual(String orgId, String selectedId) {
		// Same flow as getOrgTree, but the trees come from orgTreeFactoryBeanAllNoVirtual. Roots
		// come from the caller's scope.
		String userId = UserHodler.getUserId();
		List<Organization> list = authorityService.listAuthorityOrg(userId);
		String[] scopeOrgIds = list.stream().map(Organization::getOrgId).toArray(String[]::new);
		List<BaseNode> tree = new ArrayList<>();
		if (Arrays.asList(scopeOrgIds).contains("-1")) {
			tree.addAll(BuildTreeUtils.build(orgTreeFactoryBeanAllNoVirtual.getTree(true, "-1", null),
					selectedId, StringUtils.isEmpty(selectedId) ? null
							: organizationService.getOrganization(selectedId).getDataPath()));
		} else {
			for (String s : scopeOrgIds) {
				tree.addAll(BuildTreeUtils.build(orgTreeFactoryBeanAllNoVirtual.getTree(true, s, null),
						selectedId, StringUtils.isEmpty(selectedId) ? null
								: organizationService.getOrganization(selectedId).getDataPath()));
			}
			buildTree(tree);
			Map<String, BaseNode> hasFakeNode = new HashMap<>();
			if (tree != null && !tree.isEmpty()) {
				for (BaseNode baseNode : tree) {
					addFakeOrganziationNode(baseNode, hasFakeNode);
				}
				if (hasFakeNode.get("-1") != null) {
					tree = new ArrayList<BaseNode>() {
						{
							add(hasFakeNode.get("-1"));
						}
					};
				}
			}
		}

		return new JsonObject(tree);
	}

	/**
	 * 构造树并设置组织数量、人事数量、所在单位数量等统计
	 * 
	 * @param tree
	 */
	private void buildTree(List<BaseNode> tree) {
		// Post-order accumulation: children are processed first, so each child's totals are final
		// before they are added to its parent. Counts add to whatever the nodes already hold, so
		// running this twice on one tree counts twice. Example: child C has a non-DANGXIAOZU
		// category, a non-empty orgHr, an empty orgUnit, orgCount 2, linkHrCount 1 and
		// linkUnitCount 0. Its parent then gains orgCount 1+2=3, linkHrCount 1+1=2 and
		// linkUnitCount 0.
		if (tree != null && tree.size() > 0) {
			for (BaseNode baseNode : tree) {
				OrgNode orgNode = (OrgNode) baseNode;
				buildTree(baseNode.getChildren());
				if (baseNode.getChildren() != null && baseNode.getChildren().size() > 0) {
					baseNode.getChildren().forEach(item -> {
						OrgNode itemnode = (OrgNode) item;
						try {
							// A child with a null category or the DANGXIAOZU category adds
							// nothing, and neither does any of its subtree's totals. An exception
							// on one child is printed and the loop moves on to the next child.
							if (itemnode.getOrgCategory() != null
									&& !itemnode.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
								orgNode.setOrgCount((orgNode.getOrgCount() + 1) + itemnode.getOrgCount());
								orgNode.setLinkHrCount((orgNode.getLinkHrCount()
										+ (StringUtils.isNotEmpty(itemnode.getOrgHr()) ? 1l : 0l))
										+ itemnode.getLinkHrCount());
								orgNode.setLinkUnitCount((orgNode.getLinkUnitCount()
										+ (StringUtils.isNotEmpty(itemnode.getOrgUnit()) ? 1l : 0l))
										+ itemnode.getLinkUnitCount());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					});
				}
			}
		}
	}

	/**
	 * Gathers HR units that no link covers. Type 1 flattens the unit's full tree, excluding the
	 * unit itself. Type 2 takes the next-level units, adds the unlinked ones and descends only
	 * into children that are also type 2. Any other type adds nothing.
	 */
	private void filterNoPondHrOrg(List<OrgInfo> hrOrgList, String unitId, Integer type, String providerId,
			List<String> linkhrOrgIds) {
		if (type == 1) {
			OrgInfo orgInfo = crccOrgUserService.secondUnitTree(providerId, unitId);// 完整组织架构
			listAllOrgs(hrOrgList, orgInfo.getChildren(), linkhrOrgIds, providerId);
		} else if (type == 2) {
			List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId, unitId);
			for (OrgInfo orgInfo : orgInfos) {
				String id = orgInfo.getId().toString();
				if (!linkhrOrgIds.contains(id)) {
					// The providerId is put on each collected entry, because getNoPondHrOrg later
					// needs it to look up the entry's org path after sorting and paging.
					orgInfo.put("providerId", providerId);
					hrOrgList.add(orgInfo);
				}
				if (orgInfo.getType() == 2) {
					filterNoPondHrOrg(hrOrgList, orgInfo.getId() + "", orgInfo.getType(), providerId, linkhrOrgIds);
				}
			}
		}
	}

	/**
	 * Depth-first: children are emitted before their parent. Each map becomes a flat OrgInfo with
	 * children cleared, so the output has no nesting. The caller re-sorts, so emission order does
	 * not reach the response.
	 */
	private void listAllOrgs(List<OrgInfo> hrOrgList, List<Map<String, Object>> list, List<String> linkhrOrgIds,
			String providerId) {
		for (Map<String, Object> map : list) {
			String id = map.get("id").toString();
			if (map.get("children") != null) {
				listAllOrgs(hrOrgList, (List<Map<String, Object>>) map.get("children"), linkhrOrgIds, providerId);
			}
			if (!linkhrOrgIds.contains(id)) {
				ValueMap valueMap = new ValueMap(map);
				OrgInfo convert = valueMap.convert(OrgInfo::new);
				convert.put("providerId", providerId);
				convert.setChildren(null);
				hrOrgList.add(convert);
			}
		}

	}

	/**
	 * 行政机组递归向下
	 * 
	 * @param orgIdlist
	 * @param list
	 */
	private void listAllIds(List<String> orgIdlist, List<Map<String, Object>> list) {
		// Pre-order collection: a node's id is added before its children's ids. Nested "children"
		// lists are cast unchecked to maps.
		for (Map<String, Object> map : list) {
			orgIdlist.add(map.get("id").toString());
			if (map.get("children") != null) {
				listAllIds(orgIdlist, (List<Map<String, Object>>) map.get("children"));
			}
		}
	}

	/**
	 * 筛选未对应人事的机构请求完整组织调用
	 * 
	 * @param orgIdlist
	 * @param unitId
	 * @param type
	 * @param providerId
	 */
	private void filterHrOrgId(List<String> orgIdlist, String unitId, Integer type, String providerId) {
		// 1 行政机组 2单位 3法人单位
		if (type == 1) {// 行政机组 递归向下
			// For type 2 the unitId is added once per next-level child. A unit with three children
			// therefore appears three times, which is harmless for the contains checks. A type 2
			// unit with no children is not added at all. Other types add nothing.
			orgIdlist.add(unitId);
			OrgInfo orgInfo = crccOrgUserService.secondUnitTree(providerId, unitId);// 完整组织架构
			listAllIds(orgIdlist, orgInfo.getChildren());
		} else if (type == 2) {
			List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId, unitId);// 单位下一级
			for (OrgInfo orgInfo : orgInfos) {
				orgIdlist.add(unitId);
				filterHrOrgId(orgIdlist, orgInfo.getId() + "", orgInfo.getType(), providerId);// 行政机组/法人单位
			}
		} else if (type == 3) {// 法人单位
			orgIdlist.add(unitId);
		}

	}

	/**
	 * 获取党委未对应的人事组织
	 * 
	 * @return
	 */
	@GetMapping("/getNoPondHrOrg")
	@ApiOperation("获取党委未对应的人事组织列表")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query", required = true)})
	public JsonObject getNoPondHrOrg(@ApiIgnore ValueMap valueMap, @ApiIgnore Page page) {
		// CONTAIN drill type gathers orgId and its whole subtree, so links made anywhere below the
		// org count as already matched.
		OrgQuery query = new OrgQuery();
		query.setParentId(valueMap.getValueAsString("orgId"));
		query.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
		ValueMapList listOrganization = organizationService.listOrganizationInfo(query);
		List<String> orgIds = listOrganization.stream().map(item -> item.getValueAsString("orgId"))
				.collect(Collectors.toList());
		ValueMap valueMapAll = new ValueMap();
		// 通过组组织id获取人事对照表所有对照
		valueMapAll.put("orgIds", orgIds);
		// Every HR link of every org in that subtree. The object ids of these links become the
		// exclusion list.
		ValueMapList dwValueMapAll = partyOrgHrLinkService.listAllPartyOrgHrLink(valueMapAll);
		List<PartyOrgHrLink> orgHrLinkAll = dwValueMapAll.convertList(PartyOrgHrLink::new);
		List<String> linkhrOrgIds = new ArrayList<>();
		// For DANGZHIBU and LINSHIDANGZHIBU orgs, the linked HR unit is expanded into all its
		// descendant ids, so the whole HR subtree counts as linked. For other categories only the
		// directly linked object id is excluded. Links whose org no longer exists are ignored.
		orgHrLinkAll.forEach(item -> {
			String orgId = item.getValueAsString("orgId");
			com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(orgId);
			if (organization != null) {
				String orgCategory = organization.getOrgCategory();
				if (OrgCategoryEnum.DANGZHIBU.getValue().equals(orgCategory)
						|| OrgCategoryEnum.LINSHIDANGZHIBU.getValue().equals(orgCategory)) {
					filterHrOrgId(linkhrOrgIds, item.getObjectId(), Integer.valueOf((item.getObjectType())),
							item.getProviderId());
				}
				linkhrOrgIds.add(item.getObjectId());
			}

		});

		// The request map is passed through unchanged, so these are the links of the requested org
		// itself. They are the starting units for the search.
		ValueMapList dwValueMap = partyOrgHrLinkService.listAllPartyOrgHrLink(valueMap);
		List<PartyOrgHrLink> orgHrLinkDW = dwValueMap.convertList(PartyOrgHrLink::new);
		List<OrgInfo> hrOrgList = new ArrayList<>();
		for (PartyOrgHrLink item : orgHrLinkDW) {

			String hrOrgId = item.getValueAsString("hrOrgId");// 人事组织idv
			// 法人单位需筛选已有对照
			filterNoPondHrOrg(hrOrgList, item.getObjectId(), Integer.valueOf(item.getObjectType()),
					item.getProviderId(), linkhrOrgIds);
		}
		// 按类型、排序号排序
		List<OrgInfo> list = hrOrgList.stream()
				.sorted(Comparator.comparing(OrgInfo::getType).thenComparing(OrgInfo::getOrder))
				.collect(Collectors.toList());
		// In-memory paging: pageSize is the end index. Example: page 2 of size 10 over 15 items
		// gives end 20, start 10 and subList(10, 15). If the start exceeds the list size, subList
		// throws IndexOutOfBoundsException.
		int pageSize = page.getCurrentPage() * page.getPageSize();
		if (list != null)
			page.setCount(list.size());
		list = list.subList(pageSize - page.getPageSize(), pageSize < list.size() ? pageSize : list.size());
		// Paths are computed only for rows on the current page, so remote path calls scale with
		// page size, not with the total.
		list.forEach(item -> {
			List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(item.getValueAsString("providerId"),
					item.getValueAsString("id"));
			item.put("path", BasicUtils.getOrgPath(orgPath));
		});
		return new JsonPageObject(page, list);
	}

	/**
	 * 获取党委未对应的人事组织党员列表
	 * 
	 * @return
	 */
	@GetMapping("/getNoPondHrPartyer")
	@ApiOperation("获取未对应的人事组织党员列表")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query", required = true),
			@ApiImplicitParam(name = "userName", value = "姓名", paramType = "query", required = false),
			@ApiImplicitParam(name = "idCardNum", value = "身份证号", paramType = "query", required = false)})
	public JsonObject getNoPondHrPartyer(@ApiIgnore ValueMap valueMap, @ApiIgnore Page page) {
		// Resolves the people linked to orgId. Links of objectType "4" are user ids and are taken
		// directly. Every other link is treated as a post id and later expanded to user ids
		// through hrOrgPostService.getSubIds.
		String orgId = valueMap.getValueAsString("orgId");
		String userName = valueMap.getValueAsString("userName");
		String idCardNum = valueMap.getValueAsString("idCardNum");
		List<PartyOrgHrLink> partyOrgHrLinkAll = partyOrgHrLinkService.getHrLinkByOrgId(orgId);
		Set<String> allPartyUserIds = new HashSet<>(); // 所有对应的人员ID
		List<String> orgPostIds = new ArrayList<>(); // 岗位的ID
		for (PartyOrgHrLink partyOrgHrLink : partyOrgHrLinkAll) {
			if ("4".equals(partyOrgHrLink.getObjectType())) { // 人员
				allPartyUserIds.add(partyOrgHrLink.getObjectId());
			} else { // 岗位
				orgPostIds.add(partyOrgHrLink.getObjectId());
			}
		}
		List<String> subIds = hrOrgPostService.getSubIds(orgPostIds.toArray(new String[0]));
		allPartyUserIds.addAll(subIds);

		if (!allPartyUserIds.isEmpty()) {
			// Removes every id contained in the list organizationUserService.listByUserIds(null)
			// returns. The removeIf with List.contains costs the product of both sizes.
			List<String> inOrgUserIds = organizationUserService.listByUserIds(null);
			allPartyUserIds.removeIf(p -> inOrgUserIds.contains(p));
			// Runs only when a name or an ID-card fragment is given. Both values go to listUser
			// even if one is empty, and only ids found among the matching users survive.
			if (StringUtils.isNotEmpty(userName) || StringUtils.isNotEmpty(idCardNum)) {
				ValueMap params = new ValueMap();
				params.setValue("userName", userName);// 名称
				params.setValue("idCardNumLike", idCardNum);// 身份证号
				ValueMapList valueMaps = userService.listUser(params, null);
				List<User> userList = valueMaps.convertList(User::new);
				List<String> listUserIds = userList.stream().map(User::getUserId).collect(Collectors.toList());
				allPartyUserIds.removeIf(p -> !listUserIds.contains(p));
			}
			List<String> pageUserIds = new ArrayList<>();
			// Paging runs over a HashSet, so the order across pages follows hash order, not any
			// field of the user. When page is null, pageUserIds stays empty and no users are
			// returned.
			if (page != null) {
				int pageSize = page.getPageSize() * page.getCurrentPage();
				if (allPartyUserIds != null)
					page.setCount(allPartyUserIds.size());
				pageUserIds = allPartyUserIds.stream().collect(Collectors.toList()).subList(
						pageSize - page.getPageSize(),
						pageSize < allPartyUserIds.size() ? pageSize : allPartyUserIds.size());
			}
			// indoorCall returns the full filtered id set, not the page, because paging only
			// filled pageUserIds.
			if (valueMap.getValueAsBoolean("indoorCall") != null && valueMap.getValueAsBoolean("indoorCall")) {
				return new JsonObject(allPartyUserIds);
			}
			List<DwUser> list = new ArrayList<>();

			for (String userId : pageUserIds) {
				// The provider id is the part of the user id before the first underscore.
				String providerId = userId.split("_")[0];
				DwUser dwUser = crccOrgUserService.getDwUser(providerId, userId);
				List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(providerId, userId);
				// Only the first position is used for the path. A user with no positions makes
				// get(0) throw.
				List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(providerId,
						String.valueOf(positionInfos.get(0).getId()));
				dwUser.setPath(BasicUtils.getOrgPath(orgPath));
				dwUser.setWorkPost(BasicUtils.getOrgPosition(orgPath));
				if (dwUser != null && dwUser.getEducations() != null && !dwUser.getEducations().isEmpty()) {
					List<DwEducation> educations = dwUser.getEducations();
					// Every education flagged highest overwrites the previous one, so the last one
					// flagged wins.
					for (DwEducation education : educations) {
						// 取最高学历
						if (education.isHighest()) {
							dwUser.setEducation(education.getDegree());
						}
					}
				}
				list.add(dwUser);
			}
			return new JsonPageObject(page, list);
		}
		// Reached only when the org has no linked users at all. It returns an empty object without
		// page data.
		return new JsonObject();
	}

	/**
	 * 获取未对应的人事组织党员列表
	 * 
	 * @return
	 */
	@GetMapping("/getNoPondHrPartyer1")
	@ApiOperation("获取未对应的人事组织党员列表")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query", required = true) })
	public JsonObject getNoPondHrPartyer2(@ApiIgnore ValueMap valueMap, @ApiIgnore Page page) {
		// Timing marks are logged around the slow HR walk and the final enrichment.
		logger.info("点击未对应开始" + new Date());
		String[] childLinkUnitIds = null;
		// No drill type is set, unlike in getNoPondHrOrg, so the child set is whatever
		// listOrganizationInfo returns by default for this parent.
		OrgQuery orgQuery = new OrgQuery();
		orgQuery.setParentId(valueMap.getValueAsString("orgId"));
		ValueMapList listOrganization = organizationService.listOrganizationInfo(orgQuery);

		if (listOrganization != null && !listOrganization.isEmpty()) {
			// 拿到本级组织有已经对照的子级组织
			ValueMap query = new ValueMap();
			// The ids of the child orgs. Their linked HR objects become childLinkUnitIds, and the
			// walk skips those units so people already claimed through a child org are left out.
			query.put("orgIds",
					listOrganization.convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new)
							.stream().map(item -> item.getOrgId()).toArray(String[]::new));
			ValueMapList childLinkUnitList = partyOrgHrLinkService.listAllPartyOrgHrLink(query);
			if (childLinkUnitList != null && !childLinkUnitList.isEmpty()) {
				List<PartyOrgHrLink> partyOrgHrLinks = childLinkUnitList.convertList(PartyOrgHrLink::new);
				childLinkUnitIds = partyOrgHrLinks.stream().map(item -> item.getObjectId()).toArray(String[]::new);
			}

		}
		// Normalised to an empty array so the Arrays.asList(...).contains checks downstream never
		// see null.
		childLinkUnitIds = childLinkUnitIds == null ? new String[0] : childLinkUnitIds;
		ValueMap query = new ValueMap();
		query.put("orgId", valueMap.getValueAsString("orgId"));
		ValueMapList orgHrLinkAll = partyOrgHrLinkService.listAllPartyOrgHrLink(query);
		// 把组织对应的人员id查询出来
		List<String> hrPartyerIds = new ArrayList<>();
		// 需要筛选的身份证号匹配的人员id
		List<String> idCardUserIds = new ArrayList<>();
		// The ID-card filter is resolved once up front into user ids through a fuzzy idCardNumLike
		// query, then reused at every level of the walk.
		if (!StringUtils.isEmpty(valueMap.getValueAsString("idCardNum"))) {
			ValueMap userQuery = new ValueMap();
			userQuery.put("idCardNumLike", valueMap.getValueAsString("idCardNum"));
			ValueMapList valueMapList = userService.listUser(userQuery, null);
			idCardUserIds.addAll(valueMapList.stream().map(item -> item.getValueAsString("userId"))
					.collect(Collectors.toList()));
		}
		for (ValueMap valueMap1 : orgHrLinkAll) {
			PartyOrgHrLink orgHrLink = valueMap1.convert(PartyOrgHrLink::new);
			String hrOrgId = orgHrLink.getValueAsString("hrOrgId");// 人事组织idv
			// Directly linked users (objectType 4) are added as-is and are not passed through the
			// name or ID-card filters.
			if (Integer.valueOf(orgHrLink.getObjectType()) == 4) {
				hrPartyerIds.add(orgHrLink.getObjectId());
				continue;
			}
			// A failing link is printed and skipped, so one bad HR unit does not abort the whole
			// list.
			try {
				filterHrOrgPartyerId(hrPartyerIds, orgHrLink.getObjectId(), Integer.valueOf(orgHrLink.getObjectType()),
						orgHrLink.getProviderId(), childLinkUnitIds, valueMap.getValueAsString("userName"),
						idCardUserIds, valueMap.getValueAsString("idCardNum"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		logger.info("点击结束0" + new Date());
		if (hrPartyerIds != null && hrPartyerIds.size() > 0) {
			// Loads every PARTY_ORG_HR_LINK row whose HR_ORG_ID ends with the bound parameter
			// value and removes their object ids. removeAll drops every occurrence of each id.
			BeanEntityDef entityDef = defaultService.getEntityDef("PARTY_ORG_HR_LINK");
			SelectBuilder builder = new SelectBuilder(entityDef);
			builder.where().and("HR_ORG_ID", ConditionBuilder.ConditionType.END_WITH, "hrOrgId");
			Map<String, Object> map = ParamMap.create("hrOrgId", "$4").toMap();
			builder.bindParamMap(map);
			ValueMapList list = defaultService.list(builder.build());
			List<String> linkUserId = new ArrayList<>();
			for (ValueMap vm : list) {
				PartyOrgHrLink item = vm.convert(PartyOrgHrLink::new);
				linkUserId.add(item.getObjectId());
			}
			// 去除已对照的人员
			hrPartyerIds.removeAll(linkUserId);
		}
		if (valueMap.getValueAsBoolean("indoorCall") != null && valueMap.getValueAsBoolean("indoorCall")) {
			return new JsonObject(hrPartyerIds);
		}
		// Same end-index paging as getNoPondHrOrg. The order follows link order and then tree-walk
		// order.
		if (page != null) {
			int pageSize = page.getPageSize() * page.getCurrentPage();
			if (hrPartyerIds != null)
				page.setCount(hrPartyerIds.size());
			hrPartyerIds = hrPartyerIds.subList(pageSize - page.getPageSize(),
					pageSize < hrPartyerIds.size() ? pageSize : hrPartyerIds.size());
		}
		List<DwUser> list = new ArrayList<>();
		for (String id : hrPartyerIds) {
			// Each id is split twice: the part before the first underscore is the provider id, and
			// the part before the first "$" is passed as the user id.
			DwUser dwUser = crccOrgUserService.getDwUser(id.split("_")[0], id.split("\\$")[0]);
			List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(id.split("_")[0],
					id.split("\\$")[0]);
			List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(id.split("_")[0],
					String.valueOf(positionInfos.get(0).getId()));
			dwUser.setPath(BasicUtils.getOrgPath(orgPath));
			dwUser.setWorkPost(BasicUtils.getOrgPosition(orgPath));
			if (dwUser != null && dwUser.getEducations() != null && !dwUser.getEducations().isEmpty()) {
				List<DwEducation> educations = dwUser.getEducations();
				for (DwEducation education : educations) {
					// 取最高学历
					if (education.isHighest()) {
						dwUser.setEducation(education.getDegree());
					}
				}
			}
			list.add(dwUser);
		}
		logger.info("点击结束1" + new Date());
		return new JsonPageObject(page, list);
	}

	/**
	 * Recursive walk by unit type, skipping any unit listed in childHasLinkUnitIds. Type 1 loads
	 * the unit's user tree and collects main-position users. Type 2 recurses into the next-level
	 * units. Type 3 lists the unit's position users directly. Every branch ends in
	 * userService.filterPartyer, and its results are appended to partyerIdlist.
	 */
	public void filterHrOrgPartyerId(List<String> partyerIdlist, String unitId, Integer type, String providerId,
			String[] childHasLinkUnitIds, String userName, List<String> idCardUserIds, String idCardNum)
			throws ExecutionException, InterruptedException {
		// 1 行政机组 2单位 3法人单位
		if (type == 1 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
			OrgInfo orgInfo = crccOrgUserService.secondUnitUserTree(providerId, unitId);
			List<String> hrUserIds = new ArrayList<>();
			listAllHrUserIds(hrUserIds, orgInfo.getChildren(), childHasLinkUnitIds, userName, idCardUserIds, idCardNum);
			logger.info("点击未获取人结束" + new Date());
			// Ids are collected for the whole type 1 tree first and then filtered in one
			// filterPartyer call per unit.
			List<String> partyer = userService.filterPartyer(hrUserIds, providerId);
			logger.info("点击未获取党员结束" + new Date());
			partyerIdlist.addAll(partyer);
		} else if (type == 2 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
			List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId, unitId);
			for (OrgInfo orgInfo : orgInfos) {
				filterHrOrgPartyerId(partyerIdlist, String.valueOf(orgInfo.getId()), orgInfo.getType(), providerId,
						childHasLinkUnitIds, userName, idCardUserIds, idCardNum);
			}

		} else if (type == 3 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
			partyerIdlist.addAll(filterUserList(providerId, unitId, userName, idCardUserIds, idCardNum));
		}

	}

	/**
	 * Keeps a user only if its mainPosition value, as a string, equals "true" ignoring case; a
	 * missing mainPosition throws. The name filter is a case-sensitive substring match. The
	 * ID-card filter keeps users whose id appears in idCardUserIds. The survivors go through
	 * filterPartyer for this provider.
	 */
	private List<String> filterUserList(String providerId, String unitId, String userName, List<String> idCardUserIds,
			String idCardNum) {
		List<UserInfo> userInfos = crccOrgUserService.listPositionUser(providerId, unitId);
		// 只保留主岗人员
		Stream<UserInfo> stream = userInfos.stream().filter(item -> new Boolean(item.get("mainPosition").toString()));
		if (!StringUtils.isEmpty(userName)) {
			stream = stream.filter(item -> item.getName().contains(userName));
		}
		if (!StringUtils.isEmpty(idCardNum)) {
			stream = stream.filter(item -> idCardUserIds.contains(item.getId()));
		}
		List<String> userIds = stream.map(userInfo -> userInfo.getId().toString()).collect(Collectors.toList());

		return userService.filterPartyer(userIds, providerId);
	}

	/**
	 * 未对照组织人员筛选
	 * 
	 * @param hrUserIds
	 * @param list
	 * @param childHasLinkUnitIds
	 */
	private void listAllHrUserIds(List<String> hrUserIds, List<Map<String, Object>> list, String[] childHasLinkUnitIds,
			String userName, List<String> idCardUserIds, String idCardNum) {
		// Type "3" nodes hold the users and end the descent. Any other node recurses into its
		// children. A node whose id is in childHasLinkUnitIds is skipped at either level, together
		// with everything beneath it. A type 3 node with no users contributes nothing.
		for (Map<String, Object> map : list) {
			String type = map.get("type").toString();
			if (type != null && type.equals("3")
					&& !Arrays.asList(childHasLinkUnitIds).contains(String.valueOf(map.get("id")))) {
				List<Map<String, Object>> children = (List<Map<String, Object>>) map.get("users");
				List<String> ids = new ArrayList();
				if (map.get("users") != null) {
					// 只保留主岗人员
					Stream<Map<String, Object>> stream = children.stream()
							.filter(item -> new Boolean(item.get("mainPosition").toString()));
					if (!StringUtils.isEmpty(userName)) {
						stream = stream.filter(item -> item.get("name").toString().contains(userName));
					}
					if (!StringUtils.isEmpty(idCardNum)) {
						stream = stream.filter(item -> idCardUserIds.contains(String.valueOf(item.get("id"))));
					}
					ids = stream.map(item -> item.get("id").toString()).collect(Collectors.toList());
				}
				hrUserIds.addAll(ids);
			} else {
				if (map.get("children") != null
						&& !Arrays.asList(childHasLinkUnitIds).contains(String.valueOf(map.get("id")))) {
					listAllHrUserIds(hrUserIds, (List<Map<String, Object>>) map.get("children"), childHasLinkUnitIds,
							userName, idCardUserIds, idCardNum);
				}

			}

		}

	}

	/**
	 * 新建党组织表
	 * 
	 * @param valueMap
	 * @return
	 */
	@ApiOperation("新建党组织表")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgType", value = "组织类型", paramType = "query"),
			@ApiImplicitParam(name = "orgCode", value = "组织编码", paramType = "query"),
			@ApiImplicitParam(name = "orgName", value = "组织全称", required = true, paramType = "query"),
			@ApiImplicitParam(name = "shortName", value = "组织简称", required = true, paramType = "query"),
			@ApiImplicitParam(name = "parentId", value = "上级机构", required = true, paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
			@ApiImplicitParam(name = "orgCategory", value = "组织类别", required = true, paramType = "query"),
			@ApiImplicitParam(name = "isTempPartyOrg", value = "是否临时党组织", paramType = "query"),
			@ApiImplicitParam(name = "isUnionPartyOrg", value = "是否联合党支部", paramType = "query"),
			@ApiImplicitParam(name = "partyOrgLeader", value = "党组织书记", paramType = "query"),
			@ApiImplicitParam(name = "zzbCode", value = "中组部标准编码", required = true, paramType = "query"),
			@ApiImplicitParam(name = "partyOrgLocation", value = "党组织所在地址", paramType = "query"),
			@ApiImplicitParam(name = "contactUser", value = "党组织联系人", required = true, paramType = "query"),
			@ApiImplicitParam(name = "contactPhone", value = "联系电话", required = true, paramType = "query"),
			@ApiImplicitParam(name = "belongShip", value = "党组织隶属关系", required = true, paramType = "query"),
			@ApiImplicitParam(name = "workCategory", value = "党组织工作分类", required = true, paramType = "query"),
			@ApiImplicitParam(name = "orgUnit", value = "党组织所在单位", paramType = "query"),
			@ApiImplicitParam(name = "approvalBuildingDate", value = "批准建立党组织日期", required = true, paramType = "query"),
			@ApiImplicitParam(name = "approvalBuildingFile", value = "批准建立党组织文号", required = true, paramType = "query"),
			@ApiImplicitParam(name = "managementCategory", value = "党组织管理分类", paramType = "query"),
			@ApiImplicitParam(name = "isRetiredOrg", value = "是否离退休支部", paramType = "query"),
			@ApiImplicitParam(name = "isForeignOrg", value = "是否境外党组织", paramType = "query"),
			@ApiImplicitParam(name = "isFineOrg", value = "是否优秀党组织", paramType = "query"),
			@ApiImplicitParam(name = "isTerritoriesManagement", value = "是否属地管理", paramType = "query"),
			@ApiImplicitParam(name = "isEqualUpperTerritories", value = "是否与上级党组织属地相同", paramType = "query"),
			@ApiImplicitParam(name = "territoriesOrgName", value = "属地党组织名称", paramType = "query"),
			@ApiImplicitParam(name = "groupLeaderId", value = "党小组组长ID（新增党小组时填写）", paramType = "query"),
			@ApiImplicitParam(name = "groupLeader", value = "党小组组长（新增党小组时填写）", paramType = "query") })
	@ModelOperate
	@PostMapping
	public JsonObject add(@ApiIgnore com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization valueMap) {
		// DANGGONGWEI is stored as category DANGWEI, and managementCategory keeps DANGGONGWEI.
		// byOrgId and organizationList read managementCategory back to show DANGGONGWEI again.
		if (valueMap.getOrgCategory() != null
				&& valueMap.getOrgCategory().equalsIgnoreCase(OrgCategoryEnum.DANGGONGWEI.getValue())) {
			valueMap.setManagementCategory(valueMap.getOrgCategory());
			valueMap.setOrgCategory(String.valueOf(OrgCategoryEnum.DANGWEI.getValue()));
		}
		valueMap.setCreateUserId(UserHodler.getUserId());
		valueMap.setCreateUserName(UserHodler.getUserName());
		Date date = new Date();
		// A createTime supplied by the client is kept, but lastModifyDate always takes the server
		// time.
		if (valueMap.getCreateTime() == null) {
			valueMap.setCreateTime(date);
		}
		valueMap.setCreateUserId(UserHodler.getUserId());
		valueMap.setCreateUserName(UserHodler.getUserName());
		valueMap.setLastModifyDate(date);
		valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
		// 新建党小组 同一组织 组织名称不能相同
		if (valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
			if (repetition(valueMap)) {
				return new JsonObject(valueMap, JsonObject.FAIL.getCode(), "名称重复");
			}
		} else {
			OrgQuery orgQuery = new OrgQuery();
			orgQuery.put("orgNameEquals", valueMap.getOrgName());
			ValueMapList valueMaps = organizationService.listOrganization(orgQuery, null);
			if (valueMaps != null && !valueMaps.isEmpty()) {
				return new JsonObject(valueMap, JsonObject.FAIL.getCode(), "党组织全称重复");
			}
		}
		// Non-DANGXIAOZU orgs take the unit type EQUAL_PARENT, which makes organizationList
		// inherit orgUnit from the nearest ancestor.
		if (!valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
			valueMap.setOrgUnitType(OrgUnitTypeEnum.EQUAL_PARENT.getValue());
		}
		// orgType always mirrors the final category, after the DANGGONGWEI conversion above.
		valueMap.setOrgType(valueMap.getOrgCategory());
		organizationService.add(valueMap);
		JsonObject jsonObject = new JsonObject();
		jsonObject.setCode(JsonObject.SUCCESS.getCode());
		jsonObject.setData(valueMap);
		// This uses valueMap's orgId and dataPath after organizationService.add, and the dataPath
		// is split on "/" into the ids passed to the open service.
		openOrganizationService.updateOrganization(valueMap.getOrgId(), valueMap.getDataPath().split("/"));
		return jsonObject;
	}

	/**
	 * 校验同一级组织是否有相同名称的组织
	 * 
	 * @param organization
	 * @return
	 */
	private Boolean repetition(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization) {
		// Checks only the parent's direct children as returned by the default query. The record
		// with the same orgId is excluded, which lets an update keep its own name. On add, orgId
		// is empty, so nothing is excluded. Example: if siblings X and Y exist, adding another X
		// returns true.
		OrgQuery orgQuery = new OrgQuery();
		orgQuery.setParentId(organization.getParentId());
		ValueMapList valueMaps = organizationService.listOrganization(orgQuery, null);
		if (valueMaps != null && valueMaps.size() > 0) {
			for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization existsData : valueMaps.convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new)) {
				// 修改 排除自身
				if (!(!StringUtils.isEmpty(organization.getOrgId())
						&& organization.getOrgId().equals(existsData.getOrgId()))) {
					if (existsData.getOrgName().equals(organization.getOrgName())) {
						return true;
					}
				}

			}
		}
		return false;
	}

	/**
	 * 删除党组织表
	 * 
	 * @param ids
	 * @return
	 */
	@ModelOperate
	@DeleteMapping
	@ApiOperation("删除党组织表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "党组织ID", paramType = "query", required = true, allowMultiple = true) })
	public JsonObject delete(String[] ids) {
		try {
			// The dataPath is read from the first id before deletion and reused for every id. An
			// empty ids array throws here and is returned as FAIL with the exception message.
			String dataPath = organizationService.getOrganization(ids[0]).getDataPath();
			organizationService.delete(ids);

			for (String id : ids) {
				openOrganizationService.updateOrganizationDetail(id, dataPath.split("/"));
			}
			// The full-tree and list calls on the open service follow the per-id updates, the same
			// pair the Excel import makes. Their return values are not used.
			openOrganizationService.getAllTree();
			openOrganizationService.organizationList("-1", 2);
			return JsonObject.SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return new JsonObject(null, JsonObject.FAIL.getCode(), e.getMessage());
		}
	}

	/**
	 * 修改党组织表
	 * 
	 * @param valueMap
	 * @return
	 */
	@ModelOperate
	@PutMapping
	@ApiOperation("修改党组织表")
	@ApiImplicitParams({@ApiImplicitParam(name = "orgId", value = "党组织ID", paramType = "query"),
			@ApiImplicitParam(name = "orgType", value = "组织类型", paramType = "query"),
			@ApiImplicitParam(name = "orgCode", value = "组织编码", paramType = "query"),
			@ApiImplicitParam(name = "orgName", value = "组织全称", required = true, paramType = "query"),
			@ApiImplicitParam(name = "shortName", value = "组织简称", required = true, paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
			@ApiImplicitParam(name = "isTempPartyOrg", value = "是否临时党组织", paramType = "query"),
			@ApiImplicitParam(name = "isUnionPartyOrg", value = "是否联合党支部", paramType = "query"),
			@ApiImplicitParam(name = "partyOrgLeader", value = "党组织书记", paramType = "query"),
			@ApiImplicitParam(name = "zzbCode", value = "中组部标准编码", paramType = "query"),
			@ApiImplicitParam(name = "partyOrgLocation", value = "党组织所在地址", paramType = "query"),
			@ApiImplicitParam(name = "contactUser", value = "党组织联系人", paramType = "query"),
			@ApiImplicitParam(name = "contactPhone", value = "联系电话", paramType = "query"),
			@ApiImplicitParam(name = "belongShip", value = "党组织隶属关系", paramType = "query"),
			@ApiImplicitParam(name = "workCategory", value = "党组织工作分类", paramType = "query"),
			@ApiImplicitParam(name = "approvalBuildingDate", value = "批准建立党组织日期", required = true, paramType = "query"),
			@ApiImplicitParam(name = "approvalBuildingFile", value = "批准建立党组织文号", required = true, paramType = "query"),
			@ApiImplicitParam(name = "managementCategory", value = "党组织管理分类", paramType = "query"),
			@ApiImplicitParam(name = "isRetiredOrg", value = "是否离退休支部", paramType = "query"),
			@ApiImplicitParam(name = "isForeignOrg", value = "是否境外党组织", paramType = "query"),
			@ApiImplicitParam(name = "isFineOrg", value = "是否优秀党组织", paramType = "query"),
			@ApiImplicitParam(name = "isTerritoriesManagement", value = "是否属地管理", paramType = "query"),
			@ApiImplicitParam(name = "isEqualUpperTerritories", value = "是否与上级党组织属地相同", paramType = "query"),
			@ApiImplicitParam(name = "territoriesOrgName", value = "属地党组织名称", paramType = "query"),
			@ApiImplicitParam(name = "groupLeaderId", value = "党小组组长ID（新增党小组时填写）", paramType = "query"),
			@ApiImplicitParam(name = "groupLeader", value = "党小组组长（新增党小组时填写）", paramType = "query") })
	public JsonObject update(@ApiIgnore com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization valueMap) {
		// The stored record is read before the update, so the comparisons below use the previous
		// short name and order.
		com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(valueMap.getOrgId());
		// managementCategory is set to DANGGONGWEI when that category is sent, cleared for any
		// other category, and left alone when no category is sent.
		if (valueMap.getOrgCategory() != null
				&& valueMap.getOrgCategory().equalsIgnoreCase(OrgCategoryEnum.DANGGONGWEI.getValue())) {
			valueMap.setManagementCategory(valueMap.getOrgCategory());
		} else if (valueMap.getOrgCategory() != null
				&& !valueMap.getOrgCategory().equalsIgnoreCase(OrgCategoryEnum.DANGGONGWEI.getValue())) {
			valueMap.setManagementCategory("");
		}
		// Without an orgId nothing is saved and FAIL is returned.
		if (StringUtils.isNotBlank(valueMap.getOrgId())) {
			valueMap.setLastModifyDate(new Date());
			organizationService.update(valueMap);
			// The open service is notified only when the short name or order changed, using the
			// old dataPath. A null shortName together with a non-null orderNum reaches
			// equalsIgnoreCase on null.
			if (valueMap.getShortName() != null || valueMap.getOrderNum() != null) {
				if (!valueMap.getShortName().equalsIgnoreCase(organization.getShortName())
						|| !Objects.equals(valueMap.getOrderNum(), organization.getOrderNum())) {
					openOrganizationService.updateOrganization(valueMap.getOrgId(),
							organization.getDataPath().split("/"));
				}
			}

			return JsonObject.SUCCESS;
		}
		return JsonObject.FAIL;
	}

	/**
	 * 党组织表查询
	 * 
	 * @param orgId
	 * @return
	 */
	@ModelOperate
	@GetMapping("/byOrgId")
	@ApiOperation("党组织表查询")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query") })
	public JsonObject byOrgId(String orgId) {
		String currentUserId = UserHodler.getUserId();
		com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(orgId);
		if (organization == null) {
			return new JsonObject();
		} else {
			// Reverses add's mapping, so a DANGGONGWEI org stored as DANGWEI shows its DANGGONGWEI
			// category again.
			if (OrgCategoryEnum.DANGGONGWEI.getValue().equalsIgnoreCase(organization.getManagementCategory())) {
				organization.setOrgCategory(organization.getManagementCategory());
			}

			ValueMap valueMap = new ValueMap();
			valueMap.put("orgId", orgId);
			ValueMapList list = partyOrgCommitteeService.listPartyOrgCommittee(valueMap, null);
			// Only the first committee row is used when the org has several.
			if (!list.isEmpty()) {
				String committeeId = list.get(0).getValueAsString("committeeId");
				valueMap = new ValueMap();
				valueMap.put("committeeId", committeeId);
				ValueMapList committeeMember = partyOrgCommitteeMemberService
						.listPartyOrgCommitteeMember(valueMap, null);

				// Keeps only members whose partyDuty equals one of the four listed codes.
				List<String> userIds = committeeMember.stream()
						.filter(entity -> entity.getValueAsString("partyDuty") != null && (
								entity.getValueAsString("partyDuty").equals("10101001")
										|| entity.getValueAsString("partyDuty").equals("10201001")
										|| entity.getValueAsString("partyDuty").equals("10301001")
										|| entity.getValueAsString("partyDuty").equals("10401001")))
						.map(val -> val.getValueAsString("userId")).collect(Collectors.toList());
				// Their user names are joined with commas in member order. If the committee exists
				// but no member matches, partyOrgLeader is set to null.
				String orgLeader = null;
				for (String userId : userIds) {
					ValueMap user = defaultService.get("K_USER", userId);
					if (orgLeader == null) {
						orgLeader = user.getValueAsString("userName");
					} else {
						orgLeader = orgLeader + "," + user.getValueAsString("userName");
					}
				}
				organization.setPartyOrgLeader(orgLeader);
			}
			// isCheck is true only when some other org in the caller's grants is an ancestor of
			// orgId; see getScope.
			organization.put("isCheck", getScope(orgId, currentUserId));
			return new JsonObject(organization);
		}

	}

	// 用户的权限范围和新组织关系是否存在上下级关系
	private Boolean getScope(String checkOrgId, String userId) {

		// Collects the org ids the user is granted, both directly from K_SCOPE rows where the user
		// is the manager and through k_position rows for the user's positions.
		Map<String, Object> param = ParamMap.create().set("managerId", userId).toMap();
		BeanEntityDef scopeEntity = new BeanEntityDef("K_SCOPE");
		SelectBuilder selectBuilder = new SelectBuilder(scopeEntity, param);
		selectBuilder.where().and("MANAGER_ID", ConditionBuilder.ConditionType.EQUALS, "managerId");
		List<Scope> scopes = defaultService.listForBean(selectBuilder.build(), Scope::new);

		List<String> authOrgId = scopes.stream().map(item -> item.getOrgId()).collect(Collectors.toList());
		User user = userService.getUser(userId);
		// The provider id for the HR calls is taken from the user's createUserName field.
		String providerId = user.getCreateUserName();

		List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(providerId, userId);
		List<String> positionIds = new ArrayList<>();
		positionInfos.forEach(item -> {
			OrgInfo positionOrg = crccOrgUserService.getPositionOrg(providerId, String.valueOf(item.getId()));
			// Position ids are built as provider_orgId_positionId, with the position's org looked
			// up per position, to match POSITION_ID in k_position.
			positionIds.add(providerId + "_" + positionOrg.getId() + "_" + item.getId());
		});
		// 人事岗位关联表
		param = ParamMap.create().set("positionIds", positionIds).toMap();
		scopeEntity = new BeanEntityDef("k_position");
		selectBuilder = new SelectBuilder(scopeEntity, param);
		selectBuilder.where().and("POSITION_ID", ConditionBuilder.ConditionType.IN, "positionIds");
		List<Scope> scopes2 = defaultService.listForBean(selectBuilder.build(), Scope::new);
		List<String> authOrgId2 = scopes2.stream().map(item -> item.getOrgId()).collect(Collectors.toList());
		authOrgId.addAll(authOrgId2);
		// checkOrgId is added so its own dataPath comes back in the same query.
		authOrgId.add(checkOrgId);
		OrgQuery orgQuery = new OrgQuery();
		orgQuery.setOrgIds(authOrgId.toArray(new String[] {}));
		ValueMapList valueMapList = organizationService.listOrganizationInfo(orgQuery);
		if (valueMapList == null || valueMapList.size() == 0) {
			return false;
		}
		List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> organizations = valueMapList.convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization.class);
		// Duplicate org ids, such as an org granted both directly and by position, keep the first
		// entry.
		Map<String, com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> orgMapById = organizations.stream()
				.collect(Collectors.toMap(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::getOrgId,
						Function.identity(), (A, B) -> A));
		String dataPath = orgMapById.get(checkOrgId).getDataPath();
		for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization value : orgMapById.values()) {
			// Substring test on dataPath. Example: a granted org with path /-1/A/ and a checked
			// org with path /-1/A/B/ gives true. The checked org itself never counts, so a grant
			// on exactly checkOrgId alone gives false.
			if (!value.getOrgId().equalsIgnoreCase(checkOrgId) && dataPath.contains(value.getDataPath())) {
				return true;
			}
		}

		return false;

	}

	/**
	 * 判断是否为大党委（上级无其他党委）
	 * 
	 * @param orgId
	 * @return
	 */
	@ModelOperate
	@GetMapping("/firstDW")
	@ApiOperation("判断是否为大党委（上级无其他党委）")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgId", value = "党组织ID", required = true, paramType = "query"), })
	public JsonObject firstDW(String orgId) {
		com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(orgId);
		// Only a DANGWEI org can be first, and any other category answers false.
		if (organization.getOrgCategory().equals(OrgCategoryEnum.DANGWEI.getValue())) {
			// The dataPath is cut at the org's own id and the leading part is split on "/" to get
			// the ancestor ids. Example: /-1/A/B/ for org B yields "", -1 and A. The empty segment
			// and -1 are skipped, and A is checked. Any DANGWEI ancestor makes the answer false.
			String[] parentIds = organization.getDataPath().split(organization.getOrgId())[0].split("[/]");
			for (String parentId : parentIds) {
				if (StringUtils.isNotEmpty(parentId) && !parentId.equals("-1")) {
					com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization1 = organizationService.getOrganization(parentId);
					if (organization1.getOrgCategory().equals(OrgCategoryEnum.DANGWEI.getValue())) {
						return new JsonObject(ParamMap.create("first", false).toMap());
					}
				}
			}
			return new JsonObject(ParamMap.create("first", true).toMap());
		} else {
			return new JsonObject(ParamMap.create("first", false).toMap());
		}

	}

	@ModelOperate
	@GetMapping("/getOrganizationInfo")
	@ApiOperation("信息采集获取党组织及其他附加信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgId", value = "党组织Id", paramType = "query", required = true), })
	public JsonObject getOrganizationUnitInfo(@ApiIgnore ValueMap valueMap) {
		ValueMap orgValueMap = organizationService.getOrgInfoByCollection(valueMap.getValueAsString("orgId"));
		return new JsonObject(orgValueMap);
	}

	@ModelOperate
	@PutMapping("updateOrgInfoByCollection")
	@ApiOperation("信息采集修改党组织及其他符加信息")
	public JsonObject updateOrgInfoByCollection(ValueMap valueMap) {
		// After saving, the open service's detail call is made for the same orgId; its result is
		// not used here.
		organizationService.updateOrgInfoByCollection(valueMap);
		openOrganizationService.getOrganizationDetail(valueMap.getValueAsString("orgId"));
		return JsonObject.SUCCESS;
	}

	/**
	 * 党组织列表查询
	 * 
	 * @param valueMap
	 * @param page
	 * @return
	 */
	@GetMapping("/organizationList")
	@ApiOperation("党组织列表查询【公共接口】")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "parentId", value = "上级党组织id", paramType = "query", required = true),
			@ApiImplicitParam(name = "orgCategorys", value = "组织类别", allowMultiple = true, paramType = "query"),
			@ApiImplicitParam(name = "drillType", value = "(默认查询当前党组织下一级 ,1 = 所有下级  2 = 所有下级不含本级)", paramType = "query"),
			@ApiImplicitParam(name = "orgName", value = "组织全称", paramType = "query"),
			@ApiImplicitParam(name = "shortName", value = "组织简称", paramType = "query"),
			@ApiImplicitParam(name = "parentOrgName", value = "上级组织简称查询", paramType = "query"),
			@ApiImplicitParam(name = "createTimeStart", value = "创建时间-开始", paramType = "query"),
			@ApiImplicitParam(name = "createTimeEnd", value = "创建时间-结束", paramType = "query"),
			@ApiImplicitParam(name = "isNotLinkHr", value = "查看未关联行政机构[1]，未选中则为空", paramType = "query"),
			@ApiImplicitParam(name = "isNotLinkUnit", value = "查看未关所在单位[1]，未选中则为空", paramType = "query")
	})
	public JsonObject organizationList(@ApiIgnore OrgQuery valueMap, @ApiIgnore Page page) {
		// Results are limited to orgs whose dataPath contains one of the caller's granted org ids.
		String userId = UserHodler.getUserId();
		List<Organization> scopeOrgList = authorityService.listAuthorityOrg(userId);
		String[] scopeOrgIds = scopeOrgList.stream().map(Organization::getOrgId).toArray(String[]::new);
		valueMap.setDataPathContains(scopeOrgIds);
		// parentOrgName is matched against the shortName of active orgs. No match returns that
		// empty result at once. Otherwise each match's dataPath, with "_" appended, becomes a
		// dataPaths filter.
		if (StringUtils.isNotEmpty(valueMap.getValueAsString("parentOrgName"))) {
			OrgQuery orgQuery = new OrgQuery();
			orgQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
			orgQuery.setShortName(valueMap.getValueAsString("parentOrgName"));
			ValueMapList valueMaps = organizationService.listOrganization(orgQuery, null);
			if (valueMaps == null || valueMaps.size() == 0) {
				return new JsonPageObject(page, valueMaps);
			}
			List<String> dataPaths = new ArrayList<>(valueMaps.size());
			valueMaps.convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new)
					.forEach(organization -> dataPaths.add(organization.getDataPath() + "_"));
			valueMap.put("dataPaths", dataPaths.toArray(new String[] {}));
		}

		// Adds 24 hours so the end day is inclusive. A midnight end date becomes the following
		// midnight.
		if (valueMap.getValueAsDate("createTimeEnd") != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(valueMap.getValueAsDate("createTimeEnd"));
			calendar.add(Calendar.HOUR, 24);
			valueMap.put("createTimeEnd", calendar.getTime());
		}
		valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
		// Any case variant of DANGGONGWEI in the array is rewritten in place to the enum value and
		// adds a managementCategory filter. Other categories pass unchanged.
		if (valueMap.getOrgCategorys() != null) {
			for (int i = 0; i < valueMap.getOrgCategorys().length; i++) {
				String orgCategory = valueMap.getOrgCategorys()[i];
				if (orgCategory.equalsIgnoreCase(OrgCategoryEnum.DANGGONGWEI.getValue())) {
					valueMap.getOrgCategorys()[i] = OrgCategoryEnum.DANGGONGWEI.getValue();
					valueMap.put("managementCategory", OrgCategoryEnum.DANGGONGWEI.getValue());
				}
			}
		}
		ValueMapList valueMaps = organizationService.listOrganization(valueMap, page);
		if (valueMaps != null && valueMaps.size() > 0) {
			for (ValueMap orgMap : valueMaps) {
				com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization convert = orgMap.convert(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new);

				// Rows stored as DANGWEI with a DANGGONGWEI managementCategory are shown with
				// DANGGONGWEI as their category.
				if (String.valueOf(OrgCategoryEnum.DANGGONGWEI.getValue())
						.equalsIgnoreCase(convert.getManagementCategory())) {
					orgMap.put("orgCategory", convert.getManagementCategory());
				}

				// 设置所在单位
				if (convert.getOrgUnitType() != null
						&& convert.getOrgUnitType().intValue() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {

					// Climbs parents while each one is also EQUAL_PARENT. The first ancestor with
					// another unit type supplies orgUnit. Example: child C (EQUAL_PARENT) → B
					// (EQUAL_PARENT) → A (another type) gives C the orgUnit of A. A missing
					// ancestor, or a chain that runs out of parents, leaves orgUnit unset. Each
					// level costs one lookup per row.
					String parentId = convert.getParentId();
					while (StringUtils.isNotEmpty(parentId)) {
						com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(parentId);
						if (organization == null) {
							break;
						}
						if (organization.getOrgUnitType() != null
								&& organization.getOrgUnitType().intValue() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {
							parentId = organization.getParentId();
						} else {
							parentId = null;
							orgMap.put("orgUnit", organization.getOrgUnit());
						}
					}
				}
			}
		}

		return new JsonPageObject(page, valueMaps);
	}

	/**
	 * 党组织列表查询【公共接口】 - 没有分页
	 * 
	 * @param valueMap
	 * @param page
	 * @return
	 */
	@GetMapping("/organizationListNoPage")
	@ApiOperation("党组织列表查询【公共接口】 - 没有分页")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "parentId", value = "上级党组织id", paramType = "query", required = true),
			@ApiImplicitParam(name = "orgCategorys", value = "组织类别", allowMultiple = true, paramType = "query"),
			@ApiImplicitParam(name = "drillType", value = "(默认查询当前党组织下一级 ,1 = 所有下级  2 = 所有下级不含本级)", paramType = "query"),
			@ApiImplicitParam(name = "orgName", value = "组织全称", paramType = "query"),
			@ApiImplicitParam(name = "shortName", value = "组织简称", paramType = "query"),
			@ApiImplicitParam(name = "parentOrgName", value = "上级组织简称查询", paramType = "query"),
			@ApiImplicitParam(name = "createTimeStart", value = "创建时间-开始", paramType = "query"),
			@ApiImplicitParam(name = "createTimeEnd", value = "创建时间-结束", paramType = "query"),
			@ApiImplicitParam(name = "isNotLinkHr", value = "查看未关联行政机构[1]，未选中则为空", paramType = "query"),
			@ApiImplicitParam(name = "isNotLinkUnit", value = "查看未关所在单位[1]，未选中则为空", paramType = "query")
	})
	public JsonObject organizationListNoPage(@ApiIgnore OrgQuery valueMap, @ApiIgnore Page page) {

		// Applies only the scope and active-state filters; none of organizationList's parent-name,
		// date or category handling. The query runs unpaged, and page only goes into the response
		// wrapper.
		String userId = UserHodler.getUserId();
		List<Organization> scopeOrgList = authorityService.listAuthorityOrg(userId);
		String[] scopeOrgIds = scopeOrgList.stream().map(Organization::getOrgId).toArray(String[]::new);
		valueMap.setDataPathContains(scopeOrgIds);
		valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
		ValueMapList valueMaps = organizationService.listOrganization(valueMap, null);

		return new JsonPageObject(page, valueMaps);
	}

	/**
	 * 迁移党组织
	 * 
	 * @param orgIds
	 * @param orgId
	 * @return
	 */
	@ModelOperate
	@PutMapping("/updateParentOrg")
	@ApiOperation("迁移党组织")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgIds", value = "要迁移的党组织ID集合", allowMultiple = true, paramType = "query", required = true),
			@ApiImplicitParam(name = "orgId", value = "新的党组织Id", paramType = "query", required = true)
	})
	public JsonObject updateParentOrg(String[] orgIds, String orgId) {
		if (null == orgIds || orgIds.length == 0) {
			return new JsonObject(null, -1, "迁移的党组织ID为空");
		}
		// The old and new path segments of the first org are merged, so the open service refreshes
		// both the former and the new ancestors. Example: segments -1, A, X before and -1, B, X
		// after give a set holding -1, A, B and X. Only orgIds[0]'s paths are used, even when
		// several orgs move.
		Set<String> dataPaths = new HashSet(
				Arrays.asList(organizationService.getOrganization(orgIds[0]).getDataPath().split("/")));
		try {
			// Any failure in the move or the sync is printed and returned as code -1 with the
			// exception message.
			organizationService.updateParentOrg(orgIds, orgId);
			dataPaths.addAll(new ArrayList<>(
					Arrays.asList(organizationService.getOrganization(orgIds[0]).getDataPath().split("/"))));
			openOrganizationService.updateOrganization(orgIds[0], dataPaths.toArray(new String[] {}));
			return new JsonObject(null, 0, "迁移成功");
		} catch (Exception e) {
			e.printStackTrace();
			return new JsonObject(null, -1, e.getMessage());
		}

	}

	/**
	 * 党组织更改排序（只能同级修改且 默认orderNum排序下可以修改 将1的排序修改成2的排序 并将2以后的排序顺序+1）
	 * 如果orgId2为空 则 orgId1设置为当前级别最大的排序+1
	 * 
	 * @return
	 */
	@ModelOperate
	@PutMapping("/order")
	@ApiOperation("党组织更改排序（只能同级修改且 默认orderNum排序下可以修改 将1的排序修改成2的排序 并将2以后的排序顺序+1） 如果orgId2为空 则 orgId1设置为当前级别最大的排序+1")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgId1", value = "拖拽的党组织id", paramType = "query", required = true),
			@ApiImplicitParam(name = "orgId2", value = "被挤下去的党组织id", paramType = "query")
	})
	public JsonObject order(String orgId1, String orgId2) {
		// The same-parent check runs only when orgId2 is given. Otherwise organization2 stays
		// null, and updateOrder receives that null.
		com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization1 = organizationService.getOrganization(orgId1);
		com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization2 = null;
		if (StringUtils.isNotEmpty(orgId2)) {
			organization2 = organizationService.getOrganization(orgId2);
			if (!organization1.getParentId().equals(organization2.getParentId())) {
				return new JsonObject(null, JsonObject.FAIL.getCode(), "非同级数据！不可移动。");
			}
		}

		organizationService.updateOrder(organization1, organization2);
		return JsonObject.SUCCESS;
	}

	/**
	 * 导入党组织信息下载模版
	 *
	 * @param response
	 * @throws Exception
	 */
	@GetMapping(value = "/loadExcelTemplate", produces = "application/octet-stream")
	@ApiOperation("下载excel导入模板")
	@ApiImplicitParams({})
	public void loadExcelTemplate(HttpServletResponse response, HttpServletRequest request) throws Exception {
		// The template's stored file id and name come from configuration item IMP002. Without a
		// file id, the request fails before anything is written.
		ValueMap configItemValue = ConfigUtils.getConfigItemValue("IMP002");
		String fileId = configItemValue.getValueAsString("fileId");
		if (StringUtils.isEmpty(fileId)) {
			throw new RuntimeException("未初始化导入模板");
		}
		String fileName = configItemValue.getValueAsString("fileName");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		// A timestamp is inserted before the extension, so name.xlsx becomes
		// name-yyyyMMddHHmmss.xlsx. A name without a dot makes substring throw.
		fileName = fileName.substring(0, fileName.lastIndexOf("."))
				+ "-" + sdf.format(new Date()) + fileName.substring(fileName.lastIndexOf("."));

		try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
			fileService.getOutputStream(fileId, baos);

			ByteArrayInputStream input = new ByteArrayInputStream(baos.toByteArray());
			Workbook workbook = new XSSFWorkbook(input);
			// The fourth sheet (index 3) is filled starting at row 1, which leaves row 0 of the
			// template untouched. Column 0 gets allName and column 1 gets orgId for every
			// non-DANGXIAOZU org, in descending orderNum order and without any scope filter.
			Sheet sheet = workbook.getSheetAt(3);
			OrgQuery orgQuery = new OrgQuery();
			orgQuery.put("orderNumSort", "desc");
			ValueMapList valueMaps = organizationService.listOrganization(orgQuery, null);

			int i = 1;
			for (ValueMap valueMap : valueMaps) {
				if (!valueMap.getValueAsString("orgCategory").equals(OrgCategoryEnum.DANGXIAOZU.getValue())) {
					Row row = sheet.createRow(i);
					Cell cell = row.createCell(0);
					cell.setCellValue(valueMap.getValueAsString("allName"));
					Cell cell1 = row.createCell(1);
					cell1.setCellValue(valueMap.getValueAsString("orgId"));
					i++;
				}

			}
			// Headers are set before the workbook body is written to the response stream.
			ExcelExportSXSSF.setHeader(fileName, response, request);
			workbook.write(response.getOutputStream());
		}
	}

	/**
	 * 检查数据合法性 检查机构名字范围 以及检查 父级是否符合子级关系
	 * 
	 * @param dataList
	 * @param errorList
	 * @param currOrgId
	 * @param isCheck
	 */
	List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> checkData(List<Map<String, Object>> dataList,
			List<String> errorList, String currOrgId, Boolean isCheck) {
		// Each row is checked in a fixed order: required columns, name uniqueness, parent
		// existence and permission, then parent/child category rules. The first failure writes its
		// message to the row's "导入结果" column, adds it to errorList and skips the row. Rows that
		// pass become Organization objects.
		String colName = "导入结果";
		List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> orgList = new ArrayList<>();
		Map<String, String> hasCacheOrgMap = new HashMap<>();
		Map<String, String> orgNameMap = new HashMap<>();
		OrgQuery orgQuery = null;
		ValueMapList parentOrgList = null;
		for (Map<String, Object> org : dataList) {
			if (StringUtils.isEmpty(
					ExcelUtils.getValueAsString(org, ImportColnumNameEnum.ORG_COL_NAME.getValue(), false, null, errorList))) {
				org.put(colName, ImportOrgMsgEnum.REQUIRED_ORG_NAME.getValue());
				errorList.add(ImportOrgMsgEnum.REQUIRED_ORG_NAME.getValue());
				continue;
			}

			if (StringUtils.isEmpty(
					ExcelUtils.getValueAsString(org, ImportColnumNameEnum.PARENT_ORG_COL_NAME.getValue(), false, null, errorList))) {
				org.put(colName, ImportOrgMsgEnum.REQUIRED_PARENT_ORG_NAME.getValue());
				errorList.add(ImportOrgMsgEnum.REQUIRED_PARENT_ORG_NAME.getValue());
				continue;
			}
			if (StringUtils.isEmpty(
					ExcelUtils.getValueAsString(org, ImportColnumNameEnum.ORG_TYPE_COL_NAME.getValue(), false, null, errorList))) {
				org.put(colName, ImportOrgMsgEnum.REQUIRED_PARENT_TYPE.getValue());
				errorList.add(ImportOrgMsgEnum.REQUIRED_PARENT_TYPE.getValue());
				continue;
			}

			String orgName = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.ORG_COL_NAME.getValue(), true, null, errorList);
			orgQuery = new OrgQuery();
			orgQuery.put("orgNameEquals", orgName);
			orgQuery.setOrgState(1);
			// A name must be new both among active orgs and among earlier accepted rows of the
			// same file.
			if (!organizationService.listOrganization(orgQuery, null).isEmpty() || orgNameMap.get(orgName) != null) {
				org.put(colName, ImportOrgMsgEnum.RE_USE_ORG_NAME.getValue());
				errorList.add(orgName + "——" + ImportOrgMsgEnum.RE_USE_ORG_NAME.getValue());
				continue;
			}
			// 校验上级单位是否存在和是否存在权限
			// 上级组织名称
			String parentOrgName = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.PARENT_ORG_COL_NAME.getValue(), false, null, errorList);

			orgQuery = new OrgQuery();
			orgQuery.put("orgNameEquals", parentOrgName);
			orgQuery.setOrgState(1);
			// The parent is looked up first among active orgs by exact full name. If none is
			// found, it falls back to an earlier accepted row of this file, through
			// hasCacheOrgMap.
			parentOrgList = organizationService.listOrganization(orgQuery, null);

			String parentId = null;
			// A parent found in the database must sit inside currOrgId's subtree, tested by its
			// dataPath containing currOrg's dataPath. A parent known only from the file leaves
			// parentId null, and only parentOrgName, stored below, names it.
			if (!parentOrgList.isEmpty() || hasCacheOrgMap.get(parentOrgName) != null) {
				if (!parentOrgList.isEmpty()) {
					com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization parentOrg = parentOrgList.get(0)
							.convert(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new);
					com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization currOrg = organizationService.getOrganization(currOrgId);
					if (!parentOrg.getDataPath().contains(currOrg.getDataPath())) {
						org.put(colName, ImportOrgMsgEnum.NO_POWER_IMPORT.getValue());
						errorList.add(ImportOrgMsgEnum.NO_POWER_IMPORT.getValue());
						continue;
					}
					parentId = parentOrg.getOrgId();
				}

			} else {
				org.put(colName, ImportOrgMsgEnum.ERROR_PARENT_ORG_NAME.getValue());
				errorList.add(orgName + "——" + ImportOrgMsgEnum.ERROR_PARENT_ORG_NAME.getValue());
				continue;
			}
			String orgCategory = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.ORG_TYPE_COL_NAME.getValue(), true,
					"orgCategory", errorList);
			// 上级组织的类型
			String parentOrgCategory = parentOrgList.isEmpty() ? hasCacheOrgMap.get(parentOrgName)
					: parentOrgList.get(0).convert(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new)
							.getOrgCategory();

			// 上级是党总支部 当前级和党支部相关
			if (OrgCategoryEnum.DANGZONGZHIBU.getValue().equalsIgnoreCase(parentOrgCategory)
					|| OrgCategoryEnum.LINSHIDANGZONGZHIBU.getValue().equalsIgnoreCase(parentOrgCategory)) {

				if (!OrgCategoryEnum.DANGZHIBU.getValue().equalsIgnoreCase(orgCategory)
						&& !OrgCategoryEnum.LINSHIDANGZHIBU.getValue().equalsIgnoreCase(orgCategory)
						&& !OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue().equalsIgnoreCase(orgCategory)
						&& !OrgCategoryEnum.LIANHEDANGZHIBU.getValue().equalsIgnoreCase(orgCategory)) {
					org.put(colName, orgName + "-" + ImportOrgMsgEnum.ERROR_PARENT_TYPE.getValue());
					errorList.add(orgName + "-" + ImportOrgMsgEnum.ERROR_PARENT_TYPE.getValue());
					continue;
				}
			} else {
				if (OrgCategoryEnum.DANGZHIBU.getValue().equalsIgnoreCase(parentOrgCategory)
						|| OrgCategoryEnum.LIANHEDANGZHIBU.getValue().equalsIgnoreCase(parentOrgCategory)
						|| OrgCategoryEnum.LINSHIDANGZHIBU.getValue().equalsIgnoreCase(parentOrgCategory)
						|| OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue().equalsIgnoreCase(parentOrgCategory)) {
					org.put(colName, ImportOrgMsgEnum.ERROR_PARENT_TYPE.getValue());
					errorList.add(ImportOrgMsgEnum.ERROR_PARENT_TYPE.getValue());
					continue;
				}
			}

			// 联系人名称
			String contactUser = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.PARTY_LINKMAN_COL_NAME.getValue(), false, null, errorList);
			// 联系人电话号码
			String contactPhone = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.LINKMAN_PHONE_COL_NAME.getValue(), false, null, errorList);
			// 组织简称
			String shortName = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.ORG_SHORT_COL_NAME.getValue(), false, null, errorList);
			// 中组部编号
			String zzbCode = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.ZZB_CODE.getValue(), false, null, errorList);
			// 日期
			Date approvalBuildingDate = ExcelUtils.getDateValue(org, ImportColnumNameEnum.APPROVAL_BUILDING_DATE.getValue(), false, null,
					errorList);
			// 文号
			String approvalBuildingFile = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.APPROVAL_BUILDING_FILE.getValue(), false, null,
					errorList);
			// 地址
			String partyOrgLocation = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.PARTY_ORG_LOCATION.getValue(), false, null, errorList);

			// 工作分类
			String workCategory = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.WORK_CATEGORY.getValue(), false, null, errorList);
			// 隶属关系
			String belongShip = ExcelUtils.getValueAsString(org, ImportColnumNameEnum.BELONG_SHIP.getValue(), false, null, errorList);
			// The short name falls back to the full name when its column is empty.
			com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = new com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization(parentId,
					orgName, orgCategory, null, contactUser, contactPhone);
			organization.setShortName(StringUtils.isEmpty(shortName) ? orgName : shortName);
			organization.put("parentOrgName", parentOrgName);
			organization.put("orgType", orgCategory);
			organization.put("zzbCode", zzbCode);
			organization.put("approvalBuildingDate", approvalBuildingDate);
			organization.put("approvalBuildingFile", approvalBuildingFile);
			organization.put("partyOrgLocation", partyOrgLocation);
			organization.put("workCategory", workCategory);
			organization.put("belongShip", belongShip);
			// An imported DANGGONGWEI row keeps DANGGONGWEI in both category and
			// managementCategory, with the enum's own spelling.
			if (OrgCategoryEnum.DANGGONGWEI.getValue().equalsIgnoreCase(orgCategory)) {
				organization.setOrgCategory(OrgCategoryEnum.DANGGONGWEI.getValue());
				organization.setManagementCategory(OrgCategoryEnum.DANGGONGWEI.getValue());
			}
			orgList.add(organization);
			// Records the accepted row so later rows can both name it as a parent and be rejected
			// as duplicates of it.
			hasCacheOrgMap.put(orgName, orgCategory);
			orgNameMap.put(orgName, orgName);
			logger.debug("正在检查的机构" + orgName);
			// isCheck only chooses which success message the row carries.
			if (isCheck) {
				org.put(colName, ImportOrgMsgEnum.CHECK_SUCCESS.getValue());
			} else {
				org.put(colName, ImportOrgMsgEnum.IMPORT_SUCCESS.getValue());
			}
		}
		return orgList;
	}

	/**
	 * 获取组织单位类型
	 * 
	 * @param orgUnitTypeStr
	 * @return
	 */
	private Integer getOrgUnitType(String orgUnitTypeStr) {
		// Maps the three fixed labels to 1, 2 and 3 and anything else to null. A null label
		// throws.
		if (orgUnitTypeStr.equals("与上级党组织相同")) {
			return 1;
		} else if (orgUnitTypeStr.equals("法人单位")) {
			return 2;
		} else if (orgUnitTypeStr.equals("联合支部")) {
			return 3;
		} else {
			return null;
		}
	}

	/**
	 * 获取组织级别
	 * 
	 * @param level
	 * @return
	 */
	private Integer getPartyLevel(String level) {
		Integer partyLevel = null;
		// A string switch throws NullPointerException on null. An unknown label leaves partyLevel
		// null.
		switch (level) {
		case "一级":
			partyLevel = 1;
			break;
		case "二级":
			partyLevel = 2;
			break;
		case "三级":
			partyLevel = 3;
			break;
		case "四级":
			partyLevel = 4;
			break;
		case "五级":
			partyLevel = 5;
			break;
		}
		return partyLevel;
	}

	/**
	 * 上传Excel文件 第一步
	 * 
	 * @param request
	 * @param file
	 * @return
	 */
	@ModelOperate
	@PostMapping("/uploadOrgExcel")
	@ApiOperation(value = "党组织信息导入", notes = "上传党组织Excel文件【第一步】")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgId", value = "导入选中的id", paramType = "query", required = true) })
	public JsonObject uploadOrgExcel(HttpServletRequest request, MultipartFile file, String orgId) {
		// Accepted only by a case-sensitive name suffix of xlsx or xls.
		if (!file.getOriginalFilename().endsWith("xlsx") && !file.getOriginalFilename().endsWith("xls")) {
			return new JsonObject(null, -1, "请上传正确的文件!");
		}
		String version = "";
		// "07" is passed to ExcelUtils for xlsx files. xls files get an empty version string.
		if (file.getOriginalFilename().endsWith("xlsx")) {
			version = "07";
		}
		List<String> errorList = new ArrayList<>();
		try {
			logger.debug("开始解析");
			Map<String, List<Map<String, Object>>> map = ExcelUtils.excelConversionMap(file.getInputStream(), version);
			// Only the sheet named "数据表" is read.
			List<Map<String, Object>> dataList = map.get("数据表");
			logger.debug("完成解析：" + dataList.size());
			List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> orgList = checkData(dataList,
					errorList, orgId, false);
			logger.debug("校验成功条数-----" + orgList.size());
			// A single invalid row rejects the whole file, and nothing is saved. The error list is
			// returned inside an ExcelResult marked "-1".
			if (!errorList.isEmpty()) {
				ExcelResult result = new ExcelResult("-1", errorList);
				return new JsonObject(result, JsonObject.FAIL.getCode(), null);
			} else {
				try {
					Date createDate = new Date();
					// All rows share one createTime, each gets a random UUID as orgCode, and every
					// row is set active with unit type EQUAL_PARENT.
					for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization : orgList) {
						organization.setCreateTime(createDate);
						organization.setOrgCode(UUID.randomUUID().toString());
						organization.setCreateUserId(UserHodler.getUserId());
						organization.setCreateUserName(UserHodler.getUserName());
						organization.setOrgType(organization.getOrgCategory());
						organization.setOrgState(OrgStateEnum.ACTIVE.getValue());
						organization.setOrgUnitType(OrgUnitTypeEnum.EQUAL_PARENT.getValue());
					}

					organizationService.cycleAddOrg(orgList);

					// The open service is updated with each new org's id and path segments after
					// cycleAddOrg, then refreshed with the same tree and list calls used by
					// delete.
					orgList.forEach(item -> {
						openOrganizationService.updateOrganizationDetail(item.getOrgId(), item.getDataPath().split("/"));
					});
					openOrganizationService.getAllTree();
					openOrganizationService.organizationList("-1", 2);
					return JsonObject.SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
					return new JsonObject(null, -1, "文件导入失败,请联系管理员检查原因" + e.getMessage());
				}

			}
		} catch (IOException e) {
			return new JsonObject(null, -1, e.getMessage());
		}
	}

	/**
	 * 导入党组织
	 * 
	 * @param token
	 * @param request
	 * @return
	 */
	@ModelOperate
	@PostMapping("/importOrgInfoList")
	@ApiOperation("导入党组织信息【第二步】")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "token", value = "token", paramType = "query", required = true) })
	public JsonObject importOrgInfoList(@RequestParam("token") String token, @ApiIgnore HttpServletRequest request) {
		// Expects a ValueMapList cached under token. The rows are stamped like uploadOrgExcel's,
		// except that orgUnitType is not set here.
		if (StringUtils.isEmpty(token)) {
			return new JsonObject(null, JsonObject.FAIL.getCode(), "token不能为空");
		}
		List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> orgList = ((ValueMapList) CacheHelper.get(token,
				ValueMapList.class))
				.convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new);
		try {
			Date createDate = new Date();
			for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization : orgList) {
				organization.setCreateTime(createDate);
				organization.setOrgCode(UUID.randomUUID().toString());
				organization.setCreateUserId(UserHodler.getUserId());
				organization.setCreateUserName(UserHodler.getUserName());
				organization.setOrgType(organization.getOrgCategory());
				organization.setOrgState(OrgStateEnum.ACTIVE.getValue());
			}
			organizationService.cycleAddOrg(orgList);

			for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization : orgList) {
				openOrganizationService.updateOrganizationDetail(organization.getOrgId(),
						organization.getDataPath().split("/"));

			}
			openOrganizationService.getAllTree();
			openOrganizationService.organizationList("-1", 2);
			// The cache entry is evicted only after a successful import, so a failed attempt
			// leaves it in place for another try with the same token.
			CacheHelper.evict(token);
			return JsonObject.SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return new JsonObject(null, -1, "文件导入失败,请联系管理员检查原因" + e.getMessage());
		}
	}

	@ModelOperate
	@PostMapping("/updatePath")
	@ApiOperation("手动调用从新组合dataPath")
	@ApiImplicitParams({@ApiImplicitParam(name = "startOrgId", value = "startOrgId", paramType = "query", required = true) })
	public JsonObject updatePath (String startOrgId){
		// Delegates the dataPath rebuild from startOrgId to the service.
		organizationService.updatePath(startOrgId);
		return JsonObject.SUCCESS;
	}

	@ModelOperate
	@GetMapping("/initOrderPath")
	@ApiOperation("手动调用生成OrderPath")
	public JsonObject updateOrderPath() {
		// Delegates the orderPath generation to the service and always reports success when no
		// exception escapes.
		organizationService.updateOrderPath();
		return JsonObject.SUCCESS;
	}

}
