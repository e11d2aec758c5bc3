/*
 * Serves the portal endpoints for class meal ordering under /portal/classFoodFee. A user's batch
 * order replaces their earlier rows for a class. A weekly listing fills empty weeks with
 * placeholder days and flags each day as upcoming or past. A one-day statistic marks which class
 * members ordered, and an Excel export writes one sheet per meal date. The listing alone uses
 * getNWeekTimeInterval and getFromToDate, which turn a date into Monday/Sunday bounds as a
 * comma-joined string; the controller keeps no state beyond its injected services.
 */
package com.belvefen.pd.elearning.classes.foodfee.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFee;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeQuery;
import com.belvefen.pd.elearning.classes.foodfee.service.ClassFoodFeeService;
import com.belvefen.pd.elearning.classes.foodfee.service.ExportFoodFee;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Base64Utils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 点餐信息 
 */
@RestController 
@RequestMapping(value = {"/portal/classFoodFee"})
@Api(tags = {"班级点餐"})
public class ClassFoodFeePortalController{


	// Stores, deletes and queries meal order rows; every endpoint goes through it.
	@Autowired
	private ClassFoodFeeService classFoodFeeService;

	// Gives the class member list used by the statistics endpoint.
	@Autowired
	protected ClassUserService classUserService;

	// Remote user lookup, used only by the export to turn user IDs into names.
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	// Supplies the class name printed on each exported sheet.
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;

