// Stand-in for the norvarix Excel import framework (not served anywhere): project-side check named by @Custom.
package com.norvarix.ms.api.excel.validator;

import java.util.List;

public interface Validator {

    boolean isValid(String name, String value, List<?> beforeValidateList, Object current);
}
