/*
 * Carries the filter criteria for a course export on top of the paging and result fields inherited
 * from Query. Each filter is a pair made of a search value and an Integer relation setting. Both
 * are stored and returned as given, with no checks or defaults, so any of them may be null. The
 * year, provider and teacher filters take several values each as arrays, while the expiry filter
 * is a start Date and an end Date.
 */
package com.belvefen.pd.elearning.course.vod.course.web.model;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class CourseExportQuery<T> extends Query<T>{
	
	/**
	 * Several course years may be given. The array is stored by reference, so later changes made
	 * by the caller to it show through the getter.
	 */
	private String[] searchCourseYear;
	/**
	 * Integer setting paired with searchCourseYear. Nothing here checks its value or ties it to
	 * the array being set.
	 */
	private Integer relationCourseYear;
	
	private String[] searchCourseProvider;
	private Integer relationCourseProvider;
	
	/**
	 * Teacher filter values. Like the year and provider arrays, each has its own relation field
	 * that is set independently.
	 */
	private String[] searchTeachers;
	private Integer relationTeachers;
	
	/**
	 * The start and end of the expiry filter are separate fields, so either one may be set alone,
	 * and nothing here checks that the start comes before the end.
	 */
	private Date searchExpireDateStart;
	private Integer relationExpireDateStart;
	
	private Date searchExpireDateEnd;
	private Integer relationExpireDateEnd;

	public String[] getSearchCourseYear() {
		return searchCourseYear;
	}

	public void setSearchCourseYear(String[] searchCourseYear) {
		this.searchCourseYear = searchCourseYear;
	}

	public Integer getRelationCourseYear() {
		return relationCourseYear;
	}

	public void setRelationCourseYear(Integer relationCourseYear) {
		this.relationCourseYear = relationCourseYear;
	}

	public Date getSearchExpireDateStart() {
		return searchExpireDateStart;
	}

	public void setSearchExpireDateStart(Date searchExpireDateStart) {
		this.searchExpireDateStart = searchExpireDateStart;
	}

	public Integer getRelationExpireDateStart() {
		return relationExpireDateStart;
	}

	public void setRelationExpireDateStart(Integer relationExpireDateStart) {
		this.relationExpireDateStart = relationExpireDateStart;
	}

	public Date getSearchExpireDateEnd() {
		return searchExpireDateEnd;
	}

	public void setSearchExpireDateEnd(Date searchExpireDateEnd) {
		this.searchExpireDateEnd = searchExpireDateEnd;
	}

	public Integer getRelationExpireDateEnd() {
		return relationExpireDateEnd;
	}

	public void setRelationExpireDateEnd(Integer relationExpireDateEnd) {
		this.relationExpireDateEnd = relationExpireDateEnd;
	}

	public String[] getSearchCourseProvider() {
		return searchCourseProvider;
	}

	public void setSearchCourseProvider(String[] searchCourseProvider) {
		this.searchCourseProvider = searchCourseProvider;
	}

	public Integer getRelationCourseProvider() {
		return relationCourseProvider;
	}

	public void setRelationCourseProvider(Integer relationCourseProvider) {
		this.relationCourseProvider = relationCourseProvider;
	}

	public String[] getSearchTeachers() {
		return searchTeachers;
	}

	public void setSearchTeachers(String[] searchTeachers) {
		this.searchTeachers = searchTeachers;
	}

	public Integer getRelationTeachers() {
		return relationTeachers;
	}

	public void setRelationTeachers(Integer relationTeachers) {
		this.relationTeachers = relationTeachers;
	}


}
