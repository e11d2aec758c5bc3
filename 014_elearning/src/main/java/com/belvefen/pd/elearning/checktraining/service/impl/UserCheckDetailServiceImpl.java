/*
 * Builds per-person learning-hour detail rows for check statistics, either as a page for display
 * or as an Excel download, for the current year or a requested past year. Each entry point reads
 * the same filters from the request, selects users, and then fills one UserCheckDetailSta per user
 * with name, gender, department, position, age and hour totals formatted to two decimals.
 * Current-year paths pass the IDs of checked users into the user query and read hours from the
 * hours service, the classes client and the learning-hour DAO. Past-year paths read all hours from
 * the person statistic DAO.
 */
package com.belvefen.pd.elearning.checktraining.service.impl;

import com.belvefen.pd.elearning.checktraining.bean.UserCheckDetailSta;
import com.belvefen.pd.elearning.checktraining.bean.UserCheckDetailStaBean;
import com.belvefen.pd.elearning.checktraining.bean.UserCheckStaQuery;
import com.belvefen.pd.elearning.checktraining.dao.UserCheckStaDao;
import com.belvefen.pd.elearning.client.FeignListDate;
import com.belvefen.pd.elearning.client.check.CheckFeignClient;
import com.belvefen.pd.elearning.client.check.UserCheck;
import com.belvefen.pd.elearning.client.check.UserCheckQuery;
import com.belvefen.pd.elearning.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.dict.Dict;
import com.belvefen.pd.elearning.client.dict.DictData;
import com.belvefen.pd.elearning.client.dict.MsBasicFeignClient;
import com.belvefen.pd.elearning.core.service.DiscernYear;
import com.belvefen.pd.elearning.core.service.StatisticsData;
import com.belvefen.pd.elearning.dao.learninghour.LearningHourDao;
import com.belvefen.pd.elearning.personaltraining.bean.PersonStatisticQuery;
import com.belvefen.pd.elearning.personaltraining.dao.PersonStatisticDao;
import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursQuery;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursService;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserQuery;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;
import com.belvefen.pd.elearning.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.web.model.UserHour;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring service and extending DiscernYear, whose support, current-year, history
 * and both export methods it overrides.
 */
@Service
public class UserCheckDetailServiceImpl extends DiscernYear{
    /**
     * Classes client, used only on current-year paths to get face-to-face hours per user, once
     * with type "1" and once with type "2".
     */
    @Autowired
    private ClassesFeifnClient classesFeifnClient;
    /**
     * User service; selects the users on every current-year path and on the index "1" branch of
     * the past-year paths.
     */
    @Autowired
    private UserService userService;
    /**
     * Hours service for the current year: course hours with category "1" and online class hours
     * with category "2", one user at a time.
     */
    @Autowired
    private LearningHoursService learningHoursService;
    /**
     * Check statistics DAO; selects past-year users when the index is "2" (searchHasFull 2) or any
     * other value besides "1" (searchHasFull 1).
     */
    @Autowired
    private UserCheckStaDao userCheckStaDao;
    /**
     * Dictionary client, called only by the export methods to turn position-class codes into names
     * through listDict("1", -1).
     */
    @Autowired
    private MsBasicFeignClient dictFeignClient;
    /**
     * Person statistic DAO; supplies all four past-year hour totals per user.
     */
    @Autowired
    private PersonStatisticDao personStatisticDao;
    /**
     * Check client; its current-year check list decides which user IDs are placed on the user
     * query.
     */
    @Autowired
    private CheckFeignClient checkFeignClient;
    /**
     * Learning hour DAO; loads current-year "other" hours for all selected users in one batch
     * query.
     */
    @Autowired
    private LearningHourDao learningHourDao;
    /**
     * Answers true only for the exact, case-sensitive code "usercheckstatisticsdetailscode"; a
     * null code gives false because equals is called on the literal.
     */
    @Override
    public boolean support(String serviceCode) {
        if ("usercheckstatisticsdetailscode".equals(serviceCode)) {
            return true;
        }
        return false;
    }

