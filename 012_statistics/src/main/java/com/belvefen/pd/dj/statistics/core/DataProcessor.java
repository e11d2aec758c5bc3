/*
 * Counts how many input rows fall into each configured value of each field, grouped per statistics
 * type. Configuration comes first: setupStatisticsObject selects or creates the field list for a
 * type code, and later addDataField calls append to that selection. doProcess then classifies
 * every row key that matches a field code and tallies matches into DimensionItem and
 * DimensionIndex entries. It labels those entries from field and value names and passes each
 * labeled item to registered DimensionItemEventHandlers. The type-to-fields map and the current
 * selection are instance state shared across calls.
 */
package com.belvefen.pd.dj.statistics.core;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.pd.dj.statistics.core.classify.ClassifyDataValue;
import com.belvefen.pd.dj.statistics.core.event.DimensionItemEventHandler;
import com.belvefen.pd.dj.statistics.core.event.EventHandler;
import com.belvefen.pd.dj.statistics.core.model.DimensionIndex;
import com.belvefen.pd.dj.statistics.core.model.DimensionItem;
import com.belvefen.pd.dj.statistics.core.model.StatisticsData;
import com.belvefen.pd.dj.statistics.core.model.StatisticsType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.util.Assert;

public class DataProcessor {

  private final ObjectMapper objectMapper = new ObjectMapper();

  /**
   * Field lists keyed by StatisticsType code; addDataField keeps field codes distinct within each
   * list.
   */
  private final Map<String, List<DataField>> fieldListMap = new HashMap<>();

  private List<EventHandler> handlerList = new ArrayList<>();

  /**
   * The list addDataField appends to; it is the same list object stored in fieldListMap, so
   * additions show up there.
   */
  private List<DataField> currentConfigObject;


  public DataProcessor() {
  }

  /**
   * Calling again with a known code reselects the existing list instead of replacing it.
   */
  public DataProcessor setupStatisticsObject(StatisticsType type) {
    currentConfigObject = fieldListMap.get(type.getCode());
    if (currentConfigObject == null) {
      currentConfigObject = new ArrayList<>();
      fieldListMap.put(type.getCode(), currentConfigObject);
    }
    return this;
  }

  /**
   * Throws if no type has been selected yet, or if a field with the same code is already in the
   * selected list.
   */
  public DataProcessor addDataField(DataField dataField) {
    if (currentConfigObject == null) {
      throw new RuntimeException("请先调用getStatisticsObject方法设置要添加DataField的统计对象");
    }
    for (DataField field : currentConfigObject) {
      if (field.getFieldCode().equals(dataField.getFieldCode())) {
        throw new RuntimeException("统计维度属性\"" + field.getFieldCode() + "\"已经存在于当前统计维度\""
            + field.getFieldName() + "\"中");
      }
    }
    currentConfigObject.add(dataField);

    return this;
  }

  /**
   * Adds the crossed fields one at a time, so a duplicate code stops partway and leaves the
   * earlier ones added.
   */
  public DataProcessor addDataField(CrossDataField dataField) {
    for (DataField field : dataField) {
      addDataField(field);
    }
    return this;
  }

