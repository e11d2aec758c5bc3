/*
 * Serves per-day course schedules for a training class to mobile clients under
 * /mobile/trainingclass, reusing the inherited services and helpers. courseArrangementDayNew lists
 * arrangements for each requested date. courseArrangementDayTimeZone builds the class's remaining
 * days from the search date or today up to the class end date, and pages them with
 * courseArrangementDayPage. It then converts every arrangement's times from +8 into the requested
 * zone and groups them by converted date. The query object is shared state: the paging helper
 * writes its dates and paging back into it, and it is echoed in the response.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.utils.TimeUtil;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/mobile/trainingclass")
@Api(tags = "培训班移动端接口")
public class TrainingClassMobileController extends TrainingClassOnLinePortalController {

	
	@Override
	protected Integer getTrainingClassType() {
		return null;//混合
	}
	
	@GetMapping("/courseArrangementDayNew")
	@Override
	@ApiOperation(value = "查询当天课程安排")
	@ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),@ApiImplicitParam(name = "searchTrainingDate", value = "课程日期", paramType = "query")})
	public JsonObject<Object> courseArrangementDayNew(@ApiIgnore CourseArrangementQuery query,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// Page size -1 is set before the loop, so every handleCourseArrangement call below sees
		// it; results are keyed by each date's epoch milliseconds.
		query.setPageSize(-1);

		Map<Long, List<CourseArrangement>> map = new HashMap<>();
		for (Date searchTrainingDate : query.getSearchTrainingDates()) {
			query.setSearchTrainingDate(searchTrainingDate);
			List<CourseArrangement> resultList = handleCourseArrangement(query, userID);
			map.put(searchTrainingDate.getTime(), resultList);
		}
		return new JsonSuccessObject(map);
	}

	/**
	 * Returns one page of midnight dates, starting at the search date (or today) and running up to
	 * endDate; an empty list means no days remain.
	 */
	private List<Date> courseArrangementDayPage(Date endDate,CourseArrangementQuery query) {
		List<Date> list = new ArrayList<>();
		Calendar c = Calendar.getInstance();
		// clear() drops any fields left in the calendar before setTime fixes the start day.
		c.clear();
		if(query.getSearchTrainingDate() != null) {
			c.setTime(DateUtil.changeDate0H0m0s0ms(query.getSearchTrainingDate()));
		}else {
			c.setTime(DateUtil.changeDate0H0m0s0ms(new Date()));
		}
		//从本日开始加入日期列表，直到大于结束日期
		while(endDate.after(c.getTime())) {
			list.add(DateUtil.changeDate0H0m0s0ms(c.getTime()));
			c.add(Calendar.DATE, 1);
		}
		// Lists.partition needs a positive page size, so the query must carry one here; calculate
		// is given the total day count first.
		query.calculate(list.size());
		if(list.isEmpty()) {
			return list;
		}
		List<List<Date>> pageList = Lists.partition(list, query.getPageSize());
		// The requested page is clamped into 1..page count; with 10 days and page size 4 there are
		// pages of 4, 4 and 2 days, and a request for page 5 returns the last 2.
		int currentPage = Math.min(Math.max(1, query.getCurrentPage()), pageList.size());
		return pageList.get(currentPage - 1);
	}

	@GetMapping("/courseArrangementDayTimeZone")
	@Override
	@ApiOperation(value = "查询当天课程安排")
	@ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),@ApiImplicitParam(name = "searchTrainingDate", value = "课程日期", paramType = "query"),@ApiImplicitParam(name = "searchTrainingDates", value = "课程日期", paramType = "query", allowMultiple = true),@ApiImplicitParam(name = "searchTimeZone", value = "时区", paramType = "query")})
	public JsonObject<Object> courseArrangementDayTimeZone(@ApiIgnore CourseArrangementQuery query,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// With no class ID the response keeps the normal shape: an empty map plus the query.
		if (StringUtils.isBlank(query.getSearchClassID())) {
			Map<String, Object> result = new HashMap<>();
			result.put("map",new HashMap<>());
			result.put("query",query);
			return new JsonSuccessObject(result);
		}
		TrainingClass tc = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		// The end date is moved to 23:59:59.999 so the loop's after() test still includes the
		// class's last day.
		List<Date> searchTrainingDates = courseArrangementDayPage(DateUtil.changeDate23H59m59s999ms(tc.getEndDate()),query);
		Map<Long, List<CourseArrangement>> map = new HashMap<>();
		if (searchTrainingDates.size() > 0) {
			// The page's dates replace the query's dates; the grouping loop below reads them, and
			// the client gets them back in the query.
			query.setSearchTrainingDates(searchTrainingDates.toArray(new Date[searchTrainingDates.size()]));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
			//查询班级的全部课程安排，再按所选时区转换日期和时间
			CourseArrangementQuery cquery = new CourseArrangementQuery();
			cquery.setPageSize(-1);
			cquery.setSearchClassID(query.getSearchClassID());
			List<CourseArrangement> courseArrangements = courseArrangementService.listCourseArrangementInfo(cquery);
			handleCourseArrangement(courseArrangements, query.getSearchClassID(), userID);
			Date amDate = null;
			Date pmDate = null;
			Date nightDate = null;
			// These HH:mm bounds are parsed once for all items; if parsing fails, the remaining
			// bounds stay null and are passed to getTimeSlot as null.
			try {
				amDate = sdf3.parse(amEndHour);
				pmDate = sdf3.parse(pmEndHour);
				nightDate = sdf3.parse(nightEndHour);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			for(CourseArrangement item : courseArrangements) {
				Date trainingDate = item.getTrainingDate();
				getTimeSlotWithNoTime(item);
				String startTime = item.getStartTime();
				String endTime = item.getEndTime();
				// Items without a start time get no converted date here, so they keep their
				// original date and time.
				if(startTime != null) {
					// The output is parsed with sdf, so it must be yyyy-MM-dd HH:mm:ss; its date
					// part becomes trainingDateZone, which can differ from trainingDate when the
					// shift crosses midnight.
					String st = TimeUtil.timeZoneTransfer(sdf2.format(trainingDate) + " "+ startTime+":00", "+8", query.getSearchTimeZone());
					System.out.println("================>"+query.getSearchTimeZone());
					String et = TimeUtil.timeZoneTransfer(sdf2.format(trainingDate)  + " "+endTime+":00", "+8", query.getSearchTimeZone());
					System.out.println("================>"+query.getSearchTimeZone());
					try {
						item.setTrainingDateZone(sdf2.format(sdf.parse(st)));
						item.setStartTime(sdf3.format(sdf.parse(st)));
						item.setEndTime(sdf3.format(sdf.parse(et)));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The slot is worked out again from the converted times.
					getTimeSlot(item,amDate,pmDate,nightDate);
				}
			}
			for (Date date : query.getSearchTrainingDates()) {
				long time = date.getTime();
				// The map key moves the local-midnight date by (8 − zone) hours; zone "0" adds 8
				// hours, and zone "9" subtracts 1 hour.
				long current = time +  new Double((8.0-Double.parseDouble(query.getSearchTimeZone()))*3600*1000).longValue();
				map.put(current, new ArrayList<>());
				// An item goes under every page date whose yyyy-MM-dd text equals its converted
				// date, so days with no courses keep an empty list.
				for (CourseArrangement item : courseArrangements) {
					if (sdf2.format(date).equals(item.getTrainingDateZone())) {
						List<CourseArrangement> caMap = map.get(current);
						caMap.add(item);
						map.put(current, caMap);
					}
				}
			}
		}
		Map<String, Object> result = new HashMap<>();
		result.put("map",map);
		result.put("query",query);
		return new JsonSuccessObject(result);
	}
}
