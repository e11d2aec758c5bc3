package com.belvefen.pd.elearning.classes.foodfee.service;

import java.util.List;

/**
* <p>Description:伙食费接口 </p>
*/

public interface ClassFoodFeeService {

	/**
	*添加伙食费
	* @param classFoodFee 伙食费
	*/
	void addClassFoodFee(ClassFoodFee classFoodFee);

	/**
	*修改伙食费
	* @param classFoodFee 伙食费
	*/
	void updateClassFoodFee(ClassFoodFee classFoodFee);

	/**
	*删除伙食费
	* @param foodFeeID 伙食费ID
	*/
	void deleteClassFoodFee(String[] foodFeeID);

	/**
	*获取伙食费信息
	* @param foodFeeID 伙食费ID
	* @return 返回伙食费结果
	*/
	ClassFoodFee getClassFoodFee(String foodFeeID);

	/**
	*获取伙食费分页列表
	* @param classFoodFeeQuery 伙食费Query
	* @return 返回伙食费列表
	*/
	public java.util.List<ClassFoodFee> listClassFoodFee(ClassFoodFeeQuery classFoodFeeQuery);


	public List<FoodFeeAnalyse> analyseFoodFee(ClassFoodFeeAnalyseQuery query);


	/**
	 * Same filters as listClassFoodFee, but named for the full result set rather than a page.
	 */
	public List<ClassFoodFee> listClassFoodFeeAll(ClassFoodFeeQuery query);

	/**
	 * Returns the number of rows removed for this class and user; 0 means nothing matched.
	 */
	public int deleteBatch(String classId, String userId);



}
