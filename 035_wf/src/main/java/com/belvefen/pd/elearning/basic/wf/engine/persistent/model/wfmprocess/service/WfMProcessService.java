package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service;

import java.util.List;

public interface WfMProcessService{
	
	/**
	 * 新增
	 * @param wfMProcess
	 */
	public void addWfMProcess(WfMProcess wfMProcess);
	
	/**
	 * 修改
	 * @param wfMProcess
	 */
	public void updateWfMProcess(WfMProcess wfMProcess);
	
	
	/**
	 * 删除KWfMProcess
	 * @param ids
	 */
	public void deleteWfMProcess(String[] ids);
	
	/**
	 * 根据ID查询KWfMProcess信息
	 * @param wfMProcessID
	 * @return
	 */
	public WfMProcess getWfMProcess(String wfMProcessID);
		
	/**
	 * 查询KWfMProcess列表
	 * @param query
	 * @return
	 */
	public List<WfMProcess> listWfMProcess(WfMProcessQuery query);
}
