package com.belvefen.pd.elearning.check.client.ouser;

import com.belvefen.kcloud.core.json.BaseJsonObject;
import java.util.List;

/**
 * 用户服务回复的用户列表
 */
public class UserResultModel extends BaseJsonObject<List<UserModel>> {
}
