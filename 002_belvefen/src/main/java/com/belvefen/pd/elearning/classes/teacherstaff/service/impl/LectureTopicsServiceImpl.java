/*
 * Reads lecture topics through LectureTopicsDao and, for the by-teacher query, reshapes the rows
 * so that each returned item pairs one teacher id with one distinct topic type. The other two
 * methods pass their arguments straight to the DAO.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.service.impl;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.teacherstaff.dao.LectureTopicsDao;
import com.belvefen.pd.elearning.classes.teacherstaff.service.LectureTopics;
import com.belvefen.pd.elearning.classes.teacherstaff.service.LectureTopicsService;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeachingStaffQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LectureTopicsServiceImpl implements LectureTopicsService {

		@Autowired
		private LectureTopicsDao lectureTopicsDao;
	
		@Override
		public List<LectureTopics> findLectureTopicsList(String[] lectureTopicsTypes) {
				return lectureTopicsDao.findLectureTopicsList(lectureTopicsTypes);
		}
		
		@Override
		public List<LectureTopics> findLectureTopicsListByTeacher(String[] teacherIds) {
				// A null or empty id array returns a new empty list without calling the DAO.
				if(teacherIds == null || teacherIds.length == 0) {
					return new ArrayList<LectureTopics>();
				}
				List<LectureTopics> temp = lectureTopicsDao.findLectureTopicsListByTeacher(teacherIds);
				
				// one topic row may carry several comma-separated teacher ids; collect distinct topic types per teacher
				Map<String,HashSet<String>> map = new HashMap<>();
				// Example: rows {staff "a,b", type X} and {staff "a", type X} give a={X} and
				// b={X}, so the duplicate X for "a" collapses.
				temp.forEach(item ->{
					String[] id = item.getTeachingStaffId().split(",");
					for (String string : id) {
						if(!map.containsKey(string)) {
							map.put(string, new HashSet<>());
						}
						map.get(string).add(item.getLectureTopicsType());
					}
					
				});
				
				List<LectureTopics> lectureTopicsList = new ArrayList<LectureTopics>();
				// Output order follows HashMap and HashSet iteration, so it is not tied to teacher
				// or DB order; each item carries only the teacher id and topic type.
				map.entrySet().forEach(m ->{
					m.getValue().forEach(v ->{
						LectureTopics lectureTopics = new LectureTopics() ;
						lectureTopics.setTeachingStaffId(m.getKey());
						lectureTopics.setLectureTopicsType(v);
						lectureTopicsList.add(lectureTopics);
					});
				});
		
				return lectureTopicsList;
		}

		@Override
		public List<CourseArrangement> findCourseArrangementByTeacher(TeachingStaffQuery<CourseArrangement> query) {
				
			return lectureTopicsDao.findCourseArrangementByTeacher(query);
		}
	
}
