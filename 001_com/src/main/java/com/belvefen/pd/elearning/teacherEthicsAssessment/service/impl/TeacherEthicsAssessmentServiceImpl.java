/*
 * Manages teacher ethics assessments. It saves an assessment together with its question list,
 * looks up a user's yearly assessment under an annual plan, imports assessment levels from an
 * Excel sheet against a quota of excellent ratings, counts submissions, and creates draft yearly
 * assessments for a batch of users. Most reads and writes go to the assessment DAO. Plan, college,
 * vote, dictionary and user data come from the other injected services and Feign clients. The
 * import path runs importAssessment, then updateAssessmentByUserNumber, then a per-row DAO update,
 * and collects row errors into one AssessImportResult.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.service.impl;

import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanQuery;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanService;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotes;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesQuery;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.course.client.user.OrgUser;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUser;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserQuery;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.Enum.State;
import com.belvefen.pd.elearning.teacherEthicsAssessment.dao.TeacherEthicsAssessmentDao;
import com.belvefen.pd.elearning.teacherEthicsAssessment.exception.AssessmentException;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentQuery;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.AssessExcelTemp;
import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.AssessImportResult;
import com.belvefen.pd.elearning.teacherEthicsAssessment.web.model.YearAssessModel;
import com.belvefen.pd.elearning.teacherEthicsQuestion.dao.TeacherEthicsQuestionDao;
import com.belvefen.pd.elearning.teacherEthicsQuestion.service.TeacherEthicsQuestion;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean whose collaborators are all field-injected; it holds no state of its own
 * beyond these references.
 */
@Service
public class TeacherEthicsAssessmentServiceImpl implements TeacherEthicsAssessmentService {

	@Autowired
	private TeacherEthicsAssessmentDao teacherEthicsAssessmentDao;
	
	/**
	 * Question rows are keyed by assessment id and written only by saveAssessment, which replaces
	 * them as a whole set.
	 */
	@Autowired
	private TeacherEthicsQuestionDao teacherEthicsQuestionDao;
	
	/**
	 * Supplies the annual plans and their excellence percentage, which drives both quota checks
	 * below.
	 */
	@Autowired
	private AnnualAssessmentPlanService annualAssessmentPlanService;
	
	@Autowired
	private SchoolDepartmentUserService schoolDepartmentUserService;
	
	/**
	 * Used by getYearAssess to confirm that the user's college has a vote for the plan in a
	 * published or finished state.
	 */
	@Autowired
	private AssessmentVotesService assessmentVotesService;
	
	/**
	 * Source of the ASSESS_LEVEL dictionary that maps the level names in imported sheets to stored
	 * level codes.
	 */
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	
	/**
	 * Its user list for a department gives the headcount used for the import quota of excellent
	 * ratings.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	/**
	 * Supplies user name and organization for each user passed to addYearAssessment.
	 */
	@Autowired
	private UserFeignClient userFeignClient;
	
	//添加考核申请
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void saveAssessment(TeacherEthicsAssessment teacherEthicsAssessment) {
		// An empty assessment id means a new record, which starts as an enabled draft with the
		// current time.
		if(StringUtils.isEmpty(teacherEthicsAssessment.getAssessmentId())){
			teacherEthicsAssessment.setCreateTime(new Date());
			teacherEthicsAssessment.setState(State.DRAFT_STATE.getValue());
			teacherEthicsAssessment.setIsEnable(TeacherEthicsAssessment.ASSESSMENT_ENABLE_Y);
			teacherEthicsAssessmentDao.add(teacherEthicsAssessment);
			
			// Each question takes the assessment id as it stands after add, so that id must
			// already be set by this point. A null question list would throw a
			// NullPointerException in this loop.
			List<TeacherEthicsQuestion> questionList = teacherEthicsAssessment.getQuestionList();
			for (TeacherEthicsQuestion teacherEthicsQuestion : questionList) {
				teacherEthicsQuestion.setAssessmentId(teacherEthicsAssessment.getAssessmentId());
			}
			teacherEthicsQuestionDao.batchQuestions(questionList);
		}else{
			// For an existing assessment the questions are replaced wholesale: all old rows are
			// deleted and the submitted list is reinserted. The rollbackFor = Exception setting
			// undoes the delete if the insert or the update fails.
			teacherEthicsQuestionDao.removeAllByAssessId(teacherEthicsAssessment.getAssessmentId());

			List<TeacherEthicsQuestion> questionList = teacherEthicsAssessment.getQuestionList();
			for (TeacherEthicsQuestion teacherEthicsQuestion : questionList) {
				teacherEthicsQuestion.setAssessmentId(teacherEthicsAssessment.getAssessmentId());
			}
			teacherEthicsQuestionDao.batchQuestions(questionList);
			
			// The update runs after the questions are rewritten, and the create time and state are
			// not reset here, unlike on the add path.
			teacherEthicsAssessmentDao.update(teacherEthicsAssessment);
		}
	}

