// Stand-in for the kcloud framework's Redis cache: keys as strings, values as JSON that keeps
// their type.
package com.belvefen.kcloud.core.cache.impl;

import com.belvefen.kcloud.core.cache.Cache;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

public class RedisCacheImpl implements Cache {

    private RedisTemplate<String, Object> template;

    @Autowired
    public void setConnectionFactory(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        redisTemplate.setValueSerializer(new GenericJackson2JsonRedisSerializer());
        redisTemplate.afterPropertiesSet();
        this.template = redisTemplate;
    }

    @Override
    public void put(String key, Object value) {
        template.opsForValue().set(key, value);
    }

    @Override
    public void put(String key, Object value, long seconds) {
        template.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    @Override
    public Object get(String key) {
        return template.opsForValue().get(key);
    }

    @Override
    public void remove(String key) {
        template.delete(key);
    }

    @Override
    public boolean exist(String key) {
        return Boolean.TRUE.equals(template.hasKey(key));
    }
}
