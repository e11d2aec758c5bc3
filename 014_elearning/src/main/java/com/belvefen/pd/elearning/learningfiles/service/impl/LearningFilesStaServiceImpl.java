/*
 * Builds learning-file statistics for everyone in a scope, both as a paged view and as an Excel
 * download, and is chosen when the service code is "learningfilesstatisticscode". Both paths list
 * people through the mapper, derive each person's age from the birth year, and fill face-to-face,
 * online and other-unit hours for the years in searchYears, which defaults to the current year.
 * The paged view calls the remote clients and the mapper once per person. The export fetches the
 * remote totals once, as maps keyed by user ID, and also turns position class codes into
 * dictionary names.
 */
package com.belvefen.pd.elearning.learningfiles.service.impl;

import com.belvefen.pd.elearning.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.currectyear.CurrectYearFeignClient;
import com.belvefen.pd.elearning.client.currectyear.PersonOnLineLH;
import com.belvefen.pd.elearning.client.dict.Dict;
import com.belvefen.pd.elearning.client.dict.DictData;
import com.belvefen.pd.elearning.client.dict.MsBasicFeignClient;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.learningfiles.bean.LearningFilesSta;
import com.belvefen.pd.elearning.learningfiles.bean.LearningFilesStaBean;
import com.belvefen.pd.elearning.learningfiles.bean.LearningFilesStaQuery;
import com.belvefen.pd.elearning.learningfiles.dao.LearningFilesStaDao;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearningFilesStaServiceImpl extends DiscernYear {
	@Autowired
	private LearningFilesStaDao learningFilesStaDao;
	@Autowired
	private ClassesFeifnClient classesFeifnClient;
	@Autowired
	private CurrectYearFeignClient currectYearFeignClient;
	@Autowired
	private MsBasicFeignClient dictFeignClient;
	
	@Override
	public boolean support(String serviceCode) {
		// Matches only this exact code; any other value, null included, returns false.
		if ("learningfilesstatisticscode".equals(serviceCode)) {
			return true;
		}
		return false;
	}

	@Override
	public StatisticsData getCurrectYearData(HttpServletRequest request) {
		// Collects the filled rows; on the empty-scope branch it is returned empty.
		List<LearningFilesSta> list = new ArrayList<LearningFilesSta>();
		String pageSize = request.getParameter("pageSize");
		String currentPage = request.getParameter("currentPage");
		String searchScopeCode = request.getParameter("searchScopeCode");
		String searchYears = request.getParameter("searchYears");
		// Without a scope code no query runs and an empty page with count 0 is returned. pageSize
		// and currentPage must still be numeric, since Integer.parseInt throws on null or
		// non-numeric text.
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			LearningFilesStaBean bean = new LearningFilesStaBean(list);
			bean.setResultList(list);
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setCount(0);
			return bean;
		}else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			String searchYear = sdf.format(new Date());
			// An absent or empty searchYears falls back to the current four-digit year, so the
			// later split always yields at least one entry; a value "A,B" splits into two years.
			if(searchYears==null||searchYears.equals("")) {
				searchYears = searchYear;
			}
			String searchName = request.getParameter("searchName");
			String searchPositionClass = request.getParameter("searchPositionClass");
			String searchPosition = request.getParameter("searchPosition");
			LearningFilesStaQuery query = new LearningFilesStaQuery();
			query.setSearchYear(searchYear);
			query.setSearchName(searchName);
			query.setSearchPosition(searchPosition);
			query.setSearchPositionClass(searchPositionClass);
			query.setSearchScopeCode(searchScopeCode);
			query.setPageSize(Integer.parseInt(pageSize));
			query.setCurrentPage(Integer.parseInt(currentPage));
			List<LearningFilesSta> listPerson = learningFilesStaDao.listPerson(query);
			// The paging total is read from the query after listPerson runs, not from the size of
			// the returned page.
			long count = query.getCount();
			// The calendar is first set to now to capture the current year and is then reused for
			// each birthday, so the year must be read before the loop.
			Calendar c = Calendar.getInstance();
			c.setTime(new Date());
			int year = c.get(Calendar.YEAR);
			// The same query is reused for the per-person mapper sums below. Its page size is set
			// to -1, the value the export uses when it lists every row.
			query.setPageSize(-1);
			for (LearningFilesSta learningFilesSta : listPerson) {
				Date birthday = learningFilesSta.getBirthday();
				//计算年龄
				if(birthday!=null) {
					c.setTime(birthday);
					
					int g = c.get(Calendar.YEAR);
					// Age is the difference of calendar years only: a birth year ten below the
					// current year gives 10 even before that year's birthday. Rows without a
					// birthday keep their age unset.
					learningFilesSta.setAge(year-g);
				}
				//计算时长
				PersonLHData countPersonLH = classesFeifnClient.countPersonLH(searchYears.split(","), learningFilesSta.getUserID(), null, null, null);
				Double countFaceClassLH1 = countPersonLH.getData();
				// Setting the user ID here narrows both mapper sums in this iteration to the
				// current person.
				query.setSearchUserID(learningFilesSta.getUserID());
				Double countFaceClassLH2 = learningFilesStaDao.countFaceClassLH(query);
				// Face-to-face hours are the remote total plus the mapper's sum for this user.
				// Both are unboxed for the addition, so each source must return a number; 3.5 and
				// 1.25 give 4.75, formatted as "4.75".
				Double countFaceClassLH = countFaceClassLH1+countFaceClassLH2;
				String faceLearningHour = String.format("%.2f",countFaceClassLH);
				learningFilesSta.setFaceLearningHour(faceLearningHour);
				
				PersonOnLineLH persononlinelh = currectYearFeignClient.persononlinelhByYear(learningFilesSta.getUserID(), searchYears.split(","));
				Double countOnLineLH1 = persononlinelh.getData();
				Double countOnLineLH2 = learningFilesStaDao.countOnLineLH(query);
				// Online hours follow the same pattern: the remote total for the split years plus
				// the mapper's online sum for the user set above.
				Double countOnLineLH = countOnLineLH1+countOnLineLH2;
				String onlineLearningHour = String.format("%.2f",countOnLineLH);
				
				learningFilesSta.setOnlineLearningHour(onlineLearningHour);
				// Other-unit hours are the mapper rows summed by otherClassHour, formatted to two
				// decimals like the other totals.
				Double otherUnitsClassHour = otherClassHour(learningFilesSta.getUserID(),searchYears.split(","));
				learningFilesSta.setOtherUnitsClassHour(String.format("%.2f",otherUnitsClassHour));
				
				list.add(learningFilesSta);
			}
			// The bean carries the filled rows both as its items and as the result list, together
			// with the request's paging values and the total taken from the listing.
			LearningFilesStaBean bean = new LearningFilesStaBean(list);
			bean.setResultList(list);
			bean.setPageSize(Integer.parseInt(pageSize));
			bean.setCurrentPage(Integer.parseInt(currentPage));
			bean.setCount(count);
			return bean;
		}
		
	}

	@Override
	public StatisticsData getHistoryData(HttpServletRequest request) {
		// Always returns null, so this service gives no history view.
		return null;
	}

	@Override
	public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
		
        // Start time in milliseconds, used by the timing print once the rows are built.
        long date1 = new Date().getTime();
        
		List<LearningFilesSta> list = new ArrayList<LearningFilesSta>();
		String searchScopeCode = request.getParameter("searchScopeCode");
		// Without a scope code nothing is written to the response.
		if(searchScopeCode==null||searchScopeCode.equals("")) {
			return;
		}else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			String searchYear = sdf.format(new Date());
			String searchName = request.getParameter("searchName");
			String searchPositionClass = request.getParameter("searchPositionClass");
			String searchPosition = request.getParameter("searchPosition");
			String searchYears = request.getParameter("searchYears");
			if(searchYears==null||searchYears.equals("")) {
				searchYears = searchYear;
			}
			LearningFilesStaQuery query = new LearningFilesStaQuery();
			query.setSearchYear(searchYear);
			query.setSearchName(searchName);
			query.setSearchPosition(searchPosition);
			query.setSearchPositionClass(searchPositionClass);
			query.setSearchScopeCode(searchScopeCode);
			// Page size -1 is set before listing, so the export works on the whole list rather
			// than one page.
			query.setPageSize(-1);
			List<LearningFilesSta> listPerson = learningFilesStaDao.listPerson(query);
			
			Calendar c = Calendar.getInstance();
			c.setTime(new Date());
			int year = c.get(Calendar.YEAR);
			// Loads dictionary entries and indexes their names by code. If two entries share a
			// code, the later one wins, because put replaces the earlier value.
			DictData listDict = dictFeignClient.listDict("1", -1);
			List<Dict> data = listDict.getData();
			Map<String, String> dictMap = new HashMap<String, String>();
			data.stream().forEach(dict->{
					String s = dictMap.put(dict.getDictCode(), dict.getDictName());
			});
			
			Map<String, Double> userHourMap = new HashMap<String, Double>();
			Map<String, Double> userOnlineHourMap = new HashMap<String, Double>();
			// User IDs of the listed people, used here only to decide whether the remote calls are
			// needed.
			String[] searchUserIds = listPerson.stream().map(LearningFilesSta::getUserID).toArray(String[]::new);
            // The remote maps hold totals for all users for the chosen years and are fetched once;
            // with no people listed they stay empty.
            if (searchUserIds.length>0) {
            	userHourMap = classesFeifnClient.countPersonLHMap(searchYears.split(",")).getData();
            	userOnlineHourMap = currectYearFeignClient.persononlinelhMapByYear(searchYears.split(",")).getData();
            }
			
			for (LearningFilesSta learningFilesSta : listPerson) {
				Date birthday = learningFilesSta.getBirthday();
				if(birthday!=null) {
					c.setTime(birthday);
					int g = c.get(Calendar.YEAR);
					learningFilesSta.setAge(year-g);
				}
				// The code in positionClass is replaced by its dictionary name; a code missing
				// from the dictionary becomes null.
				learningFilesSta.setPositionClass(dictMap.get(learningFilesSta.getPositionClass())); //职务分类
				
				// Hours are looked up by user ID and a missing entry counts as 0, so a user absent
				// from the map exports "0.00". Unlike the paged view, no mapper sums are added
				// here.
				String faceLearningHour = String.format("%.2f",userHourMap.get(learningFilesSta.getUserID())==null ? 0 : userHourMap.get(learningFilesSta.getUserID()));
				learningFilesSta.setFaceLearningHour(faceLearningHour);//课时
				String onlineLearningHour = String.format("%.2f", userOnlineHourMap.get(learningFilesSta.getUserID())==null ? 0 : userOnlineHourMap.get(learningFilesSta.getUserID()));
				learningFilesSta.setOnlineLearningHour(onlineLearningHour);
				// Other-unit hours still take one mapper call per person.
				Double otherUnitsClassHour = otherClassHour(learningFilesSta.getUserID(),searchYears.split(","));
				learningFilesSta.setOtherUnitsClassHour(String.format("%.2f",otherUnitsClassHour));
				
				list.add(learningFilesSta);
			}
			long date2 = new Date().getTime();
			// Prints the milliseconds spent building the rows; the second print below measures the
			// Excel write.
			System.out.println("================================1"+(date2-date1));
			// The rows are written into the template and sent as the response. Any exception is
			// printed and not rethrown, so the caller sees no error.
			try {
				long date3 = new Date().getTime();
				ExcelTempletExport.downloadExcel("/template/templateLearningFilesStatistic.xlsx", list,
						"学习档案统计", response);
				long date4 = new Date().getTime();
				System.out.println("================================2"+(date4-date3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing, so a history export request leaves the response untouched.
	 */
	@Override
	public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
		
	}
	
	/**
	 * Sums the CLASS_HOUR column over the rows returned for the user and years, parsing each value
	 * from its text form. Rows of 1.5 and 2 give 3.5, and no rows give 0.0; a row whose CLASS_HOUR
	 * is null makes toString throw.
	 */
	private Double otherClassHour(String userID,String[] years){
		Double result = 0D;
		List<HashMap<String, Object>> resultList = learningFilesStaDao.otherClassHour(userID, years);
		for(HashMap<String, Object> map:resultList) {
			result=result+Double.valueOf(map.get("CLASS_HOUR").toString());
		}
		return result;
	}

}
