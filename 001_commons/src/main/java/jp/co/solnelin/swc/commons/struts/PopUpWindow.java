/*
 * Holds the settings for a browser popup window (a URL, a target name, a map of window features
 * and a replace flag) and renders them as a JavaScript window.open call. Every constructor first
 * calls initialize to fill the feature map with defaults and only then applies its arguments, so a
 * parsed style string overrides the defaults and not the other way round. The typed getters and
 * setters read and write the same map as strings: booleans as "yes" or "no", sizes and positions
 * as decimal text. toScriptString wraps toScriptArgumentString, which calls getStyles to build the
 * quoted feature list.
 */
package jp.co.solnelin.swc.commons.struts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ポップアップウィンドウのオプション設定を表す 文字列から設定を取り込む。<code>toScriptString()</code>メソッドを実行するにより
 * <code>JavaScript</code>で使用できる<code>window.open()</code>を取得する。
 * <p>
 * オプション設定は<code>width=n,</code> , <code>menubar=yes</code>, <code>directories=yes</code>, <code>toolbar=yes</code>, <code>location=yes</code>
 * ,
 * <code>scrollbars=no</code>, <code>resizable=yes</code>, <code>width=500</code>, <code>height=100</code>の形式をとる。
 * 
 */
public class PopUpWindow {

	/**
	 * Matches one key=value pair in a style string. The key and the value are runs of characters
	 * other than space, tab or comma, and spaces or tabs may surround the equals sign. For "width
	 * = 500, menubar=no", find yields ("width","500") and then ("menubar","no"). A token with no
	 * equals sign, such as "fullscreen", matches nothing and is skipped.
	 */
	final static private Pattern attributePattern = Pattern.compile("([^ \t,]+)[ \t]*=[ \t]*([^ \t,]+)");

	/** ターゲットウィンドウに"_top"を指定する */
	static public final String TARGET_TOP = "_top";

	/** ターゲットウィンドウに"_blank"を指定する */
	static public final String TARGET_BLANK = "_blank";

	/** ターゲットウィンドウに"_self"を指定する */
	static public final String TARGET_SELF = "_self";

	/** ターゲットウィンドウに"_parent"を指定する */
	static public final String TARGET_PARENT = "_parent";

	/**
	 * Written verbatim between single quotes as the first window.open argument.
	 */
	private String url = "";
	private String name = "_blank";
	/**
	 * Maps feature name to value, both as strings. HashMap keeps no insertion order, so the list
	 * built by getStyles follows the map's iteration order, not the order of the puts.
	 */
	private Map styleMap = new HashMap();
	/**
	 * Written as the bare fourth window.open argument, true or false.
	 */
	private boolean replace = true;

	/**
	 * Resets url, name and replace, and puts the fourteen feature keys with their defaults. Width,
	 * height, left and top start as empty strings, so getWidth, getHeight, getLeft and getTop
	 * throw NumberFormatException until a number is set.
	 */
	private void initialize() {
		url = "";
		name = "_blank";
		styleMap.put("width", "");
		styleMap.put("height", "");
		styleMap.put("fullscreen", "no");
		styleMap.put("left", "");
		styleMap.put("top", "");
		styleMap.put("menubar", "yes");
		styleMap.put("toolbar", "yes");
		styleMap.put("location", "yes");
		styleMap.put("status", "yes");
		styleMap.put("resizable", "yes");
		styleMap.put("scrollbars", "yes");
		styleMap.put("channelmode", "no");
		styleMap.put("directories", "yes");
		styleMap.put("titlebar", "yes");
		replace = true;
	}

	/**
	 * 引数なしのコンストラクタ。全てのプロパティはデフォルト値に設定される。
	 */
	public PopUpWindow() {
		initialize();
	}

	/**
	 * 指定<code>url</code>を使用してデフォルトのプロパティでポップアップウィンドウを構築する。
	 * 
	 * @param url
	 *            文字列が表すURL
	 */
	public PopUpWindow(String url) {
		initialize();
		this.url = url;
	}

