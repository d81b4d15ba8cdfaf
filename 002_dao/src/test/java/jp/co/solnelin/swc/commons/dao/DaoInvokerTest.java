/*
 * Tests the DAO invokers against the test database set up in src/test/properties. insert runs
 * NameListDao, whose output is the table's rows after the insert, and names pulls the NAME column
 * out of them. Each test uses its own name prefix (sa-, web-, rb-), so rows left behind by other
 * tests do not change what a prefix query returns. The last test runs NameListSample in a separate
 * JVM, because that class ends with System.exit.
 */
package jp.co.solnelin.swc.commons.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.sample.NameListDao;
import jp.co.solnelin.swc.commons.dao.sample.NameListSample;

import org.junit.Test;

public class DaoInvokerTest {

	/**
	 * Also holds the "duplicate" subfolder that DaoUtilsTest and
	 * initFrameWorkRefusesAFolderWithoutTheSettings use as a folder with bad settings.
	 */
	static final String PROPERTIES = "src/test/properties";

	/** Reads NAME_LIST rows whose name starts with the input, rows 1 to 2 of them */
	public static class PrefixDao implements DaoIf {
		String prefix;
		List rows;
		/**
		 * Starts true so the assertion that expects false fails if executeDataAccess never ran.
		 */
		boolean tranAfterSelect = true;

		public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
			PreparedStatementEx ps = invoker.getDataBase().prepareStatement("byPrefix");
			// A LIKE pattern: the prefix followed by any text.
			ps.setString(1, prefix + "%");
			// With sa-1 to sa-4 stored, the test expects sa-2 and sa-3: the second and third
			// matching rows.
			rows = DaoUtils.getListFromRs(ps.executeQuery(), 1, 3);
			// Records whether running only a select opened a transaction on the invoker's
			// DataBase.
			tranAfterSelect = invoker.getDataBase().startTran;
		}

		public void setInputObject(Object input) {
			prefix = (String) input;
		}

		public Object getOutputObject() {
			return rows;
		}
	}

	static List names(Object rows) {
		List names = new ArrayList();
		for (Iterator it = ((List) rows).iterator(); it.hasNext();) {
			names.add(((Map) it.next()).get("NAME"));
		}
		return names;
	}

	static NameListDao insert(AbstractDaoInvoker invoker, String[] names) throws Exception {
		NameListDao dao = new NameListDao();
		dao.setInputObject(names);
		invoker.InvokeDao(dao);
		return dao;
	}

	@Test
	public void standAloneInvokerUpdatesBySqlIdAndReadsBackWithBoundValues() throws Exception {
		// The second argument is the user id that getUserId returns.
		StandAloneDaoInvoker invoker = new StandAloneDaoInvoker("test", "batch");
		NameListDao dao = insert(invoker, new String[] { "sa-1", "sa-2", "sa-3", "sa-4" });
		assertTrue(names(dao.getOutputObject()).containsAll(java.util.Arrays.asList(new String[] { "sa-1", "sa-4" })));
		// After the invoker's setup, propertiesDir comes from the propertie.location file on the
		// classpath.
		assertTrue("propertie.location names the folder", StcLibProperty.propertiesDir.endsWith(PROPERTIES));

		PrefixDao read = new PrefixDao();
		read.setInputObject("sa-");
		invoker.InvokeDao(read);
		assertEquals("[sa-2, sa-3]", names(read.getOutputObject()).toString());
		assertFalse("a select alone starts no transaction", read.tranAfterSelect);
		assertEquals("batch", invoker.getUserId());
	}

	@Test
	public void servletInvokerRunsWhereTheFilterSetStcLibGoing() throws Exception {
		// These two lines prepare StcLib here before the servlet invoker runs, as the test name
		// puts on the filter.
		StcLibProperty.propertiesDir = PROPERTIES;
		new StcLibProperty("release", "off");
		NameListDao dao = insert(new ServletDaoInvoker("test"), new String[] { "web-1" });
		assertTrue(names(dao.getOutputObject()).contains("web-1"));
	}

	@Test
	public void aDaoThatThrowsIsRolledBackAndReportedAsDaoException() throws Exception {
		StandAloneDaoInvoker invoker = new StandAloneDaoInvoker("test");
		try {
			// The second insert of rb-1 fails with an SQLException, and the whole run is rolled
			// back, so even the first rb-1 is gone afterwards.
			insert(invoker, new String[] { "rb-1", "rb-1" });
			fail();
		} catch (DaoException e) {
			assertFalse(e instanceof DaoTimeOutException);
			assertTrue(e.getCause() instanceof java.sql.SQLException);
		}
		assertFalse(names(insert(invoker, new String[0]).getOutputObject()).contains("rb-1"));
	}

	@Test
	public void aJobPastTheTimeOutEndsTheWait() throws Exception {
		StandAloneDaoInvoker invoker = new StandAloneDaoInvoker("test");
		// A 100 ms limit against a job that sleeps for 1000 ms.
		invoker.timeOut = 100;
		DaoIf slow = new PrefixDao() {
			public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
				Thread.sleep(1000);
			}
		};
		long start = System.currentTimeMillis();
		try {
			invoker.InvokeDao(slow);
			fail();
		} catch (DaoTimeOutException e) {
			// The wait must end well before the job's one second.
			assertTrue(System.currentTimeMillis() - start < 900);
		}
	}

	@Test
	public void initFrameWorkRefusesAFolderWithoutTheSettings() throws Exception {
		try {
			new StandAloneDaoInvoker("test").initFrameWork(PROPERTIES + "/duplicate");
			fail();
		} catch (java.io.FileNotFoundException e) {
			assertTrue(e.getMessage().indexOf("stcliblog4j.properties") >= 0);
		}
	}

	@Test
	public void theExampleEndsWithOneWhenItsDatabaseCannotBeOpened() throws Exception {
		File dir = Files.createTempDirectory("swc-sample").toFile();
		Files.copy(new File("sample-properties/DaoSql.xml").toPath(), new File(dir, "DaoSql.xml").toPath());
		Files.copy(new File("sample-properties/stcliblog4j.properties").toPath(), new File(dir, "stcliblog4j.properties").toPath());
		// IFEXISTS=TRUE stops H2 from creating the missing file, so opening the database fails.
		Files.write(new File(dir, "database.properties").toPath(), ("database_name,sample\nurl,jdbc:h2:" + dir + "/none;IFEXISTS=TRUE\n").getBytes());
		Files.write(new File(dir, "propertie.location").toPath(), dir.getPath().getBytes());
		// The temporary folder comes first on the classpath, so the batch reads this folder's
		// propertie.location. Its output is discarded.
		Process batch = new ProcessBuilder("java", "-cp", dir + File.pathSeparator + System.getProperty("java.class.path"), NameListSample.class.getName(), "Eve")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		try {
			assertTrue("the batch ends", batch.waitFor(30, TimeUnit.SECONDS));
			assertEquals(1, batch.exitValue());
		} finally {
			// Kills the batch if it is still running after the 30-second wait.
			batch.destroyForcibly();
		}
	}
}
