/*
 * Adds searchUserIds to the framework Query; equals and hashCode compare only this class's field.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.account;


import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class AccountQuery<T> extends Query<T> {

    private String[] searchUserIds;
}
