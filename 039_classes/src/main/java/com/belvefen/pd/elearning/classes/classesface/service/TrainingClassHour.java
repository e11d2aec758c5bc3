package com.belvefen.pd.elearning.classes.classesface.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class TrainingClassHour {



}
