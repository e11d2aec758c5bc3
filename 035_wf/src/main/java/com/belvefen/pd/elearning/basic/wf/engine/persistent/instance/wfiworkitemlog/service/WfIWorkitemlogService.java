package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service;

import java.util.List;

/**
 * KWfIWorkitemlogService
 */
public interface WfIWorkitemlogService {
	/**
	 * 新增KWfIWorkitemlog
	 * @param wfIWorkitemlog
	 */
	public void addWfIWorkitemlog(WfIWorkitemlog wfIWorkitemlog);

	/**
	 * 更新KWfIWorkitemlog
	 * @param wfIWorkitemlog
	 */
	public void updateWfIWorkitemlog(WfIWorkitemlog wfIWorkitemlog);

	/**
	 * 删除KWfIWorkitemlog
	 * @param ids
	 */
	public void deleteWfIWorkitemlog(String[] ids);
	
	/**
	 * 查询KWfIWorkitemlog
	 * @param wfIWorkitemLogId
	 * @return
	 */
	public WfIWorkitemlog getWfIWorkitemlog(String wfIWorkitemLogId);
	
	/**
	 * 查询KWfIWorkitemlog
	 * @param wfIWorkitemlogQuery
	 * @return
	 */
	public List<WfIWorkitemlog> listWfIWorkitemlog(WfIWorkitemlogQuery wfIWorkitemlogQuery);
}
