/*
 * MyBatis mapper for course chapters and their chapter-to-courseware links: the interface only
 * declares calls, and the statement behind each one is bound by method name. Chapters form a tree
 * scoped by parent and course. Several calls read or rewrite the order numbers within that scope:
 * maximum, list, single update, bulk update and range increase. Arguments marked with @Param are
 * referenced in the statements by those names, while a single unannotated argument is bound
 * directly.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.dao;

import com.belvefen.pd.elearning.course.vod.coursechapter.service.ChapterCourseware;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapter;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterQuery;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CoursewareChapter;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.CourseChapterModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseChapterDao {
    
	void addCourseChapter(CourseChapter courseChapter);
	
	void updateCourseChapter(CourseChapter courseChapter);
	
	/**
	 * Returns the row count MyBatis reports for the delete; the array reaches the statement under
	 * the name ids.
	 */
	int deleteCourseChapter(@Param("ids") String[] chapterIDs);
	
	CourseChapter getCourseChapter(String chapterID);
	
	List<CourseChapter> listCourseChapter(@Param("query") CourseChapterQuery query);
	
	List<CourseChapterModel> listCourseChapterWithChild(String parentID);

	List<CourseChapterModel> listChapterCourseware(String courseID);

	List<CourseChapterModel> listChapterWithChild(@Param("ids") String[] chapterIDs);
	
	void deleteChapterCourseware(@Param("ids") String[] ids);
	
	//获得排序号最大值
	Integer getMaxOrderNum(@Param("parentID") String parentID, @Param("courseID") String courseID);

	/**
	 * Uses the same parent and course scope as the other order-number calls, plus the position
	 * passed as idx, which as a boxed Integer may be null.
	 */
	List<Integer> findOrderNum(@Param("parentID") String parentID, @Param("courseID") String courseID, @Param("idx") Integer idx);

	void updateOrderNum(@Param("id") String chapterID, @Param("orderNum") Integer orderNum);

	void updateAllAfterOrderNum(@Param("parentID") String parentID, @Param("courseID") String courseID, @Param("orderNum") Integer orderNum);

	//新增课程章节『课件』关系表
	void addChapterCourseware(ChapterCourseware chapterCourseware);

	//根据主键获得课程章节『课件』关系
	ChapterCourseware getChapterCourseware(String chapterID);

	//根据主键更新课程章节『课件』关系
	void updateChapterCourseware(CourseChapterModel chapter);

	//根据课程ID获取章节课件
	List<CoursewareChapter> getCoursewareChapter(@Param("courseID") String courseID);

	/**
	 * Looks up a chapter ID by row position under parentID; a single-value MyBatis result comes
	 * back as null when no row matches.
	 */
	String getIdByRow(@Param("parentID") String parentID, @Param("row") Integer row);

	/**
	 * Returns a boxed Integer, so a missing chapter or a null order number yields null and callers
	 * must check it before unboxing.
	 */
	Integer getOrderNum(@Param("id") String chapterID);

	/**
	 * from and to are primitive ints and cannot be null, and only parentID scopes the change;
	 * courseID is not passed.
	 */
	void increaseOrderNum(@Param("parentID") String parentID, @Param("from") int from, @Param("to") int to);

	String getLearningFlowCoursewareID(@Param("id") String chapterID);

	//根据课件ID查询课程章节
	List<CourseChapter> listCourseChapterByIDs(@Param("coursewareIDs") String[] coursewareIDs, @Param("courseID") String courseID);
}
