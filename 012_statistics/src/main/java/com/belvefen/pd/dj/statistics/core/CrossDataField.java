/*
 * Builds a list of crossed fields. Each given field yields a DataField that takes the shared
 * fieldName and that field's own code, with values crossed against baseField's values.
 */
package com.belvefen.pd.dj.statistics.core;

import java.util.ArrayList;

public class CrossDataField extends ArrayList<DataField> {

  public CrossDataField(String fieldName, DataField baseField, DataField[] fields) {
    for (DataField dataField : fields) {
      super.add(new DataField(fieldName, dataField.getFieldCode(), new CrossDataValue(dataField,  baseField)));
    }
  }
}
