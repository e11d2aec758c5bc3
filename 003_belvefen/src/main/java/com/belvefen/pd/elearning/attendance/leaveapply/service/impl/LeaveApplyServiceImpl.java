/*
 * Leave-application service that passes plain CRUD calls through to LeaveApplyDao and, in
 * getNextRole, works out which role a new application goes to next. getNextRole makes two remote
 * calls through MsClassFeignClient: one for the user's group memberships and one for the class
 * members holding the role at ROLE_LIST index 2. It folds the answers into two flags and picks a
 * role from them.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.service.impl;

import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.ClassUserRole;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.GroupUser;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.MsClassFeignClient;
import com.belvefen.pd.elearning.attendance.leaveapply.dao.LeaveApplyDao;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyQuery;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeaveApplyServiceImpl implements LeaveApplyService {
	@Autowired
	private LeaveApplyDao leaveApplyDao;
	@Autowired
	private MsClassFeignClient myclassFeignClient;

	@Override
	public void addLeaveApply(LeaveApply leaveApply) {
		leaveApplyDao.addLeaveApply(leaveApply);
	}

	@Override
	public void updateLeaveApply(LeaveApply leaveApply) {
		leaveApplyDao.updateLeaveApply(leaveApply);
	}

	@Override
	public void deleteLeaveApply(String[] ids) {
		leaveApplyDao.deleteLeaveApply(ids);

	}

	@Override
	public LeaveApply getLeaveApply(String id) {
		return leaveApplyDao.getLeaveApply(id);
	}

	@Override
	public List<LeaveApply> listLeaveApply(LeaveApplyQuery query) {
		return leaveApplyDao.listLeaveApply(query);
	}

	@Override
	public void updateUserApply(LeaveApply leaveApply) {
		leaveApplyDao.updateUserApply(leaveApply);
	}

	/**
	 * Returns a ROLE_LIST entry, or startRole itself. If any argument is null it skips both remote
	 * lookups and returns the role at index 1. isGroup can only become true when startRole is the
	 * index-1 role; for any other start role it stays false. The branches cover all four flag
	 * combinations; for example, a user in no group with no index-2 role holder in the class gets
	 * index 3.
	 */
	@Override
	public String getNextRole(String startRole, String classID, String userID) {
		if (startRole == null || classID == null || userID == null) {
			return LeaveApply.ROLE_LIST.get(1);
		} else {
			Boolean isGroup = false;
			Boolean isInspect = false;
			// 只有起始角色为班级学员时才判断小组的情况
			if (LeaveApply.ROLE_LIST.get(1).equals(startRole)) {
				// 用户不在任何小组中,或本人是小组长时,isGroup为true
				List<GroupUser> userList = myclassFeignClient.trainingUserByUserID(userID, classID).getData();
				// A null or empty group list counts the same as being a leader. When the list is
				// not empty, a matching entry needs both the leader flag and this userID.
				if (userList != null && userList.size() != 0) {
					for (GroupUser groupUser : userList) {
						if (groupUser.getIsGrpLeader() == GroupUser.GRPLEADER_YES.intValue()
								&& userID.equals(groupUser.getUserID())) {
							isGroup = true;
							break;
						}
					}
				} else {
					isGroup = true;
				}
			}

			// 班级中没有该角色人员,或本人具有该角色时,isInspect为true
			List<ClassUserRole> classRoleList = myclassFeignClient.getRoleUserID(-1, classID,
					LeaveApply.ROLE_LIST.get(2)).getData();
			// The -1 passed above is handed to the remote call unchanged. An empty result means
			// nobody in the class holds the index-2 role, so that step is treated as already
			// satisfied.
			if (classRoleList != null && !classRoleList.isEmpty()) {
				for (ClassUserRole role : classRoleList) {
					if (role.getUserID() != null && role.getUserID().equals(userID)) {
						isInspect = true;
						break;
					}
				}
			} else {
				isInspect = true;
			}
			if (isGroup && isInspect) {
				return LeaveApply.ROLE_LIST.get(3);
			} else if (!isGroup && isInspect && LeaveApply.ROLE_LIST.get(1).equals(startRole)) {
				return LeaveApply.ROLE_LIST.get(1);
			} else if (!isGroup && isInspect && !LeaveApply.ROLE_LIST.get(1).equals(startRole)) {
				return LeaveApply.ROLE_LIST.get(3);
			} else if (isGroup && !isInspect) {
				return LeaveApply.ROLE_LIST.get(2);
			} else if (!isGroup && !isInspect) {
				return startRole;
			}
		}
		return null;
	}

}
