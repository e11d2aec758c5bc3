/*
 * Declares one MyBatis mapper query that returns code strings for the admin ID bound as adminId.
 */
package com.belvefen.pd.elearning.exam.dao.common;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ICommonDao {

    /**
     * 根据用户ID查询用户的单位、部门关联code
     *
     * @param adminId
     * @return
     */
    List<String> findAdminScopeCodes(@Param("adminId") String adminId);

}
