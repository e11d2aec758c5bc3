/*
 * Implements the process service as a straight pass-through to the MyBatis mapper. Each method
 * forwards its argument unchanged and adds no checks or conversion, so what happens on null input
 * or missing records depends on the mapper.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.dao.WfMProcessDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcessQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcessService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfMProcessServiceImpl implements WfMProcessService{
	
	@Autowired
	private WfMProcessDao wfMProcessDao;
	
	@Override
	public void addWfMProcess(WfMProcess wfMProcess){	
		wfMProcessDao.addWfMProcess(wfMProcess);
	}
	
	@Override
	public void updateWfMProcess(WfMProcess wfMProcess){
		wfMProcessDao.updateWfMProcess(wfMProcess);
	}
	
	
	
	/**
	 * The mapper returns the number of rows deleted, but that count is dropped here, so callers
	 * cannot tell whether any id matched.
	 */
	@Override
	public void deleteWfMProcess(String[] ids){
		wfMProcessDao.deleteWfMProcess(ids);
	}	
	
	@Override
	public WfMProcess getWfMProcess(String wfMProcessID){
		return wfMProcessDao.getWfMProcess(wfMProcessID);
	}
	
	@Override
	public List<WfMProcess>  listWfMProcess(WfMProcessQuery query){
		return wfMProcessDao.listWfMProcess(query);
	}
}
