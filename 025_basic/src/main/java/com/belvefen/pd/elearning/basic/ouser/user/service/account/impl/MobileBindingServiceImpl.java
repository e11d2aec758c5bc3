/*
 * Validates mobile-number bindings for the shared binding flow in AbstractBindingService. It
 * claims only the MOBILE type. Before the inherited binding method stores the number, it checks
 * that the account exists and that no account-safe record already holds that same bound value.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account.impl;

import com.belvefen.pd.elearning.basic.ouser.user.dao.account.AccountDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.AccountBindingException;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.BindingType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileBindingServiceImpl extends AbstractBindingService {
    @Autowired
    private AccountService accountService;

    @Autowired
    private AccountDao accountDao;

    @Override
    boolean supports(BindingType type) {
        return BindingType.MOBILE.equals(type);
    }

    @Override
    void valid(String accountID, String account) throws AccountBindingException{
        // Account existence is checked first, so a missing account is reported even when the
        // number is also taken.
        Account accountBean = accountService.getAccount(accountID);
        if(accountBean!=null){
            // The lookup is by bound value alone, with no account or type filter, so a number
            // already bound to this same account is rejected too.
            AccountSafe as = accountDao.getAccountSafeByBind(account);
            if( as != null ){
                throw new AccountBindingException("绑定账号已存在");
            }
        }else{
            throw new AccountBindingException("账号不存在");
        }
    }
}
