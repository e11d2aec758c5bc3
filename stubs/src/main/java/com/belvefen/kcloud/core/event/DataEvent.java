// Stand-in for the kcloud framework's data change event: what changed (subject), how (operation)
// and the changed data, published in the Spring context.
package com.belvefen.kcloud.core.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.springframework.context.ApplicationEvent;

@JsonIgnoreProperties({"source", "timestamp"})
public class DataEvent<T> extends ApplicationEvent {

    private static final long serialVersionUID = 3311842740557722419L;

    private String subject;
    private String operation;
    private T data;

    public DataEvent(String subject, String operation, T data) {
        super(data);
        this.subject = subject;
        this.operation = operation;
        this.data = data;
    }

    public String getSubject() {
        return subject;
    }

    public String getOperation() {
        return operation;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
