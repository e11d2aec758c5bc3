/*
 * Builds party-organisation trees and party-member lists and stores each result in CacheHelper
 * under an "open/partyUser/..." key, clearing that key before the result is rebuilt. Trees start
 * from an organisation id ("-1" when none is given). getCheckOrgChild loads one level of active
 * child organisations, and checkPartyUserTree adds synthetic "委员会", "全体党员" and "未对应" nodes through
 * addFakeNode and sorts the level. getPartyUserTreeAll repeats this recursively for the whole
 * tree. Member data comes from the organisation-user, committee-member, HR-link and external
 * org-user services, with the HR-link id strings split on underscores.
 */
package com.belvefen.open.service.impl;

import com.belvefen.crccre.orguser.bean.DwEducation;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.open.service.OpenPartyUserService;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.OrgNodeHasLoading;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyorg.web.OrganizationController;
import com.belvefen.pd.dj.common.module.partyorg.web.PartyMemberOrganizationTreeLazyLoadingController;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.query.OrganizationUserCacheQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommittee.service.PartyOrgCommitteeService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMember;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;
import com.belvefen.utils.BasicUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class OpenPartyUserServiceImpl implements OpenPartyUserService {

    @Autowired
    private OrganizationService organizationService;


    @Autowired
    private PartyMemberOrganizationTreeLazyLoadingController partyMemberOrganizationTreeLazyLoadingController;

    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;

    @Autowired
    private OrganizationUserService organizationUserService;

    @Autowired
    private OrganizationController organizationController;

    @Autowired
    private UserService userService;

    @Autowired
    private PartyOrgCommitteeMemberService partyorgcommitteememberService;

    @Autowired
    private CrccOrgUserService crccOrgUserService;
    @Autowired
    private PartyOrgCommitteeService partyOrgCommitteeService;

    @Autowired
    private DefaultService defaultService;

    @Override
    @Async
    public synchronized void  updateUserCache(String userId) {
        getPartyUserList();
        getPartyUserInfo(userId);
    }

    @Override
    @Async
    public synchronized void  updateCommittee(String committeeId) {
    }

    /**
     * 获取党员树
     */
    @Override
    public void getPartyUserTreeAll() {
        // The cached value is a fully expanded tree. Each node below the root level costs one
        // checkPartyUserTree call with its own organisation queries, so the cost grows with the
        // number of organisations.
        CacheHelper.clear("open/partyUser/getPartyUserTreeAll");
        List<BaseNode> baseNodes = initPartyUserTree("-1");
        // initPartyUserTree returns a one-element list holding the root. Expanding it replaces the
        // children it already set with a fresh checkPartyUserTree result for the root id.
        baseNodes.forEach(e -> {
            setChildNode(e);
        });
        CacheHelper.put("open/partyUser/getPartyUserTreeAll", baseNodes);
    }

    /**
     * Depth-first: recursion goes as deep as the organisation tree. Children are attached only
     * after their own subtrees are complete. A null node or a node without an id stops that
     * branch.
     */
    private void setChildNode(BaseNode baseNode) {
        if (baseNode == null || baseNode.getId() == null) {
            return;
        }
        // Each level gets the synthetic nodes from addFakeNode as well as real child
        // organisations, and the recursion also descends into those synthetic nodes.
        List<BaseNode> baseNodes1 = checkPartyUserTree(baseNode.getId());
        baseNodes1.forEach(e -> {
            setChildNode(e);
        });
        baseNode.setChildrenList(baseNodes1);
    }

    @Override
    public List<BaseNode> initPartyUserTree(String selectedId) {
        CacheHelper.clear("open/partyUser/initLazyOrgTree?selectedId=" + selectedId);
        // An empty or null selectedId falls back to "-1", but the cache key still uses selectedId
        // as passed.
        String rootId = StringUtils.isEmpty(selectedId) ? "-1" : selectedId;
        List<BaseNode> tree = new ArrayList<BaseNode>();

        OrgNodeHasLoading rootOrg = getCheckOrgChild(rootId, true);
        // Only when the root has no children from the active-organisation query is the level
        // reloaded through checkPartyUserTree. That method also adds synthetic nodes, which the
        // plain child load does not.
        rootOrg = BasicUtils.getFirstParentChild(rootOrg);
        //初始化树时，先加载根节点，在加载根节点下级节点
        if (rootOrg.getChildren() == null || rootOrg.getChildren().isEmpty()) {
            List<BaseNode> res = checkPartyUserTree(rootOrg.getId());
            rootOrg.setChildrenList(res);
        }
        List<BaseNode> children = new ArrayList<>(rootOrg.getChildren());
        // The order is "委员会" first, then "全体党员", then real organisations by ascending orderNum,
        // then "未对应" last. Example: [X(order 2), 未对应, 委员会, Y(order 1), 全体党员] becomes [委员会, 全体党员,
        // Y, X, 未对应]. The cast needs every child to be an OrgNodeHasLoading.
        children.sort((o1, o2) -> {
            OrgNodeHasLoading a = (OrgNodeHasLoading) o1;
            OrgNodeHasLoading b = (OrgNodeHasLoading) o2;
            if ("未对应".equalsIgnoreCase(a.getShortName())) return 1;
            if ("未对应".equalsIgnoreCase(b.getShortName())) return -1;
            if ("委员会".equalsIgnoreCase(a.getShortName())) return -1;
            if ("委员会".equalsIgnoreCase(b.getShortName())) return 1;
            if ("全体党员".equalsIgnoreCase(a.getShortName())) return -1;
            if ("全体党员".equalsIgnoreCase(b.getShortName())) return 1;
            return a.getOrderNum().intValue() - b.getOrderNum().intValue();
        });
        rootOrg.setChildrenList(children);
        tree.add(rootOrg);
        CacheHelper.put("open/partyUser/initLazyOrgTree?selectedId=" + selectedId, tree);
        return tree;
    }

    @Override
    public List<BaseNode> checkPartyUserTree(String selectedId) {
        CacheHelper.clear("open/partyUser/checkLazyOrgTree?selectedId=" + selectedId);
        List<BaseNode> children = new ArrayList<>();
        String rootId = StringUtils.isEmpty(selectedId) ? "-1" : selectedId;
        OrgNodeHasLoading rootOrg = getCheckOrgChild(rootId, true);
        if (rootOrg.getChildren() != null) {
            children.addAll(rootOrg.getChildren());
            // selectedId is passed here as given, not the "-1" fallback held in rootId.
            addFakeNode(selectedId, children);
            // Same ordering as in initPartyUserTree, so lazy-loaded levels and the initial level
            // sort alike.
            children.sort((o1, o2) -> {
                OrgNodeHasLoading a = (OrgNodeHasLoading) o1;
                OrgNodeHasLoading b = (OrgNodeHasLoading) o2;
                if ("未对应".equalsIgnoreCase(a.getShortName())) return 1;
                if ("未对应".equalsIgnoreCase(b.getShortName())) return -1;
                if ("委员会".equalsIgnoreCase(a.getShortName())) return -1;
                if ("委员会".equalsIgnoreCase(b.getShortName())) return 1;
                if ("全体党员".equalsIgnoreCase(a.getShortName())) return -1;
                if ("全体党员".equalsIgnoreCase(b.getShortName())) return 1;
                return a.getOrderNum().intValue() - b.getOrderNum().intValue();
            });
            rootOrg.setChildrenList(children);
        }
        CacheHelper.put("open/partyUser/checkLazyOrgTree?selectedId=" + selectedId, children);
        return children;
    }

    @Override
    @Async
    public synchronized void getPartyUserList()
    {
        CacheHelper.clear("open/partyUser/getPartyUserList" );
        ValueMap userQuery = new ValueMap();
        // Only users with userState 1 are listed. The list is rebuilt from the
        // OrganizationUserCacheQuery on every call.
        userQuery.put("userState",1);
        ValueMapList partyUserList = defaultService.list(defaultService.getQuery(OrganizationUserCacheQuery.class, userQuery));
        // When both rows have an orderPath, they are ordered by plain string comparison, so "10"
        // sorts before "9". If either orderPath is null, the comparator returns -1.
        partyUserList.sort((a, b) -> {
            int i = -1;
            if (a.getValueAsString("orderPath") != null && b.getValueAsString("orderPath") != null) {
                i = a.getValueAsString("orderPath").compareTo(b.getValueAsString("orderPath"));
            }
            return i;
        });
        CacheHelper.put("open/partyUser/getPartyUserList" , partyUserList);
    }

    @Override
    public void getCommitteeUserList(String selectId) {
        CacheHelper.clear("open/partyUser/getCommitteeUserList?selectedId=" + selectId);
        ValueMapList res = new ValueMapList();
        ValueMap commQuery = new ValueMap();
        commQuery.put("orgId", selectId);
        // Only the first committee returned for the organisation is used. If the organisation has
        // none, an empty list is cached.
        ValueMapList committeeList = partyOrgCommitteeService.listPartyOrgCommittee(commQuery,null);
        if (!committeeList.isEmpty()) {
            String committeeId=committeeList.get(0).getValueAsString("committeeId");
            ValueMap parameterMap = new ValueMap();
            parameterMap.put("committeeId",committeeId);
            // The member rows in result keep this ascending orderNum order, and the final list
            // follows it.
            parameterMap.put("orderNumSort","asc");
            ValueMapList result = partyorgcommitteememberService.listPartyOrgCommitteeMember(parameterMap, null);
            if (result != null && result.size() > 0) {
                OrgUserQuery query = new OrgUserQuery();
                String[] userIds = result.stream().map(item -> item.getValueAsString("userId")).toArray(String[]::new);
                query.setUserIds(userIds);
                query.put("userNameLike", parameterMap.getValueAsString("userNameLike"));
                query.put("idCardNumLike", parameterMap.getValueAsString("idCardNum"));
                // users comes from organisation-user records and valueMapList from the plain user
                // table. A user found in both gets the organisation-user fields merged in.
                // Otherwise the external org-user service supplies path and workPost.
                ValueMapList users = organizationUserService.listOrganizationUser(query, null);
                ValueMapList valueMapList = userService.listUser(query, null);


                // buildPartyDuty may replace the list, so the loop below works on the returned
                // list.
                valueMapList=organizationUserService.buildPartyDuty(valueMapList,parameterMap.getValueAsString("dutyName"));
                for (ValueMap valueMap : valueMapList) {
                    String userId = valueMap.getValueAsString("userId");
                    List<ValueMap> collect = users.stream().filter(item -> item.getValueAsString("userId").equals(userId)).collect(Collectors.toList());
                    if (collect == null || collect.size() == 0) {
                        try {
                            // The org path is built from the user's first position only. An empty
                            // position list or any service failure is printed, and the user is
                            // kept without path or workPost.
                            List<PositionInfo> positionInfos = crccOrgUserService.listUserPosition(valueMap.getValueAsString("createUserName"), (String) valueMap.get("userId"));
                            List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(valueMap.getValueAsString("createUserName"), String.valueOf(positionInfos.get(0).getId()));
                            valueMap.put("path", BasicUtils.getOrgPath(orgPath));
                            valueMap.put("workPost", BasicUtils.getOrgPosition(orgPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Several organisation-user rows can share a userId, and only the first
                        // one is merged.
                        valueMap.putAll(collect.get(0));
                    }
                }
                // Collectors.toMap throws IllegalStateException if two rows share a userId. A null
                // userId in any row also fails here.
                Map<String, ValueMap> userMap = valueMapList.stream().collect(Collectors.toMap(item -> item.getValueAsString("userId"), item -> item));
                // Each committee-member row gets the user fields merged in and is kept. Members
                // whose user was not found are dropped, so the result holds only members with user
                // data, in committee order.
                for (ValueMap valueMap : result) {
                    ValueMap user = userMap.get(valueMap.convert(PartyOrgCommitteeMember.class).getUserId());
                    if (user != null) {
                        valueMap.putAll(user);
                        res.add(valueMap);
                    }
                }
            }
        }

        CacheHelper.put("open/partyUser/getCommitteeUserList?selectedId=" + selectId, res);
    }

    @Override
    public List<ValueMap> getNoPondUserList(String selectId) {
        CacheHelper.clear("open/partyUser/getNoBondUserList?selectedId=" + selectId);

        //根据当前机构orgid获取下级机构关联的hr层级信息
        String[] childLinkUnitIds = null;
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(selectId);
        // The direct child organisations of selectId are loaded first. The middle id of each HR
        // link they own goes into childLinkUnitIds for the lookup further down.
        ValueMapList listOrganization = organizationService.listOrganizationInfo(orgQuery);
        if (listOrganization != null && !listOrganization.isEmpty()) {
            ValueMap query = new ValueMap();
            query.put("orgIds", listOrganization.convertList(Organization::new).stream().map(item -> item.getOrgId()).toArray(String[]::new));
            ValueMapList childLinkUnitList = partyOrgHrLinkService.listAllPartyOrgHrLink(query);
            if (childLinkUnitList != null && !childLinkUnitList.isEmpty()) {
                List<PartyOrgHrLink> partyOrgHrLinks = childLinkUnitList.convertList(PartyOrgHrLink::new);
                // Only hrOrgIds with exactly three underscore parts count. Other links are skipped
                // here, not rejected.
                childLinkUnitIds = partyOrgHrLinks.stream().filter(item -> item.getHrOrgId() != null && item.getHrOrgId().split("_").length == 3).map(item -> item.getHrOrgId().split("_")[1]).toArray(String[]::new);
            }
        }
        if (childLinkUnitIds == null) {
            // The lookup below always receives an array, empty when there are no child
            // organisations or usable links.
            childLinkUnitIds = new String[]{};
        }


        ValueMap query = new ValueMap();
        query.put("orgId", selectId);
        ValueMapList orgHrLinkAll = partyOrgHrLinkService.listAllPartyOrgHrLink(query);
        List<String> hrPartyerIds = new ArrayList<>();


        for (ValueMap orgHrLink : orgHrLinkAll) {
            String hrOrgId = orgHrLink.getValueAsString("hrOrgId");
            // This parse is outside the try block. An hrOrgId with fewer than three parts or a
            // non-numeric type throws, and the whole method fails. Integer == 4 compares the
            // unboxed value.
            if (Integer.valueOf(hrOrgId.split("_")[2]) == 4) { //unitType为党员的，直接取其id
                hrPartyerIds.add(hrOrgId.split("_")[1]);
            } else {  //其他unitType的，在其下级中筛选党员
                try {
                    // The collecting list is passed in along with the unit id, type, first part
                    // and the child link ids. Failures are printed, and that link adds nothing.
                    organizationController.filterHrOrgPartyerId(hrPartyerIds, hrOrgId.split("_")[1], Integer.valueOf(hrOrgId.split("_")[2]), hrOrgId.split("_")[0],
                            childLinkUnitIds, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        //去除已经设置过关联的
        if (hrPartyerIds != null && hrPartyerIds.size() > 0) {
            BeanEntityDef entityDef = defaultService.getEntityDef("PARTY_ORG_HR_LINK");
            SelectBuilder builder = new SelectBuilder(entityDef);
            // The END_WITH condition is bound to "_4", so it selects every PARTY_ORG_HR_LINK row
            // whose HR_ORG_ID ends with "_4", whatever organisation owns it.
            builder.where().and("HR_ORG_ID", ConditionBuilder.ConditionType.END_WITH, "hrOrgId");
            Map<String, Object> map = ParamMap.create("hrOrgId", "_4").toMap();
            builder.bindParamMap(map);
            ValueMapList list = defaultService.list(builder.build());
            List<String> linkUserId = new ArrayList<>();
            for (ValueMap item : list) {
                String hrOrgId = item.getValueAsString("hrOrgId");
                linkUserId.add(hrOrgId.split("_")[1]);
            }
            // removeAll drops every occurrence of each linked id, duplicates included.
            hrPartyerIds.removeAll(linkUserId);
        }

        List<ValueMap> list = new ArrayList<>();
        // Each remaining id is split on underscores again, and its second part is parsed as the
        // integer "id" of a result entry. An id without that part, or with a non-numeric one,
        // throws.
        for (String id : hrPartyerIds) {
            ValueMap dwUser = new ValueMap();
            dwUser.put("id", Integer.valueOf(id.split("_")[1]));
            list.add(dwUser);
        }

        CacheHelper.put("open/partyUser/getNoBondUserList?selectedId=" + selectId, list);
        return list;
    }

    @Override
    @Async
    public synchronized void getPartyUserInfo(String userId) {
        // Caches one user's detail record, enriched with the full organisation name. When the user
        // has no organisation record, it falls back to the external personnel profile.
        CacheHelper.clear("open/partyUser/getPartyUserInfo?userId=" + userId);

        //已删除的用户按删除状态查询
        OrgUserQuery query = new OrgUserQuery();
        query.setUserId(userId);
        buildPartyDutySearch(query);

        // A user already marked deleted is looked up in the deleted state. Every other user is
        // looked up as active, so a deleted user's row can still be shown.
        if (StringUtils.isNotEmpty(query.getUserId())) {
            User user = userService.getUser(query.getUserId());
            if (user.getUserState() != null && user.getUserState().intValue() == UserEnum.USER_STATE_DELETE.getValue()) {
                query.setUserState(UserEnum.USER_STATE_DELETE.getValue());
            }
        }
        if (query.getUserState() == null) {
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        }

        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query, null);
        if (userListInfo != null && userListInfo.size() > 0) {
            for (ValueMap valueMap : userListInfo) {
                // dataPath is read through the Organization view of the row. Each id in it except
                // the first two parts and the last one is looked up, and the names are joined with
                // "/".
                String dataPath = valueMap.convert(Organization.class).getDataPath();
                if (StringUtils.isNotEmpty(dataPath)) {
                    String[] pIds = dataPath.split("/");
                    String allName = "";
                    if (pIds.length > 0) {
                        // Example: "/-1/A/B/C/" splits into ["", "-1", "A", "B", "C"], because
                        // trailing empties are dropped. So i runs over 2 and 3, and allName
                        // becomes "nameA/nameB". The last id is skipped, since the row's own
                        // orgName is appended after.
                        for (int i = 2; i < pIds.length - 1; i++) {
                            String pid = pIds[i];
                            if (StringUtils.isNotEmpty(pid)) {
                                Organization organization = organizationService.getOrganization(pid);
                                // A missing ancestor stops the walk, so the name keeps only the
                                // ancestors found before it.
                                if (organization == null) break;
                                allName += (allName.length() == 0 ? "" : "/") + organization.getOrgName();
                            }

                        }
                    }

                    // With no ancestor names, the result starts with a bare "/" before orgName.
                    valueMap.put("orgName", allName + "/" + valueMap.getValueAsString("orgName"));
                }
            }
        } else {
            User user = userService.getUser(userId);
            //身份证号，民族，出生日期，籍贯，最高学历，入党信息，联系方式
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
                    // If several educations are flagged highest, the last one in the list wins.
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

        // Only the first row is cached. An empty result is cached as an empty ValueMap, not null.
        CacheHelper.put("open/partyUser/getPartyUserInfo?userId=" + userId, userListInfo.isEmpty() ? new ValueMap() : userListInfo.get(0));
    }

    /**
     * Wraps the organisation rootId in a node and adds its direct children with orgState 1, each
     * marked as not loading. The isCurrent argument is not read.
     */
    private OrgNodeHasLoading getCheckOrgChild(String rootId, Boolean isCurrent) {
        Organization rootOrganzation = organizationService.getOrganization(rootId);
        OrgNodeHasLoading rootOrg = new OrgNodeHasLoading(rootOrganzation);
        OrgQuery query = new OrgQuery();
        query.setParentId(rootId);
        query.setOrgState(1);
        List<Organization> childOrg = organizationService.listOrganization(query, null).convertList(Organization::new);
        Map hasReturnOrgMap = new HashMap();
        for (Organization organization : childOrg) {
            OrgNodeHasLoading orgNode = new OrgNodeHasLoading(organization);
            orgNode.setLoading(false);
            // Rows with an orgId already added are skipped. The first row per orgId wins and keeps
            // the query's order.
            if (hasReturnOrgMap.get(organization.getOrgId()) == null) {
                rootOrg.addChild(orgNode);
                hasReturnOrgMap.put(organization.getOrgId(), organization);
            }
        }
        return rootOrg;
    }

    /**
     * && binds tighter than ||, so filtering starts when partyDuty is non-empty or when
     * isCurrentDuty is set at all. When it starts, the query is limited to the user ids of
     * matching committee members.
     */
    public void buildPartyDutySearch(OrgUserQuery query) {
        if (query.getPartyDuty() != null && query.getPartyDuty().length > 0
                || query.getIsCurrentDuty() != null) {
            ValueMap searchMap = new ValueMap();
            searchMap.put("partyDuty", query.getPartyDuty());
            // Only isCurrentDuty == 1 limits duties to the query's parentId organisation. Any
            // other non-null value still filters by isCurrent = 1 alone.
            if(query.getIsCurrentDuty() != null && query.getIsCurrentDuty() == 1) {
                searchMap.put("dutyOrgId", query.getParentId());
                searchMap.put("isCurrentDuty", query.getIsCurrentDuty());
            }
            searchMap.put("isCurrent", 1);
            ValueMapList valueMapList = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(searchMap, null);
            Set<String> userIds = new HashSet<>(valueMapList == null ? 0 : valueMapList.size());
            if (valueMapList != null && valueMapList.size() > 0) {
                valueMapList.forEach(valueMap -> {
                    userIds.add(valueMap.getValueAsString("userId"));
                });
            }

            // When no member matches, a random UUID becomes the only user id. The filter then
            // still applies and holds a value no stored id is expected to equal.
            if (userIds.size() == 0) {
                userIds.add(UUID.randomUUID().toString());
            }
            query.setUserIds(userIds.toArray(new String[userIds.size()]));
        }
    }

    /**
     * Appends synthetic child nodes for selectedId. Each one is built from the real organisation
     * with that organisation as parent, an id of orgId + category + suffix ("_wyh", "_qtdy" or
     * "_wdy"), and a dataPath extended by that id and "/". If the organisation is not found,
     * nothing is added.
     */
    private void addFakeNode(String selectedId, List<BaseNode> list) {
        Organization organization = organizationService.getOrganization(selectedId);
        Boolean isWYH = false;//是否添加委员会节点
        Boolean isQTDY = false;//是否添加全体党员节点
        Boolean isWDY = false;//是否添加未对应党员节点
        if (organization != null) {
            String orgCategory = organization.getOrgCategory();
            // A "委员会" node is added for the four party committee and branch categories, but never
            // for the root "-1".
            if ((isWYH == false) && (orgCategory.equals(OrgCategoryEnum.DANGWEI.getValue())
                    || orgCategory.equals(OrgCategoryEnum.DANGGONGWEI.getValue())
                    || orgCategory.equals(OrgCategoryEnum.DANGZONGZHIBU.getValue())
                    || orgCategory.equals(OrgCategoryEnum.DANGZHIBU.getValue())) && !"-1".equals(organization.getOrgId())) {
                Organization organizationnew = new Organization(organization);
                organizationnew.setParentId(organization.getOrgId());
                organizationnew.setOrgId(organization.getOrgId() + orgCategory + "_wyh");
                organizationnew.setDataPath(organization.getDataPath() + organizationnew.getOrgId() + "/");
                organizationnew.setOrgCategory("委员会");
                organizationnew.setOrgName("委员会");
                organizationnew.setShortName("委员会");
                OrgNodeHasLoading n = new OrgNodeHasLoading(organizationnew);
                list.add(n);
                isWYH = true;
            }
            // A "全体党员" node is added only for the DANGZHIBU category.
            if (isQTDY == false && orgCategory.equals(OrgCategoryEnum.DANGZHIBU.getValue())) {
                Organization organizationnew = new Organization(organization);
                organizationnew.setParentId(organization.getOrgId());
                organizationnew.setOrgId(organization.getOrgId() + orgCategory + "_qtdy");
                organizationnew.setDataPath(organization.getDataPath() + organizationnew.getOrgId() + "/");
                organizationnew.setOrgCategory("全体党员");
                organizationnew.setOrgName("全体党员");
                organizationnew.setShortName("全体党员");
                OrgNodeHasLoading n = new OrgNodeHasLoading(organizationnew);
                list.add(n);
                isQTDY = true;
            }
            // For the DANGWEI, DANGGONGWEI and LINSHIDANGWEI categories, a "未对应" node is added
            // only when the lazy-loading controller's checkHaveNoLinkPerOrg returns true for this
            // organisation.
            if (orgCategory.equals(OrgCategoryEnum.DANGWEI.getValue()) || orgCategory.equals(OrgCategoryEnum.DANGGONGWEI.getValue()) || orgCategory.equals(OrgCategoryEnum.LINSHIDANGWEI.getValue())) {
                boolean chHaveNoLinkPartyer = partyMemberOrganizationTreeLazyLoadingController.checkHaveNoLinkPerOrg(new OrgNodeHasLoading(organization));
                if (isWDY == false && chHaveNoLinkPartyer) {
                    Organization organizationNoLink = new Organization(organization);
                    organizationNoLink.setParentId(organization.getOrgId());
                    organizationNoLink.setOrgId(organization.getOrgId() + orgCategory + "_wdy");
                    organizationNoLink.setDataPath(organization.getDataPath() + organizationNoLink.getOrgId() + "/");
                    organizationNoLink.setOrgCategory("未对应");
                    organizationNoLink.setOrgName("未对应");
                    organizationNoLink.setShortName("未对应");
                    OrgNodeHasLoading n = new OrgNodeHasLoading(organizationNoLink);
                    list.add(n);
                    isWDY = true;
                }
            }
        }
    }
}
