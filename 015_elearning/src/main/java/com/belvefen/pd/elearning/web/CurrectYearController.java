/*
 * Builds current-year training statistics for a workbench and returns each result wrapped in a
 * JsonSuccessObject. Most handlers take the year from the server clock and build one
 * LearningHourQuery per request. They then change its filters (searchType, train type, train
 * category, user ID) between calls to LearningHourService and LearningDurationService, so the
 * order of those setter calls decides what each call counts. Local online-hour sums are mixed with
 * figures from FaceClassFeignClient and CourseFeignClient, divided by headcounts and formatted to
 * two decimals. The controller holds no state of its own beyond the four injected collaborators.
 */
package com.belvefen.pd.elearning.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.client.classes.FaceClassFeignClient;
import com.belvefen.pd.elearning.client.classes.LearningHourData;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.service.learningduration.LearningDurationService;
import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;
import com.belvefen.pd.elearning.service.learninghour.LearningHourService;
import com.belvefen.pd.elearning.web.model.DeptOnLineSta;
import com.belvefen.pd.elearning.web.model.DeptStatistic;
import com.belvefen.pd.elearning.web.model.DeptStatisticByCover;
import com.belvefen.pd.elearning.web.model.OnlineTrainingSta;
import com.belvefen.pd.elearning.web.model.PersonStatistic;
import com.belvefen.pd.elearning.web.model.UserHour;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Its only fields are the injected services. Every handler creates its own query and lists, so
 * concurrent requests share nothing mutable here.
 */
@RestController
@RequestMapping("/workbench/currectyear")
@Api(tags = "workbench当前年管理")
public class CurrectYearController {

    /**
     * Local source of online learning-hour sums, per-person listings and person counts. Every call
     * is driven by a LearningHourQuery whose filters are set just before the call.
     */
    @Autowired
    private LearningHourService learningHourService;
    /**
     * Remote client whose methods take the year, the include-child flag, the scope code and
     * positional filter arguments. Each returns a wrapper whose getData() carries the figure.
     */
    @Autowired
    private FaceClassFeignClient faceClassFeignClient;
    /**
     * Used only for headcounts: countAllDeptUser in /dept and listAllDeptUser(...).size() in the
     * other department handlers.
     */
    @Autowired
    private LearningDurationService learningDurationService;
    /**
     * Used only by row 6 of /dept, to fetch user IDs that are merged with the remote face-class
     * list.
     */
    @Autowired
    private CourseFeignClient courseFeignClient;

