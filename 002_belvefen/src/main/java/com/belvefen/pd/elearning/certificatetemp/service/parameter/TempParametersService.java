/*
 * Service contract for template parameters: add one, clear all of a template, and list by query.
 */
package com.belvefen.pd.elearning.certificatetemp.service.parameter;

import java.util.List;

public interface TempParametersService {

	/**
	 * Adds a single row, so a template with several parameters needs one call each.
	 */
	public void addTempParameters(TempParameters tempParameters);

	/**
	 * Removes every parameter of the template.
	 */
	public void clearTempParameters(String tempID);

	/**
	 * Returns the rows matching the query's searchTempID.
	 */
	public List<TempParameters> listTempParameters(TempParametersQuery query);

}