	/**
	 * @desc 获取考核中人员列表
	 * @param query
	 * @return
	 */
	@Override
	public List<TeacherEthicsAssessment> listTeacherInPlan(TeacherEthicsAssessmentQuery query) {
		// Thin delegations to the DAO follow, with no filtering or defaults added.
		return teacherEthicsAssessmentDao.listTeacherInPlan(query);
	}

	@Override
	public TeacherEthicsAssessment getAssessment(String id) {
		return teacherEthicsAssessmentDao.getAssessment(id);
	}

	@Override
	public void updateAssessment(TeacherEthicsAssessment teacherEthicsAssessment) {
		teacherEthicsAssessmentDao.update(teacherEthicsAssessment);
	}

	@Override
	public List<TeacherEthicsAssessment> list(TeacherEthicsAssessmentQuery query) {
		return teacherEthicsAssessmentDao.list(query);
	}


	@Override
	public YearAssessModel getYearAssess(TeacherEthicsAssessmentQuery<TeacherEthicsAssessment> query,String userId) {
		//查找已经发布状态下的考核计划
		AnnualAssessmentPlanQuery annualAssessmentPlanQuery = new AnnualAssessmentPlanQuery<>();
		// Only plans that match search state 1 are fetched, and the first one in the returned list
		// is the plan used for every step below.
		annualAssessmentPlanQuery.setSearchState(1);
		List<AnnualAssessmentPlan> listAnnualAssessmentPlan = annualAssessmentPlanService.listAnnualAssessmentPlanOneTable(annualAssessmentPlanQuery);
		if(listAnnualAssessmentPlan.isEmpty()){
			return null;
		}
		//判断是否在考核名单内
		String collegeId = schoolDepartmentUserService.getCollegeByUserId(userId);
		// Every check that fails returns null, so callers cannot tell a missing plan, college,
		// vote or assessment apart.
		if(StringUtils.isEmpty(collegeId)){
			return null;
		}
		AssessmentVotesQuery assessmentVotesQuery = new AssessmentVotesQuery();
		assessmentVotesQuery.setSearchPlanID(listAnnualAssessmentPlan.get(0).getPlanID());
		assessmentVotesQuery.setSearchCollege(collegeId);
		// The college must have a vote for this plan in either the published or the finished state
		// before the user's assessment is shown.
		assessmentVotesQuery.setSearchStates(new Integer[]{AssessmentVotes.STATE_PUBLISHED,
				AssessmentVotes.STATE_FINISHED});
		List<AssessmentVotes> listAssessmentVotes = assessmentVotesService.listAssessmentVotes(assessmentVotesQuery);
		if(listAssessmentVotes.isEmpty()){
			return null;
		}
		//查询该用户在此计划下的年度考核
		query.setSearchApplicatUserId(userId);
		query.setSearchPlanID(listAnnualAssessmentPlan.get(0).getPlanID());
		query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
		List<TeacherEthicsAssessment> yearList = teacherEthicsAssessmentDao.list(query);
		if(yearList.isEmpty()){
			return null;
		}
		// If several yearly assessments match, only the first is returned.
		return new YearAssessModel(listAnnualAssessmentPlan.get(0),yearList.get(0));
	}

	@Override
	@Transactional
	public void batchArchive(String planId,String collegeId) {
		//删除试题
		teacherEthicsAssessmentDao.deleteByPlanId(planId,collegeId);
		//修改考核状态
		teacherEthicsAssessmentDao.updateState(planId,collegeId);
	}

	@Override
	public AssessImportResult importAssessment(InputStream is, String suffix,String planId,String departId) {
		// Parsing is delegated to ExcelParse. On success the parsed rows go to
		// updateAssessmentByUserNumber. If parsing fails, only the parser's own error list is
		// returned and no rows are applied.
		ExcelParse<AssessExcelTemp> excelParse = new ExcelParse<>(0,2);
		try {
			excelParse.with(AssessExcelTemp.class).with(is,"xlsx").doParse();
			if(excelParse.success()){
				return updateAssessmentByUserNumber(excelParse.resultList(),planId,departId);
			}
		} catch (IOException e) {
			throw new RuntimeException();
		}
		return new AssessImportResult(excelParse.errorList());
	}

