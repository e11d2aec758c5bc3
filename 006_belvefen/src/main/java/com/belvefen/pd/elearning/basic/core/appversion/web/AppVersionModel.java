/*
 * Carries an app version with an update type; Lombok's @Data generates the accessors, equals and
 * toString.
 */
package com.belvefen.pd.elearning.basic.core.appversion.web;


import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersion;

import lombok.Data;

@Data
public class AppVersionModel {

    private Integer updateType;
    private AppVersion appVersion;
}
