package com.belvefen.finalAccount.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface ZtFinalAccountService {
    /**
     * This table code names the table that ZtFinalAccountQuery builds its select against.
     */
    public final static String TABLE_CODE = "ZT_FINAL_ACCOUNT";

    /**
     * 查询决算信息
     * @param paramMap 查询条件
     * @param page 分页信息
     * @return 决算信息列表
     */
    ValueMapList listZtFinalAccount(ValueMap paramMap, Page page);
}
