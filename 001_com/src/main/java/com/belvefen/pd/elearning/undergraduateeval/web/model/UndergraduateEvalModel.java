/*
 * Empty model class with no fields or methods of its own.
 */
package com.belvefen.pd.elearning.undergraduateeval.web.model;

public class UndergraduateEvalModel{
}
