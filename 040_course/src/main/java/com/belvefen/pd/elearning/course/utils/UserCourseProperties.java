/*
 * Spring Boot binds one setting from properties under the usercourse prefix into this component.
 * If asyncLearningMessageLimit is not configured, the field initializer leaves it at 10.
 */
package com.belvefen.pd.elearning.course.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix="usercourse")
public class UserCourseProperties {
    //异步发消息满处理消息的最小数量 默认10
    private int asyncLearningMessageLimit = 10;

    public int getAsyncLearningMessageLimit() {
        return asyncLearningMessageLimit;
    }

    public void setAsyncLearningMessageLimit(int asyncLearningMessageLimit) {
        this.asyncLearningMessageLimit = asyncLearningMessageLimit;
    }
}
