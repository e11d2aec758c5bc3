/*
 * Search criteria for user resource records, which filter only by user id on top of Query's
 * paging.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.service;


import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UserResourceQuery<T> extends Query<T> {

    private String searchUserID;
}
