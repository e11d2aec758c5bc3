/*
 * Serves the lazily loaded party organization tree for the party member menu, limited to what the
 * logged-in user is authorised to see. Both endpoints read the user's authorised organizations
 * from the authority service and use their data paths as scope paths. A child organization is
 * shown when it lies above or inside one of those paths. initsecondlist builds the single root
 * node and, when that root has no children yet, reuses checksecondlist to fill them.
 * checksecondlist loads one level of children through getCheckOrgChild, adds the synthetic 委员会,
 * 全体党员 and 未对应 nodes from addFakeNode, and sorts them: 委员会 first, then 全体党员, then the rest by
 * order number, with 未对应 last. The private HR id walkers collect unit ids from the org-user
 * service trees into a list the caller supplies.
 */
package com.belvefen.pd.dj.common.module.partyorg.web;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.OrgNodeHasLoading;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.utils.BasicUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 党组织树懒加载接口，党员菜单使用。
 */
@Api(tags = "党组织树懒加载接口-党员菜单使用")
@RestController("PartyMemberOrganizationTreeLazyLoadingController")
@ModelResource
@RequestMapping("/module/partymemberorganizationtreelazyloading")
public class PartyMemberOrganizationTreeLazyLoadingController {
    @Autowired
    private OrganizationService organizationService;

    @Autowired
    private AuthorityService authorityService;

    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;

    @Autowired
    private CrccOrgUserService crccOrgUserService;

    @Autowired
    private DefaultService defaultService;

    @Autowired
    private CrccreProperties crccreProperties;

