package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service;

import java.util.List;

/**
 * 描述：  KWfIWorkitem接口
 *
 */
public interface WfIWorkitemService {
	
	/**
	 * 新增KWfIWorkitem
	 * @param wfIWorkitem
	 */
	void addWfIWorkitem(WfIWorkitem wfIWorkitem);

	/**
	 * 根据KWfIWorkitemID更新KWfIWorkitem
	 * @param wfIWorkitem
	 */
	void updateWfIWorkitem(WfIWorkitem wfIWorkitem);

	/**
	 * 根据KWfIWorkitemID批量删除KWfIWorkitem
	 * @param ids  KWfIWorkitemID数组
	 */
	void deleteWfIWorkitem(String[] ids);

	/**
	 * 根据KWfIWorkitemID查询KWfIWorkitem对象
	 * @param KWfIWorkitemID  KWfIWorkitemID
	 * @return
	 */
	WfIWorkitem getWfIWorkitem(String KWfIWorkitemID);

	/**
	 * 分页查询KWfIWorkitem列表
	 * @param wfIWorkitemQuery
	 * @return
	 */
	List<WfIWorkitem> listWfIWorkitem(WfIWorkitemQuery wfIWorkitemQuery);
}
