/*
 * Spring configuration bean that groups the init, party organization and info-collection settings,
 * with Lombok-generated accessors.
 */
package com.belvefen.pd.dj.common.config;

import lombok.Data;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
public class GlobalConfig {

    private InitConfig initConfig;
    private PartyOrgConfig partyOrgConfig;
    private InfoCollectionConfig infoCollectionConfig;

}
