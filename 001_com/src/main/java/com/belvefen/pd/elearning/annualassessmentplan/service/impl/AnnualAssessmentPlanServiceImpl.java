/*
 * Service that coordinates the plan mapper, the teacher assessment DAO and two remote clients.
 * When a plan is created, it fans out into one draft teacher assessment per organisation user.
 * Listing a plan's users turns level codes into names taken from a dictionary. Archiving updates
 * the plan and its assessments together. The three statistics methods share one order of steps:
 * default the year, find that year's plan id, stop early with an empty list if there is none, and
 * otherwise query with that id.
 */
package com.belvefen.pd.elearning.annualassessmentplan.service.impl;

import com.belvefen.pd.elearning.annualassessmentplan.dao.AnnualAssessmentPlanDao;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanQuery;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanService;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanAssessmentUser;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanCollegeBean;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanCollegeStatistics;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanUserInfo;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanUserInfoQuery;
import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.course.client.FeignListDate;
import com.belvefen.pd.elearning.course.client.user.OrgUser;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserQuery;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUser;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserQuery;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.Enum.State;
import com.belvefen.pd.elearning.teacherEthicsAssessment.dao.TeacherEthicsAssessmentDao;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AnnualAssessmentPlanServiceImpl implements AnnualAssessmentPlanService {
    /**
     * Reads and writes the plan tables; also finds plan ids by year.
     */
    @Autowired
    private AnnualAssessmentPlanDao annualAssessmentPlanDao;
    /**
     * Supplies the organisation users who each get an assessment record when a plan is created.
     */
    @Autowired
    private UserFeignClient userFeignClient;
    /**
     * Writes the per-teacher assessment records and archives them in batches.
     */
    @Autowired
    private TeacherEthicsAssessmentDao teacherEthicsAssessmentDao;
    /**
     * Supplies the ASSESS_LEVEL dictionary used to name levels.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;
    /**
     * Links users to school departments; the link fills each record's system field.
     */
    @Autowired
    private SchoolDepartmentUserService schoolDepartmentUserService;

    /**
     * Forces the draft state, inserts the plan, then starts a thread that creates the assessment
     * records. The method returns once the thread starts, so the records appear after the caller
     * has its result.
     */
    @Override
    @Transactional
    public void addAnnualAssessmentPlan(AnnualAssessmentPlan annualAssessmentPlan) {
        annualAssessmentPlan.setState(AnnualAssessmentPlan.STATE_DRAFT);
        annualAssessmentPlanDao.addAnnualAssessmentPlan(annualAssessmentPlan);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                UserQuery userQuery = new UserQuery();
                userQuery.setPageSize(-1);
                // All users are fetched once, before the loop, and not once per user.
                FeignListDate<OrgUser> orgUser = userFeignClient.getOrgUser(userQuery);

                SchoolDepartmentUserQuery query = new SchoolDepartmentUserQuery();
                query.setPageSize(-1);
                // Fetched once and scanned for each user below.
                List<SchoolDepartmentUser> schoolDepartmentUserList = schoolDepartmentUserService.listSchoolDepartmentUser(query);
                orgUser.getData().forEach(user -> {
                    //新增一条记录
                    TeacherEthicsAssessment teacherEthicsAssessment = new TeacherEthicsAssessment();
                    // Picks the first department link whose user id matches. Users with no link
                    // keep an empty system value and are still saved.
                    SchoolDepartmentUser schoolDepartmentUser = schoolDepartmentUserList.stream().filter(item -> item.getUserID().equals(user.getUserId())).findFirst().orElse(null);
                    if (schoolDepartmentUser != null) {
                        teacherEthicsAssessment.setSystem(schoolDepartmentUser.getSchoolDepartmentID());
                    }
                    // Every record gets the same plan id, as it stands on the passed object when
                    // the thread runs.
                    teacherEthicsAssessment.setPlanId(annualAssessmentPlan.getPlanID());
                    teacherEthicsAssessment.setApplicatUserId(user.getUserId());
                    teacherEthicsAssessment.setApplicatName(user.getUser().getName());
                    // The college is taken from the user's organisation id, not from the
                    // department link.
                    teacherEthicsAssessment.setCollege(user.getOrganizationId());
                    teacherEthicsAssessment.setAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
                    // Each new record starts as an enabled draft of the yearly type.
                    teacherEthicsAssessment.setState(State.DRAFT_STATE.getValue());
                    teacherEthicsAssessment.setCreateTime(new Date());
                    teacherEthicsAssessment.setIsEnable(TeacherEthicsAssessment.ASSESSMENT_ENABLE_Y);
                    teacherEthicsAssessmentDao.add(teacherEthicsAssessment);
                });
            }
        });
        thread.start();
    }

    @Override
    public void updateAnnualAssessmentPlan(AnnualAssessmentPlan annualAssessmentPlan) {
        annualAssessmentPlanDao.updateAnnualAssessmentPlan(annualAssessmentPlan);
    }

    @Override
    public void deleteAnnualAssessmentPlan(String[] ids) {
        annualAssessmentPlanDao.deleteAnnualAssessmentPlan(ids);
    }

    @Override
    public AnnualAssessmentPlan getAnnualAssessmentPlan(String id) {
        return annualAssessmentPlanDao.getAnnualAssessmentPlan(id);
    }

    @Override
    public List<AnnualAssessmentPlan> listAnnualAssessmentPlan(AnnualAssessmentPlanQuery query) {
        return annualAssessmentPlanDao.listAnnualAssessmentPlan(query);
    }

    @Override
    public List<AnnualAssessmentPlan> listAnnualAssessmentPlanOneTable(AnnualAssessmentPlanQuery query) {
        return annualAssessmentPlanDao.listAnnualAssessmentPlanOneTable(query);
    }

    /**
     * Builds fresh PlanUserInfo objects. Plan id, college, user name and number are copied from
     * each row, and the level code is replaced by its dictionary name. The result has one entry
     * per mapper row, in the same order.
     */
    @Override
    public List<PlanUserInfo> listPlanUserInfo(PlanUserInfoQuery query) {
        List<PlanUserInfo> list = new ArrayList<>();
        List<PlanUserInfo> list1 = annualAssessmentPlanDao.listPlanUserInfo(query);
        //查询所有考核等级
        List<Dict> assess_level = msBasicFeignClient.listDict("ASSESS_LEVEL",-1).getData();
        // Maps dictionary code to name. If a code appears twice, the later entry wins.
        Map<String,String> map = new HashMap<>();
        for(Dict dict : assess_level){
            map.put(dict.getDictCode(),dict.getDictName());
        }
        for(PlanUserInfo planUserInfo:list1) {
            PlanUserInfo plan = new PlanUserInfo();
            plan.setPlanId(planUserInfo.getPlanId());
            plan.setCollegeName(planUserInfo.getCollegeName());
            plan.setUserName(planUserInfo.getUserName());
            plan.setUserNumber(planUserInfo.getUserNumber());
            // A null or empty code, a code missing from the dictionary, or one whose name is empty
            // all leave dictName empty. The next step then turns it into "无".
            String dictName = "";
            if(planUserInfo.getLevel()!=null&&!"".equals(planUserInfo.getLevel())){
                if(map.get(planUserInfo.getLevel())!=null&&!"".equals(map.get(planUserInfo.getLevel()))){
                    dictName = map.get(planUserInfo.getLevel());
                }
            }
            if(dictName ==""){
                dictName ="无";
            }
            plan.setLevel(dictName);
            list.add(plan);
        }
        return list;
    }

    //查询机构的范围码
    @Override
    public String orgScopeCode(String orgId) {
        return annualAssessmentPlanDao.orgScopeCode(orgId);
    }

    @Override
    public List<PlanCollegeBean> planCollegeList(AnnualAssessmentPlanQuery annualAssessmentPlanQuery) {
        return annualAssessmentPlanDao.planCollegeList(annualAssessmentPlanQuery);
    }

    /**
     * 归档考核计划
     * @param annualAssessmentPlan
     */
    @Override
    @Transactional
    public void archivePlan(AnnualAssessmentPlan annualAssessmentPlan) {
        annualAssessmentPlanDao.updateAnnualAssessmentPlan(annualAssessmentPlan);
        teacherEthicsAssessmentDao.batchArchivingAssessment(annualAssessmentPlan.getPlanID());
        teacherEthicsAssessmentDao.batchAssessment(annualAssessmentPlan.getPlanID());
    }

    @Override
    public List<PlanCollegeStatistics> schoolDepartmentSumList(AnnualAssessmentPlanQuery query) {
        if (query.getSearchYear() == null) {
            query.setSearchYear(Calendar.getInstance().get(Calendar.YEAR));
        }
        String planId = annualAssessmentPlanDao.getPlanIdByYear(query.getSearchYear());
        // No plan for that year gives the shared immutable empty list, so callers must not add to
        // the result.
        if (planId == null || "".equals(planId)) {
            return Collections.EMPTY_LIST;
        }
        query.setSearchPlanId(planId);
      return annualAssessmentPlanDao.schoolDepartmentSumList(query);
    }

    @Override
    public List<PlanCollegeStatistics> schoolCollegeSumList(AnnualAssessmentPlanQuery query) {
        if (query.getSearchYear() == null) {
            query.setSearchYear(Calendar.getInstance().get(Calendar.YEAR));
        }
        String planId = annualAssessmentPlanDao.getPlanIdByYear(query.getSearchYear());
        if (planId == null || "".equals(planId)) {
            return Collections.EMPTY_LIST;
        }
        query.setSearchPlanId(planId);
       return annualAssessmentPlanDao.schoolCollegeSumList(query);


    }

    @Override
    public List<PlanAssessmentUser> listPlanAssessmentUser(AnnualAssessmentPlanQuery query) {
        if (query.getSearchYear() == null) {
            query.setSearchYear(Calendar.getInstance().get(Calendar.YEAR));
        }
        String planId = annualAssessmentPlanDao.getPlanIdByYear(query.getSearchYear());
        if (planId == null || "".equals(planId)) {
            return Collections.EMPTY_LIST;
        }
        query.setSearchPlanId(planId);
       return annualAssessmentPlanDao.listPlanAssessmentUser(query);
    }

}
