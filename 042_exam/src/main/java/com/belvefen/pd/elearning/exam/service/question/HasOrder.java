/*
 * Declares one operation that orders a supplied list and returns nothing.
 */
package com.belvefen.pd.elearning.exam.service.question;

import java.util.List;

public interface HasOrder<T> {
    void sort(List<T> items);
}
