package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

/**
 * The user service's reply listing users.
 */
public class UserModel extends JsonObject<List<User>> {
}
