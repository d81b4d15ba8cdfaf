/*
 * Reads database.properties from the configured properties directory and keeps the first
 * database_name value as the default database name. The constructor scans lines in order and stops
 * at the first match, so later database_name lines are ignored. getInstance creates one instance
 * lazily, and getDefaultDatabaseName returns the stored value.
 */
package jp.co.solnelin.swc.commons.dao;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;

/**
 * データベースの設定ファイルを読み込んで保持するクラス。また、値を返す
 */
public class DbPropertieAccsessor {
    
    /**
     * Set only by the constructor, and non-null once construction succeeds, because a missing
     * entry makes the constructor throw.
     */
    private String defaultDatabaseName = null;
    private static DbPropertieAccsessor instance = null;
    
    /**
     * database.propertiesを読み込み、database_nameの設定値をデフォルトのデータベース名として保持する。
     * 設定が存在しない場合や読み込みに失敗した場合はRuntimeExceptionを投げる
     */
    public DbPropertieAccsessor() {
        try {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            fis = new FileInputStream(StcLibProperty.propertiesDir + "/database.properties");
            isr = new InputStreamReader(fis, StcLibProperty.propertyFilesEncoding);
            br = new BufferedReader(isr);
            String readStr = "";

            while ((readStr = br.readLine()) != null) {

                // Blank lines and lines whose first non-space character is # are treated as
                // comments and skipped.
                if (readStr == null || readStr.trim().length() == 0 
                        || readStr.trim().indexOf("#") == 0) {
                    continue;
                }

                // Each entry is name,value: " Database_Name , main " yields the lower-cased name
                // database_name and the value main, so case does not matter, and any tokens after
                // the second are ignored.
                StringTokenizer st = new StringTokenizer(readStr.trim(), ",", false);
                String paramName = "";
                String paramValue = "";
                if (st.hasMoreElements()) {
                    paramName = st.nextToken().trim().toLowerCase();
                    if (!st.hasMoreElements()) {
                        // A name with no value, such as database_name alone, is skipped rather
                        // than stored as empty.
                        continue;
                    }
                    paramValue = st.nextToken().trim();
                    if (paramName.equals("database_name")) {
                        defaultDatabaseName = paramValue;
                        StcLog.getInstance().getLog().info(new StringBuffer("当システムはデフォルトデータベース設定を ").append(defaultDatabaseName).append(" と扱います。設定ファイルの最上部の設定に該当します。").toString());
                        return;
                    }
                } else {
                    continue;
                }

            }
            // Reached only when the file ends with no database_name entry; the catch below rewraps
            // this exception, so callers see its text appended to the read-error message.
            throw new RuntimeException("データベース設定ファイルにdatabase_nameの設定が存在しません。");
            
        } catch (Exception e) {
            throw new RuntimeException(new StringBuffer("データベース設定ファイル読み込み時にエラーが発生しました。").append(e.getMessage()).toString());
        }
    }
    
    
    /**
     * デフォルトで取得するデータベースの設定名を返す
     * @return デフォルトのロードするデータベースの設定名
     */
    public String getDefaultDatabaseName() {
        return defaultDatabaseName;
    }
    
    /**
     * インスタンスを取得。未生成の場合のみ生成する。同期は取られていない。
     * @return DbPropertieAccsessorのインスタンス
     */
    public static DbPropertieAccsessor getInstance() {
        if (instance == null) {
            instance = new DbPropertieAccsessor();
        }
        return instance;
    }

}
