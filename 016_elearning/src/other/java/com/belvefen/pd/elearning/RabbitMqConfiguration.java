/*
 * Declares the RabbitMQ topology that the e-learning events travel through: named queues, fanout
 * exchanges, and bindings that attach each queue to one exchange. A fanout exchange ignores the
 * routing key and copies every message to all queues bound to it, so each queue here gets the
 * whole event stream of its exchange. Bindings refer to queues and exchanges only by name, so each
 * name string in a binding must match the declared queue or exchange exactly.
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

    //发起请假
    @Bean
    public Queue queueLeave(){
        // Spring AMQP's single-argument Queue constructor makes the queue durable, non-exclusive
        // and not auto-deleted, so it outlives the connection.
        return new Queue("queueLeave");
    }
    //发起请假交换机绑定
    @Bean
    public Binding bindLeave(){
        // The new Queue here is used only for its name. The binding carries the queue name, the
        // exchange name and an empty routing key, so changing "queueLeave" in queueLeave() without
        // changing this string would bind a different queue.
        return BindingBuilder.bind(new Queue("queueLeave")).to(new FanoutExchange("fsmStateExchange"));
    }
    //签到
    @Bean
    public Queue queueSign(){
        return new Queue("queueSign");
    }

    @Bean
    public Binding bindingSign(){
        // queueSign receives everything sent to interactionStarExchange, while
        // queueCourseArrangeSign below is fed by interactionSignExchange.
        return BindingBuilder.bind(new Queue("queueSign")).to(new FanoutExchange("interactionStarExchange"));
    }
    @Bean
    public Queue queueCourseArrangeSign(){
        return new Queue("queueCourseArrangeSign");
    }

    @Bean
    public Binding bindingCourseArrangeSign(){
        return BindingBuilder.bind(new Queue("queueCourseArrangeSign")).to(new FanoutExchange("interactionSignExchange"));
    }

    //学习时长
    @Bean
    public FanoutExchange learnDurEventExchange(){
        // The only queue in this class bound to this exchange is queueClassLearnDoration, further
        // down.
        return new FanoutExchange("learnDurEventExchange");
    }

    @Bean
    public Queue examEventQueue(){
        return new Queue("course-examEventQueue");
    }

    //考试考生记录转换事件队列绑定
    @Bean
    public Binding  examEventBinding(){
        // examineeExamEventExchange fans out to two queues, course-examEventQueue and
        // queueClassExamineeExam, so one published exam record reaches both consumers
        // independently.
        return BindingBuilder.bind(new Queue("course-examEventQueue")).to(new FanoutExchange("examineeExamEventExchange"));
    }

    //学习流程节点变更事件交换机
    @Bean
    public FanoutExchange learningFlowEventExchange(){
        return new FanoutExchange("learningFlowEventExchange");
    }

    //学习流程节点变更事件队列
    @Bean
    public Queue learningFlowEventQueue(){
        return new Queue("learningFlowEventQueue");
    }

    //学习流程节点变更事件交换机队列绑定
    @Bean
    public Binding learningFlowEventQueueBinding(){
        return BindingBuilder.bind(new Queue("learningFlowEventQueue")).to(new FanoutExchange("learningFlowEventExchange"));
    }


    //本单位
    @Bean
    public Binding  binding(){
        // This binding comes before the queueThisUnitExam bean, which does not matter: RabbitAdmin
        // declares exchanges and queues before bindings, and the binding matches by name only.
        // fsmStateExchange feeds three queues in this class: queueLeave, queueThisUnitExam and
        // queueOtherUser.
        return BindingBuilder.bind(new Queue("queueThisUnitExam")).to(new FanoutExchange("fsmStateExchange"));
    }
    //多班级实名制
    @Bean
    public Queue queueMsClassesRole(){
        return new Queue("queueMsClassUserRole");
    }
    @Bean
    public Binding bindingRole(){
        // classesMessageExchange fans out to seven queues in this class (role, exam, ques, album,
        // assessment, discuss and asses). Each message published there is copied to all seven, so
        // every consumer also receives the events meant for the others.
        return BindingBuilder.bind(new Queue("queueMsClassUserRole")).to(new FanoutExchange("classesMessageExchange"));
    }
    //多班级考试
    @Bean
    public Queue queueMsClassesExam(){
        return new Queue("queueMsClassUserExam");
    }
    @Bean
    public Binding bindingExam(){
        return BindingBuilder.bind(new Queue("queueMsClassUserExam")).to(new FanoutExchange("classesMessageExchange"));
    }
    //多班级考试通过次数
    @Bean
    public Queue queueMsClassesQues(){
        return new Queue("queueMsClassUserQues");
    }
    @Bean
    public Binding bindingQues(){
        return BindingBuilder.bind(new Queue("queueMsClassUserQues")).to(new FanoutExchange("classesMessageExchange"));
    }
    //多班级学习成果
    @Bean
    public Queue queueMsClassesAlbum(){
        return new Queue("queueMsClassAlbum");
    }
    @Bean
    public Binding bindingAlbum(){
        return BindingBuilder.bind(new Queue("queueMsClassAlbum")).to(new FanoutExchange("classesMessageExchange"));
    }

    //多班级学员评论
    @Bean
    public Queue queueClassAssessment(){
        return new Queue("queueClassAssessment");
    }
    @Bean
    public Binding bindingClassAssessment(){
        return BindingBuilder.bind(new Queue("queueClassAssessment")).to(new FanoutExchange("classesMessageExchange"));
    }
    //多班级主题讨论
    @Bean
    public Queue queueClassDiscuss(){
        return new Queue("queueClassDiscuss");
    }
    @Bean
    public Binding bindingClassDiscuss(){
        return BindingBuilder.bind(new Queue("queueClassDiscuss")).to(new FanoutExchange("classesMessageExchange"));
    }

    //多班级学情分析
    @Bean
    public Queue queueMsClassesAsses(){
        return new Queue("queueMsClassUserAsses");
    }
    @Bean
    public Binding bindingAsses(){
        return BindingBuilder.bind(new Queue("queueMsClassUserAsses")).to(new FanoutExchange("classesMessageExchange"));
    }
    @Bean
    //多班级学习时长
    public Queue queueLearnDoration(){return new Queue("queueClassLearnDoration"); }
    @Bean
    public Binding bindingLearnDoration(){
        // Producers and consumers must use the queue name exactly as spelled,
        // queueClassLearnDoration.
        return BindingBuilder.bind(new Queue("queueClassLearnDoration")).to(new FanoutExchange("learnDurEventExchange"));
    }

    //多班级学员考试成绩
    @Bean
    public Queue queueClassExamineeExam(){return new Queue("queueClassExamineeExam"); }
    @Bean
    public Binding bindingClassExamineeExam(){
        return BindingBuilder.bind(new Queue("queueClassExamineeExam")).to(new FanoutExchange("examineeExamEventExchange"));
    }


    @Bean
    public Queue queueOtherUser(){return new Queue("queueOtherUser"); }
    @Bean
    public Binding bindingOtherUser(){
        return BindingBuilder.bind(new Queue("queueOtherUser")).to(new FanoutExchange("fsmStateExchange"));
    }

    @Bean
    public Queue queueThisUnitExam(){return new Queue("queueThisUnitExam"); }



    /**
     * 啓動定義一個 发布考试记录 fanoutExchange交换机
     */
    @Bean
    public FanoutExchange exchange() {
        return new FanoutExchange("examineeExamEventExchange");
    }
    @Bean
    public FanoutExchange exchangeStar() {
        return new FanoutExchange("interactionStarExchange");
    }
    @Bean
    public FanoutExchange exchangeSign() {
        return new FanoutExchange("interactionSignExchange");
    }

    @Bean
    public FanoutExchange exchangeMessage() {
        // No queue in this class is bound to messageExchange, so a message published to it reaches
        // none of the queues declared here.
        return new FanoutExchange("messageExchange");
    }

    @Bean
    public FanoutExchange exchangeClasses() {
        return new FanoutExchange("classesMessageExchange");
    }




}
