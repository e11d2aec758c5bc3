package com.belvefen.pd.elearning.basic.ouser.user.service.identity;

import java.util.List;

/**
 * Batch operations take one identity code and many user ids; deletion disables rather than
 * removes.
 */
public interface IdentityService {
    /**
     * 保存用户身份信息
     */
    void saveIdentity(Identity identity);

    /**
     * 获取用户身份信息
     * @param identityId
     * @return
     */
    Identity getIdentity(String identityId);

    /**
     * 批量增加用户身份信息
     * @param identityCode
     * @param userIds
     */
    void addBathIdentity(String identityCode,String[] userIds);

    /**
     * 批量删除用户身份信息
     * @param identityCode
     * @param userIds
     */
    void deleteBathIdentity(String identityCode,String[] userIds);

    /**
     * 查询用户身份信息
     * @param identityQuery
     * @return
     */
    List<Identity> listIdentity(IdentityQuery identityQuery);
}
