/*
 * MyBatis mapper for the learning statistics lookup; the @Param name exposes the filter object to
 * its SQL as query.
 */
package com.belvefen.pd.elearning.course.learnstat.dao;

import com.belvefen.pd.elearning.course.learnstat.service.LearnStat;
import com.belvefen.pd.elearning.course.learnstat.service.LearnStatQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LearnStatDao {

    List<LearnStat> listLearnStat(@Param("query") LearnStatQuery query);
}