    /**
     * Returns one page of current-year detail rows in this order: empty-scope early return,
     * checked-user IDs, user selection by statistic type and index, one batch query for other
     * hours, then per-user fields and four hour lookups. pageSize and currentPage must parse as
     * integers on every path, the early return included, or NumberFormatException is thrown.
     */
    @Override
    public StatisticsData getCurrectYearData(HttpServletRequest request) {
        //查找当前的年份
        List<UserCheckDetailSta> list = new ArrayList<>();
        String pageSize = request.getParameter("pageSize");
        String currentPage = request.getParameter("currentPage");
        String searchScopeCode = request.getParameter("searchScopeCode");//获取的层级代码
        // A missing or empty scope code ends the call with an empty page and count 0 before any
        // remote call; the request's paging values are still echoed back.
        if (searchScopeCode==null||searchScopeCode.equals("")) { //如果获取不到，返回空
            UserCheckDetailStaBean bean = new UserCheckDetailStaBean(list);
            bean.setResultList(list);
            bean.setCount(0);
            bean.setCurrentPage(Integer.parseInt(currentPage));
            bean.setPageSize(Integer.parseInt(pageSize));
            return bean;
        }
        // Three fixed groups of position-class codes; when grouping by position class,
        // searchTypeCode "1", "2" or "3" chooses one of them.
        String[] zongzhu = {"DL_1","DL_2","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F"};
        String[] chuji = {"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        String[] yiban = {"DL_99","DL_95","DL_96","DL_9","DL_90","DL_98","DL_89","DL_97","DL_C","DL_A","DL_B"};
        String searchStaType = request.getParameter("searchStaType");//前台传过来的是机构还是岗位类别
        // Year is the server clock's current year as four digits. It keys every query below, and
        // intyear is its numeric form, used only for age.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");//当前年
        String year = sdf.format(new Date());
        Integer intyear = Integer.valueOf(year);
        // One Calendar is reused for every user's birthday in the loop; it is created per call, so
        // concurrent calls do not share it.
        Calendar c = Calendar.getInstance();
        // searchIndex chooses the row set: "1" all matched users, "2" not completed, and any other
        // non-null value completed.
        String searchIndex = request.getParameter("searchIndex");//获取具体的某一条的条件，类似于统计已参学人数
        String searchTypeCode = request.getParameter("searchTypeCode");
        String searchName = request.getParameter("searchName");
        String searchDeptName = request.getParameter("searchDeptName");
        String searchPosition = request.getParameter("searchPosition");
        String searchPositionClass = request.getParameter("searchPositionClass");
        String[] positionClassArray = new String[]{};
        //获取考核的人员，用于确认是否完成考核，参加了才算完成，这里需要把这个ID传到本地的User双向服务用作判断
        List<String> checkUserIds = new ArrayList<>();
        // Fetches all checks for the current year; each check with progress of 1 or more adds its
        // object ID. Example: progresses 0, 1 and 2 add only the second and third IDs. A null data
        // list would throw on isEmpty.
        UserCheckQuery ucq = new UserCheckQuery();
        ucq.setYears(new String[]{year});
        FeignListDate<UserCheck> listAllUserCheck = checkFeignClient.listAllUserCheck(ucq);
        if (!listAllUserCheck.getData().isEmpty()){
            for (UserCheck uc:listAllUserCheck.getData()){
                if (uc.getCheckProgress()>=1) {
                    checkUserIds.add(uc.getObjID());
                }
            }
        }
        UserQuery uquery = new UserQuery();
        // Every branch below reuses this query, so the checked IDs go with each user lookup; when
        // no check qualifies an empty array is sent.
        uquery.setSearchCheckUserIds(checkUserIds.toArray(new String[0]));
        List<User> listUserByPage = new ArrayList<>();
        // searchStaType must be non-null. "positionclass" filters by a code group and the scope
        // code; any other value sends searchTypeCode as the department ID and sets neither the
        // scope code nor a code group.
        if (searchStaType.equals("positionclass")){//如果是对接的是以岗位分类的数据
            // A switch on a String throws NullPointerException when searchTypeCode is null; "4"
            // and unknown codes keep the empty array.
            switch (searchTypeCode) {
                case "1":
                    positionClassArray = zongzhu;
                    break;
                case "2":
                    positionClassArray = chuji;
                    break;
                case "3":
                    positionClassArray = yiban;
                    break;
                case "4": //汇总
                default:
                    break;
            }
            uquery.setPageSize(Integer.valueOf(pageSize));
            uquery.setCurrentPage(Integer.valueOf(currentPage));
            uquery.setSearchDeptName(searchDeptName);
            uquery.setSearchName(searchName);
            uquery.setSearchPosition(searchPosition);
            uquery.setSearchPositionClass(searchPositionClass);
            uquery.setSearchPositionClasses(positionClassArray);
            uquery.setSearchScopeCodeInclude(searchScopeCode);
            uquery.setSearchYear(year);
            // Index "1" sets no completion flag; "2" sets flag 2 and other values set flag 1, on
            // the same query object.
            if (searchIndex.equals("1")) {
                listUserByPage = userService.listUserByPage(uquery);//已参学人数
            } else if (searchIndex.equals("2")) {
                uquery.setSearchIsCompleted(2);
                listUserByPage = userService.listUserByPage(uquery);//未完成
            } else {
                uquery.setSearchIsCompleted(1);
                listUserByPage = userService.listUserByPage(uquery);//已完成
            }
        }else {
            // Department branch: the same paging and text filters, with searchTypeCode sent as the
            // department ID.
            uquery.setPageSize(Integer.valueOf(pageSize));
            uquery.setCurrentPage(Integer.valueOf(currentPage));
            uquery.setSearchDeptName(searchDeptName);
            uquery.setSearchName(searchName);
            uquery.setSearchPosition(searchPosition);
            uquery.setSearchPositionClass(searchPositionClass);
            uquery.setSearchDeptID(searchTypeCode);
            uquery.setSearchYear(year);
            if (searchIndex.equals("1")) {
                listUserByPage = userService.listUserByPage(uquery);//已参学人数
            } else if (searchIndex.equals("2")) {
                uquery.setSearchIsCompleted(2);
                listUserByPage = userService.listUserByPage(uquery);//未完成
            } else {
                uquery.setSearchIsCompleted(1);
                listUserByPage = userService.listUserByPage(uquery);//已完成
            }
        }
        // Rows are built only when the service returned a list; if it is null the page stays empty
        // and count is still read from the query.
        if (listUserByPage!=null) {
            // The IDs of the whole page go into one request for other hours instead of one request
            // per user.
            String[] ids = listUserByPage.stream().map(User::getUserID).toArray(String[]::new);
            LearningHourQuery lhquery = new LearningHourQuery();
            lhquery.setPageSize(-1);
            lhquery.setSearchYear(year);
            lhquery.setSearchUserIDs(ids);
            List<UserHour> otherClassHourList = learningHourDao.otherClassHourList(lhquery);
            // Maps user ID to summed hours. A repeated user ID in the hour list makes
            // Collectors.toMap throw IllegalStateException, and a null sum makes it throw
            // NullPointerException.
            Map<String, Double> otherOHMap = otherClassHourList.stream().collect(Collectors.toMap(UserHour::getUserId, item -> item.getSumHour()));
            for (User user : listUserByPage) {
                UserCheckDetailSta userCheckDetailSta = new UserCheckDetailSta();
                userCheckDetailSta.setName(user.getName());
                userCheckDetailSta.setGender(user.getGender());
                userCheckDetailSta.setDeptName(user.getDeptName());//机构
                userCheckDetailSta.setPosition(user.getPosition());
                userCheckDetailSta.setPositionClass(user.getPositionClass());//岗位类别，即岗位等级
                //计算年龄
                Date birthday = user.getBirthday();
                // Age is only the difference of calendar years: a birth year 30 below intyear
                // gives 30 whether or not the birthday has passed. Users without a birthday keep
                // the row's default age.
                if (birthday != null) {
                    c.setTime(birthday);
                    int g = c.get(Calendar.YEAR);
                    userCheckDetailSta.setAge(intyear - g);
                }
                //学时汇总
                LearningHoursQuery lquery = new LearningHoursQuery();
                lquery.setPageSize(-1);
                lquery.setSearchUserID(user.getUserID());
                lquery.setSearchYear(year);
                lquery.setSearchTrainingCategory("1");//课程
                Double courseLHByPerson = learningHoursService.countLHByPerson(lquery);//计算课程学习学时
                // "%.2f" rounds to two decimals with the default locale, so 3.456 becomes "3.46";
                // a null total is written as the text "null".
                String courseLH = String.format("%.2f", courseLHByPerson);
                userCheckDetailSta.setCourseLH(courseLH);
                lquery.setSearchTrainingCategory("2");//线上班级
                Double classLHByPerson = learningHoursService.countLHByPerson(lquery);//计算线上证书班
                String onlineLH = String.format("%.2f", classLHByPerson);
                userCheckDetailSta.setOnlineLH(onlineLH);
                // Two calls per user, type "1" for off-job face-to-face hours and "2" for on-job;
                // the last two arguments are passed as null.
                PersonLHData countPersonLH = classesFeifnClient.countPersonLH(year, user.getUserID(), "1", null, null);
                Double outJob = countPersonLH.getData();//脱产面授
                String outJobFaceLH = String.format("%.2f", outJob);
                userCheckDetailSta.setOutJobFaceLH(outJobFaceLH);
                PersonLHData countPersonLH2 = classesFeifnClient.countPersonLH(year, user.getUserID(), "2", null, null);
                Double onJob = countPersonLH2.getData();//在岗面授
                String onJobFaceLH = String.format("%.2f", onJob);
                userCheckDetailSta.setOnJobFaceLH(onJobFaceLH);
                //其他
                Double otherOH = otherOHMap.get(user.getUserID());
                userCheckDetailSta.setOtherOnlineHour(String.format("%.2f", otherOH!=null?otherOH:0.0));//如果不存在就返回是0
                list.add(userCheckDetailSta);
            }
        }
        //将集合放进对象中，再将对象存进bean中
        UserCheckDetailStaBean bean = new UserCheckDetailStaBean(list);
        bean.setResultList(list);
        bean.setCount(uquery.getCount());
        bean.setCurrentPage(Integer.parseInt(currentPage));
        bean.setPageSize(Integer.parseInt(pageSize));
        return bean;
    }

    /**
     * Returns one page of rows for the year in searchYear. It makes no check-service call, selects
     * users for index "2" and for other values besides "1" through the check statistics DAO, takes
     * all hours from the person statistic DAO, and sets no other-hours value.
     */
    @Override
    public StatisticsData getHistoryData(HttpServletRequest request) {
        List<UserCheckDetailSta> list = new ArrayList<>();
        String pageSize = request.getParameter("pageSize");
        String currentPage = request.getParameter("currentPage");
        String searchScopeCode = request.getParameter("searchScopeCode");//获取的层级代码
        if (searchScopeCode==null||searchScopeCode.equals("")) { //如果获取不到，返回空
            UserCheckDetailStaBean bean = new UserCheckDetailStaBean(list);
            bean.setResultList(list);
            bean.setCount(0);
            bean.setCurrentPage(Integer.parseInt(currentPage));
            bean.setPageSize(Integer.parseInt(pageSize));
            return bean;
        }
        String[] zongzhu = {"DL_1","DL_2","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F"};
        String[] chuji = {"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        String[] yiban = {"DL_99","DL_95","DL_96","DL_9","DL_90","DL_98","DL_89","DL_97","DL_C","DL_A","DL_B"};
        String searchStaType = request.getParameter("searchStaType");
        // searchYear must be an integer string; Integer.valueOf throws NumberFormatException on
        // null or non-numeric text, after the scope check has passed.
        String year = request.getParameter("searchYear");//历史年的获取
        Integer intyear = Integer.valueOf(year);
        Calendar c = Calendar.getInstance();
        String searchIndex = request.getParameter("searchIndex");//获取具体的某一条的条件，类似于统计已参学人数
        String searchTypeCode = request.getParameter("searchTypeCode");
        String searchName = request.getParameter("searchName");
        String searchDeptName = request.getParameter("searchDeptName");
        String searchPosition = request.getParameter("searchPosition");
        String searchPositionClass = request.getParameter("searchPositionClass");
        String[] positionClassArray = new String[]{};
        List<User> listUserByPage = new ArrayList<>();
        // Same grouping rule as the current-year path: "positionclass" uses a code group and the
        // scope code, and any other value sends searchTypeCode as the department ID.
        if (searchStaType.equals("positionclass")){//按岗位类别
            switch (searchTypeCode) {
                case "1":
                    positionClassArray = zongzhu;
                    break;
                case "2":
                    positionClassArray = chuji;
                    break;
                case "3":
                    positionClassArray = yiban;
                    break;
                case "4":
                default://汇总
                    break;
            }
            // Index "1" lists users through the user service with paging and no completion filter.
            if (searchIndex.equals("1")) {//已参学人数
                UserQuery uquery = new UserQuery();
                uquery.setPageSize(Integer.valueOf(pageSize));
                uquery.setCurrentPage(Integer.valueOf(currentPage));
                uquery.setSearchDeptName(searchDeptName);
                uquery.setSearchName(searchName);
                uquery.setSearchPosition(searchPosition);
                uquery.setSearchPositionClass(searchPositionClass);
                uquery.setSearchPositionClasses(positionClassArray);
                uquery.setSearchScopeCodeInclude(searchScopeCode);
                uquery.setSearchYear(year);
                listUserByPage = userService.listUserByPage(uquery);
            } else if (searchIndex.equals("2")) {//未完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(Integer.valueOf(pageSize));
                cquery.setCurrentPage(Integer.valueOf(currentPage));
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchPositionClasses(positionClassArray);
                cquery.setSearchScopeCodeInclude(searchScopeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(2);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
            } else {//已完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(Integer.valueOf(pageSize));
                cquery.setCurrentPage(Integer.valueOf(currentPage));
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchPositionClasses(positionClassArray);
                cquery.setSearchScopeCodeInclude(searchScopeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(1);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
            }
        }else {//按机构
            // Department variant of the same three lookups, with searchTypeCode as the department
            // ID and no scope code or code group.
            if (searchIndex.equals("1")) {//已参学人数
                UserQuery uquery = new UserQuery();
                uquery.setPageSize(Integer.valueOf(pageSize));
                uquery.setCurrentPage(Integer.valueOf(currentPage));
                uquery.setSearchDeptName(searchDeptName);
                uquery.setSearchName(searchName);
                uquery.setSearchPosition(searchPosition);
                uquery.setSearchPositionClass(searchPositionClass);
                uquery.setSearchDeptID(searchTypeCode);
                uquery.setSearchYear(year);
                listUserByPage = userService.listUserByPage(uquery);
            } else if (searchIndex.equals("2")) {//未完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(Integer.valueOf(pageSize));
                cquery.setCurrentPage(Integer.valueOf(currentPage));
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchDeptID(searchTypeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(2);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
            } else {//已完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(Integer.valueOf(pageSize));
                cquery.setCurrentPage(Integer.valueOf(currentPage));
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchDeptID(searchTypeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(1);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
            }

        }
        // No null check on the list here, unlike the current-year loop; a null result from either
        // source throws NullPointerException.
        for (User user:listUserByPage){
            UserCheckDetailSta userCheckDetailSta = new UserCheckDetailSta();
            userCheckDetailSta.setName(user.getName());
            userCheckDetailSta.setGender(user.getGender());
            userCheckDetailSta.setDeptName(user.getDeptName());//机构
            userCheckDetailSta.setPosition(user.getPosition());
            userCheckDetailSta.setPositionClass(user.getPositionClass());//岗位类别，即岗位等级
            //计算年龄
            Date birthday = user.getBirthday();
            if (birthday!=null) {
                c.setTime(birthday);
                int g = c.get(Calendar.YEAR);
                userCheckDetailSta.setAge(intyear-g);
            }
            //学时汇总
            PersonStatisticQuery pquery = new PersonStatisticQuery();
            pquery.setPageSize(-1);
            pquery.setSearchUserID(user.getUserID());
            // For past years course hours use train category "3", while the current-year path uses
            // category "1" with a different service.
            pquery.setSearchTrainCategory("3");//课程
            pquery.setSearchYear(year);
            Double courseLHByPerson = personStatisticDao.countOnLineLH(pquery);//计算课程学习学时
            String courseLH = String.format("%.2f",courseLHByPerson);
            userCheckDetailSta.setCourseLH(courseLH);
            pquery.setSearchTrainCategory("2");//线上班级
            Double classLHByPerson = personStatisticDao.countOnLineLH(pquery);//计算线上证书班
            String onlineLH = String.format("%.2f",classLHByPerson);
            userCheckDetailSta.setOnlineLH(onlineLH);
            pquery.setSearchTrainCategory(null);
            pquery.setSearchJobState("1");
            Double outJob = personStatisticDao.countFaceClassLH(pquery);//脱产面授
            String outJobFaceLH = String.format("%.2f",outJob);
            userCheckDetailSta.setOutJobFaceLH(outJobFaceLH);
            pquery.setSearchJobState("2");
            Double onJob = personStatisticDao.countFaceClassLH(pquery);//在岗面授
            String onJobFaceLH = String.format("%.2f",onJob);
            userCheckDetailSta.setOnJobFaceLH(onJobFaceLH);
            list.add(userCheckDetailSta);
        }
        //将集合放进对象中，再将对象存进bean中
        UserCheckDetailStaBean bean = new UserCheckDetailStaBean(list);
        bean.setResultList(list);
        // Count is the size of this page's row list; with pageSize 10 and a full page it is 10.
        bean.setCount(list.size());
        bean.setCurrentPage(Integer.parseInt(currentPage));
        bean.setPageSize(Integer.parseInt(pageSize));
        return bean;
    }

    /**
     * Writes all current-year rows for the filters as an Excel download. It follows the
     * current-year page path, but sends page size -1 instead of the request's paging, picks a
     * sheet title from searchIndex and adds the position-class name to each row. An empty scope
     * returns without writing anything to the response.
     */
    @Override
    public void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response) {
        List<UserCheckDetailSta> list = new ArrayList<>();
        String searchScopeCode = request.getParameter("searchScopeCode");//获取的层级定位code
        if (searchScopeCode==null||searchScopeCode.equals("")) { //如果获取不到，返回空
            return;
        }
        // Stays empty only until a branch runs; each searchIndex branch sets one of three titles.
        String title = "";
        String[] zongzhu = {"DL_1","DL_2","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F"};
        String[] chuji = {"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        String[] yiban = {"DL_99","DL_95","DL_96","DL_9","DL_90","DL_98","DL_89","DL_97","DL_C","DL_A","DL_B"};
        String searchStaType = request.getParameter("searchStaType");//前台传过来的是机构还是岗位类别
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");//当前年
        String year = sdf.format(new Date());
        Integer intyear = Integer.valueOf(year);
        Calendar c = Calendar.getInstance();
        String searchIndex = request.getParameter("searchIndex");//获取具体的某一条的条件，类似于统计已参学人数
        String searchTypeCode = request.getParameter("searchTypeCode");
        String searchName = request.getParameter("searchName");
        String searchDeptName = request.getParameter("searchDeptName");
        String searchPosition = request.getParameter("searchPosition");
        String searchPositionClass = request.getParameter("searchPositionClass");
        String[] positionClassArray = new String[]{};
        //获取考核的人员，用于确认是否完成考核，参加了才算完成，这里需要把这个ID传到本地的User双向服务用作判断
        List<String> checkUserIds = new ArrayList<>();
        // Same checked-user collection as the page method: current-year checks with progress of 1
        // or more give their IDs.
        UserCheckQuery ucq = new UserCheckQuery();
        ucq.setYears(new String[]{year});
        FeignListDate<UserCheck> listAllUserCheck = checkFeignClient.listAllUserCheck(ucq);
        if (!listAllUserCheck.getData().isEmpty()){
            for (UserCheck uc:listAllUserCheck.getData()){
                if (uc.getCheckProgress()>=1) {
                    checkUserIds.add(uc.getObjID());
                }
            }
        }
        UserQuery uquery = new UserQuery();
        uquery.setSearchCheckUserIds(checkUserIds.toArray(new String[0]));
        List<User> listUserByPage = new ArrayList<>();
        if (searchStaType.equals("positionclass")) {//按岗位类别
            switch (searchTypeCode) {
                case "1":
                    positionClassArray = zongzhu;
                    break;
                case "2":
                    positionClassArray = chuji;
                    break;
                case "3":
                    positionClassArray = yiban;
                    break;
                case "4"://汇总
                default:
                    break;
            }
            // Page size -1 replaces the request's paging and no current page is set, so the
            // pageSize and currentPage parameters are not read on export paths.
            uquery.setPageSize(-1);
            uquery.setSearchDeptName(searchDeptName);
            uquery.setSearchName(searchName);
            uquery.setSearchPosition(searchPosition);
            uquery.setSearchPositionClass(searchPositionClass);
            uquery.setSearchPositionClasses(positionClassArray);
            uquery.setSearchScopeCodeInclude(searchScopeCode);
            uquery.setSearchYear(year);
            // Title follows the index: "1" for hour details, "2" for not completed, other values
            // for completed.
            if (searchIndex.equals("1")) {
                listUserByPage = userService.listUserByPage(uquery);//已参学人数
                title="学时获取详情";
            } else if (searchIndex.equals("2")) {
                uquery.setSearchIsCompleted(2);
                listUserByPage = userService.listUserByPage(uquery);//未完成
                title="未完成人数详情";
            } else {
                uquery.setSearchIsCompleted(1);
                listUserByPage = userService.listUserByPage(uquery);//已完成
                title="已完成人数详情";
            }
        } else {//按机构
            // Department grouping: searchTypeCode becomes the department ID, with the same -1 page
            // size.
            uquery.setPageSize(-1);
            uquery.setSearchDeptName(searchDeptName);
            uquery.setSearchName(searchName);
            uquery.setSearchPosition(searchPosition);
            uquery.setSearchPositionClass(searchPositionClass);
            uquery.setSearchDeptID(searchTypeCode);
            uquery.setSearchYear(year);
            if (searchIndex.equals("1")) {
                listUserByPage = userService.listUserByPage(uquery);//已参学人数
                title="学时获取详情";
            } else if (searchIndex.equals("2")) {
                uquery.setSearchIsCompleted(2);
                listUserByPage = userService.listUserByPage(uquery);//未完成
                title="未完成人数详情";
            } else {
                uquery.setSearchIsCompleted(1);
                listUserByPage = userService.listUserByPage(uquery);//已完成
                title="已完成人数详情";
            }

        }
        // Same batching as the page method: one other-hours query for all selected IDs, mapped by
        // user ID, where a repeated ID makes toMap throw.
        if (listUserByPage!=null) {
            String[] ids = listUserByPage.stream().map(User::getUserID).toArray(String[]::new);
            LearningHourQuery lhquery = new LearningHourQuery();
            lhquery.setSearchYear(year);
            lhquery.setSearchUserIDs(ids);
            lhquery.setPageSize(-1);
            List<UserHour> otherClassHourList = learningHourDao.otherClassHourList(lhquery);
            Map<String, Double> otherOHMap = otherClassHourList.stream().collect(Collectors.toMap(UserHour::getUserId, item -> item.getSumHour()));
            for (User user : listUserByPage) {
                UserCheckDetailSta userCheckDetailSta = new UserCheckDetailSta();
                userCheckDetailSta.setName(user.getName());
                userCheckDetailSta.setGender(user.getGender());
                userCheckDetailSta.setDeptName(user.getDeptName());//机构
                userCheckDetailSta.setPosition(user.getPosition());
                userCheckDetailSta.setPositionClass(user.getPositionClass());//岗位类别，即岗位等级
                //计算年龄
                Date birthday = user.getBirthday();
                if (birthday != null) {
                    c.setTime(birthday);
                    int g = c.get(Calendar.YEAR);
                    userCheckDetailSta.setAge(intyear - g);
                }
                // The dictionary is fetched and rebuilt once per user inside the loop; a code that
                // appears twice keeps the last name put.
                DictData listDict = dictFeignClient.listDict("1", -1);//字典的名字与内容
                List<Dict> data = listDict.getData();
                Map<String, String> dictMap = new HashMap<>();
                data.stream().forEach(dict -> {
                    String s = dictMap.put(dict.getDictCode(), dict.getDictName());
                });
                // A null position class or one with no dictionary entry leaves the name null.
                userCheckDetailSta.setPositionClassStr(dictMap.get(user.getPositionClass()));//岗位等级名称
                //学时汇总
                LearningHoursQuery lquery = new LearningHoursQuery();
                lquery.setPageSize(-1);
                lquery.setSearchUserID(user.getUserID());
                lquery.setSearchYear(year);
                lquery.setSearchTrainingCategory("1");//课程
                Double courseLHByPerson = learningHoursService.countLHByPerson(lquery);//计算课程学习学时
                String courseLH = String.format("%.2f", courseLHByPerson);
                userCheckDetailSta.setCourseLH(courseLH);
                lquery.setSearchTrainingCategory("2");//线上班级
                Double classLHByPerson = learningHoursService.countLHByPerson(lquery);//计算线上证书班
                String onlineLH = String.format("%.2f", classLHByPerson);
                userCheckDetailSta.setOnlineLH(onlineLH);
                //计算两个双向服务，脱产面授以及在岗面授
                //脱产面授
                PersonLHData countPersonLH = classesFeifnClient.countPersonLH(year, user.getUserID(), "1", null, null);
                Double outJob = countPersonLH.getData();
                String outJobFaceLH = String.format("%.2f", outJob);
                userCheckDetailSta.setOutJobFaceLH(outJobFaceLH);
                //在岗面授
                PersonLHData countPersonLH2 = classesFeifnClient.countPersonLH(year, user.getUserID(), "2", null, null);
                Double onJob = countPersonLH2.getData();
                String onJobFaceLH = String.format("%.2f", onJob);
                userCheckDetailSta.setOnJobFaceLH(onJobFaceLH);
                //其他
                Double otherOH = otherOHMap.get(user.getUserID());
                userCheckDetailSta.setOtherOnlineHour(String.format("%.2f", otherOH!=null?otherOH:0.0));
                list.add(userCheckDetailSta);
            }
        }
        //这里开始导出
        try {
            // Any exception from the template export is printed to standard error and not
            // rethrown, so the method returns normally.
            ExcelTempletExport.downloadExcel("/template/templateCheckDetailStatistic.xlsx", list, title, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all rows for the year in searchYear as an Excel download. It mirrors the past-year
     * page path with page size -1, sets a title from searchIndex, adds dictionary names, and takes
     * hours from the person statistic DAO with no other-hours value.
     */
    @Override
    public void exportHistoryData(HttpServletRequest request, HttpServletResponse response) {
        List<UserCheckDetailSta> list = new ArrayList<>();
        String searchScopeCode = request.getParameter("searchScopeCode");//获取的层级定位code
        if (searchScopeCode==null||searchScopeCode.equals("")) { //如果获取不到，返回空
            return ;
        }
        String title = "";
        String[] zongzhu = {"DL_1","DL_2","DL_3","DL_4","DL_5","DL_6","DL_91","DL_92","DL_E","DL_F"};
        String[] chuji = {"DL_7","DL_8","DL_G","DL_H","DL_93","DL_94"};
        String[] yiban = {"DL_99","DL_95","DL_96","DL_9","DL_90","DL_98","DL_89","DL_97","DL_C","DL_A","DL_B"};
        String searchStaType = request.getParameter("searchStaType");
        // searchYear must parse as an integer, or NumberFormatException is thrown before any user
        // lookup.
        String year = request.getParameter("searchYear");//历史年的获取
        Integer intyear = Integer.valueOf(year);
        Calendar c = Calendar.getInstance();
        String searchIndex = request.getParameter("searchIndex");//获取具体的某一条的条件，类似于统计已参学人数
        String searchTypeCode = request.getParameter("searchTypeCode");
        String searchName = request.getParameter("searchName");
        String searchDeptName = request.getParameter("searchDeptName");
        String searchPosition = request.getParameter("searchPosition");
        String searchPositionClass = request.getParameter("searchPositionClass");
        String[] positionClassArray = new String[]{};
        List<User> listUserByPage = new ArrayList<>();
        if (searchStaType.equals("positionclass")) {//按岗位类别
            switch (searchTypeCode) {
                case "1":
                    positionClassArray = zongzhu;
                    break;
                case "2":
                    positionClassArray = chuji;
                    break;
                case "3":
                    positionClassArray = yiban;
                    break;
                case "4":
                default://汇总
                    break;
            }
            // Index "1" uses the user service, "2" the check statistics DAO with searchHasFull 2,
            // and others the DAO with searchHasFull 1; each branch sets its own title.
            if (searchIndex.equals("1")) {//已参学人数
                UserQuery uquery = new UserQuery();
                uquery.setPageSize(-1);
                uquery.setSearchDeptName(searchDeptName);
                uquery.setSearchName(searchName);
                uquery.setSearchPosition(searchPosition);
                uquery.setSearchPositionClass(searchPositionClass);
                uquery.setSearchPositionClasses(positionClassArray);
                uquery.setSearchScopeCodeInclude(searchScopeCode);
                uquery.setSearchYear(year);
                listUserByPage = userService.listUserByPage(uquery);
                title="学时获取详情";
            } else if (searchIndex.equals("2")) {//未完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(-1);
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchPositionClasses(positionClassArray);
                cquery.setSearchScopeCodeInclude(searchScopeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(2);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
                title="未完成人数详情";
            } else {//已完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(-1);
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchPositionClasses(positionClassArray);
                cquery.setSearchScopeCodeInclude(searchScopeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(1);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
                title="已完成人数详情";
            }
        } else {//按机构
            // Department grouping: searchTypeCode becomes the department ID, with no scope code or
            // code group.
            if (searchIndex.equals("1")) {//已参学人数
                UserQuery uquery = new UserQuery();
                uquery.setPageSize(-1);
                uquery.setSearchDeptName(searchDeptName);
                uquery.setSearchName(searchName);
                uquery.setSearchPosition(searchPosition);
                uquery.setSearchPositionClass(searchPositionClass);
                uquery.setSearchDeptID(searchTypeCode);
                uquery.setSearchYear(year);
                listUserByPage = userService.listUserByPage(uquery);
                title="学时获取详情";
            } else if (searchIndex.equals("2")) {//未完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(-1);
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchDeptID(searchTypeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(2);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
                title="未完成人数详情";
            } else {//已完成
                UserCheckStaQuery cquery = new UserCheckStaQuery();
                cquery.setPageSize(-1);
                cquery.setSearchDeptName(searchDeptName);
                cquery.setSearchName(searchName);
                cquery.setSearchPosition(searchPosition);
                cquery.setSearchPositionClass(searchPositionClass);
                cquery.setSearchDeptID(searchTypeCode);
                cquery.setSearchYear(year);
                cquery.setSearchHasFull(1);
                listUserByPage = userCheckStaDao.listUserByCheck(cquery);
                title="已完成人数详情";
            }

        }
        // No null check on the list; a null result throws NullPointerException here.
        for (User user:listUserByPage){
            UserCheckDetailSta userCheckDetailSta = new UserCheckDetailSta();
            userCheckDetailSta.setName(user.getName());
            userCheckDetailSta.setGender(user.getGender());
            userCheckDetailSta.setDeptName(user.getDeptName());//机构
            userCheckDetailSta.setPosition(user.getPosition());
            userCheckDetailSta.setPositionClass(user.getPositionClass());//岗位类别，即岗位等级
            //计算年龄
            Date birthday = user.getBirthday();
            if (birthday!=null) {
                c.setTime(birthday);
                int g = c.get(Calendar.YEAR);
                userCheckDetailSta.setAge(intyear-g);
            }
            // The dictionary is rebuilt for each user, as in the current-year export; an unknown
            // code gives a null name.
            DictData listDict = dictFeignClient.listDict("1", -1);//字典的名字与内容
            List<Dict> data = listDict.getData();
            Map<String,String> dictMap = new HashMap<>();
            data.stream().forEach(dict-> {String s = dictMap.put(dict.getDictCode(), dict.getDictName());});
            userCheckDetailSta.setPositionClassStr(dictMap.get(user.getPositionClass()));//岗位等级名称
            //学时汇总
            PersonStatisticQuery pquery = new PersonStatisticQuery();
            pquery.setPageSize(-1);
            pquery.setSearchUserID(user.getUserID());
            pquery.setSearchTrainCategory("3");//课程
            pquery.setSearchYear(year);
            Double courseLHByPerson = personStatisticDao.countOnLineLH(pquery);//计算课程学习学时
            String courseLH = String.format("%.2f",courseLHByPerson);
            userCheckDetailSta.setCourseLH(courseLH);
            pquery.setSearchTrainCategory("2");//线上班级
            Double classLHByPerson = personStatisticDao.countOnLineLH(pquery);//计算线上证书班
            String onlineLH = String.format("%.2f",classLHByPerson);
            userCheckDetailSta.setOnlineLH(onlineLH);
            pquery.setSearchTrainCategory(null);
            pquery.setSearchJobState("1");
            Double outJob = personStatisticDao.countFaceClassLH(pquery);//脱产面授
            String outJobFaceLH = String.format("%.2f",outJob);
            userCheckDetailSta.setOutJobFaceLH(outJobFaceLH);
            pquery.setSearchJobState("2");
            Double onJob = personStatisticDao.countFaceClassLH(pquery);//在岗面授
            String onJobFaceLH = String.format("%.2f",onJob);
            userCheckDetailSta.setOnJobFaceLH(onJobFaceLH);
            list.add(userCheckDetailSta);
        }
        //这里开始导出
        try {
            // Export exceptions are printed and swallowed, so a failed download still returns
            // normally to the caller.
            ExcelTempletExport.downloadExcel("/template/templateCheckDetailStatistic.xlsx", list, title, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
