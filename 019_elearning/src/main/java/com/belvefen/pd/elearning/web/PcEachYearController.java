/*
 * Builds a signed-in user's per-year training statistics for a PC portal, along with the detail
 * lists behind them: training classes, online courses and exams. Every endpoint reads the user ID
 * header. The two summary endpoints gather hour totals and dated history from the learning-hour
 * service and the remote class, course and exam clients. They merge these into one row per year
 * string, call setSumLearnHour on every row and then reorder the rows by year. The detail
 * endpoints either turn a requested year into a window from 1 January to the next 1 January
 * through getFirstDayDateOfYear, or pass the year on to a remote call; they then fetch matching
 * records, attach the user's hours and in several cases drop entries without hours. Beyond the
 * injected clients no state is shared between requests, since each method builds its own query
 * objects and date formatters.
 */
package com.belvefen.pd.elearning.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.client.classes.ClassUser;
import com.belvefen.pd.elearning.client.classes.FaceClassFeign;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.classes.TrainingClass;
import com.belvefen.pd.elearning.client.classes.TrainingClassHour;
import com.belvefen.pd.elearning.client.classes.TrainingClassQuery;
import com.belvefen.pd.elearning.client.course.Course;
import com.belvefen.pd.elearning.client.course.CourseFeign;
import com.belvefen.pd.elearning.client.course.PcUserCourse;
import com.belvefen.pd.elearning.client.course.UserCourse;
import com.belvefen.pd.elearning.client.exam.Exam;
import com.belvefen.pd.elearning.client.exam.ExamFeign;
import com.belvefen.pd.elearning.service.learninghour.HisLearnHour;
import com.belvefen.pd.elearning.service.learninghour.LearnHour;
import com.belvefen.pd.elearning.service.learninghour.LearnHourQuery;
import com.belvefen.pd.elearning.service.learninghour.LearnHourService;
import com.belvefen.pd.elearning.web.model.PCPersonEachYearHourStatistic;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Controller类，pc每一年管理页面接口
 *
 */
@RestController
@RequestMapping("/portal/eachyear")
@Api(tags = "pc每一年管理PC端")
public class PcEachYearController {
    Logger log = LoggerFactory.getLogger(this.getClass());
    /**
     * Remote class-service client used for per-year face-to-face totals, the user's class
     * memberships, class details, per-class hours and the online courses of a class.
     */
    @Autowired
    private FaceClassFeign classFeignClient;
    /**
     * Local service used for hour totals, dated hour history, other-unit hours and classes,
     * per-course hour records, and the transitionHour conversion.
     */
    @Autowired
    private LearnHourService learningHourService;
    /**
     * Exam client used for per-year exam counts and for the exam list of a date window.
     */
    @Autowired
    private ExamFeign examFeign;
    @Autowired
    private CourseFeign courseFeign;
    /**
     * Has the same CourseFeign type as courseFeign; only personLearningHour uses this field, and
     * every other course call goes through courseFeign.
     */
    @Autowired
    private CourseFeign courseFeignClient;

    /**
     * Returns one statistic row per year for the user. The current year and 2019 come from direct
     * totals; other years come from dated history, other-unit hours and exam counts. The rows are
     * sorted newest year first and wrapped in a success object.
     */
    @GetMapping("/pcLearningHour")
    @ApiOperation(value = "当前年部门培训详情")
    @ApiImplicitParams({})
    public JsonObject<Object> pcLearningHour(@ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId) {
        // Because the header is marked required, Spring normally rejects a request without it
        // before this method runs, so this branch returns a null body only if a null value still
        // gets through.
        if(userId==null){
            log.error("用户未登录");
            return null;
        }
        // The "yyyy" formatter names the current year and also turns each history date into its
        // year key; for example, a date in March 2023 becomes "2023". SimpleDateFormat is not
        // thread-safe, so it stays local to the call.
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());

        // One query object is reused for every service call below, and only its setters change
        // between calls. Each call therefore sees whatever filters earlier steps left behind, so
        // reordering or dropping a setter changes what the next call counts.
        LearnHourQuery<HisLearnHour> query = new LearnHourQuery<HisLearnHour>();
        query.setPageSize(-1);
        query.setSearchYear(year);
        query.setSearchUserID(userId);
        query.setSearchTrainType("2");

        /*查询在线培训时长*/
        Double countLhByPerson = learningHourService.countLhByPerson(query);
        // The current-year online class total is counted with train type "2" and no category; the
        // "%.2f" format turns, for example, 3.456 into "3.46".
        String classHour = String.format("%.2f",countLhByPerson);
        // Setting category "2" with no train type fetches the dated online class history, which is
        // not limited to one year's row and is merged into per-year rows further down.
        query.setSearchTrainCategory("2");
        query.setSearchTrainType(null);
        List<HisLearnHour> onlineClassHisList = learningHourService.getOnlineHisHourByUser(query);//在线培训历史时长
        // Train type "1" with the category cleared counts the current year's online course total;
        // category "3" below then fetches the dated online course history.
        query.setSearchTrainType("1");
        query.setSearchTrainCategory(null);
        Double countLhByPerson2 = learningHourService.countLhByPerson(query);
        String courseHour = String.format("%.2f",countLhByPerson2);
        query.setSearchTrainType(null);
        query.setSearchTrainCategory("3");
        List<HisLearnHour> onlineCourseHisList = learningHourService.getOnlineHisHourByUser(query);//在线课程历史时长

