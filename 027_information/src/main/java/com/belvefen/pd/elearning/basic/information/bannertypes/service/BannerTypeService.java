/*
 * Lists banner types that match a BannerTypeQuery.
 */
package com.belvefen.pd.elearning.basic.information.bannertypes.service;

import java.util.List;

/**
 * Banner types.
 */
public interface BannerTypeService {

    List<BannerType> listBannerType(BannerTypeQuery query);
}
