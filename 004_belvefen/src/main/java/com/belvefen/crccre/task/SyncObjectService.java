/*
 * Contract that takes three User arrays: source, to-update and to-delete.
 */
package com.belvefen.crccre.task;

import com.belvefen.pd.dj.common.module.partyuser.service.User;

public interface SyncObjectService {
    void addOrUpdate(User[] source, User[] update, User[] delete);
}
