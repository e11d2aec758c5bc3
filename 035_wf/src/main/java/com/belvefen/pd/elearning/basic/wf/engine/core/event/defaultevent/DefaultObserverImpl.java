/*
 * Base workflow observer: update ignores the context, and printInstruction prints a dashed line
 * and the simple class name to standard output.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event.defaultevent;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;

import java.util.Map;

public class DefaultObserverImpl implements Observer {

	public void update(Map context) {
		
	}
	
	public void printInstruction(){
		System.out.println("------------------------------------"+this.getClass().getSimpleName());
	}

}
