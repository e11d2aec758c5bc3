/*
 * An exam's ID with an array of selected IDs, as a Lombok bean.
 */
package com.belvefen.pd.elearning.course.client.exam;

import lombok.Data;

@Data
public class ExamineeModel {
    private String examID;
    private String[] selectIds;
}
