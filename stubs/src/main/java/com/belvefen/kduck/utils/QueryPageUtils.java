// Stand-in for the kduck framework's QueryPageUtils: copies the paging values between a Page and a
// query bean that carries the same properties.
package com.belvefen.kduck.utils;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

public class QueryPageUtils {

    public static void copyPageProperties(Object source, Object target) {
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(source);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(target);
        for (String name : new String[]{"currentPage", "pageSize", "count"}) {
            if (from.isReadableProperty(name) && to.isWritableProperty(name)) {
                to.setPropertyValue(name, from.getPropertyValue(name));
            }
        }
    }
}
