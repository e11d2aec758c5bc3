package com.belvefen.pd.elearning.syncmessage.dao.deptdao;

import com.belvefen.pd.elearning.syncmessage.service.deptservice.Dept;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.DeptQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeptDao {
    /**
     * 根据部门id查找部门信息
     *
     * @param deptID 部门id
     * @return Dept
     */
    Dept getDeptByID(@Param("deptID") String deptID);

    /**
     * 查找所有部门信息
     *
     * @return List<Dept>
     */
    List<Dept> listAllDept();

    /**
     * 分页查找部门信息
     *
     * @param query 查询条件
     * @return List<Dept>
     */
    List<Dept> listDeptByPage(@Param("query") DeptQuery query);


}
