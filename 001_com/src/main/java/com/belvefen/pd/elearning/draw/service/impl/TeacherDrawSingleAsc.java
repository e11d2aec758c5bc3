package com.belvefen.pd.elearning.draw.service.impl;

/**
 * Declares an empty class with no fields or methods.
 */
public class TeacherDrawSingleAsc {
}
