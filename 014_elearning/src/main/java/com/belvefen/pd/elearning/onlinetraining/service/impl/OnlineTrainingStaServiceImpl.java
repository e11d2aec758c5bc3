/*
 * Serves the online training statistics selected by the code "onlinestatisticscode". Current-year
 * data and its export come from the Feign client. Historical data is assembled here from three DAO
 * aggregates into three rows: online special class, self-directed study, and their total. Each set
 * of rows is wrapped in OnlineTrainingStaBean with paging values from the request, or written to
 * Excel through a template. The only shared state is the injected DAO and client. Each request
 * builds its own query and list.
 */
package com.belvefen.pd.elearning.onlinetraining.service.impl;

import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.client.currectyear.OnLineData;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatistic;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticBean;
import com.belvefen.pd.elearning.onlinetraining.bean.OnlineTrainingSta;
import com.belvefen.pd.elearning.onlinetraining.bean.OnlineTrainingStaBean;
import com.belvefen.pd.elearning.onlinetraining.bean.OnlineTrainingStaQuery;
import com.belvefen.pd.elearning.onlinetraining.dao.OnlineTrainingStaDao;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 统计服务子类： 在线培训（网上专题班，自主选学）
 */
@Service

public class OnlineTrainingStaServiceImpl extends DiscernYear {
	
	@Autowired
	 private OnlineTrainingStaDao onlineTrainingStaDao;
	 @Autowired
	 private CurrectYearFeignClient currectClient;
	/**
	 * Lets a caller that dispatches among statistics services pick this one by its exact service
	 * code; any other code, including null, returns false.
	 */
	@Override
	public boolean support(String serviceCode) {
		if("onlinestatisticscode".equals(serviceCode)){
			return true;
		}
		return false;
	}

	/**
	 * Asks the remote client for this year's rows by scope code and include-children flag, then
	 * copies pageSize and currentPage into the bean. Integer.parseInt throws NumberFormatException
	 * when either paging parameter is missing or not numeric.
	 */
	@Override
	public StatisticsData getCurrectYearData(HttpServletRequest request) {
		String pageSize = request.getParameter("pageSize");
		String currentPage = request.getParameter("currentPage");
		String searchScopeCode = request.getParameter("searchScopeCode");
		// Without a scope code no lookup is made, and an empty DeptStatisticBean with count 0 is
		// returned.
		if(searchScopeCode==null || searchScopeCode.equals("")){
			List<DeptStatistic> list = new ArrayList();
			DeptStatisticBean bean = new DeptStatisticBean(list);
			bean.setResultList(list);
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setCount(0L);
			return bean;
		}else{
			OnLineData onlineStatistic = currectClient.onlineStatistic(searchScopeCode,request.getParameter("searchIncludeChild"));
			OnlineTrainingStaBean bean = new OnlineTrainingStaBean(onlineStatistic.getData());
			bean.setResultList(onlineStatistic.getData());
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			// The count is fixed at 3 here, the same as the three-row history result, rather than
			// taken from the returned list size.
			bean.setCount(3L);
			return bean;
		}
	}