        /*查询脱产培训时长*/
        PersonLHData countPersonLH = classFeignClient.countPersonLH(year, userId, "1",null,null);
        Double data = countPersonLH.getData();
        String fullTimePeriod = String.format("%.2f",data);
        query.setSearchTrainType(null);
        query.setSearchTrainCategory(null);
        // Job state "1", with type and category cleared, selects the off-job face-to-face history.
        // Nothing later clears the job state, so every following call on this query, including the
        // 2019 totals, still carries a job state ("2" once it is switched below).
        query.setSearchJobState("1");
        List<HisLearnHour> faceOutHisList = learningHourService.getFaceHisHourByUser(query);//脱产历史时长

        /*查询不脱产培训时长*/
        PersonLHData countPersonLH2 = classFeignClient.countPersonLH(year, userId, "2",null,null);
        Double data2 = countPersonLH2.getData();
        String fullTimePeriod2 = String.format("%.2f",data2);
        query.setSearchJobState("2");
        List<HisLearnHour> faceInHisList = learningHourService.getFaceHisHourByUser(query);//不脱产历史时长

        /*查询所有外单位培训时长*/
        Map<String,Double> otherUnitsClassHourMap =  learningHourService.otherClassHour(query.getSearchUserID(),null);
        String otherClassHour = "0";
        // The current year's other-unit value is moved into the base row and removed from the map,
        // so the merge loop below does not add a second row for that year. When the year is
        // absent, the base row keeps "0".
        if(otherUnitsClassHourMap.containsKey(query.getSearchYear())){
            otherClassHour = String.format("%.2f",otherUnitsClassHourMap.get(query.getSearchYear()));
            otherUnitsClassHourMap.remove(query.getSearchYear());
        }



        /*设置当前年基础信息*/
        PCPersonEachYearHourStatistic eyStatistic = new PCPersonEachYearHourStatistic();
        eyStatistic.setOnlineCourseHour(courseHour);
        eyStatistic.setOnlineHour(classHour);
        eyStatistic.setFaceInGuardHour(fullTimePeriod2);
        eyStatistic.setFaceOutGuardHour(fullTimePeriod);
        eyStatistic.setYear(year);
        eyStatistic.setJoinExamCount(0);
        eyStatistic.setOtherUnitsClassHour(otherClassHour);
        List<PCPersonEachYearHourStatistic> eList = new ArrayList<PCPersonEachYearHourStatistic>();
        eList.add(eyStatistic);

