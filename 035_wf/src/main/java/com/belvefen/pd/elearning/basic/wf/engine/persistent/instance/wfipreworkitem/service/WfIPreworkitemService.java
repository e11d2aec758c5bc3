/*
 * Contract the controller calls for WfIPreworkitem records, where delete returns nothing, unlike
 * the mapper, so callers get no count of removed rows.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service;

import java.util.List;

public interface WfIPreworkitemService {

	void addWfIPreworkitem(WfIPreworkitem wfiPreworkitem);

	void updateWfIPreworkitem(WfIPreworkitem wfiPreworkitem);

	void deleteWfIPreworkitem(String[] ids);

	WfIPreworkitem getWfIPreworkitem(String id);

	List<WfIPreworkitem> listWfIPreworkitem(WfIPreworkitemQuery query);

}
