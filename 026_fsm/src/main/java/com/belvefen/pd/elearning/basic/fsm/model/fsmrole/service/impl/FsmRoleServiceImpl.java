/*
 * Spring service bean that forwards each role operation to the injected mapper with the same
 * argument and returns the mapper's result unchanged. It adds no validation, transformation or
 * transaction handling of its own.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.dao.FsmRoleDao;
import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRole;
import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRoleQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FsmRoleServiceImpl implements FsmRoleService{

	/**
	 * Filled by field injection when Spring builds the bean, so a mapper bean of this type must
	 * exist for the service to start.
	 */
	@Autowired
	private FsmRoleDao fsmRoleDao;
	
	@Override
	public void addFsmRole(FsmRole fsmRole) {
		fsmRoleDao.addFsmRole(fsmRole);
	}

	@Override
	public void updateFsmRole(FsmRole fsmRole) {
		fsmRoleDao.updateFsmRole(fsmRole);
	}

	@Override
	public void deleteFsmRole(String[] ids) {
		fsmRoleDao.deleteFsmRole(ids);
	}

	@Override
	public FsmRole getFsmRole(String id) {
		return fsmRoleDao.getFsmRole(id);
	}

	@Override
	public List<FsmRole> listFsmRole(FsmRoleQuery query) {
		return fsmRoleDao.listFsmRole(query);
	}

}
