package com.belvefen.pd.proxy;

import java.util.List;

import com.belvefen.kduck.remote.annotation.ProxyService;
import com.belvefen.kduck.service.Page;
import com.belvefen.pd.proxy.dto.OrganiztionDto;

/**
 * The party organisation lookups that this program offers to other programs.
 */
@ProxyService(serviceName = "pdOrgProxyService")
public interface PdOrgProxyService {

    /** The organisations below the parent organisation (one page of them). */
    List<OrganiztionDto> listOrgByParentId(String parentOrgId, Page page);
}
