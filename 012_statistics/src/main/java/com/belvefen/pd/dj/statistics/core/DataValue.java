/*
 * One candidate value of a field: a display name, the value recorded when counting, and the
 * classifier that decides whether a raw input falls under it.
 */
package com.belvefen.pd.dj.statistics.core;

import com.belvefen.pd.dj.statistics.core.classify.ClassifyDataValue;
import com.belvefen.pd.dj.statistics.core.classify.impl.EqualsValue;

public class DataValue {

  private final String name;
  private final Object value;
  private final ClassifyDataValue classifyDataValue;

  private DataField dataField;

  /**
   * Without an explicit classifier, an EqualsValue built from value matches inputs equal to it.
   */
  public DataValue(String name, Object value) {
    this.name = name;
    this.value = value;
    this.classifyDataValue = new EqualsValue(value);
  }

  public DataValue(String name, Object value, ClassifyDataValue classifyDataValue) {
    this.name = name;
    this.value = value;
    this.classifyDataValue = classifyDataValue;
  }

  public String getName() {
    return name;
  }

  public ClassifyDataValue getClassifyDataValue() {
    return classifyDataValue;
  }

  public Object getValue() {
    return value;
  }

  public DataField getDataField() {
    return dataField;
  }

  /**
   * Package-private and set by DataField's constructor; it stays null until the value is given to
   * a field and refers to the last field that took it.
   */
  void setDataField(DataField dataField) {
    this.dataField = dataField;
  }
}
