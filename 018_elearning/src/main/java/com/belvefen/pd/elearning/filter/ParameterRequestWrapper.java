/*
 * Copies the wrapped request's body into memory once, in the constructor, and serves every later
 * read from that copy. Each getInputStream or getReader call starts again at the first byte. The
 * parameter methods look in the given map first and fall back to the wrapped request, so values in
 * the map override the request's own for the same name.
 */
package com.belvefen.pd.elearning.filter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import org.springframework.util.StreamUtils;

/**
 * A request whose body is read once and can then be read again, and whose parameters are its own
 * plus the given ones (these win on a clash). The given map is kept, not copied, so parameters put
 * into it later are seen too.
 */
public class ParameterRequestWrapper extends HttpServletRequestWrapper {

    private final byte[] body;
    private final Map<String, String[]> params;

    public ParameterRequestWrapper(HttpServletRequest request, Map<String, String[]> params) throws IOException {
        super(request);
        // Reading here drains the wrapped request's stream, so from now on the body can only be
        // read through this wrapper. The whole body is held in memory.
        this.body = StreamUtils.copyToByteArray(request.getInputStream());
        this.params = params;
    }

    @Override
    public String getParameter(String name) {
        String[] values = getParameterValues(name);
        // An empty array is treated the same as an absent parameter and gives null.
        return values == null || values.length == 0 ? null : values[0];
    }

    @Override
    public String[] getParameterValues(String name) {
        // Uses containsKey, so a key mapped to null hides the request's value and returns null.
        return params.containsKey(name) ? params.get(name) : super.getParameterValues(name);
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        // The request's own map is copied because servlet parameter maps are immutable. The result
        // is also read-only.
        Map<String, String[]> map = new HashMap<>(super.getParameterMap());
        map.putAll(params);
        return Collections.unmodifiableMap(map);
    }

    @Override
    public Enumeration<String> getParameterNames() {
        // The TreeSet returns the names sorted and without duplicates when both sources hold the
        // same name.
        Set<String> names = new TreeSet<>(super.getParameterMap().keySet());
        names.addAll(params.keySet());
        return Collections.enumeration(names);
    }

    @Override
    public ServletInputStream getInputStream() {
        final ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public int read() {
                return in.read();
            }

            @Override
            public boolean isFinished() {
                // True once every byte has been read, and true at once for an empty body.
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                // The bytes are already in memory, so a read never blocks.
                return true;
            }

            @Override
            public void setReadListener(ReadListener listener) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public BufferedReader getReader() {
        // Falls back to UTF-8 when the request names no encoding. An encoding name Java does not
        // support makes Charset.forName throw.
        Charset charset = getCharacterEncoding() == null ? StandardCharsets.UTF_8 : Charset.forName(getCharacterEncoding());
        return new BufferedReader(new InputStreamReader(getInputStream(), charset));
    }
}
