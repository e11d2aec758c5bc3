/*
 * Declares no fields, so the methods Lombok generates carry no data.
 */
package com.belvefen.pd.elearning.course.vod.client.exam;

import lombok.Data;

@Data
public class AddExamineeModel {

}
