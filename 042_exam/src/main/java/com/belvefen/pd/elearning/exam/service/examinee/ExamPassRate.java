/*
 * Holds one user's ID and the pass rate reported for that user.
 */
package com.belvefen.pd.elearning.exam.service.examinee;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExamPassRate {
    private String userID;
    private Double passRate;
}
