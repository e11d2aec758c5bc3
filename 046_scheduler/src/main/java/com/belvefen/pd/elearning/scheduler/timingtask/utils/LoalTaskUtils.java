/*
 * Calls a public method on a given object by name through reflection. The arguments come from a
 * text spec of comma-separated "type:value" pairs. invoke discards the result, while invokeMsg
 * returns the result's string form; both parse the spec the same way and wrap any failure,
 * including a malformed spec, in LocakTaskInvokeException. getStackTrace flattens an exception's
 * cause chain into newline-separated messages.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.utils;

import java.lang.reflect.Method;

import com.belvefen.pd.elearning.scheduler.executor.core.exception.LocakTaskInvokeException;

public class LoalTaskUtils {

	/**
	 * 服务调用
	 * @param object 接口类
	 * @param method 方法名
	 * @param params 参数定义
	 */
	public static void invoke(Object object,String method,String params){
		Class<?> clazz = object.getClass();
		Class<?>[] paramType = null;
		Object[] paramValue = null;
		try{
			// A null or empty spec takes the no-argument branch, which looks up the method with no
			// parameters.
			if(params != null && !"".equals(params)){
				String[] paramDefine = params.split(",");
				paramType = new Class<?>[paramDefine.length];
				paramValue = new Object[paramDefine.length];
				for(int i=0; i<paramDefine.length; i++){
					// Only the first two ":" parts are used, so "s:a:b" passes "a". A value cannot
					// contain a comma, because the spec is split on commas first.
					String[] pval = paramDefine[i].split(":");
					if(pval.length < 2){
						throw new LocakTaskInvokeException("Invalid parameter definition: required parts missing " + paramDefine[i]);
					}
					// Only the first character of the type part counts. Uppercase codes pick the
					// boxed class and lowercase codes the primitive, and getMethod needs exact
					// parameter types: "I:5" matches foo(Integer) but not foo(int), while "i:5"
					// matches foo(int).
					switch(pval[0].charAt(0)){
					case 'I':
						paramValue[i] = Integer.valueOf(pval[1]);
						paramType[i] = Integer.class;
						break;
					case 'L':
						paramValue[i] = Long.valueOf(pval[1]);
						paramType[i] = Long.class;
						break;
					case 'F':
						paramValue[i] = Float.valueOf(pval[1]);
						paramType[i] = Float.class;
						break;
					case 'D':
						paramValue[i] = Double.valueOf(pval[1]);
						paramType[i] = Double.class;
						break;
					case 'B':
						paramValue[i] = Boolean.valueOf(pval[1]);
						paramType[i] = Boolean.class;
						break;
					case 's':
						paramValue[i] = pval[1];
						paramType[i] = String.class;
						break;
					case 'i':
						paramValue[i] = Integer.valueOf(pval[1]);
						paramType[i] = int.class;
						break;
					case 'l':
						paramValue[i] = Long.valueOf(pval[1]);
						paramType[i] = long.class;
						break;
					case 'f':
						paramValue[i] = Float.valueOf(pval[1]);
						paramType[i] = float.class;
						break;
					case 'd':
						paramValue[i] = Double.valueOf(pval[1]);
						paramType[i] = double.class;
						break;
					case 'b':
						paramValue[i] = Boolean.valueOf(pval[1]);
						paramType[i] = boolean.class;
						break;
					}
				}
				// For "i:5,s:abc" this looks up method(int, String) among the class's public
				// methods, inherited ones included, and calls it with 5 and "abc".
				Method meth = clazz.getMethod(method, paramType);
				meth.invoke(object, paramValue);
			}else{
				Method meth = clazz.getMethod(method);
				meth.invoke(object);
			}
		}catch(Exception e){
			// The LocakTaskInvokeException thrown for a pair without ":" is unchecked, so it is
			// caught here as well and becomes the cause of this one. Number-parsing and reflective
			// errors are wrapped the same way.
			throw new LocakTaskInvokeException("local task invoke failure.", e);
		}
	}
	/**
	 * Parses the spec exactly as invoke does but returns the target's result through toString. The
	 * target must therefore return a non-null value; a null result, or a void method, makes
	 * toString throw, and that surfaces as the wrapped invoke failure.
	 */
	public static String invokeMsg(Object object,String method,String params){
		Class<?> clazz = object.getClass();
		Class<?>[] paramType = null;
		Object[] paramValue = null;
		String logs = "";
		try{
			if(params != null && !"".equals(params)){
				String[] paramDefine = params.split(",");
				paramType = new Class<?>[paramDefine.length];
				paramValue = new Object[paramDefine.length];
				for(int i=0; i<paramDefine.length; i++){
					String[] pval = paramDefine[i].split(":");
					if(pval.length < 2){
						throw new LocakTaskInvokeException("Invalid parameter definition: required parts missing " + paramDefine[i]);
					}
					switch(pval[0].charAt(0)){
					case 'I':
						paramValue[i] = Integer.valueOf(pval[1]);
						paramType[i] = Integer.class;
						break;
					case 'L':
						paramValue[i] = Long.valueOf(pval[1]);
						paramType[i] = Long.class;
						break;
					case 'F':
						paramValue[i] = Float.valueOf(pval[1]);
						paramType[i] = Float.class;
						break;
					case 'D':
						paramValue[i] = Double.valueOf(pval[1]);
						paramType[i] = Double.class;
						break;
					case 'B':
						paramValue[i] = Boolean.valueOf(pval[1]);
						paramType[i] = Boolean.class;
						break;
					case 's':
						paramValue[i] = pval[1];
						paramType[i] = String.class;
						break;
					case 'i':
						paramValue[i] = Integer.valueOf(pval[1]);
						paramType[i] = int.class;
						break;
					case 'l':
						paramValue[i] = Long.valueOf(pval[1]);
						paramType[i] = long.class;
						break;
					case 'f':
						paramValue[i] = Float.valueOf(pval[1]);
						paramType[i] = float.class;
						break;
					case 'd':
						paramValue[i] = Double.valueOf(pval[1]);
						paramType[i] = double.class;
						break;
					case 'b':
						paramValue[i] = Boolean.valueOf(pval[1]);
						paramType[i] = boolean.class;
						break;
					}
				}
				Method meth = clazz.getMethod(method, paramType);
				logs = meth.invoke(object, paramValue).toString();
			}else{
				Method meth = clazz.getMethod(method);
				logs = meth.invoke(object).toString();
			}
		}catch(Exception e){
			throw new LocakTaskInvokeException("local task invoke failure.", e);
		}
		return logs;
	}
	/**
	 * 获取错误日志堆栈
	 * @param e
	 * @return
	 */
	public static String getStackTrace(Throwable e){//递归出e的最底层错误堆栈
        // Returns only messages, without stack frames, outermost first: an exception "a" caused by
        // "b" yields "a\nb". A null message appears as the text "null" when a cause follows it,
        // and is returned as null at the end of the chain.
        Throwable cause = e.getCause();
        if (cause == null){
            return e.getMessage();
        }else{
            return e.getMessage() + "\n" + getStackTrace(cause);  //递归
        }
    }

}
