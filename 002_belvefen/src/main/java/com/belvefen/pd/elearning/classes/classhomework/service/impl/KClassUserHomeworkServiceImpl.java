/*
 * Service layer for per-user homework records of a class. It passes storage calls to a DAO and
 * combines results with class-user data from the class-user service. Most methods delegate
 * straight to the DAO. The two list methods work in opposite directions: the admin listing pages
 * over class users first and then fetches their homework, while the shared listing fetches shared
 * homework first and then looks up the class users who own it.
 */
package com.belvefen.pd.elearning.classes.classhomework.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.impl.ClassUserServiceImpl;
import com.belvefen.pd.elearning.classes.classhomework.dao.KClassUserHomeworkDao;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.utils.ClassUserHomeworkConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class KClassUserHomeworkServiceImpl implements KClassUserHomeworkService {
	
	@Autowired
	private KClassUserHomeworkDao kClassUserHomeworkDao;

	@Autowired
    private ClassUserServiceImpl classUserServiceImpl;

	@Override
	public void addKClassUserHomework(KClassUserHomework kClassUserHomework) {

		kClassUserHomeworkDao.addKClassUserHomework(kClassUserHomework);
	}

	@Override
	public void updateKClassUserHomework(KClassUserHomework kClassUserHomework) {

		kClassUserHomeworkDao.updateKClassUserHomework(kClassUserHomework);
	}

	@Override
	public void deleteKClassUserHomework(String[] ids) {
		
		kClassUserHomeworkDao.deleteKClassUserHomework(ids);
	}

	@Override
	public void deleteHomeworkImage(String classUserID,String classHomeworkID) {

		kClassUserHomeworkDao.deleteHomeworkImage(classUserID,classHomeworkID);
	}

	@Override
	public void deleteHomeworkAttr(String classUserID,String classHomeworkID) {

		kClassUserHomeworkDao.deleteHomeworkAttr(classUserID,classHomeworkID);
	}

	@Override
	public KClassUserHomework getKClassUserHomework(String id) {
		
		return kClassUserHomeworkDao.getKClassUserHomework(id);
	}

	@Override
	public List<KClassUserHomework> listKClassUserHomework(KClassUserHomeworkQuery query) {

		// The flag arrives as a string, so only the exact text "true" turns on the
		// attachment-ID-is-null filter; that filter also decides below which of the two result
		// shapes is returned.
		if (query.isSearchIsHomeworkAttrId() != null && query.isSearchIsHomeworkAttrId().equals("true")) {
			query.setSearchHomeworkAttrIdIsNull(ClassUserHomeworkConstants.HOMEWORK_ATTR_ID_IS_NULL_YES);
		}

		ClassUserQuery cuQuery = new ClassUserQuery();

		if (query.getSearchName()!=null) {
			cuQuery.setSearchName(query.getSearchName());
		}

		// Class, user name and paging go to the class-user query, so each page is a page of class
		// users, not of homework rows.
		cuQuery.setSearchClassID(query.getSearchClassID());
		cuQuery.setSearchUserName(query.getSearchUserName());
		cuQuery.setCurrentPage(query.getCurrentPage());
		cuQuery.setPageSize(query.getPageSize());

		List<ClassUser> cuList = classUserServiceImpl.listClassUser(cuQuery);

		// Collects the class-user IDs of this page so the homework query is limited to those
		// users.
		String[] cuIds = new String[cuList.size()];
		int useri = 0;
		for (ClassUser user : cuList) {
			if (user != null) {
				cuIds[useri] = user.getClassUserID();
				useri++;
			}
		}

		query.setSearchClassUserIDs(cuIds);
		List<KClassUserHomework> classUserList = kClassUserHomeworkDao.listKClassUserHomework(query);
        List<KClassUserHomework> resList = new ArrayList<>();
		//未做作业的用户显示
		if (query.getSearchHomeworkAttrIdIsNull() == null) {
			// Builds one result per class user: a placeholder with state "0" (nothing submitted)
			// unless a stored record matches. For example, users A and B with only A's record
			// stored give A's record plus a placeholder for B.
			for (ClassUser user : cuList) {
				KClassUserHomework homework = new KClassUserHomework();
				homework.setUserHomeworkState("0");
				homework.setClassUser(user);
				// If several stored records match one user, the last one in DAO order is kept.
				for (KClassUserHomework home : classUserList) {
				    if ((user.getClassUserID()).equals(home.getClassUserID())) {
                        homework = home;
                        homework.setClassUser(user);
                    }
                }

                // Marks the row downloadable when it has at least one image file or attachment
                // file.
                if(homework.getHomeworkImageFileNum() > 0 || homework.getHomeworkAttrFileNum() > 0){
                    homework.setIsDownload(ClassUserHomeworkConstants.IS_DOWNLOAD_YES);
                }else{
                    homework.setIsDownload(ClassUserHomeworkConstants.IS_DOWNLOAD_NO);
                }

				resList.add(homework);
			}
			// The total count is taken from the class-user query because the rows here follow
			// class users.
			query.setCount(cuQuery.getCount());
			return resList;
		} else {
			// In the filtered case only stored records are returned, each given its class user;
			// users without a record are left out.
			for (KClassUserHomework home : classUserList) {
				for (ClassUser user : cuList) {
					if (user.getClassUserID().equals(home.getClassUserID())) {
						home.setClassUser(user);
					}
					// The download flag depends only on the record's own file counts, so it gets
					// the same value on every pass of the inner loop; it is not set at all when
					// the page has no class users.
					if(home.getHomeworkImageFileNum() > 0 || home.getHomeworkAttrFileNum() > 0){
						home.setIsDownload(ClassUserHomeworkConstants.IS_DOWNLOAD_YES);
					}else{
						home.setIsDownload(ClassUserHomeworkConstants.IS_DOWNLOAD_NO);
					}
				}
				resList.add(home);
			}

			return resList;
		}

	}

	@Override
	public List<KClassUserHomework> listPortalKClassUserHomework(KClassUserHomeworkQuery query) {
		return kClassUserHomeworkDao.listKClassUserHomework(query);
	}

	@Override
	public List<KClassUserHomework> listSharedUserHomeworks(KClassUserHomeworkQuery query) {
		// Requires a class ID and forces the shared filter on, so only shared records of that
		// class are read.
		Assert.notNull(query.getSearchClassID(), "searchClassID can not by null!");
		query.setSearchShared(true);

		List<KClassUserHomework> homeworks = kClassUserHomeworkDao.listKClassUserHomework(query);
		// A null or empty result is returned as it is, which skips the class-user lookup.
		if (homeworks == null || homeworks.isEmpty()) {
			return homeworks;
		}

		List<String> classUserIds = homeworks.stream().map(hw -> hw.getClassUserID()).collect(Collectors.toList());
		
		ClassUserQuery cuquery = new ClassUserQuery();
		cuquery.setSearchClassID(query.getSearchClassID());
		// Looks up only the owners of the returned records, within the same class.
		cuquery.setSearchClassUserIDs(classUserIds.toArray(new String[0]));

		List<ClassUser> userList = classUserServiceImpl.listClassUser(cuquery);
		homeworks.forEach((hw) -> {
			// Attaches the first matching class user, or an empty ClassUser when none is found, so
			// every returned record carries a non-null class user.
			hw.setClassUser(userList.stream().filter(cu -> cu.getClassUserID().contentEquals(hw.getClassUserID())).findFirst().orElse(new ClassUser()));
		});
		
		return homeworks;
	}

	@Override
	public void updateKClassUserHomeworkPortal(KClassUserHomework kClassUserHomework) {
		kClassUserHomeworkDao.updateHomeworkPortal(kClassUserHomework);
	}

	@Override
	public void shareUserHomework(String[] classUserHomeworkIds, Boolean share, String shareUser) {
		// The share time is the current server time, taken here and passed to the DAO along with
		// the share flag and the sharing user.
		kClassUserHomeworkDao.shareUserHomework(classUserHomeworkIds, share, new Date(), shareUser);
	}
}
