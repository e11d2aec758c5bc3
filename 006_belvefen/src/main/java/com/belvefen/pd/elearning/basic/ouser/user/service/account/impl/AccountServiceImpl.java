/*
 * Manages account records and passwords on top of AccountDao and hashes passwords with BCrypt
 * through one shared encoder. A new account gets the supplied password or, when none is given, a
 * default from AuthServerProperties chosen by the owning user's type; resets follow the same
 * default rule. Password changes build a minimal Account holding only the id and the new hash
 * before calling updateAccount. State changes and account-safe and binding calls pass straight to
 * AccountDao.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account.impl;

import com.belvefen.kcloud.core.locale.LocaleMessageHolder;
import com.belvefen.pd.elearning.basic.ouser.user.dao.account.AccountDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.utils.AuthServerProperties;

import java.util.Date;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class AccountServiceImpl implements AccountService{



    @Autowired
    private AccountDao accountDao;
    @Autowired
    private AuthServerProperties authServerProperties;
    @Autowired
    private UserService userService;
    /**
     * BCrypt salts each encode randomly, so the same password yields a different hash every time,
     * and stored values can only be checked with matches, as updatePassWd does.
     */
    BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();

    @Override
    public void saveAccount(Account account) {
        // An account without an id is created here with state 3 and the current registration date;
        // the else branch passes an existing account to updateAccount as given, without hashing
        // its passwd.
        if(account.getAccountId()==null||account.getAccountId()==""){
            account.setState(3);
            account.setRegistDate(new Date());
            String defaultPassword = null;
            //如果密码不为空 则使用传入的密码
            if(account.getPasswd()!=null&&!"".equals(account.getPasswd().trim())){
                defaultPassword = account.getPasswd();
            }else{
                User user = userService.getUser(account.getUserId());
                //使用默认密码
                if(user.getUserType()!=null&&user.getUserType().intValue()==2){
                    defaultPassword = DigestUtils.md5Hex(authServerProperties.getDefaultPasswdWorker());
                }else{
                    defaultPassword = DigestUtils.md5Hex(authServerProperties.getDefaultPasswd());
                }
            }


            account.setPasswd(encoder.encode(defaultPassword));
            accountDao.addAccount(account);
        }else{
            this.accountDao.updateAccount(account);
        }
    }

    @Override
    public Account getAccount(String accountId) {
        return this.accountDao.getAccount(accountId);
    }

    @Override
    public List<Account> listAccount(AccountQuery query) {
        return this.accountDao.listAccount(query);
    }

    @Override
    public void resetPasswd(String[] accountIds, String newPassword) {
        if(accountIds!=null&&accountIds.length>0){
            for(String accountId : accountIds){
                String defaultPassword = null;
                Account account = this.accountDao.getAccount(accountId);
                User user = userService.getUser(account.getUserId());
                //使用默认密码
                if(user.getUserType()!=null&&user.getUserType().intValue()==2){
                    defaultPassword = DigestUtils.md5Hex(authServerProperties.getDefaultPasswdWorker());
                }else{
                    defaultPassword = DigestUtils.md5Hex(authServerProperties.getDefaultPasswd());
                }
                Account temp = new Account();
                temp.setAccountId(accountId);
                if(newPassword!=null&&!"".equals(newPassword.trim())){
                    temp.setPasswd(encoder.encode(newPassword));
                }else{
                    temp.setPasswd(encoder.encode(defaultPassword));
                }

                this.accountDao.updateAccount(temp);
            }
        }
    }

    @Override
    public void updateAccountState(String[] accountIds, Integer state) {
        // A null state or an empty id array skips the DAO. State 1 passes the current time as the
        // date, and any other state, e.g. 2, passes null for the date.
        if(accountIds!=null && accountIds.length>0 && state != null){
            if(state.equals(1)){
                accountDao.updateAccountState(accountIds,state,new Date());
            }else{
                accountDao.updateAccountState(accountIds,state,null);
            }
        }
    }

    @Override
    public void updatePassWd(String oldPasswd, String passwd, String accountId) throws CustomerUserException {
        Account account = this.accountDao.getAccount(accountId);
        // The old password is checked before the new one, so a wrong old password combined with an
        // empty new one raises error.passwd; the saved Account holds only the id and the new hash.
        if(account != null && !encoder.matches(oldPasswd,account.getPasswd())){
            throw new CustomerUserException(LocaleMessageHolder.getMessage("error.passwd"));
        }
        if(passwd==null||passwd==""){
            throw new CustomerUserException(LocaleMessageHolder.getMessage("empty.passwd"));
        }
        Account acc = new Account();
        acc.setAccountId(accountId);
        acc.setPasswd(encoder.encode(passwd));
        this.accountDao.updateAccount(acc);
    }

    /**
     * Unlike updatePassWd, this skips the old-password check and only rejects a null or empty new
     * password before hashing and saving it.
     */
    public void updateMyPassWd(String passwd, String accountId) throws CustomerUserException {
        if(passwd==null||passwd==""){
            throw new CustomerUserException(LocaleMessageHolder.getMessage("empty.passwd"));
        }
        Account acc = new Account();
        acc.setAccountId(accountId);
        acc.setPasswd(encoder.encode(passwd));
        this.accountDao.updateAccount(acc);
    }

    @Override
    public AccountSafe getAccountSafe(String accountID,String bindType){
        return accountDao.getAccountSafe(accountID,bindType);
    }

    public void bindWeixin(Account account) {
        accountDao.bindWeixin(account);
    }

    /**
     * Keyed by openId alone, with no account id.
     */
    public void unbindWeixin(String openId) {
        accountDao.unbindWeixin(openId);
    }
}