	/**
	 * 指定<code>url</code>、<code>target</code>で、デフォルトのプロパティでポップアップウィンドウを構築する。
	 * 
	 * @param url
	 *            文字列が表すURL
	 * @param target
	 *            ターゲット名
	 */
	public PopUpWindow(String url, String target) {
		initialize();
		this.url = url;
		// A null target appears as the text null in the script, because StringBuffer.append writes
		// null that way.
		this.name = target;
	}

	/**
	 * 指定<code>url</code>、<code>target</code>、<code>style</code>でポップアップウィンドウを構築する。
	 * 
	 * @param url
	 *            文字列が表すURL
	 * @param target
	 *            ターゲット名
	 * @param style
	 *            スタイル(属性)
	 */
	public PopUpWindow(String url, String target, String style) {
		initialize();
		this.url = url;
		this.name = target;
		// Runs after initialize, so each parsed key replaces its default. Keys outside the default
		// set are added as extra features.
		setStyles(style);
	}

	/**
	 * 指定<code>url</code>、<code>target</code>、<code>style</code>、<code>isEntry</code>でポップアップウィンドウを構築する。
	 * 
	 * @param url
	 *            文字列が表すURL
	 * @param target
	 *            ターゲット名
	 * @param style
	 *            スタイル(属性)
	 * @param isEntry
	 *            履歴の追加のON/OFF
	 */
	public PopUpWindow(String url, String target, String style,
			boolean isEntry) {
		initialize();
		this.url = url;
		this.name = target;
		setStyles(style);
		// isEntry becomes the replace flag, so it decides the true or false at the end of the
		// argument list.
		replace = isEntry;
	}

	/**
	 * 設定を元に<code>window.open()</code>スクリプトを生成する。
	 * 
	 * @return <code>window.open()</code>スクリプト
	 * @see jp.co.solnelin.swc.commons.struts.PopUpWindow#toScriptArgumentString()
	 */
	public String toScriptString() {
		StringBuffer sb = new StringBuffer();
		// With url "a.do", target "_blank" and replace true, the result starts
		// window.open('a.do','_blank',' and ends ',true); with the feature list between.
		sb.append("window.open(");
		sb
				.append(toScriptArgumentString());
		sb.append(");");
		return sb.toString();
	}

	/**
	 * 設定を元に<code>window.open()</code>スクリプトの引数部分の文字列を生成する。
	 * 
	 * @return <code>window.open()</code>スクリプトの引数文字列。
	 *         <code>url</code>,<code>name</code>,'<code>all styles</code>',<code>isEntry</code>
	 */
	public String toScriptArgumentString() {
		StringBuffer buffer = new StringBuffer();
		// url, name and the feature list are each placed inside single quotes as they are. The
		// replace flag follows as an unquoted JavaScript boolean.
		buffer.append("'");
		buffer.append(url);
		buffer.append("','");
		buffer.append(name);
		buffer.append("','");
		buffer.append(getStyles());
		buffer.append("',");
		if (replace)
			buffer.append("true");
		else
			buffer.append("false");
		return buffer.toString();
	}

