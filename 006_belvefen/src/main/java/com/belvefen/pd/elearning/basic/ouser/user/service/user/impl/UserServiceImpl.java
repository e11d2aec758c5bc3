/*
 * Manages user records for the platform. It creates and updates users together with their login
 * account, email binding and identity, soft-deletes users, and lists users with values derived at
 * read time such as age, years of service, decrypted phone numbers and org name paths. It also
 * provisions meeting-service accounts and records chat messages for daily points. Writes go
 * through UserDao and AccountDao, then publish a DataEvent through the Spring application context
 * and send an InteractionStarMessage so other modules see the change. Org membership, roles and
 * class data come from the Feign clients, and meeting credentials are read from the "meeting_api"
 * dictionary on every call.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl;

import com.belvefen.kcloud.core.event.DataEvent;
import com.belvefen.kcloud.core.locale.LocaleFieldItemHistory;
import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.exception.ResultException;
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
import com.belvefen.pd.elearning.basic.ouser.user.service.account.BindingType;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.Identity;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.FriendName;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.RongCloudUserMsg;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserPropertyCheck;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.ZoomLog;
import com.belvefen.pd.elearning.basic.ouser.user.utils.MeetingApiUtil;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.AdminModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgScopeModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgScopeResultModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserStaModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.RoleUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.RoleUserResultModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.UserModel;
import com.belvefen.pd.elearning.basic.utils.AESUtilNew;
import com.belvefen.pd.elearning.basic.utils.DateUtil;
import com.belvefen.pd.elearning.basic.utils.ImageUrlProperties;
import com.belvefen.pd.elearning.basic.utils.RongHttpClient;

import io.rong.models.SdkHttpResult;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Spring singleton service. It receives its ApplicationContext through ApplicationContextAware
 * before any method that publishes a DataEvent runs.
 */
@Service
public class UserServiceImpl implements UserService, ApplicationContextAware{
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
     * Spring injects every UserPropertyCheck bean. checkUserInfo runs them in list order, and any
     * one of them can reject a model by throwing.
     */
    @Autowired
    private List<UserPropertyCheck> userChecks;

    @Autowired
    private ClassesFeignClient classesFeignClient;

    @Autowired
    private InteractionStarMessageSender msgSender;

    /**
     * Set once by setApplicationContext. It is used only to publish the user add, update and
     * delete DataEvents.
     */
    private ApplicationContext applicationContext;

    @Autowired
    private ImageUrlProperties imageUrlProperties;

    @Autowired
    private DictService dictService;

    private Log logger = LogFactory.getLog(this.getClass());

    /**
     * apiMeeting checks the url with equals against this constant to decide whether to add the
     * default password field, so callers must pass this exact constant.
     */
    private static final String UPDATE_PWD_URL = "https://api.zhumu.me/v3/user/updatepassword/";

    private static final String GET_ZPK_URL = "https://api.zhumu.me/v3/user/getzpk";

    private static final String CREATE_USER_URL = "https://api.zhumu.me/v3/user/create/";

    private static final String GET_USER_URL = "https://api.zhumu.me/v3/user/get";

