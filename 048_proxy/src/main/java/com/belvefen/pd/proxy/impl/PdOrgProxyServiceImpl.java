/*
 * Lists the organizations under a given parent id as OrganiztionDto objects. The parent id and the
 * caller's Page go into an OrgQuery, OrganizationService runs the query, and each returned row is
 * converted through the OrganiztionDto constructor.
 */
package com.belvefen.pd.proxy.impl;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.proxy.PdOrgProxyService;
import com.belvefen.pd.proxy.dto.OrganiztionDto;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class PdOrgProxyServiceImpl implements PdOrgProxyService {

    @Autowired
    private OrganizationService organizationService;

    @Override
    public List<OrganiztionDto> listOrgByParentId(String parentOrgId, Page page) {

        OrgQuery param = new OrgQuery();
        // A blank or null parent id skips the query entirely, so omitting it never lists every
        // organization.
        if(StringUtils.isNotBlank(parentOrgId)){
            param.setParentId(parentOrgId);
            ValueMapList organizationList =  organizationService.listOrganization(param, page);
            if(!CollectionUtils.isEmpty(organizationList)){
                return organizationList
                        .convertList(OrganiztionDto::new);
            }
        }
        // Returned both for a blank id and for an empty result; this shared list is immutable, so
        // callers must not add to it.
        return Collections.EMPTY_LIST;
    }
}
