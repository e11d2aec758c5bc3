/*
 * MyBatis mapper interface for temp-sign user link rows: insert, update, bulk delete by ID, fetch
 * one by ID, and list by criteria. The @Param names "ids" and "query" are how the mapped
 * statements refer to the delete array and the list criteria, so renaming either breaks those
 * statements.
 */
package com.belvefen.pd.elearning.classes.tempsignuser.dao;

import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUser;
import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface KTempSignUserDao{

	/**
	 * 添加
	 * @param tempSignUser
	 */
	void addKTempSignUser(KTempSignUser tempSignUser);
	
	/**
	 * 更新
	 * @param tempSignUser
	 */
	void updateKTempSignUser(KTempSignUser tempSignUser);
	
	/**
	 * 根据ID批量删除
	 * @param ids
	 */
	int deleteKTempSignUser(@Param("ids") String[] ids);
	
	/**
	 * 获取详细信息
	 * @param tempSignUserID
	 */
	KTempSignUser getKTempSignUser(String tempSignUserID);
	
	/**
	 * 分页查询
	 * @param tempSignUserQuery
	 */
	List<KTempSignUser> listKTempSignUser(@Param("query") KTempSignUserQuery tempSignUserQuery);

}
