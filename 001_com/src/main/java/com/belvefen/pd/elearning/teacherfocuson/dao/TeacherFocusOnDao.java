/*
 * MyBatis mapper for focus-on teacher records: add and update a whole record, fetch one by id,
 * list through a query object, and delete several at once by an id array.
 */
package com.belvefen.pd.elearning.teacherfocuson.dao;

import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOn;
import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOnQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TeacherFocusOnDao {

    void addTeacherFocusOn(TeacherFocusOn arg0);

    /**
     * Every id in the array is bound under the name ids.
     */
    void deleteTeacherFocusOn(@Param("ids") String[] ids);

    TeacherFocusOn getTeacherFocusOn(@Param("id") String id);

    List<TeacherFocusOn> listTeacherFocusOn(@Param("query") TeacherFocusOnQuery query);

    void updateTeacherFocusOn(TeacherFocusOn arg0);

}
