/*
 * A node in the exercise category tree: its parent, path, node value and order among siblings.
 */
package com.belvefen.pd.elearning.exam.service.category;

import lombok.Data;

@Data
public class ExerciseCategory {

    private String categoryName;
    private String categoryID;
    private String nodePath;
    private Integer nodeValue;
    private String parentID;
    private Integer orderNum;
}
