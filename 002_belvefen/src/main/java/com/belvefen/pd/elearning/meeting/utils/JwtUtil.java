package com.belvefen.pd.elearning.meeting.utils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The token that the video meeting server's API takes: a JWT issued by the API key and signed with
 * the API secret, valid for an hour. apiKey and apiSecret (meeting.apiKey, meeting.apiSecret) are the
 * account of the rooms that name none of their own.
 */
@Component
public class JwtUtil {

    public static String apiKey;

    public static String apiSecret;

    @Value("${meeting.apiKey}")
    public void setApiKey(String apiKey) {
        JwtUtil.apiKey = apiKey;
    }

    @Value("${meeting.apiSecret}")
    public void setApiSecret(String apiSecret) {
        JwtUtil.apiSecret = apiSecret;
    }

    public static String getJwt() {
        return getJwt(apiKey, apiSecret);
    }

    public static String getJwt(String key, String secret) {
        return Jwts.builder().setIssuer(key).setExpiration(new Date(System.currentTimeMillis() + 3600 * 1000L))
                .signWith(SignatureAlgorithm.HS256, secret.getBytes(StandardCharsets.UTF_8)).compact();
    }
}
