/*
 * Parses one sheet of an xls or xlsx workbook into objects of a given class and validates each
 * field as it goes. Callers construct it with a sheet and start row, then supply the stream,
 * suffix and target class through the two with methods. They then call doParse and read success,
 * errorList and resultList. Validation failures are collected per row rather than stopping the
 * parse.
 */
package com.norvarix.ms.api.excel;

import com.norvarix.ms.api.StringUtils;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.rule.CellResolveRule;
import com.norvarix.ms.api.excel.rule.impl.NullCellResolveRule;
import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Custom;
import com.norvarix.ms.api.excel.validator.annotation.Email;
import com.norvarix.ms.api.excel.validator.annotation.Future;
import com.norvarix.ms.api.excel.validator.annotation.Length;
import com.norvarix.ms.api.excel.validator.annotation.NotContain;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;
import com.norvarix.ms.api.excel.validator.annotation.Past;
import com.norvarix.ms.api.excel.validator.annotation.Pattern;
import com.norvarix.ms.api.excel.validator.annotation.Unique;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.util.Assert;
import org.springframework.util.PropertyPlaceholderHelper;

/** 解析Excel到对象
 *  @Type class
 */
public class ExcelParse<T> {
	private int sheet;
	private int startRow;
	private String suffix;
	private InputStream inputStream;
	private Class<T> cls;
	/**
	 * Starts true and only ever turns false, which happens when any validator on any row fails.
	 */
	private boolean success = true;
	/**
	 * Keyed by zero-based row index, with one ErrorObject per row holding every failing column of
	 * that row.
	 */
	private Map<Integer, ErrorObject> errorMap;
	private List<T> parseList;
	/**
	 * Static and shared by all instances; it fixes the order in which a getter's validation
	 * annotations are checked.
	 */
	private static List<Class<? extends Annotation>> validatorList = new ArrayList<Class<? extends Annotation>>();
	/**
	 * Validator instances are created lazily, once per class, through their no-argument
	 * constructor, then cached per parser and reused for every row; initialize is called again
	 * before each use.
	 */
	private Map<Class<? extends ConstraintValidator<?, ?>>, ConstraintValidator<?, ?>> constraintValidatorMap = new HashMap<>();
	private PropertyPlaceholderHelper propertyPlaceholderHelper = new PropertyPlaceholderHelper("{", "}");
	
	static{
		validatorList.add(NotNull.class);
		validatorList.add(Length.class);
		validatorList.add(Pattern.class);
		validatorList.add(Email.class);
		validatorList.add(Future.class);
		validatorList.add(Past.class);
		validatorList.add(NotContain.class);
		validatorList.add(Custom.class);
		validatorList.add(Unique.class);
	}
	
	/**
	 * 
	 * @param sheet
	 *            页索引
	 * @param startRow
	 *            开始行数索引
	 */
	public ExcelParse(int sheet, int startRow) {
		super();
		this.sheet = sheet;
		this.startRow = startRow;
		errorMap = new HashMap<>();
		parseList = new ArrayList<>();
	}

	/**
	 * 
	 * @param inputStream
	 *            输入流
	 * @param suffix
	 *            文件后缀名，xls或xlsx
	 */
	public ExcelParse<T> with(InputStream inputStream, String suffix) {
		this.inputStream = inputStream;
		this.suffix = suffix;
		return this;
	}

	/**
	 * 
	 * @param cls 被转化的类
	 */
	public ExcelParse<T> with(Class<T> cls) {
		this.cls = cls;
		return this;
	}

	/**
	 * 是否成功
	 */
	public boolean success() {
		return success;
	}

	/**
	 * 错误集合
	 */
	public List<ErrorObject> errorList() {
		return new ArrayList<>(errorMap.values());
	}
	
	public List<T> resultList(){
		return parseList;
	}

