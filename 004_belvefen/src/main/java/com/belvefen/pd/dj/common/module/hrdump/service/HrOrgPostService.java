/*
 * Declares the service for org posts in K_TEMP_ORG_POST: paged listing, sub-id lookup, and the
 * tree of HrOrgPost nodes returned as maps from string keys.
 */
package com.belvefen.pd.dj.common.module.hrdump.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;
import java.util.Map;

public interface HrOrgPostService {

        /**
         * This is the same entity code HrOrgPostQuery loads its definition by.
         */
        final public static String TABLE_CODE = "K_TEMP_ORG_POST";


        /**
         * 查询列表
         * @param params 查询参数
         * @param page 分页参数
         */
        public ValueMapList listKTempOrgPost(ValueMap params, Page page);

        public List<String> getSubIds(String[] ids);

        Map<String, HrOrgPost> treeHrOrgPost();

        void rebuildHrOrgPostMap();

        Map<String, HrOrgPost> getHrOrgPostMap();

        Map<String, ValueMap> getTreeByUserIds(String[] userIds);

}
