/*
 * Service contract for creating, changing, deleting, fetching and listing class subjects; deletion
 * takes an array so that several IDs go in one call.
 */
package com.belvefen.pd.elearning.classes.classsubject.service;

import java.util.List;

public interface ClassSubjectService {
	
	public void addClassSubject(ClassSubject classSubject);
	
	public void updateClassSubject(ClassSubject classSubject);
	
	public void deleteClassSubject(String[] classSubjectID);
	
	 ClassSubject getClassSubject(String classSubjectID);
	
	 List<ClassSubject> listClassSubject(ClassSubjectQuery query);
}
