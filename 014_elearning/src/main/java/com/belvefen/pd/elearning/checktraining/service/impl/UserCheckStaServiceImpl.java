/*
 * Builds yearly assessment-completion statistics as lists of UserCheckSta rows and either returns
 * them in a UserCheckStaBean or writes them through an Excel template. Rows come in one of two
 * layouts: one row per position-class group plus a 合计 total row, or one row per department under a
 * scope code. Each row combines learning hours from several services and remote clients (online
 * hours, face-to-face hours and, in some paths, other training hours) with a count of users whose
 * assessment is complete. The current-year and 2019 methods load every in-scope user once and
 * filter or group that list in memory, while the history methods query users per group or per
 * department. A searchYear of "2019" sends the history methods to the two *2019 methods, which
 * repeat the current-year logic with the year fixed; no state is kept between calls.
 */
package com.belvefen.pd.elearning.checktraining.service.impl;

import com.belvefen.pd.elearning.checktraining.bean.UserCheckSta;
import com.belvefen.pd.elearning.checktraining.bean.UserCheckStaBean;
import com.belvefen.pd.elearning.checktraining.bean.UserCheckStaQuery;
import com.belvefen.pd.elearning.checktraining.dao.UserCheckStaDao;
import com.belvefen.pd.elearning.client.FeignListDate;
import com.belvefen.pd.elearning.client.check.CheckFeignClient;
import com.belvefen.pd.elearning.client.check.UserCheck;
import com.belvefen.pd.elearning.client.check.UserCheckQuery;
import com.belvefen.pd.elearning.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.classes.TrainingClassStatisticsQuery;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.dao.learninghour.LearningHourDao;
import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.Dept;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.DeptQuery;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.DeptService;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursQuery;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursService;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserQuery;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.web.model.UserHour;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean; as a DiscernYear subclass it supplies the current-year, history and
 * export variants of one statistic, identified through support().
 */
@Service
public class UserCheckStaServiceImpl extends DiscernYear {
    /**
     * Remote client for face-to-face hours; both the query-object overload
     * countPersonLHByPer(tcQuery) and positional overloads (per person, per department) are called
     * below.
     */
    @Autowired
    private ClassesFeifnClient classesFeifnClient;
    /**
     * Source of the user lists that every row is built from; every user query here sets pageSize
     * -1 and a year, plus a scope code, a department ID or position classes.
     */
    @Autowired
    private UserService userService;
    /**
     * Online learning hours; department rows call countLHByDept with a department ID,
     * position-group rows call countLHByPerson with a list of user IDs.
     */
    @Autowired
    private LearningHoursService learningHoursService;
    /**
     * Supplies the departments under a scope code, one output row per department returned, in the
     * order the service returns them.
     */
    @Autowired
    private DeptService deptService;
    /**
     * Pass lookup for the history paths: listUserByCheck with searchHasFull set to 1 returns the
     * passing users, and only the size of that list is used.
     */
    @Autowired
    private UserCheckStaDao userCheckStaDao;
    /**
     * Pass lookup for the current-year and 2019 paths: listAllUserCheck returns per-user check
     * records, and records with checkProgress at or above 1.0 are counted as passed.
     */
    @Autowired
    private CheckFeignClient checkFeignClient;
    /**
     * Other training hours per user for a year, summed from UserHour.getSumHour; used only where
     * otherClassHourList is called (position rows of current-year and 2019 methods, and department
     * rows of the two screen methods).
     */
    @Autowired
    private LearningHourDao learningHourDao;


    /**
     * Claims only the exact, case-sensitive code "usercheckstatisticscode"; any other value,
     * including null, returns false because the literal is the receiver of equals.
     */
    @Override
    public boolean support(String serviceCode) {
        if ("usercheckstatisticscode".equals(serviceCode)) {
            return true;
        }
        return false;
    }


