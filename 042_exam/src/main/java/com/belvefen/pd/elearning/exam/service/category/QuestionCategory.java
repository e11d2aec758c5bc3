/*
 * A node in the question category tree, with a scope code and a category type besides parent,
 * path, node value and order.
 */
package com.belvefen.pd.elearning.exam.service.category;

import lombok.Data;

@Data
public class QuestionCategory {

    private String categoryID;
    private String categoryName;
    private String scopeCode;
    private Integer categoryType;
    private String parentID;
    private String nodePath;
    private Integer nodeValue;
    private Integer orderNum;
}
