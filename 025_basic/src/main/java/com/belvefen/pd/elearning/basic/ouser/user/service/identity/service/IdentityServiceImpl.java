/*
 * Manages identity records on top of IdentityDao, using UserService to pick the users for a batch
 * add. saveIdentity inserts or updates depending on whether an id is present. addBathIdentity
 * first queries users and then inserts one enabled record per returned user. deleteBathIdentity
 * disables the matching records instead of removing them.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.identity.service;

import com.belvefen.pd.elearning.basic.ouser.user.dao.identity.IdentityDao;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.Identity;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户身份Service接口实现
 */
@Service
public class IdentityServiceImpl implements IdentityService {
    @Autowired
    private IdentityDao identityDao;


    @Autowired
    private UserService userService;

    @Override
    public void saveIdentity(Identity identity) {

        // Defaults for createDate and isEnable are applied only on insert, so an update writes
        // whatever the caller sent.
        if(identity.getSysIdentityId() != null && !"".equals(identity.getSysIdentityId())){
            identityDao.updateIdentity(identity);
        }else{
            identity.setCreateDate(new Date());
            identity.setIsEnable(Identity.IS_ENABLE_Y);
            identityDao.addIdentity(identity);
        }

    }

    @Override
    public Identity getIdentity(String identityId) {
        return identityDao.getIdentity(identityId);
    }

    @Override
    public void addBathIdentity(String identityCode, String[] userIds) {
        UserQuery<User> query = new UserQuery<>();
        query.setSearchIdentityCode(identityCode);
        query.setPageSize(-1);
        query.setSearchUserIds(userIds);
        // Each returned user gets an insert with no duplicate check here, so avoiding a second
        // identity with the same code depends on this query's no-identity filter.
        query.setSearchNoIdentity("1");
        List<User> listUser = userService.listUser(query);

        // Example: ids {u1,u2,u3} where only u2 already holds TEACHER. If the query returns u1 and
        // u3, two enabled TEACHER records are added. An empty result adds nothing.
        for(User user:listUser){
            Identity identity = new Identity();
            identity.setUserId(user.getUserId());
            identity.setSysIdentityCode(identityCode);
            identity.setCreateDate(new Date());
            identity.setIsEnable(Identity.IS_ENABLE_Y);

            identityDao.addIdentity(identity);
        }

    }
    @Override
    public void deleteBathIdentity(String identityCode, String[] userIds) {

        IdentityQuery query = new IdentityQuery();
        query.setSearchIdentityCode(identityCode);
        query.setPageSize(-1);
        query.setSearchUserIds(userIds);

        List<Identity> listIdentity = identityDao.listIdentity(query);

        // Every match, including one that is already disabled, is set to disabled and updated one
        // at a time.
        for(Identity identity:listIdentity){
            identity.setIsEnable(Identity.IS_ENABLE_N);
            identityDao.updateIdentity(identity);
        }

    }

    @Override
    public List<Identity> listIdentity(IdentityQuery identityQuery) {
        return identityDao.listIdentity(identityQuery);
    }

}
