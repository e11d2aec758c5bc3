package com.belvefen.pd.elearning.basic.information.bannertypes.service;

import lombok.Data;

/**
 * A place where banners show (table k_banner_type), named by a code.
 */
@Data
public class BannerType {
    private String bannerTypeID;
    private String bannerTypeName;
    private String code;
}
