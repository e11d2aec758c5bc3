/*
 * Supplies shared infrastructure beans: a Redis-backed Cache with its RedisTemplate, a
 * RestTemplate for HTTP calls, and three Swagger Docket groups. The Redis pair is registered only
 * when the context holds no other Cache bean, so a module that defines its own Cache replaces
 * both. Each Docket is built from an ApiOverview and an ApiDocket that names the group and the
 * path pattern it covers.
 */
package com.belvefen.pd.elearning.basic;

import com.belvefen.kcloud.api.ApiDocket;
import com.belvefen.kcloud.api.ApiOverview;
import com.belvefen.kcloud.core.cache.Cache;
import com.belvefen.kcloud.core.cache.impl.RedisCacheImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.client.RestTemplate;

import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class MainConfiguration {

    @Bean
    @ConditionalOnMissingBean(Cache.class)
    public RedisTemplate<String,Object> redisTemplate(RedisConnectionFactory connectionFactory){
        // No serializers are set, so once initialised RedisTemplate falls back to JDK
        // serialization for keys and values.
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(connectionFactory);
        return redisTemplate;
    }

    @Bean
    @ConditionalOnMissingBean(Cache.class)
    public Cache cache(){
        return new RedisCacheImpl();
    }

    @Bean
    public RestTemplate restTemplate(){
        return new RestTemplate();
    }

    @Bean
    public Docket apiWorkbenchDocket() {
        ApiOverview apiOverview = new ApiOverview("基础服务接口","基础服务接口");
        apiOverview.setContact("xxx");
        // The three Docket beans differ only in group name and path prefix (/workbench, /portal,
        // /mobile). A new client channel needs another bean with its own prefix.
        ApiDocket apiDocket = new ApiDocket("基础服务-管理端", "/workbench/*.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public Docket apiPortalDocket() {
        ApiOverview apiOverview = new ApiOverview("基础服务接口","基础服务接口");
        apiOverview.setContact("xxx");
        ApiDocket apiDocket = new ApiDocket("基础服务-portal端", "/portal/*.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public Docket apiMobileDocket() {
        ApiOverview apiOverview = new ApiOverview("基础服务接口","基础服务接口");
        apiOverview.setContact("xxx");
        ApiDocket apiDocket = new ApiDocket("基础服务-移动端接", "/mobile/*.*");
        return apiDocket.build(apiOverview);
    }
}
