/*
 * Declares this service's RabbitMQ setup as Spring beans: queues, fanout exchanges, and bindings
 * that attach queues to exchanges. Queues built with only a name are durable by default. Because
 * each exchange is fanout, every bound queue gets a copy of each message published to that
 * exchange, whatever its routing key.
 */
package com.belvefen.pd.elearning.basic;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RabbitMqConfiguration {
	
	@Bean
	public Queue queueTeacherRecommend() {
		return new Queue("queueTeacherRecommend");
	}
	@Bean
	public Binding bindTeacherRecommend() {
		// The binding builds new Queue and FanoutExchange objects instead of calling the bean
		// methods. The binding is declared by name, so these strings must match the declared queue
		// and exchange exactly, or the binding points at a different broker entity.
		return BindingBuilder.bind(new Queue("queueTeacherRecommend")).to(new FanoutExchange("fsmStateExchange"));
	}
	@Bean
	public Queue auditQueue() {
		return new Queue("audit");
	}
	@Bean
	public FanoutExchange fsmExchange() {
		return new FanoutExchange("fsmStateExchange");
	}

	@Bean
	public FanoutExchange isExchange() {
		return new FanoutExchange("interactionStarExchange");
	}
	@Bean
	public FanoutExchange exchangeouser() {
		return new FanoutExchange("ouserEventExchange");
	}
	@Bean
	public FanoutExchange messageExchange() {
		return new FanoutExchange("messageExchange");
	}
	
	
	@Bean
	public Queue queueMessage() {
		return new Queue("queueMessage");
	}
	@Bean
	public Binding bindingMessage() {
		return BindingBuilder.bind(new Queue("queueMessage")).to(new FanoutExchange("messageExchange"));
	}
	
	@Bean
	public Queue queueInformation() {
		return new Queue("queueInformation");
	}
	@Bean
	public Binding binding() {
		// fsmStateExchange fans out to both queueInformation and queueTeacherRecommend, so one
		// state message lands in both queues.
		return BindingBuilder.bind(new Queue("queueInformation")).to(new FanoutExchange("fsmStateExchange"));
	}



}
