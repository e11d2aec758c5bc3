/*
 * Holds this module's scheduled jobs: an hourly access token refresh, a nightly full user sync at
 * 23:00, and a periodic load of unmatched users for each organisation. The token job keeps its
 * state in the static codeMap. That map stores the Bearer-prefixed token under token, the raw
 * token under singleToken and its expiry time under tokenTime.
 */
package com.belvefen.crccre.task;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.open.service.OpenPartyUserService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempPositionService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempUserService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.utils.BasicUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class TaskGetToken {
	
	/**
	 * Token state written by taskGetToken under the keys token, singleToken and tokenTime.
	 */
	public static Map<String,Object> codeMap = new HashMap<String,Object>();
	
	private final Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private CrccOrgUserService crccOrgUserService;
	@Autowired
	private CrccreProperties crccreProperties;
	@Autowired
	private DefaultService defaultService;
	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private UserService userService;
	@Autowired
	private TempUserService tempUserService;
	@Autowired
	private TempPositionService tempPositionService;
	@Autowired
	private OpenPartyUserService openPartyUserService;
	@Autowired
	private SyncTempToUser syncTempToUser;
	
	/**
	  * 定时调用获取token方法
	 */
	@Scheduled(initialDelay=1000, fixedDelay=3600000)
	public void taskGetToken() {
		// Runs one second after startup and then an hour after each run ends; it fetches a token
		// when none is cached or when the cached one expires within two hours.
		Calendar calendar = Calendar.getInstance();
		Date time = calendar.getTime();
		
		String token = (String) codeMap.get("token");
	   	if(token!=null && !token.equals("")) {//token有值
	   		 Date tokenTime = (Date) codeMap.get("tokenTime");
	    	// 时间比较
	   		 long tokenTimeint = tokenTime.getTime();
	   		 long nowTime = time.getTime();
	   	  	// Integer division truncates to whole hours, so 2 h 59 min left gives 2 and triggers a
	   	  	// refresh; an expiry already in the past gives a negative value and also refreshes.
	   	  	long hour = (tokenTimeint-nowTime) / (60 * 60 * 1000); //到期时间减去当前时间
	  	  	if(hour <= 2) { //单位小时 离到期时间还有两小时
		   	  	TokenInfo tokenInfo = crccOrgUserService.getToken();
		   	  	token = "Bearer "+tokenInfo.getAccess_token();
		   	  	codeMap.put("token", token);
		   	  	Integer expires_in = tokenInfo.getExpires_in();//有效期
		   	  	// expires_in is in seconds and is added to the current time; for example, 7200
		   	  	// sets the expiry two hours ahead, so the next hourly run sees at most one hour
		   	  	// left and refreshes again.
		   	  	calendar.add(Calendar.SECOND, expires_in); //先增加时间 秒
		   	  	Date saveDate = calendar.getTime(); //获取调整后的时间
		   	  	codeMap.put("tokenTime", saveDate);
		   	  	codeMap.put("singleToken", tokenInfo.getAccess_token());
	  	  	}
	   	}else {//token还没有加载
	   	  	// On the first run or with an empty token, fetch unconditionally and fill all three
	   	  	// entries.
	   	  	TokenInfo tokenInfo = crccOrgUserService.getToken();
	   	  	token = "Bearer "+tokenInfo.getAccess_token();
	   	  	codeMap.put("token", token);
	   	  	Integer expires_in = tokenInfo.getExpires_in();
	   	  	calendar.add(Calendar.SECOND, expires_in); //先增加时间
	   	  	Date saveDate = calendar.getTime(); //获取调整后的时间
	   	  	codeMap.put("tokenTime", saveDate);
			codeMap.put("singleToken", tokenInfo.getAccess_token());
	  	  }
	}
 	
	 /**
	  * 同步人员定时任务
	 */
	 @Scheduled(cron= "0 0 23 * * ? ")
 	 public void syncAllPartyer() {
 		BasicUtils.printLog("开始同步全部人定时"+"===="+new Date(),logger);
		
		  // Times the full sync, which blocks until the HR dump has succeeded.
		  long start = System.currentTimeMillis();
		  syncTempToUser.sync();
		  long end = System.currentTimeMillis();
		  System.out.println((end-start)+" ms");
		
		BasicUtils.printLog("結束同步全部人定时"+"===="+new Date(),logger);
 	 }
	
	//为每个组织加载未对应缓存
	@Scheduled(cron= "0 20 6,8,10,12,14,16,18,20,22 * * ?")
	private void noPondUserTask () {
		System.out.println("未对应缓存开始");
		 // Fires at minute 20 of every even hour from 6 to 22. Each organisation is loaded
		 // separately, and a failure is printed and skipped so the remaining organisations still
		 // load.
		 List<ValueMap> valueMaps = organizationService.listOrganizationInfo(new OrgQuery());
		 valueMaps.forEach(item -> {
			 try {
				 openPartyUserService.getNoPondUserList(item.getValueAsString("orgId"));
				 System.out.println(new SimpleDateFormat("yyyy-MM-dd").format(new Date())+" 党员的未对应 >>>>>>"+item.getValueAsString("shortName")+" 加载完毕");
			 } catch (Exception e) {
				 System.out.println(new SimpleDateFormat("yyyy-MM-dd").format(new Date())+" 党员的未对应 >>>>>>"+item.getValueAsString("shortName")+" 加载失败");
				e.printStackTrace();
			 }
		 });
		System.out.println("未对应缓存结束");
	}
}
