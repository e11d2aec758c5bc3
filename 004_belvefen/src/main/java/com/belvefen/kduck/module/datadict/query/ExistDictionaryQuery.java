/*
 * Builds a duplicate check over dictionaries that match the given name and code, with DICT_ID
 * NOT_EQUALS dictId so the dictionary being edited is not counted against itself.
 */
package com.belvefen.kduck.module.datadict.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.datadict.service.DictionaryService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ExistDictionaryQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        BeanEntityDef entityDef = beanDefDepository.getEntityDef(DictionaryService.CODE_DICTIONARY);
        SelectBuilder selectBuilder = new SelectBuilder(entityDef ,paramMap);

        // Name and code are joined with and, so a row matches only when both equal the supplied
        // values; the single-entity builder is used, so the columns carry no alias prefix.
        selectBuilder.where("DICT_NAME", ConditionType.EQUALS, "dictName")
                .and("DICT_CODE" , ConditionType.EQUALS,"dictCode")
                .and("DICT_ID", ConditionType.NOT_EQUALS,"dictId");

        return selectBuilder.build();
    }
}
