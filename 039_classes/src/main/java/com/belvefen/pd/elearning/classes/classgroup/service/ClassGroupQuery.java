/*
 * Filter object for class-group lists, passed to the mapper under the name "query". Each search
 * field is a plain nullable value set through its setter, and the mapping statement decides how an
 * unset field is treated.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 班级分组查询
 */
public class ClassGroupQuery extends Query<ClassGroup> {

    /**
     * 查询参数：分组名
     */
    private String searchGroupName;

    /**
     * 班级id
     */
    private String searchClassID;

    private String searchUserID;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public void setSearchGroupName(String searchGroupName) {
        this.searchGroupName = searchGroupName;
    }

    public String getSearchGroupName() {
        return searchGroupName;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }
    
    
}
