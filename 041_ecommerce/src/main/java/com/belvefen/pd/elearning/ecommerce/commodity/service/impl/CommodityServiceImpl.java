/*
 * Service for commodities. Each method passes its argument straight to `CommodityDao` and returns
 * the DAO's result, with no checks or changes in between. Any validation, paging or error handling
 * is whatever the DAO does.
 */
package com.belvefen.pd.elearning.ecommerce.commodity.service.impl;

import com.belvefen.pd.elearning.ecommerce.commodity.dao.CommodityDao;
import com.belvefen.pd.elearning.ecommerce.commodity.service.Commodity;
import com.belvefen.pd.elearning.ecommerce.commodity.service.CommodityQuery;
import com.belvefen.pd.elearning.ecommerce.commodity.service.CommodityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>商品信息Service<p>
 */
@Service
public class CommodityServiceImpl implements CommodityService {

	/**
	 * The only collaborator; every operation below is one call to it.
	 */
	@Autowired
	private CommodityDao commodityDao;

	@Override
	public void addCommodity(Commodity commodity) {
		commodityDao.addCommodity(commodity);
	}

	@Override
	public void updateCommodity(Commodity commodity) {
		commodityDao.updateCommodity(commodity);
	}

	@Override
	public void deleteCommodity(String[] ids) {
		// The whole ID array goes to the DAO in a single call, so a batch delete is one DAO
		// operation.
		commodityDao.deleteCommodity(ids);
	}

	@Override
	public Commodity getCommodity(String commodityID) {
		return commodityDao.getCommodity(commodityID);
	}

	@Override
	public List<Commodity> listCommodity(CommodityQuery query) {
		// The query object is handed over as is; filtering and paging depend on its fields and the
		// DAO's handling of them.
		return commodityDao.listCommodity(query);
	}
}
