/*
 * Exposes the JSON body of POST, PUT and DELETE requests as servlet request parameters. Requests
 * with other methods pass down the chain untouched. For the three body methods, the request is
 * wrapped in a ParameterRequestWrapper that is given an initially empty map. The body is then read
 * through the wrapper, parsed as a JSON object, and its string and list values are put into that
 * map as string arrays. The wrapper, not the original request, is passed on.
 */
package com.belvefen.pd.elearning.file.filter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;

@WebFilter(filterName = "filterPostParameters", urlPatterns = {"/*"})
public class FilterPostParameters implements Filter {

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws IOException, ServletException {

        HttpServletRequest request = (HttpServletRequest) servletRequest;

        // The method check ignores case, so "post" counts as POST; GET, HEAD, OPTIONS and any
        // other method skip body parsing entirely.
        if (!"POST".equalsIgnoreCase(request.getMethod()) && !"PUT".equalsIgnoreCase(request.getMethod())
                && !"DELETE".equalsIgnoreCase(request.getMethod())) {
            chain.doFilter(servletRequest, servletResponse);
        } else {

            Map<String, String[]> newParams = new HashMap<String, String[]>();
            ParameterRequestWrapper requestWrapper = new ParameterRequestWrapper(request, newParams);

            // The body is read through the wrapper's reader, and getBodyString closes that reader
            // once it is drained.
            String param = getBodyString(requestWrapper.getReader());
            // An empty body is not parsed, and the wrapper goes on with an empty map. A body that
            // is not a JSON object makes readValue throw, and that exception leaves doFilter.
            if (param != null && !param.equals("")) {
                ObjectMapper objectMapper = new ObjectMapper();
                Map<String, Object> map = objectMapper.readValue(param, new TypeReference<HashMap<String, Object>>() {
                });
                if (map.size() > 0) {
                    // Only list and string values produce entries; a top-level number, boolean or
                    // nested object is skipped, e.g. {"n":5,"s":"x"} yields only s -> {"x"}.
                    map.forEach((key, value) -> {
                        if (value instanceof List) {
                            List<String> v = new ArrayList<>();
                            // Each element is stored as its toString, so a JSON array [1,"a",true]
                            // becomes {"1","a","true"}.
                            for (Object o : (List<Object>) value) {
                                v.add(o.toString());
                            }
                            newParams.put(key, v.toArray(new String[v.size()]));
                        }
                        if (value instanceof String) {
                            newParams.put(key, new String[]{value.toString()});
                        }

                        if (value instanceof String[]) {
                            newParams.put(key, (String[]) value);
                        }
                    });
                }
            }

            chain.doFilter(requestWrapper, servletResponse);
        }
    }

    /**
     * 获取BODY字符串内容
     */
    private String getBodyString(BufferedReader br) {
        String inputLine;
        String param = "";
        try {
            // readLine drops line terminators and the lines are joined with nothing between them,
            // so a body of "{\"a\":" and "1}" on two lines becomes "{\"a\":1}".
            while ((inputLine = br.readLine()) != null) {
                param += inputLine;
            }
            br.close();
        } catch (IOException e) {
            // On a read error the stack trace is printed and whatever was read so far is returned,
            // possibly an empty string.
            e.printStackTrace();
        }
        return param;
    }

    @Override
    public void destroy() {

    }
}
