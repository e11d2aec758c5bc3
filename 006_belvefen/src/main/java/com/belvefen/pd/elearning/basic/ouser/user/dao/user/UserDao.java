/*
 * MyBatis generates this mapper's implementation and binds each method to the mapped statement of
 * the same name, so the declared return type decides how result rows are mapped. Arguments tagged
 * with @Param are reachable in those statements by that name, such as query for the UserQuery
 * filters, while a lone untagged argument is reached directly. Besides user rows, it reads and
 * writes login lookups, sso login records, localized field history, friend names and message-point
 * records. AbstractBindingService uses updateUser and updateUserPhone to copy bound mobile numbers
 * and emails onto users.
 */
package com.belvefen.pd.elearning.basic.ouser.user.dao.user;

import com.belvefen.kcloud.core.locale.LocaleFieldItemHistory;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.FriendName;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUser;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.RongCloudUserMsg;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.SsoLogin;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.ZoomLog;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.AdminModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;

import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserDao {

    /**
     * 新增用户
     * @param user
     */
    void addUser(User user);

    /**
     * 修改用户信息
     * @param user
     */
    void updateUser(User user);

    /**
     * 按id获取一个用户
     * @return
     * @param userId
     */
    User getUser(String userId);

    OrgUserModel getOrgUser(String userId);

    List<User> listUser(@Param("query") UserQuery<User> query);

    List<User> listUserByName(@Param("query") UserQuery<User> query);

    List<OrgUserModel> listOrgUser(@Param("query") UserQuery<OrgUserModel> query);

    /**
     * Each getLoginUserBy method returns a single LoginUser, so MyBatis returns null when nothing
     * matches and throws TooManyResultsException if the statement yields more than one row.
     */
    LoginUser getLoginUserByUserName(@Param("userName") String userName);

    /**
    *根据手机号查询用户
    */
    LoginUser getLoginUserBySafeMobile(@Param("mobile") String mobile);

    /**
    *根据邮箱查询用户
    */
    LoginUser getLoginUserByEmail(@Param("email") String email);

    List<OrgUserModel> listOrg(@Param("orgCode") String orgCode);

    List<AdminModel> listAdminUser(@Param("query") UserQuery<AdminModel> query);

    String getOrgScopeCode(@Param("orgId") String orgId);

    List<OrgUserModel> listUserOrg(@Param("query") UserQuery<OrgUserModel> query);

    List<OrgUserModel> listUserOrgs(@Param("query") UserQuery<OrgUserModel> query);
    
    List<OrgUserModel> listUserOrgAll(@Param("query") UserQuery<OrgUserModel> query);

    List<OrgUserModel> listUserOrgByTrainUser(@Param("query") UserQuery<OrgUserModel> query);

    /**
     * The untagged List argument is exposed to the statement under MyBatis's default collection
     * name rather than as userIDs; the same holds for listOrgNameByTreeValue.
     */
    List<String> listMobileNumber(List<String> userIDs);

    /**
     * AbstractBindingService.unbindPhone calls this rather than updateUser when it stores a user
     * whose mobile number is null.
     */
    void updateUserPhone(User user);

    List<HashMap<Integer, String>> listOrgNameByTreeValue(List<String> treeValues);

    /**
     * Matches on wxAppid and wxOpenid together and returns null when no row matches.
     */
    LoginUser getUserByWxOpenid(@Param("wxAppid") String wxAppid, @Param("wxOpenid") String wxOpenid);

    void saveSsoLoginOa(SsoLogin ssoLogin);

    void updateSsoLoginOa(SsoLogin ssoLogin);

    SsoLogin findSsoLoginOa(String id);

    void updateRongToken(@Param("userID") String userID,@Param("token") String token);

    User getUserByZcodeEmail(@Param("zcodeEmail") String zcodeEmail);

    /**
     * Writes the whole itemList in one call; the tagged name itemList is what the statement
     * iterates over.
     */
    void addFieldItemHistory(@Param("itemList") List<LocaleFieldItemHistory> itemList);

    /**
     * delFieldItemHistory and delFieldItem take the same five keys, with language and country kept
     * separate, whereas listFieldItemHistory below takes them combined as one languageCountry
     * value.
     */
    void delFieldItemHistory(@Param("tableName") String tableName, @Param("fieldName") String fieldName,  @Param("primaryKey") String primaryKey,@Param("language") String language,@Param("country") String country);

    void delFieldItem(@Param("tableName") String tableName, @Param("fieldName") String fieldName,  @Param("primaryKey") String primaryKey,@Param("language") String language,@Param("country") String country);

    List<LocaleFieldItemHistory> listFieldItemHistory(@Param("tableName") String tableName, @Param("fieldName") String fieldName,  @Param("primaryKey") String primaryKey,@Param("languageCountry") String languageCountry);

    void updateNewsIds(@Param("userId") String userId, @Param("newsId") String newsId);

    void addZoomLog(ZoomLog zoomLog);

    void addFriendName(FriendName friendName);

    FriendName getFriendName(@Param("userID") String userID, @Param("friendID") String friendID);

    void updateFriendName(@Param("id") String id, @Param("name") String name);

    void saveRongCloudUserMsg(@Param("userId") String userId, @Param("msgDate") String msgDate, @Param("msgTimestamp") String msgTimestamp);

    List<RongCloudUserMsg> getRongCloudPoints(@Param("msgDate") String msgDate);

    /**
     * Returns a boxed Integer, which is null when the statement yields no row, so callers that
     * unbox it must check for null first.
     */
    Integer isUpdatePoints(@Param("date") String date,@Param("userId") String userId);

    List<RongCloudUserMsg> getRongCloudPointsByUserId(@Param("msgDate") String msgDate,@Param("userId") String userId);

    /** The user with this staff number (GH). */
    User getUserByGh(@Param("gh") String gh);

    /** The organisation with this name. */
    Organization getOrg(@Param("orgName") String orgName);
}
