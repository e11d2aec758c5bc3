/*
 * Marker type for nodes; adds nothing beyond the WfExecutionObject lifecycle.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

public interface WfNode extends WfExecutionObject {

}
