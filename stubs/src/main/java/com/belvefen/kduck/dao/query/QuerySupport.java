// Stand-in for the kduck framework's QuerySupport: a built SQL statement with its `?` parameter
// values, run by DefaultService.
package com.belvefen.kduck.dao.query;

import java.util.List;

public interface QuerySupport {

    String getQuerySql();

    List<Object> getParamValueList();
}
