/*
 * Service contract for this statistics module, declaring no operations.
 */
package com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service;

public interface ClassSecondUnitService {

}
