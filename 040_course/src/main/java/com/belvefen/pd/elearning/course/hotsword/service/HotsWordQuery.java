/*
 * Filter criteria for listing hot words by type and name, built on the shared Query base typed to
 * HotsWord; the mapper receives it as query.
 */
package com.belvefen.pd.elearning.course.hotsword.service;

import com.belvefen.kcloud.core.service.Query;

public class HotsWordQuery extends Query<HotsWord> {

    private Integer searchWordType;

    private String searchWordName;

    public void setSearchWordType(Integer searchWordType){
        this.searchWordType = searchWordType;
    }

    public Integer getSearchWordType(){
        return this.searchWordType;
    }

    public void setSearchWordName(String searchWordName){
        this.searchWordName = searchWordName;
    }

    public String getSearchWordName(){
        return this.searchWordName;
    }

}
