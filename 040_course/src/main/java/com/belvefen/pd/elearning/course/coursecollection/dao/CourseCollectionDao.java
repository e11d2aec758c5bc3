/*
 * MyBatis mapper for course collection records, for which MyBatis supplies the implementation at
 * runtime; CourseCollectionServiceImpl is its only caller here.
 */
package com.belvefen.pd.elearning.course.coursecollection.dao;

import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollection;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * Description:Course Collection Dao
 *
 */
@Mapper
public interface CourseCollectionDao {

    void addCourseCollection(CourseCollection courseCollection);

    void updateCourseCollection(CourseCollection courseCollection);

    /**
     * Deletes each record whose id is in the array, which the statement sees under the name ids,
     * and returns the number of rows affected.
     */
    int deleteCourseCollection(@Param("ids") String[] ids);

    CourseCollection getCourseCollection(String id);

    List<CourseCollection> listCourseCollection(@Param("query") CourseCollectionQuery query);

}
