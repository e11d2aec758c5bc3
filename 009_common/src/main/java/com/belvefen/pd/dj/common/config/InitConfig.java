package com.belvefen.pd.dj.common.config;

import lombok.Data;

/**
 * The initial data settings of GlobalConfig: the root organisation that the trees start from.
 */
@Data
public class InitConfig {

    private String rootOrgId = "-1";
}
