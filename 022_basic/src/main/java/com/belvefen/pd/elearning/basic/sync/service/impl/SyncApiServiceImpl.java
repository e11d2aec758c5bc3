/*
 * Pulls person, student-status, head-master and undergraduate-evaluation records from a remote
 * paged JSON API and writes them into local storage through SyncApiDao, recording each run in a
 * sync log. Each public sync method runs asynchronously through Spring's @Async. It inserts a log
 * with state 1, walks the pages recursively from page 1 while tallying inserts and updates in one
 * counter map, then closes the log with state 2 and an end date. The user syncs first build two
 * lookup maps, so that each fetched person gets XZZW and XZCMC filled in, and they create an
 * account, an identity and an organization membership for people not yet stored. A cached access
 * token drives a separate photo lookup that sets head images.
 */
package com.belvefen.pd.elearning.basic.sync.service.impl;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.basic.exception.CustomException;
import com.belvefen.pd.elearning.basic.ouser.organization.exception.CustomerOrgException;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUser;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserService;
import com.belvefen.pd.elearning.basic.ouser.user.config.UserConnectionConfiguration;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.Identity;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.sync.dao.SyncApiDao;
import com.belvefen.pd.elearning.basic.sync.service.SyncApiService;
import com.belvefen.pd.elearning.basic.sync.util.HttpUtil;
import com.belvefen.pd.elearning.basic.sync.web.model.AdministrativePost;
import com.belvefen.pd.elearning.basic.sync.web.model.ApiResult;
import com.belvefen.pd.elearning.basic.sync.web.model.Dictionaries;
import com.belvefen.pd.elearning.basic.sync.web.model.HeadMaster;
import com.belvefen.pd.elearning.basic.sync.web.model.PageResult;
import com.belvefen.pd.elearning.basic.sync.web.model.StudentStatus;
import com.belvefen.pd.elearning.basic.sync.web.model.SyncLog;
import com.belvefen.pd.elearning.basic.sync.web.model.SyncLogQuery;
import com.belvefen.pd.elearning.basic.sync.web.model.UndergraduateEval;
import com.belvefen.pd.elearning.basic.sync.web.model.UserApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Spring service holding no mutable state of its own. Progress lives in the SyncLog rows and in a
 * counter map that each run creates and passes down its recursive page calls.
 */
@Service
public class SyncApiServiceImpl implements SyncApiService {

	@Autowired
	private SyncApiDao syncDao;

	@Autowired
	private AccountService accountService;
	@Autowired
	private IdentityService identityService;
	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private UserConnectionConfiguration userConnectionConfiguration;
	@Autowired
	private OrgUserService orgUserService;
	
	@Autowired
	private UserService userService;

	/**
	 * Counter-map key for records inserted during a run, read back into SyncLog.addNum.
	 */
	private static final String ADD_NUM = "add";

	/**
	 * Counter-map key for records found already stored, read back into SyncLog.updateNum.
	 */
	private static final String UPDATE_NUM = "update";
	
	/**
	 * Cache key under which getToken keeps the access token until the expiry the remote API
	 * reports.
	 */
	private static final String SYNC_API_TOEKN = "SYNC_API_TOEKN";

