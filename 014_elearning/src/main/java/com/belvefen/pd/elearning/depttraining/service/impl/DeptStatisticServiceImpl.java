/*
 * Builds a department training-statistics report in two modes, past years and the current year,
 * each returned as a paged bean or downloaded as an Excel file built from a template. The current
 * calendar year's rows always come from the remote current-year client. Every other requested year
 * is rebuilt from DAO counts and hour sums into six indicator rows, each split into the searchType
 * 1 subset, the remaining people, and everyone. One mutable DeptStatisticQuery passes through a
 * fixed order of filter settings and resets, so the order of setter calls decides what each DAO
 * call counts. The export methods collect rows per scope code, attach organization names from the
 * org-user client, group rows by organization and year in insertion order, and pass the groups to
 * ExcelTempletExport.
 */
package com.belvefen.pd.elearning.depttraining.service.impl;

import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.client.currectyear.DeptStaData;
import com.belvefen.pd.elearning.client.orguser.OrgInfo;
import com.belvefen.pd.elearning.client.orguser.OrgUserFeifnClient;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatistic;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticBean;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticQuery;
import com.belvefen.pd.elearning.depttraining.dao.DeptStatisticDao;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Handles the two service codes accepted by support and overrides the history and current-year
 * methods of DiscernYear; its only fields are the three injected collaborators, so no request data
 * is kept between calls.
 */
@Service
public class DeptStatisticServiceImpl extends DiscernYear {

	/**
	 * Supplies head counts, hour counts, hour sums and participant ids for every requested year
	 * other than the current one.
	 */
	@Autowired
	private DeptStatisticDao deptStatisticDao;
	
	/**
	 * Remote client that returns ready indicator rows for the current year; each caller in this
	 * class stamps the current year onto those rows itself.
	 */
	@Autowired
	private CurrectYearFeignClient currectClient;
	
	/**
	 * Resolves organization names from scope codes so the export sheets can show them.
	 */
	@Autowired
	private OrgUserFeifnClient orgUserFeifnClient;
	
	@Override
	public boolean support(String serviceCode) {
		// Both codes are served by this class; any other code gives false, and a null code does
		// too because the literal is the receiver of equals.
		if("depttrainingstatistics".equals(serviceCode)||"thisdeptstatisticscode".equals(serviceCode)){
			return true;
		}
		return false;
	}

