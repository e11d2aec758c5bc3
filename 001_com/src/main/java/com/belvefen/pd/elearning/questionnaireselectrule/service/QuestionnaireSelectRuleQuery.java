package com.belvefen.pd.elearning.questionnaireselectrule.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireSelectRuleQuery extends Query<QuestionnaireSelectRule> {


}
