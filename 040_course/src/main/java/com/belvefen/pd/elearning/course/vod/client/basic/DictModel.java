/*
 * Holds a dictionary entry's code and display name, as DictTypeModel lists them.
 */
package com.belvefen.pd.elearning.course.vod.client.basic;

import lombok.Data;

@Data
public class DictModel {
    private String dictCode;
    private String dictName;
}
