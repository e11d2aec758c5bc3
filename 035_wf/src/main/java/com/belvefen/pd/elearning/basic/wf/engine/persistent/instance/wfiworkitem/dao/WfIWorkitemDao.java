package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 描述：  KWfIWorkitem接口持久层 
 *
 */
@Mapper
public interface WfIWorkitemDao {
	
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
	 * @param ids  KWfIWorkitemID
	 * @return
	 */
	int deleteWfIWorkitem(@Param("ids") String[] ids);

	/**
	 * 根据KWfIWorkitemID查询KWfIWorkitem对象
	 * @param KWfIWorkitemID  KWfIWorkitemID
	 * @return
	 */
	WfIWorkitem getWfIWorkitem(String KWfIWorkitemID);

	/**
	 * 分页查询KWfIWorkitem列表
	 * @param query
	 * @return
	 */
	List<WfIWorkitem> listWfIWorkitem(@Param("query") WfIWorkitemQuery query);
}
