/*
 * Contract for storing and reading per-object check target rows: single and batch add and update,
 * delete by IDs or by check plus object, and lookups by ID, by query, or by check plus object.
 */
package com.belvefen.pd.elearning.check.checktargetobj.service;

import java.util.List;

public interface CheckTargetObjService {

	public void addCheckTargetObj(CheckTargetObj checkTargetObj);
	
	public void addBatchCheckTargetObj(List<CheckTargetObj> checkTargetObjs);
	
	public void updateCheckTargetObj(CheckTargetObj checkTargetObj);

	public void deleteCheckTargetObj(String[] ids);

	/**删除某考核下单个对象的指标数据**/
	public void deleteTargetObj(String checkID, String objID);
	
	public CheckTargetObj getCheckTargetObj(String targetObjID);

	public List<CheckTargetObj> listCheckTargetObj(CheckTargetObjQuery<CheckTargetObj> query);
	
	public void updateBatchCheckTargetObj(List<CheckTargetObj> checkTargetObjs);
	
	/**根据考核id和对象id获取对象数据**/
	public List<CheckTargetObj> listCheckTargetObjByParam(String checkID,String objID);
}