    /**
     * Builds the on-screen statistics for the year taken from the server clock; both layouts draw
     * on a single user query for the scope, so every row reflects the same set of users.
     */
    @Override
    public StatisticsData getCurrectYearData(HttpServletRequest request) {
        // Result rows, in output order; in the position layout the 合计 row is appended last after
        // the three group rows.
        List<UserCheckSta> list=new ArrayList<>();
        String pageSize = request.getParameter("pageSize");
        String currentPage = request.getParameter("currentPage");
        String searchScopeCode = request.getParameter("searchScopeCode");
        // Without a scope code no queries run; an empty bean is returned whose page fields still
        // come from the request, so a missing or non-numeric currentPage or pageSize makes
        // Integer.parseInt throw NumberFormatException.
        if (searchScopeCode==null||searchScopeCode.equals(""))
        {
            UserCheckStaBean bean=new UserCheckStaBean(list);
            bean.setResultList(list);
            bean.setCount(0);
            bean.setCurrentPage(Integer.parseInt(currentPage));
            bean.setPageSize(Integer.parseInt(pageSize));
            return bean;
        }
        //总助以上
        String [] zongzhu={"DL_101","DL_102","DL_103","Dl_104","DL_105","DL_108","DL_111","DL_112","DL_114","DL_115","DL_118","DL_119","DL_120","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F","DL_109","DL_110"};
        //处级干部
        String [] chuji={"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        //一般员工
        String [] yiban={"DL_96","DL_11","DL_12","DL_13","DL_10","DL_14","DL_18","DL_19","DL_15","DL_17","DL_16","DL_21","DL_100","DL_1-6","DL_107","DL_113","DL_95","DL_89"};


        // Any value other than "positionclass" selects the department layout; a missing parameter
        // makes the later searchStaType.equals call throw NullPointerException.
        String searchStaType = request.getParameter("searchStaType");
        // The "yyyy" pattern yields the four-digit current year from the JVM clock and default
        // time zone, for example "2024", and that string is passed to every query below.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
        String year=sdf.format(new Date());
        //先根据机构查询人员
        UserQuery query = new UserQuery();
        query.setPageSize(-1);
        query.setSearchYear(year);
        query.setSearchScopeCodeInclude(searchScopeCode);
        // The only user query in this method; the position branch filters this list by position
        // class and the department branch groups it by department ID, so no further user lookups
        // happen.
        List<User> listUserByPage = userService.listUserByPage(query);
        //筛选所需要的人员
        if (searchStaType.equals("positionclass")){
            //总助及以上的人员
            List<User> zongzhuList = listUserByPage.stream().filter((User item) -> Arrays.asList(zongzhu).contains(item.getPositionClass())).collect(Collectors.toList());
            // Each group row is filled by searchCurrectCheckData from the users whose position
            // class is in that group's array; the three arrays share no code, so a user lands in
            // at most one group and users matching none are left out of every row, including 合计.
            UserCheckSta userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"总助以上干部",year,"1",zongzhuList);
            list.add(userCheckSta);
            // Arrays.asList(...).contains uses String.equals, so only exact, case-sensitive
            // position-class matches are kept.
            List<User> chujiList = listUserByPage.stream().filter((User item) -> Arrays.asList(chuji).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"处级干部",year,"2",chujiList);
            list.add(userCheckSta);
            List<User> yibanList = listUserByPage.stream().filter((User item) -> Arrays.asList(yiban).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"一般员工",year,"3",yibanList);
            list.add(userCheckSta);
            // The 合计 row (type code "4") starts at zero and is accumulated from the three group
            // rows already in list; it must be built before it is added, or the loop would see
            // itself.
            userCheckSta = new UserCheckSta();
            userCheckSta.setStaType("合计");
            userCheckSta.setTypeCode("4");
            userCheckSta.setTotalPeriod(0.00);
            userCheckSta.setAveragePeriod(0.00);
            userCheckSta.setUnfinishedNum(0);
            userCheckSta.setFinishedNum(0);
            // Totals and head counts are summed, and after each step the average is recomputed as
            // summed hours over summed people, so after the third row it is combined hours over
            // combined people; for example rows of 30.00 h/10 people, 12.00 h/4 and 0 h/0 give
            // 42.00 over 14, an average of 3.00.
            for (UserCheckSta usercheck:list) {
                userCheckSta.setTotalPeriod(usercheck.getTotalPeriod() + userCheckSta.getTotalPeriod());
                userCheckSta.setFinishedNum(usercheck.getFinishedNum() + userCheckSta.getFinishedNum());
                userCheckSta.setUnfinishedNum(usercheck.getUnfinishedNum() + userCheckSta.getUnfinishedNum());
                // When every group so far has zero people this is 0.0/0, which is NaN;
                // Math.round(NaN) returns 0, so the stored average becomes 0.0 rather than NaN.
                double averageLH = userCheckSta.getTotalPeriod() / (userCheckSta.getFinishedNum() + userCheckSta.getUnfinishedNum());
                // Math.round(x*100)/100.0 keeps two decimals with halves rounded up, for example
                // 3.14159 becomes 314.159, then 314, then 3.14; the cast only boxes the double.
                Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                userCheckSta.setAveragePeriod(averagePeriod);
            }
            // Appended after the accumulation loop so the loop only ever sums the three group
            // rows.
            list.add(userCheckSta);
            // Position rows get their display strings only here, formatted with "%.2f" from the
            // already rounded numbers; searchCurrectCheckData never sets them, so this pass is
            // what fills the text columns of all four rows.
            for (UserCheckSta ucs:list){
                Double averagePeriod = ucs.getAveragePeriod();
                ucs.setAveragePeriodStr(String.format("%.2f", averagePeriod));
                Double totalPeriod = ucs.getTotalPeriod();
                ucs.setTotalPeriodStr(String.format("%.2f", totalPeriod));
            }
        }else {
//            根据情况查询各部门的情况
            DeptQuery dquery=new DeptQuery();
            // Departments are listed by scope with pageSize -1; one row is produced per department
            // whether or not it has users.
            dquery.setPageSize(-1);
            dquery.setSearchScopeCodeIncloud(searchScopeCode);
            List<Dept> listDept = deptService.listDeptByPage(dquery);
            // groupingBy builds lists only for departments that have at least one user; a user
            // with a null department ID makes groupingBy throw NullPointerException, and users
            // whose department is not in listDept appear in no row.
            Map<String, List<User>> userMap = listUserByPage.stream().collect(Collectors.groupingBy(User::getDeptID));
            for (Dept dept:listDept){
                // 计算学时数
                UserCheckSta userCheckSta = new UserCheckSta();
                userCheckSta.setStaType(dept.getDeptName());
                userCheckSta.setTypeCode(dept.getDeptID());
                // Returns null for a department without users, which takes the zero-row branch and
                // skips every remote call.
                List<User> userList = userMap.get(dept.getDeptID());
                // Zero rows set both numbers and display strings directly because this branch does
                // not go through the formatting loop used by the position layout.
                if (userList==null||userList.size()==0){
                    userCheckSta.setTotalPeriod(0.00);
                    userCheckSta.setAveragePeriod(0.00);
                    userCheckSta.setUnfinishedNum(0);
                    userCheckSta.setFinishedNum(0);
                    userCheckSta.setAveragePeriodStr("0.00");
                    userCheckSta.setTotalPeriodStr("0.00");
                    list.add(userCheckSta);
                }else {
                    // User IDs drive the face-to-face, other-hours and pass queries for this
                    // department, while online hours are looked up by department ID instead.
                    List<String> userIDlist = userList.stream().map(user -> user.getUserID()).collect(Collectors.toList());
                    //网络学时
                    int personNum=userList.size();
                    // Online hours are requested by department ID and year, not by the in-memory
                    // user list.
                    LearningHoursQuery hquery=new LearningHoursQuery();
                    hquery.setPageSize(-1);
                    hquery.setSearchDeptID(dept.getDeptID());
                    hquery.setSearchYear(year);
                    Double onlineLH = learningHoursService.countLHByDept(hquery);
                    //面授学时
                    TrainingClassStatisticsQuery tcQuery=new TrainingClassStatisticsQuery();
                    tcQuery.setSearchYear(year);
                    tcQuery.setSearchUserIds(userIDlist.toArray(new String[0]));
                    // One call covers all users of the department; a null payload is treated as
                    // 0.00 below so the sum can still be formed.
                    PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByPer(tcQuery);
                    Double faceLH = countPersonLHByDept.getData();
                    //如果面授学时为null，设置为0
                    if (faceLH==null){
                        faceLH=0.00;
                    }
                    LearningHourQuery lhquery=new LearningHourQuery();
                    lhquery.setSearchYear(year);
                    lhquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
                    lhquery.setPageSize(-1);
                    // Each UserHour contributes its getSumHour, and entries with a null sum add
                    // 0.00.
                    List<UserHour> otherClassHourList = learningHourDao.otherClassHourList(lhquery);
                    Double otherClassHour=0.00;
                        for (UserHour userHour:otherClassHourList){
                            // For example sums of 2.5, null and 1.0 give otherClassHour 3.5.
                            otherClassHour=otherClassHour+(userHour.getSumHour()!=null?userHour.getSumHour():0.00);
                        }
                    //组织其他培训学时汇总

                    Double totalLH=onlineLH+faceLH+otherClassHour;
                    // The text column is formatted from the unrounded sum while the numeric column
                    // is rounded separately; both show two decimals.
                    userCheckSta.setTotalPeriodStr(String.format("%.2f",totalLH));
                    Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
                    userCheckSta.setTotalPeriod(totalPeriod);
                    // personNum is at least 1 here because empty departments took the other
                    // branch; for example 25.5 hours over 4 people gives 6.375, shown as "6.38"
                    // and stored as Math.round(637.5)/100.0 = 6.38.
                    double averageLH=totalLH/personNum;
                    userCheckSta.setAveragePeriodStr(String.format("%.2f",averageLH));
                    Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                    userCheckSta.setAveragePeriod(averagePeriod);
                    //过关人数和未过关人数
                    UserCheckQuery ucq = new UserCheckQuery();
                    // Check records are filtered by this year and these user IDs; only records
                    // with checkProgress of 1.0 or more count toward passNum.
                    ucq.setYears(new String[]{year});
                    ucq.setUserIds(userIDlist.toArray(new String[0]));
                    FeignListDate<UserCheck> listAllUserCheck = checkFeignClient.listAllUserCheck(ucq);
                    int passNum=0;
                    // An empty result leaves passNum at 0, so every user of the department is
                    // counted as unfinished.
                    if (!listAllUserCheck.getData().isEmpty()){
                        for (UserCheck uc:listAllUserCheck.getData()){
                            if (uc.getCheckProgress()>=1.0){
                                passNum+=1;
                            }
                        }
                    }
                    // Unfinished is head count minus passes, so for 4 users with 3 passing records
                    // the row shows 3 finished and 1 unfinished.
                    userCheckSta.setUnfinishedNum(personNum-passNum);
                    userCheckSta.setFinishedNum(passNum);
                    //添加到list中
                    list.add(userCheckSta);
                }
            }
        }
        // The bean carries every row at once; count is the number of rows, including the 合计 row in
        // the position layout.
        UserCheckStaBean bean=new UserCheckStaBean(list);
        bean.setResultList(list);
        bean.setCount(list.size());
        // The later setCurrentPage call replaces this value with the parsed request parameter.
        bean.setCurrentPage(1);
        bean.setCurrentPage(Integer.parseInt(currentPage));
        bean.setPageSize(Integer.parseInt(pageSize));
        // The parsed request pageSize is replaced here, so the returned bean always reports a page
        // size of 10, while parseInt above can still throw on a bad value.
        bean.setPageSize(10);
        return bean;
    }

