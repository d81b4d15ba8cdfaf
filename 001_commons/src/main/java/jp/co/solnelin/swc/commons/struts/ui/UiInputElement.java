package jp.co.solnelin.swc.commons.struts.ui;

/**
 * htmlのUIコントロールに相当するオブジェクトのインターフェース
 */
public interface UiInputElement extends UiElement {

    /**
     * 入力値を取得します。
     * @return 入力値
     */
    public String getValue();
    /**
     * 入力値を設定します。
     * @param value 入力値
     */
    public void setValue(String value);
    /**
     * エラーが発生した項目かどうかを取得します。<br>
     * @return is not valid
     */
    public boolean isCheckErr();
    /**
     * エラーが発生した項目かどうかを設定します。<br>
     * @param checkErr エラーが発生した項目かどうか
     */
    public void setCheckErr(boolean checkErr);
}
