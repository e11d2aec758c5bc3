/*
 * Declares a controller class with no fields or methods.
 */
package com.belvefen.pd.dj.statistics.config.web;

public class StatisticsConfigController {

}