	private Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Sync with user type 1. It differs from syncUser only in the type passed to addUser.
	 */
	@Async
	@Override
	public void syncOrgUser(String url, String userID) {
		SyncLog syncLog = addSyncLog(userID, "orguser");
		// GH to XZZW map, filled from the first auxiliary endpoint and used by addUser to set XZZW
		// on each fetched person.
		Map<String,String> zwMap = new HashMap<String,String>();
		// DM to MC dictionary map, filled from the second endpoint with BM=职称, used by addUser to
		// turn XZC codes into XZCMC names.
		Map<String,String> xzcMap = new HashMap<String,String>();
		try {
			// A failed fetch is only printed, so the response stays null and parsing still goes
			// ahead. Whatever then fails lands in the outer catch.
			String zwresult = null;
			String xzcresult = null;
			try {
				// One request with per_page=1000 and no page parameter, so the map holds only what
				// that first page returns.
				zwresult = HttpUtil.getForObject(userConnectionConfiguration.getUrl() + "/open_api/customization/view_alpha_foxtrot/full?access_token="+userConnectionConfiguration.getToken()+"&per_page=1000");
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject jsonObject = JSONObject.fromObject(zwresult);
			Map config = new HashMap();
			config.put("result", PageResult.class);
			config.put("data", AdministrativePost.class);
			// The config map tells json-lib which bean classes to build for the nested "result"
			// object and the elements of its "data" array.
			ApiResult apiResult = (ApiResult) JSONObject.toBean(jsonObject, ApiResult.class, config);
			PageResult pageResult = apiResult.getResult();
			List<AdministrativePost> zwData = pageResult.getData();
			for (AdministrativePost administrativePost : zwData) {
				// Duplicate GH values overwrite earlier ones, so the last entry in the response
				// wins.
				zwMap.put(administrativePost.getGH(), administrativePost.getXZZW());
			}
			
			try {
				xzcresult = HttpUtil.getForObject(userConnectionConfiguration.getUrl() + "/open_api/customization/view_bravo_romeo/full?access_token="
					+userConnectionConfiguration.getToken()+"&per_page=1000&BM=职称");
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject xzcjsonObject = JSONObject.fromObject(xzcresult);
			Map xzcconfig = new HashMap();
			xzcconfig.put("result", PageResult.class);
			xzcconfig.put("data", Dictionaries.class);
			ApiResult xzcapiResult = (ApiResult) JSONObject.toBean(xzcjsonObject, ApiResult.class, xzcconfig);
			PageResult xzcpageResult = xzcapiResult.getResult();
			List<Dictionaries> xzcData = xzcpageResult.getData();
			for (Dictionaries dictionaries : xzcData) {
				xzcMap.put(dictionaries.getDM(),dictionaries.getMC());
			}
			Map<String, Integer> num = new HashMap<String, Integer>();
			// Starts the recursive page walk at page 1. All pages share this num map, so its
			// totals cover the whole run.
			addUser(1, url, num,1,zwMap,xzcMap);
			// A key never incremented is absent from the map, so a run with no inserts stores null
			// here, not 0.
			syncLog.setAddNum(num.get(ADD_NUM));
			syncLog.setUpdateNum(num.get(UPDATE_NUM));
			updateSyncLog(syncLog);
		} catch (Exception e) {
			// Even on failure the log is moved to state 2. That way checkSync does not keep
			// treating this type as running, and whatever counts were set stay as they were.
			updateSyncLog(syncLog);
			e.printStackTrace();
		}
		
	}

	/**
	 * Same flow as syncOrgUser, but people are saved with user type 2.
	 */
	@Async
	@Override
	public void syncUser(String url, String userID) {
		SyncLog syncLog = addSyncLog(userID, "user");
		Map<String,String> zwMap = new HashMap<String,String>();
		Map<String,String> xzcMap = new HashMap<String,String>();
		try {
			String zwresult = null;
			String xzcresult = null;
			try {
				zwresult = HttpUtil.getForObject(userConnectionConfiguration.getUrl() + "/open_api/customization/view_alpha_foxtrot/full?access_token="+userConnectionConfiguration.getToken()+"&per_page=1000");
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject jsonObject = JSONObject.fromObject(zwresult);
			Map config = new HashMap();
			config.put("result", PageResult.class);
			config.put("data", AdministrativePost.class);
			ApiResult apiResult = (ApiResult) JSONObject.toBean(jsonObject, ApiResult.class, config);
			PageResult pageResult = apiResult.getResult();
			List<AdministrativePost> zwData = pageResult.getData();
			for (AdministrativePost administrativePost : zwData) {
				zwMap.put(administrativePost.getGH(), administrativePost.getXZZW());
			}
			
			try {
				xzcresult = HttpUtil.getForObject(userConnectionConfiguration.getUrl() + "/open_api/customization/view_bravo_romeo/full?access_token="
					+userConnectionConfiguration.getToken()+"&per_page=1000&BM=职称");
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject xzcjsonObject = JSONObject.fromObject(xzcresult);
			Map xzcconfig = new HashMap();
			xzcconfig.put("result", PageResult.class);
			xzcconfig.put("data", Dictionaries.class);
			ApiResult xzcapiResult = (ApiResult) JSONObject.toBean(xzcjsonObject, ApiResult.class, xzcconfig);
			PageResult xzcpageResult = xzcapiResult.getResult();
			List<Dictionaries> xzcData = xzcpageResult.getData();
			for (Dictionaries dictionaries : xzcData) {
				xzcMap.put(dictionaries.getDM(),dictionaries.getMC());
			}
			Map<String, Integer> num = new HashMap<String, Integer>();
			addUser(1, url, num,2,zwMap,xzcMap);
			syncLog.setAddNum(num.get(ADD_NUM));
			syncLog.setUpdateNum(num.get(UPDATE_NUM));
			updateSyncLog(syncLog);
		} catch (Exception e) {
			updateSyncLog(syncLog);
			e.printStackTrace();
		}
	}

	/**
	 * Pages through student-status records and logs the counts. Unlike the user syncs, no lookup
	 * maps are built first.
	 */
	@Async
	@Override
	public void syncStudentStatus(String url, String userID) {
		SyncLog syncLog = addSyncLog(userID, "studentstatus");
		Map<String, Integer> num = new HashMap<String, Integer>();
		addStudentStatus(1, url, num);
		syncLog.setAddNum(num.get(ADD_NUM));
		syncLog.setUpdateNum(num.get(UPDATE_NUM));
		updateSyncLog(syncLog);
	}

	/**
	 * Pages through head-master records. Records already stored are counted as updates, though
	 * nothing is written for them.
	 */
	@Async
	@Override
	public void syncHeadMaster(String url, String userID) {
		SyncLog syncLog = addSyncLog(userID, "headmaster");
		Map<String, Integer> num = new HashMap<String, Integer>();
		addHeadMaster(1, url, num);
		syncLog.setAddNum(num.get(ADD_NUM));
		syncLog.setUpdateNum(num.get(UPDATE_NUM));
		updateSyncLog(syncLog);
	}

	/**
	 * Pages through undergraduate-evaluation records, inserting new ones and updating existing
	 * ones by DFDM.
	 */
	@Async
	@Override
	public void syncUndergraduateEval(String url, String userID) {
		SyncLog syncLog = addSyncLog(userID, "undergraduateeval");
		Map<String, Integer> num = new HashMap<String, Integer>();
		addUndergraduateEval(1, url, num);
		syncLog.setAddNum(num.get(ADD_NUM));
		syncLog.setUpdateNum(num.get(UPDATE_NUM));
		updateSyncLog(syncLog);
	}

	@Override
	public void checkSync(String type) {
		SyncLogQuery query = new SyncLogQuery();
		query.setSearchState(1);
		query.setSearchType(type);
		List<SyncLog> syncLogs = syncDao.listSyncLog(query);
		if (syncLogs != null && !syncLogs.isEmpty()) {
			throw new CustomException("同步正在进行中");
		}
	}

	/**
	 * Opens a run's log with state 1, which checkSync treats as in progress. The same object is
	 * returned so that the caller can fill in counts and pass it to updateSyncLog.
	 */
	public SyncLog addSyncLog(String userID, String type) {
		if (StringUtils.isEmpty(userID)) {
			// A missing or empty caller id falls back to "-1" before the user lookup whose name
			// goes into the log.
			userID = "-1";
		}
		User user = userService.getUser(userID);
		SyncLog log = new SyncLog();
		log.setStartDate(new Date());
		log.setUserID(userID);
		log.setUserName(user.getName());
		log.setType(type);
		log.setState(1);
		syncDao.addSyncLog(log);
		return log;
	}

	/**
	 * Closes a run by setting state 2 and the end time, which clears the in-progress mark
	 * checkSync looks for.
	 */
	public void updateSyncLog(SyncLog syncLog) {
		syncLog.setEndDate(new Date());
		syncLog.setState(2);
		syncDao.updateSyncLog(syncLog);
	}

	/**
	 * 同步用户信息
	 */
	public void addUser(Integer page, String url, Map<String, Integer> num, Integer userType,Map<String,String> zwMap,Map<String,String> xzcMap) {
		String result = null;
		try {
			// Unlike the lookup endpoints, this uses the caller-supplied url and the page number,
			// with 1000 records per page.
			result = HttpUtil.getForObject(url + "?access_token=" + userConnectionConfiguration.getToken()
					+ "&per_page=1000&RYZT=11&page=" + page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(result);
		Map config = new HashMap();
		config.put("result", PageResult.class);
		config.put("data", UserApi.class);
		ApiResult apiResult = (ApiResult) JSONObject.toBean(jsonObject, ApiResult.class, config);
		PageResult pageResult = apiResult.getResult();
		Integer max_page = pageResult.getMax_page();
		List<UserApi> data = pageResult.getData();
		for (UserApi userApi : data) {
			// Codes missing from the lookup maps yield null, so XZCMC or XZZW is then stored as
			// null.
			userApi.setXZCMC(xzcMap.get(userApi.getXZC()));
			userApi.setXZZW(zwMap.get(userApi.getGH()));
			userApi.setUserType(userType);
			boolean addFlag;
			try {
				// Each record has its own catch, so one failing save is printed and skipped while
				// the rest of the page continues. A failed record counts toward neither total.
				addFlag = saveUser(userApi);
				if (addFlag) {
					// Increment with a null start: the first add stores 1, the second reads 1 and
					// stores 2, and so on.
					num.put(ADD_NUM, num.get(ADD_NUM) == null ? 1 : num.get(ADD_NUM) + 1);
				} else {
					num.put(UPDATE_NUM, num.get(UPDATE_NUM) == null ? 1 : num.get(UPDATE_NUM) + 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		logger.info("同步用户进行到第" + page + "/" + max_page + "页");
		// max_page comes from each page's response, so the latest reply decides whether the walk
		// goes on.
		if (page < max_page) {
			addUser(page + 1, url, num,userType,zwMap,xzcMap);
		}

	}

	/**
	 * Same recursive page walk as addUser, with 10000 records per page and no enrichment. An
	 * exception from a save is not caught here, so it leaves the loop and ends the walk.
	 */
	public void addStudentStatus(Integer page, String url, Map<String, Integer> num) {
		String result = null;
		try {
			result = HttpUtil.getForObject(
					url + "?access_token=" + userConnectionConfiguration.getToken() + "&per_page=10000&page=" + page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(result);
		Map config = new HashMap();
		config.put("result", PageResult.class);
		config.put("data", StudentStatus.class);
		ApiResult apiResult = (ApiResult) JSONObject.toBean(jsonObject, ApiResult.class, config);
		PageResult pageResult = apiResult.getResult();
		Integer max_page = pageResult.getMax_page();
		List<StudentStatus> data = pageResult.getData();
		for (StudentStatus ss : data) {
			boolean addFlag = saveStudentStatus(ss);
			if (addFlag) {
				num.put(ADD_NUM, num.get(ADD_NUM) == null ? 1 : num.get(ADD_NUM) + 1);
			} else {
				num.put(UPDATE_NUM, num.get(UPDATE_NUM) == null ? 1 : num.get(UPDATE_NUM) + 1);
			}
		}
		logger.info("同步学籍信息进行到第" + page + "/" + max_page + "页");
		if (page < max_page) {
			addStudentStatus(page + 1, url, num);
		}
	}

	/**
	 * Recursive page walk for head-master records, 1000 per page, counting through
	 * saveHeadMaster's return value.
	 */
	public void addHeadMaster(Integer page, String url, Map<String, Integer> num) {
		String result = null;
		try {
			result = HttpUtil.getForObject(
					url + "?access_token=" + userConnectionConfiguration.getToken() + "&per_page=1000&page=" + page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(result);
		Map config = new HashMap();
		config.put("result", PageResult.class);
		config.put("data", HeadMaster.class);
		ApiResult apiResult = (ApiResult) JSONObject.toBean(jsonObject, ApiResult.class, config);
		PageResult pageResult = apiResult.getResult();
		Integer max_page = pageResult.getMax_page();
		List<HeadMaster> data = pageResult.getData();
		for (HeadMaster ss : data) {
			boolean addFlag = saveHeadMaster(ss);
			if (addFlag) {
				num.put(ADD_NUM, num.get(ADD_NUM) == null ? 1 : num.get(ADD_NUM) + 1);
			} else {
				num.put(UPDATE_NUM, num.get(UPDATE_NUM) == null ? 1 : num.get(UPDATE_NUM) + 1);
			}
		}
		logger.info("同步班主任信息进行到第" + page + "/" + max_page + "页");
		if (page < max_page) {
			addHeadMaster(page + 1, url, num);
		}
	}

	/**
	 * Recursive page walk for undergraduate-evaluation records, 10000 per page.
	 */
	public void addUndergraduateEval(Integer page, String url, Map<String, Integer> num) {
		String result = null;
		try {
			result = HttpUtil.getForObject(
					url + "?access_token=" + userConnectionConfiguration.getToken() + "&per_page=10000&page=" + page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(result);
		Map config = new HashMap();
		config.put("result", PageResult.class);
		config.put("data", UndergraduateEval.class);
		ApiResult apiResult = (ApiResult) JSONObject.toBean(jsonObject, ApiResult.class, config);
		PageResult pageResult = apiResult.getResult();
		Integer max_page = pageResult.getMax_page();
		List<UndergraduateEval> data = pageResult.getData();
		for (UndergraduateEval ss : data) {
			boolean addFlag = saveUndergraduateEval(ss);
			if (addFlag) {
				num.put(ADD_NUM, num.get(ADD_NUM) == null ? 1 : num.get(ADD_NUM) + 1);
			} else {
				num.put(UPDATE_NUM, num.get(UPDATE_NUM) == null ? 1 : num.get(UPDATE_NUM) + 1);
			}
		}
		logger.info("同步本科生评教信息进行到第" + page + "/" + max_page + "页");
		if (page < max_page) {
			addUndergraduateEval(page + 1, url, num);
		}
	}

	/**
	 * Upsert keyed on XH. A stored id is copied onto the record so the update targets that row. It
	 * returns true only when a new row is inserted.
	 */
	public boolean saveStudentStatus(StudentStatus ss) {
		String dbID = syncDao.getStudentStatusByXh(ss.getXH());
		if (StringUtils.hasText(dbID)) {
			ss.setId(dbID);
			syncDao.updateStudentStatus(ss);
			return false;
		} else {
			syncDao.addStudentStatus(ss);
			return true;
		}
	}

	/**
	 * Existence is keyed on the pair BJDM and GH. An existing match is left untouched but still
	 * returns false, so it counts as an update.
	 */
	public boolean saveHeadMaster(HeadMaster ss) {
		String dbID = syncDao.getHeadMaster(ss.getBJDM(), ss.getGH());
		if (StringUtils.isEmpty(dbID)) {
			syncDao.addHeadMaster(ss);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Upsert keyed on DFDM. It returns true for an insert, and false after updating the stored row
	 * whose id is copied onto the record.
	 */
	public boolean saveUndergraduateEval(UndergraduateEval ss) {
		String dbID = syncDao.getUndergraduateEvalByDfdm(ss.getDFDM());
		if (StringUtils.isEmpty(dbID)) {
			syncDao.addUndergraduateEval(ss);
			return true;
		} else {
			ss.setId(dbID);
			syncDao.updateUndergraduateEval(ss);
			return false;
		}
	}

	/**
	 * Upserts a person keyed on GH and returns true when a new person was inserted. Both paths
	 * then make sure the person belongs to the organization whose code is DDW, creating that
	 * organization when none exists.
	 */
	public boolean saveUser(UserApi user) throws Exception {

		String dbID = syncDao.getUserByGh(user.getGH());
		// Puts the stored id, or null for a new person, on the record before either the insert or
		// the update uses it.
		user.setUserID(dbID);
		if(StringUtils.hasText(user.getCSRQ())){
			// CSRQ is treated as a date string and padded to midnight, for example "1990-05-01"
			// becomes "1990-05-01 00:00:00".
			user.setBirthday(user.getCSRQ()+" 00:00:00");
		}
		// An empty id string is treated the same as no match, so the person is inserted.
		if (dbID == null || dbID.equals("")) {
			// 新增
			user.setCreateDate(new Date());
			syncDao.addUser(user);

			// The id is read back from the record after the insert, and the account, identity and
			// membership below are linked to whatever id the insert left there.
			String userId = user.getUserID();

			Account account = new Account();
			account.setUserId(userId);
			// The login name of the new account is the GH value.
			account.setUserName(user.getGH());
			accountService.saveAccount(account);

			Identity identity = new Identity();
			identity.setUserId(userId);
			identity.setSysIdentityCode("USER");
			identityService.saveIdentity(identity);

			// Organizations are matched by code. When none matches, one is created at the top
			// level (parent "-1") using DWMC as both its name and short name.
			Organization org = organizationService.getOrganizationByCode(user.getDDW());
			if (org != null) {
				OrgUser orgUser = new OrgUser();
				orgUser.setOrganizationId(org.getOrganizationId());
				orgUser.setUserId(user.getUserID());
				orgUserService.addOrgUser(orgUser);
			} else {
				Organization neworg = new Organization();
				neworg.setOrganizationCode(user.getDDW());
				neworg.setOrganizationName(user.getDWMC());
				neworg.setOrganizationShortName(user.getDWMC());
				neworg.setParentId("-1");
				neworg.setCreateUser("-1");
				try {
					organizationService.saveOrganization(neworg);
				} catch (CustomerOrgException e) {
					// A CustomerOrgException is only printed, and the membership below is still
					// added using whatever id neworg has after the failed save.
					e.printStackTrace();
				}
				OrgUser orgUser = new OrgUser();
				orgUser.setOrganizationId(neworg.getOrganizationId());
				orgUser.setUserId(user.getUserID());
				orgUserService.addOrgUser(orgUser);
			}
			return true;
		} else {
			// 更新
			syncDao.updateUser(user);
			
			// The update path resolves the organization the same way as the insert path, then
			// reconciles the person's existing membership with it.
			Organization org = organizationService.getOrganizationByCode(user.getDDW());
			if (org==null) {
				Organization neworg = new Organization();
				neworg.setOrganizationCode(user.getDDW());
				neworg.setOrganizationName(user.getDWMC());
				neworg.setOrganizationShortName(user.getDWMC());
				neworg.setCreateUser("-1");
				neworg.setParentId("-1");
				try {
					organizationService.saveOrganization(neworg);
				} catch (CustomerOrgException e) {
					e.printStackTrace();
				}
				OrgUserQuery query = new OrgUserQuery();
				// Memberships are looked up by the stored id. Only the first one returned is
				// compared and, if its organization differs, moved.
				query.setSearchUserIds(new String[] {dbID});
				List<OrgUser> listUser = orgUserService.listOrgUser(query);
				if(!listUser.isEmpty() && listUser!=null) {
					OrgUser orgUser = listUser.get(0);
					if(!orgUser.getOrganizationId().equals(neworg.getOrganizationId())) {
						// Moves the existing membership row to the newly created organization
						// instead of adding a second one.
						orgUserService.updateOrgUser(new String[] {orgUser.getOrganizationUserId()},neworg.getOrganizationId());
					}
				}else {
					// The person had no membership yet, so one is added for the new organization.
					OrgUser orgUser = new OrgUser();
					orgUser.setOrganizationId(neworg.getOrganizationId());
					orgUser.setUserId(user.getUserID());
					orgUserService.addOrgUser(orgUser);
				}
			}else {
				OrgUserQuery query = new OrgUserQuery();
				query.setSearchUserIds(new String[] {dbID});
				List<OrgUser> listUser = orgUserService.listOrgUser(query);
				if(!listUser.isEmpty() && listUser!=null) {
					OrgUser orgUser = listUser.get(0);
					// A membership is only rewritten when its organization id differs from the
					// resolved one, so re-running the sync leaves matching rows alone.
					if(!orgUser.getOrganizationId().equals(org.getOrganizationId())) {
						orgUserService.updateOrgUser(new String[] {orgUser.getOrganizationUserId()},org.getOrganizationId());
					}
				}else {
					OrgUser orgUser = new OrgUser();
					orgUser.setOrganizationId(org.getOrganizationId());
					orgUser.setUserId(user.getUserID());
					orgUserService.addOrgUser(orgUser);
				}
			}

			return false;
		}

	}

	@Override
	public String getToken() {
		if(CacheHolder.get(SYNC_API_TOEKN)!=null) {
			return (String) CacheHolder.get(SYNC_API_TOEKN);
		}
		try {
			String result = HttpUtil.getForObject(userConnectionConfiguration.getUrl() + "/api/third/get-token?appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET");
			JSONObject jsonObject = JSONObject.fromObject(result);
			Map config = new HashMap();
			config.put("d", Map.class);
			Map<String, Object> apiResult = (Map<String, Object>) JSONObject.toBean(jsonObject, Map.class, config);
			// expires_in is parsed as a long and handed to the cache as the entry's lifetime, so
			// the next call after it lapses fetches a fresh token.
			CacheHolder.put(SYNC_API_TOEKN, ((Map) apiResult.get("d")).get("access_token").toString(), Long.parseLong(((Map) apiResult.get("d")).get("expires_in").toString()));
			return ((Map) apiResult.get("d")).get("access_token").toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void updateUserImage() {
		List<UserApi> userApis = syncDao.listUserForHeadImg();
		String token = getToken();
		for(UserApi user : userApis) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("access_token", token));
				params.add(new BasicNameValuePair("xgh", user.getGH()));
				UrlEncodedFormEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
				String result = HttpUtil.postForObject(userConnectionConfiguration.getUrl() + "/api/photo/get-one", httpEntity);
				// An empty reply skips the user without writing anything.
				if (StringUtils.hasText(result)) {
					JSONObject jo = JSONObject.fromObject(result);
					Map config = new HashMap();
					config.put("images", Map.class);
					config.put("d", Map.class);
					Map<String, Object> apiResult = (Map<String, Object>) JSONObject.toBean(jo, Map.class, config);
					Map<String, Object> d = (Map<String, Object>) apiResult.get("d");
					List<Map<String,String>> images = (List<Map<String,String>>) d.get("images");
					String headImg = null;
					if(images != null) {
						for(Map<String,String> image : images) {
							// The first image's URL is the fallback, and any image with default
							// "1" replaces it. For example, [{url a}, {url b, default "1"}] picks
							// b. If several are marked default, the last one wins.
							if (headImg == null) {
								headImg = image.get("url");
							}
							if("1".equals(image.get("default"))) {//1为默认头像
								headImg = image.get("url");
							}
						}
					}
					// The head image is only written when a non-empty URL was found, so users
					// without photos keep their current value.
					if(StringUtils.hasText(headImg)) {
						syncDao.updateHeadImg(user.getUserID(), headImg);
					}
				}
				// Prints how many users remain counting the current one: with 5 users the first
				// prints 5 and the last prints 1.
				System.out.println("处理头像："+(userApis.size()-userApis.indexOf(user)));
			} catch (Exception e) {
				e.printStackTrace();
				// The first exception stops the whole loop, so the remaining users are not
				// processed in this call.
				break;
			}
		}
		
	}

	@Override
	public List<SyncLog> listSyncLog(SyncLogQuery query) {
		return syncDao.listSyncLog(query);
	}
}
