package jp.co.solnelin.swc.commons.struts.ui;

import java.lang.reflect.Field;
import java.text.Format;
import java.util.HashMap;

import jp.co.solnelin.swc.commons.dao.ValueBindable;

/**
 * テキスト入力(input type="text")に相当するクラス
 */
public class Text implements UiInputElement,ValueBindable {

    protected boolean exist = true;          // 存在するか
    protected boolean visible = true;        // 可視かどうか
    protected boolean enable = true;         // 活性かどうか
    protected String bgcolor = new String(); // 背景色
    protected String style = new String();   // スタイル
    protected String color = new String();   // 文字色
    protected HashMap attributes = null;
    protected Format format = null;          // 表示用フォーマット

    // DAO系プロパティ
    protected String value = new String();   // 入力値
    // エラークラス表示用フラグ
    protected boolean checkErr = false;

    /**
     * 入力値を取得します。
     * @return value
     */
    public String getValue() {
        return value;
    }
    /**
     * 入力値を設定します。
     * @param value value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * PreparedStatementへ渡す値(入力値)を返します。
     * @return value
     */
    public Object getBindValue() {
        return value;
    }
    /**
     * 入力値を保持するFieldを返します。
     * @return value のField
     */
    public Field getBindField() throws NoSuchFieldException {
        return Text.class.getDeclaredField("value");
    }

    /**
     * exist属性を取得します。
     * @return exist
     */
    public boolean isExist() {
        return exist;
    }
    /**
     * exist属性を設定します。
     * @param exist exist
     */
    public void setExist(boolean exist) {
        this.exist = exist;
    }

    /**
     * visible属性を取得します。
     * @return visible
     */
    public boolean isVisible() {
        return visible;
    }
    /**
     * visible属性を設定します。
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * enable属性を取得します。
     * @return enable
     */
    public boolean isEnable() {
        return enable;
    }
    /**
     * enable属性を設定します。
     * @param enable enable
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * bgcolor属性を取得します。
     * @return bgcolor
     */
    public String getBgcolor() {
        return bgcolor;
    }
    /**
     * bgcolor属性を設定します。
     * @param bgcolor bgcolor
     */
    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    /**
     * style属性を取得します。
     * @return style
     */
    public String getStyle() {
        return style;
    }
    /**
     * style属性を設定します。
     * @param style style
     */
    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * 文字色を取得します。
     * @return color
     */
    public String getColor() {
        return color;
    }
    /**
     * 文字色を設定します。
     * @param color color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
	 * attributes を取得します。
	 * @return attributes
	 */
	public HashMap getAttributes() {
        if (attributes==null) {
            attributes = new HashMap();
        }
		return attributes;
	}
	/**
	 * attributes を設定します。
	 * @param attributes attributes
	 */
	public void setAttributes(HashMap attributes) {
		this.attributes = attributes;
	}

    /**
     * 表示に使うFormatを取得します。
     * @return format
     */
    public Format getFormat() {
        return format;
    }
    /**
     * 表示に使うFormatを設定します。(nullなら整形しない)
     * @param format format
     */
    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * @return checkErr を戻します。
     */
    public boolean isCheckErr() {
        return checkErr;
    }
    /**
     * @param checkErr 設定する checkErr。
     */
    public void setCheckErr(boolean checkErr) {
        this.checkErr = checkErr;
    }
}
