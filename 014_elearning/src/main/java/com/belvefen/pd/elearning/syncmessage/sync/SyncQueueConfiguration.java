/*
 * Declares Spring AMQP queues, one exchange and two bindings as beans, using names only. The queue
 * beans and the Queue objects inside the bindings are separate objects that share a name, so they
 * refer to the same broker queue.
 */
package com.belvefen.pd.elearning.syncmessage.sync;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The queues the statistics receivers listen on: learning durations (from learnDurEventExchange),
 * user changes (from ouserEventExchange) and user operations (sent to queueOperate).
 */
@Configuration
public class SyncQueueConfiguration {

    /**
     * new Queue(name) makes a durable, non-exclusive and non-auto-delete queue.
     */
    @Bean
    public Queue statisticsQueueLearnDoration() {
        return new Queue("queueLearnDoration");
    }

    /**
     * Builds its own Queue and FanoutExchange by name. No bean for learnDurEventExchange is
     * declared in this class; the binding only names it.
     */
    @Bean
    public Binding statisticsBindingLearnDoration() {
        return BindingBuilder.bind(new Queue("queueLearnDoration")).to(new FanoutExchange("learnDurEventExchange"));
    }

    /**
     * A fanout exchange copies each message to every queue bound to it, whatever the routing key.
     */
    @Bean
    public FanoutExchange statisticsOuserEventExchange() {
        return new FanoutExchange("ouserEventExchange");
    }

    @Bean
    public Queue statisticsQueueOuser() {
        return new Queue("queueOuser");
    }

    /**
     * Binds queueOuser to ouserEventExchange by name, so every message sent to that exchange
     * reaches this queue.
     */
    @Bean
    public Binding statisticsBindingOuser() {
        return BindingBuilder.bind(new Queue("queueOuser")).to(new FanoutExchange("ouserEventExchange"));
    }

    /**
     * This queue has no binding in this class, so it receives only messages routed to it by its
     * name.
     */
    @Bean
    public Queue statisticsQueueOperate() {
        return new Queue("queueOperate");
    }
}
