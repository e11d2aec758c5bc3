/*
 * Manages users: it creates, updates and soft-deletes them along with their accounts, identities,
 * organization links and change notifications, and builds user listings with derived ages, binding
 * flags, role and scope text and organization name paths. Writes go through UserDao, then publish
 * a DataEvent through the application context that Spring injects via setApplicationContext, then
 * send an InteractionStarMessage. A failed send is rethrown as a RuntimeException. Most listing
 * methods follow the same steps: optionally widen the organization filter to a scope-code prefix,
 * query the DAO, then enrich the returned rows in memory, partly with data fetched from the role,
 * organization and class Feign clients.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl;

import com.belvefen.kcloud.core.event.DataEvent;
import com.belvefen.pd.elearning.basic.ouser.user.client.ClassUserData;
import com.belvefen.pd.elearning.basic.ouser.user.client.ClassesFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.client.OrgUserFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.client.RoleFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.dao.account.AccountDao;
import com.belvefen.pd.elearning.basic.ouser.user.dao.user.UserDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.mq.InteractionStarMessage;
import com.belvefen.pd.elearning.basic.ouser.user.mq.InteractionStarMessageSender;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafe;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountSafeQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.Identity;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserPropertyCheck;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.AdminModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgScopeModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgScopeResultModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserStaModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.RoleUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.RoleUserResultModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserServiceImpl implements UserService,ApplicationContextAware{

	@Autowired
	private UserDao userDao;
	
	@Autowired
	private AccountDao accountDao;
	
	@Autowired
	private AccountService accountService;
	
	@Autowired
	private IdentityService identityService;
	
	@Autowired
    private OrgUserFeignClient orgUserFeignClient;
	
	@Autowired
    private RoleFeignClient roleFeignClient;
	
	/**
	 * Every UserPropertyCheck bean Spring finds is injected here, and checkUserInfo runs them all
	 * in list order.
	 */
	@Autowired
	private List<UserPropertyCheck> userChecks;
	
	@Autowired
	private ClassesFeignClient classesFeignClient;
	
	@Autowired
	private InteractionStarMessageSender msgSender;
	
	/**
	 * Set once by Spring through setApplicationContext; saveUser and deleteUser use it to publish
	 * DataEvents.
	 */
	private ApplicationContext applicationContext;
	private Log logger = LogFactory.getLog(this.getClass());
	
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
	
    @Transactional
	public void saveUser(OrgUserModel user) throws CustomerUserException {
		//校验用户信息
    	checkUserInfo(user);
		
		// Apache BeanUtils takes the destination first. A copy failure is only logged at info
		// level, so the save continues with whatever properties were copied.
		User u = new User();
		try {
			BeanUtils.copyProperties(u, user);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
		// A null or empty userId selects the insert branch; any other value updates the existing
		// row.
		if(user.getUserId()==null || user.getUserId().equals("")) {
			u.setIsEnable(true);
			u.setCreateDate(new Date());
			userDao.addUser(u);
			// The id is read back from u after addUser and written onto the incoming model, so the
			// account, the identity and the caller (for example addOrgUser) all see the new id.
			String userId = u.getUserId();
			user.setUserId(userId);
			// The statistics event carries only the profile and position fields, not the account
			// data.
			OrgUserStaModel ouserSta = new OrgUserStaModel(user.getUserId(), user.getName(), user.getGender(),user.getBirthday(), user.getOrganizationId(), user.getOrganizationName(), 
					user.getPosition(), user.getPositionClass());
			applicationContext.publishEvent(new DataEvent<OrgUserStaModel>("user","add",ouserSta));
			
			//同时新增账号信息
			Account account = user.getAccount();
			account.setUserId(userId);
			account.setUserName(user.getUserName());
			if(user.getPasswd() != null && !"".equals(user.getPasswd().trim()))
				account.setPasswd(user.getPasswd().trim());
			if(user.getLoginWay() !=null) {
							account.setLoginWay(user.getLoginWay());
			}
			accountService.saveAccount(account);
			//添加身份标识
			Identity identity = new Identity();
			identity.setUserId(userId);
			String sysIdentityCode = user.getSysIdentityCode();
			// Any code that is absent, or not in Identity.IDENTITY_CODES, falls back to "USER".
			// For example, "ADMIN" is kept only if that set contains it.
			if(sysIdentityCode!=null && sysIdentityCode!="") {
				if(Identity.IDENTITY_CODES.contains(sysIdentityCode))
					identity.setSysIdentityCode(sysIdentityCode);
				else
					identity.setSysIdentityCode("USER");
			}else
				identity.setSysIdentityCode("USER");
			identityService.saveIdentity(identity);

			// 发送个人信息变更消息
			String modelCode ="user-add";
			List<User> userList = new ArrayList<>();
			userList.add(u);
			// The send is wrapped so that any failure becomes a RuntimeException. Under Spring's
			// default rules this rolls back the @Transactional writes above.
			try {
				msgSender.send(new InteractionStarMessage(modelCode,userList,null));
			}catch (Exception e) {
				throw new RuntimeException("消息发送失败",e);
			}
		}else {
			// The update path touches only the user row: no account or identity changes, only the
			// "update" event and the "user-update" message.
			userDao.updateUser(u);
			OrgUserStaModel ouserSta = new OrgUserStaModel(user.getUserId(), user.getName(), user.getGender(),user.getBirthday(), user.getOrganizationId(), user.getOrganizationName(), 
					user.getPosition(), user.getPositionClass());
			applicationContext.publishEvent(new DataEvent<OrgUserStaModel>("user","update",ouserSta));

			// 发送个人信息变更消息
			String modelCode ="user-update";
			List<User> userList = new ArrayList<>();
			userList.add(u);
			try {
				msgSender.send(new InteractionStarMessage(modelCode,userList,null));
			}catch (Exception e) {
				throw new RuntimeException("消息发送失败",e);
			}
		}
	}
	/**
	 * 保存教师
	 * @param user
	 * @throws CustomerUserException
	 */
	@Transactional
	public String saveTeacher(OrgUserModel user) throws CustomerUserException {
		//校验用户信息
    	checkUserInfo(user);
		
		// Same copy and insert-or-update logic as saveUser, but with no event, account, identity
		// or message. The returned id is the generated one on insert and the caller's id on
		// update.
		User u = new User();
		try {
			BeanUtils.copyProperties(u, user);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
		if(user.getUserId()==null || user.getUserId().equals("")) {
			u.setIsEnable(true);
			u.setCreateDate(new Date());
			userDao.addUser(u);

			return u.getUserId();
		}else {
			userDao.updateUser(u);
			return user.getUserId();
		}
	}
	
	public User getUser(String userID){
		return userDao.getUser(userID);
	}
	
	public OrgUserModel getOrgUser(String userID) {
		return userDao.getOrgUser(userID);
	}
	
	public List<User> listUser(UserQuery<User> query) {
		return userDao.listUser(query);
	}
	
	/**
	 * A null or empty array does nothing: no writes, no events and no message.
	 */
	public void deleteUser(String[] userIds){
		if(userIds!=null && userIds.length>0) {
			//软删除用户表
			for (String userId : userIds) {
				// Soft delete: a User holding only the id and a disabled flag is passed to
				// updateUser. The event is built from this same sparse object with no
				// organization, so every field except the id comes from the fresh User.
				User user =new User();
				user.setUserId(userId);
				user.setIsEnable(false);
				userDao.updateUser(user);
				OrgUserStaModel ouserSta = new OrgUserStaModel(user.getUserId(), user.getName(), user.getGender(),user.getBirthday(), null, null, 
						user.getPosition(), user.getPositionClass());
				applicationContext.publishEvent(new DataEvent<OrgUserStaModel>("user","delete",ouserSta));
			}
			
			//禁用个人账号
			AccountQuery query = new AccountQuery();
			query.setSearchUserIds(userIds);
			List<Account> listAccount = accountService.listAccount(query);
			for (Account account : listAccount) {
				// State 2 is set on every account returned for these user ids, and each one is
				// saved back one at a time.
				account.setState(2);
				accountService.saveAccount(account);
			}
			//软删除机构用户表
			orgUserFeignClient.deleteOrgUserByUserID(userIds);
			// 发送个人信息变更消息
			String modelCode ="user-delete";
			// The delete message carries one id-only User per requested id, in input order.
			List<User> userList = new ArrayList<>();
			for (String userId : userIds) {
				User u = new User();
				u.setUserId(userId);
				userList.add(u);
			}
			try {
				msgSender.send(new InteractionStarMessage(modelCode,userList,null));
			}catch (Exception e) {
				throw new RuntimeException("消息发送失败",e);
			}
		}
	}
	
	public UserQuery<OrgUserModel> listOrgUser(UserQuery<OrgUserModel> query) {
		
		// When child organizations are requested, the organization's scope code becomes a "like"
		// filter, so users in nested organizations match too.
		if(query.getSearchHasChild()!=null && query.getSearchHasChild()==1) {
			//根据机构ID查询机构 code
			String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
			query.setSearchScopeCodelike(scopeCode);
		}
		
		//查询已经在班级的学生无需显示
		if(query.getSearchNoClassID()!=null && !query.getSearchNoClassID().equals("")) {
			// For a class id, users already in that class are excluded, and the position-class
			// filter is set from the class's enter positions.
			ClassUserData classUserData = classesFeignClient.listClassUserID(query.getSearchNoClassID());
			 query.setSearchNoUserIds(classUserData.getData()); 
			 
			 ClassUserData classUserData2 = classesFeignClient.listClassEnterPosition(query.getSearchNoClassID());
			 query.setSearchPositionClass(classUserData2.getData());
		}
		
		List<OrgUserModel> listOrgUser = userDao.listOrgUser(query);
		
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// The current year is captured before the loop because the same Calendar is overwritten
		// with each user's dates below.
		int year = c.get(Calendar.YEAR);//获取年
		
		int activeNum = 0;
		
		// Account safety rows are loaded in one query for all listed accounts and grouped by
		// account id, so each user then needs only a map lookup.
		String[] accountIds = listOrgUser.stream().map(item -> item.getAccountId()).toArray(String[]::new);
		AccountSafeQuery accountSafeQuery = new AccountSafeQuery();
		accountSafeQuery.setPageSize(-1);
		accountSafeQuery.setSearchAccountIds(accountIds);
		List<AccountSafe> accountSafes = accountDao.listAccountSafe(accountSafeQuery);
		
		Map<String, List<AccountSafe>> accountSafeMap = accountSafes.stream().collect(Collectors.groupingBy(AccountSafe::getAccountID));
		
		for (OrgUserModel user : listOrgUser) {
			//判断是否有绑定手机
			user.setHasBindingMobilePhone(2);
			if(accountSafeMap.get(user.getAccountId()) != null) {
				user.setHasBindingMobilePhone(1);
			}
			//获取参加工作时间
			Date jobDate = user.getJobDate();
			if(jobDate!=null) {
				c.setTime(jobDate);
				int y = c.get(Calendar.YEAR);//获取年
				// Years of work and age are plain calendar-year differences that ignore month and
				// day, so a job start in December of last year already gives 1.
				user.setJobYear(year-y);
			}
			//获取年龄
			Date birthday = user.getBirthday();
			if(birthday!=null) {
				c.setTime(birthday);
				int g = c.get(Calendar.YEAR);
				user.setAge(year-g);
			}
			
			Integer accountState = user.getState();
			// activeNum counts only rows whose account state is exactly 1, and only within the
			// returned list.
			if(accountState != null && accountState == 1) {
				activeNum ++;
			}
		}
		query.setActiveNum(activeNum);
		query.setResultList(listOrgUser);
		
		// The organization path text is added only when asked for; it costs one extra DAO query.
		if(query.getSearchHasOrgNameTree()!=null && query.getSearchHasOrgNameTree()==1) {//层级
			getOrgNameTree(query);
		}
		
		return query;
	}

	public void addOrgUser(OrgUserModel orgUser) {
		// The organization id must be present before anything is saved. saveUser runs first so
		// that the new user id exists before the organization link is added.
		if(orgUser.getOrganizationId()==null || orgUser.getOrganizationId()=="") {
			throw new CustomerUserException("未选中机构");
		}
		saveUser(orgUser);
		
		String userId = orgUser.getUserId();
		//在机构用户关系表中插入机构与用户的关系
		orgUserFeignClient.addOrgUser(orgUser.getOrganizationId(), userId);
	}
	
	/**
	 * 校验用户信息
	 * @param u
	 * @throws CustomerUserException 
	 */
	public void checkUserInfo(OrgUserModel u) throws CustomerUserException {
		// Checks run in order, and the first one that throws stops the rest, so the save never
		// begins.
		for (UserPropertyCheck propCheck : userChecks) {
			propCheck.check(u);
		}
	}
	
	public List<OrgUserModel> listOrg(String orgCode) {
		return userDao.listOrg(orgCode);
	}
	
	/**
	 * Same scope-widening step as listOrgUser, but the admin rows are returned without any
	 * enrichment.
	 */
	public List<AdminModel> listAdminUser(UserQuery<AdminModel> query) {
		
		if(query.getSearchHasChild()!=null && query.getSearchHasChild()==1) {
			//根据机构ID查询机构 code
			String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
			query.setSearchScopeCodelike(scopeCode);
		}
		List<AdminModel> list = userDao.listAdminUser(query);
		
		return  list;
	}
	
	public List<AdminModel> listAdmin(UserQuery<AdminModel> query) {
		if(query.getSearchHasChild()!=null && query.getSearchHasChild()==1) {
			//根据机构ID查询机构 code
			String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
			query.setSearchScopeCodelike(scopeCode);
		}
		List<AdminModel> list = userDao.listAdminUser(query);
		if(list.isEmpty()) {
			return list;
		}
		//组装用id合集
		String[] userIds = new String[list.size()];
		for (int i=0; i < list.size(); i++) {
			userIds[i] = list.get(i).getUserId();
		}
		//查询角色信息和管理范围信息
		RoleUserResultModel roleUserList = roleFeignClient.listRoleUserByUserIds(userIds);
		OrgScopeResultModel listOrgScope = orgUserFeignClient.listOrgScope(userIds);
		//拼接成管理员权限信息
		for (AdminModel model : list) {
			String userId = model.getUserId();
			//确认角色信息
			for(RoleUserModel roleUser : roleUserList.getData()) {
				if(roleUser.getUserId()!=null && roleUser.getUserId().equals(userId)) {
					String roleName = model.getRoleName();
					if("".equals(roleName)) {
						model.setRoleName(roleUser.getRoleName());
					}
					else {
						model.setRoleName(roleName+","+roleUser.getRoleName());
					}
				}
			}
			//确认管理权限信息
			List<String> scopeOrgIDList = new ArrayList<>();
			// Matching scope rows build the comma-joined manageScope text and, in parallel, the
			// list of organization ids stored in scopeOrgIDs. An admin with no scope rows gets an
			// empty array.
			for(OrgScopeModel orgScope : listOrgScope.getData()) {
				if(orgScope.getUserId()!=null && orgScope.getUserId().equals(userId)) {
					String manageScope = model.getManageScope();
					if("".equals(manageScope)) {
						model.setManageScope(orgScope.getOrganizationName());
					}
					else {
						model.setManageScope(manageScope+","+orgScope.getOrganizationName());
					}
					
					scopeOrgIDList.add(orgScope.getOrganizationId());
				}
			}
			model.setScopeOrgIDs(scopeOrgIDList.toArray(new String[0]));
		}
		return list;
	}
	
	/**
	 * Applies the scope widening and returns the admin rows without role or scope enrichment.
	 */
	public List<AdminModel> listExamUser(UserQuery<AdminModel> query) {
		if(query.getSearchHasChild()!=null && query.getSearchHasChild()==1) {
			//根据机构ID查询机构 code
			String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
			query.setSearchScopeCodelike(scopeCode);
		}
		List<AdminModel> list = userDao.listAdminUser(query);
		if(list.isEmpty()) {
			return list;
		}
		//组装用id合集
		String[] userIds = new String[list.size()];
		for (int i=0; i < list.size(); i++) {
			userIds[i] = list.get(i).getUserId();
		}
		return list;
	}
	
	public void setAdmin(String[] userIds, String[] orgIds) {
		// The ADMIN identity is granted first, then the management scope over the given
		// organizations.
		identityService.addBathIdentity("ADMIN", userIds);
		orgUserFeignClient.addUserOrgScope(userIds, orgIds);
	}
	
	public void deleteAdmin(String[] userIds) {
		// Both the ADMIN identity and the scope links are removed, and only for a non-empty id
		// array.
		if(userIds!=null && userIds.length>0) {
			identityService.deleteBathIdentity("ADMIN",userIds);
			orgUserFeignClient.deleteUserOrgScope(userIds);
		}
	}
	
	public UserModel getCurrentUser(String userID){
		UserModel userModel = new UserModel();
		User user = userDao.getUser(userID);
		// An unknown user returns null. After this point any exception is logged, and the partly
		// filled model is returned instead.
		if(user == null)return null;
		try {
			BeanUtils.copyProperties(userModel, user);
			OrgUserModel orgUser = userDao.getOrgUser(userID);//所在机构
			// The organization name comes from the user's organization row; if that row is
			// missing, the exception path above returns the model without it.
			userModel.setOrganizationName(orgUser.getOrganizationName());
			
			//已经是管理员
			IdentityQuery query = new IdentityQuery();
			query.setSearchUserIds(new String[] {userID});
			query.setPageSize(-1);
			List<Identity> listIdentity = identityService.listIdentity(query);
			boolean flag = false;
			// isAdmin is set to 1 as soon as any identity of the user has code "ADMIN"; otherwise
			// it keeps the UserModel default.
			for (Identity identity : listIdentity) {
				if("ADMIN".equals(identity.getSysIdentityCode())) {
					flag = true;
					break;
				}
			}
			if(flag) {
				userModel.setIsAdmin(1);
			}
			return userModel;
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
		return userModel;
	}
	
	public List<OrgUserModel> listUserOrg(UserQuery<OrgUserModel> query) {
		if(query.getSearchHasChild()!=null && query.getSearchHasChild()==1) {
			//根据机构ID查询机构 code
			String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
			query.setSearchScopeCodelike(scopeCode);
		}
		List<OrgUserModel> listUserOrg = userDao.listUserOrg(query);
		// A null or empty DAO result is returned as is, skipping the age and org-path work.
		if(listUserOrg == null || listUserOrg.isEmpty()) {
			return listUserOrg;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int year = c.get(Calendar.YEAR);//获取年
		// Only age is derived here, using the same year-difference rule as listOrgUser, and then
		// the list form of getOrgNameTree adds the organization paths.
		listUserOrg.stream().forEach(user->{
			//获取年龄
			Date birthday = user.getBirthday();
			if(birthday!=null) {
				c.setTime(birthday);
				int g = c.get(Calendar.YEAR);
				user.setAge(year-g);
			}
		});
		listUserOrg = getOrgNameTree(listUserOrg);
		return listUserOrg;
	}

	@Override
	public List<String> listMobileNumber(List<String> mobiles) {
		//根据传入的手机号查询已注册存在的手机号列表
		if(mobiles != null && mobiles.size() > 0)
			return userDao.listMobileNumber(mobiles);
		// A null or empty input returns a new empty list without calling the DAO.
		return new ArrayList<>();
	}

	/**
	 * Unlike listUserOrg, there is no scope widening and no organization path; only ages are
	 * added.
	 */
	public List<OrgUserModel> listUserOrgAll(UserQuery<OrgUserModel> query) {
		
		List<OrgUserModel> listUserOrg = userDao.listUserOrgAll(query);
		if(listUserOrg == null || listUserOrg.isEmpty()) {
			return listUserOrg;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int year = c.get(Calendar.YEAR);//获取年
		listUserOrg.stream().forEach(user->{
			//获取年龄
			Date birthday = user.getBirthday();
			if(birthday!=null) {
				c.setTime(birthday);
				int g = c.get(Calendar.YEAR);
				user.setAge(year-g);
			}
		});
		return listUserOrg;
	}
	
	/**
	 * Works on the query's result list in place, filling orgNameTree for each row that has a scope
	 * code, and returns the same query.
	 */
	private UserQuery<OrgUserModel> getOrgNameTree(UserQuery<OrgUserModel> query) {
		List<OrgUserModel> models = query.getResultList();
		if(models != null && !models.isEmpty()) {
			List<String> codes = new ArrayList<>();
			for(int i = 0; i < models.size(); i++) {
				//获取集合中的treeValue,组合递归查询的sql
				String code = models.get(i).getScopeCode();
				if(code != null) {
					// A scope code such as "/a/b/c" loses its first character and is split on "/"
					// into segments a, b and c. Each distinct segment is collected once, in the
					// order first seen, for a single name lookup.
					String[] str = code.substring(1).split("/");
					for(int j = 0; j < str.length; j++) {
							if(!codes.contains(str[j])) {
								codes.add(str[j]);
						}
					}
				}
			}
			// One DAO call resolves names for every collected segment. Each returned row is then
			// turned into one entry of the segment-to-name map.
			List<HashMap<Integer, String>> codeAndName=userDao.listOrgNameByTreeValue(codes);
			Map<String,String> map=new HashMap<>();
			if (codeAndName != null && !codeAndName.isEmpty()) {
				for(HashMap<Integer,String> maps:codeAndName) {
					Set<Map.Entry<Integer, String>> entrys = maps.entrySet();
					String key=null;
					String value=null;
					for(Map.Entry<Integer, String> entry : entrys) {
							 if("key".equals(entry.getKey())){
								key=String.valueOf(entry.getValue());
							 }else if("value".equals(entry.getKey())){
								value=String.valueOf(entry.getValue());
							 }
					}
					map.put(key, value);
				}
					
				
			}
			//重新组合机构名称
			for(int i = 0; i < models.size(); i++) {
				String code = models.get(i).getScopeCode();
				if(code != null) {
					String[] str = code.substring(1).split("/");
					StringBuffer orgNameTree = new StringBuffer();
					// The loop starts at the second segment, so the first level is left out:
					// "/a/b/c" becomes the names of b and c joined with ">>". A one-segment code
					// gives an empty string.
					for(int j = 1; j < str.length; j++) {
							orgNameTree.append(	map.get(str[j]));
							if(j<str.length-1) {//不是同最后一个就加>>
								orgNameTree.append(">>");
							}
					}
					models.get(i).setOrgNameTree(orgNameTree.toString());
				}
			}
			return query;
		}
		return query;
		
	}
	
	/**
	 * List form of the query version above, except that a code with a single segment shows that
	 * segment's own name instead of an empty string.
	 */
	private List<OrgUserModel> getOrgNameTree(List<OrgUserModel> models) {
		if(models != null && !models.isEmpty()) {
			List<String> codes = new ArrayList<>();
			for(int i = 0; i < models.size(); i++) {
				//获取集合中的treeValue,组合递归查询的sql
				String code = models.get(i).getScopeCode();
				if(code != null) {
					String[] str = code.substring(1).split("/");
					for(int j = 0; j < str.length; j++) {
							if(!codes.contains(str[j])) {
								codes.add(str[j]);
						}
					}
				}
			}
			List<HashMap<Integer, String>> codeAndName=userDao.listOrgNameByTreeValue(codes);
			Map<String,String> map=new HashMap<>();
			if (codeAndName != null && !codeAndName.isEmpty()) {
				for(HashMap<Integer,String> maps:codeAndName) {
					Set<Map.Entry<Integer, String>> entrys = maps.entrySet();
					String key=null;
					String value=null;
					for(Map.Entry<Integer, String> entry : entrys) {
							 if("key".equals(entry.getKey())){
								key=String.valueOf(entry.getValue());
							 }else if("value".equals(entry.getKey())){
								value=String.valueOf(entry.getValue());
							 }
					}
					map.put(key, value);
				}
					
				
			}
			//重新组合机构名称
			for(int i = 0; i < models.size(); i++) {
				String code = models.get(i).getScopeCode();
				if(code != null) {
					String[] str = code.substring(1).split("/");
					StringBuffer orgNameTree = new StringBuffer();
					// Example: "/a" yields just the name of a, while "/a/b/c" still skips a and
					// yields the names of b and c joined by ">>".
					if(str.length ==1) {
						orgNameTree.append(	map.get(str[0]));
					}else {
						for(int j = 1; j < str.length; j++) {
							orgNameTree.append(	map.get(str[j]));
							if(j<str.length-1) {//不是同最后一个就加>>
								orgNameTree.append(">>");
							}
						}
					}
					models.get(i).setOrgNameTree(orgNameTree.toString());
				}
			}
			return models;
		}
		return models;
	}

	/**
	 * Training-user listing: the same scope widening and age derivation as listUserOrg, but
	 * without the organization path.
	 */
	@Override
	public List<OrgUserModel> listUserOrgByTrainUser(UserQuery<OrgUserModel> query) {
		if(query.getSearchHasChild()!=null && query.getSearchHasChild()==1) {
			//根据机构ID查询机构 code
			String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
			query.setSearchScopeCodelike(scopeCode);
		}
		List<OrgUserModel> listUserOrg = userDao.listUserOrgByTrainUser(query);
		if(listUserOrg == null || listUserOrg.isEmpty()) {
			return listUserOrg;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int year = c.get(Calendar.YEAR);//获取年
		listUserOrg.stream().forEach(user->{
			//获取年龄
			Date birthday = user.getBirthday();
			if(birthday!=null) {
				c.setTime(birthday);
				int g = c.get(Calendar.YEAR);
				user.setAge(year-g);
			}
		});
		return listUserOrg;
	}
}
