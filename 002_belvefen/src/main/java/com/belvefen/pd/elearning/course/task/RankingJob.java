/*
 * Two hourly scheduled tasks refresh ranking data. automaticUserRanking copies the learner ranking
 * list from UserLearningDetailService and stores it in CacheHolder under USER_STDUY_TIME.
 * automaticCourseRanking reads course ranking rows from UserCourseDao and passes the whole list to
 * CourseRankingService.clearCourseRanking. The two tasks share no fields and neither needs the
 * other to have run.
 */
package com.belvefen.pd.elearning.course.task;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserLearningRankingModel;
import com.belvefen.pd.elearning.course.usercourse.dao.UserCourseDao;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.vod.courseranking.service.CourseRankingService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class RankingJob {
  	  /**
  	   * Public so that readers of the cached ranking use the same key; the spelling is part of the
  	   * key.
  	   */
  	  public static final String USER_STDUY_TIME = "USER_STDUY_TIME";
	  @Autowired
	  private UserLearningDetailService userLearningDetailService;
	  @Autowired
	  private UserCourseDao userCourseDao;
	  @Autowired
	  private CourseRankingService courseRankingService;
	  Log logger = LogFactory.getLog(this.getClass());
	  
	  
    /**
     * Spring cron fields start with seconds, so "0 0 0/1" fires at minute zero of every hour.
     */
    @Scheduled(cron = "0 0 0/1 * * ?")//每小时
    public void automaticUserRanking(){
   	     logger.info("------------- offline userranking beign------------");
    	// The ArrayList constructor makes a shallow copy: the cached list is separate, but its
    	// elements are shared with the service result.
    	List<UserLearningRankingModel> learningRanking=new  ArrayList<UserLearningRankingModel>(userLearningDetailService.listUserLearningRanking());
		
		CacheHolder.put(USER_STDUY_TIME, learningRanking);
		
   	    logger.info("------------- offline userranking end------------");
    }
    
    @Scheduled(cron = "0 0 0/1 * * ?")//每小时
    public void automaticCourseRanking(){
   	 logger.info("------------- offline courseranking beign------------");
    	List<PcUserCourse> pcList = userCourseDao.listSelectCourseRanking();
		courseRankingService.clearCourseRanking(pcList);
   	 logger.info("------------- offline courseranking end------------");
    }
}
