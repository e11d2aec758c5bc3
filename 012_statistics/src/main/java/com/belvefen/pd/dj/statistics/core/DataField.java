/*
 * Holds a named, coded field and its fixed list of candidate values; each value links back to the
 * field that received it.
 */
package com.belvefen.pd.dj.statistics.core;

import java.util.Collections;
import java.util.List;

public class DataField {

  private final String fieldName;
  private final String fieldCode;
  private final List<DataValue> valueList;
  /**
   * When true, the processor stops at the first matching value for an input; when false, every
   * matching value is counted.
   */
  private boolean breakOnMatch = true;

  public DataField(String fieldName, String fieldCode, List<DataValue> valueList) {
    this.fieldName = fieldName;
    this.fieldCode = fieldCode;
    // The wrapper only blocks writes through this field; it is a view, so changes to the caller's
    // list still show through.
    this.valueList = Collections.unmodifiableList(valueList);
    for (DataValue dataValue : valueList) {
      dataValue.setDataField(this);
    }
  }

  public String getFieldName() {
    return fieldName;
  }

  public String getFieldCode() {
    return fieldCode;
  }

  public List<DataValue> getValueList() {
    return valueList;
  }

  /**
   * Returns the first value whose value equals the argument, or null if none does.
   */
  public DataValue getDataValue(Object value){
    for (DataValue dataValue : valueList) {
      if(dataValue.getValue().equals(value)){
        return dataValue;
      }
    }
    return null;
  }

  public boolean isBreakOnMatch() {
    return breakOnMatch;
  }

  public void setBreakOnMatch(boolean breakOnMatch) {
    this.breakOnMatch = breakOnMatch;
  }
}
