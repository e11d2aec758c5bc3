/*
 * Holds the shared binding logic for account-safe bindings and leaves per-type validation to
 * subclasses through valid. binding validates first, then upserts the AccountSafe row keyed by
 * account id and BindingType name. For MOBILE or EMAIL it also copies the value onto the owning
 * User, found through the Account. The other methods forward to AccountDao, except unbindPhone,
 * which also clears the user's mobile number.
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
public abstract class AbstractBindingService implements AccountBindingService{

    @Autowired
    private AccountDao accountDao;
    @Autowired
    private UserDao userDao;


    abstract boolean supports(BindingType type);

    abstract void valid(String accountID, String account);

    @Override
    public void binding(String accountID, BindingType type, String account){

        // Runs before any write, so an exception thrown here by a subclass leaves both the
        // AccountSafe and the User records unchanged.
        this.valid(accountID,account);

        // The bind type is stored as the enum name, e.g. MOBILE, so an existing row for that
        // account and type is updated in place instead of a second row being added.
        AccountSafe asBean = accountDao.getAccountSafe(accountID,type.name());
        if(asBean != null){
            asBean.setBindAccount(account);
            accountDao.updateAccountSafe(asBean);
        }else{
            AccountSafe as = new AccountSafe();
            as.setAccountID(accountID);
            as.setBindAccount(account);
            as.setBindType(type.name());
            accountDao.addAccountSafe(as);
        }

        // Assumes an Account exists for accountID. The User update is a fresh object carrying only
        // the user id and the new mobile or email. Any other binding type touches only the
        // AccountSafe row.
        if (BindingType.MOBILE.equals(type)){
            Account bean = accountDao.getAccount(accountID);
            User user = new User();
            user.setUserId(bean.getUserId());
            user.setMobileNumber(account);
            userDao.updateUser(user);
        }else if(BindingType.EMAIL.equals(type)){
            Account bean = accountDao.getAccount(accountID);
            User user = new User();
            user.setUserId(bean.getUserId());
            user.setEmail(account);
            userDao.updateUser(user);
        }
    }

    public List<AccountSafe> listAccountSafe(AccountSafeQuery query){
        return accountDao.listAccountSafe(query);
    }

    @Override
    public AccountSafe verifyOldBindPhone(String bindAccount, String accountID){
        return accountDao.verifyOldBindPhone(bindAccount,accountID);
    };

    @Override
    public AccountSafe getAccountSafe(String accountID,String bindType){
      return accountDao.getAccountSafe(accountID,bindType);
    }

    @Override
    public AccountSafe getAccountSafeByBind(@Param("bindAccount") String bindAccount){
        return accountDao.getAccountSafeByBind(bindAccount);
    }

    @Override
    public void unbindPhone(String accountID,String bindType){
        accountDao.unbindPhone(accountID,bindType);

        // Runs after the AccountSafe row has been unbound and, like binding, needs an Account for
        // accountID; the user update goes through updateUserPhone with a null mobile number.
        Account bean = accountDao.getAccount(accountID);
        User user = new User();
        user.setUserId(bean.getUserId());
        user.setMobileNumber(null);
        userDao.updateUserPhone(user);
    }
}
