/*
 * MyBatis mapper for banner types. It takes the filter under the name "query", which the mapper
 * statement refers to.
 */
package com.belvefen.pd.elearning.basic.information.bannertypes.dao;

import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerType;
import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerTypeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Reads banner types.
 */
@Mapper
public interface BannerTypeDao {

    /**
     * Returns the banner types matching the query, such as one with searchCode set.
     */
    List<BannerType> listBannerType(@Param("query") BannerTypeQuery query);
}
