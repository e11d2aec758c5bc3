/*
 * Spring component that supplies a default query condition for the K_USER table, built from the
 * entity definition it is given.
 */
package com.belvefen.pd.dj.common.config;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.QueryConditionDefiner;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;

import org.springframework.stereotype.Component;

@Component
public class UserConditionDefiner implements QueryConditionDefiner {

    @Override
    public String tableCode() {
        return "K_USER";
    }

    @Override
    public DefaultCondition conditionDefine(BeanEntityDef entityDef) {
        // Looks up the userState field definition on the given entity; despite its name, the
        // variable holds the state field.
        BeanFieldDef enabled = entityDef.getFieldDef("userState");
        // Pairs that field with EQUALS and the value of UserEnum.USER_STATE_ACTIVE, so only users
        // in the active state match.
        return new DefaultCondition(enabled, ConditionBuilder.ConditionType.EQUALS, UserEnum.USER_STATE_ACTIVE.getValue());
    }

}
