/*
 * Service contract for course collections, implemented by CourseCollectionServiceImpl and called
 * by the controllers; deletes take a batch of ids, while reads take one id or a query filter.
 */
package com.belvefen.pd.elearning.course.coursecollection.service;

import java.util.List;

/**
 * <p>
 * Description:  Course Collection Service
 *
 */
public interface CourseCollectionService {

    public void addCourseCollection(CourseCollection courseCollection);

    public void updateCourseCollection(CourseCollection courseCollection);

    public void deleteCourseCollection(String[] ids);

    public CourseCollection getCourseCollection(String id);

    public List<CourseCollection> listCourseCollection(CourseCollectionQuery query);
}
