package com.belvefen.pd.elearning.basic.message.message.service;

/**
 * 消息人与人关系query
* @ClassName: MessageDialogueQuery
 */
public class MessageDialogueQuery extends MessageDialogueQueryBasic<MessageDialogueResult> {

}