    /**
     * Fills and returns the same row object passed in with the label, type code, rounded total and
     * average hours, and pass counts for a prepared user list; a null or empty list yields a zero
     * row without any remote call, and display strings are never set here, so callers format them.
     */
    private UserCheckSta searchCurrectCheckData(UserCheckSta userCheckSta,String staType,String year,String typeCode, List<User> listUserByPage){
        if (listUserByPage!=null&&listUserByPage.size()!=0){
            userCheckSta.setStaType(staType);
            //取出其中的用户id
            List<String> userIDlist = listUserByPage.stream().map(user -> user.getUserID()).collect(Collectors.toList());
            //网络学时
            int personNum=userIDlist.size();
            // Online hours for a group are summed across the given user IDs, not by department.
            LearningHoursQuery hquery=new LearningHoursQuery();
            hquery.setPageSize(-1);
            hquery.setSearchYear(year);
            hquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
            Double onlineLH = learningHoursService.countLHByPerson(hquery);
            //面授学时
            Double faceLH = 0.00;
            // All group members go to the face-to-face service in a single request.
            TrainingClassStatisticsQuery tcQuery=new TrainingClassStatisticsQuery();
            tcQuery.setSearchYear(year);
            tcQuery.setSearchUserIds(userIDlist.toArray(new String[0]));
            PersonLHData countPersonLHByPer = classesFeifnClient.countPersonLHByPer(tcQuery);
            // Replaces the initial 0.00; a null payload is reset to 0.00 below.
            faceLH = countPersonLHByPer.getData();
            //如果面授学时为null，设置为0
            if (faceLH==null){
                faceLH=0.00;
            }
            //组织其他培训学时汇总
            LearningHourQuery lhquery=new LearningHourQuery();
            // Other training hours for the same IDs and year; null sums inside the list count as
            // zero.
            lhquery.setSearchYear(year);
            lhquery.setPageSize(-1);
            lhquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
            List<UserHour> otherClassHourList = learningHourDao.otherClassHourList(lhquery);
            Double otherClassHour=0.00;
            for (UserHour userHour:otherClassHourList){
                otherClassHour=otherClassHour+(userHour.getSumHour()!=null?userHour.getSumHour():0.00);
            }
            // Group total is online plus face-to-face plus other hours, for example 10.0 + 4.5 +
            // 1.25 = 15.75.
            Double totalLH=onlineLH+faceLH+otherClassHour;
            Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
            userCheckSta.setTotalPeriod(totalPeriod);
            // personNum equals the list size and is at least 1 in this branch, so the division is
            // always defined here.
            double averageLH=totalLH/personNum;
            Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
            userCheckSta.setAveragePeriod(averagePeriod);
            //过关人数和未过关人数
            UserCheckQuery ucq = new UserCheckQuery();
            // Same pass rule as the department layout: one counted pass per returned record with
            // checkProgress of 1.0 or more.
            ucq.setYears(new String[]{year});
            ucq.setUserIds(userIDlist.toArray(new String[0]));
            FeignListDate<UserCheck> listAllUserCheck = checkFeignClient.listAllUserCheck(ucq);
            int passNum=0;
            if (!listAllUserCheck.getData().isEmpty()){
                for (UserCheck uc:listAllUserCheck.getData()){
                    if (uc.getCheckProgress()>=1.0){
                        passNum+=1;
                    }
                }
            }
            userCheckSta.setUnfinishedNum(personNum-passNum);
            userCheckSta.setFinishedNum(passNum);
            // The type code is set in both branches, so the caller can rely on it for ordering or
            // lookup even for empty groups.
            userCheckSta.setTypeCode(typeCode);
            return userCheckSta;
        }else{
            // Empty-group row: label and type code are kept so the output still shows the group,
            // and all numbers are zero.
            userCheckSta.setStaType(staType);
            userCheckSta.setTotalPeriod(0.00);
            userCheckSta.setAveragePeriod(0.00);
            userCheckSta.setUnfinishedNum(0);
            userCheckSta.setFinishedNum(0);
            userCheckSta.setTypeCode(typeCode);
            return userCheckSta;
        }
    }


    /**
     * History-year counterpart of searchCurrectCheckData: users are queried by position classes,
     * scope and year on the service side, face-to-face hours are fetched one user at a time, other
     * training hours are not added, and passes come from userCheckStaDao; it mutates and returns
     * the row passed in.
     */
    private UserCheckSta searchCheckData(UserCheckSta userCheckSta,String [] positionClasses,String staType,String year,String searchScopeCode,String typeCode){

            // The position-class filter is applied in the user query itself, unlike the
            // current-year path that filters an in-memory list.
            UserQuery query = new UserQuery();
            query.setPageSize(-1);
            query.setSearchYear(year);
            query.setSearchPositionClasses(positionClasses);
            query.setSearchScopeCodeInclude(searchScopeCode);
            List<User> listUserByPage = userService.listUserByPage(query);
            // A null or empty user list produces a zero row without hours or pass lookups.
            if(listUserByPage!=null&&listUserByPage.size()!=0){
                userCheckSta.setStaType(staType);
                //取出其中的用户id
                List<String> userIDlist = listUserByPage.stream().map(user -> user.getUserID()).collect(Collectors.toList());
                //网络学时
                int personNum=userIDlist.size();
                // Online hours for the group's user IDs in the requested year.
                LearningHoursQuery hquery=new LearningHoursQuery();
                hquery.setPageSize(-1);
                hquery.setSearchYear(year);
                hquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
                Double onlineLH = learningHoursService.countLHByPerson(hquery);
                //面授学时
                Double faceLH = 0.00;
                //根据次数进行遍历
                for (String userID:userIDlist){
                    // One remote call per user with the year and a single-element ID array, the
                    // other positional arguments null; a group of 200 users makes 200 calls.
                    PersonLHData countPersonLHByPer = classesFeifnClient.countPersonLHByPer(year,null,new String[]{userID},null,null,null, null);
                    // Users whose call returns a null payload add nothing, so the sum covers only
                    // users with data.
                    if (countPersonLHByPer.getData()!=null){
                        faceLH+=countPersonLHByPer.getData();
                    }
                }
                // Total is online plus face-to-face only; for example 8.0 + 3.5 = 11.5 hours.
                Double totalLH=onlineLH+faceLH;
                Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
                userCheckSta.setTotalPeriod(totalPeriod);
                // personNum is at least 1 here, so the average is defined; 11.5 hours over 4
                // people gives 2.875, stored as 2.88.
                double averageLH=totalLH/personNum;
                Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                userCheckSta.setAveragePeriod(averagePeriod);
                //过关人数和未过关人数
                UserCheckStaQuery cquery=new UserCheckStaQuery();
                // searchHasFull 1 asks the DAO for the users with a full check in the year among
                // the given IDs; the size of that list is taken as the pass count.
                cquery.setPageSize(-1);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(1);
                cquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
                List<User> listUserByCheck = userCheckStaDao.listUserByCheck(cquery);
                int passNum=0;
                // A null list from the DAO is treated as zero passes.
                if (listUserByCheck!=null){
                    passNum=listUserByCheck.size();
                }
                // For 4 users and 3 returned by the DAO, finished is 3 and unfinished is 1.
                userCheckSta.setUnfinishedNum(personNum-passNum);
                userCheckSta.setFinishedNum(passNum);
                userCheckSta.setTypeCode(typeCode);
                return userCheckSta;
            }else{
                // Empty-group row keeps label and type code with all numbers zero.
                userCheckSta.setStaType(staType);
                userCheckSta.setTotalPeriod(0.00);
                userCheckSta.setAveragePeriod(0.00);
                userCheckSta.setUnfinishedNum(0);
                userCheckSta.setFinishedNum(0);
                userCheckSta.setTypeCode(typeCode);
                return userCheckSta;
            }
        }

