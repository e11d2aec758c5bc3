/*
 * Declares the MyBatis mapper for accounts and their bindings to a mobile number or e-mail.
 * MyBatis binds each method to the mapped statement of the same name. Each @Param value is the
 * name under which that statement sees the argument, so renaming a parameter means changing the
 * statement as well.
 */
package com.belvefen.pd.elearning.basic.ouser.user.dao.account;

import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafeQuery;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Accounts (sign-in name and password of a user) and their bindings to a mobile number or e-mail.
 */
@Mapper
public interface AccountDao {

    void addAccount(Account account);

    void updateAccount(Account account);

    Account getAccount(@Param("accountId") String accountId);

    List<Account> listAccount(@Param("query") AccountQuery query);

    /**
     * Passes the whole accountIds array, with one state and one activeTime, so the mapped
     * statement can update all the given ids in one call.
     */
    void updateAccountState(@Param("accountIds") String[] accountIds, @Param("state") Integer state,
            @Param("activeTime") Date activeTime);

    void bindWeixin(Account account);

    void unbindWeixin(@Param("wxOpenid") String wxOpenid);

    void addAccountSafe(AccountSafe accountSafe);

    void updateAccountSafe(AccountSafe accountSafe);

    /**
     * The parameter is named accountID, with a capital D, unlike accountId in getAccount; the
     * mapped statement has to use this exact spelling.
     */
    AccountSafe getAccountSafe(@Param("accountID") String accountID, @Param("bindType") String bindType);

    AccountSafe getAccountSafeByBind(@Param("bindAccount") String bindAccount);

    List<AccountSafe> listAccountSafe(@Param("query") AccountSafeQuery query);

    /**
     * Passes the bound number and the account id together, so the statement can look for a binding
     * that matches both at once.
     */
    AccountSafe verifyOldBindPhone(@Param("bindAccount") String bindAccount, @Param("accountID") String accountID);

    /**
     * Takes the account and the bind type, so only the binding of that type is meant.
     */
    void unbindPhone(@Param("accountID") String accountID, @Param("bindType") String bindType);
}
