/*
 * MyBatis mapper for class album rows, offering insert, update, delete by an ID array bound as
 * "ids", fetch by ID, and listing by a query bound as "query".
 */
package com.belvefen.pd.elearning.classes.classalbum.dao;

import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbum;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbumQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassAlbumDao {
	
	public void addClassAlbum(ClassAlbum classAlbum);
	
	public void updateClassAlbum(ClassAlbum classAlbum);
	
	/**
	 * The int result is the count MyBatis reports for the delete.
	 */
	public int deleteClassAlbum(@Param("ids")String[] ids);
	
	public ClassAlbum getClassAlbum(String trainingClassAlbumID);
	
	public List<ClassAlbum> listClassAlbum(@Param("query") ClassAlbumQuery classAlbumQuery);
	
	
	
}
