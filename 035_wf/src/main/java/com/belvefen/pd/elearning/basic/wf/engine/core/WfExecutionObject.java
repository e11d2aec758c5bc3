/*
 * Lifecycle shared by processes, nodes and activities: start, suspend, resume, terminate.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

public interface WfExecutionObject {
public String start();
public void resume();
public void suspend();
public void terminate();


}
