/*
 * A category's ID and name with its question count, as one result row of a query.
 */
package com.belvefen.pd.elearning.exam.service.category;

import lombok.Data;

@Data
public class CategoryQuestionQueryBean {

    private String categoryID;
    private String categoryName;
    private Integer questionNum;
}
