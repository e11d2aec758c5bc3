package com.belvefen.pd.elearning.file.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

/**
 * File name encoding for download headers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The name percent-encoded as UTF-8, as browsers read it in Content-Disposition.
     */
    public static String toUtf8String(HttpServletRequest request, String name) {
        try {
            return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }
}
