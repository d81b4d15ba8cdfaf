/*
 * Checks that one input element's value is a number within the inclusive bounds given under the
 * keys "最小値" and "最大値" in otherParameter. A value that cannot be parsed and a value out of range
 * produce the same failure: the result is marked failed, gets a message with the label, minimum
 * and maximum as its parameters, and records the element as invalid. "ErrMsg" in otherParameter
 * replaces the default text.
 */
package jp.co.solnelin.swc.commons.validator.checkers;

import java.math.BigDecimal;
import java.util.Map;

import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;
import jp.co.solnelin.swc.commons.validator.ValidationResult;
import jp.co.solnelin.swc.commons.validator.ValidationTargets;
import jp.co.solnelin.swc.commons.validator.behavior.Validatable;

public class RangeCheckerImpl implements Validatable {

	/**
	 * %1 is the label, %2 the minimum and %3 the maximum, in the order of the msgParam arrays
	 * below.
	 */
	private static final String ERR_MSG = "%1は%2から%3の範囲で入力してください。";

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.validator.behavior.Validatable#isValid(
	 *      jp.co.solnelin.swc.commons.validator.ValidationTargets,
	 *      java.util.Map)
	 */
	public ValidationResult isValid(ValidationTargets targets, Map otherParameter) {

		// 返り値
		ValidationResult validationResult	= new ValidationResult();

		// 検証対象オブジェクト取得
		UiInputElement uiInputElement		= (UiInputElement) targets.getValue();

		// 検証対象オブジェクト
		BigDecimal targetLength = null;

		//数字以外の場合、エラーを返す
		try{
			// Any exception here, such as "abc", "" or surrounding spaces, is treated as input
			// failure and ends the check early; "1e2" parses as 100.
			targetLength = new BigDecimal((uiInputElement).getValue());
		}catch(Exception e){

			String[] msgParam	= { targets.getLabel(),
				    (String) otherParameter.get("最小値"),
				    (String) otherParameter.get("最大値")};
			String msg = (String) otherParameter.get("ErrMsg");
			if (msg == null) {
				msg = ERR_MSG;
			}
			validationResult.setSuccess(false);
			validationResult.addErrorMessage(msg, msgParam);
			validationResult.getInvalidObjects().add(uiInputElement);

			return validationResult;
		}

		// The bounds are parsed outside the try, so a missing or non-numeric bound propagates as
		// an exception rather than becoming a validation message.
		BigDecimal minRange = new BigDecimal((String)otherParameter.get("最小値"));
		// Both ends are inclusive, and compareTo ignores scale. With minimum 1 and maximum 10,
		// "10" and "10.0" pass, while "0.9" and "10.5" fail.
		BigDecimal maxRange = new BigDecimal((String)otherParameter.get("最大値"));
		//指定範囲外の場合、エラーを返す
		if((minRange.compareTo(targetLength)==1) ||
	    (maxRange.compareTo(targetLength)==-1  )){
			String[] msgParam	= { targets.getLabel(),
		    (String) otherParameter.get("最小値"),
		    (String) otherParameter.get("最大値")};
			String msg = (String) otherParameter.get("ErrMsg");
			if (msg == null) {
				msg = ERR_MSG;
			}
			validationResult.setSuccess(false);
			validationResult.addErrorMessage(msg, msgParam);
			validationResult.getInvalidObjects().add(uiInputElement);
		}
		return validationResult;
	}
}
