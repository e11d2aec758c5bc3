/*
 * Looks up the evaluation score for a gh value and a year.
 */
package com.belvefen.pd.elearning.undergraduateeval.service;

public interface UndergraduateEvalService{

    Double getEvalScore(String gh,Integer year);
}
