/*
 * Registers a default RestTemplate and four Springfox Docket beans. Each Docket is built the same
 * way: an ApiOverview with the same title and description, then an ApiDocket with its own group
 * label and a path pattern for one URL prefix (workbench, portal, mobile or wx).
 */
package com.belvefen.pd.elearning.basic;

import com.belvefen.kcloud.api.ApiDocket;
import com.belvefen.kcloud.api.ApiOverview;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class MainConfiguration {

    @Bean
    public RestTemplate restTemplate() {
        // Default RestTemplate with the library's standard request factory and message converters,
        // shared as a single bean for outbound HTTP calls.
        return new RestTemplate();
    }


    @Bean
    public Docket apiWorkbenchDocket() {
        ApiOverview apiOverview = new ApiOverview("基础服务接口","基础服务接口");
        apiOverview.setContact("xxx");
        // The label and the path pattern are the only values that differ between the four dockets,
        // so a new client prefix needs a new bean of this same shape.
        ApiDocket apiDocket  = new ApiDocket("基础服务-管理端", "/workbench/*.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public Docket apiPortalDocket() {
        ApiOverview apiOverview = new ApiOverview("基础服务接口","基础服务接口");
        apiOverview.setContact("xxx");
        ApiDocket apiDocket  = new ApiDocket("基础服务-portal端", "/portal/*.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public Docket apiMobileDocket() {
        ApiOverview apiOverview = new ApiOverview("基础服务接口","基础服务接口");
        apiOverview.setContact("xxx");
        ApiDocket apiDocket  = new ApiDocket("基础服务-移动端接", "/mobile/*.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public Docket apiWechatDocket() {
        ApiOverview apiOverview = new ApiOverview("基础服务接口","基础服务接口");
        apiOverview.setContact("xxx");
        ApiDocket apiDocket  = new ApiDocket("基础服务-微信公众号", "/wx/*.*");
        return apiDocket.build(apiOverview);
    }
}
