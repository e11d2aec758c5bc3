/*
 * Service contract for banner records. Each method has a same-named BannerDao counterpart, but
 * deleteBanner and cancelSyn return void rather than an affected-row count.
 */
package com.belvefen.pd.elearning.basic.information.banner.service;

import java.util.Date;
import java.util.List;

public interface BannerService {

    void addBanner(Banner Banner);

    void updateBanner(Banner Banner);


    void delRelation(String bannerID);

    void deleteBanner(String[] bannerIDs, String isEnable, Date invaliDate);


    public void cancelSyn( String[] bannerID,String isEnable,Date invaliDate);

    Banner getBanner(String BannerID);

    List<Banner> listBanner(BannerQuery query);

}
