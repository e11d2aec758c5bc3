package com.belvefen.pd.elearning.basic.information.bannertypes.service;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of the banner types, passed to the mapper as "query".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BannerTypeQuery extends Query<BannerType> {
    private String searchCode;
}
