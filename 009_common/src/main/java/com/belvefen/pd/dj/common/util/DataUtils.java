/*
 * Reads config items and dictionaries either from their live source or from a per-business
 * snapshot held as a data archive. When a business id is given, the first read copies the current
 * source into a new archive, and later reads for that business return the archived copy. Without a
 * business id the live source is read directly. Archived content is stored as JSON text and parsed
 * back on every read.
 */
package com.belvefen.pd.dj.common.util;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.SpringBeanUtils;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.dj.common.module.dataarchive.service.DataArchive;
import com.belvefen.pd.dj.common.module.dataarchive.service.DataArchiveService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;

public class DataUtils {

    /**
     * Shared Jackson mapper for writing and reading archived JSON.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    public static ValueMap getConfigItemValue(String itemCode,String businessId){
        if(StringUtils.isNotEmpty(businessId)){
            DataArchive dataArchive = null;
            DataArchiveService dataArchiveService = SpringBeanUtils.getBean(DataArchiveService.class);
            // The archive is keyed by item code, business id and the config data type; no page is
            // passed.
            ValueMapList valueMaps = dataArchiveService.listDataArchive(ParamMap.create("dataCode", itemCode)
                            .set("businessId", businessId)
                            .set("dataType", DataArchive.DATATYPE_CONFIG)
                            .toMapBean(ValueMap::new),
                    null);

            if(valueMaps.size()>0){
                // If several archives match, only the first is used.
                dataArchive = ((ValueMap)valueMaps.get(0)).convert(DataArchive::new);
            }else{
                //没有找到，调用原方法获取
                ConfigItem configItem = ConfigUtils.getConfigItem(itemCode);
                //保存到业务表中
                dataArchive = new DataArchive();
                // The raw config value is archived as it is, so it is parsed below just like an
                // archive that already existed.
                dataArchive.setDataContent(configItem.getConfigItemValue());
                dataArchive.setBusinessId(businessId);
                dataArchive.setDataType(DataArchive.DATATYPE_CONFIG);
                dataArchive.setDataCode(itemCode);
                dataArchiveService.add(dataArchive);
            }
            try {
                // Both the new and the existing archive paths end here, so the archived text must
                // be a JSON object.
                ValueMap valueMap = mapper.readValue(dataArchive.getDataContent(), ValueMap.class);
                return valueMap;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }else{
            // No business id: the live config value is returned and nothing is archived.
            return ConfigUtils.getConfigItemValue(itemCode);
        }
    }

    public static ValueMapList getDictItem(String dictCode,String businessId){
        if(StringUtils.isNotEmpty(businessId)){
            DataArchive dataArchive = null;
            DataArchiveService dataArchiveService = SpringBeanUtils.getBean(DataArchiveService.class);
            // Same lookup as for config items, but with the dictionary data type.
            ValueMapList valueMaps = dataArchiveService.listDataArchive(ParamMap.create("dataCode", dictCode)
                            .set("businessId", businessId)
                            .set("dataType", DataArchive.DATATYPE_DICTIONARY)
                            .toMapBean(ValueMap::new),
                    null);

            if(valueMaps.size()>0){
                dataArchive = ((ValueMap)valueMaps.get(0)).convert(DataArchive::new);
            }else{
                //没有找到
                DictionaryItemService dictionaryItemService = SpringBeanUtils.getBean(DictionaryItemService.class);
                // Uses the same listDictionaryItem arguments as the branch without a business id.
                List<DictionaryItem> list = dictionaryItemService.listDictionaryItem(null, dictCode,(String)null,(String)null, 1, (Page)null);
                // An empty or null dictionary is never archived, and this branch returns null,
                // whereas the branch without a business id returns an empty list.
                if(list != null && list.size() > 0){
                    try {
                        dataArchive = new DataArchive();
                        // The item list is stored as a JSON array, which is read back below as a
                        // ValueMapList.
                        dataArchive.setDataContent(mapper.writeValueAsString(list));
                        dataArchive.setBusinessId(businessId);
                        dataArchive.setDataType(DataArchive.DATATYPE_DICTIONARY);
                        dataArchive.setDataCode(dictCode);
                        dataArchiveService.add(dataArchive);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }else{
                    return null;
                }


            }
            try {
                // Archived rows come back as maps parsed from JSON, not as DictionaryItem objects.
                ValueMapList valueMap = mapper.readValue(dataArchive.getDataContent(), ValueMapList.class);
                return valueMap;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }else{
            DictionaryItemService dictionaryItemService = SpringBeanUtils.getBean(DictionaryItemService.class);
            List<DictionaryItem> list = dictionaryItemService.listDictionaryItem(null, dictCode,(String)null,(String)null, 1, (Page)null);
            // A null list from the service yields an empty result here rather than null.
            ValueMapList result = new ValueMapList();
            if(list != null){
                list.forEach(dictionaryItem -> result.add(dictionaryItem));
            }
            return result;
        }
    }

    /** The name of the dictionary item of the code (k_dictionary_item), or null. */
    public static String getDictItemName(String itemCode) {
        com.belvefen.kduck.service.DefaultService defaultService = SpringBeanUtils.getBean(com.belvefen.kduck.service.DefaultService.class);
        // The query is built on the k_dictionary_item entity, with the code bound as the named
        // parameter "itemCode".
        com.belvefen.kduck.dao.sqlbuilder.SelectBuilder builder = new com.belvefen.kduck.dao.sqlbuilder.SelectBuilder(
                defaultService.getEntityDef("k_dictionary_item"), com.belvefen.kduck.dao.ParamMap.create("itemCode", itemCode).toMap());
        // The third argument is the parameter name, so ITEM_CODE is compared with the bound
        // itemCode value.
        builder.where().and("ITEM_CODE", com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.EQUALS, "itemCode");
        ValueMapList items = defaultService.list(builder.build());
        // When several rows share the code, the first row's name is returned.
        return items.isEmpty() ? null : items.get(0).getValueAsString("itemName");
    }
}
