package com.belvefen.pd.elearning.filter;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers FilterPostParameters for the paths of the attendance and learning-figure services that
 * carried it. Other parts of this one program never had it: their XML notifications, JSON array
 * bodies and uploads must reach their controllers untouched.
 */
@Configuration
public class FilterConfiguration {

    @Bean
    public FilterRegistrationBean filterPostParameters() {
        FilterRegistrationBean registration = new FilterRegistrationBean(new FilterPostParameters());
        registration.addUrlPatterns("/workbench/attendanceRule/*", "/mobile/attendanceRule/*",
                "/workbench/attendanceRuleItem/*", "/workbench/attendanceRuleUser/*", "/workbench/leaveApply/*",
                "/mobile/open/leaveApply/*", "/portal/open/leaveApply/*", "/workbench/leaveApplyAudit/*",
                "/portal/leaveApplyAudit/*", "/workbench/message/*", "/workbench/userAttendance/*",
                "/workbench/userSigninFlow/*", "/workbench/qrcode/*", "/portal/open/statistics/*", "/workbench/operate/*",
                "/workbench/currectyear/*", "/portal/currectyear/*", "/mobile/currectyear/*", "/portal/eachyear/*",
                "/mobile/eachyear/*");
        return registration;
    }
}
