/*
 * A Validatable that checks nothing: isValid ignores both arguments, so the caller always gets a
 * fresh ValidationResult in its default state, whatever the input.
 */
package jp.co.solnelin.swc.commons.validator.checkers;

import java.util.Map;

import jp.co.solnelin.swc.commons.validator.ValidationResult;
import jp.co.solnelin.swc.commons.validator.ValidationTargets;
import jp.co.solnelin.swc.commons.validator.behavior.Validatable;

public class NoCheckCheckerImpl implements Validatable {

	/* 引数に関わらず無条件に新しい検証結果インスタンスを返す
	 * @see jp.co.solnelin.swc.commons.validator.behavior.Validatable#isValid(
	 *      jp.co.solnelin.swc.commons.validator.ValidationTargets,
	 *      java.util.Map)
	 */
	public ValidationResult isValid(ValidationTargets targets, Map otherParameter) {
		return new ValidationResult();
	}
}
