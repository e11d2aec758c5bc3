/*
 * Numeric confirmation states for collected records, with static helpers that decide which states
 * a multi-select dropdown shows, which states can still be edited, which transitions are allowed
 * and which states count as archived. Every helper except hasArchive first calls getNeedAudit,
 * which reads config item YWGZ004 for the batch through DataUtils. Each call does this lookup
 * again, and the audit answer changes the outcome of all four rules.
 */
package com.belvefen.pd.dj.common.module.infocollection.constant;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集信息确认状态
 */
public enum ConfirmStateEnum {

    /**
     * 1-未确认
     */
    UNCONFIRMED(1),
    /**
     * 2-已确认
     */
    CONFIRMED(2),
    /**
     * 3-审核未通过
     */
    AUDIT_FAILED(3),
    /**
     * 4-审核未通过（已确认）
     */
    AUDIT_FAILED_CONFIRMED(4),
    /**
     * 5-重新确认（最终确认状态）
     */
    CONFIRMED_ONE_MORE(5),
    /**
     * 6-强制审核（归档状态）
     */
    AUDIT_FORCE(6),
    /**
     * 7-审核通过（归档状态）
     */
    AUDIT_SUCCESS(7),
    ;

    /**
     * The number callers compare against and store; constants are compared by this value, not by
     * ordinal.
     */
    private int state;

    public int getState() {
        return state;
    }

    ConfirmStateEnum(int state) {
        this.state = state;
    }

    /**
     * 针对多选下拉框，得到下拉列表中的状态
     * 需要审核时另含审核相关的状态
     */
    public static List<Integer> getStateList(String batchId) {
        // The 6 is only an initial capacity: with audit the list holds seven states in the order
        // 1, 2, 3, 4, 5, 7, 6, and without audit it holds 1, 2, 6.
        List<Integer> stateList = new ArrayList<>(6);
        stateList.add(UNCONFIRMED.getState());
        stateList.add(CONFIRMED.getState());
        // getNeedAudit never returns null, so calling equals on its result cannot fail.
        if (getNeedAudit(batchId).equals("是")) {
            stateList.add(ConfirmStateEnum.AUDIT_FAILED.getState());
            stateList.add(ConfirmStateEnum.AUDIT_FAILED_CONFIRMED.getState());
            stateList.add(ConfirmStateEnum.CONFIRMED_ONE_MORE.getState());
            stateList.add(ConfirmStateEnum.AUDIT_SUCCESS.getState());
        }
        // Force audit is added in both modes and is always last.
        stateList.add(AUDIT_FORCE.getState());
        return stateList;
    }

    /**
     * 当前是否可被修改（需要审核时为审核通过、审核未通过和未确认，否则为未确认和已确认）
     *
     * @param state
     * @param batchId
     */
    public static Boolean modifiable(int state, String batchId) {
        String needAudit = getNeedAudit(batchId);
        // With audit, states 7, 3 and 1 are editable; without it, states 2 and 1 are. For example,
        // state 7 in a batch that needs no audit returns false.
        if (needAudit.equals("是")) {
            return state == ConfirmStateEnum.AUDIT_SUCCESS.getState() || state == ConfirmStateEnum.AUDIT_FAILED.getState() || state == ConfirmStateEnum.UNCONFIRMED.getState();
        } else {
            return state == ConfirmStateEnum.CONFIRMED.getState() || state == ConfirmStateEnum.UNCONFIRMED.getState();
        }
    }

    /**
     * 判断采集批次是否需要审核
     * @param batchId
     */
    public static String getNeedAudit(String batchId) {
        ValueMap ywgz004 = DataUtils.getConfigItemValue("YWGZ004",batchId);
        // Audit is needed by default; only a config value whose state key equals 2 turns it off,
        // while a missing item or missing state keeps 是.
        String needAudit = "是";
        //规则配置项的state为2时无需审核
        if (ywgz004 != null && ywgz004.get("state") != null && ywgz004.getValueAsInt("state") == 2) {
            needAudit = "否";
        }
        return needAudit;
    }
    
