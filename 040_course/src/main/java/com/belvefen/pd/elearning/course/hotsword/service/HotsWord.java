/*
 * Plain data holder for a hot search word: its id, type code, text and search count.
 */
package com.belvefen.pd.elearning.course.hotsword.service;

public class HotsWord {
    /**
     * Type code for course words, stored in wordType; being a boxed Integer, compare it with
     * equals.
     */
    public static final Integer WORD_TYPE_COURSE = 1;

    private String hotsWordID;

    private Integer wordType;

    private String wordName;

    /**
     * Boxed, so an unset count is null rather than zero.
     */
    private Integer searchNum;

    public void setHotsWordID(String hotsWordID){
        this.hotsWordID = hotsWordID;
    }

    public String getHotsWordID(){
        return this.hotsWordID;
    }

    public void setWordType(Integer wordType){
        this.wordType = wordType;
    }

    public Integer getWordType(){
        return this.wordType;
    }

    public void setWordName(String wordName){
        this.wordName = wordName;
    }

    public String getWordName(){
        return this.wordName;
    }

    public void setSearchNum(Integer searchNum){
        this.searchNum = searchNum;
    }

    public Integer getSearchNum(){
        return this.searchNum;
    }

}
