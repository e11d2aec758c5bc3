package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * ms-ouser's reply with users and their organisations.
 */
public class UserOrgInfoData extends JsonObject<List<UserOrgInfo>> {
}
