package com.belvefen.utils;

import java.util.ArrayList;
import java.util.List;

/** Splits lists into chunks, so that batch inserts and IN lists stay bounded. */
public class CollectionUtil {

    /** The list in consecutive pieces of at most size elements (none for an empty list). */
    public static <T> List<List<T>> divide(List<T> list, int size) {
        List<List<T>> pieces = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i += size) {
            pieces.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return pieces;
    }
}
