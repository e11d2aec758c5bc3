/*
 * Plain mutable bean for one state, where each setter stores its value and each getter returns it
 * unchanged. The controller uses it as the target for request binding, and the state mapper uses
 * it for the rows it reads and writes.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service;

public class FsmState {
		
		private String stateID;
		
		private String stateCode;
		
		private String modelCode;
		
		private String stateName;
		
		private String stateType;
		
		/**
		 * stateOrder and timeLimitQuantity are boxed Integers, so a parameter that is not sent
		 * leaves them null rather than zero.
		 */
		private Integer stateOrder;
		
		/**
		 * The time limit is held as a unit plus a count, and nothing in this bean checks either
		 * value.
		 */
		private String timeLimitUnit;
		
		private Integer timeLimitQuantity;
		
		private String timeoutUrl;

		/**
		 * autoState starts as false rather than null, so a new object that never receives an
		 * autoState value reports false. Calling setAutoState(null) can still set it to null.
		 */
		private Boolean autoState = false;
		public void setStateID(String stateID){
			this.stateID = stateID;
		}
		public String getStateID(){
			return this.stateID;
		}
		public void setStateCode(String stateCode){
			this.stateCode = stateCode;
		}
		public String getStateCode(){
			return this.stateCode;
		}
		public void setModelCode(String modelCode){
			this.modelCode = modelCode;
		}
		public String getModelCode(){
			return this.modelCode;
		}
		public void setStateName(String stateName){
			this.stateName = stateName;
		}
		public String getStateName(){
			return this.stateName;
		}
		public void setStateType(String stateType){
			this.stateType = stateType;
		}
		public String getStateType(){
			return this.stateType;
		}
		public void setStateOrder(Integer stateOrder){
			this.stateOrder = stateOrder;
		}
		public Integer getStateOrder(){
			return this.stateOrder;
		}
		public void setTimeLimitUnit(String timeLimitUnit){
			this.timeLimitUnit = timeLimitUnit;
		}
		public String getTimeLimitUnit(){
			return this.timeLimitUnit;
		}
		public void setTimeLimitQuantity(Integer timeLimitQuantity){
			this.timeLimitQuantity = timeLimitQuantity;
		}
		public Integer getTimeLimitQuantity(){
			return this.timeLimitQuantity;
		}
		public void setTimeoutUrl(String timeoutUrl){
			this.timeoutUrl = timeoutUrl;
		}
		public String getTimeoutUrl(){
			return this.timeoutUrl;
		}

		public Boolean getAutoState() {
			return autoState;
		}

		public void setAutoState(Boolean autoState) {
			this.autoState = autoState;
		}
    }
