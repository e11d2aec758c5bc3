/*
 * Executable activity that adds activation and completion by route code.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

public interface WfActivity extends WfExecutionObject {
	public String complete(String routeCode);
	public void active();
}
