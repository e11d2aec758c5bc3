/*
 * Paper state, score and pass flag; pass is primitive, so it defaults to false.
 */
package com.belvefen.pd.elearning.course.client.exam;

import lombok.Data;

@Data
public class ExamineePaper {
    private Integer paperState;
    private Integer score;
    private boolean pass;
}
