/*
 * Declares the operations on account bindings: binding an account to a mobile number or e-mail,
 * listing and looking up bindings, checking an old phone and unbinding.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account;

import java.util.List;

public interface AccountBindingService {

    /**
     * type picks MOBILE or EMAIL, and account is the number or address to bind.
     */
    void binding(String accountID, BindingType type, String account);

    List<AccountSafe> listAccountSafe(AccountSafeQuery query);

    AccountSafe verifyOldBindPhone(String bindAccount, String accountID);

    AccountSafe getAccountSafe(String accountID,String bindType);

    AccountSafe getAccountSafeByBind(String bindAccount);

    void unbindPhone(String accountID,String bindType);
}
