// Stand-in for the mail server (an outside server that cannot be had here): the program's SMTP
// transport (registered in META-INF/javamail.providers) sends nothing, writes every message to the
// log and keeps it, so a test can read it back.
package com.belvefen.pd.elearning.basic.email.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MailStandIn extends Transport {

    /** One mail as it was handed over: receivers, subject and text. */
    public static class Mail {
        public final List<String> to = new ArrayList<>();
        public final String subject;
        public final String text;

        Mail(Address[] addresses, String subject, String text) {
            for (Address address : addresses) {
                to.add(address.toString());
            }
            this.subject = subject;
            this.text = text;
        }
    }

    private static final Log LOGGER = LogFactory.getLog(MailStandIn.class);
    private static final List<Mail> SENT = Collections.synchronizedList(new ArrayList<>());

    public MailStandIn(Session session, URLName urlname) {
        super(session, urlname);
    }

    public static List<Mail> sent() {
        return new ArrayList<>(SENT);
    }

    @Override
    protected boolean protocolConnect(String host, int port, String user, String password) {
        return true;
    }

    @Override
    public void sendMessage(Message message, Address[] addresses) throws MessagingException {
        try {
            Mail mail = new Mail(addresses, message.getSubject(), String.valueOf(message.getContent()));
            LOGGER.info("mail to " + mail.to + ": " + mail.subject + " / " + mail.text);
            SENT.add(mail);
        } catch (IOException e) {
            throw new MessagingException("unreadable message", e);
        }
    }
}
