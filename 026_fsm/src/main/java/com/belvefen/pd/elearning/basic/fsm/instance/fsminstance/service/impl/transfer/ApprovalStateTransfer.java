/*
 * Handles next states of type 3 and keeps instance state 100, so the instance stays open.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.impl.transfer;

import org.springframework.stereotype.Service;

@Service
public class ApprovalStateTransfer extends AbstractInsStateTransfer {

  @Override
  public boolean supports(int nextStateType) {
    return 3==nextStateType;
  }

  @Override
  public Integer instanceState(){
    return 100;
  }
}
