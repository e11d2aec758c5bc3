/*
 * End node whose start returns null and creates no work item; construction still runs the
 * WfNodeImpl constructor.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import java.util.Map;

import org.springframework.context.ApplicationContext;

public class WfEndNode  extends WfNodeImpl {

	public WfEndNode(String taskid, Map context, ApplicationContext springContext) {
		super(taskid, context, springContext);
	}

	public  String start() {
		return null;
	}

}
