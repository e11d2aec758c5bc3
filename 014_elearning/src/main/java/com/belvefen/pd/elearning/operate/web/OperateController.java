/*
 * Serves operations-dashboard statistics and a learning-hour export over HTTP. The chart endpoints
 * read a search model with a dimension (1 day, 2 week, 3 month, anything else year), an optional
 * date and an optional week number. For each bucket and each terminal origin they call a login,
 * visit or learning event service, then fill parallel pc, app and total string lists with matching
 * xDates. The export takes two calls: UserLHExport filters user IDs by position class,
 * organisation, year and three learning-hour rules, builds one row per user and year, caches the
 * rows under a random code and returns that code. exportRedisData then streams the cached rows as
 * an Excel file, and updateData hands a year to the summarisation task.
 */
package com.belvefen.pd.elearning.operate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.client.FeignListDate;
import com.belvefen.pd.elearning.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.dict.Dict;
import com.belvefen.pd.elearning.client.dict.DictData;
import com.belvefen.pd.elearning.client.dict.MsBasicFeignClient;
import com.belvefen.pd.elearning.client.orguser.AdminModel;
import com.belvefen.pd.elearning.client.orguser.OrgUserFeifnClient;
import com.belvefen.pd.elearning.client.orguser.OrgUserModel;
import com.belvefen.pd.elearning.operate.dao.cache.ExportCacheDao;
import com.belvefen.pd.elearning.operate.service.learning.LearningEventService;
import com.belvefen.pd.elearning.operate.service.learninghour.LearningHourExportService;
import com.belvefen.pd.elearning.operate.service.login.LoginEvent;
import com.belvefen.pd.elearning.operate.service.login.LoginEventQuery;
import com.belvefen.pd.elearning.operate.service.login.LoginEventService;
import com.belvefen.pd.elearning.operate.service.visit.VisitEventQuery;
import com.belvefen.pd.elearning.operate.service.visit.VisitEventService;
import com.belvefen.pd.elearning.operate.web.model.ExportRedisModel;
import com.belvefen.pd.elearning.operate.web.model.NoLoginNumModel;
import com.belvefen.pd.elearning.operate.web.model.OnlinePerNumModel;
import com.belvefen.pd.elearning.operate.web.model.OperateResultModel;
import com.belvefen.pd.elearning.operate.web.model.OperateSearchModel;
import com.belvefen.pd.elearning.operate.web.model.UserLHComparModel;
import com.belvefen.pd.elearning.operate.web.model.UserLHExportModel;
import com.belvefen.pd.elearning.operate.web.model.UserLHExportQuery;
import com.belvefen.pd.elearning.operate.web.model.UserLHSearchModel;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;
import com.belvefen.pd.elearning.task.DataSummarization;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * In every chart endpoint the pc, app and total lists grow together, one entry per bucket, so
 * index k of each list and of xDates describes the same bucket. Each total entry is pcNum plus
 * appNum from the same iteration. xRoller, where it is put on the model, holds the bucket labels.
 * In the week views those labels are the Monday-based weekday numbers 1..7, so a skipped day
 * leaves a gap in the labels rather than shifting the later ones.
 */
@RestController
@RequestMapping("/workbench/operate")
@Api(tags = "workbench运营管理")
public class OperateController {
	/**
	 * Source of every login statistic here: the distinct-login count for loginnum, countLoginTimes
	 * and countLoginNum for the chart endpoints, and the raw LoginEvent lists that onLineLearnHour
	 * turns into durations.
	 */
	@Autowired
	private LoginEventService loginEventService;
	/**
	 * Supplies the full user list whose size is the population in loginnum, and the base list of
	 * user IDs that the export filters through a UserLHExportQuery.
	 */
	@Autowired
	private UserService userService;
	/**
	 * Gives the realtime endpoints their figures: countPerNum takes one instant and countPerTimes
	 * takes a start and end instant.
	 */
	@Autowired
	private LearningEventService learningEventService;
	/**
	 * Counts visits for homeVisit; each query carries an origin and either an hour window, a day
	 * or a month.
	 */
	@Autowired
	private VisitEventService visitEventService;
	/**
	 * Dictionary lookups by type. Type "1" maps position-class codes to display names for the
	 * export rows, and type "9" lists the year names used when no year filter is given.
	 */
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	/**
	 * Used by the export for two things: the user IDs matching an hours rule in a year, and each
	 * user's hours for a year. Both are keyed by a category string, "1" for the outJobLH figures
	 * and "2" for onJobLH.
	 */
	@Autowired
	private ClassesFeifnClient classesFeifnClient;
	/**
	 * The online-hour counterpart of the classes client: user IDs matching the onlineLH rule in a
	 * year, and one user's online hours for a year.
	 */
	@Autowired
	private LearningHourExportService learningHourService;
	/**
	 * Looks up name, organisation, position class and position for each exported user ID, one ID
	 * per call.
	 */
	@Autowired
	private OrgUserFeifnClient orgUserFeifnClient;
	/**
	 * Holds export rows between the two export calls. UserLHExport stores them under a random
	 * UUID, and exportRedisData reads them back by that code.
	 */
	@Autowired
	private ExportCacheDao exportCacheDao;
	@Autowired
	private DataSummarization ds;
	
	/**
	 * Reports the total user count and how many users have no login, computed as the size of
	 * listAllUser minus countLoginPerNum. With 120 users and 80 counted logins the model gets
	 * allPerNum 120 and noLoginPerNum 40. The whole user list is loaded only to take its size.
	 */
	@GetMapping("loginnum")
	@ApiOperation("未登录系统学习人数")
	@ApiImplicitParams({})
	public JsonObject<Object> loginnum() {
		//查询总人数
		List<User> listAllUser = userService.listAllUser();
		int size = listAllUser.size();
		Integer allLoginPerNum = loginEventService.countLoginPerNum();
		Integer noLoginPerNum = size - allLoginPerNum;
		NoLoginNumModel model = new NoLoginNumModel();
		model.setAllPerNum(size);
		model.setNoLoginPerNum(noLoginPerNum);
		return  new JsonSuccessObject(model);
	}
	/**
	 * Builds a 24-slot series of online-person counts for today, with one countPerNum call per
	 * elapsed hour. It then compares the current hour's count with the same clock time yesterday
	 * and seven days ago. Each comparison yields a lift code (1 up, 2 down, 0 equal) and a
	 * two-decimal percentage measured against the earlier count.
	 */
	@GetMapping("onlinepernum")
	@ApiOperation("在线学习人数")
	@ApiImplicitParams({})
	public JsonObject<Object> onlinepernum() {
		OnlinePerNumModel model = new OnlinePerNumModel();
		//当时时间
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		List<Integer> list = new ArrayList<>();
		Integer perNumNow=0;
		// Slots after the current hour are filled with 0 without a service call, so the list
		// always has 24 entries. Only HOUR_OF_DAY changes on cal, so each queried Date keeps the
		// current minute and second. At 14:37 the calls use 00:37, 01:37 up to 14:37, and slots
		// 15..23 are zero. perNumNow is taken from the slot where i equals the current hour.
		for (int i = 0; i < 24; i++) {
			if( i<= hour ) {
				cal.set(Calendar.HOUR_OF_DAY, i);
				Date date = cal.getTime();
				Integer countPerNum = learningEventService.countPerNum(date );
				if(i == hour) {
					perNumNow = countPerNum;
				}
				list.add(countPerNum);
			}else {
				list.add(0);
			}
		}
		model.setPerNum(list);
		model.setPerNumNow(perNumNow);
		//昨日在线人数
		cal = Calendar.getInstance();
		// Setting DAY_OF_MONTH to DATE-1 relies on the lenient Calendar. On the 1st this gives day
		// 0, which resolves to the last day of the previous month. Hour, minute and second stay at
		// now, so the comparison point is the same clock time yesterday.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DATE)-1);
		Date date = cal.getTime();
		Integer countPerNum = learningEventService.countPerNum(date );
		// balance is the current count minus the earlier one. Now 30 against yesterday 20 gives
		// balance 10, lift 1 and 10/20*100 = "50.00". Now 15 against 20 gives lift 2 and "25.00".
		// When yesterday is 0 and now is positive, the inner check skips the division, so currate
		// stays 0d and prints "0.00" with lift 1.
		Integer balance = perNumNow - countPerNum;
		if( balance > 0) {
			model.setDateLift(1);
			double currate = 0d ;
			if(countPerNum > 0) {
				currate = ((double)balance / countPerNum )*100 ;
			}
			 String dateRatio = String.format("%.2f", currate);
			 model.setDateRatio(dateRatio);;
		}else if(balance < 0) {
			model.setDateLift(2);
			balance = -balance;
			// This branch means the earlier count exceeds perNumNow. Provided counts are never
			// negative, countPerNum is at least 1 here, so the divisor is non-zero.
			double currate = ((double)balance /  countPerNum)*100 ;
			 String dateRatio = String.format("%.2f", currate);
			 model.setDateRatio(dateRatio);
		}else {
			model.setDateLift(0);
			model.setDateRatio("0.00");
		}
		//上周在线人数
		cal = Calendar.getInstance();
		// The same lenient shift with 7. On March 3 of a 28-day February, DATE-7 is -4, which
		// resolves to February 24, exactly a week back at the same clock time.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DATE)-7);
		Date date2 = cal.getTime();
		Integer countPerNum2 = learningEventService.countPerNum(date2);
		// Applies the same lift and ratio rules as the day comparison, measured against the count
		// from seven days earlier; equal counts give lift 0 and "0.00".
		Integer balance2 = perNumNow - countPerNum2;
		if( balance2 > 0) {
			model.setWeekLift(1);
			double currate = 0d ;
			if(countPerNum2 > 0) {
				currate = ((double)balance2 / countPerNum2 )*100 ;
			}
			 String weekRatio = String.format("%.2f", currate);
			 model.setWeekRatio(weekRatio);;
		}else if(balance2 < 0) {
			model.setWeekLift(2);
			balance2 = -balance2;
			double currate = ((double)balance2 /  countPerNum2)*100 ;
			 String weekRatio = String.format("%.2f", currate);
			 model.setWeekRatio(weekRatio);
		}else {
			model.setWeekLift(0);
			model.setWeekRatio("0.00");
		}
		return  new JsonSuccessObject(model);
	}
	
