/*
 * Drives the order-occupancy endpoints over HTTP and checks the detail and sum tables through jdbc
 * after each call. Every test starts from the material row inserted by material(), which lets
 * barcode 6901 in line() resolve to M1. predict() adds a sellable quantity for the same store,
 * material and date that line() uses. Saving an order replaces its earlier lines and removing it
 * subtracts them, and the tests check that order_occupy_sum follows both.
 */
package cc.mirifen.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;

public class OrderOccupyControlTest extends ApiTestBase {

	private static final String SAVE = "/orderOccupyDetail/saveOrder";
	private static final String REMOVE = "/orderOccupyDetail/removeStoreOrder";

	@Before
	public void material() {
		jdbc.update("INSERT INTO material VALUES ('M1', '6901', '牛奶')");
	}

	@Test
	public void sumsFollowSavedResavedAndRemovedOrders() throws Exception {
		predict(20);

		assertEquals(200, post(SAVE, "[" + line("A", 3) + "," + line("B", 4) + "]").get("status").asInt());
		assertEquals(7, sum());

		JsonNode resaved = post(SAVE, "[" + line("A", 5) + "]");
		// 16 is the prediction of 20 less B's 4, because A's earlier 3 is not counted against its
		// own resave.
		assertEquals(16, resaved.get("value").get(0).get("canSellNum").asInt());
		assertEquals(9, sum());

		assertEquals(200, post(REMOVE, "[\"A\"]").get("status").asInt());
		assertEquals(4, sum());
		assertEquals(Integer.valueOf(4), jdbc.queryForObject(
				"SELECT occupynum FROM order_occupy_detail WHERE orderid = 'B'", Integer.class));

		post(REMOVE, "[\"B\"]");
		// The sum row stays at zero rather than being deleted, since sum() reads exactly one row.
		assertEquals(0, sum());
		assertEquals(0, count("order_occupy_detail"));
	}

	@Test
	public void lineOverTheSellableQuantityIsRefusedAndTheOldOrderKept() throws Exception {
		predict(5);
		post(SAVE, "[" + line("A", 3) + "]");

		// 6 exceeds the prediction of 5, so the save is refused and the old line and the sum of 3
		// are kept.
		JsonNode answer = post(SAVE, "[" + line("A", 6) + "]");

		assertEquals("占用量不足", answer.get("message").asText());
		assertFalse(answer.get("value").get(0).get("canIfSell").asBoolean());
		// canSellNum stays 5 because A's own earlier 3 is left out of the count.
		assertEquals(5, answer.get("value").get(0).get("canSellNum").asInt());
		assertEquals(3, sum());
		assertEquals(1, count("order_occupy_detail"));

		// A quantity equal to the sellable quantity is allowed.
		JsonNode exact = post(SAVE, "[" + line("A", 5) + "]");
		assertTrue(exact.get("value").get(0).get("canIfSell").asBoolean());
		assertEquals(5, sum());
	}

	@Test
	public void failedSaveKeepsTheOldOrder() throws Exception {
		// Stock is not checked here, so no prediction row is needed.
		post(SAVE, "[" + unchecked("A", 3) + "]");

		// Without ifCheckStore the save fails with status 500, and the earlier line of 3 must
		// survive.
		JsonNode failed = post(SAVE, "[" + line("A", 4).replace("\"ifCheckStore\":1,", "") + "]");

		assertEquals(500, failed.get("status").asInt());
		assertEquals(3, sum());
		assertEquals(1, count("order_occupy_detail"));
	}

	@Test
	public void fiveHundredLinesAreSavedAndResaved() throws Exception {
		StringBuilder lines = new StringBuilder();
		for (int i = 1; i <= 500; i++) {
			// Each line gets its own store W1..W500 and proId, all under order A with a quantity
			// of 1.
			lines.append(i > 1 ? "," : "").append(unchecked("A", 1).replace("W1", "W" + i).replace("p1", "p" + i));
		}

		assertEquals(200, post(SAVE, "[" + lines + "]").get("status").asInt());
		assertEquals(200, post(SAVE, "[" + lines + "]").get("status").asInt());

		// Resaving replaces the lines rather than adding to them, so there are still 500 lines and
		// 500 in total across the sum rows.
		assertEquals(500, count("order_occupy_detail"));
		assertEquals(Integer.valueOf(500), jdbc.queryForObject("SELECT SUM(occupysumnum) FROM order_occupy_sum", Integer.class));
	}

	@Test
	public void unknownBarcodeMissingFieldAndEmptyRemovalAreRefused() throws Exception {
		JsonNode unknown = post(SAVE, "[" + line("A", 1).replace("6901", "0000") + "]");
		assertEquals(500, unknown.get("status").asInt());
		assertTrue(unknown.get("message").asText().startsWith("0000,"));

		JsonNode missing = post(SAVE, "[" + line("A", 1).replace("\"storeid\":\"W1\",", "") + "]");
		assertEquals(500, missing.get("status").asInt());
		assertEquals("仓库id为空  Storeid \n", missing.get("message").asText());

		JsonNode empty = post(REMOVE, "[]");
		assertEquals(500, empty.get("status").asInt());
		assertEquals("请求数据为空", empty.get("message").asText());
	}

	@Test
	public void listsPageTheLinesAndShowTheSums() throws Exception {
		post(SAVE, "[" + unchecked("A", 3) + "," + unchecked("B", 4) + "]");

		// records counts both lines even though the page holds only one.
		JsonNode lines = get("/orderOccupyDetail/findList?page=1&rows=1");
		assertEquals(2, lines.get("records").asInt());
		assertEquals(1, lines.get("rows").size());

		JsonNode sums = get("/orderOccupySum/findList").get("rows");
		// Both orders share store, material and date, so they fold into one sum row of 3 + 4.
		assertEquals(1, sums.size());
		assertEquals(7, sums.get(0).get("occupysumnum").asInt());
		assertEquals("M1", sums.get(0).get("matid").asText());
	}

	private void predict(int quantity) {
		// Using day(3) matches the pickupdate written by line(), so the prediction covers those
		// lines.
		jdbc.update("INSERT INTO sales_prediction VALUES ('P1', ?, 'W1', 'M1', ?, ?, 0)", BCTID, day(3), quantity);
	}

	private int sum() {
		return jdbc.queryForObject("SELECT occupysumnum FROM order_occupy_sum", Integer.class);
	}

	private int count(String table) {
		// The table name is joined into the SQL as text, and callers pass only fixed names.
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class);
	}

	private static String line(String orderid, int quantity) {
		// Builds the JSON of one order line for barcode 6901 at store W1, picked up at day(3),
		// with stock checking on.
		return "{\"orderid\":\"" + orderid + "\",\"bctid\":\"c\",\"cbarcode\":\"6901\",\"storeid\":\"W1\",\"pickupdate\":\""
				+ day(3) + "\",\"occupynum\":" + quantity + ",\"ifCheckStore\":1,\"proId\":\"p1\"}";
	}

	/** A line whose stock is not checked. */
	private static String unchecked(String orderid, int quantity) {
		return line(orderid, quantity).replace("\"ifCheckStore\":1", "\"ifCheckStore\":0");
	}
}
