/*
 * Implements the class role service on top of the MyBatis mapper, with most methods passing
 * straight through. listClassUserRole is the one with logic. It may turn a name search into user
 * IDs through the user service, then queries the assignment rows and fetches profiles for rows
 * that lack them. Finally it attaches each row's profile and a position-class name from the basic
 * service's dictionary.
 */
package com.belvefen.pd.elearning.classes.role.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.role.dao.ClassRoleDao;
import com.belvefen.pd.elearning.classes.role.service.ClassRole;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleQuery;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleService;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRole;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRoleQuery;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassRoleServiceImpl implements ClassRoleService {

    @Autowired
    private ClassRoleDao classRoleDao;
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @Override
    public void addClassRole(ClassRole classRole) {
        classRoleDao.addClassRole(classRole);
    }

    @Override
    public void updateClassRole(ClassRole classRole) {
        classRoleDao.updateClassRole(classRole);
    }

    @Override
    public void deleteClassRole(String[] ids) {
        // The affected-row count returned by the mapper is dropped, so the caller cannot tell how
        // many roles were removed.
        classRoleDao.deleteClassRole(ids);
    }

    @Override
    public ClassRole getClassRole(String id) {
        return classRoleDao.getClassRole(id);
    }

    @Override
    public List<ClassRole> listClassRole(ClassRoleQuery query) {
        return classRoleDao.listClassRole(query);
    }

    @Override
    public void addClassUserRole(ClassUserRole classUserRole) {
        classRoleDao.addClassUserRole(classUserRole);
    }

    @Override
    public void delClassUserRole(String[] ids) {
        classRoleDao.delClassUserRoleById(ids);
    }

    @Override
    public void delClassUserRole(String classID, String[] userIDs) {
        classRoleDao.delClassUserRole(classID,userIDs);
    }

    @Override
    public List<ClassUserRole> listClassUserRole(ClassUserRoleQuery query) {
        FeignListDate<UserOrgInfo> userOrgInfoData;
        List<UserOrgInfo> userOrgList = new ArrayList<>();
            // A name filter counts only when it is non-null and non-empty; in that case profiles
            // are fetched by name and user name first, and their IDs become the row filter.
            if((query.getSearchName()!=null&&!query.getSearchName().equals(""))||(query.getSearchUserName()!=null&&!query.getSearchUserName().equals(""))) {
                userOrgInfoData = this.msOuserFeignClient.listUserOrg(query.getSearchName(),query.getSearchUserName(),"",null);
                userOrgList = userOrgInfoData.getData();
                // No user matched, so no assignment can match either, and the mapper is skipped.
                if(userOrgList.size()==0) {
                    return new ArrayList<ClassUserRole>();
                }

                List<String> searchUserIDs = new ArrayList<>();
                for (UserOrgInfo userOrg : userOrgList) {
                    searchUserIDs.add(userOrg.getUserId());
                }
                query.setSearchUserIDs(searchUserIDs.toArray(new String[]{}));
            }
        List<ClassUserRole> resultList = classRoleDao.listClassUserRole(query);
        // An empty profile list here means no name search ran, since a name search with no match
        // has already returned. Profiles are then fetched in one call by the rows' user IDs, which
        // may repeat when a user holds several roles.
        if(!resultList.isEmpty()&&userOrgList.isEmpty()) {
            List<String> searchUserIDs = new ArrayList<>();
            for (ClassUserRole classUserRole : resultList) {
                searchUserIDs.add(classUserRole.getUserID());
            }
            userOrgInfoData = msOuserFeignClient.listUserOrg(searchUserIDs.toArray(new String[]{}));
            userOrgList = userOrgInfoData.getData();
        }
        // Fetched once per call and reused for every row.
        FeignListDate<Dict> dictData = msBasicFeignClient.listDict("1", -1);
        List<Dict> dictList = dictData.getData();
        // Each row takes the first profile whose user ID equals its own, then the first dictionary
        // entry whose code equals its position class. For example, a row for user U with position
        // class P, plus a dictionary entry P named N, ends with U's profile and positionClassName
        // N. Rows with no matching profile keep their empty default.
        for(ClassUserRole cu:resultList) {
            for(UserOrgInfo userOrg:userOrgList) {
                if(cu.getUserID().equals(userOrg.getUserId())) {
                    cu.setUserOrgInfo(userOrg);
                    break;
                }
            }
            for(Dict dict:dictList) {
                if(dict.getDictCode().equals(cu.getPositionClass())) {
                    cu.setPositionClassName(dict.getDictName());
                    break;
                }
            }
        }
        return resultList;
    }

}
