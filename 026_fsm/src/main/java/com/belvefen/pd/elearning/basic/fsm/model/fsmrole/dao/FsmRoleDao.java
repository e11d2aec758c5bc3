/*
 * MyBatis mapper for role records, with the same shape as the operation mapper: insert, update,
 * batch delete by IDs, lookup by ID and filtered listing.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmrole.dao;

import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRole;
import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRoleQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmRoleDao{
	
	public void addFsmRole(FsmRole fsmRole);

	public void updateFsmRole(FsmRole fsmRole);

	/**
	 * Returns the deleted-row count. The array is visible to the SQL mapping as "ids".
	 */
	public int deleteFsmRole(@Param("ids") String[] ids);

	public FsmRole getFsmRole(String fsmRoleID);

	public List<FsmRole> listFsmRole(@Param("query") FsmRoleQuery fsmRoleQuery);
}
