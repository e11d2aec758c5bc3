/*
 * Runs when a process completes: it reads the process instance from the event context and makes
 * nine archive mapper calls, then delinstance, all for that instance id. The whole sequence runs
 * inside one Spring transaction. No state is kept between events; each call works only from the
 * context map it receives.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.instancearchive.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.ProcessCompleteAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.instancearchive.dao.IInstanceArchiveDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Order(1000)
@Component
public class ArchiveObserver implements ProcessCompleteAfterEvent,Observer  {
    
    @Autowired
    IInstanceArchiveDao instanceArchiveDao; 
    
    @Override
    @Transactional	
    public void update(Map context) {
    // The context must hold the instance under PROCESS_INSTANCE; if it is missing, the
    // getInstanceid call throws NullPointerException before any archiving happens.
    WfIProcessinstance iProcessInstance = (WfIProcessinstance)context.get(WfConstant.PROCESS_INSTANCE);
    String instanceid=iProcessInstance.getInstanceid();
    instanceArchiveDao.archiveInstance(instanceid);
    instanceArchiveDao.archiveprocessinstancelog(instanceid);
    instanceArchiveDao.archiveworkitem(instanceid);
    instanceArchiveDao.archivetaskuser(instanceid);
    instanceArchiveDao.archiveworkitemlog(instanceid);
    instanceArchiveDao.archivepreworkitem(instanceid);
    instanceArchiveDao.archiveworknode(instanceid);
    instanceArchiveDao.archivesynworkitem(instanceid);
    instanceArchiveDao.archivesynopinions(instanceid);
    
    // 删除运行实例表中的数据
    instanceArchiveDao.delinstance(instanceid);
    }

	@Override
	public void printInstruction() {
		   System.out.println("归档历史工作流程实例(1000)");
		
	}
}
