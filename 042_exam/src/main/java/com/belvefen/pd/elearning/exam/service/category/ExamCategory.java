/*
 * A node in the exam category tree: its parent, path, node value and order among siblings.
 */
package com.belvefen.pd.elearning.exam.service.category;

import lombok.Data;

@Data
public class ExamCategory {

    private String categoryName;
    private String parentID;
    private String categoryID;
    private String nodePath;
    private Integer nodeValue;
    private Integer orderNum;
}
