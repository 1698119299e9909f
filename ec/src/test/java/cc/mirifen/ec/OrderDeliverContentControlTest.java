/*
 * Tests the delivery-date endpoint against seeded materials, a warehouse mapping and a week of
 * sales forecasts. Each test inserts one logistics setting for the Tianhe, Guangzhou address,
 * posts a cart, and checks the earliest delivery and pickup dates, each product's dates and
 * counts, and the dates map. A value in that map is 1 when the whole cart can be served that day
 * and 0 otherwise. The asserts read the result, status and message fields of the response.
 */
package cc.mirifen.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.Iterator;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class OrderDeliverContentControlTest extends ApiTestBase {

	private static final String ADDRESS = "\"privinceName\":\"广东省\",\"cityName\":\"广州市\",\"areaName\":\"天河区\",\"deliverType\":2";
	private static final String CART = "\"wxProductForms\":[{\"barCode\":\"6901\",\"productCount\":2},{\"barCode\":\"6902\",\"productCount\":1}]";

	@Before
	public void materialsAndWarehouse() {
		// Two barcodes map to items M1 and M2; any other barcode in a cart has no material.
		jdbc.update("INSERT INTO material VALUES ('M1', '6901', '牛奶'), ('M2', '6902', '酸奶')");
		jdbc.update("INSERT INTO edb_store VALUES ('W1', 'EDB1')");
		// Forecasts cover today plus 1 through today plus 7, at 20 of M1 and 10 of M2 per day with
		// nothing sold, which gives seven candidate days.
		for (int i = 1; i <= 7; i++) {
			jdbc.update("INSERT INTO sales_prediction VALUES (?, ?, 'W1', 'M1', ?, 20, 0), (?, ?, 'W1', 'M2', ?, 10, 0)",
					"P1-" + i, BCTID, day(i), "P2-" + i, BCTID, day(i));
		}
	}

	@Test
	public void cartWithStockOnEveryDayGetsTheFirstCandidateDay() throws Exception {
		// With days 0 and no weekday limit, pickup and delivery fall on the same day, the first
		// candidate.
		setting(0, null);

		JsonNode form = deliver("{" + ADDRESS + "," + CART + "}").get("result");

		assertEquals(day(1), form.get("earliestDeliverDate").asText());
		assertEquals(day(1), form.get("earliestPickupDate").asText());
		JsonNode milk = form.get("wxProductForms").get(0);
		assertEquals("6901", milk.get("barCode").asText());
		assertEquals(day(1), milk.get("pickupDate").asText());
		assertEquals(day(1), milk.get("deliverDate").asText());
		assertEquals(20.0, milk.get("salesCount").asDouble(), 0);
		assertEquals(10.0, form.get("wxProductForms").get(1).get("salesCount").asDouble(), 0);
		assertEquals(7, form.get("dates").size());
		for (JsonNode fits : form.get("dates")) {
			assertEquals(1, fits.asInt());
		}

		// An empty earliestDeliverDate string is treated like no asked date.
		JsonNode blankDate = deliver("{" + ADDRESS + ",\"earliestDeliverDate\":\"\"," + CART + "}").get("result");
		assertEquals(day(1), blankDate.get("wxProductForms").get(0).get("deliverDate").asText());
	}

	@Test
	public void occupiedStockOnTheFirstDayMovesTheEarliestDate() throws Exception {
		setting(0, null);
		// A held sum of 10 on day 1 uses up the whole M2 forecast. M2 and the cart as a whole move
		// to day 2 while M1 stays on day 1, and the first entry in dates turns 0.
		jdbc.update("INSERT INTO order_occupy_sum (guid, bctid, matid, storeid, pickupdate, occupysumnum)"
				+ " VALUES ('S1', ?, 'M2', 'W1', ?, 10)", BCTID, day(1));

		JsonNode form = deliver("{" + ADDRESS + "," + CART + "}").get("result");

		assertEquals(day(2), form.get("earliestDeliverDate").asText());
		assertEquals(day(2), form.get("wxProductForms").get(1).get("deliverDate").asText());
		assertEquals(day(1), form.get("wxProductForms").get(0).get("deliverDate").asText());
		assertEquals(0, form.get("dates").elements().next().asInt());
	}

	@Test
	public void unknownBarcodeFitsNoDay() throws Exception {
		setting(0, null);

		JsonNode form = deliver("{" + ADDRESS + "," + CART.replace("6902", "0000") + "}").get("result");

		// The unknown barcode gets a per-line message, and no day fits the cart.
		assertEquals("此六九码在物品基础表中不存在 。", form.get("wxProductForms").get(1).get("message").asText());
		for (JsonNode fits : form.get("dates")) {
			assertEquals(0, fits.asInt());
		}
		// With no day fitting, both earliest dates come back as empty strings rather than null.
		assertEquals("", form.get("earliestDeliverDate").asText());
		assertEquals("", form.get("earliestPickupDate").asText());
	}

	@Test
	public void addressAndAskedDateRules() throws Exception {
		// With no logistics setting for the address, the answer is status 1000.
		assertEquals(1000, deliver("{" + ADDRESS + "," + CART + "}").get("status").asInt());

		setting(2, null);
		// Without the warehouse mapping, the answer is also 1000, with a message naming warehouse
		// W1.
		jdbc.update("DELETE FROM edb_store");
		JsonNode unmapped = deliver("{" + ADDRESS + "," + CART + "}");
		assertEquals(1000, unmapped.get("status").asInt());
		assertTrue(unmapped.get("message").asText().contains("W1"));

		jdbc.update("INSERT INTO edb_store VALUES ('W1', 'EDB1')");
		// With days 2, a delivery asked for tomorrow is too early, so the status is 1001.
		JsonNode tooEarly = deliver("{" + ADDRESS + ",\"earliestDeliverDate\":\"" + day(1) + "\"}");
		assertEquals(1001, tooEarly.get("status").asInt());

		// A delivery asked ten days out is accepted, and pickup is placed days earlier, on day 8.
		JsonNode later = deliver("{" + ADDRESS + ",\"earliestDeliverDate\":\"" + day(10) + "\"}");
		assertEquals(200, later.get("status").asInt());
		assertEquals(day(10), later.get("result").get("earliestDeliverDate").asText());
		assertEquals(day(8), later.get("result").get("earliestPickupDate").asText());
	}

	@Test
	public void weeklyPickupDayBoundsTheEarliestPickup() throws Exception {
		// Allows pickup only on the weekday three days from now; the dates keys begin with the
		// date, so only keys for day 3 should be 1.
		setting(0, String.valueOf(LocalDate.now().plusDays(3).getDayOfWeek().getValue()));

		JsonNode form = deliver("{" + ADDRESS + "," + CART + "}").get("result");

		assertEquals(day(3), form.get("earliestPickupDate").asText());
		Iterator<Map.Entry<String, JsonNode>> dates = form.get("dates").fields();
		while (dates.hasNext()) {
			Map.Entry<String, JsonNode> date = dates.next();
			assertEquals(date.getKey(), date.getKey().startsWith(day(3)) ? 1 : 0, date.getValue().asInt());
		}
	}

	/**
	 * The answers checked here hold before and after the 16:00 cut-off alike: every candidate pickup
	 * day is after today, and an asked date is judged against today plus days or the day after.
	 */
	private void setting(int days, String weekPickupDates) {
		// One setting row, L1, for the tested address and warehouse W1, with cut-off 16:00,
		// priority 1, type 2 and status 1; only days and the weekday list vary.
		jdbc.update("INSERT INTO logistics_time_config (cguid, cprovincename, ccityname, careaname, storeid, finishtime,"
				+ " days, priority, week_pickup_dates, type, status) VALUES ('L1', '广东省', '广州市', '天河区', 'W1', '16:00:00', ?, 1, ?, 2, 1)",
				days, weekPickupDates);
	}

	private JsonNode deliver(String json) throws Exception {
		// Posts the JSON as the request body and returns the parsed response.
		return post("/orderDeliver/getDeliver", json);
	}
}
