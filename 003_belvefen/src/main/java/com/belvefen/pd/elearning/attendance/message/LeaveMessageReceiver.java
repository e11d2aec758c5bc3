/*
 * Applies leave audit results from the queueLeave queue to leave data. Each message body is parsed
 * as JSON into FsmInstanceStateMessage, and only model code "leaveaudit" is handled. When the
 * state is approved, a leave-type apply creates a new Leave and notifies the applicant through
 * SystemMsgSender; any other apply type updates the leave the apply already points to. In every
 * handled case the apply record then gets the new approval state and is marked unread. Failures
 * are printed and swallowed, so the listener returns normally.
 */
package com.belvefen.pd.elearning.attendance.message;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.attendance.feignclient.trainingclass.MsClassFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfo;
import com.belvefen.pd.elearning.attendance.leave.service.Leave;
import com.belvefen.pd.elearning.attendance.leave.service.LeaveService;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyService;
import com.belvefen.pd.elearning.attendance.mq.NotifyRecord;
import com.belvefen.pd.elearning.attendance.mq.NotifyUserInfo;
import com.belvefen.pd.elearning.attendance.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.attendance.mq.SystemMsgSender;

import java.util.ArrayList;
import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LeaveMessageReceiver extends MessageReceiver {

    @Autowired
    private LeaveApplyService leaveApplyService;

    @Autowired
    private LeaveService leaveService;

    @Autowired
    private SystemMsgSender systemMsgSender;

    @Autowired
    private UserFeignClient userFeignClient;

    @Autowired
    private MsClassFeignClient  msClassFeignClient;

    /**
     * Bound to queueLeave; passes the message unchanged to the inherited receive.
     */
    @Override
    @RabbitListener(queues = "queueLeave")
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    @Override
    protected void onReceive(String message) {

        try {
            // A fresh mapper is built for each message, and unknown JSON properties are ignored so
            // extra fields from the sender do not fail parsing.
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            FsmInstanceStateMessage audit = objectMapper
                    .readValue(message, FsmInstanceStateMessage.class);

            if("leaveaudit".equals(audit.getModelCode())){
                LeaveApply leaveApply = new LeaveApply();
                // toState arrives as a String. A non-numeric value throws NumberFormatException
                // here; the outer catch prints it and the apply is left unchanged.
                if(Integer.valueOf(audit.getToState())== FsmInstanceStateMessage.AUDIT_YES){
                    //审批通过
                    LeaveApply la = leaveApplyService.getLeaveApply(audit.getBusinessID());
                    // Only leave-type applies create a new Leave; other types reuse the leave ID
                    // already stored on the apply.
                    if(LeaveApply.APPLY_TYPE_LEAVE  == la.getApplyType() ){
                        Leave leave = new Leave();
                        leave.setLeaveUserID(la.getApplyUserID());
                        leave.setLeaveUserName(la.getApplyUserName());
                        leave.setLeaveStartTime(la.getLeaveStartTime());
                        leave.setLeaveEndTime(la.getLeaveEndTime());
                        leaveService.addLeave(leave);
                        // Reads the ID back from the same object after addLeave, so the apply is
                        // linked to whatever ID addLeave left on it. Without this line the apply
                        // update below would carry no leave ID.
                        leaveApply.setLeaveID(leave.getLeaveID());
                        try{
                            //发送给个人的消息结构
                            NotifyRecord notifyRecord = new NotifyRecord();
                            List<NotifyUserInfo> userList = new ArrayList<>();
                            List<String> valuesList = new ArrayList<>();
                            // Looks up only the applicant. If no org info is found, no
                            // notification is sent, but processing continues to the apply update.
                            List<UserOrgInfo> userOrgList = this.userFeignClient.listUserOrg(new String[]{la.getApplyUserID()}).getData();
                            if(userOrgList!=null&&userOrgList.size()>0){
                                UserOrgInfo user = userOrgList.get(0);
                                userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                                //模板格式化参数
                                LeaveApply laInfo = leaveApplyService.getLeaveApply(audit.getBusinessID());

                                // Fully qualified because TrainingClass in this package is a
                                // different type. The apply is fetched again to get its sourceID,
                                // which is passed as the third search argument. The first class
                                // found supplies the only template value; with no match the value
                                // list stays empty.
                                List<com.belvefen.pd.elearning.attendance.feignclient.trainingclass.TrainingClass> trainingClassList = this.msClassFeignClient.trainingList(null,null,new String[]{laInfo.getSourceID()},null).getData();
                                if(trainingClassList!=null&&trainingClassList.size()>0){
                                    com.belvefen.pd.elearning.attendance.feignclient.trainingclass.TrainingClass tc = trainingClassList.get(0);
                                    valuesList.add(tc.getClassName());
                                }
                                notifyRecord.setValuesList(valuesList);
                                notifyRecord.setUserList(userList);
                                //发送消息至系统消息队列
                                systemMsgSender.send(new SystemMsgMessage("TrainingLeaveAudit", notifyRecord));
                            }
                        }catch (Exception e){
                            // The outer catch catches this wrapped exception. A failed
                            // notification therefore skips the approval-state update below, while
                            // the leave added above remains.
                            throw new RuntimeException("消息发送失败",e);
                        }
                    }else{
                        // For a non-leave apply, the existing leave with la.getLeaveID() is
                        // overwritten with the apply's user and times. leaveApply.leaveID stays
                        // unset on this path.
                        Leave leave = new Leave();
                        leave.setLeaveID(la.getLeaveID());
                        leave.setLeaveUserID(la.getApplyUserID());
                        leave.setLeaveUserName(la.getApplyUserName());
                        leave.setLeaveStartTime(la.getLeaveStartTime());
                        leave.setLeaveEndTime(la.getLeaveEndTime());
                        leaveService.updateLeave(leave);
                    }

                }
                // Runs for every leaveaudit message, approved or not. For example, a non-approved
                // toState only updates the apply's state and read flag, with no change to any
                // Leave.
                leaveApply.setLeaveApplyID(audit.getBusinessID());
                leaveApply.setApprovalState(Integer.valueOf(audit.getToState()));
                leaveApply.setIsRead(LeaveApply.IS_READ_NO);
                //更新申请的审批状态和阅读状态
                leaveApplyService.updateLeaveApply(leaveApply);

            }
        }catch (Exception e){
            // Errors are only printed, never rethrown, so nothing reaches the listener container
            // from this method.
            e.printStackTrace();
        }


    }

}
