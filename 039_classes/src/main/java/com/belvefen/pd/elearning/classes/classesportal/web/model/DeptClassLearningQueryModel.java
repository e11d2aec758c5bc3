package com.belvefen.pd.elearning.classes.classesportal.web.model;

/**
 * Value object of its callers: the fields they read and set.
 */
public class DeptClassLearningQueryModel {



}
