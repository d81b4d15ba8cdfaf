/*
 * Checked exception thrown by Validator.executeValid for an unknown rule name or for a runtime
 * failure inside a checker, which it keeps as the cause.
 */
package jp.co.solnelin.swc.commons.validator.exceptions;

/**
 * ルールの指定またはチェッカー実装クラスで何らかのエラーが発生したことを表す例外です。<br>
 */
public class ValidationCheckerImplException extends Exception {

    public ValidationCheckerImplException(String message) {
        super(message);
    }

    public ValidationCheckerImplException(String message, Throwable cause) {
        super(message, cause);
    }
}
