/*
 * Declares the service for HR users in K_TEMP_USER: paged listing, plus lookups of party users by
 * HR org ids or across all of them.
 */
package com.belvefen.pd.dj.common.module.hrdump.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

public interface HrUserService {

    final public static String TABLE_CODE = "K_TEMP_USER";


        /**
         * 查询列表
         * @param params 查询参数
         * @param page 分页参数
         */
        public ValueMapList listKTempUser(ValueMap params, Page page);

        List<String> listPartyUsersByHrOrgId(String[] hrOrgIds);

        ValueMapList listAllPartyUsers(ValueMap valueMap);
}
