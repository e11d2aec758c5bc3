/*
 * Spring service that hands each course collection call straight to the MyBatis mapper, adding
 * only one piece of logic: it stamps the creation time on insert.
 */
package com.belvefen.pd.elearning.course.coursecollection.service.impl;

import com.belvefen.pd.elearning.course.coursecollection.dao.CourseCollectionDao;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollection;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionQuery;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * Description:  Course Collection ServiceImpl
 *
 */
@Service
public class CourseCollectionServiceImpl implements CourseCollectionService{

    @Autowired
    private CourseCollectionDao courseCollectionDao;

    @Override
    public void addCourseCollection(CourseCollection courseCollection) {
        // The time is set here and not in the controller so that each insert through this service
        // gets a server-side timestamp, overwriting any createDate bound from the request.
        courseCollection.setCreateDate(new Date());
        courseCollectionDao.addCourseCollection(courseCollection);
    }

    @Override
    public void updateCourseCollection(CourseCollection courseCollection) {
        courseCollectionDao.updateCourseCollection(courseCollection);
    }

    @Override
    public void deleteCourseCollection(String[] ids) {
        // The DAO's deleted-row count is dropped, so callers cannot tell whether any id matched.
        courseCollectionDao.deleteCourseCollection(ids);
    }

    @Override
    public CourseCollection getCourseCollection(String id) {
        return courseCollectionDao.getCourseCollection(id);
    }

    @Override
    public List<CourseCollection> listCourseCollection(CourseCollectionQuery query) {
        // Paging and filtering come entirely from the query object as the controller built it; no
        // defaults are applied here.
        return courseCollectionDao.listCourseCollection(query);
    }

}