    /**
     * listZhumuUser appends this suffix to a user's login name to build the email used for the
     * user's meeting account.
     */
    private static final String DOMAIN_NAME = "@meeting.example";

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    @Transactional
    public void saveUser(OrgUserModel user) throws CustomerUserException {
        checkUserInfo(user);
        User u = new User();
        try {
            // Commons BeanUtils takes the destination first. A copy failure is only logged, so u
            // may be only partly filled when the DAO writes it.
            BeanUtils.copyProperties(u, user);
        } catch (Exception e) {
            logger.info(e.getMessage());
        } //更新用户
        if (user.getUserId() != null && !user.getUserId().equals("")) {
            //更新用户信息
            userDao.updateUser(u);
            // Keeps the email binding in step with the user's email, but only when an email was
            // given. Only the first account found for the user is touched.
            if(!StringUtils.isEmpty(u.getEmail())){
                AccountQuery query = new  AccountQuery();
                query.setSearchUserIds(new String[]{user.getUserId()});
                List<Account> listAccount = accountService.listAccount(query);
                if(listAccount.size() > 0){
                    Account a = listAccount.get(0);
                    // If an EMAIL binding already exists, the update object carries only the
                    // account id and the new address. Otherwise a new EMAIL binding row is added.
                    AccountSafe as = accountDao.getAccountSafe(a.getAccountId(), BindingType.EMAIL.name());
                    if(as != null){
                        AccountSafe accountSafe = new AccountSafe();
                        accountSafe.setAccountID(a.getAccountId());
                        accountSafe.setBindAccount(u.getEmail());
                        accountDao.updateAccountSafe(accountSafe);
                    }else{

                        AccountSafe accountSafe = new AccountSafe();
                        accountSafe.setAccountID(a.getAccountId());
                        accountSafe.setBindType(BindingType.EMAIL.name());
                        accountSafe.setBindAccount(u.getEmail());
                        accountDao.addAccountSafe(accountSafe);
                    }
                }


            }

            OrgUserStaModel ouserSta = new OrgUserStaModel(user.getUserId(), user.getName(),
                    user.getGender(), user.getBirthday(), user.getOrganizationId(),
                    user.getOrganizationName(), user.getPosition(), user.getPositionClass());
            // The event carries a snapshot of the org-related fields, built from the incoming
            // model rather than the stored row.
            applicationContext.publishEvent(new DataEvent("user", "update",ouserSta));

            String modelCode = "user-update";
            List<User> userList = new ArrayList<User>();
            userList.add(u);

            // Wrapping the failure in an unchecked exception makes the surrounding @Transactional
            // roll back under Spring's default rule, so the DAO writes above are undone when they
            // take part in that transaction.
            try {
                msgSender.send(new InteractionStarMessage(modelCode, userList, null));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败",e);
            }

            // The stored row is reloaded to read rongToken. The chat profile is refreshed only for
            // users who already hold a token, so updating a user never creates a token.
            User info = getUser(user.getUserId());

            if(null != info.getRongToken() && !info.getRongToken().equals("")){
                updateToken(new String[]{user.getUserId()});
            }

        } else { //新增用户
            //保存用户
            u.setIsEnable(true);
            // A new user is always enabled and stamped with the current time. userType falls back
            // to 1 when it was not supplied (null).
            u.setCreateDate(new Date());
            if(StringUtils.isEmpty(u.getUserType())){
                u.setUserType(1);
            }

            // addUser fills the generated id into u. The id is copied back into the model so
            // callers such as addOrgUser can read it after the call.
            userDao.addUser(u);
            String userId = u.getUserId();
            user.setUserId(userId);

            OrgUserStaModel ouserSta = new OrgUserStaModel(user.getUserId(), user.getName(),
                    user.getGender(), user.getBirthday(), user.getOrganizationId(),
                    user.getOrganizationName(), user.getPosition(), user.getPositionClass());
            applicationContext.publishEvent(new DataEvent("user", "add",ouserSta));

            //保存账号
            Account account = user.getAccount();
            account.setUserId(userId);
            account.setUserName(user.getUserName());
            if (user.getPasswd() != null && !"".equals(user.getPasswd().trim())) {
                account.setPasswd(user.getPasswd().trim());
            }
            if(user.getLoginWay() != null){
                account.setLoginWay(user.getLoginWay());
            }
            accountService.saveAccount(account);

            // The account id read here is the one saveAccount assigned. The email binding is
            // created only when the model has an email.
            if(!StringUtils.isEmpty(user.getEmail())){
                AccountSafe accountSafe = new AccountSafe();
                accountSafe.setAccountID(account.getAccountId());
                accountSafe.setBindType(BindingType.EMAIL.name());
                accountSafe.setBindAccount(user.getEmail());
                accountDao.addAccountSafe(accountSafe);
            }
            //保存身份
            Identity identity = new Identity();
            identity.setUserId(userId);
            String sysIdentityCode = user.getSysIdentityCode();
            if(sysIdentityCode != null && sysIdentityCode != ""){
                if(Identity.IDENTITY_CODES.contains(sysIdentityCode)){
                    identity.setSysIdentityCode(sysIdentityCode);
                }else{
                    identity.setSysIdentityCode("USER");
                }
            }else {
                identity.setSysIdentityCode("USER");
            }
            identityService.saveIdentity(identity);
            String modelCode = "user-add";
            List<User> userList = new ArrayList<User>();
            userList.add(u);

            try {
                msgSender.send(new InteractionStarMessage(modelCode, userList, null));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败",e);
            }
        }
    }

