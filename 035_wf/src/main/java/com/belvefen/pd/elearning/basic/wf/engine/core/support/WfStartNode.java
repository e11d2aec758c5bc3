/*
 * Start node that does no work of its own: starting it returns the target task code of the start
 * route of the process model held in the shared context under MODEL_PROCESS.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;

import java.util.Map;

import org.springframework.context.ApplicationContext;

public class WfStartNode extends WfNodeImpl {
	public WfStartNode(String taskid, Map context, ApplicationContext appc) {
		super(taskid, context, appc);
		
	}

	@Override
	public String start() {
		ModelProcess mprocess = (ModelProcess) wf_context
				.get(WfConstant.MODEL_PROCESS);
		return mprocess.getStartRoute().getTotask();
	}

}
