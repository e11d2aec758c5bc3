/*
 * Lombok data bean that declares no fields, so it carries no values.
 */
package com.belvefen.pd.elearning.course.courseware.feignclient;

import lombok.Data;

@Data
public class FileInfoData {

}
