/*
 * Declares an empty public class, with no fields or methods.
 */
package com.belvefen.pd.dj.syncentity.core;

public class CommonJudge {
}
