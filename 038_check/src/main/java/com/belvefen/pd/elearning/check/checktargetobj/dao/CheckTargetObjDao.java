/*
 * MyBatis mapper for the per-object check target rows: MyBatis builds the implementation from this
 * interface, and each @Param name is how the mapped SQL refers to that argument. Rows are looked
 * up by a single ID, by a query object, or by check ID plus object ID.
 */
package com.belvefen.pd.elearning.check.checktargetobj.dao;

import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObjQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CheckTargetObjDao {

	public void addCheckTargetObj(CheckTargetObj checkTargetObj);

	public void updateCheckTargetObj(CheckTargetObj checkTargetObj);

	/**
	 * The returned int is the row count MyBatis reports for the delete.
	 */
	public int deleteCheckTargetObj(@Param("ids") String[] ids);
	
	public CheckTargetObj getCheckTargetObj(String targetObjID);

	public List<CheckTargetObj> listCheckTargetObj(@Param("query") CheckTargetObjQuery<CheckTargetObj> query);
	
	/**根据考核id和对象id获取对象数据**/
	public List<CheckTargetObj> listCheckTargetObjByParam(@Param("checkID")String checkID,@Param("objID")String objID);
	
	public void addBatchCheckTargetObj(@Param("list")List<CheckTargetObj> checkTargetObjs);
	
	public void updateBatchCheckTargetObj(@Param("list")List<CheckTargetObj> checkTargetObjs);
	
	/**删除某考核下单个对象的指标数据**/
	public void deleteTargetObj(@Param("checkID")String checkID,@Param("objID")String objID);
}
