/*
 * Stores and reads the link between a course and its category through CourseCategoryDao. Removal
 * of a category is guarded by a check for courses still filed under it.
 */
package com.belvefen.pd.elearning.course.vod.coursecategory.service.impl;

import com.belvefen.pd.elearning.course.vod.coursecategory.dao.CourseCategoryDao;
import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategory;
import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategoryService;
import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseCategoryServiceImpl implements CourseCategoryService {

    @Autowired
    private CourseCategoryDao courseCategoryDao;

    @Override
    public void saveCourseCategory(CourseCategory courseCategory) {
        // The DAO's delete gets a one-element array holding this course's ID before the new row is
        // added. A null argument fails with NullPointerException before either DAO call.
        courseCategoryDao.deleteCourseCategory(new String[] { courseCategory.getCourseID() });
        courseCategoryDao.addCourseCategory(courseCategory);
    }

    @Override
    public CourseCategory getCategoryByCourseID(String courseID) {
        return courseCategoryDao.getCategoryByCourseID(courseID);
    }

    @Override
    public void deleteCourseCategory(String[] categoryIDs) throws CustomCourseException {
        // The DAO lists the course links of the given category IDs. Any entry makes the call throw
        // CustomCourseException, and an empty list lets it return.
        if (!courseCategoryDao.listCourseCategory(categoryIDs).isEmpty()) {
            throw new CustomCourseException("分类下存在课程，不能删除");
        }
    }
}
