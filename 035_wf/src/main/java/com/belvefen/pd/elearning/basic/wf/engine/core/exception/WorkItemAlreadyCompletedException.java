/*
 * Unchecked exception whose fixed message says the current work item is already completed.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.exception;

@SuppressWarnings("serial")
public class WorkItemAlreadyCompletedException extends RuntimeException {
	public WorkItemAlreadyCompletedException(){
		super("当前工作项已被完成！");
	}
}
