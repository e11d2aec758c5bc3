/*
 * Mutable holder for one row of the per-training-type class count: the type's code and name and
 * the number of the user's classes of that type.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

public class TrainingTypeModel {

    private String typeCode;

    private String typeName;

    /**
     * The number of classes whose training type equals typeCode; zero when none match.
     */
    private Integer count;

    public TrainingTypeModel(String typeCode, String typeName, Integer count) {
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.count = count;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getCount() {
        return count;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
