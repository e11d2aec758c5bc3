/*
 * Builds the cartesian product of two fields' value lists, one DataValue per pair in
 * first-field-major order. Each pair's name and value join the two parts with a hyphen, and its
 * classifier is a MultipleDataValue over both originals. Example: first values A, B and second
 * values X, Y give A-X, A-Y, B-X, B-Y. The protected generators let a subclass change the joining.
 */
package com.belvefen.pd.dj.statistics.core;

import com.belvefen.pd.dj.statistics.core.classify.impl.MultipleDataValue;

import java.util.ArrayList;
import java.util.List;

public class CrossDataValue extends ArrayList<DataValue> {

  public CrossDataValue(DataField firstField, DataField secondField) {
    init(firstField, secondField);
  }

  private void init(DataField firstField, DataField secondField){

    List<DataValue> firstValueList = firstField.getValueList();
    List<DataValue> secondValueList = secondField.getValueList();

    for (DataValue firstDataValue : firstValueList) {
      for (DataValue secondDataValue : secondValueList) {
        String name = generateName(firstDataValue.getName(),secondDataValue.getName());
        Object value = generateValue(firstDataValue.getValue(),secondDataValue.getValue());
        super.add(new DataValue(name, value, new MultipleDataValue(firstDataValue, secondDataValue)));
      }
    }

  }

  protected String generateName(String firstName, String secondName){
    return firstName + "-" +secondName;
  }

  protected Object generateValue(Object firstValue, Object secondValue){
    return firstValue + "-" +secondValue;
  }

}
