/*
 * Spring service for dialogue messages. Adding a message stamps it as sent now, unread and shown
 * to both sides, stores it, and then updates its dialogue's last-message summary and counter in
 * one transaction. Reading and writing the dialogue go through IMessageDialogueService, not the
 * dialogue DAO. The remaining methods pass to IMessageRecordDao, and the user-specific ones first
 * set the owner on the query or run the hide update once per side.
 */
package com.belvefen.pd.elearning.basic.message.message.service.impl;

import com.belvefen.pd.elearning.basic.message.message.dao.IMessageRecordDao;
import com.belvefen.pd.elearning.basic.message.message.service.IMessageDialogueService;
import com.belvefen.pd.elearning.basic.message.message.service.IMessageRecordService;
import com.belvefen.pd.elearning.basic.message.message.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueConstant;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueResult;
import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordQuery;
import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordResult;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Messages of dialogues. A new message is unread, seen by both sides, and becomes its dialogue's
 * last message.
 */
@Service
public class MessageRecordServiceImpl implements IMessageRecordService {

    /** Sides of updateMyMsgNotShow: the user sent or received the message. */
    private static final int SENDER = 1;
    private static final int RECEIVER = 2;

    @Autowired
    private IMessageRecordDao messageRecordDao;

    /**
     * Needed only by addMessageRecord, to read and update the dialogue the message belongs to.
     */
    @Autowired
    private IMessageDialogueService messageDialogueService;

    @Override
    @Transactional
    public MessageRecordResult addMessageRecord(MessageRecordResult messageRecord) {
        // Server time replaces any sendTime the caller passed, and the same value is copied to the
        // dialogue below, so both record the same moment.
        messageRecord.setSendTime(new Date());
        // The caller's state is overwritten, so every new message starts unread whatever was sent
        // in.
        messageRecord.setMessageState(MessageConstant.RECEIVE_STATE_NO);
        // Both sides see the new message even if they had hidden earlier messages.
        messageRecord.setSenderShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
        messageRecord.setReceiverShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
        messageRecordDao.addMessageRecord(messageRecord);
        // The dialogue is looked up after the insert. A missing dialogue is not an error: the
        // message stays stored and only the summary update is skipped.
        MessageDialogueResult dialogue = messageDialogueService.findMessageDialogueById(messageRecord.getDialogueId());
        if (dialogue != null) {
            dialogue.setLastMessageContent(messageRecord.getContent());
            dialogue.setLastMessageTime(messageRecord.getSendTime());
            dialogue.setLastSenderId(messageRecord.getSenderId());
            dialogue.setLastDialogueState(MessageDialogueConstant.LAST_DIALOGUE_STATE_NO);
            // A null count is treated as zero, so null becomes 1 and 4 becomes 5.
            dialogue.setMessageNum(dialogue.getMessageNum() == null ? 1 : dialogue.getMessageNum() + 1);
            // Shows the dialogue again to both participants, so a dialogue one of them had hidden
            // comes back when a new message arrives.
            dialogue.setParticipantOneShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
            dialogue.setParticipantTwoShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
            // The whole changed dialogue object is written back through the dialogue service.
            messageDialogueService.updateMessageDialogue(dialogue);
        }
        // The same object is returned, now carrying the time, state and show flags set above.
        return messageRecord;
    }

    @Override
    public int updateMessageRecord(MessageRecordResult messageRecord) {
        return messageRecordDao.updateMessageRecord(messageRecord);
    }

    @Override
    public int deleteMessageRecord(String[] id) {
        return messageRecordDao.deleteMessageRecord(id);
    }

    @Override
    public MessageRecordResult findMessageRecordById(String id) {
        return messageRecordDao.findMessageRecordById(id);
    }

    @Override
    public List<MessageRecordResult> findMessageRecordList(MessageRecordQuery query) {
        return messageRecordDao.findMessageRecordListByPage(query);
    }

    /** The messages the user sent or received and still sees. */
    @Override
    public List<MessageRecordResult> findUserMsgDialogueRecordList(MessageRecordQuery query, String userId) {
        // Overwrites the owner on the caller's query object before the shared paged query runs.
        query.setQueryMsgOwner(userId);
        return messageRecordDao.findMessageRecordListByPage(query);
    }

    /** Hides the messages (by dialogue or by ID) from the user, on both sides. */
    @Override
    public int updateMyMsgNotShow(String[] msgDialogueIds, String[] msgIds, String userId) {
        // Runs once for the user as sender and once as receiver; the result adds the DAO's two
        // counts.
        return messageRecordDao.updateMyMsgNotShow(msgDialogueIds, msgIds, userId, SENDER)
                + messageRecordDao.updateMyMsgNotShow(msgDialogueIds, msgIds, userId, RECEIVER);
    }

    @Override
    public int updateMsgReceiverState(String[] messageDialogueIds, String userId, Integer messageState) {
        // The DAO takes messageState before userId, the reverse of this method's order.
        return messageRecordDao.updateMsgReceiverState(messageDialogueIds, messageState, userId);
    }

    @Override
    public long findUnReadMessageNum(String userId) {
        return messageRecordDao.findUnReadMessageNum(userId);
    }
}
