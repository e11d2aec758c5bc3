/*
 * Spring Boot binds usercourse.eval-learn-progress.progress into this bean through setProgress;
 * the field stays null if that key is unset.
 */
package com.belvefen.pd.elearning.course.vod.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix="usercourse.eval-learn-progress")
public class AuthCourseServerProperties {

	private String progress;

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}
	
	
}
