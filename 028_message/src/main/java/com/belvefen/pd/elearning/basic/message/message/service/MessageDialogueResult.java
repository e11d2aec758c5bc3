/*
 * Dialogue result type adding nothing to MessageDialogue but a serial version.
 */
package com.belvefen.pd.elearning.basic.message.message.service;

/**
 * 消息人与人关系result
* @ClassName: MessageDialogueResult
 */
public class MessageDialogueResult extends MessageDialogue {

	 private static final long serialVersionUID = 1L;

}
