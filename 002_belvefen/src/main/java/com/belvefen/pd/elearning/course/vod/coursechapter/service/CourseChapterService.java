/*
 * Declares the chapter operations above the mapper: creating chapters and courseware links,
 * updating, deleting, listing chapter trees and PC views, finding the first chapter to play and
 * reordering. Two moveToRow overloads exist: one places a chapter at a row under a parent, the
 * other takes source and target courses with courseware names.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.service;

import com.belvefen.pd.elearning.course.vod.client.course.CoursewareModel;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.CourseChapterModel;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.PlayInfoModel;
import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;

import java.util.List;

public interface CourseChapterService {
	
	void addCourseChapter(CourseChapter courseChapter);

	void addCourseChapterData(CourseChapter courseChapter);

	/**
	 * Only this method and deleteChapter declare CustomCourseException; the others declare no
	 * checked failure.
	 */
	void addChapterCourseware(CourseChapterModel courseChapterModel) throws CustomCourseException;
	
	void updateCourseChapter(CourseChapterModel courseChapterModel);

	void updateChapterCourseware(CourseChapterModel chapter);
	
	/**
	 * Takes the courseID along with the IDs, whereas deleteChapter takes only the IDs.
	 */
	void deleteCourseChapter(String[] chapterIDs, String courseID);

	void deleteChapter(String[] chapterIDs) throws CustomCourseException;
	
	CourseChapter getCourseChapter(String chapterID);
	
	List<CourseChapter> listCourseChapter(CourseChapterQuery query);
	
	List<CourseChapterModel> listCourseChapterWithChild(String parentID);

	void updateCourseware(CoursewareModel coursewareModel);
	
	 /**
	  * 查询PC端章节
	  * @param courseID
	  * @param parentID
	  * @param isDefault
	  */
	List<CourseChapterModel> listPcCourseChapter(String courseID, String parentID, Integer isDefault);

    PlayInfoModel getFirstChapter(String courseID);

	void moveToRow(String chapterID, int row, String courseID, String parentID);

	void moveToRow(String sourceCourseID, String targetCourseID, String coursewareName, String targetCoursewareName);

	String getLearningFlowCoursewareID(String coursewareID);
}
