/*
 * Computes average learning hours per person for an organisation scope in two training categories,
 * returning two DeptOnLineSta entries wrapped in a DeptOnLineStaBean. Category "3" feeds classType
 * 1 and category "2" feeds classType 2. The history path reuses one DeptStatisticQuery across
 * DeptStatisticDao calls, switching searchType and searchTrainCategory between them, so the call
 * order fixes what each figure means. searchType "1" selects the type-1 subset, "2" the remainder
 * and any other value everyone, while the current-year path forwards the parameters to
 * CurrectYearFeignClient and wraps its list.
 */
package com.belvefen.pd.elearning.depttraining.service.impl;

import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.client.currectyear.DeptOnlineData;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.depttraining.bean.DeptOnLineSta;
import com.belvefen.pd.elearning.depttraining.bean.DeptOnLineStaBean;
import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticQuery;
import com.belvefen.pd.elearning.depttraining.dao.DeptStatisticDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 省管干部在线课程人均学习时长、在线专题班学习人均学习时长
 */
@Service
public class OnlineStaServiceImpl extends DiscernYear {
	
	/**
	 * Source of the head counts and hour sums for getHistoryData only.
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
		if ("deptstatisticsclasscode".equals(serviceCode) || "thisdeptstatisticsclasscode".equals(serviceCode)) {
			return true;
		}
		return false;
	}

	@Override
	public StatisticsData getHistoryData(HttpServletRequest request) {
		List<DeptOnLineSta> deptOnLineStaList = new ArrayList<DeptOnLineSta>();
		String searchYear = request.getParameter("searchYear");
		String searchScopeCode = request.getParameter("searchScopeCode");
		String searchIncludeChild = request.getParameter("searchIncludeChild");
		String searchType = request.getParameter("searchType");
		DeptStatisticQuery query = new DeptStatisticQuery();
		query.setSearchScopeCode(searchScopeCode);
		// searchIncludeChild must be an integer string, or Integer.parseInt throws
		// NumberFormatException.
		query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
		query.setSearchYear(searchYear);
		query.setPageSize(-1);
		
		//1.拿到这个机构下面所有人员
		Integer countNum = deptStatisticDao.countPersonByPosition(query);
		// Setting searchType to 1 narrows the same query to the type-1 subset; otherNum is the
		// rest, e.g. 10 minus 4 gives 6.
		query.setSearchType(1);
		//2.拿到这个机构下面所有专干人数
		Integer countPlaceNum = deptStatisticDao.countPersonByPosition(query);
		Integer otherNum = countNum-countPlaceNum;
		// searchType is cleared so that the category-3 sum covers everyone in scope.
		query.setSearchType(null);
		query.setSearchTrainCategory("3");
		Double sumLHAll = deptStatisticDao.sumLearnHoursByPosition(query);
		// Only searchType changes here and searchTrainCategory stays "3", so this is the type-1
		// share of the same sum.
		query.setSearchType(1);
		Double sumLHPlace = deptStatisticDao.sumLearnHoursByPosition(query);
		// The remainder is derived by subtraction, e.g. 50.0 minus 20.0 gives 30.0.
		Double sumLHOther = sumLHAll-sumLHPlace;
		//专题班
		query.setSearchType(null);
		// searchType was reset on the line above, so the category-2 sum again covers everyone
		// before being narrowed to type 1.
		query.setSearchTrainCategory("2");
		Double sumLHAll2 = deptStatisticDao.sumLearnHoursByPosition(query);
		query.setSearchType(1);
		Double sumLHPlace2 = deptStatisticDao.sumLearnHoursByPosition(query);
		Double sumLHOther2 = sumLHAll2-sumLHPlace2;

		DeptOnLineSta deptOnLineSta = new DeptOnLineSta();
		//判断是专干or非专干or全体
		if(searchType.equals("1")) {
			// searchType "1" averages both category sums over countPlaceNum; the parameter must be
			// present because equals is called on it.
			deptOnLineSta = new DeptOnLineSta();
			deptOnLineSta.setClassType(1);
			if (countPlaceNum > 0) {
				// Worked example: 20.0 hours over 8 people gives 2.5, formatted as "2.50"; a zero
				// count yields "0.0" instead of dividing.
				double args = sumLHPlace/countPlaceNum;
				String fullTimeNum = String.format("%.2f", args);
				//0:全体 1：专干 2：非专干
				deptOnLineSta.setFullTimeNum(fullTimeNum);
            }else {
            	deptOnLineSta.setFullTimeNum("0.0");
            }
			deptOnLineStaList.add(deptOnLineSta);
			deptOnLineSta = new DeptOnLineSta();
			deptOnLineSta.setClassType(2);
			if (countPlaceNum > 0) {
				double args = sumLHPlace2/countPlaceNum;
				String fullTimeNum = String.format("%.2f", args);
				deptOnLineSta.setFullTimeNum(fullTimeNum);
            }else {
            	deptOnLineSta.setFullTimeNum("0.0");
            }
			deptOnLineStaList.add(deptOnLineSta);
		}else if(searchType.equals("2")) {
			// searchType "2" averages the subtracted remainders over otherNum.
			deptOnLineSta = new DeptOnLineSta();
			deptOnLineSta.setClassType(1);
			if (otherNum > 0) {
				double args = sumLHOther/otherNum;
				String fullTimeNum = String.format("%.2f", args);
				deptOnLineSta.setFullTimeNum(fullTimeNum);
			}else {
            	deptOnLineSta.setFullTimeNum("0.0");
            }
			deptOnLineStaList.add(deptOnLineSta);
			deptOnLineSta = new DeptOnLineSta();
			deptOnLineSta.setClassType(2);
			if (otherNum > 0) {
				double args = sumLHOther2/otherNum;
				String fullTimeNum = String.format("%.2f", args);
				deptOnLineSta.setFullTimeNum(fullTimeNum);
            }else {
            	deptOnLineSta.setFullTimeNum("0.0");
            }
			deptOnLineStaList.add(deptOnLineSta);
		}else {
			// Any other searchType value averages the unrestricted sums over everyone in scope.
			deptOnLineSta = new DeptOnLineSta();
			deptOnLineSta.setClassType(1);
			if (countNum > 0) {
				double args = sumLHAll/countNum;
				String fullTimeNum = String.format("%.2f", args);
				deptOnLineSta.setFullTimeNum(fullTimeNum);
            }else {
            	deptOnLineSta.setFullTimeNum("0.0");
            }
			deptOnLineStaList.add(deptOnLineSta);
			deptOnLineSta = new DeptOnLineSta();
			deptOnLineSta.setClassType(2);
			if (countNum > 0) {
				double args = sumLHAll2/countNum;
				String fullTimeNum = String.format("%.2f", args);
				deptOnLineSta.setFullTimeNum(fullTimeNum);
            }else {
            	deptOnLineSta.setFullTimeNum("0.0");
            }
			deptOnLineStaList.add(deptOnLineSta);
		}
        // Every branch adds exactly two entries, classType 1 then 2.
        DeptOnLineStaBean bean = new DeptOnLineStaBean(deptOnLineStaList);
		return bean;
	}
	
	@Override
    public StatisticsData getCurrectYearData(HttpServletRequest request) {
		// No year is read here; the raw strings go straight to the remote call without parsing.
		String searchScopeCode = request.getParameter("searchScopeCode");
        String searchIncludeChild = request.getParameter("searchIncludeChild");
        String searchType = request.getParameter("searchType");
        DeptOnlineData deptonlinelh = currectYearFeignClient.deptonlinelh(searchScopeCode,searchIncludeChild,searchType);
        List<DeptOnLineSta> list = deptonlinelh.getData();
        DeptOnLineStaBean bean = new DeptOnLineStaBean(list);
        return bean;
    }

    @Override
    public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
        
    }

    @Override
    public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
        
    }
}
