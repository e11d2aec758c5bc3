/*
 * MyBatis mapper that stores and reads student scores on class assessment items; the service layer
 * calls each method once per operation.
 */
package com.belvefen.pd.elearning.classes.classassesuserscore.dao;

import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScore;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScoreQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 班级考核学员得分
 */
@Mapper
public interface ClassAssesUserScoreDao {

    void addClassAssesUserScore(ClassAssesUserScore classAssesUserScore);

    void updateClassAssesUserScore(ClassAssesUserScore classAssesUserScore);

    /**
     * Returns the affected-row count MyBatis reports; the array is bound under the name ids.
     */
    int deleteClassAssesUserScore(@Param("ids") String[] ids);

    ClassAssesUserScore getClassAssesUserScore(String classUserScoreID);
    /**
     * Both arguments are bound by name; callers pass the user ID first, then the item ID.
     */
    ClassAssesUserScore getByassesItemIDAndUserID(@Param("userID") String userID,@Param("assesItemID")  String assesItemID);

    List<ClassAssesUserScore> listClassAssesUserScore(@Param("query") ClassAssesUserScoreQuery query);

}
