// Stand-in for the norvarix dictionary helper (not served anywhere): the entries of a dictionary
// type, read through the program's own dictionary services.
package com.norvarix.ms.api.dict;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.core.dict.service.DictType;
import com.belvefen.pd.elearning.basic.core.dict.service.DictTypeService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DictCacheHelper {

    /** Code to name of the entries of the dictionary type, in their order. */
    public static Map<String, String> getDictList(String dictTypeCode) {
        Map<String, String> items = new LinkedHashMap<>();
        List<DictType> types = SpringBeanUtils.getBean(DictTypeService.class).findDictList(new String[] {dictTypeCode});
        if (types.isEmpty()) {
            return items;
        }
        DictQuery query = new DictQuery();
        query.setPageSize(-1);
        query.setQueryDictTypeID(types.get(0).getDictTypeID());
        for (Dict dict : SpringBeanUtils.getBean(DictService.class).listDict(query)) {
            items.put(dict.getDictCode(), dict.getDictName());
        }
        return items;
    }

    public static String getDictName(String dictTypeCode, String dictCode) {
        return getDictList(dictTypeCode).get(dictCode);
    }

    public static String getDictCode(String dictTypeCode, String dictName) {
        for (Map.Entry<String, String> item : getDictList(dictTypeCode).entrySet()) {
            if (item.getValue().equals(dictName)) {
                return item.getKey();
            }
        }
        return null;
    }
}
