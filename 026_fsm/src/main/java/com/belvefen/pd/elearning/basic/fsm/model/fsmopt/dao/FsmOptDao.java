/*
 * MyBatis mapper behind the operation service, covering insert, update, batch delete, lookup by ID
 * and filtered listing.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmopt.dao;

import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOpt;
import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOptQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmOptDao{
	
	public void addFsmOpt(FsmOpt fsmOpt);

	public void updateFsmOpt(FsmOpt fsmOpt);

	/**
	 * Returns the number of rows deleted. The array is visible to the SQL mapping as "ids".
	 */
	public int deleteFsmOpt(@Param("ids") String[] ids);

	public FsmOpt getFsmOpt(String fsmOptID);

	public List<FsmOpt> listFsmOpt(@Param("query") FsmOptQuery fsmOptQuery);
}
