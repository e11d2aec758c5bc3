/*
 * Provides listing, progress-rate and Excel import operations for face-to-face training classes.
 * Listing turns a host-unit name filter into organization IDs through the user service client
 * before passing the query to the DAO. The rate method counts the homework and assessments
 * published for the class, compares them with what the user submitted or filled in, and stores
 * three ratios on the passed-in ClassUser. Import first creates classes from the parsed first
 * sheet through addBatchClass. It then reopens the workbook and enrols students from the inner
 * sheets into classes found by exact name, so the classes must exist before students are added.
 */
package com.belvefen.pd.elearning.classes.classesface.service.impl;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.dao.TrainingClassBasicDao;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserProbability;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesface.dao.TrainingClassFaceDao;
import com.belvefen.pd.elearning.classes.classesface.service.ClassUserTemplate;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassExcelTemplate;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassFaceService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassHour;
import com.belvefen.pd.elearning.classes.classesface.web.model.ClassImportResult;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class TrainingClassFaceServiceImpl implements TrainingClassFaceService {
	@Autowired
	private TrainingClassFaceDao trainingClassFaceDao;

	@Autowired
	private TrainingClassBasicDao trainingClassBasicDao;

	/**
	 * Used for the organization lookup when listing and for user lookups during import.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	/**
	 * Returns the questionnaires a user has filled among the given IDs; only the size of its data
	 * list is used here.
	 */
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

	@Autowired
	private KClassUserHomeworkService kClassUserHomeworkService;

	@Autowired
	private KClassHomeworkService kClassHomeworkService;

	@Autowired
	private ClassAssessmentService classAssessmentService;

	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;

	@Autowired
	ClassUserService classUserService;


	@Override
	public List<TrainingClass> listTrainingClassFace(TrainingClassQuery<TrainingClass> query) {
		// The caller's query object is changed in place. When the host-unit name matches
		// organizations, all of their IDs are written into it; when nothing matches, the IDs are
		// left as they were and the DAO still receives the query.
		if (query.getSearchHostUnitName() != null && !query.getSearchHostUnitName().equals("")) {
			FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(query.getSearchHostUnitName(), -1);
			List<OrgInfo> orgInfoList = orgInfoData.getData();
			if (orgInfoList != null && orgInfoList.size() > 0) {
				String[] searchHostUnitIDs = new String[orgInfoList.size()];
				for (int i = 0; i < orgInfoList.size(); i++) {
					searchHostUnitIDs[i] = orgInfoList.get(i).getOrganizationId();
				}
				query.setSearchHostUnitIDs(searchHostUnitIDs);
			}
		}
		List<TrainingClass> list = trainingClassFaceDao.listTrainingClassFace(query);

		return list;
	}

	@Override
	public List<TrainingClassFace> listTrainingClassFaceNoPage(TrainingClassQuery<TrainingClassFace> query) {
		List<TrainingClassFace> list = trainingClassFaceDao.listTrainingClassFaceNoPage(query);
		return list;
	}

	@Override
	public ClassUser findClassUserThroughRate(ClassUser classUser) {

		// getUserOrgInfo must be non-null here. The user ID goes to the questionnaire service,
		// while the class user ID filters homework submissions.
		String userID = classUser.getUserOrgInfo().getUserId();//用户userID
		String classUserID = classUser.getClassUserID();//班级用户ID
		String classID = classUser.getClassID();//班级ID
		ClassUserProbability cba = new ClassUserProbability();//初始化实体

		//作业完成率
		KClassHomeworkQuery classQuery = new KClassHomeworkQuery();//班级作业下发列表查询类
		classQuery.setSearchClassID(classID);
		classQuery.setSearchHomeworState("2");//作业状态为“已发布”
		List<KClassHomework> homeworkList = kClassHomeworkService.listKClassHomework(classQuery);//班级下发作业数量，已发布
		KClassUserHomeworkQuery classUserQuery = new KClassUserHomeworkQuery();//班级用户作业列表查询类
		classUserQuery.setSearchClassID(classID);
		classUserQuery.setSearchHomeworkState("3");//提交状态为“已提交”
		classUserQuery.setSearchClassUserIDs(new String[]{classUserID});

		List<KClassUserHomework> userHomeworkList = kClassUserHomeworkService.listPortalKClassUserHomework(classUserQuery);//用户提交作业数量，已提交
		// Each rate is the submitted count over the published count, guarded so a class with
		// nothing published gives 0.0 instead of NaN. Example: 4 published homework and 3
		// submitted rows give 3 * 1.0 / 4 = 0.75. The * 1.0 forces floating-point division, which
		// as integer division would truncate to 0.
		if (homeworkList.size() == 0) {//作业完成率
			cba.setHomeWorkDonePro(0.0);
		} else {
			cba.setHomeWorkDonePro(userHomeworkList.size() * 1.0 / homeworkList.size());
		}

		//班级评估参与率
		ClassAssessmentQuery assQuery = new ClassAssessmentQuery();//班级评估表查询类
		assQuery.setSearchClassID(classID);
		assQuery.setSearchAssessmentType(3);//评估类型为：3已发布问卷评估

		List<ClassAssessment> classList = classAssessmentService.listClassAssessment(assQuery);//班级评估的发布问卷评估
		String[] classQuestionIDs = new String[classList.size()];//问卷id
		for (int i = 0; i < classList.size(); i++) {
			classQuestionIDs[i] = classList.get(i).getQuestionnaireID();
		}

		// The questionnaire service is called even when no assessments are published, with an
		// empty ID array; in that case the rate is set by the size check below, not by this count.
		int classParticipationSize = msQuestionnaireFeignClient.listGetQuestionInfo(new String[]{userID}, classQuestionIDs).getData().size();//用户已填问卷评估的数量
		if (classList.size() == 0) {
			cba.setClassPartPro(0.0);
		} else {
			cba.setClassPartPro(classParticipationSize * 1.0 / classList.size());
		}

		//课程评估参与率
		ClassAssessmentQuery assessQuery = new ClassAssessmentQuery();
		assessQuery.setSearchClassID(classID);
		assessQuery.setSearchAssessmentType(4);//4表示已发布课程评估

		List<ClassAssessment> courseList = classAssessmentService.listClassAssessment(assessQuery);//已发布课程评估的数量
		String[] courseQuestionIDs = new String[courseList.size()];//问卷id
		for (int i = 0; i < courseList.size(); i++) {
			courseQuestionIDs[i] = courseList.get(i).getQuestionnaireID();
		}
		int courseParticipationSize = msQuestionnaireFeignClient.listGetQuestionInfo(new String[]{userID}, courseQuestionIDs).getData().size();//用户已填问卷评估的数量
		if (courseList.size() == 0) {
			cba.setCoursePartPro(0.0);
		} else {
			cba.setCoursePartPro(courseParticipationSize * 1.0 / courseList.size());
		}

		// The same ClassUser instance is returned with the three ratios attached.
		classUser.setClassUserProbability(cba);

		return classUser;
	}

	//查询班级课程时长的具体数据
	@Override
	public List<TrainingClassHour> listHour(String userID, String[] classIDs) {
		return trainingClassFaceDao.listHour(userID, classIDs);
	}

	@Override
	public ClassImportResult importTrainingClass(MultipartFile file, String extension, String userID, String userName, String scopeCode, String roles, Integer classCategory) throws Exception {
		// The first constructor argument plays the same role as sheetNum in the student parse
		// below, so the class rows come from sheet 0.
		ExcelParse<TrainingClassExcelTemplate> excelParse = new ExcelParse<>(0, 2);
		try {
			// 开启Excel工具类的解析功能
			excelParse.with(TrainingClassExcelTemplate.class).with(file.getInputStream(), "xlsx").doParse();
			// When parsing reports failure, everything below is skipped and the parser's error
			// list is returned.
			if (excelParse.success()) {
				List<TrainingClassExcelTemplate> tempList = excelParse.resultList();

				if (excelParse.success()) {
					// Classes are created before students are read so that the per-sheet name
					// lookup below can find them.
					ClassImportResult res = this.addBatchClass(tempList, userID, userName, scopeCode, roles, classCategory);
					Workbook wb = null;
					// The workbook type comes from the original file name's extension: .xls opens
					// with HSSF, anything else with XSSF. A name without a dot makes lastIndexOf
					// return -1, and substring then throws.
					if(".xls".equalsIgnoreCase(file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".")))) {
						wb = new HSSFWorkbook(file.getInputStream());
					} else {
						wb = new XSSFWorkbook(file.getInputStream());
					}
					// Sheet 0 and the last sheet are skipped; with 5 sheets, students are read
					// from sheets 1, 2 and 3 only.
					for (int sheetNum = 1; sheetNum < wb.getNumberOfSheets() - 1; sheetNum++) {
						Sheet sheet = wb.getSheetAt(sheetNum);
						// Row index 1, first cell, must hold the class name as text.
						Row row = sheet.getRow(1);//班级名称
						Cell cell = row.getCell(0);
						String className = cell.getStringCellValue();
						if(className != null && !"".equals(className)) {
							TrainingClassQuery<TrainingClass>  query = new TrainingClassQuery<TrainingClass>();
							query.setSearchClassNameEquals(className);
							List<TrainingClass> classList = trainingClassBasicDao.listTrainingClass(query);
							// Only the first class with exactly this name receives the students.
							if(classList.size() > 0) {
								//保存学员
								ExcelParse<ClassUserTemplate> userParse = new ExcelParse<>(sheetNum, 3);
								// Each parse gets a fresh input stream of the upload through
								// getInputStream.
								userParse.with(ClassUserTemplate.class).with(file.getInputStream(), "xlsx").doParse();
								List<ClassUserTemplate> userList = userParse.resultList();
								for (ClassUserTemplate temp:userList) {
									temp.setClassID(classList.get(0).getClassID());
									temp.setCertAwardState(1);
									temp.setClassUserState(1);
									temp.setIsPass(1);
									// Students are matched by user name, passed as the second
									// argument. A name with no match is skipped without being
									// reported; otherwise the first match supplies the ID, scope
									// and organization.
									List<UserOrgInfo> userInfo = msOuserFeignClient.listUserOrg(null, temp.getUserName(), null,null).getData();
									if(userInfo.size() > 0) {
										temp.setUserID(userInfo.get(0).getUserId());
										temp.setScopeCode(userInfo.get(0).getScopeCode());
										temp.setOrganizationID(userInfo.get(0).getOrganizationId());
										classUserService.addClassUser(temp.getUser());
									}
								}
							}
						}
					}
					// The returned result counts only class rows; student enrolments are not
					// reflected in it.
					return res;
				}
			}
		} catch (IOException e) {
			// Stream errors are rethrown unchecked; other exceptions propagate through the throws
			// clause.
			throw new RuntimeException(e);
		}
		return new ClassImportResult(excelParse.errorList());
	}

	/**
	 * Adds one class per template row and records per-row failures instead of aborting the batch.
	 * Example: three rows where the second throws give successNum 2, errorNum 1 and one
	 * ErrorObject numbered 2, because i + 1 makes row numbers 1-based within the list.
	 */
	private ClassImportResult addBatchClass(List<TrainingClassExcelTemplate> tempList, String userID, String userName, String scopeCode, String roles, Integer classCategory) {
		ClassImportResult classImportBean = new ClassImportResult();
		if (tempList != null && !tempList.isEmpty()) {

			int successNum = 0;
			for (int i = 0; i < tempList.size(); i++) {
				TrainingClassExcelTemplate temp = tempList.get(i);
				try {
					TrainingClassFace face = temp.getClassFace();
					face.setTrainingClassType(2);
					// A null classCategory defaults to 1, and every imported class gets type 2.
					face.setClassCategory(classCategory != null ?classCategory : 1);
					// The creator is the first user matching the row's user name, account and
					// organization name. When the row has no name or nothing matches, the
					// importing user is recorded instead.
					if(temp.getUserName() != null && !"".equals(temp.getUserName())) {
						List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(temp.getUserName(), temp.getUserAccountID(), temp.getOrgName(), null).getData();
						if(userList.size() > 0) {
							face.setCreateUser(userList.get(0).getUserId());
						}else {
							face.setCreateUser(userID);
						}
					}else {
						face.setCreateUser(userID);
					}
					face.setCreateDate(new Date());
					face.setScopeCode(scopeCode);
					// The class is saved before its entering organizations, and that second call
					// reads the class ID from the same template's class face.
					trainingClassBasicService.addTrainingClass(temp.getClassFace(), new AuthUser(userID, userName, scopeCode, roles));
					trainingClassBasicService.addClassEnterOrg(temp.getClassFace().getClassID(), temp.getClassFace().getEnterOrg());
					successNum += 1;
				} catch (Exception e) {
					ErrorObject errorObject = new ErrorObject(i + 1);
					errorObject.setMessage(e.getMessage());
					classImportBean.addErrorObject(errorObject);
					classImportBean.setErrorNum(classImportBean.getErrorNum() + 1);
				}
			}

			classImportBean.setSuccessNum(successNum);

			return classImportBean;
		}
		// A null or empty list yields zero successes and no errors.
		classImportBean.setSuccessNum(0);
		return classImportBean;
	}
}
