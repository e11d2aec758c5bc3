/*
 * Declares RabbitMQ queues and fanout exchanges as Spring AMQP beans, plus bindings that link
 * queues to exchanges by name. Fanout exchanges ignore routing keys, so every queue bound to one
 * receives a copy of each message published to it.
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

	//推荐讲师的队列消息
	@Bean
	public Queue queueTeacherRecommend() {
		return new Queue("queueTeacherRecommend");
	}
    //将推荐讲师队列绑定到fsmStateExchange交换机上
    @Bean
    public Binding bindTeacherRecommend() {
        // The binding builds fresh Queue and FanoutExchange objects that refer only by name, so
        // these strings must match the queue bean and exchange exactly.
        return BindingBuilder.bind(new Queue("queueTeacherRecommend")).to(new FanoutExchange("fsmStateExchange"));
    }
	//审核消息队列
	@Bean
    public Queue auditQueue() {
        // No binding in this class targets this queue.
        return new Queue("audit");
    }
	 @Bean
	 public FanoutExchange isExchange(){
		 return new FanoutExchange("interactionStarExchange");
	 }
	 @Bean
	 public FanoutExchange exchangeouser(){
		 return new FanoutExchange("ouserEventExchange");
	 }
	 /**
	     * 消息队列交换机
	     * fanout 广播
	    */
	  @Bean
	  public FanoutExchange messageExchange(){
		  return new FanoutExchange("messageExchange");
	  }
	  //消息队列，绑定到messageExchange交换机上
	  @Bean
		public Queue queueMessage() {
			return new Queue("queueMessage");
		}
	  @Bean
	    public Binding bindingMessage() {
	        // Messages published to messageExchange all land in queueMessage, because fanout
	        // delivery copies them to every bound queue.
	        return BindingBuilder.bind(new Queue("queueMessage")).to(new FanoutExchange("messageExchange"));
	    }
	
	  //信息队列，绑定到fsmStateExchange交换机上
	  @Bean
		public Queue queueInformation() {
			return new Queue("queueInformation");
		}
	    @Bean
	    public Binding binding() {
	        // This queue shares fsmStateExchange with queueTeacherRecommend, so each message
	        // published there is copied into both queues.
	        return BindingBuilder.bind(new Queue("queueInformation")).to(new FanoutExchange("fsmStateExchange"));
	    }
	}
