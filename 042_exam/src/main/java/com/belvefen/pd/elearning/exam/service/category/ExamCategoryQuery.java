/*
 * A query filter for exam categories: a category ID and whether to include all categories below
 * it.
 */
package com.belvefen.pd.elearning.exam.service.category;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;

@Data
public class ExamCategoryQuery<T> extends Query<T> {

    private String searchCategoryID;
    private boolean searchIncludeSub;
}
