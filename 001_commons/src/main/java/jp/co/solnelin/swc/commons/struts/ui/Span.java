package jp.co.solnelin.swc.commons.struts.ui;

import java.text.Format;
import java.util.HashMap;

import jp.co.solnelin.swc.commons.dao.ValueNotBindable;

/**
 * 表示専用のテキストと画像(span)に相当するクラス
 */
public class Span implements UiNotInputElement,ValueNotBindable {

    protected boolean exist = true;          // 存在するか
    protected boolean visible = true;        // 可視かどうか
    protected boolean enable = true;         // 活性かどうか
    protected String bgcolor = new String(); // 背景色
    protected String style = new String();   // スタイル
    protected String color = new String();   // 文字色
    protected HashMap attributes = null;
    protected Format format = null;          // 表示用フォーマット
    protected String txt = new String();     // 表示テキスト
    protected String image = new String();   // 画像のURL

    /**
     * 表示テキストを取得します。
     * @return txt
     */
    public String getTxt() {
        return txt;
    }
    /**
     * 表示テキストを設定します。
     * @param txt txt
     */
    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * 画像のURLを取得します。
     * @return image
     */
    public String getImage() {
        return image;
    }
    /**
     * 画像のURLを設定します。
     * @param image image
     */
    public void setImage(String image) {
        this.image = image;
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
}
