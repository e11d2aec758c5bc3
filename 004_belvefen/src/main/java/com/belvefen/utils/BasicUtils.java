/*
 * Static helpers for syncing organisation and user data. They turn org path lists into display
 * strings and position names, and walk org trees down single-child chains to the first branching
 * node. They also compute the common ancestor id of slash-separated scope paths, convert between
 * objects and string maps by reflection, copy a DwUser into a User, and add or remove ERROR_LOG
 * rows through TempUserService. The methods hold no shared state; getFirstParentId is the only one
 * that calls another, getTheSameString.
 */
package com.belvefen.utils;

import com.belvefen.crccre.orguser.bean.DwEducation;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.TreeNodeUtils;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.module.partyorg.OrgNodeHasLoading;
import com.belvefen.pd.dj.common.module.partyorg.OrgNodeHasLoadingCache;
import com.belvefen.pd.dj.common.module.partyorg.service.TempUserService;
import com.belvefen.pd.dj.common.module.partyorg.service.impl.TempUserServiceImpl;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.User;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class BasicUtils {
    /**
     * dw的org_info保存某个组织多个orgPath信息 获取全路径，全路径里不包含虚拟组织和岗位，默认倒序，第一个组织为根组织
     * @param orgPath 组织路径集合
     * @return 全路径
     */
    public static String getOrgPath(List<OrgInfo> orgPath) {
        if(orgPath != null && !orgPath.isEmpty()) {
            StringBuffer pathStr = new StringBuffer();
            // Walks from the last entry to the first, so the last entry comes out first in the
            // path; e.g. [dept(type 2), branch(1), root(1)] gives "root/branch/dept", while
            // virtual entries and type 3 or higher are dropped.
            for (int i = orgPath.size() - 1; i >= 0; i--) {
                //跳过虚拟组织和岗位
                if(!orgPath.get(i).getVirtual() && orgPath.get(i).getType() < 3) {
                    pathStr.append(orgPath.get(i).getName()+"/");
                }
            }
            if(pathStr.length() > 0) {
                // Strips the trailing "/"; if every entry was skipped the buffer is empty and ""
                // is returned instead.
                return pathStr.toString().substring(0, pathStr.length() - 1);
            }
        }
        return "";
    }

    /**
     * dw的org_info保存某个组织多个orgPath信息 获取岗位信息
     * @param orgPath 组织路径集合
     * @return 岗位名称
     */
    public static String getOrgPosition(List<OrgInfo> orgPath) {
        if(orgPath != null && !orgPath.isEmpty()) {
            String position = "";
            // Each match overwrites position, and the loop runs backwards, so the match with the
            // lowest index wins; with no match the result is "".
            for (int i = orgPath.size() - 1; i >= 0; i--) {
                //只取非虚拟的岗位
                if(!orgPath.get(i).getVirtual() && orgPath.get(i).getType() == 3) {
                    position = orgPath.get(i).getName();
                }
            }
            return position;
        }
        return "";
    }

    /**
     * 获取第一个拥有多个子节点或在权限路径中的节点
     */
    public static OrgNodeHasLoading getFirstParentChild(OrgNodeHasLoading rootOrg, String[] scopePaths){
        // Descends while a node has exactly one child and its dataPath is not in scopePaths; it
        // stops at a node with no children list, zero or several children, or a path in scope.
        // scopePaths must be non-null, and each single child must be an OrgNodeHasLoading or the
        // cast fails.
        if(rootOrg != null && rootOrg.getChildren() != null){
            List<BaseNode> children = rootOrg.getChildren();
            if(children.size() == 1) {
                if(!Arrays.asList(scopePaths).contains(rootOrg.getDataPath())) {
                    //继续循环
                    rootOrg = getFirstParentChild((OrgNodeHasLoading) children.get(0), scopePaths);
                }
            }
        }
        return rootOrg;
    }

    /**
     * 根据权限path获取公共父机构id
     */
    public static String getFirstParentId(String[] scopePaths) {
        String orgId = "";
        // A single path yields its last segment, e.g. "a/b/c" gives "c"; scopePaths must hold at
        // least one entry, since an empty array reaches paths[0].
        if (scopePaths.length == 1) {
            String[] paths = scopePaths[0].split("/");
            orgId = paths[paths.length - 1];
        } else {
            String[][] paths = new String[scopePaths.length][];
            for (int i = 0; i < scopePaths.length; i++) {
                paths[i] = scopePaths[i].split("/");
            }
            // Starts from the first path's segments and narrows them to the prefix shared with the
            // next path.
            String[] result = paths[0];
            for (int i = 1; i < scopePaths.length; i++) {
                result = getTheSameString(result, paths[i]);
            }
            // Entries after the shared prefix are null, so the last non-null one is the deepest
            // common segment, e.g. "a/b/c" and "a/b/d" give [a, b, null] and "b"; with no shared
            // first segment orgId stays "".
            for (int i = result.length - 1; i >= 0; i--) {
                if (result[i] != null) {
                    orgId = result[i];
                    break;
                }
            }
        }
        return orgId;
    }

    /**
     * Returns an array as long as first, copying leading entries while they equal second's and
     * stopping at the first mismatch or the end of second; the remaining slots stay null.
     */
    public static String[] getTheSameString(String[] first, String[] second) {
        String[] result = new String[first.length];
        for (int i = 0; i < first.length; i++) {
            if (i < second.length && first[i].equals(second[i])) {
                result[i] = first[i];
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * 获取第一个拥有多个子节点的机构
     */
    public static OrgNodeHasLoading getFirstParentChild(OrgNodeHasLoading rootOrg){
        // Same descent as the scoped overload but with no scope check, so it stops only at a node
        // without exactly one child.
        if(rootOrg != null && rootOrg.getChildren() != null){
            List<BaseNode> children = rootOrg.getChildren();
            if(children.size() == 1) {
                //继续循环
                rootOrg = getFirstParentChild((OrgNodeHasLoading) children.get(0));
            }
        }
        return rootOrg;
    }

    /**
     * 获取第一个拥有多个子节点的机构
     */
    public static OrgNodeHasLoadingCache getFirstParentChildCache(OrgNodeHasLoadingCache rootOrg){
        // Same single-child descent for the cached node type; each lone child must be an
        // OrgNodeHasLoadingCache.
        if(rootOrg != null && rootOrg.getChildren() != null){
            List<BaseNode> children = rootOrg.getChildren();
            if(children.size() == 1) {
                //继续循环
                rootOrg = getFirstParentChildCache((OrgNodeHasLoadingCache) children.get(0));
            }
        }
        return rootOrg;
    }

    /**
     * 获取第一个拥有多个子节点或在权限路径中的节点
     */
    public static TreeNodeUtils.Node<Organization> getFirstParentChild2(TreeNodeUtils.Node node, List<String> scopePaths){
        if(node != null && node.getChildren() != null){
            List<TreeNodeUtils.Node> children = node.getChildren();
            // Node data must be a Map; its "dataPath" goes through String.valueOf, so a missing
            // key compares as "null".
            Map info = (Map) node.getData();
            if(children.size() == 1) {
                if(!scopePaths.contains(String.valueOf(info.get("dataPath")))) {
                    //继续循环
                    node = getFirstParentChild2(children.get(0), scopePaths);
                }
            }
        }
        return node;
    }

    public static Map<String, String> obj2Map(Object obj) {
        Map<String, String> map = new HashMap<>();
        // Only fields declared on the object's own class are read, not inherited ones; a null obj
        // fails here.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String varName = fields[i].getName();
            try {
                // The previous accessibility is saved so it can be restored after reading.
                boolean accessFlag = fields[i].isAccessible();
                fields[i].setAccessible(true);
                Object fieldValue = fields[i].get(obj);
                // Null field values are left out of the map rather than stored as null; other
                // values are stored via toString().
                if (fieldValue != null) {
                    map.put(varName,fieldValue.toString());
                }
                fields[i].setAccessible(accessFlag);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
        return map;
    }

    public static Object map2Obj(Map<String, String> map, Class<?> beanClass) {
        // A null or empty map yields null, not an empty instance.
        if(map == null || map.isEmpty()) {
            return null;
        }
        Object obj = null;
        try {
            // beanClass needs an accessible no-arg constructor, otherwise the catch below returns
            // null.
            obj = beanClass.newInstance();

            Field[] fields = obj.getClass().getDeclaredFields();
            for (Field field : fields) {
                int mod = field.getModifiers();
                // Static and final fields are skipped so only instance state is written.
                if(Modifier.isStatic(mod) || Modifier.isFinal(mod)){
                    continue;
                }

                field.setAccessible(true);
                // The raw String from the map is set directly, so fields missing from the map
                // become null; a non-String field throws, and the catch ends the loop, returning a
                // partly filled object.
                field.set(obj, map.get(field.getName()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static void setUser(DwUser dwUser, User user, String providerId, String politicalCode, String name, String unitName){
        user.setUserName(name);

        //个人信息设置
        user.setGender(dwUser.getGender().equals("男") ? 1 : 2);
        user.setNation(dwUser.getNation());
        user.setIdCardNum(dwUser.getIdentityCard());
        user.setBirthday(dwUser.getBirthday());
        List<DwEducation> educations = dwUser.getEducations();
        // If several educations are flagged highest, the last one in the list wins;
        // getEducations() must be non-null.
        for(DwEducation education : educations) {
            if(education.isHighest()) {
                user.setEducation(education.getDegree());
            }
        }
        user.setUserCategory(dwUser.getPoliticalStatus());
        user.setJoinPartyDate(dwUser.getCpcDate());
        // A missing contact gives empty strings for phone, office phone and home address.
        user.setPhone(dwUser.getContact() == null ? "" : dwUser.getContact().getMobile());
        user.setTelphone(dwUser.getContact() == null ? "" : dwUser.getContact().getOfficePhone());
        user.setFamilyAddr(dwUser.getContact() == null? "" : dwUser.getContact().getHomeAddress());
        user.setUserId(String.valueOf(dwUser.getId()));
        user.setPolitical(politicalCode);
        user.setCreateUserName(providerId);
        user.setCreateDate(new Date());
        // userType is put as 1 and the state set to active for every user copied here.
        user.put("userType", 1);
        user.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        user.setWorkPost(unitName);
        user.setNativePlace(dwUser.getNativePlace());
    }

    public static void printLog(String content, Log logger) {
        // Sends the same text to both the logger at info level and standard output.
        logger.info(content);
        System.out.println(content);
    }

    public static void addErrorLog(String message, String providerId, String userIdStr, String unitName, TempUserService tempUserService) {
        ValueMap valueMap = new ValueMap();
        valueMap.put("errorLogContent", message);
        valueMap.put("providerId", providerId);
        valueMap.put("userId", userIdStr);
        valueMap.put("createTime", new Date());
        valueMap.put("unitName", unitName);
        // tryNum starts at 0 for each new error record.
        valueMap.put("tryNum", 0);
        // The row is written only when the service is a DefaultService; it is then cast to
        // TempUserServiceImpl, and for any other service nothing is stored.
        if(tempUserService instanceof DefaultService) {
            TempUserServiceImpl tempPositionService = (TempUserServiceImpl)tempUserService;
            tempPositionService.add("ERROR_LOG", valueMap);
        }
    }

    public static void clearErrorLog(String userId, TempUserService tempUserService) {
        ValueMap valueMap = new ValueMap();
        valueMap.put("userId", userId);
        if(tempUserService instanceof DefaultService) {
            TempUserServiceImpl tempPositionService = (TempUserServiceImpl)tempUserService;
            // Deletes every ERROR_LOG row whose userId equals the given id, with the same
            // DefaultService guard and cast as addErrorLog.
            tempPositionService.delete("ERROR_LOG", "userId", new String[]{userId});
        }
    }
}
