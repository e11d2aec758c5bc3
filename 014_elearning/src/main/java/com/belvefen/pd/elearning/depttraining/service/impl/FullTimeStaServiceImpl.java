/*
 * Computes average learning hours per person for an organisation scope, split by coverage codes 1,
 * 2 and 3, and returns three DeptStatisticByCover entries wrapped in a DeptStatisticByCoverBean.
 * The history path builds one DeptStatisticQuery from request parameters and reuses it for a
 * sequence of DeptStatisticDao calls. It changes searchType and searchCoverage between those
 * calls, so the order of the setter calls decides what each count or sum means. The current-year
 * path instead forwards the scope parameters to CurrectYearFeignClient and wraps the list it
 * returns.
 */
package com.belvefen.pd.elearning.depttraining.service.impl;

import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.client.currectyear.DeptFullTimeData;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticByCover;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticByCoverBean;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticQuery;
import com.belvefen.pd.elearning.depttraining.dao.DeptStatisticDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 省管干部人均专干学习时长
 */
@Service
public class FullTimeStaServiceImpl extends DiscernYear {
	
	/**
	 * Source of the head counts and hour totals for getHistoryData only; the current-year path
	 * does not touch it.
	 */
	@Autowired
	private DeptStatisticDao deptStatisticDao;

	/**
	 * Remote client that supplies the current-year figures read in getCurrectYearData.
	 */
	@Autowired
    private CurrectYearFeignClient currectYearFeignClient;
	
	@Override
	public boolean support(String serviceCode) {
		// Only these two exact codes match; a null code returns false because the constant is the
		// receiver of equals.
		if ("deptstatisticscovercode".equals(serviceCode) || "thisdeptstatisticscovercode".equals(serviceCode)) {
			return true;
		}
		return false;
	}

