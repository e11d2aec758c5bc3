// Stand-in for the kduck framework's BeanDefUtils: picks fields of an entity by attribute name.
package com.belvefen.kduck.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.belvefen.kduck.dao.definition.BeanFieldDef;

public class BeanDefUtils {

    public static List<BeanFieldDef> includeField(List<BeanFieldDef> fields, String... attrNames) {
        return pick(fields, attrNames, true);
    }

    public static List<BeanFieldDef> excludeField(List<BeanFieldDef> fields, String... attrNames) {
        return pick(fields, attrNames, false);
    }

    public static BeanFieldDef getByAttrName(List<BeanFieldDef> fields, String attrName) {
        for (BeanFieldDef field : fields) {
            if (field.getAttrName().equals(attrName)) {
                return field;
            }
        }
        return null;
    }

    private static List<BeanFieldDef> pick(List<BeanFieldDef> fields, String[] attrNames, boolean include) {
        List<String> names = Arrays.asList(attrNames);
        List<BeanFieldDef> result = new ArrayList<>();
        for (BeanFieldDef field : fields) {
            if (names.contains(field.getAttrName()) == include) {
                result.add(field);
            }
        }
        return result;
    }
}
