/*
 * Applies one batch of user changes to the K_USER table in this order: inserts, then updates one
 * user at a time through UserService, then deletes by user id. Inserts and deletes are sent in
 * groups that CollectionUtil.divide makes with a size of 1000.
 */
package com.belvefen.crccre.task.impl;

import com.belvefen.crccre.task.SyncObjectService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPostService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.utils.CollectionUtil;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SyncObjectServiceImpl extends DefaultService implements SyncObjectService, InitializingBean {

	@Autowired
	private UserService userService;

	@Autowired
	private HrOrgPostService hrOrgPostService;

	/**
	 * When called through the Spring proxy, a runtime exception in any of the three phases rolls
	 * back all of them together.
	 */
	@Transactional
	@Override
	public void addOrUpdate(User[] addUsers, User[] updateUsers, User[] deleteUsers) {

		// All three lengths are read here, so a null array for any argument throws before anything
		// is written.
		System.out.println("新增：" + addUsers.length + ", 修改：" + updateUsers.length + ", 删除：" + deleteUsers.length);

		//新增用户
		List<List<User>> addSplitList = CollectionUtil.divide(Arrays.asList(addUsers), 1000);
		for (List<User> users : addSplitList) {
			// Empty or null groups are skipped, so batchAdd is never given an empty array.
			if (users != null && users.size() > 0) {
				super.batchAdd("K_USER", users.toArray(new User[0]), false);
			}
		}

		//修改用户
		for (User user : updateUsers) {
			userService.updateUser(user);
		}

		//删除用户
		if (deleteUsers != null && deleteUsers.length > 0) {
			// Deleting needs only the ids, so each user is reduced to getUserId before grouping.
			String[] deleteUserIds = Arrays.asList(deleteUsers).stream().map(User::getUserId).toArray(String[]::new);

			List<List<String>> deleteIds = CollectionUtil.divide(Arrays.asList(deleteUserIds), 1000);
			for (List<String> deleteIdList : deleteIds) {
				super.delete("K_USER", deleteIdList.toArray(new String[0]));
			}
		}

		System.out.println("数据同步完成");
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		System.out.println("rebuildHrOrgPostMap");
	}
}