	@Override
	public StatisticsData getHistoryData(HttpServletRequest request) {
		List<DeptStatisticByCover> deptByCoverList = new ArrayList<DeptStatisticByCover>();
		String searchYear = request.getParameter("searchYear");
		String searchScopeCode = request.getParameter("searchScopeCode");
		String searchIncludeChild = request.getParameter("searchIncludeChild");
		String searchType = request.getParameter("searchType");
		DeptStatisticQuery query = new DeptStatisticQuery();
		query.setSearchScopeCode(searchScopeCode);
		// searchIncludeChild must be an integer string, since Integer.parseInt throws
		// NumberFormatException on null or non-numeric text.
		query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
		query.setSearchYear(searchYear);
		query.setPageSize(-1);
		
		//1.拿到这个机构下面所有人员
		Integer countNum = deptStatisticDao.countPersonByPosition(query);
		// With searchType set to 1, the same query counts only the type-1 subset, so otherNum
		// below is the rest of the scope; for example 10 people with 4 of type 1 leaves 6.
		query.setSearchType(1);
		//2.拿到这个机构下面所有专干人数
		Integer countPlaceNum = deptStatisticDao.countPersonByPosition(query);
		Integer otherNum = countNum-countPlaceNum;
		// searchType has to be cleared again before the coverage totals, otherwise the
		// unrestricted totals would be limited to the type-1 subset.
		query.setSearchType(null);
		// Each call sends a one-element coverage array, so codes 1, 2 and 3 are summed in separate
		// calls.
		query.setSearchCoverage(new String[] {"1"});
		//3.机构学习总时长
		Double countOrgAll = deptStatisticDao.countLeaHoursByPosition(query);
		query.setSearchCoverage(new String[] {"2"});
		//4.班组学习总时长
		Double countLineAll = deptStatisticDao.countLeaHoursByPosition(query);
		query.setSearchCoverage(new String[] {"3"});
		//5.其他学习总时长
		Double countHeAll = deptStatisticDao.countLeaHoursByPosition(query);
		//专干
		query.setSearchType(1);
		// The same three coverage sums, now restricted to searchType 1; each setter overwrites the
		// previous value, so the query carries one type and one coverage code at a time.
		query.setSearchCoverage(new String[] {"1"});
		Double countOrgPlace = deptStatisticDao.countLeaHoursByPosition(query);
		query.setSearchCoverage(new String[] {"2"});
		Double countLinePlace = deptStatisticDao.countLeaHoursByPosition(query);
		query.setSearchCoverage(new String[] {"3"});
		Double countHePlace = deptStatisticDao.countLeaHoursByPosition(query);
		//非专干
		Double countOrgOther = countOrgAll-countOrgPlace;
		// As with otherNum, the remaining hours per coverage code come from subtraction instead of
		// a further query, e.g. 30.0 in total minus 12.0 for type 1 leaves 18.0.
		Double countLineOther = countLineAll-countLinePlace;
		Double countHeOther = countHeAll-countHePlace;
		DeptStatisticByCover deptStatisticByCover = new DeptStatisticByCover();
		//判断是专干or非专干or全体
		if(searchType.equals("1")) {
			// searchType "1" averages the type-1 hours over countPlaceNum; the parameter must be
			// present because equals is called on it, and entries are added in coverType order 1,
			// 2, 3.
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(1);
			if (countPlaceNum > 0) {
				// Worked example: 10.0 hours over 4 people gives 2.5, formatted as "2.50"; the
				// count guard keeps a zero divisor out, which in double division would give
				// Infinity or NaN rather than throw.
				double args = countOrgPlace/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				//0:全体 1：专干 2：非专干
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	// With nobody in the group the entry reads "0.0", with one decimal place, unlike
            	// the two-place formatted values.
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(2);
			if (countPlaceNum > 0) {
				double args = countLinePlace/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(3);
			if (countPlaceNum > 0) {
				double args = countHePlace/countPlaceNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
		}else if(searchType.equals("2")) {
			// searchType "2" uses the remainders derived by subtraction, averaged over otherNum.
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(1);
			if (otherNum > 0) {
				double args = countOrgOther/otherNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
			}else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(2);
			if (otherNum > 0) {
				double args = countLineOther/otherNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(3);
			if (otherNum > 0) {
				double args = countHeOther/otherNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
		}else {
			// Any other searchType value averages the unrestricted totals over everyone in scope.
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(1);
			if (countNum > 0) {
				double args = countOrgAll/countNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			
			deptByCoverList.add(deptStatisticByCover);
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(2);
			if (countNum > 0) {
				double args = countLineAll/countNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
			deptStatisticByCover = new DeptStatisticByCover();
			deptStatisticByCover.setCoverType(3);
			if (countNum > 0) {
				double args = countHeAll/countNum;
				String placeClass = String.format("%.2f", args);
				deptStatisticByCover.setFullTimeNum(placeClass);
            }else {
            	deptStatisticByCover.setFullTimeNum("0.0");
            }
			deptByCoverList.add(deptStatisticByCover);
		}
        // Every branch adds exactly three entries, one per coverage code, in order 1, 2, 3.
        DeptStatisticByCoverBean bean = new DeptStatisticByCoverBean(deptByCoverList);
		return bean;
	}
    
    @Override
    public StatisticsData getCurrectYearData(HttpServletRequest request) {
        // Unlike the history path, no year is read and nothing is computed locally; the parameters
        // go out as raw strings, so searchIncludeChild is not parsed here.
        String searchScopeCode = request.getParameter("searchScopeCode");
        String searchIncludeChild = request.getParameter("searchIncludeChild");
        String searchType = request.getParameter("searchType");
        DeptFullTimeData deptfulltimelh = currectYearFeignClient.deptfulltimelh(searchScopeCode, searchIncludeChild, searchType);
        // The remote list is wrapped as returned, with no check of its size or order.
        List<DeptStatisticByCover> list = deptfulltimelh.getData();
        DeptStatisticByCoverBean bean = new DeptStatisticByCoverBean(list);
        return bean;
    }

    @Override
    public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
        
    }

    @Override
    public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
        
    }

}
