/*
 * Plain mutable holder for one education entry: a degree string and two independent boolean flags,
 * which as primitives stay false until their setters are called.
 */
package com.belvefen.crccre.orguser.bean;

public class DwEducation {

    private String degree;//学位
    private boolean first;//第一学历
    private boolean highest;//最高学历

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isHighest() {
        return highest;
    }

    public void setHighest(boolean highest) {
        this.highest = highest;
    }
}
