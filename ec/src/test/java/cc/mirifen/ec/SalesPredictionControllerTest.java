/*
 * Seeds predictions and one occupancy sum, then reads /predict/showSalesQuantity for the ten days
 * from day(0). It checks the per-day predict, occupy and sold fields of each row and how the
 * customer, store and material filters narrow the result.
 */
package cc.mirifen.ec;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class SalesPredictionControllerTest extends ApiTestBase {

	@Test
	public void showsPredictedOccupiedAndSoldPerDayOfTheTen() throws Exception {
		jdbc.update("INSERT INTO sales_prediction VALUES ('P1', 'C1', 'W1', 'M1', ?, 8, 2), ('P2', 'C1', 'W1', 'M1', ?, 5, 0),"
				+ " ('P3', 'C2', 'W1', 'M1', ?, 6, 0), ('P4', 'C3', 'W1', 'M1', ?, 9, 0)", day(1), day(4), day(2), day(10));
		jdbc.update("INSERT INTO order_occupy_sum (guid, bctid, matid, storeid, pickupdate, occupysumnum)"
				+ " VALUES ('S1', 'C1', 'M1', 'W1', ?, 3)", day(1));

		// Only C1 and C2 come back, because C3's prediction at day(10) lies outside the ten days.
		assertEquals(2, get("/predict/showSalesQuantity?ddate=" + day(0)).size());

		JsonNode rows = get("/predict/showSalesQuantity?ddate=" + day(0) + "&customerid=C1&storeid=W1&msid=M1");
		assertEquals(1, rows.size());
		JsonNode row = rows.get(0);
		// Three fields plus predict, occupy and sold for each of the ten days.
		assertEquals(3 + 3 * 10, row.size());
		assertEquals(8, row.get(name(1) + "predict").asInt());
		assertEquals(3, row.get(name(1) + "occupy").asInt());
		assertEquals(2, row.get(name(1) + "sold").asInt());
		assertEquals(5, row.get(name(4) + "predict").asInt());
		assertEquals(0, row.get(name(4) + "occupy").asInt());
		// Day 2's 6 belongs to C2, so C1 shows 0.
		assertEquals(0, row.get(name(2) + "predict").asInt());
		assertEquals(0, row.get(name(9) + "predict").asInt());

		assertEquals(0, get("/predict/showSalesQuantity?ddate=" + day(0) + "&msid=M2").size());
	}

	private static String name(int offset) {
		// Field names start with the date text without its dashes.
		return day(offset).replace("-", "");
	}
}
