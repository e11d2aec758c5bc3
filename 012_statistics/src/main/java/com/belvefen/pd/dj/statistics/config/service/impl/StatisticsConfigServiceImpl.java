/*
 * Stores and reads three levels of statistics configuration through the inherited DefaultService:
 * objects in the statistics_object table, their fields in data_field, and each field's values in
 * data_value. Each level has add, update, delete, get-by-id and list methods. These pass a table
 * name or a query class to the base service and build result beans through a constructor
 * reference. getObjectConfigByTypeCode joins the three levels into one object config whose fields
 * carry runtime DataField and DataValue instances, converting each value row with the toDataValue
 * function.
 */
package com.belvefen.pd.dj.statistics.config.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.pd.dj.statistics.config.query.DataFieldQuery;
import com.belvefen.pd.dj.statistics.config.query.DataValueQuery;
import com.belvefen.pd.dj.statistics.config.query.StatisticsObjectQuery;
import com.belvefen.pd.dj.statistics.config.service.ClassifyParam;
import com.belvefen.pd.dj.statistics.config.service.DataFieldConfig;
import com.belvefen.pd.dj.statistics.config.service.DataValueConfig;
import com.belvefen.pd.dj.statistics.config.service.StatisticsConfigService;
import com.belvefen.pd.dj.statistics.config.service.StatisticsObjectConfig;
import com.belvefen.pd.dj.statistics.core.DataField;
import com.belvefen.pd.dj.statistics.core.DataValue;
import com.belvefen.pd.dj.statistics.core.classify.ClassifyDataValue;
import com.belvefen.pd.dj.statistics.core.classify.impl.EqualsValue;
import com.belvefen.pd.dj.statistics.core.classify.impl.NotContainValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class StatisticsConfigServiceImpl extends DefaultService implements StatisticsConfigService {

    @Override
    public void addObjectConfig(StatisticsObjectConfig statObject) {
        super.add("statistics_object", statObject);

    }

    @Override
    public void updateObjectConfig(StatisticsObjectConfig statObject) {
        super.update("statistics_object", statObject);

    }

    @Override
    public void deleteObjectConfig(String[] ids) {
        super.delete("statistics_object", ids);

    }

    @Override
    public StatisticsObjectConfig getObjectConfig(String objectId) {
        return super.getForBean("statistics_object", objectId, StatisticsObjectConfig::new);
    }

    @Override
    public List<StatisticsObjectConfig> listObjectConfig(Page page) {
        // No conditions are passed, so only what StatisticsObjectQuery builds by itself limits the
        // rows; the page argument drives paging.
        QuerySupport query = super.getQuery(StatisticsObjectQuery.class, Collections.emptyMap());
        return super.listForBean(query, page, StatisticsObjectConfig::new);
    }

    @Override
    public void addFieldConfig(DataFieldConfig fieldConfig) {
        super.add("data_field", fieldConfig);

    }

    @Override
    public void updateFieldConfig(DataFieldConfig fieldConfig) {
        super.update("data_field", fieldConfig);

    }

    @Override
    public void deleteFieldConfig(String[] ids) {
        super.delete("data_field", ids);

    }

    @Override
    public DataFieldConfig getFieldConfig(String fieldId) {
        return super.getForBean("data_field", fieldId, DataFieldConfig::new);
    }

    @Override
    public List<DataFieldConfig> listFieldConfig(String statObjectId, Page page) {
        // The object id goes in as the query condition under the key statObjectId.
        Map<String, Object> paramMap = ParamMap.create("statObjectId", statObjectId).toMap();
        QuerySupport query = super.getQuery(DataFieldQuery.class, paramMap);
        return super.listForBean(query, page, DataFieldConfig::new);
    }

    @Override
    public void addValueConfig(DataValueConfig valueConfig) {
        super.add("data_value", valueConfig);

    }

    @Override
    public void updateValueConfig(DataValueConfig valueConfig) {
        super.update("data_value", valueConfig);

    }

    @Override
    public void deleteValueConfig(String[] ids) {
        super.delete("data_value", ids);

    }

    @Override
    public DataValueConfig getValueConfig(String valueId) {
        return super.getForBean("data_value", valueId, DataValueConfig::new);
    }

    @Override
    public List<DataValueConfig> listValueConfig(String fieldId, Page page) {
        Map<String, Object> paramMap = ParamMap.create("fieldId", fieldId).toMap();
        QuerySupport query = super.getQuery(DataValueQuery.class, paramMap);
        return super.listForBean(query, page, DataValueConfig::new);
    }

    /**
     * Unpaged variant that fetches the values of several fields in one query, with the ids passed
     * under the key fieldIds.
     */
    @Override
    public List<DataValueConfig> listValueConfig(String[] fieldIds) {
        Map<String, Object> paramMap = ParamMap.create("fieldIds", fieldIds).toMap();
        QuerySupport query = super.getQuery(DataValueQuery.class, paramMap);
        return super.listForBean(query, DataValueConfig::new);
    }

    /**
     * Looks up object configs by objectCode, uses only the first match, and returns null when none
     * match. For the match it loads its fields, then loads the values of all those fields in a
     * single query. It attaches one DataField per field config holding the values whose fieldId
     * equals that field's id, keeping query order. Example: fields f1 and f2 with value rows
     * v1(f1), v2(f2), v3(f1) give f1 [v1, v3] and f2 [v2].
     */
    @Override
    public StatisticsObjectConfig getObjectConfigByTypeCode(String typeCode) {

        Map<String, Object> condition = ParamMap.create("objectCode", typeCode).toMap();
        QuerySupport query = super.getQuery(StatisticsObjectQuery.class, condition);
        List<StatisticsObjectConfig> statisticsObjectConfigs = super.listForBean(query, StatisticsObjectConfig::new);
        if(!CollectionUtils.isEmpty(statisticsObjectConfigs)) {
            StatisticsObjectConfig statisticsObjectConfig = statisticsObjectConfigs.get(0);
            List<DataFieldConfig> dataFieldConfigs = this.listFieldConfig(statisticsObjectConfig.getObjectId(), null);
            List<DataValueConfig> dataValueConfigs = this.listValueConfig(dataFieldConfigs.stream().map(DataFieldConfig::getFieldId).toArray(String[]::new));
            statisticsObjectConfig.setDataFieldList(
                    dataFieldConfigs.stream().map( x -> {
                        // Constructing the DataField also sets each DataValue's back-reference to
                        // this field.
                        DataField dataField = new DataField(
                                x.getFieldName(),
                                x.getFieldCode(),
                                dataValueConfigs.stream().filter(dataValueConfig -> x.getFieldId().equals(dataValueConfig.getFieldId())).map(toDataValue).collect(Collectors.toList()));
                        return dataField;
                    }).collect(Collectors.toList())
            );

            return statisticsObjectConfig;
        }
        return null;
    }

    /**
     * Gson and the type token are used by toDataValue; the TypeToken keeps the element type, so
     * Gson yields ClassifyParam objects rather than untyped maps.
     */
    Gson gson = new Gson();
    Type type = new TypeToken<List<ClassifyParam>>(){}.getType();

    /**
     * Converts one value config row into a runtime DataValue. classifyParams holds a JSON array
     * that is parsed into ClassifyParam objects, and classifyType picks the classifier.
     * EqualsValue and NotContainValue use only the first parsed parameter. Any unrecognised type
     * matches by equality on the row's data value.
     */
    Function<DataValueConfig,DataValue> toDataValue = (dataValueConfig) -> {
        String classifyParams = dataValueConfig.getClassifyParams();
        List<ClassifyParam> classifyParamList = gson.fromJson(classifyParams, type);
        ClassifyDataValue classifyDataValue = null;
        if (dataValueConfig.getClassifyType().equals("EqualsValue")) {
             classifyDataValue = new EqualsValue(classifyParamList.get(0));
        }else if (dataValueConfig.getClassifyType().equals("NotContainValue")) {
             classifyDataValue = new NotContainValue(classifyParamList.get(0));
        } else if (dataValueConfig.getClassifyType().equals("AgeRangeValue")) {
            // 年龄段计算
        }else{
             classifyDataValue = new EqualsValue(dataValueConfig.getDataValue());
        }
        // When no classifier was built, the two-argument constructor is used, and it matches by
        // equality on the data value.
        return classifyDataValue == null ? new DataValue(dataValueConfig.getValueName(), dataValueConfig.getDataValue())
                : new DataValue(dataValueConfig.getValueName(), dataValueConfig.getDataValue(), classifyDataValue);
    };
}