	/**
	 * プロパティ<code>channelmode</code>の設定状態を返す。
	 * 
	 * @return <code>channelmode</code>の設定状態
	 */
	public boolean isChannelmode() {
		String key = "channelmode";
		// initialize stores every boolean feature key, and setStyles only adds or overwrites
		// entries, so this lookup does not return null. Only the exact string "yes" counts as
		// true, so a parsed "YES" or "1" reads as false.
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>channelmode</code>の値を設定する。
	 * 
	 * @param channelmode
	 *            設定する値
	 */
	public void setChannelmode(boolean channelmode) {
		String key = "channelmode";
		// Writes "yes" or "no", the two values the is-methods compare against.
		if (channelmode)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>directories</code>の値を返す。
	 * 
	 * @return <code>directories</code>の値
	 */
	public boolean isDirectories() {
		String key = "directories";
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>directories</code>の値を設定する。
	 * 
	 * @param directories
	 *            設定する値
	 */
	public void setDirectories(boolean directories) {
		String key = "directories";
		if (directories)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>replace</code>の値を返す。
	 * 
	 * @return <code>replace</code>の値
	 */
	public String getEntry() {
		// Gives replace as the same "true" or "false" text that toScriptArgumentString writes;
		// isReplace returns it as a boolean.
		String string = "";
		if (replace)
			string = "true";
		else
			string = "false";
		return string;
	}

	/**
	 * プロパティ<code>replace</code>の値を設定する。
	 * 
	 * @param isEntry
	 *            設定する値。
	 */
	public void setEntry(boolean isEntry) {
		this.replace = isEntry;
	}

	/**
	 * プロパティ<code>height</code>の値を返す。
	 * 
	 * @return <code>height</code>の値。
	 */
	public int getHeight() {
		String key = "height";
		String value = (String) styleMap.get(key);
		// Parses the stored text as a decimal int. The default empty string, or a parsed value
		// such as "500px", makes parseInt throw NumberFormatException.
		return Integer.parseInt(value);
	}

	/**
	 * プロパティ<code>height</code>の値を設定する。
	 * 
	 * @param height
	 *            設定する値。
	 */
	public void setHeight(int height) {
		// No range check: setHeight(-5) stores "-5", and getHeight returns -5.
		styleMap.put("height", Integer.toString(height));
	}

	/**
	 * プロパティ<code>left</code>の値を返す。
	 * 
	 * @return <code>left</code>の値。
	 */
	public int getLeft() {
		String key = "left";
		String value = (String) styleMap.get(key);
		return Integer.parseInt(value);
	}

	/**
	 * プロパティ <code>left</code>の値を設定する。
	 * 
	 * @param left
	 *            設定する値。
	 */
	public void setLeft(int left) {
		styleMap.put("left", Integer.toString(left));
	}

	/**
	 * プロパティ<code>location</code>の設定状態を返す。
	 * 
	 * @return <code>location</code>の値。
	 */
	public boolean isLocation() {
		String key = "location";
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>location</code>の値を設定する。
	 * 
	 * @param location
	 *            設定する値。
	 */
	public void setLocation(boolean location) {
		String key = "location";
		if (location)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>menubar</code>の値を返す。
	 * 
	 * @return <code>menubar</code>の設定状態。
	 */
	public boolean isMenubar() {
		String key = "menubar";
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>menubar</code>の値を設定する。
	 * 
	 * @param menubar
	 *            設定する値。
	 */
	public void setMenubar(boolean menubar) {
		String key = "menubar";
		if (menubar)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>name</code>の値を返す。
	 * 
	 * @return <code>name</code>の値。
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * プロパティ<code>name</code>の値を設定する。
	 * 
	 * @param name
	 *            設定する値。
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * プロパティ<code>replace</code>の値を返す。
	 * 
	 * @return <code>replace</code>の値。
	 */
	public boolean isReplace() {
		return this.replace;
	}

	/**
	 * プロパティ<code>replace</code>の値を設定する。
	 * 
	 * @param replace
	 *            設定する値。
	 */
	public void setReplace(boolean replace) {
		this.replace = replace;
	}

	/**
	 * プロパティ<code>resizable</code>の値を返す。
	 * 
	 * @return <code>resizable</code>の値。
	 */
	public boolean isResizable() {
		String key = "resizable";
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>resizable</code>の値を設定する。
	 * 
	 * @param resizable
	 *            設定する値。
	 */
	public void setResizable(boolean resizable) {
		String key = "resizable";
		if (resizable)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>scrollbars</code>の値を返す。
	 * 
	 * @return <code>scrollbars</code>の値。
	 */
	public boolean isScrollbars() {
		String key = "scrollbars";
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>scrollbars</code>の値を設定する。
	 * 
	 * @param scrollbars
	 *            設定する値。
	 */
	public void setScrollbars(boolean scrollbars) {
		String key = "scrollbars";
		if (scrollbars)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>status</code>の値を返す。
	 * 
	 * @return <code>status</code>の値。
	 */
	public boolean isStatus() {
		String key = "status";
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>status</code>の値を設定する。
	 * 
	 * @param status
	 *            設定する値。
	 */
	public void setStatus(boolean status) {
		String key = "status";
		if (status)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>styles</code>の値を返す。
	 * 
	 * @return <code>styles</code>の値。
	 */
	public String getStyles() {
		StringBuffer buffer = new StringBuffer();
		// Joins every entry as name=value, with a comma only when sets.hasNext() reports another
		// entry, so there is no trailing comma. Entries with empty values still appear, for
		// example "width=" before a width is set.
		Iterator sets = styleMap.keySet().iterator();
		while (sets.hasNext()) {
			String name = (String) sets.next();
			String value = (String) styleMap.get(name);
			buffer.append(name);
			buffer.append("=");
			buffer.append(value);
			if (sets.hasNext())
				buffer.append(",");
		}
		return buffer.toString();
	}

	/**
	 * プロパティ<code>styles</code>の値を設定する。
	 * 
	 * @param styles
	 *            設定するプロパティ値の文字列。
	 */
	public void setStyles(String styles) {
		// Each match adds or replaces one map entry and nothing is removed. Features absent from
		// the string keep their current values, and when a key appears twice in one string the
		// later value wins.
		Matcher matcher = attributePattern.matcher(styles);
		while (matcher.find()) {
			String key = matcher.group(1);
			String value = matcher.group(2);
			styleMap.put(key, value);
		}

	}

	/**
	 * プロパティ<code>titlebar</code>の値を返す。
	 * 
	 * @return <code>titlebar</code>の値。
	 */
	public boolean isTitlebar() {
		String key = "titlebar";
		String value = (String) styleMap.get(key);

		return value.equals("yes");
	}

	/**
	 * プロパティ<code>titlebar</code>の値を設定する。
	 * 
	 * @param titlebar
	 *            設定する値。
	 */
	public void setTitlebar(boolean titlebar) {
		String key = "titlebar";
		if (titlebar)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>toolbar</code>の値を返す。
	 * 
	 * @return <code>toolbar</code>の値。
	 */
	public boolean isToolbar() {
		String key = "toolbar";
		String value = (String) styleMap.get(key);
		return value.equals("yes");
	}

	/**
	 * プロパティ<code>toolbar</code>の値を設定する。
	 * 
	 * @param toolbar
	 *            設定する値。
	 */
	public void setToolbar(boolean toolbar) {
		String key = "toolbar";
		if (toolbar)
			styleMap.put(key, "yes");
		else
			styleMap.put(key, "no");
	}

	/**
	 * プロパティ<code>top</code>の値を返す。
	 * 
	 * @return <code>top</code>の値。
	 */
	public int getTop() {
		String key = "top";
		String value = (String) styleMap.get(key);
		return Integer.parseInt(value);
	}

	/**
	 * プロパティ<code>top</code>の値を設定する。
	 * 
	 * @param top
	 *            設定する値。
	 */
	public void setTop(int top) {
		styleMap.put("top", Integer.toString(top));
	}

	/**
	 * プロパティ<code>url</code>の値を返す。
	 * 
	 * @return <code>url</code>の値。
	 */
	public String getUrl() {
		return this.url;
	}

	/**
	 * プロパティ<code>url</code>の値を設定する。
	 * 
	 * @param url
	 *            設定する値。
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * プロパティ<code>width</code>の値を返す。
	 * 
	 * @return <code>width</code>の値。
	 */
	public int getWidth() {
		String key = "width";
		String value = (String) styleMap.get(key);
		return Integer.parseInt(value);
	}

	/**
	 * プロパティ<code>width</code>の値を設定する。
	 * 
	 * @param width
	 *            設定する値。
	 */
	public void setWidth(int width) {
		styleMap.put("width", Integer.toString(width));
	}
}
