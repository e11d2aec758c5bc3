/*
 * Plain bean for one opinion recorded against a process instance: its text, ID, owning instance
 * ID, entry date, author ID and name, type, order and display name. The controller binds request
 * parameters into it by property name. The service hands it unchanged to the mapper, which reads
 * and fills it by those same property names. Every field is a nullable object type, so an omitted
 * parameter stays null rather than becoming zero or an empty value.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service;

import java.util.Date;

public class WfIProcessopinions {
	
	/**
	 * 意见内容
	 */
	private String opinioncontext ;
	
	/**
	 * 意见ID
	 */
	private String opinionsid ;
	
	/**
	 * 流程实例ID
	 */
	private String instanceid ;
	
	/**
	 * 意见录入日期
	 */
	private Date opiniondate ;
	
	/**
	 * 意见录入人员ID
	 */
	private String opinionuserid ;
	
	/**
	 * 意见录入人姓名
	 */
	private String opinionusername ;
	
	/**
	 * 意见类型
	 */
	private Integer opiniontype ;
	
	/**
	 * 意见录入顺序
	 */
	private Integer opinionorder ;
	
	/**
	 * 意见显示名称
	 */
	private String opiniondisplayname ;
	
	public void setOpinioncontext(String opinioncontext){
		 this.opinioncontext = opinioncontext; 
	 }
	
	public String getOpinioncontext(){
		return opinioncontext;
	}
	
	public void setOpinionsid(String opinionsid){
		 this.opinionsid = opinionsid; 
	 }
	
	public String getOpinionsid(){
		return opinionsid;
	}
	
	public void setInstanceid(String instanceid){
		 this.instanceid = instanceid; 
	 }
	
	public String getInstanceid(){
		return instanceid;
	}
	
	/**
	 * Keeps the Date reference as given, so later changes to the caller's Date object also show
	 * here.
	 */
	public void setOpiniondate(Date opiniondate){
		 this.opiniondate = opiniondate; 
	 }
	
	public Date getOpiniondate(){
		return opiniondate;
	}
	
	public void setOpinionuserid(String opinionuserid){
		 this.opinionuserid = opinionuserid; 
	 }
	
	public String getOpinionuserid(){
		return opinionuserid;
	}
	
	public void setOpinionusername(String opinionusername){
		 this.opinionusername = opinionusername; 
	 }
	
	public String getOpinionusername(){
		return opinionusername;
	}
	
	/**
	 * Integer rather than int, so a request that omits opiniontype leaves null, which stays
	 * distinct from an explicit type of 0.
	 */
	public void setOpiniontype(Integer opiniontype){
		 this.opiniontype = opiniontype; 
	 }
	
	public Integer getOpiniontype(){
		return opiniontype;
	}
	
	public void setOpinionorder(Integer opinionorder){
		 this.opinionorder = opinionorder; 
	 }
	
	public Integer getOpinionorder(){
		return opinionorder;
	}
	
	public void setOpiniondisplayname(String opiniondisplayname){
		 this.opiniondisplayname = opiniondisplayname; 
	 }
	
	public String getOpiniondisplayname(){
		return opiniondisplayname;
	}
}
