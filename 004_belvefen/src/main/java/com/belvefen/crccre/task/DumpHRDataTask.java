/*
 * Rebuilds three HR staging tables from the remote org-user service in one transaction: it empties
 * them, walks each second-level unit's org/user tree into flat lists of org-or-post rows and user
 * rows, then batch-inserts those lists. The walk is a recursive depth-first pass in
 * dealOrgUserTree, which fills the two lists owned by dumpHRData and gives every row a
 * provider-prefixed id and a tree path built from its parent's path. After the users are stored,
 * each user on a main post is expanded into one ORG_USER_TREE row per id on that user's tree path.
 */
package com.belvefen.crccre.task;

import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.SecondUnitInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.PathUtils;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPost;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPostService;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUser;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUserService;
import com.belvefen.pd.dj.common.module.hrdump.service.OrgUserTree;
import com.belvefen.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

@Component
public class DumpHRDataTask {

    @Autowired
    private CrccOrgUserService crccOrgUserService;
    @Autowired
    private HrUserService hrUserService;
    @Autowired
    private HrOrgPostService hrOrgPostService;

    @Autowired
    private DefaultService defaultService;

    /**
     * Joins a provider id and a remote id into org-post and user ids; provider "12" and org id 345
     * give "12_345", so equal remote ids under different units stay distinct.
     */
    private static String SEPARATOR = "_";

    /**
     * 同步人力资源数据
     */
    @Transactional
    public void dumpHRData() {
        // Clearing all three tables first makes each run a full rebuild; because the method is
        // @Transactional, a runtime exception later rolls these deletes back together with the
        // inserts under Spring's default rules.
        String deleteHrUserSql = "delete from K_TEMP_USER";
        defaultService.executeUpdate(deleteHrUserSql, null);
        String deleteHrOrgPostSql = "delete from K_TEMP_ORG_POST";
        defaultService.executeUpdate(deleteHrOrgPostSql, null);
        String deleteOrgUserTreeSql = "delete from ORG_USER_TREE";
        defaultService.executeUpdate(deleteOrgUserTreeSql, null);

        List<HrUser> hrUserList = new ArrayList<>();
        List<HrOrgPost> hrOrgPostList = new ArrayList<>();

        //获取二级单位
        List<SecondUnitInfo> secondUnitInfos = crccOrgUserService.listSecondUnit();
        // Synthetic root "-1" with path "/-1/"; every second unit is attached beneath it, so their
        // parentId is "-1" and their paths are built from this one.
        HrOrgPost rootHrOrgPost = new HrOrgPost();
        rootHrOrgPost.setOrgPostId("-1");
        rootHrOrgPost.setId("-1");
        rootHrOrgPost.setType(0);
        rootHrOrgPost.setTreePath("/-1/");
        rootHrOrgPost.setName("组织机构");
        hrOrgPostList.add(rootHrOrgPost);

        secondUnitInfos.stream().forEach(secondUnitInfo -> {
            String hrProviderID = secondUnitInfo.getId();
            // hrProviderID is both the first argument of the tree call and the prefix of every id
            // built from this unit's tree, while the root org id selects which tree is fetched.
            String hrSecondUnitID = secondUnitInfo.getRoot().getId().toString();

            //递归组织
            OrgInfo orgUserInfoTree = this.crccOrgUserService.secondUnitUserTree(hrProviderID, hrSecondUnitID);

            // The recursion appends into the two shared lists, so rows from all units accumulate
            // before any insert runs.
            dealOrgUserTree(hrProviderID, rootHrOrgPost, orgUserInfoTree, hrOrgPostList, hrUserList);
        });

        // Posts are written in batches of up to 1000 through CollectionUtil.divide, before users
        // and before the tree rows.
        List<List<HrOrgPost>> hrOrgPostSplitList = CollectionUtil.divide(hrOrgPostList, 1000);
        hrOrgPostSplitList.forEach(list -> defaultService.batchAdd("K_TEMP_ORG_POST", list.toArray(new ValueMap[]{}), false));

        List<List<HrUser>> hrUserSplitList = CollectionUtil.divide(hrUserList, 1000);
        hrUserSplitList.forEach(list -> defaultService.batchAdd("K_TEMP_USER", list.toArray(new ValueMap[]{}), false));

        //根据主岗位构建树信息
        List<OrgUserTree> prgUserTreeList = new ArrayList<>();
        // Only users whose mainClass is 1, meaning mainPosition was "true", get tree rows, so
        // secondary posts add no ancestor links.
        for (HrUser hrUser : hrUserList) {
            String treePath = hrUser.getValueAsString("treePath");
            Integer mainClass = hrUser.getMainClass();

            if (treePath != null && mainClass != null && mainClass == 1) {
                // Splitting a path such as "/-1/12_7/12_9/" yields "", "-1", "12_7" and "12_9";
                // the empty leading piece is skipped and each remaining piece becomes one
                // user-to-org row.
                String[] ids = treePath.split("/");
                for (String id : ids) {
                    if (id.length() > 0) {
                        OrgUserTree orgUserTree = new OrgUserTree();
                        orgUserTree.setUserId(hrUser.getUserId());
                        orgUserTree.setOrgPostId(id);
                        prgUserTreeList.add(orgUserTree);
                    }
                }
            }
        }

        List<List<OrgUserTree>> orgUserTreeSplitList = CollectionUtil.divide(prgUserTreeList, 1000);
        orgUserTreeSplitList.forEach(list -> defaultService.batchAdd("ORG_USER_TREE", list.toArray(new ValueMap[]{}), true));
    }

