package com.belvefen.pd.elearning.basic.information.evaluate.web.model;

import com.belvefen.pd.elearning.basic.information.evaluate.service.Evaluate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An evaluation with its evaluator's name, unit and rank.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class EvaluateModel extends Evaluate {
    private String name;
    private String userName;
    private String unit;
    private String rank;
}
