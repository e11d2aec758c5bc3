/*
 * Carries the score and comment given to one question of an examinee paper, together with the
 * marked answer.
 */
package com.belvefen.pd.elearning.exam.service.mark;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import lombok.Data;

@Data
public class MarkResult {

    private String questionID;
    private Integer score;
    private String examineePaperID;
    private ExamineeAnswer examineeAnswer;
    private String comment;
}
