/*
 * Checks an import cell against stored organisations: it fetches the OrganizationService bean when
 * called, lists the organisations found by code search, and accepts the value only if none holds
 * exactly that code.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service.impl.validator;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;
import com.norvarix.ms.api.excel.validator.Validator;

import java.util.List;

/**
 * Import validator that rejects an organisation organizationCode already held by a stored organisation.
 */
public class OrgCodeValidator implements Validator {

    @Override
    public boolean isValid(String name, String value, List<?> beforeValidateList, Object current) {
        // A null or empty cell passes, so this validator never rejects an empty code.
        if (value == null || "".equals(value)) {
            return true;
        }
        OrganizationQuery query = new OrganizationQuery();
        query.setSearchOrgCode(value);
        query.setPageSize(-1);
        List<Organization> result = SpringBeanUtils.getBean(OrganizationService.class).listOrganization(query);
        // An exact equals on each returned row decides. For value "A01", a returned row with code
        // "A010" does not reject it, but a row with "A01" does. A null list counts as no clash.
        return result == null || result.stream().noneMatch(org -> value.equals(org.getOrganizationCode()));
    }
}
