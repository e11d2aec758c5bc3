/*
 * Spring service that reports one person's learning hours split by coverage type, labelled by the
 * inline comments as 1 for face-to-face classes, 2 for online training and 3 for the total. For
 * past years it reads the year, user ID and job state from request parameters and sums hours
 * through PersonStatisticDao. For the current year it takes the year from the system clock and
 * asks the classes Feign client instead. Both paths build three PerFaceByCover rows in the order
 * 1, 2, 3, format each sum to two decimals and wrap them in a PerFaceByCoverBean.
 */
package com.belvefen.pd.elearning.personaltraining.service.impl;

import com.belvefen.pd.elearning.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.personaltraining.bean.PerFaceByCover;
import com.belvefen.pd.elearning.personaltraining.bean.PerFaceByCoverBean;
import com.belvefen.pd.elearning.personaltraining.bean.PersonStatistic;
import com.belvefen.pd.elearning.personaltraining.bean.PersonStatisticQuery;
import com.belvefen.pd.elearning.personaltraining.dao.PersonStatisticDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PerFaceByCoverServiceImpl extends DiscernYear {
	
	@Autowired
	private PersonStatisticDao personStatisticDao;

	@Autowired
	private CurrectYearFeignClient currectYearFeignClient;
	
	@Autowired
	private ClassesFeifnClient classesFeifnClient;
	
	/**
	 * Returns true only for the two codes below. Comparing from the literal side means a null code
	 * yields false instead of throwing.
	 */
	@Override
	public boolean support(String serviceCode) {
		if("perstatisticscovercode".equals(serviceCode) || "thisperstatisticscovercode".equals(serviceCode)) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public StatisticsData getHistoryData(HttpServletRequest request) {
		List<PerFaceByCover> perByCoverList = new ArrayList<>();
		// 获取查询年份
		String searchYear = request.getParameter("searchYear");
		// 获取人员UserID
		String searchUserID = request.getParameter("searchUserID");
		String searchJobState = request.getParameter("searchJobState");
	
		// All three sums come from countFaceClassLH using this one query object. Only
		// searchCoverage is replaced before each call, so the user, year and job-state filters
		// carry over unchanged into every lookup.
		PersonStatisticQuery<PersonStatistic> query = new PersonStatisticQuery<>();
        query.setSearchUserID(searchUserID);
        query.setSearchYear(searchYear);
        query.setSearchJobState(searchJobState);
        query.setPageSize(-1);
        PerFaceByCover perFaceByCover = new PerFaceByCover();
        
        // 查询集中面授
        perFaceByCover.setCoverType(1);
        query.setSearchCoverage(new String[] { "1" });
        Double countOrgLH = personStatisticDao.countFaceClassLH(query);
        // The Double sum is rendered with two decimals, so 7.5 becomes "7.50" and 12 becomes
        // "12.00". The row stores this string, not the number.
        String leaNum = String.format("%.2f", countOrgLH);
        perFaceByCover.setLeaNum(leaNum);
        perByCoverList.add(perFaceByCover);
        
        // 查询网络培训
        perFaceByCover = new PerFaceByCover();
        perFaceByCover.setCoverType(2);
        query.setSearchCoverage(new String[] { "2"  });
        Double countOlineLH = personStatisticDao.countFaceClassLH(query);
        String leaNum2 = String.format("%.2f", countOlineLH);
        perFaceByCover.setLeaNum(leaNum2);
        perByCoverList.add(perFaceByCover);
        
        // 查询合计
        perFaceByCover = new PerFaceByCover();
        perFaceByCover.setCoverType(3);
        // Type 3 is fetched under its own coverage code rather than added up from the two sums
        // above, so the total is whatever the data source reports for code "3".
        query.setSearchCoverage(new String[] { "3" });
        Double countAllLH = personStatisticDao.countFaceClassLH(query);
        String leaNum3 = String.format("%.2f", countAllLH);
        perFaceByCover.setLeaNum(leaNum3);
        perByCoverList.add(perFaceByCover);
        
		PerFaceByCoverBean bean = new PerFaceByCoverBean(perByCoverList);
		return bean;
	}
    

	@Override
	public StatisticsData getCurrectYearData(HttpServletRequest request) {
		List<PerFaceByCover> perByCoverList = new ArrayList<>();
		// 获取当前年份
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
        String year =sdf.format(new Date());
		// 获取人员UserID
		String searchUserID = request.getParameter("searchUserID");
		String searchJobState = request.getParameter("searchJobState");
		PerFaceByCover perFaceByCover = new PerFaceByCover();
        perFaceByCover.setCoverType(1);
        // 集中面授
        String[]  searchCoverage = new String[] { "1" }; 
        // The fourth argument is always null here. The other arguments mirror the history query's
        // user, job state and single coverage code, but the year comes from the clock rather than
        // the request.
        PersonLHData countPersonLH = classesFeifnClient.countPersonLH(year, searchUserID, searchJobState, null, searchCoverage);
        Double countOrgLH = countPersonLH.getData() ;
       
        String leaNum = String.format("%.2f", countOrgLH);
        perFaceByCover.setLeaNum(leaNum);
        perByCoverList.add(perFaceByCover);
        // A fresh row is needed here. The list holds a reference, not a copy, so reusing the
        // previous object would overwrite the type 1 entry already added.
        perFaceByCover = new PerFaceByCover();
        perFaceByCover.setCoverType(2);
        searchCoverage = new String[] { "2"  };
        
        // 网络培训
        PersonLHData countPersonLH2 = classesFeifnClient.countPersonLH(year, searchUserID, searchJobState, null, searchCoverage);
        Double countOlineLH = countPersonLH2.getData() ;
        String leaNum2 = String.format("%.2f", countOlineLH);
        perFaceByCover.setLeaNum(leaNum2);
        perByCoverList.add(perFaceByCover);
        perFaceByCover = new PerFaceByCover();
        perFaceByCover.setCoverType(3);
        searchCoverage = new String[] { "3" };
       
        // 合计
        PersonLHData countPersonLH3 = classesFeifnClient.countPersonLH(year, searchUserID, searchJobState, null, searchCoverage);
        Double countAllLH = countPersonLH3.getData() ;
        
        String leaNum3 = String.format("%.2f", countAllLH);
        perFaceByCover.setLeaNum(leaNum3);
        perByCoverList.add(perFaceByCover);
        
		PerFaceByCoverBean bean = new PerFaceByCoverBean(perByCoverList);
		return bean;
		
	}

	// 不支持导出
	@Override
	public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
		
	}

	// 不支持导出
	@Override
	public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
		
	}

}
