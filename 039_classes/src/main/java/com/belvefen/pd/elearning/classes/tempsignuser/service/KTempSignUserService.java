package com.belvefen.pd.elearning.classes.tempsignuser.service;

import java.util.List;

/**
 * @explain：临时签到用户关联信息
 */
public interface KTempSignUserService {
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
	void deleteKTempSignUser(String[] ids);
	
	/**
	 * 获取详细信息
	 * @param tempSignUserID
	 */
	KTempSignUser getKTempSignUser(String tempSignUserID);
	
	/**
	 * 分页查询
	 * @param tempSignUserQuery
	 */
	List<KTempSignUser> listKTempSignUser(KTempSignUserQuery tempSignUserQuery);

}
