/*
 * Computes and stores assessment progress for people or other assessed objects. Actual target
 * values come from pluggable ICheckTargetExtendsService beans, matched on object type and target
 * code. Each value becomes a per-target CheckTargetObj record with a score, a 0–1 progress and a
 * full flag. handleCheckUser then folds those progresses, in target order, into one CheckPassInfo
 * per object. updateCheckObjProgress writes the result to the object's CheckObj row. Listing
 * methods can refresh these records before reading them, and closing a check runs a full sync
 * before setting its state to 4.
 */
package com.belvefen.pd.elearning.check.usercheck.service.impl;

import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasic;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicQuery;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicService;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjQuery;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjService;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetQuery;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetService;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObjQuery;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObjService;
import com.belvefen.pd.elearning.check.service.checktarget.ICheckTargetExtendsService;
import com.belvefen.pd.elearning.check.usercheck.dao.UserCheckDao;
import com.belvefen.pd.elearning.check.usercheck.service.UserCheck;
import com.belvefen.pd.elearning.check.usercheck.service.UserCheckService;
import com.belvefen.pd.elearning.check.usercheck.service.UserCheckTarget;
import com.belvefen.pd.elearning.check.usercheck.web.model.CheckPassInfo;
import com.belvefen.pd.elearning.check.usercheck.web.model.UserCheckModel;
import com.belvefen.pd.elearning.check.utils.DateUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserCheckServiceImpl implements UserCheckService {

    @Autowired
    private UserCheckDao userCheckDao;
    /**
     * Optional list of value providers; it stays null when no such beans exist, so both
     * getTargetActValue overloads check for null before looping.
     */
    @Autowired(required = false)
    private List<ICheckTargetExtendsService> checkTargetServiceList;
    @Autowired
    private CheckTargetObjService checkTargetObjService;
    @Autowired
    private CheckBasicService checkBasicService;
    @Autowired
    private CheckTargetService checkTargetService;
    @Autowired
    private CheckObjService checkObjService;

    /**
     * Returns the user's checks for the given years, each with a checkProgress computed from its
     * target records. The current year's records are refreshed first, so the figures read back are
     * up to date.
     */
    @Override
    public List<UserCheck> listUserCheck(String userID, String objType, String[] years) {
        String currentYear = String.valueOf(LocalDate.now().getYear());
//        補充更新個人指標完成率
            if (ArrayUtils.contains(years, currentYear)) {
                // Only the current year is refreshed; past years are read as already stored.
                saveUserCheckTarget(userID, objType, currentYear);
            }


        //检索年份
        Date[][] checkDateArr = null;
        // Each year becomes a [first date, last date] pair for the DAO. With no years the DAO gets
        // null instead of an empty array.
        if (!ArrayUtils.isEmpty(years)) {
            checkDateArr = new Date[years.length][2];
            for (int i = 0; i < years.length; i++) {
                checkDateArr[i] = new Date[]{DateUtils.getYearMinDate(years[i]), DateUtils.getYearMaxDate(years[i])};
            }
        }

        List<UserCheck> userCheckList = userCheckDao.getUserCheckList(userID, objType, checkDateArr);

        if (userCheckList != null && !userCheckList.isEmpty()) {
            for (UserCheck uc:userCheckList) {
                // getCheckProgress averages the stored per-target progress, so the refresh above
                // has to happen before this read.
                uc.setCheckProgress(
                        getCheckProgress(uc.getUserCheckTargetList()));
            }

        }

        return userCheckList;
    }

    @Override
    public List<UserCheckModel> listUserCheckByCheckID(String userID, String objType, String checkID){
        // Refreshes the records first and gets back the check ids it handled, either the one given
        // or all checks in progress. Each id is then reloaded and wrapped in its own model.
        List<String> checkIDs = saveUserCheckTargetByCheckID(userID, objType, checkID);
        List<UserCheckModel> userChecks = new ArrayList<>();
        for (String cid: checkIDs) {
            List<UserCheck> userCheckList = userCheckDao.getUserCheckListByCheckID(userID, objType, cid);
            UserCheckModel userCheck = new UserCheckModel();
            userCheck.setUserChecks(userCheckList);
            userChecks.add(userCheck);
        }

        return userChecks;
    }


    /**
     * Same year-range and progress steps as listUserCheck, but for many users at once and with no
     * refresh, so it shows whatever progress was last saved.
     */
    @Override
    public List<UserCheck> listAllUserCheck(String[] userIds, String objType, String[] years) {
        //检索年份
        Date[][] checkDateArr = null;
        if (!ArrayUtils.isEmpty(years)) {
            checkDateArr = new Date[years.length][2];
            for (int i = 0; i < years.length; i++) {
                checkDateArr[i] = new Date[]{DateUtils.getYearMinDate(years[i]), DateUtils.getYearMaxDate(years[i])};
            }
        }

        List<UserCheck> userCheckList = userCheckDao.getAllUserCheckList(userIds, objType, checkDateArr);

        if (userCheckList != null && !userCheckList.isEmpty()) {
            for (UserCheck uc:userCheckList) {
                uc.setCheckProgress(
                        getCheckProgress(uc.getUserCheckTargetList()));
            }
        }
        return userCheckList;
    }

    @Override
    public void saveUserCheckTarget(String objID, String objType, String year ) {
        //补充更新个人指标完成率
        if (year == null || "".equals(year)) {
            // A null or empty year means the current calendar year.
            year = String.valueOf(LocalDate.now().getYear());
        }
        Date[][] checkDateArr = new Date[1][2];
        checkDateArr[0] = new Date[]{DateUtils.getYearMinDate(year), DateUtils.getYearMaxDate(year)};

        // Loads one year of the object's checks. The list is dereferenced straight away, so the
        // DAO must return a list rather than null.
        List<UserCheck> userCheckList = userCheckDao.getUserCheckList(objID, objType, checkDateArr);
        // Groups rows by check id, so handleUserCheck sees all rows of one check together and
        // builds one pass-info per check.
        Map<String, List<UserCheck>> map = new HashMap<>();

        //按考核id分组
        userCheckList.stream().forEach(item -> {
            List<UserCheck> userChecks = map.get(item.getCheckID());
            if (userChecks == null) {
                userChecks = new ArrayList<>();
                userChecks.add(item);
                map.put(item.getCheckID(), userChecks);
            } else {
                userChecks.add(item);
                map.put(item.getCheckID(), userChecks);
            }

        });

        Set<Map.Entry<String, List<UserCheck>>> entries = map.entrySet();
        //处理个人考核数据
        for (Map.Entry<String, List<UserCheck>>  entry : entries) {

            // Each group is handled as a separate check, each with its own pass-info map and
            // CheckObj update.
            handleUserCheck(entry.getValue(), objID, objType, entry.getKey());
        }
    }

    @Override
    public List<String> saveUserCheckTargetByCheckID(String objID, String objType, String checkID) {
        List<String> checkIDs = new ArrayList<>();
        // A non-blank checkID refreshes just that check; otherwise every check returned by
        // listProgressCheckBasic for this object type and the current time is refreshed.
        if (checkID != null && !"".equals(checkID)) {
            List<UserCheck> userCheckList = userCheckDao.getUserCheckListByCheckID(objID, objType, checkID);
            //处理个人考核数据
            handleUserCheck(userCheckList, objID, objType, checkID);
            checkIDs.add(checkID);
            return  checkIDs;
        } else {
            List<CheckBasic> checkBasics = checkBasicService.listProgressCheckBasic(objType, new Date());
            if (checkBasics != null && !checkBasics.isEmpty()) {
                List<String> ids = new ArrayList<>();
                checkBasics.stream().forEach(item->{
                    ids.add(item.getCheckID());
                    List<UserCheck> userCheckList = userCheckDao.getUserCheckListByCheckID(objID, objType, item.getCheckID());
                    //处理个人考核数据
                    handleUserCheck(userCheckList, objID, objType, item.getCheckID());
                });
                return ids;
            } else {
                // Returns the shared immutable empty list, so callers must not add to the result.
                return Collections.EMPTY_LIST;
            }
        }
    }

    /**
     * 处理个人考核数据
     * @param userCheckList
     * @param objID
     * @param objType
     * @param checkID
     */
    public void handleUserCheck(List<UserCheck> userCheckList, String objID, String objType, String checkID) {
        // Keyed by objID. Every row here belongs to the same object, so the map holds at most one
        // entry, which collects all targets in order.
        Map<String, CheckPassInfo> checkPassInfoHashMap = new HashMap<>();
        if(userCheckList != null && !userCheckList.isEmpty()){
            userCheckList.forEach(uc ->{
                List<UserCheckTarget> userCheckTargetList = uc.getUserCheckTargetList();
                userCheckTargetList.forEach(uct -> {
                    // Targets with a null or zero target value are skipped entirely: no record is
                    // written and they do not count toward passing.
                    Double targetValue = uct.getBasicTarget().getTargetValue();
                    if (targetValue != null && targetValue != 0) {
                        // Actual value for this target over the check's own start/end dates; it is
                        // 0 when no provider matches.
                        double targetActValue = getTargetActValue(objID, objType, uct.getBasicTarget().getTargetCode(), new Date[]{uc.getStartDate(), uc.getEndDate()}, uct.getBasicTarget().getTargetUnitCode());
                        CheckTargetObj userTarget = null;
                        // An existing record is reused only if it already has a targetObjID;
                        // otherwise a new record is built and later inserted.
                        if (uct.getUserTarget() != null && uct.getUserTarget().getTargetObjID() != null && !"".equals(uct.getUserTarget().getTargetObjID())) {

                            userTarget = uct.getUserTarget();
                        } else {
                            userTarget = new CheckTargetObj();
                            userTarget.setCheckID(uc.getCheckID());
                            userTarget.setTargetID(uct.getBasicTarget().getTargetID());
                            userTarget.setObjID(objID);
                            userTarget.setObjName(uc.getObjName());
                        }
                        // Records already marked full (hasFull == 1) keep their stored score and
                        // progress, so later drops in the actual value do not undo completion.
                        if (uct.getUserTarget() == null || uct .getUserTarget().getHasFull() == null || uct .getUserTarget().getHasFull() != 1) {
                            userTarget.setTargetScore(targetActValue);
                            // Progress is the ratio rounded half-up to two places, then capped at
                            // 1. Example: actual 7, target 10 gives 0.70; actual 15 gives 1.5,
                            // capped to 1.
                            double targetProgress =  BigDecimal.valueOf(targetActValue/targetValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            //每个指标分值不应大于该指标配置分值
                            targetProgress = targetProgress >= 1? 1: targetProgress;
                            userTarget.setTargetProgress(targetProgress);
                            // Full status checks the unrounded ratio. Actual 9.96 of 10 rounds to
                            // a progress of 1.0 but gives a ratio of 0.996, so hasFull is not set.
                            if (targetActValue / targetValue >= 1) {
                                userTarget.setHasFull(1);
                                userTarget.setPassTime(new Date());
                            }
                        }
                        // Feeds this target's progress and link into the object's running
                        // pass-info, in the order the targets are listed.
                        CheckPassInfo checkPassInfo = checkPassInfoHashMap.get(objID);
                        checkPassInfo = handleCheckUser(checkPassInfo, uct.getBasicTarget().getTargetLink(), userTarget.getTargetProgress());
                        checkPassInfoHashMap.put(objID, checkPassInfo);
                        userTarget.setModifyTime(new Date());
                        // A null targetObjID means the record was built above and has never been
                        // stored.
                        if (userTarget.getTargetObjID() != null) {
                            checkTargetObjService.updateCheckTargetObj(userTarget);
                        } else {
                            checkTargetObjService.addCheckTargetObj(userTarget);
                        }
                        // Only ends this lambda call; the forEach goes on to the next target.
                        return;
                    }
                });

            });
        }

        // Runs even for an empty list; the map is then empty and nothing is written.
        updateCheckObjProgress(checkID, checkPassInfoHashMap);


    }
    //获取考核指标值
    private double getTargetActValue(String objID, String objType, String targetCode, Date[] dateRange, String targetUnitCode){
        // Stays 0 when no provider matches. If several providers match, each one overwrites the
        // value, so the last match in the list wins.
        double actValue = 0d;
        if (checkTargetServiceList != null) {
            for (ICheckTargetExtendsService cts :
                    checkTargetServiceList) {
                // A provider handles the value only when both its object code and its target code
                // equal the requested ones.
                if (objType.equals(cts.getCheckObjCode()) && targetCode.equals(cts.getTargetCode())) {
                    Map<String, Double> targetActValue = cts.getTargetActValue(new String[]{objID}, dateRange, targetUnitCode);
                    actValue = targetActValue != null && targetActValue.get(objID) != null ? targetActValue.get(objID) : 0d;
                }
            }
        }
        return actValue;
    }
    //获取考核指标值
    private Map<String, Double> getTargetActValue(String[] objIDs, String objType, String targetCode, Date[] dateRange, String targetUnitCode){
        // Batch form: returns the first matching provider's map unchanged, or an empty immutable
        // map. Callers treat a missing key as "no value for this object".
        if (checkTargetServiceList != null) {
            for (ICheckTargetExtendsService cts :
                    checkTargetServiceList) {
                if (objType.equals(cts.getCheckObjCode()) && targetCode.equals(cts.getTargetCode())) {
                    Map<String, Double> targetActValue = cts.getTargetActValue(objIDs, dateRange, targetUnitCode);
                    return targetActValue;
                }
            }
        }
        return Collections.emptyMap();
    }
    // 计算考核完成度
    private double getCheckProgress(List<UserCheckTarget> ctList) {
        // Null or empty target lists give 0.
        if (ctList != null && !ctList.isEmpty()) {
            //过滤掉指标分值是0或者不存在的指标
            long count = ctList.stream().filter(ct -> ct.getBasicTarget() != null && ct.getBasicTarget().getTargetValue() != 0d).count();
            if (count == 0) {
                return 0d;
            }
            // Divides by the count of targets that have a non-zero target value, but adds the
            // progress of every target that has a user record. Example: targets of value 10, 5 and
            // 0 with progresses 1.0 and 0.5 give count 2 and 0.5 + 0.25 = 0.75.
            double progress = ctList.stream().mapToDouble(ct -> ct.getUserTarget() == null ? 0d : ct.getUserTarget().getTargetProgress() / count).sum();
            // Rounds half-up to two decimals.
            return new BigDecimal(progress).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        return 0d;
    }

    @Override
    @Transactional
    public void closeCheck(String checkID) {
        CheckBasic check = checkBasicService.getCheckBasic(checkID);
        // A check whose end date is still in the future is left open and unchanged.
        if (check.getEndDate().after(new Date())) {
            return;
        }
        // Progress is synced first so the final records exist before the state changes to 4, all
        // inside the same transaction.
        syncCheckObjProgress(checkID);

        //修改考核状态
        checkBasicService.updateCheckBasicState(checkID, 4);

    }

    /**
     * Recomputes target records for every object assigned to the check over the check's full date
     * range. It then rebuilds each object's pass state from scratch.
     */
    @Override
    @Transactional
    public void syncCheckObjProgress(String checkID) {
        CheckBasic check = checkBasicService.getCheckBasic(checkID);
        //获取该考核所有指标信息
        CheckTargetQuery<CheckTarget> query = new CheckTargetQuery<>();
        query.setSearchCheckID(checkID);
        // Page size -1 is passed so the query is asked for the check's full target list.
        query.setPageSize(-1);
        List<CheckTarget> targets = checkTargetService.listCheckTarget(query);
        //获取考核指定对象id
        CheckObjQuery<CheckObj> checkObjQuery = new CheckObjQuery<>();
        checkObjQuery.setSearchCheckID(checkID);
        List<CheckObj> checkObjs = checkObjService.listCheckObj(checkObjQuery);
        // A check with no assigned objects cannot be synced and fails with a RuntimeException.
        if (checkObjs == null || checkObjs.isEmpty()) {
            throw new RuntimeException("考核未指定考核对象");
        }
        //获取考核指定对象现有指标列表
        List<String> objIds = new ArrayList<>();
        List<String> objNames = new ArrayList<>();
        // objIDs and objName stay parallel arrays, so objName[i] is the name for objIDs[i].
        for (int i = 0; i < checkObjs.size(); i++) {
            objIds.add(checkObjs.get(i).getObjID());
            objNames.add(checkObjs.get(i).getObjName());
        }
        String[] objIDs = new String[objIds.size()];
        objIds.toArray(objIDs);
        String[] objName = new String[objNames.size()];
        objNames.toArray(objName);

        // One pass-info per object. It collects progress across all targets in the order the
        // targets are listed.
        Map<String, CheckPassInfo> checkPassInfoHashMap = new HashMap<>() ;
        //计算各指标完成度
        for (CheckTarget target : targets) {
            List<CheckTargetObj> updateCheckTargetObjList = new ArrayList<>();
            List<CheckTargetObj> addCheckTargetObjList = new ArrayList<>();
            // One provider call per target covers all objects at once.
            Map<String, Double> map = getTargetActValue(objIDs, check.getCheckObjType(), target.getTargetCode(), new Date[]{check.getStartDate(),check.getEndDate()}, target.getTargetUnitCode());
            for (int i = 0; i < objIDs.length; i++) {
                String objID = objIDs[i];
                String targetLink = target.getTargetLink();
                // Objects the provider gave no entry for are skipped for this target: no record is
                // written and no progress is added to their pass-info.
                if (!map.containsKey(objID)) {
                    continue;
                }
                CheckPassInfo checkPassInfo = checkPassInfoHashMap.get(objID);
                //查询个人指标表是否现有此指标数据
                CheckTargetObjQuery<CheckTargetObj> checkTargetObjQuery = new CheckTargetObjQuery<>();
                checkTargetObjQuery.setSearchObjID(objID);
                checkTargetObjQuery.setSearchTargetID(target.getTargetID());
                // Finds the existing record by object and target id only; the first match is used
                // for the update.
                List<CheckTargetObj> list = checkTargetObjService.listCheckTargetObj(checkTargetObjQuery);
                if (list.isEmpty()) {
                    //无 --- 插入
                    CheckTargetObj checkTargetObj = new CheckTargetObj();
                    checkTargetObj.setObjID(objID);
                    checkTargetObj.setObjName(objName[i]);
                    checkTargetObj.setTargetScore(map.get(objID));
                    // Progress is not rounded here, unlike handleUserCheck. A target value of 0 or
                    // less counts as fully complete (1). Example: actual 3 of 4 gives 0.75.
                    Double progress = 1d;
                    if (target.getTargetValue() > 0) {
                        progress = map.get(objID) / target.getTargetValue();
                        //每个指标分值不应大于该指标配置分值
                        progress = progress > 1 ? 1: progress;

                    }
                    checkPassInfo = handleCheckUser(checkPassInfo, targetLink, progress);

                    checkTargetObj.setTargetProgress(progress);
                    //完成度>1 设置个人指标已完成 且设置完成时间
                    checkTargetObj.setHasFull(progress>=1?1:0);
                    if (progress >= 1) {
                        checkTargetObj.setPassTime(new Date());
                    }
                    checkTargetObj.setModifyTime(new Date());
                    checkTargetObj.setTargetID(target.getTargetID());
                    checkTargetObj.setCheckID(checkID);

                    addCheckTargetObjList.add(checkTargetObj);
                } else {
                    CheckTargetObj checkTargetObj = list.get(0);
                    checkTargetObj.setObjID(objID);
                    checkTargetObj.setObjName(objName[i]);
                    checkTargetObj.setTargetScore(map.get(objID));
                    Double progress = 1d;
                    if (target.getTargetValue() > 0) {
                        progress = map.get(objID) / target.getTargetValue();
                        //每个指标分值不应大于该指标配置分值
                        progress = progress > 1 ? 1: progress;
                    }
                    checkTargetObj.setTargetProgress(progress);
                    // When updating, passTime is set only on the change from not full to full.
                    // hasFull is then recomputed, so it can go back to 0 if progress drops below
                    // 1.
                    checkPassInfo = handleCheckUser(checkPassInfo, targetLink, progress);
                    //完成度>1 设置个人指标已完成 且设置完成时间
                    if (progress >= 1 && checkTargetObj.getHasFull() != 1) {
                        checkTargetObj.setPassTime(new Date());
                    }
                    checkTargetObj.setHasFull(progress>=1?1:0);
                    checkTargetObj.setModifyTime(new Date());
                    checkTargetObj.setTargetID(target.getTargetID());
                    checkTargetObj.setCheckID(checkID);
                    updateCheckTargetObjList.add(checkTargetObj);

                }
                checkPassInfoHashMap.put(objID, checkPassInfo);
            }
            // Updates are saved one row at a time, while new rows are inserted in a single batch
            // for each target.
            if (!updateCheckTargetObjList.isEmpty()) {
                for (CheckTargetObj checkTargetObj:updateCheckTargetObjList) {
                    checkTargetObjService.updateCheckTargetObj(checkTargetObj);
                }
            }
            if (!addCheckTargetObjList.isEmpty()) {
                checkTargetObjService.addBatchCheckTargetObj(addCheckTargetObjList);
            }

        }
        // Writes each object's overall progress and pass flag after every target has been folded
        // in.
        updateCheckObjProgress(checkID, checkPassInfoHashMap);
    }

    /**
     * For each object in the map, loads its CheckObj row for this check. Objects with no row are
     * skipped, and so are objects already marked full, so a pass is never withdrawn here.
     */
    public void updateCheckObjProgress(String checkID, Map<String, CheckPassInfo> checkPassInfoHashMap) {
        //更新个人完成率及是否通过字段
        Set<Map.Entry<String, CheckPassInfo>> set = checkPassInfoHashMap.entrySet();
        for (Map.Entry<String, CheckPassInfo> entry: set) {
            CheckObjQuery<CheckObj> checkObjQ = new CheckObjQuery<>();
            checkObjQ.setSearchObjID(entry.getKey());
            checkObjQ.setSearchCheckID(checkID);
            List<CheckObj> list = checkObjService.listCheckObj(checkObjQ);
            if (list.isEmpty()) {
                continue;
            }
            CheckObj checkObj = list.get(0);
            // 个人已经完成考核无需更新
            if (checkObj.getHasFull() == 1) {
                continue;

            }
            checkObj.setObjID(entry.getKey());
            CheckPassInfo value = entry.getValue();
            // Closes the last group still open: its average is compared against earlier group
            // averages, and the highest becomes checkProgress.
            calculateProgress(value);
            //完成度取最高分任务完成度
            double checkProgress = value.getCheckProgress();
            checkObj.setCheckProgress(checkProgress);
            // Objects that pass get a passTime of now, and hasFull is set from the same flag.
            if (value.getFlag()) {
                checkObj.setPassTime(new Date());
            }
            checkObj.setHasFull(value.getFlag()?1:0);

            checkObjService.updateCheckObj(checkObj);
        }
    }

    /**
     * Finds checks in state 2 using the current date as the end-date filter and closes each one.
     * closeCheck checks the end date again itself.
     */
    @Override
    public void autoCloseCheck() {
        //关闭进行中并已超过结束日期的考核
        CheckBasicQuery query = new CheckBasicQuery();
        query.setSearchState(2);
        query.setSearchEndDate(new Date());
        List<CheckBasic> list = checkBasicService.listCheckBasic(query);
        if (!list.isEmpty()) {
            for (CheckBasic checkBasic:list) {
                closeCheck(checkBasic.getCheckID());
            }
        }
    }


    /**
     * Passes straight through to the DAO query.
     */
    @Override
    public List<HashMap<String, Object>> otherClassHour(String year, String[] userIDs) {
        return userCheckDao.otherClassHour(year, userIDs);
    }

    /**
     * 具体任务指标通过 设置checkpassinfo标识
     * @param checkPassInfo 该用户全局通过标识信息
     * @param targetLink 是否有且或非
     * @param progress 该目标任务完成程度 （0-1）
     */
    public static CheckPassInfo handleCheckUser(CheckPassInfo checkPassInfo, String targetLink, Double progress) {

        // On the first target for an object, the progress list starts with just this target's
        // progress.
        if (checkPassInfo == null) {
            checkPassInfo = new CheckPassInfo(1,false,false);
            List<Double> pg = new ArrayList<>();
            pg.add(progress);
            checkPassInfo.setProgresses(pg);
        } else {
            //重算分数
            if (checkPassInfo.getRecount()) {
                // The previous target had link "OR", so that group is closed. Its average is kept
                // if it is higher, the list is emptied, and itemFlag goes back to 1 for the new
                // group.
                checkPassInfo.setRecount(false);
                // 重置当前标识 开始一组新的可能通过指标
                checkPassInfo.setItemFlag(1);
                calculateProgress(checkPassInfo);
            }

            List<Double> progresses = checkPassInfo.getProgresses();
            progresses.add(progress);
            checkPassInfo.setProgresses(progresses);
        }

        // A target linked with "OR" ends the current group, so the next call starts a new one.
        if("OR".equals(targetLink)){
            checkPassInfo.setRecount(true);
        }

        if(progress >= 1){
            //或  且标识当前以前还未通过 累积该组合内未通过标识（相同组合内任意通过即整个组合级别通过）
            if("OR".equals(targetLink) && checkPassInfo.getItemFlag() == 1 && !checkPassInfo.getFlag()){
                // The object passes only when an "OR" target is reached while itemFlag is still 1,
                // meaning every target in that group had progress >= 1. Example: A=1.0 then
                // B("OR")=1.0 sets flag; A=0.5 then B("OR")=1.0 does not.
                checkPassInfo.setFlag(true);
            }
        } else {
            // Any target below 1 clears itemFlag for the rest of its group.
            checkPassInfo.setItemFlag(0);
        }

        return checkPassInfo;
    }

    /**
     * Averages the current group and keeps the highest group average seen so far. The list must
     * not be empty, because dividing by a size of 0 makes BigDecimal throw ArithmeticException.
     */
    public static void calculateProgress(CheckPassInfo checkPassInfo) {
        List<Double> progresses = checkPassInfo.getProgresses();
        int size = progresses.size();
        double total = 0d;
        // Unboxes each Double, so a null entry would throw.
        for (int i = 0; i < size; i++) {
            total = total + (double)progresses.get(i);
        }

        // 本组平均完成度，保留最高值
        Double divide = new BigDecimal(total+"").divide(new BigDecimal(size+""), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The string form avoids the long binary expansion that new BigDecimal(double) gives.
        // Example: [0.5, 1.0] averages to 0.75, which replaces a stored 0.6 but not a stored 0.8.
        if (checkPassInfo.getCheckProgress() == null || checkPassInfo.getCheckProgress() < divide) {
            checkPassInfo.setCheckProgress(divide);
        }
        // Clears the list so the next group starts empty; the kept checkProgress carries over.
        checkPassInfo.setProgresses(new ArrayList<>());
    }
}
