/*
 * Callback side of Subject; update receives the map given to notifyObservers.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

import java.util.Map;

public interface Observer {
	void update(Map variables);
	
	void printInstruction();
}