	/**
	 * Works like onlinepernum but counts learning person-times over windows that start on even
	 * hours. This gives 12 buckets (hours 0, 2, up to 22), and the current window is compared with
	 * the matching windows yesterday and a week ago.
	 */
	@GetMapping("onlinepertimes")
	@ApiOperation("在线学习人次")
	@ApiImplicitParams({})
	public JsonObject<Object> onlinepertimes() {
		OnlinePerNumModel model = new OnlinePerNumModel();
		//当时时间 
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		// The parity of the current hour picks a one-hour window. For an odd hour the window ends
		// now and starts an hour earlier; for an even hour it starts now and ends an hour later.
		// At 15:20 the window is 14:20 to 15:20, and at 14:20 it is also 14:20 to 15:20, so
		// startHour is 14 in both cases.
		int remainder = hour % 2 ;
		Date endDate = null;
		Date startDate = null;
		int startHour = 0;
		if(remainder>0) {
			endDate = cal.getTime();
			cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)-1);
			startDate = cal.getTime();
			startHour = cal.get(Calendar.HOUR_OF_DAY);
		}else {
			startDate = cal.getTime();
			startHour = cal.get(Calendar.HOUR_OF_DAY);
			cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)+1);
			endDate = cal.getTime();
		}
		List<Integer> list = new ArrayList<>();
		Integer perTimesNow=0;
		// For each even i up to startHour, a fresh calendar queries i:mm to (i+1):mm at the
		// current minute and second. Later buckets get 0. With startHour 14, the eight buckets
		// 0..14 are queried and the last four are zero. perTimesNow is the bucket where i equals
		// startHour.
		for (int i = 0; i < 24; i=i+2) {
			if( i<= startHour ) {
				cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, i);
				Date startdate = cal.getTime();
				cal.set(Calendar.HOUR_OF_DAY, i+1);
				Date enddate = cal.getTime();
				Integer countPerTimes = learningEventService.countPerTimes(startdate, enddate);
				if(i == startHour) {
					perTimesNow = countPerTimes;
				}
				list.add(countPerTimes);
			}else {
				list.add(0);
			}
		}
		model.setPerNum(list);
		model.setPerNumNow(perTimesNow);
		//昨日同时间学习人次
		cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DATE)-1);
		// The window is rebuilt from yesterday's same clock time with the same parity rule, so it
		// spans the same hour of the day as the current window.
		hour = cal.get(Calendar.HOUR_OF_DAY);
		remainder = hour % 2 ;
		if(remainder>0) {
			endDate = cal.getTime();
			cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)-1);
			startDate = cal.getTime();
		}else {
			startDate = cal.getTime();
			cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)+1);
			endDate = cal.getTime();
		}
		Integer countPerTimes = learningEventService.countPerTimes(startDate, endDate );
		// The lift code and two-decimal ratio follow the rules of onlinepernum, measured against
		// yesterday's window count.
		Integer balance = perTimesNow - countPerTimes;
		if( balance > 0) {
			model.setDateLift(1);
			double currate = 0d ;
			if(countPerTimes > 0) {
				currate = ((double)balance / countPerTimes )*100 ;
			}
			 String dateRatio = String.format("%.2f", currate);
			 model.setDateRatio(dateRatio);;
		}else if(balance < 0) {
			model.setDateLift(2);
			balance = -balance;
			// Reaching here means countPerTimes exceeds perTimesNow. For non-negative counts it is
			// therefore at least 1, so the division has a non-zero divisor.
			double currate = ((double)balance /  countPerTimes)*100 ;
			 String dateRatio = String.format("%.2f", currate);
			 model.setDateRatio(dateRatio);
		}else {
			model.setDateLift(0);
			model.setDateRatio("0.00");
		}
		//上周同时间学习人次
		cal = Calendar.getInstance();
		// This week-ago window uses the lenient seven-day shift, then the same parity rule to pick
		// the one-hour span.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DATE)-7);
		hour = cal.get(Calendar.HOUR_OF_DAY);
		remainder = hour % 2 ;
		if(remainder>0) {
			endDate = cal.getTime();
			cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)-1);
			startDate = cal.getTime();
		}else {
			startDate = cal.getTime();
			cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)+1);
			endDate = cal.getTime();
		}
		Integer countPerTimes2 = learningEventService.countPerTimes(startDate, endDate);
		Integer balance2 = perTimesNow - countPerTimes2;
		if( balance2 > 0) {
			model.setWeekLift(1);
			double currate = 0d ;
			if(countPerTimes2 > 0) {
				currate = ((double)balance2 / countPerTimes2 )*100 ;
			}
			 String weekRatio = String.format("%.2f", currate);
			 model.setWeekRatio(weekRatio);;
		}else if(balance2 < 0) {
			model.setWeekLift(2);
			balance2 = -balance2;
			double currate = ((double)balance2 /  countPerTimes2)*100 ;
			 String weekRatio = String.format("%.2f", currate);
			 model.setWeekRatio(weekRatio);
		}else {
			model.setWeekLift(0);
			model.setWeekRatio("0.00");
		}
		return  new JsonSuccessObject(model);
	}
	/**
	 * Builds home-page visit counts by PC and APP origin for the chosen dimension. The day view
	 * uses hourly windows restricted to the "index" page. The week, month and year views set the
	 * page filter to null and count by day through searchDay or by month through searchMonth.
	 */
	@GetMapping("homeVisit")
	@ApiOperation("首页访问量")
	@ApiImplicitParams({
		@ApiImplicitParam(name ="searchType" , value ="维度1日2周3月4年" , paramType="query"),
		@ApiImplicitParam(name ="searchDate" , value ="日期" , paramType="query"),
		@ApiImplicitParam(name ="searchWeek" , value ="第几周" , paramType="query")
	})
	public JsonObject<Object> homeVisit(@ApiIgnore OperateSearchModel operateSearchModel) {
		Integer searchType = operateSearchModel.getSearchType();
		OperateResultModel model = new OperateResultModel();
		VisitEventQuery query = new VisitEventQuery<>();
		// Each hour window runs from HH:00:00 to HH:59:00 of searchDate, because the minute is set
		// to 59 after the second was zeroed. searchDate defaults to now when absent. A new query
		// per hour keeps fields from other hours out. Within one hour the same query serves both
		// calls, so the APP count differs from the PC count only by origin.
		if(searchType==1) {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
			}
			//x轴坐标数据
			List<String> xRoller = new ArrayList<>();
			String[] xRollers = {"0:00","1:00","2:00","3:00","4:00","5:00","6:00","7:00","8:00","9:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00"} ;
			xRoller = Arrays.asList(xRollers);
			cal.setTime(operateSearchModel.getSearchDate());
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			for (int i = 0; i <= 23; i++) {
				cal.set(Calendar.HOUR_OF_DAY, i);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				Date time = cal.getTime();
				xDates.add(time);
				query = new VisitEventQuery<>();
				query.setSearchDateStart(time);
				cal.set(Calendar.MINUTE, 59);
				Date time2 = cal.getTime();
				query.setSearchDateEnd(time2);
				query.setPageSize(-1);
				query.setSearchPage("index");
				query.setSearchVisitOrigin("PC");
				Integer pcNum = visitEventService.countVisitNum(query );
				query.setSearchVisitOrigin("APP");
				Integer appNum = visitEventService.countVisitNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxDates(xDates);
		}else if(searchType==2) {
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
				// DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 and mapping 0 to 7
				// gives a Monday=1 to Sunday=7 index. On Wednesday the 2nd, weekDay is 3 and day
				// is 2. Then i=1 gives daynow 0 and is skipped, i=2 is the 1st, i=3 is today, and
				// i=4..7 are the 3rd to the 6th.
				int weekDay = cal.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				int day = cal.get(Calendar.DAY_OF_MONTH);
				
				for (int i = 1; i <= 7; i++) {
					// c1 is a copy of cal (today), so each day's set() leaves today's slot on today.
					Calendar c1 = (Calendar) cal.clone();
					// maxDayNum is the length of today's month and caps the days after today. On
					// Friday the 30th of a 30-day month, i=6 and i=7 give 31 and 32 and are
					// skipped, leaving Monday to Friday.
					int maxDayNum = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
					query = new VisitEventQuery<>();
					query.setPageSize(-1);
					if( i < weekDay) {
						int banlance = weekDay -i;
						int daynow = day - banlance;
						if(daynow>0) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchPage(null);
							query.setSearchVisitOrigin("PC");
							Integer pcNum = visitEventService.countVisitNum(query );
							query.setSearchVisitOrigin("APP");
							Integer appNum = visitEventService.countVisitNum(query );
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}else if(i == weekDay) {
						xRoller.add(String.valueOf(i));
						query.setSearchDay(c1.getTime());
						query.setSearchPage(null);
						query.setSearchVisitOrigin("PC");
						Integer pcNum = visitEventService.countVisitNum(query );
						query.setSearchVisitOrigin("APP");
						Integer appNum = visitEventService.countVisitNum(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c1.getTime());
					}else {
						int banlance = i - weekDay ;
						int daynow = day + banlance;
						if( daynow <= maxDayNum ) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchPage(null);
							query.setSearchVisitOrigin("PC");
							Integer pcNum = visitEventService.countVisitNum(query );
							// Only the branch for days after today replaces a null count with 0.
							// The earlier branches add the two Integers directly.
							if(pcNum == null) {
								pcNum = 0 ;
							}
							query.setSearchVisitOrigin("APP");
							Integer appNum = visitEventService.countVisitNum(query );
							if(appNum == null) {
								appNum = 0 ;
							}
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}
					// The same list objects are assigned on every pass, so after the loop the
					// model holds the complete lists; the repeated setters do not change the
					// outcome.
					model.setApp(app);
					model.setPc(pc);
					model.setTotal(total);;
					model.setxRoller(xRoller);
					model.setxDates(xDates);
				}
			}else {
				if(operateSearchModel.getSearchWeek()==null) {
					operateSearchModel.setSearchWeek(1);
				}
				// c2 is the same Calendar object as cal, not a copy. Every date change made while
				// walking the week also moves cal, and the setTime just before weekNum is read
				// brings cal back to searchDate.
				Calendar c2 = cal;
				c2.setTime(operateSearchModel.getSearchDate());
				int year = c2.get(Calendar.YEAR);
				int month = c2.get(Calendar.MONTH);
				int maxDayNum = c2.getActualMaximum(Calendar.DAY_OF_MONTH);
				
				c2.set(year, month, 1);
				int weekDay = c2.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				Integer searchWeek = operateSearchModel.getSearchWeek();
				// Suppose the month starts on a Wednesday: weekDay is 3 and banlance is 4.
				// searchWeek 2 gives banWeek 0, day 5, and j=1..7 cover days 6 to 12. searchWeek 3
				// gives banWeek 1, day 12, and days 13 to 19. Values below 2 clamp banWeek to 0,
				// and days past maxDayNum are left out.
				int banWeek = searchWeek - 2 ;
				if(banWeek < 0) {
					banWeek=0;
				}
				int banlance = 7-weekDay ;
				int day = banWeek*7+1 + banlance;
				for(int j = 1;j<=7;j++) {
					int firstDay = day + j;
					if(firstDay<=maxDayNum) {
						query = new VisitEventQuery<>();
						query.setPageSize(-1);
						xRoller.add(String.valueOf(j));
						c2.set(Calendar.DAY_OF_MONTH, firstDay);
						query.setSearchDay(c2.getTime());
						query.setSearchPage(null);
						query.setSearchVisitOrigin("PC");
						Integer pcNum = visitEventService.countVisitNum(query );
						query.setSearchVisitOrigin("APP");
						Integer appNum = visitEventService.countVisitNum(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c2.getTime());
					}
				}
				model.setApp(app);
				model.setPc(pc);
				model.setTotal(total);;
				model.setxRoller(xRoller);
				model.setxDates(xDates);
			}
			cal.setTime(operateSearchModel.getSearchDate());
			// WEEK_OF_MONTH's actual maximum follows cal's Monday-first setting. It is taken for
			// searchDate's month, which is today when the date defaulted, and returned as weekNum.
			int weekNum = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
			model.setWeekNum(weekNum);;
		}else if(searchType==3) {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			int maxDayNum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			query = new VisitEventQuery<>();
			query.setPageSize(-1);
			query.setSearchPage(null);
			for (int i = 1; i <= maxDayNum; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.DAY_OF_MONTH, i);
				query.setSearchDay(cal.getTime());
				query.setSearchVisitOrigin("PC");
				Integer pcNum = visitEventService.countVisitNum(query );
				query.setSearchVisitOrigin("APP");
				Integer appNum = visitEventService.countVisitNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}else {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			query = new VisitEventQuery<>();
			query.setPageSize(-1);
			query.setSearchPage(null);
			for (int i = 1; i <= 12; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.MONTH, i);
				query.setSearchMonth(cal.getTime());
				query.setSearchVisitOrigin("PC");
				Integer pcNum = visitEventService.countVisitNum(query );
				query.setSearchVisitOrigin("APP");
				Integer appNum = visitEventService.countVisitNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}
		return  new JsonSuccessObject(model);
	}
	/**
	 * Uses the same bucket layout as homeVisit, but counts logins through countLoginTimes and
	 * filters by terminal origin instead of visit origin, with no page filter. In the day view
	 * each hour is sent as one searchHour instant rather than a start/end window.
	 */
	@GetMapping("loginTimes")
	@ApiOperation("登陆人次")
	@ApiImplicitParams({
		@ApiImplicitParam(name ="searchType" , value ="维度1日2周3月4年" , paramType="query"),
		@ApiImplicitParam(name ="searchDate" , value ="日期" , paramType="query"),
		@ApiImplicitParam(name ="searchWeek" , value ="第几周" , paramType="query")
	})
	public JsonObject<Object> loginTimes(@ApiIgnore OperateSearchModel operateSearchModel) {
		Integer searchType = operateSearchModel.getSearchType();
		OperateResultModel model = new OperateResultModel();
		LoginEventQuery query = new LoginEventQuery<>();
		if(searchType==1) {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
			}
			//x轴坐标数据
			List<String> xRoller = new ArrayList<>();
			String[] xRollers = {"0:00","1:00","2:00","3:00","4:00","5:00","6:00","7:00","8:00","9:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00"} ;
			xRoller = Arrays.asList(xRollers);
			cal.setTime(operateSearchModel.getSearchDate());
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			// Only HOUR_OF_DAY is set, so each searchHour Date keeps the minute and second of
			// searchDate, or of now when the date defaulted. A new query per hour sets pageSize,
			// origin and hour again.
			for (int i = 0; i <= 23; i++) {
				cal.set(Calendar.HOUR_OF_DAY, i);
				Date time = cal.getTime();
				xDates.add(time);
				query = new LoginEventQuery<>();
				query.setPageSize(-1);
				query.setSearchTerminalOrigin("PC");
				query.setSearchHour(time);
				Integer pcNum = loginEventService.countLoginTimes(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginTimes(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxDates(xDates);
		}else if(searchType==2) {
			// The week view follows homeVisit's two modes: the current Monday-based week when no
			// date is given, otherwise the searchWeek-th week of the date's month counted from the
			// first Monday. Both modes are bounded by the month.
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
				int weekDay = cal.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				int day = cal.get(Calendar.DAY_OF_MONTH);
				
				for (int i = 1; i <= 7; i++) {
					// A clone of today keeps cal untouched across the seven passes, so each day
					// offset is applied to today's date rather than to the previous pass's day.
					Calendar c1 = (Calendar) cal.clone();
					int maxDayNum = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
					query = new LoginEventQuery<>();
					query.setPageSize(-1);
					if( i < weekDay) {
						int banlance = weekDay -i;
						int daynow = day - banlance;
						if(daynow>0) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchTerminalOrigin("PC");
							Integer pcNum = loginEventService.countLoginTimes(query );
							query.setSearchTerminalOrigin("APP");
							Integer appNum = loginEventService.countLoginTimes(query );
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}else if(i == weekDay) {
						xRoller.add(String.valueOf(i));
						query.setSearchDay(c1.getTime());
						query.setSearchTerminalOrigin("PC");
						Integer pcNum = loginEventService.countLoginTimes(query );
						query.setSearchTerminalOrigin("APP");
						Integer appNum = loginEventService.countLoginTimes(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c1.getTime());
					}else {
						int banlance = i - weekDay ;
						int daynow = day + banlance;
						if( daynow <= maxDayNum ) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchTerminalOrigin("PC");
							Integer pcNum = loginEventService.countLoginTimes(query );
							if(pcNum == null) {
								pcNum = 0 ;
							}
							query.setSearchTerminalOrigin("APP");
							Integer appNum = loginEventService.countLoginTimes(query );
							if(appNum == null) {
								appNum = 0 ;
							}
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}
					model.setApp(app);
					model.setPc(pc);
					model.setTotal(total);;
					model.setxRoller(xRoller);
					model.setxDates(xDates);
				}
			}else {
				if(operateSearchModel.getSearchWeek()==null) {
					operateSearchModel.setSearchWeek(1);
				}
				// This is an alias, not a copy, so cal follows the week walk until the setTime
				// before weekNum resets it to searchDate.
				Calendar c2 = cal;
				c2.setTime(operateSearchModel.getSearchDate());
				int year = c2.get(Calendar.YEAR);
				int month = c2.get(Calendar.MONTH);
				int maxDayNum = c2.getActualMaximum(Calendar.DAY_OF_MONTH);
				
				c2.set(year, month, 1);
				int weekDay = c2.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				Integer searchWeek = operateSearchModel.getSearchWeek();
				int banWeek = searchWeek - 2 ;
				if(banWeek < 0) {
					banWeek=0;
				}
				int banlance = 7-weekDay ;
				// The day arithmetic is the same as in homeVisit. A month starting on a Sunday
				// gives weekDay 7 and banlance 0, so searchWeek 2 covers days 2 to 8.
				int day = banWeek*7+1 + banlance;
				for(int j = 1;j<=7;j++) {
					int firstDay = day + j;
					if(firstDay<=maxDayNum) {
						query = new LoginEventQuery<>();
						query.setPageSize(-1);
						xRoller.add(String.valueOf(j));
						c2.set(Calendar.DAY_OF_MONTH, firstDay);
						query.setSearchDay(c2.getTime());
						query.setSearchTerminalOrigin("PC");
						Integer pcNum = loginEventService.countLoginTimes(query );
						query.setSearchTerminalOrigin("APP");
						Integer appNum = loginEventService.countLoginTimes(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c2.getTime());
					}
				}
				model.setApp(app);
				model.setPc(pc);
				model.setTotal(total);;
				model.setxRoller(xRoller);
				model.setxDates(xDates);
			}
			cal.setTime(operateSearchModel.getSearchDate());
			int weekNum = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
			model.setWeekNum(weekNum);;
		}else if(searchType==3) {
			// Month view: one countLoginTimes pair per day. The query object is shared across
			// days, and each pass overwrites searchDay and the origin before calling.
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			int maxDayNum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			for (int i = 1; i <= maxDayNum; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.DAY_OF_MONTH, i);
				query.setSearchDay(cal.getTime());
				query.setSearchTerminalOrigin("PC");
				Integer pcNum = loginEventService.countLoginTimes(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginTimes(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}else {
			// Year view: twelve buckets, each querying the month that cal lands on after MONTH is
			// set to i. Each count is keyed by searchMonth rather than searchDay.
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			for (int i = 1; i <= 12; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.MONTH, i);
				query.setSearchMonth(cal.getTime());
				query.setSearchTerminalOrigin("PC");
				Integer pcNum = loginEventService.countLoginTimes(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginTimes(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}
		return  new JsonSuccessObject(model);
	}
	
	/**
	 * Builds the same buckets as loginTimes with countLoginNum in place of countLoginTimes. For
	 * the same parameters the two endpoints differ only in which login statistic the service
	 * returns per query.
	 */
	@GetMapping("loginNum")
	@ApiOperation("登陆人数")
	@ApiImplicitParams({
		@ApiImplicitParam(name ="searchType" , value ="维度1日2周3月4年" , paramType="query"),
		@ApiImplicitParam(name ="searchDate" , value ="日期" , paramType="query"),
		@ApiImplicitParam(name ="searchWeek" , value ="第几周" , paramType="query")
	})
	public JsonObject<Object> loginNum(@ApiIgnore OperateSearchModel operateSearchModel) {
		Integer searchType = operateSearchModel.getSearchType();
		OperateResultModel model = new OperateResultModel();
		LoginEventQuery query = new LoginEventQuery<>();
		if(searchType==1) {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
			}
			//x轴坐标数据
			List<String> xRoller = new ArrayList<>();
			String[] xRollers = {"0:00","1:00","2:00","3:00","4:00","5:00","6:00","7:00","8:00","9:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00"} ;
			xRoller = Arrays.asList(xRollers);
			cal.setTime(operateSearchModel.getSearchDate());
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			// The day view sends searchHour at each hour of searchDate, keeping its minute and
			// second, together with PC then APP origin on one query.
			for (int i = 0; i <= 23; i++) {
				cal.set(Calendar.HOUR_OF_DAY, i);
				Date time = cal.getTime();
				xDates.add(time);
				query = new LoginEventQuery<>();
				query.setPageSize(-1);
				query.setSearchTerminalOrigin("PC");
				query.setSearchHour(time);
				Integer pcNum = loginEventService.countLoginNum(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxDates(xDates);
		}else if(searchType==2) {
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
				int weekDay = cal.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				int day = cal.get(Calendar.DAY_OF_MONTH);
				
				// This is the current-week mode. Days before the 1st or after the month's last day
				// are skipped, so the labels in xRoller can start above 1 or stop below 7.
				for (int i = 1; i <= 7; i++) {
					Calendar c1 = (Calendar) cal.clone();
					int maxDayNum = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
					query = new LoginEventQuery<>();
					query.setPageSize(-1);
					if( i < weekDay) {
						int banlance = weekDay -i;
						int daynow = day - banlance;
						if(daynow>0) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchTerminalOrigin("PC");
							Integer pcNum = loginEventService.countLoginNum(query );
							query.setSearchTerminalOrigin("APP");
							Integer appNum = loginEventService.countLoginNum(query );
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}else if(i == weekDay) {
						xRoller.add(String.valueOf(i));
						query.setSearchDay(c1.getTime());
						query.setSearchTerminalOrigin("PC");
						Integer pcNum = loginEventService.countLoginNum(query );
						query.setSearchTerminalOrigin("APP");
						Integer appNum = loginEventService.countLoginNum(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c1.getTime());
					}else {
						int banlance = i - weekDay ;
						int daynow = day + banlance;
						if( daynow <= maxDayNum ) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchTerminalOrigin("PC");
							Integer pcNum = loginEventService.countLoginNum(query );
							if(pcNum == null) {
								pcNum = 0 ;
							}
							query.setSearchTerminalOrigin("APP");
							Integer appNum = loginEventService.countLoginNum(query );
							if(appNum == null) {
								appNum = 0 ;
							}
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}
					model.setApp(app);
					model.setPc(pc);
					model.setTotal(total);;
					model.setxRoller(xRoller);
					model.setxDates(xDates);
				}
			}else {
				if(operateSearchModel.getSearchWeek()==null) {
					operateSearchModel.setSearchWeek(1);
				}
				Calendar c2 = cal;
				c2.setTime(operateSearchModel.getSearchDate());
				int year = c2.get(Calendar.YEAR);
				int month = c2.get(Calendar.MONTH);
				int maxDayNum = c2.getActualMaximum(Calendar.DAY_OF_MONTH);
				
				// Moving the shared calendar to the 1st gives the weekday the month starts on, and
				// that weekday anchors the first-Monday arithmetic below.
				c2.set(year, month, 1);
				int weekDay = c2.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				Integer searchWeek = operateSearchModel.getSearchWeek();
				int banWeek = searchWeek - 2 ;
				if(banWeek < 0) {
					banWeek=0;
				}
				int banlance = 7-weekDay ;
				int day = banWeek*7+1 + banlance;
				for(int j = 1;j<=7;j++) {
					int firstDay = day + j;
					if(firstDay<=maxDayNum) {
						query = new LoginEventQuery<>();
						query.setPageSize(-1);
						xRoller.add(String.valueOf(j));
						c2.set(Calendar.DAY_OF_MONTH, firstDay);
						query.setSearchDay(c2.getTime());
						query.setSearchTerminalOrigin("PC");
						Integer pcNum = loginEventService.countLoginNum(query );
						query.setSearchTerminalOrigin("APP");
						Integer appNum = loginEventService.countLoginNum(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c2.getTime());
					}
				}
				model.setApp(app);
				model.setPc(pc);
				model.setTotal(total);;
				model.setxRoller(xRoller);
				model.setxDates(xDates);
			}
			cal.setTime(operateSearchModel.getSearchDate());
			int weekNum = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
			model.setWeekNum(weekNum);;
		}else if(searchType==3) {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			int maxDayNum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			// Each day of the month gets one PC and one APP countLoginNum call on the reused
			// query.
			for (int i = 1; i <= maxDayNum; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.DAY_OF_MONTH, i);
				query.setSearchDay(cal.getTime());
				query.setSearchTerminalOrigin("PC");
				Integer pcNum = loginEventService.countLoginNum(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}else {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			for (int i = 1; i <= 12; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.MONTH, i);
				query.setSearchMonth(cal.getTime());
				query.setSearchTerminalOrigin("PC");
				Integer pcNum = loginEventService.countLoginNum(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}
		return  new JsonSuccessObject(model);
	}
	
	/**
	 * Issues the same countLoginNum queries as loginNum for every dimension and mode, so for the
	 * same parameters it returns the same series.
	 */
	@GetMapping("onLineNum")
	@ApiOperation("在线人数")
	@ApiImplicitParams({
		@ApiImplicitParam(name ="searchType" , value ="维度1日2周3月4年" , paramType="query"),
		@ApiImplicitParam(name ="searchDate" , value ="日期" , paramType="query"),
		@ApiImplicitParam(name ="searchWeek" , value ="第几周" , paramType="query")
	})
	public JsonObject<Object> onLineNum(@ApiIgnore OperateSearchModel operateSearchModel) {
		Integer searchType = operateSearchModel.getSearchType();
		OperateResultModel model = new OperateResultModel();
		LoginEventQuery query = new LoginEventQuery<>();
		if(searchType==1) {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
			}
			//x轴坐标数据
			List<String> xRoller = new ArrayList<>();
			String[] xRollers = {"0:00","1:00","2:00","3:00","4:00","5:00","6:00","7:00","8:00","9:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00"} ;
			xRoller = Arrays.asList(xRollers);
			cal.setTime(operateSearchModel.getSearchDate());
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			// Twenty-four hourly buckets of searchDate; each hour gets its own query carrying
			// searchHour and the origin.
			for (int i = 0; i <= 23; i++) {
				cal.set(Calendar.HOUR_OF_DAY, i);
				Date time = cal.getTime();
				xDates.add(time);
				query = new LoginEventQuery<>();
				query.setPageSize(-1);
				query.setSearchTerminalOrigin("PC");
				query.setSearchHour(time);
				Integer pcNum = loginEventService.countLoginNum(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxDates(xDates);
		}else if(searchType==2) {
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
				int weekDay = cal.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				int day = cal.get(Calendar.DAY_OF_MONTH);
				
				// Current-week mode, with a cloned calendar per weekday; null counts are replaced
				// with 0 only for the days after today.
				for (int i = 1; i <= 7; i++) {
					Calendar c1 = (Calendar) cal.clone();
					int maxDayNum = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
					query = new LoginEventQuery<>();
					query.setPageSize(-1);
					if( i < weekDay) {
						int banlance = weekDay -i;
						int daynow = day - banlance;
						if(daynow>0) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchTerminalOrigin("PC");
							Integer pcNum = loginEventService.countLoginNum(query );
							query.setSearchTerminalOrigin("APP");
							Integer appNum = loginEventService.countLoginNum(query );
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}else if(i == weekDay) {
						xRoller.add(String.valueOf(i));
						query.setSearchDay(c1.getTime());
						query.setSearchTerminalOrigin("PC");
						Integer pcNum = loginEventService.countLoginNum(query );
						query.setSearchTerminalOrigin("APP");
						Integer appNum = loginEventService.countLoginNum(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c1.getTime());
					}else {
						int banlance = i - weekDay ;
						int daynow = day + banlance;
						if( daynow <= maxDayNum ) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							query.setSearchDay(c1.getTime());
							query.setSearchTerminalOrigin("PC");
							Integer pcNum = loginEventService.countLoginNum(query );
							if(pcNum == null) {
								pcNum = 0 ;
							}
							query.setSearchTerminalOrigin("APP");
							Integer appNum = loginEventService.countLoginNum(query );
							if(appNum == null) {
								appNum = 0 ;
							}
							Integer totalNum = pcNum + appNum;
							total.add(totalNum.toString());
							pc.add(pcNum.toString());
							app.add(appNum.toString());
							xDates.add(c1.getTime());
						}
					}
					model.setApp(app);
					model.setPc(pc);
					model.setTotal(total);;
					model.setxRoller(xRoller);
					model.setxDates(xDates);
				}
			}else {
				if(operateSearchModel.getSearchWeek()==null) {
					operateSearchModel.setSearchWeek(1);
				}
				Calendar c2 = cal;
				c2.setTime(operateSearchModel.getSearchDate());
				int year = c2.get(Calendar.YEAR);
				int month = c2.get(Calendar.MONTH);
				int maxDayNum = c2.getActualMaximum(Calendar.DAY_OF_MONTH);
				
				c2.set(year, month, 1);
				int weekDay = c2.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				Integer searchWeek = operateSearchModel.getSearchWeek();
				int banWeek = searchWeek - 2 ;
				if(banWeek < 0) {
					banWeek=0;
				}
				int banlance = 7-weekDay ;
				// For a month starting on a Monday, weekDay 1 and banlance 6 give day 7 for
				// searchWeek 2, so days 8 to 14 are counted.
				int day = banWeek*7+1 + banlance;
				for(int j = 1;j<=7;j++) {
					int firstDay = day + j;
					if(firstDay<=maxDayNum) {
						query = new LoginEventQuery<>();
						query.setPageSize(-1);
						xRoller.add(String.valueOf(j));
						c2.set(Calendar.DAY_OF_MONTH, firstDay);
						query.setSearchDay(c2.getTime());
						query.setSearchTerminalOrigin("PC");
						Integer pcNum = loginEventService.countLoginNum(query );
						query.setSearchTerminalOrigin("APP");
						Integer appNum = loginEventService.countLoginNum(query );
						Integer totalNum = pcNum + appNum;
						total.add(totalNum.toString());
						pc.add(pcNum.toString());
						app.add(appNum.toString());
						xDates.add(c2.getTime());
					}
				}
				model.setApp(app);
				model.setPc(pc);
				model.setTotal(total);;
				model.setxRoller(xRoller);
				model.setxDates(xDates);
			}
			cal.setTime(operateSearchModel.getSearchDate());
			int weekNum = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
			model.setWeekNum(weekNum);;
		}else if(searchType==3) {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			int maxDayNum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			for (int i = 1; i <= maxDayNum; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.DAY_OF_MONTH, i);
				query.setSearchDay(cal.getTime());
				query.setSearchTerminalOrigin("PC");
				Integer pcNum = loginEventService.countLoginNum(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}else {
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			// Twelve month buckets; the origin and searchMonth are overwritten on the shared query
			// before each call.
			for (int i = 1; i <= 12; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.MONTH, i);
				query.setSearchMonth(cal.getTime());
				query.setSearchTerminalOrigin("PC");
				Integer pcNum = loginEventService.countLoginNum(query );
				query.setSearchTerminalOrigin("APP");
				Integer appNum = loginEventService.countLoginNum(query );
				Integer totalNum = pcNum + appNum;
				total.add(totalNum.toString());
				pc.add(pcNum.toString());
				app.add(appNum.toString());
				xDates.add(cal.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}
		return  new JsonSuccessObject(model);
	}
	
	/**
	 * Sums online duration per day or month from raw LoginEvent records instead of a count query.
	 * The day view (searchType 1) returns an empty success object. Events of type "LOGIN" are
	 * measured up to a cut-off, and other events from their start (or midnight) to their end (or
	 * the next midnight). Each duration is taken in whole hours by integer division, divided by
	 * 24.0 and formatted to two decimals.
	 */
	@GetMapping("onLineLearnHour")
	@ApiOperation("在线时长")
	@ApiImplicitParams({
		@ApiImplicitParam(name ="searchType" , value ="维度1日2周3月4年" , paramType="query"),
		@ApiImplicitParam(name ="searchDate" , value ="日期" , paramType="query"),
		@ApiImplicitParam(name ="searchWeek" , value ="第几周" , paramType="query")
	})
	public JsonObject<Object> onLineLearnHour(@ApiIgnore OperateSearchModel operateSearchModel) {
		Integer searchType = operateSearchModel.getSearchType();
		OperateResultModel model = new OperateResultModel();
		LoginEventQuery query = new LoginEventQuery<>();
		// sdfDay formats only the day of the month. Event dates are therefore matched to a bucket
		// by day number alone; month and year are not compared.
		SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
		if(searchType==1) {
			return new JsonSuccessObject();
		}else if(searchType==2) {
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			
			if(operateSearchModel.getSearchDate()==null) {
				operateSearchModel.setSearchDate(cal.getTime());
				int weekDay = cal.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				int day = cal.get(Calendar.DAY_OF_MONTH);
				
				for (int i = 1; i <= 7; i++) {
					Calendar c1 = (Calendar) cal.clone();
					int maxDayNum = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
					query = new LoginEventQuery<>();
					query.setPageSize(-1);
					if( i < weekDay) {
						int banlance = weekDay -i;
						int daynow = day - banlance;
						if(daynow>0) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							// c1 moves to midnight of daynow, so date is the start of that day. It
							// is both the default start for events that began earlier and the
							// xDates entry for the bucket.
							c1.set(Calendar.HOUR_OF_DAY, 00);
							c1.set(Calendar.MINUTE, 00);
							c1.set(Calendar.SECOND, 00);
							Date date = c1.getTime();
							query.setSearchDay(c1.getTime());
							query.setSearchTerminalOrigin("PC");
							List<LoginEvent> listLoginEventpc = loginEventService.listLoginEvent(query);
							double pcCount = 0;
							for ( LoginEvent loginEvent : listLoginEventpc) {
								Date eventDate = loginEvent.getEventDate();
								Date eventDateEnd = loginEvent.getEventDateEnd();
								String eventType = loginEvent.getEventType();
								// A LOGIN at 06:30 on the bucket day gives a of 6.5 hours in
								// milliseconds, b of 6 and c of 0.25, so 24.0 - 0.25 = 23.75 is
								// added. A LOGIN whose start day differs from daynow adds 24.0.
								// LOGIN events then skip the closed-event arithmetic through
								// continue.
								Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
								if(eventType.equals("LOGIN")) {
									if(daynow == dayStart) {
										long a = eventDate.getTime() - date.getTime();
										long b = a / (1000 * 60 * 60);
										double c = b/24.0 ;
										double d = 24.0-c;
										pcCount+=d;
									}else {
										pcCount+=24.0;
									}
									continue;
								}
								// For other events, the start is the event start if it began on
								// daynow, otherwise midnight. The end is the event end if it ended
								// on daynow; otherwise it is the next midnight, or 23:59:59 when
								// daynow is the month's last day. An event from 10:00 to 13:45 on
								// the same day gives 3 whole hours and adds 3/24.0 = 0.125.
								Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
								Date startDate = null;
								if(daynow == dayStart) {
									startDate = eventDate;
								}else {
									startDate = date;
								}
								Date endDate = null;
								if(daynow == dayEnd) {
									endDate = eventDateEnd;
								}else {
									if(daynow == maxDayNum) {
										c1.set(Calendar.HOUR_OF_DAY, 23);
										c1.set(Calendar.MINUTE, 59);
										c1.set(Calendar.SECOND, 59);
										endDate = c1.getTime();
									}else {
										// Setting DAY_OF_MONTH to daynow+1 moves c1 itself. Its
										// hour is still 0 from the earlier reset, so endDate is
										// the midnight after daynow. date was captured before this
										// move, so xDates still gets the bucket's own midnight.
										c1.set(Calendar.DAY_OF_MONTH, daynow+1);
										endDate = c1.getTime();
									}
								}
								long a = endDate.getTime() - startDate.getTime();
								long b = a / (1000 * 60 * 60);
								double c = b/24.0 ;
								pcCount += c;
							}
							query.setSearchTerminalOrigin("APP");
							List<LoginEvent> listLoginEventapp = loginEventService.listLoginEvent(query);
							double appCount = 0;
							for ( LoginEvent  loginEvent: listLoginEventapp) {
								Date eventDate = loginEvent.getEventDate();
								Date eventDateEnd = loginEvent.getEventDateEnd();
								String eventType = loginEvent.getEventType();
								
								Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
								if(eventType.equals("LOGIN")) {
									if(daynow == dayStart) {
										long a = eventDate.getTime() - date.getTime();
										long b = a / (1000 * 60 * 60);
										double c = b/24.0 ;
										double d = 24.0-c;
										appCount+=d;
									}else {
										appCount+=24.0;
									}
									continue;
								}
								Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
								Date startDate = null;
								if(daynow == dayStart) {
									startDate = eventDate;
								}else {
									startDate = date;
								}
								Date endDate = null;
								if(daynow == dayEnd) {
									endDate = eventDateEnd;
								}else {
									// The APP loop has no month-end case and always sets daynow+1.
									// On the last day of the month the lenient calendar rolls that
									// into the 1st of the next month.
									c1.set(Calendar.DAY_OF_MONTH, daynow+1);
									endDate = c1.getTime();
								}
								long a = endDate.getTime() - startDate.getTime();
								long b = a / (1000 * 60 * 60);
								double c = b/24.0 ;
								appCount += c;
							}
							double totalCount = pcCount+appCount;
							String totalNum = String.format("%.2f", totalCount);
							String pcNum = String.format("%.2f", pcCount);
							String appNum = String.format("%.2f", appCount);
							total.add(totalNum);
							pc.add(pcNum);
							app.add(appNum);
							xDates.add(date);
						}
					}else if(i == weekDay) {
						// Here date is the current instant (c1 is an unchanged clone of now) and
						// date0 is today's midnight. query takes the date before the time is
						// zeroed. LOGIN events are measured up to now, from their start if it
						// falls on today and from midnight otherwise. At 15:40 a LOGIN from 09:10
						// gives a of 6h30m and b of 6, so 0.25 is added.
						xRoller.add(String.valueOf(i));
						Date date = c1.getTime();
						query.setSearchDay(c1.getTime());
						query.setSearchTerminalOrigin("PC");
						c1.set(Calendar.HOUR_OF_DAY, 00);
						c1.set(Calendar.MINUTE, 00);
						c1.set(Calendar.SECOND, 00);
						Date date0= c1.getTime();
						List<LoginEvent> listLoginEventpc = loginEventService.listLoginEvent(query);
						double pcCount = 0;
						for (LoginEvent loginEvent : listLoginEventpc) {
							Date eventDate = loginEvent.getEventDate();
							Date eventDateEnd = loginEvent.getEventDateEnd();
							String eventType = loginEvent.getEventType();
							
							Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
							if(eventType.equals("LOGIN")) {
								if(dayStart == day) {
									long a = date.getTime() - eventDate.getTime();
									long b = a / (1000 * 60 * 60);
									double c = b/24.0 ;
									pcCount += c;
								}else {
									long a = date.getTime() - date0.getTime();
									long b = a / (1000 * 60 * 60);
									double c = b/24.0 ;
									pcCount += c;
								}
								continue;
							}
							// Closed events seen today run from their start (or date0) to their
							// recorded end, with no clipping at midnight, since the end is always
							// eventDateEnd.
							Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
							Date startDate = null;
							if(dayStart == day) {
								startDate = eventDate;
							}else {
								startDate = date0;
							}
							Date endDate = eventDateEnd;
							long a = endDate.getTime() - startDate.getTime();
							long b = a / (1000 * 60 * 60);
							double c = b/24.0 ;
							pcCount += c;
						}
						query.setSearchTerminalOrigin("APP");
						List<LoginEvent> listLoginEventapp = loginEventService.listLoginEvent(query);
						double appCount = 0;
						for (LoginEvent loginEvent : listLoginEventapp) {
							Date eventDate = loginEvent.getEventDate();
							Date eventDateEnd = loginEvent.getEventDateEnd();
							String eventType = loginEvent.getEventType();
							
							Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
							if(eventType.equals("LOGIN")) {
								if(dayStart == day) {
									long a = date.getTime() - eventDate.getTime();
									long b = a / (1000 * 60 * 60);
									double c = b/24.0 ;
									appCount += c;
								}else {
									long a = date.getTime() - date0.getTime();
									long b = a / (1000 * 60 * 60);
									double c = b/24.0 ;
									appCount += c;
								}
								continue;
							}
							Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
							Date startDate = null;
							if(dayStart == day) {
								startDate = eventDate;
							}else {
								startDate = date0;
							}
							Date endDate = eventDateEnd;
							long a = endDate.getTime() - startDate.getTime();
							long b = a / (1000 * 60 * 60);
							double c = b/24.0 ;
							appCount += c;
						}
						double totalCount = pcCount+appCount;
						String totalNum = String.format("%.2f", totalCount);
						String pcNum = String.format("%.2f", pcCount);
						String appNum = String.format("%.2f", appCount);
						total.add(totalNum);
						pc.add(pcNum);
						app.add(appNum);
						xDates.add(date);
					}else {
						int banlance = i - weekDay ;
						int daynow = day + banlance;
						if( daynow <= maxDayNum ) {
							xRoller.add(String.valueOf(i));
							c1.set(Calendar.DAY_OF_MONTH, daynow);
							// Days after today are filled with "0.00" without a service call,
							// which keeps the weekday layout within the month.
							total.add("0.00");
							pc.add("0.00");
							app.add("0.00");
							xDates.add(c1.getTime());
						}
					}
					model.setApp(app);
					model.setPc(pc);
					model.setTotal(total);;
					model.setxRoller(xRoller);
					model.setxDates(xDates);
				}
			}else {
				if(operateSearchModel.getSearchWeek()==null) {
					operateSearchModel.setSearchWeek(1);
				}
				// Mode with a searchDate. setSearchDay reads c2 before its time is zeroed, and
				// date0 is then that day's midnight. LOGIN and closed events follow the same rules
				// as the past days of the current-week mode. The month-end cap at 23:59:59 applies
				// to both PC and APP here.
				Calendar c2 = cal;
				c2.setTime(operateSearchModel.getSearchDate());
				int year = c2.get(Calendar.YEAR);
				int month = c2.get(Calendar.MONTH);
				int maxDayNum = c2.getActualMaximum(Calendar.DAY_OF_MONTH);
				
				c2.set(year, month, 1);
				int weekDay = c2.get( Calendar.DAY_OF_WEEK )-1;
				if(weekDay == 0) {
					weekDay = 7;
				}
				Integer searchWeek = operateSearchModel.getSearchWeek();
				int banWeek = searchWeek - 2 ;
				if(banWeek < 0) {
					banWeek=0;
				}
				int banlance = 7-weekDay ;
				int day = banWeek*7+1 + banlance;
				for(int j = 1;j<=7;j++) {
					int firstDay = day + j;
					if(firstDay<=maxDayNum) {
						query = new LoginEventQuery<>();
						query.setPageSize(-1);
						xRoller.add(String.valueOf(j));
						c2.set(Calendar.DAY_OF_MONTH, firstDay);
						query.setSearchDay(c2.getTime());
						query.setSearchTerminalOrigin("PC");
						c2.set(Calendar.HOUR_OF_DAY, 00);
						c2.set(Calendar.MINUTE, 00);
						c2.set(Calendar.SECOND, 00);
						Date date0= c2.getTime();
						List<LoginEvent> listLoginEventpc = loginEventService.listLoginEvent(query);
						double pcCount = 0;
						for (LoginEvent loginEvent : listLoginEventpc) {
							Date eventDate = loginEvent.getEventDate();
							Date eventDateEnd = loginEvent.getEventDateEnd();
							String eventType = loginEvent.getEventType();
							
							Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
							if(eventType.equals("LOGIN")) {
								if(firstDay == dayStart) {
									long a = eventDate.getTime() - date0.getTime();
									long b = a / (1000 * 60 * 60);
									double c = b/24.0 ;
									double d = 24.0-c;
									pcCount+=d;
								}else {
									pcCount+=24.0;
								}
								continue;
							}
							Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
							Date startDate = null;
							if(firstDay == dayStart) {
								startDate = eventDate;
							}else {
								startDate = date0;
							}
							Date endDate = null;
							if(firstDay == dayEnd) {
								endDate = eventDateEnd;
							}else {
								if(firstDay == maxDayNum) {
									c2.set(Calendar.HOUR_OF_DAY, 23);
									c2.set(Calendar.MINUTE, 59);
									c2.set(Calendar.SECOND, 59);
									endDate = c2.getTime();
								}else {
									// Moving c2 to firstDay+1 changes the shared calendar. The
									// next j sets DAY_OF_MONTH again, so the next bucket starts
									// from its own day, and the setTime before weekNum resets cal.
									c2.set(Calendar.DAY_OF_MONTH, firstDay+1);
									endDate = c2.getTime();
								}
							}
							long a = endDate.getTime() - startDate.getTime();
							long b = a / (1000 * 60 * 60);
							double c = b/24.0 ;
							pcCount += c;
						}
						query.setSearchTerminalOrigin("APP");
						List<LoginEvent> listLoginEventapp = loginEventService.listLoginEvent(query);
						double appCount = 0;
						for (LoginEvent loginEvent : listLoginEventapp) {
							Date eventDate = loginEvent.getEventDate();
							Date eventDateEnd = loginEvent.getEventDateEnd();
							String eventType = loginEvent.getEventType();
							Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
							if(eventType.equals("LOGIN")) {
								if(firstDay == dayStart) {
									long a = eventDate.getTime() - date0.getTime();
									long b = a / (1000 * 60 * 60);
									double c = b/24.0 ;
									double d = 24.0-c;
									appCount+=d;
								}else {
									appCount+=24.0;
								}
								continue;
							}
							Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
							Date startDate = null;
							if(firstDay == dayStart) {
								startDate = eventDate;
							}else {
								startDate = date0;
							}
							Date endDate = null;
							if(firstDay == dayEnd) {
								endDate = eventDateEnd;
							}else {
								if(firstDay == maxDayNum) {
									c2.set(Calendar.HOUR_OF_DAY, 23);
									c2.set(Calendar.MINUTE, 59);
									c2.set(Calendar.SECOND, 59);
									endDate = c2.getTime();
								}else {
									c2.set(Calendar.DAY_OF_MONTH, firstDay+1);
									endDate = c2.getTime();
								}
							}
							long a = endDate.getTime() - startDate.getTime();
							long b = a / (1000 * 60 * 60);
							double c = b/24.0 ;
							appCount += c;
						}
						double totalCount = pcCount+appCount;
						String totalNum = String.format("%.2f", totalCount);
						String pcNum = String.format("%.2f", pcCount);
						String appNum = String.format("%.2f", appCount);
						total.add(totalNum);
						pc.add(pcNum);
						app.add(appNum);
						xDates.add(c2.getTime());
					}
				}
				model.setApp(app);
				model.setPc(pc);
				model.setTotal(total);;
				model.setxRoller(xRoller);
				model.setxDates(xDates);
			}
			cal.setTime(operateSearchModel.getSearchDate());
			int weekNum = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
			model.setWeekNum(weekNum);
		}else if(searchType==3) {
			// Month view: one bucket per day of searchDate's month, using the same LOGIN and
			// closed-event rules with i as the bucket day. The query is reused, and searchDay is
			// taken before cal's time is zeroed for date0.
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			int maxDayNum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			for (int i = 1; i <= maxDayNum; i++) {
				xRoller.add(String.valueOf(i));
				cal.set(Calendar.DAY_OF_MONTH, i);
				query.setSearchDay(cal.getTime());
				query.setSearchTerminalOrigin("PC");
				cal.set(Calendar.HOUR_OF_DAY, 00);
				cal.set(Calendar.MINUTE, 00);
				cal.set(Calendar.SECOND, 00);
				Date date0 = cal.getTime();
				List<LoginEvent> listLoginEventpc = loginEventService.listLoginEvent(query);
				double pcCount = 0;
				for (LoginEvent loginEvent : listLoginEventpc) {
					Date eventDate = loginEvent.getEventDate();
					Date eventDateEnd = loginEvent.getEventDateEnd();
					String eventType = loginEvent.getEventType();
					
					Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
					if(eventType.equals("LOGIN")) {
						if(i == dayStart) {
							long a = eventDate.getTime() - date0.getTime();
							long b = a / (1000 * 60 * 60);
							double c = b/24.0 ;
							double d = 24.0-c;
							pcCount+=d;
						}else {
							pcCount+=24.0;
						}
						continue;
					}
					Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
					Date startDate = null;
					if(i == dayStart) {
						startDate = eventDate;
					}else {
						startDate = date0;
					}
					Date endDate = null;
					if(i == dayEnd) {
						endDate = eventDateEnd;
					}else {
						// On the month's last day an event that has not ended is cut at 23:59:59
						// instead of rolling into the next month. Otherwise cal moves to i+1, and
						// the next pass sets DAY_OF_MONTH back to its own day.
						if(i == maxDayNum) {
							cal.set(Calendar.HOUR_OF_DAY, 23);
							cal.set(Calendar.MINUTE, 59);
							cal.set(Calendar.SECOND, 59);
							endDate = cal.getTime();
						}else {
							cal.set(Calendar.DAY_OF_MONTH, i+1);
							endDate = cal.getTime();
						}
					}
					long a = endDate.getTime() - startDate.getTime();
					long b = a / (1000 * 60 * 60);
					double c = b/24.0 ;
					pcCount += c;
				}
				query.setSearchTerminalOrigin("APP");
				List<LoginEvent> listLoginEventapp = loginEventService.listLoginEvent(query);
				double appCount = 0;
				for (LoginEvent loginEvent : listLoginEventapp) {
					Date eventDate = loginEvent.getEventDate();
					Date eventDateEnd = loginEvent.getEventDateEnd();
					String eventType = loginEvent.getEventType();
					Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
					if(eventType.equals("LOGIN")) {
						if(i == dayStart) {
							long a = eventDate.getTime() - date0.getTime();
							long b = a / (1000 * 60 * 60);
							double c = b/24.0 ;
							double d = 24.0-c;
							appCount+=d;
						}else {
							appCount+=24.0;
						}
						continue;
					}
					Integer dayEnd = Integer.parseInt(sdfDay.format(eventDateEnd));
					Date startDate = null;
					if(i == dayStart) {
						startDate = eventDate;
					}else {
						startDate = date0;
					}
					Date endDate = null;
					if(i == dayEnd) {
						endDate = eventDateEnd;
					}else {
						if(i == maxDayNum) {
							cal.set(Calendar.HOUR_OF_DAY, 23);
							cal.set(Calendar.MINUTE, 59);
							cal.set(Calendar.SECOND, 59);
							endDate = cal.getTime();
						}else {
							cal.set(Calendar.DAY_OF_MONTH, i+1);
							endDate = cal.getTime();
						}
					}
					long a = endDate.getTime() - startDate.getTime();
					long b = a / (1000 * 60 * 60);
					double c = b/24.0 ;
					appCount += c;
				}
				double totalCount = pcCount+appCount;
				String totalNum = String.format("%.2f", totalCount);
				String pcNum = String.format("%.2f", pcCount);
				String appNum = String.format("%.2f", appCount);
				total.add(totalNum);
				pc.add(pcNum);
				app.add(appNum);
				// xDates takes date0, the bucket's midnight, captured before any event moved cal
				// forward.
				xDates.add(date0);
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}else {
			// Year view. c1 aliases cal, so the MONTH change for bucket i is visible through both
			// names. LOGIN events are measured from their start up to cal's current instant, the
			// month-shifted date; other events run from start to end. Both use whole hours divided
			// by 24.0, with no per-day clipping.
			Calendar cal = Calendar.getInstance();
			if(operateSearchModel.getSearchDate()!=null) {
				cal.setTime(operateSearchModel.getSearchDate());
			}
			List<String> xRoller = new ArrayList<>();
			
			List<String> total = new ArrayList<>();
			List<String> pc = new ArrayList<>();
			List<String> app = new ArrayList<>();
			List<Date> xDates = new ArrayList<>();
			query = new LoginEventQuery<>();
			query.setPageSize(-1);
			for (int i = 1; i <= 12; i++) {
				Calendar c1 = cal;
				xRoller.add(String.valueOf(i));
				c1.set(Calendar.MONTH, i);
				query.setSearchMonth(c1.getTime());
				query.setSearchTerminalOrigin("PC");
				List<LoginEvent> listLoginEventpc = loginEventService.listLoginEvent(query);
				double pcCount = 0;
				for (LoginEvent  loginEvent : listLoginEventpc) {
					Date eventDate = loginEvent.getEventDate();
					Date eventDateEnd = loginEvent.getEventDateEnd();
					String eventType = loginEvent.getEventType();
					Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
					if(eventType.equals("LOGIN")) {
						Date time = cal.getTime();
						long a = time.getTime() - eventDate.getTime();
						long b = a / (1000 * 60 * 60);
						double c = b/24.0 ;
						pcCount += c;
					}else {
						long a = eventDateEnd.getTime() - eventDate.getTime();
						long b = a / (1000 * 60 * 60);
						double c = b/24.0 ;
						pcCount += c;
					}
				}
				query.setSearchTerminalOrigin("APP");
				List<LoginEvent> listLoginEventapp = loginEventService.listLoginEvent(query);
				double appCount = 0;
				for (LoginEvent loginEvent : listLoginEventapp) {
					Date eventDate = loginEvent.getEventDate();
					Date eventDateEnd = loginEvent.getEventDateEnd();
					String eventType = loginEvent.getEventType();
					Integer dayStart = Integer.parseInt(sdfDay.format(eventDate));;
					if(eventType.equals("LOGIN")) {
						 Date time = cal.getTime();
						long a = time.getTime() - eventDate.getTime();
						long b = a / (1000 * 60 * 60);
						double c = b/24.0 ;
						appCount += c;
					}else {
						long a = eventDateEnd.getTime() - eventDate.getTime();
						long b = a / (1000 * 60 * 60);
						double c = b/24.0 ;
						appCount += c;
					}
				}
				double totalCount = pcCount+appCount;
				String totalNum = String.format("%.2f", totalCount);
				String pcNum = String.format("%.2f", pcCount);
				String appNum = String.format("%.2f", appCount);
				total.add(totalNum);
				pc.add(pcNum);
				app.add(appNum);
				xDates.add(c1.getTime());
			}
			model.setApp(app);
			model.setPc(pc);
			model.setTotal(total);;
			model.setxRoller(xRoller);
			model.setxDates(xDates);
		}
		return  new JsonSuccessObject(model);
	}
	
	/**
	 * Builds export rows in three stages. First it turns the comparison list into a user query
	 * plus a year list and three hour rules. Next it derives a user ID list per year by combining
	 * the base list with each rule's IDs. Last it looks up each user's profile and hours. The
	 * scope header is required and goes on the query as the include scope.
	 */
	@PostMapping("/UserLHExport")
	@ApiOperation("人员学时信息导出")
	@ApiImplicitParams({
		
	})
	public JsonObject<Object>  UserLHExport(@ApiIgnore UserLHSearchModel model,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode ) {
		//解析查询条件
		List<UserLHComparModel> list = model.getList();
		String[] searchYears = new String[0];
		// These two fixed code arrays are added to a positionClass filter when it contains the
		// marker values "AlwaysHelp" or "PlaceClassDown". The markers themselves stay in the list
		// beside the added codes.
		String[] alwaysHelp = {"DL_3","DL_2","DL_1","DL_6","DL_5","DL_4","DL_91","DL_92","DL_E","DL_F"};
		String[] placeClassDown = {"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94","DL_99","DL_95","DL_96","DL_9","DL_90","DL_98","DL_89","DL_97","DL_C","DL_A","DL_B"};
		// Dictionary type "1" supplies code-to-name pairs. A later duplicate code replaces the
		// earlier name in dictMap, which the rows use to show position-class names.
		DictData listDict2 = msBasicFeignClient.listDict("1", -1);
		List<Dict> data2 = listDict2.getData();
		Map<String,String> dictMap  = new HashMap<>();
		data2.stream().forEach(dictpositionClass ->{
			String s = dictMap.put(dictpositionClass.getDictCode(), dictpositionClass.getDictName());
		});
		UserLHExportQuery query = new UserLHExportQuery<>();
		query.setSearchScopeCodeInclude(scopeCode);
		// Conditions are keyed by their searchType, so only one condition per type is used. If two
		// share a type, the later one in the list wins.
		Map<String,UserLHComparModel> map = new HashMap<>(); 
		// Each of the three hour rules keeps four things: a flag for whether the condition is
		// present, a relation (1 intersects and 2 unions, as applied in the year loop), a rule,
		// and the parsed bounds. Rule 1 means a two-value range from searchValues; any other rule
		// reads a single searchValue and leaves the second bound null.
		boolean outJobLHBoolean = false;
		Integer outJobLHRelation = null;
		Integer outJobLHRule = null;
		Integer outJobLHone = null;
		Integer outJobLHtwo = null;
		boolean onJobLHBoolean = false;
		Integer onJobLHRelation = null;
		Integer onJobLHRule = null;
		Integer onJobLHone = null;
		Integer onJobLHtwo = null;
		boolean onlineJobLHBoolean = false;
		Integer onlineJobLHRelation = null;
		Integer onlineJobLHRule = null;
		Integer onlineJobLHone = null;
		Integer onlineJobLHtwo = null;
		//查询条件集合
		if(list!=null && !list.isEmpty()) {
			list.stream().forEach(userLHComparModel1 ->{
				UserLHComparModel model1 = map.put(userLHComparModel1.getSearchType(), userLHComparModel1);
			});
			UserLHComparModel userLHComparModel = map.get("positionClass");
			//判断职务类别
			if(userLHComparModel != null) {
				String[] positionClasses = userLHComparModel.getSearchValues();
				if(positionClasses != null && positionClasses.length>0) {
					List<String> positionClassList = Arrays.asList(positionClasses);
					//判断不忙不帮
					if(positionClassList.contains("AlwaysHelp")) {
						List<String> asList = new ArrayList<>();
						for (String string : positionClassList) {
							asList.add(string);
						}
						for (String string : alwaysHelp) {
							asList.add(string);
						}
						positionClassList = new ArrayList<>();
						positionClassList = asList;
					}
					if(positionClassList.contains("PlaceClassDown")) {
						List<String> asList = new ArrayList<>();
						for (String string : positionClassList) {
							asList.add(string);
						}
						for (String string : placeClassDown) {
							asList.add(string);
						}
						positionClassList = new ArrayList<>();
						positionClassList = asList;
					}
					query.setSearchPositionClasses(positionClassList.toArray(new String[0]));
					query.setRelationPositionClasses((userLHComparModel.getSearchRelation()));
				}
			}
			//判断组织机构
			UserLHComparModel userLHComparModel2 = map.get("orgName");
			if(userLHComparModel2 != null) {
				query.setSearchDeptIDs(userLHComparModel2.getSearchValues());
				query.setRelationDeptIDs((userLHComparModel2.getSearchRelation()));
			}
			//判断年份
			UserLHComparModel userLHComparModel3 = map.get("year");
			// Explicit year values are used as given. Empty values, a missing year condition, or
			// an empty condition list all fall back to every name in dictionary type "9".
			if(userLHComparModel3 != null) {
				String[] searchValues = userLHComparModel3.getSearchValues();
				if(searchValues != null && searchValues.length>0) {
					searchYears = searchValues;
				}else {
					//值全部年份
					DictData listDicts = msBasicFeignClient.listDict("9", -1);
					List<Dict> datas = listDicts.getData();
					List<String> dictCodes = datas.stream().map(dict2 ->dict2.getDictName()).collect(Collectors.toList());
					searchYears = dictCodes.toArray(new String[0]);
				}
			}else {
				//值全部年份
				DictData listDict = msBasicFeignClient.listDict("9", -1);
				List<Dict> data = listDict.getData();
				List<String> dictCode = data.stream().map(dict -> dict.getDictName()).collect(Collectors.toList());
				searchYears = dictCode.toArray(new String[0]);
			}
			//判断脱产学时
			UserLHComparModel userLHComparModel4 = map.get("outJobLH");
			if(userLHComparModel4 != null) {
				outJobLHBoolean = true;
				outJobLHRelation = userLHComparModel4.getSearchRelation();
				outJobLHRule = userLHComparModel4.getSearchRule();
				// Rule 1 with ["10","40"] sets one to 10 and two to 40; rule 2 with "20" sets one
				// to 20 and leaves two null. parseInt throws NumberFormatException on non-numeric
				// text, which fails the request.
				if(outJobLHRule == 1) {
					String[] searchValues2 = userLHComparModel4.getSearchValues();
					outJobLHone = Integer.parseInt(searchValues2[0]);
					outJobLHtwo = Integer.parseInt(searchValues2[1]);
				}else {
					outJobLHone = Integer.parseInt(userLHComparModel4.getSearchValue());
				}
			}
			//判断半脱产学时
			UserLHComparModel userLHComparModel5 = map.get("onJobLH");
			if(userLHComparModel5 != null) {
				onJobLHBoolean = true;
				onJobLHRelation = userLHComparModel5.getSearchRelation();
				onJobLHRule = userLHComparModel5.getSearchRule();
				if(onJobLHRule == 1) {
					String[] searchValues3 = userLHComparModel5.getSearchValues();
					onJobLHone = Integer.parseInt(searchValues3[0]);
					onJobLHtwo = Integer.parseInt(searchValues3[1]);
				}else {
					onJobLHone = Integer.parseInt(userLHComparModel5.getSearchValue());
				}
			}
			//判断网络学时
			UserLHComparModel userLHComparModel6 = map.get("onlineLH");
			if(userLHComparModel6 != null) {
				onlineJobLHBoolean = true;
				onlineJobLHRelation = userLHComparModel6.getSearchRelation();
				onlineJobLHRule = userLHComparModel6.getSearchRule();
				if(onlineJobLHRule == 1) {
					String[] searchValues4 = userLHComparModel6.getSearchValues();
					onlineJobLHone = Integer.parseInt(searchValues4[0]);
					onlineJobLHtwo = Integer.parseInt(searchValues4[1]);
				}else {
					onlineJobLHone = Integer.parseInt(userLHComparModel6.getSearchValue());
				}
			}
		}else {
			//值全部年份
			DictData listDict = msBasicFeignClient.listDict("9", -1);
			List<Dict> data = listDict.getData();
			List<String> dictCode = data.stream().map(dict -> dict.getDictName()).collect(Collectors.toList());
			searchYears = dictCode.toArray(new String[0]);
		}
		//通过查询条件查询人员名单
		List<String> userIDList =userService.listExportUserID(query);
		//遍历年份
		List<UserLHExportModel> modelList = new ArrayList<>();
		// Each year fetches the rule IDs once per enabled rule. The classes client is called with
		// category "1" for outJobLH and "2" for onJobLH, and the learning-hour service for
		// onlineLH.
		for (String searchYear : searchYears) {
			List<String> thisYearUserIDList= userIDList;
			//通过规则调用经费拨款接口
			List<String> outJobUserIDs = new ArrayList<>();
			if(outJobLHBoolean) {
				//调用拨款经费接口
				FeignListDate<String> lisrUserID = classesFeifnClient.lisrUserID(searchYear, outJobLHone, outJobLHtwo,outJobLHRule, "1");
				outJobUserIDs = lisrUserID.getData();
			}
			List<String> onJobUserIDs = new ArrayList<>();
			if(onJobLHBoolean) {
				//调用拨款经费接口
				FeignListDate<String> lisrUserID = classesFeifnClient.lisrUserID(searchYear, onJobLHone, onJobLHtwo,onJobLHRule, "2");
				onJobUserIDs = lisrUserID.getData();
			}
			
			//通过学时要求规则同时调用学习模块接口（该年度该学时规则人员名单）
			//获取此时相对应人员名单（内部接口返回）
			List<String> onlineUserIDs = new ArrayList<>();
			if(onlineJobLHBoolean) {
				//调用网络学时接口
				onlineUserIDs = learningHourService.listUserIDByLH(searchYear, onlineJobLHRule, onlineJobLHone, onlineJobLHtwo);
			}
			// Intersections run first, in the fixed order outJob, onJob, online. Each relation-1
			// rule keeps only the IDs of the current list that also appear in its own list,
			// building a new list. Base [A,B,C] with outJob IDs [B,C,D] gives [B,C].
			List<String> outJobUserIDList = thisYearUserIDList;
			if(outJobLHBoolean && outJobLHRelation == 1) {
				thisYearUserIDList = new ArrayList<>();
				for (String userID : outJobUserIDList) {
					for (String outJobUserID : outJobUserIDs) {
						if(outJobUserID.equals(userID)) {
							thisYearUserIDList.add(outJobUserID);
						}
					}
				}
			}
			List<String> onJobUserIDList = thisYearUserIDList;
			if(onJobLHBoolean && onJobLHRelation == 1) {
				thisYearUserIDList = new ArrayList<>();
				for (String userID : onJobUserIDList) {
					for (String onJobUserID : onJobUserIDs) {
						if(onJobUserID.equals(userID)) {
							thisYearUserIDList.add(onJobUserID);
						}
					}
				}
			}
			List<String> onlineUserIDList = thisYearUserIDList;
			if(onlineJobLHBoolean && onlineJobLHRelation == 1) {
				thisYearUserIDList = new ArrayList<>();
				for (String userID : onlineUserIDList) {
					for (String onlineUserID : onlineUserIDs) {
						if(onlineUserID.equals(userID)) {
							thisYearUserIDList.add(onlineUserID);
						}
					}
				}
			}
			// Unions run after every intersection: each relation-2 rule appends those of its IDs
			// not yet present. Continuing the example, online IDs [E,B] with relation 2 give
			// [B,C,E]. Because unions come last, IDs added by a union rule are never filtered by
			// an intersection rule.
			if(outJobLHBoolean && outJobLHRelation == 2) {
				for (String outJobUserID : outJobUserIDs) {
					if(!thisYearUserIDList.contains(outJobUserID)) {
						thisYearUserIDList.add(outJobUserID);
					}
				}
			}
			if(onJobLHBoolean && onJobLHRelation == 2) {
				for (String onJobUserID : onJobUserIDs) {
					if(!thisYearUserIDList.contains(onJobUserID)) {
						thisYearUserIDList.add(onJobUserID);
					}
				}
			}
			if(onlineJobLHBoolean && onlineJobLHRelation == 2) {
				for (String onlineUserID : onlineUserIDs) {
					if(!thisYearUserIDList.contains(onlineUserID)) {
						thisYearUserIDList.add(onlineUserID);
					}
				}
			}
			//遍历导出人员(根据人员id反向查询其他数据)
			for (String thisYearUserID : thisYearUserIDList) {
				UserLHExportModel model2 = new UserLHExportModel();
				OrgUserModel listOrgUser = orgUserFeifnClient.listOrgUser(new String[]{thisYearUserID});
				AdminModel adminModel = listOrgUser.getData().get(0);
				model2.setUserName(adminModel.getUserName());
				model2.setName(adminModel.getName());
				model2.setOrgName(adminModel.getOrgName());;
				model2.setPositionClass(dictMap.get(adminModel.getPositionClass()));
				model2.setPosition(adminModel.getPosition());
				model2.setYear(searchYear);
				//调用拨款接口
				PersonLHData countPersonLHByPer = classesFeifnClient.countPersonLHByPer(searchYear, thisYearUserID, "1");
				Double data4 = countPersonLHByPer.getData();
				String outJobLH = String.format("%.2f", data4);
				model2.setOutJobLH(outJobLH);
				//调用拨款接口
				PersonLHData countPersonLHByPer2 = classesFeifnClient.countPersonLHByPer(searchYear, thisYearUserID, "2");
				Double data3 = countPersonLHByPer2.getData();
				String onJobLH = String.format("%.2f", data3);
				model2.setOnJobLH(onJobLH);
				Double countLHByUserIDAndYear = learningHourService.countLHByUserIDAndYear(thisYearUserID, searchYear);
				String onlineLH = String.format("%.2f", countLHByUserIDAndYear);
				model2.setOnlineLH(onlineLH);
				modelList.add(model2);
			}
			
		}
		//模型放到缓存
		ExportRedisModel redisModel = new ExportRedisModel();
		redisModel.setDataSize(modelList.size());
		redisModel.setModelList(modelList);
		String cacheCode = UUID.randomUUID().toString();
		exportCacheDao.setExportRedisModel(cacheCode,redisModel);
		return  new JsonSuccessObject(cacheCode);
	}
	
	/**
	 * An empty cacheCode returns without writing anything. Otherwise the cached rows fill the xlsx
	 * template, and the title embeds the stored row count, for example 35 rows gives "(共35条)".
	 * Reading does not remove the cache entry.
	 */
	@GetMapping("/exportRedisData")
	@ApiOperation("个人培训数据缓存导出")
	@ApiImplicitParams({@ApiImplicitParam(name="cacheCode",value = "缓存cacheCode",paramType = "query")})
	public void exportRedisData(@RequestParam(value = "cacheCode")String cacheCode,HttpServletResponse response) throws Exception {
		if(cacheCode==null || cacheCode.equals("")){
			return ;
		}
		ExportRedisModel exportRedisModel = exportCacheDao.getExportRedisModel(cacheCode);
		ExcelTempletExport.downloadExcel("/template/templateUserLHExport.xlsx",
				exportRedisModel.getModelList(), "人员学时培训信息(共"+exportRedisModel.getDataSize()+"条)", response);
	}
	
	/**
	 * Passes the year query value unchanged to dataSummarization and echoes the same year back in
	 * the success object.
	 */
	@GetMapping("/updateData")
	@ApiOperation("")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "year",value = "",paramType = "query")
	})
	public JsonObject<Object> updateData(@Param(value = "year")String year){
		ds.dataSummarization(year);
		return new JsonSuccessObject(year);
	}
	
}
