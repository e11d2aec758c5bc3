/*
 * Keeps users and their organization links in step, and gives each new user a login account.
 * Adding a user inserts the K_USER row, then an account whose name is the pinyin of the user name,
 * numbered until the account check stops reporting a duplicate. The organization link is inserted
 * last with the next free order number. Deleting is a state change, not a row removal; order
 * renumbers links inside one organization; filterPartyer maps HR ids to users with a political
 * category.
 */
package com.belvefen.pd.dj.common.module.partyuser.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.query.UserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUser;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.util.PinYin4jUtils;
import com.kcloud.ms.authentication.baseaccount.service.Account;
import com.kcloud.ms.authentication.baseaccount.service.AccountService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("UserServiceImpl")
public class UserServiceImpl extends DefaultService implements UserService {

    @Autowired
    private OrganizationUserService organizationUserService;

    @Autowired
    private AccountService accountService;

    @Override
    public ValueMapList listUser(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = super.getQuery(UserQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    /**
     * The order number is computed before the user is added, and the link's userId is copied from
     * the user only after addUser has run, so the link points at the stored user.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveUserAndOrganization(User user) {
        OrganizationUser organizationUser = user.convert(OrganizationUser.class);
        if (organizationUser.getOrderNum() == null) {
            Integer orderNum = organizationUserService.getOrderNum(organizationUser.getOrgId());
            organizationUser.setOrderNum(orderNum);
        }
        this.addUser(user);
        organizationUser.setUserId(user.getUserId());
        this.add("K_ORGANIZATION_USER", organizationUser);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateUserAndOrganization(User user) {
        // Both the user row and the link row are updated from the same User bean, converted for
        // the link table.
        this.updateUser(user);

        OrganizationUser organizationUser = user.convert(OrganizationUser.class);
        this.update("K_ORGANIZATION_USER", organizationUser);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteUser(String[] ids) {
        if (ids != null && ids.length > 0) {
            // Soft delete: every id in the batch gets the same modify date and the delete state
            // through updateUser; no row is removed.
            Date data = new Date();
            for (String userId : ids) {
                User user = super.get("K_USER", userId).convert(User.class);
                user.setLastModifyDate(data);
                user.setUserState(UserEnum.USER_STATE_DELETE.getValue());
                this.updateUser(user);
            }
        }
    }

    @Override
    public User getUser(String userId) {
        return super.get("K_USER", userId).convert(User.class);
    }

    @Override
    public void updateUser(User user) {
        this.update("K_USER", user);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cycleAddUser(List<User> list) {
        // Runs inside one transaction, so an exception from any user rolls back the users already
        // saved in the batch.
        list.stream().forEach(user -> this.saveUserAndOrganization(user));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void order(OrganizationUser orgUserId1, OrganizationUser orgUserId2) {
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("K_ORGANIZATION_USER"), ParamMap.create("orgId", orgUserId1.getOrgId()).toMap());
        selectBuilder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId").orderBy().desc("ORDER_NUM");
        List<OrganizationUser> list = super.list(selectBuilder.build()).convertList(OrganizationUser::new);
        orgUserId1.setOrderNum(orgUserId2 != null && orgUserId2.getOrderNum() != null ? orgUserId2.getOrderNum() : list.get(list.size() - 1).getOrderNum() - 1);
        super.update("K_ORGANIZATION_USER", orgUserId1);
        if (orgUserId2 != null) {
            list.forEach(organizationUser -> {
                if (!organizationUser.getOrgUserId().equals(orgUserId1.getOrgUserId()) && organizationUser.getOrderNum() <= orgUserId2.getOrderNum()) {
                    organizationUser.setOrderNum(organizationUser.getOrderNum() - 1);
                    super.update("K_ORGANIZATION_USER", organizationUser);

                }
            });

        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void addUser(User user){

        super.add("K_USER", user);

        Date date = new Date();
        Account account = new Account();
        account.setDisplayName(user.getUserName());
        // The account name is the pinyin of the user name; the plain name stays as the display
        // name.
        String accountName = PinYin4jUtils.hanziToPinyin(user.getUserName(), "");
        account.setAccountName(accountName);
        account.setAccountState(Account.ACCOUNT_STATE_ENABLED);
        account.setEmail(user.getEmail());
        account.setPhone(user.getPhone());
        account.setPassword("<DEFAULT_PASSWORD_HASH>");
        account.setCreateTime(date);
        account.setUserId(user.getUserId());

        // A duplicate-name error from checkAccount appends a rising counter to the base name, such
        // as zhangsan1, then zhangsan2, until the check passes, and only then is the account
        // added.
        String checkRel = "true";
        int size = 1;
        while(checkRel.equals("true")) {
            try {
                accountService.checkAccount(account);
                checkRel = "false";
            }catch (Exception e){
                if(e.getMessage().startsWith("登录名重复")) {
                    account.setAccountName(accountName + (size++));
                }
            }
        }
        accountService.addAccount(account);


    }

    /** A member synchronised from the HR platform is the user "providerId_hrId" with a political category. */
    @Override
    public List<String> filterPartyer(List<String> hrUserIds, String providerId) {
        List<String> partyers = new java.util.ArrayList<>();
        if (hrUserIds == null || hrUserIds.isEmpty()) {
            return partyers;
        }
        // HR ids are stored as providerId, underscore and HR id, so each input id gets the prefix
        // before the query.
        String prefix = providerId + "_";
        String[] userIds = hrUserIds.stream().map(id -> prefix + id).toArray(String[]::new);
        SelectBuilder builder = new SelectBuilder(super.getEntityDef("k_user"), ParamMap.create("userIds", userIds).toMap());
        // Only users with a non-null POLITICAL value count; empty input returns before any query.
        builder.where().and("USER_ID", com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.IN, "userIds")
                .and("POLITICAL", com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.IS_NOT_NULL);
        for (com.belvefen.kduck.service.ValueMap user : super.list(builder.build())) {
            // The prefix is removed again, so the result holds HR ids. Provider p1 with ids 7 and
            // 9, where only p1_9 has a political category, gives just 9.
            partyers.add(user.getValueAsString("userId").substring(prefix.length()));
        }
        return partyers;
    }
}
