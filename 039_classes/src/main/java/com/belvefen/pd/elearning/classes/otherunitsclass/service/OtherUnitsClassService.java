/*
 * Service contract for training classes of other units, mirroring the mapper except that delete
 * returns nothing instead of a row count.
 */
package com.belvefen.pd.elearning.classes.otherunitsclass.service;

import java.util.List;

public interface OtherUnitsClassService {

	public void addOtherUnitsClass(OtherUnitsClass otherUnitsClass);
	
	public void updateOtherUnitsClass(OtherUnitsClass otherUnitsClass);
	
	public void deleteOtherUnitsClass(String[] classID);

	public OtherUnitsClass getOtherUnitsClass(String classID);
	
	public List<OtherUnitsClass> listOtherUnitsClass(OtherUnitsClassQuery query);
	
}
