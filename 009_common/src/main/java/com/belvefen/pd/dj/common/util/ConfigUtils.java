/*
 * Static helpers that look up configuration subjects and items through ConfigService and parse an
 * item's value from JSON into a ValueMap.
 */
package com.belvefen.pd.dj.common.util;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.SpringBeanUtils;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.config.ConfigSubject;
import com.belvefen.pd.component.adaptivesetting.service.ConfigService;

import org.codehaus.jackson.map.ObjectMapper;

public class ConfigUtils {
    /**
     * One shared Jackson mapper is used by every call.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    public static ValueMap getConfigItemValue(String itemCode){
        try {
            // The stored item value must be a JSON object; a parse failure or a missing item
            // surfaces as an unchecked RuntimeException.
            ValueMap valueMap = mapper.readValue(getConfigItem(itemCode).getConfigItemValue(), ValueMap.class);
            return valueMap;
        } catch (Exception e) {
           throw new RuntimeException(e);
        }
    }

    public static ConfigSubject getConfigSubject(String subjectCode){
        // The service is fetched from the Spring context on each call because these static methods
        // have no injected fields.
        ConfigService configService = SpringBeanUtils.getBean(ConfigService.class);
        return configService.getConfigSubject(subjectCode);
    }
    public static ConfigItem getConfigItem(String subjectCode,String itemCode){
        ConfigService configService = SpringBeanUtils.getBean(ConfigService.class);
        return configService.getConfigItem(subjectCode,itemCode);
    }
    public static ConfigItem getConfigItem(String itemCode){
        ConfigService configService = SpringBeanUtils.getBean(ConfigService.class);
        return configService.getConfigItem(itemCode);
    }

}
