/*
 * Search filters for app version lists, added to Query; Lombok's equals and hashCode ignore the
 * inherited fields.
 */
package com.belvefen.pd.elearning.basic.core.appversion.service;

import java.util.List;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class AppVersionQuery<T> extends Query<T> {

    private String searchVersionNumber;
    private Integer searchAppType;
    private Integer searchVersionState;
    private Integer searchForcedUpdate;
}
