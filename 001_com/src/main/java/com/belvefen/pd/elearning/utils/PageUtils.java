/*
 * Cuts one 1-based page out of an in-memory list and writes the total count and page count back
 * into the Query.
 */
package com.belvefen.pd.elearning.utils;

import com.belvefen.kcloud.core.service.Query;

import java.util.ArrayList;
import java.util.List;

public class PageUtils {

    public static <T> List<T> splitList(List<T> list, Query page) {
        int current = page.getCurrentPage();
        int size = page.getPageSize();
        List<T> subList = new ArrayList<>();
        // Example: 25 items, size 10 and page 3 give subList(20, 25) and maxPage 3.
        if (list.size() < (current * size)) {
            subList = list.subList((current - 1) * size, list.size());
        } else {
            subList = list.subList((current - 1) * size, current * size);
        }
        page.setCount(list.size());
        page.setMaxPage((int) Math.ceil((double) list.size()/size));
        return subList;
    }
}
