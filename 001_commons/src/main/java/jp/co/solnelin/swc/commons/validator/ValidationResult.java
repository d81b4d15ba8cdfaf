/*
 * Carries one validation outcome: a success flag that starts true, a list of formatted error
 * messages, and a list of invalid elements. Adding a message does not change the flag, so a
 * checker must also call setSuccess(false) to report failure.
 */
package jp.co.solnelin.swc.commons.validator;

import java.util.ArrayList;
import java.util.List;

/**
 * バリデーション結果オブジェクトです。<br>
 * バリデーション結果は成功／失敗で表さますと同時に<br>
 * 失敗した場合エラーの原因である項目群とバリデーションフレームに提供するメッセージ群を提供します。<br>
 */
public class ValidationResult {

    /**
     * バリデーション成功かどうか
     */
    private boolean success = true;

    /**
     * エラーメッセージ。
     */
    private List errorMessageList = null;
    
    /**
     * バリデーションエラーが発生した項目
     */
    private List invalidObjects = new ArrayList();

    public ValidationResult(){

        errorMessageList = new ArrayList();
    }

    /**
     * エラーメッセージを追加します。<br>
     * @param message メッセージ
     */
    public void addErrorMessage(String message) {
        addErrorMessage(message, null);
    }
    
    /**
     * %1, %2 ... を置換要素で置き換えたエラーメッセージを追加します。<br>
     * @param message メッセージ
     * @param param 置換要素（null可）
     */
    public void addErrorMessage(String message, String[] param) {

        // Parameters are substituted from the highest index down, so "%10" is replaced whole
        // before the pass for "%1" could match its prefix. Every occurrence of a placeholder is
        // replaced, and a null parameter removes its placeholder; for example, "%1は%2桁" with
        // {"金額", null} gives "金額は桁".
        StringBuffer sb = new StringBuffer(message);
        if (param != null && param.length > 0) {
            for (int i = param.length - 1; i >= 0; --i) {
                String target;

                while(true) {
                    target = new StringBuffer("%").append(Integer.toString(i + 1)).toString();
                    int pos = sb.indexOf(target);

                    if (pos == -1) {
                        // 該当なし
                        break;
                    } else {

                        // 指定なし
                        if (param[i] == null) {
                            sb.replace(pos, pos + target.length(), "");
                        } else {
                            sb.replace(pos, pos + target.length(), param[i]);
                        }
                    }
                }
            }
        }

        errorMessageList.add(sb.toString());
    }

    /**
     * バリデーションエラーメッセージ一覧の提供<BR>
     *
     * @return バリデーションエラーメッセージ一覧
     */
    public List getErrorMessageList() {
        return errorMessageList;
    }
    /**
     * バリデーションエラーメッセージ一覧の設定
     * 
     * @param errorMessage バリデーションエラーメッセージ一覧
     */
    public void setErrorMessageList(List errorMessage) {
        // Replaces the list reference, so later addErrorMessage calls append to the list passed
        // in.
        this.errorMessageList = errorMessage;
    }
    
    /**
     * バリデーションエラーの対象項目一覧の提供
     * 
     * @return バリデーションエラーの対象項目一覧の
     */
    public List getInvalidObjects() {
        return invalidObjects;
    }
    /**
     * バリデーションエラーの対象項目一覧の設定
     * 
     * @param invalidObjects バリデーションエラーの対象項目一覧の
     */
    public void setInvalidObjects(List invalidObjects) {
        // Replaces the list reference; FormValidationManager iterates this list to flag each
        // invalid element.
        this.invalidObjects = invalidObjects;
    }

    /**
     * バリデーションの成功状態の提供<br>
     * @return バリデーションが成功のときtrue
     */
    public boolean isSuccess() {
        return success;
    }
    /**
     * バリデーションの成功状態の設定<br>
     * @param success バリデーションが成功のときtrue
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
