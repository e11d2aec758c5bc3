/*
 * A query filter for exercise categories: a parent ID and whether to include all categories below
 * it.
 */
package com.belvefen.pd.elearning.exam.service.category;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;

@Data
public class ExerciseCategoryQuery<T> extends Query<T> {

    private String queryParentID;
    private boolean searchIncludeSub;
}