	// Replaces the calling user's orders for a class. It deletes the old rows, then writes three
	// rows, one per meal of the day, for each food type and date pair.
	@ApiOperation("新增班级FoodFee批量")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "foodTypes", value = "食物种类", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "班级Id", paramType = "query"),
            @ApiImplicitParam(name = "times", value = "用餐时间", paramType = "query")
    })
	@PostMapping("/addFoodFeeBatch")
    public JsonObject<Object> addFoodFeeBatch(@ApiIgnore ClassFoodFee classFoodFee,@RequestHeader(name= "authService.USERID") String userID,String foodTypes,String ids,String times,@ApiParam(name ="authService.USERNAME",value="当前用户姓名(base64)",required = true) @RequestHeader(name= "authService.USERNAME")String userName) {
        // The name arrives base64 encoded in the header and is decoded with the platform default
        // charset.
        userName = new String(Base64Utils.decodeFromString(userName));
        // The delete runs first, so repeating the call replaces the earlier order rather than
        // adding to it. With no class ID the delete is skipped and rows are only appended.
        if(classFoodFee.getClassID()!=null&&userID!=null) classFoodFeeService.deleteBatch(classFoodFee.getClassID(),userID);

        if(foodTypes!=null && !foodTypes.equals("")){
            String[] split = foodTypes.split(",");
            // Dates are paired with food types by index, so times must hold at least as many
            // entries as foodTypes.
            String[] timesSplit = times.split(",");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            if(split.length>0&&split!=null){
                for(int i=0;i<split.length;i++){
                    // Example: foodTypes "1,2" and two dates give six rows, meal types 1 to 3 for
                    // each date, each sharing that date's food type.
                    for(int j=0;j<3;j++){
                        ClassFoodFee foodFee=new ClassFoodFee();
                        foodFee.setClassID(classFoodFee.getClassID());
                        foodFee.setUserID(userID);
                        foodFee.setUserName(userName);
                        foodFee.setFoodFeeType(j+1);//1 早 2中 3晚
                        foodFee.setFoodType(Integer.valueOf(split[i]));
                        try {
                            // A date that fails to parse is printed, and the row is still saved
                            // with no food time.
                            foodFee.setFoodTime(simpleDateFormat.parse(timesSplit[i]));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        foodFee.setCreateTime(new Date());
                        classFoodFeeService.addClassFoodFee(foodFee);
                    }

                }
            }
        }

        // Returns the bound request object, not the rows created.
        return new JsonSuccessObject(classFoodFee);
    }

	
	// Lists the caller's orders for one Monday-to-Sunday week, defaulting to the current week.
	// Each item gets a type, 1 for upcoming and 2 for past.
	@GetMapping
	@ApiOperation("分页查询班级FoodFee信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTime", value = "搜索时间", paramType = "query"),
            @ApiImplicitParam(name = "searchClassId", value = "班级id", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query")
    })
	public JsonQueryObject<ClassFoodFee> listClassFoodFee(@ApiIgnore ClassFoodFeeQuery query,@RequestHeader(name= "authService.USERID") String userID) {
	    // The header user ID overrides any userID sent as a query parameter.
	    if(userID!=null) query.setUserID(userID);
	    //处理时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if(query.getSearchTime()==null){
            query.setSearchTime(new Date());
        }
        // With n = 1 the range is that week's Monday to Sunday. For a Wednesday (week 3) the
        // offsets are -2 and +4. For a Sunday (week 0) they are +1 and +7, giving the following
        // week.
        String nWeekTimeInterval = getNWeekTimeInterval(1,simpleDateFormat,query.getSearchTime());

        if(query.getSearchTime()!=null&&nWeekTimeInterval!=null){
            String[] split = nWeekTimeInterval.split(",");

            if(split.length>0){
                query.setBeginDate(split[0]);
                query.setEndDate(split[1]);
            }
        }

        // Cleared once turned into beginDate/endDate, so only the range is passed on to the
        // service.
        query.setSearchTime(null);

		List<ClassFoodFee> list = classFoodFeeService.listClassFoodFee(query);
        String[] split = nWeekTimeInterval.split(",");
        Date beginDate = null;
        try {
            beginDate = simpleDateFormat.parse(split[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginDate);
        // Starts one day before Monday because the loop adds a day before each use, yielding
        // Monday through Sunday.
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        // An empty week is filled with seven placeholder days of food type 3 that carry no record
        // ID.
        if(list.size()==0||list==null){
		    for(int i=0;i<7;i++){
                ClassFoodFee classFoodFee = new ClassFoodFee();
                calendar.add(Calendar.DAY_OF_MONTH,1);
                Date time = calendar.getTime();
                classFoodFee.setFoodTime(time);
                classFoodFee.setFoodType(3);
                list.add(classFoodFee);
            }
        }

        for (ClassFoodFee classFoodFee : list) {
            if(classFoodFee.getFoodFeeID()!=null){
                // Compared with the current instant, so a day stored at midnight counts as past
                // for all of that day.
                if(classFoodFee.getFoodTime().getTime()>new Date().getTime()){
                    classFoodFee.setType(1);//未到时间
                }else {
                    classFoodFee.setType(2);//已过
                }
            }else {
                // Placeholders have no ID and are always shown as upcoming.
                classFoodFee.setType(1);//未到时间
            }
        }

		query.setResultList(list);
		return new JsonQueryObject<ClassFoodFee>(query);
	}

    // Returns "begin,end" in the given format. Begin is the Monday n-1 weeks before the week of
    // date and end is that week's Sunday, so n weeks are covered.
    public String getNWeekTimeInterval(int n,SimpleDateFormat sdf,Date date) {
        String beginDate = getFromToDate(sdf,date,n,0,0);
        String endDate = getFromToDate(sdf,date,n,1,0);
        return beginDate + "," + endDate;
    }

    /**
     * 获取本周开始和结束时间
     * @parameter  @param option  0:周一    1:周日
     * @parameter  @param i1  间隔周数
     */
    public String getFromToDate(SimpleDateFormat sdf,Date date,int i,int option,int i1) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar numbers Sunday as 1, so this gives Sunday 0, Monday 1 through Saturday 6.
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        int start = 0;

        if (0 == option) {
            start = 1 - week;
        } else {
            start = 7 - week;
        }
        int end = 0;

        if (0 == option) {
            // Only the begin side moves back by whole weeks. For n = 2 and i1 = 0 it lands 7 days
            // before this week's Monday, while the end stays on this Sunday.
            end = start - (i - 1 + i1) * 7;
        } else {
            end = start - i1 * 7;
        }
        c.add(Calendar.DATE, end);
        String format = sdf.format(c.getTime());

        return format;
    }

    // For one day of the current week, returns the class's members with isFee set for those
    // holding a meal type 3, food type 1 order that was created by 12:30 that day.
    @ApiOperation("点餐统计")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchWeekNum", value = "查询时期 1~7", paramType = "query"),
            @ApiImplicitParam(name = "searchClassId", value = "查询班级id", paramType = "query")
    })
    @GetMapping("/analyseFoodFee")
    public JsonQueryObject<ClassUser> analyseFoodFee(@ApiIgnore ClassFoodFeeQuery query){

        //按照一周来执行
        int week=0;
        Calendar calendar=Calendar.getInstance();
        // Sunday becomes 7 so weeks run Monday 1 to Sunday 7.
        week=calendar.get(Calendar.DAY_OF_WEEK)-1;
        if(week==0) week=7;
        // Moves to the requested weekday of this week. Example: on a Thursday (4) with
        // searchWeekNum 2 it shifts -2 days, to Tuesday.
        calendar.add(Calendar.DAY_OF_MONTH, query.getSearchWeekNum()-week);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(calendar.getTime()).toString();

        // The range covers the whole chosen day, and the creation cutoff is 12:30 on that same
        // day.
        query.setBeginDate(date+" 0:0:0");
        query.setEndDate(date+" 23:59:59");
        query.setSearchFoodFeeType(3);
        query.setSearchFoodType(1);
        query.setSearchCreateTimeEnd(date+" 12:30:0");
        query.setSearchTime(null);
        query.setPageSize(-1);


	    List<ClassFoodFee> feeList= classFoodFeeService.listClassFoodFeeAll(query);


        // Used as a set of user IDs. The "" value is non-null, so the lookup below finds every
        // ordering user.
        Map<String,String> userIDMap=new HashMap<String,String>();

        feeList.stream().forEach(item->{
            userIDMap.put(item.getUserID(),"");
        });


        ClassUserQuery classUserQuery=new ClassUserQuery();

        classUserQuery.setSearchClassID(query.getSearchClassId());
        classUserQuery.setPageSize(-1);

        List<ClassUser> userList = classUserService.listClassUser(classUserQuery);


        for (ClassUser user : userList) {

            // Members without an order keep whatever isFee value the member record already had.
            if(userIDMap.get(user.getUserID())!=null) user.setIsFee(true);

        }

        query.setResultList(userList);
        // Page size is set to the row count so the response describes the whole list as a single
        // page.
        query.setPageSize(userList.size());
        return new JsonQueryObject<ClassUser>(query);
    }

    // Streams an .xlsx with one sheet per meal date for a class's food type 1 orders. Each sheet
    // holds the class name, the number of diners and a numbered name list.
    @GetMapping("/exportFeeStatics")
    @ApiOperation(value = "订餐情况统计信息列表")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
            }
    )
    public void exportFeeDetail(@ApiIgnore String classID,HttpServletResponse response){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            String className=trainingClassBasicService.getTrainingClass(classID).getClassName();
            ClassFoodFeeQuery query = new ClassFoodFeeQuery();
            query.setSearchClassId(classID);
            query.setSearchFoodType(1);
            query.setPageSize(-1);

            List<ClassFoodFee> foodFeeList=classFoodFeeService.listClassFoodFee(query);
            // One ID per row, so a user appears once for each meal row they hold.
            String[] userIDs= foodFeeList.stream().map(ClassFoodFee::getUserID).toArray(String[]::new);
            UserQuery userQuery=new UserQuery();
            userQuery.setSearchUserIds(userIDs);
            List<User> userList=msOuserFeignClient.findUserList(userQuery).getData();
            Map<String,String> userMap=new HashMap<String,String>();

            // TreeMap keys are yyyy-MM-dd strings, so sheets come out in date order.
            Map<String,Set<String>> resMap=new TreeMap<String,Set<String>>();

            for (User user : userList) {
                userMap.put(user.getUserId(),user.getName());
            }
            for (ClassFoodFee fee : foodFeeList) {
                String time="";
                try {
                     // If formatting fails, for example on a null food time, the row is grouped
                     // under the key "".
                     time = sdf.format(fee.getFoodTime());
                }catch (Exception e){

                }
                // Null when the remote lookup did not return that user, and the null is added to
                // the day's set.
                String name = userMap.get(fee.getUserID());

                // Sets drop duplicates, so a user with three meal rows on a day is listed and
                // counted once.
                if(resMap.get(time)!=null && !resMap.get(time).isEmpty()){
                    Set<String> names = resMap.get(time);
                    names.add(name);
                    resMap.put(time,names);
                }else {

                    resMap.put(time,new HashSet<String>(){
                        {
                            add(name);
                        }
                    });
                }
            }

            List<ExportFoodFee> feeList = new ArrayList<>();
            List<String> listSheetNames = new ArrayList<>();

            for (String s : resMap.keySet()) {
                ExportFoodFee exportFoodFee = new ExportFoodFee();
                exportFoodFee.setHead(new ArrayList<Map<String,String>>(){
                    {
                        add(new HashMap<String,String>(){{
                            put("key","班级名称");
                            put("val",className);
                        }});
                        add(new HashMap<String,String>(){{
                            put("key","用餐人总数");
                            // The diner count is the number of distinct names for that date.
                            put("val",resMap.get(s)==null?"0":resMap.get(s).size()+"");
                        }});

                    }
                });
                if(resMap.get(s)!=null){
                    List<Map<String,String>> name = new ArrayList<>();
                    name.add(new HashMap<String, String>(){
                        {
                            put("key","序号");
                            put("val","姓名");
                        }
                    });
                    // Rows are numbered in HashSet iteration order, not sorted by name.
                    String[] names = resMap.get(s).toArray(new String[]{});
                    for(int i=0;i<names.length;i++){
                        Map<String, String> na = new HashMap<>();
                        na.put("key",i+1+"");
                        na.put("val",names[i]);
                        name.add(na);
                    }
                    exportFoodFee.setContent(name);
                }

                feeList.add(exportFoodFee);
                // Sheet names match feeList by index, so both lists must be appended together.
                listSheetNames.add(s);
            }



            XLSTransformer transformer = new XLSTransformer();
            String path = "/template/classfoodfee.xlsx";
            InputStream is = ExcelTempletExport.class.getResourceAsStream(path);
            try {
                // The file is always named foodFee.xlsx, sent as an attachment.
                response.setHeader("Content-Disposition", "attachment;filename=\""+ new String("foodFee".getBytes("gb2312"),"iso8859-1") +".xlsx\"");
                response.setContentType("application/vnd.ms-excel");
                // jxls fills template sheet 0 once per ExportFoodFee, exposing each one under the
                // bean name "list".
                Workbook workbook = transformer.transformMultipleSheetsList(is,feeList,listSheetNames,"list",new HashMap<String, Object>(),0);
                workbook.write(response.getOutputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if(is!=null){
                    is.close();
                }
                // Runs even when the transform fails, so the client gets an empty or partial body
                // rather than an error. Any earlier exception is caught and ignored by the outer
                // block.
                response.getOutputStream().flush();
                response.getOutputStream().close();
            }


        } catch (Exception e) {

        }
    }

}