        /*封装外单位时长*/
        for(Map.Entry<String, Double> map:otherUnitsClassHourMap.entrySet()){
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(map.getKey().equals(e.getYear())){
                    Double sum = Double.parseDouble(e.getOtherUnitsClassHour());
                    sum +=map.getValue();
                    e.setOtherUnitsClassHour(sum.toString());
                    flag = false;
                    break;
                }
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour("0");
                e.setFaceInGuardHour("0");
                e.setJoinExamCount(0);
                e.setFaceOutGuardHour("0");
                e.setOtherUnitsClassHour(map.getValue().toString());
                e.setYear(map.getKey());
                eList.add(e);
            }
        }


        /*封装在线培训时长*/
        for (HisLearnHour his:onlineClassHisList ) {
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(!sdf.format(his.getDate()).equals(e.getYear())){
                    continue;
                }
                Double sum = Double.parseDouble(e.getOnlineHour());
                sum += his.getHour();
                e.setOnlineHour(sum.toString());
                flag = false;
                break;
            }
            if(flag){
                // Rows started here, in the other history merges and in the exam merge leave
                // OtherUnitsClassHour unset.
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour(his.getHour().toString());
                e.setFaceInGuardHour("0");
                e.setJoinExamCount(0);
                e.setFaceOutGuardHour("0");
                e.setYear(sdf.format(his.getDate()));
                eList.add(e);
            }
        }

        /*封装在线课程时长*/
        for (HisLearnHour his:onlineCourseHisList ) {
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(!sdf.format(his.getDate()).equals(e.getYear())){
                    continue;
                }
                Double sum = Double.parseDouble(e.getOnlineCourseHour());
                sum += his.getHour();
                e.setOnlineCourseHour(sum.toString());
                flag = false;
                break;
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour(his.getHour().toString());
                e.setOnlineHour("0");
                e.setFaceInGuardHour("0");
                e.setJoinExamCount(0);
                e.setFaceOutGuardHour("0");
                e.setYear(sdf.format(his.getDate()));
                eList.add(e);
            }
        }
        /*封装不脱产时长*/
        for (HisLearnHour his:faceInHisList
        ) {
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(!sdf.format(his.getDate()).equals(e.getYear())){
                    continue;
                }
                Double sum = Double.parseDouble(e.getFaceInGuardHour());
                sum += his.getHour();
                e.setFaceInGuardHour(sum.toString());
                flag = false;
                break;
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour("0");
                e.setJoinExamCount(0);
                e.setFaceInGuardHour(his.getHour().toString());
                e.setFaceOutGuardHour("0");
                e.setYear(sdf.format(his.getDate()));
                eList.add(e);
            }
        }
        /*封装脱产时长*/
        for (HisLearnHour his:faceOutHisList
        ) {
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(!sdf.format(his.getDate()).equals(e.getYear())){
                    continue;
                }
                Double sum = Double.parseDouble(e.getFaceOutGuardHour());
                sum += his.getHour();
                e.setFaceOutGuardHour(sum.toString());
                flag = false;
                break;
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour("0");
                e.setJoinExamCount(0);
                e.setFaceInGuardHour("0");
                e.setFaceOutGuardHour(his.getHour().toString());
                e.setYear(sdf.format(his.getDate()));
                eList.add(e);
            }
        }
        // Every row whose year is "2019" is removed here, whether it was built from history or
        // from other-unit hours, and one row rebuilt from direct totals replaces it below.
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // through the list during iteration would raise.
        Iterator<PCPersonEachYearHourStatistic> iter = eList.iterator();
        while(iter.hasNext()) {
            PCPersonEachYearHourStatistic item = iter.next();
            if ("2019".equals(item.getYear())) {
                iter.remove();
            }
        }
        // From here the query asks for 2019 with train type "2". The train category is already
        // null and the job state is still "2" from the in-job history lookup, and both filters go
        // along with these totals.
        query.setSearchYear("2019");
        query.setSearchTrainType("2");
        /*查询在线培训时长*/
        Double countLhByPerson19 = learningHourService.countLhByPerson(query);
        String classHour19 = String.format("%.2f",countLhByPerson19);
        query.setSearchTrainType("1");
        query.setSearchTrainCategory(null);
        // Train type "1" gives the 2019 online course total, formatted to two decimals like the
        // current-year values.
        Double countLhByPerson219 = learningHourService.countLhByPerson(query);
        String courseHour19 = String.format("%.2f",countLhByPerson219);

        /*查询脱产培训时长*/
        PersonLHData countPersonLH19 = classFeignClient.countPersonLH("2019", userId, "1",null,null);
        Double data19 = countPersonLH19.getData();
        String fullTimePeriod19 = String.format("%.2f",data19);

        /*查询不脱产培训时长*/
        PersonLHData countPersonLH219 = classFeignClient.countPersonLH("2019", userId, "2",null,null);
        Double data219 = countPersonLH219.getData();
        String fullTimePeriod219 = String.format("%.2f",data219);

        /*查询所有外单位培训时长*/
        String otherClassHour19 = "0";
        // The merge loop above leaves map entries in place, so a 2019 other-unit value, if any, is
        // still here; it is taken and then removed. If the current year is 2019, that entry was
        // already removed earlier and this falls back to "0".
        if(otherUnitsClassHourMap.containsKey(query.getSearchYear())){
            otherClassHour19 = String.format("%.2f",otherUnitsClassHourMap.get(query.getSearchYear()));
            otherUnitsClassHourMap.remove(query.getSearchYear());
        }



        /*设置2019年基础信息*/
        PCPersonEachYearHourStatistic eyStatistic2019 = new PCPersonEachYearHourStatistic();
        eyStatistic2019.setOnlineCourseHour(courseHour19);
        eyStatistic2019.setOnlineHour(classHour19);
        eyStatistic2019.setFaceInGuardHour(fullTimePeriod219);
        eyStatistic2019.setFaceOutGuardHour(fullTimePeriod19);
        eyStatistic2019.setYear("2019");
        eyStatistic2019.setJoinExamCount(0);
        eyStatistic2019.setOtherUnitsClassHour(otherClassHour19);
        eList.add(eyStatistic2019);
        /*查询考试按年统计*/
        Map<Integer, Integer> countMap = examFeign.countUserHourEachYear(userId).getData();
        for(Map.Entry<Integer, Integer> entry:countMap.entrySet()){
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(entry.getKey().toString().equals(e.getYear())){
                    e.setJoinExamCount(entry.getValue());
                    flag = false;
                    break;
                }
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour("0");
                e.setJoinExamCount(entry.getValue());
                e.setFaceInGuardHour("0");
                e.setFaceOutGuardHour("0");
                e.setYear(entry.getKey().toString());
                eList.add(e);
            }
        }
        // setSumLearnHour takes no argument and runs only after every field has been filled, so a
        // row added or changed after this loop would not have its total recomputed.
        for (PCPersonEachYearHourStatistic e:eList) {
            e.setSumLearnHour();
        }
        // This is a bubble sort on the array. Each pass swaps neighbours whose earlier year is
        // numerically smaller, so after length minus one passes the years run newest first; for
        // example, 2019, 2024, 2021 becomes 2024, 2021, 2019. Year strings must parse as integers,
        // or new Integer throws NumberFormatException.
        PCPersonEachYearHourStatistic[] es = eList.toArray(new PCPersonEachYearHourStatistic[0]);
        for (int i = 0; i < es.length-1; i++) {
            for (int j = 0; j < es.length-1; j++) {
                Integer iYear = new Integer(es[j].getYear());
                Integer jYear = new Integer(es[j+1].getYear());
                if(iYear<jYear){
                    PCPersonEachYearHourStatistic temp = es[j];
                    es[j] = es[j+1];
                    es[j+1] = temp;
                }
            }
        }
        // Arrays.asList returns a fixed-size view of the array, so adding to or removing from
        // eList after this throws UnsupportedOperationException.
        eList =Arrays.asList(es);

        return  new JsonSuccessObject(eList);
    }


    /**
     * Returns per-year rows for the user's record page. Online values for the current year come
     * from learning-flow totals divided by 3600; face-to-face hours come from the class service
     * and dated history; exam counts are added per year. There are no other-unit hours and no 2019
     * special case here.
     */
    @GetMapping("/personLearningHour")
    @ApiOperation(value = "我的档案，在线为学习时长，面授为学时")
    @ApiImplicitParams({})
    public JsonObject<Object> personLearningHour(@ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId) {
        if(userId==null){
            log.error("用户未登录");
            return null;
        }
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());

        LearnHourQuery<HisLearnHour> query = new LearnHourQuery<HisLearnHour>();
        query.setPageSize(-1);
        query.setSearchYear(year);
        query.setSearchUserID(userId);
        
        // Both maps are keyed by numeric year and are fetched with a true and a false flag. The
        // true map fills OnlineHour and the false map fills OnlineCourseHour in the loops below.
        Map<Integer,Long> classLearningFlowsYear = courseFeignClient.getLearningFlowsYear(userId, true).getData();
        Map<Integer,Long> learningFlowsYear = courseFeignClient.getLearningFlowsYear(userId, false).getData();
        /*查询脱产培训时长*/
        PersonLHData countPersonLH = classFeignClient.countPersonLH(year, userId, "1",null,null);
        Double data = countPersonLH.getData();
        String fullTimePeriod = String.format("%.2f",data);
        query.setSearchTrainType(null);
        query.setSearchTrainCategory(null);
        // The job state "1" history is stored in faceInHisList and merged into FaceInGuardHour
        // further down; the job state "2" list goes into FaceOutGuardHour.
        query.setSearchJobState("1");
        List<HisLearnHour> faceInHisList = learningHourService.getFaceHisHourByUser(query);//脱产历史时长

        /*查询不脱产培训时长*/
        PersonLHData countPersonLH2 = classFeignClient.countPersonLH(year, userId, "2",null,null);
        Double data2 = countPersonLH2.getData();
        String fullTimePeriod2 = String.format("%.2f",data2);
        query.setSearchJobState("2");
        List<HisLearnHour> faceOutHisList = learningHourService.getFaceHisHourByUser(query);//不脱产历史时长

        /*设置当前年基础信息*/
        PCPersonEachYearHourStatistic eyStatistic = new PCPersonEachYearHourStatistic();
        eyStatistic.setFaceInGuardHour(fullTimePeriod2);
        eyStatistic.setFaceOutGuardHour(fullTimePeriod);
        eyStatistic.setYear(year);
        eyStatistic.setOnlineCourseHour("0");
        eyStatistic.setOnlineHour("0");
        List<PCPersonEachYearHourStatistic> eList = new ArrayList<PCPersonEachYearHourStatistic>();
        eList.add(eyStatistic);

        /*封装在线培训时长*/
        if(!classLearningFlowsYear.isEmpty()){
        	for (Integer yearNum:classLearningFlowsYear.keySet()) {
        		for (PCPersonEachYearHourStatistic e:eList) {
        			if(yearNum.toString().equals(e.getYear())){
        				double courseHour1 = 0.0;
        				Long hour = 0L;
        				if(classLearningFlowsYear.get(yearNum)!=null) {
        					hour =classLearningFlowsYear.get(yearNum);
        				}
        				courseHour1 = (hour/3600.0);
        				String hourString = String.format("%.2f", courseHour1);
        				e.setOnlineHour(hourString);
        				break;
        			}
        		}
        	}
        }
        
        /*封装在线课程时长*/
        if(!learningFlowsYear.isEmpty()){
        	for (Integer yearNum:learningFlowsYear.keySet()) {
        		 for (PCPersonEachYearHourStatistic e:eList) {
        			 if(yearNum.toString().equals(e.getYear())){
         				double courseHour1 = 0.0;
         				Long hour = 0L;
         				if(learningFlowsYear.get(yearNum)!=null) {
         					hour =learningFlowsYear.get(yearNum);
         				}
         				courseHour1 = (hour/3600.0);
         				String hourString = String.format("%.2f", courseHour1);
         				e.setOnlineCourseHour(hourString);
         				break;
         			}
        		 }
        	}
        }
        /*封装不脱产时长*/
        for (HisLearnHour his:faceInHisList
        ) {
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(!sdf.format(his.getDate()).equals(e.getYear())){
                    continue;
                }
                Double sum = Double.parseDouble(e.getFaceInGuardHour());
                sum += his.getHour();
                e.setFaceInGuardHour(sum.toString());
                flag = false;
                break;
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour("0");
                e.setJoinExamCount(0);
                e.setFaceInGuardHour(his.getHour().toString());
                e.setFaceOutGuardHour("0");
                e.setYear(sdf.format(his.getDate()));
                eList.add(e);
            }
        }
        /*封装脱产时长*/
        for (HisLearnHour his:faceOutHisList
        ) {
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(!sdf.format(his.getDate()).equals(e.getYear())){
                    continue;
                }
                Double sum = Double.parseDouble(e.getFaceOutGuardHour());
                sum += his.getHour();
                e.setFaceOutGuardHour(sum.toString());
                flag = false;
                break;
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour("0");
                e.setJoinExamCount(0);
                e.setFaceInGuardHour("0");
                e.setFaceOutGuardHour(his.getHour().toString());
                e.setYear(sdf.format(his.getDate()));
                eList.add(e);
            }
        }
        /*查询考试按年统计*/
        Map<Integer,Integer> countMap = examFeign.countUserHourEachYear(userId).getData();
        for(Map.Entry<Integer,Integer> entry:countMap.entrySet()){
            boolean flag = true;
            for (PCPersonEachYearHourStatistic e:eList) {
                if(entry.getKey().toString().equals(e.getYear())){
                    e.setJoinExamCount(entry.getValue());
                    flag = false;
                    break;
                }
            }
            if(flag){
                PCPersonEachYearHourStatistic e = new PCPersonEachYearHourStatistic();
                e.setOnlineCourseHour("0");
                e.setOnlineHour("0");
                e.setJoinExamCount(entry.getValue());
                e.setFaceInGuardHour("0");
                e.setFaceOutGuardHour("0");
                e.setYear(entry.getKey().toString());
                eList.add(e);
            }
        }
        for (PCPersonEachYearHourStatistic e:eList) {
            e.setSumLearnHour();
        }
        // For each position i, the year held there at the start of the pass is read once, and
        // every later entry with a larger year is swapped into position i. The compared year is
        // not re-read after a swap, and year strings must parse as integers.
        PCPersonEachYearHourStatistic[] es = eList.toArray(new PCPersonEachYearHourStatistic[0]);
        for (int i = 0; i < es.length; i++) {
        	Integer iYear = new Integer(es[i].getYear());
            for (int j = i; j < es.length; j++) {
                Integer jYear = new Integer(es[j].getYear());
                if(iYear<jYear){
                    PCPersonEachYearHourStatistic temp = es[i];
                    es[i] = es[j];
                    es[j] = temp;
                }
            }
        }
        eList =Arrays.asList(es);

        return  new JsonSuccessObject(eList);
    }


    /**
     * Lists classes in state 3 that end in the requested year and that the user belongs to, with
     * the user's hours on each. For type 1, memberships are requested with the pass flag 1. For
     * type 2, only classes where the user has non-zero hours are kept.
     */
    @GetMapping("/classDetail")
    @ApiOperation(value = "班级详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "年份", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingClassType", value = "1：在线            2：面授", paramType = "query"),
            @ApiImplicitParam(name = "searchOffJobState", value = "在岗状态 1脱产 2在岗", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> pcClass(
            @ApiIgnore TrainingClassQuery<TrainingClass> query,
            @ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE", required = true) String scopeCode) {
        if(userId==null){
            log.error("用户未登录");
            return null;
        }
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        Integer isPass = null;
        // searchTrainingClassType is an Integer compared with == 1, which unboxes it, so the
        // parameter must be present or this throws NullPointerException.
        if(query.getSearchTrainingClassType() == 1){
            isPass = 1;
        }
        // Only the class IDs of the returned memberships are used, as the ID filter for the class
        // lookup.
        List<ClassUser> userList = classFeignClient.listClassUser(userId,isPass,1, -1).getData();
        List<String> classIDList = new ArrayList<>();
        for (ClassUser user:userList) {
            classIDList.add(user.getClassID());
        }
        Date year = null;
        try {
            if(query.getSearchTrainingClassType() == 1){
                query.setSearchOffJobState(null);
            }
            // The year is rendered as a digit string and parsed: 2023 gives 1 January 2023 00:00,
            // and year plus one gives 1 January 2024. These two dates bound the class end date,
            // and getFirstDayDateOfYear keeps them on day one.
            year = sdf.parse(new Integer(query.getSearchYear()).toString());
            Date yearEnd = sdf.parse(new Integer(query.getSearchYear()+1).toString());
            query.setSearchEndDateStart(getFirstDayDateOfYear(year));
            query.setSearchEndDateEnd(getFirstDayDateOfYear(yearEnd));
            query.setSearchClassState(3);
            query.setSearchClassIDs(classIDList.toArray(new String[0]));
            query.setPageSize(-1);
            // The class lookup is skipped when the user has no memberships, and the query then
            // keeps its incoming result list. After the call, query is the returned object, and
            // every later read, including the type checks, uses it.
            if(!classIDList.isEmpty()){
                query = classFeignClient.getClassInfo("", query).getData();
            }

        } catch (ParseException e) {
            log.error("月份转换失败");
        }
        List<TrainingClass> trainingClassList = query.getResultList();
        List<String> resClassIDList = new ArrayList<>();
        for (TrainingClass train:trainingClassList ) {
            resClassIDList.add(train.getClassID());
        }
        // Per-class hours for the user are fetched in one call for all returned class IDs. In the
        // nested match, the last hour record with a given class ID wins.
        List<TrainingClassHour> hourList = classFeignClient.listClassHour(userId,resClassIDList.toArray(new String[0])).getData();
        for (TrainingClass train:trainingClassList ) {
            for (TrainingClassHour hour:hourList ) {
                if(train.getClassID().equals(hour.getClassID())){
                    train.setUserLearningHour(hour.getLearningHour());
                }
            }
        }
        // Face-to-face classes with null or 0 user hours are removed through the iterator; online
        // classes are returned whatever their hours.
        if(query.getSearchTrainingClassType()==2){
            Iterator<TrainingClass> it = trainingClassList.iterator();
            while(it.hasNext()){
                TrainingClass x = it.next();
                if(x.getUserLearningHour()==null || x.getUserLearningHour()==0 ){
                    it.remove();
                }
            }
        }
        query.setResultList(trainingClassList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Variant of classDetail with a separate hour source per type. Type 3 returns the year's
     * other-unit classes straight from the learning-hour service. Type 1 takes classes of any date
     * and gets the user's hours from the course service. Other types use the year window, class
     * state 3 and class-service hours; type 2 also requires audit state 2 and non-zero hours.
     */
    @GetMapping("/classDetailByHour")
    @ApiOperation(value = "班级详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "年份", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingClassType", value = "1：在线            2：面授", paramType = "query"),
            @ApiImplicitParam(name = "searchOffJobState", value = "在岗状态 1脱产 2在岗", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> pcClassByHour(
            @ApiIgnore TrainingClassQuery<TrainingClass> query,
            @ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE", required = true) String scopeCode) {
        if(userId==null){
            log.error("用户未登录");
            return null;
        }

        // Type 3 short-circuits: the list comes from listOtherUnitsClass for the year, each class
        // is stamped with type 3, and the incoming query is returned with that list without any
        // remote class lookup.
        if(query.getSearchTrainingClassType()!=null&&query.getSearchTrainingClassType()==3){
            LearnHourQuery<TrainingClass> classQuery = new LearnHourQuery<>();
            classQuery.setSearchYear(query.getSearchYear().toString());
            classQuery.setSearchUserID(userId);
            List<TrainingClass> listOtherUnitsClass = learningHourService.listOtherUnitsClass(classQuery);
            for (TrainingClass tc:listOtherUnitsClass) {
                tc.setTrainingClassType(query.getSearchTrainingClassType());
            }
            query.setResultList(listOtherUnitsClass);
            return new JsonQueryObject<>(query);
        }
        // The requested year is saved before query may be replaced by the class service's response
        // below, so the online hour lookup uses the year the caller sent.
        Integer searchYear = query.getSearchYear();
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        // Unlike classDetail, memberships are fetched without a pass flag for every type.
        List<ClassUser> userList = classFeignClient.listClassUser(userId,null,1, -1).getData();
        List<String> classIDList = new ArrayList<>();
        for (ClassUser user:userList) {
            classIDList.add(user.getClassID());
        }
        Date year = null;
        try {
            // Online classes get neither a year window nor a class-state filter here; their year
            // is applied only through the per-class hour map below. Other types are limited to
            // state 3 and an end date between 1 January of the year and 1 January of the next.
            if(query.getSearchTrainingClassType() == 1){
                query.setSearchOffJobState(null);
            }else {
                query.setSearchClassState(3);
                year = sdf.parse(new Integer(query.getSearchYear()).toString());
                Date yearEnd = sdf.parse(new Integer(query.getSearchYear()+1).toString());
                query.setSearchEndDateStart(getFirstDayDateOfYear(year));
                query.setSearchEndDateEnd(getFirstDayDateOfYear(yearEnd));
            }
            query.setSearchClassIDs(classIDList.toArray(new String[0]));
            query.setPageSize(-1);
            if(!classIDList.isEmpty()){
                query = classFeignClient.getClassInfo("", query).getData();
            }

        } catch (ParseException e) {
            log.error("月份转换失败");
        }
        List<TrainingClass> trainingClassList = query.getResultList();
        if(query.getSearchTrainingClassType() == 1){
            // The hour map is keyed by class ID for the saved year. A class with no entry or a
            // value of 0 is removed, and the rest get the map value as their learning hour.
            Map<String, Double> hourMap = courseFeign.getLearningFlowsClass(userId,searchYear).getData();
            if(query.getSearchTrainingClassType() == 1){//在线
                Iterator<TrainingClass> it = trainingClassList.iterator();
                while(it.hasNext()){
                    TrainingClass x = it.next();
                    if(hourMap.get(x.getClassID())==null || hourMap.get(x.getClassID())==0 ){
                        it.remove();
                    }else {
                        x.setLearningHour(hourMap.get(x.getClassID()));
                    }
                }
            }

        }else {
            List<String> resClassIDList = new ArrayList<>();
            for (TrainingClass train:trainingClassList ) {
                resClassIDList.add(train.getClassID());
            }
            // Non-online classes get their hours from the class service, matched by class ID as in
            // classDetail.
            List<TrainingClassHour> hourList = classFeignClient.listClassHour(userId,resClassIDList.toArray(new String[0])).getData();
            for (TrainingClass train:trainingClassList ) {
                for (TrainingClassHour hour:hourList ) {
                    if(train.getClassID().equals(hour.getClassID())){
                        train.setUserLearningHour(hour.getLearningHour());
                    }
                }
            }
            // For type 2, a class is dropped when its audit state is not 2, or otherwise when its
            // user hours are null or 0. The continue skips the second check once the class is
            // removed, because calling remove twice for one element throws IllegalStateException.
            if(query.getSearchTrainingClassType()==2){
                Iterator<TrainingClass> it = trainingClassList.iterator();
                while(it.hasNext()){
                    TrainingClass x = it.next();
                    if (!x.getAuditState().equals(2)){
                        it.remove();
                        continue;
                    }
                    if(x.getUserLearningHour()==null || x.getUserLearningHour()==0 ){
                        it.remove();
                    }
                }
            }
        }
        query.setResultList(trainingClassList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Lists the online courses of one class for the user, each wrapped in a UserCourse, with hours
     * computed from the learning-hour records of train type "2".
     */
    @GetMapping("/onlineCourseDetail")
    @ApiOperation(value = "在线班课程详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级", paramType = "query")
    })
    public JsonObject<List<UserCourse>> onlineCourseDetail(@RequestParam(name = "classID") String classID
            ,@ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId) {
        if(userId==null){
            log.error("用户未登录");
            return null;
        }
        List<UserCourse> courseList = new ArrayList<UserCourse>();

        List<PcUserCourse> userCourseList = new ArrayList<PcUserCourse>();
        userCourseList = classFeignClient.listOnlineCourse(userId, classID, -1).getData();
        if(!userCourseList.isEmpty()){
            // The class's course IDs restrict the hour query, so only records for these courses
            // are requested.
            String[] ids = userCourseList.stream().map(PcUserCourse::getCourseID).toArray(String[]::new);
            LearnHourQuery<LearnHour> query = new LearnHourQuery<>();
            query.setSearchUserID(userId);
            query.setSearchTrainType("2");
            query.setSearchBusinessIDs(Arrays.asList(ids));
            List<LearnHour> hourList = learningHourService.getHourByCourse(query);
            userCourseList.stream().forEach(item -> {
                // For each course, the first hour record with the same business ID is used; when
                // none matches, the duration of a new LearnHour is passed on instead.
                Optional<LearnHour> optional = hourList.stream().filter(learn -> item.getCourseID().equals(learn.getBusinessID())).findFirst();
                Long learningDuration = optional.orElse(new LearnHour()).getLearningDuration();
                // transitionHour converts the duration using the course's own year, and the result
                // is rounded half-up to two decimals, so 1.236 becomes 1.24 and 1.234 becomes
                // 1.23.
                item.setLearningHour(new BigDecimal(learningHourService.transitionHour(new Double(learningDuration), item.getCourseYear())).setScale(2, RoundingMode.HALF_UP).doubleValue());
            });
            // Each PcUserCourse is copied into a new Course by matching property names with
            // Spring's BeanUtils.copyProperties, then wrapped together with its hours, its ID and
            // the source object.
            for (PcUserCourse userCourse:userCourseList ) {
                UserCourse uc = new UserCourse();
                Course course = new Course();
                BeanUtils.copyProperties(userCourse,course);
                uc.setLearningHour(userCourse.getLearningHour());
                uc.setCourseID(userCourse.getCourseID());
                uc.setCourse(course);
                uc.setPcUserCourse(userCourse);
                courseList.add(uc);
            }
        }
        return new JsonSuccessObject<>(courseList);
    }

    /**
     * Produces the same listing as onlineCourseDetail, but with hours taken from the course
     * service's learning flows for the given year and class.
     */
    @GetMapping("/onlineCourseDetailByHour")
    @ApiOperation(value = "在线班课程详情查看学习时长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级", paramType = "query")
    })
    public JsonObject<List<UserCourse>> onlineCourseDetailByHour(@RequestParam(name = "classID") String classID
            ,@RequestParam(name ="searchYear") Integer searchYear
            ,@ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId) {
        if(userId==null){
            log.error("用户未登录");
            return null;
        }
        List<UserCourse> courseList = new ArrayList<UserCourse>();

        List<PcUserCourse> userCourseList = new ArrayList<PcUserCourse>();
        userCourseList = classFeignClient.listOnlineCourse(userId, classID, -1).getData();
        if(!userCourseList.isEmpty()){
            String[] ids = userCourseList.stream().map(PcUserCourse::getCourseID).toArray(String[]::new);
            // The map is keyed by course ID for this user, year and class; a course missing from
            // it keeps the learning hour the class service returned.
            Map<String,Long> courseMap = courseFeign.getLearningFlowsCourse(userId,searchYear,classID).getData();
            for (PcUserCourse userCourse:userCourseList ) {
                if(courseMap.containsKey(userCourse.getCourseID())){
                    Double cousehour = 0.0;
                    Long hour = courseMap.get(userCourse.getCourseID());
                    // The flow value is converted using the requested year, not each course's own
                    // year.
                    cousehour = learningHourService.transitionHour(new Double(hour),String.valueOf(searchYear));
                    userCourse.setLearningHour(cousehour);
                }
                UserCourse uc = new UserCourse();
                Course course = new Course();
                BeanUtils.copyProperties(userCourse,course);
                uc.setLearningHour(userCourse.getLearningHour());
                uc.setCourseID(userCourse.getCourseID());
                uc.setCourse(course);
                uc.setPcUserCourse(userCourse);
                courseList.add(uc);
            }

        }
        return new JsonSuccessObject<>(courseList);
    }


    /**
     * Lists the courses the user joined in the requested year that have non-zero converted hours
     * from train-type "1" records.
     */
    @GetMapping("/courseDetail")
    @ApiOperation(value = "课程详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "年份", paramType = "query")
    })
    public JsonQueryObject<UserCourse> pcCourse(
            @ApiIgnore TrainingClassQuery<UserCourse> query,
            @ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId) {
        if(userId==null){
            log.error("月份转换失败");
            return null;
        }
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        try {
            // The window runs from 1 January of the year to 1 January of the next and is sent as
            // "yyyy-MM-dd HH:mm:ss" strings, for example "2023-01-01 00:00:00" and "2024-01-01
            // 00:00:00".
            Date year = sdf.parse(new Integer(query.getSearchYear()).toString());
            Date yearEnd = sdf.parse(new Integer(query.getSearchYear()+1).toString());
            Date joinStartDate = getFirstDayDateOfYear(year);
            Date joinEndDate = getFirstDayDateOfYear(yearEnd);
            sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String start = sdf.format(joinStartDate);
            String end = sdf.format(joinEndDate);
            List<UserCourse> userCourseList = courseFeign.listClassUser(userId,userId,start,end).getData();
            for (UserCourse userCourse:userCourseList) {
                userCourse.setLearningHour(0.0);
            }

            // This query sets no year and no business-ID filter, so the user's train-type "1"
            // records are matched to courses in memory by course ID.
            LearnHourQuery<LearnHour> hourquery = new LearnHourQuery<>();
            hourquery.setSearchUserID(userId);
            hourquery.setSearchTrainType("1");
            hourquery.setSearchBusinessIDs(null);
            List<LearnHour> hourList = learningHourService.getHourByCourse(hourquery);

            userCourseList.stream().forEach(item -> {
                Optional<LearnHour> optional = hourList.stream().filter(learn -> item.getCourseID().equals(learn.getBusinessID())).findFirst();
                Long learningDuration = optional.orElse(new LearnHour()).getLearningDuration();
                // A course without a matching record, or with a null duration, is converted from
                // 0.
                if(learningDuration == null){
                    learningDuration = 0L;
                }
                // The duration is converted using the requested year and rounded half-up to two
                // places.
                double learnHour = learningHourService.transitionHour(new Double(learningDuration), String.valueOf(query.getSearchYear()));
                item.setLearningHour(new BigDecimal(learnHour).setScale(2,RoundingMode.HALF_UP).doubleValue());
            });

            // Entries with null or zero hours are dropped through the iterator.
            Iterator<UserCourse> it = userCourseList.iterator();
            while(it.hasNext()){
                UserCourse x = it.next();
                if(x.getLearningHour()==null || x.getLearningHour()==0 ){
                    it.remove();
                }
            }

            query.setResultList(userCourseList);
        }catch (ParseException e) {
            log.error("用户未登录");
        }
        return new JsonQueryObject<>(query);
    }

    /**
     * Lists the courses for which the user has learning-flow time in the requested year, with
     * converted hours per course.
     */
    @GetMapping("/courseDetailByHour")
    @ApiOperation(value = "课程详情查看学习时长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "年份", paramType = "query")
    })
    public JsonQueryObject<UserCourse> pcCourseByHour(
            @ApiIgnore TrainingClassQuery<UserCourse> query,
            @ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId) {
        if(userId==null){
            log.error("月份转换失败");
            return null;
        }
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        try {
            // Both parse results are discarded; these calls matter only if they throw
            // ParseException, which skips everything up to the catch.
            sdf.parse(new Integer(query.getSearchYear()).toString());
            sdf.parse(new Integer(query.getSearchYear()+1).toString());
            sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Courses are fetched without a date window; the year is applied only through the
            // learning-flow map below.
            List<UserCourse> userCourseList = courseFeign.listClassUser(userId,userId,null,null).getData();
            for (UserCourse userCourse:userCourseList) {
                userCourse.setLearningHour(0.0);
            }
            // The map is keyed by course ID for the user and year, with no class filter. A matched
            // course gets the converted flow value; the others keep 0.0 and are removed below.
            Map<String,Long> courseMap = courseFeign.getLearningFlowsCourse(userId,query.getSearchYear(),null).getData();
            for (UserCourse userCourse:userCourseList) {
                if(courseMap.containsKey(userCourse.getCourseID())){
                    Double cousehour = 0.0;
                    Long hour = courseMap.get(userCourse.getCourseID());
                    cousehour = learningHourService.transitionHour(hour,query.getSearchYear()+"");
                    userCourse.setLearningHour(cousehour);
                }
            }

            Iterator<UserCourse> it = userCourseList.iterator();
            while(it.hasNext()){
                UserCourse x = it.next();
                if(x.getLearningHour()==null || x.getLearningHour()==0 ){
                    it.remove();
                }
            }

            query.setResultList(userCourseList);
        }catch (ParseException e) {
            log.error("用户未登录");
        }
        return new JsonQueryObject<>(query);
    }


    /**
     * Lists the exams the exam service returns for the user between 1 January of the requested
     * year and 1 January of the next, with the user ID set on each exam.
     */
    @GetMapping("/examDetail")
    @ApiOperation(value = "考试详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "年份", paramType = "query")
    })
    public JsonQueryObject<Exam> pcExam(
            @ApiIgnore TrainingClassQuery<Exam> query,
            @ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID", required = true) String userId) {
        if(userId==null){
            log.error("月份转换失败");
            return null;
        }
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy");
        try {
            Date year = sdf.parse(new Integer(query.getSearchYear()).toString());
            Date yearEnd = sdf.parse(new Integer(query.getSearchYear()+1).toString());
            Date joinStartDate = getFirstDayDateOfYear(year);
            Date joinEndDate = getFirstDayDateOfYear(yearEnd);
            sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String start = sdf.format(joinStartDate);
            String end = sdf.format(joinEndDate);
            List<Exam> examList = examFeign.listExamByUserAndYear(userId,start,end).getData();
            for (Exam exam:examList) {
                exam.setUserID(userId);
            }
            query.setResultList(examList);
        }catch (ParseException e) {
            log.error("用户未登录");
        }
        return new JsonQueryObject<>(query);
    }

    //获取某年第一天日期
    private static Date getFirstDayDateOfYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Sets the day of the year to its smallest value, 1, keeping the time of day and the
        // calendar's default time zone; for example, 15 June 2023 10:00 gives 1 January 2023
        // 10:00.
        int last = cal.getActualMinimum(Calendar.DAY_OF_YEAR);
        cal.set(Calendar.DAY_OF_YEAR, last);
        return cal.getTime();
    }
    //获取某年最后一天日期
    private static Date getLastDayOfYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The largest day of the year depends on the year: 365 gives 31 December 2023 and 366
        // gives 31 December 2024, with the time of day kept.
        int last = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        cal.set(Calendar.DAY_OF_YEAR, last);
        return cal.getTime();
    }
}
