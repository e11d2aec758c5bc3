/*
 * Contract for organisation memberships: adding, reading and listing them, removing them by user
 * IDs or membership IDs, moving them, and listing only user IDs.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.service;

import com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model.OrgUserModel;
import java.util.List;

public interface OrgUserService {

    void addOrgUser(OrgUser orgUser);

    OrgUser getOrgUser(String orgUserId);

    List<OrgUser> listOrgUser(OrgUserQuery query);

    void deleteByUserIDs(String[] userIDs);

    void deleteOrgUserState(String[] orgUserIds);

    /**
     * Every membership in orgUserIds goes to the one organisation newOrgId.
     */
    void updateOrgUser(String[] orgUserIds,String newOrgId);

    List<OrgUserModel> listOrgUserModel(OrgUserQuery query);

    List<OrgUserModel> listOrgModel(OrgUserQuery query);

    List<String> listUserID(OrgUserQuery query);
}
