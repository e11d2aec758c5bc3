/*
 * Subject over a fixed observer list: the constructor keeps the list as given, so it must not be
 * null, and calls printInstruction on each entry. notifyObservers passes the same context map to
 * each observer in list order.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.Subject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubjectImpl implements Subject{

	private List  observerList;
	public SubjectImpl(List  ol){
		observerList=ol;
		for(int i=0;i<ol.size();i++){
			((Observer)ol.get(i)).printInstruction();
		}
	}
	
	
	public void notifyObservers(Map context) {
		if(observerList==null||observerList.isEmpty()) return;
		 Iterator itea=observerList.iterator();
		 while(itea.hasNext()){
			 Observer ob=((Observer)itea.next());
			 ob.update(context);
		 }
	}

}
