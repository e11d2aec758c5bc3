/*
 * A question tag with its name, ID and question count.
 */
package com.belvefen.pd.elearning.exam.service.tag;

import lombok.Data;

@Data
public class Tag {

    private String tagName;
    private String tagID;
    private Integer questionNum;
}
