/*
 * Checked exception that carries a message and, optionally, an underlying cause; callers must
 * declare or catch it.
 */
package jp.co.solnelin.swc.commons.validator.exceptions;

/**
 * バリデーション定義の読み込みまたは画面要素へのアクセスに失敗したことを表す例外です。<br>
 */
public class ValidationFrameException extends Exception {

    public ValidationFrameException(String message) {
        super(message);
    }

    public ValidationFrameException(String message, Throwable cause) {
        super(message, cause);
    }
}
