/*
 * Turns raw warehouse query results into labelled DataWareHouse entries: fixed sets of yearly
 * totals, monthly series, and per-questionnaire breakdowns. Most dimension methods group the DAO
 * rows by their name code, look up a fixed set of codes and attach a display label, giving 0 for a
 * code with no row. The age and staff-category methods instead sum the matching rows. Every call
 * goes straight to the injected DAO and keeps no state between calls, so the methods can be called
 * in any order.
 */
package com.belvefen.pd.elearning.datawarehouse.service.impl;

import com.belvefen.pd.elearning.datawarehouse.dao.DataWareHouseDao;
import com.belvefen.pd.elearning.datawarehouse.service.DataWareHouse;
import com.belvefen.pd.elearning.datawarehouse.service.DataWareHouseService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataWareHouseServiceImpl implements DataWareHouseService {

	/**
	 * Sole data source; every method reads through it and none writes.
	 */
	@Autowired
	private DataWareHouseDao datawarehouseDao;

	/**
	 * Runs the eight yearly count queries one after another and wraps each result in a named
	 * entry. Callers see the list order, not the DAO declaration order, so the punishment count
	 * comes last.
	 */
	@Override
	public List<DataWareHouse> annualStatistics() {
		
		List<DataWareHouse> annualStatisticsList = new ArrayList<DataWareHouse>();
		
		Integer questionnairePeopleNum = datawarehouseDao.questionnairePeopleNum();
		DataWareHouse questionnairePeopleData = new DataWareHouse(); 
		questionnairePeopleData.setName("参加思政调研人次");
		questionnairePeopleData.setValue(questionnairePeopleNum);
		annualStatisticsList.add(questionnairePeopleData);
		
		Integer classNum = datawarehouseDao.classNum();
		DataWareHouse classNumData = new DataWareHouse();
		classNumData.setName("组织培训数");
		classNumData.setValue(classNum);
		annualStatisticsList.add(classNumData);
		
		Integer specialAssessmentNum = datawarehouseDao.specialAssessmentNum();
		DataWareHouse specialAssessmentNumData = new DataWareHouse();
		specialAssessmentNumData.setName("师德专项考核人次");
		specialAssessmentNumData.setValue(specialAssessmentNum);
		annualStatisticsList.add(specialAssessmentNumData);

		Integer rewardNum = datawarehouseDao.rewardNum();
		DataWareHouse rewardNumData = new DataWareHouse();
		rewardNumData.setName("奖励人次");
		rewardNumData.setValue(rewardNum);
		annualStatisticsList.add(rewardNumData);
		
		Integer focusOnNum = datawarehouseDao.focusOnNum();
		DataWareHouse focusOnNumData = new DataWareHouse();
		focusOnNumData.setName("重点关心关注教师人次");
		focusOnNumData.setValue(focusOnNum);
		annualStatisticsList.add(focusOnNumData);
		
		Integer classUserNum = datawarehouseDao.classUserNum();
		DataWareHouse classUserNumData = new DataWareHouse();
		classUserNumData.setName("参与培训人次");
		classUserNumData.setValue(classUserNum);
		annualStatisticsList.add(classUserNumData);
		
		Integer annualAssessmentNum = datawarehouseDao.annualAssessmentNum();
		DataWareHouse annualAssessmentNumData = new DataWareHouse();
		annualAssessmentNumData.setName("师德年度优秀教师数");
		annualAssessmentNumData.setValue(annualAssessmentNum);
		annualStatisticsList.add(annualAssessmentNumData);
		
		Integer punishmentNum = datawarehouseDao.punishmentNum();
		DataWareHouse punishmentNumData = new DataWareHouse();
		punishmentNumData.setName("惩处人次");
		punishmentNumData.setValue(punishmentNum);
		annualStatisticsList.add(punishmentNumData);
		
		return annualStatisticsList;
	}

	/**
	 * Builds four named monthly series, one per query. Each array is stored as returned, so its
	 * length and month alignment come from the query.
	 */
	@Override
	public List<DataWareHouse> annualStatisticsByMonth() {
		
		List<DataWareHouse> annualStatisticsList = new ArrayList<DataWareHouse>();
		
		Integer[] specialAssessmentNum = datawarehouseDao.specialAssessmentNumByMonth();
		DataWareHouse specialAssessmentNumData = new DataWareHouse();
		specialAssessmentNumData.setName("专项考核");
		specialAssessmentNumData.setData(specialAssessmentNum);
		annualStatisticsList.add(specialAssessmentNumData);

		Integer[] classNum = datawarehouseDao.classNumByMonth();
		DataWareHouse classNumData = new DataWareHouse();
		classNumData.setName("培训次数");
		classNumData.setData(classNum);
		annualStatisticsList.add(classNumData);
		
		Integer[] focusOnNum = datawarehouseDao.focusOnNumByMonth();
		DataWareHouse focusOnNumData = new DataWareHouse();
		focusOnNumData.setName("重点关心关注");
		focusOnNumData.setData(focusOnNum);
		annualStatisticsList.add(focusOnNumData);

		Integer[] classUserNum = datawarehouseDao.classUserNumByMonth();
		DataWareHouse classUserNumData = new DataWareHouse();
		classUserNumData.setName("参加培训人次");
		classUserNumData.setData(classUserNum);
		annualStatisticsList.add(classUserNumData);
		return annualStatisticsList;
	}

	@Override
	public List<DataWareHouse> organizationAssessmentTotal() {
		return datawarehouseDao.organizationAssessmentTotal();
	}

	@Override
	public List<DataWareHouse> subjectMatterTotal() {
		return datawarehouseDao.subjectMatterTotal();
	}
	
	/**
	 * Splits the yearly rows into two parallel arrays in row order, so index i of years pairs with
	 * index i of excellentTeacher. For rows ("2019", 5) and ("2020", 8) the result holds years
	 * ["2019", "2020"] and counts [5, 8]. An empty list gives two empty arrays.
	 */
	@Override
	public DataWareHouse excellentTeacherYearTotal() {

		List<DataWareHouse> excellentTeacherYearTotal = datawarehouseDao.excellentTeacherYearTotal();
		
		DataWareHouse data = new DataWareHouse();
		data.setYears(excellentTeacherYearTotal.stream().map(x -> x.getName()).toArray(String[]::new));
		data.setExcellentTeacher(excellentTeacherYearTotal.stream().map(x -> x.getValue()).toArray(Integer[]::new));
		
		return data;
	}

	/**
	 * Rows arrive with a sex code as name and a count as value. Code 1 feeds the first label, code
	 * 2 the second, and any other code is dropped. For rows (1, 40) and (2, 35) the result is [男
	 * 40, 女 35]. An empty DAO list gives both labels 0, while a null list returns null.
	 */
	@Override
	public List<DataWareHouse> genderDimension(String questionnaireId) {
		
		List<DataWareHouse> genderDimension = datawarehouseDao.genderDimension(questionnaireId);
		if(genderDimension == null) {
			return null;
		}
		// Collectors.groupingBy throws NullPointerException on a row with a null name. Only the
		// first row of each group is read, so duplicate codes are not summed.
		Map<Object, List<DataWareHouse>> userGroupMap = genderDimension.stream().collect(Collectors.groupingBy(x -> x.getName()));
		
		List<DataWareHouse> resultList = new ArrayList<DataWareHouse>();
		DataWareHouse data = new DataWareHouse();
		data.setName("男");
		data.setValue(userGroupMap.get("1") != null ? userGroupMap.get("1").get(0).getValue().intValue() : 0);
		resultList.add(data);
		
		DataWareHouse data1 = new DataWareHouse();
		data1.setName("女");
		data1.setValue(userGroupMap.get("2") != null ? userGroupMap.get("2").get(0).getValue().intValue() : 0);
		resultList.add(data1);

		return resultList;
	}

	/**
	 * Uses the same lookup as genderDimension, but code 1 maps to the first label and code 0 to
	 * the second. Rows with any other code are not counted in either.
	 */
	@Override
	public List<DataWareHouse> mzDimension(String questionnaireId) {
		
		List<DataWareHouse> mzDimension = datawarehouseDao.mzDimension(questionnaireId);
		if(mzDimension == null) {
			return null;
		}
		Map<Object, List<DataWareHouse>> userGroupMap = mzDimension.stream().collect(Collectors.groupingBy(x -> x.getName()));
		
		List<DataWareHouse> resultList = new ArrayList<DataWareHouse>();
		DataWareHouse data = new DataWareHouse();
		data.setName("汉族");
		data.setValue(userGroupMap.get("1") != null ? userGroupMap.get("1").get(0).getValue().intValue() : 0);
		resultList.add(data);
		
		DataWareHouse data1 = new DataWareHouse();
		data1.setName("其他少数民族");
		data1.setValue(userGroupMap.get("0") != null ? userGroupMap.get("0").get(0).getValue().intValue() : 0);
		resultList.add(data1);

		return resultList;
	}

	/**
	 * Unlike the other code lookups, an empty result returns null here instead of zero-valued
	 * entries. Codes 21, 14 and 11 fill three labels in that order, and rows with other codes are
	 * left out.
	 */
	@Override
	public List<DataWareHouse> zgxlDimension(String questionnaireId) {
		
		List<DataWareHouse> zgxlDimension = datawarehouseDao.zgxlDimension(questionnaireId);
		if(zgxlDimension == null || zgxlDimension.size() == 0) {
			return null;
		}
		Map<Object, List<DataWareHouse>> userGroupMap = zgxlDimension.stream().collect(Collectors.groupingBy(x -> x.getName()));
		
		List<DataWareHouse> resultList = new ArrayList<DataWareHouse>();
		DataWareHouse data = new DataWareHouse();
		data.setName("本科");
		data.setValue(userGroupMap.get("21") != null ? userGroupMap.get("21").get(0).getValue().intValue() : 0);
		resultList.add(data);
		
		DataWareHouse data1 = new DataWareHouse();
		data1.setName("硕士研究生");
		data1.setValue(userGroupMap.get("14") != null ? userGroupMap.get("14").get(0).getValue().intValue() : 0);
		resultList.add(data1);
		
		DataWareHouse data2 = new DataWareHouse();
		data2.setName("博士研究生");
		data2.setValue(userGroupMap.get("11") != null ? userGroupMap.get("11").get(0).getValue().intValue() : 0);
		resultList.add(data2);

		return resultList;
	}

	/**
	 * Treats each row's name as an age and its value as a head count, summing rows into three
	 * buckets: under 35, 35 to 49, and 50 or over. For ages 30 (2), 35 (1), 49 (4) and 50 (3) the
	 * buckets are 2, 5 and 3. Every name must parse as a decimal integer, or Integer.parseInt
	 * throws NumberFormatException.
	 */
	@Override
	public List<DataWareHouse> nlDimension(String questionnaireId) {
		
		List<DataWareHouse> nlDimension = datawarehouseDao.nlDimension(questionnaireId);
		if(nlDimension == null) {
			return null;
		}
		List<DataWareHouse> resultList = new ArrayList<DataWareHouse>();
		DataWareHouse data = new DataWareHouse();
		data.setName("35以下");
		data.setValue(nlDimension.stream().filter(person -> {return Integer.parseInt(person.getName()) < 35;}).mapToInt(person -> person.getValue()).sum());
		resultList.add(data);
		
		DataWareHouse data1 = new DataWareHouse();
		data1.setName("35-49");
		// The lower bound is inclusive and the upper exclusive, so the three filters cover every
		// age exactly once. Each filter streams the whole list again.
		data1.setValue(nlDimension.stream().filter(person -> {return Integer.parseInt(person.getName()) < 50 && Integer.parseInt(person.getName()) >= 35;}).mapToInt(person -> person.getValue()).sum());
		resultList.add(data1);
		
		DataWareHouse data2 = new DataWareHouse();
		data2.setName("50以上");
		data2.setValue(nlDimension.stream().filter(person -> {return Integer.parseInt(person.getName()) >= 50;}).mapToInt(person -> person.getValue()).sum());
		resultList.add(data2);
		
		return resultList;
	}

	/**
	 * Keys are compared as strings, so a code must match with its leading zero: a row named 1
	 * would not match 01.
	 */
	@Override
	public List<DataWareHouse> zzmmDimension(String questionnaireId) {
		
		List<DataWareHouse> zzmmDimension = datawarehouseDao.zzmmDimension(questionnaireId);
		if(zzmmDimension == null) {
			return null;
		}
		Map<Object, List<DataWareHouse>> userGroupMap = zzmmDimension.stream().collect(Collectors.groupingBy(x -> x.getName()));
		
		List<DataWareHouse> resultList = new ArrayList<DataWareHouse>();
		DataWareHouse data = new DataWareHouse();
		data.setName("共产党员");
		data.setValue(userGroupMap.get("01") != null ? userGroupMap.get("01").get(0).getValue().intValue() : 0);
		resultList.add(data);
		
		DataWareHouse data1 = new DataWareHouse();
		data1.setName("群众");
		data1.setValue(userGroupMap.get("13") != null ? userGroupMap.get("13").get(0).getValue().intValue() : 0);
		resultList.add(data1);

		return resultList;
	}

	/**
	 * The four title codes 011 to 014 fill the labels in ascending order, each 0 when absent; the
	 * leading zeros are part of the key.
	 */
	@Override
	public List<DataWareHouse> xzcDimension(String questionnaireId) {
		
		List<DataWareHouse> xzcDimension = datawarehouseDao.xzcDimension(questionnaireId);
		if(xzcDimension == null) {
			return null;
		}
		Map<Object, List<DataWareHouse>> userGroupMap = xzcDimension.stream().collect(Collectors.groupingBy(x -> x.getName()));
		
		List<DataWareHouse> resultList = new ArrayList<DataWareHouse>();
		DataWareHouse data = new DataWareHouse();
		data.setName("助教");
		data.setValue(userGroupMap.get("011") != null ? userGroupMap.get("011").get(0).getValue().intValue() : 0);
		resultList.add(data);
		
		DataWareHouse data1 = new DataWareHouse();
		data1.setName("讲师");
		data1.setValue(userGroupMap.get("012") != null ? userGroupMap.get("012").get(0).getValue().intValue() : 0);
		resultList.add(data1);
		
		DataWareHouse data2 = new DataWareHouse();
		data2.setName("副教授");
		data2.setValue(userGroupMap.get("013") != null ? userGroupMap.get("013").get(0).getValue().intValue() : 0);
		resultList.add(data2);

		DataWareHouse data3 = new DataWareHouse();
		data3.setName("教授");
		data3.setValue(userGroupMap.get("014") != null ? userGroupMap.get("014").get(0).getValue().intValue() : 0);
		resultList.add(data3);
		return resultList;
	}

	/**
	 * The first two labels take the first row whose name equals the label itself. The third sums
	 * every row named 文科, 管理 or 艺术, duplicates included, so rows (文科, 3), (管理, 2) and (艺术, 1) give
	 * 6.
	 */
	@Override
	public List<DataWareHouse> rylbDimension(String questionnaireId) {
		
		List<DataWareHouse> rylbDimension = datawarehouseDao.rylbDimension(questionnaireId);
		if(rylbDimension == null) {
			return null;
		}
		Map<Object, List<DataWareHouse>> userGroupMap = rylbDimension.stream().collect(Collectors.groupingBy(x -> x.getName()));
		List<DataWareHouse> resultList = new ArrayList<DataWareHouse>();
		DataWareHouse data = new DataWareHouse();
		data.setName("理科");
		data.setValue(userGroupMap.get("理科") != null ? userGroupMap.get("理科").get(0).getValue().intValue() : 0);
		resultList.add(data);
		
		DataWareHouse data1 = new DataWareHouse();
		data1.setName("工科");
		data1.setValue(userGroupMap.get("工科") != null ? userGroupMap.get("工科").get(0).getValue().intValue() : 0);
		resultList.add(data1);
		
		DataWareHouse data2 = new DataWareHouse();
		data2.setName("文科、管理、艺术");
		data2.setValue(rylbDimension.stream().filter(person -> "文科".equals(person.getName()) || "管理".equals(person.getName()) || "艺术".equals(person.getName())).mapToInt(person -> person.getValue()).sum());
		resultList.add(data2);
		
		return resultList;
	}
	@Override
	public Integer peopleNum() {

		return datawarehouseDao.peopleNum();
	}

	/**
	 * Returns four counts for the user this year, by position: 0 questionnaires, 1 classes, 2
	 * assessments, 3 rewards and punishments. This index order differs from the DAO declaration
	 * order. Each null query result becomes 0, so the array never holds null; if only the class
	 * query returns null, the result is [q, 0, a, r].
	 */
	@Override
	public Integer[] getThisYearStatistical(String userID) {
		
		Integer[] statistical = {0,0,0,0};
		Integer questionnaireNumThisYear = datawarehouseDao.questionnaireNumThisYear(userID);
		statistical[0] = questionnaireNumThisYear != null ? questionnaireNumThisYear : 0;
		
		Integer classNumThisYear = datawarehouseDao.classNumThisYear(userID);
		statistical[1] = classNumThisYear != null ? classNumThisYear : 0;
		
		Integer assessmentNumThisYear = datawarehouseDao.assessmentNumThisYear(userID);
		statistical[2] = assessmentNumThisYear != null ? assessmentNumThisYear : 0;
	
		Integer rewardNumThisYear = datawarehouseDao.rewardNumThisYear(userID);
		statistical[3] = rewardNumThisYear != null ? rewardNumThisYear : 0;
		
		return statistical;
	}

}
