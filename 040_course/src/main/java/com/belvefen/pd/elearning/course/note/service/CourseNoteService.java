/*
 * Declares saving, deleting by an ID array, fetching and listing notes. Both list calls return
 * CourseNoteModel rows. listNoteDetailByIDs returns the plain notes of one course and user.
 */
package com.belvefen.pd.elearning.course.note.service;

import com.belvefen.pd.elearning.course.note.web.model.CourseNoteModel;
import java.util.List;

public interface CourseNoteService {
    void saveCourseNote(CourseNote courseNote);
    void deleteCourseNote(String[] courseNoteIDs);
    CourseNote getCourseNote(String courseNoteID);
    List<CourseNoteModel> listCourseNote(CourseNoteQuery courseNoteQuery);
    List<CourseNote> listNoteDetailByIDs(String courseID, String userID);
    List<CourseNoteModel> listUserNote(CourseNoteQuery<CourseNoteModel> courseNoteQuery);
}

