/*
 * Checks district filtering over HTTP. With ilevel and cparentid together, either one alone, or
 * neither, the list endpoint must return exactly the matching codes, in the order asserted.
 */
package cc.mirifen.ec;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DistrictControlTest extends ApiTestBase {

	@Test
	public void findListFiltersByLevelAndParentWhenGiven() throws Exception {
		// One province and three cities: two cities under 440000, and one under 450000, which has
		// no row of its own.
		jdbc.update("INSERT INTO district VALUES ('440000','广东省',1,'0'), ('440100','广州市',2,'440000'),"
				+ " ('440300','深圳市',2,'440000'), ('450100','南宁市',2,'450000')");

		assertEquals(Arrays.asList("440100", "440300"), codes(get("/district/findList?ilevel=2&cparentid=440000")));
		assertEquals(Arrays.asList("440100", "440300", "450100"), codes(get("/district/findList?ilevel=2")));
		// Filtering by parent alone leaves out the province, whose parent is '0'.
		assertEquals(Arrays.asList("440100", "440300"), codes(get("/district/findList?cparentid=440000")));
		assertEquals(Arrays.asList("440000", "440100", "440300", "450100"), codes(get("/district/findList")));
	}

	private static List<String> codes(JsonNode list) {
		List<String> codes = new ArrayList<>();
		// The body is a bare JSON array of districts, not a wrapper object.
		for (JsonNode district : list) {
			codes.add(district.get("code").asText());
		}
		return codes;
	}
}
