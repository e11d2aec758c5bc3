/*
 * Filter object for the learning-detail list queries, extending the shared Query base with
 * optional criteria by user, user name, login name, course, courseware, scope and course name. The
 * DAO binds it as query, so the mapped statements reach these fields through their getters. Each
 * field stays null until a caller sets it.
 */
package com.belvefen.pd.elearning.course.learningdetail.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * The type parameter T is only passed on to Query; no field here uses it.
 */
public class UserLearningDetailQuery<T> extends Query<T>{

    private String queryUserName;
    private String queryUserCourseID;
    private String queryCoursewareID;
    private String queryLoginName;
   /**
    * Array filters carry several values at once, next to single-value forms for login name and
    * user ID.
    */
   private String[] queryLoginNames;
	private String[] queryUserIDs;
	private String queryUserID;
	
	private String[] queryCourseIDs;
	
	private String queryScopeCode; 
	private String queryCourseName;
	
    public String getQueryCourseName() {
		return queryCourseName;
	}


	public void setQueryCourseName(String queryCourseName) {
		this.queryCourseName = queryCourseName;
	}


	public String getQueryScopeCode() {
	return queryScopeCode;
}


public void setQueryScopeCode(String queryScopeCode) {
	this.queryScopeCode = queryScopeCode;
}


	public String getQueryUserID() {
		return queryUserID;
	}


	public void setQueryUserID(String queryUserID) {
		this.queryUserID = queryUserID;
	}
	

    /**
     * Returns the stored array itself, not a copy, so changes to it alter the query; the other
     * array getters and setters behave the same way.
     */
    public String[] getQueryUserIDs() {
		return queryUserIDs;
	}


	public void setQueryUserIDs(String[] queryUserIDs) {
		this.queryUserIDs = queryUserIDs;
	}


	public String getQueryLoginName() {
        return queryLoginName;
    }


    public void setQueryLoginName(String queryLoginName) {
        this.queryLoginName = queryLoginName;
    }


    public String getQueryCoursewareID() {
        return queryCoursewareID;
    }


    public void setQueryCoursewareID(String queryCoursewareID) {
        this.queryCoursewareID = queryCoursewareID;
    }


    public String getQueryUserCourseID() {
        return queryUserCourseID;
    }


    public void setQueryUserCourseID(String queryUserCourseID) {
        this.queryUserCourseID = queryUserCourseID;
    }


    public String getQueryUserName() {
        return queryUserName;
    }


    public void setQueryUserName(String queryUserName) {
        this.queryUserName = queryUserName;
    }


	public String[] getQueryCourseIDs() {
		return queryCourseIDs;
	}


	public void setQueryCourseIDs(String[] queryCourseIDs) {
		this.queryCourseIDs = queryCourseIDs;
	}


	public String[] getQueryLoginNames() {
		return queryLoginNames;
	}


	public void setQueryLoginNames(String[] queryLoginNames) {
		this.queryLoginNames = queryLoginNames;
	}
    
    
    
    
}
