/*
 * Passes every call straight to TeacherStaffDao with no checks or changes, so validation and audit
 * stamping happen in the caller. The controller uses findTeachingStaffListByPage both for listing
 * and for duplicate-name checks.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.service.impl;

import com.belvefen.pd.elearning.classes.teacherstaff.dao.TeacherStaffDao;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeacherStaff;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeacherStaffService;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeachingStaffQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherStaffServiceImpl implements TeacherStaffService {

		@Autowired
		private TeacherStaffDao teacherStaffDao;
		
	
		@Override
		public void addTeachingStaff(TeacherStaff teacherStaff) {
				teacherStaffDao.addTeachingStaff(teacherStaff);
				
		}
	
		@Override
		public List<TeacherStaff> findTeachingStaffListByPage(TeachingStaffQuery query) {	
				return teacherStaffDao.findTeachingStaffListByPage(query);
		}
	
		@Override
		public TeacherStaff findTeacheingStaff(String teacherName, String workUnit, String teachingStaffId) {
				return teacherStaffDao.findTeacheingStaff(teacherName,workUnit,teachingStaffId);
		}

	
		/**
		 * The controller calls this both for full edits and for state switches, so the DAO
		 * receives a record whose fields may be only partly set.
		 */
		@Override
		public void updateTeachingStaff(TeacherStaff teacherStaff) {
				teacherStaffDao.updateTeachingStaff(teacherStaff);		
		}

	
		@Override
		public void deleteTeachingStaff(String[] ids) {
				teacherStaffDao.deleteTeachingStaff(ids);
		}

		

}
