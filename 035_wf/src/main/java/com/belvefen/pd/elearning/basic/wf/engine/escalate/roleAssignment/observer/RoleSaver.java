/*
 * Runs after a task is initialized and saves the participants that roleAssigner resolved, taken
 * from ROLE_PARSER_RESULT. It saves one task user per "[id,name]" entry for the current work item
 * and leaves the joined names in CURRENT_WORKITEM_USER for SetUserOnInitAfterEvent. For task type
 * 3 it also saves the serial pointer that roleAssigner put in the context, now bound to this work
 * item's id.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuserService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(10)
@Component
public class RoleSaver implements TaskInitializeAfterEvent, Observer {
    
    @Autowired    
    private WfITaskuserService taskuser_service;
    
    @Autowired
    private WfISerialtaskuserService serialtaskservice;

    @Override
    public void update(Map context) {
    	ModelProcess mprocess = (ModelProcess)context.get(WfConstant.MODEL_PROCESS);
    	WfIWorkitem w = (WfIWorkitem)context.get(WfConstant.CURRENT_WORKITEM);
    	ModelTask mt =mprocess.getTaskByCode(w.getTaskcode());
    	String rolestr=(String)context.get(WfConstant.ROLE_PARSER_RESULT);
    	save_workitem_taskuser(context,rolestr, w.getWorkitemid());
    	// For type 3, roleAssigner always puts a pointer under ROLE_SERIAL_POINTER. Setting the
    	// new work item id means each step of the series is saved as its own record.
    	if(mt.getMtask().getTasktype().intValue()==3) {
    		WfISerialtaskuser su=(WfISerialtaskuser)context.get(WfConstant.ROLE_SERIAL_POINTER);
    		su.setWorkitemid(w.getWorkitemid());
    		serialtaskservice.addWfISerialtaskuser(su);
    	}
    	
    }
    
    /**
     * Each entry must be "id,name". An entry without a comma throws ArrayIndexOutOfBoundsException
     * at the name lookup, and a null roleStr makes strArray null, so its length access throws.
     */
    private void save_workitem_taskuser(Map context,String roleStr,String workitemid) {
    	WfITaskuser tu=null;
    	String[] strArray=splitRoleStr(roleStr);
    	String taskuserStr="";
    	for(int i=0;i<strArray.length;i++) {
    		String str=strArray[i];
    		String[] participantArray=str.split(",");
    		tu=new WfITaskuser();
    		tu.setWorkitemid(workitemid);
    		tu.setParticipantid(participantArray[0]);
    		tu.setParticipantname(participantArray[1]);
    		if(!"".equalsIgnoreCase(taskuserStr)) {
    			if(!taskuserStr.endsWith(",")) {
    				taskuserStr+=",";
    			}
    		}
    		taskuserStr+=tu.getParticipantname();
    		// New task users start with a view count of zero.
    		tu.setViewnum(new Integer(0));
    		taskuser_service.addWfITaskuser(tu);
    		// Written on every pass, so after the loop it holds all names comma-joined, e.g.
    		// "aa,bb" for "[11,aa],[22,bb]".
    		context.put(WfConstant.CURRENT_WORKITEM_USER, taskuserStr);
    		
    	}
    	
    	
    }
    
    // Splits "[id,name],[id,name]" into "id,name" entries
    public static String[] splitRoleStr(String roleStr) {
    	// Examples: "[11,aa],[22,bb]" gives {"11,aa","22,bb"}, and an unbracketed "99,xx" gives
    	// {"99,xx"}. A null input returns null.
    	String[] strArray=null;
    	if(roleStr!=null) {
    	String r=roleStr.trim();
    	if(roleStr.startsWith("[")&&roleStr.endsWith("]")) {
    		r = roleStr.substring(1,roleStr.length()-1);
    	}
    	strArray=r.split("\\],\\[");
    	}
    	return strArray;
    }
    private static String[] splitParticipantStr(String participantStr) {
    	return participantStr.split(",");
    }
    
    /**
     * Joins entries with ">" and then cuts the trailing separator, e.g. {"11,aa","22,bb"} gives
     * "11,aa>22,bb".
     */
    private static  String printArray(String[] strArray) {
    	String array="";
    	for(int i=0;i<strArray.length;i++) {
    		array=array+strArray[i]+">";
    	}
    	return array.substring(0, array.length()-1);
    }
    
    /**
     * Prints sample splits of bracketed lists, a single bracketed entry and an unbracketed pair,
     * to show the shapes splitRoleStr returns.
     */
    public static void main(String[] args) {
    	System.out.println(printArray(splitRoleStr("[11,aa],[22,bb],[33,dd]")));
    	System.out.println(printArray(splitRoleStr("[11,aa],[22,bb]")));
    	System.out.println(printArray(splitRoleStr("[11,aa]")));
    	System.out.println(printArray(splitRoleStr("[-1,admin],[71fcc843-340f-11e9-bb6b-0a580af406b2,张三],[8a3069f5-340f-11e9-bb6b-0a580af406b2,李四]")));
    	System.out.println(printArray(splitRoleStr("99,xx")));
    	
    	System.out.println(printArray(splitParticipantStr("99,xx")));
    }
	@Override
	public void printInstruction() {
		   System.out.println("保存当前工作项角色(10)");
		
	}
}
