/*
 * Reads FormStyle name/value pairs from an XML file in the properties directory and serves them by
 * name. getInstance creates the single instance lazily, and its constructor runs loadStyleConfig,
 * which parses the file with external entity and DTD loading turned off and fills styleMap.
 * getValue then looks up the loaded values. Any failure during loading is discarded, so lookups
 * return null for keys that were never loaded.
 */
package jp.co.solnelin.swc.commons.struts;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.solnelin.stc.util.properties.StcLibProperty;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CommonFormStyleConfigAccesser {
    
    public static final String STYLE_CONFIG_FILE_NAME = "CommonFormStyleConfig.xml";
    
    /**
     * This is created on the first getInstance call and reused afterwards, so the file is read
     * once.
     */
    private static CommonFormStyleConfigAccesser instance = null;
    
	/**
	 * Maps each FormStyle name attribute to its value attribute. It is replaced with a fresh map
	 * at the start of each load.
	 */
	private Map styleMap = null;
	
	private CommonFormStyleConfigAccesser(){
		super();
		// Exceptions from loading are discarded, so the instance is still created. styleMap then
		// holds whatever entries were added before the failure, possibly none.
		try {
			this.loadStyleConfig();
		} catch (Exception e) {
		}
	}
	
	public static CommonFormStyleConfigAccesser getInstance() {
		
		if(CommonFormStyleConfigAccesser.instance == null) {
			CommonFormStyleConfigAccesser.instance = new CommonFormStyleConfigAccesser();
		}
		
		return instance;
	}	
	
	private void loadStyleConfig()
		throws IOException,
			   ParserConfigurationException,
			   FactoryConfigurationError,
			   SAXException{
		
		this.styleMap = new HashMap();
		
		// The path is propertiesDir followed by "/" and the file name; a directory "conf" gives
		// "conf/CommonFormStyleConfig.xml".
		StringBuffer filePathBuffer = new StringBuffer();
		filePathBuffer.append(StcLibProperty.propertiesDir);
		filePathBuffer.append("/");
		filePathBuffer.append(STYLE_CONFIG_FILE_NAME);
		
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// 外部エンティティを解決しない
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This also skips fetching an external DTD, so a DOCTYPE reference does not need a
		// reachable file.
		documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		documentBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
						
		FileInputStream fileInputStream = new FileInputStream(filePathBuffer.toString());
		// The file is decoded as MS932 whatever encoding the XML declares, because the parser gets
		// characters through a reader rather than bytes.
		InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream,"MS932");
		Document document = documentBuilder.parse(new InputSource(inputStreamReader));
	
		Element rootElement = document.getDocumentElement();
		// getElementsByTagName searches all descendants, so it collects FormStyle elements at any
		// depth, in document order.
		NodeList formStyleElementList = rootElement.getElementsByTagName("FormStyle");
		for(int i = 0; i < formStyleElementList.getLength(); i++){
			Element ruleElement = (Element)formStyleElementList.item(i);
			String name = ruleElement.getAttribute("name");
			String value = ruleElement.getAttribute("value");
			
			if(name != null){
				// A later FormStyle with the same name overwrites an earlier one.
				styleMap.put(name, value);
			}
		}
	}
	
	public String getValue(String key){
		
		// This is null both for an unknown key and after a failed load.
		Object value = styleMap.get(key);
		
		if(value != null){
			return (String)value;
		}else{
			return null;
		}
	}
}
