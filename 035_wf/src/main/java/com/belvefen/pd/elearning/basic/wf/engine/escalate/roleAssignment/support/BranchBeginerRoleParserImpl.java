/*
 * Finds the participant of the branch-start task (tasktype 4) that precedes the single previous
 * work item, returned as an "id,name" string. If the previous item's own task is the branch start,
 * its participant is used directly. Otherwise the instance's predecessor links are loaded into a
 * map keyed by later work item, and that map is walked backwards until a link whose previous task
 * is the branch start is found.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.dao.IPreWorkitemDao;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.IRoleParser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 分支开始上一个工作项的角色
 * 取唯一的上一个工作项，沿前项工作项链向前找到分支开始任务（tasktype=4）的参与者
 *
 */
@Component(value="roletype_4")
public class BranchBeginerRoleParserImpl implements IRoleParser {

	/**
	 * Source of the instance's predecessor link records used to build the chain map.
	 */
	@Autowired
	protected IPreWorkitemDao preworkitemdao;


	/**
	 * Falls back to "," when the context has no previous item, has more than one, or the backward
	 * walk finds no branch start.
	 */
	public String get_rolelist_str(Map parseContext,String param) {
		String userStr=",";
		List previousList =(List)parseContext.get(WfConstant.PREVIOUS_WORKITEM);
		if(previousList !=null && previousList.size()==1){
			WfIWorkitem wpw =(WfIWorkitem)previousList.get(0);
			ModelProcess mprocess = (ModelProcess)parseContext.get(WfConstant.MODEL_PROCESS);
			ModelTask mt =mprocess.getTaskByCode(wpw.getTaskcode());
			//上一个任务为  tasktype=4
			if(mt.getMtask().getTasktype()==4){
				userStr=wpw.getParticipantid()+","+wpw.getParticipantname();
			}else{
					// 沿前项工作项链向前查找
					Map pm =initWorkItemChain(wpw.getInstanceid());
				// The map is keyed by later work item id, so this gets the link whose later end is
				// the previous item.
				WfIPreworkitem wp =(WfIPreworkitem)pm.get(wpw.getWorkitemid());
				if(wp!=null){
					WfIPreworkitem pwp = getBranchHeaderWorkitem(wp,pm,parseContext);
					if(pwp!=null){
						// The link's "pre" participant is the one who handled the branch-start
						// work item.
						userStr = pwp.getPrepaticipantid()+","+pwp.getPreparticipantname();
					}		
				}
			}
			
		}
		return userStr;
	}
	/**
	 * Recursive walk that returns the first link, moving backwards, whose previous task has
	 * tasktype 4, or null when the chain runs out.
	 */
	private WfIPreworkitem getBranchHeaderWorkitem(WfIPreworkitem wpk,Map pm,Map parseContext){
		WfIPreworkitem retVal = null;
		ModelProcess mprocess = (ModelProcess)parseContext.get(WfConstant.MODEL_PROCESS);
		ModelTask mt =mprocess.getTaskByCode(wpk.getPretaskcode());
		if(mt.getMtask().getTasktype() ==4){
			retVal =wpk;
		}else{
			// Looking up prewid moves one step back, for example from the link W3 to W2 to the
			// link W2 to W1.
			WfIPreworkitem temp =(WfIPreworkitem)pm.get(wpk.getPrewid());
			if(temp!=null ){
				retVal =getBranchHeaderWorkitem(temp,pm,parseContext);
			}
		}
		return retVal;
	}

	/**
	 * key 对象为later， value 为previous
	 */
	private Map initWorkItemChain(String instanceid){
		Map map = new HashMap();
		List<WfIPreworkitem> list = preworkitemdao.getInstancePreWorkitem(instanceid);
		if(list!=null){
			for(int i=0;i<list.size();i++){
				WfIPreworkitem item =list.get(i);
				// A later record for the same work item replaces an earlier one, so each work item
				// keeps one predecessor link.
				map.put(item.getWorkitemid(),item);
			}
		}
		return map;
	}
	
}
