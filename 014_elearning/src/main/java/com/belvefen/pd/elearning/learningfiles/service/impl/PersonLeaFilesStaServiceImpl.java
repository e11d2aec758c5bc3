/*
 * Builds one person's learning-file statistics as exactly two rows, face-to-face training and
 * online learning, each with an hour total formatted to two decimals. It is chosen when the
 * service code is "personlearningfilescode". The current-year methods take the totals from the
 * remote classes and current-year clients, while the history methods take them from the mapper for
 * the requested year. The view methods wrap the rows in a bean with a fixed count of 2. The export
 * methods look up the user's name and write the rows into an Excel template titled with that name
 * and the year.
 */
package com.belvefen.pd.elearning.learningfiles.service.impl;

import com.belvefen.pd.elearning.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.client.currectyear.PersonOnLineLH;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.learningfiles.bean.LearningFilesStaQuery;
import com.belvefen.pd.elearning.learningfiles.bean.PersonLFSta;
import com.belvefen.pd.elearning.learningfiles.bean.PersonLFStaBean;
import com.belvefen.pd.elearning.learningfiles.dao.LearningFilesStaDao;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersonLeaFilesStaServiceImpl extends DiscernYear {
	@Autowired
	private LearningFilesStaDao learningFilesStaDao;
	@Autowired
	private ClassesFeifnClient classesFeifnClient;
	@Autowired
	private CurrectYearFeignClient currectYearFeignClient;

	@Override
	public boolean support(String serviceCode) {
		// Matches only this exact code; any other value, null included, returns false.
		if ("personlearningfilescode".equals(serviceCode)) {
			return true;
		}
		return false;
	}

	@Override
	public StatisticsData getCurrectYearData(HttpServletRequest request) {
		List<PersonLFSta> list = new ArrayList<PersonLFSta>();
		String pageSize = request.getParameter("pageSize");
		String currentPage = request.getParameter("currentPage");
		String searchUserID = request.getParameter("searchUserID");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		// The current four-digit year is the only year passed to the remote face-to-face total.
		String searchYear = sdf.format(new Date());
		PersonLFSta personLFSta = new PersonLFSta();
		personLFSta.setLearnType("面授培训");
		PersonLHData countPersonLH = classesFeifnClient.countPersonLH(searchYear, searchUserID, null, null, null);
		Double countFaceClassLH = countPersonLH.getData();
		// Formatted with %.2f, so a total of 12.345 becomes "12.35".
		String faceLearningHour = String.format("%.2f",countFaceClassLH);
		personLFSta.setLearningHour(faceLearningHour);
		list.add(personLFSta);

		// A new row object is needed for the second type; reusing the first would add the same
		// object to the list twice.
		personLFSta = new PersonLFSta();
		personLFSta.setLearnType("在线学习");
		// The online total is requested by user ID alone; no year is passed to this call.
		PersonOnLineLH persononlinelh = currectYearFeignClient.persononlinelh(searchUserID);
		Double countOnLineLH = persononlinelh.getData();
		String onlineLearningHour = String.format("%.2f",countOnLineLH);
		personLFSta.setLearningHour(onlineLearningHour);
		list.add(personLFSta);

		PersonLFStaBean bean = new PersonLFStaBean(list);
		bean.setResultList(list);
		// pageSize and currentPage are parsed even though the list always has two rows, so both
		// parameters must be numeric.
		bean.setPageSize(Integer.parseInt(pageSize));
		bean.setCurrentPage(Integer.parseInt(currentPage));
		// The count is fixed at 2, matching the two rows added above.
		bean.setCount(2);
		return bean;
	}

	@Override
	public StatisticsData getHistoryData(HttpServletRequest request) {
		
		List<PersonLFSta> list = new ArrayList<PersonLFSta>();
		String pageSize = request.getParameter("pageSize");
		String currentPage = request.getParameter("currentPage");
		String searchUserID = request.getParameter("searchUserID");
		// The year comes from the request rather than from the clock, so any past year can be
		// asked for.
		String searchYear = request.getParameter("searchYear");
		LearningFilesStaQuery query = new LearningFilesStaQuery();
		query.setSearchYear(searchYear);
		query.setSearchUserID(searchUserID);
		// The query carries the requested year and user ID into both mapper sums, with page size
		// set to -1.
		query.setPageSize(-1);

		PersonLFSta personLFSta = new PersonLFSta();
		personLFSta.setLearnType("面授培训");
		// Both history totals come from the mapper instead of the remote clients used for the
		// current year.
		Double countFaceClassLH = learningFilesStaDao.countFaceClassLH(query);
		String faceLearningHour = String.format("%.2f",countFaceClassLH);
		personLFSta.setLearningHour(faceLearningHour);
		list.add(personLFSta);

		personLFSta = new PersonLFSta();
		personLFSta.setLearnType("在线学习");
		Double countOnLineLH = learningFilesStaDao.countOnLineLH(query);
		String onlineLearningHour = String.format("%.2f",countOnLineLH);
		personLFSta.setLearningHour(onlineLearningHour);
		list.add(personLFSta);

		PersonLFStaBean bean = new PersonLFStaBean(list);
		bean.setResultList(list);
		bean.setPageSize(Integer.parseInt(pageSize));
		bean.setCurrentPage(Integer.parseInt(currentPage));
		bean.setCount(2);
		return bean;
	}

	@Override
	public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
		List<PersonLFSta> list = new ArrayList<PersonLFSta>();
		String searchUserID = request.getParameter("searchUserID");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String searchYear = sdf.format(new Date());
		// The user name is fetched only for the download's title, which joins name, year and the
		// fixed title text.
		String userName = learningFilesStaDao.findUserName(searchUserID);
		PersonLFSta personLFSta = new PersonLFSta();
		personLFSta.setLearnType("面授培训");
		PersonLHData countPersonLH = classesFeifnClient.countPersonLH(searchYear, searchUserID, null, null, null);
		Double countFaceClassLH = countPersonLH.getData();
		String faceLearningHour = String.format("%.2f",countFaceClassLH);
		personLFSta.setLearningHour(faceLearningHour);
		list.add(personLFSta);

		personLFSta = new PersonLFSta();
		personLFSta.setLearnType("在线学习");
		PersonOnLineLH persononlinelh = currectYearFeignClient.persononlinelh(searchUserID);
		Double countOnLineLH = persononlinelh.getData();
		String onlineLearningHour = String.format("%.2f",countOnLineLH);
		personLFSta.setLearningHour(onlineLearningHour);
		list.add(personLFSta);

		// Exceptions from the Excel write are printed and not rethrown, so the caller sees no
		// error.
		try {
			ExcelTempletExport.downloadExcel("/template/templatePerLFStatistic.xlsx", list,
					userName + searchYear + "学习档案统计", response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
		List<PersonLFSta> list = new ArrayList<PersonLFSta>();
		String searchUserID = request.getParameter("searchUserID");
		String searchYear = request.getParameter("searchYear");
		LearningFilesStaQuery query = new LearningFilesStaQuery();
		query.setSearchYear(searchYear);
		query.setSearchUserID(searchUserID);
		query.setPageSize(-1);
		// As in the current-year export, the name only feeds the download title, here combined
		// with the requested year.
		String userName = learningFilesStaDao.findUserName(searchUserID);
		PersonLFSta personLFSta = new PersonLFSta();
		personLFSta.setLearnType("面授培训");
		Double countFaceClassLH = learningFilesStaDao.countFaceClassLH(query);
		String faceLearningHour = String.format("%.2f",countFaceClassLH);
		personLFSta.setLearningHour(faceLearningHour);
		list.add(personLFSta);

		personLFSta = new PersonLFSta();
		personLFSta.setLearnType("在线学习");
		Double countOnLineLH = learningFilesStaDao.countOnLineLH(query);
		String onlineLearningHour = String.format("%.2f",countOnLineLH);
		personLFSta.setLearningHour(onlineLearningHour);
		list.add(personLFSta);

		// Exceptions from the Excel write are printed and not rethrown.
		try {
			ExcelTempletExport.downloadExcel("/template/templatePerLFStatistic.xlsx", list,
					userName + searchYear + "学习档案统计", response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
