/*
 * Checks that ProcessOrder.build combines an order number, the order-level form (warehouse,
 * customer, pickup date as text) and one product into a single occupation detail line.
 */
package cc.mirifen.ec.entity.omsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cc.mirifen.ec.entity.OrderOccupyDetailEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ProcessOrderTest {

	@Test
	public void buildMakesAnOccupationLineFromTheOrder() throws Exception {
		OmsV2BaseForm order = new OmsV2BaseForm();
		order.setOrderNo("SO-1");
		ProcessOrderFrom from = new ProcessOrderFrom();
		from.setStoreId("W1");
		from.setBctid("C1");
		from.setPickupDate("2026-12-20");
		ProcessOrder product = new ProcessOrder();
		product.setMatId("M1");
		product.setCbarcode("6901");
		product.setOccupyNum(3);
		// The instant passed to build is expected back, unchanged, as the line's update time.
		Date now = new Date();

		OrderOccupyDetailEntity line = product.build(order, from, now);

		assertEquals("SO-1", line.getOrderid());
		assertEquals("W1", line.getStoreid());
		assertEquals("C1", line.getBctid());
		// Pickup date text in yyyy-MM-dd must come back as midnight of that day in the default
		// time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-20"), line.getPickupdate());
		assertEquals("M1", line.getMatid());
		assertEquals(Integer.valueOf(3), line.getOccupynum());
		assertEquals(now, line.getUpdatetime());
		// Two builds from the same inputs must get different guids, so the guid is generated on
		// each call rather than derived from the inputs.
		assertNotEquals(line.getGuid(), product.build(order, from, now).getGuid());
	}
}
