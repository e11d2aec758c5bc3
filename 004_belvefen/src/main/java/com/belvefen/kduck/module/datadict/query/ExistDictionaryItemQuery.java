/*
 * Builds a duplicate check over dictionary items: rows in the given dictionary whose name and code
 * equal the supplied values, leaving out the row whose id equals itemId.
 */
package com.belvefen.kduck.module.datadict.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ExistDictionaryItemQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        BeanEntityDef entityDef = beanDefDepository.getEntityDef(DictionaryItemService.CODE_DICTIONARY_ITEM);
        SelectBuilder selectBuilder = new SelectBuilder(entityDef ,paramMap);

        selectBuilder.where("ITEM_NAME", ConditionType.EQUALS, "itemName")
                .and("ITEM_CODE" , ConditionType.EQUALS,"itemCode")
                .and("DICT_ID", ConditionType.EQUALS,"dictId")
                .and("ITEM_ID", ConditionType.NOT_EQUALS,"itemId");

        return selectBuilder.build();
    }
}
