/*
 * Base for reply builders: subclasses turn reply text and the incoming WeChat message into an
 * outgoing XML message, and the logger takes the concrete subclass's name.
 */
package com.belvefen.pd.elearning.basic.wechat.builder;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractBuilder {

  protected final Logger logger = LoggerFactory.getLogger(getClass());

  public abstract WxMpXmlOutMessage build(String content, WxMpXmlMessage wxMessage, WxMpService service);
}
