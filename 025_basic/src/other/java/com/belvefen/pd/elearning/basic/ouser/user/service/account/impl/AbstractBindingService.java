/*
 * Provides the shared account-binding workflow. Subclasses decide which BindingType they handle
 * and validate the input; binding then writes or updates the account-safe record and, for MOBILE,
 * copies the number onto the user. unbindPhone clears both the binding and the user's mobile
 * number, and the other methods delegate to AccountDao.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account.impl;

import com.belvefen.pd.elearning.basic.ouser.user.dao.account.AccountDao;
import com.belvefen.pd.elearning.basic.ouser.user.dao.user.UserDao;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountBindingService;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafeQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.BindingType;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public abstract class AbstractBindingService implements AccountBindingService {

    @Autowired
    private AccountDao accountDao;
    @Autowired
    private UserDao userDao;

    /**
     * 判断是否支持当前类型
     * @param type
     * @return
     */
    abstract boolean supports(BindingType type);

    /**
     * 验证账号和绑定账号
     * @param accountID
     * @param account
     */
    abstract void valid(String accountID, String account);

    @Override
    public void  binding(String accountID, BindingType type, String account){

        // Validation runs before any write, so a rejection from the subclass leaves the stored
        // data unchanged.
        valid(accountID, account);
        // The lookup uses the account id and the enum name. An existing record for that pair has
        // its bound value overwritten instead of gaining a second record.
        AccountSafe asBean = accountDao.getAccountSafe(accountID,type.name());
        if(asBean!=null){
            asBean.setBindAccount(account);
            accountDao.updateAccountSafe(asBean);
        }else{
            AccountSafe asb = new AccountSafe();
            asb.setAccountID(accountID);
            asb.setBindAccount(account);
            asb.setBindType(type.name());
            accountDao.addAccountSafe(asb);
        }

        // Only MOBILE also touches the user row, through a User carrying just the user id and the
        // new number.
        if(BindingType.MOBILE.equals(type)) {
            // The user id comes from the account, which MobileBindingServiceImpl's valid has
            // confirmed exists before this point.
            Account bean = accountDao.getAccount(accountID);
            User u = new User();
            u.setUserId(bean.getUserId());
            u.setMobileNumber(account);
            userDao.updateUser(u);
        }
    }

    @Override
    public List<AccountSafe> listAccountSafe(AccountSafeQuery query) {
        return accountDao.listAccountSafe(query);
    }

    @Override
    public AccountSafe verifyOldBindPhone(String bindAccount, String accountID){
        return accountDao.verifyOldBindPhone(bindAccount,accountID);
    }

    @Override
    public AccountSafe getAccountSafe(String accountID, String bindType){
        return accountDao.getAccountSafe(accountID,bindType);
    }

    @Override
    public AccountSafe getAccountSafeByBind( @Param("bindAccount") String bindAccount){
        return accountDao.getAccountSafeByBind(bindAccount);
    }
    /**
     * 解除绑定手机操作
     * @param accountID
     * @param bindType
     */
    @Override
    public void unbindPhone(String accountID, String bindType){

        // The binding is removed first. Then the user's number is set to null through
        // updateUserPhone, not the updateUser used when binding.
        accountDao.unbindPhone(accountID,bindType);
        Account bean = accountDao.getAccount(accountID);
        User u = new User();
        u.setUserId(bean.getUserId());
        u.setMobileNumber(null);
        userDao.updateUserPhone(u);
    };
}
