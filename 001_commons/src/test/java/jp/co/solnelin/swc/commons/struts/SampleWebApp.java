/*
 * Starts one embedded Jetty server per JVM, kept in static fields and shared by every instance,
 * serving src/main/webapp together with src/test/webapp. Each instance then acts as one browser
 * with its own session cookie. open, press and pressFromOutside all go through send, which builds
 * a multipart body when fields are given, keeps the session cookie from Set-Cookie and returns the
 * page as UTF-8 text. session() maps that cookie back to the server-side session so a test can
 * inspect it.
 */
package jp.co.solnelin.swc.commons.struts;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.listener.ContainerInitializer;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test helper: the real sample web app (src/main/webapp) in an embedded Jetty, started once, with
 * src/test/webapp laid over it (the test module "t"), and a browser-like client with its own session.
 */
public class SampleWebApp {

	/**
	 * Set once under the class lock in the constructor and never reset, so later instances reuse
	 * the running server.
	 */
	static WebAppContext context;
	/**
	 * Read back from the connector because the server is created with port 0 and the OS picks a
	 * free port.
	 */
	static int port;

	/**
	 * Only the "name=value" part of the last Set-Cookie; null until the server sends one, so
	 * session() needs a request that created a session first.
	 */
	String sessionCookie;
	/**
	 * Status of the last response; also decides whether send reads the normal or the error stream.
	 */
	int status;

	public SampleWebApp() throws Exception {
		// The class lock with the null check inside it lets concurrent constructors start only one
		// server.
		synchronized (SampleWebApp.class) {
			if (context == null) {
				Server server = new Server(0);
				context = new WebAppContext();
				context.setContextPath("/");
				// Jetty looks each path up in these folders in order, so the test folder supplies
				// the files the main one lacks.
				context.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "src/test/webapp" }));
				context.setOverrideDescriptor("src/test/webapp/WEB-INF/override-web.xml");
				// Limits Jetty's jar scan to the Struts tag library jar, where the JSP engine
				// finds that library's tag descriptors.
				context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-taglib-[^/]*\\.jar$");
				context.addEventListener(ContainerInitializer.asContextListener(new JettyJasperInitializer()));
				server.setHandler(context);
				server.start();
				port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			}
		}
	}

	/** Opens a screen as from another page (no actionCode: init) */
	public String open(String path) throws Exception {
		return send(path, null, null, false);
	}

	/** Posts the multipart form as the page does, from the page itself: fields are name/value pairs, file is name/filename/content */
	public String press(String path, String[] fields, String[] file) throws Exception {
		return send(path, fields, file, true);
	}

	/** Posts without a referer */
	public String pressFromOutside(String path, String[] fields) throws Exception {
		return send(path, fields, null, false);
	}

	/** The session of this client, as the server holds it */
	public HttpSession session() {
		// Drops the cookie name up to '=' and lets Jetty's id manager turn the cookie value into
		// the id the session handler looks up.
		return context.getSessionHandler().getSession(context.getSessionHandler().getSessionIdManager().getId(sessionCookie.substring(sessionCookie.indexOf('=') + 1)));
	}

	private String send(String path, String[] fields, String[] file, boolean referer) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
		if (sessionCookie != null) {
			connection.setRequestProperty("Cookie", sessionCookie);
		}
		if (referer) {
			// Pointing the Referer at the same path makes the post look as if it came from the
			// page itself.
			connection.setRequestProperty("Referer", "http://localhost:" + port + path);
		}
		if (fields != null) {
			String boundary = "----swc" + System.nanoTime();
			StringBuffer body = new StringBuffer();
			// fields alternate name and value, so an odd length throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < fields.length; i += 2) {
				body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
			}
			if (file != null) {
				body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(file[0]).append("\"; filename=\"").append(file[1])
						.append("\"\r\nContent-Type: text/plain\r\n\r\n").append(file[2]).append("\r\n");
			}
			body.append("--").append(boundary).append("--\r\n");
			// setDoOutput makes HttpURLConnection send a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
		}
		// getResponseCode sends the request and waits for the status line.
		status = connection.getResponseCode();
		String cookie = connection.getHeaderField("Set-Cookie");
		if (cookie != null) {
			// For "JSESSIONID=abc; Path=/" this keeps "JSESSIONID=abc". HttpURLConnection gives
			// the last Set-Cookie header when several are sent.
			sessionCookie = cookie.substring(0, cookie.indexOf(';'));
		}
		// getInputStream throws for 4xx and 5xx responses, so the error body is read from the
		// error stream instead.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			page.write(buffer, 0, n);
		}
		return page.toString("UTF-8");
	}
}
