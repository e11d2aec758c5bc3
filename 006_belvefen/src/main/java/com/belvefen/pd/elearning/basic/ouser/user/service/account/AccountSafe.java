/*
 * Holds one binding: an accountID tied to a bindAccount of one bindType.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account;


import lombok.Data;

@Data
public class AccountSafe {

    private String bindAccount;
    private String accountID;
    private String bindType;
}
