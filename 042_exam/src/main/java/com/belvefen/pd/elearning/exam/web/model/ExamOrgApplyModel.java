/*
 * Pairs one exam ID with an array of scope codes.
 */
package com.belvefen.pd.elearning.exam.web.model;

public class ExamOrgApplyModel{
	private String examID;
	private String[] scopeCodes;
}
