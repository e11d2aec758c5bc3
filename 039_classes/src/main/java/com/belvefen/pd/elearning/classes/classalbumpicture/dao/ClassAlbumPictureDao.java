/*
 * Declares the MyBatis mapper for class album pictures; each method is bound to a mapped statement
 * of the same name.
 */
package com.belvefen.pd.elearning.classes.classalbumpicture.dao;

import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPicture;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPictureQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassAlbumPictureDao {


	void addClassAlbumPicture(ClassAlbumPicture classAlbumPicture);


	void updateClassAlbumPicture(ClassAlbumPicture classAlbumPicture);


	/**
	 * Returns the number of deleted rows; the ID array is visible to the statement under the name
	 * ids.
	 */
	int deleteClassAlbumPicture(@Param("ids") String[] ids);


	ClassAlbumPicture getClassAlbumPicture(String albumPictureID);

	/**
	 * The criteria object is visible to the statement as query, so its filters are referenced
	 * through that prefix.
	 */
	List<ClassAlbumPicture> listClassAlbumPicture(@Param("query") ClassAlbumPictureQuery query);
}