	/**
	 * Applies imported levels row by row. Quota and plan checks reject the whole file, while
	 * per-row problems are recorded and the remaining rows still proceed.
	 */
	private AssessImportResult updateAssessmentByUserNumber(List<AssessExcelTemp> list,String planId,String departId){
		AssessImportResult result = new AssessImportResult();
		// A null or empty list returns zero successes and no errors.
		if(list == null || list.isEmpty()){
			result.setSuccessNum(0);
			return result;
		}
		int successNum = 0;
		// The dictionary is fetched once and reused for every row.
		List<Dict> assess_level = msBasicFeignClient.listDict("ASSESS_LEVEL",-1).getData();
		//判断导入人数是否足额
		AnnualAssessmentPlan plan = annualAssessmentPlanService.getAnnualAssessmentPlan(planId);
		// A missing plan rejects the whole file: one error is reported at row 1, and errorNum is
		// set to the total row count.
		if(plan == null){
			ErrorObject errorObject = new ErrorObject(1);
			errorObject.setMessage("年度考核计划不存在");
			result.addErrorObject(errorObject);
			result.setErrorNum(list.size());
			return result;
		}
		// The headcount stays 0 when the user list has no data, which makes the quota 0, so any
		// row rated 优秀 then rejects the file.
		Integer departUserNum = 0;
		//获取部门总人数
		UserQuery userQuery = new UserQuery();
		userQuery.setSearchOrgId(departId);
		userQuery.setPageSize(-1);
		FeignListDate<UserOrgInfo> listOrgInfo = msOuserFeignClient.listUserOrgFeign(userQuery);
		if(listOrgInfo.getData() != null){
			departUserNum = listOrgInfo.getData().size();
		}
		// The quota is floor(headcount × percentage / 100). For example, 37 users at 15% gives
		// 5.55, which floors to 5, so a sheet with six 优秀 rows is rejected in full. Only rows in
		// this file are counted, not levels already stored.
		Double excellencePercentage = (plan.getExcellencePercentage() / 100.0);
		double floorNum = Math.floor(departUserNum * excellencePercentage);
		long count = list.stream().filter(s -> "优秀".equals(s.getLevel())).count();
		if(floorNum < count){
			ErrorObject errorObject = new ErrorObject(1);
			errorObject.setMessage("优秀人数超过年度考核规定数量！");
			result.addErrorObject(errorObject);
			result.setErrorNum(list.size());
			return result;
		}
		//将数据库中的考核数据修改为导入excel的数据
		for(int i = 0;i < list.size();i++){
			AssessExcelTemp teacherEthicsAssessment = list.get(i);
			try {
				String userNumber = teacherEthicsAssessment.getUserNumber();
				// Rows are matched to assessments by user number within this plan.
				TeacherEthicsAssessment assessment = teacherEthicsAssessmentDao.getAssessmentByUserNumber(userNumber,planId);
				if(assessment != null){
					// Assessments already in PASS_STATE are not overwritten; the row is reported
					// as archived instead.
					if(!assessment.getState().equals(State.PASS_STATE.getValue())){
						String dictCode = "";
						// The loop does not break, so if several dictionary entries share the
						// row's level name, the last match supplies the code.
						for (Dict dict:assess_level){
							if(dict.getDictName().equals(teacherEthicsAssessment.getLevel())){
								dictCode = dict.getDictCode();
							}
						}
						if(dictCode ==null || "".equals(dictCode)){
							// Error rows are reported as index + 2. For example, the first list
							// entry, index 0, is reported as row 2.
							ErrorObject errorObject = new ErrorObject(i+2);
							errorObject.setMessage("第"+(i+2)+"行"+teacherEthicsAssessment.getLevel()+"不存在");
							result.addErrorObject(errorObject);
							result.setErrorNum(result.getErrorNum()+1);
						}else{
							teacherEthicsAssessmentDao.updateAssessmentByUserNumber(assessment.getAssessmentId(),dictCode);
							successNum++;
						}
					}else{
						ErrorObject errorObject = new ErrorObject(i+2);
						errorObject.setMessage("第"+(i+2)+"行"+teacherEthicsAssessment.getApplicatName()+"数据已归档后无法提交更新");
						result.addErrorObject(errorObject);
						result.setErrorNum(result.getErrorNum()+1);
					}
				}else{
					ErrorObject errorObject = new ErrorObject(i+2);
					errorObject.setMessage("第"+(i+2)+"行"+userNumber+"数据不存在");
					result.addErrorObject(errorObject);
					result.setErrorNum(result.getErrorNum()+1);

				}
			} catch (AssessmentException e) {
				// Errors raised as AssessmentException during a row are reported with that
				// exception's message and counted like the other row errors.
				ErrorObject errorObject = new ErrorObject(i+1);
				errorObject.setMessage(e.getMessage());
				result.addErrorObject(errorObject);
				result.setErrorNum(result.getErrorNum()+1);
			}
		}
		// successNum counts only rows that reached updateAssessmentByUserNumber, while errorNum is
		// built up across all failure branches.
		result.setSuccessNum(successNum);
		return result;
	}

