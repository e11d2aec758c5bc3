package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlogQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * KWfIWorkitemlogDao
 */
@Mapper
public interface WfIWorkitemlogDao {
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
	public int deleteWfIWorkitemlog(@Param("ids")String[] ids);
	
	/**
	 * 查询KWfIWorkitemlog
	 * @param wfIWorkitemLogId
	 * @return
	 */
	public WfIWorkitemlog getWfIWorkitemlog(String wfIWorkitemLogId);
	
	/**
	 * 分页查询KWfIWorkitemlog信息
	 */
	List<WfIWorkitemlog> listWfIWorkitemlog(@Param("query")WfIWorkitemlogQuery query);
}
