package com.belvefen.pd.elearning.feign;

/**
 * A reply of the user service read through Feign: code, message and data.
 */
public class FeignDate<T> {

	private T data;

	private String code;

	private String message;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
