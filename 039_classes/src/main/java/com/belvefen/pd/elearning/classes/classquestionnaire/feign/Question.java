package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import java.util.Date;
/**
 * Value object of its callers: the fields they read and set.
 */
public class Question {



}
