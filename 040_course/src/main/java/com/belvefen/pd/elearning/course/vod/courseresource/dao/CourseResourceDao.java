/*
 * MyBatis mapper for course resources. It covers insert, update, delete by an array of IDs, single
 * fetch and the filtered list, plus the order-number steps that CourseResourceServiceImpl combines
 * to append a resource and to move one within a parent.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.dao;

import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResource;
import com.belvefen.pd.elearning.course.vod.courseresource.service.CourseResourceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 课件资源表  CourseResourceDao数据层接口。
 *
 */
@Mapper
public interface CourseResourceDao{

	/**
	 * 新增CourseResource信息
	 * 
	 * @param courseResource
	 */
	void addCourseResource(CourseResource courseResource);

	/**
	 * 修改CourseResource信息
	 * 
	 * @param courseResource
	 */
	void updateCourseResource(CourseResource courseResource);

	
	/**
	 * 删除CourseResource信息
	 * 
	 * @param ids
	 */
	int deleteCourseResource(@Param("ids")String[] ids);

	/**
	 * 获取CourseResource信息
	 * 
	 * @param courseResourceID
	 * @return
	 */
	CourseResource getCourseResource(String courseResourceID);

	/**
	 * 分页获取CourseResource集合
	 * 
	 * @param query
	 * @return
	 */
	List<CourseResource> listCourseResource(@Param("query") CourseResourceQuery<CourseResource> query);
	
	
	Integer getOrderNum(@Param("id") String resourceID);
	
	
	/**
	 * The service passes from = target+1 and to = -1 when moving a row later, and passes the
	 * target and source numbers when moving it earlier.
	 */
	void increaseOrderNum(@Param("parentID")String kid,@Param("from")int source,@Param("to")int target);
	
	void updateOrderNum(@Param("id")String id,@Param("orderNum")int orderNum);
	
	/**
	 * Returns null when nothing matches; the service passes null as parentID and treats a null
	 * result as 0.
	 */
	Integer getMaxOrderNum(@Param("parentID") String kID);
	
	/**
	 * Used by the row-based moveToRow to turn a row position into an ID; the result can be null if
	 * no row is found.
	 */
	String getIdByRow(@Param("parentID") String kID,@Param("row") Integer i);
}
