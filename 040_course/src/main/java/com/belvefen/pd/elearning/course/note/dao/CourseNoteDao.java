package com.belvefen.pd.elearning.course.note.dao;

import com.belvefen.pd.elearning.course.note.service.CourseNote;
import com.belvefen.pd.elearning.course.note.service.CourseNoteQuery;
import com.belvefen.pd.elearning.course.note.web.model.CourseNoteModel;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import java.util.*;

@Mapper
public interface CourseNoteDao {
    void addCourseNote(CourseNote p0);
    void deleteCourseNote(String[] p0);
    CourseNote getCourseNote(String p0);
    List<CourseNoteModel> listCourseNote(CourseNoteQuery p0);
    List<CourseNote> listNoteDetailByIDs(@Param("p0") String p0, @Param("p1") String p1);
    List<CourseNoteModel> listUserNote(CourseNoteQuery<CourseNoteModel> p0);
    void updateCourseNote(CourseNote p0);
}
