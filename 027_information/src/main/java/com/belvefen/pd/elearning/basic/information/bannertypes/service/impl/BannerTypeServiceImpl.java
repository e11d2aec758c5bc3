/*
 * Service that passes banner type queries straight to the MyBatis mapper, with no filtering or
 * caching of its own.
 */
package com.belvefen.pd.elearning.basic.information.bannertypes.service.impl;

import com.belvefen.pd.elearning.basic.information.bannertypes.dao.BannerTypeDao;
import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerType;
import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerTypeQuery;
import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads banner types from the database.
 */
@Service
public class BannerTypeServiceImpl implements BannerTypeService {

    @Autowired
    private BannerTypeDao bannerTypeDao;

    @Override
    public List<BannerType> listBannerType(BannerTypeQuery query) {
        // The query object goes through unchanged, and the mapper's list is returned as it is.
        return bannerTypeDao.listBannerType(query);
    }
}
