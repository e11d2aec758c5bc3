package com.belvefen.pd.elearning.teacherEthicsQuestion.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * An answer of an assessment's self-evaluation to a question of the self-evaluation template: the options chosen and the text written.
 */
@Data
public class TeacherEthicsQuestion {

    private String assessmentId;
    private String questionID;
    private String userOption;
    private String userAnswer;
}
