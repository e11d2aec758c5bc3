/*
 * Serves organisation-post data from K_TEMP_ORG_POST: a paged query, the active users under a set
 * of posts and their descendants, each user's main-class post, and an in-memory post tree.
 * treeHrOrgPost loads every post through listKTempOrgPost with no page, links children to parents
 * and computes a readable orgPath for each node. getHrOrgPostMap stores that result in the
 * hrOrgPostMap field on first use and returns it afterwards.
 */
package com.belvefen.pd.dj.common.module.hrdump.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.hrdump.query.HrOrgPostQuery;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPost;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPostService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class HrOrgPostServiceImpl extends DefaultService implements HrOrgPostService {

    /**
     * Holds the full post tree keyed by org post id; it stays null until getHrOrgPostMap first
     * fills it.
     */
    private Map<String,HrOrgPost> hrOrgPostMap;

    @Override
    public ValueMapList listKTempOrgPost(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(HrOrgPostQuery.class, parameterMap);

        return super.list(queryBean, page);
    }

    @Override
    public List<String> getSubIds(String[] orgPostIds) {
        // Selects each active user (USER_STATE = 1) attached through K_TEMP_USER to a requested
        // post or to any post below it. op matches pp when op's TREE_PATH starts with pp's, so a
        // pp path of /A/ also matches /A/B/. DISTINCT collapses users reached through several
        // posts.
        String sql = "select DISTINCT u.USER_ID from " +
                "  K_TEMP_ORG_POST op," +
                "  K_TEMP_ORG_POST pp," +
                "  K_TEMP_USER tu," +
                "  K_USER u " +
                "  where op.TREE_PATH like CONCAT(pp.TREE_PATH,'%') " +
                " and tu.ORG_POST_ID = op.ORG_POST_ID " +
                " and tu.USER_ID = u.USER_ID " +
                " and u.USER_STATE = 1";


        SelectBuilder sqlBuilder = new SelectBuilder(sql,
                ParamMap.create("orgPostIds",orgPostIds).toMap());
        sqlBuilder.where(false).and("pp.ORG_POST_ID", ConditionType.IN, "orgPostIds");

        ValueMapList list = super.list(sqlBuilder.build());

        return (List<String>)list.stream()
                .map(p->(p.getValueAsString("userId")))
                .collect(Collectors.toList());
    }

    @Override
    public Map<String, ValueMap> getTreeByUserIds(String[] userIds) {
        String sql =  "select tu.USER_ID,op.tree_path,op.ORG_POST_ID from " +
                "  K_TEMP_ORG_POST op," +
                "  K_TEMP_USER tu " +
                " where 1 = 1 " +
                " and tu.ORG_POST_ID = op.ORG_POST_ID " +
                " and tu.MAIN_CLASS = 1";

        SelectBuilder sqlBuilder = new SelectBuilder(sql,
                ParamMap.create("userIds",userIds).toMap());
        sqlBuilder.where(false).and("tu.USER_ID", ConditionType.IN, "userIds");

        ValueMapList list = super.list(sqlBuilder.build());

        // Keyed by user id. The merge function keeps the first row when a user has more than one
        // main-class post; without it, toMap would throw IllegalStateException on the repeated
        // key.
        Map<String,ValueMap> map = (Map<String, ValueMap>) list
                .stream().collect(Collectors.toMap
                        (p->p.getValueAsString("userId"), p -> p,(k1,k2)->k1));

        return map;
    }


    @Override
    public void rebuildHrOrgPostMap() {
    }

    @Override
    public Map<String,HrOrgPost> getHrOrgPostMap(){

        // Built once, then the same map is returned on later calls without querying again.
        if(hrOrgPostMap == null){
            this.hrOrgPostMap = treeHrOrgPost();
        }
        return hrOrgPostMap;
    }

    @Override
    public Map<String,HrOrgPost> treeHrOrgPost() {
        ValueMap param = new ValueMap();
        // 查询全部机构岗位
        ValueMapList valueMaps =  listKTempOrgPost(param, null);

        List<HrOrgPost> hrOrgPosts = valueMaps.convertList(HrOrgPost::new);

        // 把列表处理成树形结构
        Map<String, HrOrgPost> nodeMap = new LinkedHashMap<>();
        // LinkedHashMap keeps the query order; a repeated org post id keeps only the last row.
        for(HrOrgPost obj : hrOrgPosts){
            nodeMap.put(obj.getOrgPostId(), obj);
        }
        //预算 orgpath
        for(HrOrgPost node : nodeMap.values()){
            // Posts whose parent id is not in the map stay unlinked and act as roots.
            HrOrgPost parentNode = nodeMap.get(node.getParentId());
            if(parentNode != null){
                parentNode.addChild(node);
            }

            //按树路径拼接类型为1、2的上级节点名称
            String treePath = node.getTreePath();

                // Each path segment is looked up as a post id, and only posts of type 1 or 2 add
                // their name. For /A/B/C/ where A is type 1 named X, B is type 3 and C is type 2
                // named Y, the segments are empty, A, B and C, so orgPath becomes X/Y/. Every post
                // needs a tree path, and every post found on a path needs a type, since both are
                // dereferenced.
                String[] split = treePath.split("/");
                String orgPath = "";
                for(String s: split){

                        HrOrgPost hrOrgPost = nodeMap.get(s);
                       if(hrOrgPost != null){
                           if("1".equals(hrOrgPost.getType().toString())||"2".equals(hrOrgPost.getType().toString())){
                               orgPath += hrOrgPost.getName()+"/";
                           }

                        }

                }
                node.setValue("orgPath", orgPath);
        }

        return nodeMap;
    }
}
