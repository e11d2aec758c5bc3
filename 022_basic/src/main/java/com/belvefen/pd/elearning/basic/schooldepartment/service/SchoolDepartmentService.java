/*
 * Contract for importing school departments from an uploaded file, given as a stream plus its file
 * name, with the outcome reported as a SchoolDepartmentResult.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.service;

import com.belvefen.pd.elearning.basic.schooldepartment.web.model.SchoolDepartmentResult;

import java.io.InputStream;

public interface SchoolDepartmentService {

    /**
     * 导入院系部门
     * @param teacherStream 导入文件流
     * @param fileName 文件名
     */
    SchoolDepartmentResult importSchoolDepartment(InputStream  teacherStream,String fileName);

}
