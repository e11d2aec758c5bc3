/*
 * Implements the department service on top of the MyBatis DAO and the department-user service. Add
 * and update first list departments filtered by the same name. If a conflicting record is found
 * they throw a RuntimeException, and nothing is written. Delete removes the user memberships of
 * the given departments and then the departments themselves, both inside one transaction.
 */
package com.belvefen.pd.elearning.schooldepartment.service.impl;

import com.belvefen.pd.elearning.schooldepartment.dao.SchoolDepartmentDao;
import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartment;
import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartmentQuery;
import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartmentService;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SchoolDepartmentServiceImpl implements SchoolDepartmentService {

	@Autowired
	private SchoolDepartmentDao schoolDepartmentDao;

	@Autowired
	private SchoolDepartmentUserService schoolDepartmentUserService;

	@Override
	public void addSchoolDepartment(SchoolDepartment schoolDepartment) {
		// Only the name filter is set, so the check is not narrowed to one college.
		SchoolDepartmentQuery schoolDepartmentQuery = new SchoolDepartmentQuery();
		schoolDepartmentQuery.setSearchSchoolDepartmentName(schoolDepartment.getSchoolDepartmentName());
		List<SchoolDepartment> list = listSchoolDepartment(schoolDepartmentQuery);
		// Any match at all rejects the insert, so the DAO is never called when a name is reused.
		if (!list.isEmpty()) {
			throw new RuntimeException("新增失败，二级单位名称重复");
		}
		schoolDepartmentDao.addSchoolDepartment(schoolDepartment);
	}

	@Override
	public void updateSchoolDepartment(SchoolDepartment schoolDepartment) {
		SchoolDepartmentQuery schoolDepartmentQuery = new SchoolDepartmentQuery();
		schoolDepartmentQuery.setSearchSchoolDepartmentName(schoolDepartment.getSchoolDepartmentName());
		List<SchoolDepartment> list = listSchoolDepartment(schoolDepartmentQuery);
		// Drops the record being edited from the matches, so keeping its own name passes. For
		// example, saving department A under its current name returns [A], which becomes empty.
		// Any other department with that name is still left in the list and causes rejection.
		list.removeIf(t -> t.getSchoolDepartmentID().equals(schoolDepartment.getSchoolDepartmentID()));
		if (!list.isEmpty()) {
			throw new RuntimeException("修改失败，二级单位名称重复");
		}
		schoolDepartmentDao.updateSchoolDepartment(schoolDepartment);
	}

	/**
	 * Memberships go first, in the same transaction. A RuntimeException while deleting the
	 * departments therefore rolls back the membership deletion too.
	 */
	@Override
	@Transactional
	public void deleteSchoolDepartment(String[] schoolDepartmentIds) {
		//删除院系成员关系
		schoolDepartmentUserService.deleteByDepartmentIds(schoolDepartmentIds);
		//删除院系
		schoolDepartmentDao.deleteSchoolDepartment(schoolDepartmentIds);
	}

	@Override
	public SchoolDepartment getSchoolDepartment(String schoolDepartmentID) {
		return schoolDepartmentDao.getSchoolDepartment(schoolDepartmentID);
	}

	@Override
	public List<SchoolDepartment> listSchoolDepartment(SchoolDepartmentQuery query) {

		return schoolDepartmentDao.listSchoolDepartment(query);
	}

}