	@Override
	public Map<String, Integer> statNumberByPlanId(String planId,String orgId) {
		TeacherEthicsAssessmentQuery query = new TeacherEthicsAssessmentQuery<>();
		// A page size of -1 loads every matching record. The query covers yearly assessments for
		// the plan and college, excluding PASS_STATE.
		query.setPageSize(-1);
		query.setSearchExceptionState(State.PASS_STATE.getValue());
		query.setSearchCollege(orgId);
		query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
		query.setSearchPlanID(planId);
		List<TeacherEthicsAssessment> list = list(query);
		Map<String,Integer> resultMap = new LinkedHashMap<>();
		resultMap.put("count",list.size());
		// Drafts count as not submitted and every other state counts as submitted. For example, 10
		// records with 3 drafts give count 10, noSubmit 3 and submit 7. LinkedHashMap keeps the
		// keys in that order.
		int noSubmit = list.stream().filter(item -> item.getState() == State.DRAFT_STATE.getValue()).collect(Collectors.toList()).size();
		resultMap.put("noSubmit",noSubmit);
		resultMap.put("submit",list.size() - noSubmit);
		return resultMap;
	}

	@Override
	public List<YearAssessModel> getHistoryYearAssess(TeacherEthicsAssessmentQuery<TeacherEthicsAssessment> query) {
		//查询归档状态的考核计划
		AnnualAssessmentPlanQuery annualAssessmentPlanQuery = new AnnualAssessmentPlanQuery<>();
		// All plans matching search state 3 are gathered, and all their ids feed one assessment
		// query.
		annualAssessmentPlanQuery.setSearchState(3);
		List<AnnualAssessmentPlan> listAnnualAssessmentPlan = annualAssessmentPlanService.listAnnualAssessmentPlanOneTable(annualAssessmentPlanQuery);
		if(listAnnualAssessmentPlan.isEmpty()){
			return Collections.emptyList();
		}
		query.setSearchPlanIDs(listAnnualAssessmentPlan.stream().map(item -> item.getPlanID()).toArray(String[]::new));
		query.setSearchAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
		// Only yearly assessments in PASS_STATE are returned as history.
		query.setSearchState(State.PASS_STATE.getValue());
		List<TeacherEthicsAssessment> yearList = teacherEthicsAssessmentDao.list(query);
		if(yearList.isEmpty()){
			return Collections.emptyList();
		}
		// Each record is paired with the plan whose id equals its planId. Because the query was
		// limited to those plan ids, a match is expected; without one, get() would throw
		// NoSuchElementException.
		List<YearAssessModel> result = yearList.stream().map(item -> new YearAssessModel(
				listAnnualAssessmentPlan.stream().filter(plan -> plan.getPlanID().equals(item.getPlanId())).findFirst().get()
				, item)).collect(Collectors.toList());
		return result;
	}

	@Override
	public boolean checkLevel(String assessmentId,String level) {
		// Only the ASSESS_LEVEL_1 level is limited, and any other level returns true without a
		// lookup.
		if(level.equals("ASSESS_LEVEL_1")){
			TeacherEthicsAssessment assessment = getAssessment(assessmentId);
			AnnualAssessmentPlan annualAssessmentPlan = annualAssessmentPlanService.getAnnualAssessmentPlan(assessment.getPlanId());
			// The first count covers all assessments in the plan and college. The second count
			// passes this level and this assessment's id.
			Integer countAssessment = teacherEthicsAssessmentDao.countAssessment(assessment.getPlanId(), assessment.getCollege(),null,null);
			Integer countExcellentAssessment = teacherEthicsAssessmentDao.countAssessment(assessment.getPlanId(), assessment.getCollege(), "ASSESS_LEVEL_1",assessmentId);
			Double excellencePercentage = annualAssessmentPlan.getExcellencePercentage();
			// The maximum is floor(total × percentage × 0.01). For example, 20 assessments at 15%
			// allow 3, so with 3 already counted, 3 + 1 > 3 and the check returns false.
			int max = (int) Math.floor(countAssessment * excellencePercentage * 0.01 );
			if(countExcellentAssessment +1 > max) {
				return false;
			}
		}
		return true;
	}

