/*
 * Manages organization-user membership records: adding them, disabling them, moving users between
 * organizations and collecting user IDs by organization and profession. Every write goes through
 * OrgUserDao, and removal never deletes a row but sets isEnable to false and stamps an invalid
 * date. A move disables the old record, adds a copy under the new organization unless the user
 * already has one there, and then rewrites the user's organization scope through
 * OrganizationScopeService when the user query returns exactly one record. Profession filtering
 * sends user-ID and profession batches as JSON through OrgUserFeignClient and merges the IDs it
 * gets back with those of organizations that name no profession.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.service.impl;

import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScope;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeService;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.client.ouser.OrgUserFeignClient;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.client.ouser.UserModel;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.dao.OrgUserDao;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUser;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserService;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model.OrgAndProfessions;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model.UserAndProfessions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class OrgUserServiceImpl implements OrgUserService{
    private Log logger = LogFactory.getLog(this.getClass());
	@Autowired
	private OrgUserDao orgUserDao;
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	@Autowired
	private OrganizationScopeService orgScopeService;
	
	@Override
	public void addOrgUser(OrgUser orgUser) {
		// Overwrites whatever the caller set on the passed object: the create date becomes now,
		// state becomes 1 and the record is enabled.
		orgUser.setCreateDate(new Date());
		orgUser.setState(1);
		orgUser.setIsEnable(true);
		orgUserDao.addOrgUser(orgUser);
	}

	public OrgUser getOrgUser(String orgUserId) {
		return orgUserDao.getOrgUser(orgUserId);
	}

	@Override
	public List<OrgUser> listOrgUser(OrgUserQuery query) {
		return orgUserDao.listOrgUser(query);
	}
    
    public void deleteByUserIDs(String[] userIDs) {
        // Assert.notNull throws IllegalArgumentException for a null array. Each matching record is
        // then updated one by one, so N records cost N update calls.
        Assert.notNull(userIDs, "userIDs 参数不能为空");
        OrgUserQuery query = new OrgUserQuery();
        query.setSearchUserIds(userIDs);
        List<OrgUser> listOrgUser = orgUserDao.listOrgUser(query);
        for(OrgUser user : listOrgUser) {
            user.setIsEnable(false);
            user.setInvalidDate(new Date());
            orgUserDao.updateOrgUser(user);
        }
    }
    
    public void deleteOrgUserState(String[] orgUserIds) {
        // A null or empty array only logs and returns, without touching any record.
        if(orgUserIds!=null && orgUserIds.length>0) {
            OrgUserQuery query = new OrgUserQuery();
            query.setSearchOrgUserIds(orgUserIds);
            List<OrgUser> listOrgUser = orgUserDao.listOrgUser(query);
            for(OrgUser user : listOrgUser) {
                user.setIsEnable(false);
                user.setInvalidDate(new Date());
                orgUserDao.updateOrgUser(user);
            }
        }else {
            logger.info("No KeyId!");
        }
    }
    
    public void updateOrgUser(String[] orgUserIds,String newOrgId) {
    	OrgUserQuery query = new OrgUserQuery();
    	query.setSearchOrgUserIds(orgUserIds);
    	// Goes through this class's listOrgUser, which hands the query straight to the DAO.
    	// Nothing happens if no record matches or newOrgId is null or empty.
    	List<OrgUser> listOrgUser = listOrgUser(query);
    	if(!listOrgUser.isEmpty() && newOrgId!=null && !newOrgId.isEmpty()) {
	    	for (OrgUser user : listOrgUser) {
	    		// Read before state is set to 3 so the new record can take back the user's
	    		// original state.
	    		Integer state = user.getState();
	    		user.setInvalidDate(new Date());
	    		user.setState(3);
	    		user.setIsEnable(false);
	    		orgUserDao.updateOrgUser(user);
	    		// Read before setOrganizationId replaces it. It is needed later to find the old
	    		// organization in the scope list.
	    		String oldId = user.getOrganizationId();
	    		//add the user to the new organization unless already a member
	    		OrgUserQuery orgUserQuery = new OrgUserQuery();
	    		orgUserQuery.setSearchOrgId(newOrgId);
	                orgUserQuery.setSearchUserIds(new String[] {user.getUserId()});
	    		List<OrgUser> orgUserList = orgUserDao.listOrgUser(orgUserQuery);
	    		// The same object that was just saved as disabled is reused as the new record. For
	    		// example, a record in state 2 moving from A to B leaves A's row in state 3 and
	    		// disabled, and adds a B row in state 2 and enabled.
	    		if(orgUserList.isEmpty()) {
	    			user.setCreateDate(new Date());
	    			user.setInvalidDate(null);
	    			user.setOrganizationId(newOrgId);
	    			user.setState(state);
	    			user.setIsEnable(true);
	    			orgUserDao.addOrgUser(user);
	    		}
	    		//only when the user has a single organization record, move the user's organization scope from the old to the new organization
	    		orgUserQuery = new OrgUserQuery();
	            orgUserQuery.setSearchUserIds(new String[] {user.getUserId()});
	    		orgUserList = orgUserDao.listOrgUser(orgUserQuery);
	    		if(orgUserList.size()==1) {
	    			OrganizationScopeQuery organizationScopeQuery = new OrganizationScopeQuery();
	    			organizationScopeQuery.setSearchUserId(user.getUserId());
	    			List<OrganizationScope> list = orgScopeService.listOrganizationScope(organizationScopeQuery);
	    			// Reduces the scope records to their organization IDs so the old ID can be
	    			// swapped for the new one.
	    			List<String> organizationScopeList = list.stream().map(item -> item.getOrganizationId()).collect(Collectors.toList());
	    			
	    			// The scope is rewritten only if it contains the old organization. remove
	    			// drops only the first match, so a scope of [A, B] for a move from A to C
	    			// becomes [B, C].
	    			if(organizationScopeList.size()>0&&organizationScopeList.contains(oldId)) {
	    				organizationScopeList.remove(oldId);
	    				organizationScopeList.add(newOrgId);
	    				orgScopeService.updateOrganizationScope(organizationScopeList.toArray(new String[organizationScopeList.size()]), user.getUserId());
	    			}
	    		}
	    	}
    	}else {
    	    logger.info("orguser is not exist,or newOrgId is null!!!");
    	}
    }    

    public List<OrgUserModel> listOrgUserModel(OrgUserQuery query) {
        return orgUserDao.listOrgUserModel(query);
    }

    /**
    *通过机构区分角色
    */
    public List<OrgUserModel> listOrgModel(OrgUserQuery query) {
        return orgUserDao.listOrgModel(query);
    }

    /**
     * Without orgProfessions, the DAO is asked for user IDs with a null organization ID. Otherwise
     * the result is built from the parsed organization-and-profession entries.
     */
    public List<String> listUserID(OrgUserQuery query) {
        String orgProfessions = query.getOrgProfessions();
        if(orgProfessions != null && !orgProfessions.isEmpty()) {
            
            List<String> users = new ArrayList<>();
            List<UserAndProfessions> uap = new ArrayList<>();
            //通过OrgProfessions转为实体类
            List<OrgAndProfessions> orgAndProfessions = handleStr(orgProfessions);
            
            //循环 判断机构是否存在专业 再放入到不同的容器
            orgAndProfessions.stream().forEach(item ->{
                String[] professions = item.getProfessions();
                // One DAO query per entry, run even when the entry names professions.
                List<String> userIDs = orgUserDao.selectUserIDsByOrgID(item.getOrgID());
                // An entry that names professions but has no users is dropped. One with users is
                // queued for the remote profession lookup.
                if(professions != null && professions.length != 0) {
                    if(userIDs != null && !userIDs.isEmpty()) {
                        
                        String[] array = userIDs.stream().toArray(String[]::new); 
                        UserAndProfessions e = new UserAndProfessions();
                        e.setUserIDs(array);
                        e.setProfessions(professions);
                        uap.add(e);
                    }
                }else {
                    
                    // An entry with no professions adds all of its users directly. IDs are
                    // appended without deduplication, so a user found through two entries appears
                    // twice.
                    users.addAll(userIDs);
                }
            });
            
            //将UserAndProfessions通过feign找人然后添加到users
            if(!uap.isEmpty()) {
                JSONArray fromObject = JSONArray.fromObject(uap);
                // Every queued batch goes out in a single remote call as one JSON array string.
                // Only the userId of each returned UserModel is kept.
                List<UserModel> data = orgUserFeignClient.listByUserAndProfessions(fromObject.toString()).getData();
                if(data != null && !data.isEmpty()) {
                    List<String> ids = data.stream().map(UserModel::getUserId).collect(Collectors.toList());
                    users.addAll(ids);
                }
            }
            return users;
        }
        return orgUserDao.selectUserIDsByOrgID(null);
    }

    private List<OrgAndProfessions> handleStr(String str) {
        // Expects a JSON array of objects, each giving an organization ID and a professions array.
        // json-lib maps each object onto OrgAndProfessions through its bean properties, and the
        // loop then casts each element of the raw collection into a typed list.
        JSONArray jArray = JSONArray.fromObject(str);  
        Collection collection = JSONArray.toCollection(jArray, OrgAndProfessions.class);
        
        List<OrgAndProfessions> list = new ArrayList<OrgAndProfessions>();  
        Iterator it = collection.iterator();  
        while (it.hasNext()) {  
            OrgAndProfessions user = (OrgAndProfessions) it.next();  
            list.add(user);  
        }  
        return list;
    }
    
}
