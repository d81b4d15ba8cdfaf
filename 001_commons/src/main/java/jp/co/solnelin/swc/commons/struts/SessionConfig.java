/*
 * Loads two on/off switches, automatic logout and session persistence, from a key=value file named
 * session.config in the StcLibProperty properties directory, and shares one instance through
 * getInstance. Only the exact value "on" enables a switch; any other value, or a missing key,
 * leaves it false.
 */
package jp.co.solnelin.swc.commons.struts;

import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoUtils;

public class SessionConfig {
	
	private static SessionConfig instance = null;
	private boolean isAutoLogOut = false;
	private boolean isSessionPersistence = false;
	private final String FILENAME = "session.config";
	private final String AUTOLOGOUT = "autologout";
	private final String PERSISTENCE = "sessionpersistence";
	
	public SessionConfig() throws RuntimeException
	{
		HashMap map = new HashMap();
        List  list   = null;
        try
        {
            // Any read failure is rethrown wrapped in RuntimeException, so construction fails
            // instead of falling back to both switches off.
            list = DaoUtils.readFile(StcLibProperty.propertiesDir + "/" + FILENAME);
        }
        catch(Exception e)
        {
        	throw new RuntimeException(e);
        }
        for(int i=0;i<list.size();i++)
        {
            //文字列に変換
        	String str = (String)list.get(i);
            if( str.length()>0 )
            {
                // StringTokenizer merges consecutive equals signs and ignores leading and trailing
                // ones, so "autologout==on" passes, while "autologout=" or "a=b=c" throws
                // IllegalStateException. A later duplicate key overwrites an earlier one.
                StringTokenizer st = new StringTokenizer(str,"=");

                //トークン数チェック
                if( st.countTokens()!=2 )
                {
                	throw new IllegalStateException("properties/" + FILENAME + "が不正です");
                }

                //ハッシュへ登録
                String key = st.nextToken();
                String val = st.nextToken();

                map.put(key, val);
            }
        }
        
        //各項目設定
        if(map.get(AUTOLOGOUT) != null && ((String)map.get(AUTOLOGOUT)).equals("on"))
        {
        	this.isAutoLogOut = true;
        }
        if(map.get(PERSISTENCE) != null && ((String)map.get(PERSISTENCE)).equals("on"))
        {
        	this.isSessionPersistence = true;
        }
	}
	/*
 	 * ログアウト設定を取得する
	 */
	public boolean isAutoLogOut() {
		return this.isAutoLogOut;
	}
	/*
 	 * セッション永続化設定を取得する
	 */
	public boolean isSessionPersistence() {
		return this.isSessionPersistence;
	}
	
	public static SessionConfig getInstance(){
		// Created on the first call and reused afterwards; because the constructor is public,
		// separate instances can still be made.
		if (instance == null){
			instance = new SessionConfig();
	    }
	    return instance;
	  }
}
