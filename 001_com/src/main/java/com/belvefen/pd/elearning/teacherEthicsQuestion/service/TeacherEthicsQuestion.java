package com.belvefen.pd.elearning.teacherEthicsQuestion.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherEthicsQuestion {

    private String assessmentId;

}
