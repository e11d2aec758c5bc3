package com.belvefen.pd.elearning.biz.api.utls;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Turns the services' objects into the API's response objects.
 */
public class ApiUtils {

    /**
     * A new response object for each element of the list, with the properties of the same name copied.
     */
    public static <T> List<T> getResultList(List<?> list, Class<T> resultClass) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Object item : list) {
            T target = BeanUtils.instantiate(resultClass);
            BeanUtils.copyProperties(item, target);
            result.add(target);
        }
        return result;
    }
}
