/*
 * Builds the listing query for dictionary items: it selects the item entity's fields, left-joins
 * the owning dictionary, filters on values taken from the parameter map and sorts by ORDER_NUM
 * ascending.
 */
package com.belvefen.kduck.module.datadict.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.module.datadict.service.DictionaryService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DictionaryItemQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        BeanEntityDef dictDef = beanDefDepository.getEntityDef(DictionaryService.CODE_DICTIONARY);
        BeanEntityDef itemDef = beanDefDepository.getEntityDef(DictionaryItemService.CODE_DICTIONARY_ITEM);

        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        // Only the item entity's fields are bound, under the alias item; the dict alias from the
        // join is used in the conditions below.
        selectBuilder.bindFields("item",itemDef.getFieldList());

        selectBuilder.from("item",itemDef)
                .leftJoinOn("dict", dictDef,"dictId");

        // Each condition names a column, an operator and the parameter key it compares against;
        // dictIds feeds an IN list while dictId is a single equality, and parentId is matched with
        // CONTAINS rather than equality.
        selectBuilder
                .where("dict.DICT_ID", ConditionType.IN, "dictIds")
                .and("dict.DICT_ID", ConditionType.EQUALS, "dictId")
                .and("item.ITEM_NAME", ConditionType.CONTAINS, "itemName")
                .and("item.ITEM_CODE", ConditionType.CONTAINS, "itemCode")
                .and("item.STATE", ConditionType.EQUALS, "state")
                .and("dict.DICT_CODE", ConditionType.EQUALS, "dictCode")
                .and("item.PARENT_ID", ConditionType.CONTAINS, "parentId")
                .orderBy().asc("ORDER_NUM");

        return selectBuilder.build();
    }

}
