/*
 * Base for workflow nodes: the constructor stores the shared workflow context map, then puts the
 * model task whose code is taskid under CURRENT_TASK. Subclasses supply start, and the three
 * lifecycle operations here throw UnsupportedOperationException.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfNode;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;

import java.util.Map;

import org.springframework.context.ApplicationContext;

public abstract class WfNodeImpl implements WfNode{

	protected Map wf_context;
	protected ApplicationContext applicationContext;

	/**
	 * initService runs before wf_context is assigned, so an override may fetch beans but must not
	 * read wf_context there. The context must already hold MODEL_PROCESS.
	 */
	public WfNodeImpl(String taskid , Map context,ApplicationContext springContext){
		initService(springContext);
		wf_context = context;
		ModelProcess mprocess=(ModelProcess)wf_context.get(WfConstant.MODEL_PROCESS);
		wf_context.put(WfConstant.CURRENT_TASK, mprocess.getTaskByCode(taskid));
	}

	protected void initService(ApplicationContext appc){
		applicationContext = appc;
	}

	@Override
	public void resume() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void suspend() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void terminate() {
		throw new UnsupportedOperationException();
	}


}
