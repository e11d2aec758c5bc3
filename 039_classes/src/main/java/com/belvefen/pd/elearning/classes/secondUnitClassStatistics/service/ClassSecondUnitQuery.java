/*
 * Paging holder the controller fills with page settings, count and result rows.
 */
package com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassSecondUnitQuery<T> extends Query<T> {

}
