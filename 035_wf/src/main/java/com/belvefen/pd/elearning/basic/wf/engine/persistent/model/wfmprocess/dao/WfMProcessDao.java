/*
 * Declares the MyBatis mapper for process records: insert, update, delete by an array of ids,
 * fetch one by id, and list by query. MyBatis supplies the implementation, and the @Param names
 * are how mapped statements refer to the arguments.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcessQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfMProcessDao{
 
	
	public void addWfMProcess(WfMProcess wfMProcess);
	
	public void updateWfMProcess(WfMProcess wfMProcess);
	
	public int deleteWfMProcess(@Param("ids") String[] ids);
	
	public WfMProcess getWfMProcess(String wfMProcessID);
	
	public List<WfMProcess>  listWfMProcess(@Param("query") WfMProcessQuery query);

}
