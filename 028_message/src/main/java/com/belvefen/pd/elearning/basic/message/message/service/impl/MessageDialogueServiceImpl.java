/*
 * Spring service that hands dialogue requests to IMessageDialogueDao and adds only the
 * user-specific steps. Listing a user's dialogues writes the user into the query before the shared
 * paged DAO query. Hiding dialogues runs the same DAO update once for each participant position
 * and adds the two counts.
 */
package com.belvefen.pd.elearning.basic.message.message.service.impl;

import com.belvefen.pd.elearning.basic.message.message.dao.IMessageDialogueDao;
import com.belvefen.pd.elearning.basic.message.message.service.IMessageDialogueService;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueQuery;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Dialogues between two participants.
 */
@Service
public class MessageDialogueServiceImpl implements IMessageDialogueService {

    /** Participant numbers of updateMyMsgDialogueNotShow: the user is participant one or two. */
    private static final int PARTICIPANT_ONE = 1;
    private static final int PARTICIPANT_TWO = 2;

    /**
     * Injected by Spring; every method of the service goes through this DAO.
     */
    @Autowired
    private IMessageDialogueDao messageDialogueDao;

    @Override
    public MessageDialogueResult addMessageDialogue(MessageDialogueResult messageDialogue) {
        // Returns the argument itself, so any values the DAO writes into it during the insert are
        // visible to the caller.
        messageDialogueDao.addMessageDialogue(messageDialogue);
        return messageDialogue;
    }

    @Override
    public int updateMessageDialogue(MessageDialogueResult messageDialogue) {
        return messageDialogueDao.updateMessageDialogue(messageDialogue);
    }

    @Override
    public int deleteMessageDialogue(String[] id) {
        return messageDialogueDao.deleteMessageDialogue(id);
    }

    @Override
    public MessageDialogueResult findMessageDialogueById(String id) {
        return messageDialogueDao.findMessageDialogueById(id);
    }

    @Override
    public List<MessageDialogueResult> findMessageDialogueList(MessageDialogueQuery query) {
        // Uses the same paged DAO query as findMyMsgDialogueList, but without setting a user, so
        // the query's own filters decide the rows.
        return messageDialogueDao.findMessageDialogueListByPage(query);
    }

    /** The dialogues the user takes part in and still sees. */
    @Override
    public List<MessageDialogueResult> findMyMsgDialogueList(MessageDialogueQuery query, String userId) {
        // Changes the caller's query object, and the user ID set here replaces any queryUserId the
        // caller had put in.
        query.setQueryUserId(userId);
        return messageDialogueDao.findMessageDialogueListByPage(query);
    }

    /** Hides the dialogues from the user, on whichever side of them the user stands. */
    @Override
    public int updateMyMsgDialogueNotShow(String[] dialogueIds, String userId) {
        // Both positions are updated because a user can be participant one in some dialogues and
        // participant two in others. The result adds the two counts the DAO returns, e.g. 1 + 1 =
        // 2 when the user is on a different side in each of two dialogues.
        return messageDialogueDao.updateMyMsgDialogueNotShow(dialogueIds, PARTICIPANT_ONE, userId)
                + messageDialogueDao.updateMyMsgDialogueNotShow(dialogueIds, PARTICIPANT_TWO, userId);
    }
}
