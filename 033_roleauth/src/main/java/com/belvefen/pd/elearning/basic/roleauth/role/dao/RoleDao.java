/*
 * Declares the MyBatis mapper that reads and writes role records, role–menu–operation grants and
 * role–user links, with RoleServieImpl calling it for all its database work. The SQL behind these
 * methods sits in the mapper's statement mapping. The @Param names are how those statements refer
 * to the arguments, so renaming one here means renaming it there too. The three groups of methods
 * are joined through roleID.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.dao;

import com.belvefen.pd.elearning.basic.roleauth.role.service.Role;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenu;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenuOpt;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleMenuQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleUser;
import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleUserQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.RoleUserModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RoleDao {

    public void addRole(Role role);

    /**
     * Takes an array so several roles go in one call; the int is the affected-row count MyBatis
     * reports for the delete.
     */
    int deleteRole(@Param("roleIDs") String[] roleIDs);

    public void updateRole(Role role);

    public Role getRole(@Param("roleID") String roleID);

    public Role getRoleByRoleName(@Param("roleName") String roleName);

    public Role getRoleByRoleCode(@Param("roleCode") String roleCode);

    public List<Role> listRole(@Param("query") RoleQuery roleQuery);

    public void addRoleMenu(RoleMenu roleMenu);

    public void updateRoleMenuState(RoleMenu roleMenu);

    /**
     * Matches by operation and role without a menu ID; since the return type is a single RoleMenu,
     * MyBatis throws if the statement yields more than one row.
     */
    public RoleMenu findRoleMenuByIDs(@Param("operationID") String operationID, @Param("roleID") String roleID);

    public void deleteRoleMenuOperation(@Param("operationID") String operationID, @Param("roleID") String roleID);

    public void deleteRoleMenu(@Param("menuIDs") String[] menuIDs, @Param("roleID") String roleID);

    public List<RoleMenu> listRoleMenu(@Param("query") RoleMenuQuery roleQuery);

    /**
     * Supplies the operation IDs that RoleServieImpl.addRoleMenu turns into one grant each.
     */
    public List<String> listOperationID(@Param("menuID") String menuID);

    public void addRoleUser(RoleUser roleUser);

    public int deleteRoleUser(@Param("roleID") String roleID, @Param("userIDs") String[] userIDs);

    public List<RoleUser> listRoleUser(@Param("roleID") String roleID);

    /**
     * setUserRole reads this list to decide whether a link already exists before adding one.
     */
    public List<String> listRoleIDByUserId(@Param("userID") String userID);

    public List<RoleMenuOpt> listRoleMenuOpt(@Param("userID") String userID);

    List<RoleUserModel> listRoleUserByUserIds(@Param("userIds") String[] userIds);

    List<RoleUserModel> listRoleUserByQuery(@Param("query") RoleUserQuery query);

    List<RoleUserModel> listUserRoleByQuery(@Param("query") RoleUserQuery query);

    /**
     * Removes a single role–user link; note the parameter names roleId and userId, whose case
     * differs from the other methods, so the mapping must use these exact spellings.
     */
    int delRoleUser(@Param("roleId") String roleId, @Param("userId") String userId);

    List<String> getUserByRoleId(@Param("roleID") String roleID);

    List<String> listUserIDByRoleCode(@Param("roleCode") String roleCode);
}
