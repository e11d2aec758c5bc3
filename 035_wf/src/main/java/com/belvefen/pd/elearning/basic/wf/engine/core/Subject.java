/*
 * Event source that pushes a variables map to its observers.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

import java.util.Map;

public interface Subject {
	void notifyObservers(Map variables);
}