  public StatisticsData doProcess(String orgId, StatisticsType type,
      List<Map<String, Object>> dataList) {
    List<DataField> fieldList = fieldListMap.get(type.getCode());

    // Throws IllegalArgumentException when no fields were set up for this type's code.
    Assert.notEmpty(fieldList, "没有配置对应的统计对象维度：" + type.getCode());

    List<StatisticsData> statsDataList = Collections.emptyList();

    StatisticsData statisticsData = null;
    for (StatisticsData data : statsDataList) {
      if (data.getStatisticsCode().equals(type.getCode())) {
        statisticsData = data;
        break;
      }
    }

    if (statisticsData == null) {
      statisticsData = new StatisticsData(type.getName(), type.getCode());
    }

    // Each row maps field codes to raw values, and keys with no configured field are ignored. A
    // matching field's values are tried in list order, each classifier seeing the raw value and
    // the whole row. An accepted value is counted under the field code and the DataValue's own
    // value, not the raw value. Example: row {gender: M} with field gender holding values M and F
    // counts once under gender/M.
    for (int i = 0; i < dataList.size(); i++) {
      Map valueMap = dataList.get(i);
      Iterator<String> keys = valueMap.keySet().iterator();
      while (keys.hasNext()) {
        String itemName = keys.next();
        DataField dataField = extractField(fieldList, itemName);
        if (dataField != null) {
          Object itemValue = valueMap.get(itemName);
          List<DataValue> valueList = dataField.getValueList();
          for (DataValue dataValue : valueList) {
            ClassifyDataValue classifyDataValue = dataValue.getClassifyDataValue();
            if (classifyDataValue.decide(itemValue, valueMap)) {
              List<DimensionItem> itemList = statisticsData.getItems();
              processItem(itemName, dataValue.getValue(), itemList);
              // With breakOnMatch the first accepting value wins; otherwise one row can count
              // under several values of the same field.
              if(dataField.isBreakOnMatch()){
                break;
              }
            }
          }

        }
      }

    }

    // Labels are applied after all counting. The item label becomes the field name and each index
    // label the name of the DataValue whose value equals the index value, the first such one if
    // several share it.
    List<DimensionItem> items = statisticsData.getItems();
    for (DataField dataField : fieldList) {
      for (DimensionItem item : items) {
        if (dataField.getFieldCode().equals(item.getItemName())) {
          //设置名称
          item.setLabel(dataField.getFieldName());
          List<DimensionIndex> indexList = item.getIndexList();
          for (DimensionIndex dimensionIndex : indexList) {
            DataValue dataValue = dataField.getDataValue(dimensionIndex.getIndexValue());
            dimensionIndex.setLabel(dataValue.getName());
          }

          // Only DimensionItemEventHandler instances are consulted here, in registration order,
          // and onEvent runs only when trigger accepts the labeled item.
          for (EventHandler eventHandler : handlerList) {
            if(eventHandler instanceof DimensionItemEventHandler) {
              if(eventHandler.trigger(item)){
                eventHandler.onEvent(item);
              }
            }
          }
        }
      }

    }

    return statisticsData;

  }

  /**
   * Finds the item by name, then the index by equal value, and increments it. A new value adds a
   * new index, and a new name adds a new item holding one new index.
   */
  private void processItem(String itemName, Object itemValue, List<DimensionItem> itemList) {

    for (DimensionItem item : itemList) {
      if (item.getItemName().equals(itemName)) {//已经存在该维度
        List<DimensionIndex> indexList = item.getIndexList();
        for (DimensionIndex index : indexList) {
          if (index.getIndexValue().equals(itemValue)) {//该指标已经存在，对应的指标值加一
            index.increase();
            return;
          }
        }
        //不存在该指标，添加指标
        indexList.add(new DimensionIndex(itemValue, item));
        return;
      }
    }
    //不存在维度
    DimensionItem dimensionItem = new DimensionItem(itemName);
    dimensionItem.addIndex(new DimensionIndex(itemValue, dimensionItem));
    itemList.add(dimensionItem);

  }

  /**
   * Linear search by field code; returns null when the row key is not configured.
   */
  private DataField extractField(List<DataField> fieldList, String fieldCode) {
    for (DataField dataField : fieldList) {
      if (dataField.getFieldCode().equals(fieldCode)) {
        return dataField;
      }
    }
    return null;
  }

  /**
   * Handlers are kept for every later doProcess call; a null handler makes Assert.notNull throw
   * IllegalArgumentException.
   */
  public void addEventHandler(EventHandler handler){
    Assert.notNull(handler, "EventHandler不能为null");
    handlerList.add(handler);
  }

}
