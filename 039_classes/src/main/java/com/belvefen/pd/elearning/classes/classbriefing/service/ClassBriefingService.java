package com.belvefen.pd.elearning.classes.classbriefing.service;

import java.util.List;

public interface ClassBriefingService {

	/**
	 * 添加学习简报
	 * 
	 * @param classBriefing
	 */
	void addClassBriefing(ClassBriefing classBriefing);

	/**
	 * 更新学习简报
	 * 
	 * @param classBriefing
	 */
	void updateClassBriefing(ClassBriefing classBriefing);

	/**
	 * 删除学习简报
	 * 
	 * @param classBriefingIds
	 */
	void deleteClassBriefing(String[] classBriefingIds);

	/**
	 * 根据学习简报ID获取学习简报
	 * 
	 * @param classBriefingId
	 * @return 返回一个学习简报 (ClassBriefing)对象
	 */
	ClassBriefing getClassBriefing(String classBriefingId);

	/**
	 * 根据查询条件query查询学习简报列表，query是一个 (ClassBriefingQuery)查询对象
	 * 
	 * @param query
	 * @return 返回一个存放 (ClassBriefing)对象的集合
	 */
	List<ClassBriefing> listClassBriefing(ClassBriefingQuery query);

	/**
	 * 修改排序（移动到指定的行）
	 *
	 * @param parentID   父（分组）ID，可不提供
	 * @param targetRow  移动到的行数
	 * @param sourceID   要移动的数据主键
	 */
	void moveToRow(String parentID, int targetRow, String sourceID);

	/**
	 * 修改排序（移动到指定的记录位置）
	 *
	 * @param parentID  父（分组）ID，可不提供
	 * @param targetID  移动到行的记录ID
	 * @param sourceID  要移动的数据主键
	 */
	void moveToRow(String parentID, String targetID, String sourceID);

	/**
	 * 更新下载次数
	 * @param id
	 */
	void updateClassBriefingDownloadNum(String id);

	void updateClassBriefingPreviewNum(String id);
}
