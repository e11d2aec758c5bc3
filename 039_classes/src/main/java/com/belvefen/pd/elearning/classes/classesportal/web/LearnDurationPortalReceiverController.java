/*
 * Recalculates assessment for every approved member of one class, or for a single member, by
 * submitting one task per member to a fixed pool of 20 threads. The request stays blocked until
 * the pool shows no active threads. Outcomes are gathered in static fields that each call resets
 * and then prints. The HTTP reply is a plain success whatever the outcome.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.dao.ClassUserDao;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** 
 * 学时数据同步
 */
@RestController
@RequestMapping("/workbench/learndurationreceiver")
public class LearnDurationPortalReceiverController {
	@Autowired
	protected TrainingClassPortalService trainingClassPortalService;
	@Autowired
    private ClassUserDao classUserDao;

	/**
	 * The pool is created on the first call, and created again once a previous call has shut it
	 * down and its threads have finished.
	 */
	private ExecutorService executor = null;

	/**
	 * This list is static and shared by all requests and pool threads; each call resets it at the
	 * start, so an overlapping call clears another call's results.
	 */
	public static List<String> errorUserList = new ArrayList<>();

	/**
	 * Counts tasks that finished without an exception; the pool threads increment it.
	 */
	public static Integer successNum = new Integer(0);
		
	@ApiOperation("更新班级考核")
	@ApiImplicitParams({
			@ApiImplicitParam(name="classID",value="班级ID",paramType="query",required=true),
			@ApiImplicitParam(name="userID",value="学员ID",paramType="query",required=false),
	})
	@GetMapping("/learndurationreceiver")
	public JsonObject<ClassUser> learnDurationReceiver(
			@RequestParam(value = "classID", required = true) String classID,
			@RequestParam(value = "userID", required = false) String userID
	) throws Exception{
		if (executor == null || executor.isTerminated()) {
        	executor = Executors.newFixedThreadPool(20);
		}
		successNum = 0;
        errorUserList.clear();
		List<ClassUser> classUserList = new ArrayList<>();
		// With a userID only that member is loaded, with no state filter; a missing member leaves
		// the list empty, yet the waits below still run.
		if (userID != null && !userID.equals("")){
			ClassUser classUser = classUserDao.getClassUserByClass(classID, userID);
		    if (classUser != null){
		    	classUserList.add(classUser);
			}
		}else{
			ClassUserQuery query = new ClassUserQuery();
			query.setSearchClassID(classID);
			//只查询审核状态为通过的
			query.setSearchClassUserState(1);
			query.setPageSize(-1);
			classUserList = classUserDao.listClassUser(query);
		}

		int i = classUserList.size();
		for(ClassUser classUser : classUserList){
			// j takes i before the decrement, so with 3 members the tasks are labelled 3, 2, 1.
			int j = i --;
			executor.submit(new Runnable() {
				@Override
				public void run() {
					try {
						System.out.println("---------------------------------------"+j);

						trainingClassPortalService.updateUserAssessment(classUser.getClassUserID(),
								classUser.getClassID(),
								classUser.getUserID(),
								classUser.getAssessmentProgress());

						successNum ++;

					} catch (Exception e) {
						errorUserList.add(classUser.getClassUserID());
						System.out.println("********************************"+classUser.getClassUserID());
						e.printStackTrace();
					}
				}
			});

		}

		// Gives the pool time to pick up tasks before activity is polled; after that, activity is
		// checked every 10 seconds until no thread is busy.
		Thread.sleep(5000L);

		int threadCount = ((ThreadPoolExecutor) executor).getActiveCount();
		while (threadCount > 0){
			System.out.println("-------------------------------------------------------------活动线程数："+threadCount);
			Thread.sleep(10000L);

			threadCount = ((ThreadPoolExecutor) executor).getActiveCount();
		}
		// Shutting down lets the pool terminate, so the next call builds a new one.
		executor.shutdown();
		System.out.println("-------------------------------------------------------------learndurationreceiver-----end");

		System.out.println("-------------------------------------------------------------更新成功用户：-----"+successNum);
		System.out.println("-------------------------------------------------------------更新用户失败：-----"+errorUserList.size());
		for (String id:errorUserList){
			System.out.println(id);
		}

		return new JsonSuccessObject();
	}

}
