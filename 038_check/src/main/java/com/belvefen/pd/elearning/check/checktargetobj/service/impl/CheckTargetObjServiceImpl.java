/*
 * Spring service that fulfils the CheckTargetObjService contract by handing each call straight to
 * the injected CheckTargetObjDao with the same arguments. It adds no validation, caching or
 * conversion, so results, null handling and behaviour on empty input are those of the mapper and
 * its SQL.
 */
package com.belvefen.pd.elearning.check.checktargetobj.service.impl;

import com.belvefen.pd.elearning.check.checktargetobj.dao.CheckTargetObjDao;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObjQuery;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObjService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CheckTargetObjServiceImpl implements CheckTargetObjService{
	
	/**
	 * Set by Spring field injection after construction; an instance created with new instead of
	 * taken from the container would call methods on a null Dao.
	 */
	@Autowired
	private CheckTargetObjDao checkTargetObjDao;
	
	@Override
	public void addCheckTargetObj(CheckTargetObj checkTargetObj) {
		checkTargetObjDao.addCheckTargetObj(checkTargetObj);
	}

	@Override
	public void updateCheckTargetObj(CheckTargetObj checkTargetObj) {
		checkTargetObjDao.updateCheckTargetObj(checkTargetObj);
	}

	@Override
	public void deleteCheckTargetObj(String[] ids) {
		// The Dao returns the affected row count, which is dropped here, so callers cannot tell
		// whether any row matched.
		checkTargetObjDao.deleteCheckTargetObj(ids);
	}
	
	@Override
	public CheckTargetObj getCheckTargetObj(String targetObjID) {
		return checkTargetObjDao.getCheckTargetObj(targetObjID);
	}

	@Override
	public List<CheckTargetObj> listCheckTargetObj(CheckTargetObjQuery<CheckTargetObj> query) {
		return checkTargetObjDao.listCheckTargetObj(query);
	}

	@Override
	public void addBatchCheckTargetObj(List<CheckTargetObj> checkTargetObjs) {
		checkTargetObjDao.addBatchCheckTargetObj(checkTargetObjs);
	}

	@Override
	public void updateBatchCheckTargetObj(List<CheckTargetObj> checkTargetObjs) {
		checkTargetObjDao.updateBatchCheckTargetObj(checkTargetObjs);
	}

	/**删除某考核下单个对象的指标数据**/
	@Override
	public void deleteTargetObj(String checkID,String objID) {
		checkTargetObjDao.deleteTargetObj(checkID,objID);
	}

	/**根据考核id和对象id获取对象数据**/
	@Override
	public List<CheckTargetObj> listCheckTargetObjByParam(String checkID, String objID)
	{
		return checkTargetObjDao.listCheckTargetObjByParam(checkID, objID);
	}
}
