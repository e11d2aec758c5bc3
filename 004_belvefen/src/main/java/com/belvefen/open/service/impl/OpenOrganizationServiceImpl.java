/*
 * Rebuilds cached views of the organization tree and of single organizations: each public method
 * clears a CacheHelper key, recomputes the data from the organization, committee and unit-link
 * services, and stores the result under that same key. updateOrganization chains the others: the
 * full tree, then the lazy tree and sorted child list for each id in pathList, then the root list
 * and the detail for orgId. updateOrganizationDetail runs only the per-path rebuild and the
 * detail. getCheckOrgChild builds the node-plus-children structure both lazy-tree methods share.
 * Calls made on this inside the class bypass the Spring proxy, so @Async does not apply to them,
 * and Java's reentrant monitor lets the nested synchronized calls proceed.
 */
package com.belvefen.open.service.impl;

import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationQuery;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.TreeNodeUtils;
import com.belvefen.open.service.OpenOrganizationService;
import com.belvefen.open.service.OpenPartyUserService;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLinkService;
import com.belvefen.pd.dj.common.module.partyorg.OrgNodeHasLoadingCache;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.web.OtherOrganizationTreeLazyLoadingController;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommitteeService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;
import com.belvefen.utils.BasicUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class OpenOrganizationServiceImpl implements OpenOrganizationService {

    @Autowired
    private OrganizationService organizationService;
    /**
     * The party-organization service of the same simple name, fully qualified to avoid an import
     * clash; it supplies the flat list and the child lookups, while the field above supplies the
     * full tree and the detail record.
     */
    @Autowired
    private com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService organizationService2;
    @Autowired
    private DefaultService defaultService;

    @Autowired
    private PartyOrgCommitteeService partyOrgCommitteeService;

    @Autowired
    private PartyOrgCommitteeMemberService partyOrgCommitteeMemberService;

    @Autowired
    private PartyOrgUnitLinkService partyOrgUnitLinkService;

    @Autowired
    private OpenPartyUserService openPartyUserService;

    @Async
    @Override
    public synchronized void updateOrganization(String orgId,String... pathList) {
        // An empty or null orgId returns before any cache entry is touched.
        if(StringUtils.isEmpty(orgId)) return;
        getAllTree();
        // A null or empty pathList skips the per-node rebuild, and null or "" entries inside it
        // are skipped one by one.
        if(pathList != null && pathList.length != 0){
            for(String id: pathList){
                if(id == null ||  "".equalsIgnoreCase(id)) continue;
                initLazyOrgTree(id);
                checksecondlist(id);
            }
        }
        // The list is always rebuilt from the root id "-1", whatever orgId was changed.
        organizationList("-1", 2);
        getOrganizationDetail(orgId);
    }

    @Override
    @Async
    public synchronized void updateOrganizationDetail(String orgId,String... pathList) {
        if(StringUtils.isEmpty(orgId)) return;
        if(pathList != null && pathList.length != 0){
            for(String id: pathList){
                if(id == null ||  "".equalsIgnoreCase(id)) continue;
                initLazyOrgTree(id);
                checksecondlist(id);
            }
        }
        getOrganizationDetail(orgId);
    }

    @Override
    @Async
    public synchronized void getAllTree() {
        // The same key string is cleared here and written at the end, so the two must be changed
        // together.
        CacheHelper.clear("open/organization/allTree");

        OrganizationQuery query = new OrganizationQuery();
        query.setIsDrill(true);
        List<TreeNodeUtils.Node<Organization>> nodes = organizationService.treeOrganizationByCache("-1", query, "orgId", "shortName", "parentId", "orgCategory", "dataPath");

        CacheHelper.put("open/organization/allTree", nodes);
    }

    /**
     * 初始化组织树
     * @param selectedId
     */
    @Override
    public void initLazyOrgTree(String selectedId) {
        // The key embeds selectedId as given, so a null id gives "selectedId=null" and an empty
        // one "selectedId=", while both are loaded as root "-1".
        CacheHelper.clear("open/organization/initLazyOrgTree?selectedId=" + selectedId);
        final String rootId = StringUtils.isEmpty(selectedId) ? "-1" : selectedId;
        List<BaseNode> tree = new ArrayList<BaseNode>();
        // With isCurrent true, each child's own children are also queried to set its loading flag.
        OrgNodeHasLoadingCache rootOrg = getCheckOrgChild(rootId,true);
        rootOrg = BasicUtils.getFirstParentChildCache(rootOrg);
        // A node without children gets them from checksecondlist, which as a side effect also
        // rewrites the checkLazyOrgTree entry for that node's id.
        if(rootOrg.getChildren() == null || rootOrg.getChildren().isEmpty()){
            rootOrg.setChildrenList(checksecondlist(rootOrg.getId()));
        }
        if(rootOrg.getChildren()!=null) {
            // The children are copied and sorted ascending by orderNum, e.g. 3, 1, 2 becomes 1, 2,
            // 3; the cast requires every child to be an OrgNodeHasLoadingCache.
            List<BaseNode> children = new ArrayList<>(rootOrg.getChildren());
            children.sort((o1, o2) -> {
                OrgNodeHasLoadingCache a = (OrgNodeHasLoadingCache) o1;
                OrgNodeHasLoadingCache b = (OrgNodeHasLoadingCache) o2;
            return a.getOrderNum() - b.getOrderNum();
        });
        rootOrg.setChildrenList(children);
    }
        // The cached value is a one-element list holding the root node with its sorted children.
        tree.add(rootOrg);

        CacheHelper.put("open/organization/initLazyOrgTree?selectedId=" + selectedId, tree);
    }

    @Override
    public List<BaseNode> checksecondlist(String selectedId) {
        CacheHelper.clear("open/organization/checkLazyOrgTree?selectedId=" + selectedId);
        List<BaseNode> children = new ArrayList<BaseNode>();
        final String rootId = StringUtils.isEmpty(selectedId) ? "-1" : selectedId;
        OrgNodeHasLoadingCache rootOrg = getCheckOrgChild(rootId,true);
        if(rootOrg.getChildren()!=null){
            children.addAll(rootOrg.getChildren());
            children.sort((o1, o2) -> {
                OrgNodeHasLoadingCache a = (OrgNodeHasLoadingCache) o1;
                OrgNodeHasLoadingCache b = (OrgNodeHasLoadingCache) o2;
                return a.getOrderNum()-b.getOrderNum();
            });
        }
        CacheHelper.put("open/organization/checkLazyOrgTree?selectedId=" + selectedId, children);
        return children;
    }


    /**
     * 组织树初始化加载列表数据
     * @param orgId
     */
    @Async
    @Override
    public synchronized void organizationList(String orgId,Integer drillType ) {
        // The key does not include orgId, so each call replaces the list for whatever parent was
        // passed last.
        CacheHelper.clear("open/organization/organizationList");
        OrgQuery valueMap = new OrgQuery();
        valueMap.setDrillType(drillType);
        valueMap.setParentId(orgId);
        // Only active organizations are listed, ordered ascending by path.
        valueMap.put("orderPathSort","asc");
        valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
        ValueMapList valueMaps = organizationService2.listOrganizationOnlyList(valueMap, null);

        CacheHelper.put("open/organization/organizationList", valueMaps);
    }


    @Override
    public void getOrganizationDetail(String orgId) {
        CacheHelper.clear("open/organization/getOrganizationDetail?selectedId=" + orgId);
        // The record is converted into the party-organization bean so that the leader names and
        // unit links can be added to it below.
        com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization = organizationService.getOrganization(orgId).convert(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new);
        // For a DANGGONGWEI management category, that category replaces orgCategory in the cached
        // detail.
        if(OrgCategoryEnum.DANGGONGWEI.getValue().equalsIgnoreCase(organization.getManagementCategory())){
            organization.setOrgCategory(organization.getManagementCategory());
        }

        //查询组织下的党组织书记
        ValueMap valueMap = new ValueMap();
        valueMap.put("orgId", orgId);
        ValueMapList list = partyOrgCommitteeService.listPartyOrgCommittee(valueMap, null);
        // Only the first committee row is used; with no committee, partyOrgLeader is left unset.
        if (!list.isEmpty()) {
            String committeeId = list.get(0).getValueAsString("committeeId");
            valueMap = new ValueMap();
            valueMap.put("committeeId", committeeId);
            ValueMapList committeeMember = partyOrgCommitteeMemberService.listPartyOrgCommitteeMember(valueMap, null);
            // Keeps the members whose partyDuty is one of the four listed codes and collects their
            // user ids in list order.
            List<String> userIds = committeeMember.stream().filter(entity -> entity.getValueAsString("partyDuty").equals("10101001") ||
                    entity.getValueAsString("partyDuty").equals("10201001") ||
                    entity.getValueAsString("partyDuty").equals("10301001") ||
                    entity.getValueAsString("partyDuty").equals("10401001")).map(val -> val.getValueAsString("userId")).collect(Collectors.toList());

            // Names are joined with commas, e.g. matches "A" then "B" give "A,B"; with no match
            // the leader stays null.
            String orgLeader = null;
            for (String userId : userIds) {
                ValueMap user = defaultService.get("K_USER", userId);
                if (orgLeader == null) {
                    orgLeader = user.getValueAsString("userName");
                } else {
                    orgLeader += "," + user.getValueAsString("userName");
                }
            }
            organization.setPartyOrgLeader(orgLeader);
        }

        // The organization's unit links are fetched without paging and stored in the detail map
        // under "unitLinkList".
        ValueMapList valueMapList = partyOrgUnitLinkService.listPartyOrgUnitLink(ParamMap.create("orgId", orgId).toMapBean(ValueMap::new), (Page) null);
        organization.put("unitLinkList",valueMapList);
        CacheHelper.put("open/organization/getOrganizationDetail?selectedId=" + orgId, organization);
    }


    /**
     * Builds a node for rootId and adds one child node per organization with state 1 in the five
     * listed categories whose parent is rootId, in query order; callers do the sorting. With
     * isCurrent true, each child is probed one level deeper by a call with false, which does not
     * recurse further.
     */
    public OrgNodeHasLoadingCache getCheckOrgChild(String rootId,Boolean isCurrent) {
        com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization rootOrganzation = organizationService2.getOrganization(rootId);
        OrgNodeHasLoadingCache rootOrg = new OrgNodeHasLoadingCache(rootOrganzation);

        OrgQuery query = new OrgQuery();
        query.setParentId(rootId);
        query.setOrgState(1);
        // Organizations of any other category never appear as children in the lazy trees.
        query.setOrgCategorys(new String[]{
                OrgCategoryEnum.DANGZU.getValue(),
                OrgCategoryEnum.DANGWEI.getValue(),
                OrgCategoryEnum.DANGGONGWEI.getValue(),
                OrgCategoryEnum.DANGZONGZHIBU.getValue(),
                OrgCategoryEnum.DANGZHIBU.getValue()});
        List<com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization> childOrg = organizationService2.listOrganizationInfo(query)
                .convertList(com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization::new);

        // Keyed by orgId so that a repeated row adds no second node, e.g. rows A, B, A give nodes
        // A and B.
        Map hasReturnOrgMap = new HashMap();
        for (com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization : childOrg) {
            if(hasReturnOrgMap.get(organization.getOrgId()) == null){
                OrgNodeHasLoadingCache orgNode = new OrgNodeHasLoadingCache(organization);
                // Each probe makes at least two service calls, so a root with 10 children costs at
                // least 2 + 10 × 2 = 22 calls.
                if(isCurrent){
                    OrgNodeHasLoadingCache child = getCheckOrgChild(organization.getOrgId(),false);
                    Boolean hasNodeChild = OtherOrganizationTreeLazyLoadingController.hasNodeChile(organization);
                    // Loading is set false only when the child has children of its own or
                    // hasNodeChile reports one; otherwise it keeps the value set by the
                    // constructor.
                    if((child.getChildren() != null && !child.getChildren().isEmpty()) || hasNodeChild){
                        orgNode.setLoading(false);
                    }
                }
                rootOrg.addChild(orgNode);
                hasReturnOrgMap.put(organization.getOrgId(),organization);
            }
        }

        return rootOrg;
    }
}
