// Stand-in for the kduck framework's QueryCreator: a named query that DefaultService.getQuery finds
// by its class and builds with the caller's parameters.
package com.belvefen.kduck.dao.query;

import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanDefDepository;

public interface QueryCreator {

    default String queryCode() {
        return getClass().getSimpleName();
    }

    QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository);
}
