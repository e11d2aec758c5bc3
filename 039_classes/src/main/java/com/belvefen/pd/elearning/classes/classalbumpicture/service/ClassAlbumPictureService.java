package com.belvefen.pd.elearning.classes.classalbumpicture.service;

import java.util.List;

/**
 * The portal controller relies only on listClassAlbumPicture from this interface, and reads the
 * size of the result as a count.
 */
public interface ClassAlbumPictureService {
	
	/**
	  * @Title: addClassAlbumPicture
	  * @Description: 新增班级相册图片信息
	  * @param classAlbumPicture   
	  * @return: void
	 */
	 void addClassAlbumPicture(ClassAlbumPicture classAlbumPicture );


	/**
	  * @Title: updateClassAlbumPicture
	  * @Description: 根据班级相册图片ID更新班级相册图片信息
	  * @param classAlbumPicture   
	  * @return: void
	 */
	 void updateClassAlbumPicture(ClassAlbumPicture classAlbumPicture );


	/**
	  * @Title: deleteClassAlbumPicture
	  * @Description: 根据班级相册图片ID删除班级相册图片信息
	  * @param albumPictureIDs   
	  * @return: void
	 */
	 void deleteClassAlbumPicture(String[] albumPictureIDs );
	 

	/**
	  * @Title: getClassAlbumPicture
	  * @Description: 根据班级相册图片ID查询班级相册图片信息
	  * @param albumPictureID   
	  * @return:ClassAlbumPicture
	 */
	ClassAlbumPicture getClassAlbumPicture(String albumPictureID );
	 

	/**
	  * @Title: listClassAlbumPicture
	  * @Description: 根据班级相册图片查询条件分页查询班级相册图片信息列表
	  * @param query ClassAlbumPictureQuery
	  * @return:List<ClassAlbumPicture>
	 */
	 List<ClassAlbumPicture> listClassAlbumPicture(ClassAlbumPictureQuery query);

 

}
