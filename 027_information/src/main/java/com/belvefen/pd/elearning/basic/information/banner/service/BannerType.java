package com.belvefen.pd.elearning.basic.information.banner.service;

/**
 * The type of a banner, as a banner carries it: the banner types' own class.
 */
public class BannerType extends com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerType {
}
