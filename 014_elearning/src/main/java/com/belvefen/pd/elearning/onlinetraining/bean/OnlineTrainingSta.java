/*
 * Holds one row of the online training statistics: training type, person-times, trainee count, and
 * total and average learning hours. The service fills one instance each for the online special
 * class, self-directed study and the total, then hands them to the page or the Excel export.
 */
package com.belvefen.pd.elearning.onlinetraining.bean;

import java.io.Serializable;

public class OnlineTrainingSta implements Serializable{


	private static final long serialVersionUID = 1L;
private String trainType;//培训类别
  private Integer personTime;//学员次数
  private Integer personNum;//培训人数
  /**
   * Kept as text already formatted to two decimals, for example "30.00", so pages and exports show
   * it unchanged.
   */
  private String allLeaHour;//培训总学时
  /**
   * Two-decimal text, or "0.0" when the trainee count is zero, so there is no division by zero.
   */
  private String averageLeaHour;//学员平均学时
  
public String getTrainType() {
	return trainType;
}
public void setTrainType(String trainType) {
	this.trainType = trainType;
}
public Integer getPersonTime() {
	return personTime;
}
public void setPersonTime(Integer personTime) {
	this.personTime = personTime;
}
public Integer getPersonNum() {
	return personNum;
}
public void setPersonNum(Integer personNum) {
	this.personNum = personNum;
}
public String getAllLeaHour() {
	return allLeaHour;
}
public void setAllLeaHour(String allLeaHour) {
	this.allLeaHour = allLeaHour;
}
public String getAverageLeaHour() {
	return averageLeaHour;
}
public void setAverageLeaHour(String averageLeaHour) {
	this.averageLeaHour = averageLeaHour;
}





}
