/*
 * MyBatis mapper for class-resource rows. Besides plain create, read, update and delete, it has
 * calls that read and write an integer orderNum, which places a row among the rows sharing a
 * parentID, so a service can read, shift and rewrite positions when a row moves.
 */
package com.belvefen.pd.elearning.classes.classresource.dao;

import com.belvefen.pd.elearning.classes.classresource.service.ClassResource;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResourceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassResourceDao {
	void addClassResource(ClassResource classResource);

	void updateClassResource(ClassResource classResource);

	/**
	 * Returns the affected-row count that MyBatis reports. The array is bound under the name ids
	 * for the mapper's SQL.
	 */
	int deleteClassResource(@Param("ids") String[] ids);

	public ClassResource getClassResource(String classResourceID);
	
	public List<ClassResource> listClassResource(@Param("query") ClassResourceQuery query);
	
	/**
	 * Boxed Integer, so a missing value comes back as null rather than failing on unboxing.
	 */
	public Integer getOrderNum(@Param("id")String id) ;
	
	public void increaseOrderNum(@Param("parentID")String parentID, @Param("from") int from, @Param("to") int to);

	public void updateOrderNum(@Param("id")String id, @Param("orderNum") int orderNum);

	public Integer getMaxOrderNum(@Param("parentID")String parentID);
	
	public String getIdByRow(@Param("parentID")String parentID, @Param("row") Integer row);
	
	public ClassResource resOrderNumMax();
}
