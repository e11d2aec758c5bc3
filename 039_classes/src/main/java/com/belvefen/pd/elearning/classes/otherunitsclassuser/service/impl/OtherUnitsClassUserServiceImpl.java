/*
 * Implements the enrolment service on top of the MyBatis mapper and three remote clients: the user
 * service supplies person and organisation data, the basic service supplies the position-class
 * dictionary and the workflow client starts audits. Listing runs a remote person search, then the
 * database query, then a remote fetch of person data when no search was made, and finally merges
 * person info and dictionary names into each row. Batch sign-up reads the class's existing
 * enrolments, loads the target users remotely and inserts one record for each user not yet
 * enrolled.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.dao.OtherUnitsClassUserDao;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUser;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserBean;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserPortalQuery;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserQuery;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OtherUnitsClassUserServiceImpl implements OtherUnitsClassUserService{

	@Autowired
	private OtherUnitsClassUserDao otherUnitsClassUserDao;
	
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	
	@Autowired
	private MsFsmFeignClient fsmFeignClient;
	
	@Override
	public void addOtherUnitsClassUser(OtherUnitsClassUser otherUnitsClassUser) {
	
		otherUnitsClassUserDao.addOtherUnitsClassUser(otherUnitsClassUser);
	}

	@Override
	public void updateOtherUnitsClassUser(OtherUnitsClassUser otherUnitsClassUser) {

		otherUnitsClassUserDao.updateOtherUnitsClassUser(otherUnitsClassUser);
	}

	@Override
	public void deleteOtherUnitsClassUser(String[] ids) {

		otherUnitsClassUserDao.deleteOtherUnitsClassUser(ids);
	}

	@Override
	public OtherUnitsClassUser getOtherUnitsClassUser(String classUserID) {

		return otherUnitsClassUserDao.getOtherUnitsClassUser(classUserID);
	}

	@Override
	public List<OtherUnitsClassUser> listOtherUnitsClassUser(OtherUnitsClassUserQuery otherUnitsClassUserQuery) {

		// Stays empty unless the person filters trigger the remote search; whether it is empty
		// later decides if person data must be fetched for the results.
		List<UserOrgInfo> userOrgList = new ArrayList<UserOrgInfo>();
		
		//1.通过条件找出符合的人
		if((otherUnitsClassUserQuery.getSearchName() != null && !otherUnitsClassUserQuery.getSearchName().equals(""))
		|| (otherUnitsClassUserQuery.getSearchUserName() != null && !otherUnitsClassUserQuery.getSearchUserName().equals(""))
		|| (otherUnitsClassUserQuery.getSearchOrgName() != null && !otherUnitsClassUserQuery.getSearchOrgName().equals(""))
		|| (otherUnitsClassUserQuery.getSearchPositionClass() != null && otherUnitsClassUserQuery.getSearchPositionClass().length > 0)) {
			FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(otherUnitsClassUserQuery.getSearchName(), otherUnitsClassUserQuery.getSearchUserName(), otherUnitsClassUserQuery.getSearchOrgName(), otherUnitsClassUserQuery.getSearchPositionClass());
			userOrgList = userOrgInfoData.getData();
			// No person matches the filters, so no enrolment can match either; returning here
			// skips the database and dictionary calls.
			if(userOrgList.size()==0) {
				return new ArrayList<>();
			}
			List<String> searchUserIDs = new ArrayList<>();
			for(UserOrgInfo userOrg : userOrgList) {
				searchUserIDs.add(userOrg.getUserId());
			}
			//2.按找到的人员限定查询
			otherUnitsClassUserQuery.setSearchUserIDs(searchUserIDs.toArray(new String[] {}));
		}
		
		//3.获取符合人的选课情况
		List<OtherUnitsClassUser> resultList = otherUnitsClassUserDao.listOtherUnitsClassUser(otherUnitsClassUserQuery);
		
		// userOrgList is empty here only when no person filter was given, since a search that
		// finds nobody has already returned; person data is then fetched by the user ids of the
		// rows found.
		if(!resultList.isEmpty() && userOrgList.isEmpty()) {
			List<String> searchUserIDs = new ArrayList<>();
			for(OtherUnitsClassUser classUser : resultList) {
				searchUserIDs.add(classUser.getUserID());
			}
			UserQuery userQuery = new UserQuery<>();
			userQuery.setSearchUserIds(searchUserIDs.toArray(new String[] {}));
			FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrgFeign(userQuery);
			userOrgList = userOrgInfoData.getData();
		}
		
		// The position-class dictionary is fetched on every call that gets this far, even when
		// resultList is empty.
		FeignListDate<Dict> dictData = msBasicFeignClient.listDict("1", -1);
		List<Dict> dictList = dictData.getData();
		//4.合并
		for(OtherUnitsClassUser otherUser : resultList) {
			// There is no break, so if two entries share a user id the last one wins; all rows of
			// one user get the same UserOrgInfo instance.
			for(UserOrgInfo userInfo : userOrgList) {
				if(otherUser.getUserID().equals(userInfo.getUserId())) {
					otherUser.setUserInfo(userInfo);
				}
			}
			// Must run after setUserInfo because the name is stored inside userInfo. For a row
			// with positionClass "A", the first dictionary entry with code "A" supplies
			// positionClassName and ends the search.
			for(Dict dict : dictList) {
				if(dict.getDictCode().equals(otherUser.getPositionClass())) {
					otherUser.setPositionClassName(dict.getDictName());
					break;
				}
			}
		}
		
		return resultList;
	}

	@Override
	public void batchSignUp(OtherUnitsClassUserQuery classUser, String userID, String userName, String roles) {
		List<String> userIds = new ArrayList<String>();
		OtherUnitsClassUserQuery query = new OtherUnitsClassUserQuery();
		// The class id falls back to searchNoClassID when classID is null; each inserted record
		// uses the same choice.
		query.setSearchClassID(classUser.getClassID()!=null?classUser.getClassID():classUser.getSearchNoClassID());
		//已有报名人员
		List<OtherUnitsClassUser> list = otherUnitsClassUserDao.listOtherUnitsClassUser(query);
		if(list != null && !list.isEmpty()) {
			userIds = list.stream().map(OtherUnitsClassUser::getUserID).collect(Collectors.toList());
		}
		
		//获取用户信息
		List<UserOrgInfo> userList = new ArrayList<UserOrgInfo>();
		UserQuery userQuery = new UserQuery<>();
		if(classUser.getUserIds() != null && classUser.getUserIds().length > 0) {//勾选报名
			userQuery.setSearchUserIds(classUser.getUserIds());
			userList = msOuserFeignClient.listUserOrgFeign(userQuery).getData();
		}else {
			userQuery.setSearchOrgId(classUser.getSearchOrgId());
			userList = msOuserFeignClient.listUserOrgFeign(userQuery).getData();
		}
		
		//插入报名数据
		for(UserOrgInfo user : userList) {
			//去除已添加数据
			if(userIds != null && !userIds.isEmpty() && userIds.contains(user.getUserId())) {
				// Example: with existing enrolments {u1} and selected users {u1, u2}, only u2 gets
				// a new record.
				continue;
			}
			OtherUnitsClassUser cu = new OtherUnitsClassUser();
			cu.setClassID(classUser.getClassID()!=null?classUser.getClassID():classUser.getSearchNoClassID());
			cu.setUserID(user.getUserId());
			cu.setDeptID(user.getDeptID());
			cu.setPositionClass(user.getPositionClass());
			//管理员审核,外来常委及以上领导直接审核
			cu.setAuditState((roles.contains(OtherUnitsClassUser.LEVEL_ONE)||OtherUnitsClassUser.LEVEL_SUPER.equals(roles))?OtherUnitsClassUser.STATE_CLASS_USER_AUDIT_Y:OtherUnitsClassUser.STATE_CLASS_USER_AUDIT_INIT);
			// The audit state set above is 1 (approved) when roles contain LEVEL_ONE or equal
			// LEVEL_SUPER, and 3 otherwise; new records start with no class hours.
			cu.setClassHour(0.0);
			this.addOtherUnitsClassUser(cu);
			//启动审核流程
			if(!roles.contains(OtherUnitsClassUser.LEVEL_ONE) && !OtherUnitsClassUser.LEVEL_SUPER.equals(roles)) {
				// This condition is the exact negation of the approval test, so only records left
				// in state 3 get a workflow instance, keyed by the record's classUserID and
				// started with the caller's id, name and roles.
				fsmFeignClient.fsmInstance("otheruseraudit", cu.getClassUserID(), "人员审核", userID, userName, roles);
			}
		}
	}

	@Override
	public List<OtherUnitsClassUserBean> listOtherUnitsClass(OtherUnitsClassUserPortalQuery<OtherUnitsClassUserBean> query) {
		return otherUnitsClassUserDao.listOtherUnitsClass(query);
	}

}