    @Override
    public void updateToken(String[] userIds){
        UserQuery<User> query = new UserQuery<>();
        query.setSearchUserIds(userIds);
        // Page size -1 is used wherever this service wants every match rather than one page.
        query.setPageSize(-1);
        List<User> users = userDao.listUser(query);
        // 用户id、用户名称、用户头像
        for(User user : users){
            String image = user.getHeadImg();
            String userId = user.getUserId();
            try{
                String imageUrl = null;
                if(StringUtils.hasText(image)){
                    // With a configured prefix P and image id abc this gives
                    // P/api-file/portal/file/stream/abc?origin=true. Users without a head image
                    // are sent a null URL.
                    imageUrl = imageUrlProperties.getPrefix() + "/api-file/portal/file/stream/{imageID}?origin=true".replace("{imageID}",image);
                }
                // The display name has the form original(name). For example, originalName A and
                // name B give A(B).
                String ename = user.getOriginalName() + "(" + user.getName() + ")";
                SdkHttpResult token = RongHttpClient.getToken(userId,ename,imageUrl);
                // Only an HTTP 200 reply is parsed. Its JSON "token" field becomes the stored
                // rongToken; any other status is logged and the refresh below still runs.
                if(200 == token.getHttpCode()){
                    String result = token.getResult();
                    JSONObject jo = JSONObject.fromObject(result);
                    userDao.updateRongToken(userId,jo.get("token").toString());
                }else {
                    logger.error("userId: " + userId+", get token error, " + token.getResult());
                }

                // refreshUser pushes the same name and portrait again. Only failures are logged.
                token = RongHttpClient.refreshUser(userId,ename, imageUrl);
                if(200 == token.getHttpCode()){

                }else {
                    logger.error("userId: " + userId+", refreshUser error, " + token.getResult());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    @Transactional
    public String saveTeacher(OrgUserModel user) throws CustomerUserException {
        checkUserInfo(user);
        User u = new User();
        try {
            BeanUtils.copyProperties(u, user);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
        if (user.getUserId() != null && !user.getUserId().equals("")) {
            userDao.updateUser(u); //更新用户信息
            return user.getUserId();
        }else{
            u.setIsEnable(true);
            u.setCreateDate(new Date());
            userDao.addUser(u);
        }
        return u.getUserId();
    }

    @Override
    public User getUser(String userId) {
        return userDao.getUser(userId);
    }

    /** Changes the given fields of the user. */
    @Override
    public void updateUser(User user) {
        userDao.updateUser(user);
    }

    @Override
    public OrgUserModel getOrgUser(String userId) {
        return userDao.getOrgUser(userId);
    }

    @Override
    public List<User> listUser(UserQuery<User> query) {
        return userDao.listUser(query);
    }

    @Override
    public List<User> listUserByName(UserQuery<User> query){
        return userDao.listUserByName(query);
    }

    @Override
    public void deleteUser(String[] userIds) {
        if (userIds != null && userIds.length > 0) {
            for(String userId : userIds){
                // 1、修改用户状态
                User user = new User();
                user.setUserId(userId);
                user.setIsEnable(false);
                userDao.updateUser(user);

                OrgUserStaModel ouserSta = new OrgUserStaModel(user.getUserId(), user.getName(),
                        user.getGender(), user.getBirthday(), null,
                        null, user.getPosition(), user.getPositionClass());
                applicationContext.publishEvent(new DataEvent("user", "delete",ouserSta));
            }
            // 2、修改账号状态
            AccountQuery query = new  AccountQuery();
            query.setSearchUserIds(userIds);
            List<Account> listAccount = accountService.listAccount(query);
            for(Account account : listAccount){
                // Accounts are saved back one by one with state 2 rather than being removed.
                account.setState(2);
                accountService.saveAccount(account);
            }
            // 3、修改用户组织信息状态
            orgUserFeignClient.deleteOrgUserByUserID(userIds);

            String modelCode = "user-delete";
            // The message carries User objects holding only the ids, because the rows are not
            // reloaded.
            List<User> userList = new ArrayList<User>();
            for(String userId : userIds){
                User u = new User();
                u.setUserId(userId);
                userList.add(u);
            }

            try {
                msgSender.send(new InteractionStarMessage(modelCode, userList, null));
            } catch (Exception e) {
                throw new RuntimeException("消息发送失败",e);
            }
        }
    }

    @Override
    public UserQuery<OrgUserModel> listOrgUser(UserQuery<OrgUserModel> query) {
        AESUtilNew aes = new AESUtilNew();
        // 如果有子级 查找当前机构
        if(query.getSearchHasChild() != null && query.getSearchHasChild() == 1){
            String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
            query.setSearchScopeCodelike(scopeCode);
        }

        if(query.getSearchNoClassID() != null && !query.getSearchNoClassID().equals("")){
            // For a class filter, users already in the class are excluded, and the position
            // classes are limited to those the classes client returns for that class.
            ClassUserData classUserData = classesFeignClient.listClassUserID(query.getSearchNoClassID());
            query.setSearchNoUserIds(classUserData.getData());

            classUserData = classesFeignClient.listClassEnterPosition(query.getSearchNoClassID());
            query.setSearchPositionClass(classUserData.getData());
        }
        // Date ranges are widened to whole days: the start is set to 00:00:00.000 and the end to
        // 23:59:59.999. A parse error is printed and leaves that bound unset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(query.getSearchBirthdayRange() != null){
            try {
                if (query.getSearchBirthdayRange().length > 0 && !StringUtils.isEmpty(query.getSearchBirthdayRange()[0])) {
                    query.setSearchBirthdayStart(DateUtil.changeDate0H0m0s0ms(sdf.parse(query.getSearchBirthdayRange()[0])));
                }
                //设为当天的结束时间
                if (query.getSearchBirthdayRange().length > 1 && !StringUtils.isEmpty(query.getSearchBirthdayRange()[1])) {
                    query.setSearchBirthdayEnd(DateUtil.changeDate23H59m59s999ms(sdf.parse(query.getSearchBirthdayRange()[1])));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Create and active-time ranges arrive as "start,end" strings. A value such as ",d2" sets
        // only the end bound, and "d1" alone sets only the start.
        if(!StringUtils.isEmpty(query.getSearchCreateDateRange())){
            String[] searchCreateDateRange = query.getSearchCreateDateRange().split(",");
            try {
                if(searchCreateDateRange.length > 0 && !StringUtils.isEmpty(searchCreateDateRange[0])){
                    query.setSearchCreateDateStart(DateUtil.changeDate0H0m0s0ms(sdf.parse(searchCreateDateRange[0])));
                }
                if(searchCreateDateRange.length > 1 && !StringUtils.isEmpty(searchCreateDateRange[1])){
                    query.setSearchCreateDateEnd(DateUtil.changeDate23H59m59s999ms(sdf.parse(searchCreateDateRange[1])));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(!StringUtils.isEmpty(query.getSearchActiveTimeRange())){
            String[] searchActiveTimeRange = query.getSearchActiveTimeRange().split(",");
            try {
                if(searchActiveTimeRange.length > 0 && !StringUtils.isEmpty(searchActiveTimeRange[0])){
                    query.setSearchActiveTimeStart(DateUtil.changeDate0H0m0s0ms(sdf.parse(searchActiveTimeRange[0])));
                }
                if(searchActiveTimeRange.length > 1 && !StringUtils.isEmpty(searchActiveTimeRange[1])){
                    query.setSearchActiveTimeEnd(DateUtil.changeDate23H59m59s999ms(sdf.parse(searchActiveTimeRange[1])));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        List<OrgUserModel> listOrgUser = userDao.listOrgUser(query);

        // 当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        int activeNum = 0;

        //遍历
        String[] accountIds = listOrgUser.stream().map(item -> item.getAccountId()).toArray(String[]::new);
        AccountSafeQuery accountSafeQuery = new AccountSafeQuery();
        accountSafeQuery.setPageSize(-1);
        accountSafeQuery.setSearchAccountIds(accountIds);
        List<AccountSafe> accountSafes = accountDao.listAccountSafe(accountSafeQuery);
        Map<String,List<AccountSafe>> accountSafeMap = accountSafes.stream().collect(Collectors.groupingBy(AccountSafe::getAccountID));

        for(OrgUserModel user : listOrgUser) {
            // The flag is 1 when the account has any safe binding row at all, whatever its type,
            // and 2 otherwise.
            user.setHasBindingMobilePhone(2);
            if(accountSafeMap.get(user.getAccountId()) != null){
                user.setHasBindingMobilePhone(1);
            }

            //从业年限
            Date jobDate = user.getJobDate();
            if(jobDate != null){
                c.setTime(jobDate);
                int y = c.get(Calendar.YEAR);
                user.setJobYear(year - y);
            }

            //年龄
            Date birthday = user.getBirthday();
            if(birthday != null){
                c.setTime(birthday);
                int g = c.get(Calendar.YEAR);
                user.setAge(year - g);
            }
            // Rows whose account state is 1 are counted, and the total is stored on the query as
            // activeNum.
            Integer accountState = user.getState();
            if(accountState != null && accountState == 1){
                activeNum += 1;
            }
            try{
                // Phone numbers are stored encrypted. If decryption fails, the stack trace is
                // printed and the stored value is returned unchanged.
                if(user.getMobileNumber() != null && !user.getMobileNumber().equals("")){
                    user.setMobileNumber(aes.decrypt(user.getMobileNumber()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        query.setActiveNum(activeNum);

        query.setResultList(listOrgUser);
        // The org name path is built only on request, after resultList is set, because
        // getOrgNameTree reads the rows from the query.
        if(query.getSearchHasOrgNameTree() != null && query.getSearchHasOrgNameTree() == 1){
            getOrgNameTree(query);
        }
        return query;
    }

    @Override
    public void addOrgUser(OrgUserModel orgUser) {
        // 选中机构不能为空
        if(orgUser.getOrganizationId() == null || orgUser.getOrganizationId() == ""){
            throw new CustomerUserException("未选中机构");
        }
        // 保存用户
        saveUser(orgUser);
        String userId = orgUser.getUserId();
        // 为用户建立机构
        orgUserFeignClient.addOrgUser(orgUser.getOrganizationId(), userId);
    }

    @Override
    public void checkUserInfo(OrgUserModel u) throws CustomerUserException{
        for(UserPropertyCheck propCheck : userChecks){
            propCheck.check(u);
        }
    }

    @Override
    public List<OrgUserModel> listOrg(String orgCode) {

        return userDao.listOrg(orgCode);
    }

    @Override
    public List<AdminModel> listAdminUser(UserQuery<AdminModel> query) {
        // 如果有子级 查找当前机构
        if(query.getSearchHasChild() != null && query.getSearchHasChild() == 1){
            String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
            query.setSearchScopeCodelike(scopeCode);
        }
        List<AdminModel> list = userDao.listAdminUser(query);
        return list;
    }

    @Override
    public List<AdminModel> listAdmin(UserQuery<AdminModel> query) {
        AESUtilNew aesUtilNew = new AESUtilNew();
        // 如果有子级 查找当前机构
        if(query.getSearchHasChild() != null && query.getSearchHasChild() == 1){
            String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
            query.setSearchScopeCodelike(scopeCode);
        }
        List<AdminModel> list = userDao.listAdminUser(query);
        if(list.isEmpty()){
            return list;
        }
        String [] userIds = new String[list.size()];
        for(int i =0 ;i <list.size();i++){
            userIds[i] = list.get(i).getUserId();
        }
        RoleUserResultModel roleUserList = roleFeignClient.listRoleUserByUserIds(userIds);
        OrgScopeResultModel listOrgScope = orgUserFeignClient.listOrgScope(userIds,-1);
        for(AdminModel model : list){
            String userId = model.getUserId();
            for(RoleUserModel roleUser : roleUserList.getData()){
                if(roleUser.getUserId() != null&& roleUser.getUserId().equals(userId)){
                    String roleName = model.getRoleName();
                    // Role names are joined with commas, starting from an empty string. A user
                    // with roles X and Y ends up with roleName "X,Y".
                    if("".equals(roleName)){
                        model.setRoleName(roleUser.getRoleName());
                    }else {
                        model.setRoleName(roleName+","+roleUser.getRoleName());
                    }
                }
            }
            List<String> scopeOrgIDList = new ArrayList<>();
            // Manage scope collects the names of the orgs the user may manage, joined with commas,
            // and scopeOrgIDs collects their ids in the same order.
            for(OrgScopeModel orgScope : listOrgScope.getData()){
                if(orgScope.getUserId() != null && orgScope.getUserId().equals(userId)){
                    String manageScope = model.getManageScope();
                    if("".equals(manageScope)){
                        model.setManageScope(orgScope.getOrganizationName());
                    }else {
                        model.setManageScope(manageScope+","+orgScope.getOrganizationName());
                    }
                    scopeOrgIDList.add(orgScope.getOrganizationId());
                }
            }
            model.setScopeOrgIDs(scopeOrgIDList.toArray(new String[0]));
            try{
                if(model.getMobileNumber() != null && !model.getMobileNumber().equals("")){
                    model.setMobileNumber(aesUtilNew.decrypt(model.getMobileNumber()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public List<AdminModel> listExamUser(UserQuery<AdminModel> query) {
        // 如果有子级 查找当前机构
        if(query.getSearchHasChild() != null && query.getSearchHasChild() == 1){
            String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
            query.setSearchScopeCodelike(scopeCode);
        }
        List<AdminModel> list = userDao.listAdminUser(query);
        if(list.isEmpty()){
            return list;
        }
        String [] userIds = new String[list.size()];
        for(int i =0 ;i <list.size();i++){
            userIds[i] = list.get(i).getUserId();
        }
        return list;
    }

    @Override
    public void setAdmin(String[] userIds, String[] orgIds) {
        identityService.addBathIdentity("ADMIN", userIds);
        orgUserFeignClient.addUserOrgScope(userIds, orgIds);
    }

    @Override
    public void deleteAdmin(String[] userIds) {
        if(userIds != null && userIds.length > 0){
            identityService.deleteBathIdentity("ADMIN", userIds);
            orgUserFeignClient.deleteUserOrgScope(userIds);
        }
    }

    @Override
    public UserModel getCurrentUser(String userID) {
        UserModel userModel = new UserModel();
        User user = userDao.getUser(userID);
        if(user == null){
            return null;
        }
        try {
            BeanUtils.copyProperties(userModel, user);
            OrgUserModel orgUser = userDao.getOrgUser(userID);
            userModel.setOrganizationName(orgUser.getOrganizationName());
            userModel.setOrgId(orgUser.getOrganizationId());

            IdentityQuery query = new IdentityQuery();
            query.setSearchUserIds(new String[]{userID});
            query.setPageSize(-1);
            List<Identity> listIdentity = identityService.listIdentity(query);

            boolean flag = false;
            for(Identity identity : listIdentity){
                if("ADMIN".equals(identity.getSysIdentityCode())){
                    flag = true;
                    break;
                }
            }
            if(flag){
                userModel.setIsAdmin(1);
            }
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
        return userModel;
    }

    @Override
    public List<OrgUserModel> listUserOrg(UserQuery<OrgUserModel> query) {
        // 如果有子级 查找当前机构
        if(query.getSearchHasChild() != null && query.getSearchHasChild() == 1){
            String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
            query.setSearchScopeCodelike(scopeCode);
        }
        List<OrgUserModel> listUserOrg = userDao.listUserOrg(query);
        if(listUserOrg == null || listUserOrg.isEmpty()){
            return listUserOrg;
        }
        // 当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        //遍历
        listUserOrg.stream().forEach(user -> {
            //年龄
            Date birthday = user.getBirthday();
            if(birthday != null){
                c.setTime(birthday);
                int g = c.get(Calendar.YEAR);
                user.setAge(year - g);
            }
        });
        return listUserOrg;
    }

    @Override
    public List<OrgUserModel> listUserOrgs(UserQuery<OrgUserModel> query) {
        // 如果有子级 查找当前机构
        if(query.getSearchHasChild() != null && query.getSearchHasChild() == 1){
            String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
            query.setSearchScopeCodelike(scopeCode);
        }
        List<OrgUserModel> listUserOrg = userDao.listUserOrgs(query);
        if(listUserOrg == null || listUserOrg.isEmpty()){
            return listUserOrg;
        }
        // 当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        //遍历
        listUserOrg.stream().forEach(user -> {
            //年龄
            Date birthday = user.getBirthday();
            if(birthday != null){
                c.setTime(birthday);
                int g = c.get(Calendar.YEAR);
                user.setAge(year - g);
            }
        });
        return listUserOrg;
    }

    @Override
    public List<String> listMobileNumber(List<String> mobiles) {
        // A null or empty input returns a new empty list without querying the DAO.
        if(mobiles != null && mobiles.size() > 0){
            return userDao.listMobileNumber(mobiles);
        }
        return new ArrayList<String>();
    }

    @Override
    public List<OrgUserModel> listUserOrgAll(UserQuery<OrgUserModel> query) {
        // Unlike the other org listings, this applies no child-scope expansion and passes the
        // query straight to the DAO. Ages are then set the same way.
        List<OrgUserModel> listUserOrg = userDao.listUserOrgAll(query);
        if(listUserOrg == null || listUserOrg.isEmpty()){
            return listUserOrg;
        }
        // 当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        //遍历
        listUserOrg.stream().forEach(user -> {
            //年龄
            Date birthday = user.getBirthday();
            if(birthday != null){
                c.setTime(birthday);
                int g = c.get(Calendar.YEAR);
                user.setAge(year - g);
            }
        });
        return listUserOrg;
    }

    /**
     * Builds a readable org path for each row from its scope code. A code such as "/r/a/b" is cut
     * after the leading slash into r, a and b. The distinct segments of all rows are looked up in
     * one DAO call.
     */
    private UserQuery<OrgUserModel> getOrgNameTree(UserQuery<OrgUserModel> query){
        List<OrgUserModel> models = query.getResultList();
        if(models == null || models.isEmpty()){
            return query;
        }
        List<String> codes = new ArrayList<>();
        for(int i = 0; i < models.size(); i++){
            String code = models.get(i).getScopeCode();
            if(code != null){
                String [] str = code.substring(1).split("/");
                for(int j = 0;j<str.length;j++){
                    if(!codes.contains(str[j])){
                        codes.add(str[j]);
                    }
                }
            }
        }
        List<HashMap<Integer, String>> codeAndName = userDao.listOrgNameByTreeValue(codes);
        Map<String, String> map = new HashMap();
        if(codeAndName != null && !codeAndName.isEmpty()) {
            for (HashMap<Integer, String> maps : codeAndName) {
                Set<Map.Entry<Integer, String>> entrys = maps.entrySet();
                String key = null, value = null;
                for (Map.Entry<Integer, String> entry : entrys) {
                    if ("key".equals(entry.getKey())) {
                        key = String.valueOf(entry.getValue());
                    } else if ("value".equals(entry.getKey())) {
                        value = String.valueOf(entry.getValue());
                    }
                }
                map.put(key, value);
            }
        }
        // The first segment is skipped and the rest are joined by ">>". For "/r/a/b" the path is
        // the name of a, then ">>", then the name of b.
        for(int i = 0; i < models.size(); i++) {
            String code = models.get(i).getScopeCode();
            if(code != null){
                String [] str = code.substring(1).split("/");
                StringBuffer orgNameTree = new StringBuffer();
                for(int j = 1; j < str.length; j++){
                    orgNameTree.append(map.get(str[j]));
                    if(j < str.length-1){
                        orgNameTree.append(">>");
                    }
                }
                models.get(i).setOrgNameTree(orgNameTree.toString());
            }
        }
        return query;
    }

    @Override
    public List<OrgUserModel> listUserOrgByTrainUser(UserQuery<OrgUserModel> query) {
        // 如果有子级 查找当前机构
        if(query.getSearchHasChild() != null && query.getSearchHasChild() == 1){
            String scopeCode = userDao.getOrgScopeCode(query.getSearchOrgId());
            query.setSearchScopeCodelike(scopeCode);
        }
        List<OrgUserModel> listUserOrg = userDao.listUserOrgByTrainUser(query);
        if(listUserOrg == null || listUserOrg.isEmpty()){
            return listUserOrg;
        }
        // 当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        //遍历
        listUserOrg.stream().forEach(user -> {
            //年龄
            Date birthday = user.getBirthday();
            if(birthday != null){
                c.setTime(birthday);
                int g = c.get(Calendar.YEAR);
                user.setAge(year - g);
            }
        });
        return listUserOrg;
    }

    @Override
    public String getUserZpk(String userID) {
        List<User> users = listZhumuUser(new String[]{userID});
        String zcodeEmail = users.get(0).getZcodeEmail();
        String jwt = (String) classesFeignClient.getJwt().getData();
        try {
            // An IOException from the meeting call is printed and rethrown unchecked.
            return MeetingApiUtil.getZak(zcodeEmail,jwt);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /***
     * 1、创建用户
     * 2、设置密码
     * 3、保存zcode到数据库
     * @param userID
     */
    @Override
    public void crtMeetingUser(String userID) {
        User user = getUser(userID);
        Account account = user.getAccount();
        String userApi;
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(user.getEmail())) {
            String zcode = getZcodeByEmail(user.getEmail());
            if(StringUtils.isEmpty(zcode)){
                params.put("email", user.getEmail());
                params.put("username", account.getUserName());
                //1、创建用户
                userApi = apiMeeting(CREATE_USER_URL, params);
                JSONObject jo = JSONObject.fromObject(userApi);
                Map<String, Object> map = (Map) JSONObject.toBean(jo, Map.class);
                // Any reply code other than "100" throws a ResultException carrying the service's
                // msg, before anything is stored.
                if(!"100".equals(map.get("code").toString())){
                    throw new ResultException(map.get("msg").toString());
                }
                zcode = map.get("zcode").toString();

                //2、更新密码
                Map<String, String> params2 = new HashMap<>();
                params2.put("zcode",zcode);
                // The password call is made through UPDATE_PWD_URL so that apiMeeting adds the
                // dictionary default password. Its reply is not checked.
                apiMeeting(UPDATE_PWD_URL, params2);
            }
            //3、保存zcode到数据库
            User upUser = new User();
            upUser.setUserId(userID);
            upUser.setZcode(zcode);
            upUser.setZcodeEmail(user.getEmail());
            userDao.updateUser(upUser);
        } else {
            throw new ResultException("用户邮箱为空无法注册瞩目");
        }
    }

    /***
     * 调用zoomApi
     */
    @Override
    public String apiMeeting(String url, Map<String, String> params) {
        DictQuery query = new DictQuery();
        query.setQueryDictTypeID("meeting_api");
        List<Dict> dicts = dictService.listDict(query);
        if(dicts != null && !dicts.isEmpty()){
            // Dictionary codes map to dictionary names. With duplicate codes the first entry wins,
            // so toMap does not throw.
            Map<String,String> dictMap = dicts.stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName, (a1, a2)->a1));
            CloseableHttpClient client = HttpClients.createDefault();
            HttpPost post = new HttpPost(url);
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("api_key", dictMap.get("apiKey")));
            list.add(new BasicNameValuePair("api_secret", dictMap.get("apiSecret")));
            if(UPDATE_PWD_URL.equals(url)){
                list.add(new BasicNameValuePair("password", dictMap.get("defaultPwd")));
            }

            Set<String> keys = params.keySet();
            for(String key : keys){
                list.add(new BasicNameValuePair(key,params.get(key)));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
            post.setEntity(entity);
            CloseableHttpResponse response = null;
            try{
                response = client.execute(post);
                if (response.getStatusLine().getStatusCode() == 200) {
                    return EntityUtils.toString(response.getEntity());
                }
            }catch (IOException e){
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
            }
            return response.toString();
        }else {
            throw new ResultException("未维护直播数据字典");
        }
    }

    /***
     * 获取用户zcode
     * @param userID 用户id
     */
    @Override
    public Map<String, String> getUserZcode(String userID) {
        User user = getUser(userID);
        if(StringUtils.isEmpty(user.getZcode())){
            crtMeetingUser(userID);
            user = getUser(userID);
        }
        Map<String, String> map = new HashMap<>();
        map.put("zcode", user.getZcode());
        map.put("zcodeEmail", user.getZcodeEmail());
        return map;
    }

    @Override
    public String getZcodeByEmail(String email) {
        //https://api.zhumu.me/v3/user/get?api_key=XXXXXXXX&api_secret=XXXXXXXXXXX&loginname=xxxx@qq.com&logintype=3
        Map<String, String> params = new HashMap<>();
        params.put("logintype", "3");
        params.put("loginname", email);
        String s = apiMeeting(GET_USER_URL, params);
        JSONObject jo = JSONObject.fromObject(s);
        Map<String, Object> result= (Map) JSONObject.toBean(jo, Map.class);
        return result.get("zcode").toString();
    }

    @Override
    public List<User> listZhumuUser(String[] userIDs) {
        UserQuery<User> dquery = new UserQuery<>();
        dquery.setPageSize(-1);
        dquery.setSearchUserIds(userIDs);
        List<User> users = listUser(dquery);
        List<User> collect = users.stream().filter(item -> StringUtils.isEmpty(item.getZcodeEmail())).collect(Collectors.toList());
        if(collect == null){
            return users;
        }

        //新建邮箱
        DictQuery query = new DictQuery();
        query.setQueryDictTypeID("meeting_api");
        List<Dict> dicts = dictService.listDict(query);
        // The JWT is requested before the dictionary is checked, so the remote call happens even
        // when the dictionary is empty.
        String jwt = (String) classesFeignClient.getJwt().getData();
        if(dicts != null && !dicts.isEmpty()) {
            Map<String, String> dictMap = dicts.stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName, (a1, a2) -> a1));
            collect.stream().forEach(item -> {
                String userName = item.getUserName();
                // An "@" after the first character is replaced with "q" before the suffix is
                // added. For example, login "ab@cd" becomes "abqcd" plus DOMAIN_NAME.
                if(userName.indexOf("@") > 0){
                    userName = userName.replace("@", "q");
                }
                String ename = item.getOriginalName() + "(" + item.getName()+")";
                // The long form original(name) is replaced by the original name when the two are
                // equal or when MeetingApiUtil.getChineseNum returns more than 5 for it.
                if(item.getOriginalName().equals(item.getName()) || MeetingApiUtil.getChineseNum(ename) > 5){
                    ename = item.getOriginalName();
                }
                // While that count stays above 5, characters are cut from the end one at a time.
                // Any character may be cut, not only those the count includes.
                if(MeetingApiUtil.getChineseNum(ename) > 5) {
                    String temp = ename.substring(0, ename.length() - 1);
                    while (MeetingApiUtil.getChineseNum(temp) > 5) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                    ename = temp;
                }
                try {
                    String email = userName + DOMAIN_NAME;
                    String result = MeetingApiUtil.createUser(ename, email, jwt, dictMap.get("defaultPwd"));
                    JSONObject jo = JSONObject.fromObject(result);
                    Map<String, Object> map = (Map) JSONObject.toBean(jo, Map.class);
                    // A reply that contains a code is written to ZoomLog with the user id. The
                    // email is saved afterwards either way.
                    if (map.get("code") != null) {
                        ZoomLog zoomLog = new ZoomLog();
                        zoomLog.setType("crtUser");
                        zoomLog.setMessage("userID: " + item.getUserId() + ", result: " + result);
                        zoomLog.setCrtDate(new Date());
                        userDao.addZoomLog(zoomLog);
                    }
                    item.setZcodeEmail(email);
                    User user = new User();
                    user.setZcodeEmail(email);
                    user.setUserId(item.getUserId());
                    userDao.updateUser(user);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e.getMessage());
                }
            });
            // Copies the new emails back onto the listed users by matching user ids.
            users.stream().forEach(item -> {
                User user = collect.stream().filter(c -> c.getUserId().equals(item.getUserId())).findFirst().orElse(null);
                if(user != null){
                    item.setZcodeEmail(user.getZcodeEmail());
                }
            });
            return users;
        }else {
            throw new ResultException("未维护直播数据字典");
        }
    }

    @Override
    public User getUserByZcodeEmail(String zcodeEmail) {
        return userDao.getUserByZcodeEmail(zcodeEmail);
    }

    @Override
    public void updateNewsIds(String userId, String newsId) {
        userDao.updateNewsIds(userId,newsId);
    }

    @Override
    public void addFieldItemHistory(List<LocaleFieldItemHistory> itemList) {
        if(itemList.size() > 0){
            itemList.forEach(item ->{
                item.setLocaleFieldItemId(UUID.randomUUID().toString());
                item.setCreateDate(new Date());
            });
            userDao.addFieldItemHistory(itemList);
        }
    }

    @Override
    public void delFieldItemHistory(String tableName, String fieldName, String primaryKey, String language, String country) {
        userDao.delFieldItemHistory(tableName,fieldName,primaryKey,language,country);
    }

    @Override
    public void delFieldItem(String tableName, String fieldName, String primaryKey, String language, String country) {
        userDao.delFieldItem(tableName,fieldName,primaryKey,language,country);
    }

    @Override
    public List<LocaleFieldItemHistory> listFieldItemHistory(String tableName, String fieldName, String primaryKey, String languageCountry) {
        return userDao.listFieldItemHistory(tableName,fieldName,primaryKey,languageCountry);
    }

    @Override
    public void updateFriendName(FriendName friendName) {
        if(StringUtils.isEmpty(friendName.getUserID()) || StringUtils.isEmpty(friendName.getFriendID())){
            throw new ResultException("缺少必要参数");
        }
        FriendName friendNameDb = userDao.getFriendName(friendName.getUserID(), friendName.getFriendID());
        if(friendNameDb == null){
            userDao.addFriendName(friendName);
        }else{
            userDao.updateFriendName(friendNameDb.getId(), friendName.getName());
        }
    }

    @Override
    public void updateAes(String[] searchUserIds) throws Exception {
        UserQuery<User> query = new UserQuery<>();
        if(searchUserIds != null && searchUserIds.length > 0){
            query.setSearchUserIds(searchUserIds);
        }
        query.setPageSize(-1);
        List<User> list = listUser(query);
        for(User user : list){
            if(StringUtils.isEmpty(user.getMobileNumber()) && StringUtils.isEmpty(user.getIdCard())){
                continue;
            }
            User u = new User();
            u.setUserId(user.getUserId());
            // A value is encrypted only when decrypting it returns the same string, so a value
            // that fails that test is left as it is.
            if(!StringUtils.isEmpty(user.getMobileNumber()) && AESUtilNew.decrypt(user.getMobileNumber()).equals(user.getMobileNumber())){
                u.setMobileNumber(AESUtilNew.encrypt(user.getMobileNumber()));
            }
            if(!StringUtils.isEmpty(user.getIdCard()) && AESUtilNew.decrypt(user.getIdCard()).equals(user.getIdCard())){
                u.setIdCard(AESUtilNew.encrypt(user.getIdCard()));
            }
            // Every user with a phone or ID value gets an update. When neither field changed, the
            // update object carries only the id.
            userDao.updateUser(u);
        }
    }

    @Override
    public void saveRongCloudUserMsg(String userId, String msgDate, String msgTimestamp) {
        userDao.saveRongCloudUserMsg(userId,msgDate,msgTimestamp);
        if(isUpdatePoints(msgDate, userId)){
            try {
                List<RongCloudUserMsg> list = getRongCloudPointsByUserId(msgDate, userId);
                for(RongCloudUserMsg item : list){
                    classesFeignClient.addUserPoints(item.getUserId(),5, Math.min(item.getMsgNum(), 5),msgDate,"");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<RongCloudUserMsg> getRongCloudPoints(String msgDate) {
        return userDao.getRongCloudPoints(msgDate);
    }

    @Override
    public boolean isUpdatePoints(String Date, String userId) {
        Integer currentPoints = userDao.isUpdatePoints(Date, userId);
        if(currentPoints != null){
            if(currentPoints < 5){
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public List<RongCloudUserMsg> getRongCloudPointsByUserId(String msgDate, String userId) {
        return userDao.getRongCloudPointsByUserId(msgDate,userId);
    }
}
