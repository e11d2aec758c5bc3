package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * The user service's reply listing organisations.
 */
public class OrgModel extends JsonObject<List<OrginationModel>> {
}
