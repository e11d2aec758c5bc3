package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.belvefen.kcloud.core.locale.LocaleFieldItemHistory;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.AdminModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * This is the service contract for user records, admins, organization-user listings, meeting IDs,
 * field history, message counts and points.
 */
public interface UserService {

	/**
	 * This throws CustomerUserException when the model fails the checks. saveUser and saveTeacher
	 * declare the same exception.
	 */
	public void checkUserInfo(OrgUserModel orgUserModel) throws CustomerUserException;
	public void saveUser(OrgUserModel orgUserModel) throws CustomerUserException;
	public void updateToken(String[] userIds);
	/**
	 * Unlike saveUser, this returns a String.
	 */
	public String saveTeacher(OrgUserModel orgUserModel) throws CustomerUserException;
	public User getUser(String userId);
	void updateUser(User user);
	public OrgUserModel getOrgUser(String userId);
	public List<User> listUser(UserQuery<User> query);
	public List<User> listUserByName(UserQuery<User> query);
	public void deleteUser(String[] userIds);

	/**
	 * This returns a UserQuery, so the result comes back on the query object passed in.
	 */
	public UserQuery<OrgUserModel> listOrgUser(UserQuery<OrgUserModel> query);
	public void addOrgUser(OrgUserModel orgUserModel);

	public List<OrgUserModel> listOrg(String ownerOrgId);

	public List<AdminModel> listAdmin(UserQuery<AdminModel> query);
	public List<AdminModel> listExamUser(UserQuery<AdminModel> query);
	public List<AdminModel> listAdminUser(UserQuery<AdminModel> query);
	/**
	 * The userIds and positionSyncCodes arrays are passed side by side.
	 */
	public void setAdmin(String[] userIds, String[] positionSyncCodes);
	public void deleteAdmin(String[] userIds);

	public UserModel getCurrentUser(String userID);
	/**
	 * Each of these four organization-user listings takes the same query type. Each trailing tag
	 * names the variant the method handles.
	 */
	public List<OrgUserModel> listUserOrg(UserQuery<OrgUserModel> query);//sub_status
	public List<OrgUserModel> listUserOrgs(UserQuery<OrgUserModel> query);//check_user_system
	public List<OrgUserModel> listUserOrgAll(UserQuery<OrgUserModel> query);//check_user_oldhrs
	public List<OrgUserModel> listUserOrgByTrainUser(UserQuery<OrgUserModel> query);//check_user_hrtrain

	public List<String> listMobileNumber(List<String> mobileNumbers);

	/**
	 * 通过用户ID获取珠穆朗码云会议ID（zpk）
	 *
	 * @param userId    用户id
	 * @return
	 */
	public String getUserZpk(String userId);
	/**
	 * 保存用户的ID到中台，添加会议
	 *
	 * @param userId   用户ID
	 */
	public void crtMeetingUser(String userId);

	/**
	 * zhumu接口
	 * @param url
	 * @param params
	 * @return
	 */
	public String apiMeeting(String url, @RequestBody Map<String, String> params) throws IOException;

	/**
	 * This returns a map, unlike getUserZpk, which returns a single String.
	 */
	public Map<String, String> getUserZcode(String userId);

	public List<User> listZhumuUser(String[] userId);

	/**
	 * 通过邮箱获取 zcode
	 * @param email 用户邮箱
	 * @return
	 */
	public String getZcodeByEmail(String email);

	/**
	 * 通过邮箱获取用户信息
	 * @param email 用户邮箱
	 * @return
	 */
	public User getUserByZcodeEmail(String email);

	/**
	 * 更新用户的消息id
	 * @param userId 用户id
	 * @param newsIds 消息
	 */
	public void updateNewsIds(String userId ,String newsIds);
	/**
	 * 新增历史
	 * @param localeFieldItemHistories
	 */
	void addFieldItemHistory(List<LocaleFieldItemHistory> localeFieldItemHistories);

	/**
	 * 删除多语言中字段项历史值 并新增历史
	 * @param ownerType
	 * @param ownerId
	 * @param fieldCode
	 * @param itemCode
	 * @param oldValue
	 */
	void delFieldItemHistory(String ownerType, String ownerId, String fieldCode, String itemCode,String oldValue);

	/**
	 * 删除项
	 * @param ownerType
	 * @param ownerId
	 * @param fieldCode
	 * @param itemCode
	 * @param oldValue
	 */
	void delFieldItem(String ownerType, String ownerId, String fieldCode, String itemCode,String oldValue);

	/**
	 * 查询历史记录
	 * @param ownerType
	 * @param ownerId
	 * @param fieldCode
	 * @param itemCode
	 */
	List<LocaleFieldItemHistory>  listFieldItemHistory(String ownerType, String ownerId, String fieldCode,String itemCode);

	/**
	 * 更新朋友名称
	 * @param friendName
	 */
	public void updateFriendName(FriendName friendName);

	/**
	 * 获取用户的积分，加密
	 * @param userIds
	 */
	public void updateAes(String[] userIds) throws Exception;

	/**
	 *  新增融云消息统计
	 * @param userId
	 * @param msgType
	 * @param msgNum
	 */
	public void saveRongCloudUserMsg(String userId,String msgType,String msgNum);

	/**
	 * 获取到需要加积分的人员
	 * @param msgType
	 * @return
	 */
	public List<RongCloudUserMsg> getRongCloudPoints(String msgType);

	/**
	 * 是否更新了积分
	 * @param userId
	 * @param msgType
	 * @return
	 */
	public boolean isUpdatePoints(String userId,String msgType);

	/**
	 * 获取消息记录
	 * @param userId
	 * @param msgType
	 * @return
	 */
	public List<RongCloudUserMsg> getRongCloudPointsByUserId(String userId, String msgType);
}
