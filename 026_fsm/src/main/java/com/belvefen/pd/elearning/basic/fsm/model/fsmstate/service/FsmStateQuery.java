/*
 * Filter object for listing states. It adds optional model code and state type criteria to the
 * inherited Query, and the controller also uses it to carry the result list back.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service;

import com.belvefen.kcloud.core.service.Query;

public class FsmStateQuery extends Query<FsmState> {
	
	 	private String searchModelCode;
	 	
	 	private String searchStateType;

        public void setSearchModelCode(String searchModelCode){
            this.searchModelCode = searchModelCode;
        }

        public String getSearchModelCode(){
            return this.searchModelCode;
        }
        public void setSearchStateType(String searchStateType){
            this.searchStateType = searchStateType;
        }

        public String getSearchStateType(){
            return this.searchStateType;
        }
}
