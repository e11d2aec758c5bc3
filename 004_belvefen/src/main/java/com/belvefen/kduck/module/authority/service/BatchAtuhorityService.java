package com.belvefen.kduck.module.authority.service;

/**
 * 批量授权
 */
public interface BatchAtuhorityService {
    /**
     * 批量为用户和岗位授权
     * @param orgId 部门主键
     * @param userId 用户主键数组
     * @param postId 岗位主键数组
     */
    public void addAuthorityBatch(String orgId,String[] userId, String[] postId,AuthorityRule[] menuResRules);

    /**
     * 判断主体中的用户和岗位是否均无授权
     * @param orgId 部门主键
     * @param userId 用户主键数组
     * @param postId 岗位主键数组
     */
    public boolean hasAuthority(String orgId, String[] userId, String[] postId);
}
