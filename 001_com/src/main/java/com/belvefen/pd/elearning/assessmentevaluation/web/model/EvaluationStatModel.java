/*
 * Pairs a count with a list of reason strings; the constructor sets both, and either can be
 * replaced later through its setter.
 */
package com.belvefen.pd.elearning.assessmentevaluation.web.model;

import java.util.List;

public class EvaluationStatModel {

    private Integer number;

    private List<String> reasonList;

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show
     * through getReasonList; null is accepted for both arguments.
     */
    public EvaluationStatModel(Integer number, List<String> reasonList) {
        this.number = number;
        this.reasonList = reasonList;
    }

    public Integer getNumber() {
        return number;
    }

    public List<String> getReasonList() {
        return reasonList;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setReasonList(List<String> reasonList) {
        this.reasonList = reasonList;
    }

}
