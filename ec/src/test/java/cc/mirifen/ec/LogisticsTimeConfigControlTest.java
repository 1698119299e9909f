/*
 * Exercises the logistics timing save and list endpoints end to end. Saving takes a JSON body with
 * add, modify and del arrays and an optional token header. The tests put tokens straight into
 * local Redis, each holding an employeeId, and check that this id lands in createUserId on add and
 * in updateUserId on modify, or stays null without a token. The list endpoint answers in jqGrid
 * shape: current page, total pages, record count and the rows.
 */
package cc.mirifen.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import redis.clients.jedis.Jedis;

public class LogisticsTimeConfigControlTest extends ApiTestBase {

	private static final String SAVE = "/logisticsTimeConfig/saveOrUpdateDatas";

	@Test
	public void saveWithTokenRecordsTheUserThenModifiesAndDeletes() throws Exception {
		// Each token maps to a small JSON user for 60 seconds, long enough for the save requests
		// that follow.
		try (Jedis jedis = new Jedis("localhost", 6379)) {
			jedis.setex("test-token-e100", 60, "{\"employeeId\":\"E100\"}");
			jedis.setex("test-token-e200", 60, "{\"employeeId\":\"E200\"}");
		}
		assertEquals(200, save("test-token-e100", "{\"add\":[" + row("天河区", 1) + "," + row("越秀区", 2)
				+ "],\"modify\":[],\"del\":[]}").get("status").asInt());

		JsonNode rows = get("/logisticsTimeConfig/findList").get("rows");
		assertEquals(2, rows.size());
		// List order is not fixed, so each row is picked out by its area name.
		JsonNode tianhe = rows.get(0).get("careaname").asText().equals("天河区") ? rows.get(0) : rows.get(1);
		JsonNode yuexiu = rows.get(0) == tianhe ? rows.get(1) : rows.get(0);
		assertEquals(32, tianhe.get("cguid").asText().length());
		assertEquals("E100", tianhe.get("createUserId").asText());
		assertEquals("16:00", tianhe.get("finishtime").asText());

		// Turns the row into a modify by putting the saved cguid first in the object.
		String modified = row("天河区", 3).replace("{", "{\"cguid\":\"" + tianhe.get("cguid").asText() + "\",");
		save("test-token-e200", "{\"add\":[],\"modify\":[" + modified + "],\"del\":[\""
				+ yuexiu.get("cguid").asText() + "\"]}");

		rows = get("/logisticsTimeConfig/findList").get("rows");
		assertEquals(1, rows.size());
		assertEquals(tianhe.get("cguid"), rows.get(0).get("cguid"));
		assertEquals(3, rows.get(0).get("days").asInt());
		// Modify keeps the original creator while recording the new updater.
		assertEquals("E100", rows.get(0).get("createUserId").asText());
		assertEquals("E200", rows.get(0).get("updateUserId").asText());
		assertFalse(rows.get(0).get("updateTime").isNull());
	}

	@Test
	public void findListPagesInJqGridShape() throws Exception {
		StringBuilder rows = new StringBuilder(row("a", 1));
		// 500 rows at 2 per page make 250 pages, so page 250 is the last and still holds 2 rows.
		for (int i = 2; i <= 500; i++) {
			rows.append(",").append(row("a" + i, 1));
		}
		save(null, "{\"add\":[" + rows + "],\"modify\":[],\"del\":[]}");

		JsonNode page = get("/logisticsTimeConfig/findList?page=250&rows=2");
		assertEquals(250, page.get("page").asInt());
		assertEquals(250, page.get("total").asInt());
		assertEquals(500, page.get("records").asInt());
		assertEquals(2, page.get("rows").size());
	}

	@Test
	public void saveWithoutTokenStillSavesWithNoUser() throws Exception {
		// A save with no token header still answers 200.
		assertEquals(200, save(null, "{\"add\":[" + row("天河区", 1) + "],\"modify\":[],\"del\":[]}").get("status").asInt());

		JsonNode rows = get("/logisticsTimeConfig/findList").get("rows");
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).get("createUserId").isNull());
	}

	private JsonNode save(String token, String json) throws Exception {
		MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(SAVE)
				.contentType(MediaType.APPLICATION_JSON).content(json);
		if (token != null) {
			request.header("token", token);
		}
		return send(request);
	}

	private static String row(String area, int days) {
		// Area name and days vary; everything else is fixed, including a finishtime of 16:00.
		return "{\"cprovincename\":\"广东省\",\"ccityname\":\"广州市\",\"careaname\":\"" + area
				+ "\",\"storeid\":\"W1\",\"finishtime\":\"16:00\",\"days\":" + days + ",\"priority\":1,\"type\":2,\"status\":1}";
	}
}