	/**
	 * Builds the three history rows from DAO aggregates filtered by scope, year and
	 * include-children flag. It then returns them wrapped with the request's paging values and a
	 * count of 3.
	 */
	@Override
	public StatisticsData getHistoryData(HttpServletRequest request) {
		List<OnlineTrainingSta> list = new ArrayList();//封装要返回的list
		String pageSize = request.getParameter("pageSize");
		String currentPage = request.getParameter("currentPage");
		String searchScopeCode = request.getParameter("searchScopeCode");
		String searchYear = request.getParameter("searchYear");
		// A missing or empty scope code yields an empty bean with count 0 and skips all database
		// queries.
		if(searchScopeCode==null || searchScopeCode.equals("")){
			OnlineTrainingStaBean bean = new OnlineTrainingStaBean(list);
			bean.setResultList(list);
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setCount(0L);
			return bean;
		}else{
			String searchIncludeChild = request.getParameter("searchIncludeChild");
			OnlineTrainingStaQuery query = new OnlineTrainingStaQuery();
			query.setSearchScopeCode(searchScopeCode);
			// Throws NumberFormatException when searchIncludeChild is absent or not numeric,
			// before any query runs.
			query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
			query.setSearchYear(searchYear);
			query.setPageSize(-1);//不分页
			OnlineTrainingSta onlineTrainingSta = new OnlineTrainingSta();

			//在线专题
			onlineTrainingSta.setTrainType("网上专题班");
			// The online special class row uses category "2" with train type "2". Only this row
			// asks for person-times.
			query.setSearchTrainCategory("2");
			query.setSearchTrainType("2");
			Integer countPersonTime = onlineTrainingStaDao.countPerTimeByOnLinePer(query);
			onlineTrainingSta.setPersonTime(countPersonTime);
			Integer countPerNum = onlineTrainingStaDao.countPerNum(query);
			onlineTrainingSta.setPersonNum(countPerNum);
			Double countLHAll = onlineTrainingStaDao.countLHByOnLinePer(query);
			String lHAll = String.format("%.2f", countLHAll);
			onlineTrainingSta.setAllLeaHour(lHAll);
			// Example: 12.5 total hours and 4 trainees give 3.125, which "%.2f" turns into "3.13".
			// With zero trainees the else branch stores "0.0".
			if(countPerNum >0) {
			double args = countLHAll/countPerNum;
			String averageLeaHour = String.format("%.2f", args);
			onlineTrainingSta.setAverageLeaHour(averageLeaHour);
			}else {
				onlineTrainingSta.setAverageLeaHour("0.0");
			}
			list.add(onlineTrainingSta);
			
			//自主选学
			onlineTrainingSta = new OnlineTrainingSta();
			onlineTrainingSta.setTrainType("自主选学");
			onlineTrainingSta.setPersonTime(null);
			// The same query object is reused, so the train type set for the first row is cleared
			// here to keep it out of the self-directed study counts.
			query.setSearchTrainType(null);
			query.setSearchTrainCategory("3");
			Integer countPerNum2 = onlineTrainingStaDao.countPerNum(query);
			onlineTrainingSta.setPersonNum(countPerNum2);
			Double countLHAll2 = onlineTrainingStaDao.countLHByOnLinePer(query);
			lHAll = String.format("%.2f", countLHAll2);
			onlineTrainingSta.setAllLeaHour(lHAll);
			if(countPerNum2 >0) {
			double args = countLHAll2/countPerNum2;
			String averageLeaHour = String.format("%.2f", args);
			onlineTrainingSta.setAverageLeaHour(averageLeaHour);
			}else {
				onlineTrainingSta.setAverageLeaHour("0.0");
			}
			list.add(onlineTrainingSta);
			//合计
			onlineTrainingSta = new OnlineTrainingSta();
			onlineTrainingSta.setTrainType("合计");
			onlineTrainingSta.setPersonTime(null);
			// The total row adds the two earlier rows' values rather than querying again. For
			// example, 4 + 6 trainees and 12.5 + 17.5 hours give "30.00" hours and an average of
			// "3.00".
			Integer countPerNum1 = countPerNum + countPerNum2;
			onlineTrainingSta.setPersonNum(countPerNum1);
			Double countLHAll1 = countLHAll + countLHAll2;
			lHAll = String.format("%.2f", countLHAll1);
			onlineTrainingSta.setAllLeaHour(lHAll);
			if(countPerNum1 >0) {
			double args = countLHAll1/countPerNum1;
			String averageLeaHour = String.format("%.2f", args);
			onlineTrainingSta.setAverageLeaHour(averageLeaHour);
			}else {
				onlineTrainingSta.setAverageLeaHour("0.0");
			}
			list.add(onlineTrainingSta);
			OnlineTrainingStaBean bean = new OnlineTrainingStaBean(list);
			bean.setResultList(list);
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setCount(3L);
			return bean;
		}
	}

