/*
 * Declares the MyBatis mapper for meal-fee records. Each method is bound to a mapped statement by
 * name, and the @Param names ids, query, classId and userId are how those statements refer to the
 * arguments.
 */
package com.belvefen.pd.elearning.classes.foodfee.dao;

import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFee;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeAnalyseQuery;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeQuery;
import com.belvefen.pd.elearning.classes.foodfee.service.FoodFeeAnalyse;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* <p>Description:伙食费Dao接口 </p>
*/

@Mapper
public interface ClassFoodFeeDao {

	/**
	*添加伙食费
	* @param classFoodFee 伙食费
	*/
	public void addClassFoodFee(ClassFoodFee classFoodFee);

	/**
	*修改伙食费
	* @param classFoodFee 伙食费
	*/
	public void updateClassFoodFee(ClassFoodFee classFoodFee);

	/**
	*删除伙食费
	* @param foodFeeID 伙食费ID
	*/
	public int deleteClassFoodFee(@Param("ids")String[] foodFeeID);

	/**
	*获取伙食费信息
	* @param foodFeeID 伙食费ID
	* @return 返回伙食费结果
	*/
	public ClassFoodFee getClassFoodFee(String foodFeeID);

	/**
	*获取伙食费分页列表
	* @param classFoodFeeQuery 伙食费Query
	* @return 返回伙食费列表
	*/
	public java.util.List<ClassFoodFee> listClassFoodFee(@Param("query") ClassFoodFeeQuery classFoodFeeQuery);


	/**
	 * Takes the same query type as listClassFoodFee, exposed to the statement under the name
	 * query.
	 */
	public java.util.List<ClassFoodFee> listClassFoodFeeAll(@Param("query") ClassFoodFeeQuery classFoodFeeQuery);



	/**
	 * Returns one FoodFeeAnalyse per result row of the analysis statement.
	 */
	public List<FoodFeeAnalyse> analyseFoodFee(@Param("query")ClassFoodFeeAnalyseQuery query);


	/**
	 * Deletes by class and user together rather than by record ID. The int is the affected-row
	 * count that MyBatis reports.
	 */
	public int deleteBatch(@Param("classId") String classId,@Param("userId") String userId);



}
