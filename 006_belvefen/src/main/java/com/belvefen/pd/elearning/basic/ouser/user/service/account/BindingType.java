package com.belvefen.pd.elearning.basic.ouser.user.service.account;

/**
 * What an account can be bound to; the name is stored as the binding's type.
 */
public enum BindingType {
    MOBILE, EMAIL
}