	/**
	 * Exports this year's rows from the remote client into the online statistics Excel template
	 * and writes them to the response.
	 */
	@Override
	public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
		String searchScopeCode = request.getParameter("searchScopeCode");
		if(searchScopeCode==null || searchScopeCode.equals("")){
			// Returns with nothing written to the response when no scope code is given.
			return;
		}else{
			OnLineData onlineStatistic = currectClient.onlineStatistic(searchScopeCode,request.getParameter("searchIncludeChild"));
			try {
				ExcelTempletExport.downloadExcel("/template/templateOnLineStatistic.xlsx", onlineStatistic.getData(), "在线培训统计", response);
				
			} catch (Exception e) {
				// Export failures are only printed, so the caller sees no exception.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds the same three history rows as getHistoryData, without paging values, and writes
	 * them to the Excel template. A missing scope code again writes nothing.
	 */
	@Override
	public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
		List<OnlineTrainingSta> list = new ArrayList();//封装要导出的list
		String searchScopeCode = request.getParameter("searchScopeCode");
		if(searchScopeCode==null || searchScopeCode.equals("")){
			return;
		}else{
			String searchYear = request.getParameter("searchYear");
			String searchIncludeChild = request.getParameter("searchIncludeChild");
			OnlineTrainingStaQuery query = new OnlineTrainingStaQuery();
			query.setSearchScopeCode(searchScopeCode);
			query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
			query.setSearchYear(searchYear);
			query.setPageSize(-1);//不分页
			OnlineTrainingSta onlineTrainingSta = new OnlineTrainingSta();

			//在线专题
			onlineTrainingSta.setTrainType("网上专题班");
			query.setSearchTrainCategory("2");
			query.setSearchTrainType("2");
			Integer countPersonTime = onlineTrainingStaDao.countPerTimeByOnLinePer(query);
			onlineTrainingSta.setPersonTime(countPersonTime);
			Integer countPerNum = onlineTrainingStaDao.countPerNum(query);
			onlineTrainingSta.setPersonNum(countPerNum);
			Double countLHAll = onlineTrainingStaDao.countLHByOnLinePer(query);
			String lHAll = String.format("%.2f", countLHAll);
			onlineTrainingSta.setAllLeaHour(lHAll);
			if(countPerNum >0) {
			double args = countLHAll/countPerNum;
			String averageLeaHour = String.format("%.2f", args);
			onlineTrainingSta.setAverageLeaHour(averageLeaHour);
			}else {
				onlineTrainingSta.setAverageLeaHour("0.0");
			}
			list.add(onlineTrainingSta);
			
			//自主选学
			onlineTrainingSta = new OnlineTrainingSta();
			onlineTrainingSta.setTrainType("自主选学");
			onlineTrainingSta.setPersonTime(null);
			query.setSearchTrainType(null);
			query.setSearchTrainCategory("3");
			Integer countPerNum2 = onlineTrainingStaDao.countPerNum(query);
			onlineTrainingSta.setPersonNum(countPerNum2);
			Double countLHAll2 = onlineTrainingStaDao.countLHByOnLinePer(query);
			lHAll = String.format("%.2f", countLHAll2);
			onlineTrainingSta.setAllLeaHour(lHAll);
			if(countPerNum2 >0) {
			double args = countLHAll2/countPerNum2;
			String averageLeaHour = String.format("%.2f", args);
			onlineTrainingSta.setAverageLeaHour(averageLeaHour);
			}else {
				onlineTrainingSta.setAverageLeaHour("0.0");
			}
			list.add(onlineTrainingSta);
			
			//合计
			onlineTrainingSta = new OnlineTrainingSta();
			onlineTrainingSta.setTrainType("合计");
			// In this export the total row carries the online special class person-time count,
			// whereas getHistoryData leaves it null.
			onlineTrainingSta.setPersonTime(countPersonTime);
			Integer countPerNum1 = countPerNum + countPerNum2;
			onlineTrainingSta.setPersonNum(countPerNum1);
			Double countLHAll1 = countLHAll + countLHAll2;
			lHAll = String.format("%.2f", countLHAll1);
			onlineTrainingSta.setAllLeaHour(lHAll);
			if(countPerNum1 >0) {
			double args = countLHAll1/countPerNum1;
			String averageLeaHour = String.format("%.2f", args);
			onlineTrainingSta.setAverageLeaHour(averageLeaHour);
			}else {
				onlineTrainingSta.setAverageLeaHour("0.0");
			}
			list.add(onlineTrainingSta);

			try {
				// Uses the same template and sheet title as the current-year export, so both
				// exports share one column layout.
				ExcelTempletExport.downloadExcel("/template/templateOnLineStatistic.xlsx", list, "在线培训统计", response);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
