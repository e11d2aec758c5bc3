/*
 * Spring service that forwards each BannerService call unchanged to the injected BannerDao mapper,
 * adding no checks or defaults of its own.
 */
package com.belvefen.pd.elearning.basic.information.banner.service.impl;

import com.belvefen.pd.elearning.basic.information.banner.dao.BannerDao;
import com.belvefen.pd.elearning.basic.information.banner.service.Banner;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerQuery;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BannerServiceImpl implements BannerService {
	/**
	 * Spring sets this field after construction. An instance made with new keeps bannerDao null,
	 * and every method then throws NullPointerException.
	 */
	@Autowired
	private BannerDao bannerDao;

	@Override
	public void addBanner(Banner Banner) {
		bannerDao.addBanner(Banner);
	}
	@Override
	public void delRelation(String bannerID) {
		bannerDao.delRelation(bannerID);
	}

	@Override
	public void updateBanner(Banner Banner) {
		bannerDao.updateBanner(Banner);
	}

	/**
	 * The DAO's row count is dropped, so a call whose IDs match no rows returns normally, just
	 * like one that affects rows. cancelSyn below drops it the same way.
	 */
	@Override
	public void deleteBanner(String[] bannerIDs, String isEnable, Date invaliDate) {
		bannerDao.deleteBanner(bannerIDs,isEnable,invaliDate);
	}

	@Override
	public Banner getBanner(String BannerID) {
		return bannerDao.getBanner(BannerID);
	}

	@Override
	public List<Banner> listBanner(BannerQuery query) {
		return bannerDao.listBanner(query);
	}

	@Override
	public void cancelSyn( String[] bannerID,String isEnable,Date invaliDate) {
		bannerDao.cancelSyn(bannerID, isEnable, invaliDate);
	}
}
