package com.belvefen.pd.elearning.classes.classalbum.service;

import java.util.List;

public interface ClassAlbumService {

	/**
	 * 新增
	 * @param classAlbum
	 */
	public void addClassAlbum(ClassAlbum classAlbum);

	/**
     * 修改
     * @param classAlbum
     */
	public void updateClassAlbum(ClassAlbum classAlbum);

	/**
     * 删除
     * @param trainingClassAlbumID
     */
	public void deleteClassAlbum(String[] trainingClassAlbumID);

	/**
     * 根据ID查询
     * @param trainingClassAlbumID
     * @return
     */
	public ClassAlbum getClassAlbum(String trainingClassAlbumID);

	/**
     * 查找所有
     * @param classAlbumQuery
     * @return
     */
	public List<ClassAlbum> listClassAlbum(ClassAlbumQuery classAlbumQuery);



}