	/**
	 * 历史数据统计
	 */
	@Override
	public StatisticsData getHistoryData(HttpServletRequest request) {
		// Collects all requested years into one list: the current year's client rows first, then
		// six computed rows per past year in the order those years appear in searchYear.
		List<DeptStatistic> resultList = new ArrayList<>();
		
		// Both paging values are only copied into the bean, but they must parse as integers on
		// every path, because Integer.parseInt throws NumberFormatException on a missing or
		// non-numeric value.
		String pageSize = request.getParameter("pageSize");
		String currentPage = request.getParameter("currentPage");
		
		String searchScopeCode = request.getParameter("searchScopeCode");
		// Without a scope code there is nothing to query, so an empty bean with count 0 is
		// returned before searchYear or searchIncludeChild are read.
		if(searchScopeCode == null || searchScopeCode.equals("")) {
			DeptStatisticBean bean = new DeptStatisticBean(resultList);
			bean.setResultList(resultList);
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setCount(0L);
			return bean;
		}
		
		String searchYears = request.getParameter("searchYear");
		String searchIncludeChild = request.getParameter("searchIncludeChild");
		
		// Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
		// current year is removed from it below; searchYear must be present on this path, or split
		// is called on null.
		List<String> searchYearBatch = new ArrayList<>(Arrays.asList(searchYears.split(",")));
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		// The current year is read from the server clock as four digits and compared as a string
		// with the requested years.
		String year = sdf.format(new Date());
		
		// The current year goes through the client instead of the DAO and is then removed from the
		// batch, so the loop below does not compute it a second time.
		if(searchYearBatch.contains(year)) {
			//本年度用client查询
			DeptStaData listDeptSta = currectClient.listDeptSta(searchScopeCode, searchIncludeChild);
			List<DeptStatistic> currectYearList = listDeptSta.getData();
			
			for (DeptStatistic deptStatistic : currectYearList) {
				deptStatistic.setStatisticYear(year);
			}
			
			resultList.addAll(currectYearList);
			searchYearBatch.remove(year);
		}
		
		// Each past year gets a new query and exactly six rows; within a year one query object
		// serves all six indicators, so each filter set for one indicator is cleared before the
		// next one runs.
		for (String searchYear : searchYearBatch) {
			List<DeptStatistic> list = new ArrayList<>();
			
			DeptStatisticQuery query = new DeptStatisticQuery();
			query.setSearchScopeCode(searchScopeCode);
			// searchIncludeChild must be numeric here, while the client call above takes the same
			// value as a string.
			query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
			query.setSearchYear(searchYear);
			query.setPageSize(-1);
			
			// countNum counts everyone in scope with searchType unset; setting searchType to 1
			// narrows the count to the subset, and otherNum is the difference. Example: 10 people
			// in total and 4 in the subset give otherNum 6.
			Integer countNum = deptStatisticDao.countPersonByPosition(query);
			query.setSearchType(1);
			Integer countPlaceNum = deptStatisticDao.countPersonByPosition(query);
			
			Integer otherNum = countNum - countPlaceNum;
			
			DeptStatistic deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			// Indicator 1 counts hours only for job state "1"; the filter is cleared once the row
			// is built so it does not narrow the later indicators.
			query.setSearchJobState("1");
			Double countLeaHoursNum = deptStatisticDao.countLeaHoursByPosition(query);
			query.setSearchType(1);
			Double countLeaHoursPlace = deptStatisticDao.countLeaHoursByPosition(query);
			Double countLeaHoursOther = countLeaHoursNum - countLeaHoursPlace;
			
			deptStatistic.setQuantizeIndex(1);
			
			// Each average divides a Double by an Integer head count, so the division is floating
			// point, and the result is formatted to two decimals; a zero head count yields the
			// string "0.0". Example: 20.0 hours over 4 people gives "5.00", and the other 30.0
			// hours over 6 people also give "5.00".
			if(countPlaceNum > 0 && countLeaHoursPlace != null) {
				double args = countLeaHoursPlace/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && countLeaHoursOther != null) {
				double args = countLeaHoursOther/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && countLeaHoursNum != null) {
				double args = countLeaHoursNum/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			query.setSearchJobState(null);
			list.add(deptStatistic);
			
			deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			// Indicator 2 adds hours counted with train type "2" to learn hours summed with train
			// category "2"; the train type filter is still set while the sums run, and both
			// filters are cleared after the row is added.
			query.setSearchTrainType("2");
			Double subLeaHoursAll = deptStatisticDao.countLeaHoursByPosition(query);
			query.setSearchType(1);
			Double subLeaHoursPlace = deptStatisticDao.countLeaHoursByPosition(query);
			
			query.setSearchType(null);
			query.setSearchTrainCategory("2");
			Double sumlhsubAll = deptStatisticDao.sumLearnHoursByPosition(query);
			query.setSearchType(1);
			Double sumlhsubPlace = deptStatisticDao.sumLearnHoursByPosition(query);
			
			Double allTime = subLeaHoursAll + sumlhsubAll;
			Double placeTime = subLeaHoursPlace + sumlhsubPlace;
			Double otherTime = allTime - placeTime;
			
			deptStatistic.setQuantizeIndex(2);
			
			// Same three averages as indicator 1, taken over the combined times, where otherTime
			// is allTime minus placeTime.
			if(countPlaceNum > 0 && placeTime != null) {
				double args = placeTime/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && otherTime != null) {
				double args = otherTime/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && allTime != null) {
				double args = allTime/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			
			list.add(deptStatistic);
			query.setSearchTrainCategory(null);
			query.setSearchTrainType(null);
			
			deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			// Indicator 3 sums learn hours for category "2" and category "3" separately and adds
			// them, first for everyone and then for the searchType 1 subset. Example: 12.0 and 8.0
			// give sumlhAll 20.0.
			query.setSearchTrainCategory("2");
			Double sumlhAll = deptStatisticDao.sumLearnHoursByPosition(query);
			query.setSearchTrainCategory("3");
			Double sumldAll = deptStatisticDao.sumLearnHoursByPosition(query);
			sumlhAll = sumlhAll + sumldAll;
			query.setSearchType(1);
			query.setSearchTrainCategory("2");
			Double sumlhPlace = deptStatisticDao.sumLearnHoursByPosition(query);
			query.setSearchTrainCategory("3");
			Double sumldPlace = deptStatisticDao.sumLearnHoursByPosition(query);
			sumlhPlace = sumlhPlace + sumldPlace;

			Double sumlhOther = sumlhAll - sumlhPlace;
			
			deptStatistic.setQuantizeIndex(3);
			
			if(countPlaceNum > 0 && sumlhPlace != null) {
				double args = sumlhPlace/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && sumlhOther != null) {
				double args = sumlhOther/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && sumlhAll != null) {
				double args = sumlhAll/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			
			list.add(deptStatistic);
			query.setSearchTrainCategory(null);
			
			deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			// Indicator 4 recounts hours with no job state, type or category filter and adds the
			// indicator 3 sums to them, so it must stay after indicator 3; the indicator 1 counts
			// are overwritten here.
			countLeaHoursNum = deptStatisticDao.countLeaHoursByPosition(query);
			query.setSearchType(1);
			countLeaHoursPlace = deptStatisticDao.countLeaHoursByPosition(query);
			countLeaHoursOther = countLeaHoursNum - countLeaHoursPlace;
			
			Double allLH = countLeaHoursNum + sumlhAll;
			Double placeLH = countLeaHoursPlace + sumlhPlace;
			Double otherLH = allLH - placeLH;
			
			deptStatistic.setQuantizeIndex(4);
			
			if(countPlaceNum > 0 && placeLH != null) {
				double args = placeLH/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && otherLH != null) {
				double args = otherLH/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && allLH != null) {
				double args = allLH/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			
			list.add(deptStatistic);
			
			deptStatistic = new DeptStatistic();
			deptStatistic.setQuantizeIndex(5);
			query.setSearchType(null);
			// Indicator 5 reports only a total: hours counted with coverage "1" or "2" across
			// everyone, not divided by a head count, so placeClass and otherClass are never set;
			// coverage is cleared afterwards so indicator 6 runs unfiltered.
			query.setSearchCoverage(new String[]{"1","2"});
			Double coverAll = deptStatisticDao.countLeaHoursByPosition(query);
			String allLeaHours = String.format("%.2f", coverAll);
			deptStatistic.setTotal(allLeaHours);
			
			query.setSearchCoverage(null);
			list.add(deptStatistic);
			
			deptStatistic = new DeptStatistic();
			deptStatistic.setQuantizeIndex(6);
			
			// Indicator 6 merges the two id lists and counts distinct ids, so a person found in
			// both lists, or twice in one list, counts once.
			List<String> listJoinUserId = deptStatisticDao.listJoinUserId(query);
			List<String> listLearnUserId = deptStatisticDao.listLearnUserId(query);
			listJoinUserId.addAll(listLearnUserId);
			
			int countJoinPersonNum = listJoinUserId.stream().distinct().collect(Collectors.toList()).size();
			
			if(countNum > 0) {
				// The cast keeps the division in floating point before scaling it to a percentage:
				// 7 participants out of 20 give "35.00", where integer division would give 0.
				double args = ((double)countJoinPersonNum/countNum) * 100;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			
			list.add(deptStatistic);
			
			// The year is stamped once all six rows exist, so each row carries the year it was
			// computed for.
			for (DeptStatistic ds : list) {
				ds.setStatisticYear(searchYear);
			}
			
			resultList.addAll(list);
		}
		
		DeptStatisticBean bean = new DeptStatisticBean(resultList);
		bean.setResultList(resultList);
		bean.setPageSize(Integer.parseInt(pageSize));
		bean.setCurrentPage(Integer.parseInt(currentPage));
		// The count is fixed at 6, however many years the list holds.
		bean.setCount(6L);
		return bean;
	}

	/**
	 * 导出历史数据统计
	 */
	@Override
	public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
		// When searchScopeCodes is present it takes priority and every comma-separated code is
		// exported; otherwise the single searchScopeCode is used, and with neither the method
		// returns without writing anything to the response.
		String searchScopeCodes = request.getParameter("searchScopeCodes");
		Integer[][] mergeCells = new Integer[1][4];
		
		if(searchScopeCodes != null && !searchScopeCodes.equals("")) {
			String[] scopeCodes = searchScopeCodes.split(",");
			
			// Org names for all codes are fetched in one call; each row takes the name of the
			// first org whose scope code matches its code, and a row with no match keeps no name.
			List<OrgInfo> orgList = orgUserFeifnClient.listOrgInfoByScopeCodes(scopeCodes,-1).getData();
			
			List<DeptStatistic> resultList = new ArrayList<>();
			//多部门编码
			for (String scopeCode : scopeCodes) {
				List<DeptStatistic> list = historyDataByScopeCode(request,scopeCode);
				
				for (DeptStatistic ds : list) {
					for (OrgInfo org : orgList) {
						if(scopeCode.equals(org.getScopeCode())) {
							ds.setOrganizationName(org.getOrganizationName());
							break;
						}
					}
				}
				
				resultList.addAll(list);
			}
			
			
			
			// Rows are grouped under a key made of organization name and year; LinkedHashMap keeps
			// the order in which keys first appear, so groups follow the order of the scope codes
			// and then the years as historyDataByScopeCode returned them.
			Map<String,List<DeptStatistic>> map = new LinkedHashMap<>();
			for (DeptStatistic deptStatistic : resultList) {
				if(!map.containsKey(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear())) {
					map.put(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear(), new ArrayList<>());
				}
				map.get(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear()).add(deptStatistic);
			}
			
			List<DeptStatistic> exportList = new ArrayList<>();
			for (Entry<String, List<DeptStatistic>> m : map.entrySet()) {
				String key = m.getKey();
				
				DeptStatistic deptStatistic = new DeptStatistic();
				// The key is split at its last comma, and the year contains no comma, so an
				// organization name that contains commas stays whole.
				deptStatistic.setOrganizationName(key.substring(0, key.lastIndexOf(",")));
				deptStatistic.setStatisticYear(key.substring(key.lastIndexOf(",")+1));
				deptStatistic.setList(m.getValue());
					
				exportList.add(deptStatistic);

			}
			
			try {
				// Any exception while building or writing the workbook is caught and printed, so
				// the method still returns normally; this multi-scope branch uses a different
				// sheet title from the single-scope branch.
				ExcelTempletExport.downloadExcelMergeCells("/template/templateDeptStatistic.xlsx", exportList, "指定部门培训情况统计", response,(Integer[][]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			String searchScopeCode = request.getParameter("searchScopeCode");
			if(searchScopeCode == null || searchScopeCode.equals("")) {
				return;
			}
			
			// The single code is looked up alone, and the first org returned names every row, so
			// this lookup is expected to return at least one org.
			List<OrgInfo> orgList = orgUserFeifnClient.listOrgInfoByScopeCodes(new String[] {searchScopeCode},-1).getData();
			
			List<DeptStatistic> list = historyDataByScopeCode(request,searchScopeCode);
			
			Map<String,List<DeptStatistic>> map = new LinkedHashMap<>();
			for (DeptStatistic deptStatistic : list) {
				deptStatistic.setOrganizationName(orgList.get(0).getOrganizationName());
				if(!map.containsKey(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear())) {
					map.put(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear(), new ArrayList<>());
				}
				map.get(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear()).add(deptStatistic);
			}
			
			List<DeptStatistic> exportList = new ArrayList<>();
			for (Entry<String, List<DeptStatistic>> m : map.entrySet()) {
				String key = m.getKey();
				
				DeptStatistic deptStatistic = new DeptStatistic();
				deptStatistic.setOrganizationName(key.substring(0, key.lastIndexOf(",")));
				deptStatistic.setStatisticYear(key.substring(key.lastIndexOf(",")+1));
				deptStatistic.setList(m.getValue());

				exportList.add(deptStatistic);
			}
			
			try {
				ExcelTempletExport.downloadExcelMergeCells("/template/templateDeptStatistic.xlsx", exportList, "部门培训情况统计", response,(Integer[][]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Produces the same per-year rows as getHistoryData for one given scope code, reading
	 * searchYear and searchIncludeChild from the request, and also sets each row's display label
	 * for the export sheet.
	 */
	private List<DeptStatistic> historyDataByScopeCode(HttpServletRequest request,String searchScopeCode) {
		List<DeptStatistic> resultList = new ArrayList<>();
		
		String searchYears = request.getParameter("searchYear");
		String searchIncludeChild = request.getParameter("searchIncludeChild");
		
		List<String> searchYearBatch = new ArrayList<>(Arrays.asList(searchYears.split(",")));
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		String currectYear = sdf.format(new Date());
		
		if(searchYearBatch.contains(currectYear)) {
			//本年度用client查询
			DeptStaData listDeptSta = currectClient.listDeptSta(searchScopeCode, searchIncludeChild);
			List<DeptStatistic> currectYearList = listDeptSta.getData();
			
			for (DeptStatistic deptStatistic : currectYearList) {
				deptStatistic.setStatisticYear(currectYear);
				
				//设置指定量化对照指标
				switch (deptStatistic.getQuantizeIndex()) {
				case 1:
					deptStatistic.setQuantize("人均脱产培训学时");
					break;
				case 2:
					deptStatistic.setQuantize("人均专题培训学时");
					break;
				case 3:
					deptStatistic.setQuantize("人均网络培训学时");
					break;
				case 4:
					deptStatistic.setQuantize("人均培训总学时");
					break;
				case 5:
					deptStatistic.setQuantize("开展内训或业务条线培训学时");
					break;
				case 6:
					deptStatistic.setQuantize("参训率");
					break;
				default:
					break;
				}
			}
			
			resultList.addAll(currectYearList);
			searchYearBatch.remove(currectYear);
		}
		
		// Past years follow the same query order and filter resets as getHistoryData, apart from
		// indicator 6, so a change made to one sequence and not the other makes the screen and
		// export figures differ.
		for (String searchYear : searchYearBatch) {
			List<DeptStatistic> list = new ArrayList<>();
			
			DeptStatisticQuery query = new DeptStatisticQuery();
			query.setSearchScopeCode(searchScopeCode);
			query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
			query.setSearchYear(searchYear);
			query.setPageSize(-1);
			
			Integer countNum = deptStatisticDao.countPersonByPosition(query);
			query.setSearchType(1);
			Integer countPlaceNum = deptStatisticDao.countPersonByPosition(query);
			
			Integer otherNum = countNum - countPlaceNum;
			
			DeptStatistic deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			query.setSearchJobState("1");
			Double countLeaHoursNum = deptStatisticDao.countLeaHoursByPosition(query);
			query.setSearchType(1);
			Double countLeaHoursPlace = deptStatisticDao.countLeaHoursByPosition(query);
			Double countLeaHoursOther = countLeaHoursNum - countLeaHoursPlace;
			
			deptStatistic.setQuantizeIndex(1);
			deptStatistic.setQuantize("人均脱产培训学时");
			if(countPlaceNum > 0 && countLeaHoursPlace != null) {
				double args = countLeaHoursPlace/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && countLeaHoursOther != null) {
				double args = countLeaHoursOther/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && countLeaHoursNum != null) {
				double args = countLeaHoursNum/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			query.setSearchJobState(null);
			list.add(deptStatistic);
			
			deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			query.setSearchTrainType("2");
			Double subLeaHoursAll = deptStatisticDao.countLeaHoursByPosition(query);
			query.setSearchType(1);
			Double subLeaHoursPlace = deptStatisticDao.countLeaHoursByPosition(query);
			
			query.setSearchType(null);
			query.setSearchTrainCategory("2");
			Double sumlhsubAll = deptStatisticDao.sumLearnHoursByPosition(query);
			query.setSearchType(1);
			Double sumlhsubPlace = deptStatisticDao.sumLearnHoursByPosition(query);
			
			Double allTime = subLeaHoursAll + sumlhsubAll;
			Double placeTime = subLeaHoursPlace + sumlhsubPlace;
			Double otherTime = allTime - placeTime;
			
			deptStatistic.setQuantizeIndex(2);
			deptStatistic.setQuantize("人均专题培训学时");
			if(countPlaceNum > 0 && placeTime != null) {
				double args = placeTime/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && otherTime != null) {
				double args = otherTime/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && allTime != null) {
				double args = allTime/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			
			list.add(deptStatistic);
			query.setSearchTrainCategory(null);
			query.setSearchTrainType(null);
			
			deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			query.setSearchTrainCategory("2");
			Double sumlhAll = deptStatisticDao.sumLearnHoursByPosition(query);
			query.setSearchTrainCategory("3");
			Double sumldAll = deptStatisticDao.sumLearnHoursByPosition(query);
			sumlhAll = sumlhAll + sumldAll;
			query.setSearchType(1);
			query.setSearchTrainCategory("2");
			Double sumlhPlace = deptStatisticDao.sumLearnHoursByPosition(query);
			query.setSearchTrainCategory("3");
			Double sumldPlace = deptStatisticDao.sumLearnHoursByPosition(query);
			sumlhPlace = sumlhPlace + sumldPlace;

			Double sumlhOther = sumlhAll - sumlhPlace;
			
			deptStatistic.setQuantizeIndex(3);
			deptStatistic.setQuantize("人均网络培训学时");
			if(countPlaceNum > 0 && sumlhPlace != null) {
				double args = sumlhPlace/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && sumlhOther != null) {
				double args = sumlhOther/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && sumlhAll != null) {
				double args = sumlhAll/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			
			list.add(deptStatistic);
			query.setSearchTrainCategory(null);
			
			deptStatistic = new DeptStatistic();
			query.setSearchType(null);
			// As in getHistoryData, indicator 4 depends on sumlhAll and sumlhPlace from indicator
			// 3 and reuses the indicator 1 variables for its unfiltered hour counts.
			countLeaHoursNum = deptStatisticDao.countLeaHoursByPosition(query);
			query.setSearchType(1);
			countLeaHoursPlace = deptStatisticDao.countLeaHoursByPosition(query);
			countLeaHoursOther = countLeaHoursNum - countLeaHoursPlace;
			
			Double allLH = countLeaHoursNum + sumlhAll;
			Double placeLH = countLeaHoursPlace + sumlhPlace;
			Double otherLH = allLH - placeLH;
			
			deptStatistic.setQuantizeIndex(4);
			deptStatistic.setQuantize("人均培训总学时");
			if(countPlaceNum > 0 && placeLH != null) {
				double args = placeLH/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatistic.setPlaceClass(placeClass);
			}else {
				deptStatistic.setPlaceClass("0.0");
			}
			
			if(otherNum > 0 && otherLH != null) {
				double args = otherLH/otherNum;
				String otherClass = String.format("%.2f", args);
				deptStatistic.setOtherClass(otherClass);
			}else {
				deptStatistic.setOtherClass("0.0");
			}
			
			if(countNum > 0 && allLH != null) {
				double args = allLH/countNum;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			
			list.add(deptStatistic);
			
			
			deptStatistic = new DeptStatistic();
			deptStatistic.setQuantizeIndex(5);
			deptStatistic.setQuantize("开展内训或业务条线培训学时");
			query.setSearchType(null);
			// Coverage "1" or "2" narrows this count only; the filter is reset right after, so the
			// participant count below sees no coverage filter.
			query.setSearchCoverage(new String[]{"1","2"});
			Double coverAll = deptStatisticDao.countLeaHoursByPosition(query);
			String allLeaHours = String.format("%.2f", coverAll);
			deptStatistic.setTotal(allLeaHours);
			
			query.setSearchCoverage(null);

			list.add(deptStatistic);
			
			deptStatistic = new DeptStatistic();
			deptStatistic.setQuantizeIndex(6);
			deptStatistic.setQuantize("参训率");
			
			// Here the participant count comes from a single DAO count, whereas getHistoryData
			// counts distinct ids taken from two lists.
			Integer countJoinPersonNum = deptStatisticDao.countJoinPersonNum(query);
			
			if(countNum > 0) {
				// Example: a count of 15 participants out of 60 people gives "25.00"; the cast
				// stops integer division from truncating the ratio to 0.
				double args = ((double)countJoinPersonNum/countNum) * 100;
				String total = String.format("%.2f", args);
				deptStatistic.setTotal(total);
			}else {
				deptStatistic.setTotal("0.0");
			}
			list.add(deptStatistic);
			
			for (DeptStatistic ds : list) {
				ds.setStatisticYear(searchYear);
			}
			
			resultList.addAll(list);
		}
		
		return resultList;
	}


	/**
	 * 本年度数据统计
	 */
	@Override
	public StatisticsData getCurrectYearData(HttpServletRequest request) {
		// Returns the client's current-year rows unchanged apart from the year stamp; no labels
		// are set, and the count is fixed at 6.
		String pageSize = request.getParameter("pageSize");
		String currentPage = request.getParameter("currentPage");
		
		String searchScopeCode = request.getParameter("searchScopeCode");
		if(searchScopeCode == null || searchScopeCode.equals("")) {
			List<DeptStatistic> list = new ArrayList<>();
			DeptStatisticBean bean = new DeptStatisticBean(list);
			bean.setResultList(list);
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setCount(0L);
			return bean;
		}
		
		// searchIncludeChild is passed on as the raw request string and is never parsed on this
		// path.
		DeptStaData listDeptSta = currectClient.listDeptSta(searchScopeCode, request.getParameter("searchIncludeChild"));
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		String year = sdf.format(new Date());
		
		List<DeptStatistic> currectYearList = listDeptSta.getData();
		
		for (DeptStatistic deptStatistic : currectYearList) {
			deptStatistic.setStatisticYear(year);
		}
		
		DeptStatisticBean bean = new DeptStatisticBean(currectYearList);
		bean.setResultList(currectYearList);
		bean.setPageSize(Integer.parseInt(pageSize));
		bean.setCurrentPage(Integer.parseInt(currentPage));
		bean.setCount(6L);
		return bean;
	}

	/**
	 * 导出本年度数据统计
	 */
	@Override
	public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
		// Exports client rows only, with one client call per scope code, labelled and grouped by
		// organization and year in the same way as exportHistoryData.
		String searchScopeCodes = request.getParameter("searchScopeCodes");
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		String currectYear = sdf.format(new Date());
		
		Integer[][] mergeCells = new Integer[0][4];
		
		if(searchScopeCodes != null && !searchScopeCodes.equals("")) {
			String[] scopeCodes = searchScopeCodes.split(",");
			
			List<OrgInfo> orgList = orgUserFeifnClient.listOrgInfoByScopeCodes(scopeCodes,-1).getData();
			
			List<DeptStatistic> resultList = new ArrayList<>();
			
			for(int i=0;i<scopeCodes.length;i++) {
				String scopeCode = scopeCodes[i];
				
				DeptStaData listDeptSta = currectClient.listDeptSta(scopeCode, request.getParameter("searchIncludeChild"));
				List<DeptStatistic> list = listDeptSta.getData();
				
				for (DeptStatistic deptStatistic : list) {
					deptStatistic.setStatisticYear(currectYear);
					
					// Unlike the history export, this loop does not stop at the first match, so if
					// several orgs share the scope code, the name of the last one is kept.
					orgList.stream().forEach(item -> {
						if(scopeCode.equals(item.getScopeCode())) {
							deptStatistic.setOrganizationName(item.getOrganizationName());
						}
					});
					
					//设置指定量化对照指标
					switch (deptStatistic.getQuantizeIndex()) {
					case 1:
						deptStatistic.setQuantize("人均脱产培训学时");
						break;
					case 2:
						deptStatistic.setQuantize("人均专题培训学时");
						break;
					case 3:
						deptStatistic.setQuantize("人均网络培训学时");
						break;
					case 4:
						deptStatistic.setQuantize("人均培训总学时");
						break;
					case 5:
						deptStatistic.setQuantize("开展内训或业务条线培训学时");
						break;
					case 6:
						deptStatistic.setQuantize("参训率");
						break;
					default:
						break;
					}
				}
				
				resultList.addAll(list);
			}
			
			// All rows here carry the current year, so there is one group per organization name,
			// and two codes that resolve to the same name merge into one group.
			Map<String,List<DeptStatistic>> map = new LinkedHashMap<>();
			for (DeptStatistic deptStatistic : resultList) {
				if(!map.containsKey(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear())) {
					map.put(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear(), new ArrayList<>());
				}
				map.get(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear()).add(deptStatistic);
			}
			
			List<DeptStatistic> exportList = new ArrayList<>();
			for (Entry<String, List<DeptStatistic>> m : map.entrySet()) {
				String key = m.getKey();
				
				DeptStatistic deptStatistic = new DeptStatistic();
				deptStatistic.setOrganizationName(key.substring(0, key.lastIndexOf(",")));
				deptStatistic.setStatisticYear(key.substring(key.lastIndexOf(",")+1));
				deptStatistic.setList(m.getValue());
					
				exportList.add(deptStatistic);

			}
				
			try {
				ExcelTempletExport.downloadExcelMergeCells("/template/templateDeptStatistic.xlsx", exportList, "指定部门培训情况统计", response,(Integer[][]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			String searchScopeCode = request.getParameter("searchScopeCode");
			if(searchScopeCode == null || searchScopeCode.equals("")) {
				return;
			}
			
			List<OrgInfo> orgList = orgUserFeifnClient.listOrgInfoByScopeCodes(new String[] {searchScopeCode},-1).getData();
			
			DeptStaData listDeptSta = currectClient.listDeptSta(searchScopeCode, request.getParameter("searchIncludeChild"));
			List<DeptStatistic> list = listDeptSta.getData();
			
			for (DeptStatistic deptStatistic : list) {
				// The first org returned names every row, so the lookup for the single code is
				// expected to return at least one org.
				deptStatistic.setOrganizationName(orgList.get(0).getOrganizationName());
				deptStatistic.setStatisticYear(currectYear);
				
				//设置指定量化对照指标
				switch (deptStatistic.getQuantizeIndex()) {
				case 1:
					deptStatistic.setQuantize("人均脱产培训学时");
					break;
				case 2:
					deptStatistic.setQuantize("人均专题培训学时");
					break;
				case 3:
					deptStatistic.setQuantize("人均网络培训学时");
					break;
				case 4:
					deptStatistic.setQuantize("人均培训总学时");
					break;
				case 5:
					deptStatistic.setQuantize("开展内训或业务条线培训学时");
					break;
				case 6:
					deptStatistic.setQuantize("参训率");
					break;
				default:
					break;
				}
			}
			
			Map<String,List<DeptStatistic>> map = new LinkedHashMap<>();
			for (DeptStatistic deptStatistic : list) {
				if(!map.containsKey(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear())) {
					map.put(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear(), new ArrayList<>());
				}
				map.get(deptStatistic.getOrganizationName()+","+deptStatistic.getStatisticYear()).add(deptStatistic);
			}
			
			List<DeptStatistic> exportList = new ArrayList<>();
			for (Entry<String, List<DeptStatistic>> m : map.entrySet()) {
				String key = m.getKey();
				
				DeptStatistic deptStatistic = new DeptStatistic();
				deptStatistic.setOrganizationName(key.substring(0, key.lastIndexOf(",")));
				deptStatistic.setStatisticYear(key.substring(key.lastIndexOf(",")+1));
				deptStatistic.setList(m.getValue());

				exportList.add(deptStatistic);
			}
			
			// Exceptions from the export are printed and swallowed, so the method returns normally
			// even if nothing was written to the response.
			try {
				ExcelTempletExport.downloadExcelMergeCells("/template/templateDeptStatistic.xlsx", exportList, "部门培训情况统计", response,(Integer[][]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

}
