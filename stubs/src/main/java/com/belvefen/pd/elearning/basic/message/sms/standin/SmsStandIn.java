// Stand-in for the SMS gateway (no gateway is reachable here): keeps every message it is asked to send.
package com.belvefen.pd.elearning.basic.message.sms.standin;

import com.belvefen.pd.elearning.basic.message.sms.service.ISmsSender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * Sends nothing: each message is kept, in order, so that a caller can read back what was sent.
 */
@Component
public class SmsStandIn implements ISmsSender {

    /** One sent message: the number, the text and the further arguments of the send (null when not given). */
    public static class Sms {
        public final String mobile;
        public final String content;
        public final String senderIp;
        public final String nationalCode;

        Sms(String mobile, String content, String senderIp, String nationalCode) {
            this.mobile = mobile;
            this.content = content;
            this.senderIp = senderIp;
            this.nationalCode = nationalCode;
        }
    }

    private final List<Sms> sent = new CopyOnWriteArrayList<>();

    @Override
    public void send(String mobile, String context) {
        send(mobile, context, null, null);
    }

    @Override
    public void send(String mobile, String context, String senderIp) {
        send(mobile, context, senderIp, null);
    }

    @Override
    public void send(String mobile, String context, String senderIp, String nationalCode) {
        sent.add(new Sms(mobile, context, senderIp, nationalCode));
    }

    public List<Sms> getSent() {
        return sent;
    }
}
