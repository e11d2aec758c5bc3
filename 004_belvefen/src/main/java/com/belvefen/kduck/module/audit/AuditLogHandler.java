/*
 * Turns one finished web operation into an audit record and passes it to AuditLogService for
 * storage. doHandle skips GET requests and serializes every operated object's value map into the
 * content. It builds a display name from the operation name plus selected object fields gathered
 * by getOperateObjects, derives the log type from the operation group, and fills in the current
 * user from AuthUserThreadLocal. For log type 1 the display name is replaced by a looked-up
 * position or user name.
 */
package com.belvefen.kduck.module.audit;

import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.auth.AuthUserInfo;
import com.belvefen.kduck.auth.AuthUserThreadLocal;
import com.belvefen.kduck.module.audit.service.AuditLog;
import com.belvefen.kduck.module.audit.service.AuditLogService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.web.interceptor.operateinfo.OperateInfo;
import com.belvefen.kduck.web.interceptor.operateinfo.OperateInfoHandler;
import com.belvefen.kduck.web.interceptor.operateinfo.OperateObject;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class AuditLogHandler implements OperateInfoHandler {


    /**
     * Keys read from each object's value map to build the display name, in this order;
     * configurable through audit.objectNames.
     */
    @Value("${audit.objectNames:orgName,hrOrgName,positionName,userName,itemName}")
    private String[] objectNames;

    @Autowired
    private AuditLogService auditLogService;

    @Autowired
    private CrccOrgUserService crccOrgUserService;

    @Autowired
    private UserService userService;

    public void doHandle(boolean success, OperateInfo operateInfo, List<OperateObject> operateObjects) {

        // GET requests are never recorded; nothing is built or stored for them.
        if("GET".equals(operateInfo.getMethod())){

            return;
        }
        StringBuilder buffer = new StringBuilder();
        for(OperateObject object : operateObjects){
            ValueMap valueMap = object.getValueMap();
            // This mutates the caller's value map: operateType is added and _csrf dropped before
            // the map is serialized, and the maps are appended back to back with no separator.
            valueMap.put("operateType", object.getOperateType());
            valueMap.remove("_csrf");
            buffer.append(valueMap.toString());
        }

        AuditLog auditLog = new AuditLog();
        //设置功能类型
        String code = operateInfo.getCode();
        if(code != null){
            // The code must contain '#'; e.g. 'user#add' gives module code 'user' and operate code
            // 'add'.
            String[] codeSplit = code.split("#");
            auditLog.setModuleCode(codeSplit[0]);
            auditLog.setOperateCode(codeSplit[1]);
        }
        auditLog.setOperateContent(buffer.toString());
        auditLog.setModuleName(operateInfo.getModuleName());
        //自定义拼接操作对象名，如果是导入，不记录对象名，并且对象名称不能超过1900个字符
        String optObjNames = "";
        // Operation names containing 导入 (import) get no object names appended.
        if(!operateInfo.getOperateName().contains("导入")){
            optObjNames = getOperateObjects(operateObjects, "-");
            if(optObjNames.length()>0){
                optObjNames = "——"+optObjNames;
            }
            // The limit counts the '——' prefix; a 2000-char result keeps its first 1900 chars plus
            // '...', 1903 in total.
            if(optObjNames.length()>1900){
                optObjNames=optObjNames.substring(0,1900)+"...";
            }
        }
        auditLog.setOperateName(operateInfo.getOperateName()+optObjNames);
        auditLog.setIp(operateInfo.getRemoteHost());
        auditLog.setMethod(operateInfo.getMethod());
        auditLog.setUrl(operateInfo.getUrl());
        // Any group other than 'default' must parse as an integer and becomes the log type, while
        // 'default' maps to 2; e.g. group '1' gives type 1.
        auditLog.setLogType(Integer.valueOf(!"default".equals(operateInfo.getGroup())?operateInfo.getGroup():"2"));
        //根据日志类型和json中写名称的内容来完善操作内容
        Integer logType = auditLog.getLogType();
        if(logType!=null){
            if(logType==1){
                for (OperateObject operateObject : operateObjects) {
                    ValueMap valueMap=operateObject.getValueMap();
                    String objectType=valueMap.getValueAsString("objectType");
                    String objectId=valueMap.getValueAsString("objectId");
                    if(objectId!=null&&objectType!=null){
                        // Post ids are split on '_' and need at least three parts; the first and
                        // third go to the position lookup. If several objects match, the last one
                        // sets the name, replacing the suffix built above.
                        if(objectType.equals("post")){
                            String[] ids=objectId.split("_");
                            PositionInfo positionId = crccOrgUserService.getPositionId(ids[0], ids[2]);
                            auditLog.setOperateName(operateInfo.getOperateName()+"——"+positionId.getName());
                        }
                        if(objectType.equals("user")){
                            User user = userService.getUser(objectId);
                            auditLog.setOperateName(operateInfo.getOperateName()+"——"+user.getUserName());
                        }
                    }
                }
            }
        }
        //当前用户信息
        AuthUserInfo authUserInfo = AuthUserThreadLocal.getAuthUserInfo();
        // With no authenticated user on this thread, the log is stored without a user id or name.
        if (authUserInfo != null) {
            com.belvefen.kduck.module.user.service.User user = authUserInfo.getUser();
            if(user!=null){
                auditLog.setUserId(user.getUserId());
                auditLog.setUserName(user.getUserName());
            }
        }
        auditLogService.addAuditLog(auditLog);
    }

    /**
     * Groups values by key rather than by object, because the outer loop follows objectNames. E.g.
     * objects {userName:a} and {orgName:X, userName:b} give 'X-a-b'. Null values are skipped, and
     * the delimiter goes only between values.
     */
    private String getOperateObjects(List<OperateObject> operateObjects,String delimiter){

        StringBuilder objectNameBuilder = new StringBuilder();
        for(String objectName : objectNames){

            for(OperateObject operateObject : operateObjects){

                ValueMap valueMap = operateObject.getValueMap();
                Object o = valueMap.get(objectName);
                if(o != null){
                    if(objectNameBuilder.length() > 0){
                        objectNameBuilder.append(delimiter);
                    }
                    objectNameBuilder.append(o);
                }
            }
        }
        return objectNameBuilder.toString();
    }
}
