/*
 * MyBatis persistence operations for courseware: one base record, plus a detail record for each
 * document, AICC or SCORM type. Base rows are written from Courseware objects. Detail rows are
 * written from CoursewareModel and read back as the matching per-type class. @Mapper lets MyBatis
 * supply the implementation, binding each method to the mapped statement of the same name.
 */
package com.belvefen.pd.elearning.course.courseware.dao;

import com.belvefen.pd.elearning.course.courseware.service.Courseware;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareAicc;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareDoc;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareScorm;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CoursewareDao{
	
	public void addCourseware(Courseware courseware);
	
	/**
	 * Takes an array so one call can remove several records; MyBatis returns the affected row
	 * count as the int.
	 */
	int deleteCourseware(@Param("coursewareIDs") String[] coursewareIDs);
	
	public void updateCourseware(Courseware courseware);

	public Courseware getCourseware(@Param("coursewareID") String coursewareID);
	
	public List<Courseware> listCourseware(@Param("coursewareIDs") String[] coursewareIDs,@Param("sourceFileMd5") String sourceFileMd5);
	public List<CoursewareModel> listCoursewareWithType(@Param("coursewareIDs") String[] coursewareIDs);
	
	/**
	 * With a single unannotated String parameter, MyBatis lets the statement refer to it under any
	 * name.
	 */
	CoursewareDoc selectCoursewareDoc(String coursewareId);
	CoursewareAicc selectCoursewareAicc(String coursewareId);
	CoursewareScorm selectCoursewareScorm(String coursewareId);
	void addCoursewareDoc(CoursewareModel coursewareDoc);
	void addCoursewareAicc(CoursewareModel coursewareAicc);
	void addCoursewareScorm(CoursewareModel coursewareScorm);
	void updateCoursewareDoc(CoursewareModel coursewareDoc);
	void updateCoursewareAicc(CoursewareModel coursewareAicc);
	void updateCoursewareScorm(CoursewareModel coursewareScorm);
}
