/*
 * Search criteria for listing posts by a set of ids or by name, on top of Query's paging.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;


import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PostInfoQuery<T> extends Query<T> {

    private String[] searchPostInfoIDs;
    private String searchPostName;
}
