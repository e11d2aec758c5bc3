/*
 * Wraps an array of ClassResource so a batch moves as one object. The getter returns the stored
 * array itself.
 */
package com.belvefen.pd.elearning.classes.classresource.service;

public class ClassResourceList {
	private ClassResource[] classResources;

	public ClassResource[] getClassResources() {
		return classResources;
	}

	public void setClassResources(ClassResource[] classResources) {
		this.classResources = classResources;
	}
	
	

}