    @GetMapping("/initsecondlist")
    @ApiOperation(value = "获取党组织树的二级党组织树 - 党员管理使用")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "selectedId", value = "选中的党组织Id", paramType = "query")
    )
    public JsonObject initsecondlist(@RequestParam String selectedId) {
        if (StringUtils.isEmpty(selectedId)) {
            selectedId = "-1";
        }

        // 定义空数组 用于存放构建好的树
        List<BaseNode> tree = new ArrayList<>();
        String userId = UserHodler.getUserId();
        // The user's authorised organizations, whose data paths become the scope paths that bound
        // the tree. With no authorised organization the response holds an empty tree.
        List<Organization> list = authorityService.listAuthorityOrg(userId);
        String[] scopePaths = list.stream().map(Organization::getDataPath).toArray(String[]::new);
        if (scopePaths != null && scopePaths.length > 0) {
            // 处理获取多个最小共同路径
            String parentOrgId = BasicUtils.getFirstParentId(scopePaths);
            // 构建根节点
            OrgNodeHasLoading rootOrg = new OrgNodeHasLoading(organizationService.getOrganization(parentOrgId));
            // When the root comes back without children, they are loaded with the checksecondlist
            // logic, so the first response already shows one level under the root.
            if (rootOrg.getChildren() == null || rootOrg.getChildren().isEmpty()) {
                List<BaseNode> res = (List<BaseNode>) this.checksecondlist(rootOrg.getId()).getData();
                rootOrg.setChildrenList(res);
            }

            List<BaseNode> children = new ArrayList<>(rootOrg.getChildren());
            // The 未对应 test runs first, so that node ends up last whatever it is compared with. 委员会
            // comes before 全体党员, and plain nodes go by ascending order number. For example, order
            // numbers 3 and 1 give 3-1=2, so the node numbered 1 comes first.
            children.sort((o1, o2) -> {
                OrgNodeHasLoading a = (OrgNodeHasLoading) o1;
                OrgNodeHasLoading b = (OrgNodeHasLoading) o2;
                if ("未对应".equalsIgnoreCase(a.getShortName())) {
                    return 1;
                }
                if ("未对应".equalsIgnoreCase(b.getShortName())) {
                    return -1;
                }
                if ("委员会".equalsIgnoreCase(a.getShortName())) {
                    return -1;
                }
                if ("委员会".equalsIgnoreCase(b.getShortName())) {
                    return 1;
                }

                if ("全体党员".equalsIgnoreCase(a.getShortName())) {
                    return -1;
                }
                if ("全体党员".equalsIgnoreCase(b.getShortName())) {
                    return 1;
                }
                return a.getOrderNum() - b.getOrderNum();
            });
            rootOrg.setChildrenList(children);
            // 一级党组织的子节点加入委员会
            if ("-1".equalsIgnoreCase(rootOrg.getId())) {
                // The top-level root "-1" gets a synthetic 委员会 child with id "-1_wyh" and data
                // path "/-1/-1_wyh/". It is inserted at index 0 after sorting so it stays first.
                // It is built here because addFakeNode never adds 委员会 for org "-1".
                com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organizationnew = new com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization();
                organizationnew.setParentId("-1");
                organizationnew.setOrgId("-1_wyh");
                organizationnew.setDataPath("/-1/" + organizationnew.getOrgId() + "/");
                organizationnew.setOrgCategory("委员会");
                organizationnew.setOrgName("委员会");
                organizationnew.setShortName("委员会");
                BaseNode n = new OrgNodeHasLoading(organizationnew);
                List<BaseNode> children1 = new ArrayList<>(rootOrg.getChildren());
                children1.add(0, n);
                rootOrg.setChildrenList(children1);
            }
            // The returned tree holds at most one node, the root.
            tree.add(rootOrg);
        }
        return new JsonObject(tree);
    }

    @GetMapping("/checksecondlist")
    @ApiOperation(value = "点击党组织树的二级党组织节点 - 党员管理使用")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "selectedId", value = "选中的党组织Id", paramType = "query")
    )
    public JsonObject checksecondlist(@RequestParam String selectedId) {
        // An empty selectedId loads the children of the top-level organization "-1".
        String rootId = StringUtils.isEmpty(selectedId) ? "-1" : selectedId;
        String userId = UserHodler.getUserId();
        List<Organization> list = authorityService.listAuthorityOrg(userId);
        String[] scopePaths = list.stream().map(Organization::getDataPath).toArray(String[]::new);
        if (scopePaths != null && scopePaths.length > 0) {

            // 将scopePaths当做条件去树形展开子节点，
            OrgNodeHasLoading rootOrg = this.getCheckOrgChild(rootId, scopePaths, true);
            // When the node has no child list, the response is an empty JsonObject rather than an
            // empty list.
            if (rootOrg.getChildren() != null) {
                // Synthetic nodes are appended to this copy before sorting, so the comparator
                // places 委员会 and 全体党员 ahead of the real children and 未对应 at the end.
                List<BaseNode> children = new ArrayList<>(rootOrg.getChildren());

                // 按组织类别加入【委员会】、【全体党员】、【未对应】节点
                addFakeNode(selectedId, children, scopePaths);
                children.sort((o1, o2) -> {
                    OrgNodeHasLoading a = (OrgNodeHasLoading) o1;
                    OrgNodeHasLoading b = (OrgNodeHasLoading) o2;
                    if ("未对应".equalsIgnoreCase(a.getShortName())) {
                        return 1;
                    }
                    if ("未对应".equalsIgnoreCase(b.getShortName())) {
                        return -1;
                    }
                    if ("委员会".equalsIgnoreCase(a.getShortName())) {
                        return -1;
                    }
                    if ("委员会".equalsIgnoreCase(b.getShortName())) {
                        return 1;
                    }

                    if ("全体党员".equalsIgnoreCase(a.getShortName())) {
                        return -1;
                    }
                    if ("全体党员".equalsIgnoreCase(b.getShortName())) {
                        return 1;
                    }
                    return a.getOrderNum() - b.getOrderNum();
                });
                rootOrg.setChildrenList(children);
                // The response data is the sorted child list itself, which initsecondlist casts
                // back to List<BaseNode>.
                return new JsonObject(children);
            }
        }
        return new JsonObject();
    }

    /**
     * Appends up to three synthetic children for the selected organization, and only when its data
     * path contains at least one scope path. 委员会 is added for DANGWEI, DANGGONGWEI, DANGZONGZHIBU
     * and DANGZHIBU, except for org "-1". 全体党员 is added only for DANGZHIBU. 未对应 is added for
     * DANGWEI, DANGGONGWEI and LINSHIDANGWEI when checkHaveNoLinkPerOrg allows it.
     */
    private void addFakeNode(String selectedId, List<BaseNode> list, String[] scopePaths) {

        com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(selectedId);
        // The flags keep each synthetic node to a single copy when several scope paths match the
        // same organization.
        Boolean isWYH = false;
        Boolean isQTDY = false;
        Boolean isWDY = false;

        for (String scopePath : scopePaths) {
            // This is a substring test. A data path "/-1/10/20/" contains the scope path
            // "/-1/10/", so an organization below an authorised one qualifies.
            if (organization.getDataPath().contains(scopePath)) {
                String orgCategory = organization.getOrgCategory();
                //委员会
                if (!isWYH && (orgCategory.equals(OrgCategoryEnum.DANGWEI.getValue()) || orgCategory
                                .equals(OrgCategoryEnum.DANGGONGWEI.getValue()) || orgCategory.equals(OrgCategoryEnum.DANGZONGZHIBU.getValue())
                                || orgCategory.equals(OrgCategoryEnum.DANGZHIBU.getValue())) && !"-1"
                        .equals(organization.getOrgId())) {
                    com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organizationnew = new com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization(
                            organization);
                    organizationnew.setParentId(organization.getOrgId());
                    // The id is orgId + category + "_wyh". The data path extends the selected
                    // organization's path with that id, and the parent is the selected
                    // organization, so the node sits one level under it. For example, org "20"
                    // with path "/-1/20/" gives the path "/-1/20/20" + category + "_wyh/".
                    organizationnew.setOrgId(organization.getOrgId() + orgCategory + "_wyh");
                    organizationnew.setDataPath(organization.getDataPath() + organizationnew.getOrgId() + "/");
                    organizationnew.setOrgCategory("委员会");
                    organizationnew.setOrgName("委员会");
                    organizationnew.setShortName("委员会");
                    BaseNode n = new OrgNodeHasLoading(organizationnew);
                    list.add(n);
                    isWYH = true;
                }
                //全体党员
                if (!isQTDY && orgCategory.equals(OrgCategoryEnum.DANGZHIBU.getValue())) {
                    com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organizationnew = new com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization(
                            organization);
                    organizationnew.setParentId(organization.getOrgId());
                    // This uses the same id and path scheme with the suffix "_qtdy", so it cannot
                    // collide with the 委员会 node of the same organization.
                    organizationnew.setOrgId(organization.getOrgId() + orgCategory + "_qtdy");
                    organizationnew.setDataPath(organization.getDataPath() + organizationnew.getOrgId() + "/");
                    organizationnew.setOrgCategory("全体党员");
                    organizationnew.setOrgName("全体党员");
                    organizationnew.setShortName("全体党员");
                    BaseNode n = new OrgNodeHasLoading(organizationnew);
                    list.add(n);
                    isQTDY = true;
                }
                //未对应 需要判断关联信息
                if (orgCategory.equals(OrgCategoryEnum.DANGWEI.getValue()) || orgCategory
                        .equals(OrgCategoryEnum.DANGGONGWEI.getValue()) || orgCategory
                        .equals(OrgCategoryEnum.LINSHIDANGWEI.getValue())) {
                    // checkHaveNoLinkPerOrg returns false only for a node whose id is "-1", so the
                    // top-level organization never gets a 未对应 node.
                    boolean chHaveNoLinkPartyer = checkHaveNoLinkPerOrg(new OrgNodeHasLoading(organization));
                    //非一级党组织时
                    if (!isWDY && chHaveNoLinkPartyer) {
                        com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organizationNoLink = new com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization(
                                organization);
                        organizationNoLink.setParentId(organization.getOrgId());
                        organizationNoLink.setOrgId(organization.getOrgId() + orgCategory + "_wdy");
                        organizationNoLink
                                .setDataPath(organization.getDataPath() + organizationNoLink.getOrgId() + "/");
                        organizationNoLink.setOrgCategory("未对应");
                        organizationNoLink.setOrgName("未对应");
                        organizationNoLink.setShortName("未对应");
                        BaseNode n = new OrgNodeHasLoading(organizationNoLink);
                        list.add(n);
                        isWDY = true;
                    }
                }
            }
        }
    }


    /**
     * @param rootId     获取当前组织的一级子节点
     * @param scopePaths 权限集合
     * @return 带有子节点的当前组织节点
     */
    private OrgNodeHasLoading getCheckOrgChild(String rootId, String[] scopePaths, Boolean isCurrent) {
        //父级树形
        com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization rootOrganzation = organizationService
                .getOrganization(rootId);
        OrgNodeHasLoading rootOrg = new OrgNodeHasLoading(rootOrganzation);
        // Only direct children of rootId with orgState 1 are fetched, so each call expands one
        // level.
        OrgQuery query = new OrgQuery();
        query.setParentId(rootId);
        query.setOrgState(1);
        List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> childOrg = organizationService
                .listOrganization(query, null)
                .convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new);
        // Keyed by orgId, so a child matched by several scope paths is added once. Children keep
        // the order in which a scope path first matches them.
        Map hasReturnOrgMap = new HashMap<String, com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization>();
        for (String scopePath : scopePaths) {
            for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization : childOrg) {
                OrgNodeHasLoading orgNode = new OrgNodeHasLoading(organization);
                //非党小组节点设置为不加载
                if (organization.getOrgCategory() != null && !organization.getOrgCategory()
                        .equalsIgnoreCase(OrgCategoryEnum.DANGXIAOZU.getValue())) {
                    // A child with a non-null category other than DANGXIAOZU has loading set to
                    // false. A child with a null category or DANGXIAOZU keeps the node's default.
                    orgNode.setLoading(false);
                }
                //当前组织是权限组织的上级
                if (scopePath.contains(organization.getDataPath()) && !organization.getDataPath()
                        .equalsIgnoreCase(scopePath) && hasReturnOrgMap.get(organization.getOrgId()) == null) {
                    // The child's path is a strict part of the scope path, so it is an ancestor of
                    // an authorised organization. For example, scope "/-1/10/20/" keeps child
                    // "/-1/10/" so the user can drill down to it.
                    rootOrg.addChild(orgNode);
                    hasReturnOrgMap.put(organization.getOrgId(), organization);
                    continue;
                }
                // 子组织都属于人员的权限范围之内，直接添加
                if (organization.getDataPath().contains(scopePath) && hasReturnOrgMap.get(organization.getOrgId())
                        == null) {
                    // The child is the authorised organization or lies below it. For example,
                    // scope "/-1/10/" keeps child "/-1/10/30/". A sibling such as "/-1/11/"
                    // matches neither test and is left out.
                    rootOrg.addChild(orgNode);
                    hasReturnOrgMap.put(organization.getOrgId(), organization);
                }
            }
        }
        return rootOrg;
    }

    /**
     * 判断组织是否需要加入【未对应】节点
     */
    public boolean checkHaveNoLinkPerOrg(OrgNodeHasLoading orgNode) {
        // 一级党组织跳过
        if ("-1".equals(orgNode.getId())) {
            // Only the top-level id is excluded. Any other id, including an empty one, yields
            // true.
            return false;
        }
        return true;
    }

    /**
     * Collects unit ids into orgIdlist by type. Type 1 adds unitId and every id in its
     * secondUnitTree subtree. Type 2 walks the next-level units and recurses on each with that
     * unit's own type. Type 3 adds unitId alone. Any other type value adds nothing.
     */
    private void filterHrOrgId(List<String> orgIdlist, String unitId, Integer type, String providerId) {

        if (type == 1) {
            orgIdlist.add(unitId);
            OrgInfo orgInfo = crccOrgUserService.secondUnitTree(providerId, unitId);
            listAllIds(orgIdlist, orgInfo.getChildren());
        } else if (type == 2) {
            List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId, unitId);
            for (OrgInfo orgInfo : orgInfos) {
                // unitId is appended once per next-level unit, so it appears as many times as it
                // has children, and not at all when it has none.
                orgIdlist.add(unitId);
                this.filterHrOrgId(orgIdlist, orgInfo.getId() + "", orgInfo.getType(), providerId);
            }
        } else if (type == 3) {
            orgIdlist.add(unitId);
        }
    }

    /**
     * Follows the same walk as filterHrOrgId, but ids contained in linkUnitId are not added.
     */
    private void filterHrOrgIdFilterUnitId(List<String> orgIdlist, String unitId, Integer type, String providerId,
                                           Set<String> linkUnitId) {

        if (type == 1) {
            if (!linkUnitId.contains(unitId)) {
                orgIdlist.add(unitId);
            }

            // For type 1 an excluded unitId is skipped, yet its subtree is still walked and each
            // descendant is tested on its own.
            OrgInfo orgInfo = crccOrgUserService.secondUnitTree(providerId, unitId);
            listAllIdsFilterUnitId(orgIdlist, orgInfo.getChildren(), linkUnitId);

        } else if (type == 2) {
            List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId, unitId);
            for (OrgInfo orgInfo : orgInfos) {
                // For type 2 an excluded unitId also stops the recursion, so none of its
                // next-level units are visited.
                if (!linkUnitId.contains(unitId)) {
                    orgIdlist.add(unitId);
                    this.filterHrOrgIdFilterUnitId(orgIdlist, orgInfo.getId() + "", orgInfo.getType(), providerId,
                            linkUnitId);
                }
            }
        } else if (type == 3) {
            if (!linkUnitId.contains(unitId)) {
                orgIdlist.add(unitId);
            }
        }
    }

    private void listAllIdsFilterUnitId(List<String> orgIdlist, List<Map<String, Object>> list,
                                        Set<String> linkUnitId) {
        // This is a depth-first walk over maps carrying "id" and "children". An id found in
        // linkUnitId drops that node together with its whole subtree. For example, with linkUnitId
        // {"5"}, a node 5 with child 6 adds neither.
        for (Map map : list) {
            if (!linkUnitId.contains(map.get("id").toString())) {
                orgIdlist.add(map.get("id").toString());
                if (map.get("children") != null) {
                    this.listAllIdsFilterUnitId(orgIdlist, (List<Map<String, Object>>) map.get("children"),
                            linkUnitId);
                }
            }
        }
    }

    private void listAllIds(List<String> orgIdlist, List<Map<String, Object>> list) {
        // This is a pre-order walk that adds each map's "id" as a string before its children's
        // ids. A map without "children" ends that branch.
        for (Map map : list) {
            orgIdlist.add(map.get("id").toString());
            if (map.get("children") != null) {
                this.listAllIds(orgIdlist, (List<Map<String, Object>>) map.get("children"));
            }
        }

    }

}
