/*
 * After a matching service getter, finder or lister returns, rewrites the returned objects in
 * place, replacing @Text fields and methods on @I18n classes with content for the current Spring
 * locale. resultWrapper unpacks lists and arrays for objectWrapper. objectWrapper writes each
 * translation and recurses into get* results that are themselves supported. getLocaleValue looks
 * up items by table, key value and column, then picks an exact locale match or the configured
 * default. Nothing is changed when the feature is disabled or the locale prints as zh_CN.
 */
package com.belvefen.kcloud.core.locale;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.kcloud.core.locale.properties.LocaleProperties;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Aspect
public class LocaleWrapperAspect {

	private Log logger = LogFactory.getLog(getClass());

	/**
	 * Supplies the on/off switch and the default language and country used as the lookup fallback.
	 */
	private final LocaleProperties properties;

	public LocaleWrapperAspect(LocaleProperties properties) {
		this.properties = properties;
	}

	/**
	 * Matches methods named get*, find* or list* on types directly inside any package named
	 * service under com.
	 */
	@Pointcut("execution(* com..service.*.get*(..)) || execution(* com..service.*.find*(..)) || execution(* com..service.*.list*(..))")
	public void pointCut() {

	}

	/**
	 * 处理service层返回数据
	 */
	@AfterReturning(pointcut = "pointCut()", returning = "result")
	public void resultWrapper(JoinPoint joinPoint, Object result)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Locale locale = LocaleContextHolder.getLocale();
		// Locale.toString joins language and country with an underscore, so a zh_CN request keeps
		// the values exactly as the service returned them.
		if (support(result) && !"zh_CN".equalsIgnoreCase(locale.toString())) {
			if (result instanceof List) {
				((List) result).forEach(obj -> objectWrapper(obj));
			} else if (result.getClass().isArray()) {
				Arrays.stream(ObjectUtils.toObjectArray(result)).forEach(obj -> objectWrapper(obj));
			} else {
				objectWrapper(result);
			}
		}
	}

	private boolean support(Object result) {
		if (properties.getEnabled() && (result != null)) {
			if (result instanceof List) {
				List resultList = (List) result;
				if (CollectionUtils.isEmpty(resultList)) {
					return false;
				} else {
					return resultList.get(0).getClass().isAnnotationPresent(I18n.class);
				}
			} else if (result.getClass().isArray()) {
				Object[] resultList = ObjectUtils.toObjectArray(result);
				if (ArrayUtils.isEmpty(resultList)) {
					return false;
				} else {
					return resultList[0].getClass().isAnnotationPresent(I18n.class);
				}
			} else {
				return result.getClass().isAnnotationPresent(I18n.class);
			}
		}
		return false;
	}

	/**
	 * Only fields and methods declared on the concrete class are examined, not inherited ones.
	 * Each member has its own try block, so one failure is logged and the rest are still
	 * processed.
	 */
	private void objectWrapper(Object object) {
		Class<?> cls = object.getClass();
		Arrays.stream(cls.getDeclaredFields()).filter(field -> (field.getAnnotation(Text.class) != null))
				.forEach(field -> {
					try {
						Text text = field.getAnnotation(Text.class);
						// Only the first Config is used. An empty configs array throws, and the
						// catch below logs it.
						Config configs = text.configs()[0];
						String value = getLocaleValue(configs,field,cls,object);
						// A null or empty lookup result leaves the field's current value in place.
						if (!StringUtils.isEmpty(value)) {
							field.setAccessible(true);
							field.set(object, value);
						}
					} catch (Exception e) {
						logger.error("国际化内容设置失败", e);
					}
				});

		// Methods carrying @Text are called as one-argument setters with the translated text.
		// Other get* methods are called with no arguments, and their results are translated
		// recursively when support accepts them.
		Arrays.stream(cls.getDeclaredMethods()).forEach(method -> {
			try {
				Text text = method.getAnnotation(Text.class);
				if (text != null) {
					Config configs = text.configs()[0];
					String value = getLocaleValue(configs, method, cls, object);
					if (!StringUtils.isEmpty(value)) {
						method.setAccessible(true);
						method.invoke(object, value);
					}
				} else if (method.getName().startsWith("get")) {
					// A get* method that takes parameters fails here, and the catch below logs the
					// failure.
					Object result = method.invoke(object);
					if(support(result)) {
						if (result instanceof List) {
							((List) result).forEach(obj -> objectWrapper(obj));
						} else if (result.getClass().isArray()) {
							Arrays.stream(ObjectUtils.toObjectArray(result)).forEach(obj -> objectWrapper(obj));
						} else {
							objectWrapper(result);
						}
					}
				}
			} catch (Exception e) {
				logger.error("国际化内容设置失败", e);
			}
		});
	}

	// 查找注解key对应的属性
	private Field getKeyField(Config config, Class<?> cls) {
		Optional<Field> optional = Arrays.stream(cls.getDeclaredFields())
				.filter(field -> (field.getName().equals(config.key()))).findFirst();
		if (optional.isPresent()) {
			return optional.get();
		} else {
			logger.error(String.format("对象[%s]不存在属性[%s]", cls.getName(), config.key()));
			return null;
		}
	}

	/**
	 * Returns null, leaving the original value, when the key is empty, the key getter fails, no
	 * items exist, or neither the current locale nor the default matches.
	 */
	private String getLocaleValue(Config config,Field field,Class<?> cls, Object object) throws IllegalAccessException {
		Locale locale = LocaleContextHolder.getLocale();
		String table = config.table();
		String key = config.key();
		String column = config.column();
		if(StringUtils.isEmpty(key)) {
			logger.error(String.format("对象[%s]的属性[%s]注解中的key不能为空",cls.getName(),field.getName()));
			return null;
		}
		String keyValue = "";
		try {
			// Builds the getter name from the key, e.g. key "orderNo" calls getOrderNo(). A null
			// return throws NullPointerException, which is not caught here and reaches
			// objectWrapper's catch.
			keyValue = cls.getDeclaredMethod("get" + key.substring(0, 1).toUpperCase() + key.substring(1)).invoke(object).toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// keyValue is still "" if any reflective step above failed, so the lookup is skipped.
		if(StringUtils.isEmpty(keyValue)) {
			logger.error(String.format("对象[%s]的属性[%s]没有值",cls.getName(),key));
			return null;
		}
		// With no table or column configured, a field "name" on class Product is looked up as
		// table "Product", column "name".
		if (StringUtils.isEmpty(table)) {
			table = object.getClass().getSimpleName();
		}
		if (StringUtils.isEmpty(column)) {
			column = field.getName();
		}
		List<LocaleFieldItem> fieldItems = LocaleSupportsHolder.listItems(table, keyValue, column);
		if (!CollectionUtils.isEmpty(fieldItems)) {
			// Language and country must both match, ignoring case. With en_US, an item with
			// language "EN" and country "us" matches, but a locale with no country only matches
			// items whose country is "".
			Optional<LocaleFieldItem> optional = fieldItems.stream()
					.filter(item -> item.getLanguage().equalsIgnoreCase(locale.getLanguage()))
					.filter(item -> item.getCountry().equalsIgnoreCase(locale.getCountry())).findFirst();

			if (optional.isPresent()) {
				return optional.get().getContent();
			} else {
				if (!"zh_CN".equalsIgnoreCase(locale.toString())) {
					// 查找默认语种
					optional = fieldItems.stream()
							.filter(item -> item.getLanguage().equalsIgnoreCase(properties.getDefaultLanguage()))
							.filter(item -> item.getCountry().equalsIgnoreCase(properties.getDefaultCountry()))
							.findFirst();
					if (optional.isPresent()) {
						return optional.get().getContent();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup as the field version, except the column defaults to the method's full name,
	 * prefix included.
	 */
	private String getLocaleValue(Config config, Method method, Class<?> cls, Object object)
			throws IllegalAccessException {
		Locale locale = LocaleContextHolder.getLocale();
		String table = config.table();
		String key = config.key();
		String column = config.column();
		if(StringUtils.isEmpty(key)) {
			logger.error(String.format("对象[%s]的属性[%s]注解中的key不能为空",cls.getName(),method.getName()));
			return null;
		}
		String keyValue = "";
		try {
			keyValue = cls.getDeclaredMethod("get" + key.substring(0, 1).toUpperCase() + key.substring(1)).invoke(object).toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if(StringUtils.isEmpty(keyValue)) {
			logger.error(String.format("对象[%s]的属性[%s]没有值",cls.getName(),key));
			return null;
		}
		if (StringUtils.isEmpty(table)) {
			table = object.getClass().getSimpleName();
		}
		if (StringUtils.isEmpty(column)) {
			column = method.getName();
		}
		List<LocaleFieldItem> fieldItems = LocaleSupportsHolder.listItems(table, keyValue, column);
		if (!CollectionUtils.isEmpty(fieldItems)) {
			Optional<LocaleFieldItem> optional = fieldItems.stream()
					.filter(item -> item.getLanguage().equalsIgnoreCase(locale.getLanguage()))
					.filter(item -> item.getCountry().equalsIgnoreCase(locale.getCountry())).findFirst();

			if (optional.isPresent()) {
				return optional.get().getContent();
			} else {
				if (!"zh_CN".equalsIgnoreCase(locale.toString())) {
					// 查找默认语种
					optional = fieldItems.stream()
							.filter(item -> item.getLanguage().equalsIgnoreCase(properties.getDefaultLanguage()))
							.filter(item -> item.getCountry().equalsIgnoreCase(properties.getDefaultCountry()))
							.findFirst();
					if (optional.isPresent()) {
						return optional.get().getContent();
					}
				}
			}
		}
		return null;
	}

}
