/*
 * Registers a query creator for HR user rows in K_TEMP_USER, filtering each column on an equally
 * named parameter and ordering by its "...Sort" key. On top of that it adds a partial-name
 * condition. When an identity card number is given, it also adds a nested select over K_USER that
 * yields the matching user ids, which limits the outer rows to users whose USER_ID appears in that
 * sub-select. All conditions are attached before the single build at the end.
 */
package com.belvefen.pd.dj.common.module.hrdump.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.utils.BeanDefUtils;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class HrUserQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // Callers request this query by this exact string.
        return "listKTempUser";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> params, BeanDefDepository beanDefDepository) {
        SelectBuilder builder = new SelectBuilder(beanDefDepository.getEntityDef("K_TEMP_USER"), params);
        //条件(Where关联)
        builder.where().and("ID", ConditionBuilder.ConditionType.EQUALS,"id")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS,"userId")
                .and("NAME", ConditionBuilder.ConditionType.EQUALS,"name")
                .and("PROVIDER_ID", ConditionBuilder.ConditionType.EQUALS,"providerId")
                .and("MAIN_CLASS", ConditionBuilder.ConditionType.EQUALS,"mainClass")
                .and("POSITION", ConditionBuilder.ConditionType.EQUALS,"position")
                .and("GENDER", ConditionBuilder.ConditionType.EQUALS,"gender")
                .and("ORDER_NUM", ConditionBuilder.ConditionType.EQUALS,"orderNum")
                .and("CATEGORY", ConditionBuilder.ConditionType.EQUALS,"category")
                .and("POSITION_STATUS", ConditionBuilder.ConditionType.EQUALS,"positionStatus")
                .and("ORG_POST_ID", ConditionBuilder.ConditionType.EQUALS,"orgPostId")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.EQUALS,"createTime")
                //排序
                .orderByDynamic().mapping("ID", "idSort")
                .mapping("USER_ID", "userIdSort")
                .mapping("NAME", "nameSort")
                .mapping("PROVIDER_ID", "providerIdSort")
                .mapping("MAIN_CLASS", "mainClassSort")
                .mapping("POSITION", "positionSort")
                .mapping("GENDER", "genderSort")
                .mapping("ORDER_NUM", "orderNumSort")
                .mapping("CATEGORY", "categorySort")
                .mapping("POSITION_STATUS", "positionStatusSort")
                .mapping("ORG_POST_ID", "orgPostIdSort")
                .mapping("CREATE_TIME", "createTimeSort");

        // The HR pages look people up by a part of their name, and the party members (k_user, who
        // alone carry an identity card) by their identity card.
        builder.where(false).and("NAME", ConditionBuilder.ConditionType.CONTAINS, "userNameLike");
        Object idCardNum = params.get("idCardNum");
        // Both null and the empty string skip the card filter entirely, so users are then returned
        // regardless of card. Any other value, even a string of spaces, adds the filter.
        if (idCardNum != null && !"".equals(idCardNum)) {
            BeanEntityDef userEntity = beanDefDepository.getEntityDef("K_USER");
            // The sub-select gets the same params map, so its idCardNum condition binds the very
            // value checked above.
            SelectBuilder idCardBuilder = new SelectBuilder(params);
            // Only the userId field of K_USER is selected, which gives the sub-select the single
            // column that an IN comparison against USER_ID needs.
            idCardBuilder.bindFields("u", BeanDefUtils.includeField(userEntity.getFieldList(), new String[]{"userId"}));
            idCardBuilder.from("u", userEntity).where().and("u.ID_CARD_NUM", ConditionBuilder.ConditionType.EQUALS, "idCardNum");
            // A card number held by no K_USER row gives an empty sub-select, so the outer query
            // returns no users rather than ignoring the filter.
            builder.where(false).and("USER_ID", ConditionBuilder.ConditionType.IN, idCardBuilder.build());
        }

        return builder.build();
    }

}