    /**
     * 核验当前状态是否可以修改
     * @param sourceState
     * @param targetState
     */
    public static ConfirmStateEnum checkState(int sourceState, int targetState,String batchId) {
    	String needAudit = getNeedAudit(batchId);
        // Forcing to 6 succeeds from any source except 6 itself, 2 in a batch without audit, or 7
        // in a batch with audit; those fall to the final exception. For example, source 1 with
        // target 6 returns AUDIT_FORCE.
        if (targetState == AUDIT_FORCE.state) {
            if (!(sourceState == AUDIT_FORCE.state
            		|| ("否".equals(needAudit) && sourceState == CONFIRMED.state)
            		|| ("是".equals(needAudit)&& sourceState == AUDIT_SUCCESS.state))) {
                return AUDIT_FORCE;
            }
        } else if (targetState == CONFIRMED.state) {
            // Confirming depends on the source: 1 gives 2, 3 gives 4 and 7 gives 5, and any other
            // source falls to the final exception.
            if (sourceState == UNCONFIRMED.state) {
                return CONFIRMED;
            }
            if (sourceState == AUDIT_FAILED.state) {
                return AUDIT_FAILED_CONFIRMED;
            }
            if (sourceState == AUDIT_SUCCESS.state) {
                return CONFIRMED_ONE_MORE;
            }
        } else if (targetState == AUDIT_SUCCESS.state) {
            // Both audit targets, 7 and 3, throw at once when the batch needs no audit, whatever
            // the source.
            if ("否".equals(needAudit)) {
            	throw new RuntimeException("状态不可由 [" + sourceState + "] 修改为 [" + targetState + "]");
            }
            // Only sources 2, 4 and 5 can be passed to 7.
            if (sourceState == CONFIRMED.state
            		|| sourceState == AUDIT_FAILED_CONFIRMED.state
            		|| sourceState == CONFIRMED_ONE_MORE.state) {
                return AUDIT_SUCCESS;
            }
        } else if (targetState == AUDIT_FAILED.state) {
        	if ("否".equals(needAudit)) {
            	throw new RuntimeException("状态不可由 [" + sourceState + "] 修改为 [" + targetState + "]");
            }
        	// The same three sources, 2, 4 and 5, can be failed to 3.
        	if (sourceState == CONFIRMED.state
        			|| sourceState == AUDIT_FAILED_CONFIRMED.state
        			|| sourceState == CONFIRMED_ONE_MORE.state
        			) {
        		return AUDIT_FAILED;
        	}
        }
        // Every unmatched target or source ends here, so callers get either the resulting state or
        // a RuntimeException, never null.
        throw new RuntimeException("状态不可由 [" + sourceState + "] 修改为 [" + targetState + "]");
    }

    /**
     * 判断是否归档
     * @param connfirmState
     * @param batchId
     */
    public static boolean isArchive (Integer connfirmState, String batchId) {
        String needAudit = getNeedAudit(batchId);
        // States 6, 7, 5 and 4 count as archived in any batch, and 2 also counts when the batch
        // needs no audit; connfirmState must not be null because equals is called on it.
        boolean isArchive =
            connfirmState.equals(ConfirmStateEnum.AUDIT_FORCE.getState()) //强制审核
                || connfirmState.equals(ConfirmStateEnum.AUDIT_SUCCESS.getState()) //审核成功
                || connfirmState.equals(ConfirmStateEnum.CONFIRMED_ONE_MORE.getState()) //重新确认
                || connfirmState.equals(ConfirmStateEnum.AUDIT_FAILED_CONFIRMED.getState()) //审核失败且确认
                || ("否".equals(needAudit) && connfirmState.equals(ConfirmStateEnum.CONFIRMED.getState())); //无需审核
        return isArchive;
    }

    /***
     * 确认状态为重新确认或审核未通过（已确认）时，归档对象有记录
     * @param connfirmState 归档对象最终的确认状态（不包括未确认、已确认、审核失败）
     */
    public static boolean hasArchive (Integer connfirmState) {
        // Only states 5 and 4 give true, without any config lookup; a null argument throws because
        // equals is called on it.
        boolean hasArchive =
            connfirmState.equals(ConfirmStateEnum.CONFIRMED_ONE_MORE.getState()) //重新确认
                || connfirmState.equals(ConfirmStateEnum.AUDIT_FAILED_CONFIRMED.getState()); //审核失败且确认
        return hasArchive;
    }

}