    /**
     * Builds on-screen statistics for the year in searchYear; "2019" is handed to
     * getCurrectYearData2019, other years query users per group or per department, and paging
     * fields come straight from the request.
     */
    @Override
    public StatisticsData getHistoryData(HttpServletRequest request) {
        List<UserCheckSta> list=new ArrayList<>();
        String pageSize = request.getParameter("pageSize");
        String currentPage = request.getParameter("currentPage");
        String searchScopeCode = request.getParameter("searchScopeCode");
        // Same early exit as the current-year method: an empty bean, with currentPage and pageSize
        // still parsed from the request.
        if (searchScopeCode==null||searchScopeCode.equals(""))
        {
            UserCheckStaBean bean=new UserCheckStaBean(list);
            bean.setResultList(list);
            bean.setCount(0);
            bean.setCurrentPage(Integer.parseInt(currentPage));
            bean.setPageSize(Integer.parseInt(pageSize));
            return bean;
        }
        //总助以上
        String [] zongzhu={"DL_101","DL_102","DL_103","Dl_104","DL_105","DL_108","DL_111","DL_112","DL_114","DL_115","DL_118","DL_119","DL_120","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F","DL_109","DL_110"};
        //处级干部
        String [] chuji={"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        //一般员工
        String [] yiban={"DL_96","DL_11","DL_12","DL_13","DL_10","DL_14","DL_18","DL_19","DL_15","DL_17","DL_16","DL_21","DL_100","DL_1-6","DL_107","DL_113","DL_95","DL_89"};


        String searchStaType = request.getParameter("searchStaType");
        // The year is taken as given; a missing searchYear makes the following equals call throw
        // NullPointerException.
        String year = request.getParameter("searchYear");
        //2019年特殊处理
        if (year.equals("2019")){
            // The whole request is passed on, so the delegate re-reads scope, type and paging
            // parameters itself and uses the fixed year "2019".
            return getCurrectYearData2019(request);
        }
        // Each group is queried separately by searchCheckData with its own position-class array.
        if (searchStaType.equals("positionclass")){
            UserCheckSta userCheckSta = new UserCheckSta();
            // Type codes "1" to "3" mark the three groups in order; the array passed decides which
            // users the service returns.
            userCheckSta=searchCheckData(userCheckSta,zongzhu,"总助以上干部",year,searchScopeCode,"1");
            list.add(userCheckSta);
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCheckData(userCheckSta,chuji,"处级干部",year,searchScopeCode,"2");
            list.add(userCheckSta);
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCheckData(userCheckSta,yiban,"一般员工",year,searchScopeCode,"3");
            list.add(userCheckSta);
            // 合计 row accumulated from the three group rows already in list.
            userCheckSta = new UserCheckSta();
            userCheckSta.setStaType("合计");
            userCheckSta.setTypeCode("4");
            userCheckSta.setTotalPeriod(0.00);
            userCheckSta.setAveragePeriod(0.00);
            userCheckSta.setUnfinishedNum(0);
            userCheckSta.setFinishedNum(0);
            // Totals and counts are summed; the average is summed too, so group averages of 3.00,
            // 5.50 and 2.25 give a 合计 average of 10.75.
            for (UserCheckSta usercheck:list) {
                userCheckSta.setTotalPeriod(usercheck.getTotalPeriod() + userCheckSta.getTotalPeriod());
                userCheckSta.setAveragePeriod(usercheck.getAveragePeriod() + userCheckSta.getAveragePeriod());
                userCheckSta.setFinishedNum(usercheck.getFinishedNum() + userCheckSta.getFinishedNum());
                userCheckSta.setUnfinishedNum(usercheck.getUnfinishedNum() + userCheckSta.getUnfinishedNum());
            }
            // Added after the loop so it is not summed into itself.
            list.add(userCheckSta);
            // Display strings for all four rows, formatted from the rounded numbers, since
            // searchCheckData sets none.
            for (UserCheckSta ucs:list){
                Double averagePeriod = ucs.getAveragePeriod();
                ucs.setAveragePeriodStr(String.format("%.2f", averagePeriod));
                Double totalPeriod = ucs.getTotalPeriod();
                ucs.setTotalPeriodStr(String.format("%.2f", totalPeriod));
            }
        }else {
            // Departments for the scope; each department then gets its own user query below.
            DeptQuery query=new DeptQuery();
            query.setPageSize(-1);
            query.setSearchScopeCodeIncloud(searchScopeCode);
            List<Dept> listDept = deptService.listDeptByPage(query);
            for (Dept dept:listDept){
                UserCheckSta userCheckSta = new UserCheckSta();
                userCheckSta.setStaType(dept.getDeptName());
                userCheckSta.setTypeCode(dept.getDeptID());
                // Users are queried per department and year, so a scope with many departments
                // makes one user query per department plus the hour and pass calls.
                UserQuery uquery=new UserQuery();
                uquery.setPageSize(-1);
                uquery.setSearchYear(year);
                uquery.setSearchDeptID(dept.getDeptID());
                List<User> listUserByPage = userService.listUserByPage(uquery);
                //先判断当前部门是否有人
                if(listUserByPage!=null&&listUserByPage.size()!=0){
                    //取出其中的用户id
                    List<String> userIDlist = listUserByPage.stream().map(user -> user.getUserID()).collect(Collectors.toList());
                    //网络学时
                    int personNum=listUserByPage.size();
                    // Online hours by department ID and year.
                    LearningHoursQuery hquery=new LearningHoursQuery();
                    hquery.setPageSize(-1);
                    hquery.setSearchDeptID(dept.getDeptID());
                    hquery.setSearchYear(year);
                    Double onlineLH = learningHoursService.countLHByDept(hquery);
                    //面授学时
                    PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByDept(year, dept.getDeptID(), null, null, null, null);
                    // Face-to-face hours come from the department-level overload with the year and
                    // department ID, the other arguments null; a null payload counts as 0.00.
                    Double faceLH = countPersonLHByDept.getData();
                    if (faceLH==null){
                        faceLH=0.00;
                    }
                    // Department total is online plus face-to-face hours; other training hours are
                    // not included in this path.
                    Double totalLH=onlineLH+faceLH;
                    // Text column from the raw sum, numeric column rounded to two decimals.
                    userCheckSta.setTotalPeriodStr(String.format("%.2f",totalLH));
                    Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
                    userCheckSta.setTotalPeriod(totalPeriod);
                    // personNum is at least 1 here; for example 9.0 hours over 4 people gives
                    // 2.25.
                    double averageLH=totalLH/personNum;
                    userCheckSta.setAveragePeriodStr(String.format("%.2f",averageLH));
                    Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                    userCheckSta.setAveragePeriod(averagePeriod);
                    //过关人数和未过关人数
                    UserCheckStaQuery cquery=new UserCheckStaQuery();
                    // Same DAO pass rule as searchCheckData: the size of the returned list of
                    // users with a full check is the pass count.
                    cquery.setPageSize(-1);
                    cquery.setSearchYear(year);
                    cquery.setSearchHasFull(1);
                    cquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
                    List<User> listUserByCheck = userCheckStaDao.listUserByCheck(cquery);
                    int passNum=0;
                    if (listUserByCheck!=null){
                        passNum=listUserByCheck.size();
                    }
                    // Unfinished is head count minus the pass count from the DAO.
                    userCheckSta.setUnfinishedNum(personNum-passNum);
                    userCheckSta.setFinishedNum(passNum);
                    list.add(userCheckSta);
                }else{
                    // Departments without users get a zero row with "0.00" strings so every listed
                    // department appears.
                    userCheckSta.setTotalPeriod(0.00);
                    userCheckSta.setAveragePeriod(0.00);
                    userCheckSta.setUnfinishedNum(0);
                    userCheckSta.setFinishedNum(0);
                    userCheckSta.setAveragePeriodStr("0.00");
                    userCheckSta.setTotalPeriodStr("0.00");
                    list.add(userCheckSta);
                }
            }
        }
        // Unlike the current-year method, page size and current page are taken from the request
        // unchanged.
        UserCheckStaBean bean=new UserCheckStaBean(list);
        bean.setResultList(list);
        bean.setCount(list.size());
        bean.setCurrentPage(Integer.parseInt(currentPage));
        bean.setPageSize(Integer.parseInt(pageSize));
        return bean;
    }

    /**
     * Same statistics as getCurrectYearData for the clock year, written as an Excel download
     * instead of returned; the department rows here use department-level face-to-face hours and no
     * other training hours.
     */
    @Override
    public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {

        List<UserCheckSta> list=new ArrayList<>();
        String searchScopeCode = request.getParameter("searchScopeCode");
        // Without a scope code the method returns before anything is written to the response.
        if (searchScopeCode==null||searchScopeCode.equals("")){
            return;
        }
        //总助以上
        String [] zongzhu={"DL_101","DL_102","DL_103","Dl_104","DL_105","DL_108","DL_111","DL_112","DL_114","DL_115","DL_118","DL_119","DL_120","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F","DL_109","DL_110"};
        //处级干部
        String [] chuji={"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        //一般员工
        String [] yiban={"DL_96","DL_11","DL_12","DL_13","DL_10","DL_14","DL_18","DL_19","DL_15","DL_17","DL_16","DL_21","DL_100","DL_1-6","DL_107","DL_113","DL_95","DL_89"};


        String searchStaType = request.getParameter("searchStaType");
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
        // Year from the server clock, formatted as four digits.
        String year=sdf.format(new Date());
        //先根据机构查询人员
        UserQuery query = new UserQuery();
        query.setPageSize(-1);
        query.setSearchYear(year);
        query.setSearchScopeCodeInclude(searchScopeCode);
        // Single user query for the scope; the branches below filter or group this list in memory.
        List<User> listUserByPage = userService.listUserByPage(query);
        //筛选所需要的人员
        if (searchStaType.equals("positionclass")){
            //总助及以上的人员
            List<User> zongzhuList = listUserByPage.stream().filter((User item) -> Arrays.asList(zongzhu).contains(item.getPositionClass())).collect(Collectors.toList());
            UserCheckSta userCheckSta = new UserCheckSta();
            // Group rows come from searchCurrectCheckData, so they include other training hours
            // and check-record passes.
            userCheckSta=searchCurrectCheckData(userCheckSta,"总助以上干部",year,"1",zongzhuList);
            list.add(userCheckSta);
            List<User> chujiList = listUserByPage.stream().filter((User item) -> Arrays.asList(chuji).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"处级干部",year,"2",chujiList);
            list.add(userCheckSta);
            List<User> yibanList = listUserByPage.stream().filter((User item) -> Arrays.asList(yiban).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"一般员工",year,"3",yibanList);
            list.add(userCheckSta);
            // 合计 row, type code "4", accumulated from the three group rows.
            userCheckSta = new UserCheckSta();
            userCheckSta.setStaType("合计");
            userCheckSta.setTypeCode("4");
            userCheckSta.setTotalPeriod(0.00);
            userCheckSta.setAveragePeriod(0.00);
            userCheckSta.setUnfinishedNum(0);
            userCheckSta.setFinishedNum(0);
            for (UserCheckSta usercheck:list) {
                userCheckSta.setTotalPeriod(usercheck.getTotalPeriod() + userCheckSta.getTotalPeriod());
                // Here the average is the sum of the three group averages, unlike
                // getCurrectYearData, where it is recomputed from summed hours and people;
                // averages 3.00, 5.50 and 2.25 export as 10.75.
                userCheckSta.setAveragePeriod(usercheck.getAveragePeriod() + userCheckSta.getAveragePeriod());
                userCheckSta.setFinishedNum(usercheck.getFinishedNum() + userCheckSta.getFinishedNum());
                userCheckSta.setUnfinishedNum(usercheck.getUnfinishedNum() + userCheckSta.getUnfinishedNum());
            }
            // Appended after accumulation so the loop only sums group rows.
            list.add(userCheckSta);

            // Formats the display strings that the template export receives for all four rows.
            for (UserCheckSta ucs:list){

                Double averagePeriod = ucs.getAveragePeriod();
                ucs.setAveragePeriodStr(String.format("%.2f", averagePeriod));
                Double totalPeriod = ucs.getTotalPeriod();
                ucs.setTotalPeriodStr(String.format("%.2f", totalPeriod));
            }
        }else {
//            根据情况查询各部门的情况
            DeptQuery dquery=new DeptQuery();
            dquery.setPageSize(-1);
            dquery.setSearchScopeCodeIncloud(searchScopeCode);
            // One row per department under the scope.
            List<Dept> listDept = deptService.listDeptByPage(dquery);
            // Users grouped by department ID; a null department ID makes groupingBy throw
            // NullPointerException, and departments without users get no key.
            Map<String, List<User>> userMap = listUserByPage.stream().collect(Collectors.groupingBy(User::getDeptID));
            for (Dept dept:listDept){
                // 计算学时数
                UserCheckSta userCheckSta = new UserCheckSta();
                userCheckSta.setStaType(dept.getDeptName());
                userCheckSta.setTypeCode(dept.getDeptID());
                // null for departments without users, which take the zero-row branch.
                List<User> userList = userMap.get(dept.getDeptID());
                if (userList==null||userList.size()==0){
                    userCheckSta.setTotalPeriod(0.00);
                    userCheckSta.setAveragePeriod(0.00);
                    userCheckSta.setUnfinishedNum(0);
                    userCheckSta.setFinishedNum(0);
                    userCheckSta.setAveragePeriodStr("0.00");
                    userCheckSta.setTotalPeriodStr("0.00");
                    list.add(userCheckSta);
                }else {
                    // User IDs used only for the pass lookup in this path.
                    List<String> userIDlist = userList.stream().map(user -> user.getUserID()).collect(Collectors.toList());
                    //网络学时
                    int personNum=userList.size();
                    LearningHoursQuery hquery=new LearningHoursQuery();
                    hquery.setPageSize(-1);
                    hquery.setSearchDeptID(dept.getDeptID());
                    hquery.setSearchYear(year);
                    // Online hours by department ID and year.
                    Double onlineLH = learningHoursService.countLHByDept(hquery);
                    //面授学时
                    PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByDept(year, dept.getDeptID(), null, null, null, null);
                    // Department-level face-to-face hours, with a null payload treated as 0.00.
                    Double faceLH = countPersonLHByDept.getData();
                    //如果面授学时为null，设置为0
                    if (faceLH == null) {
                        faceLH = 0.00;
                    }
                    // Online plus face-to-face only, so an exported department row can differ from
                    // the on-screen row for the same department, which also adds other training
                    // hours.
                    Double totalLH=onlineLH+faceLH;
                    userCheckSta.setTotalPeriodStr(String.format("%.2f",totalLH));
                    Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
                    userCheckSta.setTotalPeriod(totalPeriod);
                    // personNum is at least 1 here, so the average is defined.
                    double averageLH=totalLH/personNum;
                    userCheckSta.setAveragePeriodStr(String.format("%.2f",averageLH));
                    Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                    userCheckSta.setAveragePeriod(averagePeriod);
                    //过关人数和未过关人数
                    UserCheckQuery ucq = new UserCheckQuery();
                    // Passes are counted from check records for this year and these users, one per
                    // record with checkProgress of 1.0 or more.
                    ucq.setYears(new String[]{year});
                    ucq.setUserIds(userIDlist.toArray(new String[0]));
                    FeignListDate<UserCheck> listAllUserCheck = checkFeignClient.listAllUserCheck(ucq);
                    int passNum=0;
                    // An empty record list leaves passNum at 0.
                    if (!listAllUserCheck.getData().isEmpty()){
                        for (UserCheck uc:listAllUserCheck.getData()){
                            if (uc.getCheckProgress()>=1.0){
                                passNum+=1;
                            }
                        }
                    }
                    // Unfinished is head count minus counted passes.
                    userCheckSta.setUnfinishedNum(personNum-passNum);
                    userCheckSta.setFinishedNum(passNum);
                    //添加到list中
                    list.add(userCheckSta);
                }
            }
        }
        try {
            // Rows are written into the template at that classpath-style path with the given title
            // string; how columns map to fields is decided by ExcelTempletExport.
            ExcelTempletExport.downloadExcel("/template/templateCheckStatistic.xlsx", list, "考核完成情况统计", response);
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so the caller gets no error signal and the
            // response holds whatever was written before the failure.
            e.printStackTrace();
        }
    }


    /**
     * History export: "2019" goes to exportCurrectYearData2019, and other years build the same
     * rows as getHistoryData and write them through the Excel template.
     */
    @Override
    public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
        List<UserCheckSta> list=new ArrayList<>();
        String searchScopeCode = request.getParameter("searchScopeCode");
        // Without a scope code nothing is written to the response.
        if (searchScopeCode==null||searchScopeCode.equals("")){
            return;
        }
        //总助以上
        String [] zongzhu={"DL_101","DL_102","DL_103","Dl_104","DL_105","DL_108","DL_111","DL_112","DL_114","DL_115","DL_118","DL_119","DL_120","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F","DL_109","DL_110"};
        //处级干部
        String [] chuji={"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        //一般员工
        String [] yiban={"DL_96","DL_11","DL_12","DL_13","DL_10","DL_14","DL_18","DL_19","DL_15","DL_17","DL_16","DL_21","DL_100","DL_1-6","DL_107","DL_113","DL_95","DL_89"};


        String searchStaType = request.getParameter("searchStaType");
        // Read without a null check; a missing searchYear makes the equals call throw
        // NullPointerException.
        String year = request.getParameter("searchYear");
        if (year.equals("2019")){
            // The else branch runs to the end of the method, including the Excel write, so a 2019
            // request produces exactly one download, from the delegate.
            exportCurrectYearData2019(request, response);
        }else {

        // Any searchStaType other than "positionclass" produces department rows.
        if (searchStaType.equals("positionclass")){
            UserCheckSta userCheckSta = new UserCheckSta();
            // Groups are queried on the service side by position-class array, with type codes "1"
            // to "3".
            userCheckSta=searchCheckData(userCheckSta,zongzhu,"总助以上干部",year,searchScopeCode,"1");
            list.add(userCheckSta);
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCheckData(userCheckSta,chuji,"处级干部",year,searchScopeCode,"2");
            list.add(userCheckSta);
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCheckData(userCheckSta,yiban,"一般员工",year,searchScopeCode,"3");
            list.add(userCheckSta);
            // 合计 row built from the three group rows.
            userCheckSta = new UserCheckSta();
            userCheckSta.setStaType("合计");
            userCheckSta.setTypeCode("4");
            userCheckSta.setTotalPeriod(0.00);
            userCheckSta.setAveragePeriod(0.00);
            userCheckSta.setUnfinishedNum(0);
            userCheckSta.setFinishedNum(0);
            // Totals, counts and averages are all summed, so the exported 合计 average is the sum of
            // the three group averages.
            for (UserCheckSta usercheck:list){
                userCheckSta.setTotalPeriod(usercheck.getTotalPeriod()+userCheckSta.getTotalPeriod());
                userCheckSta.setAveragePeriod(usercheck.getAveragePeriod()+userCheckSta.getAveragePeriod());
                userCheckSta.setFinishedNum(usercheck.getFinishedNum()+userCheckSta.getFinishedNum());
                userCheckSta.setUnfinishedNum(usercheck.getUnfinishedNum()+userCheckSta.getUnfinishedNum());
            }
            // Added after the loop so the total is not summed into itself.
            list.add(userCheckSta);

            // Fills the display strings for every row before export.
            for (UserCheckSta ucs:list){

                Double averagePeriod = ucs.getAveragePeriod();
                ucs.setAveragePeriodStr(String.format("%.2f", averagePeriod));
                Double totalPeriod = ucs.getTotalPeriod();
                ucs.setTotalPeriodStr(String.format("%.2f", totalPeriod));
            }
        }else {
            DeptQuery query=new DeptQuery();
            query.setPageSize(-1);
            query.setSearchScopeCodeIncloud(searchScopeCode);
            // Departments under the scope; each gets its own user query next.
            List<Dept> listDept = deptService.listDeptByPage(query);
            for (Dept dept:listDept){
                UserCheckSta userCheckSta = new UserCheckSta();
                userCheckSta.setStaType(dept.getDeptName());
                userCheckSta.setTypeCode(dept.getDeptID());
                UserQuery uquery=new UserQuery();
                uquery.setPageSize(-1);
                uquery.setSearchYear(year);
                uquery.setSearchDeptID(dept.getDeptID());
                // Users for this department and year; a null or empty list yields a zero row.
                List<User> listUserByPage = userService.listUserByPage(uquery);
                //先判断当前部门是否有人
                if(listUserByPage!=null&&listUserByPage.size()!=0){
                    //取出其中的用户id
                    List<String> userIDlist = listUserByPage.stream().map(user -> user.getUserID()).collect(Collectors.toList());
                    //网络学时
                    int personNum=listUserByPage.size();
                    LearningHoursQuery hquery=new LearningHoursQuery();
                    hquery.setPageSize(-1);
                    hquery.setSearchDeptID(dept.getDeptID());
                    hquery.setSearchYear(year);
                    // Online hours by department ID and year.
                    Double onlineLH = learningHoursService.countLHByDept(hquery);
                    //面授学时
                    PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByDept(year, dept.getDeptID(), null, null, null, null);
                    // Department-level face-to-face hours, with null treated as 0.00.
                    Double faceLH = countPersonLHByDept.getData();
                    if (faceLH==null){
                        faceLH=0.00;
                    }
                    // Online plus face-to-face only; other training hours are not part of history
                    // rows.
                    Double totalLH=onlineLH+faceLH;
                    userCheckSta.setTotalPeriodStr(String.format("%.2f",totalLH));
                    Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
                    userCheckSta.setTotalPeriod(totalPeriod);
                    // personNum is at least 1 in this branch.
                    double averageLH=totalLH/personNum;
                    userCheckSta.setAveragePeriodStr(String.format("%.2f",averageLH));
                    Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                    userCheckSta.setAveragePeriod(averagePeriod);
                    //过关人数和未过关人数
                    UserCheckStaQuery cquery=new UserCheckStaQuery();
                    cquery.setPageSize(-1);
                    cquery.setSearchYear(year);
                    // The DAO returns users with a full check for the year among these IDs; the
                    // size of that list is the pass count.
                    cquery.setSearchHasFull(1);
                    cquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
                    List<User> listUserByCheck = userCheckStaDao.listUserByCheck(cquery);
                    int passNum=0;
                    if (listUserByCheck!=null){
                        passNum=listUserByCheck.size();
                    }
                    // For 5 users and 2 returned by the DAO, finished is 2 and unfinished is 3.
                    userCheckSta.setUnfinishedNum(personNum-passNum);
                    userCheckSta.setFinishedNum(passNum);
                    list.add(userCheckSta);
                }else{
                    // Zero row with "0.00" strings so empty departments are still exported.
                    userCheckSta.setTotalPeriod(0.00);
                    userCheckSta.setAveragePeriod(0.00);
                    userCheckSta.setUnfinishedNum(0);
                    userCheckSta.setFinishedNum(0);
                    userCheckSta.setAveragePeriodStr("0.00");
                    userCheckSta.setTotalPeriodStr("0.00");
                    list.add(userCheckSta);
                }
            }
        }
        try {
            // Same template and title as the current-year export.
            ExcelTempletExport.downloadExcel("/template/templateCheckStatistic.xlsx", list, "考核完成情况统计", response);
        } catch (Exception e) {
            // Failures are only printed; nothing is rethrown to the caller.
            e.printStackTrace();
        }
    }
    }

    /**
     * Same logic as getCurrectYearData with the year fixed to "2019"; reached from getHistoryData,
     * and it re-reads every request parameter itself.
     */
    public StatisticsData getCurrectYearData2019(HttpServletRequest request) {
        List<UserCheckSta> list=new ArrayList<>();
        String pageSize = request.getParameter("pageSize");
        String currentPage = request.getParameter("currentPage");
        String searchScopeCode = request.getParameter("searchScopeCode");
        // Empty scope returns an empty bean, with page fields parsed from the request.
        if (searchScopeCode==null||searchScopeCode.equals(""))
        {
            UserCheckStaBean bean=new UserCheckStaBean(list);
            bean.setResultList(list);
            bean.setCount(0);
            bean.setCurrentPage(Integer.parseInt(currentPage));
            bean.setPageSize(Integer.parseInt(pageSize));
            return bean;
        }
        //总助以上
        String [] zongzhu={"DL_101","DL_102","DL_103","Dl_104","DL_105","DL_108","DL_111","DL_112","DL_114","DL_115","DL_118","DL_119","DL_120","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F","DL_109","DL_110"};
        //处级干部
        String [] chuji={"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        //一般员工
        String [] yiban={"DL_96","DL_11","DL_12","DL_13","DL_10","DL_14","DL_18","DL_19","DL_15","DL_17","DL_16","DL_21","DL_100","DL_1-6","DL_107","DL_113","DL_95","DL_89"};


        String searchStaType = request.getParameter("searchStaType");
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
        // Every query below uses "2019" regardless of the clock or of searchYear.
        String year="2019";
        //先根据机构查询人员
        UserQuery query = new UserQuery();
        query.setPageSize(-1);
        query.setSearchYear(year);
        query.setSearchScopeCodeInclude(searchScopeCode);
        // Single user query for the scope and 2019, filtered or grouped in memory below.
        List<User> listUserByPage = userService.listUserByPage(query);
        //筛选所需要的人员
        if (searchStaType.equals("positionclass")){
            //总助及以上的人员
            List<User> zongzhuList = listUserByPage.stream().filter((User item) -> Arrays.asList(zongzhu).contains(item.getPositionClass())).collect(Collectors.toList());
            UserCheckSta userCheckSta = new UserCheckSta();
            // Group rows include online, face-to-face and other training hours, with passes from
            // check records.
            userCheckSta=searchCurrectCheckData(userCheckSta,"总助以上干部",year,"1",zongzhuList);
            list.add(userCheckSta);
            List<User> chujiList = listUserByPage.stream().filter((User item) -> Arrays.asList(chuji).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"处级干部",year,"2",chujiList);
            list.add(userCheckSta);
            List<User> yibanList = listUserByPage.stream().filter((User item) -> Arrays.asList(yiban).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"一般员工",year,"3",yibanList);
            list.add(userCheckSta);
            // 合计 row accumulated from the three group rows.
            userCheckSta = new UserCheckSta();
            userCheckSta.setStaType("合计");
            userCheckSta.setTypeCode("4");
            userCheckSta.setTotalPeriod(0.00);
            userCheckSta.setAveragePeriod(0.00);
            userCheckSta.setUnfinishedNum(0);
            userCheckSta.setFinishedNum(0);
            // As in getCurrectYearData, the average is recomputed after each row as summed hours
            // over summed people; if all groups are empty, Math.round turns the NaN from 0.0/0
            // into 0, giving 0.0.
            for (UserCheckSta usercheck:list) {
                userCheckSta.setTotalPeriod(usercheck.getTotalPeriod() + userCheckSta.getTotalPeriod());
                userCheckSta.setFinishedNum(usercheck.getFinishedNum() + userCheckSta.getFinishedNum());
                userCheckSta.setUnfinishedNum(usercheck.getUnfinishedNum() + userCheckSta.getUnfinishedNum());
                double averageLH = userCheckSta.getTotalPeriod() / (userCheckSta.getFinishedNum() + userCheckSta.getUnfinishedNum());
                Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                userCheckSta.setAveragePeriod(averagePeriod);
            }
            // Appended after the loop so it is not counted twice.
            list.add(userCheckSta);
            // Display strings for all four rows from the rounded numbers.
            for (UserCheckSta ucs:list){
                Double averagePeriod = ucs.getAveragePeriod();
                ucs.setAveragePeriodStr(String.format("%.2f", averagePeriod));
                Double totalPeriod = ucs.getTotalPeriod();
                ucs.setTotalPeriodStr(String.format("%.2f", totalPeriod));
            }
        }else {
//            根据情况查询各部门的情况
            DeptQuery dquery=new DeptQuery();
            dquery.setPageSize(-1);
            dquery.setSearchScopeCodeIncloud(searchScopeCode);
            List<Dept> listDept = deptService.listDeptByPage(dquery);
            // Group by department ID; a null ID throws NullPointerException in groupingBy.
            Map<String, List<User>> userMap = listUserByPage.stream().collect(Collectors.groupingBy(User::getDeptID));
            for (Dept dept:listDept){
                // 计算学时数
                UserCheckSta userCheckSta = new UserCheckSta();
                userCheckSta.setStaType(dept.getDeptName());
                userCheckSta.setTypeCode(dept.getDeptID());
                // Departments absent from the map get a zero row with "0.00" strings.
                List<User> userList = userMap.get(dept.getDeptID());
                if (userList==null||userList.size()==0){
                    userCheckSta.setTotalPeriod(0.00);
                    userCheckSta.setAveragePeriod(0.00);
                    userCheckSta.setUnfinishedNum(0);
                    userCheckSta.setFinishedNum(0);
                    userCheckSta.setAveragePeriodStr("0.00");
                    userCheckSta.setTotalPeriodStr("0.00");
                    list.add(userCheckSta);
                }else {
                    List<String> userIDlist = userList.stream().map(user -> user.getUserID()).collect(Collectors.toList());
                    //网络学时
                    int personNum=userList.size();
                    LearningHoursQuery hquery=new LearningHoursQuery();
                    hquery.setPageSize(-1);
                    hquery.setSearchDeptID(dept.getDeptID());
                    hquery.setSearchYear(year);
                    // Online hours by department ID for 2019.
                    Double onlineLH = learningHoursService.countLHByDept(hquery);
                    //面授学时
                    TrainingClassStatisticsQuery tcQuery=new TrainingClassStatisticsQuery();
                    tcQuery.setSearchYear(year);
                    tcQuery.setSearchUserIds(userIDlist.toArray(new String[0]));
                    // One face-to-face call for all user IDs of the department; a null payload
                    // becomes 0.00.
                    PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByPer(tcQuery);
                    Double faceLH = countPersonLHByDept.getData();
                    //如果面授学时为null，设置为0
                    if (faceLH==null){
                        faceLH=0.00;
                    }
                    LearningHourQuery lhquery=new LearningHourQuery();
                    lhquery.setSearchYear(year);
                    lhquery.setSearchUserIDs(userIDlist.toArray(new String[0]));
                    lhquery.setPageSize(-1);
                    // Other training hours for these users in 2019, with null sums counted as
                    // zero.
                    List<UserHour> otherClassHourList = learningHourDao.otherClassHourList(lhquery);
                    Double otherClassHour=0.00;
                    for (UserHour userHour:otherClassHourList){
                        otherClassHour=otherClassHour+(userHour.getSumHour()!=null?userHour.getSumHour():0.00);
                    }
                    //组织其他培训学时汇总

                    Double totalLH=onlineLH+faceLH+otherClassHour;
                    // Total is online plus face-to-face plus other hours; text from the raw sum,
                    // number rounded.
                    userCheckSta.setTotalPeriodStr(String.format("%.2f",totalLH));
                    Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
                    userCheckSta.setTotalPeriod(totalPeriod);
                    // personNum is at least 1 here; for example 7.0 hours over 2 people gives
                    // 3.50.
                    double averageLH=totalLH/personNum;
                    userCheckSta.setAveragePeriodStr(String.format("%.2f",averageLH));
                    Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                    userCheckSta.setAveragePeriod(averagePeriod);
                    //过关人数和未过关人数
                    UserCheckQuery ucq = new UserCheckQuery();
                    ucq.setYears(new String[]{year});
                    ucq.setUserIds(userIDlist.toArray(new String[0]));
                    // Passes are counted from 2019 check records with checkProgress of 1.0 or
                    // more.
                    FeignListDate<UserCheck> listAllUserCheck = checkFeignClient.listAllUserCheck(ucq);
                    int passNum=0;
                    if (!listAllUserCheck.getData().isEmpty()){
                        for (UserCheck uc:listAllUserCheck.getData()){
                            if (uc.getCheckProgress()>=1.0){
                                passNum+=1;
                            }
                        }
                    }
                    // Unfinished is head count minus counted passes.
                    userCheckSta.setUnfinishedNum(personNum-passNum);
                    userCheckSta.setFinishedNum(passNum);
                    //添加到list中
                    list.add(userCheckSta);
                }
            }
        }
        // Bean with all rows and count equal to the number of rows.
        UserCheckStaBean bean=new UserCheckStaBean(list);
        bean.setResultList(list);
        bean.setCount(list.size());
        // Replaced by the parsed currentPage on the next line.
        bean.setCurrentPage(1);
        bean.setCurrentPage(Integer.parseInt(currentPage));
        bean.setPageSize(Integer.parseInt(pageSize));
        // The request pageSize is parsed, so a bad value still throws, and is then replaced, so
        // the bean reports 10.
        bean.setPageSize(10);
        return bean;
    }

    /**
     * Same export as exportCurrectYearData with the year fixed to "2019"; reached from
     * exportHistoryData, and it re-reads the scope and type parameters itself.
     */
    public void exportCurrectYearData2019(HttpServletRequest request, HttpServletResponse response) {

        List<UserCheckSta> list=new ArrayList<>();
        String searchScopeCode = request.getParameter("searchScopeCode");
        // Empty scope returns without writing a response.
        if (searchScopeCode==null||searchScopeCode.equals("")){
            return;
        }
        //总助以上
        String [] zongzhu={"DL_101","DL_102","DL_103","Dl_104","DL_105","DL_108","DL_111","DL_112","DL_114","DL_115","DL_118","DL_119","DL_120","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F","DL_109","DL_110"};
        //处级干部
        String [] chuji={"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        //一般员工
        String [] yiban={"DL_96","DL_11","DL_12","DL_13","DL_10","DL_14","DL_18","DL_19","DL_15","DL_17","DL_16","DL_21","DL_100","DL_1-6","DL_107","DL_113","DL_95","DL_89"};


        String searchStaType = request.getParameter("searchStaType");
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
        // All queries below use "2019".
        String year="2019";
        //先根据机构查询人员
        UserQuery query = new UserQuery();
        query.setPageSize(-1);
        query.setSearchYear(year);
        query.setSearchScopeCodeInclude(searchScopeCode);
        // Single user query for the scope and 2019, filtered or grouped in memory.
        List<User> listUserByPage = userService.listUserByPage(query);
        //筛选所需要的人员
        if (searchStaType.equals("positionclass")){
            //总助及以上的人员
            List<User> zongzhuList = listUserByPage.stream().filter((User item) -> Arrays.asList(zongzhu).contains(item.getPositionClass())).collect(Collectors.toList());
            UserCheckSta userCheckSta = new UserCheckSta();
            // Group rows built by searchCurrectCheckData, with other training hours included.
            userCheckSta=searchCurrectCheckData(userCheckSta,"总助以上干部",year,"1",zongzhuList);
            list.add(userCheckSta);
            List<User> chujiList = listUserByPage.stream().filter((User item) -> Arrays.asList(chuji).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"处级干部",year,"2",chujiList);
            list.add(userCheckSta);
            List<User> yibanList = listUserByPage.stream().filter((User item) -> Arrays.asList(yiban).contains(item.getPositionClass())).collect(Collectors.toList());
            userCheckSta = new UserCheckSta();
            userCheckSta=searchCurrectCheckData(userCheckSta,"一般员工",year,"3",yibanList);
            list.add(userCheckSta);
            // 合计 row, type code "4".
            userCheckSta = new UserCheckSta();
            userCheckSta.setStaType("合计");
            userCheckSta.setTypeCode("4");
            userCheckSta.setTotalPeriod(0.00);
            userCheckSta.setAveragePeriod(0.00);
            userCheckSta.setUnfinishedNum(0);
            userCheckSta.setFinishedNum(0);
            // Totals and counts are summed across the three groups.
            for (UserCheckSta usercheck:list) {
                userCheckSta.setTotalPeriod(usercheck.getTotalPeriod() + userCheckSta.getTotalPeriod());
                // The exported average is the sum of group averages, matching
                // exportCurrectYearData rather than the on-screen 2019 method.
                userCheckSta.setAveragePeriod(usercheck.getAveragePeriod() + userCheckSta.getAveragePeriod());
                userCheckSta.setFinishedNum(usercheck.getFinishedNum() + userCheckSta.getFinishedNum());
                userCheckSta.setUnfinishedNum(usercheck.getUnfinishedNum() + userCheckSta.getUnfinishedNum());
            }
            // Added after the loop.
            list.add(userCheckSta);

            for (UserCheckSta ucs:list){

                Double averagePeriod = ucs.getAveragePeriod();
                ucs.setAveragePeriodStr(String.format("%.2f", averagePeriod));
                Double totalPeriod = ucs.getTotalPeriod();
                ucs.setTotalPeriodStr(String.format("%.2f", totalPeriod));
            }
        }else {
//            根据情况查询各部门的情况
            DeptQuery dquery=new DeptQuery();
            dquery.setPageSize(-1);
            dquery.setSearchScopeCodeIncloud(searchScopeCode);
            List<Dept> listDept = deptService.listDeptByPage(dquery);
            // Users grouped by department ID, with departments without users missing from the map.
            Map<String, List<User>> userMap = listUserByPage.stream().collect(Collectors.groupingBy(User::getDeptID));
            for (Dept dept:listDept){
                // 计算学时数
                UserCheckSta userCheckSta = new UserCheckSta();
                userCheckSta.setStaType(dept.getDeptName());
                userCheckSta.setTypeCode(dept.getDeptID());
                List<User> userList = userMap.get(dept.getDeptID());
                // Zero row with "0.00" strings for departments without users.
                if (userList==null||userList.size()==0){
                    userCheckSta.setTotalPeriod(0.00);
                    userCheckSta.setAveragePeriod(0.00);
                    userCheckSta.setUnfinishedNum(0);
                    userCheckSta.setFinishedNum(0);
                    userCheckSta.setAveragePeriodStr("0.00");
                    userCheckSta.setTotalPeriodStr("0.00");
                    list.add(userCheckSta);
                }else {
                    List<String> userIDlist = userList.stream().map(user -> user.getUserID()).collect(Collectors.toList());
                    //网络学时
                    int personNum=userList.size();
                    LearningHoursQuery hquery=new LearningHoursQuery();
                    hquery.setPageSize(-1);
                    hquery.setSearchDeptID(dept.getDeptID());
                    hquery.setSearchYear(year);
                    // Online hours by department ID for 2019.
                    Double onlineLH = learningHoursService.countLHByDept(hquery);
                    //面授学时
                    PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByDept(year, dept.getDeptID(), null, null, null, null);
                    // Department-level face-to-face hours; a null payload becomes 0.00.
                    Double faceLH = countPersonLHByDept.getData();
                    //如果面授学时为null，设置为0
                    if (faceLH == null) {
                        faceLH = 0.00;
                    }
                    // Online plus face-to-face only; other training hours are not added in this
                    // department export.
                    Double totalLH=onlineLH+faceLH;
                    userCheckSta.setTotalPeriodStr(String.format("%.2f",totalLH));
                    Double totalPeriod= (Double) (Math.round(totalLH* 100) / 100.0);
                    userCheckSta.setTotalPeriod(totalPeriod);
                    // personNum is at least 1 here, so the division is defined.
                    double averageLH=totalLH/personNum;
                    userCheckSta.setAveragePeriodStr(String.format("%.2f",averageLH));
                    Double averagePeriod= (Double) (Math.round(averageLH* 100) / 100.0);
                    userCheckSta.setAveragePeriod(averagePeriod);
                    //过关人数和未过关人数
                    UserCheckQuery ucq = new UserCheckQuery();
                    ucq.setYears(new String[]{year});
                    ucq.setUserIds(userIDlist.toArray(new String[0]));
                    // 2019 check records for the department's users.
                    FeignListDate<UserCheck> listAllUserCheck = checkFeignClient.listAllUserCheck(ucq);
                    int passNum=0;
                    // An empty record list leaves passNum at 0.
                    if (!listAllUserCheck.getData().isEmpty()){
                        for (UserCheck uc:listAllUserCheck.getData()){
                            if (uc.getCheckProgress()>=1.0){
                                passNum+=1;
                            }
                        }
                    }
                    // Unfinished is head count minus counted passes.
                    userCheckSta.setUnfinishedNum(personNum-passNum);
                    userCheckSta.setFinishedNum(passNum);
                    //添加到list中
                    list.add(userCheckSta);
                }
            }
        }
        try {
            // Written through the same template and title as the other exports.
            ExcelTempletExport.downloadExcel("/template/templateCheckStatistic.xlsx", list, "考核完成情况统计", response);
        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
    }

}
