/*
 * MyBatis mapper for course notes. Writes take the entity, and getCourseNote returns it. The two
 * list queries return CourseNoteModel rows with course name and courseware. Each @Param name
 * (query, ids, courseNoteID) is the name the SQL must use to reach that argument.
 */
package com.belvefen.pd.elearning.course.note.dao;

import com.belvefen.pd.elearning.course.note.service.CourseNote;
import com.belvefen.pd.elearning.course.note.service.CourseNoteQuery;
import com.belvefen.pd.elearning.course.note.web.model.CourseNoteModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseNoteDao {
    void addCourseNote(CourseNote courseNote);

    void updateCourseNote(CourseNote courseNote);

    void deleteCourseNote(@Param("ids") String[] courseNoteIDs);

    CourseNote getCourseNote(@Param("courseNoteID") String courseNoteID);

    List<CourseNoteModel> listCourseNote(@Param("query") CourseNoteQuery query);

    List<CourseNoteModel> listUserNote(@Param("query") CourseNoteQuery<CourseNoteModel> query);

    /**
     * Despite its name, this filters by one course ID and one user ID and returns plain notes
     * without course name or courseware.
     */
    List<CourseNote> listNoteDetailByIDs(@Param("courseID") String courseID, @Param("userID") String userID);
}
