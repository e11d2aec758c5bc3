/*
 * Tree-shaped row of a unit's training statistics. Each node carries an organization name, a year,
 * and a quantized credit item. Its on-site, other-device and total values are held as strings, and
 * it may hold child rows of the same type in list.
 */
package com.belvefen.pd.elearning.depttraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位教育信息
 *
 */
public class DeptStatistic implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//行索引
	private Integer quantizeIndex;
	
	//现场积分
	private String placeClass;
	
	//电脑或者手机等其它
	private String otherClass;
	
	//合计
	private String total;

	//量化积分项
	private String quantize;
	
	//机构名称
	private String organizationName;
	
	//统计年份
	private String statisticYear;
	
	//对应明细
	private List<DeptStatistic> list;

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

	/**
	 * The total is stored as text and is not derived from placeClass and otherClass here; whoever
	 * fills the row sets it.
	 */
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

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getStatisticYear() {
		return statisticYear;
	}

	public void setStatisticYear(String statisticYear) {
		this.statisticYear = statisticYear;
	}

	/**
	 * Returns the child list itself, or null when no details were set.
	 */
	public List<DeptStatistic> getList() {
		return list;
	}

	public void setList(List<DeptStatistic> list) {
		this.list = list;
	}
		
}
