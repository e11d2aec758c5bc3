/*
 * MyBatis mapper declaring create, update, delete, single lookup and filtered listing of course
 * likes. deleteCourseLike takes an array bound as ids and returns an int, and the list filter is
 * bound under the name query.
 */
package com.belvefen.pd.elearning.course.courselike.dao;

import com.belvefen.pd.elearning.course.courselike.service.CourseLike;
import com.belvefen.pd.elearning.course.courselike.service.CourseLikeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseLikeDao {

    public void addCourseLike(CourseLike like);

    public void updateCourseLike(CourseLike like);

    public int deleteCourseLike(@Param("ids") String[] ids);

    public CourseLike getCourseLike(String id);

    public List<CourseLike> listCourseLike(@Param("query") CourseLikeQuery query);
}
