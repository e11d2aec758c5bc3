package com.belvefen.pd.elearning.certificatetemp.feignclient.orguser;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * The user service's answer to a user list.
 */
public class OrgUserModel extends JsonObject<List<AdminModel>> {
}
