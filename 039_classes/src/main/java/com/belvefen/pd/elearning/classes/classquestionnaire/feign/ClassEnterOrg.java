package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassEnterOrg {



}
