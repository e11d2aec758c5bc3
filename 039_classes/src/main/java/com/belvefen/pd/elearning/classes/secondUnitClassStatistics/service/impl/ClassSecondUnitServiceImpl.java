/*
 * Spring-registered bean implementing the empty statistics service contract, with no behavior of
 * its own.
 */
package com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service.impl;

import com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service.ClassSecondUnitService;

import org.springframework.stereotype.Service;

@Service
public class ClassSecondUnitServiceImpl implements ClassSecondUnitService {

}
