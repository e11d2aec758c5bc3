/*
 * MyBatis mapper that loads candidate people, filtered by the draw's meet and exclude conditions.
 */
package com.belvefen.pd.elearning.draw.dao;

import com.belvefen.pd.elearning.draw.model.Condition;
import com.belvefen.pd.elearning.draw.model.Person;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserDao{
	List<Person> listUser(@Param("meetConditionList")List<Condition> meetConditionList,@Param("excludeConditionList")List<Condition> excludeConditionList);
}
