package com.belvefen.pd.elearning.classes.classesbasic.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class TrainingUser {



}
