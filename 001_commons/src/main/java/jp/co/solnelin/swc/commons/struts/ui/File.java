/*
 * Holds a Struts upload (FormFile) and writes it to disk under a generated, time-based name below
 * the location given by ContentLocation, keeping the client's file name and the saved path for
 * later reads. setData checks the upload, saveFile copies it and records the name and path, and
 * getTimeStampString with tString builds the stored name. The remaining flags, colours, style and
 * the attribute map are plain display state that the class only stores and returns.
 */
package jp.co.solnelin.swc.commons.struts.ui;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import jp.co.solnelin.swc.commons.dao.ValueNotBindable;
import jp.co.solnelin.swc.commons.struts.ContentLocation;

import org.apache.struts.upload.FormFile;

/**
 * アップロードされたファイルへの参照をもつクラス
 */
public class File implements UiNotInputElement,ValueNotBindable {

    // 非DAO系プロパティ
    protected FormFile data = null;
    /**
     * Display-state fields: no code here reads them beyond their getters.
     */
    protected boolean exist = true;          // 存在するか
    protected boolean visible = true;        // 可視かどうか
    protected boolean enable = true;         // 活性かどうか
    protected String bgcolor = new String(); // 背景色
    protected String style = new String();   // スタイル
    protected String color = new String();   // 文字色

    // DAO系プロパティ
    protected String FilePath = new String(); // ファイルパス
    /**
     * FileName and FilePath stay empty strings until a non-empty upload is saved, and a later
     * empty upload leaves the previous values in place.
     */
    protected String FileName = new String(); // ファイル名
    // エラークラス表示用フラグ
    protected boolean checkErr = false;
    /**
     * Null until getAttributes first runs, which creates the map on demand.
     */
    protected HashMap attributes = null;



    public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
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
     * アップロードされたファイルが空でなければ保存します。
     * @param data data
     */
    public void setData(FormFile data)throws IOException {

        // Both a positive size and a non-empty client name are required, so an empty file input is
        // ignored rather than written out; data itself must not be null.
        if (data.getFileSize()>0 && data.getFileName().length()>0) {
            saveFile(data);
        }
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

    private void saveFile(FormFile data)throws IOException {
        BufferedInputStream inBuffer = null;
        BufferedOutputStream outBuffer = null;
        try {
            // ファイル保存処理
            InputStream is = data.getInputStream();

            inBuffer = new BufferedInputStream(is);

            // No separator is inserted between the location and the generated name, so any
            // directory separator has to come from getLocation().
            String path = ContentLocation.getInstance().getLocation() + getTimeStampString();
            FileOutputStream fos = new FileOutputStream(path);

            // データ保持
            this.FileName = data.getFileName();
            this.FilePath = path;
            // 出力
            outBuffer = new BufferedOutputStream(fos);
            int contents = 0;
            // Copies one byte at a time; the buffered streams on both sides keep each read and
            // write from going to the underlying stream.
            while ((contents=inBuffer.read())!=-1) {
                outBuffer.write(contents);
            }

       } finally {
           // The output is flushed before the streams are closed, and destroy() is called on the
           // upload whether or not the copy succeeded.
           if (outBuffer != null) {
               outBuffer.flush();
           }
           if (inBuffer != null) {
               inBuffer.close();
           }
           if (outBuffer != null) {
               outBuffer.close();
           }
           data.destroy();
       }

    }


    /**
     * FileName を取得します。
     * @return FileName
     */
    public String getFileName() {
        return FileName;
    }

    /**
     * FilePath を取得します。
     * @return FilePath
     */
    public String getFilePath() {
        return FilePath;
    }

    /**
     * Builds a 24-digit name: year (4), month (2, Calendar months start at 0 so 1 is added), day,
     * hour, minute and second (2 each), milliseconds padded to 4, and a random 0 to 9999 padded to
     * 4, followed by ".uploadfile".
     */
    private String getTimeStampString() {
        StringBuffer ret = new StringBuffer();
        Calendar cl = Calendar.getInstance();

        ret.append(tString(cl.get(Calendar.YEAR),4));
        ret.append(tString((cl.get(Calendar.MONTH)+1),2));

        ret.append(tString(cl.get(Calendar.DATE),2));

        ret.append(tString(cl.get(Calendar.HOUR_OF_DAY),2));
        ret.append(tString(cl.get(Calendar.MINUTE),2));
        ret.append(tString(cl.get(Calendar.SECOND),2));
        ret.append(tString(cl.get(Calendar.MILLISECOND),4));
        ret.append(tString(new Double(java.lang.Math.random()*10000).intValue(),4));
        ret.append(".uploadfile");

        return ret.toString();

    }

    /**
     * Left-pads with zeros by prefixing "0000" and keeping the last len characters: tString(7,2)
     * gives "00007" and then "07"; a value longer than len keeps only its low digits, so
     * tString(123,2) gives "23".
     */
    private String tString(int i, int len) {
        StringBuffer ret = new StringBuffer("0000");
        ret.append(Integer.toString(i));
        return ret.substring(ret.length()-len, ret.length());
    }

    /**
	 * attributes を取得します。
	 * @return attributes
	 */
	public HashMap getAttributes() {
        // Lazy creation means callers get a map even after setAttributes(null).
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
