// Stand-in for the kduck framework's SpringBeanUtils: static lookup of beans, through the kcloud
// stand-in that holds the context.
package com.belvefen.kduck.utils;

public class SpringBeanUtils {

    public static <T> T getBean(Class<T> type) {
        return com.belvefen.kcloud.core.utils.SpringBeanUtils.getBean(type);
    }
}
