/*
 * MyBatis mapper for user address records: insert, update, batch delete returning the affected row
 * count, fetch one by id, and a filtered list. The id array and the query object are exposed to
 * the mapping under the names "ids" and "query".
 */
package com.belvefen.pd.elearning.ecommerce.useraddress.dao;

import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddress;
import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddressQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAddressDao {
    
    void addUserAddress(UserAddress userAddress);

    void updateUserAddress(UserAddress userAddress);

    int deleteUserAddress(@Param("ids") String[] ids);

    UserAddress getUserAddress(String userAddressId);

    List<UserAddress> listUserAddress(@Param("query") UserAddressQuery query);
}
