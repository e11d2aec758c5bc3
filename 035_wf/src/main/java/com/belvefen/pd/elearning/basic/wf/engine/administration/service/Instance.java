/*
 * Pairs a persistent-package process instance with a process icon string.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

public class Instance {
	/**
	 * Starts as a new empty instance, so getStance is not null unless setStance is given null. The
	 * name is fully qualified because this package has its own WfIProcessinstance class.
	 */
	com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance stance = new com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance();
	private String processIcon;
	
	public String getProcessIcon() {
		return processIcon;
	}

	public void setProcessIcon(String processIcon) {
		this.processIcon = processIcon;
	}

	public com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance getStance() {
		return stance;
	}

	public void setStance(com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance stance) {
		this.stance = stance;
	}

	

}
