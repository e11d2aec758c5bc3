/*
 * Placeholder HR org service whose two methods both throw UnsupportedOperationException, so a tree
 * factory built on it fails on its first node fetch.
 */
package com.belvefen.pd.dj.common.manager.hrorg.service.impl;

import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.HrOrgService;

import java.util.List;

/**
 * 默认行政机构服务实现类，不支持任何操作，请谨慎依靠以下方法的返回值进行业务操作
 */
public class DefaultHrOrgServiceImpl implements HrOrgService {
    @Override
    public List<HrOrgNode> listHrOrg(String[] orgIds) {
        throw new UnsupportedOperationException("暂不支持系统配置行政机构查询");
    }

    @Override
    public List<HrOrgNode> listNode(boolean isRecursive, String pid) {
        throw new UnsupportedOperationException("暂不支持系统配置行政机构查询");
    }
}
