/*
 * Shortcuts for the Chinese yuan currency unit and a zero amount in it, used when rebuilding Money
 * from minor units.
 */
package com.belvefen.pd.base.core.util.jodamoney;

import org.joda.money.CurrencyUnit;
import org.joda.money.Money;

/**
 * @Description 工具类
 */
public final class CNYMoney {
	
	
	public static final Money zero(){
		return Money.zero(currencyUnit());
	}
	
	public static final CurrencyUnit currencyUnit(){
		return CurrencyUnit.of("CNY");
	}
}
