/*
 * Builds per-person training-hour statistics, both as a paged result and as an Excel download. For
 * most years it lists people through PersonStatisticDao, then runs a series of hour sums for each
 * person on one shared PersonStatisticQuery whose filters are switched on and off between calls.
 * Every figure is formatted to two decimals. When the requested year is "2019", and in the public
 * current-year methods, people and their year's training period come from the Feign client
 * instead, and only the five-year average is computed locally. Hours recorded by other units are
 * added through learningFilesStaDao in both the local and the remote path.
 */
package com.belvefen.pd.elearning.personaltraining.service.impl;

import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.client.currectyear.PersonStaData;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.learningfiles.dao.LearningFilesStaDao;
import com.belvefen.pd.elearning.personaltraining.bean.PersonStatistic;
import com.belvefen.pd.elearning.personaltraining.bean.PersonStatisticBean;
import com.belvefen.pd.elearning.personaltraining.bean.PersonStatisticQuery;
import com.belvefen.pd.elearning.personaltraining.dao.PersonStatisticDao;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersonStatisticServiceImpl extends DiscernYear {
	
	
	/**
	 * Supplies the person listing and the face-to-face and online hour sums, all driven by a
	 * PersonStatisticQuery.
	 */
	@Autowired
	private PersonStatisticDao personStatisticDao;
	
	/**
	 * Source of remote person records, which already carry a training period and a total count.
	 */
	@Autowired
	private CurrectYearFeignClient currectYearFeignClient;
	
	/**
	 * Source of class-hour rows from other units, summed by otherClassHour.
	 */
	@Autowired
	private LearningFilesStaDao learningFilesStaDao;

	
	
	/**
	 * Accepts exactly two service codes; any other value, including null, yields false because the
	 * literals are the receivers of equals.
	 */
	@Override
	public boolean support(String serviceCode) {
		if("persontrainingstatistics".equals(serviceCode)||"thispersonstatisticscode".equals(serviceCode)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Expects pageSize, currentPage and searchYear as parseable integers; searchYear must be
	 * present because equals is called on it before anything else.
	 */
	public StatisticsData getHistoryData(HttpServletRequest request) {
		
		List<PersonStatistic> listPersonStatistic = new ArrayList<PersonStatistic>();
		
		String pageSize = request.getParameter("pageSize");
		String currentPage =request.getParameter("currentPage");		
		String searchYear =request.getParameter("searchYear");		
		String searchScopeCode =request.getParameter("searchScopeCode");
		
		//2019年数据取自外部系统
		if(searchYear.equals("2019")) {
			// The "2019" year is answered entirely by the remote path, with that year passed along
			// so its four prior years are used for the average.
			StatisticsData result = getCurrectYearData(request, searchYear);
			return result;
		}
		
		// With no scope the DAO is never queried: an empty page with count 0 is returned, although
		// pageSize and currentPage are still parsed.
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			PersonStatisticBean bean = new PersonStatisticBean(listPersonStatistic);
			bean.setResultList(listPersonStatistic);
			bean.setCount(0);
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setPageSize(Integer.parseInt(pageSize));
			return bean;
		}
		
		String searchIncludeChild =request.getParameter("searchIncludeChild");		
		String searchName = request.getParameter("searchName");
		
		PersonStatisticQuery query = new PersonStatisticQuery();
		query.setCurrentPage(Integer.parseInt(currentPage));
		query.setPageSize(Integer.parseInt(pageSize));
		query.setSearchName(searchName);
		query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
		query.setSearchYear(searchYear);
		query.setSearchScopeCode(searchScopeCode);
		// The page total is read back from the query object after the listing call rather than
		// taken from the list size, so it reflects what listPersonStatistic left on the query.
		listPersonStatistic =personStatisticDao.listPersonStatistic(query);
		
		long count=query.getCount();
		// Switched to -1 only after the page has been fetched, so the page size limits the listing
		// and not the per-person sums that reuse this query.
		query.setPageSize(-1);
		for(PersonStatistic personStatistic : listPersonStatistic) {
			
			// The same query object carries every filter across all sums and all loop iterations,
			// so each filter set below must be cleared again before the next sum that should not
			// use it.
			query.setSearchUserID(personStatistic.getUserID());
			
			query.setSearchJobState("1");
			//全脱产面授时长
			Double countLHFT = personStatisticDao.countFaceClassLH(query);
			String fullTimePeriod = String.format("%.2f",countLHFT);
			personStatistic.setFullTimePeriod(fullTimePeriod);
			//在职学习面授时长
			query.setSearchJobState("2");
			Double countLHOJ = personStatisticDao.countFaceClassLH(query);
			String onJobPeriod = String.format("%.2f",countLHOJ);
			personStatistic.setOnJobPeriod(onJobPeriod);
			
			//组织部门培训学时
			query.setSearchJobState(null);
			query.setSearchTrainCategory("2");
			query.setSearchTrainType("1");
			Double countOnLineLH1 = personStatisticDao.countOnLineLH(query);
			Double countFaceClassLH1 = personStatisticDao.countFaceClassLH(query);
			double countAll1 = countOnLineLH1+countFaceClassLH1;
			String orgDepPeriod = String.format("%.2f",countAll1);
			personStatistic.setOrgDepPeriod(orgDepPeriod);
			
			// Category stays "2" from the previous block; only the type changes, so this pair of
			// sums differs from the one above just by type.
			query.setSearchTrainType("2");
			Double countOnLineLH2 = personStatisticDao.countOnLineLH(query);
			Double countFaceClassLH2 = personStatisticDao.countFaceClassLH(query);
			double countAll2 = countOnLineLH2+countFaceClassLH2;
			String projectPeriod = String.format("%.2f",countAll2);
			personStatistic.setProjectPeriod(projectPeriod);
			
			// Type is cleared so both types count; only online hours are summed here, once for
			// category "2" and once for category "3", and the two are added.
			query.setSearchTrainCategory(null);
			query.setSearchTrainType(null);
			query.setSearchTrainCategory("2");
			Double countOnLineLHie2 = personStatisticDao.countOnLineLH(query);
			query.setSearchTrainCategory("3");
			Double countOnLineLHie3 = personStatisticDao.countOnLineLH(query);
			double countAllie = countOnLineLHie2+countOnLineLHie3;
			String iePeriod = String.format("%.2f",countAllie);
			personStatistic.setIePeriod(iePeriod);
			
			// Category is cleared so the five-year sums below run without category, type or
			// job-state filters.
			query.setSearchTrainCategory(null);
			// Other units' hours for the searched year alone, passed as a one-element year array.
			Double otherUnitsClassHour = otherClassHour(personStatistic.getUserID(),new String[] {searchYear});
			personStatistic.setOtherUnitsClassHour(String.format("%.2f", otherUnitsClassHour));
			
			// The total leaves out the organisation and project figures and adds the combined
			// online figure, both face-to-face job-state sums and other units' hours; for example
			// 3.5 + 10 + 2 + 1.25 gives "16.75".
			double countAll = countAllie+countLHFT+countLHOJ+otherUnitsClassHour;
			String trainingPeriod = String.format("%.2f",countAll);//训练时长
			personStatistic.setTrainingPeriod(trainingPeriod);
			
			int year=Integer.parseInt(searchYear);
			int year1=year-1;
			int year2=year-2;
			int year3=year-3;
			int year4=year-4;
			// Five year strings: the searched year and the four before it, newest first, used both
			// for the DAO sums and for other units' hours.
			String[] searchYears = new String[] {year+"",year1+"",year2+"",year3+"",year4+""};
			query.setSearchYears(searchYears);
			
			Double countFaceClassLH = personStatisticDao.countFaceClassLH(query);
			Double countOnLineLH = personStatisticDao.countOnLineLH(query);
			//外部取最近五年培训学时
			Double countOtherUnitsClassHour = otherClassHour(personStatistic.getUserID(),searchYears);
			
			double all =countFaceClassLH+countOnLineLH+countOtherUnitsClassHour;
			// Always divided by 5, even if some of those years have no hours; for example 40
			// face-to-face + 10 online + 5 other units = 55, giving "11.00".
			double average =all/5;
			String nearFivePeriod = String.format("%.2f",average);//近五年年均学时
			personStatistic.setNearFivePeriod(nearFivePeriod);
			// Cleared so the next person's single-year sums are not silently restricted to these
			// five years.
			query.setSearchYears(null);
		}
		PersonStatisticBean bean = new PersonStatisticBean(listPersonStatistic);
		bean.setResultList(listPersonStatistic);
		bean.setCount(count);
		bean.setCurrentPage(Integer.parseInt(currentPage));
		bean.setPageSize(Integer.parseInt(pageSize));
		return bean;
	}



	/**
	 * Computes the same figures as getHistoryData for every matching person and writes them into a
	 * spreadsheet on the response. Here the scope check comes before the year check, and an empty
	 * scope returns without writing anything.
	 */
	public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
		
		String searchYear =request.getParameter("searchYear");		
		String searchScopeCode =request.getParameter("searchScopeCode");
		
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			return;
		}
		
		if(searchYear.equals("2019")) {
			exportCurrectYearData(request, response, searchYear);
			return;
		}
		
		String searchIncludeChild =request.getParameter("searchIncludeChild");		
		String searchName = request.getParameter("searchName");
		
		PersonStatisticQuery query = new PersonStatisticQuery();
		// No paging here: the whole list is fetched and exported.
		query.setPageSize(-1);
		query.setSearchName(searchName);
		query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
		query.setSearchYear(searchYear);
		query.setSearchScopeCode(searchScopeCode);
		// Unlike getHistoryData, no count is read, since the export has no paging.
		List<PersonStatistic> listPersonStatistic =personStatisticDao.listPersonStatistic(query);
		
		for(PersonStatistic personStatistic : listPersonStatistic) {
			
			query.setSearchUserID(personStatistic.getUserID());
			
			query.setSearchJobState("1");
			//全脱产面授时长
			Double countLHFT = personStatisticDao.countFaceClassLH(query);
			String fullTimePeriod = String.format("%.2f",countLHFT);
			personStatistic.setFullTimePeriod(fullTimePeriod);
			//在职学习面授时长
			query.setSearchJobState("2");
			Double countLHOJ = personStatisticDao.countFaceClassLH(query);
			String onJobPeriod = String.format("%.2f",countLHOJ);
			personStatistic.setOnJobPeriod(onJobPeriod);
			
			//组织部门培训学时
			query.setSearchJobState(null);
			query.setSearchTrainCategory("2");
			query.setSearchTrainType("1");
			Double countOnLineLH1 = personStatisticDao.countOnLineLH(query);
			Double countFaceClassLH1 = personStatisticDao.countFaceClassLH(query);
			double countAll1 = countOnLineLH1+countFaceClassLH1;
			String orgDepPeriod = String.format("%.2f",countAll1);
			personStatistic.setOrgDepPeriod(orgDepPeriod);
			
			query.setSearchTrainType("2");
			Double countOnLineLH2 = personStatisticDao.countOnLineLH(query);
			Double countFaceClassLH2 = personStatisticDao.countFaceClassLH(query);
			double countAll2 = countOnLineLH2+countFaceClassLH2;
			String projectPeriod = String.format("%.2f",countAll2);
			personStatistic.setProjectPeriod(projectPeriod);
			
			query.setSearchTrainCategory(null);
			query.setSearchTrainType(null);
			query.setSearchTrainCategory("2");
			Double countOnLineLHie2 = personStatisticDao.countOnLineLH(query);
			query.setSearchTrainCategory("3");
			Double countOnLineLHie3 = personStatisticDao.countOnLineLH(query);
			double countAllie = countOnLineLHie2+countOnLineLHie3;
			String iePeriod = String.format("%.2f",countAllie);
			personStatistic.setIePeriod(iePeriod);
			
			query.setSearchTrainCategory(null);
			Double otherUnitsClassHour = otherClassHour(personStatistic.getUserID(),new String[] {searchYear});
			personStatistic.setOtherUnitsClassHour(String.format("%.2f", otherUnitsClassHour));
			
			double countAll = countAllie+countLHFT+countLHOJ+otherUnitsClassHour;
			String trainingPeriod = String.format("%.2f",countAll);//训练时长
			personStatistic.setTrainingPeriod(trainingPeriod);
			
			int year=Integer.parseInt(searchYear);
			int year1=year-1;
			int year2=year-2;
			int year3=year-3;
			int year4=year-4;
			String[] searchYears = new String[] {year+"",year1+"",year2+"",year3+"",year4+""};
			query.setSearchYears(searchYears);
			
			//平台取最近五年培训学时
			Double countFaceClassLH = personStatisticDao.countFaceClassLH(query);
			Double countOnLineLH = personStatisticDao.countOnLineLH(query);
			//外部取最近五年培训学时
			Double countOtherUnitsClassHour = otherClassHour(personStatistic.getUserID(),searchYears);
			
			double all =countFaceClassLH+countOnLineLH+countOtherUnitsClassHour;
			double average =all/5;
			String nearFivePeriod = String.format("%.2f",average);//近五年年均学时
			personStatistic.setNearFivePeriod(nearFivePeriod);
			query.setSearchYears(null);
		}
		
		// The workbook is built from a classpath template and written to the response; any failure
		// is only printed, so the caller gets no error and the response may be left incomplete.
		try {
			ExcelTempletExport.downloadExcel("/template/templatePersonStatistic.xlsx",listPersonStatistic, "个人培训情况统计",response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	//*********************************外部系统统计服务**************************************
	public StatisticsData getCurrectYearData(HttpServletRequest request) {
		
		// Public remote variant: the year comes from the system clock, not from the request.
		List<PersonStatistic> list = new ArrayList<>();
		
		String pageSize = request.getParameter("pageSize");
		String currentPage =request.getParameter("currentPage");		
		
		String searchScopeCode =request.getParameter("searchScopeCode");
		
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			PersonStatisticBean bean = new PersonStatisticBean(list);
			bean.setResultList(list);
			bean.setCount(0);
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setPageSize(Integer.parseInt(pageSize));
			return bean;
		}
		String searchIncludeChild =request.getParameter("searchIncludeChild");		
		String searchName = request.getParameter("searchName");
		
		// The trailing argument is 1 here and 2 in the export variants, which pass a fixed page
		// size "15" and page "1" in place of the request's paging values.
		PersonStaData personData = currectYearFeignClient.personData(searchScopeCode,searchIncludeChild,pageSize,searchName,currentPage,1);
		
		list = personData.getData();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		// Only the four years before the current one are queried locally; the current year's share
		// enters through the remote record's training period, which is why the sum is still
		// divided by 5.
		String year = sdf.format(new Date());
		int currectyear = Integer.parseInt(year);
		int year1=currectyear-1;
		int year2=currectyear-2;
		int year3=currectyear-3;
		int year4=currectyear-4;
		String[] searchYears = new String[] {year1+"",year2+"",year3+"",year4+""};
		
		PersonStatisticQuery query = new PersonStatisticQuery();
		query.setPageSize(-1);
		query.setSearchYears(searchYears);
		
		Long count =null;
		// The total comes from the records themselves; each record overwrites count, so the last
		// one wins, and an empty list leaves it null, reported as 0.
		for(PersonStatistic personStatistic : list) {
			count =personStatistic.getCount();
			String userID =personStatistic.getUserID();
			query.setSearchUserID(userID);

			Double countFaceClassLH = personStatisticDao.countFaceClassLH(query);
			// Remote records may have no local hours, so null sums default to 0 in this path.
			if(countFaceClassLH==null) {
				countFaceClassLH=0.00;
			}
			Double countOnLineLH = personStatisticDao.countOnLineLH(query);
			if(countOnLineLH==null) {
				countOnLineLH=0.00;
			}
			Double countOtherUnitsClassHour = otherClassHour(personStatistic.getUserID(),searchYears);

			// The training period string must parse as a double; for example 20 face-to-face + 8
			// online + 12 remote + 5 other units = 45, giving "9.00".
			double all =countFaceClassLH+countOnLineLH+Double.valueOf(personStatistic.getTrainingPeriod())+countOtherUnitsClassHour;
			double average =all/5;
			String nearFivePeriod = String.format("%.2f",average);//近五年年均学时
			personStatistic.setNearFivePeriod(nearFivePeriod);
			
		}
		PersonStatisticBean bean = new PersonStatisticBean(list);
		bean.setResultList(list);
		bean.setCount(count==null?0:count);
		bean.setCurrentPage(Integer.parseInt(currentPage));
		bean.setPageSize(Integer.parseInt(pageSize));
		return bean;
	}

	/**
	 * Export counterpart of getCurrectYearData(request), again taking the year from the system
	 * clock and writing every returned record to the same template.
	 */
	public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
		
		String searchScopeCode =request.getParameter("searchScopeCode");
		
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			return;
		}
		
		String searchIncludeChild =request.getParameter("searchIncludeChild");		
		String searchName = request.getParameter("searchName");
		
		// Page size "15", page "1" and the trailing 2 are the values this export passes to the
		// remote call in place of the request's paging values.
		PersonStaData personData = currectYearFeignClient.personData(searchScopeCode,searchIncludeChild,"15",searchName,"1",2);
		
		List<PersonStatistic> list = personData.getData();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String year = sdf.format(new Date());
		int currectyear = Integer.parseInt(year);
		int year1=currectyear-1;
		int year2=currectyear-2;
		int year3=currectyear-3;
		int year4=currectyear-4;
		String[] searchYears = new String[] {year1+"",year2+"",year3+"",year4+""};
		
		PersonStatisticQuery query = new PersonStatisticQuery();
		query.setPageSize(-1);
		query.setSearchYears(searchYears);
		
		for(PersonStatistic personStatistic : list) {
			String userID =personStatistic.getUserID();
			query.setSearchUserID(userID);

			Double countFaceClassLH = personStatisticDao.countFaceClassLH(query);
			if(countFaceClassLH==null) {
				countFaceClassLH=0.00;
			}
			Double countOnLineLH = personStatisticDao.countOnLineLH(query);
			if(countOnLineLH==null) {
				countOnLineLH=0.00;
			}
			Double countOtherUnitsClassHour = otherClassHour(personStatistic.getUserID(),searchYears);

			// Same five-part average as the paged view: four prior local years, the remote
			// training period and other units' hours, divided by 5.
			double all =countFaceClassLH+countOnLineLH+Double.valueOf(personStatistic.getTrainingPeriod())+countOtherUnitsClassHour;
			double average =all/5;
			String nearFivePeriod = String.format("%.2f",average);//近五年年均学时
			personStatistic.setNearFivePeriod(nearFivePeriod);
			
		}
		
		try {
			ExcelTempletExport.downloadExcel("/template/templatePersonStatistic.xlsx",list, "个人培训情况统计",response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Used by exportHistoryData for "2019": the given year replaces the clock year, both in the
	 * remote call and as the base for the four prior years.
	 */
	private void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response, String year) {
		
		String searchScopeCode =request.getParameter("searchScopeCode");
		
		// Repeats the caller's scope check, so an empty scope again writes nothing to the
		// response.
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			return;
		}
		
		String searchIncludeChild =request.getParameter("searchIncludeChild");		
		String searchName = request.getParameter("searchName");
		
		PersonStaData personData = currectYearFeignClient.personData(searchScopeCode,searchIncludeChild,"15",searchName,"1",2,year);
		
		List<PersonStatistic> list = personData.getData();
		
		int currectyear = Integer.parseInt(year);
		int year1=currectyear-1;
		int year2=currectyear-2;
		int year3=currectyear-3;
		int year4=currectyear-4;
		String[] searchYears = new String[] {year1+"",year2+"",year3+"",year4+""};
		
		PersonStatisticQuery query = new PersonStatisticQuery();
		query.setPageSize(-1);
		query.setSearchYears(searchYears);
		
		for(PersonStatistic personStatistic : list) {
			String userID =personStatistic.getUserID();
			query.setSearchUserID(userID);

			Double countFaceClassLH = personStatisticDao.countFaceClassLH(query);
			if(countFaceClassLH==null) {
				countFaceClassLH=0.00;
			}
			Double countOnLineLH = personStatisticDao.countOnLineLH(query);
			if(countOnLineLH==null) {
				countOnLineLH=0.00;
			}
			Double countOtherUnitsClassHour = otherClassHour(personStatistic.getUserID(),searchYears);

			// Same average as in the other remote paths, here based on the years before the given
			// year.
			double all =countFaceClassLH+countOnLineLH+Double.valueOf(personStatistic.getTrainingPeriod())+countOtherUnitsClassHour;
			double average =all/5;
			String nearFivePeriod = String.format("%.2f",average);//近五年年均学时
			personStatistic.setNearFivePeriod(nearFivePeriod);
			
		}
		
		try {
			ExcelTempletExport.downloadExcel("/template/templatePersonStatistic.xlsx",list, "个人培训情况统计",response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds the CLASS_HOUR value of each returned row, converted through toString and
	 * Double.valueOf; no rows give 0.0, and rows of 2 and 1.5 give 3.5.
	 */
	private Double otherClassHour(String userID,String[] years) {
		Double result=0.0;
		
		List<HashMap<String, Object>> resultList = learningFilesStaDao.otherClassHour(userID,years);
		for(HashMap<String, Object> map:resultList) {
			// A row without CLASS_HOUR would make toString throw, so every row must carry that key
			// with a value.
			result+=Double.valueOf(map.get("CLASS_HOUR").toString());
		}
		return result;
	}
	
	
	/**
	 * Used by getHistoryData for "2019": the paged remote result for the given year, with the year
	 * parameter replacing the clock year in the remote call and in the four prior years.
	 */
	private StatisticsData getCurrectYearData(HttpServletRequest request, String year) {
		
		List<PersonStatistic> list = new ArrayList<>();
		
		String pageSize = request.getParameter("pageSize");
		String currentPage =request.getParameter("currentPage");		
		
		String searchScopeCode =request.getParameter("searchScopeCode");
		
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			PersonStatisticBean bean = new PersonStatisticBean(list);
			bean.setResultList(list);
			bean.setCount(0);
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setPageSize(Integer.parseInt(pageSize));
			return bean;
		}
		String searchIncludeChild =request.getParameter("searchIncludeChild");		
		String searchName = request.getParameter("searchName");
		
		// The request's own pageSize and currentPage are forwarded here, so paging is done by the
		// remote side, not by the local DAO.
		PersonStaData personData = currectYearFeignClient.personData(searchScopeCode,searchIncludeChild,pageSize,searchName,currentPage,1,year);
		
		list = personData.getData();
		
		int currectyear = Integer.parseInt(year);
		int year1=currectyear-1;
		int year2=currectyear-2;
		int year3=currectyear-3;
		int year4=currectyear-4;
		String[] searchYears = new String[] {year1+"",year2+"",year3+"",year4+""};
		
		PersonStatisticQuery query = new PersonStatisticQuery();
		query.setPageSize(-1);
		query.setSearchYears(searchYears);
		
		// As in the public variant, the total is taken from the returned records, and an empty
		// page gives 0.
		Long count =null;
		for(PersonStatistic personStatistic : list) {
			count =personStatistic.getCount();
			String userID =personStatistic.getUserID();
			query.setSearchUserID(userID);

			Double countFaceClassLH = personStatisticDao.countFaceClassLH(query);
			if(countFaceClassLH==null) {
				countFaceClassLH=0.00;
			}
			Double countOnLineLH = personStatisticDao.countOnLineLH(query);
			if(countOnLineLH==null) {
				countOnLineLH=0.00;
			}
			Double countOtherUnitsClassHour = otherClassHour(personStatistic.getUserID(),searchYears);

			// Combines four prior local years, the remote training period for the given year and
			// other units' hours, then divides by 5 like every other path.
			double all =countFaceClassLH+countOnLineLH+Double.valueOf(personStatistic.getTrainingPeriod())+countOtherUnitsClassHour;
			double average =all/5;
			String nearFivePeriod = String.format("%.2f",average);//近五年年均学时
			personStatistic.setNearFivePeriod(nearFivePeriod);
			
		}
		
		PersonStatisticBean bean = new PersonStatisticBean(list);
		bean.setResultList(list);
		bean.setCount(count==null?0:count);
		bean.setCurrentPage(Integer.parseInt(currentPage));
		bean.setPageSize(Integer.parseInt(pageSize));
		return bean;
	}

	
}
