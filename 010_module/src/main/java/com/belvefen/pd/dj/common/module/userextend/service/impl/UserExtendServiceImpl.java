/*
 * Saves and reads extended user records in table K_USER_EXTEND through calls inherited from
 * DefaultService. UserExtend serves both as the row and as the query-parameter map. The fetch,
 * delete and list operations select records by user id, not by userExtendId.
 */
package com.belvefen.pd.dj.common.module.userextend.service.impl;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.common.module.userextend.service.UserExtend;
import com.belvefen.pd.dj.common.module.userextend.service.UserExtendService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("userExtendService")
public class UserExtendServiceImpl extends DefaultService implements UserExtendService {


    @Override
    public void addUserExtend(UserExtend userExtend) {
        super.add(USER_EXTEND_TABLE_CODE, userExtend);
    }

    @Override
    public void updateUserExtend(UserExtend userExtend) {
        super.update(USER_EXTEND_TABLE_CODE, userExtend);
    }

    @Override
    public void deleteUserExtend(String[] userIds) {
        // Deletes by the userId field, so the array holds user ids, not userExtendId values.
        super.delete(USER_EXTEND_TABLE_CODE, "userId", userIds);
    }

    @Override
    public UserExtend getUserExtend(String userId) {
        // Fetches by userId and builds the result through the UserExtend::new constructor
        // reference.
        return super.getForBean(USER_EXTEND_TABLE_CODE, "userId", userId, UserExtend::new);
    }

    @Override
    public List<UserExtend> listUserExtend(UserExtend userExtend) {
        // The table's entity definition gives the builder its columns, and the passed UserExtend
        // supplies the bound values.
        BeanEntityDef userExtendEntity = super.getEntityDef(USER_EXTEND_TABLE_CODE);
        SelectBuilder builder = new SelectBuilder(userExtendEntity, userExtend);
        // Both conditions on column USER_ID take their values from the parameter map's "userId"
        // and "userIds" entries. UserExtend has no accessor for "userIds", so a caller must put
        // that entry into the map directly.
        builder.where()
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("USER_ID", ConditionBuilder.ConditionType.IN, "userIds");
        return super.listForBean(builder.build(), UserExtend::new);
    }
}
