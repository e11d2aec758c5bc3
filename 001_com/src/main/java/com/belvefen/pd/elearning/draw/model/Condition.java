/*
 * Holds one attribute/value filter for the draw query and renders it as an " AND (...)" SQL
 * fragment. isMeet chooses between equality and inequality, or between a range and its negation.
 */
package com.belvefen.pd.elearning.draw.model;

/**
 * 维度抽取子条件类
 *
 */
public class Condition{
    /**
     * A condition whose value is this key renders as an empty string, so a catch-all value adds no
     * filter.
     */
    public static final String OTHER_KEY = "m_other";
    public Condition() {

    }

    public Condition(String conditionKey, String conditionValue, boolean isMeet) {
        this.conditionKey = conditionKey; //格式如："zgxl"
        this.conditionValue = conditionValue;//格式如："本科"
        this.isMeet = isMeet; //此子条件是否为满足条件
    }

    /**
     * 生成当前条件的SQL
     * @return
     */
    public String getConditonSQL(){
        if(OTHER_KEY.equals(getConditionValue())){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(" AND ("+this.getConditionKey());
        // For key "nl" the value is a range. "20_30" gives " AND (nl between 20 and 30)", with not
        // added when the condition is unmet. "_30" gets a lower bound of 0. "50" gives ">= 50", or
        // "< 50" when unmet. "50_" splits to one part and behaves like "50".
        if("nl".equals(this.getConditionKey())){//如果是年龄限制
            String[] range = this.getConditionValue().split("_");
            if(range.length>1){
                if(range[0]==null||"".equals(range[0])){
                    range[0] = "0";
                }
                if(!this.isMeet()){
                    stringBuilder.append(" not ");
                }
                stringBuilder.append(" between "+range[0]+" and "+range[1]);
            }else{
                if(!this.isMeet()){
                    stringBuilder.append(" < "+range[0]);
                }else{
                    stringBuilder.append(" >= "+range[0]);
                }
            }
        }else{
            // Any other key compares with = or <>. For example, key zgxl with value 本科, when met,
            // gives " AND (zgxl = 本科)".
            if(this.isMeet){
                stringBuilder.append(" = ");
            }else{
                stringBuilder.append(" <> ");
            }
            stringBuilder.append(this.getConditionValue());
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Prints the two parts of splitting "_30": an empty string, then "30".
     */
    public static void main(String[] args) {
        String ageStr = "_30";
        String[] range = ageStr.split("_");
        System.out.println(range[0]);
        System.out.println(range[1]);
    }

    private String conditionKey;
    private String conditionValue;
    private boolean isMeet;

    public String getConditionKey() {
        return conditionKey;
    }

    public void setConditionKey(String conditionKey) {
        this.conditionKey = conditionKey;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    public boolean isMeet() {
        return isMeet;
    }

    public void setMeet(boolean meet) {
        isMeet = meet;
    }
}