	@Override
	public TeacherEthicsAssessment specialAssessmentTotal(TeacherEthicsAssessmentQuery query) {
		return teacherEthicsAssessmentDao.specialAssessmentTotal(query);
	}

	@Override
	public void updateSystem(String[] userIds, String systemId) {
		teacherEthicsAssessmentDao.updateSystem(userIds,systemId);
	}

	@Override
	@Transactional
	public void addYearAssessment(String[] userIds, String planId) {
		// Fully qualified names are used because another UserQuery and another FeignListDate are
		// already imported from a different package.
		com.belvefen.pd.elearning.course.client.user.UserQuery userQuery = new com.belvefen.pd.elearning.course.client.user.UserQuery();
		userQuery.setPageSize(-1);
		userQuery.setSearchUserIds(userIds);
		// Org users, the plan's existing assessments for these users, and their department links
		// are each loaded once without paging, then matched in memory.
		com.belvefen.pd.elearning.course.client.FeignListDate<OrgUser> orgUserList = userFeignClient.getOrgUser(userQuery);
		TeacherEthicsAssessmentQuery query = new TeacherEthicsAssessmentQuery();
		query.setPageSize(-1);
		query.setSearchPlanID(planId);
		query.setSearchApplicatUserIds(userIds);
		List<TeacherEthicsAssessment> assessmentList = list(query);
		SchoolDepartmentUserQuery schoolDepartmentUserQuery = new SchoolDepartmentUserQuery();
		schoolDepartmentUserQuery.setPageSize(-1);
		schoolDepartmentUserQuery.setSearchUserIDs(userIds);
		List<SchoolDepartmentUser> schoolDepartmentUserList = schoolDepartmentUserService.listSchoolDepartmentUser(schoolDepartmentUserQuery);
		orgUserList.getData().forEach(user -> {
			// Users who already have an assessment in this plan are skipped, so repeating the call
			// does not create a second record for them.
			TeacherEthicsAssessment assessment = assessmentList.stream().filter(item -> item.getApplicatUserId().equals(user.getUserId())).findFirst().orElse(null);
			if(assessment != null){
				return;
			}
			TeacherEthicsAssessment teacherEthicsAssessment = new TeacherEthicsAssessment();
			SchoolDepartmentUser schoolDepartmentUser = schoolDepartmentUserList.stream().filter(item -> item.getUserID().equals(user.getUserId())).findFirst().orElse(null);
			// The system field is left unset when the user has no department link.
			if(schoolDepartmentUser != null){
				teacherEthicsAssessment.setSystem(schoolDepartmentUser.getSchoolDepartmentID());
			}
			teacherEthicsAssessment.setPlanId(planId);
			teacherEthicsAssessment.setApplicatUserId(user.getUserId());
			teacherEthicsAssessment.setApplicatName(user.getUser().getName());
			// The college is taken from the user's organization id, which is the same field
			// statNumberByPlanId and checkLevel later filter on.
			teacherEthicsAssessment.setCollege(user.getOrganizationId());
			teacherEthicsAssessment.setAssessmentType(TeacherEthicsAssessment.ASSESSMENT_TYPE_YEAR);
			teacherEthicsAssessment.setState(State.DRAFT_STATE.getValue());
			teacherEthicsAssessment.setCreateTime(new Date());
			teacherEthicsAssessment.setIsEnable(TeacherEthicsAssessment.ASSESSMENT_ENABLE_Y);
			// One add runs per new user, all inside the method's single transaction.
			teacherEthicsAssessmentDao.add(teacherEthicsAssessment);
		});
	}

	@Override
	public void deleteAssessment(String[] assessmentIds) {
		// Deletion is delegated to the DAO in one call for the whole id array.
		teacherEthicsAssessmentDao.delete(assessmentIds);
	}

}
