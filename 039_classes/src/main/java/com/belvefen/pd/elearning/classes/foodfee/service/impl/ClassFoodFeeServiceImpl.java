/*
 * Implements ClassFoodFeeService by passing each call unchanged to the injected ClassFoodFeeDao,
 * with no checks or conversion between the controller and data access. Results and return values
 * come straight from the DAO.
 */
package com.belvefen.pd.elearning.classes.foodfee.service.impl;

import com.belvefen.pd.elearning.classes.foodfee.dao.ClassFoodFeeDao;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFee;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeAnalyseQuery;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeQuery;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeService;
import com.belvefen.pd.elearning.classes.foodfee.service.FoodFeeAnalyse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassFoodFeeServiceImpl implements ClassFoodFeeService{

	/**
	 * Injected by Spring, and every method uses it, so the bean cannot work without a
	 * ClassFoodFeeDao in the context.
	 */
	@Autowired
	private ClassFoodFeeDao classFoodFeeDao;
	
	@Override
	public void addClassFoodFee(ClassFoodFee classFoodFee){
		classFoodFeeDao.addClassFoodFee(classFoodFee);
	}

	@Override
	public void updateClassFoodFee(ClassFoodFee classFoodFee){
		classFoodFeeDao.updateClassFoodFee(classFoodFee);
	}

	/**
	 * The ids array goes through whole, so an empty or null array reaches the DAO untouched.
	 */
	@Override
	public void deleteClassFoodFee(String[] ids){
		classFoodFeeDao.deleteClassFoodFee(ids);
	}
	
	@Override
	public ClassFoodFee getClassFoodFee(String classFoodFeeID){

		return classFoodFeeDao.getClassFoodFee(classFoodFeeID);
	}

	@Override
	public List<ClassFoodFee> listClassFoodFee(ClassFoodFeeQuery query){

		return classFoodFeeDao.listClassFoodFee(query);
	}

	@Override
	public List<ClassFoodFee> listClassFoodFeeAll(ClassFoodFeeQuery query) {
		return classFoodFeeDao.listClassFoodFeeAll(query);
	}

	@Override
	public List<FoodFeeAnalyse> analyseFoodFee(ClassFoodFeeAnalyseQuery query) {

		return classFoodFeeDao.analyseFoodFee(query);
	}

	/**
	 * Returns the DAO's int as-is. The controller calls this to clear a class and user's orders
	 * before inserting new ones, and it ignores the count.
	 */
	@Override
	public int deleteBatch(String classId, String userID) {

		return classFoodFeeDao.deleteBatch(classId, userID);
	}
}
