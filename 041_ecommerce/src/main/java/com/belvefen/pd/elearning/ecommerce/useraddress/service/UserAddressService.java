package com.belvefen.pd.elearning.ecommerce.useraddress.service;

import java.util.List;

/**
 * 用户地址 Service
 */
public interface UserAddressService {
    
    /**
     * 添加
     * @param userAddress
     */
    void addUserAddress(UserAddress userAddress);
    
    /**
     * 更新
     * @param userAddress
     */
    void updateUserAddress(UserAddress userAddress);
    
    /**
     * 删除
     * @param userAddressIDs
     */
    void deleteUserAddress(String[] userAddressIDs);
    
    /**
     * 查询
     * @param userAddressID
     * @return
     */
    UserAddress getUserAddress(String userAddressID);
    
    /**
     * 分页查询
     * @param query
     * @return
     */
    List<UserAddress> listUserAddress(UserAddressQuery query);
}