    /**
     * Converts one node depth-first: a node that lists users is treated as a post, its users are
     * emitted with it and the walk stops there; otherwise the node becomes an org row and each
     * child is visited with that row as parent. parentOrgPost must already carry its tree path and
     * orgPostId, since both are read to build this node's.
     */
    private void dealOrgUserTree(String providerID, HrOrgPost parentOrgPost, OrgInfo currentOrgInfo, List<HrOrgPost> hrOrgPostList, List<HrUser> hrUserList) {

        if (currentOrgInfo.getUsers() != null && currentOrgInfo.getUsers().size() > 0) {
            //一旦有用户，则是岗位
            currentOrgInfo.getUsers().stream().forEach(hrUser -> {
                // Users arrive as raw maps and are read by key; a missing or empty optional value
                // becomes null, while name is read without a check.
                LinkedHashMap hrUserMap = (LinkedHashMap) hrUser;

                HrUser tempUser = new HrUser();
                tempUser.setProviderId(providerID);
                tempUser.setUserId(providerID + SEPARATOR + hrUserMap.get("id"));
                tempUser.setOrgPostId(providerID + SEPARATOR + currentOrgInfo.getId());
                tempUser.setPosition(currentOrgInfo.getName());
                // mainClass is 1 only when mainPosition's text is exactly "true"; false, empty or
                // absent all give 0.
                tempUser.setMainClass("true".equals(ObjectUtils.isEmpty(hrUserMap.get("mainPosition")) ? null : hrUserMap.get("mainPosition").toString()) ? 1 : 0);
                tempUser.setCategory(ObjectUtils.isEmpty(hrUserMap.get("catagory")) ? null : (Integer) hrUserMap.get("catagory"));
                tempUser.setCreateTime(new Date());
                tempUser.setGender(ObjectUtils.isEmpty(hrUserMap.get("gender")) ? null : (Integer) hrUserMap.get("gender"));
                // A fresh random id is made on every run, so the stable key across runs is userId,
                // not id.
                tempUser.setId(UUID.randomUUID().toString());
                // Parsing the text form accepts order whether the map holds it as a number or as a
                // string.
                tempUser.setOrderNum(ObjectUtils.isEmpty(hrUserMap.get("order")) ? null : Integer.parseInt(hrUserMap.get("order").toString()));
                tempUser.setPositionStatus(ObjectUtils.isEmpty(hrUserMap.get("positionStatus")) ? null : (Integer) hrUserMap.get("positionStatus"));
                tempUser.setName(hrUserMap.get("name").toString());
                // Stored as an extra map entry rather than through a setter and read back by key
                // in dumpHRData; it matches the path the post row gets below, the parent's path
                // plus this post's orgPostId.
                tempUser.put("treePath", PathUtils.appendPath(parentOrgPost.getTreePath(), providerID + SEPARATOR + currentOrgInfo.getId(), true));
                hrUserList.add(tempUser);
            });
            // The post row is appended after its users, and any children of a post node are not
            // visited.
            HrOrgPost hrOrgPost = new HrOrgPost();
            hrOrgPost.setCode(currentOrgInfo.getCode());
            hrOrgPost.setCreateTime(new Date());
            hrOrgPost.setFullname(currentOrgInfo.getFullname());
            hrOrgPost.setId(currentOrgInfo.getId().toString());
            hrOrgPost.setName(currentOrgInfo.getName());
            hrOrgPost.setOrderNum(currentOrgInfo.getOrder());
            hrOrgPost.setOrgPostId(providerID + SEPARATOR + currentOrgInfo.getId());
            // Rows link to each other through prefixed orgPostIds, while id keeps the raw remote
            // id.
            hrOrgPost.setParentId(parentOrgPost.getOrgPostId());
            hrOrgPost.setShow(currentOrgInfo.getShow() ? 1 : 0);
            hrOrgPost.setVirtual(currentOrgInfo.getVirtual() ? 1 : 0);
            hrOrgPost.setType(currentOrgInfo.getType());
            hrOrgPost.setTreePath(PathUtils.appendPath(parentOrgPost.getTreePath(), hrOrgPost.getOrgPostId(), true));
            hrOrgPost.setProviderId(providerID);
            hrOrgPostList.add(hrOrgPost);

        } else {
            // The org row is added before recursing, so every parent precedes its children in the
            // list.
            HrOrgPost hrOrgPost = new HrOrgPost();
            hrOrgPost.setCode(currentOrgInfo.getCode());
            hrOrgPost.setCreateTime(new Date());
            hrOrgPost.setFullname(currentOrgInfo.getFullname());
            hrOrgPost.setId(currentOrgInfo.getId().toString());
            hrOrgPost.setName(currentOrgInfo.getName());
            hrOrgPost.setOrderNum(currentOrgInfo.getOrder());
            hrOrgPost.setOrgPostId(providerID + SEPARATOR + currentOrgInfo.getId());
            hrOrgPost.setParentId(parentOrgPost.getOrgPostId());
            hrOrgPost.setShow(currentOrgInfo.getShow() ? 1 : 0);
            hrOrgPost.setVirtual(currentOrgInfo.getVirtual() ? 1 : 0);
            hrOrgPost.setType(currentOrgInfo.getType());
            hrOrgPost.setTreePath(PathUtils.appendPath(parentOrgPost.getTreePath(), hrOrgPost.getOrgPostId(), true));
            hrOrgPost.setProviderId(providerID);
            hrOrgPostList.add(hrOrgPost);

            if (currentOrgInfo.getChildren() != null && currentOrgInfo.getChildren().size() > 0) {
                //是组织，找下级目录
                currentOrgInfo.getChildren().stream().forEach(childOrg -> {
                    // Children arrive as raw maps; copying each into a fresh OrgInfo lets the
                    // typed getters read them.
                    OrgInfo childOrgTmp = new OrgInfo();
                    childOrgTmp.putAll((LinkedHashMap) childOrg);
                    dealOrgUserTree(providerID, hrOrgPost, childOrgTmp, hrOrgPostList, hrUserList);
                });
            }
        }
    }
}
