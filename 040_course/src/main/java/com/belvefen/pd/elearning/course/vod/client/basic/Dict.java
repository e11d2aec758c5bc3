/*
 * Holds a dictionary entry's code and name.
 */
package com.belvefen.pd.elearning.course.vod.client.basic;

import lombok.Data;

@Data
public class Dict {
    private String dictCode;
    private String dictName;
}
