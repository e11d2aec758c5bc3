/*
 * Spring service that implements the address service by passing each call unchanged to the address
 * DAO. It adds no checks or mapping of its own, so any validation, paging or handling of missing
 * rows is done by the DAO or the caller.
 */
package com.belvefen.pd.elearning.ecommerce.useraddress.service.impl;

import com.belvefen.pd.elearning.ecommerce.useraddress.dao.UserAddressDao;
import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddress;
import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddressQuery;
import com.belvefen.pd.elearning.ecommerce.useraddress.service.UserAddressService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户地址 Service
 */
@Service
public class UserAddressServiceImpl implements UserAddressService {

    /**
     * Injected by type. This is the only state the class holds, and every method below uses it.
     */
    @Autowired
    private UserAddressDao userAddressDao;
    
    @Override
    public void addUserAddress(UserAddress userAddress) {
    	userAddressDao.addUserAddress(userAddress);
    }

    @Override
    public void updateUserAddress(UserAddress userAddress) {
    	userAddressDao.updateUserAddress(userAddress);
    }
    
    @Override
    public void deleteUserAddress(String[] userAddressIDs) {
    	// The whole ID array goes to the DAO in one call, so how an empty or null array is handled
    	// depends on the DAO.
    	userAddressDao.deleteUserAddress(userAddressIDs);
    }
    
    @Override
    public UserAddress getUserAddress(String userAddressID) {
        return userAddressDao.getUserAddress(userAddressID);
    }
    
    @Override
    public List<UserAddress> listUserAddress(UserAddressQuery query) {
        return userAddressDao.listUserAddress(query);
    }
}
