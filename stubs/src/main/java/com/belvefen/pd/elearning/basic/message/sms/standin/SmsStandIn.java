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

    /** One sent message. */
    public static class Sms {
        public final String mobile;
        public final String content;

        Sms(String mobile, String content) {
            this.mobile = mobile;
            this.content = content;
        }
    }

    private final List<Sms> sent = new CopyOnWriteArrayList<>();

    @Override
    public void send(String mobile, String context) {
        sent.add(new Sms(mobile, context));
    }

    @Override
    public void send(String mobile, String context, String senderIp) {
        send(mobile, context);
    }

    @Override
    public void send(String mobile, String context, String senderIp, String nationalCode) {
        send(mobile, context);
    }

    public List<Sms> getSent() {
        return sent;
    }
}
