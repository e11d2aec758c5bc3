/*
 * Spring service that passes each class album picture operation straight to the injected DAO: add,
 * update, batch delete by an ID array, fetch by ID, and list by a query object. Nothing is
 * checked, defaulted or changed here, so callers must set fields such as creation time or approval
 * state before calling.
 */
package com.belvefen.pd.elearning.classes.classalbumpicture.service.impl;

import com.belvefen.pd.elearning.classes.classalbumpicture.dao.ClassAlbumPictureDao;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPicture;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPictureQuery;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPictureService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAlbumPictureServiceImpl implements ClassAlbumPictureService {
	
	/**
	 * Injected by Spring. Every method delegates to it and returns its result unchanged, so what
	 * happens on a null or unknown ID is decided by the DAO.
	 */
	@Autowired
	private ClassAlbumPictureDao classAlbumPictureDao;
	/**
	* @Description: 新增班级照片
	* @param classAlbumPicture
	* @throws
	*/
	@Override
	public void addClassAlbumPicture(ClassAlbumPicture classAlbumPicture) {

		classAlbumPictureDao.addClassAlbumPicture(classAlbumPicture);
	}
	/**
	* @Description: 更新班级照片
	* @param classAlbumPicture
	* @throws
	*/
	@Override
	public void updateClassAlbumPicture(ClassAlbumPicture classAlbumPicture) {

		classAlbumPictureDao.updateClassAlbumPicture(classAlbumPicture);
	}
	/**
	* @Description: 批量删除班级照片
	* @param ids
	* @throws
	*/
	@Override
	public void deleteClassAlbumPicture(String[] ids) {

		classAlbumPictureDao.deleteClassAlbumPicture(ids);
	}
	/**
	* @Description: 根据班级照片ID查询班级照片信息
	* @param classAlbumPictureID
	* @return
	* @throws
	*/
	@Override
	public ClassAlbumPicture getClassAlbumPicture(String classAlbumPictureID) {

		return classAlbumPictureDao.getClassAlbumPicture(classAlbumPictureID);
	}
	/**
	* @Description: 分页查询班级照片信息
	* @param query
	* @return
	* @throws
	*/
	@Override
	public List<ClassAlbumPicture> listClassAlbumPicture(ClassAlbumPictureQuery query) {

		return classAlbumPictureDao.listClassAlbumPicture(query);
	}
	
}
