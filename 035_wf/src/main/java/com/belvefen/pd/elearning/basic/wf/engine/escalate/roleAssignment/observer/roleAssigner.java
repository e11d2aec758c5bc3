/*
 * Runs before a task is initialized and resolves the participant string for the current work item,
 * storing it under ROLE_PARSER_RESULT for RoleSaver. Task type 3 walks a serial list one entry per
 * work item, keeping its position in a serial pointer under ROLE_SERIAL_POINTER. Task type 4
 * always asks a role parser. Other tasks reuse a role map entry when the role is history-related,
 * and otherwise fall back to the parser.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeBeforeEvent;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.IRoleParser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(10)
@Component
public class roleAssigner implements TaskInitializeBeforeEvent, Observer {
    
    /**
     * Spring fills this map with every IRoleParser bean, keyed by bean name.
     */
    @Autowired
    private   Map<String, IRoleParser> role_parser;
    
    @Autowired
    private WfISerialtaskuserService serialtaskservice;
    
    @Override
    public void update(Map context)  {
    	String roleStr=null;
    	ModelProcess mprocess = (ModelProcess)context.get(WfConstant.MODEL_PROCESS);
    	WfIWorkitem w = (WfIWorkitem)context.get(WfConstant.CURRENT_WORKITEM);
    	ModelTask mt =mprocess.getTaskByCode(w.getTaskcode());
    	Map roleMap=(Map)context.get(WfConstant.WORKITEM_ROLEMAP);
    	WfMProcessrole pr=mprocess.getRoleByCode(mt.getHumanTask().getRolecode());
    	// Serial example: list "[1,a],[2,b],[3,c]". The first serial task takes "1,a" and a new
    	// pointer at step 2. The next takes entry step-1, which is "2,b", and advances the step to
    	// 3.
    	if(mt.getMtask().getTasktype().intValue()==3) {
    		WfISerialtaskuser su=null;
        	// Only the first previous work item is used to decide whether this series continues.
        	List l=(List)context.get(WfConstant.PREVIOUS_WORKITEM);
        	WfIWorkitem wpw=(WfIWorkitem)l.get(0);
        	ModelTask premt=mprocess.getTaskByCode(wpw.getTaskcode());
        	if(premt.getMtask().getTasktype().intValue()==3) {
        		su=serialtaskservice.getWfISerialtaskuser(wpw.getWorkitemid());
        		String[] strArray=RoleSaver.splitRoleStr(su.getSerialtaskuserstr());
        		roleStr=strArray[su.getCurrentstep()-1];
        		// The advanced pointer is not saved here; RoleSaver adds it under the new work
        		// item's id.
        		su.setCurrentstep(new Integer(su.getCurrentstep()+1));
        	}else {
        		String roleSerialStr=getRoleStr(context);
        		String[] strArray=RoleSaver.splitRoleStr(roleSerialStr);
        		roleStr=strArray[0];
        		su=new WfISerialtaskuser();
            	su.setCurrentstep(new Integer(2));
            	su.setSerialtaskuserstr(roleSerialStr);
        	}
    		context.put(WfConstant.ROLE_SERIAL_POINTER,su);
    	}else if(mt.getMtask().getTasktype().intValue()==4) {
    		roleStr=getRoleStr(context);
    	}else {
    	// The role map value is used only when the role is history-related and a map is present; a
    	// null result still falls through to the parser.
    	if(pr.getHistoryrelated().intValue()==WfConstant.ROLE_HISTORY_RELATED&&roleMap!=null) {
    	roleStr=(String)roleMap.get(mt.getHumanTask().getRolecode());
    	}
	        if(roleStr==null) {
	        	roleStr=getRoleStr(context);
	        }
    	}
        context.put(WfConstant.ROLE_PARSER_RESULT,roleStr);
    }
    
    private String getRoleStr(Map context) {
    	String roleStr="";
    	ModelProcess mprocess = (ModelProcess)context.get(WfConstant.MODEL_PROCESS);
    	WfIWorkitem w = (WfIWorkitem)context.get(WfConstant.CURRENT_WORKITEM);
    	ModelTask mt =mprocess.getTaskByCode(w.getTaskcode());
    	WfMProcessrole pr=mprocess.getRoleByCode(mt.getHumanTask().getRolecode());
    	// The parser bean is chosen by the role type, e.g. type 2 looks up "roletype_2". An
    	// unknown type returns null and throws on the next line.
    	IRoleParser rp = role_parser.get("roletype_"+pr.getRoletype().toString());
        roleStr=rp.get_rolelist_str(context,pr.getRoleparse());
        return roleStr;
    }

	@Override
	public void printInstruction() {
		   System.out.println("解析当前工作项角色(10)");
		
	}
}
