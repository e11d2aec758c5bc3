/*
 * MyBatis mapper for WfIPreworkitem rows, reached only through the service layer, whose SQL for
 * each of its five operations is defined in mapper configuration outside this interface.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitemQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfIPreworkitemDao {

	void addWfIPreworkitem(WfIPreworkitem wfiPreworkitem);

	void updateWfIPreworkitem(WfIPreworkitem wfiPreworkitem);

	/**
	 * Returns the affected row count, and the array is exposed to the mapper statement under the
	 * name ids.
	 */
	int deleteWfIPreworkitem(@Param("ids") String[] ids);

	WfIPreworkitem getWfIPreworkitem(String id);

	List<WfIPreworkitem> listWfIPreworkitem(@Param("query")WfIPreworkitemQuery query);
    
}
