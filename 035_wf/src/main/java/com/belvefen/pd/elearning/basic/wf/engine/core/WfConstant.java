/*
 * Holds shared codes and keys for the engine: status codes for process instances and work items,
 * string keys for context entries, node type codes used by WFNodeMapping, route codes,
 * role-history flags and escalation states. Every field is static, but only the node type codes
 * are final, so code anywhere can reassign the others at runtime.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

public class WfConstant {
	/***********流程实例的状态**************/
	static public short INSTANCE_ACTIVE = 50;//执行中，流程实例的刚建立时处于此状态
	static public short INSTANCE_NOTRUNNING = 100;//未执行状态，流程向前执行了一步后，流程处于此状态。流程也可使用暂停进入此状态
	static public short INSTANCE_SUSPENDED = 120;//暂停状态，所有任务失效，流程需要恢复后激活才能继续进行
	static public short INSTANCE_CLOSED = 200;//流程被外部调用关闭
	static public short INSTANCE_COMPLETED = 210;//流程成功结束
	static public short INSTANCE_TERMINATED = 220;//流程被终止

	//================================工作项状态======================================================
	static public short WORKITEM_INACTIVE=20;//工作项初始化，但未进入激活状态
	static public short WORKITEM_ACTIVE=50;//工作项激活
	static public short WORKITEM_NOTRUNNING=100;//工作项未完成，但流程流转了，任务不存在
	static public short WORKITEM_SUSPENDED=120; //工作项暂停
	static public short WORKITEM_COMPLETED=210;//工作项完成
	static public short WORKITEM_TERMINATED=220;//工作项被终止，任务节点未执行下去

	//================================context上下文信息==================================================
	static public String PARTICIPANT_USER_NAME="participant_user_name";//用户名
	static public String PARTICIPANT_USER_ID="participant_user_id";//用户id

	static public String MODEL_PROCESS="model_process";
	static public String PROCESS_INSTANCE="process_instance";
	static public String CURRENT_TASK="current_task";
	static public String CURRENT_WORKITEM="current_wokitem";
	static public String CURRENT_WORKITEM_ID="currnet_workitem_id";
	static public String PREVIOUS_WORKITEM="previous_workitem";
	static public String CURRENT_WORKITEM_USER="current_workitem_user";
	static public String WORKITEM_ROLEMAP="workitem_rolemap";
	static public String ROLE_PARSER_RESULT="role_parser_result";

	static public String ROLE_SERIAL_POINTER="role_serial_pointer";

	static public String INSTANCE_PARA_BIZID = "instance_para_bizid";//流程实例对应的业务标识

	//自定义的信息1-10
	static public String INSTANCE_PARA_CUSTOMFIELD1 = "instance_para_customfield1";
	static public String INSTANCE_PARA_CUSTOMFIELD2 = "instance_para_customfield2";
	static public String INSTANCE_PARA_CUSTOMFIELD3 = "instance_para_customfield3";
	static public String INSTANCE_PARA_CUSTOMFIELD4 = "instance_para_customfield4";
	static public String INSTANCE_PARA_CUSTOMFIELD5 = "instance_para_customfield5";
	static public String INSTANCE_PARA_CUSTOMFIELD6 = "instance_para_customfield6";
	static public String INSTANCE_PARA_CUSTOMFIELD7 = "instance_para_customfield7";
	static public String INSTANCE_PARA_CUSTOMFIELD8 = "instance_para_customfield8";
	static public String INSTANCE_PARA_CUSTOMFIELD9 = "instance_para_customfield9";
	static public String INSTANCE_PARA_CUSTOMFIELD10 = "instance_para_customfield10";

	static public String INSTANCE_OPINIONS_CONTEXT="instance_opinions_context";//提交人或者审核人填写的提交项或者意见信息
	static public String INSTANCE_OPINIONS_TYPE = "instance_opinions_type";//意见的类型，目前分为两种：提交和核定
	static public String INSTANCE_OPINIONS_DISPLAYNAME="instance_opinions_displayname";
	/**
	 * Hold codes are plain ints, unlike the short status codes above, and they too can be
	 * reassigned.
	 */
	static public int WORKITEM_HOLD_ACTIVE=2;
	static public int WORKITEM_HOLD_SUBMIT=1;


	//---------------------节点类型
	static public final int SYN_NODE=5; //等待同步节点
	static public final int PARALLEL_TASK=4; //并行节点，在给定的任务节点中，并行分支同时进行,需要作为多个实例分支的开始节点
	static public final int SERIAL_TASK=3; //串行节点，在给定的任务节点中，仅保持一个任务启动，而其他停留在预备状态，如果用户是以角色进行指派的任务，则仅给指定人员中第一个人启动，
								//如果其他人点击启动，则仅保留最后的哪个启动用户，其他停留在预备状态。
	static public final int SHARE_TASK=2; //共享节点，在给定的任务节点中，所有人启动，但是仅保留第一个完成的(需关闭该任务（工作项）)
	static public final int START_NODE=1; //流程开始节点，在一个流程节点中仅设置一个开始节点
	static public final int END_NODE=0; //流程结束节点，多个流程结束节点标识多种流程条件下的流程结束情况
	//------------------------------------------------------------------------------------------------

	//===================================分支路由====================================================
	static  public  int route_direct=1;	//直接路由
	static  public  int route_serial=2;  //顺序路由，并行分支中从多个工作项中按照顺序进行路由的选择，参照各个分支建立的顺序

	//================================历史任务选取角色===============================================
	static public  int ROLE_HISTORY_RELATED=1;//关联当前任务的角色
    static public  int ROLE_HISTORY_NOT_RELATED=0;//不关联当前任务的角色
	static public String ROLE_CONTEXT="role_context";//角色的上下文，或者是用户的上下文信息，主要是用户的表单信息

	//===============================任务超时标识======================================================
	static public int M_TASKESCALATE_INIT=1;//任务升级，创建
	static public int M_TASKESCALATE_ACTIVED=2;//任务升级，被触发
	static public int M_TASKESCALATE_COMPLETE=3;//任务升级，已完成
}
