/*
 * Contract for course like records: adding one, which the implementation makes a toggle, plus
 * updating, deleting by IDs, fetching one and filtering with CourseLikeQuery.
 */
package com.belvefen.pd.elearning.course.courselike.service;

import java.util.List;

public interface CourseLikeService {

    boolean addCourseLike(CourseLike courseLike);

    void updateCourseLike(CourseLike courseLike);

    void deleteCourseLike(String[] ids);

    CourseLike getCourseLike(String id);

    List<CourseLike> listCourseLike(CourseLikeQuery query);

}
