/*
 * Search criteria for person records, one string per filterable field of UserPersonResource;
 * paging comes from Query, and generated equality leaves Query's fields out.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.service;

import java.util.List;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UserPersonResourceQuery<T> extends Query<T> {

    private String searchName;
    private String searchUnitName;
    private String searchOfficeName;
    private String searchPositionClass;
    private String searchPosition;
    private String searchPolitical;
    private String searchUserName;
}
