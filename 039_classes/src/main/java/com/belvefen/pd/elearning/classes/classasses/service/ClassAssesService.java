package com.belvefen.pd.elearning.classes.classasses.service;

import java.util.List;

/**
 * Reads and writes class assessment values. The controller decides between add and update, so this
 * interface does no merging.
 */
public interface ClassAssesService {
	/**
	 * 新增培训班实施考核
	 * @param classAses -- 培训班实施考核信息
	 */
	public void addClassAsses(ClassAsses classAses);
	
	/**
	 * 修改培训班实施考核
	 * @param classAses -- 培训班实施考核信息
	 */
	public void updateClassAsses(ClassAsses classAses);
	
	/**
	 * 查询培训班实施考核
	 * @param classAsesID -- 培训班ID
	 */
	public List<ClassAsses> getClassAsses(String classAsesID);
	
	/**
	 * 查询培训班实施考核列表
	 * @param query -- 查询条件
	 * @return
	 */
	public List<ClassAsses> listClassAsses(ClassAssesQuery query);
}
