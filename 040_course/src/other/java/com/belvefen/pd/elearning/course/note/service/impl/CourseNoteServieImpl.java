/*
 * Implements note storage on top of CourseNoteDao. saveCourseNote chooses between insert and
 * update, and listUserNote fetches courseware details for all notes in one call through
 * CourseFeignClient and attaches them. The other methods pass straight through to the DAO.
 */
package com.belvefen.pd.elearning.course.note.service.impl;

import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.client.course.CoursewareListResultModel;
import com.belvefen.pd.elearning.course.note.dao.CourseNoteDao;
import com.belvefen.pd.elearning.course.note.service.CourseNote;
import com.belvefen.pd.elearning.course.note.service.CourseNoteQuery;
import com.belvefen.pd.elearning.course.note.service.CourseNoteService;
import com.belvefen.pd.elearning.course.note.web.model.CourseNoteModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseNoteServieImpl implements CourseNoteService {
  @Autowired private CourseNoteDao courseNoteDao;
  @Autowired
  private CourseFeignClient courseFeignClient;
  @Override
  public void saveCourseNote(CourseNote courseNote) {
    // A null or empty ID means a new note, and only inserts get a creation date here.
    if (courseNote.getCourseNoteID() == null || "".equals(courseNote.getCourseNoteID())) {
      courseNote.setCreateDate(new Date());
      courseNoteDao.addCourseNote(courseNote);
    } else {
      CourseNote dbCourseNote = getCourseNote(courseNote.getCourseNoteID());
      // An ID that matches no stored note is inserted as a new note that keeps the caller's ID.
      if(dbCourseNote == null){
        courseNote.setCreateDate(new Date());
        courseNoteDao.addCourseNote(courseNote);
      }else{
        // Copies every other property onto the stored note, null ones included. Fields left out of
        // the request therefore replace the stored values with null, while the stored ID is kept.
        BeanUtils.copyProperties(courseNote, dbCourseNote, new String[] {"courseNoteID"});
        courseNoteDao.updateCourseNote(dbCourseNote);
      }
    }
  }

  @Override
  public void deleteCourseNote(String[] courseNoteIDs) {
    courseNoteDao.deleteCourseNote(courseNoteIDs);
  }

  @Override
  public CourseNote getCourseNote(String courseNoteID) {
    return courseNoteDao.getCourseNote(courseNoteID);
  }

  @Override
  public List<CourseNoteModel> listCourseNote(CourseNoteQuery courseNoteQuery) {
    return courseNoteDao.listCourseNote(courseNoteQuery);
  }

  @Override
  public List<CourseNote> listNoteDetailByIDs(String courseID, String userID) {
    return courseNoteDao.listNoteDetailByIDs(courseID,userID);
  }

  @Override
  public List<CourseNoteModel> listUserNote(CourseNoteQuery<CourseNoteModel> courseNoteQuery) {
    List<CourseNoteModel> listUserNote = courseNoteDao.listUserNote(courseNoteQuery);
    // Returning early skips the remote call when the query finds no notes.
    if(listUserNote.isEmpty()){
      return listUserNote;
    }

    // Collects the sourceID of each note in list order, duplicates and nulls included, for one
    // batched courseware lookup.
    List<String> coursewareIDs=new ArrayList<>();
    for (CourseNoteModel model:listUserNote){
      coursewareIDs.add(model.getSourceID());
    }
    CoursewareListResultModel listCourseware = courseFeignClient.listCourseware(coursewareIDs.toArray(new String[coursewareIDs.size()]));
    List<CoursewareModel> data = listCourseware.getData();

    for (CourseNoteModel model:listUserNote){

      for (CoursewareModel d : data) {
        // Attaches the first courseware whose vodCoursewareID equals the note's sourceID. For
        // example, notes with sources A, B, A checked against courseware [A] give the first and
        // third notes the same A model and leave the second unset. A note with a null sourceID is
        // never matched.
        if(model.getSourceID() != null && model.getSourceID().equals(d.getVodCoursewareID())){
          model.setCourseware(d);
          break;
        }
      }


    }
    return listUserNote;
  }
}
