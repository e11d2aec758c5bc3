/*
 * Declares the application's RabbitMQ topology as Spring beans: fanout exchanges, named queues,
 * and bindings that link each queue to one exchange. Every exchange here is a fanout, so routing
 * keys play no part, and a message published to an exchange is copied to every queue bound to it.
 * The bindings build fresh Queue and FanoutExchange objects by name instead of reusing the bean
 * instances. A link therefore holds only while its name strings match the declared beans exactly.
 */
package com.belvefen.pd.elearning;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RabbitMqConfiguration {
    // 状态机交换机
    @Bean
    public FanoutExchange fsmStateExchange() {
        // Three queues are bound to this exchange further down (queueLeave, queueThisUnitExam and
        // queueOtherUser), so one message sent here reaches all three.
        return new FanoutExchange("fsmStateExchange");
    }

    // 离线请假队列
    @Bean
    public Queue queueLeave() {
        // The single-argument Queue constructor makes the queue durable, non-exclusive and not
        // auto-deleted, and the same holds for every queue declared in this class.
        return new Queue("queueLeave");
    }

    // 将队列与交换器关联
    @Bean
    public Binding bindLeave() {

        // Queue and exchange are matched by name at the broker, so changing "queueLeave" here
        // without changing it in queueLeave() binds a different queue name from the one that bean
        // declares.
        return BindingBuilder.bind(new Queue("queueLeave")).to(new FanoutExchange("fsmStateExchange"));

    }

    // 签到队列
    @Bean
    public Queue queueSign() {
        return new Queue("queueSign");
    }

    // 将队列与交换器关联
    @Bean
    public Binding bindingSign() {
        // The target exchange interactionStarExchange is declared by exchangeStar() further down;
        // the order of bean methods in the class does not matter to Spring.
        return BindingBuilder.bind(new Queue("queueSign")).to(new FanoutExchange("interactionStarExchange"));
    }

    // 课程签到队列
    @Bean
    public Queue queueCourseArrangeSign(){
        return new Queue("queueCourseArrangeSign");
    }
    // 将队列与交换器关联
    @Bean
    public Binding bindingCourseArrangeSign() {
        return BindingBuilder.bind(new Queue("queueCourseArrangeSign")).to(new FanoutExchange("interactionSignExchange"));
    }

    //**************************** 学时更新消息********************************************
    @Bean
    public FanoutExchange learnDurEventExchange(){
        return new FanoutExchange("learnDurEventExchange");
    }
    @Bean
    public Queue examEventQueue() {
        // This queue name carries a course- prefix, and the queue shares examineeExamEventExchange
        // with queueClassExamineeExam, so each exam event is delivered to both queues.
        return new Queue("course-examEventQueue");
    }

    @Bean
    public Binding examEventBinding() {
        return BindingBuilder.bind(new Queue("course-examEventQueue")).to(new FanoutExchange("examineeExamEventExchange"));
    }


    //learningFlow（学习流）：
    @Bean
    public FanoutExchange learningFlowEventExchange(){
        return new FanoutExchange("learningFlowEventExchange");
    }
    @Bean
    public Queue learningFlowEventQueue(){
        return new Queue("learningFlowEventQueue");
    }
    @Bean
    public Binding learningFlowEventQueueBinding(){
        return BindingBuilder.bind(new Queue("learningFlowEventQueue")).to(new FanoutExchange("learningFlowEventExchange"));
    }



    // 将验证考试队列与状态机交换器关联
    @Bean
    public Binding binding() {

        // Binds the queue declared by queueThisUnitExam() near the end of the class; the bean name
        // binding is generic, so look for it by the queue string.
        return BindingBuilder.bind(new Queue("queueThisUnitExam")).to(new FanoutExchange("fsmStateExchange"));

    }
    // 班级消息 - 队列
    @Bean
    public Queue queueMsClassesRole() {
        // Listeners refer to the queue string queueMsClassUserRole, not to the bean method name,
        // which differs from it.
        return new Queue("queueMsClassUserRole");
    }
    @Bean
    public Binding bindingRole() {
        // classesMessageExchange has seven bindings in this class (the role, exam, ques, album,
        // assessment, discuss and asses queues), so each class message is copied seven times, once
        // per queue.
        return BindingBuilder.bind(new Queue("queueMsClassUserRole")).to(new FanoutExchange("classesMessageExchange"));
    }
    @Bean
    public Queue queueMsClassesExam() {
        return new Queue("queueMsClassUserExam");
    }

    @Bean
    public Binding bindingExam() {
        return BindingBuilder.bind(new Queue("queueMsClassUserExam")).to(new FanoutExchange("classesMessageExchange"));
    }
    @Bean
    public Queue queueMsClassesQues() {
        return new Queue("queueMsClassUserQues");
    }

    @Bean
    public Binding bindingQues() {
        return BindingBuilder.bind(new Queue("queueMsClassUserQues")).to(new FanoutExchange("classesMessageExchange"));
    }
    @Bean
    public Queue queueMsClassesAlbum() {
        return new Queue("queueMsClassAlbum");
    }

    @Bean
    public Binding bindingAlbum() {
        return BindingBuilder.bind(new Queue("queueMsClassAlbum")).to(new FanoutExchange("classesMessageExchange"));
    }

    @Bean
    public Queue queueClassAssessment() {
        return new Queue("queueClassAssessment");
    }

    @Bean
    public Binding bindingClassAssessment() {
        return BindingBuilder.bind(new Queue("queueClassAssessment")).to(new FanoutExchange("classesMessageExchange"));
    }

    @Bean
    public Queue queueClassDiscuss() {
        return new Queue("queueClassDiscuss");
    }

    @Bean
    public Binding bindingClassDiscuss() {
        return BindingBuilder.bind(new Queue("queueClassDiscuss")).to(new FanoutExchange("classesMessageExchange"));
    }

    @Bean
    public Queue queueMsClassesAsses() {
        return new Queue("queueMsClassUserAsses");
    }

    @Bean
    public Binding bindingAsses() {
        return BindingBuilder.bind(new Queue("queueMsClassUserAsses")).to(new FanoutExchange("classesMessageExchange"));
    }

    // 学时加1
    @Bean
    public Queue queueLearnDoration() {
        return new Queue("queueClassLearnDoration");
    }

    @Bean
    public Binding bindingLearnDoration() {
        // learnDurEventExchange has only this one queue bound to it in this class.
        return BindingBuilder.bind(new Queue("queueClassLearnDoration")).to(new FanoutExchange("learnDurEventExchange"));
    }
    // 获取考试结果
    @Bean
    public Queue queueClassExamineeExam() {
        return new Queue("queueClassExamineeExam");
    }

    @Bean
    public Binding bindingClassExamineeExam() {
        return BindingBuilder.bind(new Queue("queueClassExamineeExam")).to(new FanoutExchange("examineeExamEventExchange"));
    }


    // 其它单元
    @Bean
    public Queue queueOtherUser() {
        return new Queue("queueOtherUser");
    }

    @Bean
    public Binding bindingOtherUser() {
        return BindingBuilder.bind(new Queue("queueOtherUser")).to(new FanoutExchange("fsmStateExchange"));
    }

    // 验证考试的接收方法
    @Bean
    public Queue queueThisUnitExam() {

        return new Queue("queueThisUnitExam");
    }

    // 订阅
    @Bean
    public FanoutExchange exchange() {
        return new FanoutExchange("examineeExamEventExchange");
    }

    // 交换机
    @Bean
    public FanoutExchange exchangeStar() {
        return new FanoutExchange("interactionStarExchange");
    }

    // 交换机
    @Bean
    public FanoutExchange exchangeSign() {
        return new FanoutExchange("interactionSignExchange");
    }

    // 交换机
    @Bean
    public FanoutExchange exchangeMessage() {
        return new FanoutExchange("messageExchange");
    }

    // 交换机
    @Bean
    public FanoutExchange exchangeClasses() {
        return new FanoutExchange("classesMessageExchange");
    }

}
