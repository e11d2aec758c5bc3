/*
 * Declares the account operations: saving and reading accounts, resetting and changing passwords,
 * changing state, looking up bindings, and binding or unbinding WeChat.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account;

import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import java.util.List;

public interface AccountService {

    void saveAccount(Account account);

    Account getAccount(String accountId);

    List<Account> listAccount(AccountQuery query);

    void resetPasswd(String[] accountIds, String newPassword);

    void updateAccountState(String[] accountIds, Integer state);

    /**
     * Takes the old password along with the new one. CustomerUserException is unchecked, so this
     * throws clause does not force callers to catch it.
     */
    void updatePassWd(String oldPasswd, String passwd, String accountId) throws CustomerUserException;

    /**
     * Unlike updatePassWd, this takes no old password.
     */
    void updateMyPassWd(String passwd, String accountId) throws CustomerUserException;

    AccountSafe getAccountSafe(String accountID,String bindType);

    void bindWeixin(Account account);

    void unbindWeixin(String openId);
}
