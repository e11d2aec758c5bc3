/*
 * Business operations on class assessments, called by the controllers. In the implementation each
 * call maps to one mapper method, except that adding fills default fields and reading one
 * assessment also loads its items.
 */
package com.belvefen.pd.elearning.classes.classassesface.service;

import java.util.List;

public interface ClassAssesFaceService {
	
	public void addClassAssesFace(ClassAssesFace classAssesFace);
	
	public void updateClassAssesFace(ClassAssesFace classAssesFace);
	
	public void updateClassAssesFaceWithNull(ClassAssesFace classAssesFace);
	
	public void deleteClassAssesFace(String[] ids);
	
	public ClassAssesFace getClassAssesFace(String classAssesID);
	
	public List<ClassAssesFace> listClassAssesFace(ClassAssesFaceQuery query);
	
	public List<ClassAssesFace> listUserClassAssesFace(ClassAssesFaceQuery query);
	
	public void updatePublishState(String[] ids,Integer publishState);
}
