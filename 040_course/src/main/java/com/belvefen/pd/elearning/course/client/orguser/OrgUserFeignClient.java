package com.belvefen.pd.elearning.course.client.orguser;

import org.springframework.cloud.netflix.feign.FeignClient;

/**
 * The user service's organisation members (no method of it is called).
 */
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface OrgUserFeignClient {
}