    /**
     * Returns six DeptStatistic rows, in order, with quantizeIndex 1 to 6. Rows 1 to 4 each carry
     * a per-head average for the searchType-1 population (placeClass), for the remainder
     * (otherClass) and for everyone (total). Row 5 carries only a remote total, and row 6 only a
     * percentage.
     */
    @GetMapping("/dept")
    @ApiOperation("当前年部门培训详情")
    @ApiImplicitParams({

    })
    public JsonObject<Object> currectDeptTraSta(@RequestParam("searchScopeCode") String searchScopeCode,
                                                @RequestParam("searchIncludeChild") String searchIncludeChild) {

        List<DeptStatistic> list = new ArrayList<DeptStatistic>();
        // The year is formatted from the current date, so this endpoint always reports the
        // server's current calendar year and takes no year parameter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());

        // The flag is parsed here for the remote calls and parsed again below for the query. A
        // non-numeric value throws NumberFormatException before any service is called.
        Integer IncludeChild = Integer.parseInt(searchIncludeChild);

        LearningHourQuery query = new LearningHourQuery<>();
        query.setSearchScopeCode(searchScopeCode);
        query.setSearchYear(year);
        query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
        query.setPageSize(-1);

        //全体管理人数
        Integer personAll = learningDurationService.countAllDeptUser(query);
        // The second headcount is the first with searchType 1 added, and personOther is the
        // difference. For example, personAll 120 and personPlace 100 give personOther 20.
        query.setSearchType(1);
        //在职人数
        Integer personPlace = learningDurationService.countAllDeptUser(query);
        //其他人数
        Integer personOther = personAll - personPlace;

        // Clearing searchType is required because the same query is reused for the local hour sums
        // in rows 2 and 3. Left at 1, every "all" figure below would count only the searchType-1
        // population.
        query.setSearchType(null);
        // * 1.全日制培训
        DeptStatistic deptStatistic = new DeptStatistic();
        deptStatistic.setQuantizeIndex(1);
        // The "all" call passes 3 in the fourth position and the "place" call passes 1. The
        // "other" figure is their difference, not a third remote call.
        LearningHourData countDataAll = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode, 3, "1", null, null);
        Double countFCall = countDataAll.getData();
        LearningHourData countDataPlace = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode, 1, "1", null, null);
        Double countFCPlace = countDataPlace.getData();
        Double countFCother = countFCall - countFCPlace;

        // Each average divides hours by the matching headcount only when that headcount is
        // positive. The result is formatted with String.format("%.2f"), which uses the default
        // locale, while the fallback is the literal "0.0". For example, countFCPlace 250.0 and
        // personPlace 100 give "2.50".
        if (personPlace > 0 && countFCPlace!=null)
        {
            double args = countFCPlace / personPlace;
            String placeClass = String.format("%.2f", args);
            deptStatistic.setPlaceClass(placeClass);
        } else
        {
            deptStatistic.setPlaceClass("0.0");
        }
        // The other average divides hour and headcount differences. For example, 300 all hours
        // minus 250 place hours over personOther 20 gives "2.50".
        if (personOther > 0 && countFCother!=null) {
            double args = countFCother / personOther;
            String otherClass = String.format("%.2f", args);
            deptStatistic.setOtherClass(otherClass);
        } else{
            deptStatistic.setOtherClass("0.0");
        }
        if (personAll > 0 && countFCall!=null) {
            double args = countFCall / personAll;
            String total = String.format("%.2f", args);
            deptStatistic.setTotal(total);
        }else{
            deptStatistic.setTotal("0.0");
        }
        // The list keeps insertion order, so clients receive the rows in quantizeIndex order.
        list.add(deptStatistic);

        //* 2. 项目班
         deptStatistic = new DeptStatistic();
        deptStatistic.setQuantizeIndex(2);
        // Row 2 filters the remote hours by "TRAINING_TYPE_4" in the sixth position and leaves the
        // fifth position null, unlike row 1, which passes "1" there.
        LearningHourData countLHoursAll = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode, 3, null, "TRAINING_TYPE_4", null);
        Double faceAll = countLHoursAll.getData();
        LearningHourData countLHoursPlace = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode, 1, null, "TRAINING_TYPE_4", null);
        Double facePlace = countLHoursPlace.getData();

        // Train category "2" stays set for both local calls, the all figure and then the place
        // figure after searchType 1 is added. Both results are then added to the remote figures.
        query.setSearchTrainCategory("2");
        Double onlineAll = learningHourService.countLearningHours(query);

        query.setSearchType(1);
        Double onlinePlace = learningHourService.countLearningHours(query);

        // Project hours are remote plus local. For example, faceAll 40 and onlineAll 60 give
        // projectAll 100. facePlace 30 and onlinePlace 50 give projectPlace 80, leaving
        // projectOther 20.
        Double projectAll = faceAll + onlineAll;
        Double projectPlace = facePlace + onlinePlace;
        Double projectOther = projectAll - projectPlace;

        // Both filters are cleared so that row 3 sums local hours with no searchType and no train
        // category.
        query.setSearchType(null);
        query.setSearchTrainCategory(null);
        if (personPlace > 0 && projectPlace!=null) {
            double args = projectPlace / personPlace;
            String placeClass = String.format("%.2f", args);
            deptStatistic.setPlaceClass(placeClass);
        }else {
            deptStatistic.setPlaceClass("0.0");
        }
        if (personOther > 0 && projectOther!=null) {
            double args = projectOther / personOther;
            String otherClass = String.format("%.2f", args);
            deptStatistic.setOtherClass(otherClass);
        }else {
            deptStatistic.setOtherClass("0.0");
        }
        if (personAll > 0 && projectAll!=null) {
            double args = projectAll / personAll;
            String total = String.format("%.2f", args);
            deptStatistic.setTotal(total);
        }else {
            deptStatistic.setTotal("0.0");
        }
        list.add(deptStatistic);

        //*3. 网络培训
         deptStatistic = new DeptStatistic();
        deptStatistic.setQuantizeIndex(3);
        Double countLHall = learningHourService.countLearningHours(query);

        query.setSearchType(1);
        Double countLHplace = learningHourService.countLearningHours(query);
        // countLHall and countLHplace are reused by row 4, so row 3 must be computed before row 4.
        Double countLHOther = countLHall - countLHplace;

        query.setSearchType(null);
        if (personPlace > 0 && countLHplace!=null) {
            double args = countLHplace / personPlace;
            String placeClass = String.format("%.2f", args);
            deptStatistic.setPlaceClass(placeClass);
        }else {
            deptStatistic.setPlaceClass("0.0");
        }
        if (personOther > 0 && countLHOther!=null) {
            double args = countLHOther / personOther;
            String otherClass = String.format("%.2f", args);
            deptStatistic.setOtherClass(otherClass);
        }else {
            deptStatistic.setOtherClass("0.0");
        }
        if (personAll > 0 && countLHall!=null) {
            double args = countLHall / personAll;
            String total = String.format("%.2f", args);
            deptStatistic.setTotal(total);
        }else {
            deptStatistic.setTotal("0.0");
        }
        list.add(deptStatistic);

        //* 4.培训总学时
         deptStatistic = new DeptStatistic();
        deptStatistic.setQuantizeIndex(4);
        // Row 4's remote "all" call passes null in the fourth position, not the 3 used in row 1.
        // The place call passes 1, and both are added to row 3's local sums. For example,
        // countLHall 500 plus faceLHall 300 gives countAll 800.
        LearningHourData countFaceAll = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode, null, null, null, null);
        LearningHourData countFacePlace = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode, 1, null, null, null);
        Double faceLHall = countFaceAll.getData();
        Double faceLHplace = countFacePlace.getData();
        Double countAll = countLHall + faceLHall;
        Double countPlace = countLHplace + faceLHplace;
        Double countOther = countAll - countPlace;
        if (personPlace > 0 && countPlace!=null) {
            double args = countPlace / personPlace;
            String placeClass = String.format("%.2f", args);
            deptStatistic.setPlaceClass(placeClass);
        }else {
            deptStatistic.setPlaceClass("0.0");
        }
        if (personOther > 0 && countOther!=null) {
            double args = countOther / personOther;
            String otherClass = String.format("%.2f", args);
            deptStatistic.setOtherClass(otherClass);
        }else {
            deptStatistic.setOtherClass("0.0");
        }
        if (personAll > 0 && countAll!=null) {
            double args = countAll / personAll;
            String total = String.format("%.2f", args);
            deptStatistic.setTotal(total);
        }else {
            deptStatistic.setTotal("0.0");
        }
        list.add(deptStatistic);

        //*5.人均培训总学时
         deptStatistic = new DeptStatistic();
        deptStatistic.setQuantizeIndex(5);
        // Row 5 sets only total, taken straight from the remote per-user figure for the filter
        // array {"1","2"}. placeClass and otherClass are left unset on this row.
        LearningHourData data = faceClassFeignClient.countUserHourByOrg(year, IncludeChild, searchScopeCode, new String[]{"1", "2"});
        Double data2 = data.getData();
        String allLeaHours = String.format("%.2f", data2);
        deptStatistic.setTotal(allLeaHours);
        list.add(deptStatistic);

        //* 6其他单位培参率
         deptStatistic = new DeptStatistic();
        deptStatistic.setQuantizeIndex(6);
        // The list returned by the first remote call is extended in place with the course user IDs
        // before deduplication.
        List<String> userIds = faceClassFeignClient.listUserIDByOutofProductionNew(year, IncludeChild, searchScopeCode).getData();
        List<String> courseUserIDs = courseFeignClient.lisLearningFlowstUserIds(year, IncludeChild, searchScopeCode).getData();
        userIds.addAll(courseUserIDs);
        // distinct() keeps the first occurrence of each ID, so a user returned by both sources
        // counts once.
        List<String> allUserIds = userIds.stream().distinct().collect(Collectors.toList());
        if (allUserIds.size() > 0) {
            // The double cast on the size makes the division floating-point, and the result is
            // scaled to a percentage. For example, 30 distinct users over personAll 120 gives
            // "25.00".
            double args = (double) allUserIds.size() / personAll * 100;
            String total = String.format("%.2f", args);
            deptStatistic.setTotal(total);
        }else {
            deptStatistic.setTotal("0.0");
        }
        list.add(deptStatistic);

        // The whole list is returned in one success wrapper.
        return new JsonSuccessObject(list);
    }

    /**
     * Returns three DeptStatisticByCover rows with coverType 1 to 3. Each matches the remote array
     * filter {"1"}, {"2"} or {"3"}. searchType picks the population: "1" uses the searchType-1
     * headcount, "2" the remainder, and any other value everyone.
     */
    @GetMapping("/deptfulltimelh")
    @ApiOperation("当前年部门培训脱产按照覆盖范围查看")
    @ApiImplicitParams({

    })
    public JsonObject<Object> deptfulltimelh(@RequestParam("searchScopeCode") String searchScopeCode,
                                             @RequestParam("searchIncludeChild") String searchIncludeChild,
                                             @RequestParam("searchType") String searchType) {

        List<DeptStatisticByCover> list = new ArrayList<DeptStatisticByCover>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());

        Integer IncludeChild = Integer.parseInt(searchIncludeChild);

        LearningHourQuery query = new LearningHourQuery<>();
        query.setSearchScopeCode(searchScopeCode);
        query.setSearchYear(year);
        query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
        query.setPageSize(-1);

        //全体管理人数
        Integer personAll = learningDurationService.listAllDeptUser(query).size();
        query.setSearchType(1);
        //在职人数
        Integer personPlace = learningDurationService.listAllDeptUser(query).size();
        //其他人数
        Integer personOther = personAll - personPlace;

        query.setSearchType(null);
        // All six remote figures, all and place for each of the three array filters, are fetched
        // before branching. Each uses "1" in the fifth position, as row 1 of /dept does.
        LearningHourData countOrgAlldata = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode,
                null, "1", null, new String[]{"1"});
        Double countOrgAll = countOrgAlldata.getData();
        LearningHourData countLineAlldata = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode,
                null, "1", null, new String[]{"2"});
        Double countLineAll = countLineAlldata.getData();
        LearningHourData countHeAlldata = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode,
                null, "1", null, new String[]{"3"});
        Double countHeAll = countHeAlldata.getData();

        LearningHourData countOrgPlacedata = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode,
                1, "1", null, new String[]{"1"});
        Double countOrgPlace = countOrgPlacedata.getData();
        LearningHourData countLinePlacedata = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode,
                1, "1", null, new String[]{"2"});
        Double countLinePlace = countLinePlacedata.getData();
        LearningHourData countHePlacedata = faceClassFeignClient.countLearningHours(year, IncludeChild, searchScopeCode,
                1, "1", null, new String[]{"3"});
        Double countHePlace = countHePlacedata.getData();

        // The other figures are derived per cover type. For example, countOrgAll 150 minus
        // countOrgPlace 90 gives countOrgOther 60.
        Double countOrgOther = countOrgAll - countOrgPlace;
        Double countLineOther = countLineAll - countLinePlace;
        Double countHeOther = countHeAll - countHePlace;

        DeptStatisticByCover deptStatisticByCover = new DeptStatisticByCover();
        // searchType is a required parameter, so equals is called on a non-null value. Any value
        // other than "1" or "2", such as "3" or an empty string, falls through to the everyone
        // branch.
        if (searchType.equals("1")) {
            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(1);
            // Unlike /dept, only the headcount is checked before dividing. For example,
            // countOrgPlace 90 and personPlace 60 give "1.50".
            if (personPlace > 0) {
                double args = countOrgPlace / personPlace;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);

            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(2);
            if (personPlace > 0) {
                double args = countLinePlace / personPlace;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);

            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(3);
            if (personPlace > 0) {
                double args = countHePlace / personPlace;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);

        } else if (searchType.equals("2")) {
            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(1);
            // This branch divides the derived differences by personOther. For example,
            // countLineOther 30 over 20 people gives "1.50".
            if (personOther > 0) {
                double args = countOrgOther / personOther;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);
            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(2);
            if (personOther > 0) {
                double args = countLineOther / personOther;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);

            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(3);
            if (personOther > 0) {
                double args = countHeOther / personOther;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);
        } else {
            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(1);
            // This branch uses the unfiltered remote totals over every managed person.
            if (personAll > 0) {
                double args = countOrgAll / personAll;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);

            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(2);
            if (personAll > 0) {
                double args = countLineAll / personAll;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);

            deptStatisticByCover = new DeptStatisticByCover();
            deptStatisticByCover.setCoverType(3);
            if (personAll > 0) {
                double args = countHeAll / personAll;
                String placeClass = String.format("%.2f", args);
                deptStatisticByCover.setFullTimeNum(placeClass);
            } else {
                deptStatisticByCover.setFullTimeNum("0.0");
            }
            list.add(deptStatisticByCover);
        }

        // The list holds exactly three rows whichever branch ran.
        return new JsonSuccessObject(list);
    }

    /**
     * Returns two DeptOnLineSta rows. classType 1 and 2 match local searchTrainType "1" and "2",
     * and searchType picks the population as in /deptfulltimelh. Every hour figure here is local.
     */
    @GetMapping("/deptonlinelh")
    @ApiOperation("当前年部门培训网络培训学时按类型查看")
    @ApiImplicitParams({

    })
    public JsonObject<Object> deptonlinelh(@RequestParam("searchScopeCode") String searchScopeCode,
                                                @RequestParam("searchIncludeChild") String searchIncludeChild,
                                                @RequestParam("searchType") String searchType) {

        List<DeptOnLineSta> list = new ArrayList<DeptOnLineSta>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());

        Integer IncludeChild = Integer.parseInt(searchIncludeChild);

        LearningHourQuery query = new LearningHourQuery<>();
        query.setSearchScopeCode(searchScopeCode);
        query.setSearchYear(year);
        query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
        query.setPageSize(-1);

        //全体管理人数
        Integer personAll = learningDurationService.listAllDeptUser(query).size();
        query.setSearchType(1);
        //在职人数
        Integer personPlace = learningDurationService.listAllDeptUser(query).size();
        //其他人数
        Integer personOther = personAll - personPlace;

        // For each train type, the all sum is taken with searchType cleared and the place sum with
        // searchType 1. The two steps must stay in this order because searchType persists on the
        // shared query.
        query.setSearchType(null);
        query.setSearchTrainType("1");
        Double countAll1 = learningHourService.countLearningHours(query);
        query.setSearchType(1);
        Double countPlace1 = learningHourService.countLearningHours(query);
        Double countOther1 = countAll1 - countPlace1;

        // This reset is required before switching to train type "2". Without it, countAll2 would
        // hold only the searchType-1 sum and countOther2 would be zero.
        query.setSearchType(null);
        query.setSearchTrainType("2");
        Double countAll2 = learningHourService.countLearningHours(query);

        query.setSearchType(1);
        Double countPlace2 = learningHourService.countLearningHours(query);
        Double countOther2 = countAll2 - countPlace2;


        DeptOnLineSta deptOnLineSta = new DeptOnLineSta();
        if (searchType.equals("1")) {
            deptOnLineSta = new DeptOnLineSta();
            deptOnLineSta.setClassType(1);
            // For example, countPlace1 120.0 and personPlace 80 give "1.50". With no such people,
            // "0.0" is used.
            if (personPlace > 0) {
                double args = countPlace1 / personPlace;
                String fullTimeNum = String.format("%.2f", args);
                deptOnLineSta.setFullTimeNum(fullTimeNum);
            } else {
                deptOnLineSta.setFullTimeNum("0.0");
            }
            list.add(deptOnLineSta);

            deptOnLineSta = new DeptOnLineSta();
            deptOnLineSta.setClassType(2);
            if (personPlace > 0) {
                double args = countPlace2 / personPlace;
                String fullTimeNum = String.format("%.2f", args);
                deptOnLineSta.setFullTimeNum(fullTimeNum);
            } else {
                deptOnLineSta.setFullTimeNum("0.0");
            }
            list.add(deptOnLineSta);

        } else if (searchType.equals("2")) {
            deptOnLineSta = new DeptOnLineSta();
            deptOnLineSta.setClassType(1);
            // The other figures are the all sums minus the place sums from above, divided by the
            // remainder headcount.
            if (personOther > 0) {
                double args = countOther1 / personOther;
                String fullTimeNum = String.format("%.2f", args);
                deptOnLineSta.setFullTimeNum(fullTimeNum);
            } else {
                deptOnLineSta.setFullTimeNum("0.0");
            }
            list.add(deptOnLineSta);

            deptOnLineSta = new DeptOnLineSta();
            deptOnLineSta.setClassType(2);
            if (personOther > 0) {
                double args = countOther2 / personOther;
                String fullTimeNum = String.format("%.2f", args);
                deptOnLineSta.setFullTimeNum(fullTimeNum);
            } else {
                deptOnLineSta.setFullTimeNum("0.0");
            }
            list.add(deptOnLineSta);
        } else {
            deptOnLineSta = new DeptOnLineSta();
            deptOnLineSta.setClassType(1);
            // The fallback branch covers every searchType other than "1" and "2".
            if (personAll > 0) {
                double args = countAll1 / personAll;
                String fullTimeNum = String.format("%.2f", args);
                deptOnLineSta.setFullTimeNum(fullTimeNum);
            } else {
                deptOnLineSta.setFullTimeNum("0.0");
            }
            list.add(deptOnLineSta);

            deptOnLineSta = new DeptOnLineSta();
            deptOnLineSta.setClassType(2);
            if (personAll > 0) {
                double args = countAll2 / personAll;
                String fullTimeNum = String.format("%.2f", args);
                deptOnLineSta.setFullTimeNum(fullTimeNum);
            } else {
                deptOnLineSta.setFullTimeNum("0.0");
            }
            list.add(deptOnLineSta);
        }
        return new JsonSuccessObject(list);
    }

    /**
     * Lists per-person statistics for one year and fills six hour fields on each row from remote
     * and local sums. The year parameter is optional and falls back to the current year when
     * absent or empty.
     */
    @GetMapping("/person")
    @ApiOperation("当前年个人培训查看")
    @ApiImplicitParams({

    })
    public JsonObject<Object> person(@RequestParam("searchScopeCode") String searchScopeCode,
                                     @RequestParam("searchIncludeChild") String searchIncludeChild,
                                     @RequestParam("pageSize") String pageSize,
                                     @RequestParam("searchName") String searchName,
                                     @RequestParam("currentPage") String currentPage,
                                     @RequestParam("isexport") Integer isexport,
                                     @RequestParam(name = "year", required = false) String year) {
        if (year == null || year.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            year = sdf.format(new Date());
        }
        LearningHourQuery query = new LearningHourQuery<>();
        // The page number is applied only when supplied and non-empty. Otherwise the query keeps
        // whatever default it starts with.
        if (currentPage != null && !currentPage.equals("")) {
            query.setCurrentPage(Integer.parseInt(currentPage));
        }
        // pageSize is parsed only when isexport is 1. Any other isexport value sets -1 and never
        // parses pageSize.
        if (isexport == 1) {
            query.setPageSize(Integer.parseInt(pageSize));
        } else {
            query.setPageSize(-1);
        }

        query.setSearchName(searchName);
        query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
        query.setSearchYear(year);
        query.setSearchScopeCode(searchScopeCode);

        // count is read from the query after the listing call, so it reflects whatever that call
        // recorded there. The same count is then copied into every row.
        List<PersonStatistic> list = learningHourService.listPersonStatistic(query);
        long count = query.getCount();
        // The page size is reset before the loop because the same query is reused for the
        // per-person local sums.
        query.setPageSize(-1);
        for (PersonStatistic personStatistic : list) {
            personStatistic.setCount(count);
            //* 1.全日制培训时长
            String searchUserID = personStatistic.getUserID();
            // The user ID is set on the shared query at the start of each iteration. Every filter
            // the local calls need is set again below before use, so nothing from the previous
            // user affects the result.
            query.setSearchUserID(searchUserID);

            // The remote per-person call passes "1" here and "2" below in the third position,
            // filling fullTimePeriod and onJobPeriod.
            PersonLHData countPersonLH = faceClassFeignClient.countPersonLH(year, searchUserID, "1", null, null);
            Double data = countPersonLH.getData();
            String fullTimePeriod = String.format("%.2f", data);
            personStatistic.setFullTimePeriod(fullTimePeriod);

            //* 2.本职岗位脱产
            PersonLHData countPersonLH2 = faceClassFeignClient.countPersonLH(year, searchUserID, "2", null, null);
            Double data2 = countPersonLH2.getData();
            String onJobPeriod = String.format("%.2f", data2);
            personStatistic.setOnJobPeriod(onJobPeriod);

            //* 3.组织开展的集中培训
            PersonLHData countPersonLH3 = faceClassFeignClient.countPersonLH(year, searchUserID, null, "TRAINING_TYPE_1", null);
            // orgDepPeriod adds the remote "TRAINING_TYPE_1" hours to the local hours with train
            // type "2" and category "1". For example, 4.0 plus 6.5 gives "10.50".
            Double data3 = countPersonLH3.getData();
            query.setSearchTrainType("2");
            query.setSearchTrainCategory("1");
            Double countLhByPerson = learningHourService.countLhByPerson(query);
            Double countOrgAll = data3 + countLhByPerson;
            String orgDepPeriod = String.format("%.2f", countOrgAll);
            personStatistic.setOrgDepPeriod(orgDepPeriod);

            //* 4.项目
            PersonLHData countPersonLH4 = faceClassFeignClient.countPersonLH(year, searchUserID, null, "TRAINING_TYPE_4", null);
            Double data4 = countPersonLH4.getData();
            // Train type "2" is still set from the previous step, so only the category changes
            // here. projectPeriod is the remote "TRAINING_TYPE_4" hours plus this local sum.
            query.setSearchTrainCategory("2");
            Double countLhByPerson2 = learningHourService.countLhByPerson(query);
            Double projectAll = data4 + countLhByPerson2;
            String projectPeriod = String.format("%.2f", projectAll);
            personStatistic.setProjectPeriod(projectPeriod);

            //* 5.网络培训
            query.setSearchTrainCategory(null);
            query.setSearchTrainType(null);
            query.setSearchTrainType("1");
            Double countLhByPerson3 = learningHourService.countLhByPerson(query);
            query.setSearchTrainType("2");
            Double countLhByPerson4 = learningHourService.countLhByPerson(query);
            Double countAllie = countLhByPerson3 + countLhByPerson4;
            String iePeriod = String.format("%.2f", countAllie);
            personStatistic.setIePeriod(iePeriod);

            //其他单位
            LearningHourQuery learningHourQuery = new LearningHourQuery<>();
            learningHourQuery.setSearchUserID(personStatistic.getUserID());
            learningHourQuery.setSearchYears(new String[]{year});
            Double otherUnitsClassHour = learningHourService.otherClassHour(learningHourQuery);
            otherUnitsClassHour = (otherUnitsClassHour == null ? 0d : otherUnitsClassHour);
            personStatistic.setOtherUnitsClassHour(String.format("%.2f", otherUnitsClassHour));

            //* 6.培训总学时
            Double countAll = countAllie + data + data2 + otherUnitsClassHour;
            String trainingPeriod = String.format("%.2f", countAll);
            personStatistic.setTrainingPeriod(trainingPeriod);

        }

        return new JsonSuccessObject(list);
    }

    /**
     * Returns three OnlineTrainingSta rows: one for local train type "2", one for train type "1",
     * and a combined row. Each row has a person count, total hours and an average.
     */
    @GetMapping("/online")
    @ApiOperation("当前年个人培训查看")
    @ApiImplicitParams({

    })
    public JsonObject<Object> online(@RequestParam("searchScopeCode") String searchScopeCode,
                                     @RequestParam("searchIncludeChild") String searchIncludeChild) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());

        LearningHourQuery query = new LearningHourQuery<>();
        query.setSearchIncludeChild(Integer.parseInt(searchIncludeChild));
        query.setSearchYear(year);
        query.setSearchScopeCode(searchScopeCode);
        query.setPageSize(-1);
        List<OnlineTrainingSta> list = new ArrayList<>();

        //项目培训班
        OnlineTrainingSta onlineTrainingSta = new OnlineTrainingSta();
        onlineTrainingSta.setTrainType("网上专题班");

        // * 1.网上培训-> 项目培训-- 网上专题班
        query.setSearchTrainType("2");
        // Person time is the sum of the returned list, and an empty list leaves it at 0.
        List<Integer> perTimeList = learningHourService.countPerTime(query);
        Integer perTimeAll = 0;
        for (Integer perTime : perTimeList) {
            perTimeAll += perTime;
        }
        onlineTrainingSta.setPersonTime(perTimeAll);
        Integer perNum = learningHourService.countPersonByposition(query);
        onlineTrainingSta.setPersonNum(perNum);
        Double countLearningHours = learningHourService.countLearningHours(query);
        String lHAll = String.format("%.2f", countLearningHours);
        onlineTrainingSta.setAllLeaHour(lHAll);
        // The average is total hours over the person count. For example, 200.0 hours over 40
        // people gives "5.00", and "0.0" is used when nobody is counted.
        if (perNum > 0) {
            double args = countLearningHours / perNum;
            String averageLeaHour = String.format("%.2f", args);
            onlineTrainingSta.setAverageLeaHour(averageLeaHour);
        } else
            onlineTrainingSta.setAverageLeaHour("0.0");

        list.add(onlineTrainingSta);

        // * 2.网上培训-> 自主选学
        onlineTrainingSta = new OnlineTrainingSta();
        onlineTrainingSta.setTrainType("自主选学");
        // Person time is set only on the first row and left null on this row and the combined row.
        onlineTrainingSta.setPersonTime(null);

        // Only the train type changes for the second row. The scope, year and page size set at the
        // start still apply.
        query.setSearchTrainType("1");
        query.setSearchTrainCategory(null);
        Integer perNum2 = learningHourService.countPersonByposition(query);
        onlineTrainingSta.setPersonNum(perNum2);
        Double countLearningHours2 = learningHourService.countLearningHours(query);
        String lHAll2 = String.format("%.2f", countLearningHours2);
        onlineTrainingSta.setAllLeaHour(lHAll2);
        if (perNum2 > 0) {
            double args = countLearningHours2 / perNum2;
            String averageLeaHour2 = String.format("%.2f", args);
            onlineTrainingSta.setAverageLeaHour(averageLeaHour2);
        } else
            onlineTrainingSta.setAverageLeaHour("0.0");

        list.add(onlineTrainingSta);

        //合计
        onlineTrainingSta = new OnlineTrainingSta();
        onlineTrainingSta.setTrainType("合计");
        onlineTrainingSta.setPersonTime(null);

        // The combined row adds the two person counts and the two hour sums. For example, 40 + 60
        // people and 200 + 100 hours give an average of "3.00".
        Integer countPerNumAll = perNum + perNum2;
        onlineTrainingSta.setPersonNum(countPerNumAll);
        Double countLHAll = countLearningHours + countLearningHours2;
        String lHAll3 = String.format("%.2f", countLHAll);
        onlineTrainingSta.setAllLeaHour(lHAll3);
        if (countPerNumAll > 0) {
            double args = countLHAll / countPerNumAll;
            String averageLeaHour3 = String.format("%.2f", args);
            onlineTrainingSta.setAverageLeaHour(averageLeaHour3);
        } else
            onlineTrainingSta.setAverageLeaHour("0.0");

        list.add(onlineTrainingSta);

        return new JsonSuccessObject(list);
    }

    /**
     * Sums one user's local hours for the current year and returns the raw Double, without
     * two-decimal formatting. No page size is set on this query.
     */
    @GetMapping("/persononlinelh")
    @ApiOperation("当前年个人在线培训学时")
    @ApiImplicitParams({

    })
    public JsonObject<Object> persononlinelh(@RequestParam("userID") String userID) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());

        LearningHourQuery query = new LearningHourQuery<>();
        query.setSearchYear(year);
        query.setSearchUserID(userID);
        Double countLhByPerson = learningHourService.countLhByPerson(query);
        return new JsonSuccessObject(countLhByPerson);
    }

    /**
     * Overloads the Java method name. Spring tells the two apart by path, and here the searchYears
     * array replaces the single current year.
     */
    @GetMapping("/persononlinelhByYear")
    @ApiOperation("学习档案个人在线培训学时")
    @ApiImplicitParams({

    })
    public JsonObject<Object> persononlinelh(@RequestParam("userID") String userID,
                                             @RequestParam("searchYears") String[] searchYears) {
        LearningHourQuery query = new LearningHourQuery<>();
        query.setSearchYears(searchYears);
        query.setSearchUserID(userID);
        Double countLhByPerson = learningHourService.countLhByPerson(query);
        return new JsonSuccessObject(countLhByPerson);
    }

    /**
     * Returns each user's summed hours for the given years, keyed by user ID. If the list holds
     * the same user ID twice, HashMap.put keeps the later sum.
     */
    @GetMapping("/persononlinelhMapByYear")
    @ApiOperation("学习档案学员在线培训学时")
    @ApiImplicitParams({

    })
    public JsonObject<Map<String, Double>> persononlinelhMap(@RequestParam("searchYears") String[] searchYears) {
        LearningHourQuery query = new LearningHourQuery<>();
        query.setSearchYears(searchYears);
        query.setPageSize(-1);
        List<UserHour> userHourList = learningHourService.countLhByPersonMap(query);
        Map<String,Double> userHourMap = new HashMap<>();
        for(UserHour userHour:userHourList){
            // The values are the raw sums, unformatted, so callers receive full Double precision.
            userHourMap.put(userHour.getUserId(),userHour.getSumHour());
        }
        return new JsonSuccessObject(userHourMap);
    }
}
