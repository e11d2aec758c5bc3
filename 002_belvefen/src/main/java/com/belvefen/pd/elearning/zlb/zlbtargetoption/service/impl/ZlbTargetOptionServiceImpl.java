/*
 * Spring service that implements ZlbTargetOptionService by forwarding each call unchanged to the
 * injected MyBatis mapper. Nothing is validated, cached or transformed in between, so any change
 * in behaviour belongs either here or in the mapping statements.
 */
package com.belvefen.pd.elearning.zlb.zlbtargetoption.service.impl;

import com.belvefen.pd.elearning.zlb.zlbtargetoption.dao.ZlbTargetOptionDao;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOption;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionQuery;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ZlbTargetOptionServiceImpl implements ZlbTargetOptionService {
	
	/**
	 * Spring injects the mapper after construction, so these methods work only on a
	 * container-managed instance and not on one created with new.
	 */
	@Autowired
	private ZlbTargetOptionDao zlbTargetOptionDao;

	@Override
	public void addZlbTargetOption(ZlbTargetOption zlbTargetOption) {
		zlbTargetOptionDao.addZlbTargetOption(zlbTargetOption);
	}
	
	@Override
	public void updateZlbTargetOption(ZlbTargetOption zlbTargetOption) {
		zlbTargetOptionDao.updateZlbTargetOption(zlbTargetOption);
	}

	@Override
	public void deleteZlbTargetOption(String[] ids){
		// The mapper's affected-row count is dropped here, so callers cannot tell how many rows
		// were removed.
		zlbTargetOptionDao.deleteZlbTargetOption(ids);
	}

	@Override
	public ZlbTargetOption getZlbTargetOption(String zlbTargetOptionID){
		return zlbTargetOptionDao.getZlbTargetOption(zlbTargetOptionID);
	}

	@Override
	public List<ZlbTargetOption> listZlbTargetOption(ZlbTargetOptionQuery query){
		return zlbTargetOptionDao.listZlbTargetOption(query);
	}

}
