/*
 * Handles type 0 next states, setting instance state 200, which stamps an end date and blocks
 * further transfers.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.impl.transfer;

import org.springframework.stereotype.Service;

@Service
public class EndStateTransfer extends AbstractInsStateTransfer {


  @Override
  public boolean supports(int nextStateType) {
    return 0==nextStateType;
  }

  @Override
  public Integer instanceState(){
    return 200;
  }
}