	/**
	 *  执行解析
	 */
	@SuppressWarnings("deprecation")
	public ExcelParse<T> doParse() throws IOException {
		Assert.notNull(inputStream, "inputStream参数不能为空，可以使用with(inputstram,suffix)设置，suffix为xls或xlsx");
		Assert.notNull(cls, "cls参数不能为空，可以使用with(cls)设置");
		// Each Assert throws IllegalArgumentException with its message, so doParse fails before
		// any reading if a with call was skipped or the suffix is wrong; the suffix check ignores
		// case.
		Assert.isTrue("xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix), "suffix必须为xls或xlsx");

		Workbook wb = null;
		if ("xls".equalsIgnoreCase(suffix)) {
			wb = new HSSFWorkbook(inputStream);
		} else {
			wb = new XSSFWorkbook(inputStream);
		}
		Sheet excelSheet = wb.getSheetAt(sheet);
		// getLastRowNum is inclusive, hence <=. Rows absent from the sheet are skipped and produce
		// no object, so positions in the result need not match row numbers.
		for(int i=startRow;i<=excelSheet.getLastRowNum();i++) {
			Row row = excelSheet.getRow(i);
			if(row!=null)
				parseList.add(rowToObject(row));
		}
		return this;
	}
	
	private ErrorObject getErrorObject(int row) {
		ErrorObject errorObject = errorMap.get(row);
		if(errorObject==null)
			errorMap.put(row, new ErrorObject(row));
		return errorMap.get(row);
	}

	private T rowToObject(Row row) {
		try {
			// Needs an accessible no-argument constructor; any reflective or conversion failure is
			// wrapped in a RuntimeException and ends the whole parse.
			T object = cls.newInstance();
			Method[] methods = cls.getDeclaredMethods();
			for (Method method : methods) {
				ExcelFieldMeta fieldMeta = method.getDeclaredAnnotation(ExcelFieldMeta.class);
				if (fieldMeta != null) {
					// CREATE_NULL_AS_BLANK returns a blank cell for a missing one, so the value
					// becomes an empty string instead of a null cell.
					Cell cell = row.getCell(fieldMeta.cell(), Row.CREATE_NULL_AS_BLANK);
					Object cellValue = fieldMeta.type().getCellValue(cell);
					Class<? extends CellResolveRule> resolveCls = fieldMeta.resolve();
					if(resolveCls.equals(NullCellResolveRule.class)) {
						// The setter is found by replacing get with set in the getter name and
						// using the getter's return type as its parameter, so getRewardName pairs
						// with setRewardName(String).
						fieldMeta.type().setPropertyValue(cls.getDeclaredMethod(method.getName().replace("get", "set"), method.getReturnType()), object, cellValue,null);
					}
					CellResolveRule resolveInstance = resolveCls.newInstance();
					// For a custom rule, its doParse result for the field name and cell goes
					// straight to the setter; otherwise the rule's items map drives the key lookup
					// in setPropertyValue.
					if(resolveInstance.custom()) {
						String name = StringUtils.firstLetterToLowerCase(method.getName().substring("get".length()));
						cls.getDeclaredMethod(method.getName().replace("get", "set"), method.getReturnType()).invoke(object, resolveInstance.doParse(name, cell));
					}else {
						fieldMeta.type().setPropertyValue(cls.getDeclaredMethod(method.getName().replace("get", "set"), method.getReturnType()), object, cellValue,resolveInstance.items());
					}
					// Validation runs after the setter, so validators see the converted value; the
					// current object is not yet in parseList, which holds only earlier rows.
					check(method, object, cell);
				}
			}
			return object;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void check(Method validMethod,T object,Cell cell) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException {
		for (Class<? extends Annotation> clazz : validatorList) {
			Annotation annotation = validMethod.getAnnotation(clazz);
			if (annotation != null) {
				Constraint constraint = annotation.annotationType().getAnnotation(Constraint.class);
				Class<? extends ConstraintValidator<?, ?>> validatedBy = constraint.validatedBy();
				ConstraintValidator constraintValidator = constraintValidatorMap.get(validatedBy);
				if (constraintValidator == null) {
					constraintValidator = validatedBy.newInstance();
					constraintValidatorMap.put(validatedBy, constraintValidator);
				}
				Map<String, Object> annoAtt = AnnotationUtils.getAnnotationAttributes(annotation);
				Object fieldName = annoAtt.get("fieldName");
				String paramName = null;
				Object paramValue = validMethod.invoke(object);
				// An empty fieldName falls back to the getter name minus its first three
				// characters, passed through firstLetterToLowerCase.
				if ("".equals(fieldName)) {
					paramName = validMethod.getName();
					if (paramName.indexOf("get") != -1)
						paramName = StringUtils.firstLetterToLowerCase(paramName.substring("get".length()));
				} else {
					paramName = fieldName.toString();
				}
				constraintValidator.initialize(annotation);
				boolean pass = constraintValidator.isValid(paramName, paramValue, validMethod, parseList, object);
				if (!pass) {
					// Message placeholders resolve from the annotation's own attributes plus
					// value. message itself is removed, and an empty fieldDesc is replaced by the
					// field name, so NotNull on getRewardName fills {fieldDesc} with 奖励名称.
					Properties properties = new Properties();
					properties.putAll(annoAtt);
					if (paramValue != null)
						properties.put("value", paramValue);
					properties.remove("message");
					if ("".equals(annoAtt.get("fieldDesc")))
						properties.put("fieldDesc", paramName);
					String message = propertyPlaceholderHelper.replacePlaceholders(annoAtt.get("message").toString(), properties);
					success = false;
					// The error position comes from the cell, so several failing annotations on
					// one getter each add a message at the same row and column.
					getErrorObject(cell.getRowIndex()).addError(cell.getColumnIndex(), message);
					
				}
			}
		}
	}

}
