/*
 * Resolves a role list by calling a remote HTTP endpoint. The endpoint is the role's roleparse
 * value, taken from the process role bound to the current work item's human task. Instance id,
 * work item id, role parameter and context role string are sent as query values. The JSON reply's
 * data users are joined into a string. Null is returned when no endpoint is configured, when the
 * reply lists no users, or when any step throws.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.support;

import com.belvefen.kcloud.core.utils.FeignInvoke;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.IRoleParser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import feign.Param;
import feign.RequestLine;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component(value = "roletype_3")
public class RemoteRoleImpl implements IRoleParser {

    /**
     * MessageFormat fills {0} to {3} with the argument text and applies no URL encoding. A null
     * argument becomes "null".
     */
    private static final String TRANSFER_URL_TEMPLATE = "?instanceid={0}&workitemid={1}&roleparam={2}&rolecontext={3}";

    @Override
    public String get_rolelist_str(Map parseContext, String param) {
        ModelProcess mprocess = (ModelProcess) parseContext.get(WfConstant.MODEL_PROCESS);
        WfIWorkitem w =  (WfIWorkitem)parseContext.get(WfConstant.CURRENT_WORKITEM );

        ModelTask task =  mprocess.getTaskByCode(w.getTaskcode());
        WfMHumantask humanTask = task.getHumanTask();
        WfMProcessrole role = mprocess.getRoleByCode(humanTask.getRolecode());
        String roleparse = role.getRoleparse();
		// A missing or blank endpoint means no remote lookup and no role list.
		if (roleparse == null || "".equals(roleparse)) {
			return null;
		}
        try {

			// For example, roleparse R with instance I1, item W1, parameter P and context C calls
			// R?instanceid=I1&workitemid=W1&roleparam=P&rolecontext=C.
			String result = new FeignInvoke(roleparse
                    + MessageFormat.format(TRANSFER_URL_TEMPLATE,
					w.getInstanceid(),
					w.getWorkitemid(),
					role.getParameter(),(String) parseContext.get(WfConstant.ROLE_CONTEXT))).get();

            Gson gs = new Gson();
            // The reply must hold a "data" array of objects with "id" and "name" fields. "success"
            // and "msg" are read into the object but not checked.
            JsonData data = gs.fromJson(result, new TypeToken<JsonData>() {}.getType());

            List<RoleUserInfo> list = data.getData();
            // An empty user list is reported as null rather than as an empty string.
            if (list.isEmpty()) {
                return null;
            }

            return listToString(list);

        } catch (Exception e) {
			// Any failure, such as a network error, malformed JSON or a missing field, is logged
			// and turned into null.
			Logger.getLogger(this.getClass()).error("get role list exception",e);
            return null;
        }
    }

    /**
     * Formats a non-empty list: one user gives "u1,N1", while two users give "[u1,N1],[u2,N2]".
     */
    private String listToString(List<RoleUserInfo> list) {
        String users = "";
        if (list.size() == 1) {
            RoleUserInfo userInfo = list.get(0);
            return userInfo.getId() + "," + userInfo.getName();
        } else {
            for (RoleUserInfo userInfo : list) {
                users += "[" + userInfo.getId() + "," + userInfo.getName() + "],";
            }
            // Drops the trailing comma added after the last bracketed entry.
            return users.substring(0, users.length() - 1);
        }
    }

    /**
     * One user entry of the remote reply, filled by Gson from the id and name fields.
     */
    class RoleUserInfo implements Serializable {
		private String id;
		private String name;
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
		
	}

    /**
     * Top-level shape of the remote JSON reply.
     */
    class JsonData implements Serializable {
    	private List<RoleUserInfo> data;
    	private Boolean success;
    	private String msg;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<RoleUserInfo> getData() {
            return data;
        }

        public void setData(List<RoleUserInfo> data) {
            this.data = data;
        }
    }

    /**
     * Feign request description that has the same query layout as TRANSFER_URL_TEMPLATE.
     */
    interface TaskRegister {
        @RequestLine("GET ?instanceid={instanceid}&workitemid={workitemid}&roleparam={roleparam}&rolecontext={roleContext}")
        String get(@Param("instanceid") String instanceid,
                                    @Param("workitemid") String workitemid,
                                    @Param("roleparam") String roleparam,
                                    @Param("roleContext") String roleContext);
    }
}
