/*
 * MyBatis mapper for states; MyBatis supplies the implementation and runs the statement mapped to
 * each method name.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstate.dao;

import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmState;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmStateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmStateDao {

	void addFsmState(FsmState fsmState);

	void updateFsmState(FsmState fsmState);

	int deleteFsmState(@Param("ids") String[] ids);

	FsmState getFsmState(String id);

	List<FsmState> listFsmState(@Param("query") FsmStateQuery query);

}
