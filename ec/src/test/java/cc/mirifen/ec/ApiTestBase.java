/*
 * Gives API tests the whole application driven through MockMvc, plus a JdbcTemplate for seeding
 * rows directly. Before each test it empties the seven tables the tests touch, so every test
 * starts from empty tables. The helpers send GET or JSON POST requests and parse the response body
 * into a JSON tree. day() builds date strings relative to today, which keeps seeded rows and
 * expected answers in step whenever the tests run.
 */
package cc.mirifen.ec;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The whole application over MockMvc, against MariaDB (database ec_test) and Redis on this machine.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://localhost:3306/ec_test?createDatabaseIfNotExist=true&allowMultiQueries=true")
@AutoConfigureMockMvc
public abstract class ApiTestBase {

	/** The customer that the occupation and delivery code uses for every line. */
	protected static final String BCTID = "1088733366522744832";

	@Autowired
	protected MockMvc mvc;
	@Autowired
	protected JdbcTemplate jdbc;

	@Before
	public void clearTables() {
		// The list must name every table any test writes to; a table left out would carry rows
		// from one test into the next.
		for (String table : new String[] { "district", "logistics_time_config", "edb_store", "material",
				"order_occupy_detail", "order_occupy_sum", "sales_prediction" }) {
			jdbc.update("DELETE FROM " + table);
		}
	}

	protected JsonNode get(String url) throws Exception {
		return send(MockMvcRequestBuilders.get(url));
	}

	protected JsonNode post(String url, String json) throws Exception {
		return send(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
	}

	protected JsonNode send(MockHttpServletRequestBuilder request) throws Exception {
		// The HTTP status is not checked here; tests read the status field inside the JSON body
		// instead.
		String body = mvc.perform(request).andReturn().getResponse().getContentAsString();
		return new ObjectMapper().readTree(body);
	}

	/** Today plus offset days, as yyyy-MM-dd. */
	protected static String day(int offset) {
		// Today comes from the JVM's default time zone, and LocalDate.toString already prints ISO
		// yyyy-MM-dd.
		return LocalDate.now().plusDays(offset).toString();
	}
}
