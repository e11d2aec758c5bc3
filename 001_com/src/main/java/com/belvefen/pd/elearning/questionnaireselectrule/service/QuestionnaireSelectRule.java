package com.belvefen.pd.elearning.questionnaireselectrule.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireSelectRule {


}
