/*
 * Serves the REST endpoints for per-class meal orders: each handler binds request parameters into
 * a ClassFoodFee or query object, adjusts it, hands it to ClassFoodFeeService and wraps the result
 * in a JSON success object. The weekly list and statistics handlers share getNWeekTimeInterval and
 * getFromToDate, which turn a date into a Monday-to-Sunday pair of yyyy-MM-dd strings. Those
 * strings replace searchTime in the query before the service call. The batch handler first deletes
 * the class and user's existing orders, then inserts three records per chosen day.
 */
package com.belvefen.pd.elearning.classes.foodfee.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFee;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeAnalyseQuery;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeQuery;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeService;
import com.belvefen.pd.elearning.classes.foodfee.service.FoodFeeAnalyse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.util.Base64Utils;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classFoodFee")
@Api(tags = "班级点餐")
public class ClassFoodFeeController {

	@Autowired
	private ClassFoodFeeService classFoodFeeService;

	/**
	 * Applies to every handler here: Date fields bound from request parameters must match
	 * yyyy-MM-dd exactly, because lenient parsing is off and a value such as month 13 is rejected.
	 * An empty string binds as null.
	 */
	@InitBinder
	private void initBinder(WebDataBinder dataBinder) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateFormat.setLenient(false);
		dataBinder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}

	@ApiOperation("新增班级FoodFee")
	@ApiImplicitParams({ @ApiImplicitParam(name = "foodFeeID", value = "FoodFeeId", paramType = "query"),
			@ApiImplicitParam(name = "foodType", value = "Food类型", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级Id", paramType = "query"),
			@ApiImplicitParam(name = "foodFeeType", value = "FoodFee类型", paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
			@ApiImplicitParam(name = "userName", value = "用户名称", paramType = "query"),
			@ApiImplicitParam(name = "foodTime", value = "Food时间", paramType = "query"),
			@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addClassFoodFee(@ApiIgnore ClassFoodFee classFoodFee,@RequestHeader(name = "authService.USERID")String userID) {
		classFoodFeeService.addClassFoodFee(classFoodFee);
		return new JsonSuccessObject(classFoodFee);
	}

	@ApiOperation("更新班级FoodFee")
	@ApiImplicitParams({ @ApiImplicitParam(name = "foodFeeID", value = "FoodFeeId", paramType = "query"),
			@ApiImplicitParam(name = "foodType", value = "Food类型", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级Id", paramType = "query"),
			@ApiImplicitParam(name = "foodFeeType", value = "FoodFee类型", paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
			@ApiImplicitParam(name = "userName", value = "用户名称", paramType = "query"),
			@ApiImplicitParam(name = "foodTime", value = "Food时间", paramType = "query"),
			@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateClassFoodFee(@ApiIgnore ClassFoodFee classFoodFee) {
		classFoodFeeService.updateClassFoodFee(classFoodFee);
		return new JsonSuccessObject(classFoodFee);
	}

	@ApiOperation("批量删除班级FoodFee")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "班级FoodFeeID", allowMultiple=true, paramType = "query") })
	@DeleteMapping
	public JsonObject<Object> deleteClassFoodFee( String[] ids) {
		// Spring binds repeated ids query parameters into this array, and the whole array goes to
		// the service in one call.
		classFoodFeeService.deleteClassFoodFee(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据班级FoodFeeID查询班级FoodFee信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classFoodFeeID", value = "班级FoodFeeID", paramType = "path") })
	@GetMapping("/{classFoodFeeID}")
	public JsonObject<ClassFoodFee> getClassFoodFee(@PathVariable("classFoodFeeID") String classFoodFeeID) {
		ClassFoodFee classFoodFee = classFoodFeeService.getClassFoodFee(classFoodFeeID);
		return new JsonSuccessObject(classFoodFee);
	}

	@GetMapping
	@ApiOperation("分页查询班级FoodFee信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchTime", value = "搜索时间", paramType = "query"),
		@ApiImplicitParam(name = "searchClassId", value = "班级id", paramType = "query"),
		@ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query")})
	public JsonQueryObject<ClassFoodFee> listClassFoodFee(@ApiIgnore ClassFoodFeeQuery query,@RequestHeader(name = "authService.USERID")String userID) {
		// The authService.USERID header overrides any userID sent in the query, so the list is
		// scoped to the caller.
		if(userID!=null) {
			query.setUserID(userID);
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// With no search date, the current week is listed.
		if(query.getSearchTime()==null) {
			query.setSearchTime(new Date());
		}
		//获取搜索时间所在周的起止日期
		String nWeekTimeInterval = getNWeekTimeInterval(1, simpleDateFormat,query.getSearchTime());
		
		if(query.getSearchTime()!=null && nWeekTimeInterval!=null) {
			String[] split = nWeekTimeInterval.split(",");
			if(split.length>0) {
				query.setBeginDate(split[0]);
				query.setEndDate(split[1]);
			}
		}
		// searchTime is cleared before the call, so the query carries only the Monday and Sunday
		// strings as its date range.
		query.setSearchTime(null);
		List<ClassFoodFee> list = classFoodFeeService.listClassFoodFee(query);
		//该周的起始日期
		String[] split = nWeekTimeInterval.split(",");
		Date beginDate = null;
		try {
			beginDate = simpleDateFormat.parse(split[0]);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The calendar starts one day before the week's Monday, so the first one-day add in the
		// loop lands on Monday and seven adds cover Monday through Sunday.
		Calendar calendar= Calendar.getInstance();
        calendar.setTime(beginDate);
        calendar.add(Calendar.DATE,-1);
		//如果数据为空 将设置时间赋给实体使用
		if(list.size()==0||list==null) {
			for (int i = 0; i < 7; i++) {
				ClassFoodFee classFoodFee = new ClassFoodFee();		
				calendar.add(Calendar.DATE,1);
				Date time = calendar.getTime();
				classFoodFee.setFoodTime(time);
				classFoodFee.setFoodType(3);
				list.add(classFoodFee);
			}
		}
		// type 1 means not expired. For a stored row this holds only when foodTime is later than
		// now in milliseconds, otherwise it is 2. Because foodTime is a midnight date, an order
		// for today already counts as expired. Placeholders without a foodFeeID always get 1.
		for (ClassFoodFee classFoodFee : list) {
			if(classFoodFee.getFoodFeeID()!=null) {
				if(classFoodFee.getFoodTime().getTime()>new Date().getTime()) {
					//未过期
					classFoodFee.setType(1);
				}else {
					//过期
					classFoodFee.setType(2);
				}
			}else {
				classFoodFee.setType(1);
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	@ApiOperation("新增班级FoodFee批量")
	@ApiImplicitParams({ 
			@ApiImplicitParam(name = "foodTypes", value = "食物种类", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级Id", paramType = "query"),
			@ApiImplicitParam(name = "times", value = "用餐时间", paramType = "query")
			})
			@PostMapping("/addFoodFeeBatch")
			public JsonObject<Object> addFoodFeeBatch(@ApiIgnore ClassFoodFee classFoodFee,@RequestHeader(name = "authService.USERID")String userID,String foodTypes, String ids, String times,@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME")String userName) {
		 // The user name header arrives base64-encoded, and the decoded bytes become text in the
		 // platform default charset.
		 userName = new String(Base64Utils.decodeFromString(userName));
		 // Existing orders of this class and user are deleted first, so the request replaces them
		 // rather than adding to them. This happens even when foodTypes is empty, in which case
		 // the call only clears them.
		 if(classFoodFee.getClassID()!=null&&userID!=null) {
			 classFoodFeeService.deleteBatch(classFoodFee.getClassID(),userID);
		 }
		 if(foodTypes==null||foodTypes.equals("")) {
			 return new JsonSuccessObject(classFoodFee);
		 }
		 // foodTypes and times are parallel comma-separated lists: entry i of each pairs a food
		 // type number with a yyyy-MM-dd day, so times needs at least as many entries as
		 // foodTypes.
		 String[] split = foodTypes.split(",");
		 String[] split2 = times.split(",");
		 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		if(split.length>0&&split!=null) {
			for (int i = 0; i < split.length; i++) {
				// Each day gets three records with foodFeeType 1, 2 and 3. For example, foodTypes
				// "1,2" with two days inserts 2 × 3 = 6 rows, each by its own service call.
				for (int k = 0; k < 3; k++) {
					ClassFoodFee newClassFoodFee = new ClassFoodFee();
					newClassFoodFee.setClassID(classFoodFee.getClassID());
					newClassFoodFee.setUserID(userID);
					newClassFoodFee.setUserName(userName);
					newClassFoodFee.setFoodFeeType(k+1);
					// A non-numeric entry makes Integer.valueOf throw NumberFormatException, which
					// ends the loop partway.
					newClassFoodFee.setFoodType(Integer.valueOf(split[i]));
					// An unparsable day only prints the stack trace, and the record is still
					// inserted with foodTime unset.
					try {
						newClassFoodFee.setFoodTime(simpleDateFormat.parse(split2[i]));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					newClassFoodFee.setCreateTime(new Date());
					classFoodFeeService.addClassFoodFee(newClassFoodFee);
				}
			}
		}
		return new JsonSuccessObject(classFoodFee);
	}
	
	@ApiOperation("点餐统计")
	@ApiImplicitParams({ 
			@ApiImplicitParam(name = "searchTime", value = "查询时期", paramType = "query"),
			@ApiImplicitParam(name = "searchClassId", value = "查询班级id", paramType = "query")
			})
	@GetMapping("/analyseFoodFee")
	public JsonQueryObject<FoodFeeAnalyse> analyseFoodFee(@ApiIgnore ClassFoodFeeAnalyseQuery query) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	    // The current week is used when searchBeginDate and searchEndDate are both null or both
	    // empty strings; otherwise the client's range passes through unchanged.
	    if((query.getSearchBeginDate()==null&&query.getSearchEndDate()==null)||(query.getSearchBeginDate().equals("")&&query.getSearchEndDate().equals(""))) {
			//未指定起止日期时使用当前日期
	    	query.setSearchTime(new Date());
			if(query.getSearchTime()!=null) {
				//获取本周起止日期
				String nWeekTimeInterval = getNWeekTimeInterval(1, simpleDateFormat,query.getSearchTime());
				if(nWeekTimeInterval!=null) {
					String[] split = nWeekTimeInterval.split(",");
					if(split.length>0) {
						query.setSearchBeginDate(split[0]);
						query.setSearchEndDate(split[1]);
					}
				}
			}
	    }
        // Cleared so that only the begin and end strings go to the service.
        query.setSearchTime(null);
		List<FoodFeeAnalyse> foodFeeAnalyse = classFoodFeeService.analyseFoodFee(query);
		query.setResultList(foodFeeAnalyse);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * Converts Calendar's Sunday-first numbering (Sunday 1 … Saturday 7) to Monday-first: Sunday
	 * becomes 7 and any other day is DAY_OF_WEEK minus 1, so Wednesday (4) gives 3.
	 */
	public int dayForWeek(Date pTime ) throws Exception {
	    Calendar c = Calendar.getInstance();
	    c.setTime(pTime);
	    int dayForWeek = 0;
	    if(c.get(Calendar.DAY_OF_WEEK) == 1){
	        dayForWeek = 7;
	    }else{
	        dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
	    }
	    return dayForWeek;
	}
	/**
	 * Returns the start and end of the week containing date as "begin,end" in sdf's format. n=1
	 * selects that week alone, and callers split the result on the comma.
	 */
	public String getNWeekTimeInterval(int n,SimpleDateFormat sdf,Date date) {
        String beginDate = getFromToDate(sdf,date,n,0,0);
        String endDate = getFromToDate(sdf,date,n,1,0);
        return beginDate+","+endDate;
    }
    /**
     * option 0 gives the week's Monday and any other option gives its Sunday, counting days as
     * Sunday 0 through Saturday 6. For a Wednesday (day 3) the offsets are 1-3 = -2 and 7-3 = +4.
     * A Sunday (day 0) gets +1 and +7, so it resolves to the following Monday and Sunday. n moves
     * the start back n-1 further weeks, and k shifts both ends back k weeks.
     */
    public String getFromToDate(SimpleDateFormat sdf,Date date,int n,int option,int k) {  
    	 Calendar calendar = Calendar.getInstance();  
         calendar.setTime(date);  
         int dayOfWeek = calendar.get(calendar.DAY_OF_WEEK) - 1;  
         int offset1 = 0 == option ? (1 - dayOfWeek) : (7 - dayOfWeek);  
         //起始日期回推n-1+k周，结束日期回推k周
         int offset2 = 0 == option ? (offset1 - ((n - 1 + k) * 7)) : (offset1 - (k * 7));  
         calendar.add(calendar.DATE, offset2);  
         return sdf.format(calendar.getTime());  
	}
}
