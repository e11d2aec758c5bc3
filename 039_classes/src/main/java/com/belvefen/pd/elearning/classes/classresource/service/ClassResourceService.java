/*
 * Declares class-resource operations for callers above the DAO, including moving a row to a given
 * position under a parent.
 */
package com.belvefen.pd.elearning.classes.classresource.service;

import java.util.List;

public interface ClassResourceService {
	void addClassResource(ClassResource classResource);

	void updateClassResource(ClassResource classResource);

	void deleteClassResource(String[] ids);

	public ClassResource getClassResource(String classResourceID);

	public ClassResource  resOrderNumMax();

	public List<ClassResource> listClassResource(ClassResourceQuery query);
	
	public void moveToRow(String id, int row, String parentID);
	
	/**
	 * Overload that takes the row as a String, next to the int form above.
	 */
	public void moveToRow(String id, String row, String parentID);
	
}
