/*
 * Maps a node type code from WfConstant to the class that implements that kind of node, so callers
 * can choose a class for each node type.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

import com.belvefen.pd.elearning.basic.wf.engine.core.support.WfActivityImpl;
import com.belvefen.pd.elearning.basic.wf.engine.core.support.WfEndNode;
import com.belvefen.pd.elearning.basic.wf.engine.core.support.WfParallelActivityImpl;
import com.belvefen.pd.elearning.basic.wf.engine.core.support.WfSerialActivityImpl;
import com.belvefen.pd.elearning.basic.wf.engine.core.support.WfStartNode;
import com.belvefen.pd.elearning.basic.wf.engine.core.support.WfSynNode;

public abstract class WFNodeMapping {
	/**
	 * For example, 3 (SERIAL_TASK) yields WfSerialActivityImpl.class and 1 (START_NODE) yields
	 * WfStartNode.class.
	 */
	static public Class getTaskClass(int taskType){
		Class nodeClass=null;
		switch(taskType){
			case WfConstant.END_NODE: nodeClass=WfEndNode.class;break;
			case WfConstant.START_NODE: nodeClass=WfStartNode.class;break;
			case WfConstant.SHARE_TASK:	nodeClass=WfActivityImpl.class;break;
			case WfConstant.SERIAL_TASK:nodeClass=WfSerialActivityImpl.class;break;
			case WfConstant.PARALLEL_TASK:nodeClass=WfParallelActivityImpl.class;break;
			case WfConstant.SYN_NODE:nodeClass=WfSynNode.class;break;
		}
		return nodeClass;
	}
}
