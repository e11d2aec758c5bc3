/*
 * Integration test of the statistics configuration and counting. A helper stores a gender object
 * with one field and two values, 男 by an EqualsValue parameter and 女 by its data value. The first
 * test adds members to a fresh org, runs the full recomputation and reads the stored counts back.
 * The other tests drive a DataProcessor directly to check its call order, duplicate fields and
 * crossed fields.
 */
package com.belvefen.pd.dj.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.statistics.config.service.DataFieldConfig;
import com.belvefen.pd.dj.statistics.config.service.DataValueConfig;
import com.belvefen.pd.dj.statistics.config.service.StatisticsConfigService;
import com.belvefen.pd.dj.statistics.config.service.StatisticsObjectConfig;
import com.belvefen.pd.dj.statistics.core.CrossDataField;
import com.belvefen.pd.dj.statistics.core.DataField;
import com.belvefen.pd.dj.statistics.core.DataProcessor;
import com.belvefen.pd.dj.statistics.core.model.DimensionItem;
import com.belvefen.pd.dj.statistics.core.model.StatisticsData;
import com.belvefen.pd.dj.statistics.core.service.StatisticsDataService;
import com.belvefen.pd.elearning.ProgramTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class StatisticsTest extends ProgramTest {

    @Autowired
    private StatisticsConfigService configService;

    @Autowired
    private StatisticsDataService statisticsDataService;

    @Autowired
    private DefaultService defaultService;

    /**
     * Stores one DataValueConfig under the given field; params is JSON text or null.
     */
    private void addValue(String fieldId, String name, String value, String classifyType, String params) {
        DataValueConfig valueConfig = new DataValueConfig();
        valueConfig.setFieldId(fieldId);
        valueConfig.setValueName(name);
        valueConfig.setDataValue(value);
        valueConfig.setClassifyType(classifyType);
        valueConfig.setClassifyParams(params);
        configService.addValueConfig(valueConfig);
    }

    /** An object config counting party members by gender: 男 by an EqualsValue parameter, 女 by its data value. */
    private StatisticsObjectConfig genderStatistics() {
        StatisticsObjectConfig object = new StatisticsObjectConfig();
        // A random code keeps each test's object distinct for lookups by code.
        object.setObjectCode("gender-" + UUID.randomUUID());
        object.setObjectName("gender");
        object.setEntityCode("party_member_entity");
        configService.addObjectConfig(object);
        DataFieldConfig field = new DataFieldConfig();
        // Relies on addObjectConfig setting the generated id on the passed object; addFieldConfig
        // likewise supplies the fieldId used below.
        field.setStatObjectId(object.getObjectId());
        field.setFieldName("性别");
        field.setFieldCode("gender");
        configService.addFieldConfig(field);
        // A matching row must read 1, compared as text.
        addValue(field.getFieldId(), "男", "1", "EqualsValue", "[{\"value\":\"1\"}]");
        // With classifyType DataValue and no params, rows equal to the data value 2 count.
        addValue(field.getFieldId(), "女", "2", "DataValue", null);
        return object;
    }

    private void addMember(String orgId, String gender) {
        ValueMap member = new ValueMap();
        member.setValue("orgId", orgId);
        member.setValue("gender", gender);
        defaultService.add("party_member_entity", member);
    }

    @Test
    public void configurationIsStoredAndItsDataProcessed() {
        StatisticsObjectConfig object = genderStatistics();
        // Loading by code must return the stored object with its one field and that field's two
        // values.
        StatisticsObjectConfig config = configService.getObjectConfigByTypeCode(object.getObjectCode());
        assertEquals(object.getObjectId(), config.getObjectId());
        assertEquals(1, config.getDataFieldList().size());
        assertEquals(2, config.getDataFieldList().get(0).getValueList().size());

        String orgId = UUID.randomUUID().toString();
        // Gender 9 matches neither value, so four members give two count rows: 男 with 2 and 女 with
        // 1.
        addMember(orgId, "1");
        addMember(orgId, "1");
        addMember(orgId, "2");
        addMember(orgId, "9");
        // Recomputes every configured object, including those from other tests.
        statisticsDataService.processStatisticsData();

        // Filters by the test's org and code; ordering by index_value puts "1" (男) before "2" (女).
        SelectBuilder builder = new SelectBuilder(defaultService.getEntityDef("statistics_data"),
                ParamMap.create("orgId", orgId).set("code", object.getObjectCode()).toMap());
        builder.where("org_id", ConditionType.EQUALS, "orgId").and("statistics_code", ConditionType.EQUALS, "code")
                .orderBy().asc("index_value");
        List<ValueMap> counts = defaultService.list(builder.build());
        assertEquals(2, counts.size());
        assertEquals("男", counts.get(0).getValueAsString("indexLabel"));
        assertEquals(Integer.valueOf(2), counts.get(0).getValueAsInteger("indexCount"));
        // itemLabel carries the field name 性别.
        assertEquals("性别", counts.get(0).getValueAsString("itemLabel"));
        assertEquals("女", counts.get(1).getValueAsString("indexLabel"));
        assertEquals(Integer.valueOf(1), counts.get(1).getValueAsInteger("indexCount"));
    }

    @Test
    public void fieldsAreUniquePerStatisticsObject() {
        StatisticsObjectConfig object = genderStatistics();
        DataField field = configService.getObjectConfigByTypeCode(object.getObjectCode()).getDataFieldList().get(0);
        // A processor without a statistics object must reject addDataField with this message.
        DataProcessor processor = new DataProcessor();
        try {
            processor.addDataField(field);
            fail("a field needs a statistics object");
        } catch (RuntimeException e) {
            assertEquals("请先调用getStatisticsObject方法设置要添加DataField的统计对象", e.getMessage());
        }
        // setupStatisticsObject returns the processor, so the call can be chained.
        processor.setupStatisticsObject(object).addDataField(field);
        try {
            // Adding the same field code to the same object again must fail, naming the code and
            // the field name.
            processor.addDataField(field);
            fail("a field code is added once");
        } catch (RuntimeException e) {
            assertEquals("统计维度属性\"gender\"已经存在于当前统计维度\"性别\"中", e.getMessage());
        }
        // Only gender is a configured field, so other is ignored. A value with no matching row
        // gets no index, leaving only 女 for gender 2.
        Map<String, Object> row = new HashMap<>();
        row.put("gender", "2");
        row.put("other", "1");
        assertEquals(1, processor.doProcess("org", object, java.util.Collections.singletonList(row))
                .getItems().get(0).getIndexList().size());
    }

    /**
     * Builds an in-memory row with the gender and education attributes.
     */
    private static Map<String, Object> member(String gender, String education) {
        Map<String, Object> row = new HashMap<>();
        row.put("gender", gender);
        row.put("education", education);
        return row;
    }

    @Test
    public void crossedFieldsCountExcludedValuesPerBaseValue() {
        StatisticsObjectConfig object = genderStatistics();
        DataFieldConfig education = new DataFieldConfig();
        education.setStatObjectId(object.getObjectId());
        education.setFieldName("学历");
        education.setFieldCode("education");
        configService.addFieldConfig(education);
        // Counts education values not containing 大学, with x as the index value.
        addValue(education.getFieldId(), "非大学", "x", "NotContainValue", "[{\"value\":\"大学\"}]");
        List<DataField> fields = configService.getObjectConfigByTypeCode(object.getObjectCode()).getDataFieldList();
        // Picks fields by code rather than relying on the order of the loaded list.
        DataField gender = fields.get(0).getFieldCode().equals("gender") ? fields.get(0) : fields.get(1);
        DataField educationField = fields.get(0) == gender ? fields.get(1) : fields.get(0);

        // The cross pairs each matched education value with the gender value of the same row.
        DataProcessor processor = new DataProcessor().setupStatisticsObject(object).addDataField(gender)
                .addDataField(new CrossDataField("学历性别", gender, new DataField[]{educationField}));
        // 高中/1, 初中/1 and 中专/2 lack 大学, while 大学本科/2 is excluded, so x-1 counts 2 and x-2 counts 1.
        StatisticsData data = processor.doProcess("org", object,
                Arrays.asList(member("1", "高中"), member("2", "大学本科"), member("1", "初中"), member("2", "中专")));
        // The crossed item is named by the education code and labelled by the cross name.
        DimensionItem crossed = data.getItems().stream().filter(i -> i.getItemName().equals("education")).findFirst().get();
        assertEquals("学历性别", crossed.getLabel());
        assertEquals(2, crossed.getIndexList().size());
        // Index values and labels join the education part and the gender part with a hyphen.
        assertEquals("x-1", crossed.getIndexList().get(0).getIndexValue());
        assertEquals("非大学-男", crossed.getIndexList().get(0).getLabel());
        assertEquals(2, crossed.getIndexList().get(0).getCount());
        assertEquals("非大学-女", crossed.getIndexList().get(1).getLabel());
        assertEquals(1, crossed.getIndexList().get(1).getCount());
    }
}
