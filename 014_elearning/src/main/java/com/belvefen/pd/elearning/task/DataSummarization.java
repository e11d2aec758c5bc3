/*
 * Builds yearly summary rows for departments and individual users, combining counts from the local
 * learning-hours service with counts from the injected class and check clients, and hands each
 * figure to a save method. Both methods walk every department and position class, then every
 * training type, category, coverage and job state from the dimension service, saving one row per
 * combination. They then walk every user the same way and finally record each user's full-mark
 * check result. A single LearningHoursQuery is changed in place as the loops descend, so a filter
 * set by an outer loop stays in effect for the inner calls. The scheduled method takes the year
 * from the clock; the overload takes it from its caller and prints loop counters.
 */
package com.belvefen.pd.elearning.task;

import com.belvefen.pd.elearning.checktraining.bean.DsUserCheck;
import com.belvefen.pd.elearning.checktraining.dao.UserCheckStaDao;
import com.belvefen.pd.elearning.client.FeignListDate;
import com.belvefen.pd.elearning.client.check.CheckFeignClient;
import com.belvefen.pd.elearning.client.check.CheckObj;
import com.belvefen.pd.elearning.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.classes.PersonTimes;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptFaceLearn;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptLearningService;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptLearningTime;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptOnlineLearn;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.Dept;
import com.belvefen.pd.elearning.syncmessage.service.deptservice.DeptService;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DataCoverage;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DataJobState;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.DimensionService;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.PositionClass;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.TrainingCategory;
import com.belvefen.pd.elearning.syncmessage.service.dimensionservice.TrainingType;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursQuery;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursService;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonFaceLearn;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonLeaService;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonLeaTime;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonOnlineLearn;
import com.belvefen.pd.elearning.syncmessage.service.userservice.User;
import com.belvefen.pd.elearning.syncmessage.service.userservice.UserService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class DataSummarization {

	@Autowired
	private DeptService deptService;
	@Autowired
	private LearningHoursService learningHoursService;
	@Autowired
	private DeptLearningService deptLearningService;
	@Autowired
	private DimensionService dimensionService;
	@Autowired
	private ClassesFeifnClient classesFeifnClient;
	@Autowired
	private UserService userService;
	@Autowired
	private PersonLeaService personLeaService;
	/**
	 * Supplies the per-year check results, read once per run and matched against every user.
	 */
	@Autowired
	private CheckFeignClient checkFeignClient ;
	/**
	 * Reads, inserts and updates the per-user yearly check rows, keyed by year and data user ID.
	 */
	@Autowired
	private UserCheckStaDao userCheckStaDao;
	

	/**
	 * Spring cron fields are second, minute, hour, day of month, month and day of week, so this
	 * fires at 23:00:00 on the last day of December, once a year, in the server's default time
	 * zone.
	 */
	@Scheduled(cron="0 0 23 31 12 ?")
	public void dataSummarization() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		// Four-digit year of the moment the job runs; it is the learning-hours filter and, after
		// parsing, the argument to the check lookup, so it must stay numeric.
		String year = sdf.format(new Date());
		// Maps the year string to the time-dimension ID stored on every department and personal
		// row; the check rows store the raw year instead.
		String dataTimeID = dimensionService.getIDByTime(year);
		// All dimension lists are loaded once and reused by every department and user iteration,
		// so dimension changes made during a run are not seen.
		List<PositionClass> allPositionClass = dimensionService.listAllPositionClass();
		
		List<DataJobState> allJobState = dimensionService.listAllJobState();
		
		List<DataCoverage> allDataCoverage = dimensionService.listAllDataCoverage();
		
		List<TrainingCategory> allTrainingCategory = dimensionService.listAllTrainingCategory();
		
		List<TrainingType> allTrainingType = dimensionService.listAllTrainingType();
		
		LearningHoursQuery query = new LearningHoursQuery();
		// One query object serves the whole department pass; the year stays fixed while
		// department, position class, training type and category are overwritten in place by the
		// loops below.
		query.setPageSize(-1);
		query.setSearchYear(year);
		List<Dept> listAllDept = deptService.listAllDept();
		for(Dept dept : listAllDept) {
			
			//获取当前部门ID
			query.setSearchDeptID(dept.getDeptID());
			// Per department and position class this issues one local and one remote person-time
			// count. Then, per training type, it makes one hour count per category and one remote
			// hour lookup per coverage and job state; e.g. 3 categories, 2 coverages and 2 job
			// states give 3 online rows and 4 face rows per type.
			for(PositionClass positionClass : allPositionClass) {
				//获取职位分类ID
				query.setSearchPositionClass(positionClass.getPositionClassID());
				//查询部门线上与线下的人次总和，再与培训班的人次总和相加获得部门人次总数
				//1.查询部门线上与线下的人次总数
				Integer countDeptPerTime1 = learningHoursService.countDeptPerTime(query);
				//2.查询部门线下培训班的人次总数
				PersonTimes countPersonTimeByDept = classesFeifnClient.countPersonTimeByDept(year, dept.getDeptID(), positionClass.getPositionClassID());
				Integer data = countPersonTimeByDept.getData();
				// Both operands are unboxed, so a null from either source throws
				// NullPointerException and aborts the whole run; e.g. 12 local person-times plus 5
				// class person-times stores 17.
				Integer countDeptPerTime = countDeptPerTime1+data;
				
				// Stores data-dimension IDs from getDataDeptID and getDataPositionClassID, while
				// the counts above were queried with getDeptID and getPositionClassID.
				DeptLearningTime deptLearning = new DeptLearningTime(dataTimeID, dept.getDataDeptID(), positionClass.getDataPositionClassID(), countDeptPerTime);
				deptLearningService.addDeptLearning(deptLearning);
				
				for(TrainingType trainingType : allTrainingType) {
					String trainingTypeID = trainingType.getTrainingTypeID();
					query.setSearchTrainingType(trainingTypeID);
					for(TrainingCategory trainingCategory : allTrainingCategory) {
						// Category ID "2" is queried as "2" and "3" as "1"; any other ID leaves
						// the category filter as the previous iteration set it, or as it was when
						// the query was created, so list order decides what that row counts.
						String trainingCategoryID = trainingCategory.getTrainingCategoryID();
						//以下将数据库中的培训类别转换为学时查询使用的类别
						if(trainingCategoryID.equals("2"))
							query.setSearchTrainingCategory("2");
						if(trainingCategoryID.equals("3"))
							query.setSearchTrainingCategory("1");
						//查看部门线上，线下学时
						Double countLHByDept = learningHoursService.countLHByDept(query);
						
						// One online row per category, tagged with the category's data ID even
						// when the query used a translated category value; the sixth argument is
						// always null here.
						DeptOnlineLearn deptOnlineLearn = new DeptOnlineLearn(dataTimeID, dept.getDataDeptID(), positionClass.getDataPositionClassID(), trainingCategory.getDataTrainingCategoryID(), countLHByDept, null, trainingType.getDataTrainingTypeID());
						deptLearningService.addDeptOnlineLearn(deptOnlineLearn);
						
					}
					/**
					 * 部门人员不同地域不同工作状态下的学习情况汇总
					 */
					//3.遍历地域
					for(DataCoverage dataCoverage : allDataCoverage) {
						// The remote hour lookup uses the source coverage and job state IDs, while
						// the saved row stores their data-dimension IDs.
						String coverageID = dataCoverage.getCoverageID();
						//4.遍历在职和非在职
						for(DataJobState dataJobState : allJobState) {
							String jobStateID = dataJobState.getJobStateID();
							//根据参数拿到部门学时记录
							PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByDept(year, dept.getDeptID(), positionClass.getPositionClassID(), trainingTypeID, jobStateID, coverageID);
							// Passed through as returned, so a null Double reaches the
							// face-learning row instead of being replaced by zero.
							Double data2 = countPersonLHByDept.getData();
							
							DeptFaceLearn deptFaceLearn = new DeptFaceLearn(dataTimeID, dept.getDataDeptID(), positionClass.getDataPositionClassID(), trainingType.getDataTrainingTypeID(), dataJobState.getDataJobStateID(), data2, dataCoverage.getDataCoverageID());
							deptLearningService.addDeptFaceLearn(deptFaceLearn);
						}
					}
				}
			}

		}
		
		
		/**
		 * 个人学习情况汇总
		 */
		query = new LearningHoursQuery();
		// A fresh query drops the department and position filters of the department pass, so
		// personal counts are filtered only by year, user, training type and category.
		query.setPageSize(-1);
		query.setSearchYear(year);
		//1.获取到全部的用户信息
		List<User> allUser = userService.listAllUser();
		// Fetched once before the user loop and scanned in full for each user; Integer.parseInt
		// throws NumberFormatException on a non-numeric year, though here the year always comes
		// from the yyyy format.
		FeignListDate<CheckObj> listAllUserCheck = checkFeignClient.listCheckObjEnd(Integer.parseInt(year));
		//遍历用户
		for(User user : allUser) {
			String userID = user.getUserID();
			// Only the user filter changes between users; the training type and category left by
			// the previous user stay in the query until overwritten below.
			query.setSearchUserID(userID);
			//2.遍历培训类型
			for(TrainingType trainingType : allTrainingType) {
				String trainingTypeID = trainingType.getTrainingTypeID();
				query.setSearchTrainingType(trainingTypeID);
				//地域
				//查看每个人的地域在职的时间值
				
				//遍历地域
				for(DataCoverage dataCoverage : allDataCoverage) {
					String coverageID = dataCoverage.getCoverageID();
					//遍历在职和非在职
					for(DataJobState dataJobState : allJobState) {
						String jobStateID = dataJobState.getJobStateID();
						//根据参数拿到个人学时记录
						PersonLHData personLHByPer = classesFeifnClient.countPersonLHByPer(year, userID, null, null, trainingTypeID, jobStateID, coverageID);
						Double data = personLHByPer.getData();
						
						PersonFaceLearn personFaceLearn = new PersonFaceLearn(user.getDataUserID(), dataTimeID, trainingType.getDataTrainingTypeID(), dataJobState.getDataJobStateID(),data , dataCoverage.getDataCoverageID());
						personLeaService.addPersonFaceLearn(personFaceLearn);
					}
				}
	
				// The branches below are independent ifs keyed on the source category ID; a
				// category whose ID is not "1", "2" or "3" produces no personal rows.
				for(TrainingCategory trainingCategory : allTrainingCategory) {
					String trainingCategoryID = trainingCategory.getTrainingCategoryID();
					// Category "2" keeps category "2" for both the person-time count and the hour
					// count, so both rows reflect the same filter.
					if(trainingCategoryID.equals("2")) {
						query.setSearchTrainingCategory("2");
						//根据条件获取某个人的某个时间段的人次总数
						Integer countPersonPerTime = learningHoursService.countPersonPerTime(query);
						PersonLeaTime personLeaTime = new PersonLeaTime(user.getDataUserID(), dataTimeID, trainingCategory.getDataTrainingCategoryID(), countPersonPerTime, trainingType.getDataTrainingTypeID());
						personLeaService.addPersonLeaTime(personLeaTime);

						//个人线下学习情况 //拿到了各种状态的学时
						Double countLHByPerson = learningHoursService.countLHByPerson(query);
						PersonOnlineLearn personOnlineLearn = new PersonOnlineLearn(user.getDataUserID(), dataTimeID, trainingType.getDataTrainingTypeID(), trainingCategory.getDataTrainingCategoryID(), countLHByPerson, null);
						personLeaService.addPersonOnlineLearn(personOnlineLearn);

					}
					
					if(trainingCategoryID.equals("3")) {
						//线上学时
						query.setSearchTrainingCategory("1");
						Double countLHByPerson = learningHoursService.countLHByPerson(query);
						//个人线上学习情况 //拿到了各种状态的学时
						PersonOnlineLearn personOnlineLearn = new PersonOnlineLearn(user.getDataUserID(), dataTimeID, trainingType.getDataTrainingTypeID(), trainingCategory.getDataTrainingCategoryID(), countLHByPerson, null);
						personLeaService.addPersonOnlineLearn(personOnlineLearn);
						
						
						// Clearing the training-type filter makes the following person-time count
						// span all training types, yet it is saved under the current type. The
						// filter stays cleared for any category "2" that comes later in the same
						// list, until the next training type resets it.
						query.setSearchTrainingType(null);
						Integer countPersonPerTime = learningHoursService.countPersonPerTime(query);
						PersonLeaTime personLeaTime = new PersonLeaTime(user.getDataUserID(), dataTimeID, trainingCategory.getDataTrainingCategoryID(), countPersonPerTime, trainingType.getDataTrainingTypeID());
						personLeaService.addPersonLeaTime(personLeaTime);
					}
					
					// Category "1" takes its person-times only from the remote class count,
					// queried with the source training type ID, and leaves the query unchanged.
					if(trainingCategoryID.equals("1")) {
						//培训班人次 
						PersonTimes personTimeByPer = classesFeifnClient.countPersonTimeByPer(year, userID,trainingTypeID);
						Integer data = personTimeByPer.getData();
						PersonLeaTime personLeaTime = new PersonLeaTime(user.getDataUserID(), dataTimeID, trainingCategory.getDataTrainingCategoryID(), data, trainingType.getDataTrainingTypeID());
						//向db中添加数据
						personLeaService.addPersonLeaTime(personLeaTime);
					}
				}
				
			}
			
			// If getData returns null, isEmpty throws NullPointerException and stops the run after
			// this user's rows were already passed to the save services.
			if(!listAllUserCheck.getData().isEmpty()) {
				//保存个人考核统计结果
				for(CheckObj uc : listAllUserCheck.getData()) {
					// Matches on the source user ID, while the stored record is keyed by data user
					// ID; when several check objects match one user, each repeats the lookup
					// below.
					if(uc.getObjID().equals(user.getUserID())) {
						DsUserCheck dsUserCheck = userCheckStaDao.getDsUserCheck(year, user.getDataUserID());
						// An existing record only changes toward full marks: a hasFull of 1
						// overwrites it, and any other value leaves it as it is.
						if(dsUserCheck!=null) {
							//更新数据
							if(uc.getHasFull()==1) {//设置满分
								dsUserCheck.setHasFull(uc.getHasFull());
								userCheckStaDao.updateDsUserCheck(dsUserCheck);
							}
						}else {
							DsUserCheck duc =  new DsUserCheck();
							// The key is the raw year string, matching the getDsUserCheck lookup,
							// and not the dataTimeID used by the other summary rows.
							duc.setDataTimeID(year);
							duc.setDataUserID(user.getDataUserID());
							duc.setHasFull(uc.getHasFull());
							userCheckStaDao.addDsUserCheck(duc);
						}
					}
				}
				
			}
			
		}
	}
	
	
	
	/**
	 * Runs the same summary for a year chosen by the caller and prints progress to standard
	 * output; it is not scheduled. The year must be known to getIDByTime and accepted by
	 * Integer.parseInt. Parsing happens only after the department pass has saved its rows, so a
	 * non-numeric year fails halfway through the run.
	 */
	public void dataSummarization(String year) {
		String dataTimeID = dimensionService.getIDByTime(year);
		List<PositionClass> allPositionClass = dimensionService.listAllPositionClass();
		
		List<DataJobState> allJobState = dimensionService.listAllJobState();
		
		List<DataCoverage> allDataCoverage = dimensionService.listAllDataCoverage();
		
		List<TrainingCategory> allTrainingCategory = dimensionService.listAllTrainingCategory();
		
		List<TrainingType> allTrainingType = dimensionService.listAllTrainingType();
		
		LearningHoursQuery query = new LearningHoursQuery();
		query.setPageSize(-1);
		query.setSearchYear(year);
		// Counters d, p, t and c are 1-based positions in the department, position class, training
		// type and category lists; they only feed the printed progress lines.
		int d = 0;
		List<Dept> listAllDept = deptService.listAllDept();
		for(Dept dept : listAllDept) {
			d++;
			System.out.println(d);
			//获取当前部门ID
			query.setSearchDeptID(dept.getDeptID());
			int p = 0;
			for(PositionClass positionClass : allPositionClass) {
				p++;
				// Prints e.g. "2====3" for the third position class of the second department; each
				// deeper loop appends its own counter the same way.
				System.out.println(d+"===="+p);
				//获取职位分类ID
				query.setSearchPositionClass(positionClass.getPositionClassID());
				//查询部门线上与线下的人次总和，再与培训班的人次总和相加获得部门人次总数
				//1.查询部门线上与线下的人次总数
				Integer countDeptPerTime1 = learningHoursService.countDeptPerTime(query);
				//2.查询部门线下培训班的人次总数
				PersonTimes countPersonTimeByDept = classesFeifnClient.countPersonTimeByDept(year, dept.getDeptID(), positionClass.getPositionClassID());
				Integer data = countPersonTimeByDept.getData();
				Integer countDeptPerTime = countDeptPerTime1+data;
				
				DeptLearningTime deptLearning = new DeptLearningTime(dataTimeID, dept.getDataDeptID(), positionClass.getDataPositionClassID(), countDeptPerTime);
				deptLearningService.addDeptLearning(deptLearning);
				int t = 0;
				for(TrainingType trainingType : allTrainingType) {
					t++;
					System.out.println(d+"===="+p+"===="+t);
					String trainingTypeID = trainingType.getTrainingTypeID();
					query.setSearchTrainingType(trainingTypeID);
					int c = 0;
					// c restarts at 0 for each training type, so a line such as "2====3====1====4"
					// means department 2, position 3, type 1, category 4.
					for(TrainingCategory trainingCategory : allTrainingCategory) {
						c++;
						System.out.println(d+"===="+p+"===="+t+"===="+c);
						String trainingCategoryID = trainingCategory.getTrainingCategoryID();
						//以下将数据库中的培训类别转换为学时查询使用的类别
						if(trainingCategoryID.equals("2"))
							query.setSearchTrainingCategory("2");
						if(trainingCategoryID.equals("3"))
							query.setSearchTrainingCategory("1");
						//查看部门线上，线下学时
						Double countLHByDept = learningHoursService.countLHByDept(query);
						
						DeptOnlineLearn deptOnlineLearn = new DeptOnlineLearn(dataTimeID, dept.getDataDeptID(), positionClass.getDataPositionClassID(), trainingCategory.getDataTrainingCategoryID(), countLHByDept, null, trainingType.getDataTrainingTypeID());
						deptLearningService.addDeptOnlineLearn(deptOnlineLearn);
						
					}
					/**
					 * 部门人员不同地域不同工作状态下的学习情况汇总
					 */
					//3.遍历地域
					for(DataCoverage dataCoverage : allDataCoverage) {
						String coverageID = dataCoverage.getCoverageID();
						//4.遍历在职和非在职
						for(DataJobState dataJobState : allJobState) {
							String jobStateID = dataJobState.getJobStateID();
							//根据参数拿到部门学时记录
							PersonLHData countPersonLHByDept = classesFeifnClient.countPersonLHByDept(year, dept.getDeptID(), positionClass.getPositionClassID(), trainingTypeID, jobStateID, coverageID);
							Double data2 = countPersonLHByDept.getData();
							
							DeptFaceLearn deptFaceLearn = new DeptFaceLearn(dataTimeID, dept.getDataDeptID(), positionClass.getDataPositionClassID(), trainingType.getDataTrainingTypeID(), dataJobState.getDataJobStateID(), data2, dataCoverage.getDataCoverageID());
							deptLearningService.addDeptFaceLearn(deptFaceLearn);
						}
					}
				}
			}

		}
		
		
		/**
		 * 个人学习情况汇总
		 */
		query = new LearningHoursQuery();
		query.setPageSize(-1);
		query.setSearchYear(year);
		//1.获取到全部的用户信息
		List<User> allUser = userService.listAllUser();
		FeignListDate<CheckObj> listAllUserCheck = checkFeignClient.listCheckObjEnd(Integer.parseInt(year));
		//遍历用户
		int u = 0;
		// u counts users from 1 and, with t, dc and j, labels lines such as "u===5===2===1===2"
		// for user 5, type 2, coverage 1, job state 2.
		for(User user : allUser) {
			u++;
			System.out.println("u==="+u);
			String userID = user.getUserID();
			query.setSearchUserID(userID);
			//2.遍历培训类型
			int t = 0;
			for(TrainingType trainingType : allTrainingType) {
				t++;
				System.out.println("u==="+u+"==="+t);
				String trainingTypeID = trainingType.getTrainingTypeID();
				query.setSearchTrainingType(trainingTypeID);
				//地域
				//查看每个人的地域在职的时间值
				
				//遍历地域
				int dc = 0;
				for(DataCoverage dataCoverage : allDataCoverage) {
					dc++;
					System.out.println("u==="+u+"==="+t+"==="+dc);
					String coverageID = dataCoverage.getCoverageID();
					//遍历在职和非在职
					int j =0;
					for(DataJobState dataJobState : allJobState) {
						j++;
						System.out.println("u==="+u+"==="+t+"==="+dc+"==="+j);
						String jobStateID = dataJobState.getJobStateID();
						//根据参数拿到个人学时记录
						PersonLHData personLHByPer = classesFeifnClient.countPersonLHByPer(year, userID, null, null, trainingTypeID, jobStateID, coverageID);
						Double data = personLHByPer.getData();
						
						PersonFaceLearn personFaceLearn = new PersonFaceLearn(user.getDataUserID(), dataTimeID, trainingType.getDataTrainingTypeID(), dataJobState.getDataJobStateID(),data , dataCoverage.getDataCoverageID());
						personLeaService.addPersonFaceLearn(personFaceLearn);
					}
				}
	
				for(TrainingCategory trainingCategory : allTrainingCategory) {
					String trainingCategoryID = trainingCategory.getTrainingCategoryID();
					if(trainingCategoryID.equals("2")) {
						query.setSearchTrainingCategory("2");
						//根据条件获取某个人的某个时间段的人次总数
						Integer countPersonPerTime = learningHoursService.countPersonPerTime(query);
						PersonLeaTime personLeaTime = new PersonLeaTime(user.getDataUserID(), dataTimeID, trainingCategory.getDataTrainingCategoryID(), countPersonPerTime, trainingType.getDataTrainingTypeID());
						personLeaService.addPersonLeaTime(personLeaTime);

						//个人线下学习情况 //拿到了各种状态的学时
						Double countLHByPerson = learningHoursService.countLHByPerson(query);
						PersonOnlineLearn personOnlineLearn = new PersonOnlineLearn(user.getDataUserID(), dataTimeID, trainingType.getDataTrainingTypeID(), trainingCategory.getDataTrainingCategoryID(), countLHByPerson, null);
						personLeaService.addPersonOnlineLearn(personOnlineLearn);

					}
					
					if(trainingCategoryID.equals("3")) {
						//线上学时
						query.setSearchTrainingCategory("1");
						Double countLHByPerson = learningHoursService.countLHByPerson(query);
						//个人线上学习情况 //拿到了各种状态的学时
						PersonOnlineLearn personOnlineLearn = new PersonOnlineLearn(user.getDataUserID(), dataTimeID, trainingType.getDataTrainingTypeID(), trainingCategory.getDataTrainingCategoryID(), countLHByPerson, null);
						personLeaService.addPersonOnlineLearn(personOnlineLearn);
						
						
						query.setSearchTrainingType(null);
						Integer countPersonPerTime = learningHoursService.countPersonPerTime(query);
						PersonLeaTime personLeaTime = new PersonLeaTime(user.getDataUserID(), dataTimeID, trainingCategory.getDataTrainingCategoryID(), countPersonPerTime, trainingType.getDataTrainingTypeID());
						personLeaService.addPersonLeaTime(personLeaTime);
					}
					
					if(trainingCategoryID.equals("1")) {
						//培训班人次 
						PersonTimes personTimeByPer = classesFeifnClient.countPersonTimeByPer(year, userID,trainingTypeID);
						Integer data = personTimeByPer.getData();
						PersonLeaTime personLeaTime = new PersonLeaTime(user.getDataUserID(), dataTimeID, trainingCategory.getDataTrainingCategoryID(), data, trainingType.getDataTrainingTypeID());
						//向db中添加数据
						personLeaService.addPersonLeaTime(personLeaTime);
					}
				}
				
			}
			
			if(!listAllUserCheck.getData().isEmpty()) {
				//保存个人考核统计结果
				for(CheckObj uc : listAllUserCheck.getData()) {
					if(uc.getObjID().equals(user.getUserID())) {
						// Lookup and save use the caller's year string, so the check rows of one
						// year are updated by both this method and the scheduled one.
						DsUserCheck dsUserCheck = userCheckStaDao.getDsUserCheck(year, user.getDataUserID());
						if(dsUserCheck!=null) {
							//更新数据
							if(uc.getHasFull()==1) {//设置满分
								dsUserCheck.setHasFull(uc.getHasFull());
								userCheckStaDao.updateDsUserCheck(dsUserCheck);
							}
						}else {
							DsUserCheck duc =  new DsUserCheck();
							duc.setDataTimeID(year);
							duc.setDataUserID(user.getDataUserID());
							duc.setHasFull(uc.getHasFull());
							userCheckStaDao.addDsUserCheck(duc);
						}
					}
				}
				
			}
			
		}
	}
}
