/*
 * Manages login accounts through AccountDao: creating and updating accounts, resetting and
 * changing passwords, changing state, and passing account-safe and WeChat binding calls to the
 * DAO. Every password it stores goes through the one BCrypt encoder field. When no password is
 * supplied, it hashes the MD5 hex of the configured default password instead.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account.impl;

import com.belvefen.kcloud.core.locale.LocaleMessageHolder;
import com.belvefen.pd.elearning.basic.ouser.user.dao.account.AccountDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.utils.AuthServerProperties;

import java.util.Date;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

/**
 * 用户账户Service接口实现
 */
@Service
public class AccountServiceImpl implements  AccountService {

    @Autowired
    private AccountDao accountDao;

    @Autowired
    private AuthServerProperties authServerProperties;

    @Autowired
    private UserService userService;

    /**
     * BCrypt salts each hash, so encoding the same input twice gives different strings. Checks
     * must therefore use matches, as updatePassWd does.
     */
    BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();

    @Override
    public void saveAccount(Account account) {
        // A non-empty id means an update, written as sent with no password encoding. Otherwise a
        // new account is filled in and inserted.
        if(account.getAccountId() != null && !"".equals(account.getAccountId())){
            accountDao.updateAccount(account);
        }else{
            account.setState(3);
            account.setRegistDate(new Date());
            String defaultPassword = null;
            // The default password is MD5-hexed before BCrypt, while a supplied one is
            // BCrypt-encoded directly. So an account created with the default accepts only the MD5
            // hex string of the default as its raw password.
            if (account.getPasswd()==null||"".equals(account.getPasswd().trim())) {
                defaultPassword = DigestUtils.md5Hex(authServerProperties.getDefaultPasswd());
            }else{
                defaultPassword = account.getPasswd();
            }
            account.setPasswd(encoder.encode(defaultPassword));
            accountDao.addAccount(account);
        }

    }

    @Override
    public Account getAccount(String accountId) {
        return accountDao.getAccount(accountId);
    }

    @Override
    public List<Account> listAccount(AccountQuery query) {
        return accountDao.listAccount(query);
    }

    @Override
    public void resetPasswd(String[] accountIds, String newPassword) {
        // A null or empty id array does nothing. Each id gets its own update, built from an
        // Account carrying only that id and the new hash.
        if(accountIds != null && accountIds.length > 0){
            String defaultPassword = authServerProperties.getDefaultPasswd();
            for (String accountId : accountIds){
                Account temp = new Account();
                temp.setAccountId(accountId);
                // A blank new password falls back to the default through the same MD5-then-BCrypt
                // path as saveAccount. Trimming only decides blankness: a non-blank value is
                // encoded untrimmed.
                if(newPassword != null && !"".equals(newPassword.trim())){
                    temp.setPasswd(encoder.encode(newPassword));
                }else{
                    temp.setPasswd(encoder.encode(DigestUtils.md5Hex(defaultPassword)));
                }
                accountDao.updateAccount(temp);
            }
        }
    }

    @Override
    public void updateAccountState(String[] accountIds, Integer state) {
        // A null or empty id array, or a null state, makes this a no-op.
        if(accountIds != null && accountIds.length > 0 && state != null){
            // Only state 1 passes the current time along with the ids; any other state passes null
            // for the date.
            if (state.equals(1)) {
                accountDao.updateAccountState(accountIds, state, new Date());
            }else{
                accountDao.updateAccountState(accountIds, state, null);
            }
        }
    }

    @Override
    public void updatePassWd(String oldPasswd, String passwd,String accountId) throws CustomerUserException {
        Account account =accountDao.getAccount(accountId);
        if (account!=null) {
            // The raw old password is checked against the stored BCrypt hash, and a mismatch
            // throws before anything is written.
            boolean b=encoder.matches(oldPasswd, account.getPasswd());
            if (!b) {
                throw new CustomerUserException(LocaleMessageHolder.getMessage("error.passwd"));
            }
        }
        // An empty or null new password is rejected only after the old-password check has run. A
        // valid one is written on an Account carrying only the id and the new hash.
        if(passwd != null&& !"".equals(passwd)){
            Account acc=new Account();
            acc.setAccountId(accountId);
            acc.setPasswd(encoder.encode(passwd));
            accountDao.updateAccount(acc);
        }else{
            throw new CustomerUserException(LocaleMessageHolder.getMessage("empty.passwd"));
        }
    }

    @Override
    public void updateMyPassWd(String passwd,String accountId) throws CustomerUserException {
        // Same write and empty check as updatePassWd, but with no old-password check, so the
        // caller must already have established who owns the account.
        if(passwd != null&& !"".equals(passwd)){
            Account acc=new Account();
            acc.setAccountId(accountId);
            acc.setPasswd(encoder.encode(passwd));
            accountDao.updateAccount(acc);
        }else{
            throw new CustomerUserException(LocaleMessageHolder.getMessage("empty.passwd"));
        }
    }


    /**
     * 获取账户安全信息
     * @param accountID
     * @param bindType
     * @return
     */
    @Override
    public AccountSafe getAccountSafe(String accountID, String bindType){
        return accountDao.getAccountSafe(accountID,bindType);
    }

    /**
     * 绑定微信操作
     * @param account
     */
    @Override
    public void bindWeixin(Account account){
        // Binding and unbinding WeChat go straight to the DAO, with no validation or existence
        // check here.
        accountDao.bindWeixin(account);
    }

    /**
     * 解除绑定微信操作
     * @param openId
     */
    @Override
    public void unbindWeixin(String openId){
        accountDao.unbindWeixin(openId);
    };

}
