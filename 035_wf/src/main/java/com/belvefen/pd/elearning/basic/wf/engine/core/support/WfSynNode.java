/*
 * Join node that waits for every branch of a process instance. Each arrival stores the incoming
 * workitem against a worknode row, found by instance id and task code or created on the first
 * arrival, and adds one to that row's counter. When the counter equals the instance's branch
 * count, the row is marked completed and start returns the target of the task's first route. Until
 * then start returns null. The shared context must hold PROCESS_INSTANCE, CURRENT_TASK and a
 * PREVIOUS_WORKITEM list.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.dao.ISynNodeDao;
import com.belvefen.pd.elearning.basic.wf.engine.core.dao.IUpdateWorkItemUserDao;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.WfISynworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.WfISynworkitemService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknode;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknodeService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.context.ApplicationContext;

public class WfSynNode extends WfNodeImpl {
	/**
	 * Finds the still-active join row for an instance and task, and loads the synchronized
	 * workitems once the join completes.
	 */
	protected ISynNodeDao synNodeDao;
	protected WfISynworkitemService synworkitemSerivce;
	protected WfIWorknodeService worknodeService;
	protected IUpdateWorkItemUserDao updateworkitemuserDao;

	public WfSynNode(String taskid, Map wf_context,
			ApplicationContext ac) {
		super(taskid, wf_context, ac);
	}

	@Override
	protected void initService(ApplicationContext appc) {
		super.initService(appc);
		synNodeDao = (ISynNodeDao) applicationContext
				.getBean(ISynNodeDao.class);
		synworkitemSerivce = (WfISynworkitemService) applicationContext
				.getBean(WfISynworkitemService.class);
		worknodeService = (WfIWorknodeService) applicationContext
				.getBean(WfIWorknodeService.class);
		updateworkitemuserDao = (IUpdateWorkItemUserDao) applicationContext
				.getBean(IUpdateWorkItemUserDao.class);

	}

	@Override
	public String start() {
		ModelProcess mprocess = (ModelProcess) wf_context
				.get(WfConstant.MODEL_PROCESS);
		WfIProcessinstance pi = (WfIProcessinstance) wf_context
				.get(WfConstant.PROCESS_INSTANCE);
		ModelTask mt = (ModelTask) wf_context.get(WfConstant.CURRENT_TASK);
		// The first branch to arrive finds no active row and creates one with a zero counter.
		// Later arrivals reuse it until it is marked completed.
		WfIWorknode synNode = synNodeDao.getActiveSynNode(pi.getInstanceid(),
				mt.getMtask().getTaskcode());
		if (synNode == null)
			synNode = initSynNode(pi.getInstanceid(), mt);
		String nextTaskcode = null;
		/*
		 * 当synnode中的“当前流程返回次数”达到流程实例的“流程分支数”时执行后续动作，否则只保存执行到当前节点的工作项信息
		 */
		// 存放同步过来的工作项信息
		saveSynWorkitem(synNode.getWorknodeid());
		// Example: with branchnum 3 the arrivals give 1, 2 and 3, and only the third passes the
		// test below. The counter is saved on every arrival so the next branch sees it.
		int synnum = synNode.getSynnum().intValue() + 1;
		// 修改synnum
		synNode.setSynnum(synnum);
		worknodeService.updateWfIWorknode(synNode);
		// 进入下一节点，并修改synNode状态为完成
		if (synnum == pi.getBranchnum().intValue()) {
			// Without any route the last arrival leaves the row active and returns null.
			WfMRoute[] routeArray = mt.getRouteList();
			if (routeArray != null && routeArray.length > 0) {
				// Only the first route is followed; any further routes are ignored.
				WfMRoute wr = routeArray[0];
				nextTaskcode = wr.getTotask();
				// 修改同步节点信息
				synNode.setSynenddate(new Date());
				synNode.setSynstate(new Integer(WfConstant.WORKITEM_COMPLETED));
				worknodeService.updateWfIWorknode(synNode);
				// Replaces PREVIOUS_WORKITEM with what the DAO returns for this join row, so the
				// next node receives the synchronized workitems instead of only the last one to
				// arrive.
				wf_context.put(WfConstant.PREVIOUS_WORKITEM,
						updateworkitemuserDao.getSynWorkitem(synNode
								.getWorknodeid()));
			}

		}
		return nextTaskcode;
	}

	/**
	 * Persists a new active join row for this instance and task with its counter at 0 and the
	 * start date set to now.
	 */
	private WfIWorknode initSynNode(String instanceid, ModelTask mt) {
		WfIWorknode wn = new WfIWorknode();
		wn.setInstanceid(instanceid);
		wn.setSynbegindate(new Date());
		wn.setSynnum(new Integer(0));
		wn.setSynstate(new Integer(WfConstant.WORKITEM_ACTIVE));
		wn.setTaskcode(mt.getMtask().getTaskcode());
		wn.setTaskname(mt.getMtask().getTaskname());
		worknodeService.addWfIWorknode(wn);
		return wn;
	}

	/**
	 * 保存同步之后的工作项信息
	 * 
	 * @param worknodeid
	 */
	private void saveSynWorkitem(String worknodeid) {
		WfISynworkitem sw = new WfISynworkitem();
		// 执行同步操作
		List<WfIWorkitem> wl = (List<WfIWorkitem>) wf_context
				.get(WfConstant.PREVIOUS_WORKITEM);
		// Only the first workitem of the list is recorded. An empty list makes get(0) throw
		// IndexOutOfBoundsException.
		WfIWorkitem workitem = wl.get(0);
		sw.setPaticipantid(workitem.getParticipantid());
		sw.setPaticipantname(workitem.getParticipantname());
		sw.setSyndate(new Date());
		sw.setTaskcode(workitem.getTaskcode());
		sw.setTaskname(workitem.getTaskname());
		sw.setWorkitemid(workitem.getWorkitemid());
		sw.setWorknodeid(worknodeid);
		synworkitemSerivce.addWfISynworkitem(sw);
	}

}
