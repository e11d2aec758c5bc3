/*
 * Declares banner persistence as a MyBatis mapper. It covers insert, update and lookup of single
 * rows, filtered listing through a BannerQuery, and two bulk operations over arrays of banner IDs.
 */
package com.belvefen.pd.elearning.basic.information.banner.dao;

import com.belvefen.pd.elearning.basic.information.banner.service.Banner;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerQuery;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface BannerDao {

    public void addBanner(Banner banner);

    void updateBanner(Banner banner);


    void delRelation(@Param("bannerID") String bannerID);


    /**
     * Returns the number of rows affected. cancelSyn takes the same three named parameters.
     */
    int deleteBanner(@Param("ids") String[] ids,@Param("isEnable") String isEnable,@Param("invaliDate")  Date invaliDate);

    Banner getBanner(String bannerID);

    List<Banner> listBanner(@Param("query") BannerQuery query);

    int cancelSyn(@Param("ids") String[] ids,@Param("isEnable") String isEnable,@Param("invaliDate")  Date invaliDate);
}
