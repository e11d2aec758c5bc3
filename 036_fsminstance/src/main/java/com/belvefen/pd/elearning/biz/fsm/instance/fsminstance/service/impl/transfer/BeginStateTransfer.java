/*
 * Transfer bean for next states of type 1; the instance stays at state 100, the value set when it
 * was created.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.impl.transfer;

import org.springframework.stereotype.Service;

@Service
public class BeginStateTransfer extends AbstractInsStateTransfer {
    @Override
    public boolean supports(int nextStateType) {
        return 1 == nextStateType;
    }

    @Override
    public Integer instanceState() {
        return 100;
    }
}
