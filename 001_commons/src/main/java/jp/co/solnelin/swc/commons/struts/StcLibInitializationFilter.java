/*
 * Servlet filter that configures the StcLib properties once, at init, and gives each request UTF-8
 * as its character encoding when none was sent.
 */
package jp.co.solnelin.swc.commons.struts;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.solnelin.stc.util.properties.StcLibProperty;

public class StcLibInitializationFilter implements Filter {

	private static boolean init_OK = false;
	
	private static StcLibProperty property = null;

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		// Has to run before anything in the chain reads parameters, since the servlet API ignores
		// setCharacterEncoding once the body has been read.
		if (request.getCharacterEncoding() == null) {
			request.setCharacterEncoding("UTF-8");
		}
		chain.doFilter(request, response);
	}

	public void init(FilterConfig conf) throws ServletException {
		
		// The flag is static, so only the first init in this class loader configures StcLib, even
		// if several filter instances exist.
		if(!init_OK)
		{
	        System.out.println("Initializing StcLib,,,,,,");

	        String propertyDir = conf.getInitParameter("property-dir");
	        
	        System.out.println("propertyDir=" + propertyDir);
	        
	        // Set before StcLibProperty is constructed and set again afterwards from the same init
	        // parameter; the execute mode is always "release".
	        StcLibProperty.propertiesDir = propertyDir;
	        
	        String executeMode = "release";
	        String databaseUse = conf.getInitParameter("database-use");
	        new StcLibProperty(executeMode, databaseUse);
	        
	        StcLibProperty.propertiesDir = conf.getInitParameter("property-dir");
			
			init_OK = true;
		}
	}

}
