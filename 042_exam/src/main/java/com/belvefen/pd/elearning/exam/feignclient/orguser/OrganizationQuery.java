/*
 * Carries organization filters (scope codes, organization name and ID, position classes) on top of
 * the inherited Query<T>. OrgUserFeignClient sends it as the POST body of listOrgUser and
 * listUserOrg and reads the FeignDate-wrapped response back into it. Getters and setters store and
 * return values as given, with no checks.
 */
package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.belvefen.kcloud.core.service.Query;

public class OrganizationQuery<T> extends Query<T>{
    private String[] searchScopeCodes;
    private String searchOrgName;
    private String searchOrgId;
    private String[] searchPositionClass;
    public String[] getSearchScopeCodes() {
        return searchScopeCodes;
    }
    public void setSearchScopeCodes(String[] searchScopeCodes) {
        this.searchScopeCodes = searchScopeCodes;
    }
    public String getSearchOrgName() {
        return searchOrgName;
    }
    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }
    public String getSearchOrgId() {
        return searchOrgId;
    }
    public void setSearchOrgId(String searchOrgId) {
        this.searchOrgId = searchOrgId;
    }
    public String[] getSearchPositionClass() {
        return searchPositionClass;
    }
    public void setSearchPositionClass(String[] searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }
    
    
}
