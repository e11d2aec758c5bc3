/*
 * Serializable department statistic row: an integer quantizeIndex with its quantize text, plus
 * placeClass, otherClass and total figures held as strings. The class only stores values, so total
 * is whatever the caller sets and is never derived from the other two.
 */
package com.belvefen.pd.elearning.web.model;

import java.io.Serializable;

public class DeptStatistic implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer quantizeIndex;
	
	private String placeClass;
	
	private String otherClass;
	
	private String total;
	
	private String quantize;

	public Integer getQuantizeIndex() {
		return quantizeIndex;
	}

	public void setQuantizeIndex(Integer quantizeIndex) {
		this.quantizeIndex = quantizeIndex;
	}

	public String getPlaceClass() {
		return placeClass;
	}

	public void setPlaceClass(String placeClass) {
		this.placeClass = placeClass;
	}

	public String getOtherClass() {
		return otherClass;
	}

	public void setOtherClass(String otherClass) {
		this.otherClass = otherClass;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getQuantize() {
		return quantize;
	}

	public void setQuantize(String quantize) {
		this.quantize = quantize;
	}

	
}
